/*
 * Binds the layout_bg_care_statistics layout to twenty typed child fields plus its
 * ConstraintLayout root. The layout is built through inflate or already exists and is passed to
 * bind. bind resolves each child by id in a fixed order, then passes all of them to the
 * constructor, which only stores them. Every field is final and marked NonNull, and bind returns a
 * binding only when all twenty children are found. Code using a binding can therefore read any
 * field without a null check.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 *  血糖看护
 */
public final class LayoutBgCareStatisticsBinding implements ViewBinding {
  /**
   * The view passed to bind, after a cast to ConstraintLayout. getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container views are required like every other field. Removing one of these ids from the
   * layout, or changing the element to a type that is not a ConstraintLayout, makes bind fail.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutHighest;

  @NonNull
  public final ConstraintLayout constraintlayoutLowest;

  @NonNull
  public final ConstraintLayout constraintlayoutPercent;

  /**
   * Bound with the ProgressBar type, so each matching element in the layout must be a ProgressBar
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressbarHigh;

  @NonNull
  public final ProgressBar progressbarLow;

  @NonNull
  public final ProgressBar progressbarNormal;

  @NonNull
  public final TextView textviewFluctuate;

  @NonNull
  public final TextView textviewFluctuateValue;

  @NonNull
  public final TextView textviewHigh;

  @NonNull
  public final TextView textviewHighDate;

  @NonNull
  public final TextView textviewHighPercent;

  @NonNull
  public final TextView textviewHighValue;

  @NonNull
  public final TextView textviewHighest;

  @NonNull
  public final TextView textviewLow;

  @NonNull
  public final TextView textviewLowPercent;

  @NonNull
  public final TextView textviewLowValue;

  @NonNull
  public final TextView textviewLowest;

  @NonNull
  public final TextView textviewLowestDate;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewNormalPercent;

  /**
   * Assigns parameters straight to fields without checking. Fourteen adjacent TextView parameters
   * mean that a swapped pair in a caller still compiles but routes text to the wrong view. bind's
   * call must follow this exact order.
   */
  public LayoutBgCareStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutHighest,
      @NonNull ConstraintLayout constraintlayoutLowest,
      @NonNull ConstraintLayout constraintlayoutPercent, @NonNull ProgressBar progressbarHigh,
      @NonNull ProgressBar progressbarLow, @NonNull ProgressBar progressbarNormal,
      @NonNull TextView textviewFluctuate, @NonNull TextView textviewFluctuateValue,
      @NonNull TextView textviewHigh, @NonNull TextView textviewHighDate,
      @NonNull TextView textviewHighPercent, @NonNull TextView textviewHighValue,
      @NonNull TextView textviewHighest, @NonNull TextView textviewLow,
      @NonNull TextView textviewLowPercent, @NonNull TextView textviewLowValue,
      @NonNull TextView textviewLowest, @NonNull TextView textviewLowestDate,
      @NonNull TextView textviewNormal, @NonNull TextView textviewNormalPercent) {
    this.rootView = rootView;
    this.constraintlayoutHighest = constraintlayoutHighest;
    this.constraintlayoutLowest = constraintlayoutLowest;
    this.constraintlayoutPercent = constraintlayoutPercent;
    this.progressbarHigh = progressbarHigh;
    this.progressbarLow = progressbarLow;
    this.progressbarNormal = progressbarNormal;
    this.textviewFluctuate = textviewFluctuate;
    this.textviewFluctuateValue = textviewFluctuateValue;
    this.textviewHigh = textviewHigh;
    this.textviewHighDate = textviewHighDate;
    this.textviewHighPercent = textviewHighPercent;
    this.textviewHighValue = textviewHighValue;
    this.textviewHighest = textviewHighest;
    this.textviewLow = textviewLow;
    this.textviewLowPercent = textviewLowPercent;
    this.textviewLowValue = textviewLowValue;
    this.textviewLowest = textviewLowest;
    this.textviewLowestDate = textviewLowestDate;
    this.textviewNormal = textviewNormal;
    this.textviewNormalPercent = textviewNormalPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgCareStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, the root element's layout
    // attributes produce no layout params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgCareStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to create layout params here; attaching happens through addView when
    // attachToParent is true. A true flag with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_bg_care_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgCareStatisticsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call. id is
    // assigned before every search, so after a break it still holds the id that was not found,
    // which the code below reports.
    missingId: {
      id = R.id.constraintlayout_highest;
      // findChildViewById returns null when nothing with this id is found. Because the method is
      // generic, an element with the right id but the wrong class throws ClassCastException here
      // instead of yielding null.
      ConstraintLayout constraintlayoutHighest = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHighest == null) {
        break missingId;
      }

      id = R.id.constraintlayout_lowest;
      ConstraintLayout constraintlayoutLowest = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLowest == null) {
        break missingId;
      }

      id = R.id.constraintlayout_percent;
      ConstraintLayout constraintlayoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPercent == null) {
        break missingId;
      }

      id = R.id.progressbar_high;
      ProgressBar progressbarHigh = ViewBindings.findChildViewById(rootView, id);
      if (progressbarHigh == null) {
        break missingId;
      }

      id = R.id.progressbar_low;
      ProgressBar progressbarLow = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLow == null) {
        break missingId;
      }

      id = R.id.progressbar_normal;
      ProgressBar progressbarNormal = ViewBindings.findChildViewById(rootView, id);
      if (progressbarNormal == null) {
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

      id = R.id.textview_high;
      TextView textviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (textviewHigh == null) {
        break missingId;
      }

      id = R.id.textview_high_date;
      TextView textviewHighDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighDate == null) {
        break missingId;
      }

      id = R.id.textview_high_percent;
      TextView textviewHighPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighPercent == null) {
        break missingId;
      }

      id = R.id.textview_high_value;
      TextView textviewHighValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighValue == null) {
        break missingId;
      }

      id = R.id.textview_highest;
      TextView textviewHighest = ViewBindings.findChildViewById(rootView, id);
      if (textviewHighest == null) {
        break missingId;
      }

      id = R.id.textview_low;
      TextView textviewLow = ViewBindings.findChildViewById(rootView, id);
      if (textviewLow == null) {
        break missingId;
      }

      id = R.id.textview_low_percent;
      TextView textviewLowPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowPercent == null) {
        break missingId;
      }

      id = R.id.textview_low_value;
      TextView textviewLowValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowValue == null) {
        break missingId;
      }

      id = R.id.textview_lowest;
      TextView textviewLowest = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowest == null) {
        break missingId;
      }

      id = R.id.textview_lowest_date;
      TextView textviewLowestDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewLowestDate == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_normal_percent;
      TextView textviewNormalPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormalPercent == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed. The root is cast last, so a root that is not a
      // ConstraintLayout throws ClassCastException here. The arguments must stay in the
      // constructor's parameter order.
      return new LayoutBgCareStatisticsBinding((ConstraintLayout) rootView, constraintlayoutHighest,
          constraintlayoutLowest, constraintlayoutPercent, progressbarHigh, progressbarLow,
          progressbarNormal, textviewFluctuate, textviewFluctuateValue, textviewHigh,
          textviewHighDate, textviewHighPercent, textviewHighValue, textviewHighest, textviewLow,
          textviewLowPercent, textviewLowValue, textviewLowest, textviewLowestDate, textviewNormal,
          textviewNormalPercent);
    }
    // getResourceName gives the id's full package:type/entry name for the message. The failure
    // surfaces as NullPointerException rather than a null return, so no binding with missing views
    // ever leaves this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
