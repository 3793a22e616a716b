/*
 * Binds the item_apply_detail layout: a ConstraintLayout with two divider views, an image and two
 * text views, all required. inflate builds the view tree and delegates to bind. bind resolves each
 * child in turn and either returns a binding holding all five or throws, naming the first one
 * missing. The fields are final, so they never change after construction and one binding serves
 * for the life of its inflated view.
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

public final class ItemApplyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewTitle;

  public ItemApplyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView imageview,
      @NonNull TextView textviewContent, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.imageview = imageview;
    this.textviewContent = textviewContent;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. With a null parent the root's layout_ attributes are not turned into
    // layout params, so a caller that adds the view to a container later may need to set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent. When attaching is requested, the addView below
    // attaches it by hand.
    View root = inflater.inflate(R.layout.item_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup so the code after the block can report which lookup failed.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemApplyDetailBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          imageview, textviewContent, textviewTitle);
    }
    // For example, if divider_top is absent, id is R.id.divider_top and the message ends with
    // :id/divider_top after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
