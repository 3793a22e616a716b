/*
 * Holds typed references to the views of the activity_sacn_transmitter_ct3 layout: a root
 * ConstraintLayout, ten child views, and an included toolbar wrapped in a ToolbarBinding. Control
 * runs from inflate to bind to the constructor. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up every
 * required child by id and either builds the binding or throws, naming the first view it could not
 * find. All fields are final and set once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivitySacnTransmitterCt3Binding implements ViewBinding {
  /**
   * The absolute root of the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child view tag = cl_device_not_found.
   */
  @NonNull
  public final ConstraintLayout clDeviceNotFound;

  /**
   * Child view tag = ivWarn.
   */
  @NonNull
  public final ImageView ivWarn;

  /**
   * Child view tag = label_device.
   */
  @NonNull
  public final TextView labelDevice;

  /**
   * Child view tag = label_tip.
   */
  @NonNull
  public final TextView labelTip;

  /**
   * Child view tag = progress_scanning.
   */
  @NonNull
  public final ProgressBar progressScanning;

  /**
   * Child view tag = progressbar.
   */
  @NonNull
  public final ProgressBar progressbar;

  /**
   * Child view tag = recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Child view tag = textview_device_not_found.
   */
  @NonNull
  public final TextView textviewDeviceNotFound;

  /**
   * Child view tag = textview_device_not_found_tip.
   */
  @NonNull
  public final TextView textviewDeviceNotFoundTip;

  /**
   * Child view tag = textview_reconnect.
   */
  @NonNull
  public final TextView textviewReconnect;

  /**
   * Included layout with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the given views as-is, with no null checks. bind checks that each view was found before
   * calling this, so code that calls the constructor directly must supply all twelve references
   * itself.
   */
  public ActivitySacnTransmitterCt3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceNotFound, @NonNull ImageView ivWarn,
      @NonNull TextView labelDevice, @NonNull TextView labelTip,
      @NonNull ProgressBar progressScanning, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewDeviceNotFound,
      @NonNull TextView textviewDeviceNotFoundTip, @NonNull TextView textviewReconnect,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clDeviceNotFound = clDeviceNotFound;
    this.ivWarn = ivWarn;
    this.labelDevice = labelDevice;
    this.labelTip = labelTip;
    this.progressScanning = progressScanning;
    this.progressbar = progressbar;
    this.recyclerview = recyclerview;
    this.textviewDeviceNotFound = textviewDeviceNotFound;
    this.textviewDeviceNotFoundTip = textviewDeviceNotFoundTip;
    this.textviewReconnect = textviewReconnect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, the same object that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySacnTransmitterCt3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySacnTransmitterCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create matching layout params for the root, but
    // attachToRoot is always false. Attaching is done by hand below, so the returned root stays
    // the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.activity_sacn_transmitter_ct3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment. If a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySacnTransmitterCt3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id before searching, so on a break id names exactly the view that was
    // absent. Example: if cl_device_not_found and ivWarn are found but label_device is not, the
    // block exits with id set to R.id.label_device, and none of the later views are searched.
    missingId: {
      id = R.id.cl_device_not_found;
      ConstraintLayout clDeviceNotFound = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.label_device;
      TextView labelDevice = ViewBindings.findChildViewById(rootView, id);
      if (labelDevice == null) {
        break missingId;
      }

      id = R.id.label_tip;
      TextView labelTip = ViewBindings.findChildViewById(rootView, id);
      if (labelTip == null) {
        break missingId;
      }

      id = R.id.progress_scanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_device_not_found;
      TextView textviewDeviceNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.textview_device_not_found_tip;
      TextView textviewDeviceNotFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceNotFoundTip == null) {
        break missingId;
      }

      id = R.id.textview_reconnect;
      TextView textviewReconnect = ViewBindings.findChildViewById(rootView, id);
      if (textviewReconnect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched as a plain View and handed to ToolbarBinding.bind, which
      // receives the included layout's root.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySacnTransmitterCt3Binding((ConstraintLayout) rootView, clDeviceNotFound,
          ivWarn, labelDevice, labelTip, progressScanning, progressbar, recyclerview,
          textviewDeviceNotFound, textviewDeviceNotFoundTip, textviewReconnect, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
