/*
 * Binds the activity_ua_target_setting layout: two linear layouts, an included toolbar, five
 * option text views and a target value text view. bind looks up nine ids in a fixed order, binds
 * the toolbar as soon as its view is found, and stops at the first id that is missing. inflate
 * only builds the view tree and hands its root to bind, so both entry points end in the same
 * checks.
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

public final class ActivityUaTargetSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHealthStatus;

  @NonNull
  public final LinearLayout layoutTarget;

  /**
   * A nested binding for the included toolbar; its views are reached through this object's own
   * fields, not through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvOption5;

  @NonNull
  public final TextView tvTargetValue;

  /**
   * Stores the given views without checks. bind is the path that makes sure each argument was
   * actually found in the tree.
   */
  public ActivityUaTargetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHealthStatus, @NonNull LinearLayout layoutTarget,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvOption1, @NonNull TextView tvOption2,
      @NonNull TextView tvOption3, @NonNull TextView tvOption4, @NonNull TextView tvOption5,
      @NonNull TextView tvTargetValue) {
    this.rootView = rootView;
    this.layoutHealthStatus = layoutHealthStatus;
    this.layoutTarget = layoutTarget;
    this.toolbar = toolbar;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvOption5 = tvOption5;
    this.tvTargetValue = tvTargetValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUaTargetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUaTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the returned view is the layout root bind expects.
    // The parent only supplies layout parameters, and it must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_ua_target_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUaTargetSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.layout_health_status;
      LinearLayout layoutHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthStatus == null) {
        break missingId;
      }

      id = R.id.layout_target;
      LinearLayout layoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because ToolbarBinding.bind, not this class,
      // resolves the views inside it.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the option views are checked, so anything it throws comes
      // out of this call even when a later option view is also missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_option_1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tv_option_2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tv_option_3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tv_option_4;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tv_option_5;
      TextView tvOption5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption5 == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      TextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityUaTargetSettingBinding((ConstraintLayout) rootView, layoutHealthStatus,
          layoutTarget, binding_toolbar, tvOption1, tvOption2, tvOption3, tvOption4, tvOption5,
          tvTargetValue);
    }
    // If only tv_option_3 is absent, id was last set to R.id.tv_option_3, so the message ends with
    // "<package>:id/tv_option_3"; options 1 and 2 were found but are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
