/*
 * Inflation of the agent application layout passes through inflate, which always inflates
 * unattached, adds the root to the parent itself when asked, and then hands the root to bind. bind
 * looks up the ten children by id in a fixed order and either builds the holder or stops at the
 * first id it cannot find. Every field is final and set once by the private constructor, so a
 * binding can only come from bind and its views stay non-null for its lifetime.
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
 * Holds the agency type choices, the identity and Alipay fields and the authorisation and
 * confirm buttons of the agent application layout; bind refuses to build one unless all ten are
 * present.
 */
public final class ActivityAddAgencyDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final EditText idCard;

  @NonNull
  public final EditText realName;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView wxBtn;

  @NonNull
  public final TextView zfbBtn;

  @NonNull
  public final EditText zfbNumber;

  @NonNull
  public final TextView zfbTv;

  /**
   * Private, so a half-filled binding cannot be made; bind is the only caller.
   */
  private ActivityAddAgencyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull EditText idCard, @NonNull EditText realName,
      @NonNull TextView submitBtn, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView wxBtn, @NonNull TextView zfbBtn, @NonNull EditText zfbNumber,
      @NonNull TextView zfbTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.idCard = idCard;
    this.realName = realName;
    this.submitBtn = submitBtn;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.wxBtn = wxBtn;
    this.zfbBtn = zfbBtn;
    this.zfbNumber = zfbNumber;
    this.zfbTv = zfbTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAgencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAgencyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from parent
    // while the returned view is still the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_add_agency_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all ten ids, else an exception is thrown.
   */
  @NonNull
  public static ActivityAddAgencyDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.real_name;
      EditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.wx_btn;
      TextView wxBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxBtn == null) {
        break missingId;
      }

      id = R.id.zfb_btn;
      TextView zfbBtn = ViewBindings.findChildViewById(rootView, id);
      if (zfbBtn == null) {
        break missingId;
      }

      id = R.id.zfb_number;
      EditText zfbNumber = ViewBindings.findChildViewById(rootView, id);
      if (zfbNumber == null) {
        break missingId;
      }

      id = R.id.zfb_tv;
      TextView zfbTv = ViewBindings.findChildViewById(rootView, id);
      if (zfbTv == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityAddAgencyDetailBinding((LinearLayout) rootView, btnBack, idCard, realName,
          submitBtn, tv1, tv2, wxBtn, zfbBtn, zfbNumber, zfbTv);
    }
    // For example, a layout that lacks only zfb_tv passes the first nine lookups, breaks with id
    // still holding R.id.zfb_tv, and the message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException naming the view instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
