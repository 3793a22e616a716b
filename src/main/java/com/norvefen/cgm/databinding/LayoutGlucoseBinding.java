/*
 * Binds R.layout.layout_glucose to typed fields for its two image views and two text views under a
 * ConstraintLayout root. Both inflate overloads pass the new tree to bind, which checks the four
 * ids in order and throws on the first that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Instances from bind have all four child fields and the root set to views of a single inflated
 * tree.
 */
public final class LayoutGlucoseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final ImageView ivBlood;

  @NonNull
  public final TextView tvBleState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the root and four children without checks; bind supplies them only after each lookup
   * has succeeded.
   */
  public LayoutGlucoseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBleState,
      @NonNull ImageView ivBlood, @NonNull TextView tvBleState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBleState = ivBleState;
    this.ivBlood = ivBlood;
    this.tvBleState = tvBleState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still shapes the root's layout params here, while attaching happens only through the
    // explicit step below.
    View root = inflater.inflate(R.layout.layout_glucose, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlucoseBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      id = R.id.iv_blood;
      ImageView ivBlood = ViewBindings.findChildViewById(rootView, id);
      if (ivBlood == null) {
        break missingId;
      }

      id = R.id.tv_ble_state;
      TextView tvBleState = ViewBindings.findChildViewById(rootView, id);
      if (tvBleState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGlucoseBinding((ConstraintLayout) rootView, ivBleState, ivBlood, tvBleState,
          tvTitle);
    }
    // The id left by the failed lookup becomes a full resource name of the form package:id/entry,
    // so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
