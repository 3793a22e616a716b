/*
 * Wraps the item_scale_offline_record layout in an object with typed fields: a ConstraintLayout
 * row holding a checkbox image and five text views for date, time, weight, label and unit. Each
 * inflate overload inflates the layout unattached, optionally attaches it, and then calls bind;
 * bind can also wrap a view inflated elsewhere. bind looks up the six children one after another
 * and constructs the binding only when every one is present, so no field is left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ItemScaleOfflineRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewWeight;

  @NonNull
  public final TextView textviewWeightLabel;

  @NonNull
  public final TextView textviewWeightUnit;

  public ItemScaleOfflineRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkbox, @NonNull TextView textviewDate, @NonNull TextView textviewTime,
      @NonNull TextView textviewWeight, @NonNull TextView textviewWeightLabel,
      @NonNull TextView textviewWeightUnit) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textviewDate = textviewDate;
    this.textviewTime = textviewTime;
    this.textviewWeight = textviewWeight;
    this.textviewWeightLabel = textviewWeightLabel;
    this.textviewWeightUnit = textviewWeightUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleOfflineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's own layout width and height
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleOfflineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_scale_offline_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleOfflineRecordBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in declaration order, and id keeps the last one tried. For example, if
    // textview_time and textview_weight are both absent, the block breaks at textview_time and
    // that name goes into the exception.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_weight;
      TextView textviewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeight == null) {
        break missingId;
      }

      id = R.id.textview_weight_label;
      TextView textviewWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_weight_unit;
      TextView textviewWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightUnit == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all six children were found.
      return new ItemScaleOfflineRecordBinding((ConstraintLayout) rootView, checkbox, textviewDate,
          textviewTime, textviewWeight, textviewWeightLabel, textviewWeightUnit);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
