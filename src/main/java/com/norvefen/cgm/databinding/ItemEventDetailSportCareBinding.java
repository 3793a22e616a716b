/*
 * Wraps the views of the item_event_detail_sport_care layout in one object whose final fields hold
 * each required view. The root is a ConstraintLayout that contains a SwipeMenuLayout found by id.
 * Both inflate overloads produce the tree and hand its root to bind. bind checks seventeen ids in
 * a fixed order and calls the constructor only when all are found; otherwise it throws with the
 * first missing id. getRoot returns the root passed to bind.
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

public final class ItemEventDetailSportCareBinding implements ViewBinding {
  /**
   * Set from the argument to bind by a cast, so a root that is not a ConstraintLayout ends binding
   * with ClassCastException.
   */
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
   * A descendant of the root found by id, distinct from the root view.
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
  public final TextView textviewInput;

  @NonNull
  public final TextView textviewSport;

  @NonNull
  public final TextView tvKa;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Assigns the eighteen references unchanged and checks none of them. Only bind guarantees they
   * are non-null and come from one tree.
   */
  public ItemEventDetailSportCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewInput, @NonNull ImageView imgEvent, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textMemo, @NonNull TextView textTime,
      @NonNull TextView textviewInput, @NonNull TextView textviewSport, @NonNull TextView tvKa,
      @NonNull TextView tvSport, @NonNull TextView tvSportTime, @NonNull View viewBottomLine,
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
    this.textviewSport = textviewSport;
    this.tvKa = tvKa;
    this.tvSport = tvSport;
    this.tvSportTime = tvSportTime;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent, so LayoutInflater drops its XML layout_ attributes.
   */
  @NonNull
  public static ItemEventDetailSportCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailSportCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the item's own root even when a parent is
    // given. The parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_event_detail_sport_care, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the add, so a failed bind can leave the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailSportCareBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id.
    int id;
    // Assigning id before each lookup keeps it naming the view that failed. With the order fixed,
    // if tv_ka and view_top_line are both absent, only tv_ka is reported.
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

      id = R.id.textview_sport;
      TextView textviewSport = ViewBindings.findChildViewById(rootView, id);
      if (textviewSport == null) {
        break missingId;
      }

      id = R.id.tv_ka;
      TextView tvKa = ViewBindings.findChildViewById(rootView, id);
      if (tvKa == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      TextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_sport_time;
      TextView tvSportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime == null) {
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

      // All seventeen lookups succeeded here, and the root cast is the last step that can fail.
      return new ItemEventDetailSportCareBinding((ConstraintLayout) rootView, constraintlayoutInput,
          imageviewDot, imageviewInput, imgEvent, ivFrom, layoutContent, layoutSwipe, rightView,
          textMemo, textTime, textviewInput, textviewSport, tvKa, tvSport, tvSportTime,
          viewBottomLine, viewTopLine);
    }
    // getResourceName gives the full name of the failing id, for example a name ending in
    // id/tv_sport, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
