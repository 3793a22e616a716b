/*
 * Binds the dialog_withdrawal_detail layout, exposing its ConstraintLayout root, one ImageView,
 * one RecyclerView and ten TextViews as final fields. Most TextView IDs come in pairs that differ
 * only by a _value suffix, such as textview_account and textview_account_value, but each is
 * located and stored on its own. inflate builds the tree and delegates to bind. bind walks the
 * twelve IDs in a fixed order, stops at the first absent one with a NullPointerException naming
 * it, and otherwise passes all twelve to the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogWithdrawalDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewAccount;

  @NonNull
  public final TextView textviewAccountValue;

  @NonNull
  public final TextView textviewPaymentMethod;

  @NonNull
  public final TextView textviewPaymentMethodValue;

  @NonNull
  public final TextView textviewRequestNumber;

  @NonNull
  public final TextView textviewRequestNumberValue;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewWithdrawalAmount;

  @NonNull
  public final TextView textviewWithdrawalAmountValue;

  @NonNull
  public final TextView textviewWithdrawalProgress;

  public DialogWithdrawalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewAccount, @NonNull TextView textviewAccountValue,
      @NonNull TextView textviewPaymentMethod, @NonNull TextView textviewPaymentMethodValue,
      @NonNull TextView textviewRequestNumber, @NonNull TextView textviewRequestNumberValue,
      @NonNull TextView textviewTitle, @NonNull TextView textviewWithdrawalAmount,
      @NonNull TextView textviewWithdrawalAmountValue,
      @NonNull TextView textviewWithdrawalProgress) {
    // Ten of the parameters are TextViews, so the compiler cannot catch two of them swapped. The
    // argument order in bind must match this parameter list exactly, or fields will point at the
    // wrong views.
    this.root = rootView;
    this.imageview = imageview;
    this.recyclerview = recyclerview;
    this.textviewAccount = textviewAccount;
    this.textviewAccountValue = textviewAccountValue;
    this.textviewPaymentMethod = textviewPaymentMethod;
    this.textviewPaymentMethodValue = textviewPaymentMethodValue;
    this.textviewRequestNumber = textviewRequestNumber;
    this.textviewRequestNumberValue = textviewRequestNumberValue;
    this.textviewTitle = textviewTitle;
    this.textviewWithdrawalAmount = textviewWithdrawalAmount;
    this.textviewWithdrawalAmountValue = textviewWithdrawalAmountValue;
    this.textviewWithdrawalProgress = textviewWithdrawalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attach makes the inflater derive layout params from
    // it yet return the inflated root, which is what bind must receive. Attaching follows only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The variable's type decides the cast applied to the generic lookup result. A view with ID
      // recyclerview that is not a RecyclerView throws ClassCastException instead of the
      // missing-view exception.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_account;
      TextView textviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccount == null) {
        break missingId;
      }

      id = R.id.textview_account_value;
      TextView textviewAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccountValue == null) {
        break missingId;
      }

      id = R.id.textview_payment_method;
      TextView textviewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textview_payment_method_value;
      TextView textviewPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentMethodValue == null) {
        break missingId;
      }

      // Later checks run only when earlier ones pass. If this view is the first absent one, id
      // stays at R.id.textview_request_number and its five successors are never looked up.
      id = R.id.textview_request_number;
      TextView textviewRequestNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewRequestNumber == null) {
        break missingId;
      }

      id = R.id.textview_request_number_value;
      TextView textviewRequestNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRequestNumberValue == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_withdrawal_amount;
      TextView textviewWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.textview_withdrawal_amount_value;
      TextView textviewWithdrawalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawalAmountValue == null) {
        break missingId;
      }

      id = R.id.textview_withdrawal_progress;
      TextView textviewWithdrawalProgress = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawalProgress == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups returned views. The remaining risk is the cast,
      // which fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogWithdrawalDetailBinding((ConstraintLayout) rootView, imageview, recyclerview,
          textviewAccount, textviewAccountValue, textviewPaymentMethod, textviewPaymentMethodValue,
          textviewRequestNumber, textviewRequestNumberValue, textviewTitle, textviewWithdrawalAmount,
          textviewWithdrawalAmountValue, textviewWithdrawalProgress);
    }
    // Because id is updated before every lookup, this always names the ID whose lookup returned
    // null, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
