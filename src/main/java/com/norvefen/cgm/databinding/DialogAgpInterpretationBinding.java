/*
 * Binds the dialog_agp_interpretation layout, exposing only its tv_confirm TextView as tvConfirm.
 * inflate builds the layout and passes the root to bind, which makes the one lookup. bind returns
 * the binding on success or throws a NullPointerException with the id's resource name when
 * tv_confirm is absent.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogAgpInterpretationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  private DialogAgpInterpretationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgpInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgpInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs layout params here. Attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.dialog_agp_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgpInterpretationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit path, so a failure here always reports
    // tv_confirm.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root class throws ClassCastException.
      return new DialogAgpInterpretationBinding((ConstraintLayout) rootView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
