/*
 * Binds the activity_relative_share_remind_care layout. It uses the same two child ids, rcy_notify
 * and tv_no_data, as the remind binding above, but inflates its own layout resource. The flow is
 * the same: inflate returns a detached view, optionally adds it to a parent, and calls bind, which
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityRelativeShareRemindCareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyNotify;

  @NonNull
  public final TextView tvNoData;

  public ActivityRelativeShareRemindCareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyNotify, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rcyNotify = rcyNotify;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelativeShareRemindCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelativeShareRemindCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root without attaching it.
    // Attaching is then done explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_relative_share_remind_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelativeShareRemindCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Both ids are resolved in this layout's own hierarchy, so views from the non-care remind
    // layout are never picked up here.
    missingId: {
      id = R.id.rcy_notify;
      RecyclerView rcyNotify = ViewBindings.findChildViewById(rootView, id);
      if (rcyNotify == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityRelativeShareRemindCareBinding((LinearLayout) rootView, rcyNotify,
          tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
