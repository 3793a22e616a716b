/*
 * Binds the in-hospital information layout to typed final fields. These cover five row containers
 * with their matching text views, the configure controls, two images, a divider and the toolbar.
 * The inflate overloads inflate the layout without attaching, optionally add it to the given
 * parent, and hand the root to bind. bind looks up sixteen child ids in field order and returns a
 * binding only when all are present. The first absent id ends the lookups and is reported by
 * resource name in a NullPointerException. Rows and their text views are separate fields, so a
 * caller can work with a row container and set text on its label independently.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Field values are fixed at construction; the constructor itself does no checks, so the non-null
 * fields rely on callers passing found views, which bind ensures before calling it.
 */
public final class ActivityInhospitalInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnLoading;

  @NonNull
  public final ImageView ivPhoneDisplay;

  @NonNull
  public final LinearLayout llConfigure;

  @NonNull
  public final RelativeLayout rlDeviceSn;

  @NonNull
  public final RelativeLayout rlInHospitalNumber;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlWearRemindTime;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvConfigure;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvInHospitalNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWearRemindTime;

  /**
   * vLine is kept as a plain View; bind only checks that it is present.
   */
  @NonNull
  public final View vLine;

  /**
   * Parameter order matches the field order and the argument order in bind. Swapping two views of
   * the same type here would still compile but bind the wrong view.
   */
  public ActivityInhospitalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnLoading, @NonNull ImageView ivPhoneDisplay,
      @NonNull LinearLayout llConfigure, @NonNull RelativeLayout rlDeviceSn,
      @NonNull RelativeLayout rlInHospitalNumber, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlWearRemindTime,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvConfigure,
      @NonNull TextView tvDeviceSn, @NonNull TextView tvInHospitalNumber,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvWearRemindTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBtnLoading = ivBtnLoading;
    this.ivPhoneDisplay = ivPhoneDisplay;
    this.llConfigure = llConfigure;
    this.rlDeviceSn = rlDeviceSn;
    this.rlInHospitalNumber = rlInHospitalNumber;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlWearRemindTime = rlWearRemindTime;
    this.toolbar = toolbar;
    this.tvConfigure = tvConfigure;
    this.tvDeviceSn = tvDeviceSn;
    this.tvInHospitalNumber = tvInHospitalNumber;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvWearRemindTime = tvWearRemindTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInhospitalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInhospitalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation so that bind receives the layout root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_inhospital_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInhospitalInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBtnLoading;
      // findChildViewById searches below rootView only, so each id must belong to a descendant of
      // the root.
      ImageView ivBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoading == null) {
        break missingId;
      }

      id = R.id.ivPhoneDisplay;
      ImageView ivPhoneDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneDisplay == null) {
        break missingId;
      }

      id = R.id.llConfigure;
      LinearLayout llConfigure = ViewBindings.findChildViewById(rootView, id);
      if (llConfigure == null) {
        break missingId;
      }

      id = R.id.rlDeviceSn;
      RelativeLayout rlDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSn == null) {
        break missingId;
      }

      id = R.id.rlInHospitalNumber;
      RelativeLayout rlInHospitalNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlInHospitalNumber == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlWearRemindTime;
      RelativeLayout rlWearRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (rlWearRemindTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind propagates here, before the remaining lookups
      // run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvConfigure;
      TextView tvConfigure = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigure == null) {
        break missingId;
      }

      id = R.id.tvDeviceSn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tvInHospitalNumber;
      TextView tvInHospitalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInHospitalNumber == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvWearRemindTime;
      TextView tvWearRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWearRemindTime == null) {
        break missingId;
      }

      id = R.id.vLine;
      // A missing divider aborts binding just like a missing control, because every view in this
      // binding is required.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all lookups have succeeded.
      return new ActivityInhospitalInformationBinding((ConstraintLayout) rootView, ivBtnLoading,
          ivPhoneDisplay, llConfigure, rlDeviceSn, rlInHospitalNumber, rlName, rlPhone,
          rlWearRemindTime, binding_toolbar, tvConfigure, tvDeviceSn, tvInHospitalNumber, tvName,
          tvPhone, tvWearRemindTime, vLine);
    }
    // For example, if rlPhone is absent, id still holds R.id.rlPhone and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
