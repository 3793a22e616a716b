/*
 * Binds the activity_relative_share_remind layout, exposing its RecyclerView and a no-data
 * TextView under a LinearLayout root. inflate produces a detached view, optionally adds it to the
 * given parent, then passes it to bind. bind looks up both children in order and throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityRelativeShareRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyNotify;

  @NonNull
  public final TextView tvNoData;

  public ActivityRelativeShareRemindBinding(@NonNull LinearLayout rootView,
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
  public static ActivityRelativeShareRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelativeShareRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the view is added afterwards
    // through parent.addView.
    View root = inflater.inflate(R.layout.activity_relative_share_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelativeShareRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first missing child. rcy_notify is checked before tv_no_data, so if both
    // are absent the error names rcy_notify.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityRelativeShareRemindBinding((LinearLayout) rootView, rcyNotify, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
