/*
 * Wraps one inflated used-coupon item layout in a holder of final typed view fields. Callers
 * either inflate through this class, optionally adding the root to a parent, or pass an existing
 * root to bind. bind checks seven children in a fixed order, and a missing one aborts with a
 * NullPointerException whose message names the absent id.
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

public final class ItemCouponUsedBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind accepts only roots of that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewCheck;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewType;

  @NonNull
  public final TextView textviewUnit;

  public ItemCouponUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView textviewAmount,
      @NonNull TextView textviewCheck, @NonNull TextView textviewDate,
      @NonNull TextView textviewName, @NonNull TextView textviewType,
      @NonNull TextView textviewUnit) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.textviewAmount = textviewAmount;
    this.textviewCheck = textviewCheck;
    this.textviewDate = textviewDate;
    this.textviewName = textviewName;
    this.textviewType = textviewType;
    this.textviewUnit = textviewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the root is neither attached nor given layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, list, true) inflates using list only for layout params, adds the
    // root to list with addView, then binds and returns the holder for that root.
    View root = inflater.inflate(R.layout.item_coupon_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponUsedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a break skips the return and lands on the error path below with id holding
    // the last id tried, which is the one whose lookup came back null.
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

      id = R.id.textview_check;
      TextView textviewCheck = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheck == null) {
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

      // All seven lookups succeeded, so every constructor argument is non-null as the annotations
      // require.
      return new ItemCouponUsedBinding((ConstraintLayout) rootView, constraintlayout, textviewAmount,
          textviewCheck, textviewDate, textviewName, textviewType, textviewUnit);
    }
    // Turning the int id into its resource name makes the message readable, for example ending in
    // :id/textview_check when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
