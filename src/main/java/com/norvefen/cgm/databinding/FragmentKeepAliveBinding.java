/*
 * Binds the fragment_keep_alive layout, rooted in a ConstraintLayout, into three ConstraintLayout
 * fields and eight TextView fields. Construction goes through inflate, which inflates without
 * attaching and then calls bind, or through bind on an existing view tree. bind checks the eleven
 * ids in a fixed order, keeping the current one in id, and throws NullPointerException naming the
 * first one it cannot find; the private constructor runs only after all eleven are found.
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
import com.norvefen.cgm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentKeepAliveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is tied to one R.id constant in bind, so renaming an id in the layout means the
   * matching lookup must change with it or the code stops building.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAutoLaunch;

  @NonNull
  public final ConstraintLayout constraintlayoutBattery;

  @NonNull
  public final ConstraintLayout constraintlayoutSaveMode;

  @NonNull
  public final TextView textviewAutoLanuchStep;

  @NonNull
  public final TextView textviewAutoLaunch;

  @NonNull
  public final TextView textviewAutoLaunchSetting;

  @NonNull
  public final TextView textviewBackgroundLocdStep;

  @NonNull
  public final TextView textviewBattarySetting;

  @NonNull
  public final TextView textviewSaveMode;

  @NonNull
  public final TextView textviewSaveModeSetting;

  @NonNull
  public final TextView textviewSaveModeStep;

  /**
   * Stores the views exactly as bind found them; it does no checks and has no caller other than
   * bind.
   */
  private FragmentKeepAliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutAutoLaunch,
      @NonNull ConstraintLayout constraintlayoutBattery,
      @NonNull ConstraintLayout constraintlayoutSaveMode, @NonNull TextView textviewAutoLanuchStep,
      @NonNull TextView textviewAutoLaunch, @NonNull TextView textviewAutoLaunchSetting,
      @NonNull TextView textviewBackgroundLocdStep, @NonNull TextView textviewBattarySetting,
      @NonNull TextView textviewSaveMode, @NonNull TextView textviewSaveModeSetting,
      @NonNull TextView textviewSaveModeStep) {
    this.rootView = rootView;
    this.constraintlayoutAutoLaunch = constraintlayoutAutoLaunch;
    this.constraintlayoutBattery = constraintlayoutBattery;
    this.constraintlayoutSaveMode = constraintlayoutSaveMode;
    this.textviewAutoLanuchStep = textviewAutoLanuchStep;
    this.textviewAutoLaunch = textviewAutoLaunch;
    this.textviewAutoLaunchSetting = textviewAutoLaunchSetting;
    this.textviewBackgroundLocdStep = textviewBackgroundLocdStep;
    this.textviewBattarySetting = textviewBattarySetting;
    this.textviewSaveMode = textviewSaveMode;
    this.textviewSaveModeSetting = textviewSaveModeSetting;
    this.textviewSaveModeStep = textviewSaveModeStep;
  }

  /**
   * Returns the ConstraintLayout that bind received and cast, not any parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is neither attached nor given layout parameters built for a
   * container.
   */
  @NonNull
  public static FragmentKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this layout's root, which bind
    // needs; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_keep_alive, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepAliveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path after the block can report which view was
    // missing.
    int id;
    // Any break jumps straight past the return to the throw; lookups run in this order, so only
    // the first missing id is reported.
    missingId: {
      id = R.id.constraintlayout_auto_launch;
      // Returns null when no view below rootView has this id, which triggers the break; the result
      // is cast implicitly, so a view of another class with this id throws ClassCastException
      // instead.
      ConstraintLayout constraintlayoutAutoLaunch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAutoLaunch == null) {
        break missingId;
      }

      id = R.id.constraintlayout_battery;
      ConstraintLayout constraintlayoutBattery = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBattery == null) {
        break missingId;
      }

      id = R.id.constraintlayout_save_mode;
      ConstraintLayout constraintlayoutSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSaveMode == null) {
        break missingId;
      }

      id = R.id.textview_auto_lanuch_step;
      TextView textviewAutoLanuchStep = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoLanuchStep == null) {
        break missingId;
      }

      id = R.id.textview_auto_launch;
      TextView textviewAutoLaunch = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoLaunch == null) {
        break missingId;
      }

      id = R.id.textview_auto_launch_setting;
      TextView textviewAutoLaunchSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewAutoLaunchSetting == null) {
        break missingId;
      }

      id = R.id.textview_background_locd_step;
      TextView textviewBackgroundLocdStep = ViewBindings.findChildViewById(rootView, id);
      if (textviewBackgroundLocdStep == null) {
        break missingId;
      }

      id = R.id.textview_battary_setting;
      TextView textviewBattarySetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattarySetting == null) {
        break missingId;
      }

      id = R.id.textview_save_mode;
      TextView textviewSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (textviewSaveMode == null) {
        break missingId;
      }

      id = R.id.textview_save_mode_setting;
      TextView textviewSaveModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewSaveModeSetting == null) {
        break missingId;
      }

      id = R.id.textview_save_mode_step;
      TextView textviewSaveModeStep = ViewBindings.findChildViewById(rootView, id);
      if (textviewSaveModeStep == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a view of any other type throws
      // ClassCastException here even though every id was found.
      return new FragmentKeepAliveBinding((ConstraintLayout) rootView, constraintlayoutAutoLaunch,
          constraintlayoutBattery, constraintlayoutSaveMode, textviewAutoLanuchStep,
          textviewAutoLaunch, textviewAutoLaunchSetting, textviewBackgroundLocdStep,
          textviewBattarySetting, textviewSaveMode, textviewSaveModeSetting, textviewSaveModeStep);
    }
    // For example, if textview_save_mode is absent, id equals R.id.textview_save_mode at the
    // break, and the message ends in id/textview_save_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
