/*
 * Binds a fragment layout with a FrameLayout root holding a no-data image view, a RecyclerView and
 * a text view. inflate builds the tree and bind looks up the three children by id in order. The
 * first one missing ends the lookup with a NullPointerException that names its resource. It
 * matches FragmentRelativeBinding id for id, except that iv_no_data is typed as an ImageView here.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentRelativeCareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rcyNotify;

  @NonNull
  public final TextView tvAddWx;

  public FragmentRelativeCareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNoData,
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
  public static FragmentRelativeCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelativeCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only supplies layout params, and the
    // binding wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_relative_care, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeCareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // Breaking out of this block skips the return and reaches the error path, with id holding the
    // failed lookup.
    missingId: {
      id = R.id.iv_no_data;
      // The found view is assigned as an ImageView. If the layout declares another view type under
      // this id, the assignment throws ClassCastException.
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, R.id.iv_no_data);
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

      // Casts the root to FrameLayout, which requires the layout's root to be one.
      return new FragmentRelativeCareBinding((FrameLayout) rootView, ivNoData, rcyNotify, tvAddWx);
    }
    // Resolves the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
