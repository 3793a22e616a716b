/*
 * Holds typed references to every id-bearing view in the scale device manager layout, so screen
 * code can use them without repeated lookups. Both inflate overloads end in bind, which finds each
 * id under the root in a fixed order and passes the found views to the constructor. The object is
 * built only when every lookup succeeds. The first id that cannot be found stops the search, and
 * its resource name goes into a NullPointerException. All references are final and set once, so a
 * binding stays tied to the one view tree it was built from.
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

/**
 * Each public field matches one id in the layout. Renaming or removing that id means changing the
 * field, the constructor parameter and the lookup in bind together.
 */
public final class ActivityScaleDeviceManagerBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's top element must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View methods are available on the three dividers without
   * a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imageviewEmpty;

  @NonNull
  public final ImageView imageviewScale;

  @NonNull
  public final ConstraintLayout layoutBound;

  @NonNull
  public final ConstraintLayout layoutConnectStatus;

  @NonNull
  public final ConstraintLayout layoutDeviceInfo;

  @NonNull
  public final ConstraintLayout layoutUnbound;

  @NonNull
  public final TextView textviewBindScale;

  @NonNull
  public final TextView textviewBindTime;

  @NonNull
  public final TextView textviewBindTimeLabel;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewDeviceName;

  @NonNull
  public final TextView textviewEmptyTip;

  @NonNull
  public final TextView textviewFirmware;

  @NonNull
  public final TextView textviewFirmwareLabel;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewSnLabel;

  @NonNull
  public final TextView textviewUnbind;

  @NonNull
  public final ImageView viewStatusDot;

  public ActivityScaleDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull ImageView imageviewEmpty, @NonNull ImageView imageviewScale,
      @NonNull ConstraintLayout layoutBound, @NonNull ConstraintLayout layoutConnectStatus,
      @NonNull ConstraintLayout layoutDeviceInfo, @NonNull ConstraintLayout layoutUnbound,
      @NonNull TextView textviewBindScale, @NonNull TextView textviewBindTime,
      @NonNull TextView textviewBindTimeLabel, @NonNull TextView textviewConnectStatus,
      @NonNull TextView textviewDeviceName, @NonNull TextView textviewEmptyTip,
      @NonNull TextView textviewFirmware, @NonNull TextView textviewFirmwareLabel,
      @NonNull TextView textviewSn, @NonNull TextView textviewSnLabel,
      @NonNull TextView textviewUnbind, @NonNull ImageView viewStatusDot) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imageviewEmpty = imageviewEmpty;
    this.imageviewScale = imageviewScale;
    this.layoutBound = layoutBound;
    this.layoutConnectStatus = layoutConnectStatus;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutUnbound = layoutUnbound;
    this.textviewBindScale = textviewBindScale;
    this.textviewBindTime = textviewBindTime;
    this.textviewBindTimeLabel = textviewBindTimeLabel;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewDeviceName = textviewDeviceName;
    this.textviewEmptyTip = textviewEmptyTip;
    this.textviewFirmware = textviewFirmware;
    this.textviewFirmwareLabel = textviewFirmwareLabel;
    this.textviewSn = textviewSn;
    this.textviewSnLabel = textviewSnLabel;
    this.textviewUnbind = textviewUnbind;
    this.viewStatusDot = viewStatusDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout parameters. This keeps root as the layout's own top view rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_scale_device_manager, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a lookup fails the view has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScaleDeviceManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves this labelled block with id still holding the id that failed. The code
    // after the block therefore runs only on failure.
    missingId: {
      // Lookups run in field order, and only the first missing view is reported. For example, if
      // divider_3 and textview_sn are both absent, the message names divider_3.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageview_empty;
      ImageView imageviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmpty == null) {
        break missingId;
      }

      id = R.id.imageview_scale;
      ImageView imageviewScale = ViewBindings.findChildViewById(rootView, id);
      if (imageviewScale == null) {
        break missingId;
      }

      id = R.id.layout_bound;
      // The generic result is cast to ConstraintLayout when it is assigned. If a different view
      // type carries this id, bind fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout layoutBound = ViewBindings.findChildViewById(rootView, id);
      if (layoutBound == null) {
        break missingId;
      }

      id = R.id.layout_connect_status;
      ConstraintLayout layoutConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectStatus == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      ConstraintLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_unbound;
      ConstraintLayout layoutUnbound = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnbound == null) {
        break missingId;
      }

      id = R.id.textview_bind_scale;
      TextView textviewBindScale = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindScale == null) {
        break missingId;
      }

      id = R.id.textview_bind_time;
      TextView textviewBindTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindTime == null) {
        break missingId;
      }

      id = R.id.textview_bind_time_label;
      TextView textviewBindTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindTimeLabel == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_device_name;
      TextView textviewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceName == null) {
        break missingId;
      }

      id = R.id.textview_empty_tip;
      TextView textviewEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmptyTip == null) {
        break missingId;
      }

      id = R.id.textview_firmware;
      TextView textviewFirmware = ViewBindings.findChildViewById(rootView, id);
      if (textviewFirmware == null) {
        break missingId;
      }

      id = R.id.textview_firmware_label;
      TextView textviewFirmwareLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewFirmwareLabel == null) {
        break missingId;
      }

      id = R.id.textview_sn;
      TextView textviewSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSn == null) {
        break missingId;
      }

      id = R.id.textview_sn_label;
      TextView textviewSnLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewSnLabel == null) {
        break missingId;
      }

      id = R.id.textview_unbind;
      TextView textviewUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnbind == null) {
        break missingId;
      }

      id = R.id.view_status_dot;
      ImageView viewStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusDot == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The root itself is cast here, not
      // looked up.
      return new ActivityScaleDeviceManagerBinding((ConstraintLayout) rootView, divider2, divider3,
          divider4, imageviewEmpty, imageviewScale, layoutBound, layoutConnectStatus,
          layoutDeviceInfo, layoutUnbound, textviewBindScale, textviewBindTime,
          textviewBindTimeLabel, textviewConnectStatus, textviewDeviceName, textviewEmptyTip,
          textviewFirmware, textviewFirmwareLabel, textviewSn, textviewSnLabel, textviewUnbind,
          viewStatusDot);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries a name such as divider_2 instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
