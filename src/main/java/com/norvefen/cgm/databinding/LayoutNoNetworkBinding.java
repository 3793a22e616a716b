/*
 * Binds the three children of the no-network layout to final fields in the same way as the monitor
 * result binding. Both inflate overloads inflate R.layout.layout_no_network and pass the root to
 * bind. bind requires all three children and reports the first missing one by resource name.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView even though its ID is img_no_network. bind casts that ID to TextView, so the
   * layout must declare a TextView there, or the cast throws.
   */
  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textCheck;

  public LayoutNoNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgNoNetwork,
      @NonNull ImageView ivClose, @NonNull TextView textCheck) {
    this.rootView = rootView;
    this.imgNoNetwork = imgNoNetwork;
    this.ivClose = ivClose;
    this.textCheck = textCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached solely through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.img_no_network;
      TextView imgNoNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      // This ID is camel case, and the field takes the ID name exactly as it is.
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      return new LayoutNoNetworkBinding((ConstraintLayout) rootView, imgNoNetwork, ivClose,
          textCheck);
    }
    // Names the first absent view in lookup order: img_no_network, then ivClose, then text_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
