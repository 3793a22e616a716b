/*
 * Data-binding holder for the store detail buy layout. It holds a FlowLayout, two LinearLayouts,
 * two TextViews and a bindable GoodsDetailBean. setDetail is abstract, so a concrete subclass must
 * push the bean into the views. getDetail reads back the stored field. Each inflate and bind
 * overload ends in a ViewDataBinding helper with a binding component, and the overloads without
 * one use DataBindingUtil's default component.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;
import com.norvefen.cgm.view.widget.FlowLayout;

public abstract class LayoutStoreDetailBuyBinding extends ViewDataBinding {
    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final LinearLayout llEstimatedCommission;

    @NonNull
    public final LinearLayout llStoreBuy;

    @NonNull
    public final TextView textviewPreferentialPrice;

    @NonNull
    public final TextView tvEstimatedCommission;

    /**
     * Set through the concrete setDetail and returned by getDetail. It may be null.
     */
    @Bindable
    public GoodsDetailBean mDetail;

    /**
     * Forwards the component, root and local field count to ViewDataBinding before storing the
     * child views.
     */
    public LayoutStoreDetailBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlowLayout flowLayout, LinearLayout llEstimatedCommission, LinearLayout llStoreBuy,
            TextView textviewPreferentialPrice, TextView tvEstimatedCommission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
        this.llEstimatedCommission = llEstimatedCommission;
        this.llStoreBuy = llStoreBuy;
        this.textviewPreferentialPrice = textviewPreferentialPrice;
        this.tvEstimatedCommission = tvEstimatedCommission;
    }

    /**
     * Accepts null, so callers may clear the detail shown.
     */
    public abstract void setDetail(@Nullable GoodsDetailBean detail);

    @Nullable
    public GoodsDetailBean getDetail() {
        return mDetail;
    }

    @NonNull
    public static LayoutStoreDetailBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutStoreDetailBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutStoreDetailBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutStoreDetailBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_store_detail_buy and returns its binding, typed by the
        // explicit type argument.
        return ViewDataBinding.<LayoutStoreDetailBuyBinding>inflateInternal(inflater, R.layout.layout_store_detail_buy, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutStoreDetailBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with no parent and no attaching.
        return ViewDataBinding.<LayoutStoreDetailBuyBinding>inflateInternal(inflater, R.layout.layout_store_detail_buy, null, false, component);
    }

    @Deprecated
    public static LayoutStoreDetailBuyBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to ViewDataBinding's bind and casts the result to this type.
        return (LayoutStoreDetailBuyBinding)bind(component, view, R.layout.layout_store_detail_buy);
    }
}
