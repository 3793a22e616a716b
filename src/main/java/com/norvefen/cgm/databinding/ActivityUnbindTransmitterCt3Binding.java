/*
 * Holds typed references to the views of the activity_unbind_transmitter_ct3 layout, so callers
 * can reach them without their own id lookups. Callers use one of the inflate methods, or bind on
 * a view that is already inflated. inflate builds the view tree and then hands it to bind. bind
 * looks up each required view by id in a fixed order and throws at the first one that is absent.
 * Otherwise it passes all of them to the constructor, which only stores them in final fields.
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

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from.
 */
public final class ActivityUnbindTransmitterCt3Binding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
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
   * A nested binding for the toolbar rather than a view; bind builds it from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCT3;

  @NonNull
  public final TextView tvEndTime;

  public ActivityUnbindTransmitterCt3Binding(@NonNull ConstraintLayout rootView,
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
   * Declared as ConstraintLayout rather than View, which Java allows because an override may
   * narrow its return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere; the caller must attach getRoot()
   * itself, for example through setContentView.
   */
  @NonNull
  public static ActivityUnbindTransmitterCt3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when attachToParent is
   * false.
   */
  @NonNull
  public static ActivityUnbindTransmitterCt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_unbind_transmitter_ct3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports failure by exception, never by returning null: a missing view, or a root that is not a
   * ConstraintLayout, aborts the bind.
   */
  @NonNull
  public static ActivityUnbindTransmitterCt3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id before searching and breaks out on null. Because the checks run in a fixed
    // order, only the first missing view is reported. For example, if both constraintlayout and
    // tvEndTime are absent, the message names constraintlayout.
    missingId: {
      id = R.id.constraintlayout;
      // The generic result is cast to the variable's type, so a view of another class under this
      // id fails with ClassCastException instead of returning null.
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
      // Taken as a plain View, because ToolbarBinding, not this class, resolves the toolbar's
      // inner views.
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

      // Reached only when all 22 lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityUnbindTransmitterCt3Binding((ConstraintLayout) rootView, constraintlayout,
          constraintlayoutData, imageview, scrollview, textWatchUnbindTip, textviewEmpty,
          textviewManufactureDate, textviewManufactureDateValue, textviewSensor, textviewSensorSn,
          textviewSensorSnValue, textviewTransmitter, textviewTransmitterSn,
          textviewTransmitterSnValue, textviewUnbind, textviewWearBeginDate,
          textviewWearBeginDateValue, textviewWearExpireDate, textviewWearExpireDateValue,
          binding_toolbar, tvCT3, tvEndTime);
    }
    // Turns the numeric id into its package:type/name form. For example, a missing scrollview
    // gives "com.norvefen.cgm:id/scrollview".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids therefore fails here at bind time, before
    // any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
