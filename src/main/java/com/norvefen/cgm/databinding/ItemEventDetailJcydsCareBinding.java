/*
 * Wraps one inflated item_event_detail_jcyds_care tree, rooted at a ConstraintLayout, in typed
 * fields for its fourteen required child views. Either inflate method creates the tree and
 * forwards it to bind. bind resolves the children one id at a time, and the first absent child
 * ends binding with an exception naming that id. When all are present, the constructor stores them
 * and the instance holds nothing else.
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
 * Fields are final and assigned only in the constructor, so a binding never switches to another
 * tree.
 */
public final class ItemEventDetailJcydsCareBinding implements ViewBinding {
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
  public final TextView tvMedicine;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Performs no null or type checks; the guarantee that each field is present comes from bind,
   * which only calls this after every lookup succeeds.
   */
  public ItemEventDetailJcydsCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull ImageView imgEvent, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textMemo, @NonNull TextView textTime,
      @NonNull TextView textviewInput, @NonNull TextView tvMedicine, @NonNull View viewBottomLine,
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
    this.tvMedicine = tvMedicine;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout root passed in at construction, the same object bind was
    // called with.
    return rootView;
  }

  @NonNull
  public static ItemEventDetailJcydsCareBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated standalone: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailJcydsCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, and the parent, if given, only shapes the layout
    // params; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_event_detail_jcyds_care, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at addView, so callers must pair them.
      parent.addView(root);
    }
    // Because bind runs after addView, a view missing from the layout throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailJcydsCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves the block early and lands on the throw after it, carrying the id of the
    // lookup that returned null. Example: if tv_medicine is absent, the eleven earlier lookups
    // succeeded, id equals R.id.tv_medicine, and the two line views are never searched for.
    missingId: {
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

      // This lookup holds the place where the insulin care binding looks up its insulin and
      // food-time text views; the other ids match that layout's.
      id = R.id.tv_medicine;
      TextView tvMedicine = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicine == null) {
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

      // Runs only after all fourteen lookups found their views; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new ItemEventDetailJcydsCareBinding((ConstraintLayout) rootView, constraintlayoutInput,
          imageviewDot, imageviewInput, imgEvent, ivFrom, layoutContent, layoutSwipe, rightView,
          textMemo, textTime, textviewInput, tvMedicine, viewBottomLine, viewTopLine);
    }
    // Converts the failing id into its resource name so the exception message reads as
    // package:type/entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
