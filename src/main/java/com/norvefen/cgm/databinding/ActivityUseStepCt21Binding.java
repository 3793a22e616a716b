/*
 * Binds the views of the activity_use_step_ct2_1 layout. inflate builds the tree; bind checks for
 * five required children in a fixed order, wraps the toolbar view in a ToolbarBinding, and passes
 * them to the constructor, which stores them in final fields. A missing id ends binding with a
 * NullPointerException that names it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * 使用步骤1
 */
public final class ActivityUseStepCt21Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewVideo;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityUseStepCt21Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewNext, @NonNull TextView textviewVideo,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.progressbar = progressbar;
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
  public static ActivityUseStepCt21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseStepCt21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's own root rather than the
    // parent. That root is what bind searches and casts.
    View root = inflater.inflate(R.layout.activity_use_step_ct2_1, parent, false);
    if (attachToParent) {
      // The parent is used unchecked here, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseStepCt21Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id of the view being checked when the
    // block is left.
    int id;
    // For example, if progressbar is absent, image_beforeuse is found, id becomes
    // R.id.progressbar, the break skips the remaining three lookups, and the exception names
    // progressbar.
    missingId: {
      id = R.id.image_beforeuse;
      ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_video;
      TextView textviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textviewVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's presence is checked here; its inner views are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityUseStepCt21Binding((ConstraintLayout) rootView, imageBeforeuse,
          progressbar, textviewNext, textviewVideo, binding_toolbar);
    }
    // Reached only through a break, with id still set to the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
