/*
 * Binds the "other" event row layout, which adds a nested picture container and four numbered
 * image views, to typed view fields. Both inflate methods inflate the layout and end in bind; bind
 * can also wrap a root inflated elsewhere. bind resolves all fifteen children in a fixed order and
 * throws on the first one that is absent. Only when every child is found does it reach the
 * constructor, whose final fields hold the views for the binding's lifetime.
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

/**
 * 其他记录
 */
public final class ItemAiEventDetailOtherBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands it back for attaching.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * A nested ConstraintLayout that is looked up separately from constraintlayout, so the layout
   * must carry both ids.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutPicture;

  @NonNull
  public final ImageView imageview;

  /**
   * One of four ImageViews found under imageview_1 to imageview_4; all four must exist in the
   * layout for bind to succeed, whatever a caller later shows in them.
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

  /**
   * Typed as ImageView although its id is textview_Edit, so it shows images, not text.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View vBlank;

  /**
   * Copies sixteen views into fields without checking them; only bind ties them to one inflated
   * layout.
   */
  public ItemAiEventDetailOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutPicture, @NonNull ImageView imageview,
      @NonNull ImageView imageview1, @NonNull ImageView imageview2, @NonNull ImageView imageview3,
      @NonNull ImageView imageview4, @NonNull ImageView imageviewDelete,
      @NonNull ImageView textviewEdit, @NonNull TextView textviewFix,
      @NonNull TextView textviewMark, @NonNull TextView textviewName,
      @NonNull TextView textviewTime, @NonNull View vBlank) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutPicture = constraintlayoutPicture;
    this.imageview = imageview;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.imageview3 = imageview3;
    this.imageview4 = imageview4;
    this.imageviewDelete = imageviewDelete;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the inflater unable to turn the root's XML layout attributes into layout
   * params; pass a parent through the other overload when one is known.
   */
  @NonNull
  public static ItemAiEventDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because true makes the inflater return the parent, and bind would then
    // cast and search that instead of the row root.
    View root = inflater.inflate(R.layout.item_ai_event_detail_other, parent, false);
    // The view is added by hand, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast only after all lookups succeed, so a root of the wrong type gives
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemAiEventDetailOtherBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // One labeled block lets every null check exit through a shared break, keeping one error path
    // after it.
    missingId: {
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

      // Reached only after all fifteen lookups are non-null; the argument order follows the
      // constructor's parameters.
      return new ItemAiEventDetailOtherBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, constraintlayoutPicture, imageview, imageview1, imageview2, imageview3,
          imageview4, imageviewDelete, textviewEdit, textviewFix, textviewMark, textviewName,
          textviewTime, vBlank);
    }
    // Example: if imageview_3 is absent, six lookups pass, the seventh breaks out, and id holds
    // R.id.imageview_3, whose full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
