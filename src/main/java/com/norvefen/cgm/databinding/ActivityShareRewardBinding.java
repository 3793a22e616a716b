/*
 * Gives typed access to the views of the activity_share_reward layout. inflate builds the view
 * tree from that layout, bind collects each required child by id, and the constructor stores them
 * in final fields. Checks happen only in bind, so an object from bind has a non-null reference in
 * every field, while one built through the constructor holds whatever was passed. The child under
 * layoutNoNet is wrapped in a LayoutNoNetworkBinding instead of being kept as a view. This class
 * only looks views up and sets no adapter, listener or text.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityShareRewardBinding implements ViewBinding {
  /**
   * The root handed to bind, which bind casts to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final ConstraintLayout constraintLayoutDoings;

  @NonNull
  public final ConstraintLayout constraintLayoutOrder;

  @NonNull
  public final ConstraintLayout constraintLayoutProfile;

  @NonNull
  public final TextView doingsInstructions;

  @NonNull
  public final TextView doingsName;

  @NonNull
  public final TextView doingsTip;

  @NonNull
  public final ImageView imageviewCustomer;

  /**
   * Declared as AppCompatImageView while imageviewCustomer is a plain ImageView; each field's type
   * is a cast made in bind, so the view under img_event_instructions must be an AppCompatImageView
   * or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgEventInstructions;

  @NonNull
  public final AppCompatImageView imgInviteOrder;

  @NonNull
  public final AppCompatImageView imgMyProfile;

  /**
   * A nested binding built from the child under R.id.layoutNoNet, not the raw view.
   */
  @NonNull
  public final LayoutNoNetworkBinding layoutNoNet;

  /**
   * Only the RecyclerView itself; nothing in this class attaches an adapter or layout manager to
   * it.
   */
  @NonNull
  public final RecyclerView recyclerviewShareShopList;

  @NonNull
  public final RelativeLayout rlCommissionAmount;

  @NonNull
  public final TextView textCommissionAmount;

  @NonNull
  public final TextView textDistributionOrder;

  @NonNull
  public final TextView textInvited;

  @NonNull
  public final TextView textInvitedNum;

  @NonNull
  public final TextView textMyProfile;

  @NonNull
  public final TextView textviewNoData;

  @NonNull
  public final ConstraintLayout titleConstraintLayout;

  public ActivityShareRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commissionAmount, @NonNull ConstraintLayout constraintLayoutDoings,
      @NonNull ConstraintLayout constraintLayoutOrder,
      @NonNull ConstraintLayout constraintLayoutProfile, @NonNull TextView doingsInstructions,
      @NonNull TextView doingsName, @NonNull TextView doingsTip,
      @NonNull ImageView imageviewCustomer, @NonNull AppCompatImageView imgEventInstructions,
      @NonNull AppCompatImageView imgInviteOrder, @NonNull AppCompatImageView imgMyProfile,
      @NonNull LayoutNoNetworkBinding layoutNoNet,
      @NonNull RecyclerView recyclerviewShareShopList, @NonNull RelativeLayout rlCommissionAmount,
      @NonNull TextView textCommissionAmount, @NonNull TextView textDistributionOrder,
      @NonNull TextView textInvited, @NonNull TextView textInvitedNum,
      @NonNull TextView textMyProfile, @NonNull TextView textviewNoData,
      @NonNull ConstraintLayout titleConstraintLayout) {
    this.rootView = rootView;
    this.commissionAmount = commissionAmount;
    this.constraintLayoutDoings = constraintLayoutDoings;
    this.constraintLayoutOrder = constraintLayoutOrder;
    this.constraintLayoutProfile = constraintLayoutProfile;
    this.doingsInstructions = doingsInstructions;
    this.doingsName = doingsName;
    this.doingsTip = doingsTip;
    this.imageviewCustomer = imageviewCustomer;
    this.imgEventInstructions = imgEventInstructions;
    this.imgInviteOrder = imgInviteOrder;
    this.imgMyProfile = imgMyProfile;
    this.layoutNoNet = layoutNoNet;
    this.recyclerviewShareShopList = recyclerviewShareShopList;
    this.rlCommissionAmount = rlCommissionAmount;
    this.textCommissionAmount = textCommissionAmount;
    this.textDistributionOrder = textDistributionOrder;
    this.textInvited = textInvited;
    this.textInvitedNum = textInvitedNum;
    this.textMyProfile = textMyProfile;
    this.textviewNoData = textviewNoData;
    this.titleConstraintLayout = titleConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not attached to anything here and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the layout root; attaching is done
   * afterwards with addView only when asked. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityShareRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in the fixed order below and builds the binding only if none is
   * missing; the first miss breaks out of the labelled block with id still holding the failed id.
   * For example, if every view from commission_amount to img_my_profile is found but layoutNoNet
   * is not, the break happens with id equal to R.id.layoutNoNet, LayoutNoNetworkBinding.bind is
   * never called, and the lookups after it are skipped.
   */
  @NonNull
  public static ActivityShareRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.commission_amount;
      // Each findChildViewById result is cast to the declared local type; a view of the wrong
      // class under a known id throws ClassCastException here rather than being reported as
      // missing.
      TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.constraintLayout_doings;
      ConstraintLayout constraintLayoutDoings = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDoings == null) {
        break missingId;
      }

      id = R.id.constraintLayout_order;
      ConstraintLayout constraintLayoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOrder == null) {
        break missingId;
      }

      id = R.id.constraintLayout_profile;
      ConstraintLayout constraintLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProfile == null) {
        break missingId;
      }

      id = R.id.doings_instructions;
      TextView doingsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (doingsInstructions == null) {
        break missingId;
      }

      id = R.id.doings_name;
      TextView doingsName = ViewBindings.findChildViewById(rootView, id);
      if (doingsName == null) {
        break missingId;
      }

      id = R.id.doings_tip;
      TextView doingsTip = ViewBindings.findChildViewById(rootView, id);
      if (doingsTip == null) {
        break missingId;
      }

      id = R.id.imageview_customer;
      ImageView imageviewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCustomer == null) {
        break missingId;
      }

      id = R.id.img_event_instructions;
      AppCompatImageView imgEventInstructions = ViewBindings.findChildViewById(rootView, id);
      if (imgEventInstructions == null) {
        break missingId;
      }

      id = R.id.img_invite_order;
      AppCompatImageView imgInviteOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgInviteOrder == null) {
        break missingId;
      }

      id = R.id.img_my_profile;
      AppCompatImageView imgMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgMyProfile == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      // Fetched as a plain View because the binding wraps it next rather than storing it.
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // Called only after the null check, so LayoutNoNetworkBinding.bind never receives null; any
      // exception it throws leaves bind directly, bypassing the missing-id message.
      LayoutNoNetworkBinding binding_layoutNoNet = LayoutNoNetworkBinding.bind(layoutNoNet);

      // Lookups resume only after the nested binding is built, so a failure inside it hides
      // whether later ids exist.
      id = R.id.recyclerview_share_shop_list;
      RecyclerView recyclerviewShareShopList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewShareShopList == null) {
        break missingId;
      }

      id = R.id.rl_commission_amount;
      RelativeLayout rlCommissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlCommissionAmount == null) {
        break missingId;
      }

      id = R.id.text_commission_amount;
      TextView textCommissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCommissionAmount == null) {
        break missingId;
      }

      id = R.id.text_distribution_order;
      TextView textDistributionOrder = ViewBindings.findChildViewById(rootView, id);
      if (textDistributionOrder == null) {
        break missingId;
      }

      id = R.id.text_invited;
      TextView textInvited = ViewBindings.findChildViewById(rootView, id);
      if (textInvited == null) {
        break missingId;
      }

      id = R.id.text_invited_num;
      TextView textInvitedNum = ViewBindings.findChildViewById(rootView, id);
      if (textInvitedNum == null) {
        break missingId;
      }

      id = R.id.text_my_profile;
      TextView textMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (textMyProfile == null) {
        break missingId;
      }

      id = R.id.textview_no_data;
      TextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      id = R.id.title_constraintLayout;
      ConstraintLayout titleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleConstraintLayout == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order; many are TextViews or
      // ConstraintLayouts, so a swap still compiles but puts views in the wrong fields.
      return new ActivityShareRewardBinding((ConstraintLayout) rootView, commissionAmount,
          constraintLayoutDoings, constraintLayoutOrder, constraintLayoutProfile, doingsInstructions,
          doingsName, doingsTip, imageviewCustomer, imgEventInstructions, imgInviteOrder,
          imgMyProfile, binding_layoutNoNet, recyclerviewShareShopList, rlCommissionAmount,
          textCommissionAmount, textDistributionOrder, textInvited, textInvitedNum, textMyProfile,
          textviewNoData, titleConstraintLayout);
    }
    // Runs only after a break. The local variable reuses the label's name, which Java allows
    // because labels and variables live in separate namespaces. In the example above,
    // getResourceName gives a package:type/entry name ending in id/layoutNoNet.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix; throwing keeps bind from ever returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
