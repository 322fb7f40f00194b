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
 * Holds the close button, the goods list, its empty view and the submit button of the cloud
 * store add-goods layout; bind refuses to build one unless all four are present.
 */
public final class ActivityStoreCloudAddGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView submit;

  private ActivityStoreCloudAddGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull RelativeLayout noData,
      @NonNull RecyclerView recycler, @NonNull TextView submit) {
    // Each field is set once. bind has already proved every argument non-null before calling here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.noData = noData;
    this.recycler = recycler;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCloudAddGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCloudAddGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually below so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_store_cloud_add_goods, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all four ids, else an exception is thrown.
   */
  @NonNull
  public static ActivityStoreCloudAddGoodsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The lookup is unchecked. A view under this id that is not a RelativeLayout throws
      // ClassCastException here, before the null check.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityStoreCloudAddGoodsBinding((LinearLayout) rootView, btnBack, noData,
          recycler, submit);
    }
    // Only reached by break, so id names the first view missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
