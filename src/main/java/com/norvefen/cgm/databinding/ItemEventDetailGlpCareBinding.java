/*
 * Binds the views of the item_event_detail_glp_care layout to final fields. The layout is a
 * ConstraintLayout root holding a nested SwipeMenuLayout. Callers either inflate the layout, which
 * leads straight into bind, or call bind on a tree they already have. bind resolves fifteen
 * children by id in a fixed order and constructs the binding only when all are present. The first
 * absent id aborts with a NullPointerException carrying its resource name.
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
 * Follows the same lookup-and-fail pattern as ItemEventDetailFoodCareBinding, with a smaller set
 * of views plus textviewGlp and tvMedicine.
 */
public final class ItemEventDetailGlpCareBinding implements ViewBinding {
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

  /**
   * Found by id among the root's descendants, unlike ItemEventDetailGlpBinding, where the swipe
   * layout is the root.
   */
  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  @NonNull
  public final ConstraintLayout rightView;

  @NonNull
  public final TextView textMemo;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textviewGlp;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView tvMedicine;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Stores arguments unchecked; non-null values are ensured only when the object comes from bind.
   */
  public ItemEventDetailGlpCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull ImageView imgEvent, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textMemo, @NonNull TextView textTime,
      @NonNull TextView textviewGlp, @NonNull TextView textviewInput, @NonNull TextView tvMedicine,
      @NonNull View viewBottomLine, @NonNull View viewTopLine) {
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
    this.textviewGlp = textviewGlp;
    this.textviewInput = textviewInput;
    this.tvMedicine = tvMedicine;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailGlpCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailGlpCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own ConstraintLayout, which
    // bind needs for its final cast to succeed. Using the inflater's attach flag would return
    // parent instead.
    View root = inflater.inflate(R.layout.item_event_detail_glp_care, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for error reporting: when several views are absent, the one listed
   * first is the one named.
   */
  @NonNull
  public static ItemEventDetailGlpCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed check jump straight to the error code while id still
    // holds the failing id.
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

      // Example: if the first six ids resolve and layout_swipe does not, the break fires with id
      // equal to R.id.layout_swipe, and the message names it. A view found under this id that is
      // not a SwipeMenuLayout fails earlier, with ClassCastException on the assignment.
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

      id = R.id.textview_glp;
      TextView textviewGlp = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlp == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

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

      // Reached only after all fifteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemEventDetailGlpCareBinding((ConstraintLayout) rootView, constraintlayoutInput,
          imageviewDot, imageviewInput, imgEvent, ivFrom, layoutContent, layoutSwipe, rightView,
          textMemo, textTime, textviewGlp, textviewInput, tvMedicine, viewBottomLine, viewTopLine);
    }
    // The numeric id is converted to its package:id/entry name only on this failure path, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
