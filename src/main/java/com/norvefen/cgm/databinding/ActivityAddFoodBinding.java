/*
 * Gives typed access to the views of the activity_add_food layout: two ConstraintLayouts, a
 * RecyclerView, a TextView and two nested bindings. The inflate overloads create the tree from the
 * layout and delegate to bind. bind locates each required child by id, wraps the bottom section
 * and the toolbar in their own binding classes, and builds the instance from the results. A
 * missing child stops bind at the first absent id, which it reports by resource name in a
 * NullPointerException.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityAddFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the LayoutAddFoodBottomBinding built from the view with id constraintlayout_bottom,
   * rather than that view.
   */
  @NonNull
  public final LayoutAddFoodBottomBinding constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutOcr;

  @NonNull
  public final ConstraintLayout constraintlayoutSearch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewSearch;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAddFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddFoodBottomBinding constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutOcr,
      @NonNull ConstraintLayout constraintlayoutSearch, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewSearch, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutOcr = constraintlayoutOcr;
    this.constraintlayoutSearch = constraintlayoutSearch;
    this.recyclerview = recyclerview;
    this.textviewSearch = textviewSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the layout root has no parent to take
    // its LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_food, parent, false);
    // Adding the root by hand after inflating it detached keeps root, not parent, as the view that
    // is passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintlayout_bottom;
      View constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }
      // The bottom view's nested binding is built right after its lookup succeeds, before the
      // remaining ids are checked.
      LayoutAddFoodBottomBinding binding_constraintlayoutBottom = LayoutAddFoodBottomBinding.bind(constraintlayoutBottom);

      id = R.id.constraintlayout_ocr;
      // The assignment fixes the result type, so a view with this id that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout constraintlayoutOcr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutOcr == null) {
        break missingId;
      }

      id = R.id.constraintlayout_search;
      ConstraintLayout constraintlayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSearch == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_search;
      TextView textviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityAddFoodBinding((ConstraintLayout) rootView, binding_constraintlayoutBottom,
          constraintlayoutOcr, constraintlayoutSearch, recyclerview, textviewSearch,
          binding_toolbar);
    }
    // Reached only through a break. getResourceName expands the int id held at that moment into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
