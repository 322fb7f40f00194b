/*
 * Binds eleven child views of the look-log layout, among them a TabLayout, a SmartRefreshLayout, a
 * RecyclerView and a no_data container, so callers use typed fields. Callers go through inflate,
 * which builds the hierarchy and passes its root to bind, or call bind directly on an inflated
 * view. bind resolves the ids in name order and builds the binding only when all eleven are found,
 * so no field of a returned instance is null.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.activity_look_log, the integral log screen, with a LinearLayout
 * root. Its tabs are added by code.
 */
public final class ActivityLookLogBinding implements ViewBinding {
  /**
   * Private; outside code reads it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableIntegralCount;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView integralTobeRelease;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView passLookLogRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private constructor: only bind creates instances, after confirming each view is non-null.
   */
  private ActivityLookLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableIntegralCount, @NonNull RelativeLayout btnBack,
      @NonNull TextView endTime, @NonNull LinearLayout endTimeLayout,
      @NonNull TextView integralTobeRelease, @NonNull RelativeLayout noData,
      @NonNull RecyclerView passLookLogRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView startTime, @NonNull LinearLayout startTimeLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.availableIntegralCount = availableIntegralCount;
    this.btnBack = btnBack;
    this.endTime = endTime;
    this.endTimeLayout = endTimeLayout;
    this.integralTobeRelease = integralTobeRelease;
    this.noData = noData;
    this.passLookLogRecycler = passLookLogRecycler;
    this.refreshLayout = refreshLayout;
    this.startTime = startTime;
    this.startTimeLayout = startTimeLayout;
    this.tabLayout = tabLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no container to
   * produce layout params.
   */
  @NonNull
  public static ActivityLookLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_look_log, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookLogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if only no_data were absent, the lookups from available_integral_count through
    // integral_tobe_release succeed, the no_data lookup returns null, and the break leaves id as
    // R.id.no_data; the later lookups never run.
    missingId: {
      id = R.id.available_integral_count;
      TextView availableIntegralCount = ViewBindings.findChildViewById(rootView, id);
      if (availableIntegralCount == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.integral_tobe_release;
      TextView integralTobeRelease = ViewBindings.findChildViewById(rootView, id);
      if (integralTobeRelease == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pass_look_log_recycler;
      RecyclerView passLookLogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passLookLogRecycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityLookLogBinding((LinearLayout) rootView, availableIntegralCount, btnBack,
          endTime, endTimeLayout, integralTobeRelease, noData, passLookLogRecycler, refreshLayout,
          startTime, startTimeLayout, tabLayout);
    }
    // getResourceName maps the int id back to its resource name; an id absent from the resources
    // would make it throw Resources.NotFoundException before the intended exception.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is carried by a NullPointerException, so handlers must match that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
