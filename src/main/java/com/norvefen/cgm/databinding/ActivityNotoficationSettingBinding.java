/*
 * Binds the views of the notification settings layout to typed, final fields, so screen code can
 * reach each view without repeated lookups. `inflate` inflates the layout, optionally adds it to a
 * parent, and hands the root to `bind`. `bind` looks up every required child by ID in a fixed
 * order, wraps two included sub-layouts in their own binding objects, and passes everything to the
 * constructor. If any ID is not found under the root, `bind` stops at that ID and throws, so no
 * half-filled binding ever exists. Apart from the final fields set once in the constructor, the
 * code keeps no shared state.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;

/**
 * Holds one final reference per bound view; the object is built only through `bind` or `inflate`,
 * and `getRoot` exposes the top-level view to callers such as `setContentView`.
 */
public final class ActivityNotoficationSettingBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by `getRoot`; `bind` casts the passed-in root to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutAutoSpeak;

  @NonNull
  public final ConstraintLayout constraintlayoutAutoSpeakInterval;

  @NonNull
  public final TextView labelAutoSound;

  @NonNull
  public final TextView labelAutoSpeak;

  @NonNull
  public final TextView labelBleTip;

  @NonNull
  public final TextView labelBleValue;

  @NonNull
  public final TextView labelDescribe;

  @NonNull
  public final TextView labelDisturb;

  @NonNull
  public final TextView labelDisturbDate;

  @NonNull
  public final TextView labelDisturbDescribe;

  @NonNull
  public final TextView labelDisturbTime;

  @NonNull
  public final TextView labelDisturbTimeSetting;

  @NonNull
  public final TextView labelDropRapidly;

  @NonNull
  public final TextView labelHighTip;

  @NonNull
  public final TextView labelHighTipValue;

  @NonNull
  public final TextView labelLowTip;

  @NonNull
  public final TextView labelLowTipValue;

  @NonNull
  public final TextView labelNotification;

  @NonNull
  public final TextView labelNotificationBackground;

  @NonNull
  public final TextView labelRiseRapidly;

  @NonNull
  public final TextView labelSevereHypoglycemia;

  @NonNull
  public final TextView labelSound;

  @NonNull
  public final TextView labelSoundBackground;

  @NonNull
  public final TextView labelTipBackgroundWay;

  @NonNull
  public final TextView labelTipType;

  @NonNull
  public final TextView labelTipWay;

  @NonNull
  public final TextView labelVibration;

  @NonNull
  public final TextView labelVibrationBackground;

  @NonNull
  public final ConstraintLayout layoutBle;

  @NonNull
  public final ConstraintLayout layoutDisturb;

  @NonNull
  public final ConstraintLayout layoutDisturbDetail;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final ConstraintLayout layoutSettingBackground;

  /**
   * Holds a nested binding rather than a view: `bind` finds the view with ID `layout_strategy` and
   * passes it to `LayoutStrategyBinding.bind`, so its children are reached through this object.
   */
  @NonNull
  public final LayoutStrategyBinding layoutStrategy;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as `SwitchButton` from the kyleduo library, so `bind` needs the view at this ID to be
   * that class or a subclass; a plain Android Switch there would fail when the looked-up view is
   * assigned.
   */
  @NonNull
  public final SwitchButton switchAutoSound;

  @NonNull
  public final SwitchButton switchDisturb;

  @NonNull
  public final SwitchButton switchNotification;

  @NonNull
  public final SwitchButton switchNotificationBackground;

  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final SwitchButton switchSoundBackground;

  @NonNull
  public final SwitchButton switchVibration;

  @NonNull
  public final SwitchButton switchVibrationBackground;

  @NonNull
  public final TextView textEnableNotification;

  @NonNull
  public final TextView textviewAutoSpeakContent;

  @NonNull
  public final TextView textviewAutoSpeakContentValue;

  @NonNull
  public final TextView textviewAutoSpeakInterval;

  @NonNull
  public final TextView textviewAutoSpeakIntervalValue;

  @NonNull
  public final TextView textviewDisturbTimeValue;

  @NonNull
  public final TextView textviewDropRapidly;

  /**
   * The seven weekday text views are plain `TextView` fields with no grouping or ordering in this
   * class; callers that treat them as a week must keep their own order.
   */
  @NonNull
  public final TextView textviewFriday;

  @NonNull
  public final TextView textviewMonday;

  @NonNull
  public final TextView textviewRiseRapidly;

  @NonNull
  public final TextView textviewSaturday;

  @NonNull
  public final TextView textviewSevereHypoglycemia;

  @NonNull
  public final TextView textviewSunday;

  @NonNull
  public final TextView textviewThursday;

  @NonNull
  public final TextView textviewTuesday;

  @NonNull
  public final TextView textviewWednesday;

  /**
   * Like `layoutStrategy`, a nested binding built in `bind` from the view with ID `toolbar`, so
   * its inner views are fields of `ToolbarBinding` and not of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout typeLayout;

  /**
   * Takes every field in declaration order and only stores them; nothing is checked here, since
   * `bind` has already rejected any missing view before calling it.
   */
  public ActivityNotoficationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAutoSpeak,
      @NonNull ConstraintLayout constraintlayoutAutoSpeakInterval,
      @NonNull TextView labelAutoSound, @NonNull TextView labelAutoSpeak,
      @NonNull TextView labelBleTip, @NonNull TextView labelBleValue,
      @NonNull TextView labelDescribe, @NonNull TextView labelDisturb,
      @NonNull TextView labelDisturbDate, @NonNull TextView labelDisturbDescribe,
      @NonNull TextView labelDisturbTime, @NonNull TextView labelDisturbTimeSetting,
      @NonNull TextView labelDropRapidly, @NonNull TextView labelHighTip,
      @NonNull TextView labelHighTipValue, @NonNull TextView labelLowTip,
      @NonNull TextView labelLowTipValue, @NonNull TextView labelNotification,
      @NonNull TextView labelNotificationBackground, @NonNull TextView labelRiseRapidly,
      @NonNull TextView labelSevereHypoglycemia, @NonNull TextView labelSound,
      @NonNull TextView labelSoundBackground, @NonNull TextView labelTipBackgroundWay,
      @NonNull TextView labelTipType, @NonNull TextView labelTipWay, @NonNull TextView labelVibration,
      @NonNull TextView labelVibrationBackground, @NonNull ConstraintLayout layoutBle,
      @NonNull ConstraintLayout layoutDisturb, @NonNull ConstraintLayout layoutDisturbDetail,
      @NonNull ConstraintLayout layoutSetting, @NonNull ConstraintLayout layoutSettingBackground,
      @NonNull LayoutStrategyBinding layoutStrategy, @NonNull NestedScrollView scrollView,
      @NonNull SwitchButton switchAutoSound, @NonNull SwitchButton switchDisturb,
      @NonNull SwitchButton switchNotification, @NonNull SwitchButton switchNotificationBackground,
      @NonNull SwitchButton switchSound, @NonNull SwitchButton switchSoundBackground,
      @NonNull SwitchButton switchVibration, @NonNull SwitchButton switchVibrationBackground,
      @NonNull TextView textEnableNotification, @NonNull TextView textviewAutoSpeakContent,
      @NonNull TextView textviewAutoSpeakContentValue, @NonNull TextView textviewAutoSpeakInterval,
      @NonNull TextView textviewAutoSpeakIntervalValue, @NonNull TextView textviewDisturbTimeValue,
      @NonNull TextView textviewDropRapidly, @NonNull TextView textviewFriday,
      @NonNull TextView textviewMonday, @NonNull TextView textviewRiseRapidly,
      @NonNull TextView textviewSaturday, @NonNull TextView textviewSevereHypoglycemia,
      @NonNull TextView textviewSunday, @NonNull TextView textviewThursday,
      @NonNull TextView textviewTuesday, @NonNull TextView textviewWednesday,
      @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout typeLayout) {
    // Each assignment is a plain reference copy, so the binding and the view tree share the same
    // view objects; changes made through a field show on screen directly.
    this.rootView = rootView;
    this.constraintlayoutAutoSpeak = constraintlayoutAutoSpeak;
    this.constraintlayoutAutoSpeakInterval = constraintlayoutAutoSpeakInterval;
    this.labelAutoSound = labelAutoSound;
    this.labelAutoSpeak = labelAutoSpeak;
    this.labelBleTip = labelBleTip;
    this.labelBleValue = labelBleValue;
    this.labelDescribe = labelDescribe;
    this.labelDisturb = labelDisturb;
    this.labelDisturbDate = labelDisturbDate;
    this.labelDisturbDescribe = labelDisturbDescribe;
    this.labelDisturbTime = labelDisturbTime;
    this.labelDisturbTimeSetting = labelDisturbTimeSetting;
    this.labelDropRapidly = labelDropRapidly;
    this.labelHighTip = labelHighTip;
    this.labelHighTipValue = labelHighTipValue;
    this.labelLowTip = labelLowTip;
    this.labelLowTipValue = labelLowTipValue;
    this.labelNotification = labelNotification;
    this.labelNotificationBackground = labelNotificationBackground;
    this.labelRiseRapidly = labelRiseRapidly;
    this.labelSevereHypoglycemia = labelSevereHypoglycemia;
    this.labelSound = labelSound;
    this.labelSoundBackground = labelSoundBackground;
    this.labelTipBackgroundWay = labelTipBackgroundWay;
    this.labelTipType = labelTipType;
    this.labelTipWay = labelTipWay;
    this.labelVibration = labelVibration;
    this.labelVibrationBackground = labelVibrationBackground;
    this.layoutBle = layoutBle;
    this.layoutDisturb = layoutDisturb;
    this.layoutDisturbDetail = layoutDisturbDetail;
    this.layoutSetting = layoutSetting;
    this.layoutSettingBackground = layoutSettingBackground;
    this.layoutStrategy = layoutStrategy;
    this.scrollView = scrollView;
    this.switchAutoSound = switchAutoSound;
    this.switchDisturb = switchDisturb;
    this.switchNotification = switchNotification;
    this.switchNotificationBackground = switchNotificationBackground;
    this.switchSound = switchSound;
    this.switchSoundBackground = switchSoundBackground;
    this.switchVibration = switchVibration;
    this.switchVibrationBackground = switchVibrationBackground;
    this.textEnableNotification = textEnableNotification;
    this.textviewAutoSpeakContent = textviewAutoSpeakContent;
    this.textviewAutoSpeakContentValue = textviewAutoSpeakContentValue;
    this.textviewAutoSpeakInterval = textviewAutoSpeakInterval;
    this.textviewAutoSpeakIntervalValue = textviewAutoSpeakIntervalValue;
    this.textviewDisturbTimeValue = textviewDisturbTimeValue;
    this.textviewDropRapidly = textviewDropRapidly;
    this.textviewFriday = textviewFriday;
    this.textviewMonday = textviewMonday;
    this.textviewRiseRapidly = textviewRiseRapidly;
    this.textviewSaturday = textviewSaturday;
    this.textviewSevereHypoglycemia = textviewSevereHypoglycemia;
    this.textviewSunday = textviewSunday;
    this.textviewThursday = textviewThursday;
    this.textviewTuesday = textviewTuesday;
    this.textviewWednesday = textviewWednesday;
    this.toolbar = toolbar;
    this.typeLayout = typeLayout;
  }

  /**
   * Returns the same root view stored at construction, typed as ConstraintLayout to narrow the
   * `View` return type of the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching; the root then has no
   * layout params from a parent until something adds it to one.
   */
  @NonNull
  public static ActivityNotoficationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent makes the inflater build the tree without a parent to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it; when `attachToParent` is true the
   * method calls `parent.addView`, so the parent must be given in that case.
   */
  @NonNull
  public static ActivityNotoficationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when `attachToParent` is true; a non-null
    // parent is still used to create matching layout params, and the attach step is done below so
    // the returned root is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.activity_notofication_setting, parent, false);
    // Attaching here, after inflation, keeps the order fixed: the view joins the parent before
    // `bind` runs, but `bind` only searches under `root`, so the result does not depend on the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in `bind`, so `inflate` throws the same
    // NullPointerException as `bind` when the layout lacks a required ID.
    return bind(root);
  }

  /**
   * Can be used on a view inflated elsewhere, as long as it is a ConstraintLayout containing every
   * required ID; the lookups run in field order and the first absent one ends the method with an
   * exception.
   */
  @NonNull
  public static ActivityNotoficationSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a `break`, it still holds the resource ID
    // of the view that was not found, which the error message then reports.
    int id;
    // The labeled block acts as a single exit for failures: each failed lookup does `break
    // missingId`, skipping straight to the throw after the block, while full success returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      // `id` is set before every lookup, not just read from the constant, so that on a break it
      // names this exact view; for example, if `label_ble_tip` is absent, the loop of checks stops
      // there with `id` equal to `R.id.label_ble_tip`.
      id = R.id.constraintlayout_auto_speak;
      // `findChildViewById` searches the views beneath `rootView` and returns null when nothing
      // has the ID; its generic return type is cast on assignment, so a view of another class
      // throws ClassCastException here instead of causing a break.
      ConstraintLayout constraintlayoutAutoSpeak = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only case that leads to the error path; checking right after each
      // lookup means later lookups are skipped once one view is missing.
      if (constraintlayoutAutoSpeak == null) {
        break missingId;
      }

      id = R.id.constraintlayout_auto_speak_interval;
      ConstraintLayout constraintlayoutAutoSpeakInterval = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAutoSpeakInterval == null) {
        break missingId;
      }

      id = R.id.label_auto_sound;
      TextView labelAutoSound = ViewBindings.findChildViewById(rootView, id);
      if (labelAutoSound == null) {
        break missingId;
      }

      id = R.id.label_auto_speak;
      TextView labelAutoSpeak = ViewBindings.findChildViewById(rootView, id);
      if (labelAutoSpeak == null) {
        break missingId;
      }

      id = R.id.label_ble_tip;
      TextView labelBleTip = ViewBindings.findChildViewById(rootView, id);
      if (labelBleTip == null) {
        break missingId;
      }

      id = R.id.label_ble_value;
      TextView labelBleValue = ViewBindings.findChildViewById(rootView, id);
      if (labelBleValue == null) {
        break missingId;
      }

      id = R.id.label_describe;
      TextView labelDescribe = ViewBindings.findChildViewById(rootView, id);
      if (labelDescribe == null) {
        break missingId;
      }

      id = R.id.label_disturb;
      TextView labelDisturb = ViewBindings.findChildViewById(rootView, id);
      if (labelDisturb == null) {
        break missingId;
      }

      id = R.id.label_disturb_date;
      TextView labelDisturbDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbDate == null) {
        break missingId;
      }

      id = R.id.label_disturb_describe;
      TextView labelDisturbDescribe = ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbDescribe == null) {
        break missingId;
      }

      id = R.id.label_disturb_time;
      TextView labelDisturbTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbTime == null) {
        break missingId;
      }

      id = R.id.label_disturb_time_setting;
      TextView labelDisturbTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbTimeSetting == null) {
        break missingId;
      }

      id = R.id.label_drop_rapidly;
      TextView labelDropRapidly = ViewBindings.findChildViewById(rootView, id);
      if (labelDropRapidly == null) {
        break missingId;
      }

      id = R.id.label_high_tip;
      TextView labelHighTip = ViewBindings.findChildViewById(rootView, id);
      if (labelHighTip == null) {
        break missingId;
      }

      id = R.id.label_high_tip_value;
      TextView labelHighTipValue = ViewBindings.findChildViewById(rootView, id);
      if (labelHighTipValue == null) {
        break missingId;
      }

      id = R.id.label_low_tip;
      TextView labelLowTip = ViewBindings.findChildViewById(rootView, id);
      if (labelLowTip == null) {
        break missingId;
      }

      id = R.id.label_low_tip_value;
      TextView labelLowTipValue = ViewBindings.findChildViewById(rootView, id);
      if (labelLowTipValue == null) {
        break missingId;
      }

      id = R.id.label_notification;
      TextView labelNotification = ViewBindings.findChildViewById(rootView, id);
      if (labelNotification == null) {
        break missingId;
      }

      id = R.id.label_notification_background;
      TextView labelNotificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (labelNotificationBackground == null) {
        break missingId;
      }

      id = R.id.label_rise_rapidly;
      TextView labelRiseRapidly = ViewBindings.findChildViewById(rootView, id);
      if (labelRiseRapidly == null) {
        break missingId;
      }

      id = R.id.label_severe_hypoglycemia;
      TextView labelSevereHypoglycemia = ViewBindings.findChildViewById(rootView, id);
      if (labelSevereHypoglycemia == null) {
        break missingId;
      }

      id = R.id.label_sound;
      TextView labelSound = ViewBindings.findChildViewById(rootView, id);
      if (labelSound == null) {
        break missingId;
      }

      id = R.id.label_sound_background;
      TextView labelSoundBackground = ViewBindings.findChildViewById(rootView, id);
      if (labelSoundBackground == null) {
        break missingId;
      }

      id = R.id.label_tip_background_way;
      TextView labelTipBackgroundWay = ViewBindings.findChildViewById(rootView, id);
      if (labelTipBackgroundWay == null) {
        break missingId;
      }

      id = R.id.label_tip_type;
      TextView labelTipType = ViewBindings.findChildViewById(rootView, id);
      if (labelTipType == null) {
        break missingId;
      }

      id = R.id.label_tip_way;
      TextView labelTipWay = ViewBindings.findChildViewById(rootView, id);
      if (labelTipWay == null) {
        break missingId;
      }

      id = R.id.label_vibration;
      TextView labelVibration = ViewBindings.findChildViewById(rootView, id);
      if (labelVibration == null) {
        break missingId;
      }

      id = R.id.label_vibration_background;
      TextView labelVibrationBackground = ViewBindings.findChildViewById(rootView, id);
      if (labelVibrationBackground == null) {
        break missingId;
      }

      id = R.id.layout_ble;
      ConstraintLayout layoutBle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBle == null) {
        break missingId;
      }

      // This ID is spelled in camelCase, unlike most IDs here, so the layout must use exactly
      // `layoutDisturb` for this lookup to succeed.
      id = R.id.layoutDisturb;
      ConstraintLayout layoutDisturb = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisturb == null) {
        break missingId;
      }

      id = R.id.layout_disturb_detail;
      ConstraintLayout layoutDisturbDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisturbDetail == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_background;
      ConstraintLayout layoutSettingBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingBackground == null) {
        break missingId;
      }

      id = R.id.layout_strategy;
      // Looked up as a plain `View` because the field keeps a binding instead of the view; only
      // the null check happens here, and the type is left to the nested `bind`.
      View layoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrategy == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any failure inside `LayoutStrategyBinding.bind`
      // surfaces before the views that follow are checked.
      LayoutStrategyBinding binding_layoutStrategy = LayoutStrategyBinding.bind(layoutStrategy);

      // Another camelCase ID, `scrollView`; renaming it in the layout without changing this
      // constant would make every `bind` call throw.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_auto_sound;
      SwitchButton switchAutoSound = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSound == null) {
        break missingId;
      }

      id = R.id.switch_disturb;
      SwitchButton switchDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchDisturb == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchButton switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switch_notification_background;
      SwitchButton switchNotificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationBackground == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchButton switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_sound_background;
      SwitchButton switchSoundBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchSoundBackground == null) {
        break missingId;
      }

      id = R.id.switch_vibration;
      SwitchButton switchVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      id = R.id.switch_vibration_background;
      SwitchButton switchVibrationBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrationBackground == null) {
        break missingId;
      }

      id = R.id.text_enable_notification;
      TextView textEnableNotification = ViewBindings.findChildViewById(rootView, id);
      if (textEnableNotification == null) {
        break missingId;
      }

      id = R.id.textview_auto_speak_content;
      TextView textviewAutoSpeakContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoSpeakContent == null) {
        break missingId;
      }

      id = R.id.textview_auto_speak_content_value;
      TextView textviewAutoSpeakContentValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoSpeakContentValue == null) {
        break missingId;
      }

      id = R.id.textview_auto_speak_interval;
      TextView textviewAutoSpeakInterval = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoSpeakInterval == null) {
        break missingId;
      }

      id = R.id.textview_auto_speak_interval_value;
      TextView textviewAutoSpeakIntervalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoSpeakIntervalValue == null) {
        break missingId;
      }

      id = R.id.textview_disturb_time_value;
      TextView textviewDisturbTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewDisturbTimeValue == null) {
        break missingId;
      }

      id = R.id.textview_drop_rapidly;
      TextView textviewDropRapidly = ViewBindings.findChildViewById(rootView, id);
      if (textviewDropRapidly == null) {
        break missingId;
      }

      id = R.id.textview_friday;
      TextView textviewFriday = ViewBindings.findChildViewById(rootView, id);
      if (textviewFriday == null) {
        break missingId;
      }

      id = R.id.textview_monday;
      TextView textviewMonday = ViewBindings.findChildViewById(rootView, id);
      if (textviewMonday == null) {
        break missingId;
      }

      id = R.id.textview_rise_rapidly;
      TextView textviewRiseRapidly = ViewBindings.findChildViewById(rootView, id);
      if (textviewRiseRapidly == null) {
        break missingId;
      }

      id = R.id.textview_saturday;
      TextView textviewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textviewSaturday == null) {
        break missingId;
      }

      id = R.id.textview_severe_hypoglycemia;
      TextView textviewSevereHypoglycemia = ViewBindings.findChildViewById(rootView, id);
      if (textviewSevereHypoglycemia == null) {
        break missingId;
      }

      id = R.id.textview_sunday;
      TextView textviewSunday = ViewBindings.findChildViewById(rootView, id);
      if (textviewSunday == null) {
        break missingId;
      }

      id = R.id.textview_thursday;
      TextView textviewThursday = ViewBindings.findChildViewById(rootView, id);
      if (textviewThursday == null) {
        break missingId;
      }

      id = R.id.textview_tuesday;
      TextView textviewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (textviewTuesday == null) {
        break missingId;
      }

      id = R.id.textview_wednesday;
      TextView textviewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (textviewWednesday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Same pattern as `layout_strategy`: the view is found generically, checked for null, then
      // wrapped by its own binding class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before `type_layout` is looked up, so a missing
      // `type_layout` still causes an exception after this nested binding has been made and
      // discarded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.type_layout;
      ConstraintLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order exactly, because many neighbours share the type TextView, and swapping two
      // would compile but bind the wrong views.
      return new ActivityNotoficationSettingBinding((ConstraintLayout) rootView,
          constraintlayoutAutoSpeak, constraintlayoutAutoSpeakInterval, labelAutoSound,
          labelAutoSpeak, labelBleTip, labelBleValue, labelDescribe, labelDisturb, labelDisturbDate,
          labelDisturbDescribe, labelDisturbTime, labelDisturbTimeSetting, labelDropRapidly,
          labelHighTip, labelHighTipValue, labelLowTip, labelLowTipValue, labelNotification,
          labelNotificationBackground, labelRiseRapidly, labelSevereHypoglycemia, labelSound,
          labelSoundBackground, labelTipBackgroundWay, labelTipType, labelTipWay, labelVibration,
          labelVibrationBackground, layoutBle, layoutDisturb, layoutDisturbDetail, layoutSetting,
          layoutSettingBackground, binding_layoutStrategy, scrollView, switchAutoSound,
          switchDisturb, switchNotification, switchNotificationBackground, switchSound,
          switchSoundBackground, switchVibration, switchVibrationBackground, textEnableNotification,
          textviewAutoSpeakContent, textviewAutoSpeakContentValue, textviewAutoSpeakInterval,
          textviewAutoSpeakIntervalValue, textviewDisturbTimeValue, textviewDropRapidly,
          textviewFriday, textviewMonday, textviewRiseRapidly, textviewSaturday,
          textviewSevereHypoglycemia, textviewSunday, textviewThursday, textviewTuesday,
          textviewWednesday, binding_toolbar, typeLayout);
    }
    // getResourceName gives the fully qualified name, such as "com.norvefen.cgm:id/label_ble_tip",
    // so the message names the exact missing view. Only the first missing ID is reported, because
    // the block stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised even though nothing was dereferenced; callers that want to
    // handle a layout without the required views must catch this type, and the message holds the
    // one ID that stopped the lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
