/*
 * Binds the dialog_plan_date_picker layout: three NumberPickerView fields, a LinearLayout and two
 * TextViews under a ConstraintLayout root. inflate creates the hierarchy and hands the root to
 * bind. bind resolves all six ids in turn and constructs the binding only when every one exists;
 * the first missing id ends the search with a NullPointerException naming it. The binding sets no
 * values, so filling the pickers is left to whoever holds it.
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

public final class DialogPlanDatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the element behind button_close must be a TextView or a subclass,
   * or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final LinearLayout layoutPicker;

  /**
   * The day, month and year pickers are plain references, and the binding sets neither their
   * ranges nor their values.
   */
  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Assigns the references without lookups; only bind checks that they are present.
   */
  public DialogPlanDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonClose, @NonNull LinearLayout layoutPicker,
      @NonNull NumberPickerView pickerDay, @NonNull NumberPickerView pickerMonth,
      @NonNull NumberPickerView pickerYear, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.layoutPicker = layoutPicker;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back instead of the parent, and the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_plan_date_picker, parent, false);
    // Manual attachment. A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order close, layout, day, month, year, ensure. For example, without
   * picker_month, the day picker is found, the month lookup returns null, the message names
   * picker_month, and picker_year is never searched.
   */
  @NonNull
  public static DialogPlanDatePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layout_picker;
      LinearLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicker == null) {
        break missingId;
      }

      id = R.id.picker_day;
      NumberPickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPickerView pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPickerView pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast still throws ClassCastException for
      // a non-ConstraintLayout root.
      return new DialogPlanDatePickerBinding((ConstraintLayout) rootView, buttonClose, layoutPicker,
          pickerDay, pickerMonth, pickerYear, textviewEnsure);
    }
    // Uses the id left by the failed lookup, so the message always names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
