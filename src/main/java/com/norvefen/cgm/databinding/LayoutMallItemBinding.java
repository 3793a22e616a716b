/*
 * Binds one layout_mall_item tree: a ConstraintLayout root holding an ImageView, a LinearLayout
 * and five TextViews. inflate creates the tree and hands it to bind, which resolves all seven ids
 * before building the binding, so the fields are set together or not at all. Ids here are camel
 * case and match the field names, e.g. R.id.tvBuy for tvBuy.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutMallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Typed as LinearLayout, so callers can use its child-management methods directly; the view with
   * id layoutFunc must be a LinearLayout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutFunc;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecond;

  /**
   * Parameters follow the lookup order in bind; five of them are TextViews, so swapped arguments
   * in a direct call compile but bind the wrong views.
   */
  public LayoutMallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull LinearLayout layoutFunc, @NonNull TextView tvBuy, @NonNull TextView tvKnowMore,
      @NonNull TextView tvNew, @NonNull TextView tvTitle, @NonNull TextView tvTitleSecond) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.layoutFunc = layoutFunc;
    this.tvBuy = tvBuy;
    this.tvKnowMore = tvKnowMore;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false gives back the layout root rather than parent, whose layout params still apply
    // to it.
    View root = inflater.inflate(R.layout.layout_mall_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below; the first one that yields null breaks out with id naming
    // that view.
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.layoutFunc;
      LinearLayout layoutFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvKnowMore;
      TextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      // For example, if tvNew and tvTitle are both absent, the break happens here and the message
      // names tvNew alone.
      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSecond;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout for this cast.
      return new LayoutMallItemBinding((ConstraintLayout) rootView, ivDevice, layoutFunc, tvBuy,
          tvKnowMore, tvNew, tvTitle, tvTitleSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
