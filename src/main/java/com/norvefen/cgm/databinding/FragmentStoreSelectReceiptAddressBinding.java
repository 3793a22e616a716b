/*
 * Holds the views of the fragment_store_select_receipt_address layout: eight fields, one of which
 * is the binding of an included layout rather than a raw view. Static bind and inflate overloads
 * fill in DataBindingUtil's default component when none is given. All of them end in
 * ViewDataBinding.bind or inflateInternal with this layout's id.
 * FragmentStoreSelectReceiptAddressBindingImpl supplies the concrete instance and locates the
 * views.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.MaxHeightRecyclerView;

public abstract class FragmentStoreSelectReceiptAddressBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addAddress;

    @NonNull
    public final ConstraintLayout clNoAddressBack;

    @NonNull
    public final ImageView ivStoreBuyClose;

    /**
     * A full LayoutOrderProductBinding for the included product layout, so its own views are
     * reached through this object.
     */
    @NonNull
    public final LayoutOrderProductBinding layoutGoods;

    /**
     * A MaxHeightRecyclerView, the app's RecyclerView subclass, rather than a plain RecyclerView.
     */
    @NonNull
    public final MaxHeightRecyclerView rvAddress;

    @NonNull
    public final TextView tvStoreSelDistTitle;

    @NonNull
    public final TextView tvStoreSure;

    @NonNull
    public final View viewDivide;

    /**
     * Takes the views already located, including the included layout's binding. It hands the
     * component, root and field count to ViewDataBinding before storing them.
     */
    public FragmentStoreSelectReceiptAddressBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout addAddress, ConstraintLayout clNoAddressBack,
        ImageView ivStoreBuyClose, LayoutOrderProductBinding layoutGoods,
        MaxHeightRecyclerView rvAddress, TextView tvStoreSelDistTitle, TextView tvStoreSure,
        View viewDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAddress = addAddress;
        this.clNoAddressBack = clNoAddressBack;
        this.ivStoreBuyClose = ivStoreBuyClose;
        this.layoutGoods = layoutGoods;
        this.rvAddress = rvAddress;
        this.tvStoreSelDistTitle = tvStoreSelDistTitle;
        this.tvStoreSure = tvStoreSure;
        this.viewDivide = viewDivide;
    }

    public static FragmentStoreSelectReceiptAddressBinding bind(@NonNull View view) {
        // Wraps an already inflated fragment_store_select_receipt_address tree with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoreSelectReceiptAddressBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Asks ViewDataBinding.bind for the binding of this layout id, and narrows the result to
        // this type.
        return (FragmentStoreSelectReceiptAddressBinding)bind(component, view, R.layout.fragment_store_select_receipt_address);
    }

    @NonNull
    public static FragmentStoreSelectReceiptAddressBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the tree stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreSelectReceiptAddressBinding inflate(
        @NonNull LayoutInflater inflater) {
        // No parent is used, so the tree is detached and has no container layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoreSelectReceiptAddressBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal performs the inflation and builds the binding, and the cast exposes it
        // as this class.
        return (FragmentStoreSelectReceiptAddressBinding)inflateInternal(inflater, R.layout.fragment_store_select_receipt_address, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentStoreSelectReceiptAddressBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and no attaching.
        return (FragmentStoreSelectReceiptAddressBinding)inflateInternal(inflater, R.layout.fragment_store_select_receipt_address, null, false, component);
    }
}
