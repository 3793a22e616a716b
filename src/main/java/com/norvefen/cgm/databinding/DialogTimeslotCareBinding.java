/*
 * Wraps the dialog_timeslot_care layout, giving typed access to its content container, close
 * image, picker row, four hour and minute pickers for a start and an end, and four text views.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each of the
 * eleven children by id in a fixed order and stops at the first one missing. In that case it
 * throws a NullPointerException that names the missing id. Otherwise it builds the instance, with
 * the root cast to ConstraintLayout, so no field is ever null.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogTimeslotCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout here, while DialogTimeslotBinding reads the same id as a FrameLayout, so
   * shared code for the two dialogs cannot treat this field as one type.
   */
  @NonNull
  public final ConstraintLayout frameContent;

  /**
   * An ImageView in this layout, whereas DialogTimeslotBinding binds the same imageview_close id
   * as a TextView.
   */
  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final LinearLayout layoutPicker;

  @NonNull
  public final NumberPickerView numberpickerEndHour;

  @NonNull
  public final NumberPickerView numberpickerEndMinute;

  @NonNull
  public final NumberPickerView numberpickerStartHour;

  @NonNull
  public final NumberPickerView numberpickerStartMinute;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMeasureTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Stores its arguments without checks; direct callers, rather than bind, are responsible for
   * passing matching non-null views.
   */
  public DialogTimeslotCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameContent, @NonNull ImageView imageviewClose,
      @NonNull LinearLayout layoutPicker, @NonNull NumberPickerView numberpickerEndHour,
      @NonNull NumberPickerView numberpickerEndMinute,
      @NonNull NumberPickerView numberpickerStartHour,
      @NonNull NumberPickerView numberpickerStartMinute, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewMeasureTime, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.imageviewClose = imageviewClose;
    this.layoutPicker = layoutPicker;
    this.numberpickerEndHour = numberpickerEndHour;
    this.numberpickerEndMinute = numberpickerEndMinute;
    this.numberpickerStartHour = numberpickerStartHour;
    this.numberpickerStartMinute = numberpickerStartMinute;
    this.textviewEnsure = textviewEnsure;
    this.textviewMeasureTime = textviewMeasureTime;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeslotCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params are resolved from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeslotCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so parent only shapes the root's layout params. The optional
    // attachment happens below, which keeps the layout's own root, not the parent, as the value
    // passed to bind.
    View root = inflater.inflate(R.layout.dialog_timeslot_care, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeslotCareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookup order fixes which id is reported when several are absent. For example, with both
    // layout_picker and tvSure missing, layout_picker is named because it is checked first. A view
    // of the wrong type under an id raises ClassCastException at its cast instead.
    missingId: {
      id = R.id.frameContent;
      ConstraintLayout frameContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_picker;
      LinearLayout layoutPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPicker == null) {
        break missingId;
      }

      id = R.id.numberpicker_end_hour;
      NumberPickerView numberpickerEndHour =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerEndHour == null) {
        break missingId;
      }

      id = R.id.numberpicker_end_minute;
      NumberPickerView numberpickerEndMinute =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerEndMinute == null) {
        break missingId;
      }

      id = R.id.numberpicker_start_hour;
      NumberPickerView numberpickerStartHour =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerStartHour == null) {
        break missingId;
      }

      id = R.id.numberpicker_start_minute;
      NumberPickerView numberpickerStartMinute =
          (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberpickerStartMinute == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when every child was found; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new DialogTimeslotCareBinding((ConstraintLayout) rootView, frameContent,
          imageviewClose, layoutPicker, numberpickerEndHour, numberpickerEndMinute,
          numberpickerStartHour, numberpickerStartMinute, textviewEnsure, textviewMeasureTime,
          tvCancel, tvSure);
    }
    // Only the break path gets here. getResourceName renders the failed id as package:type/entry,
    // and an id unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
