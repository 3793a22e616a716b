/*
 * Binds the activity_limit_tip_care layout with the same ten fields and the same id lookups as
 * ActivityLimitTipBinding, so code that fills one view can fill the other through identical field
 * names. The inflate overloads funnel into bind, which resolves each child under the root by id.
 * bind either builds the binding in one step or throws an exception naming the first missing view,
 * so it never returns a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityLimitTipCareBinding implements ViewBinding {
  /**
   * The root passed to bind, which getRoot returns unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by id beneath the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewGlucose;

  @NonNull
  public final TextView textviewGlucoseUnit;

  @NonNull
  public final TextView textviewLeft;

  @NonNull
  public final TextView textviewRemind;

  @NonNull
  public final TextView textviewRight;

  @NonNull
  public final TextView textviewTitle;

  public ActivityLimitTipCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull TextView textviewContent, @NonNull TextView textviewGlucose,
      @NonNull TextView textviewGlucoseUnit, @NonNull TextView textviewLeft,
      @NonNull TextView textviewRemind, @NonNull TextView textviewRight,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.textviewContent = textviewContent;
    this.textviewGlucose = textviewGlucose;
    this.textviewGlucoseUnit = textviewGlucoseUnit;
    this.textviewLeft = textviewLeft;
    this.textviewRemind = textviewRemind;
    this.textviewRight = textviewRight;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitTipCareBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent layout parameters, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitTipCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. Attaching happens
    // through addView, so the value returned is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_limit_tip_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitTipCareBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception below can name it.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      // findChildViewById searches only among the root's descendants, so a view with this id
      // elsewhere in the window is not picked up.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_glucose;
      TextView textviewGlucose = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucose == null) {
        break missingId;
      }

      // A missing unit view stops the whole bind, even when the glucose value view was found.
      id = R.id.textview_glucose_unit;
      TextView textviewGlucoseUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlucoseUnit == null) {
        break missingId;
      }

      id = R.id.textview_left;
      TextView textviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (textviewLeft == null) {
        break missingId;
      }

      id = R.id.textview_remind;
      TextView textviewRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemind == null) {
        break missingId;
      }

      id = R.id.textview_right;
      TextView textviewRight = ViewBindings.findChildViewById(rootView, id);
      if (textviewRight == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded, and the cast requires rootView to be a ConstraintLayout.
      return new ActivityLimitTipCareBinding((ConstraintLayout) rootView, constraintlayout,
          imageview, textviewContent, textviewGlucose, textviewGlucoseUnit, textviewLeft,
          textviewRemind, textviewRight, textviewTitle);
    }
    // Reached only through a break, and the message carries the resource name of the id that had
    // no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
