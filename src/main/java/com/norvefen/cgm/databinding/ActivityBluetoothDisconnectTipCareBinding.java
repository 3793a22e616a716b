/*
 * Binds the views of the activity_bluetooth_disconnect_tip_care layout to final fields, including
 * a SwitchButton and a plain divider-style View. inflate turns the resource into a view tree and
 * passes its root to bind. bind looks up each required view by id, wraps the included toolbar in
 * its own binding, and only then calls the constructor. The first missing view, in bind's check
 * order, stops construction with an exception naming its resource id.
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

public final class ActivityBluetoothDisconnectTipCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelDescribe;

  @NonNull
  public final TextView labelInterval;

  @NonNull
  public final TextView labelRange;

  @NonNull
  public final TextView labelSound;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final TextView textviewInterval;

  @NonNull
  public final TextView textviewRange;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * viewLine is typed as plain View, so bind accepts any kind of element under this id and only
   * checks that it exists.
   */
  @NonNull
  public final View viewLine;

  /**
   * Arguments are assigned as they come; bind is the only path here that first makes sure each one
   * was found.
   */
  public ActivityBluetoothDisconnectTipCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescribe, @NonNull TextView labelInterval,
      @NonNull TextView labelRange, @NonNull TextView labelSound,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull SwitchButton switchSound, @NonNull TextView textviewInterval,
      @NonNull TextView textviewRange, @NonNull ToolbarBinding toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.labelDescribe = labelDescribe;
    this.labelInterval = labelInterval;
    this.labelRange = labelRange;
    this.labelSound = labelSound;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.switchSound = switchSound;
    this.textviewInterval = textviewInterval;
    this.textviewRange = textviewRange;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothDisconnectTipCareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothDisconnectTipCareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root and not
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_bluetooth_disconnect_tip_care, parent, false);
    if (attachToParent) {
      // The root is added by hand, so a true attachToParent is only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothDisconnectTipCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view not found. The
    // lookups search rootView's children and their descendants, never rootView itself.
    missingId: {
      id = R.id.label_describe;
      // Assigning to a TextView casts the found view, so an element of another class under this id
      // fails with ClassCastException rather than the missing-view message.
      TextView labelDescribe = ViewBindings.findChildViewById(rootView, id);
      if (labelDescribe == null) {
        break missingId;
      }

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

      id = R.id.label_sound;
      TextView labelSound = ViewBindings.findChildViewById(rootView, id);
      if (labelSound == null) {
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

      id = R.id.switch_sound;
      SwitchButton switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built straight away, so any exception it throws comes before
      // view_line is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a ConstraintLayout, and it happens
      // only once all eleven lookups have passed.
      return new ActivityBluetoothDisconnectTipCareBinding((ConstraintLayout) rootView,
          labelDescribe, labelInterval, labelRange, labelSound, layoutBottom, layoutTop,
          switchSound, textviewInterval, textviewRange, binding_toolbar, viewLine);
    }
    // This is reached only by a break. For example, a missing label_sound gives a message ending
    // in id/label_sound, taken from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
