/*
 * Gives typed access to the views of the activity_pay layout. Either inflate method builds the
 * view tree from R.layout.activity_pay and passes its root to bind. bind looks up each required
 * child id in a fixed order and hands the views it finds to the private constructor. The resulting
 * object keeps final references to those views and exposes the ScrollView root through getRoot. If
 * any id is absent, bind throws a NullPointerException naming that id, so a caller never receives
 * a partly filled binding.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

/**
 * Instances come only from the static factories, because the constructor is private; every public
 * field is fixed once the binding exists.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ScrollView, and getRoot returns it with that narrow
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This and every other public view field is non-null once the object exists, because bind
   * rejects any missing id before the constructor runs.
   */
  @NonNull
  public final TextView addBank;

  @NonNull
  public final LinearLayout addBankLayout;

  @NonNull
  public final EditText bankCode;

  @NonNull
  public final TextView bankEnd;

  @NonNull
  public final EditText bankName;

  @NonNull
  public final TextView bankNameAndNumber;

  @NonNull
  public final EditText bankNum;

  @NonNull
  public final EditText bankPhone;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final TextView codeBtnBank;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout kuaijie;

  @NonNull
  public final TextView minCount;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final EditText numberBank;

  @NonNull
  public final LinearLayout payBankLayout;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final LinearLayout relTwo;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView submitBank;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView updata;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final LinearLayout zfb;

  /**
   * Parameters are positional and many share a type. Passing two EditText arguments in swapped
   * order would still compile but would wire fields to the wrong views, so the call in bind must
   * follow this order exactly.
   */
  private ActivityPayBinding(@NonNull ScrollView rootView, @NonNull TextView addBank,
      @NonNull LinearLayout addBankLayout, @NonNull EditText bankCode, @NonNull TextView bankEnd,
      @NonNull EditText bankName, @NonNull TextView bankNameAndNumber, @NonNull EditText bankNum,
      @NonNull EditText bankPhone, @NonNull RelativeLayout btnBack, @NonNull EditText code,
      @NonNull TextView codeBtn, @NonNull TextView codeBtnBank, @NonNull TextView codeTv,
      @NonNull ImageView imgBack, @NonNull LinearLayout kuaijie, @NonNull TextView minCount,
      @NonNull EditText name, @NonNull EditText number, @NonNull EditText numberBank,
      @NonNull LinearLayout payBankLayout, @NonNull LinearLayout payLayout,
      @NonNull LinearLayout relTwo, @NonNull TextView submit, @NonNull TextView submitBank,
      @NonNull TextView titleName, @NonNull ImageView topImg, @NonNull TextView updata,
      @NonNull LinearLayout wx, @NonNull LinearLayout zfb) {
    this.rootView = rootView;
    this.addBank = addBank;
    this.addBankLayout = addBankLayout;
    this.bankCode = bankCode;
    this.bankEnd = bankEnd;
    this.bankName = bankName;
    this.bankNameAndNumber = bankNameAndNumber;
    this.bankNum = bankNum;
    this.bankPhone = bankPhone;
    this.btnBack = btnBack;
    this.code = code;
    this.codeBtn = codeBtn;
    this.codeBtnBank = codeBtnBank;
    this.codeTv = codeTv;
    this.imgBack = imgBack;
    this.kuaijie = kuaijie;
    this.minCount = minCount;
    this.name = name;
    this.number = number;
    this.numberBank = numberBank;
    this.payBankLayout = payBankLayout;
    this.payLayout = payLayout;
    this.relTwo = relTwo;
    this.submit = submit;
    this.submitBank = submitBank;
    this.titleName = titleName;
    this.topImg = topImg;
    this.updata = updata;
    this.wx = wx;
    this.zfb = zfb;
  }

  /**
   * Returns the ScrollView that was passed to bind, so callers need no cast to reach the scrolling
   * root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets the inflater build layout params
    // for the root from parent. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one made by inflate. If every lookup
   * succeeds but the root is not a ScrollView, the cast in the return throws a ClassCastException.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The block is left only by a break, because the success path returns from inside it. The code
    // after the block therefore runs only when a lookup failed, and at that point id holds the
    // failing id.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both add_bank and
      // zfb are absent, the error names only add_bank, because the first break ends the search.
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

      id = R.id.bank_code;
      EditText bankCode = ViewBindings.findChildViewById(rootView, id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.bank_end;
      TextView bankEnd = ViewBindings.findChildViewById(rootView, id);
      if (bankEnd == null) {
        break missingId;
      }

      id = R.id.bank_name;
      EditText bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_name_and_number;
      TextView bankNameAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankNameAndNumber == null) {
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

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.code_btn_bank;
      TextView codeBtnBank = ViewBindings.findChildViewById(rootView, id);
      if (codeBtnBank == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.kuaijie;
      LinearLayout kuaijie = ViewBindings.findChildViewById(rootView, id);
      if (kuaijie == null) {
        break missingId;
      }

      id = R.id.min_count;
      TextView minCount = ViewBindings.findChildViewById(rootView, id);
      if (minCount == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_bank;
      EditText numberBank = ViewBindings.findChildViewById(rootView, id);
      if (numberBank == null) {
        break missingId;
      }

      id = R.id.pay_bank_layout;
      LinearLayout payBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (payBankLayout == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.rel_two;
      LinearLayout relTwo = ViewBindings.findChildViewById(rootView, id);
      if (relTwo == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_bank;
      TextView submitBank = ViewBindings.findChildViewById(rootView, id);
      if (submitBank == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.updata;
      TextView updata = ViewBindings.findChildViewById(rootView, id);
      if (updata == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.zfb;
      LinearLayout zfb = ViewBindings.findChildViewById(rootView, id);
      if (zfb == null) {
        break missingId;
      }

      // Reached only when all lookups found their views. The arguments must match the
      // constructor's parameter order one for one.
      return new ActivityPayBinding((ScrollView) rootView, addBank, addBankLayout, bankCode,
          bankEnd, bankName, bankNameAndNumber, bankNum, bankPhone, btnBack, code, codeBtn,
          codeBtnBank, codeTv, imgBack, kuaijie, minCount, name, number, numberBank, payBankLayout,
          payLayout, relTwo, submit, submitBank, titleName, topImg, updata, wx, zfb);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking the wx view yields a message ending in the resource name of
    // id/wx, thrown as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
