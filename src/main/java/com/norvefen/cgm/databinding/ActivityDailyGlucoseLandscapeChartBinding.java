/*
 * Binds the landscape daily-glucose chart layout to typed, final view fields. Either inflate
 * overload inflates R.layout.activity_daily_glucose_landscape_chart and passes the new root to
 * bind. bind looks up five child views by ID and hands them, with the root, to the constructor.
 * The fields are set once, so a binding keeps the views it found at bind time; a view added or
 * replaced later is not picked up.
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

public final class ActivityDailyGlucoseLandscapeChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  @NonNull
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final TextView textviewMarker;

  @NonNull
  public final TextView textviewShare;

  public ActivityDailyGlucoseLandscapeChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @NonNull ConstraintLayout constraintlayoutMarker,
      @NonNull ImageView imageviewResize, @NonNull TextView textviewMarker,
      @NonNull TextView textviewShare) {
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

  /**
   * Same as calling the three-argument overload with no parent and no attaching, so the inflater
   * has no parent to create layout params for the root.
   */
  @NonNull
  public static ActivityDailyGlucoseLandscapeChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyGlucoseLandscapeChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because passing true would make
    // inflate return the parent rather than the new root that bind needs. parent is still passed
    // so the root gets layout params that fit it. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_daily_glucose_landscape_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyGlucoseLandscapeChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw with id still holding the missing view. Lookups run in field order, so
    // if both textview_marker and textview_share are absent, only textview_marker is named.
    missingId: {
      id = R.id.chart_data;
      LineChart chartData = ViewBindings.findChildViewById(rootView, R.id.chart_data);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker;
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_marker);
      if (constraintlayoutMarker == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, R.id.imageview_resize);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, R.id.textview_marker);
      if (textviewMarker == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, R.id.textview_share);
      if (textviewShare == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type fails
      // here with a ClassCastException, not the missing-view error.
      return new ActivityDailyGlucoseLandscapeChartBinding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, imageviewResize, textviewMarker, textviewShare);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
