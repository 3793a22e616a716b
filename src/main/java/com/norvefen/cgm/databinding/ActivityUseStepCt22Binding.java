/*
 * Binds the views of the activity_use_step_ct2_2 layout, which adds two numbered images and three
 * numbered tips to the step-one set. inflate creates the tree and calls bind. bind checks ten
 * required children one by one, turns the toolbar view into a ToolbarBinding, and builds the
 * instance. The first id that cannot be found stops binding with a NullPointerException carrying
 * its resource name.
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
 * 使用步骤2
 */
public final class ActivityUseStepCt22Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final ImageView imageview2;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTip3;

  @NonNull
  public final TextView textviewVideo;

  /**
   * Holds a nested binding for the toolbar's own views, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the arguments as given. Each one's presence has already been checked by bind before
   * this runs.
   */
  public ActivityUseStepCt22Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ImageView imageview1,
      @NonNull ImageView imageview2, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewNext, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewTip3,
      @NonNull TextView textviewVideo, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.progressbar = progressbar;
    this.textviewNext = textviewNext;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTip3 = textviewTip3;
    this.textviewVideo = textviewVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseStepCt22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseStepCt22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; with true it would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_use_step_ct2_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseStepCt22Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so it is set to the missing one when control leaves the block
    // by break.
    int id;
    // Lookups run in this fixed order and stop at the first miss. If imageview_2 is absent, the
    // first two views are found, the third lookup fails, and the remaining seven are never
    // attempted.
    missingId: {
      id = R.id.image_beforeuse;
      ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse == null) {
        break missingId;
      }

      // The resource ids use underscores, such as imageview_1, while the fields drop them, such as
      // imageview1. A rename must update both sides.
      id = R.id.imageview_1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.imageview_2;
      ImageView imageview2 = ViewBindings.findChildViewById(rootView, id);
      if (imageview2 == null) {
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

      id = R.id.textview_tip_3;
      TextView textviewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip3 == null) {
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
      // Built only after the toolbar view is found. Its inner views are resolved by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Runs only when all ten lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityUseStepCt22Binding((ConstraintLayout) rootView, imageBeforeuse, imageview1,
          imageview2, progressbar, textviewNext, textviewTip1, textviewTip2, textviewTip3,
          textviewVideo, binding_toolbar);
    }
    // Resolves the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
