/*
 * Gives typed access to the views of the activity_low_glucose_tip layout, including a nested
 * binding for its toolbar and two SwitchButton toggles. inflate builds the tree and defers to
 * bind. bind checks each required child in order and throws with the resource name of the first
 * absent one. When all are found, bind wraps the toolbar view in its own binding and passes
 * everything to the constructor, which only stores the references.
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

public final class ActivityLowGlucoseTipBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to ConstraintLayout, so any other top element type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelDescribe;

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
  public final TextView textviewRingtone;

  @NonNull
  public final TextView textviewRingtoneType;

  @NonNull
  public final TextView textviewTip;

  /**
   * A nested binding for the toolbar's own children rather than the toolbar view itself; bind
   * creates it from the found toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Second SwitchButton, found by a separate id from switchButton; the two are distinct fields and
   * both must exist.
   */
  @NonNull
  public final SwitchButton switchSound;

  /**
   * Performs no checks; every argument is trusted to be non-null because bind calls this only
   * after all lookups passed.
   */
  public ActivityLowGlucoseTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescribe, @NonNull TextView labelInterval, @NonNull TextView labelRange,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull SwitchButton switchButton, @NonNull TextView textviewInterval,
      @NonNull TextView textviewRange, @NonNull TextView textviewRingtone,
      @NonNull TextView textviewRingtoneType, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar,
      @NonNull SwitchButton switchSound) {
    this.rootView = rootView;
    this.labelDescribe = labelDescribe;
    this.labelInterval = labelInterval;
    this.labelRange = labelRange;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.switchButton = switchButton;
    this.textviewInterval = textviewInterval;
    this.textviewRange = textviewRange;
    this.textviewRingtone = textviewRingtone;
    this.textviewRingtoneType = textviewRingtoneType;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
    this.switchSound = switchSound;
  }

  /**
   * Returns the stored root typed as ConstraintLayout instead of the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLowGlucoseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowGlucoseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attachment happens in the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_low_glucose_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLowGlucoseTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was missing; with
    // several absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.label_describe;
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

      id = R.id.textview_ringtone;
      TextView textviewRingtone = ViewBindings.findChildViewById(rootView, id);
      if (textviewRingtone == null) {
        break missingId;
      }

      id = R.id.textview_ringtone_type;
      TextView textviewRingtoneType = ViewBindings.findChildViewById(rootView, id);
      if (textviewRingtoneType == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is handed to ToolbarBinding.bind rather
      // than stored directly.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before switch_sound is checked, so if switch_sound is absent the toolbar binding
      // already built here is discarded and the method still throws for switch_sound.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.switch_sound;
      SwitchButton switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded.
      return new ActivityLowGlucoseTipBinding((ConstraintLayout) rootView, labelDescribe,
          labelInterval, labelRange, layoutBottom, layoutTop, switchButton, textviewInterval,
          textviewRange, textviewRingtone, textviewRingtoneType, textviewTip, binding_toolbar,
          switchSound);
    }
    // Example: if layout_top is absent, id equals R.id.layout_top here and the message ends with a
    // name of the form package:id/layout_top; getResourceName itself throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
