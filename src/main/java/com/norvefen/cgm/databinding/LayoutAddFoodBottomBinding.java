/*
 * Gives typed access to the layout_add_food_bottom layout: a ConstraintLayout root, a nested
 * ConstraintLayout, two ImageViews and three TextViews. Both inflate methods pass the new tree to
 * bind, which finds every child by ID and builds the holder only if none is missing. The first
 * absent ID is reported in a NullPointerException.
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

public final class LayoutAddFoodBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants like the other children, so it is never the root view
   * itself even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutShoppingCar;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewType;

  @NonNull
  public final TextView textviewBadget;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewType;

  public LayoutAddFoodBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutShoppingCar, @NonNull ImageView imageviewArrow,
      @NonNull ImageView imageviewType, @NonNull TextView textviewBadget,
      @NonNull TextView textviewSave, @NonNull TextView textviewType) {
    this.rootView = rootView;
    this.constraintlayoutShoppingCar = constraintlayoutShoppingCar;
    this.imageviewArrow = imageviewArrow;
    this.imageviewType = imageviewType;
    this.textviewBadget = textviewBadget;
    this.textviewSave = textviewSave;
    this.textviewType = textviewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddFoodBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddFoodBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is done by the
    // next step so the returned binding still wraps the layout's own root.
    View root = inflater.inflate(R.layout.layout_add_food_bottom, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddFoodBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup that returns null breaks out with id still naming it; the nested
    // ConstraintLayout is checked first, so if it and textview_save are both absent the message
    // names constraintlayout_shopping_car.
    missingId: {
      id = R.id.constraintlayout_shopping_car;
      ConstraintLayout constraintlayoutShoppingCar = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutShoppingCar == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_type;
      ImageView imageviewType = ViewBindings.findChildViewById(rootView, id);
      if (imageviewType == null) {
        break missingId;
      }

      id = R.id.textview_badget;
      TextView textviewBadget = ViewBindings.findChildViewById(rootView, id);
      if (textviewBadget == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      // A view bound here must itself be a ConstraintLayout, since the cast fails otherwise.
      return new LayoutAddFoodBottomBinding((ConstraintLayout) rootView, constraintlayoutShoppingCar,
          imageviewArrow, imageviewType, textviewBadget, textviewSave, textviewType);
    }
    // Builds the message from the full resource name of the ID stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
