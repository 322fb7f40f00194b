/*
 * Binds R.layout.fragment_my to typed fields: the image, text, recycler, refresh and layout views
 * that a caller reads and fills. inflate builds the tree and calls bind, or a caller passes its
 * own inflated root to bind. bind finds each view in a fixed order and only then calls the private
 * constructor. Fields are final, so a binding never changes which views it holds.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.fragment_my with a LinearLayout root: the profile header, the three
 * amounts, the order grid and the menu list. bind throws if one of the 14 views is missing.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the given root to this type, and getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the ids, turning snake case into camel case, as amount_of_consumption
   * becomes amountOfConsumption; ids that start with a capital, like Agency and RemainAmount, keep
   * it.
   */
  @NonNull
  public final TextView Agency;

  @NonNull
  public final TextView amountOfConsumption;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView integral;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final LinearLayout pay;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayoutTop;

  @NonNull
  public final RelativeLayout relIntegral;

  @NonNull
  public final LinearLayout RemainAmount;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView userName;

  /**
   * Called only from bind once all fourteen views are found, so no field is ever null.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull TextView Agency,
      @NonNull TextView amountOfConsumption, @NonNull TextView balance, @NonNull ImageView headIcon,
      @NonNull TextView integral, @NonNull RecyclerView orderRecycler, @NonNull LinearLayout pay,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayoutTop,
      @NonNull RelativeLayout relIntegral, @NonNull LinearLayout RemainAmount,
      @NonNull ImageView scan, @NonNull ImageView set, @NonNull TextView userName) {
    this.rootView = rootView;
    this.Agency = Agency;
    this.amountOfConsumption = amountOfConsumption;
    this.balance = balance;
    this.headIcon = headIcon;
    this.integral = integral;
    this.orderRecycler = orderRecycler;
    this.pay = pay;
    this.recycler = recycler;
    this.refreshLayoutTop = refreshLayoutTop;
    this.relIntegral = relIntegral;
    this.RemainAmount = RemainAmount;
    this.scan = scan;
    this.set = set;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form gives no parent and never attaches.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach so it returns the layout root, which bind casts; passing
    // parent still gives that root layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break jumps past the return to the throw, with id still holding the id tried last; for
    // example, if head_icon is the first view missing, the message names it and integral onward
    // are not searched.
    missingId: {
      id = R.id.Agency;
      TextView Agency = ViewBindings.findChildViewById(rootView, id);
      if (Agency == null) {
        break missingId;
      }

      id = R.id.amount_of_consumption;
      TextView amountOfConsumption = ViewBindings.findChildViewById(rootView, id);
      if (amountOfConsumption == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.order_recycler;
      RecyclerView orderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.pay;
      LinearLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      // The same recycler id is used in the home layout too; the search is confined to rootView,
      // so only the view in this tree is found.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout_top;
      SmartRefreshLayout refreshLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutTop == null) {
        break missingId;
      }

      id = R.id.rel_integral;
      RelativeLayout relIntegral = ViewBindings.findChildViewById(rootView, id);
      if (relIntegral == null) {
        break missingId;
      }

      id = R.id.RemainAmount;
      LinearLayout RemainAmount = ViewBindings.findChildViewById(rootView, id);
      if (RemainAmount == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentMyBinding((LinearLayout) rootView, Agency, amountOfConsumption, balance,
          headIcon, integral, orderRecycler, pay, recycler, refreshLayoutTop, relIntegral,
          RemainAmount, scan, set, userName);
    }
    // The missing view is named by its full resource name, package:id/entry, rather than by the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is bound on this path: the caller gets a NullPointerException and no partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
