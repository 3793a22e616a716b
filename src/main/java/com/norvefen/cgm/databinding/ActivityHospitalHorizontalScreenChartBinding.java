/*
 * Maps the activity_hospital_horizontal_screen_chart layout onto typed fields. inflate creates the
 * views and calls bind, which resolves every child by ID and passes them to the constructor. The
 * line chart, resize image and tab layout are required, and bind throws if one is missing. The
 * marker container, three divider views, marker text and share text may each be null. Nothing is
 * reassigned after construction, so an instance always reflects the views found at bind time.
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

public final class ActivityHospitalHorizontalScreenChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartData;

  @Nullable
  public final ConstraintLayout constraintlayoutMarker;

  /**
   * Typed as a plain View, so only generic View operations apply. bind stores it without a null
   * check, as it does with divider2 and divider3.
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

  /**
   * Nullable like textviewShare and constraintlayoutMarker, since bind passes them through as
   * found. Check them before use.
   */
  @Nullable
  public final TextView textviewMarker;

  @Nullable
  public final TextView textviewShare;

  public ActivityHospitalHorizontalScreenChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartData, @Nullable ConstraintLayout constraintlayoutMarker,
      @Nullable View divider1, @Nullable View divider2, @Nullable View divider3,
      @NonNull ImageView imageviewResize, @NonNull TabLayout tablayout,
      @Nullable TextView textviewMarker, @Nullable TextView textviewShare) {
    this.rootView = rootView;
    this.chartData = chartData;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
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
  public static ActivityHospitalHorizontalScreenChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalHorizontalScreenChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is handled only by the addView
    // below. That call runs on parent, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_hospital_horizontal_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalHorizontalScreenChartBinding bind(@NonNull View rootView) {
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

      // The three divider lookups have no null check, so their absence never causes a throw. They
      // only change id, and any later break overwrites that value.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);

      // A missing resize image breaks out here with id holding imageview_resize, and tablayout is
      // not looked up.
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

      // Requires rootView to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityHospitalHorizontalScreenChartBinding((ConstraintLayout) rootView, chartData,
          constraintlayoutMarker, divider1, divider2, divider3, imageviewResize, tablayout,
          textviewMarker, textviewShare);
    }
    // Because of the label and break, this code runs only when a required view was null, and id
    // holds that view's ID. getResourceName then gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
