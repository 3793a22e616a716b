/*
 * Holds direct references to the views of the dialog_record_hba1c layout, so callers can reach the
 * value field, the close image, the five date and time pickers and three text views without
 * repeated lookups. A caller gets an instance from inflate, which creates the layout and passes
 * its root to bind, or from bind on a root it already holds. bind resolves every child in a fixed
 * order and either returns a binding with every field filled or throws, so every field of a
 * returned instance is non-null.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogRecordHba1cBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; bind casts the root it receives
   * to LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivClose;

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
  public final TextView tvColon;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views without checking them; bind is the path that ensures each argument was
   * actually found in the layout.
   */
  public DialogRecordHba1cBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull ImageView ivClose, @NonNull NumberPickerView pickerDay,
      @NonNull NumberPickerView pickerHour, @NonNull NumberPickerView pickerMinute,
      @NonNull NumberPickerView pickerMonth, @NonNull NumberPickerView pickerYear,
      @NonNull TextView tvColon, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivClose = ivClose;
    this.pickerDay = pickerDay;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.tvColon = tvColon;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordHba1cBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated with no parent to build its layout
    // parameters against, so layout attributes on the root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHba1cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent only
    // supplies layout parameters here, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_record_hba1c, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHba1cBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break skips the return and falls through to the error path, with id still holding the
    // lookup that failed; lookups run in field order, so if both iv_close and tv_save are absent
    // the error names iv_close.
    missingId: {
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.picker_day;
      NumberPickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPickerView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPickerView pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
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

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new DialogRecordHba1cBinding((LinearLayout) rootView, etValue, ivClose, pickerDay,
          pickerHour, pickerMinute, pickerMonth, pickerYear, tvColon, tvSave, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, which
    // makes a mismatch between this class and the layout file easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
