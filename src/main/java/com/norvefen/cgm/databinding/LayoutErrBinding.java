/*
 * Declares the data-binding class for layout_err, holding its error container and two text views.
 * Its static factories either inflate the layout or bind an existing view, returning the concrete
 * subclass that the data-binding runtime creates for this layout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public abstract class LayoutErrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clErr;

  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final TextView tvStoreRetry;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three views arrive already resolved and
   * are stored unchanged.
   */
  public LayoutErrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clErr, TextView imgNoNetwork, TextView tvStoreRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clErr = clErr;
    this.imgNoNetwork = imgNoNetwork;
    this.tvStoreRetry = tvStoreRetry;
  }

  @NonNull
  public static LayoutErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutErrBinding>inflateInternal(inflater, R.layout.layout_err, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return ViewDataBinding.<LayoutErrBinding>inflateInternal(inflater, R.layout.layout_err, null, false, component);
  }

  public static LayoutErrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutErrBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create for the view; the cast is
    // needed because that call returns the base ViewDataBinding type.
    return (LayoutErrBinding)bind(component, view, R.layout.layout_err);
  }
}
