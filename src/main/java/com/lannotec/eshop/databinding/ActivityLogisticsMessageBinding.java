/*
 * Binds the logistics message layout, whose root is a LinearLayout, by looking up a back button,
 * two text views and a RecyclerView under that root. inflate creates the views and passes the root
 * to bind. bind returns a binding only when all four ids resolve; otherwise it throws, naming the
 * first id it could not find.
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

import com.lannotec.eshop.R;

/**
 * Holds the 4 child views of R.layout.activity_logistics_message that the code reads, and its
 * LinearLayout root; bind throws unless every id is present.
 */
public final class ActivityLogisticsMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, after the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView shippingNo;

  private ActivityLogisticsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView name, @NonNull RecyclerView recycler,
      @NonNull TextView shippingNo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.name = name;
    this.recycler = recycler;
    this.shippingNo = shippingNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; if attachToParent is true and parent is null,
    // addView below throws.
    View root = inflater.inflate(R.layout.activity_logistics_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsMessageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_back, name, recycler, shippingNo. If both name and recycler are absent, id
    // still holds R.id.name when the block breaks, so the message names name.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.shippingNo;
      TextView shippingNo = ViewBindings.findChildViewById(rootView, id);
      if (shippingNo == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the bound view's root is of another
      // type.
      return new ActivityLogisticsMessageBinding((LinearLayout) rootView, btnBack, name, recycler,
          shippingNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
