/*
 * Gives the registration screen typed access to its views: inflate builds the view tree from
 * R.layout.activity_register and passes the root to bind. bind looks up each required child by id
 * in a fixed order before it calls the private constructor. Since bind is the only caller of that
 * constructor, every instance carries twelve non-null views plus its ScrollView root. The first id
 * that cannot be found ends the lookups, and the thrown exception names it.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

/**
 * Holds the 12 child views of R.layout.activity_register that the code reads, and its
 * ScrollView root; bind throws unless every id is present.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, so the narrowed root type is the single way to reach
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final TextView immediatelyLogin;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView privacyAgreementLayout;

  @NonNull
  public final EditText rePassword;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final TextView userAgreementLayout;

  /**
   * Private, so every argument has already passed a null check in bind.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout btnBack,
      @NonNull ImageView checkBtn, @NonNull EditText code, @NonNull TextView codeBtn,
      @NonNull TextView immediatelyLogin, @NonNull EditText nickName, @NonNull EditText password,
      @NonNull EditText phoneNumber, @NonNull TextView privacyAgreementLayout,
      @NonNull EditText rePassword, @NonNull TextView registerBtn,
      @NonNull TextView userAgreementLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkBtn = checkBtn;
    this.code = code;
    this.codeBtn = codeBtn;
    this.immediatelyLogin = immediatelyLogin;
    this.nickName = nickName;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.rePassword = rePassword;
    this.registerBtn = registerBtn;
    this.userAgreementLayout = userAgreementLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type, which is valid because
   * bind casts the root before constructing.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters, and the
    // manual addView below keeps the inflated root, not the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still names the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Returns null when nothing under rootView carries this id; a view with the id but of a
      // class other than RelativeLayout fails this assignment with ClassCastException instead.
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

      id = R.id.immediately_login;
      TextView immediatelyLogin = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyLogin == null) {
        break missingId;
      }

      id = R.id.nick_name;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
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

      id = R.id.privacy_agreement_layout;
      TextView privacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.re_password;
      EditText rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      TextView userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ActivityRegisterBinding((ScrollView) rootView, btnBack, checkBtn, code, codeBtn,
          immediatelyLogin, nickName, password, phoneNumber, privacyAgreementLayout, rePassword,
          registerBtn, userAgreementLayout);
    }
    // Example: btn_back is found and check_btn is not, so id still holds R.id.check_btn and the
    // message ends in its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
