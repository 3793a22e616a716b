/*
 * Holds typed references to the progress bar and message text of the dialog_waiting_retry layout,
 * whose root must be a ConstraintLayout. inflate creates the layout and hands its root to bind, or
 * bind can be called on a view inflated elsewhere. bind checks both IDs in order and throws with
 * the first missing name, so a returned binding always has both fields set.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogWaitingRetryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textviewMessage;

  public DialogWaitingRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout attributes are not resolved into LayoutParams until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view, so bind gets the
    // right view even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_waiting_retry, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingRetryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks here. id then still holds the failed ID, and the code
    // below the block reports it.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_message;
      // Only descendants of rootView are searched, so an ID carried by the root itself is not
      // found.
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root type surfaces here only when both IDs
      // are present.
      return new DialogWaitingRetryBinding((ConstraintLayout) rootView, progressbar,
          textviewMessage);
    }
    // getResourceName gives the full name, such as com.norvefen.cgm:id/textview_message, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
