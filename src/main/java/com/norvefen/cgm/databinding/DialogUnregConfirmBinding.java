/*
 * Declares a data-binding holder for the dialog_unreg_confirm layout, with two dividers and three
 * text views as final fields. The class is abstract and extends ViewDataBinding, so the inflate
 * and bind overloads delegate to the library, which creates the instance for the layout id. Each
 * non-deprecated overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public abstract class DialogUnregConfirmBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView tvUnregCancel;

  @NonNull
  public final TextView tvUnregCont;

  @NonNull
  public final TextView tvUnregFinishTransmitter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view fields
   * are set once here and never reassigned.
   */
  protected DialogUnregConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View dividerHorizontal, TextView tvUnregCancel, TextView tvUnregCont,
      TextView tvUnregFinishTransmitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.dividerHorizontal = dividerHorizontal;
    this.tvUnregCancel = tvUnregCancel;
    this.tvUnregCont = tvUnregCont;
    this.tvUnregFinishTransmitter = tvUnregFinishTransmitter;
  }

  @NonNull
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnregConfirmBinding>inflateInternal(inflater, R.layout.dialog_unreg_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnregConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is a detached tree.
    return ViewDataBinding.<DialogUnregConfirmBinding>inflateInternal(inflater, R.layout.dialog_unreg_confirm, null, false, component);
  }

  public static DialogUnregConfirmBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns its general type for the layout id, and the cast
    // narrows it to this class.
    return (DialogUnregConfirmBinding)bind(component, view, R.layout.dialog_unreg_confirm);
  }
}
