/*
 * Maps the dialog_definition layout onto typed fields for three text views: a button, a content
 * text and a title. inflate creates the tree from that layout, and bind then finds the three
 * children by id in that order. If any is absent, bind throws a NullPointerException naming it
 * instead of returning a binding.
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

public final class DialogDefinitionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewButton;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewTitle;

  public DialogDefinitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewButton, @NonNull TextView textviewContent,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewButton = textviewButton;
    this.textviewContent = textviewContent;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still shapes its
    // layout params; attaching depends only on the flag below.
    View root = inflater.inflate(R.layout.dialog_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefinitionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the exception below name the first missing view. If
    // textview_button is found but textview_content is not, id ends as R.id.textview_content.
    missingId: {
      id = R.id.textview_button;
      TextView textviewButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewButton == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new DialogDefinitionBinding((ConstraintLayout) rootView, textviewButton,
          textviewContent, textviewTitle);
    }
    // Reached only after a break, converting the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
