/*
 * inflate builds the tree from R.layout.activity_set_business_password and passes its root to
 * bind, which looks up five ids in order. bind calls the private constructor only when all five
 * are found; otherwise it throws with the first absent id's resource name. Instances therefore
 * always hold five non-null views and a LinearLayout root.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

/**
 * Holds the 5 child views of R.layout.activity_set_business_password that the code reads, and its
 * LinearLayout root; bind throws unless every id is present.
 */
public final class ActivitySetBusinessPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  /**
   * code is a TextView while codeEt is the EditText; bind enforces these classes through its
   * assignments and fails with ClassCastException on a mismatch.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final EditText password;

  /**
   * Reached only from bind, after every null check.
   */
  private ActivitySetBusinessPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView code, @NonNull EditText codeEt,
      @NonNull TextView completeBtn, @NonNull EditText password) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.code = code;
    this.codeEt = codeEt;
    this.completeBtn = completeBtn;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBusinessPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBusinessPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; the parent only contributes
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_set_business_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBusinessPasswordBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.code;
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

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivitySetBusinessPasswordBinding((LinearLayout) rootView, btnBack, code, codeEt,
          completeBtn, password);
    }
    // Example: btn_back and code are found but code_et is absent, so id is R.id.code_et and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
