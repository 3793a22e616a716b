/*
 * Binds the views of the activity_care_channel layout: left and right container layouts, a QR code
 * image, a customer text, a tip text and an included toolbar wrapped in its own binding. inflate
 * inflates the layout and delegates to bind, which can also be used on a root inflated elsewhere.
 * bind checks every view in a fixed order and throws a NullPointerException naming the first id it
 * cannot resolve, so a binding it returns has no null fields.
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

public final class ActivityCareChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two containers are bound as ConstraintLayout, so bind expects that exact type at these
   * ids.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutLeft;

  @NonNull
  public final ConstraintLayout constraintlayoutRight;

  /**
   * The numeric suffix comes from the resource id imageview_qr_code_1. This binding holds only
   * this one image and one matching customer text.
   */
  @NonNull
  public final ImageView imageviewQrCode1;

  @NonNull
  public final TextView textviewCustomer1;

  @NonNull
  public final TextView textviewTip;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityCareChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutLeft,
      @NonNull ConstraintLayout constraintlayoutRight, @NonNull ImageView imageviewQrCode1,
      @NonNull TextView textviewCustomer1, @NonNull TextView textviewTip,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.constraintlayoutLeft = constraintlayoutLeft;
    this.constraintlayoutRight = constraintlayoutRight;
    this.imageviewQrCode1 = imageviewQrCode1;
    this.textviewCustomer1 = textviewCustomer1;
    this.textviewTip = textviewTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Otherwise parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_care_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so breaking from any check leaves the
      // right id for the message after the block.
      id = R.id.constraintlayout_left;
      ConstraintLayout constraintlayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLeft == null) {
        break missingId;
      }

      id = R.id.constraintlayout_right;
      ConstraintLayout constraintlayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRight == null) {
        break missingId;
      }

      id = R.id.imageview_qr_code_1;
      ImageView imageviewQrCode1 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewQrCode1 == null) {
        break missingId;
      }

      id = R.id.textview_customer_1;
      TextView textviewCustomer1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewCustomer1 == null) {
        break missingId;
      }

      id = R.id.textview_tip;
      TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only from a toolbar view that exists. Its inner views are then reached through this
      // nested binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Arguments follow the constructor's parameter order. The two ConstraintLayout parameters
      // and the two TextView parameters share types, so swapping either pair would still compile.
      return new ActivityCareChannelBinding((ConstraintLayout) rootView, constraintlayoutLeft,
          constraintlayoutRight, imageviewQrCode1, textviewCustomer1, textviewTip, binding_toolbar);
    }
    // Resolves the failing id to its full resource name for the exception message. This line runs
    // only when a required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
