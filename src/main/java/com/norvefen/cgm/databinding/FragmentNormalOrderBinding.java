/*
 * Declares the fields of the fragment_normal_order layout as an abstract ViewDataBinding. Each
 * inflate or bind overload settles on a binding component, by default
 * DataBindingUtil.getDefaultComponent(), and delegates to ViewDataBinding with the layout id. That
 * call returns a concrete subclass. The constructor only stores the views that subclass found,
 * including incErr, a nested LayoutErrBinding.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;

public abstract class FragmentNormalOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintlayoutLoadingMore;

  @NonNull
  public final LayoutErrBinding incErr;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar progressbarLoadingMore;

  @NonNull
  public final RefreshRecyclerView recyclerviewOrder;

  /**
   * super receives the binding component, root view and local field count before the view fields
   * are stored. _localFieldCount is passed through unchanged.
   */
  public FragmentNormalOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintlayoutLoadingMore, LayoutErrBinding incErr, LinearLayout llNoData,
      ProgressBar progressbarLoadingMore, RefreshRecyclerView recyclerviewOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintlayoutLoadingMore = constraintlayoutLoadingMore;
    this.incErr = incErr;
    this.llNoData = llNoData;
    this.progressbarLoadingMore = progressbarLoadingMore;
    this.recyclerviewOrder = recyclerviewOrder;
  }

  @NonNull
  public static FragmentNormalOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return ViewDataBinding.<FragmentNormalOrderBinding>inflateInternal(inflater, R.layout.fragment_normal_order, null, false, component);
  }

  @NonNull
  public static FragmentNormalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaching is left to inflateInternal through attachToParent rather than done with an
    // explicit addView.
    return ViewDataBinding.<FragmentNormalOrderBinding>inflateInternal(inflater, R.layout.fragment_normal_order, parent, attachToParent, component);
  }

  public static FragmentNormalOrderBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, bind carries no @NonNull on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNormalOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the result is
    // then cast to this type.
    return (FragmentNormalOrderBinding)bind(component, view, R.layout.fragment_normal_order);
  }
}
