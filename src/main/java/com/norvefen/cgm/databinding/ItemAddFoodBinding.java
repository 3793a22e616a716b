/*
 * Binds the item_add_food layout, whose root is a SwipeMenuLayout, to fields for its checkbox,
 * image, delete icon and text views. inflate creates the tree and passes it to bind, which looks
 * up each required child in a fixed order and constructs the binding only when all of them are
 * present. The first absent child aborts with an exception naming its resource. The root view is
 * exposed twice, as rootView and as swiperefreshlayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;

public final class ItemAddFoodBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clCheckView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final RoundImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewKcal;

  @NonNull
  public final TextView textviewKcalValue;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final View viewCheck;

  public ItemAddFoodBinding(@NonNull SwipeMenuLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clCheckView, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutBottom, @NonNull RoundImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull SwipeMenuLayout swiperefreshlayout,
      @NonNull TextView textviewAmount, @NonNull TextView textviewKcal,
      @NonNull TextView textviewKcalValue, @NonNull TextView textviewName,
      @NonNull TextView textviewUnit, @NonNull View viewCheck) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clCheckView = clCheckView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewAmount = textviewAmount;
    this.textviewKcal = textviewKcal;
    this.textviewKcalValue = textviewKcalValue;
    this.textviewName = textviewName;
    this.textviewUnit = textviewUnit;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into LayoutParams by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root so bind can find its children and cast it;
    // when attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.item_add_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFoodBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it identifies the missing
    // view for the message below.
    int id;
    // The labeled block is left either by returning a binding or by a break on the first null
    // lookup. Checks run in the order written, so if several views are absent only the earliest is
    // reported; for example, a layout lacking both checkbox and view_check reports checkbox.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_check_view;
      ConstraintLayout clCheckView = ViewBindings.findChildViewById(rootView, id);
      if (clCheckView == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bottom;
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.imageview;
      RoundImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.imageview_delete and this step can never break; a
      // root that is not a SwipeMenuLayout throws ClassCastException.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_amount;
      TextView textviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmount == null) {
        break missingId;
      }

      id = R.id.textview_kcal;
      TextView textviewKcal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKcal == null) {
        break missingId;
      }

      id = R.id.textview_kcal_value;
      TextView textviewKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewKcalValue == null) {
        break missingId;
      }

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

      id = R.id.view_check;
      View viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what backs the @NonNull
      // annotations on all fields.
      return new ItemAddFoodBinding((SwipeMenuLayout) rootView, checkbox, clCheckView,
          constraintlayout, constraintlayoutBottom, imageview, imageviewDelete, swiperefreshlayout,
          textviewAmount, textviewKcal, textviewKcalValue, textviewName, textviewUnit, viewCheck);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
