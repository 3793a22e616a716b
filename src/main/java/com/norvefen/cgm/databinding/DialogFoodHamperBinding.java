/*
 * Wraps the dialog_food_hamper layout in typed fields, one of which is a nested
 * LayoutAddFoodBottomBinding rather than a plain view. The inflate methods inflate the layout and
 * hand its root to bind. bind looks up nine children by ID in order, wraps the bottom one in its
 * own binding, and calls the constructor once all are found. Any ID that is not found ends in a
 * NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogFoodHamperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * Holds a LayoutAddFoodBottomBinding built from the constraintlayout_bottom view, not the view
   * itself, so callers go through that binding for the bottom section's views.
   */
  @NonNull
  public final LayoutAddFoodBottomBinding constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutFood;

  @NonNull
  public final ConstraintLayout constraintlayoutNoData;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final View view;

  public DialogFoodHamperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull LayoutAddFoodBottomBinding constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutFood,
      @NonNull ConstraintLayout constraintlayoutNoData, @NonNull ImageView imageview,
      @NonNull RecyclerView recyclerview, @NonNull TextView textview,
      @NonNull TextView textviewTitle, @NonNull View view) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutFood = constraintlayoutFood;
    this.constraintlayoutNoData = constraintlayoutNoData;
    this.imageview = imageview;
    this.recyclerview = recyclerview;
    this.textview = textview;
    this.textviewTitle = textviewTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodHamperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodHamperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_food_hamper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodHamperBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bottom;
      // Looked up as a plain View because only the nested binding is kept. The null check must
      // come first, since the nested bind call receives this view directly.
      View constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups,
      // with that view as its root.
      LayoutAddFoodBottomBinding binding_constraintlayoutBottom = LayoutAddFoodBottomBinding.bind(constraintlayoutBottom);

      id = R.id.constraintlayout_food;
      ConstraintLayout constraintlayoutFood = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutFood == null) {
        break missingId;
      }

      id = R.id.constraintlayout_no_data;
      ConstraintLayout constraintlayoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNoData == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All nine lookups succeeded. The nested binding, not the raw constraintlayout_bottom view,
      // is what goes to the constructor.
      return new DialogFoodHamperBinding((ConstraintLayout) rootView, constraintlayout,
          binding_constraintlayoutBottom, constraintlayoutFood, constraintlayoutNoData, imageview,
          recyclerview, textview, textviewTitle, view);
    }
    // If constraintlayout and constraintlayout_bottom are found but constraintlayout_food is not,
    // id is left at R.id.constraintlayout_food and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
