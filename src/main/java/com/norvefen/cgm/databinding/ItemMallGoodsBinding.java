/*
 * Holds direct references to the views of one item_mall_goods row: a ConstraintLayout root and
 * seven child views found by ID. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child, stops at the first one that is absent, and otherwise constructs the
 * binding. bind can also be used alone on a tree inflated elsewhere. All fields are final and
 * assigned once in the constructor, so a binding stays tied to the one view tree it was built
 * from.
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

public final class ItemMallGoodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewDiscount;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGoodsSecond;

  @NonNull
  public final View view;

  /**
   * Stores the given views without checking them. bind is the path that ensures each one was
   * found, so a direct caller must pass views taken from the same item_mall_goods tree.
   */
  public ItemMallGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewBackground, @NonNull ImageView imageviewDiscount,
      @NonNull ImageView ivGoods, @NonNull TextView tvBuy, @NonNull TextView tvGoods,
      @NonNull TextView tvGoodsSecond, @NonNull View view) {
    this.rootView = rootView;
    this.imageviewBackground = imageviewBackground;
    this.imageviewDiscount = imageviewDiscount;
    this.ivGoods = ivGoods;
    this.tvBuy = tvBuy;
    this.tvGoods = tvGoods;
    this.tvGoodsSecond = tvGoodsSecond;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout parameters
    // from a container until one adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout parameters, because attachToParent is
    // passed as false. The explicit addView below does the attaching when requested, so bind gets
    // the same root object in both cases.
    View root = inflater.inflate(R.layout.item_mall_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labeled block
    // leaves id holding the first missing ID. The lookups run in field order: if tvBuy is absent,
    // the three image views are found and the tvGoods, tvGoodsSecond and view lookups never run.
    missingId: {
      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.imageview_discount;
      ImageView imageviewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDiscount == null) {
        break missingId;
      }

      id = R.id.ivGoods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvGoods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tvGoodsSecond;
      TextView tvGoodsSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSecond == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemMallGoodsBinding((ConstraintLayout) rootView, imageviewBackground,
          imageviewDiscount, ivGoods, tvBuy, tvGoods, tvGoodsSecond, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
