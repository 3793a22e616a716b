/*
 * Inflates or binds the dialog_select_measure_time layout and exposes its close image, a
 * NumberPickerView and two text views as final fields. Both inflate overloads delegate to bind.
 * bind searches the root's descendants for each required id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all four are present does it
 * construct the binding.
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

public final class DialogSelectMeasureTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Declared as the picker library's view type, so the element with this id in the layout must be
   * that class or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final NumberPickerView numberpicker;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMeasureTime;

  public DialogSelectMeasureTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull NumberPickerView numberpicker,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewMeasureTime) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.numberpicker = numberpicker;
    this.textviewEnsure = textviewEnsure;
    this.textviewMeasureTime = textviewMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMeasureTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMeasureTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_measure_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMeasureTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run close, picker, ensure, then measure time; if both numberpicker and
    // textview_measure_time are missing, the break happens at numberpicker and the message names
    // only that id.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.numberpicker;
      NumberPickerView numberpicker = ViewBindings.findChildViewById(rootView, id);
      if (numberpicker == null) {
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

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new DialogSelectMeasureTimeBinding((ConstraintLayout) rootView, imageviewClose,
          numberpicker, textviewEnsure, textviewMeasureTime);
    }
    // The id left over from the break is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
