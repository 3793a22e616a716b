/*
 * Binds dialog_care_select_picture: a ConstraintLayout root with two required TextViews,
 * textview_gallery and textview_picture. inflate creates the tree and calls bind, which looks the
 * ids up in that order and returns the binding or throws NullPointerException naming the first one
 * not found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCareSelectPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewGallery;

  @NonNull
  public final TextView textviewPicture;

  public DialogCareSelectPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewGallery, @NonNull TextView textviewPicture) {
    this.rootView = rootView;
    this.textviewGallery = textviewGallery;
    this.textviewPicture = textviewPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCareSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCareSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so inflate returns the layout root. The optional attach follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_care_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCareSelectPictureBinding bind(@NonNull View rootView) {
    int id;
    // If textview_gallery is missing, the block exits at once, so textview_picture is never looked
    // up and the error names textview_gallery.
    missingId: {
      TextView textviewGallery = ViewBindings.findChildViewById(rootView, R.id.textview_gallery);
      if (textviewGallery == null) {
        id = R.id.textview_gallery;
        break missingId;
      }

      TextView textviewPicture = ViewBindings.findChildViewById(rootView, R.id.textview_picture);
      if (textviewPicture == null) {
        id = R.id.textview_picture;
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new DialogCareSelectPictureBinding((ConstraintLayout) rootView, textviewGallery,
          textviewPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
