/*
 * Binds the views of one inflated coupon-selection item into final typed fields, including an
 * ImageView alongside the text fields. inflate creates the view tree and passes its root to bind,
 * and bind can also wrap a root inflated elsewhere. Six children are looked up beneath the root,
 * and the holder is built only once all six are found.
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

public final class ItemCouponSelectBinding implements ViewBinding {
  /**
   * Also the object getRoot returns; every other field points to a view inside this root and is
   * fixed once at construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewType;

  public ItemCouponSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageview,
      @NonNull TextView textviewAmount, @NonNull TextView textviewDate,
      @NonNull TextView textviewName, @NonNull TextView textviewType) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.imageview = imageview;
    this.textviewAmount = textviewAmount;
    this.textviewDate = textviewDate;
    this.textviewName = textviewName;
    this.textviewType = textviewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, ready for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; whether the root joins it
    // depends solely on attachToParent.
    View root = inflater.inflate(R.layout.item_coupon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      // findChildViewById has an unchecked generic result, so if the view with this id is not an
      // ImageView the assignment fails with ClassCastException rather than taking the break.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_amount;
      TextView textviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      // Reached only when none of the six lookups was null; rootView is cast to ConstraintLayout
      // to match the return type of getRoot.
      return new ItemCouponSelectBinding((ConstraintLayout) rootView, constraintlayout, imageview,
          textviewAmount, textviewDate, textviewName, textviewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
