/*
 * Binds the discount-details dialog layout. Eight required child views, a close image and several
 * title and value text views, are held with the root as final fields. Either inflate overload
 * inflates R.layout.dialog_discount_details and passes the root to bind. bind checks the ids in a
 * fixed order and throws at the first one it cannot find, so a returned binding always has every
 * field filled.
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

public final class DialogDiscountDetailsBinding implements ViewBinding {
  /**
   * Root view, obtained by casting the view given to bind. The layout's top-level element must be
   * a ConstraintLayout for that cast to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView textviewCoupon;

  @NonNull
  public final TextView textviewCouponValue;

  @NonNull
  public final TextView textviewDiscountPrice;

  @NonNull
  public final TextView textviewDiscountPriceValue;

  @NonNull
  public final TextView textviewPrice;

  @NonNull
  public final TextView textviewPriceValue;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Assigns the fields without checks. Only a binding built through bind is known to hold views
   * that were found in the hierarchy.
   */
  public DialogDiscountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewClose, @NonNull TextView textviewCoupon,
      @NonNull TextView textviewCouponValue, @NonNull TextView textviewDiscountPrice,
      @NonNull TextView textviewDiscountPriceValue, @NonNull TextView textviewPrice,
      @NonNull TextView textviewPriceValue, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.imageviewClose = imageviewClose;
    this.textviewCoupon = textviewCoupon;
    this.textviewCouponValue = textviewCouponValue;
    this.textviewDiscountPrice = textviewDiscountPrice;
    this.textviewDiscountPriceValue = textviewDiscountPriceValue;
    this.textviewPrice = textviewPrice;
    this.textviewPriceValue = textviewPriceValue;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root carries no container
   * layout params.
   */
  @NonNull
  public static DialogDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static DialogDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left false so the returned view is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.dialog_discount_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, for each required id.
   */
  @NonNull
  public static DialogDiscountDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is set before each lookup so that, after a break, it identifies the view that was
    // missing. For example, a layout lacking textview_coupon_value stops with id equal to
    // R.id.textview_coupon_value, after only three lookups.
    missingId: {
      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.textview_coupon;
      TextView textviewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textviewCoupon == null) {
        break missingId;
      }

      id = R.id.textview_coupon_value;
      TextView textviewCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewCouponValue == null) {
        break missingId;
      }

      id = R.id.textview_discount_price;
      TextView textviewDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDiscountPrice == null) {
        break missingId;
      }

      id = R.id.textview_discount_price_value;
      TextView textviewDiscountPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewDiscountPriceValue == null) {
        break missingId;
      }

      id = R.id.textview_price;
      TextView textviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrice == null) {
        break missingId;
      }

      id = R.id.textview_price_value;
      TextView textviewPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceValue == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new DialogDiscountDetailsBinding((ConstraintLayout) rootView, imageviewClose,
          textviewCoupon, textviewCouponValue, textviewDiscountPrice, textviewDiscountPriceValue,
          textviewPrice, textviewPriceValue, textviewTitle);
    }
    // Converts the numeric id to a name such as com.norvefen.cgm:id/textview_coupon_value so the
    // thrown message points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
