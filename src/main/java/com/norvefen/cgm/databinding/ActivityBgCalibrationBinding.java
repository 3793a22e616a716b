/*
 * Binds the activity_bg_calibration layout, which holds a blood-glucose entry field, date, time
 * and save controls and a calibration tip, to typed fields. The inflate overloads create the tree
 * and defer to bind. bind looks up each required view in turn and raises a NullPointerException
 * that names the first ID it cannot find. The glucose-meter panel, the measure-point panel and the
 * toolbar are included layouts exposed as nested bindings rather than plain views.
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

public final class ActivityBgCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final EditText editextBg;

  /**
   * Nested bindings for included layouts; views inside them are reached through these objects, not
   * through fields here.
   */
  @NonNull
  public final LayoutGlucoseMeterBinding layoutGlucoseMeter;

  @NonNull
  public final LayoutMeasurePointBinding layoutMeasurePoint;

  @NonNull
  public final TextView textviewCalibrationTip;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns the resolved views as given; bind is the usual source of its arguments.
   */
  public ActivityBgCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull EditText editextBg,
      @NonNull LayoutGlucoseMeterBinding layoutGlucoseMeter,
      @NonNull LayoutMeasurePointBinding layoutMeasurePoint,
      @NonNull TextView textviewCalibrationTip, @NonNull TextView textviewDate,
      @NonNull TextView textviewSave, @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.editextBg = editextBg;
    this.layoutGlucoseMeter = layoutGlucoseMeter;
    this.layoutMeasurePoint = layoutMeasurePoint;
    this.textviewCalibrationTip = textviewCalibrationTip;
    this.textviewDate = textviewDate;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root; the parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_bg_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break leaves id pointing at the view that
    // was absent.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.editext_bg;
      EditText editextBg = ViewBindings.findChildViewById(rootView, id);
      if (editextBg == null) {
        break missingId;
      }

      id = R.id.layout_glucose_meter;
      View layoutGlucoseMeter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlucoseMeter == null) {
        break missingId;
      }
      // The included view is resolved first and then bound on its own; that inner bind may throw
      // for its own missing children before textview_calibration_tip is checked.
      LayoutGlucoseMeterBinding binding_layoutGlucoseMeter = LayoutGlucoseMeterBinding.bind(layoutGlucoseMeter);

      id = R.id.layout_measure_point;
      View layoutMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurePoint == null) {
        break missingId;
      }
      LayoutMeasurePointBinding binding_layoutMeasurePoint = LayoutMeasurePointBinding.bind(layoutMeasurePoint);

      id = R.id.textview_calibration_tip;
      TextView textviewCalibrationTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalibrationTip == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only once every lookup has passed; another root type
      // would raise a ClassCastException here.
      return new ActivityBgCalibrationBinding((ConstraintLayout) rootView, constraintlayout,
          editextBg, binding_layoutGlucoseMeter, binding_layoutMeasurePoint, textviewCalibrationTip,
          textviewDate, textviewSave, textviewTime, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the recorded ID into its
    // "package:type/entry" form for the exception message, for example
    // "<package>:id/textview_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
