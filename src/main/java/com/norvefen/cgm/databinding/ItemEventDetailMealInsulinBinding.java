/*
 * Collects the views of one inflated item_event_detail_meal_insulin tree, whose root is itself a
 * SwipeMenuLayout, into typed fields. The inflate methods build the tree and pass it to bind. bind
 * casts the root once for the swipe layout field and finds the other fifteen children by id,
 * throwing at the first absent one. On success, the constructor stores every reference, and the
 * instance holds no other state.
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

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemEventDetailMealInsulinBinding implements ViewBinding {
  /**
   * The root is the swipe menu layout itself, not a container holding one, so getRoot returns a
   * SwipeMenuLayout.
   */
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * constraintLayout and constraintlayout are filled from two ids that differ only in letter case,
   * so they are two separate views.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewHospitalRecord;

  @NonNull
  public final TextView textviewInput;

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
  public final View viewTopLine;

  /**
   * Stores each argument unchecked; the non-null guarantee for these fields rests on bind having
   * found every view first.
   */
  public ItemEventDetailMealInsulinBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
      @NonNull TextView textviewHospitalRecord, @NonNull TextView textviewInput,
      @NonNull TextView textviewInsulin, @NonNull TextView textviewMark,
      @NonNull TextView textviewMeal, @NonNull TextView textviewName, @NonNull TextView textviewTime,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewHospitalRecord = textviewHospitalRecord;
    this.textviewInput = textviewInput;
    this.textviewInsulin = textviewInsulin;
    this.textviewMark = textviewMark;
    this.textviewMeal = textviewMeal;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    // Returns the SwipeMenuLayout root that bind received, which is also the object held in
    // swiperefreshlayout.
    return rootView;
  }

  @NonNull
  public static ItemEventDetailMealInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailMealInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here, since attach is always false; the optional
    // attach follows.
    View root = inflater.inflate(R.layout.item_event_detail_meal_insulin, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    // Binding follows the attach, so a missing child throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailMealInsulinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and reaches the throw below, with id naming the
    // view that was not found. Example: if imageview_delete is absent, id equals
    // R.id.imageview_delete and the later lookups do not run.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_input;
      ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInput == null) {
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

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.imageview_input;
      ImageView imageviewInput = ViewBindings.findChildViewById(rootView, id);
      if (imageviewInput == null) {
        break missingId;
      }

      // The swipe layout is the root, so no id is recorded for it; a root of another type throws
      // ClassCastException here, before the text view lookups after it are tried.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_hospital_record;
      TextView textviewHospitalRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewHospitalRecord == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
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

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // All fifteen lookups and the earlier cast succeeded by this point; rootView and
      // swiperefreshlayout are passed as the same object.
      return new ItemEventDetailMealInsulinBinding((SwipeMenuLayout) rootView, constraintLayout,
          constraintlayout, constraintlayoutInput, imageview, imageviewDelete, imageviewDot,
          imageviewInput, swiperefreshlayout, textviewHospitalRecord, textviewInput, textviewInsulin,
          textviewMark, textviewMeal, textviewName, textviewTime, viewTopLine);
    }
    // The numeric id is turned into its package:type/entry name for the message, and this call
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
