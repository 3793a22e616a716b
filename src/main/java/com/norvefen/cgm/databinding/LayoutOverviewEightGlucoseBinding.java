/*
 * Holds typed references to the views of the layout_overview_eight_glucose layout. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves twenty children by id in a
 * fixed order and hands them, together with the root itself, to the constructor. The root also
 * fills layoutEightGlucose, so that field and rootView hold the same object. If a child is absent,
 * bind stops at the first missing id and throws a NullPointerException naming it, so any instance
 * that exists has every field set.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutOverviewEightGlucoseBinding implements ViewBinding {
  /**
   * Holds the same object as layoutEightGlucose when created through bind, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each view field is filled from one lookup in bind, done in declaration order, except
   * layoutEightGlucose. None is reassigned after construction.
   */
  @NonNull
  public final ImageView imageviewEightBreakfast;

  @NonNull
  public final ImageView imageviewEightDawn;

  @NonNull
  public final ImageView imageviewEightDinner;

  @NonNull
  public final ImageView imageviewEightLunch;

  @NonNull
  public final ImageView imageviewEightSleep;

  /**
   * This field is not found by a lookup. bind takes it straight from the root view, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout layoutEightGlucose;

  @NonNull
  public final LinearLayout linearlayoutEightIcons;

  @NonNull
  public final LinearLayout linearlayoutEightLabels;

  @NonNull
  public final LinearLayout linearlayoutEightMealAdd;

  @NonNull
  public final LinearLayout linearlayoutEightValues;

  @NonNull
  public final TextView textviewAddBreakfast;

  @NonNull
  public final TextView textviewAddDinner;

  @NonNull
  public final TextView textviewAddLunch;

  /**
   * textviewEight0 through textviewEight7 are eight separate TextViews with ids textview_eight_0
   * through _7, each looked up and stored on its own.
   */
  @NonNull
  public final TextView textviewEight0;

  @NonNull
  public final TextView textviewEight1;

  @NonNull
  public final TextView textviewEight2;

  @NonNull
  public final TextView textviewEight3;

  @NonNull
  public final TextView textviewEight4;

  @NonNull
  public final TextView textviewEight5;

  @NonNull
  public final TextView textviewEight6;

  @NonNull
  public final TextView textviewEight7;

  /**
   * Stores the given views without checking them, relying on bind to call it only after every
   * lookup has succeeded. Through bind, the first and sixth arguments are the same view.
   */
  public LayoutOverviewEightGlucoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewEightBreakfast, @NonNull ImageView imageviewEightDawn,
      @NonNull ImageView imageviewEightDinner, @NonNull ImageView imageviewEightLunch,
      @NonNull ImageView imageviewEightSleep, @NonNull ConstraintLayout layoutEightGlucose,
      @NonNull LinearLayout linearlayoutEightIcons, @NonNull LinearLayout linearlayoutEightLabels,
      @NonNull LinearLayout linearlayoutEightMealAdd, @NonNull LinearLayout linearlayoutEightValues,
      @NonNull TextView textviewAddBreakfast, @NonNull TextView textviewAddDinner,
      @NonNull TextView textviewAddLunch, @NonNull TextView textviewEight0,
      @NonNull TextView textviewEight1, @NonNull TextView textviewEight2,
      @NonNull TextView textviewEight3, @NonNull TextView textviewEight4,
      @NonNull TextView textviewEight5, @NonNull TextView textviewEight6,
      @NonNull TextView textviewEight7) {
    this.rootView = rootView;
    this.imageviewEightBreakfast = imageviewEightBreakfast;
    this.imageviewEightDawn = imageviewEightDawn;
    this.imageviewEightDinner = imageviewEightDinner;
    this.imageviewEightLunch = imageviewEightLunch;
    this.imageviewEightSleep = imageviewEightSleep;
    this.layoutEightGlucose = layoutEightGlucose;
    this.linearlayoutEightIcons = linearlayoutEightIcons;
    this.linearlayoutEightLabels = linearlayoutEightLabels;
    this.linearlayoutEightMealAdd = linearlayoutEightMealAdd;
    this.linearlayoutEightValues = linearlayoutEightValues;
    this.textviewAddBreakfast = textviewAddBreakfast;
    this.textviewAddDinner = textviewAddDinner;
    this.textviewAddLunch = textviewAddLunch;
    this.textviewEight0 = textviewEight0;
    this.textviewEight1 = textviewEight1;
    this.textviewEight2 = textviewEight2;
    this.textviewEight3 = textviewEight3;
    this.textviewEight4 = textviewEight4;
    this.textviewEight5 = textviewEight5;
    this.textviewEight6 = textviewEight6;
    this.textviewEight7 = textviewEight7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view bind received, the same object as layoutEightGlucose, not a copy.
    return rootView;
  }

  @NonNull
  public static LayoutOverviewEightGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the result is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewEightGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, with the parent used only for the root's layout
    // params. This way bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_overview_eight_glucose, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on it
      // directly. This happens before bind, so a failed bind still leaves the view added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewEightGlucoseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this labeled block with break leads to the error path below, while success returns
    // from inside it. The label and the later String share the name missingId in separate Java
    // namespaces.
    missingId: {
      id = R.id.imageview_eight_breakfast;
      ImageView imageviewEightBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightBreakfast == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both imageview_eight_dawn and textview_eight_7 are
      // absent, the break happens here with id holding R.id.imageview_eight_dawn, and the later
      // one is never checked or reported.
      id = R.id.imageview_eight_dawn;
      ImageView imageviewEightDawn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightDawn == null) {
        break missingId;
      }

      id = R.id.imageview_eight_dinner;
      ImageView imageviewEightDinner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightDinner == null) {
        break missingId;
      }

      id = R.id.imageview_eight_lunch;
      ImageView imageviewEightLunch = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightLunch == null) {
        break missingId;
      }

      id = R.id.imageview_eight_sleep;
      ImageView imageviewEightSleep = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightSleep == null) {
        break missingId;
      }

      // This view is taken directly from the root, with no lookup and no null check. The cast runs
      // midway through bind, so a root that is not a ConstraintLayout throws ClassCastException
      // here. That happens before the linear layouts and text views are checked, even if some of
      // them are missing.
      ConstraintLayout layoutEightGlucose = (ConstraintLayout) rootView;

      id = R.id.linearlayout_eight_icons;
      LinearLayout linearlayoutEightIcons = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutEightIcons == null) {
        break missingId;
      }

      id = R.id.linearlayout_eight_labels;
      LinearLayout linearlayoutEightLabels = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutEightLabels == null) {
        break missingId;
      }

      id = R.id.linearlayout_eight_meal_add;
      LinearLayout linearlayoutEightMealAdd = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutEightMealAdd == null) {
        break missingId;
      }

      id = R.id.linearlayout_eight_values;
      LinearLayout linearlayoutEightValues = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutEightValues == null) {
        break missingId;
      }

      id = R.id.textview_add_breakfast;
      TextView textviewAddBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddBreakfast == null) {
        break missingId;
      }

      id = R.id.textview_add_dinner;
      TextView textviewAddDinner = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddDinner == null) {
        break missingId;
      }

      id = R.id.textview_add_lunch;
      TextView textviewAddLunch = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddLunch == null) {
        break missingId;
      }

      id = R.id.textview_eight_0;
      TextView textviewEight0 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight0 == null) {
        break missingId;
      }

      id = R.id.textview_eight_1;
      TextView textviewEight1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight1 == null) {
        break missingId;
      }

      id = R.id.textview_eight_2;
      TextView textviewEight2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight2 == null) {
        break missingId;
      }

      id = R.id.textview_eight_3;
      TextView textviewEight3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight3 == null) {
        break missingId;
      }

      id = R.id.textview_eight_4;
      TextView textviewEight4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight4 == null) {
        break missingId;
      }

      id = R.id.textview_eight_5;
      TextView textviewEight5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight5 == null) {
        break missingId;
      }

      id = R.id.textview_eight_6;
      TextView textviewEight6 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight6 == null) {
        break missingId;
      }

      id = R.id.textview_eight_7;
      TextView textviewEight7 = ViewBindings.findChildViewById(rootView, id);
      if (textviewEight7 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have found their views. The root is cast again here,
      // a cast that already succeeded above.
      return new LayoutOverviewEightGlucoseBinding((ConstraintLayout) rootView,
          imageviewEightBreakfast, imageviewEightDawn, imageviewEightDinner, imageviewEightLunch,
          imageviewEightSleep, layoutEightGlucose, linearlayoutEightIcons, linearlayoutEightLabels,
          linearlayoutEightMealAdd, linearlayoutEightValues, textviewAddBreakfast, textviewAddDinner,
          textviewAddLunch, textviewEight0, textviewEight1, textviewEight2, textviewEight3,
          textviewEight4, textviewEight5, textviewEight6, textviewEight7);
    }
    // id still holds the id of the failed lookup. getResourceName gives the package:type/entry
    // form, so a missing textview_eight_3 yields a message ending in :id/textview_eight_3.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although no null was dereferenced, and its message carries
    // the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
