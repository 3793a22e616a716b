/*
 * Inflates the dialog_doctor_bind layout, or takes a root that is already inflated, and finds 23
 * required child views by id: five LinearLayout rows, two ImageViews and sixteen TextViews. Each
 * one is kept in a final public field next to the LinearLayout root. Both inflate overloads pass
 * their result to bind, which checks every id before it calls the constructor. An object returned
 * by inflate or bind therefore has every field filled, and since no field can be reassigned it
 * stays valid for the life of that view tree.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Implements ViewBinding, so code that only needs the top view can use getRoot without knowing the
 * child fields; the root type is LinearLayout, which bind enforces with a cast.
 */
public final class DialogDoctorBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBirthday;

  @NonNull
  public final LinearLayout itemDiabetesType;

  @NonNull
  public final LinearLayout itemGender;

  @NonNull
  public final LinearLayout itemName;

  @NonNull
  public final LinearLayout itemPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDoctorAvatar;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvBirthdayLabel;

  @NonNull
  public final TextView tvBirthdayValue;

  @NonNull
  public final TextView tvDiabetesTypeLabel;

  @NonNull
  public final TextView tvDiabetesTypeValue;

  @NonNull
  public final TextView tvDoctorDept;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvGenderValue;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhoneValue;

  @NonNull
  public final TextView tvTip;

  public DialogDoctorBindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBirthday, @NonNull LinearLayout itemDiabetesType,
      @NonNull LinearLayout itemGender, @NonNull LinearLayout itemName,
      @NonNull LinearLayout itemPhone, @NonNull ImageView ivClose,
      @NonNull ImageView ivDoctorAvatar, @NonNull TextView textCancel,
      @NonNull TextView textConfirm, @NonNull TextView textTitle,
      @NonNull TextView tvBirthdayLabel, @NonNull TextView tvBirthdayValue,
      @NonNull TextView tvDiabetesTypeLabel, @NonNull TextView tvDiabetesTypeValue,
      @NonNull TextView tvDoctorDept, @NonNull TextView tvDoctorName,
      @NonNull TextView tvGenderLabel, @NonNull TextView tvGenderValue,
      @NonNull TextView tvNameLabel, @NonNull TextView tvNameValue, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvPhoneValue, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.itemBirthday = itemBirthday;
    this.itemDiabetesType = itemDiabetesType;
    this.itemGender = itemGender;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.ivClose = ivClose;
    this.ivDoctorAvatar = ivDoctorAvatar;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textTitle = textTitle;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvBirthdayValue = tvBirthdayValue;
    this.tvDiabetesTypeLabel = tvDiabetesTypeLabel;
    this.tvDiabetesTypeValue = tvDiabetesTypeValue;
    this.tvDoctorDept = tvDoctorDept;
    this.tvDoctorName = tvDoctorName;
    this.tvGenderLabel = tvGenderLabel;
    this.tvGenderValue = tvGenderValue;
    this.tvNameLabel = tvNameLabel;
    this.tvNameValue = tvNameValue;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhoneValue = tvPhoneValue;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoctorBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoctorBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent, but the attaching itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_doctor_bind, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoctorBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // The success path returns from inside this block, so the code after it runs only when a
    // lookup has broken out, and id still holds that lookup's id.
    missingId: {
      id = R.id.item_birthday;
      LinearLayout itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_diabetes_type;
      LinearLayout itemDiabetesType = ViewBindings.findChildViewById(rootView, id);
      if (itemDiabetesType == null) {
        break missingId;
      }

      id = R.id.item_gender;
      LinearLayout itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_name;
      LinearLayout itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_phone;
      LinearLayout itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_doctor_avatar;
      ImageView ivDoctorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvatar == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday_label;
      TextView tvBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_birthday_value;
      TextView tvBirthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_diabetes_type_label;
      TextView tvDiabetesTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiabetesTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_diabetes_type_value;
      TextView tvDiabetesTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiabetesTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_doctor_dept;
      TextView tvDoctorDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorDept == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_gender_label;
      TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender_value;
      TextView tvGenderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderValue == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, and only after all 23 child lookups have succeeded.
      return new DialogDoctorBindBinding((LinearLayout) rootView, itemBirthday, itemDiabetesType,
          itemGender, itemName, itemPhone, ivClose, ivDoctorAvatar, textCancel, textConfirm,
          textTitle, tvBirthdayLabel, tvBirthdayValue, tvDiabetesTypeLabel, tvDiabetesTypeValue,
          tvDoctorDept, tvDoctorName, tvGenderLabel, tvGenderValue, tvNameLabel, tvNameValue,
          tvPhoneLabel, tvPhoneValue, tvTip);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id
    // entry, for example one ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
