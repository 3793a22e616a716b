/*
 * Binds the views of the fragment_activation layout into one object whose fields give direct,
 * typed access to them. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind, which resolves twenty-four ids under that root in a fixed order. Three
 * of those ids name nested layouts; for these, bind hands the found view to its own binding class
 * (LayoutActivationTipBinding, LayoutSyncingDataBinding, ToolbarBinding) and keeps the result. If
 * any lookup returns null, bind stops and throws, naming that id, so a returned instance has every
 * field filled.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.AutoLinkStyleTextView;
import com.norvefen.cgm.view.widget.CircleProgress;

public final class FragmentActivationBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value of getRoot; bind casts the view it receives, so that view
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ConstraintLayout constraintlayoutInstruction;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final ImageView ivCustomer;

  /**
   * Holds the binding for the included layout_activation_tip view rather than the raw view, so
   * that layout's children are reached through this field.
   */
  @NonNull
  public final LayoutActivationTipBinding layoutActivationTip;

  /**
   * Like layoutActivationTip, this is a nested binding built from the view found under
   * layout_syncing_data.
   */
  @NonNull
  public final LayoutSyncingDataBinding layoutSyncingData;

  @NonNull
  public final LinearLayout llTimerView;

  @NonNull
  public final TextView textCountDownTip;

  @NonNull
  public final TextView textviewCheckHelpCenter;

  @NonNull
  public final TextView textviewCountDownHour;

  @NonNull
  public final TextView textviewCountDownMinute;

  @NonNull
  public final TextView textviewCountDownSecond;

  @NonNull
  public final TextView textviewHelpTip;

  @NonNull
  public final TextView textviewNext;

  /**
   * Typed ImageView, the same type bind requests for textview_point_hour, so TextView methods are
   * not available on it; textviewPointMinute below is the same.
   */
  @NonNull
  public final ImageView textviewPointHour;

  @NonNull
  public final ImageView textviewPointMinute;

  @NonNull
  public final TextView textviewStep;

  /**
   * A nested ToolbarBinding built from the view under R.id.toolbar, not a Toolbar widget, so the
   * toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvOtcTip;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final TextView textReceivedPointsCounts;

  @NonNull
  public final TextView textTipCalibration;

  /**
   * The view under textview_more must be an AutoLinkStyleTextView, because bind assigns the lookup
   * result to that type.
   */
  @NonNull
  public final AutoLinkStyleTextView textviewMore;

  /**
   * Stores the resolved views and nested bindings as they are given; bind checks each one for null
   * before calling this.
   */
  public FragmentActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress circleProgress,
      @NonNull ConstraintLayout constraintlayoutInstruction, @NonNull ImageView imageviewClose,
      @NonNull ImageView ivCustomer, @NonNull LayoutActivationTipBinding layoutActivationTip,
      @NonNull LayoutSyncingDataBinding layoutSyncingData, @NonNull LinearLayout llTimerView,
      @NonNull TextView textCountDownTip, @NonNull TextView textviewCheckHelpCenter,
      @NonNull TextView textviewCountDownHour, @NonNull TextView textviewCountDownMinute,
      @NonNull TextView textviewCountDownSecond, @NonNull TextView textviewHelpTip,
      @NonNull TextView textviewNext, @NonNull ImageView textviewPointHour,
      @NonNull ImageView textviewPointMinute, @NonNull TextView textviewStep,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvOtcTip,
      @NonNull FrameLayout frameBottom, @NonNull TextView textCountDown,
      @NonNull TextView textReceivedPointsCounts, @NonNull TextView textTipCalibration,
      @NonNull AutoLinkStyleTextView textviewMore) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.constraintlayoutInstruction = constraintlayoutInstruction;
    this.imageviewClose = imageviewClose;
    this.ivCustomer = ivCustomer;
    this.layoutActivationTip = layoutActivationTip;
    this.layoutSyncingData = layoutSyncingData;
    this.llTimerView = llTimerView;
    this.textCountDownTip = textCountDownTip;
    this.textviewCheckHelpCenter = textviewCheckHelpCenter;
    this.textviewCountDownHour = textviewCountDownHour;
    this.textviewCountDownMinute = textviewCountDownMinute;
    this.textviewCountDownSecond = textviewCountDownSecond;
    this.textviewHelpTip = textviewHelpTip;
    this.textviewNext = textviewNext;
    this.textviewPointHour = textviewPointHour;
    this.textviewPointMinute = textviewPointMinute;
    this.textviewStep = textviewStep;
    this.toolbar = toolbar;
    this.tvOtcTip = tvOtcTip;
    this.frameBottom = frameBottom;
    this.textCountDown = textCountDown;
    this.textReceivedPointsCounts = textReceivedPointsCounts;
    this.textTipCalibration = textTipCalibration;
    this.textviewMore = textviewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater create layout params for the root from parent
    // without attaching it, so the addView below is the only attachment.
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before the lookup, so on a break id names the failing view;
    // the order of the steps decides which view is reported when several are absent.
    missingId: {
      id = R.id.circle_progress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.constraintlayout_instruction;
      ConstraintLayout constraintlayoutInstruction = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutInstruction == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.layout_activation_tip;
      // Looked up as a plain View because the field holds a binding rather than the view; the null
      // check runs before wrapping, so a missing include is reported under its own id.
      View layoutActivationTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivationTip == null) {
        break missingId;
      }
      // Hands the found view to LayoutActivationTipBinding.bind and keeps the returned binding for
      // the layoutActivationTip field.
      LayoutActivationTipBinding binding_layoutActivationTip = LayoutActivationTipBinding.bind(layoutActivationTip);

      id = R.id.layout_syncing_data;
      View layoutSyncingData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncingData == null) {
        break missingId;
      }
      // Same wrapping as above, producing the binding stored in layoutSyncingData.
      LayoutSyncingDataBinding binding_layoutSyncingData = LayoutSyncingDataBinding.bind(layoutSyncingData);

      id = R.id.llTimerView;
      LinearLayout llTimerView = ViewBindings.findChildViewById(rootView, id);
      if (llTimerView == null) {
        break missingId;
      }

      id = R.id.text_count_down_tip;
      TextView textCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (textCountDownTip == null) {
        break missingId;
      }

      id = R.id.textview_check_help_center;
      TextView textviewCheckHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (textviewCheckHelpCenter == null) {
        break missingId;
      }

      id = R.id.textview_count_down_hour;
      TextView textviewCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountDownHour == null) {
        break missingId;
      }

      id = R.id.textview_count_down_minute;
      TextView textviewCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountDownMinute == null) {
        break missingId;
      }

      id = R.id.textview_count_down_second;
      TextView textviewCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountDownSecond == null) {
        break missingId;
      }

      id = R.id.textview_help_tip;
      TextView textviewHelpTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewHelpTip == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_point_hour;
      ImageView textviewPointHour = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointHour == null) {
        break missingId;
      }

      id = R.id.textview_point_minute;
      ImageView textviewPointMinute = ViewBindings.findChildViewById(rootView, id);
      if (textviewPointMinute == null) {
        break missingId;
      }

      id = R.id.textview_step;
      TextView textviewStep = ViewBindings.findChildViewById(rootView, id);
      if (textviewStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as the other includes: a plain View lookup, a null check under R.id.toolbar,
      // then ToolbarBinding.bind on the found view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvOtcTip;
      TextView tvOtcTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcTip == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.text_received_points_counts;
      TextView textReceivedPointsCounts = ViewBindings.findChildViewById(rootView, id);
      if (textReceivedPointsCounts == null) {
        break missingId;
      }

      id = R.id.text_tip_calibration;
      TextView textTipCalibration = ViewBindings.findChildViewById(rootView, id);
      if (textTipCalibration == null) {
        break missingId;
      }

      id = R.id.textview_more;
      AutoLinkStyleTextView textviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewMore == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the arguments must follow the
      // constructor's parameter order, because many neighbouring views share the TextView type and
      // a swap would still compile. The cast requires a ConstraintLayout root.
      return new FragmentActivationBinding((ConstraintLayout) rootView, circleProgress,
          constraintlayoutInstruction, imageviewClose, ivCustomer, binding_layoutActivationTip,
          binding_layoutSyncingData, llTimerView, textCountDownTip, textviewCheckHelpCenter,
          textviewCountDownHour, textviewCountDownMinute, textviewCountDownSecond, textviewHelpTip,
          textviewNext, textviewPointHour, textviewPointMinute, textviewStep, binding_toolbar,
          tvOtcTip,
          frameBottom, textCountDown, textReceivedPointsCounts, textTipCalibration, textviewMore);
    }
    // For example, if tvOtcTip is absent, the first eighteen lookups succeed, id is R.id.tvOtcTip,
    // and the message ends with that resource's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
