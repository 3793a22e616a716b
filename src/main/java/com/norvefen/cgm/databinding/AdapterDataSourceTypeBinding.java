/*
 * Binds the adapter_data_source_type layout: inflate builds the view tree from its layout
 * resource, and bind finds the three required children under the LinearLayout root before the
 * constructor stores them. Both inflate overloads end in bind, and bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class AdapterDataSourceTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvSource;

  public AdapterDataSourceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull RelativeLayout rlItem, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.rlItem = rlItem;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDataSourceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDataSourceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the item's own root; attaching afterwards needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.adapter_data_source_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDataSourceTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order and each one sets id first; for example, if iv_selected and
    // rl_item are found but tv_source is not, the block exits with id equal to R.id.tv_source.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root that is not a
      // LinearLayout raises ClassCastException here.
      return new AdapterDataSourceTypeBinding((LinearLayout) rootView, ivSelected, rlItem,
          tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
