/*
 * Wraps the views of the item_event_detail_other_care layout in one object whose final fields hold
 * each required child, so callers use typed views instead of searching by id. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up nineteen ids in a fixed
 * order and either passes them all to the constructor or throws, so an instance obtained that way
 * never holds a null view. The constructor does no lookup of its own, and getRoot returns the root
 * that bind received.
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

public final class ItemEventDetailOtherCareBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so a tree whose root has
   * another type fails with ClassCastException and no instance is created.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutInput;

  @NonNull
  public final ConstraintLayout constraintlayoutPicture;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final ImageView imageview2;

  @NonNull
  public final ImageView imageview3;

  @NonNull
  public final ImageView imageview4;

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
   * Found by id among the root's descendants, so this SwipeMenuLayout sits inside the root rather
   * than being the root.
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
  public final TextView textviewName;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  public ItemEventDetailOtherCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput,
      @NonNull ConstraintLayout constraintlayoutPicture, @NonNull ImageView imageview1,
      @NonNull ImageView imageview2, @NonNull ImageView imageview3, @NonNull ImageView imageview4,
      @NonNull ImageView imageviewDot, @NonNull ImageView imageviewInput,
      @NonNull ImageView imgEvent, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textMemo, @NonNull TextView textTime,
      @NonNull TextView textviewInput, @NonNull TextView textviewName,
      @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.constraintlayoutInput = constraintlayoutInput;
    this.constraintlayoutPicture = constraintlayoutPicture;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.imageview3 = imageview3;
    this.imageview4 = imageview4;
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
    this.textviewName = textviewName;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
   * attributes in the XML are dropped. The caller adds the returned root to a container later.
   */
  @NonNull
  public static ItemEventDetailOtherCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailOtherCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching LayoutParams are built, and attaching is always
    // false here. With true, inflate would return the parent instead of the item's root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_event_detail_other_care, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailOtherCareBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that failed. Because
    // the checks follow this fixed order, when imageview_2 and text_memo are both absent only
    // imageview_2 is reported.
    missingId: {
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

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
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

      // Reached only when all nineteen lookups found a view. The root cast comes last, so a
      // missing child is reported before a wrong root type is noticed.
      return new ItemEventDetailOtherCareBinding((ConstraintLayout) rootView,
          constraintlayoutInput, constraintlayoutPicture, imageview1, imageview2, imageview3,
          imageview4, imageviewDot, imageviewInput, imgEvent, ivFrom, layoutContent, layoutSwipe,
          rightView, textMemo, textTime, textviewInput, textviewName, viewBottomLine, viewTopLine);
    }
    // Turns the failing id into its full resource name for the exception message, for example a
    // name ending in id/text_time when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
