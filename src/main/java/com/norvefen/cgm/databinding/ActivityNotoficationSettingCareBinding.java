/*
 * Holds typed references to the views of the activity_notofication_setting_care layout, so callers
 * can reach each one without looking it up by ID. Callers get an instance from inflate, which
 * builds the view tree from that layout, or from bind, which takes a tree that already exists;
 * inflate always ends in bind. bind looks up every required child by resource ID in a fixed order
 * and builds the object only if all of them are present. The first absent ID stops the lookup and
 * raises a NullPointerException naming that ID. Two entries, layoutStrategy and toolbar, are kept
 * as nested bindings built from their container views rather than as raw views.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;

public final class ActivityNotoficationSettingCareBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree. bind receives it as a plain View and casts it to
   * ConstraintLayout when building the object, so a tree whose root is some other type fails there
   * with a ClassCastException even when every child was found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field from here on is final and set once in the constructor. bind calls the constructor
   * only after each lookup has returned a non-null view, so an instance built through bind or
   * inflate never holds a null reference.
   */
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
  public final TextView labelInterval;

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
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutDisturbDetail;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final ConstraintLayout layoutSettingBackground;

  /**
   * Stored as the nested binding rather than the raw view. bind finds the container with ID
   * layout_strategy and passes it to LayoutStrategyBinding.bind, so callers reach that part's
   * children through this field.
   */
  @NonNull
  public final LayoutStrategyBinding layoutStrategy;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * The switches are SwitchButton widgets from an external library rather than platform views.
   * bind casts each found view to that type, so a layout that declares a different widget under
   * one of these IDs fails with a ClassCastException, not with the missing-view exception.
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
  public final TextView textviewDisturbTimeValue;

  @NonNull
  public final TextView textviewDropRapidly;

  @NonNull
  public final TextView textviewFriday;

  @NonNull
  public final TextView textviewInterval;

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
   * Same pattern as layoutStrategy: the view found under the toolbar ID is wrapped by
   * ToolbarBinding.bind, and only that wrapper is kept.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBleTip;

  @NonNull
  public final ConstraintLayout typeLayout;

  /**
   * view1 to view4 are typed as plain View, so bind assigns the lookup result without a cast and
   * accepts any widget type under these IDs.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Assigns its arguments to fields one for one and checks none of them. The NonNull annotations
   * only declare intent, so a caller using this constructor directly instead of bind must supply
   * every view itself. The argument order matches the field order, and bind passes them in that
   * same order.
   */
  public ActivityNotoficationSettingCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelAutoSound, @NonNull TextView labelAutoSpeak,
      @NonNull TextView labelBleTip, @NonNull TextView labelBleValue,
      @NonNull TextView labelDescribe, @NonNull TextView labelDisturb,
      @NonNull TextView labelDisturbDate, @NonNull TextView labelDisturbDescribe,
      @NonNull TextView labelDisturbTime, @NonNull TextView labelDisturbTimeSetting,
      @NonNull TextView labelDropRapidly, @NonNull TextView labelHighTip,
      @NonNull TextView labelHighTipValue, @NonNull TextView labelInterval,
      @NonNull TextView labelLowTip, @NonNull TextView labelLowTipValue,
      @NonNull TextView labelNotification, @NonNull TextView labelNotificationBackground,
      @NonNull TextView labelRiseRapidly, @NonNull TextView labelSevereHypoglycemia,
      @NonNull TextView labelSound, @NonNull TextView labelSoundBackground,
      @NonNull TextView labelTipBackgroundWay, @NonNull TextView labelTipType,
      @NonNull TextView labelTipWay, @NonNull TextView labelVibration,
      @NonNull TextView labelVibrationBackground, @NonNull ConstraintLayout layoutBle,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutDisturbDetail,
      @NonNull ConstraintLayout layoutSetting, @NonNull ConstraintLayout layoutSettingBackground,
      @NonNull LayoutStrategyBinding layoutStrategy, @NonNull ConstraintLayout layoutTop,
      @NonNull SwitchButton switchAutoSound, @NonNull SwitchButton switchDisturb,
      @NonNull SwitchButton switchNotification,
      @NonNull SwitchButton switchNotificationBackground, @NonNull SwitchButton switchSound,
      @NonNull SwitchButton switchSoundBackground, @NonNull SwitchButton switchVibration,
      @NonNull SwitchButton switchVibrationBackground, @NonNull TextView textEnableNotification,
      @NonNull TextView textviewAutoSpeakContent, @NonNull TextView textviewAutoSpeakContentValue,
      @NonNull TextView textviewDisturbTimeValue, @NonNull TextView textviewDropRapidly,
      @NonNull TextView textviewFriday, @NonNull TextView textviewInterval,
      @NonNull TextView textviewMonday, @NonNull TextView textviewRiseRapidly,
      @NonNull TextView textviewSaturday, @NonNull TextView textviewSevereHypoglycemia,
      @NonNull TextView textviewSunday, @NonNull TextView textviewThursday,
      @NonNull TextView textviewTuesday, @NonNull TextView textviewWednesday,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBleTip,
      @NonNull ConstraintLayout typeLayout, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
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
    this.labelInterval = labelInterval;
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
    this.layoutBottom = layoutBottom;
    this.layoutDisturbDetail = layoutDisturbDetail;
    this.layoutSetting = layoutSetting;
    this.layoutSettingBackground = layoutSettingBackground;
    this.layoutStrategy = layoutStrategy;
    this.layoutTop = layoutTop;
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
    this.textviewDisturbTimeValue = textviewDisturbTimeValue;
    this.textviewDropRapidly = textviewDropRapidly;
    this.textviewFriday = textviewFriday;
    this.textviewInterval = textviewInterval;
    this.textviewMonday = textviewMonday;
    this.textviewRiseRapidly = textviewRiseRapidly;
    this.textviewSaturday = textviewSaturday;
    this.textviewSevereHypoglycemia = textviewSevereHypoglycemia;
    this.textviewSunday = textviewSunday;
    this.textviewThursday = textviewThursday;
    this.textviewTuesday = textviewTuesday;
    this.textviewWednesday = textviewWednesday;
    this.toolbar = toolbar;
    this.tvBleTip = tvBleTip;
    this.typeLayout = typeLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Returns the same object that was handed to bind. After inflate, this is the root of the
   * freshly inflated tree, which the caller shows or attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The layout is inflated detached, so the root takes no layout
   * parameters from a container and the caller must place it.
   */
  @NonNull
  public static ActivityNotoficationSettingCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with false keeps this path valid. Passing true here would reach
    // parent.addView with a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the method then
   * calls parent.addView on it. With a non-null parent and false, the parent is used only to build
   * the root's layout parameters, and the root stays detached.
   */
  @NonNull
  public static ActivityNotoficationSettingCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind must
    // receive the layout's own root to find its children and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_notofication_setting_care, parent, false);
    // Attaching by hand after inflation gives the same end result as inflating with attachToRoot
    // true, while root still points at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so bind also works on a tree built elsewhere. Both
    // routes share the same checks and the same exception.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding every required ID. Nothing is
   * cached, so each call repeats all lookups and returns a new object over the same views.
   */
  @NonNull
  public static ActivityNotoficationSettingCareBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. It is declared outside the labelled block so that
    // after a break it still names the view that was not found.
    int id;
    // A labelled block used as an early exit. Each failed lookup breaks out of it, which skips the
    // constructor and falls through to the exception below. Only a fully successful pass reaches
    // the return inside the block.
    missingId: {
      // Each step sets id before calling findChildViewById. Keep that order when adding views, or
      // a failure would be reported under the previous step's ID.
      id = R.id.label_auto_sound;
      // findChildViewById searches the views under rootView for this ID and returns null when none
      // matches. The cast is checked at run time, so a match of the wrong type throws
      // ClassCastException here instead of breaking out.
      TextView labelAutoSound = (TextView) ViewBindings.findChildViewById(rootView, id);
      // The first missing view ends the whole bind, and later IDs are never looked up, so each
      // call reports at most one missing ID. Example: if label_auto_sound is present but
      // label_auto_speak is absent, id is left at R.id.label_auto_speak and the exception names
      // that resource.
      if (labelAutoSound == null) {
        break missingId;
      }

      id = R.id.label_auto_speak;
      TextView labelAutoSpeak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAutoSpeak == null) {
        break missingId;
      }

      id = R.id.label_ble_tip;
      TextView labelBleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelBleTip == null) {
        break missingId;
      }

      id = R.id.label_ble_value;
      TextView labelBleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelBleValue == null) {
        break missingId;
      }

      id = R.id.label_describe;
      TextView labelDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDescribe == null) {
        break missingId;
      }

      id = R.id.label_disturb;
      TextView labelDisturb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDisturb == null) {
        break missingId;
      }

      id = R.id.label_disturb_date;
      TextView labelDisturbDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbDate == null) {
        break missingId;
      }

      id = R.id.label_disturb_describe;
      TextView labelDisturbDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbDescribe == null) {
        break missingId;
      }

      id = R.id.label_disturb_time;
      TextView labelDisturbTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbTime == null) {
        break missingId;
      }

      id = R.id.label_disturb_time_setting;
      TextView labelDisturbTimeSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDisturbTimeSetting == null) {
        break missingId;
      }

      id = R.id.label_drop_rapidly;
      TextView labelDropRapidly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDropRapidly == null) {
        break missingId;
      }

      id = R.id.label_high_tip;
      TextView labelHighTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHighTip == null) {
        break missingId;
      }

      id = R.id.label_high_tip_value;
      TextView labelHighTipValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHighTipValue == null) {
        break missingId;
      }

      id = R.id.label_interval;
      TextView labelInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInterval == null) {
        break missingId;
      }

      id = R.id.label_low_tip;
      TextView labelLowTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLowTip == null) {
        break missingId;
      }

      id = R.id.label_low_tip_value;
      TextView labelLowTipValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLowTipValue == null) {
        break missingId;
      }

      id = R.id.label_notification;
      TextView labelNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNotification == null) {
        break missingId;
      }

      id = R.id.label_notification_background;
      TextView labelNotificationBackground = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNotificationBackground == null) {
        break missingId;
      }

      id = R.id.label_rise_rapidly;
      TextView labelRiseRapidly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelRiseRapidly == null) {
        break missingId;
      }

      id = R.id.label_severe_hypoglycemia;
      TextView labelSevereHypoglycemia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSevereHypoglycemia == null) {
        break missingId;
      }

      id = R.id.label_sound;
      TextView labelSound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSound == null) {
        break missingId;
      }

      id = R.id.label_sound_background;
      TextView labelSoundBackground = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSoundBackground == null) {
        break missingId;
      }

      id = R.id.label_tip_background_way;
      TextView labelTipBackgroundWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTipBackgroundWay == null) {
        break missingId;
      }

      id = R.id.label_tip_type;
      TextView labelTipType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTipType == null) {
        break missingId;
      }

      id = R.id.label_tip_way;
      TextView labelTipWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTipWay == null) {
        break missingId;
      }

      id = R.id.label_vibration;
      TextView labelVibration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelVibration == null) {
        break missingId;
      }

      id = R.id.label_vibration_background;
      TextView labelVibrationBackground = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelVibrationBackground == null) {
        break missingId;
      }

      id = R.id.layout_ble;
      ConstraintLayout layoutBle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_disturb_detail;
      ConstraintLayout layoutDisturbDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDisturbDetail == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_background;
      ConstraintLayout layoutSettingBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingBackground == null) {
        break missingId;
      }

      id = R.id.layout_strategy;
      // Found as a plain View because it is the container of an included layout, not a widget that
      // this class types itself.
      View layoutStrategy = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrategy == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups. Any exception it throws
      // propagates from this point, before later IDs such as layout_top are checked.
      LayoutStrategyBinding binding_layoutStrategy = LayoutStrategyBinding.bind(layoutStrategy);

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.switch_auto_sound;
      SwitchButton switchAutoSound = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSound == null) {
        break missingId;
      }

      id = R.id.switch_disturb;
      SwitchButton switchDisturb = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchDisturb == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchButton switchNotification = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switch_notification_background;
      SwitchButton switchNotificationBackground = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationBackground == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchButton switchSound = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_sound_background;
      SwitchButton switchSoundBackground = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchSoundBackground == null) {
        break missingId;
      }

      id = R.id.switch_vibration;
      SwitchButton switchVibration = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      id = R.id.switch_vibration_background;
      SwitchButton switchVibrationBackground = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchVibrationBackground == null) {
        break missingId;
      }

      id = R.id.text_enable_notification;
      TextView textEnableNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnableNotification == null) {
        break missingId;
      }

      id = R.id.textview_auto_speak_content;
      TextView textviewAutoSpeakContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoSpeakContent == null) {
        break missingId;
      }

      id = R.id.textview_auto_speak_content_value;
      TextView textviewAutoSpeakContentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoSpeakContentValue == null) {
        break missingId;
      }

      id = R.id.textview_disturb_time_value;
      TextView textviewDisturbTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDisturbTimeValue == null) {
        break missingId;
      }

      id = R.id.textview_drop_rapidly;
      TextView textviewDropRapidly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDropRapidly == null) {
        break missingId;
      }

      id = R.id.textview_friday;
      TextView textviewFriday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewFriday == null) {
        break missingId;
      }

      id = R.id.textview_interval;
      TextView textviewInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewInterval == null) {
        break missingId;
      }

      id = R.id.textview_monday;
      TextView textviewMonday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewMonday == null) {
        break missingId;
      }

      id = R.id.textview_rise_rapidly;
      TextView textviewRiseRapidly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewRiseRapidly == null) {
        break missingId;
      }

      id = R.id.textview_saturday;
      TextView textviewSaturday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSaturday == null) {
        break missingId;
      }

      id = R.id.textview_severe_hypoglycemia;
      TextView textviewSevereHypoglycemia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSevereHypoglycemia == null) {
        break missingId;
      }

      id = R.id.textview_sunday;
      TextView textviewSunday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewSunday == null) {
        break missingId;
      }

      id = R.id.textview_thursday;
      TextView textviewThursday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewThursday == null) {
        break missingId;
      }

      id = R.id.textview_tuesday;
      TextView textviewTuesday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTuesday == null) {
        break missingId;
      }

      id = R.id.textview_wednesday;
      TextView textviewWednesday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewWednesday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with layoutStrategy, only the ToolbarBinding wrapper is passed to the constructor. The
      // raw toolbar view is not stored in a field of this class.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvBleTip;
      TextView tvBleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBleTip == null) {
        break missingId;
      }

      id = R.id.type_layout;
      ConstraintLayout typeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // The last four lookups use no cast, so they can fail only when the view is absent, never
      // because of its type.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. rootView is cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException even though all children are present. The
      // two nested bindings are passed in place of their raw container views.
      return new ActivityNotoficationSettingCareBinding((ConstraintLayout) rootView, labelAutoSound,
          labelAutoSpeak, labelBleTip, labelBleValue, labelDescribe, labelDisturb, labelDisturbDate,
          labelDisturbDescribe, labelDisturbTime, labelDisturbTimeSetting, labelDropRapidly,
          labelHighTip, labelHighTipValue, labelInterval, labelLowTip, labelLowTipValue,
          labelNotification, labelNotificationBackground, labelRiseRapidly,
          labelSevereHypoglycemia, labelSound, labelSoundBackground, labelTipBackgroundWay,
          labelTipType, labelTipWay, labelVibration, labelVibrationBackground, layoutBle,
          layoutBottom, layoutDisturbDetail, layoutSetting, layoutSettingBackground,
          binding_layoutStrategy, layoutTop, switchAutoSound, switchDisturb, switchNotification,
          switchNotificationBackground, switchSound, switchSoundBackground, switchVibration,
          switchVibrationBackground, textEnableNotification, textviewAutoSpeakContent,
          textviewAutoSpeakContentValue, textviewDisturbTimeValue, textviewDropRapidly,
          textviewFriday, textviewInterval, textviewMonday, textviewRiseRapidly, textviewSaturday,
          textviewSevereHypoglycemia, textviewSunday, textviewThursday, textviewTuesday,
          textviewWednesday, binding_toolbar, tvBleTip, typeLayout, view1, view2, view3, view4);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its full
    // resource name, so the message shows which view is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws a NullPointerException rather than returning null. This keeps the
    // NonNull return type true for every caller of bind and of both inflate methods, which end in
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
