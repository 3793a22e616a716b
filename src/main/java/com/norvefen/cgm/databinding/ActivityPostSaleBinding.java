/*
 * Gives typed access to the views of the activity_post_sale layout. The inflate overloads build
 * the tree and hand its root to bind. bind finds each required child by id, wraps the included
 * address, detail and header views in their own binding objects, and passes everything to the
 * constructor. If a child is absent, bind throws instead of returning, so an instance never has an
 * unset field.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityPostSaleBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ViewAddressBinding address;

  @NonNull
  public final ViewOrderDetailBinding detail;

  @NonNull
  public final FrameLayout flPostNumber;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ViewBackCustomerBinding header;

  @NonNull
  public final TextView tvOrderState;

  public ActivityPostSaleBinding(@NonNull ScrollView rootView, @NonNull ViewAddressBinding address,
      @NonNull ViewOrderDetailBinding detail, @NonNull FrameLayout flPostNumber,
      @NonNull FrameLayout flProgress, @NonNull ViewBackCustomerBinding header,
      @NonNull TextView tvOrderState) {
    this.rootView = rootView;
    this.address = address;
    this.detail = detail;
    this.flPostNumber = flPostNumber;
    this.flProgress = flProgress;
    this.header = header;
    this.tvOrderState = tvOrderState;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs, while parent still supplies layout params. Attaching is done by hand after
    // that, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_post_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostSaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the first
    // absent view in lookup order is the one reported.
    missingId: {
      id = R.id.address;
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups.
      ViewAddressBinding viewAddressBinding = ViewAddressBinding.bind(address);

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      ViewOrderDetailBinding viewOrderDetailBinding = ViewOrderDetailBinding.bind(detail);

      id = R.id.fl_post_number;
      FrameLayout flPostNumber = ViewBindings.findChildViewById(rootView, id);
      if (flPostNumber == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewBackCustomerBinding viewBackCustomerBinding = ViewBackCustomerBinding.bind(header);

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      // Only reached once all six lookups have found a view.
      return new ActivityPostSaleBinding((ScrollView) rootView, viewAddressBinding,
          viewOrderDetailBinding, flPostNumber, flProgress, viewBackCustomerBinding, tvOrderState);
    }
    // getResourceName returns the full "package:type/entry" form, which names the missing layout
    // entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
