/*
 * Holds typed references to the views of the daily glucose overview layout, so callers can skip
 * repeated ID lookups. Callers get an instance in one of two ways: inflate inflates the layout
 * resource, optionally attaches it to a parent, then passes the root to bind; or they call bind on
 * a root they inflated themselves. bind looks up each required child by ID in a fixed sequence and
 * binds the three included sub-layouts through their own binding classes. It fails with the name
 * of the first ID it cannot find. All fields are final and set once by the constructor, so an
 * instance reflects the view tree as it was at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. That root is
 * the NestedScrollView that bind casts the passed-in view to.
 */
public final class FragmentDailyGlucoseOverviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind fills it by casting the view it
   * receives, so the layout's top element must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final ImageView imageviewCurveExpand;

  @NonNull
  public final ImageView imageviewEightHelp;

  @NonNull
  public final ImageView imageviewMetricHelp;

  /**
   * Nested binding for an included sub-layout, built by that layout's own bind from the include's
   * root view. Its children are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutOverviewEightGlucoseBinding includeEightGlucose;

  @NonNull
  public final LayoutOverviewEventSummaryBinding includeEventSummary;

  @NonNull
  public final LayoutOverviewTirTarTbrBinding includeTirTarTbr;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutCurveCard;

  @NonNull
  public final ConstraintLayout layoutEventContent;

  @NonNull
  public final ConstraintLayout layoutLegend;

  @NonNull
  public final ConstraintLayout layoutMarker;

  @NonNull
  public final ConstraintLayout layoutSectionBehavior;

  @NonNull
  public final ConstraintLayout layoutSectionCurve;

  @NonNull
  public final ConstraintLayout layoutSectionEight;

  @NonNull
  public final ConstraintLayout layoutSectionMetric;

  @NonNull
  public final ConstraintLayout layoutViewAll;

  /**
   * Custom NestedLineChart type. bind looks it up like any other child and requires it to be
   * present.
   */
  @NonNull
  public final NestedLineChart linechartGlucose;

  /**
   * Refers to the same object as rootScrollView, because bind fills it by casting rootView rather
   * than by an ID lookup.
   */
  @NonNull
  public final NestedScrollView nestedscrollviewContent;

  @NonNull
  public final RecyclerView recyclerviewEventSummary;

  @NonNull
  public final RecyclerView recyclerviewMetric;

  @NonNull
  public final TextView textviewBehaviorTitle;

  @NonNull
  public final TextView textviewCurveTitle;

  @NonNull
  public final TextView textviewEightTitle;

  @NonNull
  public final TextView textviewEventEmpty;

  @NonNull
  public final TextView textviewLegendToday;

  @NonNull
  public final TextView textviewLegendYesterday;

  @NonNull
  public final TextView textviewMarker;

  @NonNull
  public final TextView textviewMetricTitle;

  @NonNull
  public final TextView textviewViewAll;

  /**
   * Held as plain View references with no narrower cast, so any view type carrying these IDs
   * satisfies bind.
   */
  @NonNull
  public final View viewLegendToday;

  @NonNull
  public final View viewLegendYesterday;

  public FragmentDailyGlucoseOverviewBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView imageviewCurveExpand, @NonNull ImageView imageviewEightHelp,
      @NonNull ImageView imageviewMetricHelp,
      @NonNull LayoutOverviewEightGlucoseBinding includeEightGlucose,
      @NonNull LayoutOverviewEventSummaryBinding includeEventSummary,
      @NonNull LayoutOverviewTirTarTbrBinding includeTirTarTbr,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutCurveCard,
      @NonNull ConstraintLayout layoutEventContent, @NonNull ConstraintLayout layoutLegend,
      @NonNull ConstraintLayout layoutMarker, @NonNull ConstraintLayout layoutSectionBehavior,
      @NonNull ConstraintLayout layoutSectionCurve, @NonNull ConstraintLayout layoutSectionEight,
      @NonNull ConstraintLayout layoutSectionMetric, @NonNull ConstraintLayout layoutViewAll,
      @NonNull NestedLineChart linechartGlucose,
      @NonNull NestedScrollView nestedscrollviewContent,
      @NonNull RecyclerView recyclerviewEventSummary, @NonNull RecyclerView recyclerviewMetric,
      @NonNull TextView textviewBehaviorTitle, @NonNull TextView textviewCurveTitle,
      @NonNull TextView textviewEightTitle, @NonNull TextView textviewEventEmpty,
      @NonNull TextView textviewLegendToday, @NonNull TextView textviewLegendYesterday,
      @NonNull TextView textviewMarker, @NonNull TextView textviewMetricTitle,
      @NonNull TextView textviewViewAll, @NonNull View viewLegendToday,
      @NonNull View viewLegendYesterday) {
    this.rootScrollView = rootScrollView;
    this.imageviewCurveExpand = imageviewCurveExpand;
    this.imageviewEightHelp = imageviewEightHelp;
    this.imageviewMetricHelp = imageviewMetricHelp;
    this.includeEightGlucose = includeEightGlucose;
    this.includeEventSummary = includeEventSummary;
    this.includeTirTarTbr = includeTirTarTbr;
    this.layoutContent = layoutContent;
    this.layoutCurveCard = layoutCurveCard;
    this.layoutEventContent = layoutEventContent;
    this.layoutLegend = layoutLegend;
    this.layoutMarker = layoutMarker;
    this.layoutSectionBehavior = layoutSectionBehavior;
    this.layoutSectionCurve = layoutSectionCurve;
    this.layoutSectionEight = layoutSectionEight;
    this.layoutSectionMetric = layoutSectionMetric;
    this.layoutViewAll = layoutViewAll;
    this.linechartGlucose = linechartGlucose;
    this.nestedscrollviewContent = nestedscrollviewContent;
    this.recyclerviewEventSummary = recyclerviewEventSummary;
    this.recyclerviewMetric = recyclerviewMetric;
    this.textviewBehaviorTitle = textviewBehaviorTitle;
    this.textviewCurveTitle = textviewCurveTitle;
    this.textviewEightTitle = textviewEightTitle;
    this.textviewEventEmpty = textviewEventEmpty;
    this.textviewLegendToday = textviewLegendToday;
    this.textviewLegendYesterday = textviewLegendYesterday;
    this.textviewMarker = textviewMarker;
    this.textviewMetricTitle = textviewMetricTitle;
    this.textviewViewAll = textviewViewAll;
    this.viewLegendToday = viewLegendToday;
    this.viewLegendYesterday = viewLegendYesterday;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentDailyGlucoseOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyGlucoseOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from a
    // non-null parent. The attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_daily_glucose_overview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a fully populated binding or throws, so callers never receive a partly
    // filled instance.
    return bind(root);
  }

  @NonNull
  public static FragmentDailyGlucoseOverviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the labelled block, it still holds
    // the ID that failed.
    int id;
    // Labelled block: each failed lookup breaks to the code after it, and the only normal exit is
    // the return at the end.
    missingId: {
      id = R.id.imageview_curve_expand;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches. A null here ends the lookup at once.
      ImageView imageviewCurveExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCurveExpand == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. When several IDs are missing, the one
      // reported is the first in this order.
      id = R.id.imageview_eight_help;
      ImageView imageviewEightHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightHelp == null) {
        break missingId;
      }

      id = R.id.imageview_metric_help;
      ImageView imageviewMetricHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMetricHelp == null) {
        break missingId;
      }

      id = R.id.include_eight_glucose;
      View includeEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (includeEightGlucose == null) {
        break missingId;
      }
      // The include was found as a plain View and is handed to the sub-layout's bind, which can
      // throw its own missing-view error for IDs inside the include.
      LayoutOverviewEightGlucoseBinding binding_includeEightGlucose = LayoutOverviewEightGlucoseBinding.bind(includeEightGlucose);

      id = R.id.include_event_summary;
      View includeEventSummary = ViewBindings.findChildViewById(rootView, id);
      if (includeEventSummary == null) {
        break missingId;
      }
      LayoutOverviewEventSummaryBinding binding_includeEventSummary = LayoutOverviewEventSummaryBinding.bind(includeEventSummary);

      id = R.id.include_tir_tar_tbr;
      View includeTirTarTbr = ViewBindings.findChildViewById(rootView, id);
      if (includeTirTarTbr == null) {
        break missingId;
      }
      LayoutOverviewTirTarTbrBinding binding_includeTirTarTbr = LayoutOverviewTirTarTbrBinding.bind(includeTirTarTbr);

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_curve_card;
      ConstraintLayout layoutCurveCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurveCard == null) {
        break missingId;
      }

      id = R.id.layout_event_content;
      ConstraintLayout layoutEventContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventContent == null) {
        break missingId;
      }

      id = R.id.layout_legend;
      ConstraintLayout layoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend == null) {
        break missingId;
      }

      id = R.id.layout_marker;
      ConstraintLayout layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

      id = R.id.layout_section_behavior;
      ConstraintLayout layoutSectionBehavior = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionBehavior == null) {
        break missingId;
      }

      id = R.id.layout_section_curve;
      ConstraintLayout layoutSectionCurve = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionCurve == null) {
        break missingId;
      }

      id = R.id.layout_section_eight;
      ConstraintLayout layoutSectionEight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionEight == null) {
        break missingId;
      }

      id = R.id.layout_section_metric;
      ConstraintLayout layoutSectionMetric = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionMetric == null) {
        break missingId;
      }

      id = R.id.layout_view_all;
      ConstraintLayout layoutViewAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAll == null) {
        break missingId;
      }

      id = R.id.linechart_glucose;
      NestedLineChart linechartGlucose = ViewBindings.findChildViewById(rootView, id);
      if (linechartGlucose == null) {
        break missingId;
      }

      // The content scroll view is the root itself, which findChildViewById cannot match, so it is
      // obtained by casting. A root of another type throws ClassCastException here, and only after
      // all earlier lookups have passed.
      NestedScrollView nestedscrollviewContent = (NestedScrollView) rootView;

      id = R.id.recyclerview_event_summary;
      RecyclerView recyclerviewEventSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEventSummary == null) {
        break missingId;
      }

      id = R.id.recyclerview_metric;
      RecyclerView recyclerviewMetric = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMetric == null) {
        break missingId;
      }

      id = R.id.textview_behavior_title;
      TextView textviewBehaviorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBehaviorTitle == null) {
        break missingId;
      }

      id = R.id.textview_curve_title;
      TextView textviewCurveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCurveTitle == null) {
        break missingId;
      }

      id = R.id.textview_eight_title;
      TextView textviewEightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEightTitle == null) {
        break missingId;
      }

      id = R.id.textview_event_empty;
      TextView textviewEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventEmpty == null) {
        break missingId;
      }

      id = R.id.textview_legend_today;
      TextView textviewLegendToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewLegendToday == null) {
        break missingId;
      }

      id = R.id.textview_legend_yesterday;
      TextView textviewLegendYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewLegendYesterday == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarker == null) {
        break missingId;
      }

      id = R.id.textview_metric_title;
      TextView textviewMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricTitle == null) {
        break missingId;
      }

      id = R.id.textview_view_all;
      TextView textviewViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewAll == null) {
        break missingId;
      }

      id = R.id.view_legend_today;
      View viewLegendToday = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendToday == null) {
        break missingId;
      }

      id = R.id.view_legend_yesterday;
      View viewLegendYesterday = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendYesterday == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. Argument order must match the
      // constructor's parameter order: many parameters share a type, so a swap would still
      // compile.
      return new FragmentDailyGlucoseOverviewBinding((NestedScrollView) rootView, imageviewCurveExpand,
          imageviewEightHelp, imageviewMetricHelp, binding_includeEightGlucose,
          binding_includeEventSummary, binding_includeTirTarTbr, layoutContent, layoutCurveCard,
          layoutEventContent, layoutLegend, layoutMarker, layoutSectionBehavior, layoutSectionCurve,
          layoutSectionEight, layoutSectionMetric, layoutViewAll, linechartGlucose,
          nestedscrollviewContent, recyclerviewEventSummary, recyclerviewMetric,
          textviewBehaviorTitle, textviewCurveTitle, textviewEightTitle, textviewEventEmpty,
          textviewLegendToday, textviewLegendYesterday, textviewMarker, textviewMetricTitle,
          textviewViewAll, viewLegendToday, viewLegendYesterday);
    }
    // Converts the numeric ID held in id into its resource name, so the message names the layout
    // element rather than an integer. For example, if imageview_eight_help were the first missing
    // view, the name of that entry is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, which pass the exception on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
