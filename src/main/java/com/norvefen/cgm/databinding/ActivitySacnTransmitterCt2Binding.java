/*
 * Binds the activity_sacn_transmitter_ct2 layout to typed fields. inflate builds the view tree,
 * and bind resolves each required child by id before the constructor stores it. The fields hold a
 * ConstraintLayout section, a warning ImageView, several text views, two ProgressBars, a
 * RecyclerView and a nested ToolbarBinding. Every field is final and non-null once construction
 * succeeds, because bind throws on the first absent id instead of returning a partial object.
 * Field names follow the ids in camel case, which is why R.id.ivWarn maps to ivWarn unchanged.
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

public final class ActivitySacnTransmitterCt2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceNotFound;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView labelDevice;

  @NonNull
  public final TextView labelTip;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewDeviceNotFound;

  @NonNull
  public final TextView textviewDeviceNotFoundTip;

  @NonNull
  public final TextView textviewDeviceNotFoundTipTitle;

  @NonNull
  public final TextView textviewReconnect;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns the views as passed, with no lookup or null check; bind is the path that ensures they
   * came from this layout.
   */
  public ActivitySacnTransmitterCt2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceNotFound, @NonNull ImageView ivWarn,
      @NonNull TextView labelDevice, @NonNull TextView labelTip,
      @NonNull ProgressBar progressScanning, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewDeviceNotFound,
      @NonNull TextView textviewDeviceNotFoundTip,
      @NonNull TextView textviewDeviceNotFoundTipTitle, @NonNull TextView textviewReconnect,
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
    this.textviewDeviceNotFoundTipTitle = textviewDeviceNotFoundTipTitle;
    this.textviewReconnect = textviewReconnect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySacnTransmitterCt2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySacnTransmitterCt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, and bind casts that
    // root to ConstraintLayout. parent still supplies layout params, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_sacn_transmitter_ct2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySacnTransmitterCt2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_device_not_found;
      ConstraintLayout clDeviceNotFound = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceNotFound == null) {
        break missingId;
      }

      // This id is written in camel case in the resources while the others use underscores; the
      // lookup works the same way.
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
      // progressScanning and progressbar are separate ProgressBars with distinct ids, and both
      // must be present.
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
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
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

      id = R.id.textview_device_not_found_tip_title;
      TextView textviewDeviceNotFoundTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceNotFoundTipTitle == null) {
        break missingId;
      }

      id = R.id.textview_reconnect;
      TextView textviewReconnect = ViewBindings.findChildViewById(rootView, id);
      if (textviewReconnect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and wrapped by ToolbarBinding.bind into the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySacnTransmitterCt2Binding((ConstraintLayout) rootView, clDeviceNotFound,
          ivWarn, labelDevice, labelTip, progressScanning, progressbar, recyclerview,
          textviewDeviceNotFound, textviewDeviceNotFoundTip, textviewDeviceNotFoundTipTitle,
          textviewReconnect, binding_toolbar);
    }
    // Runs only after a break, when id holds the lookup that returned null; getResourceName
    // expands it so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
