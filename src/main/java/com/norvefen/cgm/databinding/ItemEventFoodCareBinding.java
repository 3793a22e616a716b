/*
 * Inflates item_event_food_care and binds its ConstraintLayout root and required descendants to
 * final fields. It follows the same pattern as ItemEventFoodBinding but has one TextView fewer.
 * Both inflate overloads lead into bind. bind looks up the ids in order and either returns a full
 * binding or throws a NullPointerException naming the first missing one.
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

public final class ItemEventFoodCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutDelete;

  @NonNull
  public final RoundImageView imageview;

  @NonNull
  public final TextView textviewCarbohydrate;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewKcal;

  @NonNull
  public final TextView textviewName;

  public ItemEventFoodCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutDelete, @NonNull RoundImageView imageview,
      @NonNull TextView textviewCarbohydrate, @NonNull TextView textviewCount,
      @NonNull TextView textviewKcal, @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutDelete = constraintlayoutDelete;
    this.imageview = imageview;
    this.textviewCarbohydrate = textviewCarbohydrate;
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
  public static ItemEventFoodCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventFoodCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and parent only shapes the root's layout params. Attaching is
    // done by the branch below.
    View root = inflater.inflate(R.layout.item_event_food_care, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventFoodCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this labeled block, skipping the remaining
    // lookups and the return.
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
      // The view at this id must be a RoundImageView or a subclass. Otherwise the assignment
      // throws ClassCastException instead of breaking on null.
      RoundImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_carbohydrate;
      TextView textviewCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrate == null) {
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

      // The root is cast to ConstraintLayout after all lookups pass. A root of another class
      // throws ClassCastException here.
      return new ItemEventFoodCareBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutDelete, imageview, textviewCarbohydrate, textviewCount, textviewKcal,
          textviewName);
    }
    // id names the first lookup that failed. For example, if textview_kcal is absent, the message
    // ends with package:id/textview_kcal, and textview_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
