/*
 * Binds item_coupon_detail, a ConstraintLayout holding an image, title and content text, a buy
 * label and four NoPaddingTextView fields for after-discount, price, decimal and unit text. bind
 * looks up all eight children by id in alphabetical id order and returns a binding only if every
 * one exists; otherwise it throws, naming the first id not found. Both inflate overloads create
 * the view tree and hand it to bind, so callers never receive a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;

public final class ItemCouponDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * Declared as the project's NoPaddingTextView, so the view with this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NoPaddingTextView textviewAfterDiscount;

  @NonNull
  public final TextView textviewBuy;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final NoPaddingTextView textviewDecimal;

  @NonNull
  public final NoPaddingTextView textviewPrice;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final NoPaddingTextView textviewUnit;

  /**
   * Argument order must match the order bind uses; swapping two TextView parameters would still
   * compile but wire the wrong views.
   */
  public ItemCouponDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull NoPaddingTextView textviewAfterDiscount, @NonNull TextView textviewBuy,
      @NonNull TextView textviewContent, @NonNull NoPaddingTextView textviewDecimal,
      @NonNull NoPaddingTextView textviewPrice, @NonNull TextView textviewTitle,
      @NonNull NoPaddingTextView textviewUnit) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textviewAfterDiscount = textviewAfterDiscount;
    this.textviewBuy = textviewBuy;
    this.textviewContent = textviewContent;
    this.textviewDecimal = textviewDecimal;
    this.textviewPrice = textviewPrice;
    this.textviewTitle = textviewTitle;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_after_discount;
      // The assignment target fixes the generic type, so the cast to NoPaddingTextView happens
      // here; a plain TextView with this id throws ClassCastException.
      NoPaddingTextView textviewAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterDiscount == null) {
        break missingId;
      }

      id = R.id.textview_buy;
      TextView textviewBuy = ViewBindings.findChildViewById(rootView, id);
      if (textviewBuy == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_decimal;
      NoPaddingTextView textviewDecimal = ViewBindings.findChildViewById(rootView, id);
      if (textviewDecimal == null) {
        break missingId;
      }

      id = R.id.textview_price;
      NoPaddingTextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      NoPaddingTextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root cast needs a
      // ConstraintLayout at the top of the layout.
      return new ItemCouponDetailBinding((ConstraintLayout) rootView, imageview,
          textviewAfterDiscount, textviewBuy, textviewContent, textviewDecimal, textviewPrice,
          textviewTitle, textviewUnit);
    }
    // The id left by the failing lookup is turned into its resource name, for example one ending
    // in id/textview_price if that view is absent, and placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
