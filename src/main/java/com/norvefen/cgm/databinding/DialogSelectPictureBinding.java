/*
 * Binds the dialog_select_picture layout, whose two required children are the text views
 * textview_gallery and textview_picture, to typed final fields. inflate creates the view tree and
 * passes it to bind. bind finds both ids under the root in order, throws naming the first missing
 * one, and otherwise wraps the root cast to ConstraintLayout.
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

public final class DialogSelectPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewGallery;

  @NonNull
  public final TextView textviewPicture;

  public DialogSelectPictureBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, but with parent passed, gives the root layout params
    // suited to parent; attaching is done separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPictureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each search so the exit path can report it; if both views are absent,
    // textview_gallery is the one named.
    missingId: {
      id = R.id.textview_gallery;
      TextView textviewGallery = ViewBindings.findChildViewById(rootView, id);
      if (textviewGallery == null) {
        break missingId;
      }

      id = R.id.textview_picture;
      TextView textviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (textviewPicture == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogSelectPictureBinding((ConstraintLayout) rootView, textviewGallery,
          textviewPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
