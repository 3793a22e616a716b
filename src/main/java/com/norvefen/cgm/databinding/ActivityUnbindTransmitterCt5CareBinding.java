/*
 * Gives typed references to the views of the activity_unbind_transmitter_ct5_care layout. A
 * binding comes either from inflate, which creates the view tree and then calls bind, or from bind
 * alone on a tree that already exists. bind checks each required id in a fixed order and throws on
 * the first one it cannot find, so it never returns a binding that holds a null view. All fields
 * are final and set once by the constructor, and getRoot returns the same root view that bind
 * received.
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

public final class ActivityUnbindTransmitterCt5CareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  /**
   * A ConstraintLayout Group, so a visibility change made on it applies to every view it
   * references, not to a single widget.
   */
  @NonNull
  public final Group groupCurrent;

  @NonNull
  public final ImageView imageview;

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
   * Holds what ToolbarBinding.bind returned for the view found under R.id.toolbar, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCT5;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Stores the references as given and checks none of them; the non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public ActivityUnbindTransmitterCt5CareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull Group groupCurrent,
      @NonNull ImageView imageview, @NonNull TextView labelTransmitter,
      @NonNull TextView textEmpty, @NonNull TextView textTransmitter,
      @NonNull TextView textWatchUnbindTip, @NonNull TextView textviewManufactureDate,
      @NonNull TextView textviewManufactureDateValue, @NonNull TextView textviewUnbind,
      @NonNull TextView textviewWearBeginDate, @NonNull TextView textviewWearBeginDateValue,
      @NonNull TextView textviewWearExpireDate, @NonNull TextView textviewWearExpireDateValue,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCT5, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.groupCurrent = groupCurrent;
    this.imageview = imageview;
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

  /**
   * With no parent to supply layout params, the inflater does not apply the root element's layout_
   * attributes, and the returned root is detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityUnbindTransmitterCt5CareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityUnbindTransmitterCt5CareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always left false here and done by the addView below, so root is the new view
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_unbind_transmitter_ct5_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindTransmitterCt5CareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraintlayout;
      // findChildViewById returns null when no view below rootView has the id. Its generic result
      // is cast at this assignment, so a view of another type under that id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.group_current;
      Group groupCurrent = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrent == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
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
      // The toolbar is fetched as a plain View, and ToolbarBinding.bind runs only after the null
      // check, so it never receives null here.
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

      // Reached only when all lookups succeed. The cast requires rootView to be a
      // ConstraintLayout; any other root type throws ClassCastException even though every child
      // was found.
      return new ActivityUnbindTransmitterCt5CareBinding((ConstraintLayout) rootView,
          constraintlayout, groupCurrent, imageview, labelTransmitter, textEmpty, textTransmitter,
          textWatchUnbindTip, textviewManufactureDate, textviewManufactureDateValue,
          textviewUnbind, textviewWearBeginDate, textviewWearBeginDateValue, textviewWearExpireDate,
          textviewWearExpireDateValue, binding_toolbar, tvCT5, tvEndTime);
    }
    // getResourceName returns the "package:type/entry" form, for example com.norvefen.cgm:id/tvCT5,
    // and that is the text the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // If every view up to text_transmitter is present but text_watch_unbind_tip is missing, the
    // block exits with id set to R.id.text_watch_unbind_tip and later ids such as tvCT5 are never
    // checked. Only one id is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
