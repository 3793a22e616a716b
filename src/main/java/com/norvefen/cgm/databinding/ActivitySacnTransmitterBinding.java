package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

/**
 * Holds the views of activity_sacn_transmitter. toolbar is a binding of an included layout, and
 * the other eight views are found directly by ID. All are non-null after bind.
 */
public final class ActivitySacnTransmitterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceNotFound;

  @NonNull
  public final TextView labelDevice;

  @NonNull
  public final TextView labelTip;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewDeviceNotFound;

  @NonNull
  public final TextView textviewDeviceNotFoundTip;

  @NonNull
  public final TextView textviewReconnect;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySacnTransmitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceNotFound, @NonNull TextView labelDevice,
      @NonNull TextView labelTip, @NonNull ProgressBar progressScanning,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewDeviceNotFound,
      @NonNull TextView textviewDeviceNotFoundTip, @NonNull TextView textviewReconnect,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clDeviceNotFound = clDeviceNotFound;
    this.labelDevice = labelDevice;
    this.labelTip = labelTip;
    this.progressScanning = progressScanning;
    this.recyclerview = recyclerview;
    this.textviewDeviceNotFound = textviewDeviceNotFound;
    this.textviewDeviceNotFoundTip = textviewDeviceNotFoundTip;
    this.textviewReconnect = textviewReconnect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySacnTransmitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySacnTransmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root, so bind gets the right view
    // whether or not it is then added to parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sacn_transmitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySacnTransmitterBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_device_not_found;
      // Each lookup is typed by its assignment. A view of a different class under the ID throws
      // ClassCastException rather than reaching the null check.
      ConstraintLayout clDeviceNotFound = rootView.findViewById(id);
      if (clDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.label_device;
      TextView labelDevice = rootView.findViewById(id);
      if (labelDevice == null) {
        break missingId;
      }

      id = R.id.label_tip;
      TextView labelTip = rootView.findViewById(id);
      if (labelTip == null) {
        break missingId;
      }

      id = R.id.progress_scanning;
      ProgressBar progressScanning = rootView.findViewById(id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_device_not_found;
      TextView textviewDeviceNotFound = rootView.findViewById(id);
      if (textviewDeviceNotFound == null) {
        break missingId;
      }

      id = R.id.textview_device_not_found_tip;
      TextView textviewDeviceNotFoundTip = rootView.findViewById(id);
      if (textviewDeviceNotFoundTip == null) {
        break missingId;
      }

      id = R.id.textview_reconnect;
      TextView textviewReconnect = rootView.findViewById(id);
      if (textviewReconnect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar layout throws from ToolbarBinding.bind, naming that
      // inner ID.
      ToolbarBinding toolbar1 = ToolbarBinding.bind(toolbar);

      // Reached only after every lookup succeeded. The root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new ActivitySacnTransmitterBinding((ConstraintLayout) rootView, clDeviceNotFound,
          labelDevice, labelTip, progressScanning, recyclerview, textviewDeviceNotFound,
          textviewDeviceNotFoundTip, textviewReconnect, toolbar1);
    }
    // id is left at the first ID that returned null, so the message names exactly one missing
    // view, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
