/*
 * Exposes the settings screen's views from R.layout.activity_set as eleven non-null fields beside
 * a LinearLayout root. inflate creates the tree and hands the root to bind, which resolves the ids
 * one at a time. The private constructor is reached only when all of them resolve. The first
 * unresolved id is turned into its resource name and thrown, so a layout lacking several views
 * reports only the earliest in lookup order.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the 11 child views of R.layout.activity_set that the code reads, and its
 * LinearLayout root; bind throws unless every id is present.
 */
public final class ActivitySetBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutUsLayout;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RelativeLayout cancelAccountLayout;

  @NonNull
  public final RelativeLayout checkForUpdatesLayout;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView privacyAgreementLayout;

  @NonNull
  public final TextView signOutBtn;

  @NonNull
  public final TextView userAgreementLayout;

  @NonNull
  public final TextView versions;

  /**
   * Only called from bind, which has already rejected every null.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutUsLayout,
      @NonNull RelativeLayout btnBack, @NonNull RelativeLayout cancelAccountLayout,
      @NonNull RelativeLayout checkForUpdatesLayout, @NonNull ImageView headIcon,
      @NonNull TextView nickName, @NonNull TextView phoneNumber,
      @NonNull TextView privacyAgreementLayout, @NonNull TextView signOutBtn,
      @NonNull TextView userAgreementLayout, @NonNull TextView versions) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.btnBack = btnBack;
    this.cancelAccountLayout = cancelAccountLayout;
    this.checkForUpdatesLayout = checkForUpdatesLayout;
    this.headIcon = headIcon;
    this.nickName = nickName;
    this.phoneNumber = phoneNumber;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.signOutBtn = signOutBtn;
    this.userAgreementLayout = userAgreementLayout;
    this.versions = versions;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, once the labelled block is left by break, it names the
    // absent view.
    int id;
    missingId: {
      id = R.id.about_us_layout;
      RelativeLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancel_account_layout;
      RelativeLayout cancelAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountLayout == null) {
        break missingId;
      }

      id = R.id.check_for_updates_layout;
      RelativeLayout checkForUpdatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdatesLayout == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.nick_name;
      // Bound as a TextView here, although the register binding reads R.id.nick_name as an
      // EditText; each lookup searches only under its own rootView, so the same id may name
      // different view classes in different layouts.
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_layout;
      TextView privacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.sign_out_btn;
      TextView signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      TextView userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.versions;
      TextView versions = ViewBindings.findChildViewById(rootView, id);
      if (versions == null) {
        break missingId;
      }

      // Reached once all eleven lookups pass; the cast fails with ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivitySetBinding((LinearLayout) rootView, aboutUsLayout, btnBack,
          cancelAccountLayout, checkForUpdatesLayout, headIcon, nickName, phoneNumber,
          privacyAgreementLayout, signOutBtn, userAgreementLayout, versions);
    }
    // Example: about_us_layout and btn_back exist but cancel_account_layout does not, so id holds
    // R.id.cancel_account_layout and the message ends in that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
