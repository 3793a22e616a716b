/*
 * Connects the views of the activity_food_detail layout to typed fields, so callers can use them
 * without repeated lookups. A caller inflates through either inflate overload, which hands the new
 * root to bind. bind looks up every required child by id, wraps the toolbar child in its own
 * nested binding, and passes everything to the constructor. getRoot returns the top view to show.
 * A layout missing any required id makes bind throw instead of returning a partial binding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.CircularProgressBar;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ActivityFoodDetailBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, the same object given to bind. bind casts it to
   * ConstraintLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar cpbCarbohydrate;

  @NonNull
  public final CircularProgressBar cpbFat;

  @NonNull
  public final CircularProgressBar cpbProtein;

  @NonNull
  public final RoundImageView iamgeviewFood;

  @NonNull
  public final ImageView ivGiDetail;

  @NonNull
  public final ImageView ivGiHigh;

  @NonNull
  public final ImageView ivGiLow;

  @NonNull
  public final ImageView ivGiNormal;

  @NonNull
  public final ImageView ivGlDetail;

  @NonNull
  public final ImageView ivGlHigh;

  @NonNull
  public final ImageView ivGlLow;

  @NonNull
  public final ImageView ivGlNormal;

  @NonNull
  public final LinearLayout llDetailHeader;

  @NonNull
  public final LinearLayout llGiGl;

  @NonNull
  public final LinearLayout llGiview;

  @NonNull
  public final LinearLayout llGlview;

  @NonNull
  public final RecyclerView recyclerViewNutrition;

  @NonNull
  public final RelativeLayout rlGi;

  @NonNull
  public final RelativeLayout rlGl;

  @NonNull
  public final TextView textviewFoodName;

  /**
   * Unlike the other fields this is a nested binding, built by ToolbarBinding.bind from the
   * toolbar view, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvGi;

  @NonNull
  public final TextView tvGivalue;

  @NonNull
  public final TextView tvGl;

  @NonNull
  public final TextView tvGlvalue;

  @NonNull
  public final TextView tvMessage;

  /**
   * Stores each reference as given, with no checks. The NonNull marks are lint hints rather than
   * runtime checks, so bind is the path that guarantees every argument was actually found.
   */
  public ActivityFoodDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar cpbCarbohydrate, @NonNull CircularProgressBar cpbFat,
      @NonNull CircularProgressBar cpbProtein, @NonNull RoundImageView iamgeviewFood,
      @NonNull ImageView ivGiDetail, @NonNull ImageView ivGiHigh, @NonNull ImageView ivGiLow,
      @NonNull ImageView ivGiNormal, @NonNull ImageView ivGlDetail, @NonNull ImageView ivGlHigh,
      @NonNull ImageView ivGlLow, @NonNull ImageView ivGlNormal,
      @NonNull LinearLayout llDetailHeader, @NonNull LinearLayout llGiGl,
      @NonNull LinearLayout llGiview, @NonNull LinearLayout llGlview,
      @NonNull RecyclerView recyclerViewNutrition, @NonNull RelativeLayout rlGi,
      @NonNull RelativeLayout rlGl, @NonNull TextView textviewFoodName,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCalorie, @NonNull TextView tvGi,
      @NonNull TextView tvGivalue, @NonNull TextView tvGl, @NonNull TextView tvGlvalue,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cpbCarbohydrate = cpbCarbohydrate;
    this.cpbFat = cpbFat;
    this.cpbProtein = cpbProtein;
    this.iamgeviewFood = iamgeviewFood;
    this.ivGiDetail = ivGiDetail;
    this.ivGiHigh = ivGiHigh;
    this.ivGiLow = ivGiLow;
    this.ivGiNormal = ivGiNormal;
    this.ivGlDetail = ivGlDetail;
    this.ivGlHigh = ivGlHigh;
    this.ivGlLow = ivGlLow;
    this.ivGlNormal = ivGlNormal;
    this.llDetailHeader = llDetailHeader;
    this.llGiGl = llGiGl;
    this.llGiview = llGiview;
    this.llGlview = llGlview;
    this.recyclerViewNutrition = recyclerViewNutrition;
    this.rlGi = rlGi;
    this.rlGl = rlGl;
    this.textviewFoodName = textviewFoodName;
    this.toolbar = toolbar;
    this.tvCalorie = tvCalorie;
    this.tvGi = tvGi;
    this.tvGivalue = tvGivalue;
    this.tvGl = tvGl;
    this.tvGlvalue = tvGlvalue;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given at construction; this is the view to hand to setContentView or to
    // attach elsewhere.
    return rootView;
  }

  @NonNull
  public static ActivityFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the layout params on the root tag are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_food_detail, parent, false);
    // Attaching is done by hand here, so a true attachToParent needs a non-null parent to call
    // addView on. With false, parent only serves for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned fields refer to views already in the attached
    // tree.
    return bind(root);
  }

  @NonNull
  public static ActivityFoodDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break leaves the block, id still holds the
      // id that was not found. For example, a layout lacking cpb_fat passes the cpb_carbohydrate
      // step and then breaks with id equal to R.id.cpb_fat, and none of the later lookups run.
      id = R.id.cpb_carbohydrate;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its generic result is assigned to the declared type without a check, so a
      // view of another type with this id fails here with a ClassCastException.
      CircularProgressBar cpbCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (cpbCarbohydrate == null) {
        break missingId;
      }

      id = R.id.cpb_fat;
      CircularProgressBar cpbFat = ViewBindings.findChildViewById(rootView, id);
      if (cpbFat == null) {
        break missingId;
      }

      id = R.id.cpb_protein;
      CircularProgressBar cpbProtein = ViewBindings.findChildViewById(rootView, id);
      if (cpbProtein == null) {
        break missingId;
      }

      id = R.id.iamgeview_food;
      RoundImageView iamgeviewFood = ViewBindings.findChildViewById(rootView, id);
      if (iamgeviewFood == null) {
        break missingId;
      }

      id = R.id.iv_gi_detail;
      ImageView ivGiDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivGiDetail == null) {
        break missingId;
      }

      id = R.id.iv_gi_high;
      ImageView ivGiHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivGiHigh == null) {
        break missingId;
      }

      id = R.id.iv_gi_low;
      ImageView ivGiLow = ViewBindings.findChildViewById(rootView, id);
      if (ivGiLow == null) {
        break missingId;
      }

      id = R.id.iv_gi_normal;
      ImageView ivGiNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivGiNormal == null) {
        break missingId;
      }

      id = R.id.iv_gl_detail;
      ImageView ivGlDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivGlDetail == null) {
        break missingId;
      }

      id = R.id.iv_gl_high;
      ImageView ivGlHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivGlHigh == null) {
        break missingId;
      }

      id = R.id.iv_gl_low;
      ImageView ivGlLow = ViewBindings.findChildViewById(rootView, id);
      if (ivGlLow == null) {
        break missingId;
      }

      id = R.id.iv_gl_normal;
      ImageView ivGlNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivGlNormal == null) {
        break missingId;
      }

      id = R.id.ll_detail_header;
      LinearLayout llDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDetailHeader == null) {
        break missingId;
      }

      id = R.id.ll_gi_gl;
      LinearLayout llGiGl = ViewBindings.findChildViewById(rootView, id);
      if (llGiGl == null) {
        break missingId;
      }

      id = R.id.ll_giview;
      LinearLayout llGiview = ViewBindings.findChildViewById(rootView, id);
      if (llGiview == null) {
        break missingId;
      }

      id = R.id.ll_glview;
      LinearLayout llGlview = ViewBindings.findChildViewById(rootView, id);
      if (llGlview == null) {
        break missingId;
      }

      id = R.id.recyclerView_nutrition;
      RecyclerView recyclerViewNutrition = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNutrition == null) {
        break missingId;
      }

      id = R.id.rl_gi;
      RelativeLayout rlGi = ViewBindings.findChildViewById(rootView, id);
      if (rlGi == null) {
        break missingId;
      }

      id = R.id.rl_gl;
      RelativeLayout rlGl = ViewBindings.findChildViewById(rootView, id);
      if (rlGl == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only presence is checked at this step, using a plain View; its inner structure is left to
      // ToolbarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its work has already run even
      // if a later view such as tv_calorie turns out to be missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_gi;
      TextView tvGi = ViewBindings.findChildViewById(rootView, id);
      if (tvGi == null) {
        break missingId;
      }

      id = R.id.tv_givalue;
      TextView tvGivalue = ViewBindings.findChildViewById(rootView, id);
      if (tvGivalue == null) {
        break missingId;
      }

      id = R.id.tv_gl;
      TextView tvGl = ViewBindings.findChildViewById(rootView, id);
      if (tvGl == null) {
        break missingId;
      }

      id = R.id.tv_glvalue;
      TextView tvGlvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvGlvalue == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The argument order must match the
      // constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would compile but bind the wrong view.
      return new ActivityFoodDetailBinding((ConstraintLayout) rootView, cpbCarbohydrate, cpbFat,
          cpbProtein, iamgeviewFood, ivGiDetail, ivGiHigh, ivGiLow, ivGiNormal, ivGlDetail,
          ivGlHigh, ivGlLow, ivGlNormal, llDetailHeader, llGiGl, llGiview, llGlview,
          recyclerViewNutrition, rlGi, rlGl, textviewFoodName, binding_toolbar, tvCalorie, tvGi,
          tvGivalue, tvGl, tvGlvalue, tvMessage);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the cpb_fat case above reports cpb_fat by name rather than as a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never return a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
