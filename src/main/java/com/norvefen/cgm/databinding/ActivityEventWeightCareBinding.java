/*
 * Binds the ten required child views of the activity_event_weight_care layout to final fields of
 * one object: three EditTexts, a ConstraintLayout, five TextViews and a nested ToolbarBinding.
 * Creation runs through bind, either directly or through the inflate overloads. Those overloads
 * inflate the layout with attachToRoot false and then optionally add it to a parent. bind checks
 * the ids in alphabetical order of resource name and returns a new binding only if all of them
 * resolve. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityEventWeightCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBodyFat;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etWeight;

  /**
   * A container found by id layout_scale and held as a ConstraintLayout; its own children get no
   * fields in this class.
   */
  @NonNull
  public final ConstraintLayout layoutScale;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBeginTimeHourMinute;

  @NonNull
  public final TextView tvBeginTimeTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScaleTip;

  private ActivityEventWeightCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBodyFat, @NonNull EditText etMark, @NonNull EditText etWeight,
      @NonNull ConstraintLayout layoutScale, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvBeginTimeHourMinute, @NonNull TextView tvBeginTimeTitle,
      @NonNull TextView tvCount, @NonNull TextView tvSave, @NonNull TextView tvScaleTip) {
    this.rootView = rootView;
    this.etBodyFat = etBodyFat;
    this.etMark = etMark;
    this.etWeight = etWeight;
    this.layoutScale = layoutScale;
    this.toolbar = toolbar;
    this.tvBeginTimeHourMinute = tvBeginTimeHourMinute;
    this.tvBeginTimeTitle = tvBeginTimeTitle;
    this.tvCount = tvCount;
    this.tvSave = tvSave;
    this.tvScaleTip = tvScaleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventWeightCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventWeightCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_weight_care, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventWeightCareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the error path after it can still read the id of
    // the failed lookup.
    int id;
    missingId: {
      id = R.id.et_body_fat;
      EditText etBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (etBodyFat == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.layout_scale;
      ConstraintLayout layoutScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutScale == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens before tv_begin_time_hour_minute and the later ids are checked, so when
      // both toolbar and tv_save are absent, only toolbar is reported.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_begin_time_hour_minute;
      TextView tvBeginTimeHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeHourMinute == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_title;
      TextView tvBeginTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_scale_tip;
      TextView tvScaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleTip == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order: etBodyFat, etMark,
      // etWeight, layoutScale, the toolbar binding, then the five TextViews. Swapping two views of
      // the same type would still compile but would assign the wrong view.
      return new ActivityEventWeightCareBinding((ConstraintLayout) rootView, etBodyFat, etMark,
          etWeight, layoutScale, binding_toolbar, tvBeginTimeHourMinute, tvBeginTimeTitle, tvCount,
          tvSave, tvScaleTip);
    }
    // Example: with all three EditTexts and layout_scale found but no view with id toolbar, id is
    // R.id.toolbar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
