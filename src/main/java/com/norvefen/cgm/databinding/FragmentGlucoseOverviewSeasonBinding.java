/*
 * Turns the fragment_glucose_overview_season layout into one object holding typed references to
 * its scrolling root, 23 required child views and one nested binding for an included marker
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind checks each id
 * in alphabetical order and then either builds the object through the private constructor or
 * throws naming the first absent id. The nested marker binding is created inside bind as soon as
 * its container is found, so callers reach the marker's children through layoutTirMarker rather
 * than through fields of this class.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AiSummaryView;
import com.norvefen.cgm.view.widget.chart.AgpChartView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentGlucoseOverviewSeasonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * As in the month binding, every public field is final and set once; bind never constructs an
   * instance with any of them missing.
   */
  @NonNull
  public final AgpChartView agpChartView;

  @NonNull
  public final AiSummaryView aisummaryviewDoctor;

  /**
   * Held as the MPAndroidChart BarChart type, so data and axes can be set on it without a cast.
   */
  @NonNull
  public final BarChart chartTirTrend;

  @NonNull
  public final ImageView ivAgpHelp;

  @NonNull
  public final ImageView ivCoreHelp;

  /**
   * The edit and delete icons for the latest Hba1c entry are plain ImageViews; no listener is
   * attached here.
   */
  @NonNull
  public final ImageView ivLatestHba1cDelete;

  @NonNull
  public final ImageView ivLatestHba1cEdit;

  /**
   * layoutLatestHba1c and layoutRecordHba1c are separate containers; this class sets no visibility
   * on either, so what shows on first display is whatever the layout declares.
   */
  @NonNull
  public final LinearLayout layoutLatestHba1c;

  @NonNull
  public final LinearLayout layoutRecordHba1c;

  /**
   * Not a view but a binding of the included layout with id layout_tir_marker; its own children
   * are reached through it.
   */
  @NonNull
  public final LayoutTirTrendMarkerBinding layoutTirMarker;

  @NonNull
  public final TextView tvCvPercent;

  @NonNull
  public final TextView tvCvValue;

  @NonNull
  public final TextView tvGmiCorePercent;

  @NonNull
  public final TextView tvGmiCoreValue;

  /**
   * tvGmiValue is a separate label from the tvGmiCorePercent and tvGmiCoreValue pair above and has
   * its own id.
   */
  @NonNull
  public final TextView tvGmiValue;

  @NonNull
  public final TextView tvHba1cDesc;

  @NonNull
  public final TextView tvHighEventCount;

  @NonNull
  public final TextView tvLatestHba1cDate;

  @NonNull
  public final TextView tvLatestHba1cTip;

  @NonNull
  public final TextView tvLatestHba1cValue;

  @NonNull
  public final TextView tvLowEventCount;

  @NonNull
  public final TextView tvTirPercent;

  @NonNull
  public final TextView tvTirValue;

  @NonNull
  public final TextView tvViewHba1cHistory;

  /**
   * Private, so instances come only from bind; argument order matches field order, so adding a
   * view means changing the fields, this signature, the assignments and the call in bind together.
   */
  private FragmentGlucoseOverviewSeasonBinding(@NonNull NestedScrollView rootView,
      @NonNull AgpChartView agpChartView, @NonNull AiSummaryView aisummaryviewDoctor,
      @NonNull BarChart chartTirTrend, @NonNull ImageView ivAgpHelp, @NonNull ImageView ivCoreHelp,
      @NonNull ImageView ivLatestHba1cDelete, @NonNull ImageView ivLatestHba1cEdit,
      @NonNull LinearLayout layoutLatestHba1c, @NonNull LinearLayout layoutRecordHba1c,
      @NonNull LayoutTirTrendMarkerBinding layoutTirMarker, @NonNull TextView tvCvPercent,
      @NonNull TextView tvCvValue, @NonNull TextView tvGmiCorePercent,
      @NonNull TextView tvGmiCoreValue, @NonNull TextView tvGmiValue, @NonNull TextView tvHba1cDesc,
      @NonNull TextView tvHighEventCount, @NonNull TextView tvLatestHba1cDate,
      @NonNull TextView tvLatestHba1cTip, @NonNull TextView tvLatestHba1cValue,
      @NonNull TextView tvLowEventCount, @NonNull TextView tvTirPercent,
      @NonNull TextView tvTirValue, @NonNull TextView tvViewHba1cHistory) {
    this.rootView = rootView;
    this.agpChartView = agpChartView;
    this.aisummaryviewDoctor = aisummaryviewDoctor;
    this.chartTirTrend = chartTirTrend;
    this.ivAgpHelp = ivAgpHelp;
    this.ivCoreHelp = ivCoreHelp;
    this.ivLatestHba1cDelete = ivLatestHba1cDelete;
    this.ivLatestHba1cEdit = ivLatestHba1cEdit;
    this.layoutLatestHba1c = layoutLatestHba1c;
    this.layoutRecordHba1c = layoutRecordHba1c;
    this.layoutTirMarker = layoutTirMarker;
    this.tvCvPercent = tvCvPercent;
    this.tvCvValue = tvCvValue;
    this.tvGmiCorePercent = tvGmiCorePercent;
    this.tvGmiCoreValue = tvGmiCoreValue;
    this.tvGmiValue = tvGmiValue;
    this.tvHba1cDesc = tvHba1cDesc;
    this.tvHighEventCount = tvHighEventCount;
    this.tvLatestHba1cDate = tvLatestHba1cDate;
    this.tvLatestHba1cTip = tvLatestHba1cTip;
    this.tvLatestHba1cValue = tvLatestHba1cValue;
    this.tvLowEventCount = tvLowEventCount;
    this.tvTirPercent = tvTirPercent;
    this.tvTirValue = tvTirValue;
    this.tvViewHba1cHistory = tvViewHba1cHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are ignored; pass a parent to the
   * three-argument form when they matter.
   */
  @NonNull
  public static FragmentGlucoseOverviewSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseOverviewSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; parent then only supplies layout params, and
    // the addView below does the attaching, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_glucose_overview_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlucoseOverviewSeasonBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the id whose lookup
    // failed.
    int id;
    // Each step sets id, searches, and breaks on null; the return at the end of the block is the
    // only way out without a break.
    missingId: {
      id = R.id.agp_chart_view;
      // The generic lookup casts to the local's type on assignment, so an element of the wrong
      // class here throws ClassCastException rather than the missing-view error.
      AgpChartView agpChartView = ViewBindings.findChildViewById(rootView, id);
      if (agpChartView == null) {
        break missingId;
      }

      id = R.id.aisummaryview_doctor;
      AiSummaryView aisummaryviewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (aisummaryviewDoctor == null) {
        break missingId;
      }

      id = R.id.chart_tir_trend;
      BarChart chartTirTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartTirTrend == null) {
        break missingId;
      }

      id = R.id.iv_agp_help;
      ImageView ivAgpHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAgpHelp == null) {
        break missingId;
      }

      id = R.id.iv_core_help;
      ImageView ivCoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivCoreHelp == null) {
        break missingId;
      }

      id = R.id.iv_latest_hba1c_delete;
      ImageView ivLatestHba1cDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestHba1cDelete == null) {
        break missingId;
      }

      id = R.id.iv_latest_hba1c_edit;
      ImageView ivLatestHba1cEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestHba1cEdit == null) {
        break missingId;
      }

      id = R.id.layout_latest_hba1c;
      LinearLayout layoutLatestHba1c = ViewBindings.findChildViewById(rootView, id);
      if (layoutLatestHba1c == null) {
        break missingId;
      }

      id = R.id.layout_record_hba1c;
      LinearLayout layoutRecordHba1c = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordHba1c == null) {
        break missingId;
      }

      // The included layout's container is looked up as a plain View, since only its id matters at
      // this point.
      id = R.id.layout_tir_marker;
      View layoutTirMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirMarker == null) {
        break missingId;
      }
      // Wrapped right away, before the remaining lookups run, so the constructor receives the
      // marker binding instead of the raw view.
      LayoutTirTrendMarkerBinding binding_layoutTirMarker = LayoutTirTrendMarkerBinding.bind(layoutTirMarker);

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

      id = R.id.tv_gmi_value;
      TextView tvGmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGmiValue == null) {
        break missingId;
      }

      // tv_hba1c_desc sorts before tv_high_event_count, which is why the Hba1c label is checked
      // between the Gmi and high-event labels.
      id = R.id.tv_hba1c_desc;
      TextView tvHba1cDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHba1cDesc == null) {
        break missingId;
      }

      id = R.id.tv_high_event_count;
      TextView tvHighEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHighEventCount == null) {
        break missingId;
      }

      id = R.id.tv_latest_hba1c_date;
      TextView tvLatestHba1cDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestHba1cDate == null) {
        break missingId;
      }

      id = R.id.tv_latest_hba1c_tip;
      TextView tvLatestHba1cTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestHba1cTip == null) {
        break missingId;
      }

      id = R.id.tv_latest_hba1c_value;
      TextView tvLatestHba1cValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestHba1cValue == null) {
        break missingId;
      }

      id = R.id.tv_low_event_count;
      TextView tvLowEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLowEventCount == null) {
        break missingId;
      }

      id = R.id.tv_tir_percent;
      TextView tvTirPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTirPercent == null) {
        break missingId;
      }

      id = R.id.tv_tir_value;
      TextView tvTirValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTirValue == null) {
        break missingId;
      }

      // Last check; tv_view sorts after every other tv_ id.
      id = R.id.tv_view_hba1c_history;
      TextView tvViewHba1cHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHba1cHistory == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires a NestedScrollView root and
      // throws ClassCastException otherwise.
      return new FragmentGlucoseOverviewSeasonBinding((NestedScrollView) rootView, agpChartView,
          aisummaryviewDoctor, chartTirTrend, ivAgpHelp, ivCoreHelp, ivLatestHba1cDelete,
          ivLatestHba1cEdit, layoutLatestHba1c, layoutRecordHba1c, binding_layoutTirMarker,
          tvCvPercent, tvCvValue, tvGmiCorePercent, tvGmiCoreValue, tvGmiValue, tvHba1cDesc,
          tvHighEventCount, tvLatestHba1cDate, tvLatestHba1cTip, tvLatestHba1cValue,
          tvLowEventCount, tvTirPercent, tvTirValue, tvViewHba1cHistory);
    }
    // Runs only after a break; the message ends with the qualified name in the form
    // package:id/entry, for example :id/tv_gmi_value when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so catch blocks for resource or inflation exceptions do not
    // see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
