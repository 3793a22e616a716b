/*
 * Inflates or binds the dialog_setting_selection layout and holds final references to its root, a
 * close text view, a calendar view, an inner ConstraintLayout, a title, a picker container, two
 * NumberPickerViews and a confirm text view. Both inflate overloads delegate to bind. bind looks
 * up all eight required ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with that id's resource name. When none is missing, it passes the views to
 * the constructor in field order.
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
import com.norvefen.cgm.view.widget.datepicker.GregorianLunarCalendarView;

public final class DialogSettingSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonClose;

  /**
   * Typed as the project's GregorianLunarCalendarView, so the element with this id must be that
   * class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final GregorianLunarCalendarView calendar;

  /**
   * An inner ConstraintLayout found by id below the root, distinct from rootView; both are kept.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView labelTitle;

  /**
   * A LinearLayout found by its own id; bind looks up the two pickers from the root, not through
   * this container.
   */
  @NonNull
  public final LinearLayout layoutPicker;

  /**
   * pickerLeft and pickerRight share a type, so only their separate ids keep them apart.
   */
  @NonNull
  public final NumberPickerView pickerLeft;

  @NonNull
  public final NumberPickerView pickerRight;

  @NonNull
  public final TextView textviewEnsure;

  public DialogSettingSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonClose, @NonNull GregorianLunarCalendarView calendar,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView labelTitle,
      @NonNull LinearLayout layoutPicker, @NonNull NumberPickerView pickerLeft,
      @NonNull NumberPickerView pickerRight, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.calendar = calendar;
    this.constraintlayout = constraintlayout;
    this.labelTitle = labelTitle;
    this.layoutPicker = layoutPicker;
    this.pickerLeft = pickerLeft;
    this.pickerRight = pickerRight;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root matching layout params without
    // attaching; the manual add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_setting_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checks run close, calendar, inner layout, title, picker container, left picker, right
    // picker, ensure; if only picker_right and textview_ensure are absent, the six earlier lookups
    // succeed and the message names picker_right.
    missingId: {
      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.calendar;
      GregorianLunarCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_picker;
      LinearLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicker == null) {
        break missingId;
      }

      id = R.id.picker_left;
      NumberPickerView pickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (pickerLeft == null) {
        break missingId;
      }

      id = R.id.picker_right;
      NumberPickerView pickerRight = ViewBindings.findChildViewById(rootView, id);
      if (pickerRight == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // Several arguments share a type (two NumberPickerViews, three TextViews), so a swap in this
      // call would still compile; the order must match the constructor's parameters. The root is
      // cast to ConstraintLayout, which throws for any other root type.
      return new DialogSettingSelectionBinding((ConstraintLayout) rootView, buttonClose, calendar,
          constraintlayout, labelTitle, layoutPicker, pickerLeft, pickerRight, textviewEnsure);
    }
    // Reached only by a break; id still holds the failed lookup's constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
