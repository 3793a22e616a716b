/*
 * Gives typed access to every required child of the activity_unbind_transmitter_ct4 layout, so
 * callers need no lookups of their own. Both inflate methods inflate the layout and hand the root
 * to bind, and callers with an already inflated root can call bind directly. bind resolves each
 * child by ID and builds the instance only when all of them are found. A single missing ID ends
 * binding with a NullPointerException that names it, so no instance ever holds a null field. The
 * class holds no state beyond its final fields, which are set once in the constructor.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUnbindTransmitterCt4Binding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; bind fills it by casting the view it was given, so it
   * is that same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutData;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textWatchUnbindTip;

  @NonNull
  public final TextView textviewEmpty;

  @NonNull
  public final TextView textviewManufactureDate;

  @NonNull
  public final TextView textviewManufactureDateValue;

  @NonNull
  public final TextView textviewSensor;

  @NonNull
  public final TextView textviewSensorSn;

  @NonNull
  public final TextView textviewSensorSnValue;

  @NonNull
  public final TextView textviewTransmitter;

  @NonNull
  public final TextView textviewTransmitterSn;

  @NonNull
  public final TextView textviewTransmitterSnValue;

  @NonNull
  public final TextView textviewUnbind;

  @NonNull
  public final TextView textviewWearBeginDate;

  @NonNull
  public final TextView textviewWearBeginDateValue;

  @NonNull
  public final TextView textviewWearExpireDate;

  @NonNull
  public final TextView textviewWearExpireDateValue;

  /**
   * Holds a nested binding rather than a view: bind finds the view with ID toolbar and passes it
   * to ToolbarBinding.bind, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCT3;

  @NonNull
  public final TextView tvEndTime;

  public ActivityUnbindTransmitterCt4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout constraintlayoutData,
      @NonNull ImageView imageview, @NonNull ScrollView scrollview,
      @NonNull TextView textWatchUnbindTip, @NonNull TextView textviewEmpty,
      @NonNull TextView textviewManufactureDate, @NonNull TextView textviewManufactureDateValue,
      @NonNull TextView textviewSensor, @NonNull TextView textviewSensorSn,
      @NonNull TextView textviewSensorSnValue, @NonNull TextView textviewTransmitter,
      @NonNull TextView textviewTransmitterSn, @NonNull TextView textviewTransmitterSnValue,
      @NonNull TextView textviewUnbind, @NonNull TextView textviewWearBeginDate,
      @NonNull TextView textviewWearBeginDateValue, @NonNull TextView textviewWearExpireDate,
      @NonNull TextView textviewWearExpireDateValue, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvCT3, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutData = constraintlayoutData;
    this.imageview = imageview;
    this.scrollview = scrollview;
    this.textWatchUnbindTip = textWatchUnbindTip;
    this.textviewEmpty = textviewEmpty;
    this.textviewManufactureDate = textviewManufactureDate;
    this.textviewManufactureDateValue = textviewManufactureDateValue;
    this.textviewSensor = textviewSensor;
    this.textviewSensorSn = textviewSensorSn;
    this.textviewSensorSnValue = textviewSensorSnValue;
    this.textviewTransmitter = textviewTransmitter;
    this.textviewTransmitterSn = textviewTransmitterSn;
    this.textviewTransmitterSnValue = textviewTransmitterSnValue;
    this.textviewUnbind = textviewUnbind;
    this.textviewWearBeginDate = textviewWearBeginDate;
    this.textviewWearBeginDateValue = textviewWearBeginDateValue;
    this.textviewWearExpireDate = textviewWearExpireDate;
    this.textviewWearExpireDateValue = textviewWearExpireDateValue;
    this.toolbar = toolbar;
    this.tvCT3 = tvCT3;
    this.tvEndTime = tvEndTime;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, matching the cast made in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindTransmitterCt4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so root is the inflated
    // layout itself rather than the parent; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_unbind_transmitter_ct4, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    // Both inflate paths go through bind's checks, so a layout lacking a required ID fails here,
    // at creation.
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing ID, and a
    // full pass returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in a fixed order, so when several IDs are absent only the first one in this
      // order is reported.
      id = R.id.constraintlayout;
      // ViewBindings.findChildViewById searches below rootView and returns the first match, or
      // null when no descendant has the ID.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_data;
      ConstraintLayout constraintlayoutData = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutData == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_watch_unbind_tip;
      TextView textWatchUnbindTip = ViewBindings.findChildViewById(rootView, id);
      if (textWatchUnbindTip == null) {
        break missingId;
      }

      id = R.id.textview_empty;
      TextView textviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmpty == null) {
        break missingId;
      }

      id = R.id.textview_manufacture_date;
      TextView textviewManufactureDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewManufactureDate == null) {
        break missingId;
      }

      id = R.id.textview_manufacture_date_value;
      TextView textviewManufactureDateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewManufactureDateValue == null) {
        break missingId;
      }

      id = R.id.textview_sensor;
      TextView textviewSensor = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensor == null) {
        break missingId;
      }

      id = R.id.textview_sensor_sn;
      TextView textviewSensorSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensorSn == null) {
        break missingId;
      }

      id = R.id.textview_sensor_sn_value;
      TextView textviewSensorSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensorSnValue == null) {
        break missingId;
      }

      id = R.id.textview_transmitter;
      TextView textviewTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitter == null) {
        break missingId;
      }

      id = R.id.textview_transmitter_sn;
      TextView textviewTransmitterSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterSn == null) {
        break missingId;
      }

      id = R.id.textview_transmitter_sn_value;
      TextView textviewTransmitterSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTransmitterSnValue == null) {
        break missingId;
      }

      id = R.id.textview_unbind;
      TextView textviewUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnbind == null) {
        break missingId;
      }

      id = R.id.textview_wear_begin_date;
      TextView textviewWearBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewWearBeginDate == null) {
        break missingId;
      }

      id = R.id.textview_wear_begin_date_value;
      TextView textviewWearBeginDateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWearBeginDateValue == null) {
        break missingId;
      }

      id = R.id.textview_wear_expire_date;
      TextView textviewWearExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewWearExpireDate == null) {
        break missingId;
      }

      id = R.id.textview_wear_expire_date_value;
      TextView textviewWearExpireDateValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewWearExpireDateValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because its typed fields come from the nested binding, not from a
      // widget class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCT3;
      TextView tvCT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCT3 == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityUnbindTransmitterCt4Binding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutData, imageview, scrollview, textWatchUnbindTip, textviewEmpty,
          textviewManufactureDate, textviewManufactureDateValue, textviewSensor, textviewSensorSn,
          textviewSensorSnValue, textviewTransmitter, textviewTransmitterSn,
          textviewTransmitterSnValue, textviewUnbind, textviewWearBeginDate,
          textviewWearBeginDateValue, textviewWearExpireDate, textviewWearExpireDateValue,
          binding_toolbar, tvCT3, tvEndTime);
    }
    // getResourceName turns the integer ID into its resource name, so the message shows the ID as
    // written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so also from both inflate methods; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
