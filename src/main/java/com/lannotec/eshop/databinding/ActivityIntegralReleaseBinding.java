/*
 * Binds the activity_integral_release layout's seven required views to final public fields. These
 * include a RecyclerView, a SmartRefreshLayout, a Material TabLayout and a RelativeLayout with id
 * no_data. inflate creates the tree and calls bind, which finds each view in order. bind either
 * constructs the binding from all seven or throws on the first absent one, so a returned binding
 * has every field set.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityIntegralReleaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView integralReleaseRecycler;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleName;

  private ActivityIntegralReleaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull ImageView imgBack,
      @NonNull RecyclerView integralReleaseRecycler, @NonNull RelativeLayout noData,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.integralReleaseRecycler = integralReleaseRecycler;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching afterwards keeps bind working on
    // the layout's own root. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_integral_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralReleaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the view that failed. With no_data
    // absent, btn_back, img_back and integral_release_recycler are found first, and the error
    // names no_data.
    missingId: {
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

      id = R.id.integral_release_recycler;
      RecyclerView integralReleaseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (integralReleaseRecycler == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The assignment casts the generic result. A tab_layout element that is not a TabLayout
      // throws ClassCastException here.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a RelativeLayout, or the
      // cast throws.
      return new ActivityIntegralReleaseBinding((RelativeLayout) rootView, btnBack, imgBack,
          integralReleaseRecycler, noData, refreshLayout, tabLayout, titleName);
    }
    // The message ends with a name such as "com.lannotec.eshop:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
