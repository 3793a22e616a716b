/*
 * Holds typed references to the nine child views of the item_share_reward_data layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind, and both paths end in bind. bind looks up each required child by
 * ID and builds the binding in one step. The fields are final, so a binding stays tied to one view
 * tree for its whole life.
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

public final class ItemShareRewardDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView estimatedCommission;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderSymbol;

  @NonNull
  public final TextView orderView;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView shopOrderIcon;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final TextView textviewInvitation;

  public ItemShareRewardDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView estimatedCommission, @NonNull TextView orderNum,
      @NonNull TextView orderPrice, @NonNull TextView orderSymbol, @NonNull TextView orderView,
      @NonNull TextView shopName, @NonNull ImageView shopOrderIcon, @NonNull TextView shopTitle,
      @NonNull TextView textviewInvitation) {
    this.rootView = rootView;
    this.estimatedCommission = estimatedCommission;
    this.orderNum = orderNum;
    this.orderPrice = orderPrice;
    this.orderSymbol = orderSymbol;
    this.orderView = orderView;
    this.shopName = shopName;
    this.shopOrderIcon = shopOrderIcon;
    this.shopTitle = shopTitle;
    this.textviewInvitation = textviewInvitation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareRewardDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareRewardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below means the parent only supplies layout
    // parameters during inflation. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_share_reward_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareRewardDataBinding bind(@NonNull View rootView) {
    // After an early break this still holds the ID that was being looked up, so it names the first
    // child that was not found.
    int id;
    // Children are checked in a fixed order, and the first lookup that returns null leaves the
    // block before the constructor runs. For example, if estimated_commission and order_num exist
    // but order_price does not, id is R.id.order_price when control reaches the throw.
    missingId: {
      id = R.id.estimated_commission;
      TextView estimatedCommission = ViewBindings.findChildViewById(rootView, id);
      if (estimatedCommission == null) {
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

      id = R.id.order_view;
      TextView orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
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

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.textview_invitation;
      TextView textviewInvitation = ViewBindings.findChildViewById(rootView, id);
      if (textviewInvitation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemShareRewardDataBinding((ConstraintLayout) rootView, estimatedCommission,
          orderNum, orderPrice, orderSymbol, orderView, shopName, shopOrderIcon, shopTitle,
          textviewInvitation);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
