/*
 * Binds the views of the activity_use_step_ct2_3 layout, which has three numbered images and three
 * numbered tips. inflate creates the tree from that layout and delegates to bind. bind checks
 * eleven required children in a fixed order, wraps the toolbar in a ToolbarBinding, and passes
 * everything to the constructor. Absence of any id ends binding with a NullPointerException naming
 * the id that was missing.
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
 * 使用步骤3
 */
public final class ActivityUseStepCt23Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBeforeuse;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final ImageView imageview2;

  @NonNull
  public final ImageView imageview3;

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
   * A nested ToolbarBinding built from the view under R.id.toolbar, rather than a direct view
   * reference.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns each argument unchanged to its final field; the checks that these are present happen
   * in bind.
   */
  public ActivityUseStepCt23Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBeforeuse, @NonNull ImageView imageview1,
      @NonNull ImageView imageview2, @NonNull ImageView imageview3,
      @NonNull ProgressBar progressbar, @NonNull TextView textviewNext,
      @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull TextView textviewTip3, @NonNull TextView textviewVideo,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.imageBeforeuse = imageBeforeuse;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.imageview3 = imageview3;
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
  public static ActivityUseStepCt23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseStepCt23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while the parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_use_step_ct2_3, parent, false);
    if (attachToParent) {
      // The parent is used here without a check, so callers pass true only together with a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseStepCt23Binding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that failed.
    int id;
    // Each failed lookup breaks out at once. If textview_tip_2 is absent, seven views are found,
    // the eighth lookup fails, and textview_video and toolbar are never looked up.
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

      // This third image is the only lookup that differs from the two-image layouts; removing it
      // from the layout makes binding fail here.
      id = R.id.imageview_3;
      ImageView imageview3 = ViewBindings.findChildViewById(rootView, id);
      if (imageview3 == null) {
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
      // The toolbar's own child views are resolved inside ToolbarBinding.bind, not by the checks
      // in this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ActivityUseStepCt23Binding((ConstraintLayout) rootView, imageBeforeuse, imageview1,
          imageview2, imageview3, progressbar, textviewNext, textviewTip1, textviewTip2,
          textviewTip3, textviewVideo, binding_toolbar);
    }
    // Turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
