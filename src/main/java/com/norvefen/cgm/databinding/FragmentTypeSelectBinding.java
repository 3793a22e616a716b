/*
 * Binds the fragment_type_select layout to typed references: its root ConstraintLayout, ten direct
 * child views and a nested ToolbarBinding for the toolbar view. inflate hands the new root to
 * bind. bind searches each ID in a fixed order and throws on the first one it cannot find. The
 * toolbar is found as a plain View and then wrapped by ToolbarBinding.bind, so its inner views are
 * reached through the toolbar field rather than through this class.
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

public final class FragmentTypeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSmartDeviceView;

  @NonNull
  public final ImageView imageviewTypeCt2;

  @NonNull
  public final ImageView imageviewTypeCt3;

  @NonNull
  public final ImageView imageviewTypeCt5;

  @NonNull
  public final ImageView ivCoupinDot;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ConstraintLayout layoutSmartDeviceCard;

  @NonNull
  public final TextView textviewSmartDeviceDesc;

  @NonNull
  public final TextView textviewSmartDeviceTitle;

  /**
   * Holds the nested binding object, not the toolbar View itself; ToolbarBinding.bind produces it
   * from the view found under the toolbar ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes the references as given, with no checks; only bind confirms that each one exists.
   */
  public FragmentTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSmartDeviceView, @NonNull ImageView imageviewTypeCt2,
      @NonNull ImageView imageviewTypeCt3, @NonNull ImageView imageviewTypeCt5,
      @NonNull ImageView ivCoupinDot, @NonNull ImageView ivCoupon, @NonNull ImageView ivCustomer,
      @NonNull ConstraintLayout layoutSmartDeviceCard, @NonNull TextView textviewSmartDeviceDesc,
      @NonNull TextView textviewSmartDeviceTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSmartDeviceView = btnSmartDeviceView;
    this.imageviewTypeCt2 = imageviewTypeCt2;
    this.imageviewTypeCt3 = imageviewTypeCt3;
    this.imageviewTypeCt5 = imageviewTypeCt5;
    this.ivCoupinDot = ivCoupinDot;
    this.ivCoupon = ivCoupon;
    this.ivCustomer = ivCustomer;
    this.layoutSmartDeviceCard = layoutSmartDeviceCard;
    this.textviewSmartDeviceDesc = textviewSmartDeviceDesc;
    this.textviewSmartDeviceTitle = textviewSmartDeviceTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true. Passing parent while leaving attachment
   * off applies the root's layout attributes, and the inflater still returns the root itself.
   */
  @NonNull
  public static FragmentTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed; any absent required view,
   * the toolbar included, ends in a NullPointerException that names it.
   */
  @NonNull
  public static FragmentTypeSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_smart_device_view;
      TextView btnSmartDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartDeviceView == null) {
        break missingId;
      }

      id = R.id.imageview_type_ct2;
      ImageView imageviewTypeCt2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTypeCt2 == null) {
        break missingId;
      }

      id = R.id.imageview_type_ct3;
      ImageView imageviewTypeCt3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTypeCt3 == null) {
        break missingId;
      }

      id = R.id.imageview_type_ct5;
      ImageView imageviewTypeCt5 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTypeCt5 == null) {
        break missingId;
      }

      id = R.id.iv_coupin_dot;
      ImageView ivCoupinDot = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupinDot == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.layout_smart_device_card;
      ConstraintLayout layoutSmartDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartDeviceCard == null) {
        break missingId;
      }

      id = R.id.textview_smart_device_desc;
      TextView textviewSmartDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewSmartDeviceDesc == null) {
        break missingId;
      }

      id = R.id.textview_smart_device_title;
      TextView textviewSmartDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSmartDeviceTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a generic View because only its ID is checked here; what it contains is left to
      // ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar's presence is confirmed, so ToolbarBinding.bind is never
      // handed null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentTypeSelectBinding((ConstraintLayout) rootView, btnSmartDeviceView,
          imageviewTypeCt2, imageviewTypeCt3, imageviewTypeCt5, ivCoupinDot, ivCoupon, ivCustomer,
          layoutSmartDeviceCard, textviewSmartDeviceDesc, textviewSmartDeviceTitle,
          binding_toolbar);
    }
    // Resolves the failing ID to its resource name for the message; if that image view was absent,
    // for example, the name ends in ":id/iv_coupin_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
