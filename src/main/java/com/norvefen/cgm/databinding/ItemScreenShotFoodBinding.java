/*
 * Gives typed access to the views of the item_screen_shot_food layout, so callers read fields
 * instead of doing their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds the seven required children and hands them, with the root, to the
 * constructor. If any child is absent, bind throws instead of returning a partial binding.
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

public final class ItemScreenShotFoodBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the given root to this type,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewFood;

  @NonNull
  public final TextView textviewKal;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewNotEat;

  @NonNull
  public final TextView textviewTime;

  public ItemScreenShotFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewFood, @NonNull TextView textviewKal,
      @NonNull TextView textviewMark, @NonNull TextView textviewName,
      @NonNull TextView textviewNotEat, @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewFood = textviewFood;
    this.textviewKal = textviewKal;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewNotEat = textviewNotEat;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_screen_shot_food, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotFoodBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in constructor argument order, so when several children are missing, the error
    // names the first of them in this order.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_food;
      TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
      if (textviewFood == null) {
        break missingId;
      }

      // Example: if imageview and textview_food are found but textview_kal is not, id still holds
      // R.id.textview_kal when the block is left, and that child is the one named.
      id = R.id.textview_kal;
      TextView textviewKal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKal == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_not_eat;
      TextView textviewNotEat = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotEat == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      return new ItemScreenShotFoodBinding((ConstraintLayout) rootView, imageview, textviewFood,
          textviewKal, textviewMark, textviewName, textviewNotEat, textviewTime);
    }
    // Turns the int id into its full resource name, so the message names the missing child rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
