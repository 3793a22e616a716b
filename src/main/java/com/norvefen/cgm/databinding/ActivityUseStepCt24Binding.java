/*
 * Binds the views of the activity_use_step_ct2_4 layout, which has two numbered images and two
 * numbered tips. inflate creates the tree and calls bind. bind looks up nine required children in
 * a fixed order, wraps the toolbar in a ToolbarBinding, and passes them to the constructor. A
 * missing id stops binding with a NullPointerException that names it.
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
 * 使用步骤4
 */
public final class ActivityUseStepCt24Binding implements ViewBinding {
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
  public final TextView textviewVideo;

  /**
   * A nested binding for the toolbar, created by ToolbarBinding.bind rather than stored as a plain
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores each argument in its final field without checks; bind has already confirmed every view
   * exists.
   */
  public ActivityUseStepCt24Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ImageView imageview1,
      @NonNull ImageView imageview2, @NonNull ProgressBar progressbar,
      @NonNull TextView textviewNext, @NonNull TextView textviewTip1,
      @NonNull TextView textviewTip2, @NonNull TextView textviewVideo,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.progressbar = progressbar;
    this.textviewNext = textviewNext;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewVideo = textviewVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseStepCt24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseStepCt24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is this layout's root and not the parent.
    // bind depends on that root.
    View root = inflater.inflate(R.layout.activity_use_step_ct2_4, parent, false);
    if (attachToParent) {
      // addView is called on the parent directly, so attachToParent set to true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseStepCt24Binding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so the error names the first one that failed.
    int id;
    // Lookups stop at the first miss. If the toolbar is absent, eight views are found, the ninth
    // lookup fails, and ToolbarBinding.bind is never called.
    missingId: {
      id = R.id.image_beforeuse;
      ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeuse == null) {
        break missingId;
      }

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
      // Runs only after the toolbar view is found. Its inner views are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all nine lookups succeed; the cast assumes a ConstraintLayout root.
      return new ActivityUseStepCt24Binding((ConstraintLayout) rootView, imageBeforeuse, imageview1,
          imageview2, progressbar, textviewNext, textviewTip1, textviewTip2, textviewVideo,
          binding_toolbar);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
