/*
 * Binds the dialog_time_interval_care layout to typed fields: an ImageView named imageviewClose,
 * left and right NumberPickerViews, and textviewEnsure and textviewMeasureTime texts, under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves the five
 * children by id in a fixed order and constructs the binding only if all of them exist; otherwise
 * it throws NullPointerException naming the first id missing.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogTimeIntervalCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Unlike the same-named field in DialogTimeIntervalBinding, this one is an ImageView, so the
   * layout element with id imageview_close must be an ImageView here.
   */
  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMeasureTime;

  public DialogTimeIntervalCareBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageviewClose, @NonNull NumberPickerView numberpickerLeft,
      @NonNull NumberPickerView numberpickerRight, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewMeasureTime) {
    this.root = root;
    this.imageviewClose = imageviewClose;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textviewEnsure = textviewEnsure;
    this.textviewMeasureTime = textviewMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTimeIntervalCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeIntervalCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root and bind can cast it; parent only
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_interval_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeIntervalCareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageview_close, numberpicker_left, numberpicker_right, textview_ensure,
    // textview_measure_time; the first null breaks out with id still set to that entry.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.numberpicker_left;
      NumberPickerView numberpickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerLeft == null) {
        break missingId;
      }

      id = R.id.numberpicker_right;
      NumberPickerView numberpickerRight = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerRight == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new DialogTimeIntervalCareBinding((ConstraintLayout) rootView, imageviewClose,
          numberpickerLeft, numberpickerRight, textviewEnsure, textviewMeasureTime);
    }
    // Turns the failing id into its full resource name, for example the textview_measure_time
    // entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
