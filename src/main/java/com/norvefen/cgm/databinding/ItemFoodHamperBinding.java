/*
 * Gives typed access to the views of the item_food_hamper layout: a ConstraintLayout root with two
 * nested ConstraintLayouts, a RoundImageView and three TextViews. inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds the six children by id in
 * a fixed order and throws on the first one it cannot find, so any binding it returns has every
 * child located.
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

public final class ItemFoodHamperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutDelete;

  @NonNull
  public final RoundImageView imageview;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewKcal;

  @NonNull
  public final TextView textviewName;

  public ItemFoodHamperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutDelete,
      @NonNull RoundImageView imageview, @NonNull TextView textviewCount,
      @NonNull TextView textviewKcal, @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutDelete = constraintlayoutDelete;
    this.imageview = imageview;
    this.textviewCount = textviewCount;
    this.textviewKcal = textviewKcal;
    this.textviewName = textviewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodHamperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodHamperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends its layout params. Attaching is
    // done by the addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_food_hamper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodHamperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_delete;
      ConstraintLayout constraintlayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDelete == null) {
        break missingId;
      }

      id = R.id.imageview;
      RoundImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_kcal;
      TextView textviewKcal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKcal == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new ItemFoodHamperBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutDelete, imageview, textviewCount, textviewKcal, textviewName);
    }
    // getResourceName turns the saved int back into a full resource name. With imageview and
    // textview_kcal both absent, the message names imageview, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
