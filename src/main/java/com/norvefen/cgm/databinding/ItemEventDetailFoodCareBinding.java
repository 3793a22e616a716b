/*
 * Binds the views of the item_event_detail_food_care layout to final fields, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order. It builds the object through the
 * constructor only when every lookup succeeded, and otherwise throws with the first absent id. An
 * instance only holds view references and has no other state.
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
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * view instances for its whole life. To work with a different view tree, call bind or inflate
 * again.
 */
public final class ItemEventDetailFoodCareBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout because bind casts the view it was given to that
   * class; getRoot returns this same object.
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
   * A SwipeMenuLayout found among the root's descendants, not the root itself, unlike
   * ItemEventDetailGlpBinding, whose root is the swipe layout.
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
  public final TextView textviewDiet;

  @NonNull
  public final TextView textviewInput;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvKa;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  public ItemEventDetailFoodCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutInput,
      @NonNull ConstraintLayout constraintlayoutPicture, @NonNull ImageView imageview1,
      @NonNull ImageView imageview2, @NonNull ImageView imageview3, @NonNull ImageView imageview4,
      @NonNull ImageView imageviewDot, @NonNull ImageView imageviewInput,
      @NonNull ImageView imgEvent, @NonNull ImageView ivFrom,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeMenuLayout layoutSwipe,
      @NonNull ConstraintLayout rightView, @NonNull TextView textMemo, @NonNull TextView textTime,
      @NonNull TextView textviewDiet, @NonNull TextView textviewInput,
      @NonNull TextView tvCarbohydrate, @NonNull TextView tvFood, @NonNull TextView tvKa,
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
    this.textviewDiet = textviewDiet;
    this.textviewInput = textviewInput;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvFood = tvFood;
    this.tvKa = tvKa;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Satisfies ViewBinding, so code that holds only the interface can still reach the top view of
   * this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailFoodCareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailFoodCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params here.
    // LayoutInflater returns parent instead of the inflated view when it attaches, so attaching is
    // done separately below and root stays the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.item_event_detail_food_care, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // despite the @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Fails fast: lookups run in the listed order and stop at the first null, so a layout that lacks
   * several ids reports only the earliest one in this order.
   */
  @NonNull
  public static ItemEventDetailFoodCareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is declared before the labelled block, so after a break it still holds the id just tried;
    // the only normal exit from the block is the return at its end.
    missingId: {
      id = R.id.constraintlayout_input;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches or rootView is not a ViewGroup. Its generic result is cast to the
      // variable's type, so a view found under this id but of another class throws
      // ClassCastException instead of taking the missing-view path.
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

      // Example: if the first eight ids are present and img_event is not, the break fires with id
      // equal to R.id.img_event, and the thrown message ends with that id's resource name.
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

      id = R.id.textview_diet;
      TextView textviewDiet = ViewBindings.findChildViewById(rootView, id);
      if (textviewDiet == null) {
        break missingId;
      }

      id = R.id.textview_input;
      TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
      if (textviewInput == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_food;
      TextView tvFood = ViewBindings.findChildViewById(rootView, id);
      if (tvFood == null) {
        break missingId;
      }

      id = R.id.tv_ka;
      TextView tvKa = ViewBindings.findChildViewById(rootView, id);
      if (tvKa == null) {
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

      // Reached only after all twenty-two lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemEventDetailFoodCareBinding((ConstraintLayout) rootView, constraintlayoutInput,
          constraintlayoutPicture, imageview1, imageview2, imageview3, imageview4, imageviewDot,
          imageviewInput, imgEvent, ivFrom, layoutContent, layoutSwipe, rightView, textMemo,
          textTime, textviewDiet, textviewInput, tvCarbohydrate, tvFood, tvKa, viewBottomLine,
          viewTopLine);
    }
    // getResourceName turns the numeric id into its full name, in package:id/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding surfaces to callers as this NullPointerException,
    // whose message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
