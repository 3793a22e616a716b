/*
 * Wraps the item_search_food_detail layout: a ConstraintLayout root plus ten children (two nested
 * ConstraintLayouts, a RoundImageView, six TextViews and a plain View), each held in a public
 * final field. The inflate overloads create the tree and delegate to bind, which resolves the
 * children one at a time in a fixed order. It either builds the binding with all ten or throws for
 * the first one that is absent. Callers then read the fields or getRoot directly, and no lookup is
 * repeated after construction.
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

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ItemSearchFoodDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final RoundImageView imageviewFood;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewCustom;

  @NonNull
  public final TextView textviewFoodName;

  @NonNull
  public final TextView textviewKcal;

  @NonNull
  public final TextView textviewKcalValue;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final View vBottomView;

  public ItemSearchFoodDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutTop, @NonNull RoundImageView imageviewFood,
      @NonNull TextView textviewAmount, @NonNull TextView textviewCustom,
      @NonNull TextView textviewFoodName, @NonNull TextView textviewKcal,
      @NonNull TextView textviewKcalValue, @NonNull TextView textviewUnit,
      @NonNull View vBottomView) {
    this.rootLayout = rootLayout;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutTop = constraintlayoutTop;
    this.imageviewFood = imageviewFood;
    this.textviewAmount = textviewAmount;
    this.textviewCustom = textviewCustom;
    this.textviewFoodName = textviewFoodName;
    this.textviewKcal = textviewKcal;
    this.textviewKcalValue = textviewKcalValue;
    this.textviewUnit = textviewUnit;
    this.vBottomView = vBottomView;
  }

  /**
   * Returns the root passed to the constructor, which bind takes as the inflated layout's top
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSearchFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-derived params and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root; had the inflater attached it,
    // inflate would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_search_food_detail, parent, false);
    // attachToParent set to true with a null parent fails here, since addView is invoked on parent
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFoodDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.constraintlayout_bottom;
      // findChildViewById searches only below rootView, so ids shared with other layouts, such as
      // textview_food_name in ItemSearchHistoryBinding, resolve within this item alone.
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.imageview_food;
      RoundImageView imageviewFood = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFood == null) {
        break missingId;
      }

      id = R.id.textview_amount;
      TextView textviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmount == null) {
        break missingId;
      }

      id = R.id.textview_custom;
      TextView textviewCustom = ViewBindings.findChildViewById(rootView, id);
      if (textviewCustom == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodName == null) {
        break missingId;
      }

      // Order matters for the error: if both textview_kcal and textview_unit were absent, the
      // message would name textview_kcal, because it is tried first and the break skips the rest.
      id = R.id.textview_kcal;
      TextView textviewKcal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKcal == null) {
        break missingId;
      }

      id = R.id.textview_kcal_value;
      TextView textviewKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewKcalValue == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.vBottomView;
      View vBottomView = ViewBindings.findChildViewById(rootView, id);
      if (vBottomView == null) {
        break missingId;
      }

      // All ten lookups succeeded at this point; the cast requires the layout's root element to be
      // a ConstraintLayout, or a ClassCastException is thrown.
      return new ItemSearchFoodDetailBinding((ConstraintLayout) rootView, constraintlayoutBottom,
          constraintlayoutTop, imageviewFood, textviewAmount, textviewCustom, textviewFoodName,
          textviewKcal, textviewKcalValue, textviewUnit, vBottomView);
    }
    // This line is reached only by a break, so id names the lookup that failed; getResourceName
    // turns the integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so a caller never gets a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
