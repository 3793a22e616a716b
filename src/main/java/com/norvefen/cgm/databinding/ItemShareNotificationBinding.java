/*
 * Wraps the item_share_notification layout: a ConstraintLayout root plus twelve children (a plain
 * View, a nested ConstraintLayout, a CircleImageView from the hdodenhof circleimageview library,
 * and nine TextViews), each in a public final field. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves the twelve children one after another and constructs the
 * binding only when every one is present; otherwise it throws, naming the first id that is
 * missing. After construction the fields are fixed, and no lookup is repeated.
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

public final class ItemShareNotificationBinding implements ViewBinding {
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

  public ItemShareNotificationBinding(@NonNull ConstraintLayout rootLayout,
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
   * Returns the root passed to the constructor, which bind takes as the inflated layout's top
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into params, and the view
   * stays detached.
   */
  @NonNull
  public static ItemShareNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than the parent, and
    // bind searches and casts the intended view.
    View root = inflater.inflate(R.layout.item_share_notification, parent, false);
    // A true flag with a null parent fails, since addView is called on parent with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView, so ids such as bottomView and constraintLayout can also be
   * used in ItemShareNotificationCareBinding without the two items finding each other's views.
   */
  @NonNull
  public static ItemShareNotificationBinding bind(@NonNull View rootView) {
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

      // The lookup is typed as CircleImageView; a view with this id of another type fails on the
      // assignment, not with the missing-view error.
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

      // Order decides which id is reported: if tv_notice and tv_time were both absent, the first
      // nine lookups would pass and the message would name tv_notice.
      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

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

      // All twelve lookups succeeded; the cast requires the layout's root element to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ItemShareNotificationBinding((ConstraintLayout) rootView, bottomView,
          constraintLayout, imageviewUser, tvAgree, tvDes, tvDesLabel, tvName, tvNameLabel,
          tvNotice, tvReject, tvTime, tvTimeLabel);
    }
    // This line is reached only by a break, so id still holds the failed lookup, and
    // getResourceName turns it into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
