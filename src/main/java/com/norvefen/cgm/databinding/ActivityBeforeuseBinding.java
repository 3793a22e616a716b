/*
 * Binds the views of the activity_beforeuse layout to typed fields. Unlike the numbered variants,
 * this layout also requires textview1. inflate builds the view tree, optionally adds it to a
 * parent, and passes it to bind. bind resolves the image, three text views and the included
 * toolbar by id, wraps the toolbar in ToolbarBinding, and keeps every reference in final fields.
 * It throws when any view is missing.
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

import com.norvefen.cgm.R;

public final class ActivityBeforeuseBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any
   * other type is rejected.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse;

  /**
   * An extra text view present only in this layout's binding, so code shared with the numbered
   * layouts cannot rely on it.
   */
  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewVideo;

  /**
   * Holds the ToolbarBinding built from the included toolbar, not the toolbar view; the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBeforeuseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull TextView textview1,
      @NonNull TextView textviewNext, @NonNull TextView textviewVideo,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.textview1 = textview1;
    this.textviewNext = textviewNext;
    this.textviewVideo = textviewVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeuseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so only layout parameters from the XML apply to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches in the branch below, so the parent still contributes
    // layout parameters. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_beforeuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeuseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, leaving in id the id of the view that was not
    // found.
    missingId: {
      id = R.id.image_beforeuse;
      ImageView imageBeforeuse = rootView.findViewById(id);
      if (imageBeforeuse == null) {
        break missingId;
      }

      // Checked second, so if both textview1 and a later view are missing, the error names
      // textview1.
      id = R.id.textview1;
      TextView textview1 = rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = rootView.findViewById(id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_video;
      TextView textviewVideo = rootView.findViewById(id);
      if (textviewVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View since it is only passed to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all five views were found. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new ActivityBeforeuseBinding((ConstraintLayout) rootView, imageBeforeuse, textview1,
          textviewNext, textviewVideo, binding_toolbar);
    }
    // For example, if textview1 is absent, id is R.id.textview1, and the message ends with
    // package:id/textview1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
