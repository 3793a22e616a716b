/*
 * Binds the dialog_event_add_care layout, exposing one EditText and two TextViews under a
 * ConstraintLayout root as final fields. inflate builds the tree and defers to bind. bind checks
 * the three ids one by one and constructs the binding only when none is missing; otherwise it
 * throws a NullPointerException that names the failed id.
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

public final class DialogEventAddCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  public DialogEventAddCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView textviewClose,
      @NonNull TextView textviewEnsure) {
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
  public static DialogEventAddCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventAddCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it hands back the layout root, which bind then casts;
    // manual attachment follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_event_add_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventAddCareBinding bind(@NonNull View rootView) {
    int id;
    // If edit_text is missing, id still holds R.id.edit_text when the break lands, and the message
    // names it no matter whether the other two exist.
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

      // All three children were found by this point; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogEventAddCareBinding((ConstraintLayout) rootView, editText, textviewClose,
          textviewEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
