/*
 * Holds typed references to the views of the core-metrics layout: two bar charts, a tip image,
 * several nested containers and the text views for the average, TIR, CV and hypo/hyper totals. An
 * instance comes from inflate, which builds the view tree from
 * R.layout.include_overview_core_metrics and passes its root to bind, or from bind directly on an
 * existing tree. bind looks up each child by ID and hands all of them to the constructor. Every
 * field is final and set once, so callers read the views directly without repeating lookups. A
 * tree lacking any required ID makes bind throw instead of returning a partial binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.norvefen.cgm.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; it keeps no state
 * beyond the view references stored by the constructor.
 */
public final class IncludeOverviewCoreMetricsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart chartAveragePeriod;

  @NonNull
  public final BarChart chartEventPeriod;

  @NonNull
  public final ImageView imageviewMetricTip;

  @NonNull
  public final ConstraintLayout layoutAverage;

  @NonNull
  public final LinearLayout layoutAverageValueCard;

  /**
   * When built through bind, this is the very same object as rootView, not a separate child found
   * by ID.
   */
  @NonNull
  public final ConstraintLayout layoutCoreMetrics;

  @NonNull
  public final LinearLayout layoutEventTotals;

  @NonNull
  public final ConstraintLayout layoutHypoHyperEvent;

  @NonNull
  public final ConstraintLayout layoutTirCv;

  @NonNull
  public final TextView textviewAveragePeriodSubtitle;

  @NonNull
  public final TextView textviewAverageTarget;

  @NonNull
  public final TextView textviewAverageUnit;

  @NonNull
  public final TextView textviewAverageValue;

  @NonNull
  public final TextView textviewCoreMetricsTitle;

  @NonNull
  public final TextView textviewCvTarget;

  @NonNull
  public final TextView textviewCvUnit;

  @NonNull
  public final TextView textviewCvValue;

  @NonNull
  public final TextView textviewEventPeriodSubtitle;

  @NonNull
  public final TextView textviewHyperTotal;

  @NonNull
  public final TextView textviewHypoTotal;

  @NonNull
  public final TextView textviewTirTarget;

  @NonNull
  public final TextView textviewTirUnit;

  @NonNull
  public final TextView textviewTirValue;

  public IncludeOverviewCoreMetricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chartAveragePeriod, @NonNull BarChart chartEventPeriod,
      @NonNull ImageView imageviewMetricTip, @NonNull ConstraintLayout layoutAverage,
      @NonNull LinearLayout layoutAverageValueCard, @NonNull ConstraintLayout layoutCoreMetrics,
      @NonNull LinearLayout layoutEventTotals, @NonNull ConstraintLayout layoutHypoHyperEvent,
      @NonNull ConstraintLayout layoutTirCv, @NonNull TextView textviewAveragePeriodSubtitle,
      @NonNull TextView textviewAverageTarget, @NonNull TextView textviewAverageUnit,
      @NonNull TextView textviewAverageValue, @NonNull TextView textviewCoreMetricsTitle,
      @NonNull TextView textviewCvTarget, @NonNull TextView textviewCvUnit,
      @NonNull TextView textviewCvValue, @NonNull TextView textviewEventPeriodSubtitle,
      @NonNull TextView textviewHyperTotal, @NonNull TextView textviewHypoTotal,
      @NonNull TextView textviewTirTarget, @NonNull TextView textviewTirUnit,
      @NonNull TextView textviewTirValue) {
    this.rootView = rootView;
    this.chartAveragePeriod = chartAveragePeriod;
    this.chartEventPeriod = chartEventPeriod;
    this.imageviewMetricTip = imageviewMetricTip;
    this.layoutAverage = layoutAverage;
    this.layoutAverageValueCard = layoutAverageValueCard;
    this.layoutCoreMetrics = layoutCoreMetrics;
    this.layoutEventTotals = layoutEventTotals;
    this.layoutHypoHyperEvent = layoutHypoHyperEvent;
    this.layoutTirCv = layoutTirCv;
    this.textviewAveragePeriodSubtitle = textviewAveragePeriodSubtitle;
    this.textviewAverageTarget = textviewAverageTarget;
    this.textviewAverageUnit = textviewAverageUnit;
    this.textviewAverageValue = textviewAverageValue;
    this.textviewCoreMetricsTitle = textviewCoreMetricsTitle;
    this.textviewCvTarget = textviewCvTarget;
    this.textviewCvUnit = textviewCvUnit;
    this.textviewCvValue = textviewCvValue;
    this.textviewEventPeriodSubtitle = textviewEventPeriodSubtitle;
    this.textviewHyperTotal = textviewHyperTotal;
    this.textviewHypoTotal = textviewHypoTotal;
    this.textviewTirTarget = textviewTirTarget;
    this.textviewTirUnit = textviewTirUnit;
    this.textviewTirValue = textviewTirValue;
  }

  /**
   * Returns the outer ConstraintLayout, which callers place into a hierarchy or set as screen
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For use when no parent is known: the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static IncludeOverviewCoreMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOverviewCoreMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned View is
    // the layout's own root rather than the parent; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.include_overview_core_metrics, parent, false);
    // Attachment is done by hand after inflation; with attachToParent true, parent must be
    // non-null or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same ID lookups as any externally inflated view.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, for example one inflated elsewhere; rootView
   * must be a ConstraintLayout for the casts below to succeed.
   */
  @NonNull
  public static IncludeOverviewCoreMetricsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when a lookup fails and control leaves the
    // block, it still holds the ID that was missing.
    int id;
    // Any break missingId skips the return at the end of this block and falls through to the throw
    // below; the return is the only normal way out.
    missingId: {
      id = R.id.chart_average_period;
      // Searches rootView's children for the ID; null means no such view exists in this tree.
      BarChart chartAveragePeriod = ViewBindings.findChildViewById(rootView, id);
      if (chartAveragePeriod == null) {
        break missingId;
      }

      id = R.id.chart_event_period;
      BarChart chartEventPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chartEventPeriod == null) {
        break missingId;
      }

      id = R.id.imageview_metric_tip;
      ImageView imageviewMetricTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMetricTip == null) {
        break missingId;
      }

      id = R.id.layout_average;
      ConstraintLayout layoutAverage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAverage == null) {
        break missingId;
      }

      id = R.id.layout_average_value_card;
      LinearLayout layoutAverageValueCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutAverageValueCard == null) {
        break missingId;
      }

      // Uses the root itself with no lookup; the cast throws ClassCastException when rootView is
      // not a ConstraintLayout, so the remaining lookups never run.
      ConstraintLayout layoutCoreMetrics = (ConstraintLayout) rootView;

      id = R.id.layout_event_totals;
      LinearLayout layoutEventTotals = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventTotals == null) {
        break missingId;
      }

      id = R.id.layout_hypo_hyper_event;
      ConstraintLayout layoutHypoHyperEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHypoHyperEvent == null) {
        break missingId;
      }

      id = R.id.layout_tir_cv;
      ConstraintLayout layoutTirCv = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirCv == null) {
        break missingId;
      }

      id = R.id.textview_average_period_subtitle;
      TextView textviewAveragePeriodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewAveragePeriodSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_average_target;
      TextView textviewAverageTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageTarget == null) {
        break missingId;
      }

      id = R.id.textview_average_unit;
      TextView textviewAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageUnit == null) {
        break missingId;
      }

      id = R.id.textview_average_value;
      TextView textviewAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageValue == null) {
        break missingId;
      }

      id = R.id.textview_core_metrics_title;
      TextView textviewCoreMetricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCoreMetricsTitle == null) {
        break missingId;
      }

      id = R.id.textview_cv_target;
      TextView textviewCvTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewCvTarget == null) {
        break missingId;
      }

      id = R.id.textview_cv_unit;
      TextView textviewCvUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewCvUnit == null) {
        break missingId;
      }

      id = R.id.textview_cv_value;
      TextView textviewCvValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewCvValue == null) {
        break missingId;
      }

      id = R.id.textview_event_period_subtitle;
      TextView textviewEventPeriodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventPeriodSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_hyper_total;
      TextView textviewHyperTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewHyperTotal == null) {
        break missingId;
      }

      id = R.id.textview_hypo_total;
      TextView textviewHypoTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewHypoTotal == null) {
        break missingId;
      }

      id = R.id.textview_tir_target;
      TextView textviewTirTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirTarget == null) {
        break missingId;
      }

      id = R.id.textview_tir_unit;
      TextView textviewTirUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirUnit == null) {
        break missingId;
      }

      id = R.id.textview_tir_value;
      TextView textviewTirValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirValue == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; rootView is cast again, so rootView and
      // layoutCoreMetrics end up as the same object.
      return new IncludeOverviewCoreMetricsBinding((ConstraintLayout) rootView, chartAveragePeriod,
          chartEventPeriod, imageviewMetricTip, layoutAverage, layoutAverageValueCard,
          layoutCoreMetrics, layoutEventTotals, layoutHypoHyperEvent, layoutTirCv,
          textviewAveragePeriodSubtitle, textviewAverageTarget, textviewAverageUnit,
          textviewAverageValue, textviewCoreMetricsTitle, textviewCvTarget, textviewCvUnit,
          textviewCvValue, textviewEventPeriodSubtitle, textviewHyperTotal, textviewHypoTotal,
          textviewTirTarget, textviewTirUnit, textviewTirValue);
    }
    // Converts the numeric ID into its resource name, in the form package:id/entry, such as an
    // entry of layout_tir_cv if that view were absent, so the message names the view. The lookups
    // run in a fixed order, so only the first missing ID in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try block, and a
    // layout mismatch surfaces at bind time rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
