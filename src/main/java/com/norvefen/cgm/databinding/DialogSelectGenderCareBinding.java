/*
 * Gives typed access to the dialog_select_gender_care layout. It has the same two text view IDs as
 * the plain gender dialog but is a different layout resource. inflate creates the tree and
 * delegates to bind, which finds both views or throws naming the first one it cannot find.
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

public final class DialogSelectGenderCareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textviewGender1;

  @NonNull
  public final TextView textviewGender2;

  public DialogSelectGenderCareBinding(@NonNull ConstraintLayout layout,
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
   * No parent is passed, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static DialogSelectGenderCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGenderCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step below. A true attachToParent with a null parent reaches addView
    // on null.
    View root = inflater.inflate(R.layout.dialog_select_gender_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGenderCareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The code after this block runs only after a break, that is, only when a lookup returned
    // null.
    missingId: {
      id = R.id.textview_gender_1;
      TextView textviewGender1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGender1 == null) {
        break missingId;
      }

      // Reached only if textview_gender_1 was found. A null here leaves id holding
      // textview_gender_2, and that name goes into the exception.
      id = R.id.textview_gender_2;
      TextView textviewGender2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewGender2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new DialogSelectGenderCareBinding((ConstraintLayout) rootView, textviewGender1,
          textviewGender2);
    }
    // getResourceName gives the package:type/entry form of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
