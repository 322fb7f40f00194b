/*
 * Gives the category screen typed access to its back button, description text, icon and two lists
 * by inflating R.layout.activity_classification and checking each child in bind. inflate always
 * routes through bind, which checks btn_back, description, icon, left_recycler and recycler in
 * that order and either returns a holder whose views are all non-null or throws a
 * NullPointerException naming the first id not found.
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
 * Holds the 5 child views of R.layout.activity_classification that the code reads, and its
 * LinearLayout root; bind throws unless every id is present.
 */
public final class ActivityClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * leftRecycler and recycler are separate RecyclerViews, each needing its own adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final RecyclerView recycler;

  private ActivityClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull RecyclerView leftRecycler, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.description = description;
    this.icon = icon;
    this.leftRecycler = leftRecycler;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it by hand after
   * an unattached inflate.
   */
  @NonNull
  public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // skipping the return.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_recycler;
      RecyclerView leftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leftRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout's top element is
      // a LinearLayout.
      return new ActivityClassificationBinding((LinearLayout) rootView, btnBack, description, icon,
          leftRecycler, recycler);
    }
    // getResourceName turns the id into its full resource name for the message; a missing icon,
    // for example, reports the name of R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
