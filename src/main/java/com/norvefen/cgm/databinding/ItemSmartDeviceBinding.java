/*
 * Binds the item_smart_device layout: a ConstraintLayout root with two ImageViews (imageview and
 * imageview_arrow) and two TextViews (textview_content and textview_title). Both inflate overloads
 * produce the view tree and hand its root to bind. bind resolves all four children before
 * constructing, so every field of a returned binding refers to a view inside that tree.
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

public final class ItemSmartDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewTitle;

  public ItemSmartDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewArrow, @NonNull TextView textviewContent,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewArrow = imageviewArrow;
    this.textviewContent = textviewContent;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means the parent affects only layout parameters
    // unless attachToParent is true. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_smart_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The images are checked before the texts, and the first null leaves the block with id still
    // set. For example, if imageview_arrow is missing, imageview is found, the second check
    // breaks, and the message names imageview_arrow.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemSmartDeviceBinding((ConstraintLayout) rootView, imageview, imageviewArrow,
          textviewContent, textviewTitle);
    }
    // Converts the missing child's numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
