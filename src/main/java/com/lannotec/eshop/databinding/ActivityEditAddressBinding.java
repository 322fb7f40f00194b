/*
 * Binds the activity_edit_address layout to fourteen typed, final view fields. The inflate
 * overloads inflate without attaching, add the root to a parent only on request, and then call
 * bind. bind finds each child ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent. When all are found, it builds the binding with the root cast to
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  /**
   * The root given to bind, cast to RelativeLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final EditText detailInfo;

  @NonNull
  public final LinearLayout editAddressLayout;

  @NonNull
  public final LinearLayout getLocation;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView provinceCity;

  @NonNull
  public final TextView saveAddress;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final RelativeLayout setDefault;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tv1;

  /**
   * Only bind calls this, after confirming that every argument is non-null, so the fields never
   * hold null.
   */
  private ActivityEditAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull EditText detailInfo,
      @NonNull LinearLayout editAddressLayout, @NonNull LinearLayout getLocation,
      @NonNull ImageView imgBack, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull TextView provinceCity, @NonNull TextView saveAddress, @NonNull ImageView search,
      @NonNull TextView searchText, @NonNull RelativeLayout setDefault, @NonNull TextView titleName,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.detailInfo = detailInfo;
    this.editAddressLayout = editAddressLayout;
    this.getLocation = getLocation;
    this.imgBack = imgBack;
    this.mobile = mobile;
    this.name = name;
    this.provinceCity = provinceCity;
    this.saveAddress = saveAddress;
    this.search = search;
    this.searchText = searchText;
    this.setDefault = setDefault;
    this.titleName = titleName;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, because inflating with true would return the parent,
    // while bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose RelativeLayout root contains all fourteen IDs, whether or not it came
   * from the inflate methods.
   */
  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block, skipping the return and leading to the
    // exception below.
    missingId: {
      // Assigning id first keeps the failing ID available after a break; with btn_back and tv1
      // both absent, btn_back is the one reported, because it is checked first.
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.detailInfo;
      EditText detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.edit_address_layout;
      LinearLayout editAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLayout == null) {
        break missingId;
      }

      id = R.id.get_location;
      LinearLayout getLocation = ViewBindings.findChildViewById(rootView, id);
      if (getLocation == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.province_city;
      TextView provinceCity = ViewBindings.findChildViewById(rootView, id);
      if (provinceCity == null) {
        break missingId;
      }

      id = R.id.save_address;
      TextView saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.setDefault;
      RelativeLayout setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root of another class raises
      // ClassCastException here rather than the missing-view error.
      return new ActivityEditAddressBinding((RelativeLayout) rootView, btnBack, detailInfo,
          editAddressLayout, getLocation, imgBack, mobile, name, provinceCity, saveAddress, search,
          searchText, setDefault, titleName, tv1);
    }
    // getResourceName converts the id left by the break into a name ending in id/ and the entry,
    // such as id/tv1.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so a layout without a required view fails here rather than at
    // a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
