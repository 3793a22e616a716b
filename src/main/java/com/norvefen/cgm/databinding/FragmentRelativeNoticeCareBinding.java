/*
 * Binds a fragment layout with a FrameLayout root holding a no-data image view and a RecyclerView.
 * inflate builds the tree, and bind looks up both children by id in order. If one is missing, bind
 * throws a NullPointerException that names it. It matches FragmentRelativeNoticeBinding except
 * that iv_no_data is typed as an ImageView.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class FragmentRelativeNoticeCareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rcyNotify;

  public FragmentRelativeNoticeCareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNoData, @NonNull RecyclerView rcyNotify) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rcyNotify = rcyNotify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeNoticeCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelativeNoticeCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params, and the binding wraps the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_relative_notice_care, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeNoticeCareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // A break from this block reaches the error path, with id set to the failed lookup.
    missingId: {
      id = R.id.iv_no_data;
      // The view is assigned as an ImageView. A different type under this id throws
      // ClassCastException.
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, R.id.iv_no_data);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rcy_notify;
      RecyclerView rcyNotify = ViewBindings.findChildViewById(rootView, R.id.rcy_notify);
      if (rcyNotify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentRelativeNoticeCareBinding((FrameLayout) rootView, ivNoData, rcyNotify);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
