/*
 * Wraps the dialog_common_input layout with typed references to its root ConstraintLayout, an
 * EditText and two TextViews. Both inflate overloads end in bind, which resolves the three
 * children by id in order and throws with the first missing id's resource name. The binding keeps
 * only final view references, so it has no lifecycle of its own beyond the views it points at.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogCommonInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires this root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as EditText, so a view under edit_text of another class throws ClassCastException in
   * bind instead of the missing-view error.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  public DialogCommonInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TextView textviewClose, @NonNull TextView textviewEnsure) {
    this.rootView = rootView;
    this.editText = editText;
    this.textviewClose = textviewClose;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater; attaching is left to
    // addView below. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any missing view breaks out with id holding it: if textview_close is absent, the message
    // names textview_close and textview_ensure is never looked up.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textview_close;
      TextView textviewClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewClose == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      return new DialogCommonInputBinding((ConstraintLayout) rootView, editText, textviewClose,
          textviewEnsure);
    }
    // Converts the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
