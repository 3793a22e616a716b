/*
 * Binds the layout R.layout.fragment_data_hospital to final, typed references for its root and its
 * twelve required child views. inflate creates the tree and passes its root to bind. bind resolves
 * each id in a fixed order and either builds the binding or throws for the first id it cannot
 * find.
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

public final class FragmentDataHospitalBinding implements ViewBinding {
  /**
   * The same object given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTimeRemain;

  /**
   * Only the divider is bound as a plain View, so the layout may use any View class at this id
   * without a cast failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewAlarm;

  @NonNull
  public final ImageView imageviewConnectStatus;

  @NonNull
  public final ImageView imageviewHospitalMonitoring;

  @NonNull
  public final ImageView imageviewMonitoring;

  @NonNull
  public final TextView textviewBlankElectricity;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewMonitoring;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewTimeRemind;

  @NonNull
  public final TextView textviewWorkElectricity;

  /**
   * No checks happen here. With ten ImageView and TextView parameters in a row, swapped arguments
   * would still compile, so keep the order in step with bind.
   */
  public FragmentDataHospitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTimeRemain, @NonNull View divider,
      @NonNull ImageView imageviewAlarm, @NonNull ImageView imageviewConnectStatus,
      @NonNull ImageView imageviewHospitalMonitoring, @NonNull ImageView imageviewMonitoring,
      @NonNull TextView textviewBlankElectricity, @NonNull TextView textviewConnectStatus,
      @NonNull TextView textviewMonitoring, @NonNull TextView textviewSn,
      @NonNull TextView textviewTimeRemind, @NonNull TextView textviewWorkElectricity) {
    this.rootView = rootView;
    this.constraintlayoutTimeRemain = constraintlayoutTimeRemain;
    this.divider = divider;
    this.imageviewAlarm = imageviewAlarm;
    this.imageviewConnectStatus = imageviewConnectStatus;
    this.imageviewHospitalMonitoring = imageviewHospitalMonitoring;
    this.imageviewMonitoring = imageviewMonitoring;
    this.textviewBlankElectricity = textviewBlankElectricity;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewMonitoring = textviewMonitoring;
    this.textviewSn = textviewSn;
    this.textviewTimeRemind = textviewTimeRemind;
    this.textviewWorkElectricity = textviewWorkElectricity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root rather than
   * parent, which bind needs for its lookups and root cast; parent, if given, still supplies
   * layout params.
   */
  @NonNull
  public static FragmentDataHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_data_hospital, parent, false);
    // Must not be true when parent is null, because addView would then be called on null and throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataHospitalBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    // A missing view breaks to the error path after this block. For example, if imageview_alarm is
    // absent, the checks stop there, the nine later ids are never looked up, and id still holds
    // R.id.imageview_alarm.
    missingId: {
      id = R.id.constraintlayout_time_remain;
      ConstraintLayout constraintlayoutTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTimeRemain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview_alarm;
      // The declared type picks the cast inside the generic lookup, so a view of the wrong class
      // here throws ClassCastException rather than being reported as missing.
      ImageView imageviewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlarm == null) {
        break missingId;
      }

      id = R.id.imageview_connect_status;
      ImageView imageviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.imageview_hospital_monitoring;
      ImageView imageviewHospitalMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHospitalMonitoring == null) {
        break missingId;
      }

      id = R.id.imageview_monitoring;
      ImageView imageviewMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMonitoring == null) {
        break missingId;
      }

      id = R.id.textview_blank_electricity;
      TextView textviewBlankElectricity = ViewBindings.findChildViewById(rootView, id);
      if (textviewBlankElectricity == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_monitoring;
      TextView textviewMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (textviewMonitoring == null) {
        break missingId;
      }

      id = R.id.textview_sn;
      TextView textviewSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSn == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      id = R.id.textview_work_electricity;
      TextView textviewWorkElectricity = ViewBindings.findChildViewById(rootView, id);
      if (textviewWorkElectricity == null) {
        break missingId;
      }

      // rootView is cast only once every child is found, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException here, not as a missing-id error.
      return new FragmentDataHospitalBinding((ConstraintLayout) rootView,
          constraintlayoutTimeRemain, divider, imageviewAlarm, imageviewConnectStatus,
          imageviewHospitalMonitoring, imageviewMonitoring, textviewBlankElectricity,
          textviewConnectStatus, textviewMonitoring, textviewSn, textviewTimeRemind,
          textviewWorkElectricity);
    }
    // Converts the id into a readable resource name, for example "com.norvefen.cgm:id/textview_sn"
    // when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: the result is either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
