/*
 * Binds the video view layout, which is a ConstraintLayout root with three image views, a loading
 * progress bar and a VideoView. inflate creates the tree from R.layout.layout_video_view and
 * passes it to bind. bind looks up the five children in field order and builds the binding only
 * when all of them are present. A missing child ends the lookup at once and raises a
 * NullPointerException naming that child, so later views are not searched.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewPlay;

  @NonNull
  public final ImageView imageviewSound;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final VideoView videoview;

  public LayoutVideoViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageview,
      @NonNull ImageView imageviewPlay, @NonNull ImageView imageviewSound,
      @NonNull ProgressBar progressbarLoading, @NonNull VideoView videoview) {
    this.root = root;
    this.imageview = imageview;
    this.imageviewPlay = imageviewPlay;
    this.imageviewSound = imageviewSound;
    this.progressbarLoading = progressbarLoading;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. When attachToParent is true, the root is added
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips straight to the throw, and id is reassigned before every lookup, so it
    // names the failing view. For example, if the three image views are found but
    // progressbar_loading is missing, the message reports progressbar_loading and videoview is
    // never looked up.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_play;
      ImageView imageviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlay == null) {
        break missingId;
      }

      id = R.id.imageview_sound;
      ImageView imageviewSound = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSound == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.videoview;
      // The VideoView is looked up last; its absence is reported only after all four earlier views
      // were found.
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new LayoutVideoViewBinding((ConstraintLayout) rootView, imageview, imageviewPlay,
          imageviewSound, progressbarLoading, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
