/*
 * Holds direct references to the eleven views of the fragment_store_sel_dist layout, and gives
 * static ways to get the binding by inflating that layout or by wrapping a view tree that is
 * already inflated. Every bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with the same layout id. When the caller gives no component, DataBindingUtil's
 * default component is filled in. The abstract class only stores the views, while
 * FragmentStoreSelDistBindingImpl locates them in the inflated tree and supplies the rebinding
 * logic.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

public abstract class FragmentStoreSelDistBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContBack;

    @NonNull
    public final ConstraintLayout clNoAddressBack;

    @NonNull
    public final ImageView ivStoreBuyClose;

    @NonNull
    public final RecyclerView rvDistinctName;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDistinct;

    @NonNull
    public final TextView tvProvince;

    @NonNull
    public final TextView tvStoreSelDistTitle;

    @NonNull
    public final TextView tvStoreSure;

    @NonNull
    public final View vSelItem;

    @NonNull
    public final View viewDivide;

    /**
     * The views arrive already found, so nothing here searches the tree. The component, root and
     * local field count go to ViewDataBinding first, because the superclass must be set up before
     * the final fields are assigned.
     */
    public FragmentStoreSelDistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContBack, ConstraintLayout clNoAddressBack, ImageView ivStoreBuyClose,
        RecyclerView rvDistinctName, TextView tvCity, TextView tvDistinct, TextView tvProvince,
        TextView tvStoreSelDistTitle, TextView tvStoreSure, View vSelItem, View viewDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContBack = clContBack;
        this.clNoAddressBack = clNoAddressBack;
        this.ivStoreBuyClose = ivStoreBuyClose;
        this.rvDistinctName = rvDistinctName;
        this.tvCity = tvCity;
        this.tvDistinct = tvDistinct;
        this.tvProvince = tvProvince;
        this.tvStoreSelDistTitle = tvStoreSelDistTitle;
        this.tvStoreSure = tvStoreSure;
        this.vSelItem = vSelItem;
        this.viewDivide = viewDivide;
    }

    public static FragmentStoreSelDistBinding bind(@NonNull View view) {
        // Wraps a tree that was inflated from fragment_store_sel_dist elsewhere, so no new views
        // are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoreSelDistBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The id of this layout goes to ViewDataBinding.bind, and the cast narrows its general
        // ViewDataBinding result to this type.
        return (FragmentStoreSelDistBinding)bind(component, view, R.layout.fragment_store_sel_dist);
    }

    @NonNull
    public static FragmentStoreSelDistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the new tree is added to root. If it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStoreSelDistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree is detached and gets no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoreSelDistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_store_sel_dist and returns the binding built for it,
        // which the cast exposes as this type.
        return (FragmentStoreSelDistBinding)inflateInternal(inflater, R.layout.fragment_store_sel_dist, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentStoreSelDistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (FragmentStoreSelDistBinding)inflateInternal(inflater, R.layout.fragment_store_sel_dist, null, false, component);
    }
}
