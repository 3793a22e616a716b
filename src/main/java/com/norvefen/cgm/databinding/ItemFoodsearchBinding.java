/*
 * Gives typed access to the views of the item_foodsearch layout: a RelativeLayout root holding one
 * ImageView and five TextViews. inflate builds the layout with the parent's layout params but
 * without attaching, adds it to the parent only when asked, then calls bind. bind fetches the six
 * children by id in the order declared. It stops at the first missing one with a
 * NullPointerException naming that id's resource.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemFoodsearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvSeparate;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeight;

  /**
   * Five of the seven parameters are TextViews, so their order must match the call in bind
   * exactly; a swap compiles and silently binds the wrong view.
   */
  public ItemFoodsearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFood,
      @NonNull TextView tvCalorie, @NonNull TextView tvFood, @NonNull TextView tvSeparate,
      @NonNull TextView tvUnit, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivFood = ivFood;
    this.tvCalorie = tvCalorie;
    this.tvFood = tvFood;
    this.tvSeparate = tvSeparate;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foodsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodsearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Checks run in this order, which decides the reported id when several are missing. If
      // tv_food and tv_unit are both absent, tv_food is named because it is checked first.
      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_food;
      TextView tvFood = ViewBindings.findChildViewById(rootView, id);
      if (tvFood == null) {
        break missingId;
      }

      id = R.id.tv_separate;
      TextView tvSeparate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparate == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed. Any other root type
      // throws ClassCastException instead of the missing-view error.
      return new ItemFoodsearchBinding((RelativeLayout) rootView, ivFood, tvCalorie, tvFood,
          tvSeparate, tvUnit, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
