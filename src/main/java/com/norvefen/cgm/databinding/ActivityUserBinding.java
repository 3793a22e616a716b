/*
 * Holds typed references to the views of the activity_user layout, so callers read them as fields
 * instead of looking each one up by id. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from calling bind directly on a root inflated elsewhere. bind
 * looks up every child in a fixed order, wraps the toolbar view in a ToolbarBinding, and builds
 * the object only when all lookups succeed; otherwise it throws a NullPointerException that names
 * the first id not found. Every field is final and set once in the constructor, so an instance
 * stays tied to the one view tree that getRoot returns.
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

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot; the class is final and keeps no mutable state, only one reference per view that bind
 * found.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the view it was handed to ConstraintLayout and stores
   * it here, so this is the same object given to bind or produced by the inflater.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each ConstraintLayout field from here on is a child found by its R.id and is non-null once
   * construction through bind succeeds, because bind refuses to build the object if any lookup
   * returns null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayoutAccount;

  @NonNull
  public final ConstraintLayout constraintLayoutBirthday;

  @NonNull
  public final ConstraintLayout constraintLayoutBmi;

  @NonNull
  public final ConstraintLayout constraintLayoutCity;

  @NonNull
  public final ConstraintLayout constraintLayoutCode;

  @NonNull
  public final ConstraintLayout constraintLayoutDiabetesGroup;

  @NonNull
  public final ConstraintLayout constraintLayoutHeight;

  @NonNull
  public final ConstraintLayout constraintLayoutName;

  @NonNull
  public final ConstraintLayout constraintLayoutNickName;

  @NonNull
  public final ConstraintLayout constraintLayoutOtherHealth;

  @NonNull
  public final ConstraintLayout constraintLayoutPhoto;

  @NonNull
  public final ConstraintLayout constraintLayoutSex;

  @NonNull
  public final ConstraintLayout constraintLayoutSugarBehavior;

  @NonNull
  public final ConstraintLayout constraintLayoutSugarTarget;

  @NonNull
  public final ConstraintLayout constraintLayoutType;

  @NonNull
  public final ConstraintLayout constraintLayoutWechat;

  @NonNull
  public final ConstraintLayout constraintLayoutWeight;

  /**
   * Typed as TextView, so callers see only TextView methods; a view of any TextView subclass
   * carrying the edit_name id still passes the lookup in bind.
   */
  @NonNull
  public final TextView editName;

  @NonNull
  public final TextView editNickname;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgAvatarNext;

  @NonNull
  public final ImageView ivBmiIcon;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final TextView labelBirthday;

  @NonNull
  public final TextView labelBirthdaySelect;

  @NonNull
  public final TextView labelBmi;

  @NonNull
  public final TextView labelBmiValue;

  @NonNull
  public final TextView labelCity;

  @NonNull
  public final TextView labelCitySelect;

  @NonNull
  public final TextView labelDiabetesMellitus;

  @NonNull
  public final TextView labelGender;

  @NonNull
  public final TextView labelGenderSelect;

  @NonNull
  public final TextView labelHeight;

  @NonNull
  public final TextView labelHeightSelect;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelNickName;

  @NonNull
  public final TextView labelOtherHealth;

  @NonNull
  public final TextView labelOtherHealthSelect;

  @NonNull
  public final TextView labelPhoto;

  @NonNull
  public final TextView labelQrCode;

  @NonNull
  public final TextView labelSugarBehavior;

  @NonNull
  public final TextView labelSugarBehaviorSelect;

  @NonNull
  public final TextView labelSugarTarget;

  @NonNull
  public final TextView labelSugarTargetSelect;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final TextView labelWeight;

  @NonNull
  public final TextView labelWeightSelect;

  @NonNull
  public final TextView textviewAccount;

  /**
   * Holds an ImageView even though the other textview fields are TextViews; the view with id
   * textview_qr_code must be an ImageView or subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView textviewQrCode;

  @NonNull
  public final TextView textviewWechartBindInfo;

  @NonNull
  public final TextView textviewWechat;

  /**
   * Holds a ToolbarBinding built in bind from the view with id toolbar, not that View itself, so
   * it is the one field here whose type is not a view class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as TextView, so any TextView-based widget carrying the button_ok id satisfies bind; it
   * is the last view checked before the object is built.
   */
  @NonNull
  public final TextView buttonOk;

  public ActivityUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayoutAccount,
      @NonNull ConstraintLayout constraintLayoutBirthday,
      @NonNull ConstraintLayout constraintLayoutBmi,
      @NonNull ConstraintLayout constraintLayoutCity,
      @NonNull ConstraintLayout constraintLayoutCode,
      @NonNull ConstraintLayout constraintLayoutDiabetesGroup,
      @NonNull ConstraintLayout constraintLayoutHeight,
      @NonNull ConstraintLayout constraintLayoutName,
      @NonNull ConstraintLayout constraintLayoutNickName,
      @NonNull ConstraintLayout constraintLayoutOtherHealth,
      @NonNull ConstraintLayout constraintLayoutPhoto, @NonNull ConstraintLayout constraintLayoutSex,
      @NonNull ConstraintLayout constraintLayoutSugarBehavior,
      @NonNull ConstraintLayout constraintLayoutSugarTarget,
      @NonNull ConstraintLayout constraintLayoutType,
      @NonNull ConstraintLayout constraintLayoutWechat,
      @NonNull ConstraintLayout constraintLayoutWeight, @NonNull TextView editName,
      @NonNull TextView editNickname, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgAvatarNext, @NonNull ImageView ivBmiIcon,
      @NonNull TextView labelAccount, @NonNull TextView labelBirthday,
      @NonNull TextView labelBirthdaySelect, @NonNull TextView labelBmi,
      @NonNull TextView labelBmiValue, @NonNull TextView labelCity,
      @NonNull TextView labelCitySelect, @NonNull TextView labelDiabetesMellitus,
      @NonNull TextView labelGender, @NonNull TextView labelGenderSelect,
      @NonNull TextView labelHeight, @NonNull TextView labelHeightSelect,
      @NonNull TextView labelName, @NonNull TextView labelNickName,
      @NonNull TextView labelOtherHealth, @NonNull TextView labelOtherHealthSelect,
      @NonNull TextView labelPhoto, @NonNull TextView labelQrCode,
      @NonNull TextView labelSugarBehavior, @NonNull TextView labelSugarBehaviorSelect,
      @NonNull TextView labelSugarTarget, @NonNull TextView labelSugarTargetSelect,
      @NonNull TextView labelType, @NonNull TextView labelWeight,
      @NonNull TextView labelWeightSelect, @NonNull TextView textviewAccount,
      @NonNull ImageView textviewQrCode, @NonNull TextView textviewWechartBindInfo,
      @NonNull TextView textviewWechat, @NonNull ToolbarBinding toolbar,
      @NonNull TextView buttonOk) {
    // The assignments follow the parameter order, which matches the argument order in bind's final
    // return; adding a view means adding a field, a parameter, an assignment and a lookup, each in
    // the same position.
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayoutAccount = constraintLayoutAccount;
    this.constraintLayoutBirthday = constraintLayoutBirthday;
    this.constraintLayoutBmi = constraintLayoutBmi;
    this.constraintLayoutCity = constraintLayoutCity;
    this.constraintLayoutCode = constraintLayoutCode;
    this.constraintLayoutDiabetesGroup = constraintLayoutDiabetesGroup;
    this.constraintLayoutHeight = constraintLayoutHeight;
    this.constraintLayoutName = constraintLayoutName;
    this.constraintLayoutNickName = constraintLayoutNickName;
    this.constraintLayoutOtherHealth = constraintLayoutOtherHealth;
    this.constraintLayoutPhoto = constraintLayoutPhoto;
    this.constraintLayoutSex = constraintLayoutSex;
    this.constraintLayoutSugarBehavior = constraintLayoutSugarBehavior;
    this.constraintLayoutSugarTarget = constraintLayoutSugarTarget;
    this.constraintLayoutType = constraintLayoutType;
    this.constraintLayoutWechat = constraintLayoutWechat;
    this.constraintLayoutWeight = constraintLayoutWeight;
    this.editName = editName;
    this.editNickname = editNickname;
    this.imgAvatar = imgAvatar;
    this.imgAvatarNext = imgAvatarNext;
    this.ivBmiIcon = ivBmiIcon;
    this.labelAccount = labelAccount;
    this.labelBirthday = labelBirthday;
    this.labelBirthdaySelect = labelBirthdaySelect;
    this.labelBmi = labelBmi;
    this.labelBmiValue = labelBmiValue;
    this.labelCity = labelCity;
    this.labelCitySelect = labelCitySelect;
    this.labelDiabetesMellitus = labelDiabetesMellitus;
    this.labelGender = labelGender;
    this.labelGenderSelect = labelGenderSelect;
    this.labelHeight = labelHeight;
    this.labelHeightSelect = labelHeightSelect;
    this.labelName = labelName;
    this.labelNickName = labelNickName;
    this.labelOtherHealth = labelOtherHealth;
    this.labelOtherHealthSelect = labelOtherHealthSelect;
    this.labelPhoto = labelPhoto;
    this.labelQrCode = labelQrCode;
    this.labelSugarBehavior = labelSugarBehavior;
    this.labelSugarBehaviorSelect = labelSugarBehaviorSelect;
    this.labelSugarTarget = labelSugarTarget;
    this.labelSugarTargetSelect = labelSugarTargetSelect;
    this.labelType = labelType;
    this.labelWeight = labelWeight;
    this.labelWeightSelect = labelWeightSelect;
    this.textviewAccount = textviewAccount;
    this.textviewQrCode = textviewQrCode;
    this.textviewWechartBindInfo = textviewWechartBindInfo;
    this.textviewWechat = textviewWechat;
    this.toolbar = toolbar;
    this.buttonOk = buttonOk;
  }

  /**
   * Returns the root stored at construction; no lookup or inflation happens here, so repeated
   * calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: passes null and false, so the inflated root gets no layout params
   * from a parent and is not attached anywhere; the caller must attach it itself, for example
   * through setContentView.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly; with false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // against parent while still returning the inflated root; with true the inflater would return
    // parent instead, and bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // Attaching is done by hand after inflation so the variable root still refers to the layout's
    // top view rather than to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that already exists; rootView must be a ConstraintLayout,
   * otherwise the cast in the final return throws ClassCastException, and that happens only after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with its id.
    int id;
    // The labelled block lets each failed lookup leave through break missingId, which skips the
    // return and lands on the error code after the block; id always holds the id of the last
    // lookup tried, so it is the one that failed.
    missingId: {
      // id is assigned before each lookup instead of being passed inline so that its value is
      // still available after a break.
      id = R.id.constraintLayout1;
      // findChildViewById is generic and takes its return type from the variable it is assigned
      // to, so a view with this id but of another class causes a ClassCastException here rather
      // than a null.
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_account;
      ConstraintLayout constraintLayoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAccount == null) {
        break missingId;
      }

      id = R.id.constraintLayout_birthday;
      ConstraintLayout constraintLayoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBirthday == null) {
        break missingId;
      }

      id = R.id.constraintLayout_bmi;
      ConstraintLayout constraintLayoutBmi = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBmi == null) {
        break missingId;
      }

      id = R.id.constraintLayout_city;
      ConstraintLayout constraintLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCity == null) {
        break missingId;
      }

      id = R.id.constraintLayout_code;
      ConstraintLayout constraintLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCode == null) {
        break missingId;
      }

      id = R.id.constraintLayout_diabetes_group;
      ConstraintLayout constraintLayoutDiabetesGroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDiabetesGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout_height;
      ConstraintLayout constraintLayoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeight == null) {
        break missingId;
      }

      id = R.id.constraintLayout_name;
      ConstraintLayout constraintLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutName == null) {
        break missingId;
      }

      id = R.id.constraintLayout_nick_name;
      ConstraintLayout constraintLayoutNickName = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNickName == null) {
        break missingId;
      }

      id = R.id.constraintLayout_other_health;
      ConstraintLayout constraintLayoutOtherHealth = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOtherHealth == null) {
        break missingId;
      }

      id = R.id.constraintLayout_photo;
      ConstraintLayout constraintLayoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPhoto == null) {
        break missingId;
      }

      id = R.id.constraintLayout_sex;
      ConstraintLayout constraintLayoutSex = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSex == null) {
        break missingId;
      }

      id = R.id.constraintLayout_sugar_behavior;
      ConstraintLayout constraintLayoutSugarBehavior = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSugarBehavior == null) {
        break missingId;
      }

      id = R.id.constraintLayout_sugar_target;
      ConstraintLayout constraintLayoutSugarTarget = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSugarTarget == null) {
        break missingId;
      }

      id = R.id.constraintLayout_type;
      ConstraintLayout constraintLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutType == null) {
        break missingId;
      }

      id = R.id.constraintLayout_wechat;
      ConstraintLayout constraintLayoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWechat == null) {
        break missingId;
      }

      id = R.id.constraintLayout_weight;
      ConstraintLayout constraintLayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWeight == null) {
        break missingId;
      }

      // The lookups continue in field declaration order; that order only decides which id is
      // reported when several are absent, for example if both label_bmi and button_ok are missing,
      // the message names label_bmi because it is tried first.
      id = R.id.edit_name;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      TextView editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar_next;
      ImageView imgAvatarNext = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarNext == null) {
        break missingId;
      }

      id = R.id.iv_bmi_icon;
      ImageView ivBmiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBmiIcon == null) {
        break missingId;
      }

      id = R.id.label_account;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.label_birthday;
      TextView labelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthday == null) {
        break missingId;
      }

      id = R.id.label_birthday_select;
      TextView labelBirthdaySelect = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthdaySelect == null) {
        break missingId;
      }

      id = R.id.label_bmi;
      TextView labelBmi = ViewBindings.findChildViewById(rootView, id);
      if (labelBmi == null) {
        break missingId;
      }

      id = R.id.label_bmi_value;
      TextView labelBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (labelBmiValue == null) {
        break missingId;
      }

      id = R.id.label_city;
      TextView labelCity = ViewBindings.findChildViewById(rootView, id);
      if (labelCity == null) {
        break missingId;
      }

      id = R.id.label_city_select;
      TextView labelCitySelect = ViewBindings.findChildViewById(rootView, id);
      if (labelCitySelect == null) {
        break missingId;
      }

      id = R.id.label_diabetes_mellitus;
      TextView labelDiabetesMellitus = ViewBindings.findChildViewById(rootView, id);
      if (labelDiabetesMellitus == null) {
        break missingId;
      }

      id = R.id.label_gender;
      TextView labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.label_gender_select;
      TextView labelGenderSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelGenderSelect == null) {
        break missingId;
      }

      id = R.id.label_height;
      TextView labelHeight = ViewBindings.findChildViewById(rootView, id);
      if (labelHeight == null) {
        break missingId;
      }

      id = R.id.label_height_select;
      TextView labelHeightSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelHeightSelect == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_nick_name;
      TextView labelNickName = ViewBindings.findChildViewById(rootView, id);
      if (labelNickName == null) {
        break missingId;
      }

      id = R.id.label_other_health;
      TextView labelOtherHealth = ViewBindings.findChildViewById(rootView, id);
      if (labelOtherHealth == null) {
        break missingId;
      }

      id = R.id.label_other_health_select;
      TextView labelOtherHealthSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelOtherHealthSelect == null) {
        break missingId;
      }

      id = R.id.label_photo;
      TextView labelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (labelPhoto == null) {
        break missingId;
      }

      id = R.id.label_qr_code;
      TextView labelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (labelQrCode == null) {
        break missingId;
      }

      id = R.id.label_sugar_behavior;
      TextView labelSugarBehavior = ViewBindings.findChildViewById(rootView, id);
      if (labelSugarBehavior == null) {
        break missingId;
      }

      id = R.id.label_sugar_behavior_select;
      TextView labelSugarBehaviorSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelSugarBehaviorSelect == null) {
        break missingId;
      }

      id = R.id.label_sugar_target;
      TextView labelSugarTarget = ViewBindings.findChildViewById(rootView, id);
      if (labelSugarTarget == null) {
        break missingId;
      }

      id = R.id.label_sugar_target_select;
      TextView labelSugarTargetSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelSugarTargetSelect == null) {
        break missingId;
      }

      id = R.id.label_type;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.label_weight;
      TextView labelWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelWeight == null) {
        break missingId;
      }

      id = R.id.label_weight_select;
      TextView labelWeightSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelWeightSelect == null) {
        break missingId;
      }

      id = R.id.textview_account;
      TextView textviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccount == null) {
        break missingId;
      }

      // The textview_qr_code id is assigned to an ImageView variable, so the check here is both
      // for presence and, through the cast, for type.
      id = R.id.textview_qr_code;
      ImageView textviewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewQrCode == null) {
        break missingId;
      }

      id = R.id.textview_wechart_bind_info;
      TextView textviewWechartBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewWechartBindInfo == null) {
        break missingId;
      }

      id = R.id.textview_wechat;
      TextView textviewWechat = ViewBindings.findChildViewById(rootView, id);
      if (textviewWechat == null) {
        break missingId;
      }

      // Fetched as a plain View because the matching field holds a binding object rather than a
      // view; a null here still breaks out of the block like every other lookup.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The wrapping happens right after the null check and before button_ok is looked up, so any
      // exception from ToolbarBinding.bind surfaces before a missing button_ok could be reported.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the arguments must follow the constructor's
      // parameter order, and since many share the TextView type, swapping two would still compile
      // but bind the wrong views.
      return new ActivityUserBinding((ConstraintLayout) rootView, constraintLayout1,
          constraintLayout2, constraintLayoutAccount, constraintLayoutBirthday, constraintLayoutBmi,
          constraintLayoutCity, constraintLayoutCode, constraintLayoutDiabetesGroup,
          constraintLayoutHeight, constraintLayoutName, constraintLayoutNickName,
          constraintLayoutOtherHealth, constraintLayoutPhoto, constraintLayoutSex,
          constraintLayoutSugarBehavior, constraintLayoutSugarTarget, constraintLayoutType,
          constraintLayoutWechat, constraintLayoutWeight, editName, editNickname, imgAvatar,
          imgAvatarNext, ivBmiIcon, labelAccount, labelBirthday, labelBirthdaySelect, labelBmi,
          labelBmiValue, labelCity, labelCitySelect, labelDiabetesMellitus, labelGender,
          labelGenderSelect, labelHeight, labelHeightSelect, labelName, labelNickName,
          labelOtherHealth, labelOtherHealthSelect, labelPhoto, labelQrCode, labelSugarBehavior,
          labelSugarBehaviorSelect, labelSugarTarget, labelSugarTargetSelect, labelType,
          labelWeight, labelWeightSelect, textviewAccount, textviewQrCode, textviewWechartBindInfo,
          textviewWechat, binding_toolbar, buttonOk);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, in the form package:id/entry, so a missing button_ok shows up with button_ok in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding; the exception is unchecked, so nothing forces a caller to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
