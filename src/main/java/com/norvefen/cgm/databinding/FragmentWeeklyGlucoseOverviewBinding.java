/*
 * Binds the weekly glucose overview screen, a NestedScrollView root holding a line chart, a
 * checkbox, labels and three included sub-layouts. inflate loads the layout and calls bind, which
 * resolves each child by ID in a fixed order. For an included sub-layout, bind finds its root view
 * and immediately passes it to that include's own bind, storing the nested binding rather than the
 * raw view. The holder is built only after all nine lookups succeed. A missing view stops binding
 * with a NullPointerException naming its ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;

/**
 * Binding for fragment_weekly_glucose_overview.xml
 */
public final class FragmentWeeklyGlucoseOverviewBinding implements ViewBinding {
  /**
   * Root of the screen, exposed through getRoot and cast from the view passed to bind.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LineChart chartOverlap;

  @NonNull
  public final CheckBox checkboxAll;

  /**
   * Holds a nested binding rather than a view; the include's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final IncludeOverviewCoreMetricsBinding layoutCoreMetrics;

  @NonNull
  public final LinearLayout layoutDateLabels;

  @NonNull
  public final ConstraintLayout layoutOverlap;

  @NonNull
  public final IncludeOverviewTirCalendarBinding layoutTirCalendar;

  @NonNull
  public final IncludeOverviewWeeklyEightGlucoseBinding layoutWeeklyEightGlucose;

  @NonNull
  public final TextView textviewOverlapTitle;

  public FragmentWeeklyGlucoseOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull LineChart chartOverlap, @NonNull CheckBox checkboxAll,
      @NonNull IncludeOverviewCoreMetricsBinding layoutCoreMetrics,
      @NonNull LinearLayout layoutDateLabels, @NonNull ConstraintLayout layoutOverlap,
      @NonNull IncludeOverviewTirCalendarBinding layoutTirCalendar,
      @NonNull IncludeOverviewWeeklyEightGlucoseBinding layoutWeeklyEightGlucose,
      @NonNull TextView textviewOverlapTitle) {
    this.rootView = rootView;
    this.chartOverlap = chartOverlap;
    this.checkboxAll = checkboxAll;
    this.layoutCoreMetrics = layoutCoreMetrics;
    this.layoutDateLabels = layoutDateLabels;
    this.layoutOverlap = layoutOverlap;
    this.layoutTirCalendar = layoutTirCalendar;
    this.layoutWeeklyEightGlucose = layoutWeeklyEightGlucose;
    this.textviewOverlapTitle = textviewOverlapTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyGlucoseOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyGlucoseOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it to the parent is handled by
    // the attachToParent branch.
    View root = inflater.inflate(R.layout.fragment_weekly_glucose_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyGlucoseOverviewBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control breaks out with id still set to that ID, so later children
    // are not looked up.
    missingId: {
      id = R.id.chart_overlap;
      LineChart chartOverlap = ViewBindings.findChildViewById(rootView, id);
      if (chartOverlap == null) {
        break missingId;
      }

      id = R.id.checkbox_all;
      CheckBox checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.layout_core_metrics;
      // Found as a plain View, because only its ID is checked here; its contents are resolved by
      // the include's bind on the next line.
      View layoutCoreMetrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoreMetrics == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before the next ID is looked
      // up. The same find-then-bind pattern repeats for the tir-calendar and weekly-eight-glucose
      // includes.
      IncludeOverviewCoreMetricsBinding binding_layoutCoreMetrics = IncludeOverviewCoreMetricsBinding.bind(layoutCoreMetrics);

      id = R.id.layout_date_labels;
      LinearLayout layoutDateLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateLabels == null) {
        break missingId;
      }

      id = R.id.layout_overlap;
      ConstraintLayout layoutOverlap = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlap == null) {
        break missingId;
      }

      id = R.id.layout_tir_calendar;
      View layoutTirCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirCalendar == null) {
        break missingId;
      }
      IncludeOverviewTirCalendarBinding binding_layoutTirCalendar = IncludeOverviewTirCalendarBinding.bind(layoutTirCalendar);

      id = R.id.layout_weekly_eight_glucose;
      View layoutWeeklyEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyEightGlucose == null) {
        break missingId;
      }
      IncludeOverviewWeeklyEightGlucoseBinding binding_layoutWeeklyEightGlucose = IncludeOverviewWeeklyEightGlucoseBinding.bind(layoutWeeklyEightGlucose);

      id = R.id.textview_overlap_title;
      TextView textviewOverlapTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewOverlapTitle == null) {
        break missingId;
      }

      // Passes the three nested bindings in place of their raw views; the cast requires the root
      // to be a NestedScrollView, or ClassCastException is thrown.
      return new FragmentWeeklyGlucoseOverviewBinding((NestedScrollView) rootView, chartOverlap,
          checkboxAll, binding_layoutCoreMetrics, layoutDateLabels, layoutOverlap,
          binding_layoutTirCalendar, binding_layoutWeeklyEightGlucose, textviewOverlapTitle);
    }
    // Reports the first missing ID by its resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
