/*
 * Ties the layout R.layout.layout_glu_pie_chart to a binding that exposes its pie chart, image
 * views and text views as typed, final fields. Either inflate overload creates the view tree and
 * then calls bind. bind may also be called directly on a root that was inflated elsewhere. bind
 * looks up sixteen child ids one after another and builds the binding only if all are present.
 * Otherwise it throws, naming the first absent id. The pie chart field uses the PieChart class of
 * the MPAndroidChart library, so the layout must declare that class under pie_chart for the lookup
 * to return a view of the right type.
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

import com.github.mikephil.charting.charts.PieChart;
import com.norvefen.cgm.R;

/**
 * A binding made by bind holds a view in every field; each field is assigned once in the
 * constructor and never changes.
 */
public final class LayoutGluPieChartBinding implements ViewBinding {
  /**
   * The inflated layout's root, handed back by getRoot; all sixteen child fields were found by
   * searching beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewHigh;

  @NonNull
  public final ImageView imageviewLow;

  @NonNull
  public final ImageView imageviewReach;

  /**
   * Typed as the charting library's PieChart, so chart setup can be done on this field directly
   * without a cast.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewHighCount;

  @NonNull
  public final TextView textviewHighValue;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewLowCount;

  @NonNull
  public final TextView textviewLowValue;

  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewReach;

  @NonNull
  public final TextView textviewReachCount;

  @NonNull
  public final TextView textviewReachRatio;

  @NonNull
  public final TextView textviewReachValue;

  @NonNull
  public final TextView textviewUnit;

  /**
   * Takes the root plus the sixteen children in the same order that bind finds them; the views are
   * assigned as given, with no checks.
   */
  public LayoutGluPieChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewHigh, @NonNull ImageView imageviewLow,
      @NonNull ImageView imageviewReach, @NonNull PieChart pieChart,
      @NonNull TextView textviewHigh, @NonNull TextView textviewHighCount,
      @NonNull TextView textviewHighValue, @NonNull TextView textviewLow,
      @NonNull TextView textviewLowCount, @NonNull TextView textviewLowValue,
      @NonNull TextView textviewPercent, @NonNull TextView textviewReach,
      @NonNull TextView textviewReachCount, @NonNull TextView textviewReachRatio,
      @NonNull TextView textviewReachValue, @NonNull TextView textviewUnit) {
    this.rootView = rootView;
    this.imageviewHigh = imageviewHigh;
    this.imageviewLow = imageviewLow;
    this.imageviewReach = imageviewReach;
    this.pieChart = pieChart;
    this.textviewHigh = textviewHigh;
    this.textviewHighCount = textviewHighCount;
    this.textviewHighValue = textviewHighValue;
    this.textviewLow = textviewLow;
    this.textviewLowCount = textviewLowCount;
    this.textviewLowValue = textviewLowValue;
    this.textviewPercent = textviewPercent;
    this.textviewReach = textviewReach;
    this.textviewReachCount = textviewReachCount;
    this.textviewReachRatio = textviewReachRatio;
    this.textviewReachValue = textviewReachValue;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, which matches the cast done in
    // bind.
    return rootView;
  }

  @NonNull
  public static LayoutGluPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params and
    // nothing is attached; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGluPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params fitting that
    // parent while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.layout_glu_pie_chart, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; when
    // false, parent may be null and only affects layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing a required id fails in the same way
    // whether it came from inflate or was bound directly.
    return bind(root);
  }

  @NonNull
  public static LayoutGluPieChartBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The checks run in this fixed order, and the first miss ends the search; if both
      // textview_reach_ratio and textview_unit are absent, only textview_reach_ratio is reported.
      id = R.id.imageview_high;
      ImageView imageviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHigh == null) {
        break missingId;
      }

      id = R.id.imageview_low;
      ImageView imageviewLow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLow == null) {
        break missingId;
      }

      id = R.id.imageview_reach;
      ImageView imageviewReach = ViewBindings.findChildViewById(rootView, id);
      if (imageviewReach == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // Assigning the result to a PieChart variable casts the found view, so a view of another
      // class under this id fails with ClassCastException rather than with the missing-view error.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_high_count;
      TextView textviewHighCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighCount == null) {
        break missingId;
      }

      id = R.id.textview_high_value;
      TextView textviewHighValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighValue == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_low_count;
      TextView textviewLowCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowCount == null) {
        break missingId;
      }

      id = R.id.textview_low_value;
      TextView textviewLowValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowValue == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
        break missingId;
      }

      id = R.id.textview_reach;
      TextView textviewReach = ViewBindings.findChildViewById(rootView, id);
      if (textviewReach == null) {
        break missingId;
      }

      id = R.id.textview_reach_count;
      TextView textviewReachCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewReachCount == null) {
        break missingId;
      }

      id = R.id.textview_reach_ratio;
      TextView textviewReachRatio = ViewBindings.findChildViewById(rootView, id);
      if (textviewReachRatio == null) {
        break missingId;
      }

      id = R.id.textview_reach_value;
      TextView textviewReachValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewReachValue == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeeded; the cast of rootView is the last check
      // that can fail.
      return new LayoutGluPieChartBinding((ConstraintLayout) rootView, imageviewHigh, imageviewLow,
          imageviewReach, pieChart, textviewHigh, textviewHighCount, textviewHighValue, textviewLow,
          textviewLowCount, textviewLowValue, textviewPercent, textviewReach, textviewReachCount,
          textviewReachRatio, textviewReachValue, textviewUnit);
    }
    // Converts the id left by the block into its full resource name, in the form package:id/entry,
    // so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with that name appended to the fixed
    // text, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
