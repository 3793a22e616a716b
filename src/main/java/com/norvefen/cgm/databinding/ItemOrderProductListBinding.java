/*
 * Gives typed access to the sensor image view and the seven text views of the
 * item_order_product_list layout, whose root is a ConstraintLayout. Both inflate methods end in
 * bind, and bind also accepts a view that was inflated elsewhere. bind looks up the eight children
 * one after another and passes them to the constructor in the same order. Lookup stops at the
 * first id that is not found, and the NullPointerException it throws names only that id.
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

public final class ItemOrderProductListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewSensor;

  @NonNull
  public final TextView textviewGoodsPrice;

  @NonNull
  public final TextView textviewGoodsPriceDecimal;

  @NonNull
  public final TextView textviewPostType;

  @NonNull
  public final TextView textviewProductContect;

  @NonNull
  public final TextView textviewProductCount;

  @NonNull
  public final TextView textviewProductName;

  @NonNull
  public final TextView textviewProductDetail;

  /**
   * Seven of the parameters are TextViews in a row, so passing two of them in the wrong order
   * still compiles but binds the wrong views. bind passes them in the order of its lookups, which
   * matches this parameter order.
   */
  public ItemOrderProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewSensor, @NonNull TextView textviewGoodsPrice,
      @NonNull TextView textviewGoodsPriceDecimal, @NonNull TextView textviewPostType,
      @NonNull TextView textviewProductContect, @NonNull TextView textviewProductCount,
      @NonNull TextView textviewProductName,
      @NonNull TextView textviewProductDetail) {
    this.rootView = rootView;
    this.imageviewSensor = imageviewSensor;
    this.textviewGoodsPrice = textviewGoodsPrice;
    this.textviewGoodsPriceDecimal = textviewGoodsPriceDecimal;
    this.textviewPostType = textviewPostType;
    this.textviewProductContect = textviewProductContect;
    this.textviewProductCount = textviewProductCount;
    this.textviewProductName = textviewProductName;
    this.textviewProductDetail = textviewProductDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params and never attaches, so the returned
    // view is this item's root. The addView that follows runs only when attachToParent is true,
    // and parent must not be null then.
    View root = inflater.inflate(R.layout.item_order_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The image view is checked first, so a layout missing it fails here before any text view is
      // looked up.
      id = R.id.imageview_sensor;
      ImageView imageviewSensor = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSensor == null) {
        break missingId;
      }

      id = R.id.textview_goods_price;
      TextView textviewGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsPrice == null) {
        break missingId;
      }

      // goods_price_decimal is a separate required id from goods_price; finding one of the two
      // does not satisfy the other.
      id = R.id.textview_goods_price_decimal;
      TextView textviewGoodsPriceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsPriceDecimal == null) {
        break missingId;
      }

      id = R.id.textview_post_type;
      TextView textviewPostType = ViewBindings.findChildViewById(rootView, id);
      if (textviewPostType == null) {
        break missingId;
      }

      id = R.id.textview_product_contect;
      TextView textviewProductContect = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductContect == null) {
        break missingId;
      }

      id = R.id.textview_product_count;
      TextView textviewProductCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductCount == null) {
        break missingId;
      }

      id = R.id.textview_product_name;
      TextView textviewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductName == null) {
        break missingId;
      }

      // This is the last lookup, so a missing textview_product_detail is reported only when all
      // seven earlier views were found.
      id = R.id.textview_product_detail;
      TextView textviewProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductDetail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all eight lookups, so a root of another type
      // throws ClassCastException only once every child is present.
      return new ItemOrderProductListBinding((ConstraintLayout) rootView, imageviewSensor,
          textviewGoodsPrice, textviewGoodsPriceDecimal, textviewPostType, textviewProductContect,
          textviewProductCount, textviewProductName, textviewProductDetail);
    }
    // For example, if the first four views are found but textview_product_contect is missing, id
    // holds R.id.textview_product_contect. The message names it, and count, name and detail are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
