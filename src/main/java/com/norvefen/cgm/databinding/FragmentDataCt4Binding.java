/*
 * Gives typed, non-null references to the views of the fragment_data_ct4 layout, collected in one
 * object. Inflation goes through inflate, which always inflates without attaching, adds the root
 * to the parent itself when asked, and then hands the root to bind. bind resolves every required
 * id under the root in a fixed order and wraps the two included layouts in their own binding
 * classes. Only then does it build the object, and the first id that cannot be found stops the
 * search and is reported by resource name in a NullPointerException. All references are final and
 * set once, so a binding describes the view tree as it was when bind ran.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.DragTextView;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

/**
 * Implements ViewBinding, whose one required method is getRoot. The static factories below are the
 * path that checks every view before construction.
 */
public final class FragmentDataCt4Binding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts whatever view it receives to
   * ConstraintLayout, so a layout with any other root type fails with ClassCastException, and only
   * after all child lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ten ConstraintLayout fields from here through constraintlayoutValue are child containers
   * found by id under rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutChart;

  @NonNull
  public final ConstraintLayout constraintlayoutAmplitude;

  @NonNull
  public final ConstraintLayout constraintlayoutAverage;

  @NonNull
  public final ConstraintLayout constraintlayoutLegend;

  @NonNull
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ConstraintLayout constraintlayoutMax;

  @NonNull
  public final ConstraintLayout constraintlayoutMin;

  @NonNull
  public final ConstraintLayout constraintlayoutSn;

  @NonNull
  public final ConstraintLayout constraintlayoutTab;

  @NonNull
  public final ConstraintLayout constraintlayoutValue;

  /**
   * Custom chart class; this binding only stores the reference and calls nothing on it.
   */
  @NonNull
  public final NestedLineChart dataChart;

  /**
   * Custom DragTextView type; like the chart, it is stored but never configured here.
   */
  @NonNull
  public final DragTextView dragtextviewEventRecord;

  /**
   * Thirteen ImageView references follow, ending with ivAlarm and ivCustomer, whose ids use the
   * iv_ prefix instead of imageview_.
   */
  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewArrowDown;

  @NonNull
  public final ImageView imageviewAverage;

  @NonNull
  public final ImageView imageviewBottom;

  @NonNull
  public final ImageView imageviewConnectStatus;

  @NonNull
  public final ImageView imageviewLastPoint;

  @NonNull
  public final ImageView imageviewMax;

  @NonNull
  public final ImageView imageviewMin;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final ImageView imageviewSmartDevice;

  @NonNull
  public final ImageView imageviewTrend;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivCustomer;

  /**
   * Fields and lookups follow the alphabetical order of their layout ids, which is why this
   * ConstraintLayout sits apart from the constraintlayout group.
   */
  @NonNull
  public final ConstraintLayout layoutSmartDevice;

  /**
   * Holds a nested binding rather than a View. bind finds the included layout's root under
   * layout_trend_tip and passes it to LayoutTrendTipBinding.bind, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final LayoutTrendTipBinding layoutTrendTip;

  /**
   * bind only checks that this scroll container exists somewhere under rootView, not which views
   * sit inside it.
   */
  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Material TabLayout; no tabs or listeners are added to it in this class.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * Twenty-four TextView references follow, from textview24Ratio through textviewYesterday; none
   * is given text or listeners here.
   */
  @NonNull
  public final TextView textview24Ratio;

  @NonNull
  public final TextView textviewAi;

  @NonNull
  public final TextView textviewAmplitude;

  @NonNull
  public final TextView textviewAverage;

  @NonNull
  public final TextView textviewAverageTime;

  @NonNull
  public final TextView textviewConnectTip;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewMarker;

  @NonNull
  public final TextView textviewMax;

  @NonNull
  public final TextView textviewMaxTime;

  @NonNull
  public final TextView textviewMin;

  @NonNull
  public final TextView textviewMinTime;

  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewRepurchase;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewSmartDevice;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewTimeRemind;

  @NonNull
  public final TextView textviewTir;

  @NonNull
  public final TextView textviewToday;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  @NonNull
  public final TextView textviewYesterday;

  /**
   * Another nested binding, built by ToolbarBinding.bind from the view found under the toolbar id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The last three fields are plain View references, with no narrower type required of them.
   */
  @NonNull
  public final View viewClick;

  @NonNull
  public final View viewToday;

  @NonNull
  public final View viewYesterday;

  public FragmentDataCt4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChart,
      @NonNull ConstraintLayout constraintlayoutAmplitude,
      @NonNull ConstraintLayout constraintlayoutAverage,
      @NonNull ConstraintLayout constraintlayoutLegend,
      @NonNull ConstraintLayout constraintlayoutMarker,
      @NonNull ConstraintLayout constraintlayoutMax,
      @NonNull ConstraintLayout constraintlayoutMin,
      @NonNull ConstraintLayout constraintlayoutSn,
      @NonNull ConstraintLayout constraintlayoutTab,
      @NonNull ConstraintLayout constraintlayoutValue, @NonNull NestedLineChart dataChart,
      @NonNull DragTextView dragtextviewEventRecord, @NonNull ImageView imageviewArrow,
      @NonNull ImageView imageviewArrowDown, @NonNull ImageView imageviewAverage,
      @NonNull ImageView imageviewBottom, @NonNull ImageView imageviewConnectStatus,
      @NonNull ImageView imageviewLastPoint, @NonNull ImageView imageviewMax,
      @NonNull ImageView imageviewMin, @NonNull ImageView imageviewResize,
      @NonNull ImageView imageviewSmartDevice, @NonNull ImageView imageviewTrend,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivCustomer,
      @NonNull ConstraintLayout layoutSmartDevice, @NonNull LayoutTrendTipBinding layoutTrendTip,
      @NonNull NestedScrollView scrollview, @NonNull TabLayout tablayout,
      @NonNull TextView textview24Ratio, @NonNull TextView textviewAi,
      @NonNull TextView textviewAmplitude, @NonNull TextView textviewAverage,
      @NonNull TextView textviewAverageTime, @NonNull TextView textviewConnectTip,
      @NonNull TextView textviewDate, @NonNull TextView textviewError,
      @NonNull TextView textviewMarker, @NonNull TextView textviewMax,
      @NonNull TextView textviewMaxTime, @NonNull TextView textviewMin,
      @NonNull TextView textviewMinTime, @NonNull TextView textviewPercent,
      @NonNull TextView textviewRepurchase, @NonNull TextView textviewShare,
      @NonNull TextView textviewSmartDevice, @NonNull TextView textviewSn,
      @NonNull TextView textviewTimeRemind, @NonNull TextView textviewTir,
      @NonNull TextView textviewToday, @NonNull TextView textviewUnit, @NonNull TextView textviewValue,
      @NonNull TextView textviewYesterday, @NonNull ToolbarBinding toolbar, @NonNull View viewClick,
      @NonNull View viewToday, @NonNull View viewYesterday) {
    this.rootView = rootView;
    this.constraintLayoutChart = constraintLayoutChart;
    this.constraintlayoutAmplitude = constraintlayoutAmplitude;
    this.constraintlayoutAverage = constraintlayoutAverage;
    this.constraintlayoutLegend = constraintlayoutLegend;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.constraintlayoutMax = constraintlayoutMax;
    this.constraintlayoutMin = constraintlayoutMin;
    this.constraintlayoutSn = constraintlayoutSn;
    this.constraintlayoutTab = constraintlayoutTab;
    this.constraintlayoutValue = constraintlayoutValue;
    this.dataChart = dataChart;
    this.dragtextviewEventRecord = dragtextviewEventRecord;
    this.imageviewArrow = imageviewArrow;
    this.imageviewArrowDown = imageviewArrowDown;
    this.imageviewAverage = imageviewAverage;
    this.imageviewBottom = imageviewBottom;
    this.imageviewConnectStatus = imageviewConnectStatus;
    this.imageviewLastPoint = imageviewLastPoint;
    this.imageviewMax = imageviewMax;
    this.imageviewMin = imageviewMin;
    this.imageviewResize = imageviewResize;
    this.imageviewSmartDevice = imageviewSmartDevice;
    this.imageviewTrend = imageviewTrend;
    this.ivAlarm = ivAlarm;
    this.ivCustomer = ivCustomer;
    this.layoutSmartDevice = layoutSmartDevice;
    this.layoutTrendTip = layoutTrendTip;
    this.scrollview = scrollview;
    this.tablayout = tablayout;
    this.textview24Ratio = textview24Ratio;
    this.textviewAi = textviewAi;
    this.textviewAmplitude = textviewAmplitude;
    this.textviewAverage = textviewAverage;
    this.textviewAverageTime = textviewAverageTime;
    this.textviewConnectTip = textviewConnectTip;
    this.textviewDate = textviewDate;
    this.textviewError = textviewError;
    this.textviewMarker = textviewMarker;
    this.textviewMax = textviewMax;
    this.textviewMaxTime = textviewMaxTime;
    this.textviewMin = textviewMin;
    this.textviewMinTime = textviewMinTime;
    this.textviewPercent = textviewPercent;
    this.textviewRepurchase = textviewRepurchase;
    this.textviewShare = textviewShare;
    this.textviewSmartDevice = textviewSmartDevice;
    this.textviewSn = textviewSn;
    this.textviewTimeRemind = textviewTimeRemind;
    this.textviewTir = textviewTir;
    this.textviewToday = textviewToday;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.textviewYesterday = textviewYesterday;
    this.toolbar = toolbar;
    this.viewClick = viewClick;
    this.viewToday = viewToday;
    this.viewYesterday = viewYesterday;
  }

  /**
   * Returns the same root passed to the constructor; a fragment can return it from onCreateView to
   * show the whole inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not turned into
   * LayoutParams; the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentDataCt4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent is only used to build the root's
   * LayoutParams, and the attach step stays in this method. With attachToParent true the parent
   * must not be null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentDataCt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_data_ct4, parent, false);
    // Adding happens before bind, so if a required id is missing the exception is thrown with the
    // inflated root already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated and resolves all 57 child ids before constructing
   * anything, so a failure never yields a partly filled binding.
   */
  @NonNull
  public static FragmentDataCt4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, skipping the return.
    // Reaching the return means every view was found.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. A view found with the wrong class fails with ClassCastException
      // at the assignment, because the generic result is cast there.
      id = R.id.constraintLayout_chart;
      ConstraintLayout constraintLayoutChart = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChart == null) {
        break missingId;
      }

      id = R.id.constraintlayout_amplitude;
      ConstraintLayout constraintlayoutAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAmplitude == null) {
        break missingId;
      }

      id = R.id.constraintlayout_average;
      ConstraintLayout constraintlayoutAverage = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAverage == null) {
        break missingId;
      }

      id = R.id.constraintlayout_legend;
      ConstraintLayout constraintlayoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLegend == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker;
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMarker == null) {
        break missingId;
      }

      id = R.id.constraintlayout_max;
      ConstraintLayout constraintlayoutMax = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMax == null) {
        break missingId;
      }

      id = R.id.constraintlayout_min;
      ConstraintLayout constraintlayoutMin = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMin == null) {
        break missingId;
      }

      id = R.id.constraintlayout_sn;
      ConstraintLayout constraintlayoutSn = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSn == null) {
        break missingId;
      }

      id = R.id.constraintlayout_tab;
      ConstraintLayout constraintlayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTab == null) {
        break missingId;
      }

      id = R.id.constraintlayout_value;
      ConstraintLayout constraintlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutValue == null) {
        break missingId;
      }

      id = R.id.data_chart;
      NestedLineChart dataChart = ViewBindings.findChildViewById(rootView, id);
      if (dataChart == null) {
        break missingId;
      }

      id = R.id.dragtextview_event_record;
      DragTextView dragtextviewEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (dragtextviewEventRecord == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_arrow_down;
      ImageView imageviewArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrowDown == null) {
        break missingId;
      }

      id = R.id.imageview_average;
      ImageView imageviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAverage == null) {
        break missingId;
      }

      id = R.id.imageview_bottom;
      ImageView imageviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBottom == null) {
        break missingId;
      }

      id = R.id.imageview_connect_status;
      ImageView imageviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.imageview_last_point;
      ImageView imageviewLastPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLastPoint == null) {
        break missingId;
      }

      id = R.id.imageview_max;
      ImageView imageviewMax = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMax == null) {
        break missingId;
      }

      id = R.id.imageview_min;
      ImageView imageviewMin = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMin == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.imageview_smart_device;
      ImageView imageviewSmartDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSmartDevice == null) {
        break missingId;
      }

      id = R.id.imageview_trend;
      ImageView imageviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrend == null) {
        break missingId;
      }

      // Ids are checked strictly in order. For example, if both iv_alarm and textview_max were
      // absent, only iv_alarm would be named in the exception.
      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.layout_smart_device;
      ConstraintLayout layoutSmartDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartDevice == null) {
        break missingId;
      }

      id = R.id.layout_trend_tip;
      // Found as a plain View because it is the root of an included layout, which is wrapped below
      // instead of being stored directly.
      View layoutTrendTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendTip == null) {
        break missingId;
      }
      // Wrapping happens here, between lookups, so anything LayoutTrendTipBinding.bind throws
      // surfaces before the remaining ids are checked.
      LayoutTrendTipBinding binding_layoutTrendTip = LayoutTrendTipBinding.bind(layoutTrendTip);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textview_24_ratio;
      TextView textview24Ratio = ViewBindings.findChildViewById(rootView, id);
      if (textview24Ratio == null) {
        break missingId;
      }

      id = R.id.textview_ai;
      TextView textviewAi = ViewBindings.findChildViewById(rootView, id);
      if (textviewAi == null) {
        break missingId;
      }

      id = R.id.textview_amplitude;
      TextView textviewAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewAmplitude == null) {
        break missingId;
      }

      id = R.id.textview_average;
      TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverage == null) {
        break missingId;
      }

      id = R.id.textview_average_time;
      TextView textviewAverageTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewAverageTime == null) {
        break missingId;
      }

      id = R.id.textview_connect_tip;
      TextView textviewConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectTip == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = ViewBindings.findChildViewById(rootView, id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarker == null) {
        break missingId;
      }

      id = R.id.textview_max;
      TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewMax == null) {
        break missingId;
      }

      id = R.id.textview_max_time;
      TextView textviewMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxTime == null) {
        break missingId;
      }

      id = R.id.textview_min;
      TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewMin == null) {
        break missingId;
      }

      id = R.id.textview_min_time;
      TextView textviewMinTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewMinTime == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
        break missingId;
      }

      id = R.id.textview_repurchase;
      TextView textviewRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (textviewRepurchase == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.textview_smart_device;
      TextView textviewSmartDevice = ViewBindings.findChildViewById(rootView, id);
      if (textviewSmartDevice == null) {
        break missingId;
      }

      id = R.id.textview_sn;
      TextView textviewSn = ViewBindings.findChildViewById(rootView, id);
      if (textviewSn == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      id = R.id.textview_tir;
      TextView textviewTir = ViewBindings.findChildViewById(rootView, id);
      if (textviewTir == null) {
        break missingId;
      }

      id = R.id.textview_today;
      TextView textviewToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewToday == null) {
        break missingId;
      }

      id = R.id.textview_unit;
      TextView textviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnit == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewValue == null) {
        break missingId;
      }

      id = R.id.textview_yesterday;
      TextView textviewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textviewYesterday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same wrapping as layout_trend_tip; the toolbar field receives the ToolbarBinding, not this
      // View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_today;
      View viewToday = ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      // Final lookup; only after it succeeds is the binding constructed.
      id = R.id.view_yesterday;
      View viewYesterday = ViewBindings.findChildViewById(rootView, id);
      if (viewYesterday == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root of the wrong type throws
      // ClassCastException instead of the missing-id message. The two nested bindings are passed
      // in the slots where the raw included views would otherwise go.
      return new FragmentDataCt4Binding((ConstraintLayout) rootView, constraintLayoutChart,
          constraintlayoutAmplitude, constraintlayoutAverage, constraintlayoutLegend,
          constraintlayoutMarker, constraintlayoutMax, constraintlayoutMin, constraintlayoutSn,
          constraintlayoutTab, constraintlayoutValue, dataChart, dragtextviewEventRecord,
          imageviewArrow, imageviewArrowDown, imageviewAverage, imageviewBottom,
          imageviewConnectStatus, imageviewLastPoint, imageviewMax, imageviewMin, imageviewResize,
          imageviewSmartDevice, imageviewTrend, ivAlarm, ivCustomer, layoutSmartDevice,
          binding_layoutTrendTip, scrollview, tablayout, textview24Ratio, textviewAi,
          textviewAmplitude, textviewAverage, textviewAverageTime, textviewConnectTip, textviewDate,
          textviewError, textviewMarker, textviewMax, textviewMaxTime, textviewMin,
          textviewMinTime, textviewPercent, textviewRepurchase, textviewShare, textviewSmartDevice,
          textviewSn, textviewTimeRemind, textviewTir, textviewToday, textviewUnit, textviewValue,
          textviewYesterday, binding_toolbar, viewClick, viewToday, viewYesterday);
    }
    // id still holds the constant of the lookup that failed, because every step writes id before
    // searching. getResourceName turns it into the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with view_today absent, every earlier lookup succeeds, id is R.id.view_today, and
    // the message is "Missing required view with ID: " followed by a resource name ending in
    // id/view_today.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
