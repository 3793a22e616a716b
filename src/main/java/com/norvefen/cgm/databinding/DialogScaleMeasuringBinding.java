/*
 * Binds the views of the dialog_scale_measuring layout to typed, final fields, so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated root straight to bind. bind
 * looks up twenty-six child views by id in a fixed order and, once all are found, passes them with
 * the root to the constructor. The first id that finds nothing aborts binding with a
 * NullPointerException naming that id's resource. The resulting object keeps no other state and
 * only exposes the views.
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

import com.norvefen.cgm.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the exact
 * view instances it was built with for its whole life.
 */
public final class DialogScaleMeasuringBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout and the value getRoot returns; the child fields below
   * all sit somewhere beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutNoFatSuggestion;

  @NonNull
  public final ConstraintLayout constraintlayoutStepFat;

  @NonNull
  public final ConstraintLayout constraintlayoutStepNoFat;

  @NonNull
  public final ConstraintLayout constraintlayoutStepStand;

  @NonNull
  public final ConstraintLayout constraintlayoutStepWeight;

  /**
   * Stored and looked up as a ConstraintLayout like the step containers above, so whatever element
   * carries the framelayout_content id must be a ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout framelayoutContent;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewFatIllustration;

  @NonNull
  public final ImageView imageviewNoFatIllustration;

  @NonNull
  public final ImageView imageviewStandIllustration;

  @NonNull
  public final ImageView imageviewWeightIllustration;

  @NonNull
  public final TextView textviewFatTip;

  @NonNull
  public final TextView textviewFatTitle;

  @NonNull
  public final TextView textviewNoFatFullFlow;

  @NonNull
  public final TextView textviewNoFatRemeasure;

  @NonNull
  public final TextView textviewNoFatSaveWeight;

  @NonNull
  public final TextView textviewNoFatSuggestionList;

  @NonNull
  public final TextView textviewNoFatSuggestionTitle;

  @NonNull
  public final TextView textviewNoFatTip;

  @NonNull
  public final TextView textviewStandTip;

  @NonNull
  public final TextView textviewStandTitle;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewWeightTip;

  @NonNull
  public final TextView textviewWeightTitle;

  @NonNull
  public final TextView textviewWeightUnit;

  @NonNull
  public final TextView textviewWeightValue;

  public DialogScaleMeasuringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutNoFatSuggestion,
      @NonNull ConstraintLayout constraintlayoutStepFat,
      @NonNull ConstraintLayout constraintlayoutStepNoFat,
      @NonNull ConstraintLayout constraintlayoutStepStand,
      @NonNull ConstraintLayout constraintlayoutStepWeight,
      @NonNull ConstraintLayout framelayoutContent, @NonNull ImageView imageviewClose,
      @NonNull ImageView imageviewFatIllustration, @NonNull ImageView imageviewNoFatIllustration,
      @NonNull ImageView imageviewStandIllustration,
      @NonNull ImageView imageviewWeightIllustration, @NonNull TextView textviewFatTip,
      @NonNull TextView textviewFatTitle, @NonNull TextView textviewNoFatFullFlow,
      @NonNull TextView textviewNoFatRemeasure, @NonNull TextView textviewNoFatSaveWeight,
      @NonNull TextView textviewNoFatSuggestionList,
      @NonNull TextView textviewNoFatSuggestionTitle, @NonNull TextView textviewNoFatTip,
      @NonNull TextView textviewStandTip, @NonNull TextView textviewStandTitle,
      @NonNull TextView textviewTitle, @NonNull TextView textviewWeightTip,
      @NonNull TextView textviewWeightTitle, @NonNull TextView textviewWeightUnit,
      @NonNull TextView textviewWeightValue) {
    this.rootView = rootView;
    this.constraintlayoutNoFatSuggestion = constraintlayoutNoFatSuggestion;
    this.constraintlayoutStepFat = constraintlayoutStepFat;
    this.constraintlayoutStepNoFat = constraintlayoutStepNoFat;
    this.constraintlayoutStepStand = constraintlayoutStepStand;
    this.constraintlayoutStepWeight = constraintlayoutStepWeight;
    this.framelayoutContent = framelayoutContent;
    this.imageviewClose = imageviewClose;
    this.imageviewFatIllustration = imageviewFatIllustration;
    this.imageviewNoFatIllustration = imageviewNoFatIllustration;
    this.imageviewStandIllustration = imageviewStandIllustration;
    this.imageviewWeightIllustration = imageviewWeightIllustration;
    this.textviewFatTip = textviewFatTip;
    this.textviewFatTitle = textviewFatTitle;
    this.textviewNoFatFullFlow = textviewNoFatFullFlow;
    this.textviewNoFatRemeasure = textviewNoFatRemeasure;
    this.textviewNoFatSaveWeight = textviewNoFatSaveWeight;
    this.textviewNoFatSuggestionList = textviewNoFatSuggestionList;
    this.textviewNoFatSuggestionTitle = textviewNoFatSuggestionTitle;
    this.textviewNoFatTip = textviewNoFatTip;
    this.textviewStandTip = textviewStandTip;
    this.textviewStandTitle = textviewStandTitle;
    this.textviewTitle = textviewTitle;
    this.textviewWeightTip = textviewWeightTip;
    this.textviewWeightTitle = textviewWeightTitle;
    this.textviewWeightUnit = textviewWeightUnit;
    this.textviewWeightValue = textviewWeightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by handing back the root that bind received, so callers add or show
    // this view rather than any child.
    return rootView;
  }

  @NonNull
  public static DialogScaleMeasuringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleMeasuringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the inflated root. The parent is still passed so the root's layout params
    // are built from it.
    View root = inflater.inflate(R.layout.dialog_scale_measuring, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // line throws.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static DialogScaleMeasuringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null check breaks out of this labeled block, which skips the constructor call and falls
    // through to the error path with id still holding the lookup that failed. Only when all
    // twenty-six lookups succeed does the method return from inside the block.
    missingId: {
      id = R.id.constraintlayout_no_fat_suggestion;
      // findChildViewById searches beneath rootView, and assigning its result to a typed local
      // casts it. A view that has the right id but the wrong class therefore fails with
      // ClassCastException, not this null check.
      ConstraintLayout constraintlayoutNoFatSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNoFatSuggestion == null) {
        break missingId;
      }

      id = R.id.constraintlayout_step_fat;
      ConstraintLayout constraintlayoutStepFat = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStepFat == null) {
        break missingId;
      }

      id = R.id.constraintlayout_step_no_fat;
      ConstraintLayout constraintlayoutStepNoFat = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStepNoFat == null) {
        break missingId;
      }

      id = R.id.constraintlayout_step_stand;
      ConstraintLayout constraintlayoutStepStand = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStepStand == null) {
        break missingId;
      }

      id = R.id.constraintlayout_step_weight;
      ConstraintLayout constraintlayoutStepWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStepWeight == null) {
        break missingId;
      }

      id = R.id.framelayout_content;
      ConstraintLayout framelayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutContent == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_fat_illustration;
      ImageView imageviewFatIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFatIllustration == null) {
        break missingId;
      }

      id = R.id.imageview_no_fat_illustration;
      ImageView imageviewNoFatIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNoFatIllustration == null) {
        break missingId;
      }

      id = R.id.imageview_stand_illustration;
      ImageView imageviewStandIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imageviewStandIllustration == null) {
        break missingId;
      }

      id = R.id.imageview_weight_illustration;
      ImageView imageviewWeightIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imageviewWeightIllustration == null) {
        break missingId;
      }

      id = R.id.textview_fat_tip;
      TextView textviewFatTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewFatTip == null) {
        break missingId;
      }

      id = R.id.textview_fat_title;
      TextView textviewFatTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewFatTitle == null) {
        break missingId;
      }

      id = R.id.textview_no_fat_full_flow;
      TextView textviewNoFatFullFlow = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFatFullFlow == null) {
        break missingId;
      }

      id = R.id.textview_no_fat_remeasure;
      TextView textviewNoFatRemeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFatRemeasure == null) {
        break missingId;
      }

      id = R.id.textview_no_fat_save_weight;
      TextView textviewNoFatSaveWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFatSaveWeight == null) {
        break missingId;
      }

      id = R.id.textview_no_fat_suggestion_list;
      TextView textviewNoFatSuggestionList = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFatSuggestionList == null) {
        break missingId;
      }

      id = R.id.textview_no_fat_suggestion_title;
      TextView textviewNoFatSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFatSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.textview_no_fat_tip;
      TextView textviewNoFatTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoFatTip == null) {
        break missingId;
      }

      id = R.id.textview_stand_tip;
      TextView textviewStandTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewStandTip == null) {
        break missingId;
      }

      id = R.id.textview_stand_title;
      TextView textviewStandTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewStandTitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_weight_tip;
      TextView textviewWeightTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightTip == null) {
        break missingId;
      }

      id = R.id.textview_weight_title;
      TextView textviewWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightTitle == null) {
        break missingId;
      }

      id = R.id.textview_weight_unit;
      TextView textviewWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightUnit == null) {
        break missingId;
      }

      id = R.id.textview_weight_value;
      TextView textviewWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightValue == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A root that is not a
      // ConstraintLayout therefore surfaces as a ClassCastException here, not as the missing-view
      // message.
      return new DialogScaleMeasuringBinding((ConstraintLayout) rootView,
          constraintlayoutNoFatSuggestion, constraintlayoutStepFat, constraintlayoutStepNoFat,
          constraintlayoutStepStand, constraintlayoutStepWeight, framelayoutContent, imageviewClose,
          imageviewFatIllustration, imageviewNoFatIllustration, imageviewStandIllustration,
          imageviewWeightIllustration, textviewFatTip, textviewFatTitle, textviewNoFatFullFlow,
          textviewNoFatRemeasure, textviewNoFatSaveWeight, textviewNoFatSuggestionList,
          textviewNoFatSuggestionTitle, textviewNoFatTip, textviewStandTip, textviewStandTitle,
          textviewTitle, textviewWeightTip, textviewWeightTitle, textviewWeightUnit,
          textviewWeightValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form; for example, a failed textview_title lookup yields a name ending in
    // id/textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent,
    // and the failure type is NullPointerException, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
