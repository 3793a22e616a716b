/*
 * Holds typed references to the views of one inflated item_event_detail_insulin_care layout, whose
 * root is a ConstraintLayout. Both inflate methods build the view tree and pass it to bind. bind
 * looks up each required child by id, stops at the first one it cannot find and throws, and
 * otherwise hands every reference to the constructor. Once built, the object keeps no other state:
 * callers reach the child views through the public fields and the whole tree through getRoot.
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

/**
 * Every view field is final and set once by the constructor, so an instance keeps pointing at the
 * tree it was bound to.
 */
public final class ItemEventDetailInsulinCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewInput;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  @NonNull
  public final ConstraintLayout rightView;

  @NonNull
  public final TextView textMemo;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewInsulin;

  @NonNull
  public final TextView tvFoodTime;

  @NonNull
  public final TextView tvInsulin;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Stores the references as given without checking them; bind is the path that confirms each view
   * was found before calling this.
   */
  public ItemEventDetailInsulinCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull ImageView imgEvent, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textMemo, @NonNull TextView textTime,
      @NonNull TextView textviewInput, @NonNull TextView textviewInsulin,
      @NonNull TextView tvFoodTime, @NonNull TextView tvInsulin, @NonNull View viewBottomLine,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintlayoutInput = constraintlayoutInput;
    this.imageviewDot = imageviewDot;
    this.imageviewInput = imageviewInput;
    this.imgEvent = imgEvent;
    this.ivFrom = ivFrom;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.rightView = rightView;
    this.textMemo = textMemo;
    this.textTime = textTime;
    this.textviewInput = textviewInput;
    this.textviewInsulin = textviewInsulin;
    this.tvFoodTime = tvFoodTime;
    this.tvInsulin = tvInsulin;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received, so the caller attaches or
    // measures the inflated tree itself.
    return rootView;
  }

  @NonNull
  public static ItemEventDetailInsulinCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailInsulinCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always giving false for attach lets the inflater build layout
    // params that suit the parent without adding the view yet; whether to add it is decided on the
    // next line.
    View root = inflater.inflate(R.layout.item_event_detail_insulin_care, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child view still throws even though the
    // root may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailInsulinCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit: any break skips the return and falls through to
    // the throw below, with id still holding the last id tried. Example: if imageview_dot is
    // absent, id equals R.id.imageview_dot and none of the later ids are looked up.
    missingId: {
      // Lookups run in this fixed order and each must succeed before the next starts, so when
      // several views are absent only the first in this order is reported.
      id = R.id.constraintlayout_input;
      ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInput == null) {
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

      id = R.id.img_event;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.iv_from;
      ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivFrom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // In this layout the swipe menu layout is a child of the root and is found by id like the
      // other views.
      id = R.id.layout_swipe;
      SwipeMenuLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.right_view;
      ConstraintLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.text_memo;
      TextView textMemo = ViewBindings.findChildViewById(rootView, id);
      if (textMemo == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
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

      id = R.id.tv_food_time;
      TextView tvFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTime == null) {
        break missingId;
      }

      id = R.id.tv_insulin;
      TextView tvInsulin = ViewBindings.findChildViewById(rootView, id);
      if (tvInsulin == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the inflated root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemEventDetailInsulinCareBinding((ConstraintLayout) rootView,
          constraintlayoutInput, imageviewDot, imageviewInput, imgEvent, ivFrom, layoutContent,
          layoutSwipe, rightView, textMemo, textTime, textviewInput, textviewInsulin, tvFoodTime,
          tvInsulin, viewBottomLine, viewTopLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
