/*
 * Wraps the store application form's views in one object: inflate creates the tree from
 * R.layout.activity_store_apply_for, and bind resolves twenty ids under its root, one after
 * another, before the private constructor runs. The twenty views are ImageView picture slots and
 * add tiles, EditText inputs and TextView buttons, and each must exist with its declared class. An
 * absent id aborts the sequence and is reported by resource name. Later ids are not checked, and
 * no partial object is returned.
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

/**
 * Holds the views of R.layout.activity_store_apply_for, the offline store application form, with a
 * LinearLayout root. Each addImg tile lies under the image it fills.
 */
public final class ActivityStoreApplyForBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addImg through addImg3 are four separate ImageView fields, each resolved by its own id in
   * bind.
   */
  @NonNull
  public final ImageView addImg;

  @NonNull
  public final ImageView addImg1;

  @NonNull
  public final ImageView addImg2;

  @NonNull
  public final ImageView addImg3;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView businessLicense;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText idCard;

  @NonNull
  public final ImageView legalPersonIdCardFront;

  @NonNull
  public final ImageView legalPersonIdCardOpposite;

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
  public final EditText storeName;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView wxBtn;

  @NonNull
  public final TextView zfbBtn;

  @NonNull
  public final EditText zfbNumber;

  /**
   * Private, so an instance exists only after bind has checked every one of these twenty views.
   */
  private ActivityStoreApplyForBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImg,
      @NonNull ImageView addImg1, @NonNull ImageView addImg2, @NonNull ImageView addImg3,
      @NonNull RelativeLayout btnBack, @NonNull ImageView businessLicense, @NonNull ImageView icon,
      @NonNull EditText idCard, @NonNull ImageView legalPersonIdCardFront,
      @NonNull ImageView legalPersonIdCardOpposite, @NonNull EditText linkAddress,
      @NonNull EditText linkMobile, @NonNull TextView pass, @NonNull TextView privacy,
      @NonNull EditText realName, @NonNull EditText storeName, @NonNull TextView submitBtn,
      @NonNull TextView wxBtn, @NonNull TextView zfbBtn, @NonNull EditText zfbNumber) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addImg1 = addImg1;
    this.addImg2 = addImg2;
    this.addImg3 = addImg3;
    this.btnBack = btnBack;
    this.businessLicense = businessLicense;
    this.icon = icon;
    this.idCard = idCard;
    this.legalPersonIdCardFront = legalPersonIdCardFront;
    this.legalPersonIdCardOpposite = legalPersonIdCardOpposite;
    this.linkAddress = linkAddress;
    this.linkMobile = linkMobile;
    this.pass = pass;
    this.privacy = privacy;
    this.realName = realName;
    this.storeName = storeName;
    this.submitBtn = submitBtn;
    this.wxBtn = wxBtn;
    this.zfbBtn = zfbBtn;
    this.zfbNumber = zfbNumber;
  }

  /**
   * Narrows ViewBinding.getRoot to return LinearLayout, matching the cast bind makes.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreApplyForBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreApplyForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_store_apply_for, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup still leaves the view added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreApplyForBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Leaving this labelled block by break skips the constructor call and falls through to the
    // error path, with id naming the absent view.
    missingId: {
      id = R.id.add_img;
      // Null when no view under rootView has the id; a view of a class other than ImageView fails
      // this assignment with ClassCastException.
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.add_img1;
      ImageView addImg1 = ViewBindings.findChildViewById(rootView, id);
      if (addImg1 == null) {
        break missingId;
      }

      id = R.id.add_img2;
      ImageView addImg2 = ViewBindings.findChildViewById(rootView, id);
      if (addImg2 == null) {
        break missingId;
      }

      id = R.id.add_img3;
      ImageView addImg3 = ViewBindings.findChildViewById(rootView, id);
      if (addImg3 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.businessLicense;
      // The id names here mix camelCase and snake_case and are used exactly as the R.id fields are
      // declared.
      ImageView businessLicense = ViewBindings.findChildViewById(rootView, id);
      if (businessLicense == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_card;
      EditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.legalPersonIdCardFront;
      ImageView legalPersonIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (legalPersonIdCardFront == null) {
        break missingId;
      }

      id = R.id.legalPersonIdCardOpposite;
      ImageView legalPersonIdCardOpposite = ViewBindings.findChildViewById(rootView, id);
      if (legalPersonIdCardOpposite == null) {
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

      id = R.id.storeName;
      EditText storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      // submit_btn and the two ids after it are resolved as TextViews, so any TextView subclass
      // carrying these ids also passes.
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.wx_btn;
      TextView wxBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxBtn == null) {
        break missingId;
      }

      id = R.id.zfb_btn;
      TextView zfbBtn = ViewBindings.findChildViewById(rootView, id);
      if (zfbBtn == null) {
        break missingId;
      }

      id = R.id.zfb_number;
      // Last of the twenty lookups; passing it means every argument of the constructor call below
      // is non-null.
      EditText zfbNumber = ViewBindings.findChildViewById(rootView, id);
      if (zfbNumber == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityStoreApplyForBinding((LinearLayout) rootView, addImg, addImg1, addImg2,
          addImg3, btnBack, businessLicense, icon, idCard, legalPersonIdCardFront,
          legalPersonIdCardOpposite, linkAddress, linkMobile, pass, privacy, realName, storeName,
          submitBtn, wxBtn, zfbBtn, zfbNumber);
    }
    // Example: add_img, add_img1 and add_img2 are found but add_img3 is absent, so id is
    // R.id.add_img3 and the message ends in its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as NullPointerException; ClassCastException arises only from a wrong
    // view class or a root that is not a LinearLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
