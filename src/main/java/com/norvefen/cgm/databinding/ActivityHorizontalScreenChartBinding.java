package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

/**
 * Holds the views of activity_horizontal_screen_chart: a line chart, a scatter chart, two
 * guidelines, a resize image and a tab layout. All of them are required, and none comes from an
 * included layout.
 */
public final class ActivityHorizontalScreenChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  @NonNull
  public final ScatterChart chartEvent;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final TabLayout tablayout;

  private ActivityHorizontalScreenChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @NonNull ScatterChart chartEvent,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.chartEvent = chartEvent;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageviewResize = imageviewResize;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizontalScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always returned, never parent. With attachToParent true, a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_horizontal_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalScreenChartBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart_data;
      LineChart chartData = rootView.findViewById(id);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.chart_event;
      ScatterChart chartEvent = rootView.findViewById(id);
      if (chartEvent == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // The guidelines are required like any other view. Removing one from the layout makes bind
      // throw even if nothing reads the field.
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = rootView.findViewById(id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      // Lookups are checked in the order above, so the first absent ID is the one reported. The
      // root cast throws if the layout's root is not a ConstraintLayout.
      return new ActivityHorizontalScreenChartBinding((ConstraintLayout) rootView, chartData,
          chartEvent, guideline1, guideline2, imageviewResize, tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
