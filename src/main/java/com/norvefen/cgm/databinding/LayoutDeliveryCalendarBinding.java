/*
 * Holds typed references to the views of the layout_delivery_calendar resource: a root
 * ConstraintLayout holding a CalendarView, two ImageButtons, a ConstraintLayout and a TextView.
 * inflate produces the tree and then delegates to bind. bind looks up all five descendants, fails
 * fast on the first one absent, and only then builds the immutable holder.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;

public final class LayoutDeliveryCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarview;

  @NonNull
  public final ImageButton imagebuttonNextMonth;

  @NonNull
  public final ImageButton imagebuttonPrevMonth;

  @NonNull
  public final ConstraintLayout layoutMonthBar;

  @NonNull
  public final TextView textviewCurrentMonth;

  /**
   * Performs plain assignment. Only bind checks that every argument was found under rootView.
   */
  public LayoutDeliveryCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarview, @NonNull ImageButton imagebuttonNextMonth,
      @NonNull ImageButton imagebuttonPrevMonth, @NonNull ConstraintLayout layoutMonthBar,
      @NonNull TextView textviewCurrentMonth) {
    this.rootView = rootView;
    this.calendarview = calendarview;
    this.imagebuttonNextMonth = imagebuttonNextMonth;
    this.imagebuttonPrevMonth = imagebuttonPrevMonth;
    this.layoutMonthBar = layoutMonthBar;
    this.textviewCurrentMonth = textviewCurrentMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the new tree itself. When attachToParent is
    // true, addView below adds the tree to parent afterwards.
    View root = inflater.inflate(R.layout.layout_delivery_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so a layout lacking several of these views reports calendarview.
      id = R.id.calendarview;
      // The generic result is cast to CalendarView at this assignment. A different view class
      // under this id throws ClassCastException rather than breaking to the missing-view error.
      CalendarView calendarview = ViewBindings.findChildViewById(rootView, id);
      if (calendarview == null) {
        break missingId;
      }

      id = R.id.imagebutton_next_month;
      ImageButton imagebuttonNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonNextMonth == null) {
        break missingId;
      }

      id = R.id.imagebutton_prev_month;
      ImageButton imagebuttonPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPrevMonth == null) {
        break missingId;
      }

      id = R.id.layout_month_bar;
      ConstraintLayout layoutMonthBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthBar == null) {
        break missingId;
      }

      id = R.id.textview_current_month;
      TextView textviewCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewCurrentMonth == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutDeliveryCalendarBinding((ConstraintLayout) rootView, calendarview,
          imagebuttonNextMonth, imagebuttonPrevMonth, layoutMonthBar, textviewCurrentMonth);
    }
    // Converts the id of the failed lookup into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
