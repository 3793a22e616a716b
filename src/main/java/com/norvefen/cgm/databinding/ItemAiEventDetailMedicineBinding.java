/*
 * Binds the medicine event row layout to typed view fields. Either inflate method inflates the
 * layout and ends in bind, and bind can also take a root that was inflated elsewhere. bind
 * resolves each required child in a fixed order and throws on the first absent one. Only a
 * complete set reaches the constructor, whose final fields keep the views for the binding's
 * lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * 服药记录
 */
public final class ItemAiEventDetailMedicineBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it for attaching or
   * recycling.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  /**
   * An ImageView despite the textview_Edit id, so callers give it images or listeners rather than
   * text.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewMeal;

  @NonNull
  public final TextView textviewMedicine;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View vBlank;

  /**
   * Assigns fields without checking them; views from a different layout pass unnoticed unless they
   * come through bind.
   */
  public ItemAiEventDetailMedicineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull ConstraintLayout constraintlayout,
      @NonNull ImageView imageview, @NonNull ImageView imageviewDelete,
      @NonNull ImageView textviewEdit, @NonNull TextView textviewFix,
      @NonNull TextView textviewMark, @NonNull TextView textviewMeal,
      @NonNull TextView textviewMedicine, @NonNull TextView textviewName,
      @NonNull TextView textviewTime, @NonNull View vBlank) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewMark = textviewMark;
    this.textviewMeal = textviewMeal;
    this.textviewMedicine = textviewMedicine;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout params from XML cannot be resolved against a
   * parent; the three-argument form avoids this when one exists.
   */
  @NonNull
  public static ItemAiEventDetailMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true the inflater returns the parent, and bind would cast
    // and search it instead of the row root.
    View root = inflater.inflate(R.layout.item_ai_event_detail_medicine, parent, false);
    // Attaching happens by hand after inflation, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All lookups run before rootView is cast, so a root that is not a ConstraintLayout throws
   * ClassCastException only once every child has been found.
   */
  @NonNull
  public static ItemAiEventDetailMedicineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each null check leaves this labeled block through the same break, so the error path is
    // written once below it.
    missingId: {
      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      id = R.id.textview_Edit;
      ImageView textviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEdit == null) {
        break missingId;
      }

      id = R.id.textview_fix;
      TextView textviewFix = ViewBindings.findChildViewById(rootView, id);
      if (textviewFix == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_meal;
      TextView textviewMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeal == null) {
        break missingId;
      }

      id = R.id.textview_medicine;
      TextView textviewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (textviewMedicine == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // Runs only when all twelve children were found; the argument order must match the
      // constructor's parameters.
      return new ItemAiEventDetailMedicineBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, imageview, imageviewDelete, textviewEdit, textviewFix, textviewMark,
          textviewMeal, textviewMedicine, textviewName, textviewTime, vBlank);
    }
    // Example: without textview_medicine, eight lookups succeed, the ninth breaks out, and the
    // message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
