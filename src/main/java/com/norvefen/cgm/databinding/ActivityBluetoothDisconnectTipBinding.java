/*
 * Binds the views of the activity_bluetooth_disconnect_tip layout, two of them SwitchButton
 * widgets from the kyleduo library, to final fields. inflate builds the view tree from the
 * resource and hands its root to bind. bind finds each required view by id under that root and
 * wraps the included toolbar in its own binding before calling the constructor. A view missing
 * from the layout ends bind with an exception naming its resource id, so a caller gets either
 * every field set or no object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;

public final class ActivityBluetoothDisconnectTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelInterval;

  @NonNull
  public final TextView labelRange;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textviewInterval;

  @NonNull
  public final TextView textviewRange;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * switchSound comes after toolbar here, in the constructor's parameters and in bind's checks
   * alike, rather than in name order with the other fields.
   */
  @NonNull
  public final SwitchButton switchSound;

  /**
   * The constructor only stores what bind found; it performs no lookups or checks of its own.
   */
  public ActivityBluetoothDisconnectTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelInterval, @NonNull TextView labelRange,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull SwitchButton switchButton, @NonNull TextView textviewInterval,
      @NonNull TextView textviewRange, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar,
      @NonNull SwitchButton switchSound) {
    this.rootView = rootView;
    this.labelInterval = labelInterval;
    this.labelRange = labelRange;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.switchButton = switchButton;
    this.textviewInterval = textviewInterval;
    this.textviewRange = textviewRange;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
    this.switchSound = switchSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothDisconnectTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothDisconnectTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root instead of
    // the parent. The parent, if one is given, still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_bluetooth_disconnect_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent adds the root by hand, so it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothDisconnectTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in the order written and stop at the first failure. For example, if both
    // label_range and switch_sound are absent, id is left at label_range and only that one is
    // reported.
    missingId: {
      id = R.id.label_interval;
      TextView labelInterval = ViewBindings.findChildViewById(rootView, id);
      if (labelInterval == null) {
        break missingId;
      }

      id = R.id.label_range;
      TextView labelRange = ViewBindings.findChildViewById(rootView, id);
      if (labelRange == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textview_interval;
      TextView textviewInterval = ViewBindings.findChildViewById(rootView, id);
      if (textviewInterval == null) {
        break missingId;
      }

      id = R.id.textview_range;
      TextView textviewRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewRange == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is turned into its own binding at once, so an exception from that nested
      // bind comes before switch_sound is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.switch_sound;
      SwitchButton switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout as the layout's top view and is reached only once all
      // ten lookups have succeeded.
      return new ActivityBluetoothDisconnectTipBinding((ConstraintLayout) rootView, labelInterval,
          labelRange, layoutBottom, layoutTop, switchButton, textviewInterval, textviewRange,
          textviewTip, binding_toolbar, switchSound);
    }
    // id holds the last id assigned before the break, which is the view that was not found, and
    // getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
