/*
 * Wraps the item_combo_order_list layout, whose root is a LinearLayout, in one object holding its
 * delivery, payment and order-status child views, plus a RecyclerView for products. Either inflate
 * overload ends in bind, which checks the children one by one in a fixed order and throws on the
 * first id that cannot be found. The root is held twice, as rootView and as
 * linearlayoutComboOrder, because bind takes that field from the root itself rather than from a
 * lookup. Callers can rely on every field being non-null once they hold an instance.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemComboOrderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonApplyDelivery;

  @NonNull
  public final TextView buttonChangeDelivery;

  @NonNull
  public final TextView buttonDeliveryRecord;

  @NonNull
  public final RelativeLayout layoutDeliveryInfo;

  @NonNull
  public final LinearLayout layoutPaidButtons;

  /**
   * Refers to the same LinearLayout object as rootView, since bind assigns it from the root; any
   * change made through either reference affects the same view.
   */
  @NonNull
  public final LinearLayout linearlayoutComboOrder;

  @NonNull
  public final LinearLayout llPay;

  /**
   * This binding only holds the RecyclerView; nothing shown here sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recyclerviewProductList;

  @NonNull
  public final TextView textviewCancelOrder;

  @NonNull
  public final TextView textviewDeliveryDone;

  @NonNull
  public final TextView textviewDeliveryType;

  @NonNull
  public final TextView textviewGoPay;

  @NonNull
  public final TextView textviewOrderNo;

  @NonNull
  public final TextView textviewOrderState;

  @NonNull
  public final TextView textviewRemainingGoods;

  @NonNull
  public final TextView textviewTimeRemind;

  public ItemComboOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonApplyDelivery, @NonNull TextView buttonChangeDelivery,
      @NonNull TextView buttonDeliveryRecord, @NonNull RelativeLayout layoutDeliveryInfo,
      @NonNull LinearLayout layoutPaidButtons, @NonNull LinearLayout linearlayoutComboOrder,
      @NonNull LinearLayout llPay, @NonNull RecyclerView recyclerviewProductList,
      @NonNull TextView textviewCancelOrder, @NonNull TextView textviewDeliveryDone,
      @NonNull TextView textviewDeliveryType, @NonNull TextView textviewGoPay,
      @NonNull TextView textviewOrderNo, @NonNull TextView textviewOrderState,
      @NonNull TextView textviewRemainingGoods, @NonNull TextView textviewTimeRemind) {
    this.rootView = rootView;
    this.buttonApplyDelivery = buttonApplyDelivery;
    this.buttonChangeDelivery = buttonChangeDelivery;
    this.buttonDeliveryRecord = buttonDeliveryRecord;
    this.layoutDeliveryInfo = layoutDeliveryInfo;
    this.layoutPaidButtons = layoutPaidButtons;
    this.linearlayoutComboOrder = linearlayoutComboOrder;
    this.llPay = llPay;
    this.recyclerviewProductList = recyclerviewProductList;
    this.textviewCancelOrder = textviewCancelOrder;
    this.textviewDeliveryDone = textviewDeliveryDone;
    this.textviewDeliveryType = textviewDeliveryType;
    this.textviewGoPay = textviewGoPay;
    this.textviewOrderNo = textviewOrderNo;
    this.textviewOrderState = textviewOrderState;
    this.textviewRemainingGoods = textviewRemainingGoods;
    this.textviewTimeRemind = textviewTimeRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the parent only provides layout parameters; the flag is
    // applied by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_combo_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The fifteen lookups run in field order, so if several views are missing, the exception
    // reports the first one checked; for example, button_apply_delivery is reported before ll_pay.
    missingId: {
      id = R.id.button_apply_delivery;
      TextView buttonApplyDelivery = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyDelivery == null) {
        break missingId;
      }

      id = R.id.button_change_delivery;
      TextView buttonChangeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeDelivery == null) {
        break missingId;
      }

      id = R.id.button_delivery_record;
      TextView buttonDeliveryRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeliveryRecord == null) {
        break missingId;
      }

      id = R.id.layout_delivery_info;
      RelativeLayout layoutDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.layout_paid_buttons;
      LinearLayout layoutPaidButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaidButtons == null) {
        break missingId;
      }

      // No lookup happens here because the root itself becomes this field, so id still holds
      // layout_paid_buttons; the cast needs the root to be a LinearLayout.
      LinearLayout linearlayoutComboOrder = (LinearLayout) rootView;

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.recyclerview_product_list;
      // The declared type on the left decides the cast applied to the found view, so a view with
      // this id that is not a RecyclerView throws ClassCastException rather than reporting a
      // missing id.
      RecyclerView recyclerviewProductList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProductList == null) {
        break missingId;
      }

      id = R.id.textview_cancel_order;
      TextView textviewCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancelOrder == null) {
        break missingId;
      }

      id = R.id.textview_delivery_done;
      TextView textviewDeliveryDone = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeliveryDone == null) {
        break missingId;
      }

      id = R.id.textview_delivery_type;
      TextView textviewDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeliveryType == null) {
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

      id = R.id.textview_remaining_goods;
      TextView textviewRemainingGoods = ViewBindings.findChildViewById(rootView, id);
      if (textviewRemainingGoods == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root is cast again for
      // rootView, so it and linearlayoutComboOrder end up as one object.
      return new ItemComboOrderListBinding((LinearLayout) rootView, buttonApplyDelivery,
          buttonChangeDelivery, buttonDeliveryRecord, layoutDeliveryInfo, layoutPaidButtons,
          linearlayoutComboOrder, llPay, recyclerviewProductList, textviewCancelOrder,
          textviewDeliveryDone, textviewDeliveryType, textviewGoPay, textviewOrderNo,
          textviewOrderState, textviewRemainingGoods, textviewTimeRemind);
    }
    // Reached only by a break; id holds the failing lookup's id, and getResourceName turns it into
    // a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
