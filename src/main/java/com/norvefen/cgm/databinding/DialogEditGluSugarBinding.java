/*
 * Gives typed access to the views of the dialog_edit_glu_sugar layout, which is rooted at a
 * LinearLayout, including a nested binding for an included measure-point section. inflate produces
 * the view tree and passes it to bind. bind looks up each required child by id, wraps the included
 * section in its own binding, and builds the object. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogEditGluSugarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edittextRemarks;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * A binding object rather than a view: bind wraps the child found under layout_measure_point
   * with LayoutMeasurePoint2Binding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final LayoutMeasurePoint2Binding layoutMeasurePoint;

  @NonNull
  public final TextView textviewMeasureTime;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewWordCount;

  public DialogEditGluSugarBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittextRemarks, @NonNull ImageView imageviewClose,
      @NonNull LayoutMeasurePoint2Binding layoutMeasurePoint,
      @NonNull TextView textviewMeasureTime, @NonNull TextView textviewSave,
      @NonNull TextView textviewUnit, @NonNull TextView textviewValue,
      @NonNull TextView textviewWordCount) {
    this.rootView = rootView;
    this.edittextRemarks = edittextRemarks;
    this.imageviewClose = imageviewClose;
    this.layoutMeasurePoint = layoutMeasurePoint;
    this.textviewMeasureTime = textviewMeasureTime;
    this.textviewSave = textviewSave;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.textviewWordCount = textviewWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditGluSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching happens separately and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogEditGluSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_glu_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first null ends the block. rootView is cast to
   * LinearLayout only at the final return, after every lookup has passed, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  public static DialogEditGluSugarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edittext_remarks;
      EditText edittextRemarks = ViewBindings.findChildViewById(rootView, id);
      if (edittextRemarks == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.layout_measure_point;
      // Fetched as a plain View because its children are resolved by the nested binding, not here.
      View layoutMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurePoint == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so an exception raised while binding the
      // included section leaves bind before textview_measure_time and the later ids are looked at.
      LayoutMeasurePoint2Binding binding_layoutMeasurePoint = LayoutMeasurePoint2Binding.bind(layoutMeasurePoint);

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.textview_word_count;
      TextView textviewWordCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewWordCount == null) {
        break missingId;
      }

      return new DialogEditGluSugarBinding((LinearLayout) rootView, edittextRemarks, imageviewClose,
          binding_layoutMeasurePoint, textviewMeasureTime, textviewSave, textviewUnit, textviewValue,
          textviewWordCount);
    }
    // id holds whichever lookup broke out; for example, R.id.textview_save if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
