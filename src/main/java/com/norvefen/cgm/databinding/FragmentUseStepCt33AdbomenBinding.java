/*
 * Binds the views of the fragment_use_step_ct3_3_adbomen layout to typed final fields so callers
 * can reach them without their own id lookups. The fields are three image views and three text
 * views. Either inflate method creates the view tree and passes its root to bind, or a caller can
 * pass an existing tree to bind. bind looks up the six ids in order and throws a
 * NullPointerException naming the first view it cannot find, so an instance returned by bind holds
 * every view. getRoot returns the ConstraintLayout root.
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
 * Fields are final and set once by the constructor, so an instance never changes the views it
 * holds.
 */
public final class FragmentUseStepCt33AdbomenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse;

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

  public FragmentUseStepCt33AdbomenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ImageView imageviewFirst,
      @NonNull ImageView imageviewSecond, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewVideo) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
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
  public static FragmentUseStepCt33AdbomenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached root and must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseStepCt33AdbomenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the inflated root, not the parent. A given parent
    // only supplies layout params, and addView below handles attaching.
    View root = inflater.inflate(R.layout.fragment_use_step_ct3_3_adbomen, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseStepCt33AdbomenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still naming the failed view. Only a run with all
    // six views present reaches the return inside.
    missingId: {
      id = R.id.image_beforeuse;
      ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse == null) {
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

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentUseStepCt33AdbomenBinding((ConstraintLayout) rootView, imageBeforeuse,
          imageviewFirst, imageviewSecond, textviewTip1, textviewTip2, textviewVideo);
    }
    // Turns the failing id into a resource name for the message. For example, if image_beforeuse
    // is present but imageview_first is missing, the message names imageview_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
