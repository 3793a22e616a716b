/*
 * Wraps the dialog_time_selected layout so callers can reach its commit button, five pickers,
 * their five labels, the label row and the event text as typed final fields instead of repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind can also be
 * called directly on a tree that already exists. It resolves every child by id in a fixed order
 * and builds the object only after all lookups succeed, so a returned instance never holds a null
 * field. getRoot hands back the same root view that bind received, cast to ConstraintLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogTimeSelectedBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the layout's root; getRoot returns this field unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCommit;

  @NonNull
  public final TextView labelDay;

  @NonNull
  public final TextView labelHour;

  @NonNull
  public final TextView labelMinute;

  @NonNull
  public final TextView labelMonth;

  @NonNull
  public final TextView labelYear;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final NumberPickerView pickerHour;

  @NonNull
  public final NumberPickerView pickerMinute;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  @NonNull
  public final TextView textEvent;

  /**
   * Stores the views exactly as given with no lookups or checks, so code that calls this directly
   * instead of going through bind must supply the matching non-null views itself.
   */
  public DialogTimeSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCommit, @NonNull TextView labelDay, @NonNull TextView labelHour,
      @NonNull TextView labelMinute, @NonNull TextView labelMonth, @NonNull TextView labelYear,
      @NonNull LinearLayout layoutLabel, @NonNull NumberPickerView pickerDay,
      @NonNull NumberPickerView pickerHour, @NonNull NumberPickerView pickerMinute,
      @NonNull NumberPickerView pickerMonth, @NonNull NumberPickerView pickerYear,
      @NonNull TextView textEvent) {
    this.rootView = rootView;
    this.buttonCommit = buttonCommit;
    this.labelDay = labelDay;
    this.labelHour = labelHour;
    this.labelMinute = labelMinute;
    this.labelMonth = labelMonth;
    this.labelYear = labelYear;
    this.layoutLabel = layoutLabel;
    this.pickerDay = pickerDay;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.textEvent = textEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when attachToParent is true, so parent serves only to
    // build layout params. Attaching separately below means the value passed to bind is the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_time_selected, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // bind runs after attaching, so it searches the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out on the first child not found, so when several ids are absent
    // only the earliest in this order is reported. For example, if label_day and picker_year are
    // both missing, the message names label_day. A child found under an id but of another type
    // fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.button_commit;
      // findChildViewById searches beneath rootView, not rootView itself.
      ImageButton buttonCommit = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCommit == null) {
        break missingId;
      }

      id = R.id.label_day;
      TextView labelDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDay == null) {
        break missingId;
      }

      id = R.id.label_hour;
      TextView labelHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHour == null) {
        break missingId;
      }

      id = R.id.label_minute;
      TextView labelMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMinute == null) {
        break missingId;
      }

      id = R.id.label_month;
      TextView labelMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMonth == null) {
        break missingId;
      }

      id = R.id.label_year;
      TextView labelYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelYear == null) {
        break missingId;
      }

      id = R.id.layout_label;
      LinearLayout layoutLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.picker_day;
      NumberPickerView pickerDay = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPickerView pickerHour = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPickerView pickerMinute = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPickerView pickerMonth = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPickerView pickerYear = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.text_event;
      TextView textEvent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEvent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast still requires the passed
      // view to be a ConstraintLayout; otherwise ClassCastException is raised after every child
      // was found.
      return new DialogTimeSelectedBinding((ConstraintLayout) rootView, buttonCommit, labelDay,
          labelHour, labelMinute, labelMonth, labelYear, layoutLabel, pickerDay, pickerHour,
          pickerMinute, pickerMonth, pickerYear, textEvent);
    }
    // Only the break path reaches here. getResourceName formats the id as package:type/entry for
    // the message, and an id these resources do not know would raise Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
