/*
 * Binds the meal-insulin event row layout to typed view fields. Both inflate methods inflate the
 * layout and finish in bind, which also accepts an already inflated root. bind looks up each
 * required child in a fixed order and throws, naming the first one that is absent. Only when every
 * child is found does it call the constructor, whose final fields then hold the views for the
 * binding's lifetime.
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
 * 饮食胰岛素记录
 */
public final class ItemAiEventDetailMealInsulinBinding implements ViewBinding {
  /**
   * Root of the row; bind gets it by casting the exact view it was handed, and getRoot returns it.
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
   * Held as an ImageView even though its id is textview_Edit, so it takes drawables and clicks,
   * not text.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewInsulin;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewMeal;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View vBlank;

  /**
   * Stores the views as given and checks nothing, so it is up to bind, or any direct caller, to
   * pass views from this one layout.
   */
  public ItemAiEventDetailMealInsulinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull ConstraintLayout constraintlayout,
      @NonNull ImageView imageview, @NonNull ImageView imageviewDelete,
      @NonNull ImageView textviewEdit, @NonNull TextView textviewFix,
      @NonNull TextView textviewInsulin, @NonNull TextView textviewMark,
      @NonNull TextView textviewMeal, @NonNull TextView textviewName,
      @NonNull TextView textviewTime, @NonNull View vBlank) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewInsulin = textviewInsulin;
    this.textviewMark = textviewMark;
    this.textviewMeal = textviewMeal;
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
   * With no parent, the inflater has nothing from which to build the root's layout params out of
   * its XML attributes; prefer the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemAiEventDetailMealInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailMealInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater returns the parent, and bind
    // would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_ai_event_detail_meal_insulin, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout runs only after all lookups pass, so a root of another type fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemAiEventDetailMealInsulinBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // The labeled block sends every failed check through one break to a single error path; success
    // leaves only by the return inside.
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

      id = R.id.textview_insulin;
      TextView textviewInsulin = ViewBindings.findChildViewById(rootView, id);
      if (textviewInsulin == null) {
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

      // Reached only when all twelve lookups are non-null; the arguments must follow the
      // constructor's parameter order.
      return new ItemAiEventDetailMealInsulinBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, imageview, imageviewDelete, textviewEdit, textviewFix, textviewInsulin,
          textviewMark, textviewMeal, textviewName, textviewTime, vBlank);
    }
    // Example: if textview_meal is absent, eight lookups pass, the ninth breaks out, and id holds
    // R.id.textview_meal, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
