/*
 * Connects the activity_sport_analysis layout to typed fields, so callers can reach its chart,
 * icons, containers and text views without repeated id lookups. Either inflate overload builds the
 * view tree from the layout resource and hands its root to bind. bind resolves each required child
 * by id in a fixed order and passes them all to the constructor in one call. Callers that already
 * hold an inflated root can call bind directly. Each field is final and set once, so an instance
 * belongs to exactly one view tree. A required id missing from the tree makes bind throw instead
 * of returning a partly filled binding.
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
 * Holds one public final reference per required view; callers read the fields directly, since
 * there are no getters apart from getRoot.
 */
public final class ActivitySportAnalysisBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it
   * receives to ConstraintLayout, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewMoreTip;

  @NonNull
  public final LinearLayout linearlayoutGlucoseIndex;

  @NonNull
  public final LineChart linechart;

  @NonNull
  public final TextView textviewAverageBeforeSport;

  @NonNull
  public final TextView textviewAverageBeforeSportValue;

  @NonNull
  public final TextView textviewBeforeSport;

  @NonNull
  public final TextView textviewBeforeSportTime;

  @NonNull
  public final TextView textviewBeforeSportValue;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewFluctuate;

  @NonNull
  public final TextView textviewFluctuateValue;

  @NonNull
  public final TextView textviewGlucoseIndex;

  @NonNull
  public final TextView textviewHighAfterStart;

  @NonNull
  public final TextView textviewHighAfterStartValue;

  @NonNull
  public final TextView textviewHighUnit;

  @NonNull
  public final TextView textviewLowAfterStart;

  @NonNull
  public final TextView textviewLowAfterStartValue;

  @NonNull
  public final TextView textviewLowUnit;

  @NonNull
  public final TextView textviewMaxAfterStart;

  @NonNull
  public final TextView textviewMaxAfterStartTime;

  @NonNull
  public final TextView textviewMaxAfterStartValue;

  @NonNull
  public final TextView textviewMinAfterStart;

  @NonNull
  public final TextView textviewMinAfterStartTime;

  @NonNull
  public final TextView textviewMinAfterStartValue;

  @NonNull
  public final TextView textviewTargetAfterStart;

  @NonNull
  public final TextView textviewTargetAfterStartValue;

  @NonNull
  public final TextView textviewTargetUnit;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBottom;

  /**
   * Stores the given views as they are, with no checks. bind calls it only after every lookup has
   * succeeded, so a direct caller must supply non-null views itself.
   */
  public ActivitySportAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull ImageView imageviewMoreTip, @NonNull LinearLayout linearlayoutGlucoseIndex,
      @NonNull LineChart linechart, @NonNull TextView textviewAverageBeforeSport,
      @NonNull TextView textviewAverageBeforeSportValue, @NonNull TextView textviewBeforeSport,
      @NonNull TextView textviewBeforeSportTime, @NonNull TextView textviewBeforeSportValue,
      @NonNull TextView textviewDate, @NonNull TextView textviewFluctuate,
      @NonNull TextView textviewFluctuateValue, @NonNull TextView textviewGlucoseIndex,
      @NonNull TextView textviewHighAfterStart, @NonNull TextView textviewHighAfterStartValue,
      @NonNull TextView textviewHighUnit, @NonNull TextView textviewLowAfterStart,
      @NonNull TextView textviewLowAfterStartValue, @NonNull TextView textviewLowUnit,
      @NonNull TextView textviewMaxAfterStart, @NonNull TextView textviewMaxAfterStartTime,
      @NonNull TextView textviewMaxAfterStartValue, @NonNull TextView textviewMinAfterStart,
      @NonNull TextView textviewMinAfterStartTime, @NonNull TextView textviewMinAfterStartValue,
      @NonNull TextView textviewTargetAfterStart, @NonNull TextView textviewTargetAfterStartValue,
      @NonNull TextView textviewTargetUnit, @NonNull TextView textviewTitle,
      @NonNull TextView textviewType, @NonNull View view, @NonNull View viewBottom) {
    // Each assignment copies one argument into its same-named field. The argument order must match
    // the call in bind: 26 parameters are TextViews, so a swapped pair would still compile and
    // would wire the wrong views.
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewMoreTip = imageviewMoreTip;
    this.linearlayoutGlucoseIndex = linearlayoutGlucoseIndex;
    this.linechart = linechart;
    this.textviewAverageBeforeSport = textviewAverageBeforeSport;
    this.textviewAverageBeforeSportValue = textviewAverageBeforeSportValue;
    this.textviewBeforeSport = textviewBeforeSport;
    this.textviewBeforeSportTime = textviewBeforeSportTime;
    this.textviewBeforeSportValue = textviewBeforeSportValue;
    this.textviewDate = textviewDate;
    this.textviewFluctuate = textviewFluctuate;
    this.textviewFluctuateValue = textviewFluctuateValue;
    this.textviewGlucoseIndex = textviewGlucoseIndex;
    this.textviewHighAfterStart = textviewHighAfterStart;
    this.textviewHighAfterStartValue = textviewHighAfterStartValue;
    this.textviewHighUnit = textviewHighUnit;
    this.textviewLowAfterStart = textviewLowAfterStart;
    this.textviewLowAfterStartValue = textviewLowAfterStartValue;
    this.textviewLowUnit = textviewLowUnit;
    this.textviewMaxAfterStart = textviewMaxAfterStart;
    this.textviewMaxAfterStartTime = textviewMaxAfterStartTime;
    this.textviewMaxAfterStartValue = textviewMaxAfterStartValue;
    this.textviewMinAfterStart = textviewMinAfterStart;
    this.textviewMinAfterStartTime = textviewMinAfterStartTime;
    this.textviewMinAfterStartValue = textviewMinAfterStartValue;
    this.textviewTargetAfterStart = textviewTargetAfterStart;
    this.textviewTargetAfterStartValue = textviewTargetAfterStartValue;
    this.textviewTargetUnit = textviewTargetUnit;
    this.textviewTitle = textviewTitle;
    this.textviewType = textviewType;
    this.view = view;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout through a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. Nothing is added to any container, and
   * the root gets no layout params derived from a parent.
   */
  @NonNull
  public static ActivitySportAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When it is false, parent may be null and only informs inflation.
   */
  @NonNull
  public static ActivitySportAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachRoot false even when attaching. LayoutInflater then returns the layout's
    // own root instead of the parent, which is the view bind needs, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_sport_analysis, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child before bind runs. If bind then throws, the
      // view stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding only when all 33 required lookups succeed. There is no partial result, and
   * the exception identifies only the first id that failed.
   */
  @NonNull
  public static ActivitySportAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Success returns from inside the block, so the code after it runs only on a miss. Once one
    // lookup fails, the ids after it are never looked up.
    missingId: {
      // id is assigned before each lookup, so that on a break it names the view that was not
      // found. Dropping one of these assignments would report the previous id instead.
      id = R.id.constraintlayout;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to the declared variable type, so a view of a different class under this id fails with
      // ClassCastException rather than taking the break.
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
      // The layout must declare a view assignable to the chart library's LineChart under this id,
      // or the implicit cast here fails before the null check runs.
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.textview_average_before_sport;
      TextView textviewAverageBeforeSport = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBeforeSport == null) {
        break missingId;
      }

      id = R.id.textview_average_before_sport_value;
      TextView textviewAverageBeforeSportValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageBeforeSportValue == null) {
        break missingId;
      }

      id = R.id.textview_before_sport;
      TextView textviewBeforeSport = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSport == null) {
        break missingId;
      }

      id = R.id.textview_before_sport_time;
      TextView textviewBeforeSportTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSportTime == null) {
        break missingId;
      }

      id = R.id.textview_before_sport_value;
      TextView textviewBeforeSportValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSportValue == null) {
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

      id = R.id.textview_glucose_index;
      TextView textviewGlucoseIndex = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseIndex == null) {
        break missingId;
      }

      id = R.id.textview_high_after_start;
      TextView textviewHighAfterStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighAfterStart == null) {
        break missingId;
      }

      id = R.id.textview_high_after_start_value;
      TextView textviewHighAfterStartValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighAfterStartValue == null) {
        break missingId;
      }

      id = R.id.textview_high_unit;
      TextView textviewHighUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighUnit == null) {
        break missingId;
      }

      id = R.id.textview_low_after_start;
      TextView textviewLowAfterStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowAfterStart == null) {
        break missingId;
      }

      id = R.id.textview_low_after_start_value;
      TextView textviewLowAfterStartValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowAfterStartValue == null) {
        break missingId;
      }

      id = R.id.textview_low_unit;
      TextView textviewLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowUnit == null) {
        break missingId;
      }

      id = R.id.textview_max_after_start;
      TextView textviewMaxAfterStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxAfterStart == null) {
        break missingId;
      }

      id = R.id.textview_max_after_start_time;
      TextView textviewMaxAfterStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxAfterStartTime == null) {
        break missingId;
      }

      id = R.id.textview_max_after_start_value;
      TextView textviewMaxAfterStartValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxAfterStartValue == null) {
        break missingId;
      }

      id = R.id.textview_min_after_start;
      TextView textviewMinAfterStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinAfterStart == null) {
        break missingId;
      }

      id = R.id.textview_min_after_start_time;
      TextView textviewMinAfterStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinAfterStartTime == null) {
        break missingId;
      }

      id = R.id.textview_min_after_start_value;
      TextView textviewMinAfterStartValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinAfterStartValue == null) {
        break missingId;
      }

      id = R.id.textview_target_after_start;
      TextView textviewTargetAfterStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetAfterStart == null) {
        break missingId;
      }

      id = R.id.textview_target_after_start_value;
      TextView textviewTargetAfterStartValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetAfterStartValue == null) {
        break missingId;
      }

      id = R.id.textview_target_unit;
      TextView textviewTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetUnit == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      // Plain View children are required just like the widgets, and a missing one stops bind in
      // the same way.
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

      // Reached only after all 33 lookups pass. The cast needs the layout's root element to be a
      // ConstraintLayout, or it throws ClassCastException. The arguments follow the constructor's
      // parameter order.
      return new ActivitySportAnalysisBinding((ConstraintLayout) rootView, constraintlayout,
          imageview, imageviewMoreTip, linearlayoutGlucoseIndex, linechart,
          textviewAverageBeforeSport, textviewAverageBeforeSportValue, textviewBeforeSport,
          textviewBeforeSportTime, textviewBeforeSportValue, textviewDate, textviewFluctuate,
          textviewFluctuateValue, textviewGlucoseIndex, textviewHighAfterStart,
          textviewHighAfterStartValue, textviewHighUnit, textviewLowAfterStart,
          textviewLowAfterStartValue, textviewLowUnit, textviewMaxAfterStart,
          textviewMaxAfterStartTime, textviewMaxAfterStartValue, textviewMinAfterStart,
          textviewMinAfterStartTime, textviewMinAfterStartValue, textviewTargetAfterStart,
          textviewTargetAfterStartValue, textviewTargetUnit, textviewTitle, textviewType, view,
          viewBottom);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry. For example,
    // if the textview_date lookup was the one that broke out, the name ends in id/textview_date.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException when bind is called, not on first use of a
    // field, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
