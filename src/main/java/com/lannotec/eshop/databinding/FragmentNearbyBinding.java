/*
 * Binds R.layout.fragment_nearby to typed fields: a search box, a location text, a tab row, a
 * results list and the no-data block. Both inflate methods end in bind, which checks the five
 * views in order and builds the binding only when all are there; otherwise it throws and names the
 * first missing id.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.fragment_nearby with a LinearLayout root. noData is bound like the
 * others, so it must stay in the layout whatever its visibility.
 */
public final class FragmentNearbyBinding implements ViewBinding {
  /**
   * bind sets it by casting the supplied root, so that root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView location;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView rightRecycler;

  /**
   * Declared as EditText, so a plain TextView carrying the search id would fail the cast in bind.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentNearbyBinding(@NonNull LinearLayout rootView, @NonNull TextView location,
      @NonNull RelativeLayout noData, @NonNull RecyclerView rightRecycler, @NonNull EditText search,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.location = location;
    this.noData = noData;
    this.rightRecycler = rightRecycler;
    this.search = search;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built with parent for its layout params but not attached, so the returned view is the layout
    // root that bind expects, not parent.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // On a break, id holds the id just tried; with location and no_data found but right_recycler
    // absent, the message names right_recycler, and search and tab_layout are never looked up.
    missingId: {
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.right_recycler;
      RecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightRecycler == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Only reached when all five lookups returned a view.
      return new FragmentNearbyBinding((LinearLayout) rootView, location, noData, rightRecycler,
          search, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
