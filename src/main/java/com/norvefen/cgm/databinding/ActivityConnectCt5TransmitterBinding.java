/*
 * Binds the activity_connect_ct5_transmitter layout to typed fields: an image, four text views and
 * a nested toolbar binding under a ConstraintLayout root. The fields match the Ct3 transmitter
 * binding except that there is no progress bar. The inflate overloads produce the root and hand it
 * to bind. bind checks each required ID in order and either builds the binding or throws for the
 * first missing one. The fields are final and non-null once construction finishes.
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

public final class ActivityConnectCt5TransmitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewQrExample;

  @NonNull
  public final TextView textviewScan;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewVideo;

  /**
   * The included toolbar is wrapped in its own binding, so the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityConnectCt5TransmitterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageview, @NonNull TextView textviewQrExample,
      @NonNull TextView textviewScan, @NonNull TextView textviewTip1,
      @NonNull TextView textviewVideo, @NonNull ToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.imageview = imageview;
    this.textviewQrExample = textviewQrExample;
    this.textviewScan = textviewScan;
    this.textviewTip1 = textviewTip1;
    this.textviewVideo = textviewVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityConnectCt5TransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so no layout params come from a container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectCt5TransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the new root; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_connect_ct5_transmitter, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectCt5TransmitterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_qr_example;
      TextView textviewQrExample = ViewBindings.findChildViewById(rootView, id);
      if (textviewQrExample == null) {
        break missingId;
      }

      id = R.id.textview_scan;
      TextView textviewScan = ViewBindings.findChildViewById(rootView, id);
      if (textviewScan == null) {
        break missingId;
      }

      id = R.id.textview_tip1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_video;
      TextView textviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions thrown by ToolbarBinding.bind are not caught and leave this method as they are.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException if the layout root is anything other than a
      // ConstraintLayout.
      return new ActivityConnectCt5TransmitterBinding((ConstraintLayout) rootView, imageview,
          textviewQrExample, textviewScan, textviewTip1, textviewVideo, binding_toolbar);
    }
    // The integer ID is resolved to its package:type/entry name so the message names the missing
    // view, for example ending in id/textview_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
