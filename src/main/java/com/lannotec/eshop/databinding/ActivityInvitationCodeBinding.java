/*
 * Gives the invitation code screen typed access to its QR image, close image and mobile text,
 * under a RelativeLayout root. inflate always ends in bind, which checks QrCode, close and mobile
 * in that order and either returns a holder with all three non-null or throws naming the first
 * missing id.
 */
package com.lannotec.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannotec.eshop.R;

/**
 * Holds the views of R.layout.activity_invitation_code, the invitation QR code screen, with a
 * RelativeLayout root.
 */
public final class ActivityInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView QrCode;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView mobile;

  private ActivityInvitationCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView QrCode,
      @NonNull ImageView close, @NonNull TextView mobile) {
    this.rootView = rootView;
    this.QrCode = QrCode;
    this.close = close;
    this.mobile = mobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.QrCode;
      ImageView QrCode = ViewBindings.findChildViewById(rootView, id);
      if (QrCode == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's top element to
      // be a RelativeLayout, otherwise it throws ClassCastException.
      return new ActivityInvitationCodeBinding((RelativeLayout) rootView, QrCode, close, mobile);
    }
    // For example, a layout without the close view breaks at the second lookup with id equal to
    // R.id.close, and this resolves it to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
