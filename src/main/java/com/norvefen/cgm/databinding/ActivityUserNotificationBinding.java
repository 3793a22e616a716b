/*
 * Binds the activity_user_notification layout: inflate builds it, and bind finds its four required
 * text views and wraps them, together with the root, in one object. Lookups run in field order,
 * and the first missing view aborts with a NullPointerException naming its id.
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

public final class ActivityUserNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTitle;

  public ActivityUserNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewCancel, @NonNull TextView textviewContent,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewContent = textviewContent;
    this.textviewEnsure = textviewEnsure;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater so that bind gets the layout's root. A given parent only supplies
    // layout params, and the view is attached by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and falls into the throw. For example, with no
    // textview_ensure, the cancel and content lookups succeed and the error names textview_ensure.
    missingId: {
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

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityUserNotificationBinding((ConstraintLayout) rootView, textviewCancel,
          textviewContent, textviewEnsure, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
