/*
 * Binds the activity_daily_chart layout, holding a line chart, a scatter chart, a tab layout, a
 * resize image and four optional views. inflate builds the tree and calls bind. bind requires
 * chart_data, imageview_resize, tablayout and chart_event, but accepts the marker container,
 * marker text, share text and date text being absent, storing null for them. Callers must
 * null-check those four fields before use; the others are guaranteed once bind returns.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class ActivityDailyChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  /**
   * May be null when the inflated layout has no view with this id; the same holds for
   * textviewMarker, textviewShare and tvDate.
   */
  @Nullable
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final TabLayout tablayout;

  @Nullable
  public final TextView textviewMarker;

  @Nullable
  public final TextView textviewShare;

  @Nullable
  public final TextView tvDate;

  @NonNull
  public final ScatterChart chartEvent;

  public ActivityDailyChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable ConstraintLayout constraintlayoutMarker,
      @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout,
      @Nullable TextView textviewMarker, @Nullable TextView textviewShare,
      @Nullable TextView tvDate,
      @NonNull ScatterChart chartEvent) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.imageviewResize = imageviewResize;
    this.tablayout = tablayout;
    this.textviewMarker = textviewMarker;
    this.textviewShare = textviewShare;
    this.tvDate = tvDate;
    this.chartEvent = chartEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root inflated without attaching; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_daily_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyChartBinding bind(@NonNull View rootView) {
    // Set before every lookup, optional ones included. Since a break only follows a required
    // lookup, the id reported is always that of a required view.
    int id;
    missingId: {
      id = R.id.chart_data;
      LineChart chartData = ViewBindings.findChildViewById(rootView, id);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker;
      // No null check: a missing marker container yields a null field instead of an exception.
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      id = R.id.chart_event;
      // Checked last, so if both chart_event and an earlier required view are missing, the earlier
      // one is reported.
      ScatterChart chartEvent = ViewBindings.findChildViewById(rootView, id);
      if (chartEvent == null) {
        break missingId;
      }

      // Optional arguments are passed through as found, possibly null.
      return new ActivityDailyChartBinding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, imageviewResize, tablayout, textviewMarker, textviewShare,
          tvDate, chartEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
