/*
 * Inflates or wraps the dialog_index_interpretation layout and returns a holder with its
 * LinearLayout root and the textview_title and tv_confirm TextViews. The one-argument inflate
 * delegates to the three-argument one, which inflates detached, optionally attaches, then hands
 * the root to bind for the child lookups.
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

public final class DialogIndexInterpretationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvConfirm;

  public DialogIndexInterpretationBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView textviewTitle, @NonNull TextView tvConfirm) {
    this.rootLayout = rootLayout;
    this.textviewTitle = textviewTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is built without parent layout params
   * and is not attached anywhere.
   */
  @NonNull
  public static DialogIndexInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflation never attaches by itself; attaching happens only in the branch
    // below, where parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_index_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexInterpretationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If textview_title is absent, id still names it at the break, so the error reports that child
    // even when tv_confirm is missing too.
    missingId: {
      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a LinearLayout for the
      // cast to pass.
      return new DialogIndexInterpretationBinding((LinearLayout) rootView, textviewTitle,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
