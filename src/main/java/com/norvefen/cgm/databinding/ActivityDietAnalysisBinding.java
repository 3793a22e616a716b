/*
 * Holds typed references to 34 child views of the R.layout.activity_diet_analysis layout, plus its
 * ConstraintLayout root, so callers use fields instead of repeated lookups. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up each child by id in a fixed order
 * and builds the instance only once all of them are found. The first absent id ends the search and
 * becomes a NullPointerException naming that id, so a partly filled binding is never returned. All
 * fields are final and set once in the constructor, and getRoot returns the root that bind
 * received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The public
 * constructor checks nothing, so bind is the path that guarantees none of the 35 references is
 * null.
 */
public final class ActivityDietAnalysisBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind receives it as a plain View and casts it to ConstraintLayout
   * only when building the instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child ConstraintLayout found by R.id.constraintlayout, distinct from rootView, which is the
   * layout's root rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewMoreTip;

  @NonNull
  public final LinearLayout linearlayoutGlucoseIndex;

  /**
   * Chart view from the MPAndroidChart library, held as LineChart so callers can use its chart API
   * without a cast.
   */
  @NonNull
  public final LineChart linechart;

  /**
   * The after-meal fields come in four sets of three, one set per hour suffix from 1 to 4, each
   * with a plain, a Time and a Value view; bind requires all twelve.
   */
  @NonNull
  public final TextView textviewAfterMeal1Hour;

  @NonNull
  public final TextView textviewAfterMeal1HourTime;

  @NonNull
  public final TextView textviewAfterMeal1HourValue;

  @NonNull
  public final TextView textviewAfterMeal2Hour;

  @NonNull
  public final TextView textviewAfterMeal2HourTime;

  @NonNull
  public final TextView textviewAfterMeal2HourValue;

  @NonNull
  public final TextView textviewAfterMeal3Hour;

  @NonNull
  public final TextView textviewAfterMeal3HourTime;

  @NonNull
  public final TextView textviewAfterMeal3HourValue;

  @NonNull
  public final TextView textviewAfterMeal4Hour;

  @NonNull
  public final TextView textviewAfterMeal4HourTime;

  @NonNull
  public final TextView textviewAfterMeal4HourValue;

  /**
   * Same three-view pattern as the after-meal sets: plain, Time and Value variants.
   */
  @NonNull
  public final TextView textviewBeforeMeal;

  @NonNull
  public final TextView textviewBeforeMealTime;

  @NonNull
  public final TextView textviewBeforeMealValue;

  @NonNull
  public final TextView textviewCarbohydrate;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewFluctuate;

  @NonNull
  public final TextView textviewFluctuateValue;

  @NonNull
  public final TextView textviewFood;

  @NonNull
  public final TextView textviewGlucoseIndex;

  /**
   * textviewMax, textviewMaxTime and textviewMaxValue follow the same three-part pattern, while
   * the fluctuate and raise-amplitude fields have only a plain and a Value variant.
   */
  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMaxTime;

  @NonNull
  public final TextView textviewMaxValue;

  @NonNull
  public final TextView textviewRaiseAmplitude;

  @NonNull
  public final TextView textviewRaiseAmplitudeValue;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Looked up by R.id.view and R.id.view_bottom and typed as plain View, so any widget class
   * carrying those ids satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewBottom;

  public ActivityDietAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull ImageView imageviewMoreTip, @NonNull LinearLayout linearlayoutGlucoseIndex,
      @NonNull LineChart linechart, @NonNull TextView textviewAfterMeal1Hour,
      @NonNull TextView textviewAfterMeal1HourTime, @NonNull TextView textviewAfterMeal1HourValue,
      @NonNull TextView textviewAfterMeal2Hour, @NonNull TextView textviewAfterMeal2HourTime,
      @NonNull TextView textviewAfterMeal2HourValue, @NonNull TextView textviewAfterMeal3Hour,
      @NonNull TextView textviewAfterMeal3HourTime, @NonNull TextView textviewAfterMeal3HourValue,
      @NonNull TextView textviewAfterMeal4Hour, @NonNull TextView textviewAfterMeal4HourTime,
      @NonNull TextView textviewAfterMeal4HourValue, @NonNull TextView textviewBeforeMeal,
      @NonNull TextView textviewBeforeMealTime, @NonNull TextView textviewBeforeMealValue,
      @NonNull TextView textviewCarbohydrate, @NonNull TextView textviewDate,
      @NonNull TextView textviewFluctuate, @NonNull TextView textviewFluctuateValue,
      @NonNull TextView textviewFood, @NonNull TextView textviewGlucoseIndex,
      @NonNull TextView textviewMax, @NonNull TextView textviewMaxTime,
      @NonNull TextView textviewMaxValue, @NonNull TextView textviewRaiseAmplitude,
      @NonNull TextView textviewRaiseAmplitudeValue, @NonNull TextView textviewTitle,
      @NonNull View view, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewMoreTip = imageviewMoreTip;
    this.linearlayoutGlucoseIndex = linearlayoutGlucoseIndex;
    this.linechart = linechart;
    this.textviewAfterMeal1Hour = textviewAfterMeal1Hour;
    this.textviewAfterMeal1HourTime = textviewAfterMeal1HourTime;
    this.textviewAfterMeal1HourValue = textviewAfterMeal1HourValue;
    this.textviewAfterMeal2Hour = textviewAfterMeal2Hour;
    this.textviewAfterMeal2HourTime = textviewAfterMeal2HourTime;
    this.textviewAfterMeal2HourValue = textviewAfterMeal2HourValue;
    this.textviewAfterMeal3Hour = textviewAfterMeal3Hour;
    this.textviewAfterMeal3HourTime = textviewAfterMeal3HourTime;
    this.textviewAfterMeal3HourValue = textviewAfterMeal3HourValue;
    this.textviewAfterMeal4Hour = textviewAfterMeal4Hour;
    this.textviewAfterMeal4HourTime = textviewAfterMeal4HourTime;
    this.textviewAfterMeal4HourValue = textviewAfterMeal4HourValue;
    this.textviewBeforeMeal = textviewBeforeMeal;
    this.textviewBeforeMealTime = textviewBeforeMealTime;
    this.textviewBeforeMealValue = textviewBeforeMealValue;
    this.textviewCarbohydrate = textviewCarbohydrate;
    this.textviewDate = textviewDate;
    this.textviewFluctuate = textviewFluctuate;
    this.textviewFluctuateValue = textviewFluctuateValue;
    this.textviewFood = textviewFood;
    this.textviewGlucoseIndex = textviewGlucoseIndex;
    this.textviewMax = textviewMax;
    this.textviewMaxTime = textviewMaxTime;
    this.textviewMaxValue = textviewMaxValue;
    this.textviewRaiseAmplitude = textviewRaiseAmplitude;
    this.textviewRaiseAmplitudeValue = textviewRaiseAmplitudeValue;
    this.textviewTitle = textviewTitle;
    this.view = view;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the root passed to bind, not a looked-up child; this is the view to attach to a window
   * or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, so no parent supplies layout params and
   * the root stays unattached until the caller adds it.
   */
  @NonNull
  public static ActivityDietAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment it would return the parent
    // instead of the layout's root, and bind must receive the root. parent is passed only so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_diet_analysis, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDietAnalysisBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each search so that, on a
    // break out of the labeled block, it still names the view that was not found.
    int id;
    // Labeled block used as a single failure exit: each null result breaks to the code after the
    // block, while full success returns from inside it, so the exception code runs only on
    // failure.
    missingId: {
      id = R.id.constraintlayout;
      // Lookups run in a fixed order and stop at the first missing id, so when several views are
      // absent only the first in this order is reported.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_more_tip;
      ImageView imageviewMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMoreTip == null) {
        break missingId;
      }

      id = R.id.linearlayout_glucose_index;
      LinearLayout linearlayoutGlucoseIndex = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGlucoseIndex == null) {
        break missingId;
      }

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_1_hour;
      TextView textviewAfterMeal1Hour = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal1Hour == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_1_hour_time;
      TextView textviewAfterMeal1HourTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal1HourTime == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_1_hour_value;
      TextView textviewAfterMeal1HourValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal1HourValue == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_2_hour;
      TextView textviewAfterMeal2Hour = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal2Hour == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_2_hour_time;
      TextView textviewAfterMeal2HourTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal2HourTime == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_2_hour_value;
      TextView textviewAfterMeal2HourValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal2HourValue == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_3_hour;
      TextView textviewAfterMeal3Hour = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal3Hour == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_3_hour_time;
      TextView textviewAfterMeal3HourTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal3HourTime == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_3_hour_value;
      TextView textviewAfterMeal3HourValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal3HourValue == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_4_hour;
      TextView textviewAfterMeal4Hour = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal4Hour == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_4_hour_time;
      TextView textviewAfterMeal4HourTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal4HourTime == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_4_hour_value;
      TextView textviewAfterMeal4HourValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal4HourValue == null) {
        break missingId;
      }

      id = R.id.textview_before_meal;
      TextView textviewBeforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMeal == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_time;
      TextView textviewBeforeMealTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealTime == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_value;
      TextView textviewBeforeMealValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealValue == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate;
      TextView textviewCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrate == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_fluctuate;
      TextView textviewFluctuate = ViewBindings.findChildViewById(rootView, id);
      if (textviewFluctuate == null) {
        break missingId;
      }

      id = R.id.textview_fluctuate_value;
      TextView textviewFluctuateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewFluctuateValue == null) {
        break missingId;
      }

      id = R.id.textview_food;
      TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
      if (textviewFood == null) {
        break missingId;
      }

      id = R.id.textview_glucose_index;
      TextView textviewGlucoseIndex = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseIndex == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_max_time;
      TextView textviewMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxTime == null) {
        break missingId;
      }

      id = R.id.textview_max_value;
      TextView textviewMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_raise_amplitude;
      TextView textviewRaiseAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewRaiseAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_raise_amplitude_value;
      TextView textviewRaiseAmplitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRaiseAmplitudeValue == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view with this id passes the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. The cast of rootView happens here, so
      // a root that is not a ConstraintLayout throws ClassCastException even after every child was
      // found. Arguments must follow the constructor's parameter order.
      return new ActivityDietAnalysisBinding((ConstraintLayout) rootView, constraintlayout,
          imageview, imageviewMoreTip, linearlayoutGlucoseIndex, linechart, textviewAfterMeal1Hour,
          textviewAfterMeal1HourTime, textviewAfterMeal1HourValue, textviewAfterMeal2Hour,
          textviewAfterMeal2HourTime, textviewAfterMeal2HourValue, textviewAfterMeal3Hour,
          textviewAfterMeal3HourTime, textviewAfterMeal3HourValue, textviewAfterMeal4Hour,
          textviewAfterMeal4HourTime, textviewAfterMeal4HourValue, textviewBeforeMeal,
          textviewBeforeMealTime, textviewBeforeMealValue, textviewCarbohydrate, textviewDate,
          textviewFluctuate, textviewFluctuateValue, textviewFood, textviewGlucoseIndex, textviewMax,
          textviewMaxTime, textviewMaxValue, textviewRaiseAmplitude, textviewRaiseAmplitudeValue,
          textviewTitle, view, viewBottom);
    }
    // Worked case: if R.id.textview_date is the first absent view, id still holds that value, and
    // getResourceName turns it into a name of the form package:id/textview_date. The message is
    // then Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate always get a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
