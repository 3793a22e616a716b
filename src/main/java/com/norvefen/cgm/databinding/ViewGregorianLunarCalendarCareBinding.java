/*
 * Gives typed access to the day, month and year NumberPickerView widgets of the
 * view_gregorian_lunar_calendar_care layout. The layout is always inflated straight into a parent
 * the caller must supply. That parent, not a new view, becomes the binding root that getRoot
 * returns. bind resolves the pickers in the order day, month, year and throws on the first one it
 * cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class ViewGregorianLunarCalendarCareBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  public ViewGregorianLunarCalendarCareBinding(@NonNull View rootView,
      @NonNull NumberPickerView pickerDay, @NonNull NumberPickerView pickerMonth,
      @NonNull NumberPickerView pickerYear) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGregorianLunarCalendarCareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since this binding has no root of
    // its own to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gregorian_lunar_calendar_care, parent);
    // bind receives parent rather than the inflated view, so any descendant of parent that carries
    // one of the picker ids is a candidate. The constructor stores parent, unchanged, as rootView.
    return bind(parent);
  }

  @NonNull
  public static ViewGregorianLunarCalendarCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      return new ViewGregorianLunarCalendarCareBinding(rootView, pickerDay, pickerMonth, pickerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
