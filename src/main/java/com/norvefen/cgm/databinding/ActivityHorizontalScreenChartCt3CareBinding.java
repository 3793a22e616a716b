/*
 * Holds typed references into the activity_horizontal_screen_chart_ct3_care layout. Unlike the
 * tabbed variants, bind requires only the line chart and the resize image. It accepts a null
 * marker container, marker text or share text. inflate creates the tree and delegates to bind, and
 * bind passes the found views to the constructor.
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
import com.norvefen.cgm.R;

public final class ActivityHorizontalScreenChartCt3CareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  /**
   * Left as whatever the ID lookup returned, so it may be null. textviewMarker and textviewShare
   * share this rule and must be null-checked by callers.
   */
  @Nullable
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ImageView imageviewResize;

  @Nullable
  public final TextView textviewMarker;

  @Nullable
  public final TextView textviewShare;

  public ActivityHorizontalScreenChartCt3CareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable ConstraintLayout constraintlayoutMarker,
      @NonNull ImageView imageviewResize, @Nullable TextView textviewMarker,
      @Nullable TextView textviewShare) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.imageviewResize = imageviewResize;
    this.textviewMarker = textviewMarker;
    this.textviewShare = textviewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt3CareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the root is
    // neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt3CareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens in the addView call
    // below, and that call requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_horizontal_screen_chart_ct3_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizontalScreenChartCt3CareBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Only chart_data and imageview_resize can end the block early. If both are present, bind
      // always reaches the constructor call.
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

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityHorizontalScreenChartCt3CareBinding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, imageviewResize, textviewMarker, textviewShare);
    }
    // Reached only through a break, with id holding the required ID that failed. For example, a
    // missing chart_data stops the block before imageview_resize is looked up, so the message
    // names chart_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
