/*
 * Wraps the item_share_notification_care layout, which uses the same twelve child ids and view
 * types as ItemShareNotificationBinding: a plain View, a nested ConstraintLayout, a
 * CircleImageView and nine TextViews under a ConstraintLayout root. The inflate overloads create
 * the tree from this layout and pass its root to bind. bind resolves the children in the same
 * fixed order and builds the binding only when all are present; otherwise it throws for the first
 * one missing. The fields are final, so the views are bound once per inflated item.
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

public final class ItemShareNotificationCareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircleImageView imageviewUser;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Assigns the views unchecked; bind is the path that ensures every argument was found before
   * this runs.
   */
  public ItemShareNotificationCareBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bottomView, @NonNull ConstraintLayout constraintLayout,
      @NonNull CircleImageView imageviewUser, @NonNull TextView tvAgree, @NonNull TextView tvDes,
      @NonNull TextView tvDesLabel, @NonNull TextView tvName, @NonNull TextView tvNameLabel,
      @NonNull TextView tvNotice, @NonNull TextView tvReject, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLabel) {
    this.rootLayout = rootLayout;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.imageviewUser = imageviewUser;
    this.tvAgree = tvAgree;
    this.tvDes = tvDes;
    this.tvDesLabel = tvDesLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvNotice = tvNotice;
    this.tvReject = tvReject;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  /**
   * Returns the root passed to the constructor, which bind takes as this layout's top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * A null parent leaves the root detached and without parent-derived layout params.
   */
  @NonNull
  public static ItemShareNotificationCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareNotificationCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from ItemShareNotificationBinding; attaching is left out
    // here so the returned view is this layout's root, which bind casts.
    View root = inflater.inflate(R.layout.item_share_notification_care, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched only in rootView's subtree, so the shared ids resolve within this item
   * and never in a sibling notification item.
   */
  @NonNull
  public static ItemShareNotificationCareBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The found view is typed as CircleImageView; a view with this id of another type fails on
      // the assignment rather than with the missing-view error.
      id = R.id.imageview_user;
      CircleImageView imageviewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_label;
      TextView tvDesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDesLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Order sets which id is reported: if tv_reject and tv_time_label were both absent, the
      // message would name tv_reject, because the first break skips the remaining lookups.
      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      // All twelve children were found; the cast throws ClassCastException unless the layout's
      // root element is a ConstraintLayout.
      return new ItemShareNotificationCareBinding((ConstraintLayout) rootView, bottomView,
          constraintLayout, imageviewUser, tvAgree, tvDes, tvDesLabel, tvName, tvNameLabel,
          tvNotice, tvReject, tvTime, tvTimeLabel);
    }
    // This line is reached only by a break, so id is the failed lookup; getResourceName gives the
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception, so no binding is ever returned with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
