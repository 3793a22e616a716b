/*
 * Wraps the dialog_confirm layout, exposing its root ConstraintLayout, four TextViews and a plain
 * View named divider as typed final fields. inflate builds the tree, adds it to a parent only when
 * attachToParent is true, and passes the root to bind. bind checks the five children in a fixed
 * order and throws with the resource name of the first one it cannot find. Because divider is
 * typed as View, any view class under that id satisfies it.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogConfirmBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textSure;

  @NonNull
  public final TextView textTitle;

  /**
   * Declared as plain View, so its lookup cannot fail on type, only on absence.
   */
  @NonNull
  public final View divider;

  /**
   * Stores references without checks; bind calls this only after every lookup succeeded.
   */
  public DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textContent, @NonNull TextView textSure, @NonNull TextView textTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textContent = textContent;
    this.textSure = textSure;
    this.textTitle = textTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // divider is checked last, after the four TextViews; if text_sure and divider are both
    // missing, the exception names text_sure.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_sure;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new DialogConfirmBinding((ConstraintLayout) rootView, textCancel, textContent,
          textSure, textTitle, divider);
    }
    // Only reached through a break, so id holds the first absent view and is turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
