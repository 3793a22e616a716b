/*
 * Binds the views of the scan-food activity layout to typed, final fields, so callers reach them
 * without their own id lookups. Either inflate overload builds R.layout.activity_scan_food and
 * hands its root to bind, and bind can also be called on a root that already exists. bind looks up
 * 29 child ids in a fixed order and calls the constructor only once every one is found. Otherwise
 * it throws a NullPointerException naming the first absent id. The resulting object holds nothing
 * but these references and never reassigns them.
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
import com.norvefen.cgm.view.widget.RoundImageView;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanFoodView;

/**
 * An instance obtained from bind or either inflate has every field non-null, because bind returns
 * only after all of its lookups succeed.
 */
public final class ActivityScanFoodBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the project's own APTextureView, so bind's implicit cast fails if the layout puts
   * another view class under this id.
   */
  @NonNull
  public final APTextureView aptextureview;

  @NonNull
  public final ConstraintLayout constraintLayoutDetail;

  @NonNull
  public final ImageView imageFailed;

  @NonNull
  public final ImageView imageSingleResultClose;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final RoundImageView imageviewFood;

  @NonNull
  public final ImageView imageviewQuestion;

  @NonNull
  public final ConstraintLayout layoutFoodAnalysisFailed;

  @NonNull
  public final ConstraintLayout layoutFoodAnalysisResult;

  @NonNull
  public final ScanFoodView scanfoodview;

  @NonNull
  public final TextView textHeat;

  @NonNull
  public final TextView textHeatValue;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewFailed;

  @NonNull
  public final TextView textviewCarbohydrate;

  @NonNull
  public final TextView textviewCarbohydrateValue;

  @NonNull
  public final TextView textviewEdit;

  @NonNull
  public final TextView textviewFat;

  @NonNull
  public final TextView textviewFatValue;

  @NonNull
  public final TextView textviewFoodName;

  @NonNull
  public final TextView textviewProtein;

  @NonNull
  public final TextView textviewProteinValue;

  @NonNull
  public final TextView textviewRetry;

  @NonNull
  public final TextView textviewSingleResultAdd;

  @NonNull
  public final TextView textviewSubTitle;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewWeightValue;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind; only its presence
   * is checked.
   */
  @NonNull
  public final View viewGradientBottom;

  @NonNull
  public final View viewGradientTop;

  /**
   * Only stores the given references and does no lookup or null check of its own, which is why
   * bind validates every view before calling it.
   */
  public ActivityScanFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull APTextureView aptextureview, @NonNull ConstraintLayout constraintLayoutDetail,
      @NonNull ImageView imageFailed, @NonNull ImageView imageSingleResultClose,
      @NonNull ImageView imageviewBack, @NonNull RoundImageView imageviewFood,
      @NonNull ImageView imageviewQuestion, @NonNull ConstraintLayout layoutFoodAnalysisFailed,
      @NonNull ConstraintLayout layoutFoodAnalysisResult, @NonNull ScanFoodView scanfoodview,
      @NonNull TextView textHeat, @NonNull TextView textHeatValue, @NonNull TextView textTitle,
      @NonNull TextView textViewFailed, @NonNull TextView textviewCarbohydrate,
      @NonNull TextView textviewCarbohydrateValue, @NonNull TextView textviewEdit,
      @NonNull TextView textviewFat, @NonNull TextView textviewFatValue,
      @NonNull TextView textviewFoodName, @NonNull TextView textviewProtein,
      @NonNull TextView textviewProteinValue, @NonNull TextView textviewRetry,
      @NonNull TextView textviewSingleResultAdd, @NonNull TextView textviewSubTitle,
      @NonNull TextView textviewUnit, @NonNull TextView textviewWeightValue,
      @NonNull View viewGradientBottom, @NonNull View viewGradientTop) {
    this.rootView = rootView;
    this.aptextureview = aptextureview;
    this.constraintLayoutDetail = constraintLayoutDetail;
    this.imageFailed = imageFailed;
    this.imageSingleResultClose = imageSingleResultClose;
    this.imageviewBack = imageviewBack;
    this.imageviewFood = imageviewFood;
    this.imageviewQuestion = imageviewQuestion;
    this.layoutFoodAnalysisFailed = layoutFoodAnalysisFailed;
    this.layoutFoodAnalysisResult = layoutFoodAnalysisResult;
    this.scanfoodview = scanfoodview;
    this.textHeat = textHeat;
    this.textHeatValue = textHeatValue;
    this.textTitle = textTitle;
    this.textViewFailed = textViewFailed;
    this.textviewCarbohydrate = textviewCarbohydrate;
    this.textviewCarbohydrateValue = textviewCarbohydrateValue;
    this.textviewEdit = textviewEdit;
    this.textviewFat = textviewFat;
    this.textviewFatValue = textviewFatValue;
    this.textviewFoodName = textviewFoodName;
    this.textviewProtein = textviewProtein;
    this.textviewProteinValue = textviewProteinValue;
    this.textviewRetry = textviewRetry;
    this.textviewSingleResultAdd = textviewSingleResultAdd;
    this.textviewSubTitle = textviewSubTitle;
    this.textviewUnit = textviewUnit;
    this.textviewWeightValue = textviewWeightValue;
    this.viewGradientBottom = viewGradientBottom;
    this.viewGradientTop = viewGradientTop;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the top of the inflated layout and not
   * any parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no ViewGroup to build LayoutParams from and the
   * root's own layout attributes are not applied.
   */
  @NonNull
  public static ActivityScanFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes the inflater return the layout's own root instead of
    // parent, which is the view bind needs. Passing parent still lets the inflater build the
    // root's LayoutParams from it.
    View root = inflater.inflate(R.layout.activity_scan_food, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }

  /**
   * Either returns a binding with every view found or throws; it never returns a partly filled
   * one.
   */
  @NonNull
  public static ActivityScanFoodBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code below. The return at
    // the end of the block is the only way to skip that code.
    missingId: {
      id = R.id.aptextureview;
      // findChildViewById is generic, so this assignment casts its result. A view with this id but
      // of another class throws ClassCastException here instead of reaching the null check.
      APTextureView aptextureview = ViewBindings.findChildViewById(rootView, R.id.aptextureview);
      if (aptextureview == null) {
        break missingId;
      }

      // Each step sets id before its lookup; setting it afterwards would leave the previous id in
      // place and name a view that was actually found.
      id = R.id.constraintLayout_detail;
      ConstraintLayout constraintLayoutDetail = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_detail);
      if (constraintLayoutDetail == null) {
        break missingId;
      }

      id = R.id.image_failed;
      ImageView imageFailed = ViewBindings.findChildViewById(rootView, R.id.image_failed);
      if (imageFailed == null) {
        break missingId;
      }

      id = R.id.image_single_result_close;
      ImageView imageSingleResultClose = ViewBindings.findChildViewById(rootView, R.id.image_single_result_close);
      if (imageSingleResultClose == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, R.id.imageview_back);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.imageview_food;
      RoundImageView imageviewFood = ViewBindings.findChildViewById(rootView, R.id.imageview_food);
      if (imageviewFood == null) {
        break missingId;
      }

      id = R.id.imageview_question;
      ImageView imageviewQuestion = ViewBindings.findChildViewById(rootView, R.id.imageview_question);
      if (imageviewQuestion == null) {
        break missingId;
      }

      id = R.id.layout_food_analysis_failed;
      ConstraintLayout layoutFoodAnalysisFailed = ViewBindings.findChildViewById(rootView, R.id.layout_food_analysis_failed);
      if (layoutFoodAnalysisFailed == null) {
        break missingId;
      }

      id = R.id.layout_food_analysis_result;
      ConstraintLayout layoutFoodAnalysisResult = ViewBindings.findChildViewById(rootView, R.id.layout_food_analysis_result);
      if (layoutFoodAnalysisResult == null) {
        break missingId;
      }

      id = R.id.scanfoodview;
      ScanFoodView scanfoodview = ViewBindings.findChildViewById(rootView, R.id.scanfoodview);
      if (scanfoodview == null) {
        break missingId;
      }

      // A null skips every later lookup, so only the first missing id in this order is reported.
      // For example, if text_heat and text_title were both absent, the message names text_heat,
      // and text_title is reported only once text_heat exists.
      id = R.id.text_heat;
      TextView textHeat = ViewBindings.findChildViewById(rootView, R.id.text_heat);
      if (textHeat == null) {
        break missingId;
      }

      id = R.id.text_heat_value;
      TextView textHeatValue = ViewBindings.findChildViewById(rootView, R.id.text_heat_value);
      if (textHeatValue == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView_failed;
      TextView textViewFailed = ViewBindings.findChildViewById(rootView, R.id.textView_failed);
      if (textViewFailed == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate;
      TextView textviewCarbohydrate = ViewBindings.findChildViewById(rootView, R.id.textview_carbohydrate);
      if (textviewCarbohydrate == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate_value;
      TextView textviewCarbohydrateValue = ViewBindings.findChildViewById(rootView, R.id.textview_carbohydrate_value);
      if (textviewCarbohydrateValue == null) {
        break missingId;
      }

      id = R.id.textview_edit;
      TextView textviewEdit = ViewBindings.findChildViewById(rootView, R.id.textview_edit);
      if (textviewEdit == null) {
        break missingId;
      }

      id = R.id.textview_fat;
      TextView textviewFat = ViewBindings.findChildViewById(rootView, R.id.textview_fat);
      if (textviewFat == null) {
        break missingId;
      }

      id = R.id.textview_fat_value;
      TextView textviewFatValue = ViewBindings.findChildViewById(rootView, R.id.textview_fat_value);
      if (textviewFatValue == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, R.id.textview_food_name);
      if (textviewFoodName == null) {
        break missingId;
      }

      id = R.id.textview_protein;
      TextView textviewProtein = ViewBindings.findChildViewById(rootView, R.id.textview_protein);
      if (textviewProtein == null) {
        break missingId;
      }

      id = R.id.textview_protein_value;
      TextView textviewProteinValue = ViewBindings.findChildViewById(rootView, R.id.textview_protein_value);
      if (textviewProteinValue == null) {
        break missingId;
      }

      id = R.id.textview_retry;
      TextView textviewRetry = ViewBindings.findChildViewById(rootView, R.id.textview_retry);
      if (textviewRetry == null) {
        break missingId;
      }

      id = R.id.textview_single_result_add;
      TextView textviewSingleResultAdd = ViewBindings.findChildViewById(rootView, R.id.textview_single_result_add);
      if (textviewSingleResultAdd == null) {
        break missingId;
      }

      id = R.id.textview_sub_title;
      TextView textviewSubTitle = ViewBindings.findChildViewById(rootView, R.id.textview_sub_title);
      if (textviewSubTitle == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, R.id.textview_unit);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_weight_value;
      TextView textviewWeightValue = ViewBindings.findChildViewById(rootView, R.id.textview_weight_value);
      if (textviewWeightValue == null) {
        break missingId;
      }

      id = R.id.view_gradient_bottom;
      View viewGradientBottom = ViewBindings.findChildViewById(rootView, R.id.view_gradient_bottom);
      if (viewGradientBottom == null) {
        break missingId;
      }

      id = R.id.view_gradient_top;
      View viewGradientTop = ViewBindings.findChildViewById(rootView, R.id.view_gradient_top);
      if (viewGradientTop == null) {
        break missingId;
      }

      // Reached only when all 29 locals are non-null. The root cast comes last, so missing
      // children are reported before a root of the wrong class raises ClassCastException.
      return new ActivityScanFoodBinding((ConstraintLayout) rootView, aptextureview,
          constraintLayoutDetail, imageFailed, imageSingleResultClose, imageviewBack, imageviewFood,
          imageviewQuestion, layoutFoodAnalysisFailed, layoutFoodAnalysisResult, scanfoodview,
          textHeat, textHeatValue, textTitle, textViewFailed, textviewCarbohydrate,
          textviewCarbohydrateValue, textviewEdit, textviewFat, textviewFatValue, textviewFoodName,
          textviewProtein, textviewProteinValue, textviewRetry, textviewSingleResultAdd,
          textviewSubTitle, textviewUnit, textviewWeightValue, viewGradientBottom, viewGradientTop);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
