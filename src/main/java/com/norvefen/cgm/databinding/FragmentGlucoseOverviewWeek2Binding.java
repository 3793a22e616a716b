/*
 * Binds the views of the fragment_glucose_overview_week2 layout into one object whose public final
 * fields give typed access to two LineChart views, a RecyclerView, four ImageViews, two
 * LinearLayouts, many TextViews, three plain View bars and a nested LayoutTirTrendMarkerBinding.
 * Callers either inflate the layout through one of the inflate overloads, which then call bind, or
 * pass an already inflated view tree straight to bind. bind looks up each id in a fixed order,
 * stops at the first one it cannot find and throws with that id's resource name. Only when every
 * lookup succeeds does it call the private constructor, so every view handed to the constructor
 * has already been checked against null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Instances can only come from bind, because the constructor is private, and every field is final,
 * so a binding keeps pointing at the same views for as long as it lives.
 */
public final class FragmentGlucoseOverviewWeek2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LineChart chartOverlap;

  @NonNull
  public final LineChart chartTirTrend;

  @NonNull
  public final ImageView ivAchievementHelp;

  @NonNull
  public final ImageView ivCoreHelp;

  @NonNull
  public final ImageView ivEightPointHelp;

  @NonNull
  public final ImageView ivOverlapAllCheck;

  @NonNull
  public final LinearLayout layoutOverlapAll;

  @NonNull
  public final LinearLayout layoutOverlapDays;

  /**
   * Unlike its neighbours this field holds a whole binding for an included layout rather than a
   * view, so the included views are reached through it.
   */
  @NonNull
  public final LayoutTirTrendMarkerBinding layoutTirMarker;

  @NonNull
  public final RecyclerView rvEightPoint;

  @NonNull
  public final TextView tvCvUnit;

  @NonNull
  public final TextView tvCvValue;

  @NonNull
  public final TextView tvDaysNoHigh;

  @NonNull
  public final TextView tvDaysNoLow;

  @NonNull
  public final TextView tvDaysReach;

  @NonNull
  public final TextView tvDaysStable;

  @NonNull
  public final TextView tvGmiCoreUnit;

  @NonNull
  public final TextView tvGmiCoreValue;

  @NonNull
  public final TextView tvHighEventCount;

  @NonNull
  public final TextView tvLowEventCount;

  @NonNull
  public final TextView tvMgTarget;

  @NonNull
  public final TextView tvMgUnit;

  @NonNull
  public final TextView tvMgValue;

  @NonNull
  public final TextView tvTarPercent;

  @NonNull
  public final TextView tvTarTarget;

  @NonNull
  public final TextView tvTbrPercent;

  @NonNull
  public final TextView tvTbrTarget;

  @NonNull
  public final TextView tvTirPercent;

  /**
   * The three bar fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewTarBar;

  @NonNull
  public final View viewTbrBar;

  @NonNull
  public final View viewTirBar;

  /**
   * Does no checking of its own; bind is its only caller and has already rejected every null
   * lookup before calling it.
   */
  private FragmentGlucoseOverviewWeek2Binding(@NonNull NestedScrollView rootView,
      @NonNull LineChart chartOverlap, @NonNull LineChart chartTirTrend,
      @NonNull ImageView ivAchievementHelp, @NonNull ImageView ivCoreHelp,
      @NonNull ImageView ivEightPointHelp, @NonNull ImageView ivOverlapAllCheck,
      @NonNull LinearLayout layoutOverlapAll, @NonNull LinearLayout layoutOverlapDays,
      @NonNull LayoutTirTrendMarkerBinding layoutTirMarker, @NonNull RecyclerView rvEightPoint,
      @NonNull TextView tvCvUnit, @NonNull TextView tvCvValue, @NonNull TextView tvDaysNoHigh,
      @NonNull TextView tvDaysNoLow, @NonNull TextView tvDaysReach, @NonNull TextView tvDaysStable,
      @NonNull TextView tvGmiCoreUnit, @NonNull TextView tvGmiCoreValue,
      @NonNull TextView tvHighEventCount, @NonNull TextView tvLowEventCount,
      @NonNull TextView tvMgTarget, @NonNull TextView tvMgUnit, @NonNull TextView tvMgValue,
      @NonNull TextView tvTarPercent, @NonNull TextView tvTarTarget, @NonNull TextView tvTbrPercent,
      @NonNull TextView tvTbrTarget, @NonNull TextView tvTirPercent, @NonNull View viewTarBar,
      @NonNull View viewTbrBar, @NonNull View viewTirBar) {
    this.rootView = rootView;
    this.chartOverlap = chartOverlap;
    this.chartTirTrend = chartTirTrend;
    this.ivAchievementHelp = ivAchievementHelp;
    this.ivCoreHelp = ivCoreHelp;
    this.ivEightPointHelp = ivEightPointHelp;
    this.ivOverlapAllCheck = ivOverlapAllCheck;
    this.layoutOverlapAll = layoutOverlapAll;
    this.layoutOverlapDays = layoutOverlapDays;
    this.layoutTirMarker = layoutTirMarker;
    this.rvEightPoint = rvEightPoint;
    this.tvCvUnit = tvCvUnit;
    this.tvCvValue = tvCvValue;
    this.tvDaysNoHigh = tvDaysNoHigh;
    this.tvDaysNoLow = tvDaysNoLow;
    this.tvDaysReach = tvDaysReach;
    this.tvDaysStable = tvDaysStable;
    this.tvGmiCoreUnit = tvGmiCoreUnit;
    this.tvGmiCoreValue = tvGmiCoreValue;
    this.tvHighEventCount = tvHighEventCount;
    this.tvLowEventCount = tvLowEventCount;
    this.tvMgTarget = tvMgTarget;
    this.tvMgUnit = tvMgUnit;
    this.tvMgValue = tvMgValue;
    this.tvTarPercent = tvTarPercent;
    this.tvTarTarget = tvTarTarget;
    this.tvTbrPercent = tvTbrPercent;
    this.tvTbrTarget = tvTbrTarget;
    this.tvTirPercent = tvTirPercent;
    this.viewTarBar = viewTarBar;
    this.viewTbrBar = viewTbrBar;
    this.viewTirBar = viewTirBar;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the NestedScrollView without a cast; it is
   * the top of the inflated layout, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlucoseOverviewWeek2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached anywhere and gets no layout parameters built for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseOverviewWeek2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent, which is what bind needs; parent is still passed so the root's layout parameters
    // match that parent type.
    View root = inflater.inflate(R.layout.fragment_glucose_overview_week2, parent, false);
    // Attaching is done by hand afterwards, so when attachToParent is true parent must not be
    // null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share exactly the same id checks.
    return bind(root);
  }

  @NonNull
  public static FragmentGlucoseOverviewWeek2Binding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block below it
    // names the view that was missing.
    int id;
    // Labeled block used as a single failure exit: every failed lookup breaks out to the throw
    // after it, and the block can only finish normally through the return at its end.
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the first in this order
      // is reported, and fixing it can reveal the next one.
      id = R.id.chart_overlap;
      // findChildViewById returns null when no view below rootView has this id; its result is cast
      // implicitly to the variable's type, so a view of another class with this id throws
      // ClassCastException instead of reaching the null check.
      LineChart chartOverlap = ViewBindings.findChildViewById(rootView, id);
      if (chartOverlap == null) {
        break missingId;
      }

      id = R.id.chart_tir_trend;
      LineChart chartTirTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartTirTrend == null) {
        break missingId;
      }

      id = R.id.iv_achievement_help;
      ImageView ivAchievementHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievementHelp == null) {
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

      id = R.id.iv_overlap_all_check;
      ImageView ivOverlapAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlapAllCheck == null) {
        break missingId;
      }

      id = R.id.layout_overlap_all;
      LinearLayout layoutOverlapAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlapAll == null) {
        break missingId;
      }

      id = R.id.layout_overlap_days;
      LinearLayout layoutOverlapDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlapDays == null) {
        break missingId;
      }

      id = R.id.layout_tir_marker;
      // Typed as plain View because the included layout is wrapped in its own binding on the next
      // step.
      View layoutTirMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutTirMarker == null) {
        break missingId;
      }
      // The nested binding is built from the found view at once, before any of the remaining ids
      // are checked; if a later lookup fails it is discarded along with everything else.
      LayoutTirTrendMarkerBinding binding_layoutTirMarker = LayoutTirTrendMarkerBinding.bind(layoutTirMarker);

      id = R.id.rv_eight_point;
      RecyclerView rvEightPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvEightPoint == null) {
        break missingId;
      }

      id = R.id.tv_cv_unit;
      TextView tvCvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCvUnit == null) {
        break missingId;
      }

      id = R.id.tv_cv_value;
      TextView tvCvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCvValue == null) {
        break missingId;
      }

      id = R.id.tv_days_no_high;
      TextView tvDaysNoHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNoHigh == null) {
        break missingId;
      }

      id = R.id.tv_days_no_low;
      TextView tvDaysNoLow = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNoLow == null) {
        break missingId;
      }

      id = R.id.tv_days_reach;
      TextView tvDaysReach = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysReach == null) {
        break missingId;
      }

      id = R.id.tv_days_stable;
      TextView tvDaysStable = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysStable == null) {
        break missingId;
      }

      id = R.id.tv_gmi_core_unit;
      TextView tvGmiCoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGmiCoreUnit == null) {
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

      id = R.id.tv_low_event_count;
      TextView tvLowEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLowEventCount == null) {
        break missingId;
      }

      id = R.id.tv_mg_target;
      TextView tvMgTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvMgTarget == null) {
        break missingId;
      }

      id = R.id.tv_mg_unit;
      TextView tvMgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMgUnit == null) {
        break missingId;
      }

      id = R.id.tv_mg_value;
      TextView tvMgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMgValue == null) {
        break missingId;
      }

      id = R.id.tv_tar_percent;
      TextView tvTarPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTarPercent == null) {
        break missingId;
      }

      id = R.id.tv_tar_target;
      TextView tvTarTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarTarget == null) {
        break missingId;
      }

      id = R.id.tv_tbr_percent;
      TextView tvTbrPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTbrPercent == null) {
        break missingId;
      }

      id = R.id.tv_tbr_target;
      TextView tvTbrTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTbrTarget == null) {
        break missingId;
      }

      id = R.id.tv_tir_percent;
      TextView tvTirPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTirPercent == null) {
        break missingId;
      }

      id = R.id.view_tar_bar;
      View viewTarBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTarBar == null) {
        break missingId;
      }

      id = R.id.view_tbr_bar;
      View viewTbrBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTbrBar == null) {
        break missingId;
      }

      id = R.id.view_tir_bar;
      View viewTirBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTirBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the view
      // handed to bind is not a NestedScrollView, even though every id was found.
      return new FragmentGlucoseOverviewWeek2Binding((NestedScrollView) rootView, chartOverlap,
          chartTirTrend, ivAchievementHelp, ivCoreHelp, ivEightPointHelp, ivOverlapAllCheck,
          layoutOverlapAll, layoutOverlapDays, binding_layoutTirMarker, rvEightPoint, tvCvUnit,
          tvCvValue, tvDaysNoHigh, tvDaysNoLow, tvDaysReach, tvDaysStable, tvGmiCoreUnit,
          tvGmiCoreValue, tvHighEventCount, tvLowEventCount, tvMgTarget, tvMgUnit, tvMgValue,
          tvTarPercent, tvTarTarget, tvTbrPercent, tvTbrTarget, tvTirPercent, viewTarBar,
          viewTbrBar, viewTirBar);
    }
    // Turns the last looked-up id into its full resource name, so the message names the view
    // instead of a bare integer; for example, if tv_cv_unit is absent the name ends in
    // id/tv_cv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so a caller that wants to handle a missing
    // view must catch that type; nothing is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
