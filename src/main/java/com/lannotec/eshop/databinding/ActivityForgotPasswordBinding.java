/*
 * Binds the activity_forgot_password layout's nine required views, three of them EditText inputs,
 * to final public fields. Callers get a binding in one of two ways: inflate builds the tree from
 * the layout and then binds it, and bind works on a tree that already exists. The first view bind
 * cannot find aborts the whole binding with a NullPointerException naming its id, so no partly
 * filled binding is returned.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot(). Its type matches the cast bind applies to
   * the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView titleName;

  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView code, @NonNull EditText codeEt,
      @NonNull TextView completeBtn, @NonNull ImageView imgBack, @NonNull LinearLayout linearLayout,
      @NonNull EditText password, @NonNull EditText phoneNumber, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.code = code;
    this.codeEt = codeEt;
    this.completeBtn = completeBtn;
    this.imgBack = imgBack;
    this.linearLayout = linearLayout;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The returned root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attaching. When attachToParent is true the root is added
    // afterwards, so bind still receives the layout's root and not the parent. In that case a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For a layout lacking password, the six lookups before it pass and the error names
    // password.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.code;
      // findChildViewById's generic result is cast to TextView on assignment. A view with this id
      // that is not a TextView therefore throws ClassCastException here instead of breaking out.
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.complete_btn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, btnBack, code, codeEt,
          completeBtn, imgBack, linearLayout, password, phoneNumber, titleName);
    }
    // The resource name reads like "com.lannotec.eshop:id/code_et", so the message shows which id
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
