/*
 * Maps the item_screen_shot_weight layout onto one final field per required view plus the root.
 * The inflate overloads build the tree and pass its root to bind. bind finds five children by id
 * and constructs the binding only when all of them exist. A missing child makes bind throw and
 * name that child's id.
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

public final class ItemScreenShotWeightBinding implements ViewBinding {
  /**
   * The layout root and getRoot's return value; bind casts to ConstraintLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewWeight;

  public ItemScreenShotWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView textviewMark, @NonNull TextView textviewName,
      @NonNull TextView textviewTime, @NonNull TextView textviewWeight) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
    this.textviewWeight = textviewWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters, with attachment left to addView below.
    View root = inflater.inflate(R.layout.item_screen_shot_weight, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotWeightBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Children are checked in a fixed sequence, and the first one found missing ends the block.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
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

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // Example: if the first four children are found but textview_weight is not, id holds
      // R.id.textview_weight when the break leaves the block.
      id = R.id.textview_weight;
      TextView textviewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeight == null) {
        break missingId;
      }

      return new ItemScreenShotWeightBinding((ConstraintLayout) rootView, imageview, textviewMark,
          textviewName, textviewTime, textviewWeight);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
