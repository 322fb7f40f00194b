/*
 * Binds the activity_fast_payment layout's five required views to typed fields. Both inflate
 * overloads create the view tree and pass its root to bind. bind finds each view by id and builds
 * the binding only once all five are found. The fields are final and set once in the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

public final class ActivityFastPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final WebView webView;

  private ActivityFastPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull ImageView imgBack, @NonNull TextView titleName,
      @NonNull ImageView topImg, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.titleName = titleName;
    this.topImg = topImg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it. Attaching by
    // hand afterwards keeps root as the layout's own top view for bind. A true attachToParent with
    // a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fast_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id it tried. The error
    // below therefore names the first absent view in this lookup order.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new ActivityFastPaymentBinding((RelativeLayout) rootView, btnBack, imgBack, titleName,
          topImg, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
