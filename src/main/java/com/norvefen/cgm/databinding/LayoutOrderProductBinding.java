/*
 * Holds typed references to the views of the layout_order_product layout, so callers can reach
 * each view without repeating id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id in a fixed order and passes all of them to
 * the constructor. If any child is absent, bind stops at that lookup and throws a
 * NullPointerException naming its resource id, so an instance that exists has every field set. The
 * references are final, point into the inflated tree, and are the class's only state.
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
import com.norvefen.cgm.view.widget.NoPaddingTextView;

public final class LayoutOrderProductBinding implements ViewBinding {
  /**
   * Root of the layout: bind casts the view it is given to ConstraintLayout, and getRoot returns
   * this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each view field below comes from one child lookup in bind, done in the order the fields are
   * declared, and none is reassigned after construction.
   */
  @NonNull
  public final ImageView imageviewSensor;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llDurationPrice;

  @NonNull
  public final NoPaddingTextView textviewAfterDiscount;

  @NonNull
  public final NoPaddingTextView textviewGoodsPrice;

  @NonNull
  public final NoPaddingTextView textviewGoodsPriceDecimal;

  @NonNull
  public final NoPaddingTextView textviewPostType;

  /**
   * The five count TextViews are distinct views with ids textview_product_count and
   * textview_product_count_2 through _5, each looked up and stored on its own.
   */
  @NonNull
  public final TextView textviewProductCount;

  @NonNull
  public final TextView textviewProductCount2;

  @NonNull
  public final TextView textviewProductCount3;

  @NonNull
  public final TextView textviewProductCount4;

  @NonNull
  public final TextView textviewProductCount5;

  @NonNull
  public final TextView textviewProductDetail;

  @NonNull
  public final TextView textviewProductName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final NoPaddingTextView tvDurationAmount;

  @NonNull
  public final NoPaddingTextView tvDurationAmountDecimal;

  @NonNull
  public final NoPaddingTextView tvDurationHours;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views without checking them. The fields' non-null promise depends on bind,
   * which calls this constructor only after every lookup has succeeded.
   */
  public LayoutOrderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewSensor, @NonNull ImageView ivAdd, @NonNull ImageView ivMinus,
      @NonNull LinearLayout llDurationPrice, @NonNull NoPaddingTextView textviewAfterDiscount,
      @NonNull NoPaddingTextView textviewGoodsPrice,
      @NonNull NoPaddingTextView textviewGoodsPriceDecimal,
      @NonNull NoPaddingTextView textviewPostType, @NonNull TextView textviewProductCount,
      @NonNull TextView textviewProductCount2, @NonNull TextView textviewProductCount3,
      @NonNull TextView textviewProductCount4, @NonNull TextView textviewProductCount5,
      @NonNull TextView textviewProductDetail, @NonNull TextView textviewProductName,
      @NonNull TextView tvCount, @NonNull TextView tvCountTitle,
      @NonNull NoPaddingTextView tvDurationAmount,
      @NonNull NoPaddingTextView tvDurationAmountDecimal,
      @NonNull NoPaddingTextView tvDurationHours, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageviewSensor = imageviewSensor;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.llDurationPrice = llDurationPrice;
    this.textviewAfterDiscount = textviewAfterDiscount;
    this.textviewGoodsPrice = textviewGoodsPrice;
    this.textviewGoodsPriceDecimal = textviewGoodsPriceDecimal;
    this.textviewPostType = textviewPostType;
    this.textviewProductCount = textviewProductCount;
    this.textviewProductCount2 = textviewProductCount2;
    this.textviewProductCount3 = textviewProductCount3;
    this.textviewProductCount4 = textviewProductCount4;
    this.textviewProductCount5 = textviewProductCount5;
    this.textviewProductDetail = textviewProductDetail;
    this.textviewProductName = textviewProductName;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvDurationAmount = tvDurationAmount;
    this.tvDurationAmountDecimal = tvDurationAmountDecimal;
    this.tvDurationHours = tvDurationHours;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view bind received, held in the field rather than copied, so changes made
    // through it show in the live layout.
    return rootView;
  }

  @NonNull
  public static LayoutOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params for the root, and
    // the result is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. The parent, when given, only supplies layout
    // params for the root. Attaching is done separately below, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_order_product, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a missing id raises the exception, the view is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutOrderProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this labeled block with break leads to the error path below, while success returns
    // from inside it. The label and the later String local share the name missingId, which Java
    // allows because labels and variables are separate namespaces.
    missingId: {
      id = R.id.imageview_sensor;
      ImageView imageviewSensor = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSensor == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both iv_add and tv_title are absent, the break happens
      // here with id holding R.id.iv_add, and tv_title is never checked or reported.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ll_duration_price;
      LinearLayout llDurationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDurationPrice == null) {
        break missingId;
      }

      id = R.id.textview_after_discount;
      NoPaddingTextView textviewAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterDiscount == null) {
        break missingId;
      }

      id = R.id.textview_goods_price;
      NoPaddingTextView textviewGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsPrice == null) {
        break missingId;
      }

      id = R.id.textview_goods_price_decimal;
      NoPaddingTextView textviewGoodsPriceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsPriceDecimal == null) {
        break missingId;
      }

      id = R.id.textview_post_type;
      NoPaddingTextView textviewPostType = ViewBindings.findChildViewById(rootView, id);
      if (textviewPostType == null) {
        break missingId;
      }

      id = R.id.textview_product_count;
      TextView textviewProductCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductCount == null) {
        break missingId;
      }

      id = R.id.textview_product_count_2;
      TextView textviewProductCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductCount2 == null) {
        break missingId;
      }

      id = R.id.textview_product_count_3;
      TextView textviewProductCount3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductCount3 == null) {
        break missingId;
      }

      id = R.id.textview_product_count_4;
      TextView textviewProductCount4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductCount4 == null) {
        break missingId;
      }

      id = R.id.textview_product_count_5;
      TextView textviewProductCount5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductCount5 == null) {
        break missingId;
      }

      id = R.id.textview_product_detail;
      TextView textviewProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductDetail == null) {
        break missingId;
      }

      id = R.id.textview_product_name;
      TextView textviewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textviewProductName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration_amount;
      NoPaddingTextView tvDurationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationAmount == null) {
        break missingId;
      }

      id = R.id.tv_duration_amount_decimal;
      NoPaddingTextView tvDurationAmountDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationAmountDecimal == null) {
        break missingId;
      }

      id = R.id.tv_duration_hours;
      NoPaddingTextView tvDurationHours = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationHours == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have found their views. The cast assumes the root
      // is a ConstraintLayout, and any other view type fails here with ClassCastException instead
      // of the missing-view message.
      return new LayoutOrderProductBinding((ConstraintLayout) rootView, imageviewSensor, ivAdd,
          ivMinus, llDurationPrice, textviewAfterDiscount, textviewGoodsPrice,
          textviewGoodsPriceDecimal, textviewPostType, textviewProductCount, textviewProductCount2,
          textviewProductCount3, textviewProductCount4, textviewProductCount5, textviewProductDetail,
          textviewProductName, tvCount, tvCountTitle, tvDurationAmount, tvDurationAmountDecimal,
          tvDurationHours, tvTitle);
    }
    // id still holds the id of the lookup that failed. getResourceName returns the
    // package:type/entry form, so with iv_add missing the message ends in :id/iv_add.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here although no null was dereferenced, and the message
    // carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
