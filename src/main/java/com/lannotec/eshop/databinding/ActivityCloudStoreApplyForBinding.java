/*
 * Connects the views of the activity_cloud_store_apply_for layout to typed, final fields, so
 * callers can reach them without looking each one up. Both inflate overloads create the layout
 * detached, add it to a parent only when asked, and then pass the root to bind. bind looks up
 * twenty-five child IDs in a fixed order. It stops at the first ID that is absent and throws a
 * NullPointerException naming it; otherwise it passes every view it found, plus the root cast to
 * ScrollView, to the private constructor.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lannotec.eshop.R;

public final class ActivityCloudStoreApplyForBinding implements ViewBinding {
  /**
   * The layout root that was given to bind, typed as ScrollView because bind casts it to that
   * type; getRoot hands back this same object on every call.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and is set once in the constructor from a lookup that bind
   * has already checked for null, so readers need no null checks of their own.
   */
  @NonNull
  public final ImageView addImg;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView fStoreName;

  @NonNull
  public final LinearLayout fStoreNameLayout;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final EditText idCard;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout init;

  @NonNull
  public final LinearLayout initView;

  @NonNull
  public final EditText linkAddress;

  @NonNull
  public final EditText linkMobile;

  @NonNull
  public final TextView pass;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final EditText realName;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final RelativeLayout relativelayout2;

  @NonNull
  public final EditText storeName;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView wxBtn;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final TextView zfbBtn;

  @NonNull
  public final EditText zfbNumber;

  @NonNull
  public final TextView zfbTv;

  /**
   * Private, so bind is the only way to get an instance; it stores its arguments as given and
   * relies on bind for the non-null guarantee.
   */
  private ActivityCloudStoreApplyForBinding(@NonNull ScrollView rootView, @NonNull ImageView addImg,
      @NonNull RelativeLayout btnBack, @NonNull TextView fStoreName,
      @NonNull LinearLayout fStoreNameLayout, @NonNull ShapeableImageView icon,
      @NonNull EditText idCard, @NonNull ImageView imgBack, @NonNull LinearLayout init,
      @NonNull LinearLayout initView, @NonNull EditText linkAddress, @NonNull EditText linkMobile,
      @NonNull TextView pass, @NonNull TextView privacy, @NonNull EditText realName,
      @NonNull RelativeLayout relativelayout, @NonNull RelativeLayout relativelayout2,
      @NonNull EditText storeName, @NonNull TextView submitBtn, @NonNull TextView titleName,
      @NonNull TextView tv, @NonNull TextView wxBtn, @NonNull TextView wxTv,
      @NonNull TextView zfbBtn, @NonNull EditText zfbNumber, @NonNull TextView zfbTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.btnBack = btnBack;
    this.fStoreName = fStoreName;
    this.fStoreNameLayout = fStoreNameLayout;
    this.icon = icon;
    this.idCard = idCard;
    this.imgBack = imgBack;
    this.init = init;
    this.initView = initView;
    this.linkAddress = linkAddress;
    this.linkMobile = linkMobile;
    this.pass = pass;
    this.privacy = privacy;
    this.realName = realName;
    this.relativelayout = relativelayout;
    this.relativelayout2 = relativelayout2;
    this.storeName = storeName;
    this.submitBtn = submitBtn;
    this.titleName = titleName;
    this.tv = tv;
    this.wxBtn = wxBtn;
    this.wxTv = wxTv;
    this.zfbBtn = zfbBtn;
    this.zfbNumber = zfbNumber;
    this.zfbTv = zfbTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and attachToParent false, so the returned
   * root has no parent and the caller must place it in a view tree.
   */
  @NonNull
  public static ActivityCloudStoreApplyForBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStoreApplyForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true: inflating with true would
    // return the parent instead of the layout root, and bind needs the layout root. The parent is
    // still passed so the inflater can build layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_cloud_store_apply_for, parent, false);
    // Attaching is done here instead; attachToParent true requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when an ID is missing the root has already been added to
    // the parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on its own for a view inflated elsewhere, provided its root is a ScrollView
   * containing every required ID.
   */
  @NonNull
  public static ActivityCloudStoreApplyForBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip the return with one break, so reaching the
    // code after the block means some lookup returned null.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      // Because lookups run in this fixed order, if add_img and zfb_tv were both absent, only
      // add_img would be reported.
      id = R.id.add_img;
      // findChildViewById searches only the root's descendants, so an ID on the root itself is not
      // found. The result is cast to the declared type at the call, so a view with this ID but of
      // another class fails with ClassCastException, not with a break.
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fStoreName;
      TextView fStoreName = ViewBindings.findChildViewById(rootView, id);
      if (fStoreName == null) {
        break missingId;
      }

      id = R.id.fStoreName_layout;
      LinearLayout fStoreNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fStoreNameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_card;
      EditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.init;
      LinearLayout init = ViewBindings.findChildViewById(rootView, id);
      if (init == null) {
        break missingId;
      }

      id = R.id.initView;
      LinearLayout initView = ViewBindings.findChildViewById(rootView, id);
      if (initView == null) {
        break missingId;
      }

      id = R.id.linkAddress;
      EditText linkAddress = ViewBindings.findChildViewById(rootView, id);
      if (linkAddress == null) {
        break missingId;
      }

      id = R.id.linkMobile;
      EditText linkMobile = ViewBindings.findChildViewById(rootView, id);
      if (linkMobile == null) {
        break missingId;
      }

      id = R.id.pass;
      TextView pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.real_name;
      EditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.relativelayout2;
      RelativeLayout relativelayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout2 == null) {
        break missingId;
      }

      id = R.id.storeName;
      EditText storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.wx_btn;
      TextView wxBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxBtn == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      id = R.id.zfb_btn;
      TextView zfbBtn = ViewBindings.findChildViewById(rootView, id);
      if (zfbBtn == null) {
        break missingId;
      }

      id = R.id.zfb_number;
      EditText zfbNumber = ViewBindings.findChildViewById(rootView, id);
      if (zfbNumber == null) {
        break missingId;
      }

      id = R.id.zfb_tv;
      TextView zfbTv = ViewBindings.findChildViewById(rootView, id);
      if (zfbTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-ID error.
      return new ActivityCloudStoreApplyForBinding((ScrollView) rootView, addImg, btnBack,
          fStoreName, fStoreNameLayout, icon, idCard, imgBack, init, initView, linkAddress,
          linkMobile, pass, privacy, realName, relativelayout, relativelayout2, storeName,
          submitBtn, titleName, tv, wxBtn, wxTv, zfbBtn, zfbNumber, zfbTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, for example ending in id/btn_back when btn_back was the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time with its name in the
    // message, instead of failing later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
