/*
 * Gives typed access to a layout's two EditText inputs, its close image, its text views and a
 * nested binding for one sub-section. inflate inflates the layout detached, optionally adds it to
 * a parent, and hands it to bind. bind looks up each child by id in a fixed order and builds the
 * binding in one constructor call. The sub-section is found as a plain view and handed to its own
 * binding class, so that class's checks run in the middle of this lookup sequence.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutEditFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText edittextFoodName;

  @NonNull
  public final EditText edittextFoodWeight;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Holds a binding object, not a view: the child at this id is bound separately, and its own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutBooheeFoodSearchBinding layoutBooheeFoodSearch;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView textviewDelete;

  @NonNull
  public final TextView textviewFoodName;

  @NonNull
  public final TextView textviewFoodWeight;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnit;

  /**
   * Takes the sub-section already wrapped in its binding; bind creates that wrapper before calling
   * here.
   */
  public LayoutEditFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edittextFoodName, @NonNull EditText edittextFoodWeight,
      @NonNull ImageView imageviewClose,
      @NonNull LayoutBooheeFoodSearchBinding layoutBooheeFoodSearch,
      @NonNull TextView textviewConfirm, @NonNull TextView textviewDelete,
      @NonNull TextView textviewFoodName, @NonNull TextView textviewFoodWeight,
      @NonNull TextView textviewTitle, @NonNull TextView textviewUnit) {
    this.root = rootView;
    this.edittextFoodName = edittextFoodName;
    this.edittextFoodWeight = edittextFoodWeight;
    this.imageviewClose = imageviewClose;
    this.layoutBooheeFoodSearch = layoutBooheeFoodSearch;
    this.textviewConfirm = textviewConfirm;
    this.textviewDelete = textviewDelete;
    this.textviewFoodName = textviewFoodName;
    this.textviewFoodWeight = textviewFoodWeight;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEditFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the other inflate: detached inflation so parent only supplies layout params, then
   * a manual addView when attachToParent is true (parent must then be non-null), then bind.
   */
  @NonNull
  public static LayoutEditFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edittext_food_name;
      EditText edittextFoodName = ViewBindings.findChildViewById(rootView, id);
      if (edittextFoodName == null) {
        break missingId;
      }

      id = R.id.edittext_food_weight;
      EditText edittextFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (edittextFoodWeight == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      // Looked up as a plain View because the field holds a binding. This null check only covers
      // the sub-section's root; its inner children are left to the nested bind below.
      id = R.id.layout_boohee_food_search;
      View layoutBooheeFoodSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooheeFoodSearch == null) {
        break missingId;
      }
      // Runs the nested class's own bind on that subtree. Any exception it throws leaves this
      // method at once, so the lookups after it never run and this method's missing-id message is
      // not built.
      LayoutBooheeFoodSearchBinding binding_layoutBooheeFoodSearch = LayoutBooheeFoodSearchBinding.bind(layoutBooheeFoodSearch);

      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      id = R.id.textview_delete;
      TextView textviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelete == null) {
        break missingId;
      }

      id = R.id.textview_food_name;
      TextView textviewFoodName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodName == null) {
        break missingId;
      }

      id = R.id.textview_food_weight;
      TextView textviewFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewFoodWeight == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The nested binding, not its view, goes in the fifth
      // position.
      return new LayoutEditFoodBinding((ConstraintLayout) rootView, edittextFoodName,
          edittextFoodWeight, imageviewClose, binding_layoutBooheeFoodSearch, textviewConfirm,
          textviewDelete, textviewFoodName, textviewFoodWeight, textviewTitle, textviewUnit);
    }
    // id still holds the first id whose lookup returned null, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
