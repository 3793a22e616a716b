/*
 * Holds typed references to the views of the layout_report_chart_care layout, so callers can reach
 * them without repeated id lookups. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds each required child by id, and only when all of them are
 * present does it build the holder through the constructor. The root is exposed both as rootView
 * and as constraintlayoutChart, so those two fields refer to one object. If any child is absent,
 * bind throws an exception naming the first missing id, so the layout and this class must stay in
 * step.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;

/**
 * Every field is final and set once in the constructor. The instance keeps no other state and does
 * not look views up again if the hierarchy changes later.
 */
public final class LayoutReportChartCareBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartOverlap;

  @NonNull
  public final LineChart chartPanorama;

  /**
   * One of eighteen day checkboxes, numbered 1 to 18. They are separate fields rather than an
   * array, so code that walks them must name each one.
   */
  @NonNull
  public final CheckBox checkboxDay1;

  @NonNull
  public final CheckBox checkboxDay10;

  @NonNull
  public final CheckBox checkboxDay11;

  @NonNull
  public final CheckBox checkboxDay12;

  @NonNull
  public final CheckBox checkboxDay13;

  @NonNull
  public final CheckBox checkboxDay14;

  @NonNull
  public final CheckBox checkboxDay15;

  @NonNull
  public final CheckBox checkboxDay16;

  @NonNull
  public final CheckBox checkboxDay17;

  @NonNull
  public final CheckBox checkboxDay18;

  @NonNull
  public final CheckBox checkboxDay2;

  @NonNull
  public final CheckBox checkboxDay3;

  @NonNull
  public final CheckBox checkboxDay4;

  @NonNull
  public final CheckBox checkboxDay5;

  @NonNull
  public final CheckBox checkboxDay6;

  @NonNull
  public final CheckBox checkboxDay7;

  @NonNull
  public final CheckBox checkboxDay8;

  @NonNull
  public final CheckBox checkboxDay9;

  @NonNull
  public final ConstraintLayout constraintlayoutChart;

  @NonNull
  public final ConstraintLayout constraintlayoutOverlap;

  @NonNull
  public final ConstraintLayout constraintlayoutPanorama;

  @NonNull
  public final ConstraintLayout constraintlayoutTimeProportion;

  @NonNull
  public final LinearLayout linearlayoutCheckbox;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewDailyChart;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final TextView textviewNoDataTip;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTitle2;

  @NonNull
  public final TextView textviewTitle5;

  /**
   * Stores the views as given and does no null checks of its own; bind is the path that ensures
   * each argument was found. Parameters follow the field order, where the checkboxes run 1, 10 to
   * 18, then 2 to 9, so positional calls are easy to misalign.
   */
  public LayoutReportChartCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartOverlap, @NonNull LineChart chartPanorama,
      @NonNull CheckBox checkboxDay1, @NonNull CheckBox checkboxDay10,
      @NonNull CheckBox checkboxDay11, @NonNull CheckBox checkboxDay12,
      @NonNull CheckBox checkboxDay13, @NonNull CheckBox checkboxDay14,
      @NonNull CheckBox checkboxDay15, @NonNull CheckBox checkboxDay16,
      @NonNull CheckBox checkboxDay17, @NonNull CheckBox checkboxDay18, @NonNull CheckBox checkboxDay2,
      @NonNull CheckBox checkboxDay3, @NonNull CheckBox checkboxDay4, @NonNull CheckBox checkboxDay5,
      @NonNull CheckBox checkboxDay6, @NonNull CheckBox checkboxDay7, @NonNull CheckBox checkboxDay8,
      @NonNull CheckBox checkboxDay9, @NonNull ConstraintLayout constraintlayoutChart,
      @NonNull ConstraintLayout constraintlayoutOverlap,
      @NonNull ConstraintLayout constraintlayoutPanorama,
      @NonNull ConstraintLayout constraintlayoutTimeProportion,
      @NonNull LinearLayout linearlayoutCheckbox, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewDailyChart, @NonNull TextView textviewNoData,
      @NonNull TextView textviewNoDataTip, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTitle2, @NonNull TextView textviewTitle5) {
    this.rootView = rootView;
    this.chartOverlap = chartOverlap;
    this.chartPanorama = chartPanorama;
    this.checkboxDay1 = checkboxDay1;
    this.checkboxDay10 = checkboxDay10;
    this.checkboxDay11 = checkboxDay11;
    this.checkboxDay12 = checkboxDay12;
    this.checkboxDay13 = checkboxDay13;
    this.checkboxDay14 = checkboxDay14;
    this.checkboxDay15 = checkboxDay15;
    this.checkboxDay16 = checkboxDay16;
    this.checkboxDay17 = checkboxDay17;
    this.checkboxDay18 = checkboxDay18;
    this.checkboxDay2 = checkboxDay2;
    this.checkboxDay3 = checkboxDay3;
    this.checkboxDay4 = checkboxDay4;
    this.checkboxDay5 = checkboxDay5;
    this.checkboxDay6 = checkboxDay6;
    this.checkboxDay7 = checkboxDay7;
    this.checkboxDay8 = checkboxDay8;
    this.checkboxDay9 = checkboxDay9;
    this.constraintlayoutChart = constraintlayoutChart;
    this.constraintlayoutOverlap = constraintlayoutOverlap;
    this.constraintlayoutPanorama = constraintlayoutPanorama;
    this.constraintlayoutTimeProportion = constraintlayoutTimeProportion;
    this.linearlayoutCheckbox = linearlayoutCheckbox;
    this.recyclerview = recyclerview;
    this.textviewDailyChart = textviewDailyChart;
    this.textviewNoData = textviewNoData;
    this.textviewNoDataTip = textviewNoDataTip;
    this.textviewTitle = textviewTitle;
    this.textviewTitle2 = textviewTitle2;
    this.textviewTitle5 = textviewTitle5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportChartCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is not placed in any container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportChartCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params for that container, while
    // false keeps attaching under this method's control.
    View root = inflater.inflate(R.layout.layout_report_chart_care, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException. The view is added before bind runs, so a bind failure leaves
      // it already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportChartCareBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after any break, it still holds the id that was not
    // found; the error message below resolves that id to a name.
    int id;
    // The labeled block gives a single failure exit. Each null lookup breaks out, which skips the
    // constructor call, and control falls through to the throw.
    missingId: {
      id = R.id.chart_overlap;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // chart container below is taken directly from rootView.
      LineChart chartOverlap = ViewBindings.findChildViewById(rootView, id);
      if (chartOverlap == null) {
        break missingId;
      }

      id = R.id.chart_panorama;
      LineChart chartPanorama = ViewBindings.findChildViewById(rootView, id);
      if (chartPanorama == null) {
        break missingId;
      }

      // Checkboxes are looked up in string order of their names. If several are missing, the error
      // names the first in that order, e.g. checkbox_day_10 is reported before checkbox_day_2.
      id = R.id.checkbox_day_1;
      CheckBox checkboxDay1 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay1 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_10;
      CheckBox checkboxDay10 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay10 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_11;
      CheckBox checkboxDay11 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay11 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_12;
      CheckBox checkboxDay12 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay12 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_13;
      CheckBox checkboxDay13 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay13 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_14;
      CheckBox checkboxDay14 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay14 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_15;
      CheckBox checkboxDay15 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay15 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_16;
      CheckBox checkboxDay16 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay16 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_17;
      CheckBox checkboxDay17 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay17 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_18;
      CheckBox checkboxDay18 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay18 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_2;
      CheckBox checkboxDay2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay2 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_3;
      CheckBox checkboxDay3 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay3 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_4;
      CheckBox checkboxDay4 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay4 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_5;
      CheckBox checkboxDay5 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay5 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_6;
      CheckBox checkboxDay6 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay6 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_7;
      CheckBox checkboxDay7 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay7 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_8;
      CheckBox checkboxDay8 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay8 == null) {
        break missingId;
      }

      id = R.id.checkbox_day_9;
      CheckBox checkboxDay9 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDay9 == null) {
        break missingId;
      }

      // The chart container is the root view itself
      ConstraintLayout constraintlayoutChart = (ConstraintLayout) rootView;

      // This lookup comes after the root cast just above. A root that is not a ConstraintLayout
      // throws ClassCastException there, before any of the later ids are checked.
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

      id = R.id.linearlayout_checkbox;
      LinearLayout linearlayoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCheckbox == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_daily_chart;
      TextView textviewDailyChart = ViewBindings.findChildViewById(rootView, id);
      if (textviewDailyChart == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.textview_no_data_tip;
      TextView textviewNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoDataTip == null) {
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

      id = R.id.textview_title5;
      TextView textviewTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here and is the same
      // object passed as constraintlayoutChart.
      return new LayoutReportChartCareBinding((ConstraintLayout) rootView, chartOverlap,
          chartPanorama, checkboxDay1, checkboxDay10, checkboxDay11, checkboxDay12, checkboxDay13,
          checkboxDay14, checkboxDay15, checkboxDay16, checkboxDay17, checkboxDay18, checkboxDay2,
          checkboxDay3, checkboxDay4, checkboxDay5, checkboxDay6, checkboxDay7, checkboxDay8,
          checkboxDay9, constraintlayoutChart, constraintlayoutOverlap, constraintlayoutPanorama,
          constraintlayoutTimeProportion, linearlayoutCheckbox, recyclerview, textviewDailyChart,
          textviewNoData, textviewNoDataTip, textviewTitle, textviewTitle2, textviewTitle5);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message,
    // in the form com.norvefen.cgm:id/textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly bound
    // holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
