/*
 * Wraps one inflated report layout and hands callers a typed, final field for each view in it, so
 * code reads and writes those views without calling findViewById itself. Both inflate overloads
 * build the tree from R.layout.layout_report_data and pass its root to bind. bind looks up every
 * view by id in a fixed order and stops at the first one it cannot find. It throws with that id's
 * resource name, or else calls the constructor, which only stores the views. After that the
 * instance does not change, and getRoot gives back the root ConstraintLayout for whatever hosts
 * the layout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Each instance belongs to one inflated tree. Its fields point at views inside that tree, so a
 * binding made for one tree cannot be reused for another; call bind or inflate again for each new
 * tree.
 */
public final class LayoutReportDataBinding implements ViewBinding {
  /**
   * Root of the tree that was passed to bind. It is stored as a ConstraintLayout because bind
   * casts it, so a layout whose root element is another class fails with ClassCastException before
   * any field is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First of seven ConstraintLayout containers that bind finds below the root. Each has its own
   * id, and a missing one stops the whole bind. Code that needs the container's children reaches
   * them through the TextView fields further down, not through this group.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAgp;

  @NonNull
  public final ConstraintLayout constraintlayoutGuidance;

  @NonNull
  public final ConstraintLayout constraintlayoutMeasureResult;

  @NonNull
  public final ConstraintLayout constraintlayoutPatientInfo;

  @NonNull
  public final ConstraintLayout constraintlayoutProfessional;

  @NonNull
  public final ConstraintLayout constraintlayoutReport;

  @NonNull
  public final ConstraintLayout constraintlayoutSelectMeasureTime;

  /**
   * Required View under id divder9, separate from divider9 below. bind looks up both, and the
   * layout needs both ids, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final View divder9;

  /**
   * The divider fields are typed as plain View, so the layout may use any widget class for them.
   * The exception is divider3, which is typed differently.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final View divider17;

  /**
   * Unlike its neighbours this one is a TextView. The view that carries the divider3 id in the
   * layout must therefore be a TextView or a subclass; otherwise the typed assignment in bind
   * fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final TextView divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * TextView fields start here and run in alphabetical order of id. Many come as a plain name plus
   * the same name ending in Value. The binding keeps no link between the two; any pairing exists
   * only in the layout and in the code that fills them.
   */
  @NonNull
  public final TextView textviewAgp;

  @NonNull
  public final TextView textviewAgpResult;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageAfterMeal;

  @NonNull
  public final TextView textviewAverageAfterMealValue;

  /**
   * Field and id both use the spelling berfore. bind looks the view up by
   * R.id.textview_average_berfore_meal, so renaming the id in the layout means changing this
   * lookup and the field to match.
   */
  @NonNull
  public final TextView textviewAverageBerforeMeal;

  @NonNull
  public final TextView textviewAverageBerforeMealValue;

  @NonNull
  public final TextView textviewBgAverageValue;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewGlucoseVariability;

  @NonNull
  public final TextView textviewGlucoseVariabilityValue;

  @NonNull
  public final TextView textviewGuidance;

  @NonNull
  public final TextView textviewGuidanceResult;

  @NonNull
  public final TextView textviewHbaic;

  @NonNull
  public final TextView textviewHbaicValue;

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
  public final TextView textviewMeasureStartTime;

  @NonNull
  public final TextView textviewMeasureStartTimeValue;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewMinValue;

  /**
   * Eight separate fields, textviewMmol and textviewMmol2 through textviewMmol8. Each has its own
   * id and its own lookup in bind, so adding or removing one means editing the field, the
   * constructor parameter, the assignment, the lookup and the constructor call together.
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

  @NonNull
  public final TextView textviewPatientInfo;

  /**
   * Five separate fields, textviewPercent and textviewPercent1 through textviewPercent4. The first
   * has no number, so the numbered ones start at 1 while the Mmol series starts at 2.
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
  public final TextView textviewProfessional;

  @NonNull
  public final TextView textviewProfessionalStatistics;

  @NonNull
  public final TextView textviewSd;

  @NonNull
  public final TextView textviewSdValue;

  @NonNull
  public final TextView textviewSelectMeasureTime;

  @NonNull
  public final TextView textviewSelectMeasureTimeValue;

  @NonNull
  public final TextView textviewTarget;

  @NonNull
  public final TextView textviewTargetValue;

  @NonNull
  public final TextView textviewTransmitterSn;

  @NonNull
  public final TextView textviewTransmitterSnValue;

  public LayoutReportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAgp, @NonNull ConstraintLayout constraintlayoutGuidance,
      @NonNull ConstraintLayout constraintlayoutMeasureResult,
      @NonNull ConstraintLayout constraintlayoutPatientInfo,
      @NonNull ConstraintLayout constraintlayoutProfessional,
      @NonNull ConstraintLayout constraintlayoutReport,
      @NonNull ConstraintLayout constraintlayoutSelectMeasureTime, @NonNull View divder9,
      @NonNull View divider1, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider14,
      @NonNull View divider15, @NonNull View divider16, @NonNull View divider17,
      @NonNull TextView divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
      @NonNull TextView textviewAgp, @NonNull TextView textviewAgpResult,
      @NonNull TextView textviewAverage, @NonNull TextView textviewAverageAfterMeal,
      @NonNull TextView textviewAverageAfterMealValue,
      @NonNull TextView textviewAverageBerforeMeal,
      @NonNull TextView textviewAverageBerforeMealValue, @NonNull TextView textviewBgAverageValue,
      @NonNull TextView textviewCount, @NonNull TextView textviewGlucoseVariability,
      @NonNull TextView textviewGlucoseVariabilityValue, @NonNull TextView textviewGuidance,
      @NonNull TextView textviewGuidanceResult, @NonNull TextView textviewHbaic,
      @NonNull TextView textviewHbaicValue, @NonNull TextView textviewHigh,
      @NonNull TextView textviewHighValue, @NonNull TextView textviewLimit,
      @NonNull TextView textviewLimitValue, @NonNull TextView textviewLow,
      @NonNull TextView textviewLowValue, @NonNull TextView textviewMax,
      @NonNull TextView textviewMaxRange, @NonNull TextView textviewMaxRangeValue,
      @NonNull TextView textviewMaxValue, @NonNull TextView textviewMeasureCount,
      @NonNull TextView textviewMeasureCountValue, @NonNull TextView textviewMeasureResult,
      @NonNull TextView textviewMeasureStartTime,
      @NonNull TextView textviewMeasureStartTimeValue, @NonNull TextView textviewMin,
      @NonNull TextView textviewMinValue, @NonNull TextView textviewMmol,
      @NonNull TextView textviewMmol2, @NonNull TextView textviewMmol3,
      @NonNull TextView textviewMmol4, @NonNull TextView textviewMmol5,
      @NonNull TextView textviewMmol6, @NonNull TextView textviewMmol7,
      @NonNull TextView textviewMmol8, @NonNull TextView textviewPatientInfo,
      @NonNull TextView textviewPercent, @NonNull TextView textviewPercent1,
      @NonNull TextView textviewPercent2, @NonNull TextView textviewPercent3,
      @NonNull TextView textviewPercent4, @NonNull TextView textviewProfessional,
      @NonNull TextView textviewProfessionalStatistics, @NonNull TextView textviewSd,
      @NonNull TextView textviewSdValue, @NonNull TextView textviewSelectMeasureTime,
      @NonNull TextView textviewSelectMeasureTimeValue, @NonNull TextView textviewTarget,
      @NonNull TextView textviewTargetValue, @NonNull TextView textviewTransmitterSn,
      @NonNull TextView textviewTransmitterSnValue) {
    // Plain field stores with no copying or checks; each field refers to the same view object that
    // sits in the tree.
    this.rootView = rootView;
    this.constraintlayoutAgp = constraintlayoutAgp;
    this.constraintlayoutGuidance = constraintlayoutGuidance;
    this.constraintlayoutMeasureResult = constraintlayoutMeasureResult;
    this.constraintlayoutPatientInfo = constraintlayoutPatientInfo;
    this.constraintlayoutProfessional = constraintlayoutProfessional;
    this.constraintlayoutReport = constraintlayoutReport;
    this.constraintlayoutSelectMeasureTime = constraintlayoutSelectMeasureTime;
    this.divder9 = divder9;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.divider17 = divider17;
    // Stored as a TextView, matching its field; bind has already done the type check when it
    // looked this view up.
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.textviewAgp = textviewAgp;
    this.textviewAgpResult = textviewAgpResult;
    this.textviewAverage = textviewAverage;
    this.textviewAverageAfterMeal = textviewAverageAfterMeal;
    this.textviewAverageAfterMealValue = textviewAverageAfterMealValue;
    this.textviewAverageBerforeMeal = textviewAverageBerforeMeal;
    this.textviewAverageBerforeMealValue = textviewAverageBerforeMealValue;
    this.textviewBgAverageValue = textviewBgAverageValue;
    this.textviewCount = textviewCount;
    this.textviewGlucoseVariability = textviewGlucoseVariability;
    this.textviewGlucoseVariabilityValue = textviewGlucoseVariabilityValue;
    this.textviewGuidance = textviewGuidance;
    this.textviewGuidanceResult = textviewGuidanceResult;
    this.textviewHbaic = textviewHbaic;
    this.textviewHbaicValue = textviewHbaicValue;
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
    this.textviewMeasureStartTime = textviewMeasureStartTime;
    this.textviewMeasureStartTimeValue = textviewMeasureStartTimeValue;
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
    this.textviewPatientInfo = textviewPatientInfo;
    this.textviewPercent = textviewPercent;
    this.textviewPercent1 = textviewPercent1;
    this.textviewPercent2 = textviewPercent2;
    this.textviewPercent3 = textviewPercent3;
    this.textviewPercent4 = textviewPercent4;
    this.textviewProfessional = textviewProfessional;
    this.textviewProfessionalStatistics = textviewProfessionalStatistics;
    this.textviewSd = textviewSd;
    this.textviewSdValue = textviewSdValue;
    this.textviewSelectMeasureTime = textviewSelectMeasureTime;
    this.textviewSelectMeasureTimeValue = textviewSelectMeasureTimeValue;
    this.textviewTarget = textviewTarget;
    this.textviewTargetValue = textviewTargetValue;
    this.textviewTransmitterSn = textviewTransmitterSn;
    this.textviewTransmitterSnValue = textviewTransmitterSnValue;
  }

  /**
   * Required by ViewBinding. It returns the exact object passed to bind, so after
   * inflate(inflater, parent, true) this is the view that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Per LayoutInflater's known behaviour, a null parent
   * means the root element's layout_ attributes are not turned into LayoutParams, so the root gets
   * its size only once it is added somewhere.
   */
  @NonNull
  public static LayoutReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root's layout_ attributes are resolved against it even if attachToParent is
   * false. Passing attachToParent true also adds the root as parent's last child. The result holds
   * the same views either way.
   */
  @NonNull
  public static LayoutReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater.inflate returns the parent instead
    // of the new root when it attaches. With false, root is the layout's own top element, which
    // bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_report_data, parent, false);
    // Attaching is done by hand so that root stays the layout's own element. A caller passing true
    // must also pass a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, the views are already in parent's hierarchy
    // before the lookups happen; bind throws if any required id is absent, even though the view
    // has been added.
    return bind(root);
  }

  /**
   * Works on any already-built tree, for example one inflated elsewhere. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the children of rootView and returns null when
   * nothing has the id. rootView itself is not matched, so the ids looked up here must sit below
   * the root.
   */
  @NonNull
  public static LayoutReportDataBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed and the code below can name it.
    int id;
    // Labelled block used as an early exit. Any failed lookup breaks out to the error path, and
    // the block's last statement returns. So the code after the block runs only when a view is
    // missing. The label shares its name with the String declared below; Java keeps labels and
    // variables apart.
    missingId: {
      // The id is assigned before each lookup, not after, so a failure reports this exact id. For
      // example, if constraintlayout_agp is found but constraintlayout_guidance is not, id holds
      // R.id.constraintlayout_guidance when the break happens.
      id = R.id.constraintlayout_agp;
      // The generic return type means the result is cast to the variable's type at this
      // assignment. A view with the right id but the wrong class throws ClassCastException here
      // instead of reaching the missing-id message.
      ConstraintLayout constraintlayoutAgp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAgp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_guidance;
      ConstraintLayout constraintlayoutGuidance = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutGuidance == null) {
        break missingId;
      }

      id = R.id.constraintlayout_measure_result;
      ConstraintLayout constraintlayoutMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMeasureResult == null) {
        break missingId;
      }

      id = R.id.constraintlayout_patient_info;
      ConstraintLayout constraintlayoutPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPatientInfo == null) {
        break missingId;
      }

      id = R.id.constraintlayout_professional;
      ConstraintLayout constraintlayoutProfessional = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutProfessional == null) {
        break missingId;
      }

      id = R.id.constraintlayout_report;
      ConstraintLayout constraintlayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutReport == null) {
        break missingId;
      }

      id = R.id.constraintlayout_select_measure_time;
      ConstraintLayout constraintlayoutSelectMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSelectMeasureTime == null) {
        break missingId;
      }

      // Looked up by its own id, apart from divider9 further down; both must exist in the tree.
      id = R.id.divder9;
      View divder9 = ViewBindings.findChildViewById(rootView, id);
      if (divder9 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      // The one divider stored as a TextView, so the cast at this assignment needs the view with
      // this id to be a TextView.
      id = R.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // Last of the divider lookups. Lookups run in the same order as the fields, so when several
      // ids are missing, only the first in this order is reported.
      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      // TextView lookups follow, each cast to TextView as it is assigned.
      id = R.id.textview_agp;
      TextView textviewAgp = ViewBindings.findChildViewById(rootView, id);
      if (textviewAgp == null) {
        break missingId;
      }

      id = R.id.textview_agp_result;
      TextView textviewAgpResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewAgpResult == null) {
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

      id = R.id.textview_average_after_meal_value;
      TextView textviewAverageAfterMealValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageAfterMealValue == null) {
        break missingId;
      }

      // The id spelling here must match the layout exactly; a mismatch simply makes this lookup
      // return null and bind throw with this id.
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

      id = R.id.textview_guidance;
      TextView textviewGuidance = ViewBindings.findChildViewById(rootView, id);
      if (textviewGuidance == null) {
        break missingId;
      }

      id = R.id.textview_guidance_result;
      TextView textviewGuidanceResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewGuidanceResult == null) {
        break missingId;
      }

      id = R.id.textview_hbaic;
      TextView textviewHbaic = ViewBindings.findChildViewById(rootView, id);
      if (textviewHbaic == null) {
        break missingId;
      }

      id = R.id.textview_hbaic_value;
      TextView textviewHbaicValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHbaicValue == null) {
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

      id = R.id.textview_measure_count;
      TextView textviewMeasureCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureCount == null) {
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

      // Each of the eight Mmol views is looked up and checked on its own. One missing id, for
      // example textview_mmol5, stops bind at that point and the later lookups never run.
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

      id = R.id.textview_patient_info;
      TextView textviewPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewPatientInfo == null) {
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

      // The checks keep going in the same pattern: assign id, look up, break on null. No view
      // found before a failure is kept, since the locals go out of scope when the block exits.
      id = R.id.textview_professional;
      TextView textviewProfessional = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfessional == null) {
        break missingId;
      }

      id = R.id.textview_professional_statistics;
      TextView textviewProfessionalStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfessionalStatistics == null) {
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

      id = R.id.textview_select_measure_time;
      TextView textviewSelectMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_select_measure_time_value;
      TextView textviewSelectMeasureTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSelectMeasureTimeValue == null) {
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

      id = R.id.textview_transmitter_sn;
      TextView textviewTransmitterSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterSn == null) {
        break missingId;
      }

      // Final lookup. It fails only if every earlier id was found, and then the message names
      // textview_transmitter_sn_value.
      id = R.id.textview_transmitter_sn_value;
      TextView textviewTransmitterSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterSnValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast here, so a root that is not a
      // ConstraintLayout fails at this point, after all the children were found. Arguments follow
      // the constructor's parameter order one for one.
      return new LayoutReportDataBinding((ConstraintLayout) rootView, constraintlayoutAgp,
          constraintlayoutGuidance, constraintlayoutMeasureResult, constraintlayoutPatientInfo,
          constraintlayoutProfessional, constraintlayoutReport, constraintlayoutSelectMeasureTime,
          divder9, divider1, divider10, divider11, divider12, divider13, divider14, divider15,
          divider16, divider17, divider3, divider4, divider5, divider6, divider7, divider8,
          divider9, textviewAgp, textviewAgpResult, textviewAverage, textviewAverageAfterMeal,
          textviewAverageAfterMealValue, textviewAverageBerforeMeal,
          textviewAverageBerforeMealValue, textviewBgAverageValue, textviewCount,
          textviewGlucoseVariability, textviewGlucoseVariabilityValue, textviewGuidance,
          textviewGuidanceResult, textviewHbaic, textviewHbaicValue, textviewHigh, textviewHighValue,
          textviewLimit, textviewLimitValue, textviewLow, textviewLowValue, textviewMax,
          textviewMaxRange, textviewMaxRangeValue, textviewMaxValue, textviewMeasureCount,
          textviewMeasureCountValue, textviewMeasureResult, textviewMeasureStartTime,
          textviewMeasureStartTimeValue, textviewMin, textviewMinValue, textviewMmol, textviewMmol2,
          textviewMmol3, textviewMmol4, textviewMmol5, textviewMmol6, textviewMmol7, textviewMmol8,
          textviewPatientInfo, textviewPercent, textviewPercent1, textviewPercent2, textviewPercent3,
          textviewPercent4, textviewProfessional, textviewProfessionalStatistics, textviewSd,
          textviewSdValue, textviewSelectMeasureTime, textviewSelectMeasureTimeValue, textviewTarget,
          textviewTargetValue, textviewTransmitterSn, textviewTransmitterSnValue);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource
    // name, of the form package:type/entry, so the message names the id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to report a missing required view. Callers of bind or inflate
    // get it unchecked, so a layout missing any of these ids fails on first use, not at build
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
