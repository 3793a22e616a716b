/*
 * Holds typed references to the views of the glucose criteria screen so callers can reach them
 * without id lookups. inflate builds the tree from R.layout.activity_glucose_criteria and hands
 * its root to bind. bind finds each required child by id, wraps the toolbar view in a nested
 * ToolbarBinding and passes everything to the constructor. It throws as soon as one child is
 * absent, so an instance returned by bind has all of its fields set.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;

public final class ActivityGlucoseCriteriaBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to ConstraintLayout, so the layout's
   * outer element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final ConstraintLayout constraintLayoutType;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView labelDiabetesMellitus;

  @NonNull
  public final TextView labelHyperglycemia;

  @NonNull
  public final TextView labelHypoglycemia;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final NumberPickerView pickerHyperglycemia;

  @NonNull
  public final NumberPickerView pickerHypoglycemia;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  /**
   * A nested binding rather than a plain view: bind finds the view under R.id.toolbar and passes
   * it to ToolbarBinding.bind, so toolbar children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView buttonCancel;

  /**
   * Only stores the references it receives and checks nothing, so the guarantee that each view
   * exists comes from bind, not from this constructor.
   */
  public ActivityGlucoseCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOk, @NonNull ConstraintLayout constraintLayoutType,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView labelDiabetesMellitus,
      @NonNull TextView labelHyperglycemia, @NonNull TextView labelHypoglycemia,
      @NonNull TextView labelType, @NonNull ConstraintLayout layoutChart,
      @NonNull LineChart linechart, @NonNull NumberPickerView pickerHyperglycemia,
      @NonNull NumberPickerView pickerHypoglycemia, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle, @NonNull ToolbarBinding toolbar,
      @NonNull TextView buttonCancel) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.constraintLayoutType = constraintLayoutType;
    this.constraintlayout = constraintlayout;
    this.labelDiabetesMellitus = labelDiabetesMellitus;
    this.labelHyperglycemia = labelHyperglycemia;
    this.labelHypoglycemia = labelHypoglycemia;
    this.labelType = labelType;
    this.layoutChart = layoutChart;
    this.linechart = linechart;
    this.pickerHyperglycemia = pickerHyperglycemia;
    this.pickerHypoglycemia = pickerHypoglycemia;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not added
   * to any view.
   */
  @NonNull
  public static ActivityGlucoseCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlucoseCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params,
    // and the addView below does the attaching, so the root passed to bind is the layout's own top
    // view and never the parent.
    View root = inflater.inflate(R.layout.activity_glucose_criteria, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order and id is assigned before each lookup, so the order
   * decides which id is reported when several views are missing.
   */
  @NonNull
  public static ActivityGlucoseCriteriaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.constraintLayout_type;
      ConstraintLayout constraintLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutType == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.label_diabetes_mellitus;
      TextView labelDiabetesMellitus = ViewBindings.findChildViewById(rootView, id);
      if (labelDiabetesMellitus == null) {
        break missingId;
      }

      id = R.id.label_hyperglycemia;
      TextView labelHyperglycemia = ViewBindings.findChildViewById(rootView, id);
      if (labelHyperglycemia == null) {
        break missingId;
      }

      id = R.id.label_hypoglycemia;
      TextView labelHypoglycemia = ViewBindings.findChildViewById(rootView, id);
      if (labelHypoglycemia == null) {
        break missingId;
      }

      id = R.id.label_type;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.picker_hyperglycemia;
      NumberPickerView pickerHyperglycemia = ViewBindings.findChildViewById(rootView, id);
      if (pickerHyperglycemia == null) {
        break missingId;
      }

      id = R.id.picker_hypoglycemia;
      NumberPickerView pickerHypoglycemia = ViewBindings.findChildViewById(rootView, id);
      if (pickerHypoglycemia == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Kept as a plain View and handed straight to ToolbarBinding.bind; that nested bind runs
      // before button_cancel is checked.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Checked after the toolbar, so a layout lacking both the toolbar and button_cancel reports
      // the toolbar id.
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child lookup succeeded.
      return new ActivityGlucoseCriteriaBinding((ConstraintLayout) rootView, buttonOk,
          constraintLayoutType, constraintlayout, labelDiabetesMellitus, labelHyperglycemia,
          labelHypoglycemia, labelType, layoutChart, linechart, pickerHyperglycemia,
          pickerHypoglycemia, textviewTip, textviewTitle, binding_toolbar, buttonCancel);
    }
    // Reached only by a break. For example, if label_type is absent, the six lookups before it
    // succeed and id still holds R.id.label_type; getResourceName then turns that id into a
    // package:type/entry name ending in id/label_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
