/*
 * Wraps an inflated view_ai_report layout in an object whose public final fields point at its root
 * ConstraintLayout and 18 child views, so callers reach them without their own findViewById calls.
 * Both inflate overloads end in bind. bind looks up each required id in a fixed order and throws
 * as soon as one is absent, so a binding it returns has every field non-null. The object keeps no
 * other state and never rechecks or refreshes its references after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.GradientTextView;

/**
 * Holds references only and never adds, removes or reconfigures views. Each inflate call creates a
 * new view tree and a new binding, while bind on an existing tree creates a new binding pointing
 * at the same views.
 */
public final class ViewAiReportBinding implements ViewBinding {
  /**
   * The root of the bound tree, also returned by getRoot; bind fills it by casting the view it was
   * given, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout fields are containers found by id beneath the root; this class never
   * sets their visibility, so showing or hiding one is up to the caller.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAnalysis;

  @NonNull
  public final ConstraintLayout constraintlayoutAnalysisCompleted;

  @NonNull
  public final ConstraintLayout constraintlayoutAnalysisFail;

  @NonNull
  public final ConstraintLayout constraintlayoutAnalyzing;

  @NonNull
  public final ImageView imageviewAiAvater;

  /**
   * R.id.imageview_background has the same value as the id used in view_floating_ball, because ids
   * with one name share a value app-wide; bind searches only beneath rootView, so the two layouts
   * do not interfere.
   */
  @NonNull
  public final ImageView imageviewBackground;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager, so any such
   * setup happens outside it.
   */
  @NonNull
  public final RecyclerView recyclerviewAnalyzing;

  @NonNull
  public final TextView textviewAnalysis;

  @NonNull
  public final TextView textviewAnalysisCompleted;

  /**
   * Typed as GradientTextView rather than TextView; if the view with this id were another class,
   * the assignment in bind would throw ClassCastException instead of the missing-view
   * NullPointerException.
   */
  @NonNull
  public final GradientTextView textviewAnalysisCompletedContent;

  @NonNull
  public final TextView textviewAnalysisContent;

  @NonNull
  public final TextView textviewAnalysisFail;

  @NonNull
  public final TextView textviewAnalysisFailContent;

  @NonNull
  public final TextView textviewAnalyzing;

  @NonNull
  public final TextView textviewCheckResult;

  @NonNull
  public final TextView textviewReanalysis;

  @NonNull
  public final TextView textviewRestartAnalysis;

  @NonNull
  public final TextView textviewStartAnalysis;

  public ViewAiReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAnalysis,
      @NonNull ConstraintLayout constraintlayoutAnalysisCompleted,
      @NonNull ConstraintLayout constraintlayoutAnalysisFail,
      @NonNull ConstraintLayout constraintlayoutAnalyzing, @NonNull ImageView imageviewAiAvater,
      @NonNull ImageView imageviewBackground, @NonNull RecyclerView recyclerviewAnalyzing,
      @NonNull TextView textviewAnalysis, @NonNull TextView textviewAnalysisCompleted,
      @NonNull GradientTextView textviewAnalysisCompletedContent,
      @NonNull TextView textviewAnalysisContent, @NonNull TextView textviewAnalysisFail,
      @NonNull TextView textviewAnalysisFailContent, @NonNull TextView textviewAnalyzing,
      @NonNull TextView textviewCheckResult, @NonNull TextView textviewReanalysis,
      @NonNull TextView textviewRestartAnalysis, @NonNull TextView textviewStartAnalysis) {
    this.rootView = rootView;
    this.constraintlayoutAnalysis = constraintlayoutAnalysis;
    this.constraintlayoutAnalysisCompleted = constraintlayoutAnalysisCompleted;
    this.constraintlayoutAnalysisFail = constraintlayoutAnalysisFail;
    this.constraintlayoutAnalyzing = constraintlayoutAnalyzing;
    this.imageviewAiAvater = imageviewAiAvater;
    this.imageviewBackground = imageviewBackground;
    this.recyclerviewAnalyzing = recyclerviewAnalyzing;
    this.textviewAnalysis = textviewAnalysis;
    this.textviewAnalysisCompleted = textviewAnalysisCompleted;
    this.textviewAnalysisCompletedContent = textviewAnalysisCompletedContent;
    this.textviewAnalysisContent = textviewAnalysisContent;
    this.textviewAnalysisFail = textviewAnalysisFail;
    this.textviewAnalysisFailContent = textviewAnalysisFailContent;
    this.textviewAnalyzing = textviewAnalyzing;
    this.textviewCheckResult = textviewCheckResult;
    this.textviewReanalysis = textviewReanalysis;
    this.textviewRestartAnalysis = textviewRestartAnalysis;
    this.textviewStartAnalysis = textviewStartAnalysis;
  }

  /**
   * Returns the root passed to the constructor, typed as ConstraintLayout so callers need no cast;
   * this is the view to hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself; without a parent, the root element's layout_width and layout_height are not turned
   * into LayoutParams at inflation.
   */
  @NonNull
  public static ViewAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh view tree on every call, then binds it. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ViewAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of parent's type from the
    // root's layout attributes without attaching; attaching is done separately below, so the
    // returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.view_ai_report, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 18 required children beneath a view already inflated from view_ai_report. Throws
   * NullPointerException naming the first absent id, or ClassCastException if rootView or a child
   * has an unexpected class.
   */
  @NonNull
  public static ViewAiReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried after a break; the
    // code after the block reads it to build the error message.
    int id;
    // Each lookup assigns id first, then breaks out of this block if the view is missing; falling
    // through to the return means all 18 were found.
    missingId: {
      // Lookups run in field order and the first missing view ends the search. For example, if
      // both textview_analysis and textview_reanalysis are absent, id still equals
      // R.id.textview_analysis at the break, so only that one is named.
      id = R.id.constraintlayout_analysis;
      ConstraintLayout constraintlayoutAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAnalysis == null) {
        break missingId;
      }

      id = R.id.constraintlayout_analysis_completed;
      ConstraintLayout constraintlayoutAnalysisCompleted = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAnalysisCompleted == null) {
        break missingId;
      }

      id = R.id.constraintlayout_analysis_fail;
      ConstraintLayout constraintlayoutAnalysisFail = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAnalysisFail == null) {
        break missingId;
      }

      id = R.id.constraintlayout_analyzing;
      ConstraintLayout constraintlayoutAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAnalyzing == null) {
        break missingId;
      }

      id = R.id.imageview_ai_avater;
      ImageView imageviewAiAvater = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAiAvater == null) {
        break missingId;
      }

      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.recyclerview_analyzing;
      RecyclerView recyclerviewAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAnalyzing == null) {
        break missingId;
      }

      id = R.id.textview_analysis;
      TextView textviewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_analysis_completed;
      TextView textviewAnalysisCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysisCompleted == null) {
        break missingId;
      }

      id = R.id.textview_analysis_completed_content;
      GradientTextView textviewAnalysisCompletedContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysisCompletedContent == null) {
        break missingId;
      }

      id = R.id.textview_analysis_content;
      TextView textviewAnalysisContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysisContent == null) {
        break missingId;
      }

      id = R.id.textview_analysis_fail;
      TextView textviewAnalysisFail = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysisFail == null) {
        break missingId;
      }

      id = R.id.textview_analysis_fail_content;
      TextView textviewAnalysisFailContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalysisFailContent == null) {
        break missingId;
      }

      id = R.id.textview_analyzing;
      TextView textviewAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (textviewAnalyzing == null) {
        break missingId;
      }

      id = R.id.textview_check_result;
      TextView textviewCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheckResult == null) {
        break missingId;
      }

      id = R.id.textview_reanalysis;
      TextView textviewReanalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewReanalysis == null) {
        break missingId;
      }

      id = R.id.textview_restart_analysis;
      TextView textviewRestartAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewRestartAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_start_analysis;
      TextView textviewStartAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartAnalysis == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; any root class other than ConstraintLayout
      // throws ClassCastException at this cast.
      return new ViewAiReportBinding((ConstraintLayout) rootView, constraintlayoutAnalysis,
          constraintlayoutAnalysisCompleted, constraintlayoutAnalysisFail, constraintlayoutAnalyzing,
          imageviewAiAvater, imageviewBackground, recyclerviewAnalyzing, textviewAnalysis,
          textviewAnalysisCompleted, textviewAnalysisCompletedContent, textviewAnalysisContent,
          textviewAnalysisFail, textviewAnalysisFailContent, textviewAnalyzing, textviewCheckResult,
          textviewReanalysis, textviewRestartAnalysis, textviewStartAnalysis);
    }
    // Converts the numeric id into its full resource name, in the form
    // "com.norvefen.cgm:id/textview_analysis".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
