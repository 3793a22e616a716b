/*
 * Gives typed access to the dialog_confirm_name layout: a root ConstraintLayout, an EditText for a
 * name and four TextViews. inflate creates the tree from the layout and delegates to bind, which
 * finds each child by id under the root. If any child is absent, bind stops at that one and throws
 * NullPointerException with its resource name. Code holding a binding can therefore use every
 * field without null checks.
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

public final class DialogConfirmNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewTitle;

  public DialogConfirmNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editName, @NonNull TextView textviewClose,
      @NonNull TextView textviewEnsure, @NonNull TextView textviewTip,
      @NonNull TextView textviewTitle) {
    // The constructor stores its arguments without checking them. bind is the path that verifies
    // each view was actually found.
    this.rootView = rootView;
    this.editName = editName;
    this.textviewClose = textviewClose;
    this.textviewEnsure = textviewEnsure;
    this.textviewTip = textviewTip;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and addView is called separately, so this method decides whether the
    // root is attached. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmNameBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_name;
      // editName is looked up first, so if it and a later view are both absent, the error names
      // edit_name.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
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

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast assumes dialog_confirm_name has a ConstraintLayout at its top and throws
      // ClassCastException otherwise.
      return new DialogConfirmNameBinding((ConstraintLayout) rootView, editName, textviewClose,
          textviewEnsure, textviewTip, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
