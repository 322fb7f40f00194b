/*
 * Binds R.layout.fragment_home to typed fields, so callers reach its views without searching the
 * tree themselves. A caller either inflates the layout through one of the two inflate methods or
 * hands an already inflated root to bind. Both routes end in bind, which looks up the thirteen
 * child views in a fixed order and passes them all to the private constructor. Every field is
 * final and set once, so an instance describes one view tree for its whole life.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.fragment_home with a LinearLayout root: the banner, the channel, new
 * and hot goods lists, the entry blocks and the two refresh layouts. bind throws if one is missing.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so that view must itself
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout classification;

  @NonNull
  public final RecyclerView goodsRecycler;

  @NonNull
  public final RecyclerView hotGoodsRecycler;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayoutTop;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout type1;

  @NonNull
  public final LinearLayout type2;

  @NonNull
  public final LinearLayout type3;

  @NonNull
  public final LinearLayout type4;

  @NonNull
  public final LinearLayout type5;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout classification, @NonNull RecyclerView goodsRecycler,
      @NonNull RecyclerView hotGoodsRecycler, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SmartRefreshLayout refreshLayoutTop,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout type1, @NonNull LinearLayout type2,
      @NonNull LinearLayout type3, @NonNull LinearLayout type4, @NonNull LinearLayout type5) {
    this.rootView = rootView;
    this.banner = banner;
    this.classification = classification;
    this.goodsRecycler = goodsRecycler;
    this.hotGoodsRecycler = hotGoodsRecycler;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutTop = refreshLayoutTop;
    this.searchLayout = searchLayout;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.type4 = type4;
    this.type5 = type5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so layout_
   * attributes on the layout's root are not applied; use the three-argument form when the view
   * will sit inside a known container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's kind, while false makes
    // inflate return the layout's own root rather than parent, which bind needs; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step writes id before searching, so a break leaves id naming the missing view and
    // control skips the return to reach the throw below. Only the first missing view is reported,
    // in this order: if banner through type2 are found but type3 is not, id is R.id.type3 and
    // type4 and type5 are never looked up.
    missingId: {
      id = R.id.banner;
      // findChildViewById looks among rootView's descendants; a view found with this id but of
      // another class fails the assignment to the declared type with ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.classification;
      LinearLayout classification = ViewBindings.findChildViewById(rootView, id);
      if (classification == null) {
        break missingId;
      }

      id = R.id.goods_recycler;
      RecyclerView goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.hot_goods_recycler;
      RecyclerView hotGoodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotGoodsRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout_top;
      SmartRefreshLayout refreshLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutTop == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.type1;
      LinearLayout type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      LinearLayout type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      LinearLayout type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type4;
      LinearLayout type4 = ViewBindings.findChildViewById(rootView, id);
      if (type4 == null) {
        break missingId;
      }

      id = R.id.type5;
      LinearLayout type5 = ViewBindings.findChildViewById(rootView, id);
      if (type5 == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, banner, classification, goodsRecycler,
          hotGoodsRecycler, recycler, refreshLayout, refreshLayoutTop, searchLayout, type1, type2,
          type3, type4, type5);
    }
    // getResourceName gives the package:type/entry form, such as com.lannotec.eshop:id/type3, so
    // the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
