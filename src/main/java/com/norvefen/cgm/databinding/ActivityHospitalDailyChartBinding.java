/*
 * Typed binding for the activity_hospital_daily_chart layout. inflate creates the view tree and
 * calls bind, which looks up each child by ID and builds the instance. The line chart, resize
 * image and tab layout are mandatory, and their absence makes bind throw. The marker container,
 * marker text, share text and date text may be null. All fields are final and set once in the
 * constructor.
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

public final class ActivityHospitalDailyChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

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

  /**
   * Like the marker container and the marker and share texts, this is stored unchecked and may be
   * null, so callers must guard its use.
   */
  @Nullable
  public final TextView tvDate;

  public ActivityHospitalDailyChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable ConstraintLayout constraintlayoutMarker,
      @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout,
      @Nullable TextView textviewMarker, @Nullable TextView textviewShare,
      @Nullable TextView tvDate) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.imageviewResize = imageviewResize;
    this.tablayout = tablayout;
    this.textviewMarker = textviewMarker;
    this.textviewShare = textviewShare;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalDailyChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalDailyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done only by the addView below,
    // which calls into parent and therefore requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.activity_hospital_daily_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalDailyChartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, but only chart_data, imageview_resize and tablayout are
      // followed by a null check that breaks out.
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

      // tv_date is looked up last and never checked, so a layout without it still binds, with
      // tvDate set to null.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);

      // The cast requires rootView to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityHospitalDailyChartBinding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, imageviewResize, tablayout, textviewMarker, textviewShare,
          tvDate);
    }
    // id keeps the value set just before the failing check, so the error names the first missing
    // required view. For example, with chart_data and imageview_resize present but tablayout
    // absent, the message names tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
