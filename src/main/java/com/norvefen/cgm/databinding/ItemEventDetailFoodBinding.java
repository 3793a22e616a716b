/*
 * Wraps the views of the item_event_detail_food layout, whose root is a SwipeMenuLayout, exposing
 * that root and its named descendants as final fields. The inflate overloads create the tree and
 * pass it to bind. bind resolves each descendant by ID in a fixed order and stops at the first
 * absent one, reporting its resource name; otherwise it passes all the references to the
 * constructor. The root appears twice, as rootView and as swiperefreshlayout, both taken from the
 * view bind receives. Instances hold fixed references and perform no further lookups.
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

public final class ItemEventDetailFoodBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the given view to SwipeMenuLayout partway through
   * its lookups, so a tree with another root type fails with ClassCastException.
   */
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * Resolved from R.id.constraintLayout, a different ID from the one behind constraintlayout
   * below. The two names differ only in the case of one letter, so a change to either must keep
   * each field paired with its own ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ConstraintLayout constraintlayoutPicture;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final ImageView imageview2;

  @NonNull
  public final ImageView imageview3;

  @NonNull
  public final ImageView imageview4;

  @NonNull
  public final ImageView imageviewDelete;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  /**
   * Not looked up by ID: bind assigns the root view itself, so an instance built by bind has this
   * and rootView pointing at the same object.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView textviewCarbohydrate;

  @NonNull
  public final TextView textviewDiet;

  @NonNull
  public final TextView textviewDietAnalysis;

  @NonNull
  public final TextView textviewFood;

  @NonNull
  public final TextView textviewHospitalRecord;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewKal;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewNotEat;

  @NonNull
  public final TextView textviewTime;

  /**
   * Typed as a plain View, so any widget under R.id.view_top_line satisfies the lookup. A view of
   * the wrong class under one of the typed fields' IDs fails with ClassCastException at its
   * assignment in bind.
   */
  @NonNull
  public final View viewTopLine;

  /**
   * Stores references and checks nothing. The fields are non-null only because bind constructs
   * after every lookup has returned a view.
   */
  public ItemEventDetailFoodBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutInput,
      @NonNull ConstraintLayout constraintlayoutPicture, @NonNull ImageView imageview,
      @NonNull ImageView imageview1, @NonNull ImageView imageview2, @NonNull ImageView imageview3,
      @NonNull ImageView imageview4, @NonNull ImageView imageviewDelete,
      @NonNull ImageView imageviewDot, @NonNull ImageView imageviewInput,
      @NonNull SwipeMenuLayout swiperefreshlayout, @NonNull TextView textviewCarbohydrate,
      @NonNull TextView textviewDiet, @NonNull TextView textviewDietAnalysis,
      @NonNull TextView textviewFood, @NonNull TextView textviewHospitalRecord,
      @NonNull TextView textviewInput, @NonNull TextView textviewKal, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewNotEat,
      @NonNull TextView textviewTime, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutInput = constraintlayoutInput;
    this.constraintlayoutPicture = constraintlayoutPicture;
    this.imageview = imageview;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.imageview3 = imageview3;
    this.imageview4 = imageview4;
    this.imageviewDelete = imageviewDelete;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewCarbohydrate = textviewCarbohydrate;
    this.textviewDiet = textviewDiet;
    this.textviewDietAnalysis = textviewDietAnalysis;
    this.textviewFood = textviewFood;
    this.textviewHospitalRecord = textviewHospitalRecord;
    this.textviewInput = textviewInput;
    this.textviewKal = textviewKal;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewNotEat = textviewNotEat;
    this.textviewTime = textviewTime;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater has no container to build the root's layout params
    // from, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching there would make it return the
    // parent rather than this layout's root. A non-null parent only supplies matching layout
    // params. The explicit addView below does the attaching, so attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_event_detail_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailFoodBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming exactly the
    // view that was not found. The return inside the block runs only when no break happened.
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

      id = R.id.constraintlayout_picture;
      ConstraintLayout constraintlayoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPicture == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.imageview_2;
      ImageView imageview2 = ViewBindings.findChildViewById(rootView, id);
      if (imageview2 == null) {
        break missingId;
      }

      id = R.id.imageview_3;
      ImageView imageview3 = ViewBindings.findChildViewById(rootView, id);
      if (imageview3 == null) {
        break missingId;
      }

      id = R.id.imageview_4;
      ImageView imageview4 = ViewBindings.findChildViewById(rootView, id);
      if (imageview4 == null) {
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

      // The root needs no lookup, so id is not updated here. This cast runs before the text-view
      // lookups. If the earlier lookups succeed, a root that is not a SwipeMenuLayout fails here
      // with ClassCastException instead of a missing-view message.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.textview_carbohydrate;
      TextView textviewCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCarbohydrate == null) {
        break missingId;
      }

      id = R.id.textview_diet;
      TextView textviewDiet = ViewBindings.findChildViewById(rootView, id);
      if (textviewDiet == null) {
        break missingId;
      }

      id = R.id.textview_diet_analysis;
      TextView textviewDietAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (textviewDietAnalysis == null) {
        break missingId;
      }

      id = R.id.textview_food;
      TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
      if (textviewFood == null) {
        break missingId;
      }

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

      id = R.id.textview_kal;
      TextView textviewKal = ViewBindings.findChildViewById(rootView, id);
      if (textviewKal == null) {
        break missingId;
      }

      id = R.id.textview_mark;
      TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
      if (textviewMark == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_not_eat;
      TextView textviewNotEat = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotEat == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      // Last lookup. The order only decides which ID is named when several are absent. For
      // example, if textview_kal and view_top_line are both missing, only textview_kal is
      // reported.
      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ItemEventDetailFoodBinding((SwipeMenuLayout) rootView, constraintLayout,
          constraintlayout, constraintlayoutInput, constraintlayoutPicture, imageview, imageview1,
          imageview2, imageview3, imageview4, imageviewDelete, imageviewDot, imageviewInput,
          swiperefreshlayout, textviewCarbohydrate, textviewDiet, textviewDietAnalysis,
          textviewFood, textviewHospitalRecord, textviewInput, textviewKal, textviewMark,
          textviewName, textviewNotEat, textviewTime, viewTopLine);
    }
    // Reached only by a break. getResourceName gives the full "package:id/entry" form, so a
    // missing imageview_dot yields "Missing required view with ID: " followed by a name ending in
    // ":id/imageview_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
