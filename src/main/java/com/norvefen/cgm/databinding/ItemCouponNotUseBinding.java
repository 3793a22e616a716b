/*
 * Gives typed, final references to the views of one inflated coupon item layout, so callers reach
 * them without their own id lookups. Both inflate overloads end in bind, which searches beneath
 * the root for each required child and either builds the holder or throws naming the first absent
 * id. The root must be a ConstraintLayout, and getRoot returns it.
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

public final class ItemCouponNotUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewUse;

  public ItemCouponNotUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView textviewAmount,
      @NonNull TextView textviewDate, @NonNull TextView textviewName,
      @NonNull TextView textviewType, @NonNull TextView textviewUnit,
      @NonNull TextView textviewUse) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.textviewAmount = textviewAmount;
    this.textviewDate = textviewDate;
    this.textviewName = textviewName;
    this.textviewType = textviewType;
    this.textviewUnit = textviewUnit;
    this.textviewUse = textviewUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponNotUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_width and layout_height are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponNotUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent, and
    // attaching is done by hand below. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_coupon_not_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponNotUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id, and only a full pass
    // reaches the return. If several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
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

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_use;
      TextView textviewUse = ViewBindings.findChildViewById(rootView, id);
      if (textviewUse == null) {
        break missingId;
      }

      return new ItemCouponNotUseBinding((ConstraintLayout) rootView, constraintlayout,
          textviewAmount, textviewDate, textviewName, textviewType, textviewUnit, textviewUse);
    }
    // Example: if textview_date is absent, the first two lookups succeed, id is the textview_date
    // id, and the message ends in its full package:id/textview_date name. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
