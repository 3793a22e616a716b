/*
 * Binds the activity_coupon_detail layout to typed fields: a coupon ConstraintLayout, a
 * FragmentContainerView, a RecyclerView, five text views and the nested toolbar binding. inflate
 * produces the root view and delegates to bind, which is also the entry point for a root that
 * already exists. bind looks up the children in a fixed order and returns a binding only if all of
 * them are present; otherwise it throws, naming the first absent ID. Only references are captured;
 * no text, adapter or fragment is set here.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityCouponDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintlayoutCoupon;

  /**
   * Only the container view is referenced; this class does not touch any fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView fragmentStoreBuy;

  /**
   * The RecyclerView is stored as found, with no adapter or layout manager assigned by this class.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewAmount;

  @NonNull
  public final TextView textviewAvailableDate;

  @NonNull
  public final TextView textviewExpire;

  @NonNull
  public final TextView textviewProduct;

  @NonNull
  public final TextView textviewUseCondition;

  /**
   * The toolbar is held as a nested binding created from the included layout's root view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCouponDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout constraintlayoutCoupon,
      @NonNull FragmentContainerView fragmentStoreBuy, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewAmount, @NonNull TextView textviewAvailableDate,
      @NonNull TextView textviewExpire, @NonNull TextView textviewProduct,
      @NonNull TextView textviewUseCondition, @NonNull ToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.constraintlayoutCoupon = constraintlayoutCoupon;
    this.fragmentStoreBuy = fragmentStoreBuy;
    this.recyclerview = recyclerview;
    this.textviewAmount = textviewAmount;
    this.textviewAvailableDate = textviewAvailableDate;
    this.textviewExpire = textviewExpire;
    this.textviewProduct = textviewProduct;
    this.textviewUseCondition = textviewUseCondition;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root was cast once in bind and is returned as is on every call.
    return rootLayout;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* values are not applied against any container and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent, and bind then
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // The lookup order is fixed, and id is set before each find, so the first missing view
      // decides the message; later views are not examined after a failure.
      id = R.id.constraintlayout_coupon;
      ConstraintLayout constraintlayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCoupon == null) {
        break missingId;
      }

      // This ID is camelCase while the others use underscores; the layout must declare it with the
      // same spelling.
      id = R.id.fragmentStoreBuy;
      FragmentContainerView fragmentStoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStoreBuy == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // If a view with this ID exists but has another class, the assignment throws
      // ClassCastException instead of breaking out.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_amount;
      TextView textviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmount == null) {
        break missingId;
      }

      id = R.id.textview_available_date;
      TextView textviewAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvailableDate == null) {
        break missingId;
      }

      id = R.id.textview_expire;
      TextView textviewExpire = ViewBindings.findChildViewById(rootView, id);
      if (textviewExpire == null) {
        break missingId;
      }

      id = R.id.textview_product;
      TextView textviewProduct = ViewBindings.findChildViewById(rootView, id);
      if (textviewProduct == null) {
        break missingId;
      }

      id = R.id.textview_use_condition;
      TextView textviewUseCondition = ViewBindings.findChildViewById(rootView, id);
      if (textviewUseCondition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A failure inside ToolbarBinding.bind is not caught here and propagates as is.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup succeeded.
      return new ActivityCouponDetailBinding((ConstraintLayout) rootView, constraintlayoutCoupon,
          fragmentStoreBuy, recyclerview, textviewAmount, textviewAvailableDate, textviewExpire,
          textviewProduct, textviewUseCondition, binding_toolbar);
    }
    // This line is reached only by a break; the numeric ID is converted to its resource name so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
