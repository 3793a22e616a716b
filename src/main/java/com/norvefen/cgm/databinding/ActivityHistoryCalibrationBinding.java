/*
 * Holds the activity_history_calibration layout's root, a RecyclerView, a text view and the
 * included toolbar's binding. inflate builds the view tree, and bind looks the three children up
 * by id in order. The holder is built only when all three exist; otherwise bind throws with the
 * name of the first missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityHistoryCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound as a RecyclerView, so the view with this id must be one; no adapter or layout manager is
   * set here.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This view and recyclerview are both required in every layout instance; bind does not choose
   * between them.
   */
  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityHistoryCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewNoData,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.textviewNoData = textviewNoData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_calibration, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryCalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityHistoryCalibrationBinding((ConstraintLayout) rootView, recyclerview,
          textviewNoData, binding_toolbar);
    }
    // For example, with recyclerview present and textview_no_data absent, id was set to
    // textview_no_data before its lookup, so that name is reported and the toolbar is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
