/*
 * Gives typed access to the views of the care relative share layout: a recycler list, two
 * constraint layout groups, image views and several text views. Both inflate methods inflate that
 * layout and hand the root to bind, and bind also takes a root inflated elsewhere. bind looks up
 * the eleven children by id in a fixed order, throws a NullPointerException naming the first one
 * it cannot find, and otherwise builds the binding around the root.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityNewRelativeShareCareBinding implements ViewBinding {
  /**
   * The value getRoot returns; bind casts its argument to LinearLayout, so a root of another type
   * throws a ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutStrategy;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Declared as a TextView, so bind requires the view under this id to be a TextView.
   */
  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ConstraintLayout layoutNoNet;

  /**
   * Bound only as a view; this class never gives the recycler list an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rcyNotify;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView textviewStrategy;

  @NonNull
  public final TextView textviewStrategyTip;

  @NonNull
  public final TextView tvAddWx;

  @NonNull
  public final TextView tvNoData;

  /**
   * Takes the views as given with no checks; bind calls this only once every lookup has succeeded.
   */
  public ActivityNewRelativeShareCareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayoutStrategy, @NonNull ImageView imageviewClose,
      @NonNull TextView imgNoNetwork, @NonNull ImageView ivNotice, @NonNull ConstraintLayout layoutNoNet,
      @NonNull RecyclerView rcyNotify, @NonNull TextView textCheck,
      @NonNull TextView textviewStrategy, @NonNull TextView textviewStrategyTip,
      @NonNull TextView tvAddWx, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.constraintlayoutStrategy = constraintlayoutStrategy;
    this.imageviewClose = imageviewClose;
    this.imgNoNetwork = imgNoNetwork;
    this.ivNotice = ivNotice;
    this.layoutNoNet = layoutNoNet;
    this.rcyNotify = rcyNotify;
    this.textCheck = textCheck;
    this.textviewStrategy = textviewStrategy;
    this.textviewStrategyTip = textviewStrategyTip;
    this.tvAddWx = tvAddWx;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRelativeShareCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which leaves the root without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRelativeShareCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over with attachToRoot false, so layout parameters can be derived from
    // it before any attaching happens.
    View root = inflater.inflate(R.layout.activity_new_relative_share_care, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRelativeShareCareBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each id is stored just before its lookup, so leaving the block keeps the id that failed; if
    // layoutNoNet is absent, the message names layoutNoNet and none of the later children are
    // looked up.
    missingId: {
      id = R.id.constraintlayout_strategy;
      ConstraintLayout constraintlayoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStrategy == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.img_no_network;
      // Assigning the result to a TextView means a view of another type under this id throws a
      // ClassCastException here, not the missing-view error below.
      TextView imgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNoNetwork == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      ConstraintLayout layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }

      id = R.id.rcy_notify;
      RecyclerView rcyNotify = ViewBindings.findChildViewById(rootView, id);
      if (rcyNotify == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textview_strategy;
      TextView textviewStrategy = ViewBindings.findChildViewById(rootView, id);
      if (textviewStrategy == null) {
        break missingId;
      }

      id = R.id.textview_strategy_tip;
      TextView textviewStrategyTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewStrategyTip == null) {
        break missingId;
      }

      id = R.id.tv_add_wx;
      TextView tvAddWx = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWx == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivityNewRelativeShareCareBinding((LinearLayout) rootView,
          constraintlayoutStrategy, imageviewClose, imgNoNetwork, ivNotice, layoutNoNet, rcyNotify,
          textCheck, textviewStrategy, textviewStrategyTip, tvAddWx, tvNoData);
    }
    // getResourceName converts the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
