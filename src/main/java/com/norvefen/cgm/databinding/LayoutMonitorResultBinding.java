/*
 * Binds each child of the monitor result layout to a final, typed field so callers can reach the
 * views without repeated lookups. Both inflate overloads inflate R.layout.layout_monitor_result
 * and then pass the root to bind. Callers that already hold an inflated root can call bind
 * directly. bind looks up every child by ID in a fixed order and builds the object only when all
 * of them are found. The first missing ID stops the lookups and is reported by resource name in a
 * NullPointerException. The fields are set once in the constructor and never reassigned.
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

import com.norvefen.cgm.R;

public final class LayoutMonitorResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so binding a
   * layout whose root is another type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child that is not a TextView. bind casts R.id.imageview_gmi_tip to ImageView, so
   * changing that view's type in the layout means changing this field's type as well.
   */
  @NonNull
  public final ImageView imageviewGmiTip;

  /**
   * Each TextView field holds the child whose ID is the field name in snake_case. For example,
   * textviewAverageAfterMeal comes from R.id.textview_average_after_meal. bind refuses to build
   * the object unless every one of them is found, so none of these fields is null.
   */
  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageAfterMeal;

  @NonNull
  public final TextView textviewAverageAfterMealOneHours;

  @NonNull
  public final TextView textviewAverageAfterMealOneHoursValue;

  @NonNull
  public final TextView textviewAverageAfterMealTwoHours;

  @NonNull
  public final TextView textviewAverageAfterMealTwoHoursValue;

  @NonNull
  public final TextView textviewAverageAfterMealValue;

  @NonNull
  public final TextView textviewAverageBeforeBreakfastOneHours;

  @NonNull
  public final TextView textviewAverageBeforeBreakfastOneHoursValue;

  /**
   * Bound to R.id.textview_average_berfore_meal, which is spelled the same way, so a search for
   * other spellings of that ID will not find this field.
   */
  @NonNull
  public final TextView textviewAverageBerforeMeal;

  @NonNull
  public final TextView textviewAverageBerforeMealValue;

  @NonNull
  public final TextView textviewBgAverageValue;

  @NonNull
  public final TextView textviewGlucoseVariability;

  @NonNull
  public final TextView textviewGlucoseVariabilityValue;

  @NonNull
  public final TextView textviewGmi;

  @NonNull
  public final TextView textviewGmiValue;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewHighValue;

  @NonNull
  public final TextView textviewLimit;

  @NonNull
  public final TextView textviewLimitValue;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewLowValue;

  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMaxRange;

  @NonNull
  public final TextView textviewMaxRangeValue;

  @NonNull
  public final TextView textviewMaxValue;

  @NonNull
  public final TextView textviewMeasureCount;

  @NonNull
  public final TextView textviewMeasureCountValue;

  @NonNull
  public final TextView textviewMeasureResult;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewMinValue;

  @NonNull
  public final TextView textviewSd;

  @NonNull
  public final TextView textviewSdValue;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewTargetValue;

  /**
   * Stores the given views with no null or type checks. bind is the path that guarantees each
   * argument was found under the same root, so a direct caller must supply views from this same
   * layout.
   */
  public LayoutMonitorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewGmiTip, @NonNull TextView textviewAverage,
      @NonNull TextView textviewAverageAfterMeal,
      @NonNull TextView textviewAverageAfterMealOneHours,
      @NonNull TextView textviewAverageAfterMealOneHoursValue,
      @NonNull TextView textviewAverageAfterMealTwoHours,
      @NonNull TextView textviewAverageAfterMealTwoHoursValue,
      @NonNull TextView textviewAverageAfterMealValue,
      @NonNull TextView textviewAverageBeforeBreakfastOneHours,
      @NonNull TextView textviewAverageBeforeBreakfastOneHoursValue,
      @NonNull TextView textviewAverageBerforeMeal,
      @NonNull TextView textviewAverageBerforeMealValue, @NonNull TextView textviewBgAverageValue,
      @NonNull TextView textviewGlucoseVariability,
      @NonNull TextView textviewGlucoseVariabilityValue, @NonNull TextView textviewGmi,
      @NonNull TextView textviewGmiValue, @NonNull TextView textviewHigh,
      @NonNull TextView textviewHighValue, @NonNull TextView textviewLimit,
      @NonNull TextView textviewLimitValue, @NonNull TextView textviewLow,
      @NonNull TextView textviewLowValue, @NonNull TextView textviewMax,
      @NonNull TextView textviewMaxRange, @NonNull TextView textviewMaxRangeValue,
      @NonNull TextView textviewMaxValue, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewMeasureCountValue, @NonNull TextView textviewMeasureResult,
      @NonNull TextView textviewMin, @NonNull TextView textviewMinValue,
      @NonNull TextView textviewSd, @NonNull TextView textviewSdValue,
      @NonNull TextView textviewTarget, @NonNull TextView textviewTargetValue) {
    // Plain assignments in parameter order. Most parameters are TextViews with matching names, so
    // two swapped arguments at a call site still compile and bind the wrong views.
    this.rootView = rootView;
    this.imageviewGmiTip = imageviewGmiTip;
    this.textviewAverage = textviewAverage;
    this.textviewAverageAfterMeal = textviewAverageAfterMeal;
    this.textviewAverageAfterMealOneHours = textviewAverageAfterMealOneHours;
    this.textviewAverageAfterMealOneHoursValue = textviewAverageAfterMealOneHoursValue;
    this.textviewAverageAfterMealTwoHours = textviewAverageAfterMealTwoHours;
    this.textviewAverageAfterMealTwoHoursValue = textviewAverageAfterMealTwoHoursValue;
    this.textviewAverageAfterMealValue = textviewAverageAfterMealValue;
    this.textviewAverageBeforeBreakfastOneHours = textviewAverageBeforeBreakfastOneHours;
    this.textviewAverageBeforeBreakfastOneHoursValue = textviewAverageBeforeBreakfastOneHoursValue;
    this.textviewAverageBerforeMeal = textviewAverageBerforeMeal;
    this.textviewAverageBerforeMealValue = textviewAverageBerforeMealValue;
    this.textviewBgAverageValue = textviewBgAverageValue;
    this.textviewGlucoseVariability = textviewGlucoseVariability;
    this.textviewGlucoseVariabilityValue = textviewGlucoseVariabilityValue;
    this.textviewGmi = textviewGmi;
    this.textviewGmiValue = textviewGmiValue;
    this.textviewHigh = textviewHigh;
    this.textviewHighValue = textviewHighValue;
    this.textviewLimit = textviewLimit;
    this.textviewLimitValue = textviewLimitValue;
    this.textviewLow = textviewLow;
    this.textviewLowValue = textviewLowValue;
    this.textviewMax = textviewMax;
    this.textviewMaxRange = textviewMaxRange;
    this.textviewMaxRangeValue = textviewMaxRangeValue;
    this.textviewMaxValue = textviewMaxValue;
    this.textviewMeasureCount = textviewMeasureCount;
    this.textviewMeasureCountValue = textviewMeasureCountValue;
    this.textviewMeasureResult = textviewMeasureResult;
    this.textviewMin = textviewMin;
    this.textviewMinValue = textviewMinValue;
    this.textviewSd = textviewSd;
    this.textviewSdValue = textviewSdValue;
    this.textviewTarget = textviewTarget;
    this.textviewTargetValue = textviewTargetValue;
  }

  /**
   * Returns the same root view that bind received, so every field refers to a descendant of the
   * view returned here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not create layout params for the layout's root from
   * its XML attributes. Callers that need those params should use the overload that takes a
   * parent.
   */
  @NonNull
  public static LayoutMonitorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent with attach set to false, so the parent's layout params are
   * applied to the root while the view is added only by the explicit addView below.
   */
  @NonNull
  public static LayoutMonitorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monitor_result, parent, false);
    // The parent must be non-null whenever attachToParent is true, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated roots and roots passed in from outside
    // go through the same lookups.
    return bind(root);
  }

  /**
   * Finds every required child under rootView and returns a binding only if all are present. A
   * missing child makes it throw rather than return a partial object.
   */
  @NonNull
  public static LayoutMonitorResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by resource name.
    int id;
    // Each lookup leaves the labeled block on null, which jumps past the return to the error code
    // with id still holding the failed ID. Only a run in which every check passes reaches the
    // constructor call.
    missingId: {
      id = R.id.imageview_gmi_tip;
      // The cast happens before the null check. If a view with this ID exists but is not an
      // ImageView, this line throws a ClassCastException instead of the missing-view error.
      ImageView imageviewGmiTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewGmiTip == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of their IDs. When several views are missing, only
      // the first one in this sequence is reported. For example, if textview_gmi and textview_sd
      // are both absent, the message names textview_gmi.
      id = R.id.textview_average;
      TextView textviewAverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal;
      TextView textviewAverageAfterMeal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMeal == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_one_hours;
      TextView textviewAverageAfterMealOneHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealOneHours == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_one_hours_value;
      TextView textviewAverageAfterMealOneHoursValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealOneHoursValue == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_two_hours;
      TextView textviewAverageAfterMealTwoHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealTwoHours == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_two_hours_value;
      TextView textviewAverageAfterMealTwoHoursValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealTwoHoursValue == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_value;
      TextView textviewAverageAfterMealValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealValue == null) {
        break missingId;
      }

      id = R.id.textview_average_before_breakfast_one_hours;
      TextView textviewAverageBeforeBreakfastOneHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBeforeBreakfastOneHours == null) {
        break missingId;
      }

      id = R.id.textview_average_before_breakfast_one_hours_value;
      TextView textviewAverageBeforeBreakfastOneHoursValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBeforeBreakfastOneHoursValue == null) {
        break missingId;
      }

      id = R.id.textview_average_berfore_meal;
      TextView textviewAverageBerforeMeal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBerforeMeal == null) {
        break missingId;
      }

      id = R.id.textview_average_berfore_meal_value;
      TextView textviewAverageBerforeMealValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBerforeMealValue == null) {
        break missingId;
      }

      id = R.id.textview_bg_average_value;
      TextView textviewBgAverageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewBgAverageValue == null) {
        break missingId;
      }

      id = R.id.textview_glucose_variability;
      TextView textviewGlucoseVariability = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseVariability == null) {
        break missingId;
      }

      id = R.id.textview_glucose_variability_value;
      TextView textviewGlucoseVariabilityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseVariabilityValue == null) {
        break missingId;
      }

      id = R.id.textview_gmi;
      TextView textviewGmi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewGmi == null) {
        break missingId;
      }

      id = R.id.textview_gmi_value;
      TextView textviewGmiValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewGmiValue == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_high_value;
      TextView textviewHighValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHighValue == null) {
        break missingId;
      }

      id = R.id.textview_limit;
      TextView textviewLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLimit == null) {
        break missingId;
      }

      id = R.id.textview_limit_value;
      TextView textviewLimitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLimitValue == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_low_value;
      TextView textviewLowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewLowValue == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_max_range;
      TextView textviewMaxRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxRange == null) {
        break missingId;
      }

      id = R.id.textview_max_range_value;
      TextView textviewMaxRangeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxRangeValue == null) {
        break missingId;
      }

      id = R.id.textview_max_value;
      TextView textviewMaxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_measure_count;
      TextView textviewMeasureCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCount == null) {
        break missingId;
      }

      id = R.id.textview_measure_count_value;
      TextView textviewMeasureCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCountValue == null) {
        break missingId;
      }

      id = R.id.textview_measure_result;
      TextView textviewMeasureResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureResult == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_min_value;
      TextView textviewMinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMinValue == null) {
        break missingId;
      }

      id = R.id.textview_sd;
      TextView textviewSd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSd == null) {
        break missingId;
      }

      id = R.id.textview_sd_value;
      TextView textviewSdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSdValue == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTarget == null) {
        break missingId;
      }

      // The last lookup. Reaching the check below without a break means every child has been
      // found.
      id = R.id.textview_target_value;
      TextView textviewTargetValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetValue == null) {
        break missingId;
      }

      // The cast of rootView runs only after all children have been found. A wrong root type is
      // therefore reported only when no child is missing.
      return new LayoutMonitorResultBinding((ConstraintLayout) rootView, imageviewGmiTip,
          textviewAverage, textviewAverageAfterMeal, textviewAverageAfterMealOneHours,
          textviewAverageAfterMealOneHoursValue, textviewAverageAfterMealTwoHours,
          textviewAverageAfterMealTwoHoursValue, textviewAverageAfterMealValue,
          textviewAverageBeforeBreakfastOneHours, textviewAverageBeforeBreakfastOneHoursValue,
          textviewAverageBerforeMeal, textviewAverageBerforeMealValue, textviewBgAverageValue,
          textviewGlucoseVariability, textviewGlucoseVariabilityValue, textviewGmi, textviewGmiValue,
          textviewHigh, textviewHighValue, textviewLimit, textviewLimitValue, textviewLow,
          textviewLowValue, textviewMax, textviewMaxRange, textviewMaxRangeValue, textviewMaxValue,
          textviewMeasureCount, textviewMeasureCountValue, textviewMeasureResult, textviewMin,
          textviewMinValue, textviewSd, textviewSdValue, textviewTarget, textviewTargetValue);
    }
    // Converts the numeric ID of the first missing view into its package:type/entry name. A
    // missing textview_sd yields a name ending in id/textview_sd.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
