/*
 * Holds typed references to the views of the activity_glucose_criteria_care layout: a LinearLayout
 * root, number pickers, labels, ok and cancel buttons and a toolbar. inflate builds that layout
 * and passes its root to bind. bind looks up each child by id, wraps the toolbar in a nested
 * ToolbarBinding and fills the final fields through the constructor, throwing with the id of the
 * first child it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class ActivityGlucoseCriteriaCareBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose outer element is another
   * type fails with ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final ConstraintLayout constraintLayoutType;

  @NonNull
  public final TextView labelDiabetesMellitus;

  @NonNull
  public final TextView labelHyperglycemia;

  @NonNull
  public final TextView labelHypoglycemia;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final NumberPickerView pickerHyperglycemia;

  @NonNull
  public final NumberPickerView pickerHypoglycemia;

  /**
   * Built by ToolbarBinding.bind from the view under R.id.toolbar, so toolbar children are reached
   * through this nested object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores each reference as given without checks; only bind ensures none of them is null.
   */
  public ActivityGlucoseCriteriaCareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonOk,
      @NonNull ConstraintLayout constraintLayoutType, @NonNull TextView labelDiabetesMellitus,
      @NonNull TextView labelHyperglycemia, @NonNull TextView labelHypoglycemia,
      @NonNull TextView labelType, @NonNull NumberPickerView pickerHyperglycemia,
      @NonNull NumberPickerView pickerHypoglycemia, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.constraintLayoutType = constraintLayoutType;
    this.labelDiabetesMellitus = labelDiabetesMellitus;
    this.labelHyperglycemia = labelHyperglycemia;
    this.labelHypoglycemia = labelHypoglycemia;
    this.labelType = labelType;
    this.pickerHyperglycemia = pickerHyperglycemia;
    this.pickerHypoglycemia = pickerHypoglycemia;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, which leaves the root without
   * container layout params.
   */
  @NonNull
  public static ActivityGlucoseCriteriaCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlucoseCriteriaCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that bind receives the layout root itself;
    // parent, when non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_glucose_criteria_care, parent, false);
    // Attaches by hand; parent must be non-null here or the call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlucoseCriteriaCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // button_cancel is looked up first and toolbar last, so in a layout missing several views the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded, since toolbar is the last id checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityGlucoseCriteriaCareBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          constraintLayoutType, labelDiabetesMellitus, labelHyperglycemia, labelHypoglycemia,
          labelType, pickerHyperglycemia, pickerHypoglycemia, binding_toolbar);
    }
    // For example, with only picker_hypoglycemia missing, id holds R.id.picker_hypoglycemia at the
    // break, and the message ends with its resource name, id/picker_hypoglycemia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
