/*
 * Holds typed references to the dialog_open_notification layout: a ConstraintLayout root
 * containing a nested ConstraintLayout, a close ImageView and four TextViews. inflate builds the
 * layout and passes its root to bind. bind resolves the six child ids in a fixed order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id. Callers then use the public fields and getRoot.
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

public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root. It is a separate view from rootView and is found by
   * its own id.
   */
  @NonNull
  public final ConstraintLayout calendarlayout;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewSure;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Keeps the given references without checking them. bind is the path in this document that
   * ensures they are non-null.
   */
  public DialogOpenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarlayout, @NonNull ImageView imageviewClose,
      @NonNull TextView textviewCancel, @NonNull TextView textviewContent,
      @NonNull TextView textviewSure, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.calendarlayout = calendarlayout;
    this.imageviewClose = imageviewClose;
    this.textviewCancel = textviewCancel;
    this.textviewContent = textviewContent;
    this.textviewSure = textviewSure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachToRoot stays false so the result is this
    // layout's root. A requested attach happens through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order calendarlayout, imageview_close, textview_cancel, textview_content,
    // textview_sure, textview_title. If imageview_close and textview_sure are both missing, the
    // break happens at imageview_close, and that id is reported.
    missingId: {
      id = R.id.calendarlayout;
      ConstraintLayout calendarlayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarlayout == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_sure;
      TextView textviewSure = ViewBindings.findChildViewById(rootView, id);
      if (textviewSure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogOpenNotificationBinding((ConstraintLayout) rootView, calendarlayout,
          imageviewClose, textviewCancel, textviewContent, textviewSure, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
