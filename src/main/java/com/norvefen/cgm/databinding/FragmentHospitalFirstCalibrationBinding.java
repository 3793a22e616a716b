/*
 * Binds the fragment_hospital_first_calibration layout. inflate creates the view tree and bind
 * collects eight child views, including two NumberPickerView widgets from the numberpickerview
 * library, into one holder with final fields. There are no includes, so no nested bindings are
 * built. Lookups follow the order in bind and stop at the first absent id, which is named in a
 * NullPointerException. A root that is not a ConstraintLayout fails on the cast after all lookups
 * succeed.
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

public final class FragmentHospitalFirstCalibrationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView labelTipFillBgm;

  @NonNull
  public final TextView labelTitle;

  /**
   * NumberPickerView comes from an external library but is bound like any other view: a typed
   * lookup by id with a null check.
   */
  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textviewAfterMeal;

  /**
   * Stores references without validation; bind checks each one before calling this.
   */
  public FragmentHospitalFirstCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attention, @NonNull ImageView imageview,
      @NonNull TextView labelTipFillBgm, @NonNull TextView labelTitle,
      @NonNull NumberPickerView numberpickerLeft, @NonNull NumberPickerView numberpickerRight,
      @NonNull TextView textOk, @NonNull TextView textviewAfterMeal) {
    this.rootView = rootView;
    this.attention = attention;
    this.imageview = imageview;
    this.labelTipFillBgm = labelTipFillBgm;
    this.labelTitle = labelTitle;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textOk = textOk;
    this.textviewAfterMeal = textviewAfterMeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalFirstCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalFirstCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; it is attached below only when attachToParent is
    // true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hospital_first_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalFirstCalibrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is set before each of the eight lookups, so a break leaves it at the failed view. Earlier
    // views have been found and later ones are skipped.
    missingId: {
      id = R.id.attention;
      TextView attention = ViewBindings.findChildViewById(rootView, R.id.attention);
      if (attention == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.label_tip_fill_bgm;
      TextView labelTipFillBgm = ViewBindings.findChildViewById(rootView, R.id.label_tip_fill_bgm);
      if (labelTipFillBgm == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.numberpicker_left;
      // The generic result is cast to NumberPickerView on assignment; a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      NumberPickerView numberpickerLeft = ViewBindings.findChildViewById(rootView, R.id.numberpicker_left);
      if (numberpickerLeft == null) {
        break missingId;
      }

      id = R.id.numberpicker_right;
      NumberPickerView numberpickerRight = ViewBindings.findChildViewById(rootView, R.id.numberpicker_right);
      if (numberpickerRight == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, R.id.text_ok);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.textview_after_meal;
      TextView textviewAfterMeal = ViewBindings.findChildViewById(rootView, R.id.textview_after_meal);
      if (textviewAfterMeal == null) {
        break missingId;
      }

      // The root cast happens here, after every child has been found, so a wrong root class is
      // reported only when all children are present.
      return new FragmentHospitalFirstCalibrationBinding((ConstraintLayout) rootView, attention,
          imageview, labelTipFillBgm, labelTitle, numberpickerLeft, numberpickerRight, textOk,
          textviewAfterMeal);
    }
    // Example: if only text_ok is missing, the first six lookups succeed, id is left at
    // R.id.text_ok, and the message ends with package:id/text_ok. textview_after_meal is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
