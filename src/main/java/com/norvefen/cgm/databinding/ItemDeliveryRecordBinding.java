/*
 * Binds the item_delivery_record row layout, exposing its root ConstraintLayout, a check-track
 * view typed as TextView, and the record's label and value text views. Both inflate overloads
 * defer to bind, which resolves each child by id in field order. bind builds the binding only when
 * all of them exist and otherwise throws NullPointerException naming the first missing id.
 * layoutDeliveryRecordItem and rootView end up as the same object, so changes made through either
 * one affect the row root.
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

public final class ItemDeliveryRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView although its id names a button; bind requires the view with this id to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonCheckTrack;

  /**
   * Not looked up: bind assigns the root view here, so this field and rootView always refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutDeliveryRecordItem;

  @NonNull
  public final TextView textviewApplyTime;

  @NonNull
  public final TextView textviewApplyTimeLabel;

  @NonNull
  public final TextView textviewConsignee;

  @NonNull
  public final TextView textviewConsigneeLabel;

  @NonNull
  public final TextView textviewCopy;

  @NonNull
  public final TextView textviewGoodsSummary;

  @NonNull
  public final TextView textviewOrderCode;

  @NonNull
  public final TextView textviewOrderCodeLabel;

  @NonNull
  public final TextView textviewStatus;

  /**
   * Stores the given views without checking them; bind is the only path shown that guarantees they
   * were found.
   */
  public ItemDeliveryRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCheckTrack, @NonNull ConstraintLayout layoutDeliveryRecordItem,
      @NonNull TextView textviewApplyTime, @NonNull TextView textviewApplyTimeLabel,
      @NonNull TextView textviewConsignee, @NonNull TextView textviewConsigneeLabel,
      @NonNull TextView textviewCopy, @NonNull TextView textviewGoodsSummary,
      @NonNull TextView textviewOrderCode, @NonNull TextView textviewOrderCodeLabel,
      @NonNull TextView textviewStatus) {
    this.rootView = rootView;
    this.buttonCheckTrack = buttonCheckTrack;
    this.layoutDeliveryRecordItem = layoutDeliveryRecordItem;
    this.textviewApplyTime = textviewApplyTime;
    this.textviewApplyTimeLabel = textviewApplyTimeLabel;
    this.textviewConsignee = textviewConsignee;
    this.textviewConsigneeLabel = textviewConsigneeLabel;
    this.textviewCopy = textviewCopy;
    this.textviewGoodsSummary = textviewGoodsSummary;
    this.textviewOrderCode = textviewOrderCode;
    this.textviewOrderCodeLabel = textviewOrderCodeLabel;
    this.textviewStatus = textviewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachment happens below so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_delivery_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout containing every id below; this holds for trees
   * inflated from item_delivery_record as well as trees supplied by an adapter.
   */
  @NonNull
  public static ItemDeliveryRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if the check-track view is missing, its id is the one reported even if
      // other views are absent too.
      id = R.id.button_check_track;
      TextView buttonCheckTrack = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckTrack == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another class throws
      // ClassCastException here, after the first lookup but before the others.
      ConstraintLayout layoutDeliveryRecordItem = (ConstraintLayout) rootView;

      // The remaining lookups fill id one at a time; the value left in id after a break names the
      // view that failed.
      id = R.id.textview_apply_time;
      TextView textviewApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewApplyTime == null) {
        break missingId;
      }

      id = R.id.textview_apply_time_label;
      TextView textviewApplyTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewApplyTimeLabel == null) {
        break missingId;
      }

      id = R.id.textview_consignee;
      TextView textviewConsignee = ViewBindings.findChildViewById(rootView, id);
      if (textviewConsignee == null) {
        break missingId;
      }

      id = R.id.textview_consignee_label;
      TextView textviewConsigneeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewConsigneeLabel == null) {
        break missingId;
      }

      id = R.id.textview_copy;
      TextView textviewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textviewCopy == null) {
        break missingId;
      }

      id = R.id.textview_goods_summary;
      TextView textviewGoodsSummary = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoodsSummary == null) {
        break missingId;
      }

      id = R.id.textview_order_code;
      TextView textviewOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderCode == null) {
        break missingId;
      }

      id = R.id.textview_order_code_label;
      TextView textviewOrderCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrderCodeLabel == null) {
        break missingId;
      }

      id = R.id.textview_status;
      TextView textviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus == null) {
        break missingId;
      }

      // Reached only when all ten text-view lookups succeeded; rootView is passed twice, once as
      // the root and once as the item layout.
      return new ItemDeliveryRecordBinding((ConstraintLayout) rootView, buttonCheckTrack,
          layoutDeliveryRecordItem, textviewApplyTime, textviewApplyTimeLabel, textviewConsignee,
          textviewConsigneeLabel, textviewCopy, textviewGoodsSummary, textviewOrderCode,
          textviewOrderCodeLabel, textviewStatus);
    }
    // For example, if textview_copy is missing, id still holds that id and the message ends in
    // "id/textview_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
