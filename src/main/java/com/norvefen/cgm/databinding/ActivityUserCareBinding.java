/*
 * Holds direct references to the views of the activity_user_care layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the layout tree and pass its root to
 * bind. bind searches that tree for 39 required child views in a fixed order and hands them all to
 * the constructor, and it can also be called on its own for a tree that already exists. The first
 * missing view stops the search and becomes a NullPointerException that names its id. Every field
 * is final and is assigned once, in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Instances come from the public constructor or from bind, and nothing checks that the views given
 * to the constructor belong to one tree.
 */
public final class ActivityUserCareBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be a ConstraintLayout, or a ClassCastException is thrown after all
   * lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHealthView;

  @NonNull
  public final ConstraintLayout constraintlayout1;

  @NonNull
  public final ConstraintLayout constraintlayout2;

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
  public final TextView labelBloodSugarBehavior;

  @NonNull
  public final TextView labelBloodSugarTarget;

  @NonNull
  public final TextView labelBmi;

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
  public final TextView labelPhoto;

  @NonNull
  public final TextView labelQrCode;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final TextView labelWeight;

  @NonNull
  public final TextView labelWeightSelect;

  @NonNull
  public final LinearLayout linearlayoutQrCode;

  @NonNull
  public final TextView textviewAccount;

  @NonNull
  public final TextView textviewQrCode;

  @NonNull
  public final TextView textviewWechartBindInfo;

  @NonNull
  public final TextView textviewWechat;

  /**
   * A nested binding rather than a view: bind finds the view under R.id.toolbar, passes it to
   * ToolbarBinding.bind and stores the result here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBloodSugarBehavior;

  @NonNull
  public final TextView tvBloodSugarTarget;

  @NonNull
  public final TextView tvBmiResult;

  @NonNull
  public final TextView tvOtherHealth;

  public ActivityUserCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHealthView, @NonNull ConstraintLayout constraintlayout1,
      @NonNull ConstraintLayout constraintlayout2, @NonNull TextView editName,
      @NonNull TextView editNickname, @NonNull ImageView imgAvatar, @NonNull ImageView imgAvatarNext,
      @NonNull ImageView ivBmiIcon, @NonNull TextView labelAccount, @NonNull TextView labelBirthday,
      @NonNull TextView labelBirthdaySelect, @NonNull TextView labelBloodSugarBehavior,
      @NonNull TextView labelBloodSugarTarget, @NonNull TextView labelBmi,
      @NonNull TextView labelCity, @NonNull TextView labelCitySelect,
      @NonNull TextView labelDiabetesMellitus, @NonNull TextView labelGender,
      @NonNull TextView labelGenderSelect, @NonNull TextView labelHeight,
      @NonNull TextView labelHeightSelect, @NonNull TextView labelName,
      @NonNull TextView labelNickName, @NonNull TextView labelOtherHealth,
      @NonNull TextView labelPhoto, @NonNull TextView labelQrCode, @NonNull TextView labelType,
      @NonNull TextView labelWeight, @NonNull TextView labelWeightSelect,
      @NonNull LinearLayout linearlayoutQrCode, @NonNull TextView textviewAccount,
      @NonNull TextView textviewQrCode, @NonNull TextView textviewWechartBindInfo,
      @NonNull TextView textviewWechat, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvBloodSugarBehavior, @NonNull TextView tvBloodSugarTarget,
      @NonNull TextView tvBmiResult, @NonNull TextView tvOtherHealth) {
    this.rootView = rootView;
    this.clHealthView = clHealthView;
    this.constraintlayout1 = constraintlayout1;
    this.constraintlayout2 = constraintlayout2;
    this.editName = editName;
    this.editNickname = editNickname;
    this.imgAvatar = imgAvatar;
    this.imgAvatarNext = imgAvatarNext;
    this.ivBmiIcon = ivBmiIcon;
    this.labelAccount = labelAccount;
    this.labelBirthday = labelBirthday;
    this.labelBirthdaySelect = labelBirthdaySelect;
    this.labelBloodSugarBehavior = labelBloodSugarBehavior;
    this.labelBloodSugarTarget = labelBloodSugarTarget;
    this.labelBmi = labelBmi;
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
    this.labelPhoto = labelPhoto;
    this.labelQrCode = labelQrCode;
    this.labelType = labelType;
    this.labelWeight = labelWeight;
    this.labelWeightSelect = labelWeightSelect;
    this.linearlayoutQrCode = linearlayoutQrCode;
    this.textviewAccount = textviewAccount;
    this.textviewQrCode = textviewQrCode;
    this.textviewWechartBindInfo = textviewWechartBindInfo;
    this.textviewWechat = textviewWechat;
    this.toolbar = toolbar;
    this.tvBloodSugarBehavior = tvBloodSugarBehavior;
    this.tvBloodSugarTarget = tvBloodSugarTarget;
    this.tvBmiResult = tvBmiResult;
    this.tvOtherHealth = tvOtherHealth;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so it is never null once bind has
   * succeeded.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers that have no parent to size the root against.
   */
  @NonNull
  public static ActivityUserCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding whose root is the newly inflated view, added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityUserCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater, even when attachToParent is true. Here a given parent
    // only supplies layout params, and the view is added by hand below, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_care, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // parent is required whenever attaching is asked for.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown while the
    // root may already be a child of parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one made by inflate. Lookups run in the order the fields
   * are declared, so when several views are absent, only the first one in that order is reported.
   */
  @NonNull
  public static ActivityUserCareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out of it to the code that follows. The only normal
    // way out is the return at its end, so the throw below runs only when a view is missing.
    missingId: {
      id = R.id.cl_health_view;
      // findChildViewById looks inside rootView for the id and yields null when no view has it.
      // The result is assigned to the declared type without a check, so a view of another class
      // under this id fails with ClassCastException.
      ConstraintLayout clHealthView = ViewBindings.findChildViewById(rootView, id);
      if (clHealthView == null) {
        break missingId;
      }

      id = R.id.constraintlayout1;
      ConstraintLayout constraintlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout1 == null) {
        break missingId;
      }

      id = R.id.constraintlayout2;
      ConstraintLayout constraintlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout2 == null) {
        break missingId;
      }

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

      id = R.id.label_blood_sugar_behavior;
      TextView labelBloodSugarBehavior = ViewBindings.findChildViewById(rootView, id);
      if (labelBloodSugarBehavior == null) {
        break missingId;
      }

      id = R.id.label_blood_sugar_target;
      TextView labelBloodSugarTarget = ViewBindings.findChildViewById(rootView, id);
      if (labelBloodSugarTarget == null) {
        break missingId;
      }

      id = R.id.label_bmi;
      TextView labelBmi = ViewBindings.findChildViewById(rootView, id);
      if (labelBmi == null) {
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

      id = R.id.linearlayout_qr_code;
      LinearLayout linearlayoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutQrCode == null) {
        break missingId;
      }

      id = R.id.textview_account;
      TextView textviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccount == null) {
        break missingId;
      }

      id = R.id.textview_qr_code;
      TextView textviewQrCode = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toolbar;
      // Looked up as a plain View, because it is wrapped by ToolbarBinding.bind below instead of
      // being stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches an exception from ToolbarBinding.bind, so one would leave this method
      // as it is, and the remaining lookups run only after it returns.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_blood_sugar_behavior;
      TextView tvBloodSugarBehavior = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugarBehavior == null) {
        break missingId;
      }

      id = R.id.tv_blood_sugar_target;
      TextView tvBloodSugarTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodSugarTarget == null) {
        break missingId;
      }

      id = R.id.tv_bmi_result;
      TextView tvBmiResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiResult == null) {
        break missingId;
      }

      id = R.id.tv_other_health;
      TextView tvOtherHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHealth == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeed. Example: if the layout has no view with id
      // tv_bmi_result, the 37 earlier lookups succeed and id is left as R.id.tv_bmi_result. The
      // break then skips this return, and the exception text reads "Missing required view with ID:
      // " followed by a name of the form package:id/tv_bmi_result.
      return new ActivityUserCareBinding((ConstraintLayout) rootView, clHealthView,
          constraintlayout1, constraintlayout2, editName, editNickname, imgAvatar, imgAvatarNext,
          ivBmiIcon, labelAccount, labelBirthday, labelBirthdaySelect, labelBloodSugarBehavior,
          labelBloodSugarTarget, labelBmi, labelCity, labelCitySelect, labelDiabetesMellitus,
          labelGender, labelGenderSelect, labelHeight, labelHeightSelect, labelName, labelNickName,
          labelOtherHealth, labelPhoto, labelQrCode, labelType, labelWeight, labelWeightSelect,
          linearlayoutQrCode, textviewAccount, textviewQrCode, textviewWechartBindInfo,
          textviewWechat, binding_toolbar, tvBloodSugarBehavior, tvBloodSugarTarget, tvBmiResult,
          tvOtherHealth);
    }
    // getResourceName turns the numeric id into its full resource name, which can be matched
    // against the layout file, unlike the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so whenever bind returns, every
    // field of the result is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
