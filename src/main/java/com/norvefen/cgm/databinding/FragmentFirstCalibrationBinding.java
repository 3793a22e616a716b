/*
 * Binds R.layout.fragment_first_calibration to typed fields: text and image views, two
 * NumberPickerView instances from the numberpickerview library, and a nested ToolbarBinding.
 * inflate builds the hierarchy and defers to bind, which resolves 10 required ids in order and
 * throws naming the first one missing. The toolbar id is found as a plain View and bound in turn
 * by ToolbarBinding.bind, so this class exposes its inner views through that nested binding.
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

public final class FragmentFirstCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final TextView labelTipFillBgm;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textviewAfterMeal;

  /**
   * Holds a nested binding rather than the toolbar view, so its child views are reached through
   * this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public FragmentFirstCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attention, @NonNull ImageView imageview, @NonNull ImageView ivCustomer,
      @NonNull TextView labelTipFillBgm, @NonNull TextView labelTitle,
      @NonNull NumberPickerView numberpickerLeft, @NonNull NumberPickerView numberpickerRight,
      @NonNull TextView textOk, @NonNull TextView textviewAfterMeal,
      @NonNull ToolbarBinding toolbar) {
    // Stores the arguments with no null checks of its own; bind supplies only references it has
    // already found.
    this.rootView = rootView;
    this.attention = attention;
    this.imageview = imageview;
    this.ivCustomer = ivCustomer;
    this.labelTipFillBgm = labelTipFillBgm;
    this.labelTitle = labelTitle;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textOk = textOk;
    this.textviewAfterMeal = textviewAfterMeal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root, which bind requires, and
    // then attaches by hand. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_first_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstCalibrationBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the block, so the throw below reports whichever
    // id failed.
    int id;
    // Any break leaves this block and skips the return. For example, if numberpicker_right is
    // missing, id stays R.id.numberpicker_right, and text_ok, textview_after_meal and toolbar are
    // never looked up.
    missingId: {
      id = R.id.attention;
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.label_tip_fill_bgm;
      TextView labelTipFillBgm = ViewBindings.findChildViewById(rootView, id);
      if (labelTipFillBgm == null) {
        break missingId;
      }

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

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.textview_after_meal;
      TextView textviewAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all nine earlier lookups and the toolbar lookup succeeded;
      // ToolbarBinding.bind then resolves the toolbar's own inner views.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentFirstCalibrationBinding((ConstraintLayout) rootView, attention, imageview,
          ivCustomer, labelTipFillBgm, labelTitle, numberpickerLeft, numberpickerRight, textOk,
          textviewAfterMeal, binding_toolbar);
    }
    // Reports the failed id by its resource name, ending in id/numberpicker_right in the example
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
