/*
 * Binds the two ImageViews of the item_picture_view layout. inflate builds the tree, and bind
 * finds both views by ID. If one is absent, bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemPictureViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewDelete;

  public ItemPictureViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewDelete) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewDelete = imageviewDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageview is looked up first, so if both IDs are absent the error names imageview, not
      // imageview_delete.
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

      // This line is reached only when both lookups returned non-null. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPictureViewBinding((ConstraintLayout) rootView, imageview, imageviewDelete);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
