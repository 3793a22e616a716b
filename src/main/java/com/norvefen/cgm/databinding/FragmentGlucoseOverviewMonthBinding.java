/*
 * Turns the fragment_glucose_overview_month layout into one object holding typed references to its
 * scrolling root and 58 required child views: charts, summary widgets, help icons, progress bars,
 * lists and many text labels. Callers get an instance from either inflate overload, which inflates
 * the layout and hands the root to bind, or they call bind directly on a view tree they already
 * have. bind checks every id in a fixed order and then either builds the object through the
 * private constructor or throws on the first absent id, so a live instance has every field set.
 * Nothing here writes data into the views; it only locates them.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AiSummaryView;
import com.norvefen.cgm.view.widget.chart.AgpChartView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentGlucoseOverviewMonthBinding implements ViewBinding {
  /**
   * The layout's root, held privately and exposed only through getRoot; bind casts the view it
   * receives to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and filled exactly once by the constructor, and bind refuses to
   * construct when any lookup fails, so none of them is null on an instance that exists.
   */
  @NonNull
  public final AgpChartView agpChartView;

  /**
   * aisummaryviewTir and aisummaryviewTrend share the AiSummaryView type and differ only by id, so
   * swapping their ids in the layout would still compile and bind, just to the opposite widgets.
   */
  @NonNull
  public final AiSummaryView aisummaryviewTir;

  @NonNull
  public final AiSummaryView aisummaryviewTrend;

  /**
   * Held as the concrete MPAndroidChart LineChart type, so callers can set its data, axes and
   * styling without a cast.
   */
  @NonNull
  public final LineChart chartWeightGlucose;

  /**
   * The four help icons below are plain ImageViews; this class attaches no listeners, so any tap
   * behaviour comes from the code that holds the binding.
   */
  @NonNull
  public final ImageView ivAgpHelp;

  @NonNull
  public final ImageView ivCompletenessHelp;

  @NonNull
  public final ImageView ivCoreHelp;

  @NonNull
  public final ImageView ivEightPointHelp;

  @NonNull
  public final ImageView ivTirTrend;

  @NonNull
  public final ImageView ivWeightTrend;

  /**
   * These three containers are bound as LinearLayout, so the matching layout elements must be
   * LinearLayout or a subclass, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout layoutTirTrend;

  @NonNull
  public final LinearLayout layoutTrendSummary;

  @NonNull
  public final LinearLayout layoutWeightTrend;

  /**
   * pbDiet and pbSport come back exactly as inflated; their max and progress are whatever the
   * layout declares until a caller changes them.
   */
  @NonNull
  public final ProgressBar pbDiet;

  @NonNull
  public final ProgressBar pbSport;

  /**
   * This class sets no adapter or layout manager on either list.
   */
  @NonNull
  public final RecyclerView rvEightPoint;

  @NonNull
  public final RecyclerView rvTirCalendar;

  /**
   * The text views from here down are bound one by one rather than as groups, so a label that
   * moves in the layout keeps working as long as its id and TextView type stay.
   */
  @NonNull
  public final TextView tvCompletenessDetail;

  @NonNull
  public final TextView tvCvPercent;

  @NonNull
  public final TextView tvCvValue;

  @NonNull
  public final TextView tvDietMeal;

  @NonNull
  public final TextView tvDietOverall;

  @NonNull
  public final TextView tvDietRecorded;

  /**
   * tvGmiCorePercent and tvGmiCoreValue follow the same Percent/Value pairing as the Cv and Tir
   * fields; which text goes in each is decided by the caller.
   */
  @NonNull
  public final TextView tvGmiCorePercent;

  @NonNull
  public final TextView tvGmiCoreValue;

  @NonNull
  public final TextView tvHighEventCount;

  @NonNull
  public final TextView tvLowEventCount;

  @NonNull
  public final TextView tvSportDuration;

  @NonNull
  public final TextView tvSportOverall;

  @NonNull
  public final TextView tvSportRecorded;

  @NonNull
  public final TextView tvTirConclusion;

  @NonNull
  public final TextView tvTirPercent;

  @NonNull
  public final TextView tvTirTrend;

  @NonNull
  public final TextView tvTirValue;

  @NonNull
  public final TextView tvTrendRange;

  /**
   * The weekday fields and the weekend fields after them form two parallel sets of eleven with
   * identical suffixes (Average, AverageUnit, Cv, CvUnit, Days, HighAvg, HighEvent, LowAvg,
   * LowEvent, Tir, TirUnit), so code filling one side can mirror the other by swapping the prefix.
   */
  @NonNull
  public final TextView tvWeekdayAverage;

  @NonNull
  public final TextView tvWeekdayAverageUnit;

  @NonNull
  public final TextView tvWeekdayCv;

  @NonNull
  public final TextView tvWeekdayCvUnit;

  @NonNull
  public final TextView tvWeekdayDays;

  @NonNull
  public final TextView tvWeekdayHighAvg;

  @NonNull
  public final TextView tvWeekdayHighEvent;

  @NonNull
  public final TextView tvWeekdayLowAvg;

  @NonNull
  public final TextView tvWeekdayLowEvent;

  @NonNull
  public final TextView tvWeekdayTir;

  @NonNull
  public final TextView tvWeekdayTirUnit;

  /**
   * Start of the weekend set, in the same suffix order as the weekday set above.
   */
  @NonNull
  public final TextView tvWeekendAverage;

  @NonNull
  public final TextView tvWeekendAverageUnit;

  @NonNull
  public final TextView tvWeekendCv;

  @NonNull
  public final TextView tvWeekendCvUnit;

  @NonNull
  public final TextView tvWeekendDays;

  @NonNull
  public final TextView tvWeekendHighAvg;

  @NonNull
  public final TextView tvWeekendHighEvent;

  @NonNull
  public final TextView tvWeekendLowAvg;

  @NonNull
  public final TextView tvWeekendLowEvent;

  @NonNull
  public final TextView tvWeekendTir;

  @NonNull
  public final TextView tvWeekendTirUnit;

  /**
   * The only weight label outside the weekday and weekend sets, and the last field, so it is also
   * the last id bind checks.
   */
  @NonNull
  public final TextView tvWeightTrend;

  /**
   * Private, so instances come only from bind, either directly or through inflate; it stores the
   * references it is given and performs no lookups or checks of its own.
   */
  private FragmentGlucoseOverviewMonthBinding(@NonNull NestedScrollView rootView,
      @NonNull AgpChartView agpChartView, @NonNull AiSummaryView aisummaryviewTir,
      @NonNull AiSummaryView aisummaryviewTrend, @NonNull LineChart chartWeightGlucose,
      @NonNull ImageView ivAgpHelp, @NonNull ImageView ivCompletenessHelp,
      @NonNull ImageView ivCoreHelp, @NonNull ImageView ivEightPointHelp,
      @NonNull ImageView ivTirTrend, @NonNull ImageView ivWeightTrend,
      @NonNull LinearLayout layoutTirTrend, @NonNull LinearLayout layoutTrendSummary,
      @NonNull LinearLayout layoutWeightTrend, @NonNull ProgressBar pbDiet,
      @NonNull ProgressBar pbSport, @NonNull RecyclerView rvEightPoint,
      @NonNull RecyclerView rvTirCalendar, @NonNull TextView tvCompletenessDetail,
      @NonNull TextView tvCvPercent, @NonNull TextView tvCvValue, @NonNull TextView tvDietMeal,
      @NonNull TextView tvDietOverall, @NonNull TextView tvDietRecorded,
      @NonNull TextView tvGmiCorePercent, @NonNull TextView tvGmiCoreValue,
      @NonNull TextView tvHighEventCount, @NonNull TextView tvLowEventCount,
      @NonNull TextView tvSportDuration, @NonNull TextView tvSportOverall,
      @NonNull TextView tvSportRecorded, @NonNull TextView tvTirConclusion,
      @NonNull TextView tvTirPercent, @NonNull TextView tvTirTrend, @NonNull TextView tvTirValue,
      @NonNull TextView tvTrendRange, @NonNull TextView tvWeekdayAverage,
      @NonNull TextView tvWeekdayAverageUnit, @NonNull TextView tvWeekdayCv,
      @NonNull TextView tvWeekdayCvUnit, @NonNull TextView tvWeekdayDays,
      @NonNull TextView tvWeekdayHighAvg, @NonNull TextView tvWeekdayHighEvent,
      @NonNull TextView tvWeekdayLowAvg, @NonNull TextView tvWeekdayLowEvent,
      @NonNull TextView tvWeekdayTir, @NonNull TextView tvWeekdayTirUnit,
      @NonNull TextView tvWeekendAverage, @NonNull TextView tvWeekendAverageUnit,
      @NonNull TextView tvWeekendCv, @NonNull TextView tvWeekendCvUnit,
      @NonNull TextView tvWeekendDays, @NonNull TextView tvWeekendHighAvg,
      @NonNull TextView tvWeekendHighEvent, @NonNull TextView tvWeekendLowAvg,
      @NonNull TextView tvWeekendLowEvent, @NonNull TextView tvWeekendTir,
      @NonNull TextView tvWeekendTirUnit, @NonNull TextView tvWeightTrend) {
    this.rootView = rootView;
    this.agpChartView = agpChartView;
    this.aisummaryviewTir = aisummaryviewTir;
    this.aisummaryviewTrend = aisummaryviewTrend;
    this.chartWeightGlucose = chartWeightGlucose;
    this.ivAgpHelp = ivAgpHelp;
    this.ivCompletenessHelp = ivCompletenessHelp;
    this.ivCoreHelp = ivCoreHelp;
    this.ivEightPointHelp = ivEightPointHelp;
    this.ivTirTrend = ivTirTrend;
    this.ivWeightTrend = ivWeightTrend;
    this.layoutTirTrend = layoutTirTrend;
    this.layoutTrendSummary = layoutTrendSummary;
    this.layoutWeightTrend = layoutWeightTrend;
    this.pbDiet = pbDiet;
    this.pbSport = pbSport;
    this.rvEightPoint = rvEightPoint;
    this.rvTirCalendar = rvTirCalendar;
    this.tvCompletenessDetail = tvCompletenessDetail;
    this.tvCvPercent = tvCvPercent;
    this.tvCvValue = tvCvValue;
    this.tvDietMeal = tvDietMeal;
    this.tvDietOverall = tvDietOverall;
    this.tvDietRecorded = tvDietRecorded;
    this.tvGmiCorePercent = tvGmiCorePercent;
    this.tvGmiCoreValue = tvGmiCoreValue;
    this.tvHighEventCount = tvHighEventCount;
    this.tvLowEventCount = tvLowEventCount;
    this.tvSportDuration = tvSportDuration;
    this.tvSportOverall = tvSportOverall;
    this.tvSportRecorded = tvSportRecorded;
    this.tvTirConclusion = tvTirConclusion;
    this.tvTirPercent = tvTirPercent;
    this.tvTirTrend = tvTirTrend;
    this.tvTirValue = tvTirValue;
    this.tvTrendRange = tvTrendRange;
    this.tvWeekdayAverage = tvWeekdayAverage;
    this.tvWeekdayAverageUnit = tvWeekdayAverageUnit;
    this.tvWeekdayCv = tvWeekdayCv;
    this.tvWeekdayCvUnit = tvWeekdayCvUnit;
    this.tvWeekdayDays = tvWeekdayDays;
    this.tvWeekdayHighAvg = tvWeekdayHighAvg;
    this.tvWeekdayHighEvent = tvWeekdayHighEvent;
    this.tvWeekdayLowAvg = tvWeekdayLowAvg;
    this.tvWeekdayLowEvent = tvWeekdayLowEvent;
    this.tvWeekdayTir = tvWeekdayTir;
    this.tvWeekdayTirUnit = tvWeekdayTirUnit;
    this.tvWeekendAverage = tvWeekendAverage;
    this.tvWeekendAverageUnit = tvWeekendAverageUnit;
    this.tvWeekendCv = tvWeekendCv;
    this.tvWeekendCvUnit = tvWeekendCvUnit;
    this.tvWeekendDays = tvWeekendDays;
    this.tvWeekendHighAvg = tvWeekendHighAvg;
    this.tvWeekendHighEvent = tvWeekendHighEvent;
    this.tvWeekendLowAvg = tvWeekendLowAvg;
    this.tvWeekendLowEvent = tvWeekendLowEvent;
    this.tvWeekendTir = tvWeekendTir;
    this.tvWeekendTirUnit = tvWeekendTirUnit;
    this.tvWeightTrend = tvWeightTrend;
  }

  /**
   * ViewBinding's one required method; it returns the same root that bind received, not a new
   * inflation.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root have nothing to
   * resolve against and are ignored; use the three-argument form when the parent's layout params
   * matter.
   */
  @NonNull
  public static FragmentGlucoseOverviewMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseOverviewMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so parent only supplies
    // layout params here and attaching happens by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_glucose_overview_month, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing an id fails here the same way a
    // direct bind call would.
    return bind(root);
  }

  /**
   * Checks the 58 ids one at a time in alphabetical id order and stops at the first that is
   * absent; only when all are found does it build the binding.
   */
  @NonNull
  public static FragmentGlucoseOverviewMonthBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break and still names the id
    // that failed.
    int id;
    // Each step below writes id before searching, then breaks out of this block on null; the block
    // cannot end without a break because its last statement returns.
    missingId: {
      id = R.id.agp_chart_view;
      // findChildViewById is generic, so the result is cast to the local variable's type on
      // assignment; if the element with this id is not an AgpChartView, a ClassCastException is
      // thrown here instead of the missing-view error.
      AgpChartView agpChartView = ViewBindings.findChildViewById(rootView, id);
      if (agpChartView == null) {
        break missingId;
      }

      id = R.id.aisummaryview_tir;
      AiSummaryView aisummaryviewTir = ViewBindings.findChildViewById(rootView, id);
      if (aisummaryviewTir == null) {
        break missingId;
      }

      id = R.id.aisummaryview_trend;
      AiSummaryView aisummaryviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (aisummaryviewTrend == null) {
        break missingId;
      }

      id = R.id.chart_weight_glucose;
      LineChart chartWeightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (chartWeightGlucose == null) {
        break missingId;
      }

      id = R.id.iv_agp_help;
      ImageView ivAgpHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAgpHelp == null) {
        break missingId;
      }

      id = R.id.iv_completeness_help;
      ImageView ivCompletenessHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletenessHelp == null) {
        break missingId;
      }

      id = R.id.iv_core_help;
      ImageView ivCoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivCoreHelp == null) {
        break missingId;
      }

      id = R.id.iv_eight_point_help;
      ImageView ivEightPointHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivEightPointHelp == null) {
        break missingId;
      }

      id = R.id.iv_tir_trend;
      ImageView ivTirTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTirTrend == null) {
        break missingId;
      }

      id = R.id.iv_weight_trend;
      ImageView ivWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightTrend == null) {
        break missingId;
      }

      // If agp_chart_view and layout_tir_trend were both missing, only agp_chart_view would be
      // reported, since it comes first in this order and the method exits on the first break.
      id = R.id.layout_tir_trend;
      LinearLayout layoutTirTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirTrend == null) {
        break missingId;
      }

      id = R.id.layout_trend_summary;
      LinearLayout layoutTrendSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendSummary == null) {
        break missingId;
      }

      id = R.id.layout_weight_trend;
      LinearLayout layoutWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightTrend == null) {
        break missingId;
      }

      // Each lookup is independent of the others, so adding a view means adding a field, a
      // constructor parameter, one more step here and one more argument in the final constructor
      // call.
      id = R.id.pb_diet;
      ProgressBar pbDiet = ViewBindings.findChildViewById(rootView, id);
      if (pbDiet == null) {
        break missingId;
      }

      id = R.id.pb_sport;
      ProgressBar pbSport = ViewBindings.findChildViewById(rootView, id);
      if (pbSport == null) {
        break missingId;
      }

      id = R.id.rv_eight_point;
      RecyclerView rvEightPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvEightPoint == null) {
        break missingId;
      }

      id = R.id.rv_tir_calendar;
      RecyclerView rvTirCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvTirCalendar == null) {
        break missingId;
      }

      id = R.id.tv_completeness_detail;
      TextView tvCompletenessDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletenessDetail == null) {
        break missingId;
      }

      id = R.id.tv_cv_percent;
      TextView tvCvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCvPercent == null) {
        break missingId;
      }

      id = R.id.tv_cv_value;
      TextView tvCvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCvValue == null) {
        break missingId;
      }

      id = R.id.tv_diet_meal;
      TextView tvDietMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDietMeal == null) {
        break missingId;
      }

      id = R.id.tv_diet_overall;
      TextView tvDietOverall = ViewBindings.findChildViewById(rootView, id);
      if (tvDietOverall == null) {
        break missingId;
      }

      id = R.id.tv_diet_recorded;
      TextView tvDietRecorded = ViewBindings.findChildViewById(rootView, id);
      if (tvDietRecorded == null) {
        break missingId;
      }

      // tv_gmi_core_percent is checked before tv_gmi_core_value because percent sorts first; the
      // same holds for the cv pair above.
      id = R.id.tv_gmi_core_percent;
      TextView tvGmiCorePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvGmiCorePercent == null) {
        break missingId;
      }

      id = R.id.tv_gmi_core_value;
      TextView tvGmiCoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGmiCoreValue == null) {
        break missingId;
      }

      id = R.id.tv_high_event_count;
      TextView tvHighEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHighEventCount == null) {
        break missingId;
      }

      // tv_high_event_count sorts before tv_low_event_count, so if both are missing the high one
      // is named.
      id = R.id.tv_low_event_count;
      TextView tvLowEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLowEventCount == null) {
        break missingId;
      }

      id = R.id.tv_sport_duration;
      TextView tvSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_sport_overall;
      TextView tvSportOverall = ViewBindings.findChildViewById(rootView, id);
      if (tvSportOverall == null) {
        break missingId;
      }

      id = R.id.tv_sport_recorded;
      TextView tvSportRecorded = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecorded == null) {
        break missingId;
      }

      // The four tv_tir_ ids are checked in sorted order: conclusion, percent, trend, value.
      id = R.id.tv_tir_conclusion;
      TextView tvTirConclusion = ViewBindings.findChildViewById(rootView, id);
      if (tvTirConclusion == null) {
        break missingId;
      }

      id = R.id.tv_tir_percent;
      TextView tvTirPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTirPercent == null) {
        break missingId;
      }

      id = R.id.tv_tir_trend;
      TextView tvTirTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvTirTrend == null) {
        break missingId;
      }

      id = R.id.tv_tir_value;
      TextView tvTirValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTirValue == null) {
        break missingId;
      }

      id = R.id.tv_trend_range;
      TextView tvTrendRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendRange == null) {
        break missingId;
      }

      // Weekday ids sort ahead of weekend ids because weekd precedes weeke, so all eleven weekday
      // lookups finish before any weekend lookup starts.
      id = R.id.tv_weekday_average;
      TextView tvWeekdayAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayAverage == null) {
        break missingId;
      }

      id = R.id.tv_weekday_average_unit;
      TextView tvWeekdayAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayAverageUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekday_cv;
      TextView tvWeekdayCv = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayCv == null) {
        break missingId;
      }

      id = R.id.tv_weekday_cv_unit;
      TextView tvWeekdayCvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayCvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekday_days;
      TextView tvWeekdayDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayDays == null) {
        break missingId;
      }

      id = R.id.tv_weekday_high_avg;
      TextView tvWeekdayHighAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayHighAvg == null) {
        break missingId;
      }

      id = R.id.tv_weekday_high_event;
      TextView tvWeekdayHighEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayHighEvent == null) {
        break missingId;
      }

      id = R.id.tv_weekday_low_avg;
      TextView tvWeekdayLowAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayLowAvg == null) {
        break missingId;
      }

      id = R.id.tv_weekday_low_event;
      TextView tvWeekdayLowEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayLowEvent == null) {
        break missingId;
      }

      id = R.id.tv_weekday_tir;
      TextView tvWeekdayTir = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayTir == null) {
        break missingId;
      }

      id = R.id.tv_weekday_tir_unit;
      TextView tvWeekdayTirUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekdayTirUnit == null) {
        break missingId;
      }

      // Weekend lookups mirror the weekday ones above step for step; the two runs differ only in
      // prefix.
      id = R.id.tv_weekend_average;
      TextView tvWeekendAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendAverage == null) {
        break missingId;
      }

      id = R.id.tv_weekend_average_unit;
      TextView tvWeekendAverageUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendAverageUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekend_cv;
      TextView tvWeekendCv = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendCv == null) {
        break missingId;
      }

      // Each Unit id follows its value id directly, for example tv_weekend_cv then
      // tv_weekend_cv_unit, because the value id is a prefix of the unit id.
      id = R.id.tv_weekend_cv_unit;
      TextView tvWeekendCvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendCvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekend_days;
      TextView tvWeekendDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendDays == null) {
        break missingId;
      }

      id = R.id.tv_weekend_high_avg;
      TextView tvWeekendHighAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendHighAvg == null) {
        break missingId;
      }

      id = R.id.tv_weekend_high_event;
      TextView tvWeekendHighEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendHighEvent == null) {
        break missingId;
      }

      id = R.id.tv_weekend_low_avg;
      TextView tvWeekendLowAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendLowAvg == null) {
        break missingId;
      }

      id = R.id.tv_weekend_low_event;
      TextView tvWeekendLowEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendLowEvent == null) {
        break missingId;
      }

      id = R.id.tv_weekend_tir;
      TextView tvWeekendTir = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendTir == null) {
        break missingId;
      }

      id = R.id.tv_weekend_tir_unit;
      TextView tvWeekendTirUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendTirUnit == null) {
        break missingId;
      }

      // Last of the 58 checks; passing it means every local below is non-null.
      id = R.id.tv_weight_trend;
      TextView tvWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTrend == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // NestedScrollView and throws ClassCastException otherwise. Arguments follow the
      // constructor's order, which matches the field order, so a new view must be added in both
      // places.
      return new FragmentGlucoseOverviewMonthBinding((NestedScrollView) rootView, agpChartView,
          aisummaryviewTir, aisummaryviewTrend, chartWeightGlucose, ivAgpHelp, ivCompletenessHelp,
          ivCoreHelp, ivEightPointHelp, ivTirTrend, ivWeightTrend, layoutTirTrend,
          layoutTrendSummary, layoutWeightTrend, pbDiet, pbSport, rvEightPoint, rvTirCalendar,
          tvCompletenessDetail, tvCvPercent, tvCvValue, tvDietMeal, tvDietOverall, tvDietRecorded,
          tvGmiCorePercent, tvGmiCoreValue, tvHighEventCount, tvLowEventCount, tvSportDuration,
          tvSportOverall, tvSportRecorded, tvTirConclusion, tvTirPercent, tvTirTrend, tvTirValue,
          tvTrendRange, tvWeekdayAverage, tvWeekdayAverageUnit, tvWeekdayCv, tvWeekdayCvUnit,
          tvWeekdayDays, tvWeekdayHighAvg, tvWeekdayHighEvent, tvWeekdayLowAvg, tvWeekdayLowEvent,
          tvWeekdayTir, tvWeekdayTirUnit, tvWeekendAverage, tvWeekendAverageUnit, tvWeekendCv,
          tvWeekendCvUnit, tvWeekendDays, tvWeekendHighAvg, tvWeekendHighEvent, tvWeekendLowAvg,
          tvWeekendLowEvent, tvWeekendTir, tvWeekendTirUnit, tvWeightTrend);
    }
    // Runs only after a break; getResourceName gives the qualified form package:id/entry, so a
    // missing tv_weekend_cv yields a message ending in :id/tv_weekend_cv.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, not as a resource or inflation
    // exception, so a catch for those types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
