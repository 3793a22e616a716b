/*
 * Holds direct references to the views of the activity_bg_glucose_care layout, so callers read
 * them as fields instead of looking each one up. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up every required id under the root, wraps the three included
 * layouts in their own binding objects, and passes everything to the constructor. An absent id
 * stops the lookup and ends in an exception naming that id, so an instance returned by bind or
 * inflate has every field non-null.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AutoLinkStyleTextView;

/**
 * Every field is final and set once by the constructor; later changes to the view tree are not
 * reflected here.
 */
public final class ActivityBgGlucoseCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout cll;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutCalibrationTip;

  @NonNull
  public final EditText editextBg;

  @NonNull
  public final EditText edittextRemark;

  @NonNull
  public final ImageView imageview;

  /**
   * A sub-binding for an included layout rather than a plain view; its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final LayoutGlucoseMeterCareBinding layoutGlucoseMeter;

  @NonNull
  public final LayoutMeasurePointCareBinding layoutMeasurePoint;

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

  @NonNull
  public final AutoLinkStyleTextView tvSub;

  /**
   * Stores the given references without checking them; only bind guarantees that none is null.
   */
  public ActivityBgGlucoseCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout cll,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutCalibrationTip, @NonNull EditText editextBg,
      @NonNull EditText edittextRemark, @NonNull ImageView imageview,
      @NonNull LayoutGlucoseMeterCareBinding layoutGlucoseMeter,
      @NonNull LayoutMeasurePointCareBinding layoutMeasurePoint,
      @NonNull TextView textviewCalibrationTip, @NonNull TextView textviewCount,
      @NonNull TextView textviewDate, @NonNull TextView textviewSave,
      @NonNull TextView textviewTime, @NonNull ToolbarBinding toolbar,
      @NonNull AutoLinkStyleTextView tvSub) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cll = cll;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutCalibrationTip = constraintlayoutCalibrationTip;
    this.editextBg = editextBg;
    this.edittextRemark = edittextRemark;
    this.imageview = imageview;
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

  /**
   * Returns the outermost ConstraintLayout, the view to hand to setContentView or to add to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgGlucoseCareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the labelled block it still names the
    // view that failed.
    int id;
    // Each break leaves this block early and skips the constructor; the order of lookups decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.checkbox;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id.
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

      id = R.id.constraintlayout_calibration_tip;
      ConstraintLayout constraintlayoutCalibrationTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCalibrationTip == null) {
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

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.layout_glucose_meter;
      // Included layouts are fetched as a plain View and then bound by their own class, whose bind
      // can throw its own exception for a view absent inside the include.
      View layoutGlucoseMeter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlucoseMeter == null) {
        break missingId;
      }
      LayoutGlucoseMeterCareBinding binding_layoutGlucoseMeter = LayoutGlucoseMeterCareBinding.bind(layoutGlucoseMeter);

      id = R.id.layout_measure_point;
      View layoutMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurePoint == null) {
        break missingId;
      }
      LayoutMeasurePointCareBinding binding_layoutMeasurePoint = LayoutMeasurePointCareBinding.bind(layoutMeasurePoint);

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
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_sub;
      AutoLinkStyleTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityBgGlucoseCareBinding((ConstraintLayout) rootView, checkbox, cll,
          constraintlayout, constraintlayoutCalibrationTip, editextBg, edittextRemark, imageview,
          binding_layoutGlucoseMeter, binding_layoutMeasurePoint, textviewCalibrationTip,
          textviewCount, textviewDate, textviewSave, textviewTime, binding_toolbar, tvSub);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBgGlucoseCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgGlucoseCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type while
    // attaching only through the addView below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bg_glucose_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id can throw after the root has already been added
    // to parent.
    return bind(root);
  }
}
