/*
 * Binds the activity_withdrawal layout to typed view references: inflate turns the layout resource
 * into a view tree, bind looks up each required child by ID, and the constructor stores the found
 * views in public final fields. Both inflate overloads end in bind, so a binding built through
 * these methods holds non-null views found under one root. The toolbar area is the one field held
 * as a nested ToolbarBinding rather than a view. A missing view stops construction with a
 * NullPointerException naming its resource ID.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * The top view of the layout, the same object handed to bind, already cast to ConstraintLayout;
   * getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutAlipay;

  @NonNull
  public final ConstraintLayout constraintlayoutBindAlipay;

  @NonNull
  public final ConstraintLayout constraintlayoutBindWechat;

  @NonNull
  public final ConstraintLayout constraintlayoutWechat;

  /**
   * divider1 and divider2 are typed as plain View, so only base View methods are reachable through
   * them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText edittextWithdrawalAmount;

  @NonNull
  public final ImageView imageviewAlipay;

  @NonNull
  public final ImageView imageviewWechat;

  @NonNull
  public final TextView textviewAlipayBound;

  @NonNull
  public final TextView textviewAlipayName;

  @NonNull
  public final TextView textviewBindAlipay;

  @NonNull
  public final TextView textviewBindAlipayTip;

  @NonNull
  public final TextView textviewBindWechat;

  @NonNull
  public final TextView textviewBindWechatTip;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewNotice;

  @NonNull
  public final TextView textviewReplaceAlipay;

  @NonNull
  public final TextView textviewReplaceWechat;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewWechatBound;

  @NonNull
  public final TextView textviewWechatName;

  @NonNull
  public final TextView textviewWithdrawableAmount;

  @NonNull
  public final TextView textviewWithdrawableAmountValue;

  @NonNull
  public final TextView textviewWithdrawalAll;

  @NonNull
  public final TextView textviewWithdrawlToAlipay;

  @NonNull
  public final TextView textviewWithdrawlToWechat;

  @NonNull
  public final TextView textviewWithdrawlWay;

  /**
   * Holds the binding object that ToolbarBinding.bind returned for the included toolbar view, not
   * the view itself, so toolbar content is reached through that binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores each reference as given, with no lookup and no run-time null check; the NonNull marks
   * are annotations only, so non-null values are guaranteed only when bind builds the instance.
   */
  public ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutAlipay,
      @NonNull ConstraintLayout constraintlayoutBindAlipay,
      @NonNull ConstraintLayout constraintlayoutBindWechat,
      @NonNull ConstraintLayout constraintlayoutWechat, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText edittextWithdrawalAmount,
      @NonNull ImageView imageviewAlipay, @NonNull ImageView imageviewWechat,
      @NonNull TextView textviewAlipayBound, @NonNull TextView textviewAlipayName,
      @NonNull TextView textviewBindAlipay, @NonNull TextView textviewBindAlipayTip,
      @NonNull TextView textviewBindWechat, @NonNull TextView textviewBindWechatTip,
      @NonNull TextView textviewError, @NonNull TextView textviewNotice,
      @NonNull TextView textviewReplaceAlipay, @NonNull TextView textviewReplaceWechat,
      @NonNull TextView textviewTip, @NonNull TextView textviewUnit,
      @NonNull TextView textviewWechatBound, @NonNull TextView textviewWechatName,
      @NonNull TextView textviewWithdrawableAmount,
      @NonNull TextView textviewWithdrawableAmountValue, @NonNull TextView textviewWithdrawalAll,
      @NonNull TextView textviewWithdrawlToAlipay, @NonNull TextView textviewWithdrawlToWechat,
      @NonNull TextView textviewWithdrawlWay, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutAlipay = constraintlayoutAlipay;
    this.constraintlayoutBindAlipay = constraintlayoutBindAlipay;
    this.constraintlayoutBindWechat = constraintlayoutBindWechat;
    this.constraintlayoutWechat = constraintlayoutWechat;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.edittextWithdrawalAmount = edittextWithdrawalAmount;
    this.imageviewAlipay = imageviewAlipay;
    this.imageviewWechat = imageviewWechat;
    this.textviewAlipayBound = textviewAlipayBound;
    this.textviewAlipayName = textviewAlipayName;
    this.textviewBindAlipay = textviewBindAlipay;
    this.textviewBindAlipayTip = textviewBindAlipayTip;
    this.textviewBindWechat = textviewBindWechat;
    this.textviewBindWechatTip = textviewBindWechatTip;
    this.textviewError = textviewError;
    this.textviewNotice = textviewNotice;
    this.textviewReplaceAlipay = textviewReplaceAlipay;
    this.textviewReplaceWechat = textviewReplaceWechat;
    this.textviewTip = textviewTip;
    this.textviewUnit = textviewUnit;
    this.textviewWechatBound = textviewWechatBound;
    this.textviewWechatName = textviewWechatName;
    this.textviewWithdrawableAmount = textviewWithdrawableAmount;
    this.textviewWithdrawableAmountValue = textviewWithdrawableAmountValue;
    this.textviewWithdrawalAll = textviewWithdrawalAll;
    this.textviewWithdrawlToAlipay = textviewWithdrawlToAlipay;
    this.textviewWithdrawlToWechat = textviewWithdrawlToWechat;
    this.textviewWithdrawlWay = textviewWithdrawlWay;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root the fields were found under; the narrower ConstraintLayout return type is
   * allowed because Java permits a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's XML layout attributes into layout
   * parameters, and the root stays detached for the caller to add itself.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so the root's layout attributes become layout parameters, and
   * attaching is done by hand when asked; with attachToParent true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater would return the
    // parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view turns out to be missing, the root has already
    // been added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up the required views one by one in a fixed order; the first lookup that yields null
   * ends the search, so a tree missing several views reports only the earliest one in this order.
   */
  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before each lookup so that after a break it still holds the ID that was not found;
    // a lookup placed ahead of its id assignment would make the message name the previous view
    // instead.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this ID.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_alipay;
      ConstraintLayout constraintlayoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAlipay == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bind_alipay;
      ConstraintLayout constraintlayoutBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBindAlipay == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bind_wechat;
      ConstraintLayout constraintlayoutBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBindWechat == null) {
        break missingId;
      }

      id = R.id.constraintlayout_wechat;
      ConstraintLayout constraintlayoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWechat == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edittext_withdrawal_amount;
      EditText edittextWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (edittextWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.imageview_alipay;
      ImageView imageviewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlipay == null) {
        break missingId;
      }

      id = R.id.imageview_wechat;
      ImageView imageviewWechat = ViewBindings.findChildViewById(rootView, id);
      if (imageviewWechat == null) {
        break missingId;
      }

      id = R.id.textview_alipay_bound;
      TextView textviewAlipayBound = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlipayBound == null) {
        break missingId;
      }

      id = R.id.textview_alipay_name;
      TextView textviewAlipayName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlipayName == null) {
        break missingId;
      }

      id = R.id.textview_bind_alipay;
      TextView textviewBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindAlipay == null) {
        break missingId;
      }

      id = R.id.textview_bind_alipay_tip;
      TextView textviewBindAlipayTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindAlipayTip == null) {
        break missingId;
      }

      id = R.id.textview_bind_wechat;
      TextView textviewBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindWechat == null) {
        break missingId;
      }

      id = R.id.textview_bind_wechat_tip;
      TextView textviewBindWechatTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindWechatTip == null) {
        break missingId;
      }

      id = R.id.textview_error;
      // Example: if every view before this one is present but textview_error is absent, the block
      // exits here with id equal to R.id.textview_error, and the message ends in that entry's
      // resource name.
      TextView textviewError = ViewBindings.findChildViewById(rootView, id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_notice;
      TextView textviewNotice = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotice == null) {
        break missingId;
      }

      id = R.id.textview_replace_alipay;
      TextView textviewReplaceAlipay = ViewBindings.findChildViewById(rootView, id);
      if (textviewReplaceAlipay == null) {
        break missingId;
      }

      id = R.id.textview_replace_wechat;
      TextView textviewReplaceWechat = ViewBindings.findChildViewById(rootView, id);
      if (textviewReplaceWechat == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_wechat_bound;
      TextView textviewWechatBound = ViewBindings.findChildViewById(rootView, id);
      if (textviewWechatBound == null) {
        break missingId;
      }

      id = R.id.textview_wechat_name;
      TextView textviewWechatName = ViewBindings.findChildViewById(rootView, id);
      if (textviewWechatName == null) {
        break missingId;
      }

      id = R.id.textview_withdrawable_amount;
      TextView textviewWithdrawableAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawableAmount == null) {
        break missingId;
      }

      id = R.id.textview_withdrawable_amount_value;
      TextView textviewWithdrawableAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawableAmountValue == null) {
        break missingId;
      }

      id = R.id.textview_withdrawal_all;
      TextView textviewWithdrawalAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawalAll == null) {
        break missingId;
      }

      id = R.id.textview_withdrawl_to_alipay;
      TextView textviewWithdrawlToAlipay = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawlToAlipay == null) {
        break missingId;
      }

      id = R.id.textview_withdrawl_to_wechat;
      TextView textviewWithdrawlToWechat = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawlToWechat == null) {
        break missingId;
      }

      id = R.id.textview_withdrawl_way;
      TextView textviewWithdrawlWay = ViewBindings.findChildViewById(rootView, id);
      if (textviewWithdrawlWay == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because only its presence is checked here; the
      // stored value is the binding built from it on the next step.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call sits outside the break mechanism, so any exception from ToolbarBinding.bind
      // propagates as is, after all other views were already found, rather than being reported
      // through this method's message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded; the root is cast only here, so a root that is
      // not a ConstraintLayout raises ClassCastException only after all views were found.
      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutAlipay, constraintlayoutBindAlipay, constraintlayoutBindWechat,
          constraintlayoutWechat, divider1, divider2, edittextWithdrawalAmount, imageviewAlipay,
          imageviewWechat, textviewAlipayBound, textviewAlipayName, textviewBindAlipay,
          textviewBindAlipayTip, textviewBindWechat, textviewBindWechatTip, textviewError,
          textviewNotice, textviewReplaceAlipay, textviewReplaceWechat, textviewTip, textviewUnit,
          textviewWechatBound, textviewWechatName, textviewWithdrawableAmount,
          textviewWithdrawableAmountValue, textviewWithdrawalAll, textviewWithdrawlToAlipay,
          textviewWithdrawlToWechat, textviewWithdrawlWay, binding_toolbar);
    }
    // Only the break path reaches this line; getResourceName turns the numeric ID into a
    // package:type/entry name, e.g. one ending in id/textview_error, so the message names the XML
    // ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to catch this case has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
