/*
 * Binds the activity_payment_method layout to typed view references. inflate creates the tree from
 * R.layout.activity_payment_method, optionally adds it to a parent, and calls bind. bind looks up
 * each required id in turn and builds the object only when all are present. On the first absent id
 * it throws a NullPointerException naming it. The RelativeLayout root is kept privately and
 * returned by getRoot.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Created only through inflate or bind. Its fields are final and are assigned once by the private
 * constructor.
 */
public final class ActivityPaymentMethodBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are guaranteed non-null, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final Button addAlipay;

  @NonNull
  public final LinearLayout addAlipayLayout;

  @NonNull
  public final TextView addBank;

  @NonNull
  public final LinearLayout addBankLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final EditText alipayName;

  @NonNull
  public final EditText alipayNum;

  @NonNull
  public final EditText alipayPhone;

  @NonNull
  public final EditText bankName;

  @NonNull
  public final EditText bankNum;

  @NonNull
  public final EditText bankPhone;

  @NonNull
  public final EditText bankType;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout relTwo;

  @NonNull
  public final TextView titleName;

  /**
   * The arguments are matched by position. Several share the EditText type, so a reordering in
   * bind would compile yet bind the wrong views.
   */
  private ActivityPaymentMethodBinding(@NonNull RelativeLayout rootView, @NonNull Button addAlipay,
      @NonNull LinearLayout addAlipayLayout, @NonNull TextView addBank,
      @NonNull LinearLayout addBankLayout, @NonNull TextView addText, @NonNull EditText alipayName,
      @NonNull EditText alipayNum, @NonNull EditText alipayPhone, @NonNull EditText bankName,
      @NonNull EditText bankNum, @NonNull EditText bankPhone, @NonNull EditText bankType,
      @NonNull RelativeLayout btnBack, @NonNull ImageView imgBack, @NonNull LinearLayout relTwo,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.addAlipay = addAlipay;
    this.addAlipayLayout = addAlipayLayout;
    this.addBank = addBank;
    this.addBankLayout = addBankLayout;
    this.addText = addText;
    this.alipayName = alipayName;
    this.alipayNum = alipayNum;
    this.alipayPhone = alipayPhone;
    this.bankName = bankName;
    this.bankNum = bankNum;
    this.bankPhone = bankPhone;
    this.bankType = bankType;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.relTwo = relTwo;
    this.titleName = titleName;
  }

  /**
   * Hands back the same RelativeLayout that bind received, typed so that no cast is needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to that
    // parent. The attach is done separately below.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose subtree contains all these ids. If the root is not a RelativeLayout,
   * the final cast throws a ClassCastException.
   */
  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Success returns from inside the block, so only a break reaches the code that builds the
    // error from id.
    missingId: {
      // Lookups stop at the first miss. For example, if add_alipay and title_name are both absent,
      // only add_alipay is reported.
      id = R.id.add_alipay;
      Button addAlipay = ViewBindings.findChildViewById(rootView, id);
      if (addAlipay == null) {
        break missingId;
      }

      id = R.id.add_alipay_layout;
      LinearLayout addAlipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAlipayLayout == null) {
        break missingId;
      }

      id = R.id.add_bank;
      TextView addBank = ViewBindings.findChildViewById(rootView, id);
      if (addBank == null) {
        break missingId;
      }

      id = R.id.add_bank_layout;
      LinearLayout addBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBankLayout == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.alipay_name;
      EditText alipayName = ViewBindings.findChildViewById(rootView, id);
      if (alipayName == null) {
        break missingId;
      }

      id = R.id.alipay_num;
      EditText alipayNum = ViewBindings.findChildViewById(rootView, id);
      if (alipayNum == null) {
        break missingId;
      }

      id = R.id.alipay_phone;
      EditText alipayPhone = ViewBindings.findChildViewById(rootView, id);
      if (alipayPhone == null) {
        break missingId;
      }

      id = R.id.bank_name;
      EditText bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_num;
      EditText bankNum = ViewBindings.findChildViewById(rootView, id);
      if (bankNum == null) {
        break missingId;
      }

      id = R.id.bank_phone;
      EditText bankPhone = ViewBindings.findChildViewById(rootView, id);
      if (bankPhone == null) {
        break missingId;
      }

      id = R.id.bank_type;
      EditText bankType = ViewBindings.findChildViewById(rootView, id);
      if (bankType == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rel_two;
      LinearLayout relTwo = ViewBindings.findChildViewById(rootView, id);
      if (relTwo == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Runs only after every view was found. The argument order must track the constructor's
      // parameters.
      return new ActivityPaymentMethodBinding((RelativeLayout) rootView, addAlipay,
          addAlipayLayout, addBank, addBankLayout, addText, alipayName, alipayNum, alipayPhone,
          bankName, bankNum, bankPhone, bankType, btnBack, imgBack, relTwo, titleName);
    }
    // Converts the id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException rather than returned, so callers cannot
    // receive a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
