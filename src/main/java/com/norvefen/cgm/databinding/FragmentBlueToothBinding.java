/*
 * Gives typed access to the fragment_blue_tooth layout: a root ConstraintLayout plus 31 id-tagged
 * descendants, seven ConstraintLayouts, six ImageViews and eighteen TextViews. The ids form six
 * suffix groups, bluetooth_switch, device_nearby, location, location_background,
 * location_foreground and location_switch, each with a container, an image and three texts, plus
 * one unsuffixed container: 6 × 5 + 1 = 31. inflate builds the tree and hands its root to bind,
 * which resolves each descendant once in a fixed order and either returns a fully populated
 * instance or throws.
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

public final class FragmentBlueToothBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to this type instead of looking it
   * up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants by the id constraintlayout; unlike the six containers
   * below, it belongs to no suffix group.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * The six suffixed containers; each pairs with the ImageView and three TextViews sharing its
   * suffix, for example constraintlayout_location_switch with imageview_location_switch.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBluetoothSwitch;

  @NonNull
  public final ConstraintLayout constraintlayoutDeviceNearby;

  /**
   * Each location container is looked up on its own from the root, so this binding records no
   * nesting between them.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutLocation;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationBackground;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationForeground;

  @NonNull
  public final ConstraintLayout constraintlayoutLocationSwitch;

  /**
   * One ImageView per suffix group, in the same group order as the containers above.
   */
  @NonNull
  public final ImageView imageviewBluetoothSwitch;

  @NonNull
  public final ImageView imageviewDeviceNearby;

  @NonNull
  public final ImageView imageviewLocation;

  @NonNull
  public final ImageView imageviewLocationBackground;

  @NonNull
  public final ImageView imageviewLocationForeground;

  @NonNull
  public final ImageView imageviewLocationSwitch;

  /**
   * Eighteen TextViews, three per group: a plain one, one ending in _setting and one ending in
   * _tip.
   */
  @NonNull
  public final TextView textviewBluetoothSwitch;

  @NonNull
  public final TextView textviewBluetoothSwitchSetting;

  @NonNull
  public final TextView textviewBluetoothSwitchTip;

  @NonNull
  public final TextView textviewDeviceNearby;

  @NonNull
  public final TextView textviewDeviceNearbySetting;

  @NonNull
  public final TextView textviewDeviceNearbyTip;

  /**
   * The location group's plain text; its _setting and _tip partners sit near the end because
   * fields are sorted by id, and textview_location_background sorts before
   * textview_location_setting.
   */
  @NonNull
  public final TextView textviewLocation;

  @NonNull
  public final TextView textviewLocationBackground;

  @NonNull
  public final TextView textviewLocationBackgroundSetting;

  @NonNull
  public final TextView textviewLocationBackgroundTip;

  @NonNull
  public final TextView textviewLocationForeground;

  @NonNull
  public final TextView textviewLocationForegroundSetting;

  @NonNull
  public final TextView textviewLocationForegroundTip;

  @NonNull
  public final TextView textviewLocationSetting;

  @NonNull
  public final TextView textviewLocationSwitch;

  @NonNull
  public final TextView textviewLocationSwitchSetting;

  @NonNull
  public final TextView textviewLocationSwitchTip;

  @NonNull
  public final TextView textviewLocationTip;

  /**
   * Argument order mirrors field order: root, then containers, images and texts, 32 parameters in
   * all. Since many share a type, swapping two neighbours still compiles but binds the wrong
   * views, so the call in bind must keep the same order.
   */
  public FragmentBlueToothBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutBluetoothSwitch,
      @NonNull ConstraintLayout constraintlayoutDeviceNearby,
      @NonNull ConstraintLayout constraintlayoutLocation,
      @NonNull ConstraintLayout constraintlayoutLocationBackground,
      @NonNull ConstraintLayout constraintlayoutLocationForeground,
      @NonNull ConstraintLayout constraintlayoutLocationSwitch,
      @NonNull ImageView imageviewBluetoothSwitch, @NonNull ImageView imageviewDeviceNearby,
      @NonNull ImageView imageviewLocation, @NonNull ImageView imageviewLocationBackground,
      @NonNull ImageView imageviewLocationForeground, @NonNull ImageView imageviewLocationSwitch,
      @NonNull TextView textviewBluetoothSwitch,
      @NonNull TextView textviewBluetoothSwitchSetting,
      @NonNull TextView textviewBluetoothSwitchTip, @NonNull TextView textviewDeviceNearby,
      @NonNull TextView textviewDeviceNearbySetting, @NonNull TextView textviewDeviceNearbyTip,
      @NonNull TextView textviewLocation, @NonNull TextView textviewLocationBackground,
      @NonNull TextView textviewLocationBackgroundSetting,
      @NonNull TextView textviewLocationBackgroundTip,
      @NonNull TextView textviewLocationForeground,
      @NonNull TextView textviewLocationForegroundSetting,
      @NonNull TextView textviewLocationForegroundTip, @NonNull TextView textviewLocationSetting,
      @NonNull TextView textviewLocationSwitch, @NonNull TextView textviewLocationSwitchSetting,
      @NonNull TextView textviewLocationSwitchTip, @NonNull TextView textviewLocationTip) {
    // Plain assignments in declaration order; no view is copied or checked here.
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutBluetoothSwitch = constraintlayoutBluetoothSwitch;
    this.constraintlayoutDeviceNearby = constraintlayoutDeviceNearby;
    this.constraintlayoutLocation = constraintlayoutLocation;
    this.constraintlayoutLocationBackground = constraintlayoutLocationBackground;
    this.constraintlayoutLocationForeground = constraintlayoutLocationForeground;
    this.constraintlayoutLocationSwitch = constraintlayoutLocationSwitch;
    this.imageviewBluetoothSwitch = imageviewBluetoothSwitch;
    this.imageviewDeviceNearby = imageviewDeviceNearby;
    this.imageviewLocation = imageviewLocation;
    this.imageviewLocationBackground = imageviewLocationBackground;
    this.imageviewLocationForeground = imageviewLocationForeground;
    this.imageviewLocationSwitch = imageviewLocationSwitch;
    this.textviewBluetoothSwitch = textviewBluetoothSwitch;
    this.textviewBluetoothSwitchSetting = textviewBluetoothSwitchSetting;
    this.textviewBluetoothSwitchTip = textviewBluetoothSwitchTip;
    this.textviewDeviceNearby = textviewDeviceNearby;
    this.textviewDeviceNearbySetting = textviewDeviceNearbySetting;
    this.textviewDeviceNearbyTip = textviewDeviceNearbyTip;
    this.textviewLocation = textviewLocation;
    this.textviewLocationBackground = textviewLocationBackground;
    this.textviewLocationBackgroundSetting = textviewLocationBackgroundSetting;
    this.textviewLocationBackgroundTip = textviewLocationBackgroundTip;
    this.textviewLocationForeground = textviewLocationForeground;
    this.textviewLocationForegroundSetting = textviewLocationForegroundSetting;
    this.textviewLocationForegroundTip = textviewLocationForegroundTip;
    this.textviewLocationSetting = textviewLocationSetting;
    this.textviewLocationSwitch = textviewLocationSwitch;
    this.textviewLocationSwitchSetting = textviewLocationSwitchSetting;
    this.textviewLocationSwitchTip = textviewLocationSwitchTip;
    this.textviewLocationTip = textviewLocationTip;
  }

  /**
   * Returns the outer root rather than any inner container, so code that attaches this layout gets
   * the whole tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until something attaches
   * it.
   */
  @NonNull
  public static FragmentBlueToothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlueToothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root instead of parent yet still uses parent to
    // build layout params; attaching by hand afterwards keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.fragment_blue_tooth, parent, false);
    // When attachToParent is true the caller must supply a parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 31 lookups in field order and stops at the first id with no matching descendant. On a
   * tree whose only gap is textview_location_tip, the first 30 succeed and the error names that
   * last id; on a tree lacking all of them, the message names constraintlayout, the first one
   * tried.
   */
  @NonNull
  public static FragmentBlueToothBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    missingId: {
      // Containers are looked up first, the unsuffixed one leading.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bluetooth_switch;
      ConstraintLayout constraintlayoutBluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.constraintlayout_device_nearby;
      ConstraintLayout constraintlayoutDeviceNearby = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDeviceNearby == null) {
        break missingId;
      }

      id = R.id.constraintlayout_location;
      ConstraintLayout constraintlayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocation == null) {
        break missingId;
      }

      id = R.id.constraintlayout_location_background;
      ConstraintLayout constraintlayoutLocationBackground = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationBackground == null) {
        break missingId;
      }

      id = R.id.constraintlayout_location_foreground;
      ConstraintLayout constraintlayoutLocationForeground = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationForeground == null) {
        break missingId;
      }

      id = R.id.constraintlayout_location_switch;
      ConstraintLayout constraintlayoutLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLocationSwitch == null) {
        break missingId;
      }

      // Images next, one per suffix group.
      id = R.id.imageview_bluetooth_switch;
      ImageView imageviewBluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.imageview_device_nearby;
      ImageView imageviewDeviceNearby = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDeviceNearby == null) {
        break missingId;
      }

      id = R.id.imageview_location;
      ImageView imageviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLocation == null) {
        break missingId;
      }

      id = R.id.imageview_location_background;
      ImageView imageviewLocationBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLocationBackground == null) {
        break missingId;
      }

      id = R.id.imageview_location_foreground;
      ImageView imageviewLocationForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLocationForeground == null) {
        break missingId;
      }

      id = R.id.imageview_location_switch;
      ImageView imageviewLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLocationSwitch == null) {
        break missingId;
      }

      // Texts last; a lookup here runs only after all thirteen containers and images were found.
      id = R.id.textview_bluetooth_switch;
      TextView textviewBluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textviewBluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.textview_bluetooth_switch_setting;
      TextView textviewBluetoothSwitchSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewBluetoothSwitchSetting == null) {
        break missingId;
      }

      id = R.id.textview_bluetooth_switch_tip;
      TextView textviewBluetoothSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBluetoothSwitchTip == null) {
        break missingId;
      }

      id = R.id.textview_device_nearby;
      TextView textviewDeviceNearby = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceNearby == null) {
        break missingId;
      }

      id = R.id.textview_device_nearby_setting;
      TextView textviewDeviceNearbySetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceNearbySetting == null) {
        break missingId;
      }

      id = R.id.textview_device_nearby_tip;
      TextView textviewDeviceNearbyTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceNearbyTip == null) {
        break missingId;
      }

      // Twelve location-related texts follow, after the six bluetooth_switch and device_nearby
      // texts checked above.
      id = R.id.textview_location;
      TextView textviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocation == null) {
        break missingId;
      }

      id = R.id.textview_location_background;
      TextView textviewLocationBackground = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationBackground == null) {
        break missingId;
      }

      id = R.id.textview_location_background_setting;
      TextView textviewLocationBackgroundSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationBackgroundSetting == null) {
        break missingId;
      }

      id = R.id.textview_location_background_tip;
      TextView textviewLocationBackgroundTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationBackgroundTip == null) {
        break missingId;
      }

      id = R.id.textview_location_foreground;
      TextView textviewLocationForeground = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationForeground == null) {
        break missingId;
      }

      id = R.id.textview_location_foreground_setting;
      TextView textviewLocationForegroundSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationForegroundSetting == null) {
        break missingId;
      }

      id = R.id.textview_location_foreground_tip;
      TextView textviewLocationForegroundTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationForegroundTip == null) {
        break missingId;
      }

      id = R.id.textview_location_setting;
      TextView textviewLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationSetting == null) {
        break missingId;
      }

      id = R.id.textview_location_switch;
      TextView textviewLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationSwitch == null) {
        break missingId;
      }

      id = R.id.textview_location_switch_setting;
      TextView textviewLocationSwitchSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationSwitchSetting == null) {
        break missingId;
      }

      id = R.id.textview_location_switch_tip;
      TextView textviewLocationSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationSwitchTip == null) {
        break missingId;
      }

      // Final lookup; passing it is the only way to reach the constructor call below.
      id = R.id.textview_location_tip;
      TextView textviewLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewLocationTip == null) {
        break missingId;
      }

      // Every local is non-null here; the cast of rootView is the one step not guarded by a lookup
      // and throws ClassCastException if the bound view is another type.
      return new FragmentBlueToothBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutBluetoothSwitch, constraintlayoutDeviceNearby, constraintlayoutLocation,
          constraintlayoutLocationBackground, constraintlayoutLocationForeground,
          constraintlayoutLocationSwitch, imageviewBluetoothSwitch, imageviewDeviceNearby,
          imageviewLocation, imageviewLocationBackground, imageviewLocationForeground,
          imageviewLocationSwitch, textviewBluetoothSwitch, textviewBluetoothSwitchSetting,
          textviewBluetoothSwitchTip, textviewDeviceNearby, textviewDeviceNearbySetting,
          textviewDeviceNearbyTip, textviewLocation, textviewLocationBackground,
          textviewLocationBackgroundSetting, textviewLocationBackgroundTip, textviewLocationForeground,
          textviewLocationForegroundSetting, textviewLocationForegroundTip, textviewLocationSetting,
          textviewLocationSwitch, textviewLocationSwitchSetting, textviewLocationSwitchTip,
          textviewLocationTip);
    }
    // id still holds the value assigned just before the break, so getResourceName names exactly
    // the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
