/*
 * Binds the activity_bg_glucose layout, a glucose-entry screen with a remark field, a count label,
 * a checkbox and a linked-text line, to typed fields. The inflate overloads build the tree and
 * call bind. bind checks each required ID in declaration order and fails on the first one missing,
 * naming it in the exception. Included layouts for the glucose meter, the measure point and the
 * toolbar are wrapped in their own bindings. Every field is final and non-null once construction
 * succeeds.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AutoLinkStyleTextView;

public final class ActivityBgGlucoseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the calibration screen's binding, this one also carries the checkbox, the cll
   * container, the remark field, the count label and tvSub.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout cll;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final EditText editextBg;

  @NonNull
  public final EditText edittextRemark;

  /**
   * Nested bindings for the included glucose-meter and measure-point layouts; their child views
   * live on these objects.
   */
  @NonNull
  public final LayoutGlucoseMeterBinding layoutGlucoseMeter;

  @NonNull
  public final LayoutMeasurePointBinding layoutMeasurePoint;

  @NonNull
  public final TextView textviewCalibrationTip;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * A custom AutoLinkStyleTextView; bind resolves it with the same generic lookup, so the view
   * under tv_sub must be of this type or an assignment error follows at runtime.
   */
  @NonNull
  public final AutoLinkStyleTextView tvSub;

  /**
   * Stores each argument unchanged with no validation; callers other than bind must supply
   * non-null views for all fifteen parameters.
   */
  public ActivityBgGlucoseBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout cll, @NonNull ConstraintLayout constraintlayout,
      @NonNull EditText editextBg, @NonNull EditText edittextRemark,
      @NonNull LayoutGlucoseMeterBinding layoutGlucoseMeter,
      @NonNull LayoutMeasurePointBinding layoutMeasurePoint,
      @NonNull TextView textviewCalibrationTip, @NonNull TextView textviewCount,
      @NonNull TextView textviewDate, @NonNull TextView textviewSave, @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar, @NonNull AutoLinkStyleTextView tvSub) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cll = cll;
    this.constraintlayout = constraintlayout;
    this.editextBg = editextBg;
    this.edittextRemark = edittextRemark;
    this.layoutGlucoseMeter = layoutGlucoseMeter;
    this.layoutMeasurePoint = layoutMeasurePoint;
    this.textviewCalibrationTip = textviewCalibrationTip;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind requires;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_bg_glucose, parent, false);
    // A null parent together with attachToParent true fails here, because addView is called on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgGlucoseBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block; each break skips the return and falls to the error path with id still set to
    // the ID that failed.
    missingId: {
      // The lookups run in this fixed order. For example, if both checkbox and tv_sub were absent,
      // only checkbox would be reported, because the block stops at the first break.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cll;
      ConstraintLayout cll = ViewBindings.findChildViewById(rootView, id);
      if (cll == null) {
        break missingId;
      }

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

      id = R.id.edittext_remark;
      EditText edittextRemark = ViewBindings.findChildViewById(rootView, id);
      if (edittextRemark == null) {
        break missingId;
      }

      id = R.id.layout_glucose_meter;
      View layoutGlucoseMeter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlucoseMeter == null) {
        break missingId;
      }
      // Each included layout is found as a View and bound separately; a failure inside one of
      // these inner binds surfaces before the later IDs here are checked.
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

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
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
      // The toolbar's binding is created before tv_sub is looked up, so a problem in the toolbar
      // layout is reported first.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_sub;
      AutoLinkStyleTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after every lookup succeeds; a different top-level
      // view type would raise a ClassCastException rather than the missing-view error.
      return new ActivityBgGlucoseBinding((ConstraintLayout) rootView, checkbox, cll,
          constraintlayout, editextBg, edittextRemark, binding_layoutGlucoseMeter,
          binding_layoutMeasurePoint, textviewCalibrationTip, textviewCount, textviewDate,
          textviewSave, textviewTime, binding_toolbar, tvSub);
    }
    // Converts the ID left by the last break into its resource name, so a missing tv_sub produces
    // "Missing required view with ID: <package>:id/tv_sub".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
