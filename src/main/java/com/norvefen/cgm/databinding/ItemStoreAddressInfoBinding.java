/*
 * Holds typed references to the views of the item_store_address_info layout, so callers can skip
 * repeated lookups. Either inflate overload creates the layout and passes the new root to bind.
 * bind looks up each required child by ID, stops at the first one that is missing and reports it
 * by resource name. The resulting object keeps the root ConstraintLayout, a checkbox, a menu image
 * and four text views, and its clBack field refers to the same object as rootView.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemStoreAddressInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIsDefault;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Stores the given views as they are; bind is the path that verifies each one exists before
   * calling this constructor.
   */
  public ItemStoreAddressInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ConstraintLayout clBack, @NonNull ImageView ivMenu, @NonNull TextView tvAddress,
      @NonNull TextView tvIsDefault, @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clBack = clBack;
    this.ivMenu = ivMenu;
    this.tvAddress = tvAddress;
    this.tvIsDefault = tvIsDefault;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the inflater derives the root's layout
    // params from the container but still returns the item root rather than the parent. Attaching
    // happens separately below, and when attachToParent is true the parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_store_address_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreAddressInfoBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this labeled block and falls through to the error below; reaching the
    // return means every required child was found.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // The root layout doubles as the clBack view.
      ConstraintLayout clBack = (ConstraintLayout) rootView;

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvIsDefault;
      TextView tvIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDefault == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException.
      return new ItemStoreAddressInfoBinding((ConstraintLayout) rootView, cbSelect, clBack, ivMenu,
          tvAddress, tvIsDefault, tvName, tvPhoneNumber);
    }
    // Converts the numeric ID into its package-qualified resource name so the exception message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
