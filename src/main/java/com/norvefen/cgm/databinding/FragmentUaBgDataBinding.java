/*
 * Binds the fragment_ua_bg_data layout, whose root is a NestedScrollView. The binding holds two
 * UaBgLineChart views, a ConstraintLayout, an ImageView, six TextViews and three nested bindings.
 * bind resolves each ID in a fixed order. The three nested sections are found as plain Views and
 * wrapped by their own binding classes, and LayoutStatisticsBinding is used twice, for two
 * distinct IDs. Any absent view stops the lookup and becomes a NullPointerException carrying its
 * resource name. Both inflate overloads pass the new root through bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.chart.UaBgLineChart;

public final class FragmentUaBgDataBinding implements ViewBinding {
  /**
   * The root type is NestedScrollView; bind casts to it and getRoot returns it unchanged.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final UaBgLineChart chartBg;

  @NonNull
  public final UaBgLineChart chartUa;

  @NonNull
  public final ConstraintLayout constraintlayoutSelectMeasureTime;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final LayoutGluPieChartBinding layoutGluPieChart;

  /**
   * layoutStatisticsBg and layoutStatisticsUa share a binding class but wrap views found under
   * different IDs, so they are separate instances over separate subtrees and can be filled
   * independently.
   */
  @NonNull
  public final LayoutStatisticsBinding layoutStatisticsBg;

  @NonNull
  public final LayoutStatisticsBinding layoutStatisticsUa;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewMarkerBg;

  @NonNull
  public final TextView textviewMarkerUa;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewUa;

  @NonNull
  public final TextView textviewUaTargetSetting;

  /**
   * Stores references without checking them; bind or inflate is the way to get a binding whose
   * fields are verified to exist.
   */
  public FragmentUaBgDataBinding(@NonNull NestedScrollView rootView,
      @NonNull UaBgLineChart chartBg, @NonNull UaBgLineChart chartUa,
      @NonNull ConstraintLayout constraintlayoutSelectMeasureTime,
      @NonNull ImageView imageviewArrow, @NonNull LayoutGluPieChartBinding layoutGluPieChart,
      @NonNull LayoutStatisticsBinding layoutStatisticsBg,
      @NonNull LayoutStatisticsBinding layoutStatisticsUa, @NonNull TextView textviewBg,
      @NonNull TextView textviewMarkerBg, @NonNull TextView textviewMarkerUa,
      @NonNull TextView textviewMeasurePoint, @NonNull TextView textviewUa,
      @NonNull TextView textviewUaTargetSetting) {
    this.rootView = rootView;
    this.chartBg = chartBg;
    this.chartUa = chartUa;
    this.constraintlayoutSelectMeasureTime = constraintlayoutSelectMeasureTime;
    this.imageviewArrow = imageviewArrow;
    this.layoutGluPieChart = layoutGluPieChart;
    this.layoutStatisticsBg = layoutStatisticsBg;
    this.layoutStatisticsUa = layoutStatisticsUa;
    this.textviewBg = textviewBg;
    this.textviewMarkerBg = textviewMarkerBg;
    this.textviewMarkerUa = textviewMarkerUa;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewUa = textviewUa;
    this.textviewUaTargetSetting = textviewUaTargetSetting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUaBgDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. The inflater gets parent only to
   * build LayoutParams, and attaching is done by hand, so the returned root is the scroll view
   * itself.
   */
  @NonNull
  public static FragmentUaBgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ua_bg_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the existence checks, rootView must be a NestedScrollView or the closing cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentUaBgDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chart_bg;
      // The result is assigned to a UaBgLineChart variable, so a view of another class under
      // chart_bg would fail with ClassCastException rather than be reported as missing.
      UaBgLineChart chartBg = ViewBindings.findChildViewById(rootView, id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.chart_ua;
      UaBgLineChart chartUa = ViewBindings.findChildViewById(rootView, id);
      if (chartUa == null) {
        break missingId;
      }

      id = R.id.constraintlayout_select_measure_time;
      ConstraintLayout constraintlayoutSelectMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSelectMeasureTime == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.layout_glu_pie_chart;
      View layoutGluPieChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutGluPieChart == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, before later IDs are checked;
      // if a later view is missing, the exception discards that work.
      LayoutGluPieChartBinding binding_layoutGluPieChart = LayoutGluPieChartBinding.bind(layoutGluPieChart);

      id = R.id.layout_statistics_bg;
      View layoutStatisticsBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatisticsBg == null) {
        break missingId;
      }
      LayoutStatisticsBinding binding_layoutStatisticsBg = LayoutStatisticsBinding.bind(layoutStatisticsBg);

      id = R.id.layout_statistics_ua;
      View layoutStatisticsUa = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatisticsUa == null) {
        break missingId;
      }
      LayoutStatisticsBinding binding_layoutStatisticsUa = LayoutStatisticsBinding.bind(layoutStatisticsUa);

      id = R.id.textview_bg;
      TextView textviewBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewBg == null) {
        break missingId;
      }

      id = R.id.textview_marker_bg;
      TextView textviewMarkerBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarkerBg == null) {
        break missingId;
      }

      id = R.id.textview_marker_ua;
      TextView textviewMarkerUa = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarkerUa == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_ua;
      TextView textviewUa = ViewBindings.findChildViewById(rootView, id);
      if (textviewUa == null) {
        break missingId;
      }

      id = R.id.textview_ua_target_setting;
      TextView textviewUaTargetSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaTargetSetting == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; several arguments share a type, so their
      // order must match the constructor's parameters, since a swap would not be caught.
      return new FragmentUaBgDataBinding((NestedScrollView) rootView, chartBg, chartUa,
          constraintlayoutSelectMeasureTime, imageviewArrow, binding_layoutGluPieChart,
          binding_layoutStatisticsBg, binding_layoutStatisticsUa, textviewBg, textviewMarkerBg,
          textviewMarkerUa, textviewMeasurePoint, textviewUa, textviewUaTargetSetting);
    }
    // Converts the failing ID to its full resource name; a missing chart_ua view, for example, is
    // reported by a name ending in ":id/chart_ua".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
