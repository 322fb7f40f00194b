/*
 * Maps the activity_real_name layout to typed references for its views. inflate builds the tree
 * and passes the root to bind. bind checks the required ids in order and either constructs the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

/**
 * Only the static factories create it. The RelativeLayout root and each view reference are final.
 */
public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final EditText idCard;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final EditText realName;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView titleName;

  /**
   * The order is positional: realName and idCard are both EditText, so swapping them in bind would
   * compile but mis-wire the fields.
   */
  private ActivityRealNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull EditText idCard, @NonNull ImageView imgBack,
      @NonNull EditText realName, @NonNull TextView submitBtn, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.idCard = idCard;
    this.imgBack = imgBack;
    this.realName = realName;
    this.submitBtn = submitBtn;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the root take parent-based layout params before
    // the optional addView.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view holding these ids can be bound. A root that is not a RelativeLayout makes the final
   * cast throw a ClassCastException.
   */
  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.id_card;
      EditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.real_name;
      EditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Only reached once all lookups succeed. After that the binding's fields are fixed.
      return new ActivityRealNameBinding((RelativeLayout) rootView, btnBack, idCard, imgBack,
          realName, submitBtn, titleName);
    }
    // Reached only by a break. At that point id names the first view not found, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
