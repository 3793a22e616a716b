/*
 * Binds the item_ai_event_detail_food layout to an object that holds final references to its root
 * and 19 required child views. These include two nested ConstraintLayouts and five plain image
 * views in addition to the text views. The inflate overloads build the view tree and hand it to
 * bind, and bind can also wrap a tree that already exists. bind fetches each child by ID in a
 * fixed sequence and stops at the first failure with a NullPointerException that names the missing
 * ID, so a constructed binding never holds a null view. The root is cast to ConstraintLayout, so
 * the layout must use that type at its top.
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

import com.norvefen.cgm.R;

public final class ItemAiEventDetailFoodBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind takes it from the view passed in, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bottomLineView;

  /**
   * This is a child ConstraintLayout found by ID under the root, not the root itself.
   * constraintlayoutPicture below is a separate nested layout.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutPicture;

  @NonNull
  public final ImageView imageview;

  /**
   * bind looks up imageview1 to imageview4 under the IDs imageview_1 to imageview_4, so the layout
   * must declare all four, even if some are meant to stay hidden at run time.
   */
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
  public final TextView textviewDiet;

  /**
   * Declared and looked up as an ImageView, not a TextView, under R.id.textview_Edit, so text
   * calls on it will not compile.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewFood;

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

  @NonNull
  public final View vBlank;

  public ItemAiEventDetailFoodBinding(@NonNull ConstraintLayout root, @NonNull View bottomLineView,
      @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutPicture, @NonNull ImageView imageview,
      @NonNull ImageView imageview1, @NonNull ImageView imageview2, @NonNull ImageView imageview3,
      @NonNull ImageView imageview4, @NonNull ImageView imageviewDelete,
      @NonNull TextView textviewDiet, @NonNull ImageView textviewEdit, @NonNull TextView textviewFix,
      @NonNull TextView textviewFood, @NonNull TextView textviewKal, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewNotEat,
      @NonNull TextView textviewTime, @NonNull View vBlank) {
    // The constructor only assigns fields. Calling it directly skips the presence checks that bind
    // performs.
    this.root = root;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutPicture = constraintlayoutPicture;
    this.imageview = imageview;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.imageview3 = imageview3;
    this.imageview4 = imageview4;
    this.imageviewDelete = imageviewDelete;
    this.textviewDiet = textviewDiet;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewFood = textviewFood;
    this.textviewKal = textviewKal;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewNotEat = textviewNotEat;
    this.textviewTime = textviewTime;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiEventDetailFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call, and parent is used only to size the root.
    // An attachToParent of true means the addView call below attaches the root itself, which needs
    // a non-null parent to avoid a NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_event_detail_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEventDetailFoodBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails jumps out of this labeled block. Because the block ends in a return,
    // control only reaches the lines after it when a view is missing.
    missingId: {
      // The lookups run in a fixed order, and id is overwritten before each one. After a break it
      // therefore holds exactly the ID that failed.
      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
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

      id = R.id.textview_diet;
      TextView textviewDiet = ViewBindings.findChildViewById(rootView, id);
      if (textviewDiet == null) {
        break missingId;
      }

      id = R.id.textview_Edit;
      ImageView textviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textviewEdit == null) {
        break missingId;
      }

      id = R.id.textview_fix;
      TextView textviewFix = ViewBindings.findChildViewById(rootView, id);
      if (textviewFix == null) {
        break missingId;
      }

      id = R.id.textview_food;
      TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
      if (textviewFood == null) {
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

      id = R.id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // Passes rootView cast to ConstraintLayout together with the 19 children, in constructor
      // parameter order. A root of any other type throws ClassCastException at this cast.
      return new ItemAiEventDetailFoodBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, constraintlayoutPicture, imageview, imageview1, imageview2, imageview3,
          imageview4, imageviewDelete, textviewDiet, textviewEdit, textviewFix, textviewFood,
          textviewKal, textviewMark, textviewName, textviewNotEat, textviewTime, vBlank);
    }
    // For example, if imageview_3 and textview_kal are both absent, the imageview_3 lookup runs
    // first and breaks. The message then names only that ID, as a resource name ending in
    // id/imageview_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
