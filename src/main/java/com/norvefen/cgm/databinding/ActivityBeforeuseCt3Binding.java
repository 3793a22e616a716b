/*
 * Provides typed handles to the views of the activity_beforeuse_ct3 layout, including a
 * RoundImageView, two ImageViews, a ProgressBar, a VideoView, a TextView and a nested
 * ToolbarBinding. The inflate overloads produce the view tree and pass its root to bind, which
 * resolves the seven required ids in order and builds the binding from them. If any required view
 * is absent, bind throws a NullPointerException naming the first id it failed to find. The fields
 * are final, so a binding always refers to the single tree it was bound to.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RoundImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityBeforeuseCt3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageviewBeforeuse;

  @NonNull
  public final ImageView imageviewPlay;

  @NonNull
  public final ImageView ivSound;

  /**
   * The ProgressBar is found by id loading; its visibility is not touched in this class and stays
   * as the layout sets it.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final VideoView videoPlayer;

  private ActivityBeforeuseCt3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageviewBeforeuse, @NonNull ImageView imageviewPlay,
      @NonNull ImageView ivSound, @NonNull ProgressBar loading, @NonNull TextView textviewNext,
      @NonNull ToolbarBinding toolbar, @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.imageviewBeforeuse = imageviewBeforeuse;
    this.imageviewPlay = imageviewPlay;
    this.ivSound = ivSound;
    this.loading = loading;
    this.textviewNext = textviewNext;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeuseCt3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_ attributes have nothing to be resolved against,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeuseCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is looked up by its resource id; parent is used here only for LayoutParams, since
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_beforeuse_ct3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeuseCt3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_beforeuse;
      // The assignment casts the found view to RoundImageView, so a view of another class with
      // this id throws ClassCastException.
      RoundImageView imageviewBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBeforeuse == null) {
        break missingId;
      }

      id = R.id.imageview_play;
      ImageView imageviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlay == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once, and the video_player lookup after it runs only if
      // that call returns.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.video_player;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityBeforeuseCt3Binding((ConstraintLayout) rootView, imageviewBeforeuse,
          imageviewPlay, ivSound, loading, textviewNext, binding_toolbar, videoPlayer);
    }
    // Reached only by break; id then holds the constant for the first absent view, for example
    // R.id.loading if the image views and the sound icon were all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
