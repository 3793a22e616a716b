/*
 * Binds the views of the activity_watch_system_permission layout, whose root is a LinearLayout, to
 * typed fields. Both inflate methods lead into bind, which looks up each required id beneath the
 * root in a fixed order. It throws on the first id not found; otherwise it passes the views to the
 * constructor. The toolbar is the one entry held as a nested binding rather than as a view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityWatchSystemPermissionBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; getRoot returns it, and it is not itself one
   * of the ids looked up.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAccessLocation;

  @NonNull
  public final LinearLayout layoutAndroid11and10;

  @NonNull
  public final ConstraintLayout layoutBackLocation;

  @NonNull
  public final ConstraintLayout layoutBle;

  @NonNull
  public final LinearLayout layoutBluetooth;

  @NonNull
  public final ConstraintLayout layoutForeLocation;

  @NonNull
  public final ConstraintLayout layoutGps;

  @NonNull
  public final ConstraintLayout layoutNearbyDevice;

  /**
   * A ToolbarBinding rather than a View: bind finds the view with id toolbar and wraps it, so that
   * view's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAccessLocation;

  @NonNull
  public final TextView tvBackLocation;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvForeLocation;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvNearByDevice;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Assigns the arguments without checks; every field is non-null only because bind calls this
   * after all lookups have succeeded.
   */
  public ActivityWatchSystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutAccessLocation,
      @NonNull LinearLayout layoutAndroid11and10, @NonNull ConstraintLayout layoutBackLocation,
      @NonNull ConstraintLayout layoutBle, @NonNull LinearLayout layoutBluetooth,
      @NonNull ConstraintLayout layoutForeLocation, @NonNull ConstraintLayout layoutGps,
      @NonNull ConstraintLayout layoutNearbyDevice, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvAccessLocation, @NonNull TextView tvBackLocation, @NonNull TextView tvBle,
      @NonNull TextView tvForeLocation, @NonNull TextView tvGps, @NonNull TextView tvNearByDevice,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.layoutAccessLocation = layoutAccessLocation;
    this.layoutAndroid11and10 = layoutAndroid11and10;
    this.layoutBackLocation = layoutBackLocation;
    this.layoutBle = layoutBle;
    this.layoutBluetooth = layoutBluetooth;
    this.layoutForeLocation = layoutForeLocation;
    this.layoutGps = layoutGps;
    this.layoutNearbyDevice = layoutNearbyDevice;
    this.toolbar = toolbar;
    this.tvAccessLocation = tvAccessLocation;
    this.tvBackLocation = tvBackLocation;
    this.tvBle = tvBle;
    this.tvForeLocation = tvForeLocation;
    this.tvGps = tvGps;
    this.tvNearByDevice = tvNearByDevice;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the layout's own LinearLayout; with true, the inflater
    // would return parent, and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.activity_watch_system_permission, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchSystemPermissionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still identifies the absent view for the
    // message.
    int id;
    // Any break skips the constructor call and falls through to the throw after the block.
    missingId: {
      id = R.id.layout_access_location;
      ConstraintLayout layoutAccessLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessLocation == null) {
        break missingId;
      }

      id = R.id.layout_android11and10;
      LinearLayout layoutAndroid11and10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAndroid11and10 == null) {
        break missingId;
      }

      id = R.id.layout_back_location;
      ConstraintLayout layoutBackLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackLocation == null) {
        break missingId;
      }

      id = R.id.layout_ble;
      ConstraintLayout layoutBle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBle == null) {
        break missingId;
      }

      id = R.id.layout_bluetooth;
      LinearLayout layoutBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetooth == null) {
        break missingId;
      }

      id = R.id.layout_fore_location;
      ConstraintLayout layoutForeLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutForeLocation == null) {
        break missingId;
      }

      id = R.id.layout_gps;
      ConstraintLayout layoutGps = ViewBindings.findChildViewById(rootView, id);
      if (layoutGps == null) {
        break missingId;
      }

      id = R.id.layout_nearby_device;
      ConstraintLayout layoutNearbyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNearbyDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and then wrapped, since the field stores a binding built from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Failures inside ToolbarBinding.bind are not caught here; they propagate directly, without
      // going through the missingId message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvAccessLocation;
      TextView tvAccessLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessLocation == null) {
        break missingId;
      }

      id = R.id.tvBackLocation;
      TextView tvBackLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLocation == null) {
        break missingId;
      }

      id = R.id.tvBle;
      TextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tvForeLocation;
      TextView tvForeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvForeLocation == null) {
        break missingId;
      }

      id = R.id.tvGps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tvNearByDevice;
      TextView tvNearByDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNearByDevice == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Argument order must match the constructor; many arguments share a type, so a swap would
      // compile and bind the wrong views.
      return new ActivityWatchSystemPermissionBinding((LinearLayout) rootView,
          layoutAccessLocation, layoutAndroid11and10, layoutBackLocation, layoutBle,
          layoutBluetooth, layoutForeLocation, layoutGps, layoutNearbyDevice, binding_toolbar,
          tvAccessLocation, tvBackLocation, tvBle, tvForeLocation, tvGps, tvNearByDevice, tvTip1,
          tvTip2);
    }
    // For example, a missing tv_tip2 produces "Missing required view with ID:
    // com.norvefen.cgm:id/tv_tip2".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in checking order is reported, so with tvGps and tv_tip1 both
    // missing, the message names tvGps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
