/*
 * Binds the dialog_verify_login_agreement layout to typed fields for its ConstraintLayout root and
 * four text views: agree, privacy policy, title and user agreement. inflate builds the view tree
 * and passes its root to bind, which can also be used directly on an existing view. bind resolves
 * each text view by id in a fixed order and constructs the binding only when all four exist.
 * Otherwise it throws NullPointerException naming the first missing one.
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

public final class DialogVerifyLoginAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewAgree;

  @NonNull
  public final TextView textviewPrivacyPolicy;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUserAgreement;

  public DialogVerifyLoginAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewAgree, @NonNull TextView textviewPrivacyPolicy,
      @NonNull TextView textviewTitle, @NonNull TextView textviewUserAgreement) {
    this.rootView = rootView;
    this.textviewAgree = textviewAgree;
    this.textviewPrivacyPolicy = textviewPrivacyPolicy;
    this.textviewTitle = textviewTitle;
    this.textviewUserAgreement = textviewUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root. addView attaches
    // it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyLoginAgreementBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The order of lookups sets which id is reported. If textview_agree and textview_title are
    // both missing, only textview_agree appears in the message.
    missingId: {
      id = R.id.textview_agree;
      TextView textviewAgree = ViewBindings.findChildViewById(rootView, id);
      if (textviewAgree == null) {
        break missingId;
      }

      id = R.id.textview_privacy_policy;
      TextView textviewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_user_agreement;
      TextView textviewUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textviewUserAgreement == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException here.
      return new DialogVerifyLoginAgreementBinding((ConstraintLayout) rootView, textviewAgree,
          textviewPrivacyPolicy, textviewTitle, textviewUserAgreement);
    }
    // id still holds the view that failed, and getResourceName turns it into package:type/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
