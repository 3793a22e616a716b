/*
 * Binds the dialog_permission_fail_forever layout: title, message, cancel and open text views plus
 * a horizontal divider under a LinearLayout root. inflate builds the tree and passes its root to
 * bind, which resolves each child by id in turn. bind throws, naming the first absent child, so a
 * binding exists only with every field set. getRoot returns the LinearLayout for the caller to
 * show.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class DialogPermissionFailForeverBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so that must be the layout's top element type.
   */
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  public final View dividerHorizontal;

  public final TextView textviewCancel;

  public final TextView textviewMessage;

  public final TextView textviewOpen;

  public final TextView textviewTitle;

  private DialogPermissionFailForeverBinding(LinearLayout rootView, View dividerHorizontal,
      TextView textviewCancel, TextView textviewMessage, TextView textviewOpen,
      TextView textviewTitle) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.textviewCancel = textviewCancel;
    this.textviewMessage = textviewMessage;
    this.textviewOpen = textviewOpen;
    this.textviewTitle = textviewTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPermissionFailForeverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPermissionFailForeverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflation and only on request. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_permission_fail_forever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPermissionFailForeverBinding bind(View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // If textview_cancel is absent, the block exits there, and textview_message, textview_open and
    // textview_title are never looked up.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = rootView.findViewById(id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_open;
      TextView textviewOpen = rootView.findViewById(id);
      if (textviewOpen == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new DialogPermissionFailForeverBinding((LinearLayout) rootView, dividerHorizontal,
          textviewCancel, textviewMessage, textviewOpen, textviewTitle);
    }
    // id still holds the failed lookup, and its resource name is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
