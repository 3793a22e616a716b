/*
 * Gives typed access to the views of the activity_event_food layout, so screen code reads fields
 * instead of searching by id. inflate builds the tree from the layout resource and forwards its
 * root to bind. bind looks up each required view in a fixed order, turns the toolbar subtree into
 * a ToolbarBinding, and constructs the binding only once all views are found. The first absent id
 * stops the process with an exception that names that id.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventFoodBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it from View, so the layout must have
   * a ConstraintLayout at the top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up on its own, apart from the diet radio group; bind does not relate the two.
   */
  @NonNull
  public final CheckBox checkboxNotEat;

  @NonNull
  public final ConstraintLayout constraintlayoutFood;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText edittextKcal;

  @NonNull
  public final EditText edittextMark;

  @NonNull
  public final HorizontalScrollView horizontalscrollview;

  @NonNull
  public final ImageView imageviewFood;

  @NonNull
  public final ImageView imageviewNew;

  @NonNull
  public final RadioButton radiobuttonBreakfast;

  @NonNull
  public final RadioButton radiobuttonDinner;

  @NonNull
  public final RadioButton radiobuttonExtra;

  @NonNull
  public final RadioButton radiobuttonLunch;

  @NonNull
  public final RadioGroup radiogroupDiet;

  /**
   * Its field name mirrors the mixed-case id recyclerView_food that bind uses, unlike
   * recyclerviewPicture below.
   */
  @NonNull
  public final RecyclerView recyclerViewFood;

  @NonNull
  public final RecyclerView recyclerviewPicture;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewFood;

  @NonNull
  public final TextView textviewKcal;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  /**
   * Holds a nested binding, not a view; it is the last thing bind resolves, after all twenty-two
   * widget lookups.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Plain field assignment with no validation; it trusts its arguments to be non-null views from
   * this layout, since nothing checks the annotations at run time.
   */
  public ActivityEventFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxNotEat, @NonNull ConstraintLayout constraintlayoutFood,
      @NonNull View divider1, @NonNull View divider2, @NonNull EditText edittextKcal,
      @NonNull EditText edittextMark, @NonNull HorizontalScrollView horizontalscrollview,
      @NonNull ImageView imageviewFood, @NonNull ImageView imageviewNew,
      @NonNull RadioButton radiobuttonBreakfast, @NonNull RadioButton radiobuttonDinner,
      @NonNull RadioButton radiobuttonExtra, @NonNull RadioButton radiobuttonLunch,
      @NonNull RadioGroup radiogroupDiet, @NonNull RecyclerView recyclerViewFood,
      @NonNull RecyclerView recyclerviewPicture, @NonNull TextView textviewCount,
      @NonNull TextView textviewDate, @NonNull TextView textviewFood, @NonNull TextView textviewKcal,
      @NonNull TextView textviewSave, @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.checkboxNotEat = checkboxNotEat;
    this.constraintlayoutFood = constraintlayoutFood;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.edittextKcal = edittextKcal;
    this.edittextMark = edittextMark;
    this.horizontalscrollview = horizontalscrollview;
    this.imageviewFood = imageviewFood;
    this.imageviewNew = imageviewNew;
    this.radiobuttonBreakfast = radiobuttonBreakfast;
    this.radiobuttonDinner = radiobuttonDinner;
    this.radiobuttonExtra = radiobuttonExtra;
    this.radiobuttonLunch = radiobuttonLunch;
    this.radiogroupDiet = radiogroupDiet;
    this.recyclerViewFood = recyclerViewFood;
    this.recyclerviewPicture = recyclerviewPicture;
    this.textviewCount = textviewCount;
    this.textviewDate = textviewDate;
    this.textviewFood = textviewFood;
    this.textviewKcal = textviewKcal;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root view has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested: with true, LayoutInflater
    // would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_event_food, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventFoodBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup is what lets a break report the right view;
      // ViewBindings.findChildViewById returns null rather than throwing when a descendant with
      // that id is absent.
      id = R.id.checkbox_not_eat;
      CheckBox checkboxNotEat = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotEat == null) {
        break missingId;
      }

      id = R.id.constraintlayout_food;
      ConstraintLayout constraintlayoutFood = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutFood == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edittext_kcal;
      EditText edittextKcal = ViewBindings.findChildViewById(rootView, id);
      if (edittextKcal == null) {
        break missingId;
      }

      id = R.id.edittext_mark;
      EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
      if (edittextMark == null) {
        break missingId;
      }

      id = R.id.horizontalscrollview;
      HorizontalScrollView horizontalscrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalscrollview == null) {
        break missingId;
      }

      id = R.id.imageview_food;
      ImageView imageviewFood = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFood == null) {
        break missingId;
      }

      id = R.id.imageview_new;
      ImageView imageviewNew = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNew == null) {
        break missingId;
      }

      id = R.id.radiobutton_breakfast;
      RadioButton radiobuttonBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBreakfast == null) {
        break missingId;
      }

      id = R.id.radiobutton_dinner;
      RadioButton radiobuttonDinner = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonDinner == null) {
        break missingId;
      }

      id = R.id.radiobutton_extra;
      RadioButton radiobuttonExtra = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonExtra == null) {
        break missingId;
      }

      id = R.id.radiobutton_lunch;
      RadioButton radiobuttonLunch = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLunch == null) {
        break missingId;
      }

      id = R.id.radiogroup_diet;
      RadioGroup radiogroupDiet = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupDiet == null) {
        break missingId;
      }

      id = R.id.recyclerView_food;
      RecyclerView recyclerViewFood = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFood == null) {
        break missingId;
      }

      id = R.id.recyclerview_picture;
      RecyclerView recyclerviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPicture == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_food;
      TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
      if (textviewFood == null) {
        break missingId;
      }

      id = R.id.textview_kcal;
      TextView textviewKcal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKcal == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Because the toolbar comes last, a layout missing both this and an earlier view reports the
      // earlier one.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind looks inside the toolbar subtree only, and any exception it raises leaves
      // this method uncaught.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // All lookups passed, so the only failure left here is a ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityEventFoodBinding((ConstraintLayout) rootView, checkboxNotEat,
          constraintlayoutFood, divider1, divider2, edittextKcal, edittextMark, horizontalscrollview,
          imageviewFood, imageviewNew, radiobuttonBreakfast, radiobuttonDinner, radiobuttonExtra,
          radiobuttonLunch, radiogroupDiet, recyclerViewFood, recyclerviewPicture, textviewCount,
          textviewDate, textviewFood, textviewKcal, textviewSave, textviewTime, binding_toolbar);
    }
    // Reached only by a break. Example: if divider_2 is missing, checkbox_not_eat through
    // divider_1 resolve, id is left as R.id.divider_2, and getResourceName turns it into a name of
    // the form package:id/divider_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id, and the NullPointerException ends the binding attempt
    // instead of yielding a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
