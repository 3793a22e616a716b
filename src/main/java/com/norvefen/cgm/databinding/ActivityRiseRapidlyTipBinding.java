/*
 * Binds the activity_rise_rapidly_tip layout to typed fields. inflate builds the view tree, bind
 * pulls out every required child by id, and the constructor stores them. The fields cover several
 * text views, two inner ConstraintLayout sections, a SwitchButton and a nested ToolbarBinding, all
 * final and assigned once. bind checks the ids in a fixed order and stops at the first absent one,
 * so it never returns a partly filled object. ActivityRiseRapidlyTipCareBinding has the same
 * fields and ids and differs only in the layout it inflates.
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

public final class ActivityRiseRapidlyTipBinding implements ViewBinding {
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

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the views exactly as given and does no lookup or null checks, so a direct caller must
   * pass views from the matching layout.
   */
  public ActivityRiseRapidlyTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescribe, @NonNull TextView labelInterval,
      @NonNull TextView labelRange, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutTop, @NonNull SwitchButton switchButton,
      @NonNull TextView textviewInterval, @NonNull TextView textviewRange,
      @NonNull TextView textviewRingtone, @NonNull TextView textviewRingtoneType,
      @NonNull TextView textviewTip, @NonNull ToolbarBinding toolbar) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiseRapidlyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiseRapidlyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false keeps inflate returning the layout's root rather
    // than parent, which is what bind needs. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_rise_rapidly_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiseRapidlyTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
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
      // layoutBottom and layoutTop are looked up like leaf views; their children are still found
      // directly from rootView, not through them.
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
      // The assignment fixes the type, so a view with this id that is not a SwitchButton throws
      // ClassCastException instead of being reported as missing.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped by ToolbarBinding.bind into the nested
      // binding stored in toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting rootView assumes that the layout's root is a ConstraintLayout.
      return new ActivityRiseRapidlyTipBinding((ConstraintLayout) rootView, labelDescribe,
          labelInterval, labelRange, layoutBottom, layoutTop, switchButton, textviewInterval,
          textviewRange, textviewRingtone, textviewRingtoneType, textviewTip, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
