/*
 * Binds the dialog_calibration layout: a ConstraintLayout root holding two labels, two
 * NumberPickerView wheels and cancel and OK TextViews, exposed as final public fields. Callers
 * either use inflate, which inflates the layout and then calls bind, or call bind directly on an
 * already inflated root. bind looks up the six ids in a fixed order and either builds the binding
 * or throws, naming the first id it could not find.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelFillBgm;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public DialogCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelFillBgm, @NonNull TextView labelTitle,
      @NonNull NumberPickerView numberpickerLeft, @NonNull NumberPickerView numberpickerRight,
      @NonNull TextView textCancel, @NonNull TextView textOk) {
    this.rootView = rootView;
    this.labelFillBgm = labelFillBgm;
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
  public static DialogCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this labeled block, skipping the
    // constructor. The order of the checks decides which id is reported when several are missing.
    missingId: {
      TextView labelFillBgm = ViewBindings.findChildViewById(rootView, R.id.label_fill_bgm);
      if (labelFillBgm == null) {
        id = R.id.label_fill_bgm;
        break missingId;
      }

      TextView labelTitle = ViewBindings.findChildViewById(rootView, R.id.label_title);
      if (labelTitle == null) {
        id = R.id.label_title;
        break missingId;
      }

      NumberPickerView numberpickerLeft = ViewBindings.findChildViewById(rootView, R.id.numberpicker_left);
      if (numberpickerLeft == null) {
        id = R.id.numberpicker_left;
        break missingId;
      }

      NumberPickerView numberpickerRight = ViewBindings.findChildViewById(rootView, R.id.numberpicker_right);
      if (numberpickerRight == null) {
        id = R.id.numberpicker_right;
        break missingId;
      }

      TextView textCancel = ViewBindings.findChildViewById(rootView, R.id.text_cancel);
      if (textCancel == null) {
        id = R.id.text_cancel;
        break missingId;
      }

      TextView textOk = ViewBindings.findChildViewById(rootView, R.id.text_ok);
      if (textOk == null) {
        id = R.id.text_ok;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new DialogCalibrationBinding((ConstraintLayout) rootView, labelFillBgm, labelTitle,
          numberpickerLeft, numberpickerRight, textCancel, textOk);
    }
    // getResourceName turns the numeric id into "package:type/entry" form, for example
    // "<package>:id/numberpicker_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
