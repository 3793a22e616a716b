/*
 * Gives typed access to the dialog_bluetooth_interval_care layout: a close image, a number picker
 * and two text views. inflate creates the tree, then bind finds each of the four children by id,
 * throwing on the first that is missing, and passes them to the constructor. Unlike
 * DialogBluetoothIntervalBinding, the view under imageview_close is an ImageView here, and the
 * layout carries an extra textview_measure_time.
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

public final class DialogBluetoothIntervalCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up as ImageView; the same id in dialog_bluetooth_interval is bound as a TextView, so
   * each layout must keep its own element type.
   */
  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMeasureTime;

  public DialogBluetoothIntervalCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull NumberPickerView numberpickerLeft,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewMeasureTime) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.numberpickerLeft = numberpickerLeft;
    this.textviewEnsure = textviewEnsure;
    this.textviewMeasureTime = textviewMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothIntervalCareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root to a dialog or container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothIntervalCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bluetooth_interval_care, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothIntervalCareBinding bind(@NonNull View rootView) {
    int id;
    // The id assigned before each lookup is what the exception reports if that lookup returns
    // null; lookups stop at the first failure.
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

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new DialogBluetoothIntervalCareBinding((ConstraintLayout) rootView, imageviewClose,
          numberpickerLeft, textviewEnsure, textviewMeasureTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
