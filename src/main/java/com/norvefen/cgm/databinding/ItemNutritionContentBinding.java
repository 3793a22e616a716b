/*
 * Binds the item_nutrition_content layout, a ConstraintLayout holding name, unit and value text
 * views, to typed fields. Callers inflate through either overload or pass an existing view to
 * bind. bind looks up the three text views in that order and throws at the first id with no
 * matching view.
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

public final class ItemNutritionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  public ItemNutritionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewName, @NonNull TextView textviewUnit,
      @NonNull TextView textviewValue) {
    this.rootView = rootView;
    this.textviewName = textviewName;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this item's root. Attaching afterwards
    // calls addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nutrition_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is another type,
      // even after all three lookups succeed.
      return new ItemNutritionContentBinding((ConstraintLayout) rootView, textviewName,
          textviewUnit, textviewValue);
    }
    // For example, if textview_name is found but textview_unit is not, id holds R.id.textview_unit
    // and textview_value is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
