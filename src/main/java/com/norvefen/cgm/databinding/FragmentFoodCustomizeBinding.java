/*
 * Binds the fragment_food_customize layout to typed fields: an included food list plus the
 * TextViews textview_add and textview_title. inflate creates the tree and calls bind. bind
 * resolves the three children in order and builds the holder only when all of them are present.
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

public final class FragmentFoodCustomizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutFoodListBinding layoutFoodList;

  @NonNull
  public final TextView textviewAdd;

  @NonNull
  public final TextView textviewTitle;

  public FragmentFoodCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFoodListBinding layoutFoodList, @NonNull TextView textviewAdd,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.layoutFoodList = layoutFoodList;
    this.textviewAdd = textviewAdd;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. When attachment is requested, it is done by a
    // separate addView, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_food_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodCustomizeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    // Three lookups share one exit, and each null check breaks here with id naming the child just
    // searched. For example, if textview_add is absent, textview_title is never looked up and the
    // message names textview_add.
    missingId: {
      id = R.id.layout_food_list;
      View layoutFoodList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodList == null) {
        break missingId;
      }
      LayoutFoodListBinding binding_layoutFoodList = LayoutFoodListBinding.bind(layoutFoodList);

      id = R.id.textview_add;
      TextView textviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textviewAdd == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new FragmentFoodCustomizeBinding((ConstraintLayout) rootView, binding_layoutFoodList,
          textviewAdd, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
