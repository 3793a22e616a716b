/*
 * Binds the activity_limit_tip layout: a root ConstraintLayout, an inner ConstraintLayout, one
 * image and seven text views, each exposed as a final field. inflate always delegates to bind,
 * which looks up the nine children by id in a fixed order. It returns a binding only when every
 * one is found; the first absent id stops the lookup and is reported in a NullPointerException. A
 * binding never changes after construction, so it stays tied to the view tree it was built from.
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

public final class ActivityLimitTipBinding implements ViewBinding {
  /**
   * The layout's own root, which is a different view from the inner constraintlayout child.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  public ActivityLimitTipBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLimitTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attaching happens through addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_limit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitTipBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each break jumps past the return while id still holds the view that
    // was missing.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // The lookup order matters only for reporting: when several views are missing, the earliest
      // one checked is the one named.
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

      // rootView is cast to ConstraintLayout, so it must be the layout's root and of that type.
      return new ActivityLimitTipBinding((ConstraintLayout) rootView, constraintlayout, imageview,
          textviewContent, textviewGlucose, textviewGlucoseUnit, textviewLeft, textviewRemind,
          textviewRight, textviewTitle);
    }
    // Reached only through a break, and the resource name of the missing id makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
