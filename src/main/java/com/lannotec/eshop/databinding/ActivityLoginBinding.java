/*
 * Binds the login layout's views once, so callers reach each child through a typed final field
 * instead of repeated lookups. Callers start at one of the two inflate methods, or call bind on a
 * view already inflated; inflate builds the hierarchy and hands its root to bind. bind looks up
 * all fifteen ids in a fixed order and stops at the first one absent. Only when every lookup
 * succeeds does the private constructor run, so no field of a returned binding is null.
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

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;

/**
 * Holds the 15 child views of R.layout.activity_login that the code reads, and its
 * LinearLayout root; bind throws unless every id is present.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView privacyAgreementLayout;

  @NonNull
  public final TextView register;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView userAgreementLayout;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull ImageView checkBtn, @NonNull EditText code, @NonNull TextView codeBtn,
      @NonNull TextView forgotPassword, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutPassword, @NonNull TextView loginBtn, @NonNull EditText password,
      @NonNull EditText phone, @NonNull EditText phoneNumber,
      @NonNull TextView privacyAgreementLayout, @NonNull TextView register,
      @NonNull TabLayout tabLayout, @NonNull TextView userAgreementLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkBtn = checkBtn;
    this.code = code;
    this.codeBtn = codeBtn;
    this.forgotPassword = forgotPassword;
    this.layoutCode = layoutCode;
    this.layoutPassword = layoutPassword;
    this.loginBtn = loginBtn;
    this.password = password;
    this.phone = phone;
    this.phoneNumber = phoneNumber;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.register = register;
    this.tabLayout = tabLayout;
    this.userAgreementLayout = userAgreementLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, matching the cast made in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are not
   * turned into layout params, and the root is left unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root's layout params come from parent while
    // inflate still returns the layout's own root for bind; attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The labelled block acts as a forward jump: each failed lookup breaks out with id still
    // holding the id just tried, so the code after the block can name it. Example: if check_btn
    // and phone are both missing, id is R.id.check_btn at the break, the message names check_btn,
    // and phone is never looked up.
    int id;
    missingId: {
      // Lookups run in the order of the ids' names, which decides which id is reported when
      // several are missing.
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.check_btn;
      ImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_btn;
      TextView codeBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_layout;
      TextView privacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      TextView userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      // The cast means a view whose ids all match but whose root is another type fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, btnBack, checkBtn, code, codeBtn,
          forgotPassword, layoutCode, layoutPassword, loginBtn, password, phone, phoneNumber,
          privacyAgreementLayout, register, tabLayout, userAgreementLayout);
    }
    // getResourceName turns the int id into its readable resource name; it throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that handle a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
