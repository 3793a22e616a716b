/*
 * Binds the dialog_select_picture_care layout to typed references for its root and its two
 * required text views. It follows the same path as the other picture binding: inflate builds the
 * tree and calls bind. bind finds each id in turn and either constructs the binding or throws
 * naming the first absent view. Only the layout resource chosen in inflate tells the two bindings
 * apart.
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

public final class DialogSelectPictureCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewGallery;

  @NonNull
  public final TextView textviewPicture;

  public DialogSelectPictureCareBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSelectPictureCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPictureCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ids looked up below are app-wide constants shared with the non-care picture binding, so
    // this layout reference is what decides which tree is bound.
    View root = inflater.inflate(R.layout.dialog_select_picture_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPictureCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // When textview_gallery is missing the break happens before textview_picture is checked, so
    // only the first absent id ever reaches the message.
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

      // Requires a ConstraintLayout root; another root type throws ClassCastException instead of
      // the missing-view error.
      return new DialogSelectPictureCareBinding((ConstraintLayout) rootView, textviewGallery,
          textviewPicture);
    }
    // The resource name is resolved only on the failure path, after the labeled block has been
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
