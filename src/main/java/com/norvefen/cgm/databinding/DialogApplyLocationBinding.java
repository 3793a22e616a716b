/*
 * Gives typed access to the views of the dialog_apply_location layout. inflate builds the tree and
 * calls bind, which looks up four TextViews and a VideoView under the ConstraintLayout root in a
 * fixed order. bind throws naming the first view that is absent; otherwise the object holds all
 * five views and the root in final fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogApplyLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Declared as VideoView, so the element with ID video_view must be a VideoView or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final VideoView videoView;

  public DialogApplyLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewTip, @NonNull TextView textviewTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflating returns the layout root itself even when parent is given;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_apply_location, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first miss. For example, if textview_cancel
    // and textview_ensure exist but textview_tip does not, id ends as R.id.textview_tip and that
    // name goes into the exception.
    missingId: {
      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout requires the top element of the layout to be one, or
      // this throws ClassCastException.
      return new DialogApplyLocationBinding((ConstraintLayout) rootView, textviewCancel,
          textviewEnsure, textviewTip, textviewTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
