/*
 * Binds the care daily-overview layout to typed, final fields: a NestedLineChart, a ProgressBar,
 * several TextViews and ImageViews, a ConstraintLayout and two included sub-layouts. inflate
 * inflates R.layout.activity_daily_overview_care and calls bind, which looks up ten children by ID
 * in a fixed order. Two of them are wrapped in their own binding classes,
 * LayoutBgCareStatisticsBinding and LayoutCalendarHeaderCareBinding, so callers reach their inner
 * views through bgStatic and constraintlayout. The first ID that is not found stops bind with a
 * NullPointerException that names it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

public final class ActivityDailyOverviewCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found at R.id.bg_static, not that view itself.
   */
  @NonNull
  public final LayoutBgCareStatisticsBinding bgStatic;

  @NonNull
  public final LayoutCalendarHeaderCareBinding constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutWaiting;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final NestedLineChart linechart;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewAverageGlucose;

  @NonNull
  public final TextView textviewAverageGlucoseValue;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewWait;

  public ActivityDailyOverviewCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBgCareStatisticsBinding bgStatic,
      @NonNull LayoutCalendarHeaderCareBinding constraintlayout,
      @NonNull ConstraintLayout constraintlayoutWaiting, @NonNull ImageView imageviewResize,
      @NonNull NestedLineChart linechart, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewAverageGlucose, @NonNull TextView textviewAverageGlucoseValue,
      @NonNull TextView textviewUnit, @NonNull TextView textviewWait) {
    this.rootView = rootView;
    this.bgStatic = bgStatic;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutWaiting = constraintlayoutWaiting;
    this.imageviewResize = imageviewResize;
    this.linechart = linechart;
    this.progressbar = progressbar;
    this.textviewAverageGlucose = textviewAverageGlucose;
    this.textviewAverageGlucoseValue = textviewAverageGlucoseValue;
    this.textviewUnit = textviewUnit;
    this.textviewWait = textviewWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityDailyOverviewCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyOverviewCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; attaching, if asked, is
    // done by addView. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_daily_overview_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyOverviewCareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the view
    // that was not found. With ten checks in sequence, only the first missing ID is reported; for
    // example, if both linechart and textview_wait are absent, the message names linechart.
    missingId: {
      id = R.id.bg_static;
      View bgStatic = ViewBindings.findChildViewById(rootView, R.id.bg_static);
      if (bgStatic == null) {
        break missingId;
      }
      // The nested layout is bound right after its own lookup, before any later view is checked,
      // so wrapping follows the same order as the ID checks.
      LayoutBgCareStatisticsBinding bgStaticBinding = LayoutBgCareStatisticsBinding.bind(bgStatic);

      id = R.id.constraintlayout;
      View constraintlayout = ViewBindings.findChildViewById(rootView, R.id.constraintlayout);
      if (constraintlayout == null) {
        break missingId;
      }
      // The field named constraintlayout is this nested header binding, not a ConstraintLayout.
      // Its lookup still uses R.id.constraintlayout, and id is set first so the message names
      // it.
      LayoutCalendarHeaderCareBinding constraintlayoutBinding = LayoutCalendarHeaderCareBinding.bind(constraintlayout);

      id = R.id.constraintlayout_waiting;
      ConstraintLayout constraintlayoutWaiting = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_waiting);
      if (constraintlayoutWaiting == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, R.id.imageview_resize);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.linechart;
      NestedLineChart linechart = ViewBindings.findChildViewById(rootView, R.id.linechart);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_average_glucose;
      TextView textviewAverageGlucose = ViewBindings.findChildViewById(rootView, R.id.textview_average_glucose);
      if (textviewAverageGlucose == null) {
        break missingId;
      }

      id = R.id.textview_average_glucose_value;
      TextView textviewAverageGlucoseValue = ViewBindings.findChildViewById(rootView, R.id.textview_average_glucose_value);
      if (textviewAverageGlucoseValue == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, R.id.textview_unit);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_wait;
      TextView textviewWait = ViewBindings.findChildViewById(rootView, R.id.textview_wait);
      if (textviewWait == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise this fails
      // with a ClassCastException after all ten IDs were found.
      return new ActivityDailyOverviewCareBinding((ConstraintLayout) rootView, bgStaticBinding,
          constraintlayoutBinding, constraintlayoutWaiting, imageviewResize, linechart, progressbar,
          textviewAverageGlucose, textviewAverageGlucoseValue, textviewUnit, textviewWait);
    }
    // Converts id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
