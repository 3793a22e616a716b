/*
 * Binds the dialog_version_updata layout: version and content text views, cancel and ensure text
 * views, and a horizontal divider, under a LinearLayout root. Both inflate overloads build the
 * tree and pass the root to bind. bind finds each child by id in declared order and throws
 * NullPointerException naming the first one missing. A returned binding therefore holds all five
 * views, and getRoot returns the LinearLayout to display.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class DialogVersionUpdataBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so that must be the layout's top element, or a
   * ClassCastException follows.
   */
  private final LinearLayout rootView;

  /**
   * Typed as View, so a view of any class with this id is accepted.
   */
  public final View dividerHorizontal;

  public final TextView textviewCancel;

  public final TextView textviewContent;

  public final TextView textviewEnsure;

  public final TextView textviewVersion;

  private DialogVersionUpdataBinding(LinearLayout rootView, View dividerHorizontal,
      TextView textviewCancel, TextView textviewContent, TextView textviewEnsure,
      TextView textviewVersion) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.textviewCancel = textviewCancel;
    this.textviewContent = textviewContent;
    this.textviewEnsure = textviewEnsure;
    this.textviewVersion = textviewVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogVersionUpdataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVersionUpdataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for LayoutParams here. The attach happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_version_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVersionUpdataBinding bind(View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // If textview_content is absent, the block exits at that check, and textview_ensure and
    // textview_version are never searched.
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

      id = R.id.textview_content;
      TextView textviewContent = rootView.findViewById(id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = rootView.findViewById(id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_version;
      TextView textviewVersion = rootView.findViewById(id);
      if (textviewVersion == null) {
        break missingId;
      }

      return new DialogVersionUpdataBinding((LinearLayout) rootView, dividerHorizontal,
          textviewCancel, textviewContent, textviewEnsure, textviewVersion);
    }
    // id still holds the id that was not found, so the message names that view, for example
    // com.norvefen.cgm:id/textview_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
