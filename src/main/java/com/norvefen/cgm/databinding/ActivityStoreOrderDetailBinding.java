/*
 * Holds final references to every view of the activity_store_order_detail layout, plus two nested
 * bindings, and provides the same bind and inflate factories as the goods-list binding. Each
 * factory ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_store_order_detail, and uses DataBindingUtil's default component when none is
 * given. A concrete subclass finds the views and passes them, in constructor order, to be stored;
 * after construction the fields never change, so callers may keep them for the binding's lifetime.
 * The class sets no text, listeners or visibility; callers do all of that through these fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public abstract class ActivityStoreOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomBarContainer;

  /**
   * btnApplyDelivery, btnChangeDelivery and btnDeliveryRecord are typed as TextView, not Button,
   * so only TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView btnApplyDelivery;

  @NonNull
  public final TextView btnChangeDelivery;

  @NonNull
  public final TextView btnDeliveryRecord;

  @NonNull
  public final ConstraintLayout clAddressBack;

  @NonNull
  public final ConstraintLayout clBottomNote;

  @NonNull
  public final ConstraintLayout clBottomPay;

  @NonNull
  public final ConstraintLayout clGoodsDetail;

  @NonNull
  public final ConstraintLayout clTrackBack;

  /**
   * Only the container view is held; no fragment is added to it in this class, so putting a
   * fragment into it is left to the caller.
   */
  @NonNull
  public final FragmentContainerView fragmentStoreBuy;

  /**
   * incErr is the binding of an included layout, not a View, so the included views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutErrBinding incErr;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivHideDetail;

  @NonNull
  public final ImageView ivTrackClose;

  @NonNull
  public final LinearLayout layoutCheckTrack;

  @NonNull
  public final LinearLayout layoutDeliveryButtons;

  @NonNull
  public final ConstraintLayout layoutDeliveryInfo;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutNotWaiting;

  @NonNull
  public final ConstraintLayout layoutWaiting;

  /**
   * Declared as a ConstraintLayout, so children whose layout is changed at runtime need
   * ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final ConstraintLayout linearlayout;

  @NonNull
  public final LinearLayout llTrackInfo;

  /**
   * No adapter is set on this list here; the caller supplies one before any rows can appear.
   */
  @NonNull
  public final RecyclerView rvTrack;

  @NonNull
  public final TextView textviewCoupon;

  @NonNull
  public final TextView textviewCouponValue;

  /**
   * A nested binding typed ToolbarStoreBuyBinding, unlike the ToolbarStoreBinding used by the
   * goods-list binding, so its views are reached through that binding's fields.
   */
  @NonNull
  public final ToolbarStoreBuyBinding toolbar;

  @NonNull
  public final TextView tvActualPay;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCheckAfterProcess;

  @NonNull
  public final TextView tvCheckTrack;

  @NonNull
  public final TextView tvDeliveryDone;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationHours;

  @NonNull
  public final TextView tvGoOnPay;

  @NonNull
  public final TextView tvInputTrackCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumCopy;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRedPack;

  @NonNull
  public final TextView tvRemainingGoods;

  @NonNull
  public final TextView tvReturnBack;

  @NonNull
  public final TextView tvServiceNote;

  @NonNull
  public final TextView tvSpuContent;

  @NonNull
  public final TextView tvSpuTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStoreAddAddressTitle;

  @NonNull
  public final TextView tvTagActualPay;

  @NonNull
  public final TextView tvTagDuration;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTagOrderNum;

  @NonNull
  public final TextView tvTagOrderTime;

  @NonNull
  public final TextView tvTagPayType;

  @NonNull
  public final TextView tvTagPrice;

  @NonNull
  public final TextView tvTagRedPack;

  @NonNull
  public final TextView tvTagTotalPay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalFee;

  @NonNull
  public final TextView tvTotalPay;

  @NonNull
  public final TextView tvTrackCode;

  @NonNull
  public final TextView tvTrackCompany;

  @NonNull
  public final TextView tvTrackCopy;

  /**
   * vCheckTrack, vDivider and vTrackBack are plain View, so only View methods such as
   * setVisibility or setOnClickListener apply to them without a cast.
   */
  @NonNull
  public final View vCheckTrack;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vTrackBack;

  /**
   * tvSellPoint and tvSpuName sit after the alphabetical run and also come last in the
   * constructor; their position there, not their name, decides which views they receive.
   */
  @NonNull
  public final TextView tvSellPoint;

  @NonNull
  public final TextView tvSpuName;

  /**
   * Most of the view arguments are TextViews and are matched by position only, so a caller that
   * shifts one TextView by a slot still compiles and silently binds the wrong view to each
   * following field; the subclass must keep its argument order identical to this list.
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields.
   */
  public ActivityStoreOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomBarContainer, TextView btnApplyDelivery,
      TextView btnChangeDelivery, TextView btnDeliveryRecord, ConstraintLayout clAddressBack,
      ConstraintLayout clBottomNote, ConstraintLayout clBottomPay, ConstraintLayout clGoodsDetail,
      ConstraintLayout clTrackBack, FragmentContainerView fragmentStoreBuy, LayoutErrBinding incErr,
      ImageView ivAddress, ImageView ivGoods, ImageView ivHideDetail, ImageView ivTrackClose,
      LinearLayout layoutCheckTrack, LinearLayout layoutDeliveryButtons,
      ConstraintLayout layoutDeliveryInfo, ConstraintLayout layoutDetail,
      ConstraintLayout layoutInfo, ConstraintLayout layoutNotWaiting, ConstraintLayout layoutWaiting,
      ConstraintLayout linearlayout, LinearLayout llTrackInfo, RecyclerView rvTrack,
      TextView textviewCoupon, TextView textviewCouponValue, ToolbarStoreBuyBinding toolbar,
      TextView tvActualPay, TextView tvAddressDetail, TextView tvCancelOrder,
      TextView tvCheckAfterProcess, TextView tvCheckTrack, TextView tvDeliveryDone,
      TextView tvDeliveryType, TextView tvDuration, TextView tvDurationHours, TextView tvGoOnPay,
      TextView tvInputTrackCode, TextView tvName, TextView tvNum, TextView tvOrderNum,
      TextView tvOrderNumCopy, TextView tvOrderTime, TextView tvPayType, TextView tvPayment,
      TextView tvPhone, TextView tvPrice, TextView tvRedPack, TextView tvRemainingGoods,
      TextView tvReturnBack, TextView tvServiceNote, TextView tvSpuContent, TextView tvSpuTitle,
      TextView tvState, TextView tvStoreAddAddressTitle, TextView tvTagActualPay,
      TextView tvTagDuration, TextView tvTagNum, TextView tvTagOrderNum, TextView tvTagOrderTime,
      TextView tvTagPayType, TextView tvTagPrice, TextView tvTagRedPack, TextView tvTagTotalPay,
      TextView tvTime, TextView tvTotalDiscount, TextView tvTotalFee, TextView tvTotalPay,
      TextView tvTrackCode, TextView tvTrackCompany, TextView tvTrackCopy, View vCheckTrack,
      View vDivider, View vTrackBack,
      TextView tvSellPoint, TextView tvSpuName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores a reference only; the views stay part of the tree under _root.
    this.bottomBarContainer = bottomBarContainer;
    this.btnApplyDelivery = btnApplyDelivery;
    this.btnChangeDelivery = btnChangeDelivery;
    this.btnDeliveryRecord = btnDeliveryRecord;
    this.clAddressBack = clAddressBack;
    this.clBottomNote = clBottomNote;
    this.clBottomPay = clBottomPay;
    this.clGoodsDetail = clGoodsDetail;
    this.clTrackBack = clTrackBack;
    this.fragmentStoreBuy = fragmentStoreBuy;
    this.incErr = incErr;
    this.ivAddress = ivAddress;
    this.ivGoods = ivGoods;
    this.ivHideDetail = ivHideDetail;
    this.ivTrackClose = ivTrackClose;
    this.layoutCheckTrack = layoutCheckTrack;
    this.layoutDeliveryButtons = layoutDeliveryButtons;
    this.layoutDeliveryInfo = layoutDeliveryInfo;
    this.layoutDetail = layoutDetail;
    this.layoutInfo = layoutInfo;
    this.layoutNotWaiting = layoutNotWaiting;
    this.layoutWaiting = layoutWaiting;
    this.linearlayout = linearlayout;
    this.llTrackInfo = llTrackInfo;
    this.rvTrack = rvTrack;
    this.textviewCoupon = textviewCoupon;
    this.textviewCouponValue = textviewCouponValue;
    this.toolbar = toolbar;
    this.tvActualPay = tvActualPay;
    this.tvAddressDetail = tvAddressDetail;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCheckAfterProcess = tvCheckAfterProcess;
    this.tvCheckTrack = tvCheckTrack;
    this.tvDeliveryDone = tvDeliveryDone;
    this.tvDeliveryType = tvDeliveryType;
    this.tvDuration = tvDuration;
    this.tvDurationHours = tvDurationHours;
    this.tvGoOnPay = tvGoOnPay;
    this.tvInputTrackCode = tvInputTrackCode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumCopy = tvOrderNumCopy;
    this.tvOrderTime = tvOrderTime;
    this.tvPayType = tvPayType;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvRedPack = tvRedPack;
    this.tvRemainingGoods = tvRemainingGoods;
    this.tvReturnBack = tvReturnBack;
    this.tvServiceNote = tvServiceNote;
    this.tvSpuContent = tvSpuContent;
    this.tvSpuTitle = tvSpuTitle;
    this.tvState = tvState;
    this.tvStoreAddAddressTitle = tvStoreAddAddressTitle;
    this.tvTagActualPay = tvTagActualPay;
    this.tvTagDuration = tvTagDuration;
    this.tvTagNum = tvTagNum;
    this.tvTagOrderNum = tvTagOrderNum;
    this.tvTagOrderTime = tvTagOrderTime;
    this.tvTagPayType = tvTagPayType;
    this.tvTagPrice = tvTagPrice;
    this.tvTagRedPack = tvTagRedPack;
    this.tvTagTotalPay = tvTagTotalPay;
    this.tvTime = tvTime;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalFee = tvTotalFee;
    this.tvTotalPay = tvTotalPay;
    this.tvTrackCode = tvTrackCode;
    this.tvTrackCompany = tvTrackCompany;
    this.tvTrackCopy = tvTrackCopy;
    this.vCheckTrack = vCheckTrack;
    this.vDivider = vDivider;
    this.vTrackBack = vTrackBack;
    this.tvSellPoint = tvSellPoint;
    this.tvSpuName = tvSpuName;
  }

  /**
   * Uses the default component; view must be the root of the order-detail layout for the cast in
   * the next overload to hold.
   */
  public static ActivityStoreOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding built for this layout id, and the cast ties it to
    // this class.
    return (ActivityStoreOrderDetailBinding)bind(component, view, R.layout.activity_store_order_detail);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to false, root still supplies layout parameters, but the caller must
    // add getRoot() to the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a component ends in inflateInternal with this layout id.
    return (ActivityStoreOrderDetailBinding)inflateInternal(inflater, R.layout.activity_store_order_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the result belongs to no hierarchy until the caller adds getRoot(), for
    // example with setContentView.
    return (ActivityStoreOrderDetailBinding)inflateInternal(inflater, R.layout.activity_store_order_detail, null, false, component);
  }
}
