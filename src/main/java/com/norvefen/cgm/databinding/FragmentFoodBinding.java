/*
 * Holds typed references to the views of the fragment_food layout. inflate builds the view tree
 * and passes its root to bind. bind finds each required child by ID, wraps the included food list
 * in its own binding, and returns the holder. If a child is absent it instead throws a
 * NullPointerException naming the first ID it could not find.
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

public final class FragmentFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field holds the result of LayoutFoodListBinding.bind called on the child found under
   * layout_food_list, not that raw child view.
   */
  @NonNull
  public final LayoutFoodListBinding layoutFoodList;

  @NonNull
  public final TextView textviewTitle;

  public FragmentFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFoodListBinding layoutFoodList, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.layoutFoodList = layoutFoodList;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params, while false keeps the
    // inflater from attaching the view. The addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    missingId: {
      id = R.id.layout_food_list;
      View layoutFoodList = ViewBindings.findChildViewById(rootView, id);
      // A null here skips the return and goes straight to the throw, with id still set to
      // layout_food_list.
      if (layoutFoodList == null) {
        break missingId;
      }
      LayoutFoodListBinding binding_layoutFoodList = LayoutFoodListBinding.bind(layoutFoodList);

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new FragmentFoodBinding((ConstraintLayout) rootView, binding_layoutFoodList,
          textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
