/*
 * Wraps one inflated row layout so callers reach its two time labels, two marker views, reminder
 * labels, value label and two nested ConstraintLayouts through final fields instead of repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind, which finds each
 * required child by id and passes them to the constructor. bind can also be called alone on a view
 * that was inflated elsewhere. Once built, the instance holds fixed references and never searches
 * the hierarchy again.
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

public final class ItemBloodRemindDetailMultiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTime;

  @NonNull
  public final ConstraintLayout layoutRemind;

  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameters are positional and seven of them are View or TextView, so the argument order in
   * bind must match this list exactly. Swapping two TextViews would still compile and silently
   * wire the wrong labels.
   */
  public ItemBloodRemindDetailMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTime, @NonNull ConstraintLayout layoutRemind,
      @NonNull View point1, @NonNull View point2, @NonNull TextView textEndTime,
      @NonNull TextView textStartTime, @NonNull TextView tvRemind, @NonNull TextView tvRemindTime,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.constraintlayoutTime = constraintlayoutTime;
    this.layoutRemind = layoutRemind;
    this.point1 = point1;
    this.point2 = point2;
    this.textEndTime = textEndTime;
    this.textStartTime = textStartTime;
    this.tvRemind = tvRemind;
    this.tvRemindTime = tvRemindTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodRemindDetailMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodRemindDetailMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view just below lets parent supply layout params during
    // inflation. It also keeps the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.item_blood_remind_detail_multi, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodRemindDetailMultiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. No later view is searched once one fails.
    missingId: {
      id = R.id.constraintlayout_time;
      ConstraintLayout constraintlayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTime == null) {
        break missingId;
      }

      id = R.id.layoutRemind;
      ConstraintLayout layoutRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemind == null) {
        break missingId;
      }

      id = R.id.point_1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of another
      // type throws ClassCastException here.
      return new ItemBloodRemindDetailMultiBinding((ConstraintLayout) rootView,
          constraintlayoutTime, layoutRemind, point1, point2, textEndTime, textStartTime, tvRemind,
          tvRemindTime, tvValue);
    }
    // Reached only through a break. getResourceName turns the stored int into a readable name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
