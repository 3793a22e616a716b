/*
 * Binds the dialog_event_add_food layout, exposing a text field, two images and two TextViews as
 * final fields beside the ConstraintLayout root. inflate produces the view tree and passes its
 * root to bind. bind walks five ids in a set order and builds the binding once all are present.
 * The first absent id aborts binding with a NullPointerException carrying that id's resource name.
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

public final class DialogEventAddFoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etFood;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final TextView textviewConfirm;

  @NonNull
  public final TextView tvAddFood;

  public DialogEventAddFoodBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFood,
      @NonNull ImageView imgClose, @NonNull ImageView imgFood, @NonNull TextView textviewConfirm,
      @NonNull TextView tvAddFood) {
    this.rootView = rootView;
    this.etFood = etFood;
    this.imgClose = imgClose;
    this.imgFood = imgFood;
    this.textviewConfirm = textviewConfirm;
    this.tvAddFood = tvAddFood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventAddFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventAddFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the call returns the inflated root rather than parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_event_add_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventAddFoodBinding bind(@NonNull View rootView) {
    int id;
    // Order is et_food, img_close, img_food, textview_confirm, tv_add_food. For example, a layout
    // lacking only img_food stops at the third check with id equal to R.id.img_food, and the two
    // later lookups never run.
    missingId: {
      id = R.id.et_food;
      EditText etFood = ViewBindings.findChildViewById(rootView, id);
      if (etFood == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_food;
      ImageView imgFood = ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.textview_confirm;
      TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textviewConfirm == null) {
        break missingId;
      }

      id = R.id.tv_add_food;
      TextView tvAddFood = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFood == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, and the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogEventAddFoodBinding((ConstraintLayout) rootView, etFood, imgClose, imgFood,
          textviewConfirm, tvAddFood);
    }
    // The resource name, not the raw integer, goes into the message, so the failing id is readable
    // as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
