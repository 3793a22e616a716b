/*
 * Binds the item_query_food layout to typed fields for an image, a name and several text values.
 * inflate builds the tree and passes its root to bind. bind checks each required child by id and
 * returns a binding holding them, or throws an error naming the first absent id. Every field
 * refers to a view in that one tree, and the constraintlayout field is the root itself, so root
 * and constraintlayout are the same object.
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

public final class ItemQueryFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final RoundImageView imageview;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewKcal;

  @NonNull
  public final TextView textviewKcalValue;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewUnit;

  public ItemQueryFoodBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull RoundImageView imageview, @NonNull TextView textviewAmount,
      @NonNull TextView textviewKcal, @NonNull TextView textviewKcalValue,
      @NonNull TextView textviewName, @NonNull TextView textviewUnit) {
    this.root = root;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.imageview = imageview;
    this.textviewAmount = textviewAmount;
    this.textviewKcal = textviewKcal;
    this.textviewKcalValue = textviewKcalValue;
    this.textviewName = textviewName;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemQueryFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent lets the inflater build layout params for the root, and attaching happens
   * only here; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ItemQueryFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_query_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryFoodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view error. Because no id is set before this
      // point, the root needs no id of its own.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first null stops them. For example, if both
      // textview_kcal and textview_unit are missing, id equals R.id.textview_kcal when the block
      // is left, and that is the id reported.
      id = R.id.constraintlayout_bottom;
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.imageview;
      RoundImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_amount;
      TextView textviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmount == null) {
        break missingId;
      }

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

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      return new ItemQueryFoodBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutBottom, imageview, textviewAmount, textviewKcal, textviewKcalValue,
          textviewName, textviewUnit);
    }
    // id is the id of the lookup that returned null, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
