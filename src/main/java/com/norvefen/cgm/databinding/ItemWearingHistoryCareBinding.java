/*
 * Gives typed access to the item_wearing_history_care layout: a ConstraintLayout root and nine
 * TextView children, with separate year views beside the start and end dates. The inflate methods
 * create the tree and hand it to bind, which looks up every child by ID before the constructor
 * runs, so each field of a returned holder refers to a real view. A missing ID ends binding with a
 * NullPointerException that names it.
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

public final class ItemWearingHistoryCareBinding implements ViewBinding {
  /**
   * Set from the bound view by a cast in bind, so that view must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textviewEndDate;

  @NonNull
  public final TextView textviewEndDateYear;

  @NonNull
  public final TextView textviewSensor;

  @NonNull
  public final TextView textviewSensorValue;

  @NonNull
  public final TextView textviewStartDate;

  @NonNull
  public final TextView textviewStartDateYear;

  @NonNull
  public final TextView textviewTo;

  @NonNull
  public final TextView textviewTransmitter;

  @NonNull
  public final TextView textviewTransmitterValue;

  /**
   * Assigns without checks; callers that skip bind must supply real views themselves to keep the
   * fields non-null.
   */
  public ItemWearingHistoryCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textviewEndDate, @NonNull TextView textviewEndDateYear,
      @NonNull TextView textviewSensor, @NonNull TextView textviewSensorValue,
      @NonNull TextView textviewStartDate, @NonNull TextView textviewStartDateYear,
      @NonNull TextView textviewTo, @NonNull TextView textviewTransmitter,
      @NonNull TextView textviewTransmitterValue) {
    this.rootView = rootView;
    this.textviewEndDate = textviewEndDate;
    this.textviewEndDateYear = textviewEndDateYear;
    this.textviewSensor = textviewSensor;
    this.textviewSensorValue = textviewSensorValue;
    this.textviewStartDate = textviewStartDate;
    this.textviewStartDateYear = textviewStartDateYear;
    this.textviewTo = textviewTo;
    this.textviewTransmitter = textviewTransmitter;
    this.textviewTransmitterValue = textviewTransmitterValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearingHistoryCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment, so the new row stays detached and its
    // root layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWearingHistoryCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own root; attaching,
    // if wanted, is done separately below.
    View root = inflater.inflate(R.layout.item_wearing_history_care, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearingHistoryCareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the last ID tried, so breaking out reports exactly that one; with
    // textview_end_date_year and textview_transmitter both absent, textview_end_date_year is named
    // because it is checked first.
    missingId: {
      id = R.id.textview_end_date;
      TextView textviewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDate == null) {
        break missingId;
      }

      id = R.id.textview_end_date_year;
      TextView textviewEndDateYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewEndDateYear == null) {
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

      id = R.id.textview_start_date;
      TextView textviewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDate == null) {
        break missingId;
      }

      id = R.id.textview_start_date_year;
      TextView textviewStartDateYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartDateYear == null) {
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

      // Runs only after all nine lookups returned views.
      return new ItemWearingHistoryCareBinding((ConstraintLayout) rootView, textviewEndDate,
          textviewEndDateYear, textviewSensor, textviewSensorValue, textviewStartDate,
          textviewStartDateYear, textviewTo, textviewTransmitter, textviewTransmitterValue);
    }
    // Turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
