/*
 * Wraps the activity_store_goods_details layout in an immutable object with one typed, non-null
 * handle for each of eleven ids, plus the RelativeLayout root. inflate produces the root and hands
 * it to bind. bind resolves the ids in the order the fields are declared and builds the instance
 * only when none is missing. getRoot returns the root for the caller to display, and instances
 * share no state.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.activity_store_goods_details, a store goods page, with a
 * RelativeLayout root.
 */
public final class ActivityStoreGoodsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addShoppingTrolley;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView goodsBrief;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView minSell;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView retailPrice;

  @NonNull
  public final TextView sales;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after all eleven lookups succeeded, so no field is ever null.
   */
  private ActivityStoreGoodsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addShoppingTrolley, @NonNull Banner banner, @NonNull TextView goodsBrief,
      @NonNull ImageView imgBack, @NonNull TextView integral, @NonNull TextView minSell,
      @NonNull TextView name, @NonNull TextView retailPrice, @NonNull TextView sales,
      @NonNull TextView skuName, @NonNull WebView webView) {
    this.rootView = rootView;
    this.addShoppingTrolley = addShoppingTrolley;
    this.banner = banner;
    this.goodsBrief = goodsBrief;
    this.imgBack = imgBack;
    this.integral = integral;
    this.minSell = minSell;
    this.name = name;
    this.retailPrice = retailPrice;
    this.sales = sales;
    this.skuName = skuName;
    this.webView = webView;
  }

  /**
   * Returns RelativeLayout rather than View, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the layout's root-level layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_store_goods_details, parent, false);
    // A true flag with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreGoodsDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The label lets every failed check jump straight to the exception code. For example, if
    // add_shopping_trolley is present but banner is absent, id is R.id.banner at the break and the
    // exception text names banner's resource.
    missingId: {
      id = R.id.add_shopping_trolley;
      TextView addShoppingTrolley = ViewBindings.findChildViewById(rootView, id);
      if (addShoppingTrolley == null) {
        break missingId;
      }

      id = R.id.banner;
      // Because the result is assigned to a Banner local, a view of another type under this id
      // throws ClassCastException here rather than a missing-view error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.goodsBrief;
      TextView goodsBrief = ViewBindings.findChildViewById(rootView, id);
      if (goodsBrief == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.minSell;
      TextView minSell = ViewBindings.findChildViewById(rootView, id);
      if (minSell == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.retailPrice;
      TextView retailPrice = ViewBindings.findChildViewById(rootView, id);
      if (retailPrice == null) {
        break missingId;
      }

      id = R.id.sales;
      TextView sales = ViewBindings.findChildViewById(rootView, id);
      if (sales == null) {
        break missingId;
      }

      id = R.id.skuName;
      TextView skuName = ViewBindings.findChildViewById(rootView, id);
      if (skuName == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; the constructor below is reached only when this and all ten earlier lookups
      // are non-null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivityStoreGoodsDetailsBinding((RelativeLayout) rootView, addShoppingTrolley,
          banner, goodsBrief, imgBack, integral, minSell, name, retailPrice, sales, skuName,
          webView);
    }
    // Reached only through a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
