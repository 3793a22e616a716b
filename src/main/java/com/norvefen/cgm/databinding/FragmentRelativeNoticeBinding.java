/*
 * Binds a fragment layout with a FrameLayout root holding a no-data text view and a RecyclerView.
 * inflate builds the tree, and bind looks up both children by id in order. If one is missing, bind
 * throws a NullPointerException that names it. The binding is built only when both views are
 * found.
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

public final class FragmentRelativeNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView ivNoData;

  @NonNull
  public final RecyclerView rcyNotify;

  public FragmentRelativeNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ivNoData, @NonNull RecyclerView rcyNotify) {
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
  public static FragmentRelativeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelativeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params, and the binding always
    // wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_relative_notice, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelativeNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // A break from this block reaches the error path, with id set to the view that was not found.
    missingId: {
      id = R.id.iv_no_data;
      // iv_no_data is read as a TextView here. It is an ImageView in the care variant.
      TextView ivNoData = ViewBindings.findChildViewById(rootView, R.id.iv_no_data);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rcy_notify;
      RecyclerView rcyNotify = ViewBindings.findChildViewById(rootView, R.id.rcy_notify);
      if (rcyNotify == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException for any other root type.
      return new FragmentRelativeNoticeBinding((FrameLayout) rootView, ivNoData, rcyNotify);
    }
    // For example, if rcy_notify is missing, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
