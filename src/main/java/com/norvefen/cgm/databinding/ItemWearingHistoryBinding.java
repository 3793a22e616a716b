/*
 * Wraps the item_wearing_history layout so callers get typed references to its ConstraintLayout
 * root and thirteen TextView children. Both inflate methods build the view tree and pass it to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * child by resource ID in a fixed order. It calls the constructor only when every child exists, so
 * a returned holder never has a null field; otherwise it throws a NullPointerException naming the
 * ID that was missing.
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

public final class ItemWearingHistoryBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind obtains it by casting the bound view, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewCardTip;

  @NonNull
  public final TextView textviewCount;

  @NonNull
  public final TextView textviewCountValue;

  @NonNull
  public final TextView textviewEndDate;

  @NonNull
  public final TextView textviewSensor;

  @NonNull
  public final TextView textviewSensorValue;

  @NonNull
  public final TextView textviewSource;

  @NonNull
  public final TextView textviewSourceValue;

  @NonNull
  public final TextView textviewStartDate;

  @NonNull
  public final TextView textviewTo;

  @NonNull
  public final TextView textviewTransmitter;

  @NonNull
  public final TextView textviewTransmitterValue;

  @NonNull
  public final TextView tvWearing;

  /**
   * Stores the views as given without checking them; the non-null promise of the annotations is
   * kept by bind, which reaches this only after every lookup succeeded.
   */
  public ItemWearingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewCardTip, @NonNull TextView textviewCount,
      @NonNull TextView textviewCountValue, @NonNull TextView textviewEndDate,
      @NonNull TextView textviewSensor, @NonNull TextView textviewSensorValue,
      @NonNull TextView textviewSource, @NonNull TextView textviewSourceValue,
      @NonNull TextView textviewStartDate, @NonNull TextView textviewTo,
      @NonNull TextView textviewTransmitter, @NonNull TextView textviewTransmitterValue,
      @NonNull TextView tvWearing) {
    this.rootView = rootView;
    this.textviewCardTip = textviewCardTip;
    this.textviewCount = textviewCount;
    this.textviewCountValue = textviewCountValue;
    this.textviewEndDate = textviewEndDate;
    this.textviewSensor = textviewSensor;
    this.textviewSensorValue = textviewSensorValue;
    this.textviewSource = textviewSource;
    this.textviewSourceValue = textviewSourceValue;
    this.textviewStartDate = textviewStartDate;
    this.textviewTo = textviewTo;
    this.textviewTransmitter = textviewTransmitter;
    this.textviewTransmitterValue = textviewTransmitterValue;
    this.tvWearing = tvWearing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // the new view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent; the parent is still passed so the root's layout parameters are built for
    // that container.
    View root = inflater.inflate(R.layout.item_wearing_history, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view must also be of the declared type, since the generic lookup result is cast on
   * assignment; a plain View at textview_count, for example, fails with ClassCastException.
   */
  @NonNull
  public static ItemWearingHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every failed lookup jumps out of this labelled block with id still holding the ID that
    // failed; since IDs are checked top to bottom, a layout lacking both textview_count and
    // tvWearing is reported as missing textview_count.
    missingId: {
      id = R.id.textview_card_tip;
      TextView textviewCardTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewCardTip == null) {
        break missingId;
      }

      id = R.id.textview_count;
      TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCount == null) {
        break missingId;
      }

      id = R.id.textview_count_value;
      TextView textviewCountValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewCountValue == null) {
        break missingId;
      }

      id = R.id.textview_end_date;
      TextView textviewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDate == null) {
        break missingId;
      }

      id = R.id.textview_sensor;
      TextView textviewSensor = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensor == null) {
        break missingId;
      }

      id = R.id.textview_sensor_value;
      TextView textviewSensorValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensorValue == null) {
        break missingId;
      }

      id = R.id.textview_source;
      TextView textviewSource = ViewBindings.findChildViewById(rootView, id);
      if (textviewSource == null) {
        break missingId;
      }

      id = R.id.textview_source_value;
      TextView textviewSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSourceValue == null) {
        break missingId;
      }

      id = R.id.textview_start_date;
      TextView textviewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDate == null) {
        break missingId;
      }

      id = R.id.textview_to;
      TextView textviewTo = ViewBindings.findChildViewById(rootView, id);
      if (textviewTo == null) {
        break missingId;
      }

      id = R.id.textview_transmitter;
      TextView textviewTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitter == null) {
        break missingId;
      }

      id = R.id.textview_transmitter_value;
      TextView textviewTransmitterValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterValue == null) {
        break missingId;
      }

      id = R.id.tvWearing;
      TextView tvWearing = ViewBindings.findChildViewById(rootView, id);
      if (tvWearing == null) {
        break missingId;
      }

      return new ItemWearingHistoryBinding((ConstraintLayout) rootView, textviewCardTip,
          textviewCount, textviewCountValue, textviewEndDate, textviewSensor, textviewSensorValue,
          textviewSource, textviewSourceValue, textviewStartDate, textviewTo, textviewTransmitter,
          textviewTransmitterValue, tvWearing);
    }
    // getResourceName yields the full package:type/entry name, so for the earlier example the
    // message ends in id/textview_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
