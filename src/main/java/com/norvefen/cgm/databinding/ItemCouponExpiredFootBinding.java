/*
 * Binds item_coupon_expired_foot, whose only exposed view is its ConstraintLayout root; no
 * children are looked up, so bind never reports a missing view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemCouponExpiredFootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemCouponExpiredFootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponExpiredFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponExpiredFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_expired_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponExpiredFootBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard and throws with the
    // message rootView; a root that is not a ConstraintLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCouponExpiredFootBinding((ConstraintLayout) rootView);
  }
}
