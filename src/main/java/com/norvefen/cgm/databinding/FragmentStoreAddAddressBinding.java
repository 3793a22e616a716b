/*
 * Gives typed access to the views of the fragment_store_add_address layout, either by inflating
 * that layout or by wrapping a view already inflated from it. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. Those calls
 * return a concrete subclass, and its constructor fills each final field once. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms that take one. The fields never change after construction, so a caller holding
 * the binding always reads the same view objects.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.PhoneInputView;

public abstract class FragmentStoreAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final ConstraintLayout clNoAddressBack;

  @NonNull
  public final EditText etStoreInputDetailAddress;

  @NonNull
  public final EditText etStoreInputName;

  @NonNull
  public final PhoneInputView etStoreInputPhoneNum;

  @NonNull
  public final TextView ivStoreBuyClose;

  @NonNull
  public final TextView tvStoreAddAddressTitle;

  @NonNull
  public final TextView tvStoreInputZone;

  @NonNull
  public final TextView tvStoreSave;

  @NonNull
  public final TextView tvStoreTag1;

  @NonNull
  public final TextView tvStoreTag2;

  @NonNull
  public final TextView tvStoreTag3;

  @NonNull
  public final TextView tvStoreTag4;

  @NonNull
  public final SwitchButton switchVibration;

  /**
   * Stores the views handed in by the subclass, which must pass them in exactly this parameter
   * order. Several neighbours share the type TextView, so swapping two of them would still compile
   * but wire the wrong view to the field. _localFieldCount goes to ViewDataBinding, which sizes
   * its table of observed fields from it.
   */
  public FragmentStoreAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbDefault, ConstraintLayout clNoAddressBack, EditText etStoreInputDetailAddress,
      EditText etStoreInputName, PhoneInputView etStoreInputPhoneNum, TextView ivStoreBuyClose,
      TextView tvStoreAddAddressTitle, TextView tvStoreInputZone, TextView tvStoreSave,
      TextView tvStoreTag1, TextView tvStoreTag2, TextView tvStoreTag3, TextView tvStoreTag4,
      SwitchButton switchVibration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDefault = cbDefault;
    this.clNoAddressBack = clNoAddressBack;
    this.etStoreInputDetailAddress = etStoreInputDetailAddress;
    this.etStoreInputName = etStoreInputName;
    this.etStoreInputPhoneNum = etStoreInputPhoneNum;
    this.ivStoreBuyClose = ivStoreBuyClose;
    this.tvStoreAddAddressTitle = tvStoreAddAddressTitle;
    this.tvStoreInputZone = tvStoreInputZone;
    this.tvStoreSave = tvStoreSave;
    this.tvStoreTag1 = tvStoreTag1;
    this.tvStoreTag2 = tvStoreTag2;
    this.tvStoreTag3 = tvStoreTag3;
    this.tvStoreTag4 = tvStoreTag4;
    this.switchVibration = switchVibration;
  }

  @NonNull
  public static FragmentStoreAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached and without parent
    // layout params, so the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentStoreAddAddressBinding>inflateInternal(inflater, R.layout.fragment_store_add_address, null, false, component);
  }

  @NonNull
  public static FragmentStoreAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreAddAddressBinding>inflateInternal(inflater, R.layout.fragment_store_add_address, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflation of fragment_store_add_address.
   */
  public static FragmentStoreAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so a view bound to some other
    // layout cannot be handed back as this binding.
    return (FragmentStoreAddAddressBinding)bind(component, view, R.layout.fragment_store_add_address);
  }
}
