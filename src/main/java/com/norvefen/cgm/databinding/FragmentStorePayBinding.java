/*
 * Gives typed access to the 34 views of the fragment_store_pay layout, covering check boxes, text
 * rows, arrows, dividers and several ConstraintLayout and LinearLayout groups. A caller gets it
 * either by inflating the layout through an inflate overload or by wrapping an existing view
 * through bind. Both paths end in ViewDataBinding with the fragment_store_pay layout id. The
 * concrete subclass then passes every view to the constructor once. All fields are final, so code
 * holding the binding reads the same view objects for the binding's whole life.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public abstract class FragmentStorePayBinding extends ViewDataBinding {
  /**
   * cbPayTypeAli and cbPayTypeWechat are two separate CheckBox views. Nothing in this class links
   * their checked states, so any rule that allows only one to be checked must be kept by the code
   * that listens to them.
   */
  @NonNull
  public final CheckBox cbPayTypeAli;

  @NonNull
  public final CheckBox cbPayTypeWechat;

  @NonNull
  public final ConstraintLayout clDurationDeduct;

  /**
   * The layout root; the subclass fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout clNoAddressBack;

  /**
   * Filled from slot 1, the first id-mapped view, which is a different view from the root held in
   * clNoAddressBack.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutDiscount;

  @NonNull
  public final ConstraintLayout constraintlayoutPay;

  /**
   * Typed as plain View, so only View methods such as visibility can be used on it without a cast;
   * the same holds for the other View-typed dividers below.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewCoupon;

  @NonNull
  public final ImageView ivDurationArrow;

  @NonNull
  public final ImageView ivDurationCardArrow;

  /**
   * Typed as ImageView here, while the add-address binding types a field of the same name as
   * TextView, so code shared between the two cannot treat them alike.
   */
  @NonNull
  public final ImageView ivStoreBuyClose;

  @NonNull
  public final LinearLayout llDurationInCard;

  @NonNull
  public final LinearLayout llDurationRight;

  @NonNull
  public final TextView textviewCoupon;

  @NonNull
  public final TextView textviewCouponValue;

  @NonNull
  public final TextView tvDurationCardHours;

  @NonNull
  public final TextView tvDurationCardLabel;

  @NonNull
  public final TextView tvDurationCardValue;

  @NonNull
  public final TextView tvDurationDeductHours;

  @NonNull
  public final TextView tvDurationDeductLabel;

  @NonNull
  public final TextView tvDurationDeductValue;

  @NonNull
  public final TextView tvPayAli;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayMoneyValue;

  @NonNull
  public final TextView tvPayWechat;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStoreSure;

  @NonNull
  public final View vDurationCardDivider;

  @NonNull
  public final View vDurationDivider;

  @NonNull
  public final View viewPayDivide;

  /**
   * tvDiscount and tvDiscountDesc come last in both field and parameter order and are filled from
   * the last two slots, 32 and 33.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountDesc;

  /**
   * Takes 34 views after the three base arguments, in field order rather than layout order. Adding
   * a view means adding a parameter here and an argument in the subclass at the same position.
   */
  public FragmentStorePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPayTypeAli, CheckBox cbPayTypeWechat, ConstraintLayout clDurationDeduct,
      ConstraintLayout clNoAddressBack, ConstraintLayout constraintlayout,
      ConstraintLayout constraintlayoutDiscount, ConstraintLayout constraintlayoutPay, View divider,
      ImageView imageviewCoupon, ImageView ivDurationArrow, ImageView ivDurationCardArrow,
      ImageView ivStoreBuyClose, LinearLayout llDurationInCard, LinearLayout llDurationRight,
      TextView textviewCoupon, TextView textviewCouponValue, TextView tvDurationCardHours,
      TextView tvDurationCardLabel, TextView tvDurationCardValue, TextView tvDurationDeductHours,
      TextView tvDurationDeductLabel, TextView tvDurationDeductValue, TextView tvPayAli,
      TextView tvPayMoney, TextView tvPayMoneyValue, TextView tvPayWechat, TextView tvPrice,
      TextView tvPriceUnit, TextView tvStoreSure, View vDurationCardDivider, View vDurationDivider,
      View viewPayDivide,
      TextView tvDiscount, TextView tvDiscountDesc) {
    // ViewDataBinding must receive the root and field count first; after that, each final field is
    // assigned exactly once from its parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPayTypeAli = cbPayTypeAli;
    this.cbPayTypeWechat = cbPayTypeWechat;
    this.clDurationDeduct = clDurationDeduct;
    this.clNoAddressBack = clNoAddressBack;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutDiscount = constraintlayoutDiscount;
    this.constraintlayoutPay = constraintlayoutPay;
    this.divider = divider;
    this.imageviewCoupon = imageviewCoupon;
    this.ivDurationArrow = ivDurationArrow;
    this.ivDurationCardArrow = ivDurationCardArrow;
    this.ivStoreBuyClose = ivStoreBuyClose;
    this.llDurationInCard = llDurationInCard;
    this.llDurationRight = llDurationRight;
    this.textviewCoupon = textviewCoupon;
    this.textviewCouponValue = textviewCouponValue;
    this.tvDurationCardHours = tvDurationCardHours;
    this.tvDurationCardLabel = tvDurationCardLabel;
    this.tvDurationCardValue = tvDurationCardValue;
    this.tvDurationDeductHours = tvDurationDeductHours;
    this.tvDurationDeductLabel = tvDurationDeductLabel;
    this.tvDurationDeductValue = tvDurationDeductValue;
    this.tvPayAli = tvPayAli;
    this.tvPayMoney = tvPayMoney;
    this.tvPayMoneyValue = tvPayMoneyValue;
    this.tvPayWechat = tvPayWechat;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStoreSure = tvStoreSure;
    this.vDurationCardDivider = vDurationCardDivider;
    this.vDurationDivider = vDurationDivider;
    this.viewPayDivide = viewPayDivide;
    this.tvDiscount = tvDiscount;
    this.tvDiscountDesc = tvDiscountDesc;
  }

  @NonNull
  public static FragmentStorePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStorePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root with no parent layout params, which the
    // caller must add to a hierarchy.
    return ViewDataBinding.<FragmentStorePayBinding>inflateInternal(inflater, R.layout.fragment_store_pay, null, false, component);
  }

  @NonNull
  public static FragmentStorePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStorePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the null-parent form above, both with the
    // fragment_store_pay layout id.
    return ViewDataBinding.<FragmentStorePayBinding>inflateInternal(inflater, R.layout.fragment_store_pay, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflation of fragment_store_pay.
   */
  public static FragmentStorePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStorePayBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so a binding for a different layout cannot be
    // returned as this type.
    return (FragmentStorePayBinding)bind(component, view, R.layout.fragment_store_pay);
  }
}
