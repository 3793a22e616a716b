/*
 * Binds the item_tir_calendar layout, which is a FrameLayout root with an image view and a text
 * view. Both inflate overloads route through bind. bind finds iv_tir_face and then tv_tir_value by
 * ID and throws a NullPointerException naming the first missing one; otherwise it wraps the root
 * and both views.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemTirCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivTirFace;

  @NonNull
  public final TextView tvTirValue;

  public ItemTirCalendarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTirFace,
      @NonNull TextView tvTirValue) {
    this.rootView = rootView;
    this.ivTirFace = ivTirFace;
    this.tvTirValue = tvTirValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTirCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTirCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so bind receives the item root;
    // a null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_tir_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTirCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs are snake case while the fields are camel case, so any renaming must keep
      // the R.id names in step with the layout file.
      id = R.id.iv_tir_face;
      ImageView ivTirFace = ViewBindings.findChildViewById(rootView, id);
      if (ivTirFace == null) {
        break missingId;
      }

      id = R.id.tv_tir_value;
      TextView tvTirValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTirValue == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails with
      // ClassCastException.
      return new ItemTirCalendarBinding((FrameLayout) rootView, ivTirFace, tvTirValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
