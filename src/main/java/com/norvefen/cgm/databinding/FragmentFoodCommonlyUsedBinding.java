/*
 * Gives typed access to the fragment_food_commonly_used layout. Its required children are the same
 * pair as in the food screen: an included food list and a title TextView. Both inflate overloads
 * end in bind, which finds each child by ID. bind either returns a complete holder or throws on
 * the first missing child.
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

public final class FragmentFoodCommonlyUsedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutFoodListBinding layoutFoodList;

  @NonNull
  public final TextView textviewTitle;

  public FragmentFoodCommonlyUsedBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFoodCommonlyUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container, so layout_ attributes
    // on the layout root are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodCommonlyUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_food_commonly_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodCommonlyUsedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found for the error message.
    int id;
    missingId: {
      id = R.id.layout_food_list;
      View layoutFoodList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoodList == null) {
        break missingId;
      }
      // The lookups and the nested bind run in field order. When both children are missing, the
      // error names layout_food_list, the first one checked.
      LayoutFoodListBinding binding_layoutFoodList = LayoutFoodListBinding.bind(layoutFoodList);

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new FragmentFoodCommonlyUsedBinding((ConstraintLayout) rootView, binding_layoutFoodList,
          textviewTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/textview_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
