/*
 * Collects the views of the activity_event_list layout into final fields: a CalendarLayout and
 * CalendarView from the haibin calendar library, a NestedLineChart, a DragTextView, plain widgets
 * and three nested bindings. Both inflate methods create the layout and hand its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each required child by ID
 * and wraps the date-selector, device-measure and toolbar views in their own binding classes. It
 * throws an exception naming the first ID it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.DragTextView;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

public final class ActivityEventListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * Holds a LayoutDateSelectorEventBinding built from the view with ID constraintlayout_date, not
   * the view itself. llDeviceMeasure and toolbar likewise hold bindings.
   */
  @NonNull
  public final LayoutDateSelectorEventBinding constraintlayoutDate;

  @NonNull
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final DragTextView dragtextviewEventRecord;

  @NonNull
  public final NestedLineChart linechart;

  @NonNull
  public final LayoutEventDeviceMeasureInfoBinding llDeviceMeasure;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewMarker;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the given references as they are. For constraintlayoutDate, llDeviceMeasure and
   * toolbar, bind passes the nested bindings rather than their root views.
   */
  public ActivityEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull LayoutDateSelectorEventBinding constraintlayoutDate,
      @NonNull ConstraintLayout constraintlayoutMarker,
      @NonNull DragTextView dragtextviewEventRecord, @NonNull NestedLineChart linechart,
      @NonNull LayoutEventDeviceMeasureInfoBinding llDeviceMeasure,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewMarker, @NonNull TextView textviewNoData,
      @NonNull TextView textviewShare, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutDate = constraintlayoutDate;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.dragtextviewEventRecord = dragtextviewEventRecord;
    this.linechart = linechart;
    this.llDeviceMeasure = llDeviceMeasure;
    this.nestedScroll = nestedScroll;
    this.recyclerview = recyclerview;
    this.textviewMarker = textviewMarker;
    this.textviewNoData = textviewNoData;
    this.textviewShare = textviewShare;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root, which bind needs,
    // rather than the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_event_list, parent, false);
    // If attachToParent is true and parent is null, this call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup jumps past the return to the error path below, carrying the
    // last assigned id.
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
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_date;
      // Typed as a plain View because only the nested binding built from it is kept. That bind
      // call comes after the null check.
      View constraintlayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDate == null) {
        break missingId;
      }
      LayoutDateSelectorEventBinding binding_constraintlayoutDate = LayoutDateSelectorEventBinding.bind(constraintlayoutDate);

      id = R.id.constraintlayout_marker;
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMarker == null) {
        break missingId;
      }

      id = R.id.dragtextview_event_record;
      DragTextView dragtextviewEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (dragtextviewEventRecord == null) {
        break missingId;
      }

      id = R.id.linechart;
      // findChildViewById returns a generic type, so a view of another class under this ID fails
      // with ClassCastException at this assignment, not with the missing-view error. The same
      // applies to the calendar lookups above.
      NestedLineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.ll_device_measure;
      View llDeviceMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMeasure == null) {
        break missingId;
      }
      LayoutEventDeviceMeasureInfoBinding binding_llDeviceMeasure = LayoutEventDeviceMeasureInfoBinding.bind(llDeviceMeasure);

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarker == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityEventListBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          constraintlayout, binding_constraintlayoutDate, constraintlayoutMarker,
          dragtextviewEventRecord, linechart, binding_llDeviceMeasure, nestedScroll, recyclerview,
          textviewMarker, textviewNoData, textviewShare, binding_toolbar);
    }
    // Reached only after a break. The resource name of the first missing ID, such as one ending in
    // id/textview_share, becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
