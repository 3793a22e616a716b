/*
 * Binds the views of the activity_bg_horizontal_screen_chart layout: a LineChart, an ImageView, a
 * TabLayout and three divider views. bind requires the chart, image and tab views and throws
 * naming the first one absent, while the dividers are taken as found. Both inflate overloads end
 * in bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class ActivityBgHorizontalScreenChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use;
   * the same holds for the other two dividers.
   */
  @Nullable
  public final View divider1;

  @Nullable
  public final View divider2;

  @Nullable
  public final View divider3;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final TabLayout tablayout;

  public ActivityBgHorizontalScreenChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable View divider1, @Nullable View divider2,
      @Nullable View divider3, @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageviewResize = imageviewResize;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgHorizontalScreenChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required views are checked in the order chart, image, tabs; the first null one is the one
      // reported.
      id = R.id.chart_data;
      LineChart chartData = ViewBindings.findChildViewById(rootView, id);
      if (chartData == null) {
        break missingId;
      }

      // The dividers are optional and may be absent from this layout
      id = R.id.divider1;
      // No null check follows, so a null result is stored as is and the constructor accepts it.
      View divider1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);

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

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityBgHorizontalScreenChartBinding((ConstraintLayout) rootView, chartData,
          divider1, divider2, divider3, imageviewResize, tablayout);
    }
    // id always names a required view here: every break follows a required lookup, and the divider
    // ids are overwritten by imageview_resize before the next break can run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBgHorizontalScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgHorizontalScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bg_horizontal_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
