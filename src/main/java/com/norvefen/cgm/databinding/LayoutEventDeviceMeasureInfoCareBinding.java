/*
 * Gives typed access to the views of the care variant of the device measure info layout: a
 * LinearLayout root, two ConstraintLayout rows and ten TextViews. The fields, their types and the
 * ids searched for match LayoutEventDeviceMeasureInfoBinding one for one; only the inflated layout
 * resource differs. Both inflate methods hand the inflated root to bind. bind looks up each child
 * by id under that root and either builds the binding from all twelve or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutEventDeviceMeasureInfoCareBinding implements ViewBinding {
  /**
   * The root view given to bind, kept as a LinearLayout; getRoot returns this reference unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llMeasureBlood;

  @NonNull
  public final ConstraintLayout llMeasureGlu;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvMeasureBlood;

  @NonNull
  public final TextView tvMeasureBloodTime;

  @NonNull
  public final TextView tvMeasureBloodUnit;

  @NonNull
  public final TextView tvMeasureBloodValue;

  @NonNull
  public final TextView tvMeasureGlu;

  @NonNull
  public final TextView tvMeasureGluTime;

  @NonNull
  public final TextView tvMeasureGluUnit;

  @NonNull
  public final TextView tvMeasureGluValue;

  @NonNull
  public final TextView tvMeasureSource;

  /**
   * Stores its arguments without any check; the null checks that back the NonNull annotations live
   * in bind, not here.
   */
  public LayoutEventDeviceMeasureInfoCareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llMeasureBlood, @NonNull ConstraintLayout llMeasureGlu,
      @NonNull TextView tvLookAll, @NonNull TextView tvMeasureBlood,
      @NonNull TextView tvMeasureBloodTime, @NonNull TextView tvMeasureBloodUnit,
      @NonNull TextView tvMeasureBloodValue, @NonNull TextView tvMeasureGlu,
      @NonNull TextView tvMeasureGluTime, @NonNull TextView tvMeasureGluUnit,
      @NonNull TextView tvMeasureGluValue, @NonNull TextView tvMeasureSource) {
    this.rootView = rootView;
    this.llMeasureBlood = llMeasureBlood;
    this.llMeasureGlu = llMeasureGlu;
    this.tvLookAll = tvLookAll;
    this.tvMeasureBlood = tvMeasureBlood;
    this.tvMeasureBloodTime = tvMeasureBloodTime;
    this.tvMeasureBloodUnit = tvMeasureBloodUnit;
    this.tvMeasureBloodValue = tvMeasureBloodValue;
    this.tvMeasureGlu = tvMeasureGlu;
    this.tvMeasureGluTime = tvMeasureGluTime;
    this.tvMeasureGluUnit = tvMeasureGluUnit;
    this.tvMeasureGluValue = tvMeasureGluValue;
    this.tvMeasureSource = tvMeasureSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the returned root has no layout
   * params taken from a container.
   */
  @NonNull
  public static LayoutEventDeviceMeasureInfoCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDeviceMeasureInfoCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false; the inflater
    // therefore returns the layout's own root, which is what bind needs for its id search and
    // final cast.
    View root = inflater.inflate(R.layout.layout_event_device_measure_info_care, parent, false);
    // Adding the view by hand requires parent to be non-null whenever this flag is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDeviceMeasureInfoCareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id set to the child that was not found; only a full run of
    // the lookups reaches the return inside.
    missingId: {
      // The search order is fixed: ll_measure_blood is checked first and tv_measure_source last,
      // and the search stops at the first null. If ll_measure_glu and tv_measure_glu_unit are both
      // missing, only ll_measure_glu is reported.
      id = R.id.ll_measure_blood;
      ConstraintLayout llMeasureBlood = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureBlood == null) {
        break missingId;
      }

      id = R.id.ll_measure_glu;
      ConstraintLayout llMeasureGlu = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureGlu == null) {
        break missingId;
      }

      id = R.id.tv_look_all;
      TextView tvLookAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood;
      TextView tvMeasureBlood = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBlood == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_time;
      TextView tvMeasureBloodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodTime == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_unit;
      TextView tvMeasureBloodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodUnit == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_value;
      TextView tvMeasureBloodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodValue == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu;
      TextView tvMeasureGlu = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGlu == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu_time;
      TextView tvMeasureGluTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGluTime == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu_unit;
      TextView tvMeasureGluUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGluUnit == null) {
        break missingId;
      }

      id = R.id.tv_measure_glu_value;
      TextView tvMeasureGluValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureGluValue == null) {
        break missingId;
      }

      id = R.id.tv_measure_source;
      TextView tvMeasureSource = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureSource == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a wrong root type surfaces as ClassCastException
      // only when every child id has been found.
      return new LayoutEventDeviceMeasureInfoCareBinding((LinearLayout) rootView, llMeasureBlood,
          llMeasureGlu, tvLookAll, tvMeasureBlood, tvMeasureBloodTime, tvMeasureBloodUnit,
          tvMeasureBloodValue, tvMeasureGlu, tvMeasureGluTime, tvMeasureGluUnit, tvMeasureGluValue,
          tvMeasureSource);
    }
    // Resolves the id left by the failed lookup to its package:type/entry name so the message
    // identifies the view in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
