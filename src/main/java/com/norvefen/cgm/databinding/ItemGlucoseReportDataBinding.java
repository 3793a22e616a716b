/*
 * Binds the item_glucose_report_data layout, exposing its ConstraintLayout root, one image, two
 * text views and two plain views as final fields. inflate builds the view tree, optionally adds it
 * to a parent and then hands it to bind. bind resolves the five children in a fixed order and
 * constructs the binding only when all of them exist, so every field of the result is non-null.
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

public final class ItemGlucoseReportDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  public ItemGlucoseReportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCircle, @NonNull TextView tvTime, @NonNull TextView tvValue,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlucoseReportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlucoseReportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays off, so the returned view is the
    // item root that bind expects. When attachToParent is true, addView below attaches it
    // afterward.
    View root = inflater.inflate(R.layout.item_glucose_report_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlucoseReportDataBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Children are checked in declaration order, and only the first one that is missing gets
      // reported. If both ivCircle and view2 are absent, the exception names ivCircle and view2 is
      // never looked up.
      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's top element must be of that type or
      // a ClassCastException follows.
      return new ItemGlucoseReportDataBinding((ConstraintLayout) rootView, ivCircle, tvTime,
          tvValue, view1, view2);
    }
    // The reported name is the resource entry of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
