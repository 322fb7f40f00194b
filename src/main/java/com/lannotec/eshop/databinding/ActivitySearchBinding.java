/*
 * Collects the search screen's views from R.layout.activity_search into one object with eleven
 * non-null public fields and a LinearLayout root. The inflate overloads build the tree and
 * delegate to bind, which checks each id in turn and constructs the object only when all are
 * found. The private constructor takes no other path. An absent id stops the checks and is
 * reported by its resource name, so later ids are never looked up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannotec.eshop.R;

/**
 * Holds the 11 child views of R.layout.activity_search that the code reads, and its
 * LinearLayout root; bind throws unless every id is present.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the field itself is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView hot;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView news;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sales;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView sort;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull TextView hot, @NonNull ImageView imgBack, @NonNull TextView news,
      @NonNull RelativeLayout noData, @NonNull TextView price, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView sales, @NonNull EditText search,
      @NonNull TextView sort) {
    this.rootView = rootView;
    this.category = category;
    this.hot = hot;
    this.imgBack = imgBack;
    this.news = news;
    this.noData = noData;
    this.price = price;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.sales = sales;
    this.search = search;
    this.sort = sort;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters; attaching is done by hand so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the labelled block knows which view
    // was absent.
    int id;
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.hot;
      TextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Apart from null for an absent id, a view whose class does not match the declared type
      // fails here with ClassCastException; the same holds for the SmartRefreshLayout below.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sales;
      TextView sales = ViewBindings.findChildViewById(rootView, id);
      if (sales == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // Runs only when none of the eleven lookups broke out; a root that is not a LinearLayout
      // throws ClassCastException on the cast.
      return new ActivitySearchBinding((LinearLayout) rootView, category, hot, imgBack, news,
          noData, price, recycler, refreshLayout, sales, search, sort);
    }
    // Example: with category present and hot absent, id equals R.id.hot, and getResourceName
    // yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
