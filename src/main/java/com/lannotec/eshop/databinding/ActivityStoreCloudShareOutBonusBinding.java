/*
 * Turns the activity_store_cloud_share_out_bonus layout into one object that holds a typed,
 * non-null handle for each of nine ids. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks the ids up in a fixed order and calls the private constructor only once
 * all nine are found. The built object is immutable and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.activity_store_cloud_share_out_bonus, the dividend totals and
 * dividend list shared by the user and cloud-store dividend screens, with a LinearLayout root.
 */
public final class ActivityStoreCloudShareOutBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView WithdrawalLog;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView profitSharing;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView taken;

  @NonNull
  public final TextView takenOut;

  @NonNull
  public final TextView total;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup returned
   * non-null; the NonNull marks on the fields rest on that.
   */
  private ActivityStoreCloudShareOutBonusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView WithdrawalLog, @NonNull ImageView imgBack, @NonNull RelativeLayout noData,
      @NonNull TextView profitSharing, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView taken,
      @NonNull TextView takenOut, @NonNull TextView total) {
    this.rootView = rootView;
    this.WithdrawalLog = WithdrawalLog;
    this.imgBack = imgBack;
    this.noData = noData;
    this.profitSharing = profitSharing;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.taken = taken;
    this.takenOut = takenOut;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCloudShareOutBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so layout_
    // attributes on the layout's root view are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCloudShareOutBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_store_cloud_share_out_bonus, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly. With a parent
    // and false, the parent only shapes the root's LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreCloudShareOutBonusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks to the throw below with id still set to the id that failed. For
    // example, if Withdrawal_log is found but img_back is not, the second check breaks with id
    // equal to R.id.img_back and the message names that entry.
    missingId: {
      id = R.id.Withdrawal_log;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself. It returns null if rootView is not a ViewGroup, so a lone view fails on this first
      // id.
      TextView WithdrawalLog = ViewBindings.findChildViewById(rootView, id);
      if (WithdrawalLog == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.profitSharing;
      TextView profitSharing = ViewBindings.findChildViewById(rootView, id);
      if (profitSharing == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.taken;
      TextView taken = ViewBindings.findChildViewById(rootView, id);
      if (taken == null) {
        break missingId;
      }

      id = R.id.taken_out;
      TextView takenOut = ViewBindings.findChildViewById(rootView, id);
      if (takenOut == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityStoreCloudShareOutBonusBinding((LinearLayout) rootView, WithdrawalLog,
          imgBack, noData, profitSharing, recycler, refreshLayout, taken, takenOut, total);
    }
    // getResourceName yields the package:type/entry form, which is what ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
