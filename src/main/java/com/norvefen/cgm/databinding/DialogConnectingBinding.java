/*
 * Wraps the dialog_connecting layout, whose only bound child is the text_content TextView under a
 * root ConstraintLayout. inflate inflates the layout and calls bind. bind returns the binding, or
 * throws NullPointerException naming text_content when that view is absent.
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

public final class DialogConnectingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  public DialogConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // There is a single lookup, so whenever the block is left by break, id holds text_content.
    missingId: {
      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must be a ConstraintLayout.
      return new DialogConnectingBinding((ConstraintLayout) rootView, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the id to its name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
