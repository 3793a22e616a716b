/*
 * Declares the data-binding holder for the activity_order layout: typed view fields, plus static
 * entry points that route to ViewDataBinding. The inflate overloads without a component fill in
 * DataBindingUtil's default component, and the one-argument bind does the same. Each then reaches
 * inflateInternal or ViewDataBinding's bind with the activity_order layout id, which produce the
 * concrete binding. The class is abstract, so instances come from a subclass.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;

public abstract class ActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentStoreBuy;

  @NonNull
  public final TabLayout layoutOrderTab;

  @NonNull
  public final ViewPager2 viewpagerOrder;

  /**
   * Binding of the included error layout rather than a view; it is bound and refreshed together
   * with this one.
   */
  @NonNull
  public final LayoutErrBinding incErr;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RefreshRecyclerView recyclerviewOrder;

  @NonNull
  public final SwipeRefreshLayout srlOrderList;

  /**
   * _localFieldCount goes to the base class as the number of observed fields this binding tracks;
   * the subclass passes 1, for incErr.
   */
  public ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentStoreBuy, TabLayout layoutOrderTab, ViewPager2 viewpagerOrder,
      LayoutErrBinding incErr, LinearLayout llNoData, RefreshRecyclerView recyclerviewOrder,
      SwipeRefreshLayout srlOrderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentStoreBuy = fragmentStoreBuy;
    this.layoutOrderTab = layoutOrderTab;
    this.viewpagerOrder = viewpagerOrder;
    this.incErr = incErr;
    this.llNoData = llNoData;
    this.recyclerviewOrder = recyclerviewOrder;
    this.srlOrderList = srlOrderList;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, null, false, component);
  }

  public static ActivityOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind builds the binding for view against the activity_order layout id; the
    // result is cast to this type.
    return (ActivityOrderBinding)bind(component, view, R.layout.activity_order);
  }
}
