/*
 * Gathers the store page's views from R.layout.activity_store into one object with nine non-null
 * fields and a LinearLayout root. inflate builds the tree and calls bind, which resolves each id
 * under the root in sequence and constructs the object only after all nine succeed. The first
 * absent id is thrown by resource name, so a broken layout yields no binding at all rather than
 * one with null fields.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.activity_store, an offline store page, with a LinearLayout root. Its
 * category tabs are added by code.
 */
public final class ActivityStoreBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView shoppingTrolley;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so only bind creates instances, and only after its null checks.
   */
  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView goodsCount, @NonNull ImageView imgBack, @NonNull TextView phone,
      @NonNull RecyclerView recycler, @NonNull ImageView shoppingTrolley,
      @NonNull ImageView storeIcon, @NonNull TabLayout tabLayout, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.address = address;
    this.goodsCount = goodsCount;
    this.imgBack = imgBack;
    this.phone = phone;
    this.recycler = recycler;
    this.shoppingTrolley = shoppingTrolley;
    this.storeIcon = storeIcon;
    this.tabLayout = tabLayout;
    this.titleName = titleName;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing ViewBinding's View return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root's layout parameters
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException;
      // the root stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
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

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The view with this id must be a RecyclerView, and the one for tab_layout a TabLayout, or
      // the assignment throws ClassCastException; only an absent id leads to the break.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shopping_trolley;
      ImageView shoppingTrolley = ViewBindings.findChildViewById(rootView, id);
      if (shoppingTrolley == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityStoreBinding((LinearLayout) rootView, address, goodsCount, imgBack, phone,
          recycler, shoppingTrolley, storeIcon, tabLayout, titleName);
    }
    // Example: address, goods_count and img_back are present but phone is not, so id is R.id.phone
    // and the message carries that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced, so callers
    // that catch by type must expect it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
