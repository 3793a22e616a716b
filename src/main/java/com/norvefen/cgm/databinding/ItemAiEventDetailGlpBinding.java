/*
 * Binds the item_ai_event_detail_glp layout to an object with final references to its
 * ConstraintLayout root and 11 required child views. The inflate methods create the tree and pass
 * it to bind, which can also be applied directly to an existing tree. bind looks the children up
 * by ID in a fixed order, and the first one that is absent ends the method with a
 * NullPointerException naming that ID. Every returned binding therefore holds only non-null views.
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

public final class ItemAiEventDetailGlpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bottomLineView;

  /**
   * This is a nested ConstraintLayout found under the root by the ID constraintlayout, and is a
   * separate view from root.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  /**
   * This view is an ImageView, as bind's lookup under R.id.textview_Edit shows, despite the
   * field's name.
   */
  @NonNull
  public final ImageView textviewEdit;

  @NonNull
  public final TextView textviewFix;

  @NonNull
  public final TextView textviewGlp;

  @NonNull
  public final TextView textviewMark;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final View vBlank;

  public ItemAiEventDetailGlpBinding(@NonNull ConstraintLayout root, @NonNull View bottomLineView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete, @NonNull ImageView textviewEdit,
      @NonNull TextView textviewFix, @NonNull TextView textviewGlp, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewTime, @NonNull View vBlank) {
    // The constructor assigns fields only. bind is where presence is verified.
    this.root = root;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
    this.textviewEdit = textviewEdit;
    this.textviewFix = textviewFix;
    this.textviewGlp = textviewGlp;
    this.textviewMark = textviewMark;
    this.textviewName = textviewName;
    this.textviewTime = textviewTime;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAiEventDetailGlpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailGlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, and parent serves only for layout params. When
    // attachToParent is true, the addView call does the attaching and fails with
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_ai_event_detail_glp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEventDetailGlpBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so once a break leaves the block it identifies the absent
    // view.
    int id;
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

      id = R.id.textview_glp;
      TextView textviewGlp = ViewBindings.findChildViewById(rootView, id);
      if (textviewGlp == null) {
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

      // rootView itself becomes the root field after a cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new ItemAiEventDetailGlpBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, imageview, imageviewDelete, textviewEdit, textviewFix, textviewGlp,
          textviewMark, textviewName, textviewTime, vBlank);
    }
    // For example, a layout without textview_glp breaks out after the textview_fix lookup
    // succeeds. id then equals R.id.textview_glp, and the message ends with a resource name ending
    // in id/textview_glp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
