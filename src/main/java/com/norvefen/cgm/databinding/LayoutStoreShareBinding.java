/*
 * Declares the bindable shape of layout_store_share: eight view fields and a detail property whose
 * setter each subclass must supply. The static inflate and bind methods hand the layout resource
 * id to ViewDataBinding, which builds the concrete binding registered for that layout. Overloads
 * taking no component pass DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;

public abstract class LayoutStoreShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivShareClose;

  @NonNull
  public final TextView tvShareFriendCycle;

  @NonNull
  public final TextView tvShareQQ;

  @NonNull
  public final TextView tvShareSavePic;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final View vShareBack;

  @Bindable
  public GoodsDetailBean mDetail;

  public LayoutStoreShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clShare, ImageView ivShareClose, TextView tvShareFriendCycle,
      TextView tvShareQQ, TextView tvShareSavePic, TextView tvShareTitle, TextView tvShareWechat,
      View vShareBack) {
    // _localFieldCount sizes ViewDataBinding's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clShare = clShare;
    this.ivShareClose = ivShareClose;
    this.tvShareFriendCycle = tvShareFriendCycle;
    this.tvShareQQ = tvShareQQ;
    this.tvShareSavePic = tvShareSavePic;
    this.tvShareTitle = tvShareTitle;
    this.tvShareWechat = tvShareWechat;
    this.vShareBack = vShareBack;
  }

  public abstract void setDetail(@Nullable GoodsDetailBean detail);

  @Nullable
  public GoodsDetailBean getDetail() {
    return mDetail;
  }

  @NonNull
  public static LayoutStoreShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no root and attachToRoot false, via the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, cast to this type.
    return ViewDataBinding.<LayoutStoreShareBinding>inflateInternal(inflater, R.layout.layout_store_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutStoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStoreShareBinding>inflateInternal(inflater, R.layout.layout_store_share, null, false, component);
  }

  public static LayoutStoreShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStoreShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_store_share; ViewDataBinding.bind picks the concrete
    // class from that layout id.
    return (LayoutStoreShareBinding)bind(component, view, R.layout.layout_store_share);
  }
}
