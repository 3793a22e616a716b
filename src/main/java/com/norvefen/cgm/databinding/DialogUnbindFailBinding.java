/*
 * Wraps the dialog_unbind_fail layout in one object with typed fields for its root, three image
 * views and six text views, among them retry, unbind and two tip texts. Each inflate method
 * inflates the layout and then calls bind, and callers may also call bind on a view they inflated
 * themselves. bind looks up all nine children by id and builds the object only when every lookup
 * succeeds. Otherwise it throws and names the first absent view, so a returned binding never has a
 * null field.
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

public final class DialogUnbindFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView imageviewFail;

  @NonNull
  public final TextView textviewRetry;

  @NonNull
  public final TextView textviewTip1;

  @NonNull
  public final TextView textviewTip2;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUnbind;

  @NonNull
  public final TextView textviewUnbindTip;

  public DialogUnbindFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewClose, @NonNull ImageView imageviewFail,
      @NonNull TextView textviewRetry, @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
      @NonNull TextView textviewTitle, @NonNull TextView textviewUnbind,
      @NonNull TextView textviewUnbindTip) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewClose = imageviewClose;
    this.imageviewFail = imageviewFail;
    this.textviewRetry = textviewRetry;
    this.textviewTip1 = textviewTip1;
    this.textviewTip2 = textviewTip2;
    this.textviewTitle = textviewTitle;
    this.textviewUnbind = textviewUnbind;
    this.textviewUnbindTip = textviewUnbindTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because it would then return the parent, not the layout
    // root that bind must receive. Attachment happens through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_unbind_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindFailBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Nine lookups in constructor order; any null jumps past the return to the throw with id set
    // to that view's id.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_fail;
      ImageView imageviewFail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFail == null) {
        break missingId;
      }

      id = R.id.textview_retry;
      TextView textviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textviewRetry == null) {
        break missingId;
      }

      // textview_tip_1 and textview_tip_2 are separate ids, each checked on its own, so a layout
      // holding only one of them still fails.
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

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_unbind;
      TextView textviewUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnbind == null) {
        break missingId;
      }

      id = R.id.textview_unbind_tip;
      TextView textviewUnbindTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnbindTip == null) {
        break missingId;
      }

      // The cast runs last, so a wrong root type surfaces only when every child exists, as a
      // ClassCastException.
      return new DialogUnbindFailBinding((ConstraintLayout) rootView, imageview, imageviewClose,
          imageviewFail, textviewRetry, textviewTip1, textviewTip2, textviewTitle, textviewUnbind,
          textviewUnbindTip);
    }
    // Only reached through break. For example, with textview_retry missing, the message names
    // textview_retry and the remaining five views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
