/*
 * Gives typed access to the views of the AI report content layout. inflate() creates the view tree
 * and always hands it to bind(). bind() looks up every required child by id and either returns a
 * binding with all fields set or throws, so a binding never holds a null view. A caller that
 * already has the inflated root can call bind() directly, and getRoot() returns that root for
 * adding to a container.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

import net.center.blurview.ShapeBlurView;

public final class LayoutAiReportContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ShapeBlurView comes from the net.center.blurview library; like every field here it is required
   * and non-null once bind() succeeds.
   */
  @NonNull
  public final ShapeBlurView blurview;

  /**
   * The two check boxes are separate views; nothing in this class links them or unchecks one when
   * the other changes.
   */
  @NonNull
  public final CheckBox checkboxHelpful;

  @NonNull
  public final CheckBox checkboxHelpless;

  @NonNull
  public final ConstraintLayout constraintlayoutBgInsight;

  @NonNull
  public final ConstraintLayout constraintlayoutContent;

  /**
   * The four RecyclerViews are only found here; nothing in this class sets their adapters or
   * layout managers.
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
  public final TextView textviewBgInsight;

  @NonNull
  public final TextView textviewBgPerformance;

  @NonNull
  public final TextView textviewBgPerformanceContent;

  @NonNull
  public final TextView textviewErrorData;

  @NonNull
  public final TextView textviewGenerateDate;

  @NonNull
  public final TextView textviewHealthAdvice;

  @NonNull
  public final TextView textviewKeyMetrics;

  @NonNull
  public final TextView textviewTip;

  /**
   * Untyped View for the element with id view; bind() checks only that it exists.
   */
  @NonNull
  public final View view;

  /**
   * Only stores references and checks nothing, so code calling it outside bind() must itself pass
   * non-null views.
   */
  public LayoutAiReportContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull CheckBox checkboxHelpful,
      @NonNull CheckBox checkboxHelpless, @NonNull ConstraintLayout constraintlayoutBgInsight,
      @NonNull ConstraintLayout constraintlayoutContent,
      @NonNull RecyclerView recyclerviewBgInsight, @NonNull RecyclerView recyclerviewErrorData,
      @NonNull RecyclerView recyclerviewHealthAdvice, @NonNull RecyclerView recyclerviewKeyMetrics,
      @NonNull TextView textviewBgInsight, @NonNull TextView textviewBgPerformance,
      @NonNull TextView textviewBgPerformanceContent, @NonNull TextView textviewErrorData,
      @NonNull TextView textviewGenerateDate, @NonNull TextView textviewHealthAdvice,
      @NonNull TextView textviewKeyMetrics, @NonNull TextView textviewTip, @NonNull View view) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.checkboxHelpful = checkboxHelpful;
    this.checkboxHelpless = checkboxHelpless;
    this.constraintlayoutBgInsight = constraintlayoutBgInsight;
    this.constraintlayoutContent = constraintlayoutContent;
    this.recyclerviewBgInsight = recyclerviewBgInsight;
    this.recyclerviewErrorData = recyclerviewErrorData;
    this.recyclerviewHealthAdvice = recyclerviewHealthAdvice;
    this.recyclerviewKeyMetrics = recyclerviewKeyMetrics;
    this.textviewBgInsight = textviewBgInsight;
    this.textviewBgPerformance = textviewBgPerformance;
    this.textviewBgPerformanceContent = textviewBgPerformanceContent;
    this.textviewErrorData = textviewErrorData;
    this.textviewGenerateDate = textviewGenerateDate;
    this.textviewHealthAdvice = textviewHealthAdvice;
    this.textviewKeyMetrics = textviewKeyMetrics;
    this.textviewTip = textviewTip;
    this.view = view;
  }

  /**
   * Returns the ConstraintLayout that bind() received, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params have no parent
   * to resolve against; the caller adds getRoot() to a container later.
   */
  @NonNull
  public static LayoutAiReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed here, because inflating with true would
    // return the parent instead of this layout's root. Passing parent still lets the root's layout
    // params be built for that parent.
    View root = inflater.inflate(R.layout.layout_ai_report_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view among rootView's children in a fixed order, writing its id to id
   * before each lookup. The first lookup that returns null breaks out with id still naming that
   * view, and the constructor is reached only after all eighteen are found.
   */
  @NonNull
  public static LayoutAiReportContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // A break from this labeled block skips the return and falls through to the exception after
    // it.
    missingId: {
      id = R.id.blurview;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.checkbox_helpful;
      CheckBox checkboxHelpful = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHelpful == null) {
        break missingId;
      }

      id = R.id.checkbox_helpless;
      CheckBox checkboxHelpless = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHelpless == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bg_insight;
      ConstraintLayout constraintlayoutBgInsight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBgInsight == null) {
        break missingId;
      }

      id = R.id.constraintlayout_content;
      ConstraintLayout constraintlayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContent == null) {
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

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new LayoutAiReportContentBinding((ConstraintLayout) rootView, blurview, checkboxHelpful,
          checkboxHelpless, constraintlayoutBgInsight, constraintlayoutContent,
          recyclerviewBgInsight, recyclerviewErrorData, recyclerviewHealthAdvice,
          recyclerviewKeyMetrics, textviewBgInsight, textviewBgPerformance,
          textviewBgPerformanceContent, textviewErrorData, textviewGenerateDate,
          textviewHealthAdvice, textviewKeyMetrics, textviewTip, view);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; one absent view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
