/*
 * Inflates or binds the activity_drop_rapidly_tip_care layout, holding the same set of views as
 * ActivityDropRapidlyTipBinding under the same ids. Both inflate overloads funnel into bind, which
 * searches for each required child in a fixed order. It returns a fully populated instance or
 * throws with the name of the first id it failed to find. The toolbar is exposed as a nested
 * ToolbarBinding, and all fields are final and assigned once by the constructor.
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

public final class ActivityDropRapidlyTipCareBinding implements ViewBinding {
  /**
   * Root of this layout, returned by getRoot; bind obtains it by casting its argument to
   * ConstraintLayout.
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

  /**
   * Toggle of the SwitchButton type, looked up under switch_button.
   */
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
   * Nested binding built from the view with id toolbar via ToolbarBinding.bind, not the raw
   * toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns the given views directly without verifying them; only bind checks that each one was
   * found, so other callers must supply views from this layout.
   */
  public ActivityDropRapidlyTipCareBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Fulfils ViewBinding by returning the ConstraintLayout stored at construction, giving callers
   * one view that carries the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDropRapidlyTipCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDropRapidlyTipCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when present, only shapes layout
    // params, and the explicit addView below does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_drop_rapidly_tip_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends both inflate paths through the same checks, so a missing id raises the same exception
    // as calling bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityDropRapidlyTipCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every search, so breaking out on a null result leaves it on the view
    // that was absent; if label_describe through switch_button are found but textview_interval is
    // not, the throw reports R.id.textview_interval.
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

      id = R.id.toolbar;
      // Fetched as a generic View since it only serves as the argument to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Only runs after every lookup returned a view; the cast fails with ClassCastException when
      // the bound view is not a ConstraintLayout.
      return new ActivityDropRapidlyTipCareBinding((ConstraintLayout) rootView, labelDescribe,
          labelInterval, labelRange, layoutBottom, layoutTop, switchButton, textviewInterval,
          textviewRange, textviewRingtone, textviewRingtoneType, textviewTip, binding_toolbar);
    }
    // Converts the numeric id into its resource name so the exception message states which view is
    // absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
