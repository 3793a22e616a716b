/*
 * Gives typed access to the views of the activity_horizontal_screen_chart_ct2 layout. inflate
 * builds the view tree and passes its root to bind, which looks up each child by ID and hands the
 * results to the constructor. bind throws if the line chart, resize image or tab layout is absent,
 * but lets the marker container, marker text and share text be null. Every field is final and set
 * once, so an instance never changes after bind returns.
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
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;

public final class ActivityHorizontalScreenChartCt2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  /**
   * bind stores this lookup result without checking it, so callers must test it, textviewMarker
   * and textviewShare for null before use.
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

  public ActivityHorizontalScreenChartCt2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable ConstraintLayout constraintlayoutMarker,
      @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout,
      @Nullable TextView textviewMarker, @Nullable TextView textviewShare) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.imageviewResize = imageviewResize;
    this.tablayout = tablayout;
    this.textviewMarker = textviewMarker;
    this.textviewShare = textviewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take the parent's layout
    // params, while attaching is left to the explicit addView below. Because addView is called on
    // parent, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_horizontal_screen_chart_ct2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.chart_data;
      LineChart chartData = ViewBindings.findChildViewById(rootView, id);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker;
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityHorizontalScreenChartCt2Binding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, imageviewResize, tablayout, textviewMarker, textviewShare);
    }
    // id still holds the last ID assigned before the break, so the message names the first
    // required view found missing in lookup order. For example, if the chart exists but
    // imageview_resize does not, the message names imageview_resize and the tab layout is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
