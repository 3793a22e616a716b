/*
 * Binds the three required children of the dialog_edit_share_user_mark layout, an edit field and
 * two text views, to fields on one object whose root is a ConstraintLayout. inflate creates the
 * tree and bind resolves each child by id. bind fails with a NullPointerException that names the
 * first missing id.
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

public final class DialogEditShareUserMarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewEnsure;

  /**
   * Stores the given references without checking them; bind is where each one is found and
   * null-checked.
   */
  public DialogEditShareUserMarkBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogEditShareUserMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation, so attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogEditShareUserMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_share_user_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks edit_text, then textview_close, then textview_ensure; if the first two exist and the
   * third does not, the thrown message names textview_ensure. The root is cast to ConstraintLayout
   * only when building the result.
   */
  @NonNull
  public static DialogEditShareUserMarkBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id kept for the error message.
    int id;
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

      return new DialogEditShareUserMarkBinding((ConstraintLayout) rootView, editText, textviewClose,
          textviewEnsure);
    }
    // id is left at the failed lookup by the break; getResourceName formats it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
