/*
 * Binds item_store_add_address, whose root is a LinearLayout that is also exposed as llBack, so
 * both fields refer to the same view. No children are looked up. bind therefore cannot fail for a
 * missing ID, only for a null root or one that is not a LinearLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public final class ItemStoreAddAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  public ItemStoreAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack) {
    this.rootView = rootView;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreAddAddressBinding bind(@NonNull View rootView) {
    // An explicit null check gives an exception naming rootView, instead of constructing a binding
    // that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llBack is the root itself; a root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llBack = (LinearLayout) rootView;

    return new ItemStoreAddAddressBinding((LinearLayout) rootView, llBack);
  }
}
