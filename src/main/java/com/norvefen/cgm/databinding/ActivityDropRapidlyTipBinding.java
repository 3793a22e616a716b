/*
 * Inflates or binds the activity_drop_rapidly_tip layout and exposes its views as final, non-null
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child by id in a fixed order. It then either builds an instance
 * through the constructor or throws, naming the first id it could not find. The toolbar child is
 * wrapped in its own ToolbarBinding rather than kept as a raw view, and every field is set once in
 * the constructor.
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

public final class ActivityDropRapidlyTipBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the view it was given
   * to ConstraintLayout.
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
   * Toggle view of the SwitchButton type, found under the switch_button id.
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
   * Nested binding for the toolbar layout, built by ToolbarBinding.bind from the view with id
   * toolbar instead of being held as a plain View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores each view as given, with no lookups or checks; bind is the path that confirms every
   * view exists first, so direct callers must pass views that belong to this layout themselves.
   */
  public ActivityDropRapidlyTipBinding(@NonNull ConstraintLayout rootView,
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
   * Satisfies ViewBinding by handing back the same ConstraintLayout passed to the constructor, so
   * callers can attach the whole layout in one call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDropRapidlyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the root detached and without layout params from any
    // parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDropRapidlyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent only supplies layout params and the
    // add happens in the next step; passing true needs a non-null parent because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_drop_rapidly_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout missing any required id fails with the same exception
    // as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityDropRapidlyTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to search before searching, so a null result breaks out
    // with id still naming that view; if label_describe and label_interval exist but label_range
    // does not, id holds R.id.label_range when control reaches the throw.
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
      // Kept as a plain View because it is only handed to ToolbarBinding.bind, which builds the
      // nested binding from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ActivityDropRapidlyTipBinding((ConstraintLayout) rootView, labelDescribe,
          labelInterval, labelRange, layoutBottom, layoutTop, switchButton, textviewInterval,
          textviewRange, textviewRingtone, textviewRingtoneType, textviewTip, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example the textview_tip entry when that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
