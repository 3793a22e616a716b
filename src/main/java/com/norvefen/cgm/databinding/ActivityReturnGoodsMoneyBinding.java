/*
 * Holds direct references to the views of the return-goods-and-money screen. inflate always
 * inflates detached and optionally adds the root to the parent, then bind looks up each required
 * child by id in a fixed order. The first lookup that returns null stops the sequence and raises a
 * NullPointerException naming that id. A binding is therefore only built when every field was
 * found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityReturnGoodsMoneyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText edittextReasonDetails;

  @NonNull
  public final RelativeLayout framelayoutReason;

  @NonNull
  public final RecyclerView recyclerviewPicture;

  @NonNull
  public final TextView textviewCurrencySymbol;

  @NonNull
  public final TextView textviewPayment;

  @NonNull
  public final TextView textviewReason;

  @NonNull
  public final TextView textviewSureRequest;

  @NonNull
  public final TextView textviewWordCount;

  public ActivityReturnGoodsMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edittextReasonDetails, @NonNull RelativeLayout framelayoutReason,
      @NonNull RecyclerView recyclerviewPicture, @NonNull TextView textviewCurrencySymbol,
      @NonNull TextView textviewPayment, @NonNull TextView textviewReason,
      @NonNull TextView textviewSureRequest, @NonNull TextView textviewWordCount) {
    this.rootView = rootView;
    this.edittextReasonDetails = edittextReasonDetails;
    this.framelayoutReason = framelayoutReason;
    this.recyclerviewPicture = recyclerviewPicture;
    this.textviewCurrencySymbol = textviewCurrencySymbol;
    this.textviewPayment = textviewPayment;
    this.textviewReason = textviewReason;
    this.textviewSureRequest = textviewSureRequest;
    this.textviewWordCount = textviewWordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnGoodsMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnGoodsMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_return_goods_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnGoodsMoneyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the error names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.edittext_reason_details;
      EditText edittextReasonDetails = ViewBindings.findChildViewById(rootView, id);
      if (edittextReasonDetails == null) {
        break missingId;
      }

      // Worked case: if the edit text is found but this lookup returns null, id still equals
      // R.id.framelayout_reason, and the exception text becomes the prefix followed by that
      // resource's full name.
      id = R.id.framelayout_reason;
      RelativeLayout framelayoutReason = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutReason == null) {
        break missingId;
      }

      id = R.id.recyclerview_picture;
      RecyclerView recyclerviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPicture == null) {
        break missingId;
      }

      id = R.id.textview_currency_symbol;
      TextView textviewCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (textviewCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.textview_payment;
      TextView textviewPayment = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayment == null) {
        break missingId;
      }

      id = R.id.textview_reason;
      TextView textviewReason = ViewBindings.findChildViewById(rootView, id);
      if (textviewReason == null) {
        break missingId;
      }

      id = R.id.textview_sure_request;
      TextView textviewSureRequest = ViewBindings.findChildViewById(rootView, id);
      if (textviewSureRequest == null) {
        break missingId;
      }

      id = R.id.textview_word_count;
      TextView textviewWordCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewWordCount == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityReturnGoodsMoneyBinding((RelativeLayout) rootView, edittextReasonDetails,
          framelayoutReason, recyclerviewPicture, textviewCurrencySymbol, textviewPayment,
          textviewReason, textviewSureRequest, textviewWordCount);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
