/*
 * Inflates or binds the dialog_setting_selection_care layout and keeps final references to its
 * root and ten required children. These include an image-button close control, a calendar view, an
 * inner ConstraintLayout, two NumberPickerViews and four text views. inflate builds the tree and
 * calls bind. bind looks up each id in a fixed order and either constructs the binding with all
 * ten views or throws a NullPointerException naming the first absent one. It shares id names with
 * the non-care selection binding, but the types differ.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.datepicker.GregorianLunarCalendarViewCare;

public final class DialogSettingSelectionCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageButton here, whereas the non-care selection binding types the same id as a TextView;
   * the element in this layout must match this type.
   */
  @NonNull
  public final ImageButton buttonClose;

  /**
   * Typed as the project's GregorianLunarCalendarViewCare, so the calendar id in this layout must
   * resolve to that class or a subclass.
   */
  @NonNull
  public final GregorianLunarCalendarViewCare calendar;

  /**
   * A ConstraintLayout below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layoutPicker;

  /**
   * The two pickers share one type and are told apart only by picker_left and picker_right.
   */
  @NonNull
  public final NumberPickerView pickerLeft;

  @NonNull
  public final NumberPickerView pickerRight;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * tvCancel and tvSure are required like every other field; a layout lacking either makes bind
   * throw even if all other views exist.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  public DialogSettingSelectionCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull GregorianLunarCalendarViewCare calendar,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView labelTitle,
      @NonNull LinearLayout layoutPicker, @NonNull NumberPickerView pickerLeft,
      @NonNull NumberPickerView pickerRight, @NonNull TextView textviewEnsure,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.calendar = calendar;
    this.constraintlayout = constraintlayout;
    this.labelTitle = labelTitle;
    this.layoutPicker = layoutPicker;
    this.pickerLeft = pickerLeft;
    this.pickerRight = pickerRight;
    this.textviewEnsure = textviewEnsure;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingSelectionCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSelectionCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add below runs when attachToParent is true and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_selection_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSelectionCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ten lookups run close, calendar, inner layout, title, picker container, left and right
    // pickers, ensure, cancel, sure; with tvCancel and tvSure both missing, the first eight
    // succeed and the message names tvCancel.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.calendar;
      GregorianLunarCalendarViewCare calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_picker;
      LinearLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicker == null) {
        break missingId;
      }

      id = R.id.picker_left;
      NumberPickerView pickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (pickerLeft == null) {
        break missingId;
      }

      id = R.id.picker_right;
      NumberPickerView pickerRight = ViewBindings.findChildViewById(rootView, id);
      if (pickerRight == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      // tvCancel and tvSure use camel-case id names unlike the snake-case ids above; the constants
      // must match the layout exactly.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Four arguments are TextViews and two are NumberPickerViews, so a misordered call would
      // compile; the order must follow the constructor's parameters. The root cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new DialogSettingSelectionCareBinding((ConstraintLayout) rootView, buttonClose,
          calendar, constraintlayout, labelTitle, layoutPicker, pickerLeft, pickerRight,
          textviewEnsure, tvCancel, tvSure);
    }
    // id still holds the constant from the lookup that broke out, so the exception names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
