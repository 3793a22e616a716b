/*
 * Holds typed references to the views of the activity_glu_ua_ai_analysis layout, so screen code
 * can reach them without repeated id lookups. Creation goes through inflate, which builds the view
 * tree and hands its root to bind. bind looks up each child by id and stops at the first one that
 * is absent, throwing an exception that names it. When every view is found, bind wraps the toolbar
 * subtree in its own ToolbarBinding and passes all references to the constructor. Every field is
 * final and set once, so each instance describes exactly one inflated tree; a new tree needs a new
 * binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.chart.UaBgLineChart;

/**
 * Implements ViewBinding only through getRoot, and adds no behaviour beyond storing references.
 * Every field is public and final, so callers read the views directly, and no setter can repoint a
 * field at another tree.
 */
public final class ActivityGluUaAiAnalysisBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it receives to ConstraintLayout, so the
   * layout's root element must be one, or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both charts share the UaBgLineChart type: chartBg is the view found under id chart_bg and
   * chartUa the one under chart_ua. Nothing here configures or fills either chart.
   */
  @NonNull
  public final UaBgLineChart chartBg;

  @NonNull
  public final UaBgLineChart chartUa;

  /**
   * The three card containers come from ids ending in bg_card, health_advice and ua_card. The
   * binding only locates them and sets no visibility or layout on them.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBgCard;

  @NonNull
  public final ConstraintLayout constraintlayoutHealthAdvice;

  @NonNull
  public final ConstraintLayout constraintlayoutUaCard;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewBgIcon;

  @NonNull
  public final ImageView imageviewHealthAdviceIcon;

  @NonNull
  public final ImageView imageviewUaIcon;

  /**
   * Found by id like every other child, so it must be a descendant of rootView, not rootView
   * itself, or the lookup reports it missing.
   */
  @NonNull
  public final NestedScrollView nestedscrollviewContent;

  /**
   * The binding sets no adapter or layout manager on any of the three lists. Code that uses them
   * must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerviewBgInterpretation;

  @NonNull
  public final RecyclerView recyclerviewHealthAdvice;

  @NonNull
  public final RecyclerView recyclerviewUaInterpretation;

  /**
   * None of the text views gets text or styling here. Each holds whatever the layout declared
   * until the screen code sets it.
   */
  @NonNull
  public final TextView textviewBgDate;

  @NonNull
  public final TextView textviewBgInterpretation;

  @NonNull
  public final TextView textviewBgLabel;

  @NonNull
  public final TextView textviewBgMealPeriod;

  @NonNull
  public final TextView textviewBgUnit;

  @NonNull
  public final TextView textviewBgValue;

  @NonNull
  public final TextView textviewFooterTip;

  @NonNull
  public final TextView textviewGluLevel;

  @NonNull
  public final TextView textviewHealthAdviceSummary;

  @NonNull
  public final TextView textviewHealthAdviceTitle;

  @NonNull
  public final TextView textviewMarkerBg;

  @NonNull
  public final TextView textviewMarkerUa;

  @NonNull
  public final TextView textviewPeriod;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUaDate;

  @NonNull
  public final TextView textviewUaInterpretation;

  @NonNull
  public final TextView textviewUaLabel;

  @NonNull
  public final TextView textviewUaLevel;

  @NonNull
  public final TextView textviewUaUnit;

  @NonNull
  public final TextView textviewUaValue;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. The toolbar's own
   * children are reached through it, and its root view is the child found under id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityGluUaAiAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull UaBgLineChart chartBg, @NonNull UaBgLineChart chartUa,
      @NonNull ConstraintLayout constraintlayoutBgCard,
      @NonNull ConstraintLayout constraintlayoutHealthAdvice,
      @NonNull ConstraintLayout constraintlayoutUaCard, @NonNull ImageView imageviewBackground,
      @NonNull ImageView imageviewBgIcon, @NonNull ImageView imageviewHealthAdviceIcon,
      @NonNull ImageView imageviewUaIcon, @NonNull NestedScrollView nestedscrollviewContent,
      @NonNull RecyclerView recyclerviewBgInterpretation,
      @NonNull RecyclerView recyclerviewHealthAdvice,
      @NonNull RecyclerView recyclerviewUaInterpretation, @NonNull TextView textviewBgDate,
      @NonNull TextView textviewBgInterpretation, @NonNull TextView textviewBgLabel,
      @NonNull TextView textviewBgMealPeriod, @NonNull TextView textviewBgUnit,
      @NonNull TextView textviewBgValue, @NonNull TextView textviewFooterTip,
      @NonNull TextView textviewGluLevel, @NonNull TextView textviewHealthAdviceSummary,
      @NonNull TextView textviewHealthAdviceTitle, @NonNull TextView textviewMarkerBg,
      @NonNull TextView textviewMarkerUa, @NonNull TextView textviewPeriod,
      @NonNull TextView textviewTitle, @NonNull TextView textviewUaDate,
      @NonNull TextView textviewUaInterpretation, @NonNull TextView textviewUaLabel,
      @NonNull TextView textviewUaLevel, @NonNull TextView textviewUaUnit,
      @NonNull TextView textviewUaValue, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.chartBg = chartBg;
    this.chartUa = chartUa;
    this.constraintlayoutBgCard = constraintlayoutBgCard;
    this.constraintlayoutHealthAdvice = constraintlayoutHealthAdvice;
    this.constraintlayoutUaCard = constraintlayoutUaCard;
    this.imageviewBackground = imageviewBackground;
    this.imageviewBgIcon = imageviewBgIcon;
    this.imageviewHealthAdviceIcon = imageviewHealthAdviceIcon;
    this.imageviewUaIcon = imageviewUaIcon;
    this.nestedscrollviewContent = nestedscrollviewContent;
    this.recyclerviewBgInterpretation = recyclerviewBgInterpretation;
    this.recyclerviewHealthAdvice = recyclerviewHealthAdvice;
    this.recyclerviewUaInterpretation = recyclerviewUaInterpretation;
    this.textviewBgDate = textviewBgDate;
    this.textviewBgInterpretation = textviewBgInterpretation;
    this.textviewBgLabel = textviewBgLabel;
    this.textviewBgMealPeriod = textviewBgMealPeriod;
    this.textviewBgUnit = textviewBgUnit;
    this.textviewBgValue = textviewBgValue;
    this.textviewFooterTip = textviewFooterTip;
    this.textviewGluLevel = textviewGluLevel;
    this.textviewHealthAdviceSummary = textviewHealthAdviceSummary;
    this.textviewHealthAdviceTitle = textviewHealthAdviceTitle;
    this.textviewMarkerBg = textviewMarkerBg;
    this.textviewMarkerUa = textviewMarkerUa;
    this.textviewPeriod = textviewPeriod;
    this.textviewTitle = textviewTitle;
    this.textviewUaDate = textviewUaDate;
    this.textviewUaInterpretation = textviewUaInterpretation;
    this.textviewUaLabel = textviewUaLabel;
    this.textviewUaLevel = textviewUaLevel;
    this.textviewUaUnit = textviewUaUnit;
    this.textviewUaValue = textviewUaValue;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout instance on each call. That is the object an activity hands
   * to setContentView, or a parent adds as a child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. Root layout_ attributes from the XML therefore have no
   * parent to be resolved against, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityGluUaAiAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. With a null parent, the addView call
   * throws NullPointerException before bind ever runs.
   */
  @NonNull
  public static ActivityGluUaAiAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so parent only supplies layout parameters here.
    // Attaching is done by hand on the next lines, which lets bind receive the layout's own root
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_glu_ua_ai_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. If a required view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a ConstraintLayout that contains every required id. It
   * performs 34 child lookups in a fixed order, sorted by id name, and the first missing id ends
   * the search.
   */
  @NonNull
  public static ActivityGluUaAiAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The block ends in a return, so control can only reach the code after it through a break. The
    // exception below therefore runs only when some lookup returned null.
    missingId: {
      // Order decides which id the error reports. For example, if both textview_bg_date and
      // toolbar are absent, the message names textview_bg_date, because it is checked first.
      id = R.id.chart_bg;
      // The generic result is cast to the declared type on assignment. A view that has the right
      // id but a different class fails with ClassCastException, not with the missing-view message.
      UaBgLineChart chartBg = ViewBindings.findChildViewById(rootView, id);
      if (chartBg == null) {
        break missingId;
      }

      id = R.id.chart_ua;
      UaBgLineChart chartUa = ViewBindings.findChildViewById(rootView, id);
      if (chartUa == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bg_card;
      ConstraintLayout constraintlayoutBgCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBgCard == null) {
        break missingId;
      }

      id = R.id.constraintlayout_health_advice;
      ConstraintLayout constraintlayoutHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHealthAdvice == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ua_card;
      ConstraintLayout constraintlayoutUaCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutUaCard == null) {
        break missingId;
      }

      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.imageview_bg_icon;
      ImageView imageviewBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBgIcon == null) {
        break missingId;
      }

      id = R.id.imageview_health_advice_icon;
      ImageView imageviewHealthAdviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHealthAdviceIcon == null) {
        break missingId;
      }

      id = R.id.imageview_ua_icon;
      ImageView imageviewUaIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUaIcon == null) {
        break missingId;
      }

      id = R.id.nestedscrollview_content;
      NestedScrollView nestedscrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollviewContent == null) {
        break missingId;
      }

      id = R.id.recyclerview_bg_interpretation;
      RecyclerView recyclerviewBgInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBgInterpretation == null) {
        break missingId;
      }

      id = R.id.recyclerview_health_advice;
      RecyclerView recyclerviewHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHealthAdvice == null) {
        break missingId;
      }

      id = R.id.recyclerview_ua_interpretation;
      RecyclerView recyclerviewUaInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewUaInterpretation == null) {
        break missingId;
      }

      id = R.id.textview_bg_date;
      TextView textviewBgDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgDate == null) {
        break missingId;
      }

      id = R.id.textview_bg_interpretation;
      TextView textviewBgInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgInterpretation == null) {
        break missingId;
      }

      id = R.id.textview_bg_label;
      TextView textviewBgLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgLabel == null) {
        break missingId;
      }

      id = R.id.textview_bg_meal_period;
      TextView textviewBgMealPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgMealPeriod == null) {
        break missingId;
      }

      id = R.id.textview_bg_unit;
      TextView textviewBgUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgUnit == null) {
        break missingId;
      }

      id = R.id.textview_bg_value;
      TextView textviewBgValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgValue == null) {
        break missingId;
      }

      id = R.id.textview_footer_tip;
      TextView textviewFooterTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewFooterTip == null) {
        break missingId;
      }

      id = R.id.textview_glu_level;
      TextView textviewGluLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewGluLevel == null) {
        break missingId;
      }

      id = R.id.textview_health_advice_summary;
      TextView textviewHealthAdviceSummary = ViewBindings.findChildViewById(rootView, id);
      if (textviewHealthAdviceSummary == null) {
        break missingId;
      }

      id = R.id.textview_health_advice_title;
      TextView textviewHealthAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewHealthAdviceTitle == null) {
        break missingId;
      }

      id = R.id.textview_marker_bg;
      TextView textviewMarkerBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarkerBg == null) {
        break missingId;
      }

      id = R.id.textview_marker_ua;
      TextView textviewMarkerUa = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarkerUa == null) {
        break missingId;
      }

      id = R.id.textview_period;
      TextView textviewPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textviewPeriod == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_ua_date;
      TextView textviewUaDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaDate == null) {
        break missingId;
      }

      id = R.id.textview_ua_interpretation;
      TextView textviewUaInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaInterpretation == null) {
        break missingId;
      }

      id = R.id.textview_ua_label;
      TextView textviewUaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaLabel == null) {
        break missingId;
      }

      id = R.id.textview_ua_level;
      TextView textviewUaLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaLevel == null) {
        break missingId;
      }

      id = R.id.textview_ua_unit;
      TextView textviewUaUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaUnit == null) {
        break missingId;
      }

      id = R.id.textview_ua_value;
      TextView textviewUaValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewUaValue == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because it is handed to ToolbarBinding rather
      // than stored directly. This block checks only that the toolbar view itself exists.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever ToolbarBinding.bind does with the toolbar's own children is separate from the
      // missingId path. A failure raised there does not come from this method's message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The rootView cast runs only after all lookups have succeeded. A non-ConstraintLayout root
      // with every child present still fails here with ClassCastException.
      return new ActivityGluUaAiAnalysisBinding((ConstraintLayout) rootView, chartBg, chartUa,
          constraintlayoutBgCard, constraintlayoutHealthAdvice, constraintlayoutUaCard,
          imageviewBackground, imageviewBgIcon, imageviewHealthAdviceIcon, imageviewUaIcon,
          nestedscrollviewContent, recyclerviewBgInterpretation, recyclerviewHealthAdvice,
          recyclerviewUaInterpretation, textviewBgDate, textviewBgInterpretation, textviewBgLabel,
          textviewBgMealPeriod, textviewBgUnit, textviewBgValue, textviewFooterTip,
          textviewGluLevel, textviewHealthAdviceSummary, textviewHealthAdviceTitle,
          textviewMarkerBg, textviewMarkerUa, textviewPeriod, textviewTitle, textviewUaDate,
          textviewUaInterpretation, textviewUaLabel, textviewUaLevel, textviewUaUnit,
          textviewUaValue, binding_toolbar);
    }
    // getResourceName returns the full package:type/entry form, so a missing chart_ua is reported
    // with a name ending in id/chart_ua. The id variable still holds the value assigned just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that wants to handle a layout lacking
    // a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
