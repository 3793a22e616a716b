/*
 * Holds typed references to the views of layout_store_detail_duration. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and fails fast with a
 * NullPointerException naming the first id it cannot find. The root LinearLayout is exposed twice,
 * as rootView and as llDurationDetail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutStoreDetailDurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDurationDevice;

  @NonNull
  public final LinearLayout llDurationDetail;

  @NonNull
  public final TextView tvDurationAmount;

  @NonNull
  public final TextView tvDurationExchange;

  @NonNull
  public final TextView tvDurationHour;

  @NonNull
  public final TextView tvDurationName;

  public LayoutStoreDetailDurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDurationDevice, @NonNull LinearLayout llDurationDetail,
      @NonNull TextView tvDurationAmount, @NonNull TextView tvDurationExchange,
      @NonNull TextView tvDurationHour, @NonNull TextView tvDurationName) {
    this.rootView = rootView;
    this.ivDurationDevice = ivDurationDevice;
    this.llDurationDetail = llDurationDetail;
    this.tvDurationAmount = tvDurationAmount;
    this.tvDurationExchange = tvDurationExchange;
    this.tvDurationHour = tvDurationHour;
    this.tvDurationName = tvDurationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreDetailDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreDetailDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent's layout params are applied but the view is
    // added separately; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_store_detail_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreDetailDurationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of the labeled block leaves id at the
    // view that was missing; lookups stop at the first miss.
    missingId: {
      id = R.id.ivDurationDevice;
      ImageView ivDurationDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationDevice == null) {
        break missingId;
      }

      // The root itself serves as llDurationDetail, so no child lookup is needed; the cast assumes
      // the layout's root is a LinearLayout.
      LinearLayout llDurationDetail = (LinearLayout) rootView;

      id = R.id.tvDurationAmount;
      TextView tvDurationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationAmount == null) {
        break missingId;
      }

      id = R.id.tvDurationExchange;
      TextView tvDurationExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationExchange == null) {
        break missingId;
      }

      id = R.id.tvDurationHour;
      TextView tvDurationHour = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationHour == null) {
        break missingId;
      }

      id = R.id.tvDurationName;
      TextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      return new LayoutStoreDetailDurationBinding((LinearLayout) rootView, ivDurationDevice,
          llDurationDetail, tvDurationAmount, tvDurationExchange, tvDurationHour, tvDurationName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
