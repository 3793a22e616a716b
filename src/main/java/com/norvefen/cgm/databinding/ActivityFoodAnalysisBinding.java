/*
 * Binds the views of the food analysis screen layout to typed fields, so callers use them without
 * their own id lookups. The inflate overloads create the view tree from the layout and pass its
 * root to bind. bind finds each required view by id in a fixed order, and any view it cannot find
 * stops the whole binding. The result is an object that never changes, whose fields hold one
 * reference per view plus the root, which getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AlphaGradientProgressBar;
import com.norvefen.cgm.view.widget.RoundImageView;
import com.norvefen.cgm.view.widget.scan.FoodAnalysisView;

/**
 * Each field is final and set only once, in the constructor. Code that builds the object through
 * bind can rely on every field pointing at a view inside the same tree as rootView.
 */
public final class ActivityFoodAnalysisBinding implements ViewBinding {
  /**
   * The top view of the tree. bind casts the given view to ConstraintLayout, so a root of any
   * other class fails with ClassCastException before anything is stored here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutDetail;

  /**
   * Typed as the project's own FoodAnalysisView widget. The lookup in bind assigns the found view
   * to this type, so a view with the right id but a different class fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final FoodAnalysisView foodAnalysisView;

  @NonNull
  public final ImageView imageFailed;

  @NonNull
  public final ImageView imageSingleResultClose;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Typed as RoundImageView, not ImageView. Callers can use that subclass's methods directly, and
   * the layout must declare this id with that class.
   */
  @NonNull
  public final RoundImageView imageviewFood;

  /**
   * These ConstraintLayout fields hold separate containers of the screen. This class only stores
   * them; it does not show or hide any of them.
   */
  @NonNull
  public final ConstraintLayout layoutFoodAnalysisFailed;

  @NonNull
  public final ConstraintLayout layoutFoodAnalysisResult;

  @NonNull
  public final ConstraintLayout layoutFoodAnalysisResultList;

  @NonNull
  public final ConstraintLayout layoutFoodAnalyzing;

  @NonNull
  public final ConstraintLayout layoutRecyclerView;

  /**
   * Typed as the project's AlphaGradientProgressBar. The same class rule as the other custom
   * widgets applies when bind assigns it.
   */
  @NonNull
  public final AlphaGradientProgressBar progressBar;

  /**
   * Only the RecyclerView itself is bound here. Adapter and layout manager are not set by this
   * class, so callers must attach them before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewFoodList;

  @NonNull
  public final TextView textHeat;

  @NonNull
  public final TextView textHeatValue;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewFailed;

  @NonNull
  public final TextView textviewAdd;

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
  public final TextView textviewHeatTotal;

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
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTotal;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewWeightValue;

  /**
   * Both gradient fields are typed as plain View, so any view class in the layout is accepted for
   * these ids.
   */
  @NonNull
  public final View viewGradientBottom;

  @NonNull
  public final View viewGradientTop;

  /**
   * Stores the given references without checking them, so the non-null promise of the annotations
   * holds only when callers pass non-null views. bind is the path that ensures this.
   */
  public ActivityFoodAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDetail, @NonNull FoodAnalysisView foodAnalysisView,
      @NonNull ImageView imageFailed, @NonNull ImageView imageSingleResultClose,
      @NonNull ImageView imageviewBack, @NonNull ImageView imageviewClose,
      @NonNull RoundImageView imageviewFood, @NonNull ConstraintLayout layoutFoodAnalysisFailed,
      @NonNull ConstraintLayout layoutFoodAnalysisResult,
      @NonNull ConstraintLayout layoutFoodAnalysisResultList,
      @NonNull ConstraintLayout layoutFoodAnalyzing, @NonNull ConstraintLayout layoutRecyclerView,
      @NonNull AlphaGradientProgressBar progressBar, @NonNull RecyclerView recyclerViewFoodList,
      @NonNull TextView textHeat, @NonNull TextView textHeatValue, @NonNull TextView textTitle,
      @NonNull TextView textViewContent, @NonNull TextView textViewFailed,
      @NonNull TextView textviewAdd, @NonNull TextView textviewCarbohydrate,
      @NonNull TextView textviewCarbohydrateValue, @NonNull TextView textviewEdit,
      @NonNull TextView textviewFat, @NonNull TextView textviewFatValue,
      @NonNull TextView textviewFoodName, @NonNull TextView textviewHeatTotal,
      @NonNull TextView textviewProtein, @NonNull TextView textviewProteinValue,
      @NonNull TextView textviewRetry, @NonNull TextView textviewSingleResultAdd,
      @NonNull TextView textviewSubTitle, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTotal, @NonNull TextView textviewUnit,
      @NonNull TextView textviewWeightValue, @NonNull View viewGradientBottom,
      @NonNull View viewGradientTop) {
    // Arguments are matched by position. Most are TextViews, so swapping two of them in a call
    // would compile and silently store each view in the other's field.
    this.rootView = rootView;
    this.constraintLayoutDetail = constraintLayoutDetail;
    this.foodAnalysisView = foodAnalysisView;
    this.imageFailed = imageFailed;
    this.imageSingleResultClose = imageSingleResultClose;
    this.imageviewBack = imageviewBack;
    this.imageviewClose = imageviewClose;
    this.imageviewFood = imageviewFood;
    this.layoutFoodAnalysisFailed = layoutFoodAnalysisFailed;
    this.layoutFoodAnalysisResult = layoutFoodAnalysisResult;
    this.layoutFoodAnalysisResultList = layoutFoodAnalysisResultList;
    this.layoutFoodAnalyzing = layoutFoodAnalyzing;
    this.layoutRecyclerView = layoutRecyclerView;
    this.progressBar = progressBar;
    this.recyclerViewFoodList = recyclerViewFoodList;
    this.textHeat = textHeat;
    this.textHeatValue = textHeatValue;
    this.textTitle = textTitle;
    this.textViewContent = textViewContent;
    this.textViewFailed = textViewFailed;
    this.textviewAdd = textviewAdd;
    this.textviewCarbohydrate = textviewCarbohydrate;
    this.textviewCarbohydrateValue = textviewCarbohydrateValue;
    this.textviewEdit = textviewEdit;
    this.textviewFat = textviewFat;
    this.textviewFatValue = textviewFatValue;
    this.textviewFoodName = textviewFoodName;
    this.textviewHeatTotal = textviewHeatTotal;
    this.textviewProtein = textviewProtein;
    this.textviewProteinValue = textviewProteinValue;
    this.textviewRetry = textviewRetry;
    this.textviewSingleResultAdd = textviewSingleResultAdd;
    this.textviewSubTitle = textviewSubTitle;
    this.textviewTitle = textviewTitle;
    this.textviewTotal = textviewTotal;
    this.textviewUnit = textviewUnit;
    this.textviewWeightValue = textviewWeightValue;
    this.viewGradientBottom = viewGradientBottom;
    this.viewGradientTop = viewGradientTop;
  }

  /**
   * Gives ViewBinding users the root typed as ConstraintLayout, the same object that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference; no lookup happens here.
    return rootView;
  }

  /**
   * Short form for callers such as an activity that set the root as content themselves. It passes
   * no parent and asks not to attach.
   */
  @NonNull
  public static ActivityFoodAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters for the root, so
    // the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, adding the root to parent only when attachToParent is true.
   */
  @NonNull
  public static ActivityFoodAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only to build layout parameters. Attaching is
    // then done by hand below, so the returned root is always the inflated layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_food_analysis, parent, false);
    // If attachToParent is true while parent is null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and builds the binding from them, or throws naming
   * the first id it could not find.
   */
  @NonNull
  public static ActivityFoodAnalysisBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup under way. After a break it still names the view that
    // failed, which the error message needs.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and going straight
    // to the error code after it. Only a full run reaches the constructor call.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so later ids are never checked.
      // For example, if image_failed is absent, id stays at that value and the error names it,
      // even if later views are also missing.
      id = R.id.constraintLayout_detail;
      // The generic return type is cast to the declared variable type here. A found view of the
      // wrong class throws ClassCastException on this line rather than taking the missing-id path.
      ConstraintLayout constraintLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDetail == null) {
        break missingId;
      }

      id = R.id.food_analysis_view;
      FoodAnalysisView foodAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (foodAnalysisView == null) {
        break missingId;
      }

      id = R.id.image_failed;
      ImageView imageFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageFailed == null) {
        break missingId;
      }

      id = R.id.image_single_result_close;
      ImageView imageSingleResultClose = ViewBindings.findChildViewById(rootView, id);
      if (imageSingleResultClose == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_food;
      RoundImageView imageviewFood = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFood == null) {
        break missingId;
      }

      id = R.id.layout_food_analysis_failed;
      ConstraintLayout layoutFoodAnalysisFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodAnalysisFailed == null) {
        break missingId;
      }

      id = R.id.layout_food_analysis_result;
      ConstraintLayout layoutFoodAnalysisResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodAnalysisResult == null) {
        break missingId;
      }

      id = R.id.layout_food_analysis_result_list;
      ConstraintLayout layoutFoodAnalysisResultList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodAnalysisResultList == null) {
        break missingId;
      }

      id = R.id.layout_food_analyzing;
      ConstraintLayout layoutFoodAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodAnalyzing == null) {
        break missingId;
      }

      id = R.id.layout_recyclerView;
      ConstraintLayout layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AlphaGradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_food_list;
      RecyclerView recyclerViewFoodList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFoodList == null) {
        break missingId;
      }

      id = R.id.text_heat;
      TextView textHeat = ViewBindings.findChildViewById(rootView, id);
      if (textHeat == null) {
        break missingId;
      }

      id = R.id.text_heat_value;
      TextView textHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (textHeatValue == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView_content;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textView_failed;
      TextView textViewFailed = ViewBindings.findChildViewById(rootView, id);
      if (textViewFailed == null) {
        break missingId;
      }

      id = R.id.textview_add;
      TextView textviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textviewAdd == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate;
      TextView textviewCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrate == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate_value;
      TextView textviewCarbohydrateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrateValue == null) {
        break missingId;
      }

      id = R.id.textview_edit;
      TextView textviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEdit == null) {
        break missingId;
      }

      id = R.id.textview_fat;
      TextView textviewFat = ViewBindings.findChildViewById(rootView, id);
      if (textviewFat == null) {
        break missingId;
      }

      id = R.id.textview_fat_value;
      TextView textviewFatValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewFatValue == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodName == null) {
        break missingId;
      }

      id = R.id.textview_heat_total;
      TextView textviewHeatTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeatTotal == null) {
        break missingId;
      }

      id = R.id.textview_protein;
      TextView textviewProtein = ViewBindings.findChildViewById(rootView, id);
      if (textviewProtein == null) {
        break missingId;
      }

      id = R.id.textview_protein_value;
      TextView textviewProteinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewProteinValue == null) {
        break missingId;
      }

      id = R.id.textview_retry;
      TextView textviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textviewRetry == null) {
        break missingId;
      }

      id = R.id.textview_single_result_add;
      TextView textviewSingleResultAdd = ViewBindings.findChildViewById(rootView, id);
      if (textviewSingleResultAdd == null) {
        break missingId;
      }

      id = R.id.textview_sub_title;
      TextView textviewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubTitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_total;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_weight_value;
      TextView textviewWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightValue == null) {
        break missingId;
      }

      id = R.id.view_gradient_bottom;
      View viewGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBottom == null) {
        break missingId;
      }

      id = R.id.view_gradient_top;
      View viewGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientTop == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The cast makes ConstraintLayout a requirement
      // for the root view that was passed in.
      return new ActivityFoodAnalysisBinding((ConstraintLayout) rootView, constraintLayoutDetail,
          foodAnalysisView, imageFailed, imageSingleResultClose, imageviewBack, imageviewClose,
          imageviewFood, layoutFoodAnalysisFailed, layoutFoodAnalysisResult,
          layoutFoodAnalysisResultList, layoutFoodAnalyzing, layoutRecyclerView, progressBar,
          recyclerViewFoodList, textHeat, textHeatValue, textTitle, textViewContent,
          textViewFailed, textviewAdd, textviewCarbohydrate, textviewCarbohydrateValue,
          textviewEdit, textviewFat, textviewFatValue, textviewFoodName, textviewHeatTotal,
          textviewProtein, textviewProteinValue, textviewRetry, textviewSingleResultAdd,
          textviewSubTitle, textviewTitle, textviewTotal, textviewUnit, textviewWeightValue,
          viewGradientBottom, viewGradientTop);
    }
    // Turns the numeric id left in id into its resource name, so the message names the missing
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name, keeping the binding all-or-nothing: no object
    // is returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
