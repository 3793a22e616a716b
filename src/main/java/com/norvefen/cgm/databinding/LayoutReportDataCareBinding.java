/*
 * Gives typed, final references to the views of the layout_report_data_care layout, so callers can
 * fill them without looking each one up by id. Both inflate methods inflate that layout and hand
 * its root to bind. bind looks up every required id under that root in a fixed order and passes
 * the views to the constructor only when all of them are found. A missing id stops bind with a
 * NullPointerException that names the id, so bind never returns a binding with an absent view.
 * getRoot returns the root that bind received, and that root must be a ConstraintLayout.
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

/**
 * Implements ViewBinding so code that handles any binding can call getRoot. Every field is final
 * and set once in the constructor, so a binding keeps pointing at the same views for its whole
 * life. Fields, constructor parameters and lookups in bind all follow the alphabetical order of
 * the layout ids.
 */
public final class LayoutReportDataCareBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. When the binding comes from inflate, this
   * is the root freshly inflated from R.layout.layout_report_data_care.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id below the root rather than being the root itself, so it is a separate object from
   * rootView. It is the first lookup in bind, so a root that lacks every id is reported under this
   * id.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutMeasureCount;

  /**
   * Typed as plain View, so any view class that carries the id divide_2 satisfies bind. The
   * ImageView and TextView fields, by contrast, fail with a ClassCastException if their id sits on
   * a view of another class.
   */
  @NonNull
  public final View divide2;

  /**
   * Looked up under R.id.divider_1, while divide2 uses R.id.divide_2. The two ids are separate
   * resources, and both must be present in the layout.
   */
  @NonNull
  public final View divider1;

  /**
   * The cast to ImageView happens when the generic result of findChildViewById is assigned in
   * bind. A view of another class under this id therefore throws there, not later when a caller
   * uses the field.
   */
  @NonNull
  public final ImageView imageview;

  /**
   * Like imageview, this must be an ImageView somewhere under the root. Its id, imageview_gmi_tip,
   * sorts right after imageview, which is why it is looked up next.
   */
  @NonNull
  public final ImageView imageviewGmiTip;

  /**
   * Each TextView field from here on is found by the snake-case form of its name. For example,
   * textviewAverageAfterMeal1Value maps to R.id.textview_average_after_meal_1_value. Renaming an
   * id in the layout without matching the lookup in bind makes bind throw for that id.
   */
  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageAfterMeal;

  @NonNull
  public final TextView textviewAverageAfterMeal1;

  /**
   * Sorted after textviewAverageAfterMeal1 because the id textview_average_after_meal_1_value
   * extends textview_average_after_meal_1. The same prefix rule places each value view right after
   * its shorter-named partner throughout the list.
   */
  @NonNull
  public final TextView textviewAverageAfterMeal1Value;

  @NonNull
  public final TextView textviewAverageAfterMeal2;

  @NonNull
  public final TextView textviewAverageAfterMeal2Value;

  /**
   * Comes after the _1 and _2 variants because, in textview_average_after_meal_value, the
   * character '1' sorts before 'v'. That keeps it apart from textviewAverageAfterMeal in both the
   * fields and the lookups.
   */
  @NonNull
  public final TextView textviewAverageAfterMealValue;

  @NonNull
  public final TextView textviewAverageBerforeBreakfast1Hour;

  @NonNull
  public final TextView textviewAverageBerforeBreakfast1HourValue;

  @NonNull
  public final TextView textviewAverageBerforeMeal;

  @NonNull
  public final TextView textviewAverageBerforeMealValue;

  @NonNull
  public final TextView textviewBgAverageValue;

  @NonNull
  public final TextView textviewCount;

  /**
   * Holds the view under id textview_count_vaild, spelled exactly as the field name. A layout id
   * with any other spelling is not found, and bind throws.
   */
  @NonNull
  public final TextView textviewCountVaild;

  @NonNull
  public final TextView textviewDeviceInfo;

  @NonNull
  public final TextView textviewEndDate;

  @NonNull
  public final TextView textviewEndYear;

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

  /**
   * Placed before textviewMeasureCountValue because its id, textview_measure_count_vaild_value,
   * sorts ahead of textview_measure_count_value at the letters 'i' and 'l'. That order decides
   * which of the two gets reported if both are missing.
   */
  @NonNull
  public final TextView textviewMeasureCountVaildValue;

  @NonNull
  public final TextView textviewMeasureCountValue;

  @NonNull
  public final TextView textviewMeasureResult;

  @NonNull
  public final TextView textviewMeasureStartDate;

  @NonNull
  public final TextView textviewMeasureStartTime;

  @NonNull
  public final TextView textviewMeasureStartTimeValue;

  @NonNull
  public final TextView textviewMeasureTime;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewMinValue;

  /**
   * textviewMmol through textviewMmol8 are separate required ids, textview_mmol and textview_mmol2
   * to textview_mmol8. Each is checked on its own, so removing any one of them from the layout
   * makes bind fail.
   */
  @NonNull
  public final TextView textviewMmol;

  @NonNull
  public final TextView textviewMmol2;

  @NonNull
  public final TextView textviewMmol3;

  @NonNull
  public final TextView textviewMmol4;

  @NonNull
  public final TextView textviewMmol5;

  @NonNull
  public final TextView textviewMmol6;

  @NonNull
  public final TextView textviewMmol7;

  @NonNull
  public final TextView textviewMmol8;

  /**
   * Sorted after textviewMmol8 because the '_' in textview_mmol_after_meal_1 ranks above every
   * digit. The same rule puts textviewPercentGmi after textviewPercent4.
   */
  @NonNull
  public final TextView textviewMmolAfterMeal1;

  @NonNull
  public final TextView textviewMmolAfterMeal2;

  @NonNull
  public final TextView textviewMmolBerforeBreakfast1Hour;

  /**
   * textviewPercent through textviewPercent4 and textviewPercentGmi are again individually
   * required ids. No fallback exists when one of them is absent.
   */
  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewPercent1;

  @NonNull
  public final TextView textviewPercent2;

  @NonNull
  public final TextView textviewPercent3;

  @NonNull
  public final TextView textviewPercent4;

  @NonNull
  public final TextView textviewPercentGmi;

  @NonNull
  public final TextView textviewSd;

  @NonNull
  public final TextView textviewSdValue;

  @NonNull
  public final TextView textviewStartDate;

  @NonNull
  public final TextView textviewStartYear;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewTargetValue;

  @NonNull
  public final TextView textviewTo;

  @NonNull
  public final TextView textviewTransmitterSn;

  /**
   * The last field and the last lookup in bind. If this id alone is missing, every earlier lookup
   * has already run and succeeded before the exception is thrown.
   */
  @NonNull
  public final TextView textviewTransmitterSnValue;

  public LayoutReportDataCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutMeasureCount, @NonNull View divide2,
      @NonNull View divider1, @NonNull ImageView imageview, @NonNull ImageView imageviewGmiTip,
      @NonNull TextView textviewAverage, @NonNull TextView textviewAverageAfterMeal,
      @NonNull TextView textviewAverageAfterMeal1,
      @NonNull TextView textviewAverageAfterMeal1Value,
      @NonNull TextView textviewAverageAfterMeal2,
      @NonNull TextView textviewAverageAfterMeal2Value,
      @NonNull TextView textviewAverageAfterMealValue,
      @NonNull TextView textviewAverageBerforeBreakfast1Hour,
      @NonNull TextView textviewAverageBerforeBreakfast1HourValue,
      @NonNull TextView textviewAverageBerforeMeal, @NonNull TextView textviewAverageBerforeMealValue,
      @NonNull TextView textviewBgAverageValue, @NonNull TextView textviewCount,
      @NonNull TextView textviewCountVaild, @NonNull TextView textviewDeviceInfo,
      @NonNull TextView textviewEndDate, @NonNull TextView textviewEndYear,
      @NonNull TextView textviewGlucoseVariability,
      @NonNull TextView textviewGlucoseVariabilityValue, @NonNull TextView textviewGmi,
      @NonNull TextView textviewGmiValue, @NonNull TextView textviewHigh,
      @NonNull TextView textviewHighValue, @NonNull TextView textviewLimit,
      @NonNull TextView textviewLimitValue, @NonNull TextView textviewLow,
      @NonNull TextView textviewLowValue, @NonNull TextView textviewMax,
      @NonNull TextView textviewMaxRange, @NonNull TextView textviewMaxRangeValue,
      @NonNull TextView textviewMaxValue, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewMeasureCountVaildValue,
      @NonNull TextView textviewMeasureCountValue, @NonNull TextView textviewMeasureResult,
      @NonNull TextView textviewMeasureStartDate, @NonNull TextView textviewMeasureStartTime,
      @NonNull TextView textviewMeasureStartTimeValue, @NonNull TextView textviewMeasureTime,
      @NonNull TextView textviewMin, @NonNull TextView textviewMinValue,
      @NonNull TextView textviewMmol, @NonNull TextView textviewMmol2,
      @NonNull TextView textviewMmol3, @NonNull TextView textviewMmol4,
      @NonNull TextView textviewMmol5, @NonNull TextView textviewMmol6,
      @NonNull TextView textviewMmol7, @NonNull TextView textviewMmol8,
      @NonNull TextView textviewMmolAfterMeal1, @NonNull TextView textviewMmolAfterMeal2,
      @NonNull TextView textviewMmolBerforeBreakfast1Hour, @NonNull TextView textviewPercent,
      @NonNull TextView textviewPercent1, @NonNull TextView textviewPercent2,
      @NonNull TextView textviewPercent3, @NonNull TextView textviewPercent4,
      @NonNull TextView textviewPercentGmi, @NonNull TextView textviewSd,
      @NonNull TextView textviewSdValue, @NonNull TextView textviewStartDate,
      @NonNull TextView textviewStartYear, @NonNull TextView textviewTarget,
      @NonNull TextView textviewTargetValue, @NonNull TextView textviewTo,
      @NonNull TextView textviewTransmitterSn, @NonNull TextView textviewTransmitterSnValue) {
    // Assignment order mirrors the parameter list. Nothing reads a field before the constructor
    // returns, so this order carries no behaviour of its own.
    this.rootView = rootView;
    this.constraintlayoutMeasureCount = constraintlayoutMeasureCount;
    this.divide2 = divide2;
    this.divider1 = divider1;
    this.imageview = imageview;
    this.imageviewGmiTip = imageviewGmiTip;
    this.textviewAverage = textviewAverage;
    this.textviewAverageAfterMeal = textviewAverageAfterMeal;
    this.textviewAverageAfterMeal1 = textviewAverageAfterMeal1;
    this.textviewAverageAfterMeal1Value = textviewAverageAfterMeal1Value;
    this.textviewAverageAfterMeal2 = textviewAverageAfterMeal2;
    this.textviewAverageAfterMeal2Value = textviewAverageAfterMeal2Value;
    this.textviewAverageAfterMealValue = textviewAverageAfterMealValue;
    this.textviewAverageBerforeBreakfast1Hour = textviewAverageBerforeBreakfast1Hour;
    this.textviewAverageBerforeBreakfast1HourValue = textviewAverageBerforeBreakfast1HourValue;
    this.textviewAverageBerforeMeal = textviewAverageBerforeMeal;
    this.textviewAverageBerforeMealValue = textviewAverageBerforeMealValue;
    this.textviewBgAverageValue = textviewBgAverageValue;
    this.textviewCount = textviewCount;
    this.textviewCountVaild = textviewCountVaild;
    this.textviewDeviceInfo = textviewDeviceInfo;
    this.textviewEndDate = textviewEndDate;
    this.textviewEndYear = textviewEndYear;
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
    this.textviewMeasureCountVaildValue = textviewMeasureCountVaildValue;
    this.textviewMeasureCountValue = textviewMeasureCountValue;
    this.textviewMeasureResult = textviewMeasureResult;
    this.textviewMeasureStartDate = textviewMeasureStartDate;
    this.textviewMeasureStartTime = textviewMeasureStartTime;
    this.textviewMeasureStartTimeValue = textviewMeasureStartTimeValue;
    this.textviewMeasureTime = textviewMeasureTime;
    this.textviewMin = textviewMin;
    this.textviewMinValue = textviewMinValue;
    this.textviewMmol = textviewMmol;
    this.textviewMmol2 = textviewMmol2;
    this.textviewMmol3 = textviewMmol3;
    this.textviewMmol4 = textviewMmol4;
    this.textviewMmol5 = textviewMmol5;
    this.textviewMmol6 = textviewMmol6;
    this.textviewMmol7 = textviewMmol7;
    this.textviewMmol8 = textviewMmol8;
    this.textviewMmolAfterMeal1 = textviewMmolAfterMeal1;
    this.textviewMmolAfterMeal2 = textviewMmolAfterMeal2;
    this.textviewMmolBerforeBreakfast1Hour = textviewMmolBerforeBreakfast1Hour;
    this.textviewPercent = textviewPercent;
    this.textviewPercent1 = textviewPercent1;
    this.textviewPercent2 = textviewPercent2;
    this.textviewPercent3 = textviewPercent3;
    this.textviewPercent4 = textviewPercent4;
    this.textviewPercentGmi = textviewPercentGmi;
    this.textviewSd = textviewSd;
    this.textviewSdValue = textviewSdValue;
    this.textviewStartDate = textviewStartDate;
    this.textviewStartYear = textviewStartYear;
    this.textviewTarget = textviewTarget;
    this.textviewTargetValue = textviewTargetValue;
    this.textviewTo = textviewTo;
    this.textviewTransmitterSn = textviewTransmitterSn;
    this.textviewTransmitterSnValue = textviewTransmitterSnValue;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers can use the
   * root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored root on every call and never inflates anything.
    return rootView;
  }

  /**
   * Convenience for a detached view. With no parent, the root's layout parameters from the XML are
   * not resolved against any container until the caller adds the root somewhere.
   */
  @NonNull
  public static LayoutReportDataCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the three-argument path never reaches addView
    // here.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. Passing true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static LayoutReportDataCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With attach
    // set to true, LayoutInflater returns the parent instead of the inflated root, and bind would
    // then search and cast the wrong view. A non-null parent is still passed so that the root gets
    // layout parameters fitting that parent.
    View root = inflater.inflate(R.layout.layout_report_data_care, parent, false);
    // Attaching is done by hand after inflation, which keeps root pointing at the inflated layout
    // while still honouring the caller's choice.
    if (attachToParent) {
      // addView appends the root as the parent's last child. This happens before bind runs, so if
      // bind then throws, the view has already been added to the parent.
      parent.addView(root);
    }
    // The returned binding's rootView is this same inflated root, so getRoot and the view added to
    // the parent are one object.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and returns a binding only when all of them are
   * found. rootView must be a ConstraintLayout, but that cast is checked only after every lookup
   * has succeeded.
   */
  @NonNull
  public static LayoutReportDataCareBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's children; the first missing view ends the search.
    int id;
    // Every break in this labeled block jumps straight to the code after it, which builds the
    // error. The only way out without a break is the return that creates the binding.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if textview_gmi is absent, every lookup before it succeeds, id equals
      // R.id.textview_gmi, and the error names that id.
      id = R.id.constraintlayout_measure_count;
      // findChildViewById is generic, and its result is cast to the type of this local on
      // assignment. A view of a different class under this id throws a ClassCastException instead
      // of breaking out of the block.
      ConstraintLayout constraintlayoutMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMeasureCount == null) {
        break missingId;
      }

      id = R.id.divide_2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_gmi_tip;
      ImageView imageviewGmiTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGmiTip == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal;
      TextView textviewAverageAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMeal == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_1;
      TextView textviewAverageAfterMeal1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMeal1 == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_1_value;
      TextView textviewAverageAfterMeal1Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMeal1Value == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_2;
      TextView textviewAverageAfterMeal2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMeal2 == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_2_value;
      TextView textviewAverageAfterMeal2Value = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMeal2Value == null) {
        break missingId;
      }

      id = R.id.textview_average_after_meal_value;
      TextView textviewAverageAfterMealValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealValue == null) {
        break missingId;
      }

      id = R.id.textview_average_berfore_breakfast_1_hour;
      TextView textviewAverageBerforeBreakfast1Hour = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBerforeBreakfast1Hour == null) {
        break missingId;
      }

      id = R.id.textview_average_berfore_breakfast_1_hour_value;
      TextView textviewAverageBerforeBreakfast1HourValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBerforeBreakfast1HourValue == null) {
        break missingId;
      }

      id = R.id.textview_average_berfore_meal;
      TextView textviewAverageBerforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBerforeMeal == null) {
        break missingId;
      }

      id = R.id.textview_average_berfore_meal_value;
      TextView textviewAverageBerforeMealValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBerforeMealValue == null) {
        break missingId;
      }

      // Lookups stay strictly sequential, so a layout missing several ids reports only the first
      // of them in alphabetical order. Each later id is reported only after the earlier ones are
      // fixed.
      id = R.id.textview_bg_average_value;
      TextView textviewBgAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgAverageValue == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_count_vaild;
      TextView textviewCountVaild = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountVaild == null) {
        break missingId;
      }

      id = R.id.textview_device_info;
      TextView textviewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.textview_end_date;
      TextView textviewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDate == null) {
        break missingId;
      }

      id = R.id.textview_end_year;
      TextView textviewEndYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndYear == null) {
        break missingId;
      }

      id = R.id.textview_glucose_variability;
      TextView textviewGlucoseVariability = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseVariability == null) {
        break missingId;
      }

      id = R.id.textview_glucose_variability_value;
      TextView textviewGlucoseVariabilityValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseVariabilityValue == null) {
        break missingId;
      }

      id = R.id.textview_gmi;
      TextView textviewGmi = ViewBindings.findChildViewById(rootView, id);
      if (textviewGmi == null) {
        break missingId;
      }

      id = R.id.textview_gmi_value;
      TextView textviewGmiValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewGmiValue == null) {
        break missingId;
      }

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_high_value;
      TextView textviewHighValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighValue == null) {
        break missingId;
      }

      id = R.id.textview_limit;
      TextView textviewLimit = ViewBindings.findChildViewById(rootView, id);
      if (textviewLimit == null) {
        break missingId;
      }

      id = R.id.textview_limit_value;
      TextView textviewLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLimitValue == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_low_value;
      TextView textviewLowValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowValue == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_max_range;
      TextView textviewMaxRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxRange == null) {
        break missingId;
      }

      id = R.id.textview_max_range_value;
      TextView textviewMaxRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxRangeValue == null) {
        break missingId;
      }

      id = R.id.textview_max_value;
      TextView textviewMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxValue == null) {
        break missingId;
      }

      // The three measure_count ids are checked one after another. Losing any one of them stops
      // bind even when the rest are present.
      id = R.id.textview_measure_count;
      TextView textviewMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCount == null) {
        break missingId;
      }

      id = R.id.textview_measure_count_vaild_value;
      TextView textviewMeasureCountVaildValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCountVaildValue == null) {
        break missingId;
      }

      id = R.id.textview_measure_count_value;
      TextView textviewMeasureCountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCountValue == null) {
        break missingId;
      }

      id = R.id.textview_measure_result;
      TextView textviewMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureResult == null) {
        break missingId;
      }

      id = R.id.textview_measure_start_date;
      TextView textviewMeasureStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureStartDate == null) {
        break missingId;
      }

      id = R.id.textview_measure_start_time;
      TextView textviewMeasureStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureStartTime == null) {
        break missingId;
      }

      id = R.id.textview_measure_start_time_value;
      TextView textviewMeasureStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureStartTimeValue == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_min_value;
      TextView textviewMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinValue == null) {
        break missingId;
      }

      // Checks textview_mmol and the numbered textview_mmol2 to textview_mmol8 ids one by one.
      // Each view found here becomes its own field.
      id = R.id.textview_mmol;
      TextView textviewMmol = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol == null) {
        break missingId;
      }

      id = R.id.textview_mmol2;
      TextView textviewMmol2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol2 == null) {
        break missingId;
      }

      id = R.id.textview_mmol3;
      TextView textviewMmol3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol3 == null) {
        break missingId;
      }

      id = R.id.textview_mmol4;
      TextView textviewMmol4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol4 == null) {
        break missingId;
      }

      id = R.id.textview_mmol5;
      TextView textviewMmol5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol5 == null) {
        break missingId;
      }

      id = R.id.textview_mmol6;
      TextView textviewMmol6 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol6 == null) {
        break missingId;
      }

      id = R.id.textview_mmol7;
      TextView textviewMmol7 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol7 == null) {
        break missingId;
      }

      id = R.id.textview_mmol8;
      TextView textviewMmol8 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmol8 == null) {
        break missingId;
      }

      id = R.id.textview_mmol_after_meal_1;
      TextView textviewMmolAfterMeal1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmolAfterMeal1 == null) {
        break missingId;
      }

      id = R.id.textview_mmol_after_meal_2;
      TextView textviewMmolAfterMeal2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmolAfterMeal2 == null) {
        break missingId;
      }

      id = R.id.textview_mmol_berfore_breakfast_1_hour;
      TextView textviewMmolBerforeBreakfast1Hour = ViewBindings.findChildViewById(rootView, id);
      if (textviewMmolBerforeBreakfast1Hour == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
        break missingId;
      }

      id = R.id.textview_percent1;
      TextView textviewPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent1 == null) {
        break missingId;
      }

      id = R.id.textview_percent2;
      TextView textviewPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent2 == null) {
        break missingId;
      }

      id = R.id.textview_percent3;
      TextView textviewPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent3 == null) {
        break missingId;
      }

      id = R.id.textview_percent4;
      TextView textviewPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent4 == null) {
        break missingId;
      }

      id = R.id.textview_percent_gmi;
      TextView textviewPercentGmi = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercentGmi == null) {
        break missingId;
      }

      id = R.id.textview_sd;
      TextView textviewSd = ViewBindings.findChildViewById(rootView, id);
      if (textviewSd == null) {
        break missingId;
      }

      id = R.id.textview_sd_value;
      TextView textviewSdValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSdValue == null) {
        break missingId;
      }

      id = R.id.textview_start_date;
      TextView textviewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDate == null) {
        break missingId;
      }

      id = R.id.textview_start_year;
      TextView textviewStartYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartYear == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTarget == null) {
        break missingId;
      }

      id = R.id.textview_target_value;
      TextView textviewTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetValue == null) {
        break missingId;
      }

      id = R.id.textview_to;
      TextView textviewTo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTo == null) {
        break missingId;
      }

      id = R.id.textview_transmitter_sn;
      TextView textviewTransmitterSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterSn == null) {
        break missingId;
      }

      // This is the final lookup. Passing this check means every id was found and each local is
      // non-null.
      id = R.id.textview_transmitter_sn_value;
      TextView textviewTransmitterSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterSnValue == null) {
        break missingId;
      }

      // Casting rootView here throws a ClassCastException when the root is not a ConstraintLayout.
      // That failure appears only after all lookups have succeeded, not before them. The argument
      // order must match the constructor's parameter list exactly.
      return new LayoutReportDataCareBinding((ConstraintLayout) rootView,
          constraintlayoutMeasureCount, divide2, divider1, imageview, imageviewGmiTip,
          textviewAverage, textviewAverageAfterMeal, textviewAverageAfterMeal1,
          textviewAverageAfterMeal1Value, textviewAverageAfterMeal2,
          textviewAverageAfterMeal2Value, textviewAverageAfterMealValue,
          textviewAverageBerforeBreakfast1Hour, textviewAverageBerforeBreakfast1HourValue,
          textviewAverageBerforeMeal, textviewAverageBerforeMealValue, textviewBgAverageValue,
          textviewCount, textviewCountVaild, textviewDeviceInfo, textviewEndDate, textviewEndYear,
          textviewGlucoseVariability, textviewGlucoseVariabilityValue, textviewGmi, textviewGmiValue,
          textviewHigh, textviewHighValue, textviewLimit, textviewLimitValue, textviewLow,
          textviewLowValue, textviewMax, textviewMaxRange, textviewMaxRangeValue, textviewMaxValue,
          textviewMeasureCount, textviewMeasureCountVaildValue, textviewMeasureCountValue,
          textviewMeasureResult, textviewMeasureStartDate, textviewMeasureStartTime,
          textviewMeasureStartTimeValue, textviewMeasureTime, textviewMin, textviewMinValue,
          textviewMmol, textviewMmol2, textviewMmol3, textviewMmol4, textviewMmol5, textviewMmol6,
          textviewMmol7, textviewMmol8, textviewMmolAfterMeal1, textviewMmolAfterMeal2,
          textviewMmolBerforeBreakfast1Hour, textviewPercent, textviewPercent1, textviewPercent2,
          textviewPercent3, textviewPercent4, textviewPercentGmi, textviewSd, textviewSdValue,
          textviewStartDate, textviewStartYear, textviewTarget, textviewTargetValue, textviewTo,
          textviewTransmitterSn, textviewTransmitterSnValue);
    }
    // Reached only by a break, with id holding the id that failed. getResourceName turns it into
    // its full resource name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null, so callers never get a binding with absent views. With
    // textview_gmi missing, the message reads "Missing required view with ID: " followed by that
    // id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
