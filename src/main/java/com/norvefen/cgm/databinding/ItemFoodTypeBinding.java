/*
 * Gives typed access to the views of the item_food_type layout, whose root is a ConstraintLayout.
 * inflate creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up four children by id and throws on the first one missing. The constraintlayout field is
 * taken from the root itself rather than looked up.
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

public final class ItemFoodTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final View viewSelected;

  /**
   * bind passes the same object as both rootView and constraintlayout, so changes made through
   * either field affect one view.
   */
  public ItemFoodTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutTop,
      @NonNull View divider, @NonNull TextView textviewName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutTop = constraintlayoutTop;
    this.divider = divider;
    this.textviewName = textviewName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params.
    // Attaching happens in the next step, and only there can a null parent fail.
    View root = inflater.inflate(R.layout.item_food_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // No lookup is made for this field: the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemFoodTypeBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutTop, divider, textviewName, viewSelected);
    }
    // Only the four looked-up ids can reach this point. The cast root never breaks out of the
    // block, so its id is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
