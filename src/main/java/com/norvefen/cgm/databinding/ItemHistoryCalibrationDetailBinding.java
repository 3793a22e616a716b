/*
 * Binds the item_history_calibration_detail layout, exposing an inner ConstraintLayout and five
 * text views beneath a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * looks up the six children in order and builds the binding only when all are present. The
 * constraintlayout field is a child container found by id, separate from rootView, so a change to
 * one does not affect the other reference.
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

public final class ItemHistoryCalibrationDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a descendant found by R.id.constraintlayout, not the root. findChildViewById searches
   * below rootView, so the root itself would not match this id.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView textviewDoctorInput;

  @NonNull
  public final TextView textviewInvalid;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewValue;

  public ItemHistoryCalibrationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView textviewDoctorInput,
      @NonNull TextView textviewInvalid, @NonNull TextView textviewMeasurePoint,
      @NonNull TextView textviewTime, @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.textviewDoctorInput = textviewDoctorInput;
    this.textviewInvalid = textviewInvalid;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewTime = textviewTime;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryCalibrationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryCalibrationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment off makes the inflater return the detail row's root; addView attaches it
    // afterward when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_calibration_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryCalibrationDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // The six lookups run in declared order, and the first missing one ends the search. If
      // textview_invalid is missing, textview_measure_point, textview_time and textview_value are
      // never checked.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.textview_doctor_input;
      TextView textviewDoctorInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewDoctorInput == null) {
        break missingId;
      }

      id = R.id.textview_invalid;
      TextView textviewInvalid = ViewBindings.findChildViewById(rootView, id);
      if (textviewInvalid == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the inner constraintlayout is passed as a
      // separate argument, so the two are separate fields.
      return new ItemHistoryCalibrationDetailBinding((ConstraintLayout) rootView, constraintlayout,
          textviewDoctorInput, textviewInvalid, textviewMeasurePoint, textviewTime, textviewValue);
    }
    // The message uses the full resource name of the id held at the break, for example the
    // textview_invalid entry in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
