/*
 * Binds the views of the activity_calibration_list_care layout: a calendar, a debounced list, an
 * empty label, a date text, a divider, and two included blocks (device measure info and toolbar)
 * that are each wrapped in their own binding. Callers get an instance from inflate, which inflates
 * and then delegates to bind, or from bind on an existing root. bind looks up every required view
 * in a fixed order and stops at the first absent one with a NullPointerException naming its
 * resource. When bind succeeds, every field is non-null.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.DebounceRecyclerView;

public final class ActivityCalibrationListCareBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so this layout's top element must be a
   * ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The add control is typed as a TextView here, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView buttonAdd;

  @NonNull
  public final ImageButton buttonCollapse;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed as a plain View. bind only checks that it exists, not what kind of view it is.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelEmpty;

  /**
   * Wraps the included device-measure block, so its inner views are reached through this nested
   * binding and not through lookups on the root.
   */
  @NonNull
  public final LayoutEventDeviceMeasureInfoCareBinding llDeviceMeasure;

  @NonNull
  public final DebounceRecyclerView recyclerview;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCalibrationListCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonAdd, @NonNull ImageButton buttonCollapse,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LinearLayout content, @NonNull View divider, @NonNull TextView labelEmpty,
      @NonNull LayoutEventDeviceMeasureInfoCareBinding llDeviceMeasure,
      @NonNull DebounceRecyclerView recyclerview, @NonNull TextView textDate,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCollapse = buttonCollapse;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.content = content;
    this.divider = divider;
    this.labelEmpty = labelEmpty;
    this.llDeviceMeasure = llDeviceMeasure;
    this.recyclerview = recyclerview;
    this.textDate = textDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationListCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationListCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens separately below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calibration_list_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationListCareBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. If
    // content is absent, for example, the throw reports R.id.content, and divider and the lookups
    // after it are never tried.
    missingId: {
      id = R.id.button_add;
      TextView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_collapse;
      ImageButton buttonCollapse = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapse == null) {
        break missingId;
      }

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

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_empty;
      TextView labelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelEmpty == null) {
        break missingId;
      }

      id = R.id.ll_device_measure;
      View llDeviceMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMeasure == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always receives a real view.
      // Because the order is fixed, this block is bound before recyclerview, text_date and toolbar
      // are looked up.
      LayoutEventDeviceMeasureInfoCareBinding binding_llDeviceMeasure = LayoutEventDeviceMeasureInfoCareBinding.bind(llDeviceMeasure);

      id = R.id.recyclerview;
      DebounceRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Field order here must match the constructor's parameter order. Two adjacent parameters
      // that share a type would compile even if they were swapped.
      return new ActivityCalibrationListCareBinding((ConstraintLayout) rootView, buttonAdd,
          buttonCollapse, calendarLayout, calendarView, content, divider, labelEmpty,
          binding_llDeviceMeasure, recyclerview, textDate, binding_toolbar);
    }
    // Reached only through a break, so id always holds an assigned required id when it is resolved
    // to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
