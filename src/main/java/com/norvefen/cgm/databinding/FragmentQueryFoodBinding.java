/*
 * Binds a fragment layout with a ConstraintLayout root that contains an included food-list layout
 * and a title text view. bind finds the included layout's root view by id and wraps it in its own
 * LayoutFoodListBinding before it looks for the title. The result therefore holds a nested
 * binding, not a raw view. A missing view stops the lookup with an exception that names its
 * resource.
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

public final class FragmentQueryFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutFoodListBinding layoutFoodList;

  @NonNull
  public final TextView textviewTitle;

  public FragmentQueryFoodBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentQueryFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueryFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params and the
    // returned binding wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_query_food, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueryFoodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // Any break jumps past the return to the error path, with id set to the lookup that failed.
    missingId: {
      id = R.id.layout_food_list;
      View layoutFoodList = ViewBindings.findChildViewById(rootView, R.id.layout_food_list);
      if (layoutFoodList == null) {
        break missingId;
      }
      // Binding the included layout runs its own required-view lookups, which can throw for a view
      // missing inside it before the title is checked.
      LayoutFoodListBinding binding_layoutFoodList = LayoutFoodListBinding.bind(layoutFoodList);

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentQueryFoodBinding((ConstraintLayout) rootView, binding_layoutFoodList,
          textviewTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
