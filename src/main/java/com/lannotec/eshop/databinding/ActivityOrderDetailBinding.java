/*
 * Binds fourteen views of the order detail layout, mostly TextViews plus an ImageView and a back
 * button, under a RelativeLayout root. inflate builds the hierarchy and calls bind, or bind is
 * called directly on an inflated view. bind resolves the ids in order and either builds the
 * binding through the private constructor or throws, naming the first id not found. Construction
 * happens only after every lookup succeeds, so no field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

/**
 * Holds the 14 child views of R.layout.activity_order_detail that the code reads, and its
 * RelativeLayout root; bind throws unless every id is present.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out as a RelativeLayout, the type bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView confirmOrder;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsNumber;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView namePhone;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderCreateTime;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView realPay;

  @NonNull
  public final TextView total;

  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView btn, @NonNull RelativeLayout btnBack, @NonNull TextView confirmOrder,
      @NonNull TextView goodsName, @NonNull TextView goodsNumber, @NonNull ImageView icon,
      @NonNull TextView integralText, @NonNull TextView namePhone,
      @NonNull TextView orderStatusText, @NonNull TextView orderCreateTime,
      @NonNull TextView orderId, @NonNull TextView realPay, @NonNull TextView total) {
    this.rootView = rootView;
    this.address = address;
    this.btn = btn;
    this.btnBack = btnBack;
    this.confirmOrder = confirmOrder;
    this.goodsName = goodsName;
    this.goodsNumber = goodsNumber;
    this.icon = icon;
    this.integralText = integralText;
    this.namePhone = namePhone;
    this.orderStatusText = orderStatusText;
    this.orderCreateTime = orderCreateTime;
    this.orderId = orderId;
    this.realPay = realPay;
    this.total = total;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent, so the root is neither attached nor given
   * layout params from a container.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout's
    // own root rather than parent, which is what bind must receive; the root is then added by
    // hand.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in ASCII name order, so orderStatusText is checked before
    // order_create_time because uppercase S sorts before underscore. Example: if both icon and
    // total are missing, id is R.id.icon at the break and the message names icon.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.confirmOrder;
      TextView confirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrder == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_number;
      TextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.integral_text;
      TextView integralText = ViewBindings.findChildViewById(rootView, id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.name_phone;
      TextView namePhone = ViewBindings.findChildViewById(rootView, id);
      if (namePhone == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.order_create_time;
      TextView orderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderCreateTime == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.realPay;
      TextView realPay = ViewBindings.findChildViewById(rootView, id);
      if (realPay == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the view passed to bind has a
      // different root type.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, address, btn, btnBack,
          confirmOrder, goodsName, goodsNumber, icon, integralText, namePhone, orderStatusText,
          orderCreateTime, orderId, realPay, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing id surfaces as a NullPointerException with the id's resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
