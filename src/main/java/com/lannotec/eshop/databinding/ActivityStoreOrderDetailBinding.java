/*
 * Builds an immutable holder for the activity_store_order_detail layout: a LinearLayout root plus
 * twelve typed, non-null child handles. Both inflate overloads end in bind. bind walks the twelve
 * ids in a fixed order, stops and throws at the first one it cannot find, and otherwise passes
 * every view to the private constructor. Callers then take getRoot for display and read the public
 * fields directly; instances share no state.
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

import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.activity_store_order_detail, a store order with its write-off QR
 * code, with a LinearLayout root.
 */
public final class ActivityStoreOrderDetailBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView QrCode;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RelativeLayout btnBack;

  /**
   * A LinearLayout found by id inside the root, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView confirmOrder;

  @NonNull
  public final TextView namePhone;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView total;

  /**
   * Reached only from bind after every lookup succeeded, so all twelve handles stay non-null for
   * the object's whole life.
   */
  private ActivityStoreOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView QrCode,
      @NonNull TextView address, @NonNull TextView btn, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout codeLayout, @NonNull TextView confirmOrder, @NonNull TextView namePhone,
      @NonNull TextView number, @NonNull TextView orderStatusText, @NonNull TextView orderId,
      @NonNull RecyclerView recycler, @NonNull TextView total) {
    this.rootView = rootView;
    this.QrCode = QrCode;
    this.address = address;
    this.btn = btn;
    this.btnBack = btnBack;
    this.codeLayout = codeLayout;
    this.confirmOrder = confirmOrder;
    this.namePhone = namePhone;
    this.number = number;
    this.orderStatusText = orderStatusText;
    this.orderId = orderId;
    this.recycler = recycler;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout_ attributes on the layout's own root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_store_order_detail, parent, false);
    // Passing true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each check leaves id pointing at the view being sought, so a break exits with the id that
    // failed. For example, if QrCode, address and btn are found but btn_back is not, the fourth
    // check breaks with id equal to R.id.btn_back.
    missingId: {
      id = R.id.QrCode;
      ImageView QrCode = ViewBindings.findChildViewById(rootView, id);
      if (QrCode == null) {
        break missingId;
      }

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

      id = R.id.code_layout;
      // The typed local means a view of another class under code_layout throws ClassCastException
      // here instead of reaching the constructor.
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.confirmOrder;
      TextView confirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrder == null) {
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

      id = R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.recycler;
      // findChildViewById looks only below rootView, so a root that itself carries one of these
      // ids still fails the check.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityStoreOrderDetailBinding((LinearLayout) rootView, QrCode, address, btn,
          btnBack, codeLayout, confirmOrder, namePhone, number, orderStatusText, orderId, recycler,
          total);
    }
    // id here is always the first missing one; later ids were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
