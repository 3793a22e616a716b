/*
 * Inflates or binds the activity_edit_bg_glucose layout and exposes its views, including two
 * nested bindings, as final non-null fields. Both inflate overloads pass the new root to bind,
 * which searches for nine required children in a fixed order. It builds the instance only when all
 * of them are found and otherwise throws with the name of the first id it could not find. The
 * views under layout_measure_point and toolbar are wrapped in LayoutMeasurePointBinding and
 * ToolbarBinding, so their inner views are reached through those objects.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEditBgGlucoseBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final EditText editextBg;

  @NonNull
  public final EditText edittextRemark;

  /**
   * Nested binding produced by LayoutMeasurePointBinding.bind from the view with id
   * layout_measure_point.
   */
  @NonNull
  public final LayoutMeasurePointBinding layoutMeasurePoint;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the given views as they are; bind is the path that verifies each one before calling it.
   */
  public ActivityEditBgGlucoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull EditText editextBg,
      @NonNull EditText edittextRemark, @NonNull LayoutMeasurePointBinding layoutMeasurePoint,
      @NonNull TextView textviewCount, @NonNull TextView textviewDate, @NonNull TextView textviewSave,
      @NonNull TextView textviewTime, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.editextBg = editextBg;
    this.edittextRemark = edittextRemark;
    this.layoutMeasurePoint = layoutMeasurePoint;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBgGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBgGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and the addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_bg_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBgGlucoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each search, a break leaves it on the first absent view; if
    // constraintlayout and editext_bg exist but edittext_remark does not, the throw reports
    // R.id.edittext_remark.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.editext_bg;
      EditText editextBg = ViewBindings.findChildViewById(rootView, id);
      if (editextBg == null) {
        break missingId;
      }

      id = R.id.edittext_remark;
      EditText edittextRemark = ViewBindings.findChildViewById(rootView, id);
      if (edittextRemark == null) {
        break missingId;
      }

      id = R.id.layout_measure_point;
      // Looked up as a plain View because it is only the input to LayoutMeasurePointBinding.bind;
      // a null here stops the search before any later id is tried.
      View layoutMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurePoint == null) {
        break missingId;
      }
      LayoutMeasurePointBinding binding_layoutMeasurePoint = LayoutMeasurePointBinding.bind(layoutMeasurePoint);

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Also kept as a generic View, since its only use is as the argument to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new ActivityEditBgGlucoseBinding((ConstraintLayout) rootView, constraintlayout,
          editextBg, edittextRemark, binding_layoutMeasurePoint, textviewCount, textviewDate,
          textviewSave, textviewTime, binding_toolbar);
    }
    // Turns the stored numeric id into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
