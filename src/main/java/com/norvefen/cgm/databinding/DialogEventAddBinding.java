/*
 * Binds the dialog_event_add layout, exposing its EditText and two TextViews, which sit under a
 * ConstraintLayout root, as final fields. inflate creates the tree and passes its root to bind.
 * bind resolves the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class DialogEventAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  public DialogEventAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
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
  public static DialogEventAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, and attaching it by hand
    // afterwards keeps that root as what bind receives; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_event_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit_text, textview_close, textview_ensure. If both textview_close
    // and textview_ensure are absent, the error reports textview_close, because the block exits at
    // its check.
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

      // The root cast happens only after all three children are found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogEventAddBinding((ConstraintLayout) rootView, editText, textviewClose,
          textviewEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
