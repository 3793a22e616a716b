/*
 * Binds the item_food_detail layout, a ConstraintLayout holding an edit icon, a RoundImageView and
 * four text views, to final typed fields. The inflate methods create that tree and pass it to
 * bind, which resolves all six children by id in declaration order. It returns a holder only when
 * every child is present; the first missing one stops the search and its resource name goes into
 * the thrown NullPointerException. Callers hold this object to fill the row without further id
 * lookups.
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

public final class ItemFoodDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewEdit;

  @NonNull
  public final RoundImageView imageviewFood;

  @NonNull
  public final TextView textviewFoodAmount;

  @NonNull
  public final TextView textviewFoodName;

  @NonNull
  public final TextView textviewHeatWeight;

  @NonNull
  public final TextView textviewUnit;

  public ItemFoodDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewEdit, @NonNull RoundImageView imageviewFood,
      @NonNull TextView textviewFoodAmount, @NonNull TextView textviewFoodName,
      @NonNull TextView textviewHeatWeight, @NonNull TextView textviewUnit) {
    this.rootView = rootView;
    this.imageviewEdit = imageviewEdit;
    this.imageviewFood = imageviewFood;
    this.textviewFoodAmount = textviewFoodAmount;
    this.textviewFoodName = textviewFoodName;
    this.textviewHeatWeight = textviewHeatWeight;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding to it happens below when the flag is
    // true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Six lookups run in field order, and each overwrites id before searching. If
    // textview_heat_weight is the only absent view, the first four succeed, id holds
    // R.id.textview_heat_weight at the break, textview_unit is never searched, and the message
    // names textview_heat_weight.
    missingId: {
      id = R.id.imageview_edit;
      ImageView imageviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEdit == null) {
        break missingId;
      }

      id = R.id.imageview_food;
      // findChildViewById is generic, so the view is cast to the declared type on assignment. A
      // view with this id that is not a RoundImageView throws ClassCastException here rather than
      // reaching the missing-view branch.
      RoundImageView imageviewFood = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFood == null) {
        break missingId;
      }

      id = R.id.textview_food_amount;
      TextView textviewFoodAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodAmount == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodName == null) {
        break missingId;
      }

      id = R.id.textview_heat_weight;
      TextView textviewHeatWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeatWeight == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      // All six references are passed in constructor order; the root cast requires a
      // ConstraintLayout.
      return new ItemFoodDetailBinding((ConstraintLayout) rootView, imageviewEdit, imageviewFood,
          textviewFoodAmount, textviewFoodName, textviewHeatWeight, textviewUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
