/*
 * Binds the doctor-agreement confirmation dialog layout. Its root is held together with three
 * required text views. inflate builds R.layout.dialog_doctor_agreement_confirm and hands the root
 * to bind, which finds the three ids in order, or throws naming the first one missing.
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

public final class DialogDoctorAgreementConfirmBinding implements ViewBinding {
  /**
   * Root view, cast from the argument to bind. That cast requires a ConstraintLayout at the top of
   * the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewAgree;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewUserAgreement;

  public DialogDoctorAgreementConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewAgree, @NonNull TextView textviewTitle,
      @NonNull TextView textviewUserAgreement) {
    this.rootView = rootView;
    this.textviewAgree = textviewAgree;
    this.textviewTitle = textviewTitle;
    this.textviewUserAgreement = textviewUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it then receives addView.
   */
  @NonNull
  public static DialogDoctorAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the inflater returns the layout's root, not the parent, for bind
    // to search.
    View root = inflater.inflate(R.layout.dialog_doctor_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorAgreementConfirmBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id names the view being looked up at each step. If textview_title is missing, the break
    // leaves id equal to R.id.textview_title, and textview_user_agreement is never checked.
    missingId: {
      id = R.id.textview_agree;
      TextView textviewAgree = ViewBindings.findChildViewById(rootView, id);
      if (textviewAgree == null) {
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

      // Reached only when all three text views were found.
      return new DialogDoctorAgreementConfirmBinding((ConstraintLayout) rootView, textviewAgree,
          textviewTitle, textviewUserAgreement);
    }
    // The readable resource name, such as com.norvefen.cgm:id/textview_title, replaces the raw
    // integer in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
