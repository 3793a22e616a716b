/*
 * Binds the activity_calibration layout: a title, labels, two NumberPickerView pickers and cancel
 * and ok text views, plus two guidelines and one tip label that the layout may omit. bind looks up
 * every view under the given root. Only the required ones can cause the throw that names the
 * missing id, so the optional fields of a returned object may be null. inflate creates the tree
 * and delegates to bind.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class ActivityCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the layout has no guideline_left; callers must check before use.
   */
  @Nullable
  public final Guideline guidelineLeft;

  /**
   * Null when the layout has no guideline_right.
   */
  @Nullable
  public final Guideline guidelineRight;

  @NonNull
  public final TextView labelFillBgm;

  /**
   * Null when the layout lacks label_tip_fill_bgm, unlike the other text views, which bind
   * guarantees.
   */
  @Nullable
  public final TextView labelTipFillBgm;

  @NonNull
  public final TextView labelTitle;

  /**
   * A NumberPickerView from the imported picker library, required like the other non-null fields.
   */
  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  public ActivityCalibrationBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guidelineLeft, @Nullable Guideline guidelineRight,
      @NonNull TextView labelFillBgm, @Nullable TextView labelTipFillBgm,
      @NonNull TextView labelTitle, @NonNull NumberPickerView numberpickerLeft,
      @NonNull NumberPickerView numberpickerRight, @NonNull TextView textCancel,
      @NonNull TextView textOk) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelFillBgm = labelFillBgm;
    this.labelTipFillBgm = labelTipFillBgm;
    this.labelTitle = labelTitle;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; the parent still supplies its layout
    // params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_calibration, parent, false);
    // parent must be non-null whenever this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationBinding bind(@NonNull View rootView) {
    // id holds the required view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The guidelines may be absent, so they are not checked.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);
      // Assigning these lookups to nothing checked means their absence never leads to the throw.
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);

      // id is only set for required views, so the optional lookups can never be the one named in
      // the error.
      id = R.id.label_fill_bgm;
      TextView labelFillBgm = ViewBindings.findChildViewById(rootView, id);
      if (labelFillBgm == null) {
        break missingId;
      }

      // May be absent, so it is not checked.
      TextView labelTipFillBgm = ViewBindings.findChildViewById(rootView, R.id.label_tip_fill_bgm);

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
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

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      // Nullable fields are passed through as found, possibly null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCalibrationBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, labelFillBgm, labelTipFillBgm, labelTitle, numberpickerLeft,
          numberpickerRight, textCancel, textOk);
    }
    // Resolves the id of the first missing required view, e.g. a name ending in
    // id/numberpicker_left, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
