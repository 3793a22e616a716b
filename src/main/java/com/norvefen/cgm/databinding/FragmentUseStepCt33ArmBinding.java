/*
 * Binds the views of the fragment_use_step_ct3_3_arm layout to typed final fields so callers can
 * reach them without their own id lookups. The fields are four image views and three text views.
 * The inflate methods inflate that layout and pass its root to bind, and bind also accepts a tree
 * inflated elsewhere. bind checks the seven ids in a fixed order and throws a NullPointerException
 * naming the first view it cannot find, so an instance returned by bind holds every view. getRoot
 * returns the ConstraintLayout root for the caller to attach or display.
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

/**
 * All fields are final and assigned only in the constructor, so the views an instance holds never
 * change after it is built.
 */
public final class FragmentUseStepCt33ArmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse1;

  @NonNull
  public final ImageView imageBeforeuse2;

  @NonNull
  public final ImageView imageviewFirst;

  @NonNull
  public final ImageView imageviewSecond;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewVideo;

  public FragmentUseStepCt33ArmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse1, @NonNull ImageView imageBeforeuse2,
      @NonNull ImageView imageviewFirst, @NonNull ImageView imageviewSecond,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull TextView textviewVideo) {
    this.rootView = rootView;
    this.imageBeforeuse1 = imageBeforeuse1;
    this.imageBeforeuse2 = imageBeforeuse2;
    this.imageviewFirst = imageviewFirst;
    this.imageviewSecond = imageviewSecond;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewVideo = textviewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseStepCt33ArmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the root stays detached without parent
    // layout params until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseStepCt33ArmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the inflated root that bind needs, not
    // the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_use_step_ct3_3_arm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseStepCt33ArmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw below with id holding the failed
    // view. Later ids are then not checked.
    missingId: {
      // The two before-use images have separate ids, image_beforeuse_1 and image_beforeuse_2, and
      // the layout must contain both.
      id = R.id.image_beforeuse_1;
      ImageView imageBeforeuse1 = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse1 == null) {
        break missingId;
      }

      id = R.id.image_beforeuse_2;
      ImageView imageBeforeuse2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse2 == null) {
        break missingId;
      }

      id = R.id.imageview_first;
      ImageView imageviewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFirst == null) {
        break missingId;
      }

      id = R.id.imageview_second;
      ImageView imageviewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSecond == null) {
        break missingId;
      }

      id = R.id.textview_tip_1;
      TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip1 == null) {
        break missingId;
      }

      id = R.id.textview_tip_2;
      TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip2 == null) {
        break missingId;
      }

      id = R.id.textview_video;
      TextView textviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVideo == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentUseStepCt33ArmBinding((ConstraintLayout) rootView, imageBeforeuse1,
          imageBeforeuse2, imageviewFirst, imageviewSecond, textviewTip1, textviewTip2,
          textviewVideo);
    }
    // Resolves the failing id to its resource name. For example, if only image_beforeuse_2 is
    // absent, the first lookup passes, the second breaks out, and the message names
    // image_beforeuse_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
