/*
 * Binds the activity_unbind_transmitter_ct5 layout to final, typed fields that include a
 * ConstraintLayout Group, two image views and a nested toolbar binding. Each inflate method
 * inflates the layout and passes the root to bind, and bind can also be called directly on an
 * existing root. bind looks up each required ID in a fixed order and constructs the binding only
 * when every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing
 * ID, so callers never see a partially bound instance.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUnbindTransmitterCt5Binding implements ViewBinding {
  /**
   * Same object that was handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * this field can show or hide those views together.
   */
  @NonNull
  public final Group groupCurrent;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewCard;

  @NonNull
  public final TextView labelTransmitter;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTransmitter;

  @NonNull
  public final TextView textWatchUnbindTip;

  @NonNull
  public final TextView textviewManufactureDate;

  @NonNull
  public final TextView textviewManufactureDateValue;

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
   * Wraps the view with ID toolbar in its own binding, made by ToolbarBinding.bind during bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCT5;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Assigns fields without validation; the non-null guarantee comes from bind, which builds every
   * instance on the inflate paths.
   */
  public ActivityUnbindTransmitterCt5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull Group groupCurrent,
      @NonNull ImageView imageview, @NonNull ImageView imageviewCard,
      @NonNull TextView labelTransmitter, @NonNull TextView textEmpty,
      @NonNull TextView textTransmitter, @NonNull TextView textWatchUnbindTip,
      @NonNull TextView textviewManufactureDate, @NonNull TextView textviewManufactureDateValue,
      @NonNull TextView textviewUnbind, @NonNull TextView textviewWearBeginDate,
      @NonNull TextView textviewWearBeginDateValue, @NonNull TextView textviewWearExpireDate,
      @NonNull TextView textviewWearExpireDateValue, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvCT5, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.groupCurrent = groupCurrent;
    this.imageview = imageview;
    this.imageviewCard = imageviewCard;
    this.labelTransmitter = labelTransmitter;
    this.textEmpty = textEmpty;
    this.textTransmitter = textTransmitter;
    this.textWatchUnbindTip = textWatchUnbindTip;
    this.textviewManufactureDate = textviewManufactureDate;
    this.textviewManufactureDateValue = textviewManufactureDateValue;
    this.textviewUnbind = textviewUnbind;
    this.textviewWearBeginDate = textviewWearBeginDate;
    this.textviewWearBeginDateValue = textviewWearBeginDateValue;
    this.textviewWearExpireDate = textviewWearExpireDate;
    this.textviewWearExpireDateValue = textviewWearExpireDateValue;
    this.toolbar = toolbar;
    this.tvCT5 = tvCT5;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindTransmitterCt5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which makes it return the layout root rather than
    // parent; attaching then happens separately, just below.
    View root = inflater.inflate(R.layout.activity_unbind_transmitter_ct5, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    // Routes every inflate through bind, so a missing view is detected as soon as the layout is
    // created.
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt5Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block, leaving id set to the failing ID;
    // success returns from within it.
    missingId: {
      // With several IDs missing, only the earliest in this sequence is reported.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.group_current;
      // Group is a View subclass, so the same generic child lookup finds it like any widget.
      Group groupCurrent = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrent == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_card;
      ImageView imageviewCard = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCard == null) {
        break missingId;
      }

      id = R.id.label_transmitter;
      TextView labelTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (labelTransmitter == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_transmitter;
      TextView textTransmitter = ViewBindings.findChildViewById(rootView, id);
      if (textTransmitter == null) {
        break missingId;
      }

      id = R.id.text_watch_unbind_tip;
      TextView textWatchUnbindTip = ViewBindings.findChildViewById(rootView, id);
      if (textWatchUnbindTip == null) {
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
      // Taken as a View only so it can be handed to ToolbarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCT5;
      TextView tvCT5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCT5 == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // lookups passed.
      return new ActivityUnbindTransmitterCt5Binding((ConstraintLayout) rootView, constraintlayout,
          groupCurrent, imageview, imageviewCard, labelTransmitter, textEmpty, textTransmitter,
          textWatchUnbindTip, textviewManufactureDate, textviewManufactureDateValue, textviewUnbind,
          textviewWearBeginDate, textviewWearBeginDateValue, textviewWearExpireDate,
          textviewWearExpireDateValue, binding_toolbar, tvCT5, tvEndTime);
    }
    // Converts the failing integer ID into its resource name so that the message identifies the
    // view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and both inflate methods, so creation either yields a complete
    // binding or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
