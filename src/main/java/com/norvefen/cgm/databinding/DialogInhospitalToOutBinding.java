/*
 * Inflates or wraps the dialog_inhospital_to_out layout and returns a holder with final, typed
 * references to its ConstraintLayout root and nineteen descendants: text views, images, linear and
 * relative layouts, and a plain View. Control flows from either inflate overload into bind, which
 * finds each child in a fixed order and calls the constructor only after all nineteen lookups
 * succeed. A failed lookup ends the sequence at once and raises a NullPointerException naming that
 * child's resource, so the holder is never built with a missing field. The instance keeps no other
 * state; getRoot returns the same root view for the holder's whole life.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogInhospitalToOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView btnReject;

  @NonNull
  public final ImageView ivBtnLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoneDisplay;

  @NonNull
  public final LinearLayout llConfigure;

  @NonNull
  public final LinearLayout llContent;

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
  public final TextView textviewTitle;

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

  @NonNull
  public final View vLine;

  /**
   * Takes the root first and then the children in the same order bind finds them; bind is the only
   * caller shown, so a new child needs a field, a parameter here, and a matching lookup and
   * argument in bind.
   */
  public DialogInhospitalToOutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView btnReject, @NonNull ImageView ivBtnLoading,
      @NonNull ImageView ivClose, @NonNull ImageView ivPhoneDisplay,
      @NonNull LinearLayout llConfigure, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlDeviceSn, @NonNull RelativeLayout rlInHospitalNumber,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlWearRemindTime, @NonNull TextView textviewTitle,
      @NonNull TextView tvConfigure, @NonNull TextView tvDeviceSn,
      @NonNull TextView tvInHospitalNumber, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvWearRemindTime, @NonNull View vLine) {
    this.rootLayout = rootLayout;
    this.btnReject = btnReject;
    this.ivBtnLoading = ivBtnLoading;
    this.ivClose = ivClose;
    this.ivPhoneDisplay = ivPhoneDisplay;
    this.llConfigure = llConfigure;
    this.llContent = llContent;
    this.rlDeviceSn = rlDeviceSn;
    this.rlInHospitalNumber = rlInHospitalNumber;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlWearRemindTime = rlWearRemindTime;
    this.textviewTitle = textviewTitle;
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
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the ConstraintLayout root has no container layout params and is
   * returned unattached.
   */
  @NonNull
  public static DialogInhospitalToOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInhospitalToOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false so the holder's root is the inflated view itself;
    // with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_inhospital_to_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInhospitalToOutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run top to bottom, and the first missing ID wins; with several missing children only
    // the earliest one in this sequence is reported.
    missingId: {
      id = R.id.btn_reject;
      // findChildViewById returns whatever view carries the ID, so the assignment throws
      // ClassCastException if that view is not an AppCompatTextView.
      AppCompatTextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // Example: if btn_reject is found but ivBtnLoading is not, id equals R.id.ivBtnLoading at
      // the break, and the message names ivBtnLoading.
      id = R.id.ivBtnLoading;
      ImageView ivBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoading == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The RelativeLayout lookups need views of exactly that type or a subclass; a different
      // layout class under the same ID fails the cast rather than returning null.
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

      // textview_title uses an underscore style unlike the camel-case IDs around it; the R
      // constant must match the layout's ID exactly or this lookup returns null.
      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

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

      // vLine is the nineteenth and last lookup; it is typed as View, so any view class with this
      // ID is accepted.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new DialogInhospitalToOutBinding((ConstraintLayout) rootView, btnReject, ivBtnLoading,
          ivClose, ivPhoneDisplay, llConfigure, llContent, rlDeviceSn, rlInHospitalNumber, rlName,
          rlPhone, rlWearRemindTime, textviewTitle, tvConfigure, tvDeviceSn, tvInHospitalNumber,
          tvName, tvPhone, tvWearRemindTime, vLine);
    }
    // getResourceName gives a full name of the form package:type/entry, so a missing vLine yields
    // a message ending in id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
