/*
 * Binds the dialog_privacy_statement_user_agreement_confirm layout: a cancel and an ensure text
 * view with a horizontal divider, under a LinearLayout root. The inflate overloads create the tree
 * and pass it to bind. bind finds each of the three children by id and throws NullPointerException
 * naming the first missing one, so a returned binding always has all fields set.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class DialogPrivacyStatementUserAgreementConfirmBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final View dividerHorizontal;

  public final TextView textviewCancel;

  public final TextView textviewEnsure;

  private DialogPrivacyStatementUserAgreementConfirmBinding(LinearLayout rootView,
      View dividerHorizontal, TextView textviewCancel, TextView textviewEnsure) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.textviewCancel = textviewCancel;
    this.textviewEnsure = textviewEnsure;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyStatementUserAgreementConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyStatementUserAgreementConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams. Attaching is done below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_statement_user_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyStatementUserAgreementConfirmBinding bind(View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    // Lookups run divider, cancel, then ensure. A null at any step jumps past the return to the
    // error path below.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = rootView.findViewById(id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = rootView.findViewById(id);
      if (textviewEnsure == null) {
        break missingId;
      }

      return new DialogPrivacyStatementUserAgreementConfirmBinding((LinearLayout) rootView,
          dividerHorizontal, textviewCancel, textviewEnsure);
    }
    // id holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
