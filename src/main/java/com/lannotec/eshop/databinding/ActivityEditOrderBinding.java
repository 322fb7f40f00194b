/*
 * Maps the activity_edit_order layout onto twenty-seven typed, final view fields. Either inflate
 * overload inflates the layout detached, optionally adds it to the given parent, and then passes
 * the root to bind. bind looks up every child ID in a fixed order; the first missing one ends the
 * search and is reported by name in a NullPointerException. Otherwise the root, cast to
 * RelativeLayout, and all the found views go to the private constructor, whose fields are then
 * read directly by callers.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lannotec.eshop.R;

/**
 * An instance refers to the views of one inflated tree; inflating the layout again yields new
 * views and needs a new binding.
 */
public final class ActivityEditOrderBinding implements ViewBinding {
  /**
   * The root passed to bind, held as RelativeLayout because of the cast made there; getRoot
   * returns this object on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView buy;

  @NonNull
  public final EditText editOrder;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsNumber;

  /**
   * Typed as ShapeableImageView, so the view with the icon ID must be of that class or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final ImageView location;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final ImageView moneyImg;

  @NonNull
  public final ImageView moneyImg1;

  @NonNull
  public final TextView namePhone;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout payType;

  @NonNull
  public final TextView payTypeName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView provinceCity;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView rightIcon1;

  @NonNull
  public final TextView shTypeName;

  @NonNull
  public final RelativeLayout shouType;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView tatol;

  @NonNull
  public final TextView titleName;

  /**
   * Private; bind is the only caller, and it passes only non-null views, so each field holds a
   * view from the bound tree.
   */
  private ActivityEditOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView buy, @NonNull EditText editOrder,
      @NonNull LinearLayout goodsLayout, @NonNull TextView goodsName,
      @NonNull TextView goodsNumber, @NonNull ShapeableImageView icon, @NonNull ImageView img,
      @NonNull ImageView imgBack, @NonNull TextView integralText, @NonNull ImageView location,
      @NonNull RelativeLayout locationLayout, @NonNull ImageView moneyImg,
      @NonNull ImageView moneyImg1, @NonNull TextView namePhone, @NonNull TextView number,
      @NonNull RelativeLayout payType, @NonNull TextView payTypeName, @NonNull TextView price,
      @NonNull TextView provinceCity, @NonNull ImageView rightIcon, @NonNull ImageView rightIcon1,
      @NonNull TextView shTypeName, @NonNull RelativeLayout shouType, @NonNull TextView street,
      @NonNull TextView tatol, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buy = buy;
    this.editOrder = editOrder;
    this.goodsLayout = goodsLayout;
    this.goodsName = goodsName;
    this.goodsNumber = goodsNumber;
    this.icon = icon;
    this.img = img;
    this.imgBack = imgBack;
    this.integralText = integralText;
    this.location = location;
    this.locationLayout = locationLayout;
    this.moneyImg = moneyImg;
    this.moneyImg1 = moneyImg1;
    this.namePhone = namePhone;
    this.number = number;
    this.payType = payType;
    this.payTypeName = payTypeName;
    this.price = price;
    this.provinceCity = provinceCity;
    this.rightIcon = rightIcon;
    this.rightIcon1 = rightIcon1;
    this.shTypeName = shTypeName;
    this.shouType = shouType;
    this.street = street;
    this.tatol = tatol;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller gets a root with no parent
    // and must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attach in all cases: inflating with true would return the parent, not
    // the layout root that bind requires. A non-null parent still lets the inflater create layout
    // parameters for it.
    View root = inflater.inflate(R.layout.activity_edit_order, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on this call,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * May be called directly on a view inflated by other means, provided its root is a
   * RelativeLayout holding all twenty-seven IDs.
   */
  @NonNull
  public static ActivityEditOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, so the return is skipped and control
    // reaches the error code after it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was
      // missing. Because the order is fixed, a layout lacking both buy and tatol reports buy,
      // since buy is looked up earlier.
      id = R.id.btn_back;
      // findChildViewById searches the root's descendants only and returns null when nothing
      // matches, which is what triggers the break.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.edit_order;
      EditText editOrder = ViewBindings.findChildViewById(rootView, id);
      if (editOrder == null) {
        break missingId;
      }

      id = R.id.goods_layout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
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

      // The generic result is cast to ShapeableImageView at this call, so a plain ImageView with
      // this ID throws ClassCastException rather than breaking.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.integral_text;
      TextView integralText = ViewBindings.findChildViewById(rootView, id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.money_img;
      ImageView moneyImg = ViewBindings.findChildViewById(rootView, id);
      if (moneyImg == null) {
        break missingId;
      }

      id = R.id.money_img1;
      ImageView moneyImg1 = ViewBindings.findChildViewById(rootView, id);
      if (moneyImg1 == null) {
        break missingId;
      }

      id = R.id.name_phone;
      TextView namePhone = ViewBindings.findChildViewById(rootView, id);
      if (namePhone == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pay_type;
      RelativeLayout payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.pay_type_name;
      TextView payTypeName = ViewBindings.findChildViewById(rootView, id);
      if (payTypeName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.province_city;
      TextView provinceCity = ViewBindings.findChildViewById(rootView, id);
      if (provinceCity == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_icon1;
      ImageView rightIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon1 == null) {
        break missingId;
      }

      id = R.id.sh_type_name;
      TextView shTypeName = ViewBindings.findChildViewById(rootView, id);
      if (shTypeName == null) {
        break missingId;
      }

      id = R.id.shou_type;
      RelativeLayout shouType = ViewBindings.findChildViewById(rootView, id);
      if (shouType == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.tatol;
      TextView tatol = ViewBindings.findChildViewById(rootView, id);
      if (tatol == null) {
        break missingId;
      }

      // The last check; once it passes, all twenty-seven views are known to be non-null.
      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityEditOrderBinding((RelativeLayout) rootView, btnBack, buy, editOrder,
          goodsLayout, goodsName, goodsNumber, icon, img, imgBack, integralText, location,
          locationLayout, moneyImg, moneyImg1, namePhone, number, payType, payTypeName, price,
          provinceCity, rightIcon, rightIcon1, shTypeName, shouType, street, tatol, titleName);
    }
    // Reached only after a break. getResourceName gives the full name of the failing id, ending in
    // id/ and the entry, such as id/title_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised when binding, with the view's name in the message, so a layout that
    // lacks a required view does not fail later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
