/*
 * Binds the dialog_apply_detail layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind. bind finds each listed descendant by resource ID and
 * passes them all to the constructor, together with the root as a ConstraintLayout. Callers then
 * read views through the final fields instead of repeating lookups. bind can also be called
 * directly on a tree inflated elsewhere, as long as it has the same IDs and view classes.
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

/**
 * Instances do not change once built, since every field is final and set once in the constructor.
 * bind never passes null to the constructor, because it throws before construction if any lookup
 * fails.
 */
public final class DialogApplyDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  public DialogApplyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull RecyclerView recyclerview, @NonNull TextView textviewAccount,
      @NonNull TextView textviewAccountValue, @NonNull TextView textviewPaymentMethod,
      @NonNull TextView textviewPaymentMethodValue, @NonNull TextView textviewRequestNumber,
      @NonNull TextView textviewRequestNumberValue, @NonNull TextView textviewTitle,
      @NonNull TextView textviewWithdrawalAmount, @NonNull TextView textviewWithdrawalAmountValue,
      @NonNull TextView textviewWithdrawalProgress) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static DialogApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-based LayoutParams and stands
    // alone until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // which is what bind expects. A non-null parent still lets the inflater build matching
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_apply_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed. The code after the block therefore knows which view was missing without a separate
    // flag per view.
    missingId: {
      id = R.id.imageview;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID. The result is cast to the declared type, so a view with the right ID but another class
      // throws ClassCastException here instead of reaching the null check.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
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

      // Reached only when all twelve lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogApplyDetailBinding((ConstraintLayout) rootView, imageview, recyclerview,
          textviewAccount, textviewAccountValue, textviewPaymentMethod, textviewPaymentMethodValue,
          textviewRequestNumber, textviewRequestNumberValue, textviewTitle, textviewWithdrawalAmount,
          textviewWithdrawalAmountValue, textviewWithdrawalProgress);
    }
    // Example: if imageview and recyclerview are found but textview_account is not, id equals
    // R.id.textview_account here. getResourceName then yields a package:type/entry name ending in
    // id/textview_account, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the tree does not match this binding, so binding fails at once rather
    // than returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
