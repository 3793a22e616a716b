/*
 * Binds the dialog_plan_weight_picker layout: one NumberPickerView, a LinearLayout and two
 * TextViews under a ConstraintLayout root. inflate builds the views and passes the root to bind.
 * bind looks up the four ids in turn and constructs the binding only after all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogPlanWeightPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final LinearLayout layoutPicker;

  /**
   * A single picker reference; the binding sets no range or value on it, so configuring it is up
   * to the caller.
   */
  @NonNull
  public final NumberPickerView pickerInteger;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Stores the views as given. Only bind verifies they exist before calling this.
   */
  public DialogPlanWeightPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonClose, @NonNull LinearLayout layoutPicker,
      @NonNull NumberPickerView pickerInteger, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.layoutPicker = layoutPicker;
    this.pickerInteger = pickerInteger;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanWeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanWeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.dialog_plan_weight_picker, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException before binding
    // starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if picker_integer is absent, button_close and layout_picker resolve first, id stays
   * at R.id.picker_integer after the break, and textview_ensure is never checked.
   */
  @NonNull
  public static DialogPlanWeightPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layout_picker;
      LinearLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicker == null) {
        break missingId;
      }

      id = R.id.picker_integer;
      // The result is cast to NumberPickerView on assignment, so an element with this id of
      // another type throws ClassCastException instead of being reported missing.
      NumberPickerView pickerInteger = ViewBindings.findChildViewById(rootView, id);
      if (pickerInteger == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException even
      // though every child was found.
      return new DialogPlanWeightPickerBinding((ConstraintLayout) rootView, buttonClose,
          layoutPicker, pickerInteger, textviewEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
