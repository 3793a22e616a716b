/*
 * Turns the view_food_analysis layout into a typed holder for its root ConstraintLayout, a
 * background ImageView and a RayView. Callers either inflate, which creates the views and then
 * binds them, or call bind on a tree they already have. Both paths end in bind, which finds each
 * child by id and fails fast if one is absent.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.scan.RayView;

public final class ViewFoodAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewBg;

  @NonNull
  public final RayView rayViewAi;

  public ViewFoodAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageviewBg,
      @NonNull RayView rayViewAi) {
    this.rootView = rootView;
    this.imageviewBg = imageviewBg;
    this.rayViewAi = rayViewAi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoodAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoodAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. attachToRoot stays false,
    // so only the flag below decides attaching. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_food_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFoodAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each lookup lets one shared error path after the block report whichever
    // lookup failed.
    missingId: {
      id = R.id.imageview_bg;
      ImageView imageviewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBg == null) {
        break missingId;
      }

      id = R.id.ray_view_ai;
      RayView rayViewAi = ViewBindings.findChildViewById(rootView, id);
      if (rayViewAi == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new ViewFoodAnalysisBinding((ConstraintLayout) rootView, imageviewBg, rayViewAi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
