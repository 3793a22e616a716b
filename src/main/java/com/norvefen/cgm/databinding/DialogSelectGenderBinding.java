/*
 * Connects the dialog_select_gender layout to its root and two text views. inflate builds the tree
 * from that layout resource and passes the root to bind. bind finds both views by ID or throws
 * naming the missing one.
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

public final class DialogSelectGenderBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textviewGender1;

  @NonNull
  public final TextView textviewGender2;

  public DialogSelectGenderBinding(@NonNull ConstraintLayout layout,
      @NonNull TextView textviewGender1, @NonNull TextView textviewGender2) {
    rootLayout = layout;
    this.textviewGender1 = textviewGender1;
    this.textviewGender2 = textviewGender2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, leaving the root without container layout params and unattached.
   */
  @NonNull
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params during inflation. addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGenderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block for the throw; only success returns from inside it.
    missingId: {
      // id is set before each lookup. If textview_gender_1 exists but textview_gender_2 does not,
      // id holds textview_gender_2 when the block is left.
      id = R.id.textview_gender_1;
      TextView textviewGender1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGender1 == null) {
        break missingId;
      }

      id = R.id.textview_gender_2;
      TextView textviewGender2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGender2 == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other type fails with ClassCastException.
      return new DialogSelectGenderBinding((ConstraintLayout) rootView, textviewGender1,
          textviewGender2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
