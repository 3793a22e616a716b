/*
 * Holds typed references to the views of the activity_glucose_ai_report layout so callers can
 * reach them without repeated findViewById lookups. Callers either inflate the layout through one
 * of the inflate overloads or hand an already inflated tree to bind. Both paths end in bind, which
 * looks up each required id below the root, wraps the toolbar view in its own ToolbarBinding, and
 * passes everything to the constructor. Every field is final and set once, so a binding never
 * changes after creation. If any required id is absent, bind fails with a NullPointerException
 * naming that id, so bind never returns a partly filled binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor does
 * no lookups or checks of its own, so bind is what guarantees the views are present.
 */
public final class ActivityGlucoseAiReportBinding implements ViewBinding {
  /**
   * The top-level view passed to bind. bind casts it to ConstraintLayout, so a layout whose root
   * is another type fails there with ClassCastException before any binding is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every field below, non-null whenever the object came from bind, since bind only
   * constructs after every lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBgInsight;

  @NonNull
  public final ConstraintLayout constraintlayoutHeader;

  @NonNull
  public final ImageView imageviewHelpful;

  @NonNull
  public final ImageView imageviewHelpless;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutBgPerformance;

  @NonNull
  public final LinearLayout layoutErrorData;

  @NonNull
  public final LinearLayout layoutHealthAdvice;

  @NonNull
  public final LinearLayout layoutHelpful;

  @NonNull
  public final LinearLayout layoutHelpless;

  @NonNull
  public final LinearLayout layoutKeyMetrics;

  @NonNull
  public final LinearLayout layoutMealAnalysis;

  @NonNull
  public final LinearLayout layoutTrendCompare;

  @NonNull
  public final LinearLayout llReferenceLayout;

  /**
   * The RecyclerViews are bound as bare widgets. This class attaches no adapter or layout manager,
   * so whatever the screen needs is set by the code using the binding.
   */
  @NonNull
  public final RecyclerView recyclerviewBgInsight;

  @NonNull
  public final RecyclerView recyclerviewErrorData;

  @NonNull
  public final RecyclerView recyclerviewHealthAdvice;

  @NonNull
  public final RecyclerView recyclerviewKeyMetrics;

  @NonNull
  public final RecyclerView recyclerviewMealDetail;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewBgInsight;

  @NonNull
  public final TextView textviewBgPerformance;

  @NonNull
  public final TextView textviewBgPerformanceContent;

  @NonNull
  public final TextView textviewErrorData;

  @NonNull
  public final TextView textviewErrorDataTip;

  @NonNull
  public final TextView textviewGenerateDate;

  @NonNull
  public final TextView textviewHealthAdvice;

  @NonNull
  public final TextView textviewKeyMetrics;

  @NonNull
  public final TextView textviewMealAnalysis;

  @NonNull
  public final TextView textviewMealSummary;

  @NonNull
  public final TextView textviewMetricsTip;

  @NonNull
  public final TextView textviewPeriod;

  @NonNull
  public final TextView textviewReferenceContent;

  @NonNull
  public final TextView textviewReferenceTitle;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTrendCompare;

  @NonNull
  public final TextView textviewTrendCompareContent;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind hands the view
   * found under the toolbar id to ToolbarBinding.bind and stores the result, so inner toolbar
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns each argument to the field of the same name without validation. bind is the path that
   * ensures each value is non-null by checking every lookup first.
   */
  public ActivityGlucoseAiReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBgInsight,
      @NonNull ConstraintLayout constraintlayoutHeader, @NonNull ImageView imageviewHelpful,
      @NonNull ImageView imageviewHelpless, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutBgPerformance, @NonNull LinearLayout layoutErrorData,
      @NonNull LinearLayout layoutHealthAdvice, @NonNull LinearLayout layoutHelpful,
      @NonNull LinearLayout layoutHelpless, @NonNull LinearLayout layoutKeyMetrics,
      @NonNull LinearLayout layoutMealAnalysis, @NonNull LinearLayout layoutTrendCompare,
      @NonNull LinearLayout llReferenceLayout, @NonNull RecyclerView recyclerviewBgInsight,
      @NonNull RecyclerView recyclerviewErrorData, @NonNull RecyclerView recyclerviewHealthAdvice,
      @NonNull RecyclerView recyclerviewKeyMetrics, @NonNull RecyclerView recyclerviewMealDetail,
      @NonNull NestedScrollView scrollview, @NonNull TextView textviewBgInsight,
      @NonNull TextView textviewBgPerformance, @NonNull TextView textviewBgPerformanceContent,
      @NonNull TextView textviewErrorData, @NonNull TextView textviewErrorDataTip,
      @NonNull TextView textviewGenerateDate, @NonNull TextView textviewHealthAdvice,
      @NonNull TextView textviewKeyMetrics, @NonNull TextView textviewMealAnalysis,
      @NonNull TextView textviewMealSummary, @NonNull TextView textviewMetricsTip,
      @NonNull TextView textviewPeriod, @NonNull TextView textviewReferenceContent,
      @NonNull TextView textviewReferenceTitle, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle, @NonNull TextView textviewTrendCompare,
      @NonNull TextView textviewTrendCompareContent, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutBgInsight = constraintlayoutBgInsight;
    this.constraintlayoutHeader = constraintlayoutHeader;
    this.imageviewHelpful = imageviewHelpful;
    this.imageviewHelpless = imageviewHelpless;
    this.ivArrow = ivArrow;
    this.layoutBgPerformance = layoutBgPerformance;
    this.layoutErrorData = layoutErrorData;
    this.layoutHealthAdvice = layoutHealthAdvice;
    this.layoutHelpful = layoutHelpful;
    this.layoutHelpless = layoutHelpless;
    this.layoutKeyMetrics = layoutKeyMetrics;
    this.layoutMealAnalysis = layoutMealAnalysis;
    this.layoutTrendCompare = layoutTrendCompare;
    this.llReferenceLayout = llReferenceLayout;
    this.recyclerviewBgInsight = recyclerviewBgInsight;
    this.recyclerviewErrorData = recyclerviewErrorData;
    this.recyclerviewHealthAdvice = recyclerviewHealthAdvice;
    this.recyclerviewKeyMetrics = recyclerviewKeyMetrics;
    this.recyclerviewMealDetail = recyclerviewMealDetail;
    this.scrollview = scrollview;
    this.textviewBgInsight = textviewBgInsight;
    this.textviewBgPerformance = textviewBgPerformance;
    this.textviewBgPerformanceContent = textviewBgPerformanceContent;
    this.textviewErrorData = textviewErrorData;
    this.textviewErrorDataTip = textviewErrorDataTip;
    this.textviewGenerateDate = textviewGenerateDate;
    this.textviewHealthAdvice = textviewHealthAdvice;
    this.textviewKeyMetrics = textviewKeyMetrics;
    this.textviewMealAnalysis = textviewMealAnalysis;
    this.textviewMealSummary = textviewMealSummary;
    this.textviewMetricsTip = textviewMetricsTip;
    this.textviewPeriod = textviewPeriod;
    this.textviewReferenceContent = textviewReferenceContent;
    this.textviewReferenceTitle = textviewReferenceTitle;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
    this.textviewTrendCompare = textviewTrendCompare;
    this.textviewTrendCompareContent = textviewTrendCompareContent;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that bind received, typed as ConstraintLayout, which narrows the
   * View return type declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters cannot be resolved against a container, and
   * nothing is attached. The caller must place getRoot() into the view hierarchy itself.
   */
  @NonNull
  public static ActivityGlucoseAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly below.
   */
  @NonNull
  public static ActivityGlucoseAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters for the root. Attaching
    // is done separately, because LayoutInflater returns the parent instead of the inflated root
    // when asked to attach, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_glucose_ai_report, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, after its layout parameters were
      // already generated during inflation.
      parent.addView(root);
    }
    // Both inflate paths funnel through bind, so a layout missing any required id fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Performs no inflation, so it also works on a tree inflated elsewhere, as long as the root is a
   * ConstraintLayout and every required id exists beneath it.
   */
  @NonNull
  public static ActivityGlucoseAiReportBinding bind(@NonNull View rootView) {
    // Always holds the most recently looked-up id, so when a lookup fails, the code after the
    // labeled block knows exactly which one was missing.
    int id;
    // A labeled block used as a structured jump. Each failed lookup breaks out to the shared error
    // path after the block, and only a run where all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.constraintlayout_bg_insight;
      // ViewBindings.findChildViewById searches among rootView's children and their descendants
      // and returns null when nothing matches. The result is cast to the local's type, so a view
      // of the wrong class under this id would throw ClassCastException rather than yield null.
      ConstraintLayout constraintlayoutBgInsight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBgInsight == null) {
        break missingId;
      }

      id = R.id.constraintlayout_header;
      ConstraintLayout constraintlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHeader == null) {
        break missingId;
      }

      id = R.id.imageview_helpful;
      ImageView imageviewHelpful = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHelpful == null) {
        break missingId;
      }

      id = R.id.imageview_helpless;
      ImageView imageviewHelpless = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHelpless == null) {
        break missingId;
      }

      // Lookups run in a fixed order that mirrors the constructor's parameter list. The first
      // absent id ends the sequence, so ids after it are never checked and only that one is
      // reported.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_bg_performance;
      LinearLayout layoutBgPerformance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgPerformance == null) {
        break missingId;
      }

      id = R.id.layout_error_data;
      LinearLayout layoutErrorData = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorData == null) {
        break missingId;
      }

      id = R.id.layout_health_advice;
      LinearLayout layoutHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthAdvice == null) {
        break missingId;
      }

      id = R.id.layout_helpful;
      LinearLayout layoutHelpful = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpful == null) {
        break missingId;
      }

      id = R.id.layout_helpless;
      LinearLayout layoutHelpless = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpless == null) {
        break missingId;
      }

      id = R.id.layout_key_metrics;
      LinearLayout layoutKeyMetrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyMetrics == null) {
        break missingId;
      }

      id = R.id.layout_meal_analysis;
      LinearLayout layoutMealAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutMealAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_trend_compare;
      LinearLayout layoutTrendCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendCompare == null) {
        break missingId;
      }

      id = R.id.ll_reference_layout;
      LinearLayout llReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llReferenceLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_bg_insight;
      RecyclerView recyclerviewBgInsight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBgInsight == null) {
        break missingId;
      }

      id = R.id.recyclerview_error_data;
      RecyclerView recyclerviewErrorData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewErrorData == null) {
        break missingId;
      }

      id = R.id.recyclerview_health_advice;
      RecyclerView recyclerviewHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHealthAdvice == null) {
        break missingId;
      }

      id = R.id.recyclerview_key_metrics;
      RecyclerView recyclerviewKeyMetrics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewKeyMetrics == null) {
        break missingId;
      }

      id = R.id.recyclerview_meal_detail;
      RecyclerView recyclerviewMealDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMealDetail == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_bg_insight;
      TextView textviewBgInsight = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgInsight == null) {
        break missingId;
      }

      id = R.id.textview_bg_performance;
      TextView textviewBgPerformance = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgPerformance == null) {
        break missingId;
      }

      id = R.id.textview_bg_performance_content;
      TextView textviewBgPerformanceContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgPerformanceContent == null) {
        break missingId;
      }

      id = R.id.textview_error_data;
      TextView textviewErrorData = ViewBindings.findChildViewById(rootView, id);
      if (textviewErrorData == null) {
        break missingId;
      }

      id = R.id.textview_error_data_tip;
      TextView textviewErrorDataTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewErrorDataTip == null) {
        break missingId;
      }

      id = R.id.textview_generate_date;
      TextView textviewGenerateDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenerateDate == null) {
        break missingId;
      }

      id = R.id.textview_health_advice;
      TextView textviewHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textviewHealthAdvice == null) {
        break missingId;
      }

      id = R.id.textview_key_metrics;
      TextView textviewKeyMetrics = ViewBindings.findChildViewById(rootView, id);
      if (textviewKeyMetrics == null) {
        break missingId;
      }

      id = R.id.textview_meal_analysis;
      TextView textviewMealAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewMealAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_meal_summary;
      TextView textviewMealSummary = ViewBindings.findChildViewById(rootView, id);
      if (textviewMealSummary == null) {
        break missingId;
      }

      id = R.id.textview_metrics_tip;
      TextView textviewMetricsTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewMetricsTip == null) {
        break missingId;
      }

      // Example: if textview_period were absent, every earlier lookup succeeds and id is left at
      // R.id.textview_period. The break then skips the toolbar binding and construction, and the
      // thrown message ends with the resource name for textview_period.
      id = R.id.textview_period;
      TextView textviewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textviewPeriod == null) {
        break missingId;
      }

      id = R.id.textview_reference_content;
      TextView textviewReferenceContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewReferenceContent == null) {
        break missingId;
      }

      id = R.id.textview_reference_title;
      TextView textviewReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewReferenceTitle == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_trend_compare;
      TextView textviewTrendCompare = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrendCompare == null) {
        break missingId;
      }

      id = R.id.textview_trend_compare_content;
      TextView textviewTrendCompareContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrendCompareContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View rather than a concrete widget type, because it is only passed on
      // to ToolbarBinding.bind and never stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all other lookups have succeeded. Any exception thrown by
      // ToolbarBinding.bind is not caught here and propagates to the caller of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast relies on the layout root being a ConstraintLayout. Arguments follow the
      // constructor's parameter order exactly, so adding a view means changing the field, the
      // constructor and this call together.
      return new ActivityGlucoseAiReportBinding((ConstraintLayout) rootView,
          constraintlayoutBgInsight, constraintlayoutHeader, imageviewHelpful, imageviewHelpless,
          ivArrow, layoutBgPerformance, layoutErrorData, layoutHealthAdvice, layoutHelpful,
          layoutHelpless, layoutKeyMetrics, layoutMealAnalysis, layoutTrendCompare,
          llReferenceLayout, recyclerviewBgInsight, recyclerviewErrorData, recyclerviewHealthAdvice,
          recyclerviewKeyMetrics, recyclerviewMealDetail, scrollview, textviewBgInsight,
          textviewBgPerformance, textviewBgPerformanceContent, textviewErrorData,
          textviewErrorDataTip, textviewGenerateDate, textviewHealthAdvice, textviewKeyMetrics,
          textviewMealAnalysis, textviewMealSummary, textviewMetricsTip, textviewPeriod,
          textviewReferenceContent, textviewReferenceTitle, textviewTip, textviewTitle,
          textviewTrendCompare, textviewTrendCompareContent, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
