/*
 * Binds the item_share_target_care layout. It uses the same three child IDs and view types as
 * item_share_target: a CircleImageView imageview_user plus tv_name and tv_time TextViews under a
 * ConstraintLayout root. Both inflate overloads inflate this layout and hand the root to bind.
 * bind resolves every child before constructing, so a returned binding always has all three views.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemShareTargetCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageviewUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemShareTargetCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageviewUser, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageviewUser = imageviewUser;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTargetCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTargetCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand only when attachToParent is true keeps inflation independent of
    // attachment. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_share_target_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTargetCareBinding bind(@NonNull View rootView) {
    int id;
    // The first child missing from the tree ends the block early. For example, if tv_name is
    // absent, imageview_user is found, the tv_name check breaks, and tv_time is never looked up.
    missingId: {
      id = R.id.imageview_user;
      CircleImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than a
      // missing-ID error.
      return new ItemShareTargetCareBinding((ConstraintLayout) rootView, imageviewUser, tvName,
          tvTime);
    }
    // Only reached through a break, so id is always the ID of an absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
