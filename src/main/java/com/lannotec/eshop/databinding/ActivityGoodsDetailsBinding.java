/*
 * Binds the activity_goods_details layout's seventeen required views to final public fields. They
 * mix platform widgets with a RecyclerView, a WebView and a Banner view from the com.youth.banner
 * library. inflate builds the tree from the layout and delegates to bind. bind looks every view up
 * in a fixed order, then either passes all of them to the private constructor, with the root cast
 * to RelativeLayout, or stops at the first absent one and throws. Because the fields are final,
 * callers can read and configure these views but cannot swap them after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.lannotec.eshop.R;

public final class ActivityGoodsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addShoppingTrolley;

  /**
   * Typed as the library's Banner class. The layout element with id banner must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView goodsBrief;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView minSell;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView retailPrice;

  @NonNull
  public final TextView sales;

  @NonNull
  public final ImageView shoppingTrolley;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. The argument order must match the call at the end of bind.
   */
  private ActivityGoodsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addShoppingTrolley, @NonNull Banner banner,
      @NonNull RelativeLayout btnBack, @NonNull TextView buy, @NonNull TextView goodsBrief,
      @NonNull TextView goodsCount, @NonNull ImageView imgBack, @NonNull ImageView imgMenu,
      @NonNull TextView integral, @NonNull TextView minSell, @NonNull TextView name,
      @NonNull RecyclerView recycler, @NonNull TextView retailPrice, @NonNull TextView sales,
      @NonNull ImageView shoppingTrolley, @NonNull TextView skuName, @NonNull WebView webView) {
    this.rootView = rootView;
    this.addShoppingTrolley = addShoppingTrolley;
    this.banner = banner;
    this.btnBack = btnBack;
    this.buy = buy;
    this.goodsBrief = goodsBrief;
    this.goodsCount = goodsCount;
    this.imgBack = imgBack;
    this.imgMenu = imgMenu;
    this.integral = integral;
    this.minSell = minSell;
    this.name = name;
    this.recycler = recycler;
    this.retailPrice = retailPrice;
    this.sales = sales;
    this.shoppingTrolley = shoppingTrolley;
    this.skuName = skuName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root stays unattached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand so the view handed to
    // bind is the layout root in both cases. With attachToParent true, a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups share one labeled block. Each stores its id first, and any null result
    // breaks to the code after the block with that id, so a single error path serves them all. If
    // both banner and webView were absent, only banner would be reported, since it is looked up
    // second.
    missingId: {
      id = R.id.add_shopping_trolley;
      // findChildViewById searches beneath rootView, so the root's own id is not matched. The
      // generic result is cast to TextView on assignment.
      TextView addShoppingTrolley = ViewBindings.findChildViewById(rootView, id);
      if (addShoppingTrolley == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.goodsBrief;
      TextView goodsBrief = ViewBindings.findChildViewById(rootView, id);
      if (goodsBrief == null) {
        break missingId;
      }

      id = R.id.goods_count;
      TextView goodsCount = ViewBindings.findChildViewById(rootView, id);
      if (goodsCount == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      id = R.id.shopping_trolley;
      ImageView shoppingTrolley = ViewBindings.findChildViewById(rootView, id);
      if (shoppingTrolley == null) {
        break missingId;
      }

      id = R.id.skuName;
      TextView skuName = ViewBindings.findChildViewById(rootView, id);
      if (skuName == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups return non-null views. The root cast fails if bind
      // is given a view that is not a RelativeLayout.
      return new ActivityGoodsDetailsBinding((RelativeLayout) rootView, addShoppingTrolley, banner,
          btnBack, buy, goodsBrief, goodsCount, imgBack, imgMenu, integral, minSell, name, recycler,
          retailPrice, sales, shoppingTrolley, skuName, webView);
    }
    // getResourceName gives a "package:id/name" string, for example "com.lannotec.eshop:id/webView"
    // when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
