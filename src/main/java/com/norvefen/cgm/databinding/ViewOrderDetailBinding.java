/*
 * Maps the view_order_detail layout onto a LinearLayout root and twenty-seven typed children: one
 * ConstraintLayout, two ImageViews, twenty-one TextViews and three plain View dividers. inflate
 * creates the tree and hands it to bind. bind resolves every child by id, in alphabetical order of
 * the ids, and only when all are found passes them in that same order to the constructor, which
 * keeps them in final fields. Callers then read the fields directly, since nothing here writes to
 * the views.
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

/**
 * When built through bind, a binding never holds a partial set of views: either all twenty-seven
 * lookups succeed or bind throws before the constructor runs.
 */
public final class ViewOrderDetailBinding implements ViewBinding {
  /**
   * This is the very object passed to bind, narrowed to LinearLayout; the other fields hold views
   * found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Assigning the generic lookup result to this ConstraintLayout type inserts a cast. A view with
   * id cl_details of another class therefore makes bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final ImageView imageviewArrowDown;

  @NonNull
  public final ImageView imageviewSensor;

  /**
   * Its id starts with text_ rather than textview_. Since the underscore sorts before v,
   * text_order_time_value comes fourth in the lookups, ahead of every textview_ id.
   */
  @NonNull
  public final TextView textOrderTimeValue;

  @NonNull
  public final TextView textviewCopyOrderNumber;

  @NonNull
  public final TextView textviewDetailPrice;

  @NonNull
  public final TextView textviewDetailPriceValue;

  @NonNull
  public final TextView textviewGoodsType;

  @NonNull
  public final TextView textviewNumbers;

  @NonNull
  public final TextView textviewNumbersValue;

  @NonNull
  public final TextView textviewOrderNo;

  @NonNull
  public final TextView textviewOrderNumber;

  @NonNull
  public final TextView textviewOrderTime;

  @NonNull
  public final TextView textviewPayment;

  @NonNull
  public final TextView textviewPaymentType;

  @NonNull
  public final TextView textviewPaymentTypeValue;

  @NonNull
  public final TextView textviewPaymentValue;

  @NonNull
  public final TextView textviewPostType;

  @NonNull
  public final TextView textviewPriceValue;

  @NonNull
  public final TextView textviewProductDetail;

  @NonNull
  public final TextView textviewProductName;

  @NonNull
  public final TextView textviewRedPocket;

  @NonNull
  public final TextView textviewRedPocketValue;

  @NonNull
  public final TextView textviewReturnType;

  /**
   * The three dividers are typed as plain View, so a view of any class that carries these ids
   * satisfies their lookups.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Parameters run in the same order as the lookups in bind. With twenty-one TextView parameters
   * in a row, swapping two still compiles and wires the wrong views to fields, so keep callers
   * aligned with this list.
   */
  public ViewOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDetails, @NonNull ImageView imageviewArrowDown,
      @NonNull ImageView imageviewSensor, @NonNull TextView textOrderTimeValue,
      @NonNull TextView textviewCopyOrderNumber, @NonNull TextView textviewDetailPrice,
      @NonNull TextView textviewDetailPriceValue, @NonNull TextView textviewGoodsType,
      @NonNull TextView textviewNumbers, @NonNull TextView textviewNumbersValue,
      @NonNull TextView textviewOrderNo, @NonNull TextView textviewOrderNumber,
      @NonNull TextView textviewOrderTime, @NonNull TextView textviewPayment,
      @NonNull TextView textviewPaymentType, @NonNull TextView textviewPaymentTypeValue,
      @NonNull TextView textviewPaymentValue, @NonNull TextView textviewPostType,
      @NonNull TextView textviewPriceValue, @NonNull TextView textviewProductDetail,
      @NonNull TextView textviewProductName, @NonNull TextView textviewRedPocket,
      @NonNull TextView textviewRedPocketValue, @NonNull TextView textviewReturnType,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3) {
    // These are plain reference assignments, so each field points at the same view object that
    // lives in the hierarchy.
    this.rootView = rootView;
    this.clDetails = clDetails;
    this.imageviewArrowDown = imageviewArrowDown;
    this.imageviewSensor = imageviewSensor;
    this.textOrderTimeValue = textOrderTimeValue;
    this.textviewCopyOrderNumber = textviewCopyOrderNumber;
    this.textviewDetailPrice = textviewDetailPrice;
    this.textviewDetailPriceValue = textviewDetailPriceValue;
    this.textviewGoodsType = textviewGoodsType;
    this.textviewNumbers = textviewNumbers;
    this.textviewNumbersValue = textviewNumbersValue;
    this.textviewOrderNo = textviewOrderNo;
    this.textviewOrderNumber = textviewOrderNumber;
    this.textviewOrderTime = textviewOrderTime;
    this.textviewPayment = textviewPayment;
    this.textviewPaymentType = textviewPaymentType;
    this.textviewPaymentTypeValue = textviewPaymentTypeValue;
    this.textviewPaymentValue = textviewPaymentValue;
    this.textviewPostType = textviewPostType;
    this.textviewPriceValue = textviewPriceValue;
    this.textviewProductDetail = textviewProductDetail;
    this.textviewProductName = textviewProductName;
    this.textviewRedPocket = textviewRedPocket;
    this.textviewRedPocketValue = textviewRedPocketValue;
    this.textviewReturnType = textviewReturnType;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML have no container to turn them into
   * layout params, and the view is not attached anywhere.
   */
  @NonNull
  public static ViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent serves only to build the root's layout params. attachToRoot is false, so
    // attaching is left to the flag below. A true flag with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, not on parent, so only views inside this layout are searched even
    // when it was attached.
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each lookup lets a single error path after the block serve all
    // twenty-seven checks without a separate message per view.
    missingId: {
      id = R.id.cl_details;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.imageview_arrow_down;
      ImageView imageviewArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrowDown == null) {
        break missingId;
      }

      id = R.id.imageview_sensor;
      ImageView imageviewSensor = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSensor == null) {
        break missingId;
      }

      id = R.id.text_order_time_value;
      TextView textOrderTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTimeValue == null) {
        break missingId;
      }

      id = R.id.textview_copy_order_number;
      TextView textviewCopyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewCopyOrderNumber == null) {
        break missingId;
      }

      id = R.id.textview_detail_price;
      TextView textviewDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailPrice == null) {
        break missingId;
      }

      id = R.id.textview_detail_price_value;
      TextView textviewDetailPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewDetailPriceValue == null) {
        break missingId;
      }

      id = R.id.textview_goods_type;
      TextView textviewGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsType == null) {
        break missingId;
      }

      id = R.id.textview_numbers;
      TextView textviewNumbers = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumbers == null) {
        break missingId;
      }

      id = R.id.textview_numbers_value;
      TextView textviewNumbersValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumbersValue == null) {
        break missingId;
      }

      // textview_order_no comes before textview_order_number because, after the shared order_n,
      // the letter o sorts before u.
      id = R.id.textview_order_no;
      TextView textviewOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderNo == null) {
        break missingId;
      }

      id = R.id.textview_order_number;
      TextView textviewOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderNumber == null) {
        break missingId;
      }

      id = R.id.textview_order_time;
      TextView textviewOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderTime == null) {
        break missingId;
      }

      // Order matters only for the error. With both textview_payment and view_divider3 absent,
      // bind stops here and reports textview_payment, never reaching the dividers.
      id = R.id.textview_payment;
      TextView textviewPayment = ViewBindings.findChildViewById(rootView, id);
      if (textviewPayment == null) {
        break missingId;
      }

      id = R.id.textview_payment_type;
      TextView textviewPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentType == null) {
        break missingId;
      }

      id = R.id.textview_payment_type_value;
      TextView textviewPaymentTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentTypeValue == null) {
        break missingId;
      }

      id = R.id.textview_payment_value;
      TextView textviewPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPaymentValue == null) {
        break missingId;
      }

      id = R.id.textview_post_type;
      TextView textviewPostType = ViewBindings.findChildViewById(rootView, id);
      if (textviewPostType == null) {
        break missingId;
      }

      id = R.id.textview_price_value;
      TextView textviewPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceValue == null) {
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

      // textview_red_pocket comes before textview_red_pocket_value because a string sorts before
      // any longer string it prefixes; the same holds for each label and _value pair.
      id = R.id.textview_red_pocket;
      TextView textviewRedPocket = ViewBindings.findChildViewById(rootView, id);
      if (textviewRedPocket == null) {
        break missingId;
      }

      id = R.id.textview_red_pocket_value;
      TextView textviewRedPocketValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRedPocketValue == null) {
        break missingId;
      }

      id = R.id.textview_return_type;
      TextView textviewReturnType = ViewBindings.findChildViewById(rootView, id);
      if (textviewReturnType == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every one of the twenty-seven
      // views was found.
      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout. The
      // argument order must match the constructor's parameter list exactly.
      return new ViewOrderDetailBinding((LinearLayout) rootView, clDetails, imageviewArrowDown,
          imageviewSensor, textOrderTimeValue, textviewCopyOrderNumber, textviewDetailPrice,
          textviewDetailPriceValue, textviewGoodsType, textviewNumbers, textviewNumbersValue,
          textviewOrderNo, textviewOrderNumber, textviewOrderTime, textviewPayment,
          textviewPaymentType, textviewPaymentTypeValue, textviewPaymentValue, textviewPostType,
          textviewPriceValue, textviewProductDetail, textviewProductName, textviewRedPocket,
          textviewRedPocketValue, textviewReturnType, viewDivider1, viewDivider2, viewDivider3);
    }
    // Resources.getResourceName gives the full package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/view_divider3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
