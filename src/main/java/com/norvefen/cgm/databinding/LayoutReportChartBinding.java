/*
 * Connects the report chart layout to typed view fields, so callers reach its charts, containers,
 * labels and lists without looking up ids themselves. Both inflate overloads turn the layout
 * resource into a view tree and pass its root to bind, which looks up every required child in a
 * fixed order and builds one instance holding them all. A missing child ends bind with a
 * NullPointerException that names that view's resource. Once built, an instance only holds final
 * references, and the view tree stays under the control of whoever inflated or supplied it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.GridRecyclerView;

/**
 * Holds one non-null reference per required view, as checked by bind, and exposes the top of the
 * tree through getRoot.
 */
public final class LayoutReportChartBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it was given to fill this field, so that view must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LineChart chartArea;

  @NonNull
  public final BarChart chartConcentrationDistribution;

  @NonNull
  public final LineChart chartOverlap;

  @NonNull
  public final LineChart chartPanorama;

  @NonNull
  public final LineChart chartTrend;

  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final ConstraintLayout constraintlayoutArea;

  /**
   * Refers to the same object as root, since bind fills it from the root view itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutChart;

  @NonNull
  public final ConstraintLayout constraintlayoutConcentrationDistribution;

  @NonNull
  public final ConstraintLayout constraintlayoutOverlap;

  @NonNull
  public final ConstraintLayout constraintlayoutPanorama;

  @NonNull
  public final ConstraintLayout constraintlayoutTimeProportion;

  @NonNull
  public final ConstraintLayout constraintlayoutTrend;

  @NonNull
  public final LinearLayout layoutDateLabels;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewAll;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewDailyChart;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewHighArea;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewLowArea;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewSd;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTitle2;

  @NonNull
  public final TextView textviewTitle3;

  @NonNull
  public final TextView textviewTitle4;

  @NonNull
  public final TextView textviewTitle5;

  @NonNull
  public final TextView textviewTitle6;

  /**
   * Filled through a lookup typed as the project's GridRecyclerView, so the view with this id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final GridRecyclerView gridrecyclerview;

  @NonNull
  public final ImageView imageviewPanorama;

  /**
   * Only stores the references it is given and checks none of them; the NonNull annotations guide
   * tools but do not stop a null at run time, so bind is the path that ensures every field is set.
   */
  public LayoutReportChartBinding(@NonNull ConstraintLayout root, @NonNull LineChart chartArea,
      @NonNull BarChart chartConcentrationDistribution, @NonNull LineChart chartOverlap,
      @NonNull LineChart chartPanorama, @NonNull LineChart chartTrend,
      @NonNull CheckBox checkboxAll, @NonNull ConstraintLayout constraintlayoutArea,
      @NonNull ConstraintLayout constraintlayoutChart,
      @NonNull ConstraintLayout constraintlayoutConcentrationDistribution,
      @NonNull ConstraintLayout constraintlayoutOverlap,
      @NonNull ConstraintLayout constraintlayoutPanorama,
      @NonNull ConstraintLayout constraintlayoutTimeProportion,
      @NonNull ConstraintLayout constraintlayoutTrend, @NonNull LinearLayout layoutDateLabels,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewAll,
      @NonNull TextView textviewAverage, @NonNull TextView textviewDailyChart,
      @NonNull TextView textviewHigh, @NonNull TextView textviewHighArea,
      @NonNull TextView textviewLow, @NonNull TextView textviewLowArea,
      @NonNull TextView textviewNoData, @NonNull TextView textviewSd, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTitle2, @NonNull TextView textviewTitle3,
      @NonNull TextView textviewTitle4, @NonNull TextView textviewTitle5,
      @NonNull TextView textviewTitle6,
      @NonNull GridRecyclerView gridrecyclerview, @NonNull ImageView imageviewPanorama) {
    this.root = root;
    this.chartArea = chartArea;
    this.chartConcentrationDistribution = chartConcentrationDistribution;
    this.chartOverlap = chartOverlap;
    this.chartPanorama = chartPanorama;
    this.chartTrend = chartTrend;
    this.checkboxAll = checkboxAll;
    this.constraintlayoutArea = constraintlayoutArea;
    this.constraintlayoutChart = constraintlayoutChart;
    this.constraintlayoutConcentrationDistribution = constraintlayoutConcentrationDistribution;
    this.constraintlayoutOverlap = constraintlayoutOverlap;
    this.constraintlayoutPanorama = constraintlayoutPanorama;
    this.constraintlayoutTimeProportion = constraintlayoutTimeProportion;
    this.constraintlayoutTrend = constraintlayoutTrend;
    this.layoutDateLabels = layoutDateLabels;
    this.recyclerview = recyclerview;
    this.textviewAll = textviewAll;
    this.textviewAverage = textviewAverage;
    this.textviewDailyChart = textviewDailyChart;
    this.textviewHigh = textviewHigh;
    this.textviewHighArea = textviewHighArea;
    this.textviewLow = textviewLow;
    this.textviewLowArea = textviewLowArea;
    this.textviewNoData = textviewNoData;
    this.textviewSd = textviewSd;
    this.textviewTitle = textviewTitle;
    this.textviewTitle2 = textviewTitle2;
    this.textviewTitle3 = textviewTitle3;
    this.textviewTitle4 = textviewTitle4;
    this.textviewTitle5 = textviewTitle5;
    this.textviewTitle6 = textviewTitle6;
    this.gridrecyclerview = gridrecyclerview;
    this.imageviewPanorama = imageviewPanorama;
  }

  /**
   * Lets code that only knows the ViewBinding interface reach the top view, for example to set it
   * as a screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static LayoutReportChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static LayoutReportChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching always off, even when attaching is wanted, and attaches by hand
    // below. Passing parent still lets the inflater build layout parameters for the root that suit
    // that parent.
    View v = inflater.inflate(R.layout.layout_report_chart, parent, false);
    // The view is added as the parent's last child, and only after inflation has finished.
    if (attachToParent) {
      parent.addView(v);
    }
    // The root is handed to bind even when it was just added to a parent, so a missing view throws
    // after the tree is already attached.
    return bind(v);
  }

  /**
   * Works on a view tree that has already been inflated. Views are looked up by id among the
   * root's descendants. Because each result is assigned to a typed local, a view that is found but
   * has another class fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static LayoutReportChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this labeled block at once and skips the return, so control reaches the
    // error path below with id still holding the id that failed. If every lookup succeeds, the
    // return inside the block is the only way out.
    missingId: {
      // The lookup order decides which view is reported when several are missing. If both
      // chart_area and textview_sd are absent, only chart_area is named, because its check breaks
      // out first.
      id = R.id.chart_area;
      LineChart chartArea = ViewBindings.findChildViewById(rootView, id);
      if (chartArea == null) {
        break missingId;
      }

      id = R.id.chart_concentration_distribution;
      BarChart chartConcentrationDistribution = ViewBindings.findChildViewById(rootView, id);
      if (chartConcentrationDistribution == null) {
        break missingId;
      }

      id = R.id.chart_overlap;
      LineChart chartOverlap = ViewBindings.findChildViewById(rootView, id);
      if (chartOverlap == null) {
        break missingId;
      }

      id = R.id.chart_panorama;
      LineChart chartPanorama = ViewBindings.findChildViewById(rootView, id);
      if (chartPanorama == null) {
        break missingId;
      }

      id = R.id.chart_trend;
      LineChart chartTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartTrend == null) {
        break missingId;
      }

      id = R.id.checkbox_all;
      CheckBox checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.constraintlayout_area;
      ConstraintLayout constraintlayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutArea == null) {
        break missingId;
      }

      // Needs no lookup and no null check, since it is the root itself. This cast runs only after
      // the seven lookups before it succeed; a root that is not a ConstraintLayout then fails here
      // with a ClassCastException.
      ConstraintLayout constraintlayoutChart = (ConstraintLayout) rootView;

      id = R.id.constraintlayout_concentration_distribution;
      ConstraintLayout constraintlayoutConcentrationDistribution = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutConcentrationDistribution == null) {
        break missingId;
      }

      id = R.id.constraintlayout_overlap;
      ConstraintLayout constraintlayoutOverlap = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutOverlap == null) {
        break missingId;
      }

      id = R.id.constraintlayout_panorama;
      ConstraintLayout constraintlayoutPanorama = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPanorama == null) {
        break missingId;
      }

      id = R.id.constraintlayout_time_proportion;
      ConstraintLayout constraintlayoutTimeProportion = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTimeProportion == null) {
        break missingId;
      }

      id = R.id.constraintlayout_trend;
      ConstraintLayout constraintlayoutTrend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTrend == null) {
        break missingId;
      }

      id = R.id.layout_date_labels;
      LinearLayout layoutDateLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateLabels == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_all;
      TextView textviewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewAll == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_daily_chart;
      TextView textviewDailyChart = ViewBindings.findChildViewById(rootView, id);
      if (textviewDailyChart == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_high_area;
      TextView textviewHighArea = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighArea == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_low_area;
      TextView textviewLowArea = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowArea == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_sd;
      TextView textviewSd = ViewBindings.findChildViewById(rootView, id);
      if (textviewSd == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_title2;
      TextView textviewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle2 == null) {
        break missingId;
      }

      id = R.id.textview_title3;
      TextView textviewTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle3 == null) {
        break missingId;
      }

      id = R.id.textview_title4;
      TextView textviewTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle4 == null) {
        break missingId;
      }

      id = R.id.textview_title5;
      TextView textviewTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle5 == null) {
        break missingId;
      }

      id = R.id.textview_title6;
      TextView textviewTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle6 == null) {
        break missingId;
      }

      id = R.id.gridrecyclerview;
      GridRecyclerView gridrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gridrecyclerview == null) {
        break missingId;
      }

      // Last required lookup. A new required view would need its own id assignment and null check
      // in this block, and a matching constructor parameter and field.
      id = R.id.imageview_panorama;
      ImageView imageviewPanorama = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPanorama == null) {
        break missingId;
      }

      // The same root view is passed both as root and as constraintlayoutChart, so the two fields
      // always refer to one object.
      return new LayoutReportChartBinding((ConstraintLayout) rootView, chartArea,
          chartConcentrationDistribution, chartOverlap, chartPanorama, chartTrend, checkboxAll,
          constraintlayoutArea, constraintlayoutChart, constraintlayoutConcentrationDistribution,
          constraintlayoutOverlap, constraintlayoutPanorama, constraintlayoutTimeProportion,
          constraintlayoutTrend, layoutDateLabels, recyclerview, textviewAll, textviewAverage,
          textviewDailyChart, textviewHigh, textviewHighArea, textviewLow, textviewLowArea,
          textviewNoData, textviewSd, textviewTitle, textviewTitle2, textviewTitle3, textviewTitle4,
          textviewTitle5, textviewTitle6, gridrecyclerview, imageviewPanorama);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, giving a
    // readable message rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning a binding that holds a null field, so callers either get every
    // view or get no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
