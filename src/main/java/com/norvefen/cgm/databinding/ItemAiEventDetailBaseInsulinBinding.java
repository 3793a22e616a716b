/*
 * Binds the item_ai_event_detail_base_insulin layout: a ConstraintLayout root holding an inner
 * constraintlayout, icon, delete and edit images, four TextViews and two plain Views. inflate
 * produces the tree, and bind resolves all ten children in declaration order, building the binding
 * only if each one exists. A missing child stops the search at that point and raises a
 * NullPointerException that carries the child's resource name.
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

public final class ItemAiEventDetailBaseInsulinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget type in the layout satisfies the lookup for bottomLineView.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  /**
   * Holds an ImageView bound to R.id.textview_Edit, so callers get image methods, not TextView
   * ones.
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

  /**
   * Also a plain View, and the last one looked up in bind.
   */
  @NonNull
  public final View vBlank;

  public ItemAiEventDetailBaseInsulinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull ConstraintLayout constraintlayout,
      @NonNull ImageView imageview, @NonNull ImageView imageviewDelete,
      @NonNull ImageView textviewEdit, @NonNull TextView textviewFix, @NonNull TextView textviewMark,
      @NonNull TextView textviewName, @NonNull TextView textviewTime, @NonNull View vBlank) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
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

  @NonNull
  public static ItemAiEventDetailBaseInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEventDetailBaseInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root; when attachToParent is true
    // it is then added to parent.
    View root = inflater.inflate(R.layout.item_ai_event_detail_base_insulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEventDetailBaseInsulinBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still names the view that was not
    // found.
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

      // The ID's entry name has a capital E, unlike the other IDs; the lookup must use exactly
      // R.id.textview_Edit, and the view it finds must be an ImageView.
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

      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemAiEventDetailBaseInsulinBinding((ConstraintLayout) rootView, bottomLineView,
          constraintlayout, imageview, imageviewDelete, textviewEdit, textviewFix, textviewMark,
          textviewName, textviewTime, vBlank);
    }
    // For example, a layout without vBlank passes the first nine checks and reports vBlank's
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
