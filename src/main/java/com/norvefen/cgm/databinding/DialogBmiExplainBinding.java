/*
 * Wraps the dialog_bmi_explain layout so callers get its root LinearLayout and the required
 * btn_confirm TextView as typed fields. Either inflate overload inflates the layout and hands the
 * root to bind, which looks up each child id and fails fast if one is absent.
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

public final class DialogBmiExplainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  public DialogBmiExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBmiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBmiExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the layout root itself, not
    // parent, so bind receives the right view. When parent is given, it still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.dialog_bmi_explain, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBmiExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      return new DialogBmiExplainBinding((LinearLayout) rootView, btnConfirm);
    }
    // Example: with btn_confirm absent, the message reads "Missing required view with ID:
    // <package>:id/btn_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
