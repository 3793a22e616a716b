/*
 * Wraps the layout_calender layout in an object of typed, final references. Its views include a
 * CalendarView from the com.haibin.calendarview library, alongside nested layouts and month and
 * today text views. Instances are created through inflate, which builds the tree and calls bind,
 * or through bind directly on an existing tree. bind finds each child by id in a fixed order and
 * throws on the first one missing. Callers therefore get either every view or an exception naming
 * the absent one.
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

import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;

public final class LayoutCalenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout layoutMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvToday;

  /**
   * Copies the references without checks; passing views from different trees here is not
   * prevented, unlike the bind path.
   */
  public LayoutCalenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout layoutMonth,
      @NonNull TextView tvMonth, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.content = content;
    this.layoutMonth = layoutMonth;
    this.tvMonth = tvMonth;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is returned detached and without container layout params.
   */
  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns the layout root that bind
    // expects even when a parent is passed.
    View root = inflater.inflate(R.layout.layout_calender, parent, false);
    // True with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalenderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id of the lookup that returned null, since each step writes id
    // before searching.
    missingId: {
      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The generic lookup is cast to CalendarView at this assignment; a view with this id of
      // another class throws ClassCastException.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutMonth;
      ConstraintLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Requires the root of the tree to be a ConstraintLayout; any other root type fails this
      // cast.
      return new LayoutCalenderBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          content, layoutMonth, tvMonth, tvToday);
    }
    // The numeric id becomes a package:id/entry name, such as one ending in id/tvToday, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
