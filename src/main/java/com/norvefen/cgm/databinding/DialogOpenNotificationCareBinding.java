/*
 * Holds typed references to the dialog_open_notification_care layout. It uses the same child ids
 * as dialog_open_notification plus divider1 and divider2, which are typed only as View. inflate
 * builds the layout and hands its root to bind. bind resolves all eight ids in order and either
 * constructs the binding or throws a NullPointerException naming the first missing id.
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

public final class DialogOpenNotificationCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarlayout;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup, and no
   * widget-specific methods are reachable through this field.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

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
   * Stores the references without checks. bind supplies them only after each lookup has returned
   * non-null.
   */
  public DialogOpenNotificationCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarlayout, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView imageviewClose, @NonNull TextView textviewCancel,
      @NonNull TextView textviewContent, @NonNull TextView textviewSure,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.calendarlayout = calendarlayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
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
  public static DialogOpenNotificationCareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here so inflate returns this layout's root. Attaching goes
    // through addView below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_notification_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Eight lookups run in a fixed order. If only divider2 is absent, the first two lookups
    // succeed, id is left as R.id.divider2, and that id is what the message names.
    missingId: {
      id = R.id.calendarlayout;
      ConstraintLayout calendarlayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarlayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      // Reached only when all eight views exist. rootView must be a ConstraintLayout for this cast
      // to succeed.
      return new DialogOpenNotificationCareBinding((ConstraintLayout) rootView, calendarlayout,
          divider1, divider2, imageviewClose, textviewCancel, textviewContent, textviewSure,
          textviewTitle);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
