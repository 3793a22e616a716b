/*
 * Binds the daily-details fragment layout with view binding, keeping no observers or dirty state:
 * bind looks up each required child of the root by id and builds an immutable holder, and inflate
 * creates the layout and forwards to bind. The calendar layout, calendar view, header include,
 * content area, list and no-data text must all exist, and the header include is wrapped in its own
 * LayoutCalendarHeaderBinding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;

public final class FragmentDailyDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Nested binding for the included header, built from the view found under R.id.constraintlayout.
   */
  @NonNull
  public final LayoutCalendarHeaderBinding constraintlayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewNoData;

  public FragmentDailyDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LayoutCalendarHeaderBinding constraintlayout, @NonNull ConstraintLayout content,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewNoData) {
    this.root = root;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.constraintlayout = constraintlayout;
    this.content = content;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind receives the inflated root
    // rather than the parent; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_daily_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first missing view; with no recyclerview, for example, id holds R.id.recyclerview when
    // the break happens.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      View constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }
      LayoutCalendarHeaderBinding binding_constraintlayout = LayoutCalendarHeaderBinding.bind(constraintlayout);

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so the layout's top view must be one.
      return new FragmentDailyDetailsBinding((ConstraintLayout) rootView, calendarLayout,
          calendarView, binding_constraintlayout, content, recyclerview, textviewNoData);
    }
    // Turns the recorded id into its resource name for the message, for example a name ending in
    // textview_no_data when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
