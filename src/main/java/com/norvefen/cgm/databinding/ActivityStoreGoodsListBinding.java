/*
 * Holds typed, final references to the views of the activity_store_goods_list layout, and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Every factory ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_store_goods_list, and uses DataBindingUtil's default component when the caller
 * gives none. A concrete subclass builds the instance and hands each view to the constructor, so a
 * field only holds the right view if its argument arrives in the right position.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.store.StoreView;

public abstract class ActivityStoreGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clGoodsInfo;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final FragmentContainerView fragmentStoreBuy;

  @NonNull
  public final ImageButton ibBuy;

  @NonNull
  public final ImageView ivBag;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final ConstraintLayout layoutMask;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final StoreView svStore;

  /**
   * toolbar is a nested binding for the toolbar's own layout, not a View, so its views are reached
   * through that binding's fields.
   */
  @NonNull
  public final ToolbarStoreBinding toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final ImageView vBuyCar;

  @NonNull
  public final VideoView vvGoods;

  /**
   * Arguments are matched by position, and several share a type (four ConstraintLayouts, four
   * ImageViews, three TextViews), so a swapped argument still compiles but wires the wrong view to
   * a field; _localFieldCount goes to ViewDataBinding to size its table of observed fields.
   */
  public ActivityStoreGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBack, ConstraintLayout clGoodsInfo, ConstraintLayout clVideo,
      FragmentContainerView fragmentStoreBuy, ImageButton ibBuy, ImageView ivBag, ImageView ivBuy,
      ImageView ivKnow, ConstraintLayout layoutMask, LinearLayout linearlayout, StoreView svStore,
      ToolbarStoreBinding toolbar, TextView tvInfo, TextView tvPrice, TextView tvPriceUnit,
      ImageView vBuyCar, VideoView vvGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.clGoodsInfo = clGoodsInfo;
    this.clVideo = clVideo;
    this.fragmentStoreBuy = fragmentStoreBuy;
    this.ibBuy = ibBuy;
    this.ivBag = ivBag;
    this.ivBuy = ivBuy;
    this.ivKnow = ivKnow;
    this.layoutMask = layoutMask;
    this.linearlayout = linearlayout;
    this.svStore = svStore;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.vBuyCar = vBuyCar;
    this.vvGoods = vvGoods;
  }

  public static ActivityStoreGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreGoodsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of the activity_store_goods_list layout, because
    // the layout id decides which binding class is built.
    return (ActivityStoreGoodsListBinding)bind(component, view, R.layout.activity_store_goods_list);
  }

  @NonNull
  public static ActivityStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot set to true also adds the inflated tree to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityStoreGoodsListBinding)inflateInternal(inflater, R.layout.activity_store_goods_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStoreGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself,
    // for example as an activity's content view; the one-argument inflate above also ends here.
    return (ActivityStoreGoodsListBinding)inflateInternal(inflater, R.layout.activity_store_goods_list, null, false, component);
  }
}
