/*
 * Gives typed, final references to the sixteen child views of the dialog_related_orders layout,
 * thirteen text views and three image views, under a ConstraintLayout root. Callers either inflate
 * the layout through one of the inflate overloads, both of which end in bind, or call bind on a
 * root view they already hold. bind resolves the children one at a time and builds the object only
 * after all sixteen are present, so a caller never sees a partly filled binding. Otherwise it
 * throws, naming the first missing id.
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

public final class DialogRelatedOrdersBinding implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout; getRoot returns it, so it is the view
   * to add to a window or a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commissionSettlementState;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewUser;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderSymbol;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView shopOrderIcon;

  @NonNull
  public final TextView shopOrderProfit;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvCommissionSettlementState;

  @NonNull
  public final TextView tvShopOrderProfit;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userType;

  /**
   * Takes the views as given; nothing here checks that they belong to one layout, which bind
   * ensures when it is the caller.
   */
  public DialogRelatedOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commissionSettlementState, @NonNull ImageView imageview,
      @NonNull ImageView imageviewUser, @NonNull TextView orderNum, @NonNull TextView orderPrice,
      @NonNull TextView orderSymbol, @NonNull TextView orderTime, @NonNull TextView shopName,
      @NonNull ImageView shopOrderIcon, @NonNull TextView shopOrderProfit,
      @NonNull TextView shopTitle, @NonNull TextView textviewTitle,
      @NonNull TextView tvCommissionSettlementState, @NonNull TextView tvShopOrderProfit,
      @NonNull TextView userPhone, @NonNull TextView userType) {
    this.rootView = rootView;
    this.commissionSettlementState = commissionSettlementState;
    this.imageview = imageview;
    this.imageviewUser = imageviewUser;
    this.orderNum = orderNum;
    this.orderPrice = orderPrice;
    this.orderSymbol = orderSymbol;
    this.orderTime = orderTime;
    this.shopName = shopName;
    this.shopOrderIcon = shopOrderIcon;
    this.shopOrderProfit = shopOrderProfit;
    this.shopTitle = shopTitle;
    this.textviewTitle = textviewTitle;
    this.tvCommissionSettlementState = tvCommissionSettlementState;
    this.tvShopOrderProfit = tvShopOrderProfit;
    this.userPhone = userPhone;
    this.userType = userType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelatedOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelatedOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, because attaching is done
    // by the addView below; parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_related_orders, parent, false);
    // Calling this overload with attachToParent true and a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelatedOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break out of this block goes to the error path after it; the lookups follow field order,
    // so with order_num and user_phone both missing the message names order_num.
    missingId: {
      id = R.id.commission_settlement_state;
      TextView commissionSettlementState = ViewBindings.findChildViewById(rootView, id);
      if (commissionSettlementState == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      ImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_symbol;
      TextView orderSymbol = ViewBindings.findChildViewById(rootView, id);
      if (orderSymbol == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_order_icon;
      ImageView shopOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderIcon == null) {
        break missingId;
      }

      id = R.id.shop_order_profit;
      TextView shopOrderProfit = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderProfit == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // commission_settlement_state and tv_commission_settlement_state are separate ids, and each
      // must be present as its own view; the same holds for shop_order_profit and
      // tv_shop_order_profit.
      id = R.id.tv_commission_settlement_state;
      TextView tvCommissionSettlementState = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionSettlementState == null) {
        break missingId;
      }

      id = R.id.tv_shop_order_profit;
      TextView tvShopOrderProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvShopOrderProfit == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_type;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view; the cast to ConstraintLayout can
      // still throw ClassCastException if the root is of another type.
      return new DialogRelatedOrdersBinding((ConstraintLayout) rootView, commissionSettlementState,
          imageview, imageviewUser, orderNum, orderPrice, orderSymbol, orderTime, shopName,
          shopOrderIcon, shopOrderProfit, shopTitle, textviewTitle, tvCommissionSettlementState,
          tvShopOrderProfit, userPhone, userType);
    }
    // Turns the failing id into a full resource name, so the NullPointerException message shows
    // which child of dialog_related_orders is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
