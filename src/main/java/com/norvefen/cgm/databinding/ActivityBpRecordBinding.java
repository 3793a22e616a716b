/*
 * Holds typed references to the views of the activity_bp_record layout, so callers reach each
 * widget through a field instead of repeated id lookups. A caller can inflate the layout through
 * inflate, which passes the new tree to bind, or can pass an existing tree straight to bind. bind
 * looks up each required id under the root in a fixed order. If all are found, it builds the
 * object, including nested bindings for the layout_bp and toolbar views; otherwise it throws,
 * naming the first id it could not find.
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

public final class ActivityBpRecordBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutDbp;

  @NonNull
  public final ConstraintLayout constraintlayoutPr;

  @NonNull
  public final ConstraintLayout constraintlayoutSbp;

  @NonNull
  public final ConstraintLayout constraintlayoutTime;

  @NonNull
  public final EditText edittextDbp;

  @NonNull
  public final EditText edittextPr;

  @NonNull
  public final EditText edittextSbp;

  /**
   * Built by LayoutBpBinding.bind from the view with id layout_bp, so that subtree's widgets are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutBpBinding layoutBp;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDbp;

  @NonNull
  public final TextView textviewMeasureTime;

  @NonNull
  public final TextView textviewPointer1;

  @NonNull
  public final TextView textviewPointer2;

  @NonNull
  public final TextView textviewPointer3;

  @NonNull
  public final TextView textviewPointer4;

  @NonNull
  public final TextView textviewPr;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewSbp;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores each reference as given and checks nothing itself; bind is the path that confirms every
   * required view exists before calling this.
   */
  public ActivityBpRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutDbp, @NonNull ConstraintLayout constraintlayoutPr,
      @NonNull ConstraintLayout constraintlayoutSbp,
      @NonNull ConstraintLayout constraintlayoutTime, @NonNull EditText edittextDbp,
      @NonNull EditText edittextPr, @NonNull EditText edittextSbp, @NonNull LayoutBpBinding layoutBp,
      @NonNull TextView textviewDate, @NonNull TextView textviewDbp,
      @NonNull TextView textviewMeasureTime, @NonNull TextView textviewPointer1,
      @NonNull TextView textviewPointer2, @NonNull TextView textviewPointer3,
      @NonNull TextView textviewPointer4, @NonNull TextView textviewPr,
      @NonNull TextView textviewSave, @NonNull TextView textviewSbp, @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutDbp = constraintlayoutDbp;
    this.constraintlayoutPr = constraintlayoutPr;
    this.constraintlayoutSbp = constraintlayoutSbp;
    this.constraintlayoutTime = constraintlayoutTime;
    this.edittextDbp = edittextDbp;
    this.edittextPr = edittextPr;
    this.edittextSbp = edittextSbp;
    this.layoutBp = layoutBp;
    this.textviewDate = textviewDate;
    this.textviewDbp = textviewDbp;
    this.textviewMeasureTime = textviewMeasureTime;
    this.textviewPointer1 = textviewPointer1;
    this.textviewPointer2 = textviewPointer2;
    this.textviewPointer3 = textviewPointer3;
    this.textviewPointer4 = textviewPointer4;
    this.textviewPr = textviewPr;
    this.textviewSave = textviewSave;
    this.textviewSbp = textviewSbp;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the caller must
    // attach the returned root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still used to build layout params for the
    // root, and addView below does the attaching. With true, inflate would return the parent
    // instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_bp_record, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation does not check for the required ids; bind does, and throws if one is absent.
    return bind(root);
  }

  @NonNull
  public static ActivityBpRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A break out of this labeled block skips the return, so the code after the block runs only
    // when a required view was not found.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the error names the first
      // one here. id is set before each lookup so it still holds the failing id after the break.
      id = R.id.constraintlayout_dbp;
      ConstraintLayout constraintlayoutDbp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_pr;
      ConstraintLayout constraintlayoutPr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPr == null) {
        break missingId;
      }

      id = R.id.constraintlayout_sbp;
      ConstraintLayout constraintlayoutSbp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_time;
      ConstraintLayout constraintlayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTime == null) {
        break missingId;
      }

      id = R.id.edittext_dbp;
      EditText edittextDbp = ViewBindings.findChildViewById(rootView, id);
      if (edittextDbp == null) {
        break missingId;
      }

      id = R.id.edittext_pr;
      EditText edittextPr = ViewBindings.findChildViewById(rootView, id);
      if (edittextPr == null) {
        break missingId;
      }

      id = R.id.edittext_sbp;
      EditText edittextSbp = ViewBindings.findChildViewById(rootView, id);
      if (edittextSbp == null) {
        break missingId;
      }

      id = R.id.layout_bp;
      // Kept as a plain View because it is only handed to LayoutBpBinding.bind, not stored.
      View layoutBp = ViewBindings.findChildViewById(rootView, id);
      if (layoutBp == null) {
        break missingId;
      }
      // Anything LayoutBpBinding.bind throws is not caught here and leaves this method unchanged.
      LayoutBpBinding binding_layoutBp = LayoutBpBinding.bind(layoutBp);

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_dbp;
      TextView textviewDbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbp == null) {
        break missingId;
      }

      id = R.id.textview_measure_time;
      TextView textviewMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasureTime == null) {
        break missingId;
      }

      id = R.id.textview_pointer_1;
      TextView textviewPointer1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointer1 == null) {
        break missingId;
      }

      id = R.id.textview_pointer_2;
      TextView textviewPointer2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointer2 == null) {
        break missingId;
      }

      id = R.id.textview_pointer_3;
      TextView textviewPointer3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointer3 == null) {
        break missingId;
      }

      id = R.id.textview_pointer_4;
      TextView textviewPointer4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointer4 == null) {
        break missingId;
      }

      id = R.id.textview_pr;
      TextView textviewPr = ViewBindings.findChildViewById(rootView, id);
      if (textviewPr == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_sbp;
      TextView textviewSbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbp == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, a case nothing above checks.
      return new ActivityBpRecordBinding((ConstraintLayout) rootView, constraintlayoutDbp,
          constraintlayoutPr, constraintlayoutSbp, constraintlayoutTime, edittextDbp, edittextPr,
          edittextSbp, binding_layoutBp, textviewDate, textviewDbp, textviewMeasureTime,
          textviewPointer1, textviewPointer2, textviewPointer3, textviewPointer4, textviewPr,
          textviewSave, textviewSbp, textviewTime, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // edittext_pr gives a message ending in id/edittext_pr.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled object means no field of a returned
    // binding is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
