/*
 * Wraps the dialog_relogin layout, whose LinearLayout root holds four text views, and exposes them
 * as final fields. inflate creates the views and passes the root to bind. bind checks all four
 * children before it builds the binding, and otherwise throws with the missing id.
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

public final class DialogReloginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewMsg;

  @NonNull
  public final TextView textviewTip;

  public DialogReloginBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewCancel,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewMsg,
      @NonNull TextView textviewTip) {
    this.rootView = rootView;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
    this.textviewMsg = textviewMsg;
    this.textviewTip = textviewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; an attach request is carried out by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReloginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run textview_cancel, textview_ensure, textview_msg, textview_tip; the first one that
    // finds nothing breaks out and leaves id set to that entry.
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

      id = R.id.textview_msg;
      TextView textviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textviewMsg == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      // Reached only when all four children were found, so every field of the returned binding is
      // non-null.
      return new DialogReloginBinding((LinearLayout) rootView, textviewCancel, textviewEnsure,
          textviewMsg, textviewTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
