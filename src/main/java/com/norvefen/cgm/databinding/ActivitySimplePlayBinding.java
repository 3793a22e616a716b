/*
 * Binds the activity_simple_play layout to typed fields for two image views and a GSY video
 * player. The root serves both as the binding root and as the activityPlay field. The inflate
 * methods inflate the layout and delegate to bind, which resolves each child id in turn and throws
 * a NullPointerException naming the first id it cannot find.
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

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.norvefen.cgm.R;

public final class ActivitySimplePlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityPlay;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final ImageView imgSv;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  public ActivitySimplePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityPlay, @NonNull ImageView imgSound, @NonNull ImageView imgSv,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.imgSound = imgSound;
    this.imgSv = imgSv;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; a true
    // attachToParent then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_simple_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the activityPlay view, so it needs no lookup. The cast runs before any
      // id check, so a root that is not a ConstraintLayout fails with ClassCastException even when
      // all children exist.
      ConstraintLayout activityPlay = (ConstraintLayout) rootView;

      id = R.id.img_sound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.img_sv;
      ImageView imgSv = ViewBindings.findChildViewById(rootView, id);
      if (imgSv == null) {
        break missingId;
      }

      id = R.id.video_player;
      // findChildViewById is generic, so the cast to StandardGSYVideoPlayer happens at this
      // assignment; a view with this id but of another type would fail with ClassCastException.
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivitySimplePlayBinding((ConstraintLayout) rootView, activityPlay, imgSound,
          imgSv, videoPlayer);
    }
    // Reached only through a break, when id holds the missing id; for example, it is R.id.img_sv
    // if img_sound was found but img_sv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
