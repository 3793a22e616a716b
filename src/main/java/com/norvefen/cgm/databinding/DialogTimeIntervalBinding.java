/*
 * Binds the dialog_time_interval layout to typed fields: two NumberPickerViews, left and right,
 * and two TextViews, imageviewClose and textviewEnsure, under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which resolves the four children by id and throws
 * NullPointerException naming the first one missing.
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

public final class DialogTimeIntervalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as a TextView, so the layout element with id imageview_close must be a TextView or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final TextView imageviewClose;

  @NonNull
  public final NumberPickerView numberpickerLeft;

  @NonNull
  public final NumberPickerView numberpickerRight;

  @NonNull
  public final TextView textviewEnsure;

  public DialogTimeIntervalBinding(@NonNull ConstraintLayout root,
      @NonNull TextView imageviewClose, @NonNull NumberPickerView numberpickerLeft,
      @NonNull NumberPickerView numberpickerRight, @NonNull TextView textviewEnsure) {
    this.root = root;
    this.imageviewClose = imageviewClose;
    this.numberpickerLeft = numberpickerLeft;
    this.numberpickerRight = numberpickerRight;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTimeIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than parent; when
    // attachToParent is true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.dialog_time_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeIntervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_close;
      // The result is assigned to a TextView, so an element with this id of an unrelated view type
      // throws ClassCastException rather than reaching the missing-view branch.
      TextView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      // Both pickers come from the NumberPickerView library class, so the layout must declare that
      // type under the numberpicker_left and numberpicker_right ids.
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

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DialogTimeIntervalBinding((ConstraintLayout) rootView, imageviewClose,
          numberpickerLeft, numberpickerRight, textviewEnsure);
    }
    // Reports the missing view by its resource name, such as the numberpicker_right entry, instead
    // of by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
