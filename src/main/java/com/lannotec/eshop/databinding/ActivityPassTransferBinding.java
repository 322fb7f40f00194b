/*
 * Binds eight views of the pass-transfer layout under a LinearLayout root: two EditText inputs, a
 * submit TextView, count and charge TextViews, an ImageView and a back button. inflate builds the
 * views and hands the root to bind; bind can also be called on a view inflated elsewhere. bind
 * looks up each id in name order and constructs the binding only after all eight are found, so
 * every public field of a result is non-null.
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

/**
 * Holds the views of R.layout.activity_pass_transfer, the integral transfer screen, with a
 * LinearLayout root.
 */
public final class ActivityPassTransferBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availablePassCount;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView frozenPassCount;

  @NonNull
  public final ImageView lookLog;

  @NonNull
  public final EditText passTransferNumber;

  @NonNull
  public final TextView passTransferSubmit;

  @NonNull
  public final EditText passTransferUser;

  @NonNull
  public final TextView serviceCharge;

  /**
   * Private so that only bind, having checked every argument, creates instances.
   */
  private ActivityPassTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availablePassCount, @NonNull RelativeLayout btnBack,
      @NonNull TextView frozenPassCount, @NonNull ImageView lookLog,
      @NonNull EditText passTransferNumber, @NonNull TextView passTransferSubmit,
      @NonNull EditText passTransferUser, @NonNull TextView serviceCharge) {
    this.rootView = rootView;
    this.availablePassCount = availablePassCount;
    this.btnBack = btnBack;
    this.frozenPassCount = frozenPassCount;
    this.lookLog = lookLog;
    this.passTransferNumber = passTransferNumber;
    this.passTransferSubmit = passTransferSubmit;
    this.passTransferUser = passTransferUser;
    this.serviceCharge = serviceCharge;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static ActivityPassTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_pass_transfer, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassTransferBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if pass_transfer_user is the only absent id, the first six lookups succeed, the
    // seventh returns null, and the break leaves id as R.id.pass_transfer_user, so service_charge
    // is never looked up.
    missingId: {
      id = R.id.available_pass_count;
      TextView availablePassCount = ViewBindings.findChildViewById(rootView, id);
      if (availablePassCount == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frozen_pass_count;
      TextView frozenPassCount = ViewBindings.findChildViewById(rootView, id);
      if (frozenPassCount == null) {
        break missingId;
      }

      id = R.id.look_log;
      ImageView lookLog = ViewBindings.findChildViewById(rootView, id);
      if (lookLog == null) {
        break missingId;
      }

      id = R.id.pass_transfer_number;
      EditText passTransferNumber = ViewBindings.findChildViewById(rootView, id);
      if (passTransferNumber == null) {
        break missingId;
      }

      id = R.id.pass_transfer_submit;
      TextView passTransferSubmit = ViewBindings.findChildViewById(rootView, id);
      if (passTransferSubmit == null) {
        break missingId;
      }

      id = R.id.pass_transfer_user;
      EditText passTransferUser = ViewBindings.findChildViewById(rootView, id);
      if (passTransferUser == null) {
        break missingId;
      }

      id = R.id.service_charge;
      TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharge == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityPassTransferBinding((LinearLayout) rootView, availablePassCount, btnBack,
          frozenPassCount, lookLog, passTransferNumber, passTransferSubmit, passTransferUser,
          serviceCharge);
    }
    // getResourceName converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
