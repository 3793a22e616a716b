/*
 * Binds a fragment layout with a FrameLayout root holding a no-data text view, a RecyclerView and
 * a second text view. inflate builds the tree and bind looks up the three children by id in order.
 * The first one missing ends the lookup with a NullPointerException that names its resource. A
 * constructed binding therefore always has all three views.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentRelativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView ivNoData;

  @NonNull
  public final RecyclerView rcyNotify;

  @NonNull
  public final TextView tvAddWx;

  public FragmentRelativeBinding(@NonNull FrameLayout rootView, @NonNull TextView ivNoData,
      @NonNull RecyclerView rcyNotify, @NonNull TextView tvAddWx) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rcyNotify = rcyNotify;
    this.tvAddWx = tvAddWx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent gives only layout params here and the
    // root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_relative, parent, false);
    if (attachToParent) {
      // This needs a non-null parent. With attachToParent true and parent null it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, with id still naming
    // that view.
    missingId: {
      id = R.id.iv_no_data;
      // iv_no_data is read as a TextView in this layout. The same id is an ImageView in the care
      // variant, so each class fits only its own layout.
      TextView ivNoData = ViewBindings.findChildViewById(rootView, R.id.iv_no_data);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rcy_notify;
      RecyclerView rcyNotify = ViewBindings.findChildViewById(rootView, R.id.rcy_notify);
      if (rcyNotify == null) {
        break missingId;
      }

      id = R.id.tv_add_wx;
      TextView tvAddWx = ViewBindings.findChildViewById(rootView, R.id.tv_add_wx);
      if (tvAddWx == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException if the layout's root is a
      // different type.
      return new FragmentRelativeBinding((FrameLayout) rootView, ivNoData, rcyNotify, tvAddWx);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
