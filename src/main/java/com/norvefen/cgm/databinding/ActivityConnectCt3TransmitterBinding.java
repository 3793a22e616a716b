/*
 * Holds typed references to the views of the activity_connect_ct3_transmitter layout: an image, a
 * progress bar, four text views and a nested toolbar binding. Callers get an instance in one of
 * two ways: they call one of the two inflate overloads, which both end in bind, or they pass an
 * already inflated root to bind. bind looks up each required child by ID in a fixed order. It
 * either returns a fully populated binding or throws an exception naming the first ID it could not
 * find. All fields are final and set once in the constructor, so a binding never changes after
 * creation.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityConnectCt3TransmitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewQrExample;

  @NonNull
  public final TextView textviewScan;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewVideo;

  /**
   * The included toolbar layout is exposed as its own binding, so its children are reached through
   * toolbar rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityConnectCt3TransmitterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageview, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewQrExample, @NonNull TextView textviewScan,
      @NonNull TextView textviewTip1, @NonNull TextView textviewVideo,
      @NonNull ToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.imageview = imageview;
    this.progressbar = progressbar;
    this.textviewQrExample = textviewQrExample;
    this.textviewScan = textviewScan;
    this.textviewTip1 = textviewTip1;
    this.textviewVideo = textviewVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that bind received as rootView, already cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityConnectCt3TransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectCt3TransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it uses parent only for layout params and returns the
    // inflated root itself; attaching is done below, so bind always receives the root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_connect_ct3_transmitter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectCt3TransmitterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed;
      // for example, if imageview is found but progressbar is not, id equals R.id.progressbar at
      // the throw.
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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
      // There is no catch here, so any exception from ToolbarBinding.bind propagates out of this
      // method unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here even after every child was found.
      return new ActivityConnectCt3TransmitterBinding((ConstraintLayout) rootView, imageview,
          progressbar, textviewQrExample, textviewScan, textviewTip1, textviewVideo,
          binding_toolbar);
    }
    // This line is reached only through a break; getResourceName turns the numeric ID back into a
    // package:type/entry name, so the message ends in something like id/progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
