/*
 * Binds the item_delivery_success_row layout, a ConstraintLayout holding one key text view and one
 * value text view. inflate builds the tree and passes it to bind, which finds both views by id and
 * throws if either is absent.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemDeliverySuccessRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewRowKey;

  @NonNull
  public final TextView textviewRowValue;

  public ItemDeliverySuccessRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewRowKey, @NonNull TextView textviewRowValue) {
    this.rootView = rootView;
    this.textviewRowKey = textviewRowKey;
    this.textviewRowValue = textviewRowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverySuccessRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams during inflation; attachment, if requested, is a
   * separate addView call.
   */
  @NonNull
  public static ItemDeliverySuccessRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_success_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverySuccessRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The key view is looked up first, so when both are missing the error names
      // textview_row_key.
      id = R.id.textview_row_key;
      TextView textviewRowKey = ViewBindings.findChildViewById(rootView, id);
      if (textviewRowKey == null) {
        break missingId;
      }

      id = R.id.textview_row_value;
      TextView textviewRowValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRowValue == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new ItemDeliverySuccessRowBinding((ConstraintLayout) rootView, textviewRowKey,
          textviewRowValue);
    }
    // id still holds the failed lookup, and getResourceName expands it to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
