/*
 * Gives typed access to the views of the fragment_store_no_address layout, built either by
 * inflating that layout or by binding a view already inflated from it. The inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one
 * layout id. The concrete subclass fills each final field once in its constructor. Unlike the
 * other fields, layoutGoods is itself a binding for an included layout, so the views inside it are
 * reached through that object.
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

import com.norvefen.cgm.R;

public abstract class FragmentStoreNoAddressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoAddressBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivStoreBuyClose;

  /**
   * Holds a nested binding rather than a view; the subclass builds it from slot 2 and passes null
   * when that slot is empty.
   */
  @NonNull
  public final LayoutOrderProductBinding layoutGoods;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvStoreAddAddress;

  /**
   * The subclass must pass views in exactly this order. imageView and ivStoreBuyClose share a
   * type, so swapping them compiles but binds the wrong view.
   */
  public FragmentStoreNoAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clNoAddressBack, ImageView imageView,
      ImageView ivStoreBuyClose, LayoutOrderProductBinding layoutGoods, TextView textView,
      TextView tvStoreAddAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoAddressBack = clNoAddressBack;
    this.imageView = imageView;
    this.ivStoreBuyClose = ivStoreBuyClose;
    this.layoutGoods = layoutGoods;
    this.textView = textView;
    this.tvStoreAddAddress = tvStoreAddAddress;
  }

  @NonNull
  public static FragmentStoreNoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreNoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreNoAddressBinding>inflateInternal(inflater, R.layout.fragment_store_no_address, null, false, component);
  }

  @NonNull
  public static FragmentStoreNoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreNoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreNoAddressBinding>inflateInternal(inflater, R.layout.fragment_store_no_address, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflation of fragment_store_no_address; the result is cast to
   * this type.
   */
  public static FragmentStoreNoAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreNoAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreNoAddressBinding)bind(component, view, R.layout.fragment_store_no_address);
  }
}
