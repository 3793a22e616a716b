/*
 * Holds direct references to the views of one item_mall_item layout: a ConstraintLayout root with
 * an image, a LinearLayout, a RecyclerView and four text views. The inflate overloads create the
 * tree and hand it to bind. bind resolves each child by ID in turn and either builds the binding
 * through the constructor or throws naming the first absent ID. Callers then read the public final
 * fields directly, for example to set an adapter on recyclerView or text on the labels.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemMallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout layoutFunc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecond;

  /**
   * Assigns the views as given. Only bind checks that each was actually found in the tree.
   */
  public ItemMallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull LinearLayout layoutFunc, @NonNull RecyclerView recyclerView, @NonNull TextView tvBuy,
      @NonNull TextView tvKnowMore, @NonNull TextView tvTitle, @NonNull TextView tvTitleSecond) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.layoutFunc = layoutFunc;
    this.recyclerView = recyclerView;
    this.tvBuy = tvBuy;
    this.tvKnowMore = tvKnowMore;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater only borrows parent's layout
    // parameters. The view is added with addView afterwards when the caller asks, and then bound.
    View root = inflater.inflate(R.layout.item_mall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after any break, it names the view that was
    // missing. The order is ivDevice, layoutFunc, recyclerView, tvBuy, tvKnowMore, tvTitle,
    // tvTitleSecond, and the first gap ends the search.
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

      id = R.id.recyclerView;
      // Assigning the lookup result to a RecyclerView variable casts it, so the view with this ID
      // must be a RecyclerView or a subclass, or a ClassCastException is thrown.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // All seven children were found. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new ItemMallItemBinding((ConstraintLayout) rootView, ivDevice, layoutFunc,
          recyclerView, tvBuy, tvKnowMore, tvTitle, tvTitleSecond);
    }
    // Converts the remembered ID into its resource name for the NullPointerException message, for
    // example a name ending in id/tvKnowMore when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
