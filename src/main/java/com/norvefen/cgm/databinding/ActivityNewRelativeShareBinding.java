/*
 * Gives typed access to the views of the relative share layout, among them a recycler list, two
 * constraint layout groups and several text views. The inflate methods inflate that layout and
 * pass the root to bind, which can also be used on a root inflated elsewhere. bind finds the
 * eleven children by id in a fixed order, and its first failed lookup ends the method with a
 * NullPointerException naming that id. If every lookup succeeds, bind builds the binding around
 * the root.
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

public final class ActivityNewRelativeShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a root of any other type
   * throws a ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutStrategy;

  @NonNull
  public final ImageView imageviewClose;

  /**
   * Typed TextView, so bind requires the view with this id to be a TextView, whatever the field
   * name suggests.
   */
  @NonNull
  public final TextView imgNoNetwork;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ConstraintLayout layoutNoNet;

  /**
   * The recycler list is bound here only as a view; its adapter and layout manager are not set by
   * this class.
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
   * Stores the views as given without checking them; bind calls this only after all its lookups
   * succeed.
   */
  public ActivityNewRelativeShareBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNewRelativeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRelativeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // while the root stays unattached.
    View root = inflater.inflate(R.layout.activity_new_relative_share, parent, false);
    // The root is added after inflation only when asked; a true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRelativeShareBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in declaration order and stop at the first absent child; if ivNotice and
    // tvNoData are both absent, id still holds ivNotice when the block is left, so only ivNotice
    // is named.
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
      // The lookup result is assigned to a TextView, so a view of another type under this id
      // throws a ClassCastException here instead of a missing-view error.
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

      // Reached only after all eleven lookups returned non-null.
      return new ActivityNewRelativeShareBinding((LinearLayout) rootView,
          constraintlayoutStrategy, imageviewClose, imgNoNetwork, ivNotice, layoutNoNet, rcyNotify,
          textCheck, textviewStrategy, textviewStrategyTip, tvAddWx, tvNoData);
    }
    // getResourceName turns the int id into its full resource name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
