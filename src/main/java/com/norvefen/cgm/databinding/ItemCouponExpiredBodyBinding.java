/*
 * Binds item_coupon_expired_body: a ConstraintLayout root that contains a second ConstraintLayout
 * plus TextViews for amount, date, name, type and unit. bind finds each of the six children by id
 * in turn and throws on the first absent one, naming it, so an instance from inflate or bind
 * always has every field set. The inner layout is found by id and is a separate object from
 * rootView.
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

public final class ItemCouponExpiredBodyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A descendant located by id and distinct from rootView, even though both are ConstraintLayouts.
   */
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

  /**
   * Stores the views as given; bind is what ensures they are non-null and come from the same tree.
   */
  public ItemCouponExpiredBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull TextView textviewAmount,
      @NonNull TextView textviewDate, @NonNull TextView textviewName, @NonNull TextView textviewType,
      @NonNull TextView textviewUnit) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.textviewAmount = textviewAmount;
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
  public static ItemCouponExpiredBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponExpiredBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent contributes only layout parameters;
    // attachToParent is applied by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_expired_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponExpiredBodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first lookup, so if this view is missing the message names constraintlayout
      // and no TextView is checked.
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

      // Only reached when all six lookups succeeded; the root cast needs the layout's top-level
      // view to be a ConstraintLayout.
      return new ItemCouponExpiredBodyBinding((ConstraintLayout) rootView, constraintlayout,
          textviewAmount, textviewDate, textviewName, textviewType, textviewUnit);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
