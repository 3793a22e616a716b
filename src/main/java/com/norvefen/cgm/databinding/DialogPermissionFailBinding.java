/*
 * Gives typed access to four TextViews of the dialog_permission_fail layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds each view by id
 * and builds the object only when all four exist; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogPermissionFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewOpen;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Takes the views without checking them; bind is the path that guarantees they are non-null
   * before calling this.
   */
  public DialogPermissionFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewCancel, @NonNull TextView textviewMessage,
      @NonNull TextView textviewOpen, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewMessage = textviewMessage;
    this.textviewOpen = textviewOpen;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root comes back for binding rather than the parent,
    // and the parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_permission_fail, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order cancel, message, open, title. For example, a layout without
   * textview_open fails after two successful lookups, reports textview_open and never reaches
   * textview_title.
   */
  @NonNull
  public static DialogPermissionFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_open;
      TextView textviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (textviewOpen == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayout.
      return new DialogPermissionFailBinding((LinearLayout) rootView, textviewCancel,
          textviewMessage, textviewOpen, textviewTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
