/*
 * Maps the views of R.layout.layout_glu_trend_statics_view onto typed, final fields of one binding
 * object. The inflate overloads create the tree and then call bind, which callers may also call
 * directly on a root inflated elsewhere. bind checks nine child ids in a fixed order and either
 * returns a filled binding or throws naming the first absent one. The root here is a LinearLayout,
 * not a ConstraintLayout, and both the root field and getRoot use that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * A binding built by bind holds a view in each of its nine child fields plus the root; none of
 * them is reassigned after construction.
 */
public final class LayoutGluTrendStaticsViewBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree; bind searches beneath it for every other
   * field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView avgValue;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView maxValueTime;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final TextView minValueTime;

  @NonNull
  public final TextView rangeValue;

  /**
   * Assigns the given views as they are; only bind checks that none is null before calling this.
   */
  public LayoutGluTrendStaticsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgValue, @NonNull ImageView ivDot1, @NonNull ImageView ivDot2,
      @NonNull ImageView ivDot3, @NonNull TextView maxValue, @NonNull TextView maxValueTime,
      @NonNull TextView minValue, @NonNull TextView minValueTime, @NonNull TextView rangeValue) {
    this.rootView = rootView;
    this.avgValue = avgValue;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.maxValue = maxValue;
    this.maxValueTime = maxValueTime;
    this.minValue = minValue;
    this.minValueTime = minValueTime;
    this.rangeValue = rangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, matching the cast in bind, so callers can use LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutGluTrendStaticsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached and the root gets no parent-derived layout params, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGluTrendStaticsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to shape the root's layout params, while attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_glu_trend_statics_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child and builds the binding only when all nine are found. rootView
   * must be a LinearLayout; any other root type fails with ClassCastException after the lookups.
   */
  @NonNull
  public static LayoutGluTrendStaticsViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The first id in this sequence that has no view is the one reported; with both maxValue and
      // rangeValue absent, maxValue appears in the message.
      id = R.id.avgValue;
      TextView avgValue = ViewBindings.findChildViewById(rootView, id);
      if (avgValue == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivDot3;
      ImageView ivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.maxValue;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.maxValueTime;
      TextView maxValueTime = ViewBindings.findChildViewById(rootView, id);
      if (maxValueTime == null) {
        break missingId;
      }

      id = R.id.minValue;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.minValueTime;
      TextView minValueTime = ViewBindings.findChildViewById(rootView, id);
      if (minValueTime == null) {
        break missingId;
      }

      id = R.id.rangeValue;
      TextView rangeValue = ViewBindings.findChildViewById(rootView, id);
      if (rangeValue == null) {
        break missingId;
      }

      return new LayoutGluTrendStaticsViewBinding((LinearLayout) rootView, avgValue, ivDot1, ivDot2,
          ivDot3, maxValue, maxValueTime, minValue, minValueTime, rangeValue);
    }
    // getResourceName turns the numeric id into a full resource name, such as package:id/entry,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
