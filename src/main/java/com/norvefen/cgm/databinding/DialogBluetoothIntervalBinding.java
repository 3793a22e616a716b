/*
 * Gives typed access to the dialog_bluetooth_interval layout: a number picker and two text views.
 * inflate builds the view tree, and bind resolves the three children by id, failing with the first
 * missing id, before handing them to the constructor.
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

public final class DialogBluetoothIntervalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is looked up as a TextView, so the layout element with this id must be a TextView or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView imageviewClose;

  /**
   * The picker type comes from the numberpickerview library imported above; the element with this
   * id must be of that class.
   */
  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final TextView textviewEnsure;

  public DialogBluetoothIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageviewClose, @NonNull NumberPickerView numberpickerLeft,
      @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.numberpickerLeft = numberpickerLeft;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; parent, if given, only provides
    // layout params here.
    View root = inflater.inflate(R.layout.dialog_bluetooth_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothIntervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_close;
      TextView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.numberpicker_left;
      NumberPickerView numberpickerLeft = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerLeft == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      return new DialogBluetoothIntervalBinding((ConstraintLayout) rootView, imageviewClose,
          numberpickerLeft, textviewEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first id, in lookup order, whose view was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
