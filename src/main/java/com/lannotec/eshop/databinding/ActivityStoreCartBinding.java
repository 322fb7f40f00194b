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

import com.lannotec.eshop.R;

/**
 * Holds the back and delete buttons, the cart list, empty view, total and order button of the
 * store cart layout; bind refuses to build one unless all six are present.
 */
public final class ActivityStoreCartBinding implements ViewBinding {
  /**
   * The layout root. getRoot returns this same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView detele;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tatolPrice;

  /**
   * Only bind calls this, after all six lookups have returned non-null.
   */
  private ActivityStoreCartBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView buy, @NonNull TextView detele,
      @NonNull RelativeLayout noData, @NonNull RecyclerView recycler,
      @NonNull TextView tatolPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buy = buy;
    this.detele = detele;
    this.noData = noData;
    this.recycler = recycler;
    this.tatolPrice = tatolPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually below so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_store_cart, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all six ids, else an exception is thrown.
   */
  @NonNull
  public static ActivityStoreCartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in alphabetical id order: btn_back, buy, detele, no_data, recycler, tatol_price.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches below rootView, not rootView itself. A view with this id but of
      // another class throws ClassCastException here instead of the missing-view error.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.detele;
      TextView detele = ViewBindings.findChildViewById(rootView, id);
      if (detele == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tatol_price;
      TextView tatolPrice = ViewBindings.findChildViewById(rootView, id);
      if (tatolPrice == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityStoreCartBinding((LinearLayout) rootView, btnBack, buy, detele, noData,
          recycler, tatolPrice);
    }
    // Only reached by break, so id names the first view missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking an id surfaces as NullPointerException, so code that guards bind must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
