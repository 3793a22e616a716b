/*
 * Binds the item_order_list layout, whose root LinearLayout is itself the order container, to
 * typed fields for a pay area, a product RecyclerView and five text views. Both inflate overloads
 * delegate to bind, which can also wrap an already inflated view. bind does not look up the order
 * container: it takes the root as that container. It then finds the other six views in declaration
 * order and throws a NullPointerException naming the first id that has no matching view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, not to a separate child; bind assigns it
   * from the root without any id lookup.
   */
  @NonNull
  public final LinearLayout linearlayoutOrder;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RecyclerView recyclerviewProductList;

  @NonNull
  public final TextView textviewCancelOrder;

  @NonNull
  public final TextView textviewGoPay;

  @NonNull
  public final TextView textviewOrderNo;

  @NonNull
  public final TextView textviewOrderState;

  @NonNull
  public final TextView textviewTimeRemind;

  /**
   * Arguments are stored as given. Because rootView and linearlayoutOrder come from the same
   * object in bind, a change made through either field is visible through the other.
   */
  public ItemOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutOrder, @NonNull LinearLayout llPay,
      @NonNull RecyclerView recyclerviewProductList, @NonNull TextView textviewCancelOrder,
      @NonNull TextView textviewGoPay, @NonNull TextView textviewOrderNo,
      @NonNull TextView textviewOrderState, @NonNull TextView textviewTimeRemind) {
    this.rootView = rootView;
    this.linearlayoutOrder = linearlayoutOrder;
    this.llPay = llPay;
    this.recyclerviewProductList = recyclerviewProductList;
    this.textviewCancelOrder = textviewCancelOrder;
    this.textviewGoPay = textviewGoPay;
    this.textviewOrderNo = textviewOrderNo;
    this.textviewOrderState = textviewOrderState;
    this.textviewTimeRemind = textviewTimeRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root rather than the parent. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The root is cast to LinearLayout on entry to this block, before any lookup. A root of
    // another type therefore throws ClassCastException even if every child is present.
    missingId: {
      // The root layout itself is the order container.
      LinearLayout linearlayoutOrder = (LinearLayout) rootView;

      // The six lookups run in field order, and the first null result leaves the block with id
      // still set to that lookup's id.
      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.recyclerview_product_list;
      RecyclerView recyclerviewProductList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProductList == null) {
        break missingId;
      }

      id = R.id.textview_cancel_order;
      TextView textviewCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancelOrder == null) {
        break missingId;
      }

      id = R.id.textview_go_pay;
      TextView textviewGoPay = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoPay == null) {
        break missingId;
      }

      id = R.id.textview_order_no;
      TextView textviewOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderNo == null) {
        break missingId;
      }

      id = R.id.textview_order_state;
      TextView textviewOrderState = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderState == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as the order container, which is why the
      // constructor receives nine arguments for eight distinct views.
      return new ItemOrderListBinding((LinearLayout) rootView, linearlayoutOrder, llPay,
          recyclerviewProductList, textviewCancelOrder, textviewGoPay, textviewOrderNo,
          textviewOrderState, textviewTimeRemind);
    }
    // For example, with ll_pay and recyclerview_product_list found but textview_cancel_order
    // missing, id is R.id.textview_cancel_order here. The last four text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
