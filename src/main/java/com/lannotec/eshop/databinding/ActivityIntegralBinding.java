/*
 * Binds the activity_integral layout's fifteen required views to final public fields. Among them
 * are a SmartRefreshLayout from the com.scwang.smart.refresh.layout package and several
 * RelativeLayout and LinearLayout containers. Either inflate overload creates the tree and passes
 * its root to bind. bind checks each view in turn: it builds the binding only when none is absent,
 * and otherwise throws an exception naming the first absent id. Once built, the binding only holds
 * references to the views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannotec.eshop.R;

public final class ActivityIntegralBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot(). bind sets it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView availableIntegralCount;

  @NonNull
  public final TextView availablePass;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  /**
   * integralRelease is a RelativeLayout while integralTobeReleaseLayout is a LinearLayout. Each
   * field type follows its layout element, and bind's lookups depend on that match.
   */
  @NonNull
  public final RelativeLayout integralRelease;

  @NonNull
  public final TextView integralTobeRelease;

  @NonNull
  public final LinearLayout integralTobeReleaseLayout;

  @NonNull
  public final RelativeLayout integralTransferLayout;

  @NonNull
  public final ImageView lookLog;

  @NonNull
  public final RelativeLayout lookLogRel;

  @NonNull
  public final ImageView myTeam;

  @NonNull
  public final ImageView paymentMethod;

  /**
   * Typed as SmartRefreshLayout, so the element with id refreshLayout must be that class or extend
   * it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout relTwo;

  @NonNull
  public final TextView titleName;

  /**
   * Private, with bind as the only caller. bind passes the root plus fifteen views in this exact
   * parameter order.
   */
  private ActivityIntegralBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableIntegralCount, @NonNull TextView availablePass,
      @NonNull RelativeLayout btnBack, @NonNull ImageView imgBack,
      @NonNull RelativeLayout integralRelease, @NonNull TextView integralTobeRelease,
      @NonNull LinearLayout integralTobeReleaseLayout,
      @NonNull RelativeLayout integralTransferLayout, @NonNull ImageView lookLog,
      @NonNull RelativeLayout lookLogRel, @NonNull ImageView myTeam,
      @NonNull ImageView paymentMethod, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout relTwo, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.availableIntegralCount = availableIntegralCount;
    this.availablePass = availablePass;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.integralRelease = integralRelease;
    this.integralTobeRelease = integralTobeRelease;
    this.integralTobeReleaseLayout = integralTobeReleaseLayout;
    this.integralTransferLayout = integralTransferLayout;
    this.lookLog = lookLog;
    this.lookLogRel = lookLogRel;
    this.myTeam = myTeam;
    this.paymentMethod = paymentMethod;
    this.refreshLayout = refreshLayout;
    this.relTwo = relTwo;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // parent. The manual addView then attaches it, and bind receives the layout's root either way.
    // A null parent with attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so breaking out of the labeled block leaves id
    // at the failing view. For example, with look_log and title_name both absent, eight lookups
    // succeed and the ninth breaks. The error names look_log, and title_name is never checked.
    missingId: {
      id = R.id.available_integral_count;
      TextView availableIntegralCount = ViewBindings.findChildViewById(rootView, id);
      if (availableIntegralCount == null) {
        break missingId;
      }

      // Assigning the generic result casts it to TextView. An available_pass view of another class
      // throws ClassCastException rather than breaking out.
      id = R.id.available_pass;
      TextView availablePass = ViewBindings.findChildViewById(rootView, id);
      if (availablePass == null) {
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

      id = R.id.integral_release;
      RelativeLayout integralRelease = ViewBindings.findChildViewById(rootView, id);
      if (integralRelease == null) {
        break missingId;
      }

      id = R.id.integral_tobe_release;
      TextView integralTobeRelease = ViewBindings.findChildViewById(rootView, id);
      if (integralTobeRelease == null) {
        break missingId;
      }

      id = R.id.integral_tobe_release_layout;
      LinearLayout integralTobeReleaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralTobeReleaseLayout == null) {
        break missingId;
      }

      id = R.id.integral_transfer_layout;
      RelativeLayout integralTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralTransferLayout == null) {
        break missingId;
      }

      id = R.id.look_log;
      ImageView lookLog = ViewBindings.findChildViewById(rootView, id);
      if (lookLog == null) {
        break missingId;
      }

      id = R.id.look_log_rel;
      RelativeLayout lookLogRel = ViewBindings.findChildViewById(rootView, id);
      if (lookLogRel == null) {
        break missingId;
      }

      id = R.id.my_team;
      ImageView myTeam = ViewBindings.findChildViewById(rootView, id);
      if (myTeam == null) {
        break missingId;
      }

      id = R.id.payment_method;
      ImageView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // Reached only when all fifteen views were found. The RelativeLayout cast throws
      // ClassCastException if bind was handed a root of another type.
      return new ActivityIntegralBinding((RelativeLayout) rootView, availableIntegralCount,
          availablePass, btnBack, imgBack, integralRelease, integralTobeRelease,
          integralTobeReleaseLayout, integralTransferLayout, lookLog, lookLogRel, myTeam,
          paymentMethod, refreshLayout, relTwo, titleName);
    }
    // With the rel_two view absent, for example, the name is "com.lannotec.eshop:id/rel_two" and the
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
