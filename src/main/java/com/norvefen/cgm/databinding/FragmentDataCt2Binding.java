/*
 * Holds a typed reference to each required view of the fragment_data_ct2 layout, including a
 * LineChart, a TabLayout and an included toolbar. The inflate overloads inflate that layout and
 * delegate to bind. bind resolves every child ID in a fixed order and wraps the toolbar root in
 * ToolbarBinding. It throws a NullPointerException naming the first ID that finds no view, and
 * otherwise builds the instance with all fields final.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.NoPaddingTextView;

/**
 * Instances come from bind or inflate. getRoot exposes the top ConstraintLayout through the
 * ViewBinding interface.
 */
public final class FragmentDataCt2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout constraintlayoutTimeRemain;

  /**
   * Typed as a plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageviewAlarm;

  @NonNull
  public final ImageView imageviewConnectStatus;

  @NonNull
  public final ImageView imageviewHelp;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final ImageView imageviewTip;

  @NonNull
  public final ImageView imageviewTrend;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textviewBgCalibration;

  @NonNull
  public final TextView textviewBgLimit;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewEventRecord;

  @NonNull
  public final TextView textviewTimeRemind;

  @NonNull
  public final TextView textviewUnit;

  /**
   * Uses the project's NoPaddingTextView type instead of TextView, so the lookup in bind must find
   * a view of that class under this ID.
   */
  @NonNull
  public final NoPaddingTextView textviewValue;

  /**
   * A binding for the included toolbar layout, not a view. Its views are reached through its own
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Assigns references without validation. bind is the place that guarantees none of them are
   * null.
   */
  public FragmentDataCt2Binding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout constraintlayoutTimeRemain, @NonNull View divider,
      @NonNull ImageView imageviewAlarm, @NonNull ImageView imageviewConnectStatus,
      @NonNull ImageView imageviewHelp, @NonNull ImageView imageviewResize,
      @NonNull ImageView imageviewTip, @NonNull ImageView imageviewTrend,
      @NonNull ImageView ivCustomer, @NonNull TabLayout tablayout,
      @NonNull TextView textviewBgCalibration, @NonNull TextView textviewBgLimit,
      @NonNull TextView textviewConnectStatus, @NonNull TextView textviewDate,
      @NonNull TextView textviewEventRecord, @NonNull TextView textviewTimeRemind,
      @NonNull TextView textviewUnit, @NonNull NoPaddingTextView textviewValue,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintlayoutTimeRemain = constraintlayoutTimeRemain;
    this.divider = divider;
    this.imageviewAlarm = imageviewAlarm;
    this.imageviewConnectStatus = imageviewConnectStatus;
    this.imageviewHelp = imageviewHelp;
    this.imageviewResize = imageviewResize;
    this.imageviewTip = imageviewTip;
    this.imageviewTrend = imageviewTrend;
    this.ivCustomer = ivCustomer;
    this.tablayout = tablayout;
    this.textviewBgCalibration = textviewBgCalibration;
    this.textviewBgLimit = textviewBgLimit;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewDate = textviewDate;
    this.textviewEventRecord = textviewEventRecord;
    this.textviewTimeRemind = textviewTimeRemind;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataCt2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams built from its XML layout_ attributes, and it
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataCt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root. Attachment, when
    // requested, happens through addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_data_ct2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind means inflate and bind share one validation path and one error message.
    return bind(root);
  }

  @NonNull
  public static FragmentDataCt2Binding bind(@NonNull View rootView) {
    // Lives outside the labeled block, so after a break it still holds the ID whose lookup failed.
    int id;
    // Each null check breaks out of this block, skipping the constructor call and reaching the
    // exception below.
    missingId: {
      // The lookup order sets which missing view is reported. For example, if chart and toolbar
      // were both absent, the message would name chart, since it is checked first.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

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
      ImageView imageviewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlarm == null) {
        break missingId;
      }

      id = R.id.imageview_connect_status;
      ImageView imageviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.imageview_help;
      ImageView imageviewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHelp == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.imageview_tip;
      ImageView imageviewTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTip == null) {
        break missingId;
      }

      id = R.id.imageview_trend;
      ImageView imageviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrend == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_bg_calibration;
      TextView textviewBgCalibration = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgCalibration == null) {
        break missingId;
      }

      id = R.id.textview_bg_limit;
      TextView textviewBgLimit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgLimit == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_event_record;
      TextView textviewEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewEventRecord == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      NoPaddingTextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar's included root is found as a plain View and is converted to its binding only
      // after the null check passes.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates resolution of the toolbar's inner views to ToolbarBinding's own bind.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The cast needs the layout's top element to be a ConstraintLayout. Argument order must
      // match the constructor's, since many neighbouring parameters share the ImageView or
      // TextView type.
      return new FragmentDataCt2Binding((ConstraintLayout) rootView, chart,
          constraintlayoutTimeRemain, divider, imageviewAlarm, imageviewConnectStatus, imageviewHelp,
          imageviewResize, imageviewTip, imageviewTrend, ivCustomer, tablayout, textviewBgCalibration,
          textviewBgLimit, textviewConnectStatus, textviewDate, textviewEventRecord,
          textviewTimeRemind, textviewUnit, textviewValue, toolbarBinding);
    }
    // Maps the failing numeric ID back to its resource name, so the message shows a readable
    // identifier instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
