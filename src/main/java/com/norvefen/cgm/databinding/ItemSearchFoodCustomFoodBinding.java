/*
 * Wraps the item_search_food_custom_food layout so its ConstraintLayout root and two TextView
 * children can be reached through final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each child by id and
 * constructs the binding only when all are present; otherwise it throws, naming the first id that
 * was not found.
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

public final class ItemSearchFoodCustomFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvNofound;

  public ItemSearchFoodCustomFoodBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvCustom, @NonNull TextView tvNofound) {
    this.rootLayout = rootLayout;
    this.tvCustom = tvCustom;
    this.tvNofound = tvNofound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSearchFoodCustomFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFoodCustomFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's own root for bind rather
    // than the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_search_food_custom_food, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFoodCustomFoodBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_nofound;
      TextView tvNofound = ViewBindings.findChildViewById(rootView, id);
      if (tvNofound == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the layout's root element to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ItemSearchFoodCustomFoodBinding((ConstraintLayout) rootView, tvCustom, tvNofound);
    }
    // This line is reached only through a break, so id still holds the failed lookup: if tv_custom
    // is found but tv_nofound is not, the message names tv_nofound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
