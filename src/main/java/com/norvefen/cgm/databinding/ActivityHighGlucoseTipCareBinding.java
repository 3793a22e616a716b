/*
 * Collects the activity_high_glucose_tip_care layout's root and twelve child views into one holder
 * with final fields. The children are eight text views, two inner constraint layouts, one
 * SwitchButton toggle and the included toolbar's binding. Either inflate overload builds the tree
 * and passes it to bind, which resolves each child by id in declaration order. The holder is built
 * only after every lookup succeeds; the first absent id ends the search and is thrown as a
 * NullPointerException carrying its resource name.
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

public final class ActivityHighGlucoseTipCareBinding implements ViewBinding {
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

  /**
   * The only toggle in this layout. bind requires it under the switch_sound id and fails if that
   * view is missing or is not a SwitchButton.
   */
  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final TextView textviewInterval;

  @NonNull
  public final TextView textviewRange;

  @NonNull
  public final TextView textviewRingtone;

  @NonNull
  public final TextView textviewRingtoneType;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Twelve view arguments follow the root and are matched by position. Several TextViews sit next
   * to each other, so this order must stay in step with the constructor call in bind.
   */
  public ActivityHighGlucoseTipCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescribe, @NonNull TextView labelInterval, @NonNull TextView labelRange,
      @NonNull TextView labelSound, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutTop, @NonNull SwitchButton switchSound,
      @NonNull TextView textviewInterval, @NonNull TextView textviewRange,
      @NonNull TextView textviewRingtone, @NonNull TextView textviewRingtoneType,
      @NonNull ToolbarBinding toolbar) {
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
    this.textviewRingtone = textviewRingtone;
    this.textviewRingtoneType = textviewRingtoneType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighGlucoseTipCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighGlucoseTipCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params during inflation, and the explicit addView
    // below keeps the returned root equal to the layout's own root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_high_glucose_tip_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighGlucoseTipCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control therefore
    // reaches the exception code only with id set to the failing lookup's id.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so its binding is built only once all other children have
      // been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // passes every lookup and then throws ClassCastException at this point.
      return new ActivityHighGlucoseTipCareBinding((ConstraintLayout) rootView, labelDescribe,
          labelInterval, labelRange, labelSound, layoutBottom, layoutTop, switchSound,
          textviewInterval, textviewRange, textviewRingtone, textviewRingtoneType,
          binding_toolbar);
    }
    // For example, if label_sound is absent, the three label lookups before it succeed, id is
    // label_sound when the break fires, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
