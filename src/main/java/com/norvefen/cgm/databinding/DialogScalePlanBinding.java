/*
 * Gives typed, final access to the twenty-one child views of the dialog_scale_plan layout, plus
 * its ConstraintLayout root. Inflating through either inflate overload ends in bind, which finds
 * each child by id in a fixed order and passes them all to the constructor. The first id with no
 * matching view stops binding with a NullPointerException naming that resource. The two dividers
 * are bound as plain View, so any view class satisfies those lookups, while every other lookup
 * also requires the class its field declares.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Immutable once built: all fields are final and assigned only by the constructor, so the binding
 * always refers to the views found at bind time.
 */
public final class DialogScalePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewEndDateArrow;

  @NonNull
  public final ImageView imageviewStartDateArrow;

  @NonNull
  public final ImageView imageviewStartWeightArrow;

  @NonNull
  public final ImageView imageviewTargetWeightArrow;

  /**
   * Declared as a LinearLayout, so the element with id layout_buttons must be a LinearLayout (or a
   * subclass), or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutGroup1;

  @NonNull
  public final ConstraintLayout layoutGroup2;

  @NonNull
  public final TextView textviewEndDate;

  @NonNull
  public final TextView textviewEndDateLabel;

  @NonNull
  public final TextView textviewEndPlan;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewStartDate;

  @NonNull
  public final TextView textviewStartDateLabel;

  @NonNull
  public final TextView textviewStartWeight;

  @NonNull
  public final TextView textviewStartWeightLabel;

  @NonNull
  public final TextView textviewTargetWeight;

  @NonNull
  public final TextView textviewTargetWeightLabel;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Performs no validation; outside bind, a caller must pass a view for each of the twenty-two
   * slots in field order.
   */
  public DialogScalePlanBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewEndDateArrow, @NonNull ImageView imageviewStartDateArrow,
      @NonNull ImageView imageviewStartWeightArrow,
      @NonNull ImageView imageviewTargetWeightArrow, @NonNull LinearLayout layoutButtons,
      @NonNull ConstraintLayout layoutGroup1, @NonNull ConstraintLayout layoutGroup2,
      @NonNull TextView textviewEndDate, @NonNull TextView textviewEndDateLabel,
      @NonNull TextView textviewEndPlan, @NonNull TextView textviewSave,
      @NonNull TextView textviewStartDate, @NonNull TextView textviewStartDateLabel,
      @NonNull TextView textviewStartWeight, @NonNull TextView textviewStartWeightLabel,
      @NonNull TextView textviewTargetWeight, @NonNull TextView textviewTargetWeightLabel,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageviewClose = imageviewClose;
    this.imageviewEndDateArrow = imageviewEndDateArrow;
    this.imageviewStartDateArrow = imageviewStartDateArrow;
    this.imageviewStartWeightArrow = imageviewStartWeightArrow;
    this.imageviewTargetWeightArrow = imageviewTargetWeightArrow;
    this.layoutButtons = layoutButtons;
    this.layoutGroup1 = layoutGroup1;
    this.layoutGroup2 = layoutGroup2;
    this.textviewEndDate = textviewEndDate;
    this.textviewEndDateLabel = textviewEndDateLabel;
    this.textviewEndPlan = textviewEndPlan;
    this.textviewSave = textviewSave;
    this.textviewStartDate = textviewStartDate;
    this.textviewStartDateLabel = textviewStartDateLabel;
    this.textviewStartWeight = textviewStartWeight;
    this.textviewStartWeightLabel = textviewStartWeightLabel;
    this.textviewTargetWeight = textviewTargetWeight;
    this.textviewTargetWeightLabel = textviewTargetWeightLabel;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed into bind, for the caller to attach or display.
    return rootView;
  }

  @NonNull
  public static DialogScalePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScalePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root instead of the parent.
    // The parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.dialog_scale_plan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogScalePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this block to the error path, leaving id set to the id
    // just tried. Finishing all twenty-one lookups returns from inside the block instead.
    missingId: {
      id = R.id.divider1;
      // As a plain View local, divider1 accepts any view class with this id; only the null check
      // can fail here.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Ids such as imageview_close and textview_title are also looked up by the measuring-dialog
      // binding. This causes no conflict, because each bind searches only beneath the root it is
      // given.
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_end_date_arrow;
      ImageView imageviewEndDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEndDateArrow == null) {
        break missingId;
      }

      id = R.id.imageview_start_date_arrow;
      ImageView imageviewStartDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStartDateArrow == null) {
        break missingId;
      }

      id = R.id.imageview_start_weight_arrow;
      ImageView imageviewStartWeightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStartWeightArrow == null) {
        break missingId;
      }

      id = R.id.imageview_target_weight_arrow;
      ImageView imageviewTargetWeightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTargetWeightArrow == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_group1;
      ConstraintLayout layoutGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup1 == null) {
        break missingId;
      }

      id = R.id.layout_group2;
      ConstraintLayout layoutGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup2 == null) {
        break missingId;
      }

      id = R.id.textview_end_date;
      TextView textviewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDate == null) {
        break missingId;
      }

      id = R.id.textview_end_date_label;
      TextView textviewEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDateLabel == null) {
        break missingId;
      }

      id = R.id.textview_end_plan;
      TextView textviewEndPlan = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndPlan == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_start_date;
      TextView textviewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDate == null) {
        break missingId;
      }

      id = R.id.textview_start_date_label;
      TextView textviewStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDateLabel == null) {
        break missingId;
      }

      id = R.id.textview_start_weight;
      TextView textviewStartWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartWeight == null) {
        break missingId;
      }

      id = R.id.textview_start_weight_label;
      TextView textviewStartWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_target_weight;
      TextView textviewTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetWeight == null) {
        break missingId;
      }

      id = R.id.textview_target_weight_label;
      TextView textviewTargetWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTargetWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast only once all children are found, so a root of another class throws
      // ClassCastException here rather than the missing-view error.
      return new DialogScalePlanBinding((ConstraintLayout) rootView, divider1, divider2,
          imageviewClose, imageviewEndDateArrow, imageviewStartDateArrow, imageviewStartWeightArrow,
          imageviewTargetWeightArrow, layoutButtons, layoutGroup1, layoutGroup2, textviewEndDate,
          textviewEndDateLabel, textviewEndPlan, textviewSave, textviewStartDate,
          textviewStartDateLabel, textviewStartWeight, textviewStartWeightLabel,
          textviewTargetWeight, textviewTargetWeightLabel, textviewTitle);
    }
    // Runs only after a break. getResourceName converts the failed id into its package:type/name
    // string; for example, a missing textview_save gives a name ending in id/textview_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names just the first missing view in lookup order, and callers see a
    // NullPointerException whenever the layout lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
