/*
 * Connects the views of the fragment_data_ct3_care layout to typed final fields, so callers reach
 * each child without looking it up again. Callers either inflate the layout through an inflate
 * overload or pass an already inflated root to bind. Both paths end in bind, which finds every
 * required child by id, wraps the toolbar child in its own ToolbarBinding, and passes everything
 * to the constructor. If any child is absent, bind throws instead of returning a partly filled
 * binding.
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

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

/**
 * Holds one reference per child view and does no lookups itself; every field is set once by the
 * constructor and never reassigned.
 */
public final class FragmentDataCt3CareBinding implements ViewBinding {
  /**
   * The same view object given to bind, exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top-level element must be that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutChart;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ConstraintLayout constraintlayoutSn;

  @NonNull
  public final ConstraintLayout constraintlayoutTir;

  @NonNull
  public final ConstraintLayout constraintlayoutValue;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final ImageView imageviewBottom;

  @NonNull
  public final ImageView imageviewBroadcast;

  @NonNull
  public final ImageView imageviewConnectStatus;

  @NonNull
  public final ImageView imageviewDot;

  @NonNull
  public final ImageView imageviewHelp;

  @NonNull
  public final ImageView imageviewLastPoint;

  @NonNull
  public final ImageView imageviewResize;

  @NonNull
  public final ImageView imageviewTrend;

  @NonNull
  public final ImageView ivAlarm;

  /**
   * Typed as NestedLineChart, so the view under R.id.linechart must be that class or a subclass;
   * any other class fails with ClassCastException during bind, not with the missing-view error.
   */
  @NonNull
  public final NestedLineChart linechart;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textviewConnectTip;

  @NonNull
  public final TextView textviewCustomerService;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewEvent;

  @NonNull
  public final TextView textviewMarker;

  @NonNull
  public final TextView textviewPercent;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewSn;

  @NonNull
  public final TextView textviewTimeRemind;

  @NonNull
  public final TextView textviewTir;

  @NonNull
  public final TextView textviewTirTarget;

  @NonNull
  public final TextView textviewUnit;

  @NonNull
  public final TextView textviewValue;

  /**
   * A nested binding rather than a view: bind finds the toolbar child as a plain View and builds
   * this binding from it, so its children are reached through the binding's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewClick;

  public FragmentDataCt3CareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChart, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutMarker,
      @NonNull ConstraintLayout constraintlayoutSn, @NonNull ConstraintLayout constraintlayoutTir,
      @NonNull ConstraintLayout constraintlayoutValue, @NonNull ImageView imageviewArrow,
      @NonNull ImageView imageviewBottom, @NonNull ImageView imageviewBroadcast,
      @NonNull ImageView imageviewConnectStatus, @NonNull ImageView imageviewDot,
      @NonNull ImageView imageviewHelp, @NonNull ImageView imageviewLastPoint,
      @NonNull ImageView imageviewResize, @NonNull ImageView imageviewTrend,
      @NonNull ImageView ivAlarm, @NonNull NestedLineChart linechart,
      @NonNull NestedScrollView scrollview, @NonNull TextView textviewConnectTip,
      @NonNull TextView textviewCustomerService, @NonNull TextView textviewDate,
      @NonNull TextView textviewError, @NonNull TextView textviewEvent,
      @NonNull TextView textviewMarker, @NonNull TextView textviewPercent,
      @NonNull TextView textviewShare, @NonNull TextView textviewSn,
      @NonNull TextView textviewTimeRemind, @NonNull TextView textviewTir,
      @NonNull TextView textviewTirTarget, @NonNull TextView textviewUnit,
      @NonNull TextView textviewValue, @NonNull ToolbarBinding toolbar,
      @NonNull View viewBackground, @NonNull View viewClick) {
    this.rootView = rootView;
    this.constraintLayoutChart = constraintLayoutChart;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.constraintlayoutSn = constraintlayoutSn;
    this.constraintlayoutTir = constraintlayoutTir;
    this.constraintlayoutValue = constraintlayoutValue;
    this.imageviewArrow = imageviewArrow;
    this.imageviewBottom = imageviewBottom;
    this.imageviewBroadcast = imageviewBroadcast;
    this.imageviewConnectStatus = imageviewConnectStatus;
    this.imageviewDot = imageviewDot;
    this.imageviewHelp = imageviewHelp;
    this.imageviewLastPoint = imageviewLastPoint;
    this.imageviewResize = imageviewResize;
    this.imageviewTrend = imageviewTrend;
    this.ivAlarm = ivAlarm;
    this.linechart = linechart;
    this.scrollview = scrollview;
    this.textviewConnectTip = textviewConnectTip;
    this.textviewCustomerService = textviewCustomerService;
    this.textviewDate = textviewDate;
    this.textviewError = textviewError;
    this.textviewEvent = textviewEvent;
    this.textviewMarker = textviewMarker;
    this.textviewPercent = textviewPercent;
    this.textviewShare = textviewShare;
    this.textviewSn = textviewSn;
    this.textviewTimeRemind = textviewTimeRemind;
    this.textviewTir = textviewTir;
    this.textviewTirTarget = textviewTirTarget;
    this.textviewUnit = textviewUnit;
    this.textviewValue = textviewValue;
    this.toolbar = toolbar;
    this.viewBackground = viewBackground;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root with its concrete ConstraintLayout type, which narrows the View return of
    // the interface so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentDataCt3CareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root's layout_
    // attributes; the caller attaches the returned root itself, for example as a fragment's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataCt3CareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent, while
    // the non-null parent, when given, still lets the root receive matching LayoutParams;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_data_ct3_care, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; the @Nullable mark holds only for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one not found. The final
   * cast of rootView comes only after every lookup succeeds, so a root of another type throws
   * ClassCastException at the end rather than at the start.
   */
  @NonNull
  public static FragmentDataCt3CareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The block is left either by the return at its end or by a break, so the code after it runs
    // only when a lookup came back null.
    missingId: {
      // Each step assigns id before the lookup so that, on a break, id still holds the id that
      // failed.
      id = R.id.constraintLayout_chart;
      // ViewBindings.findChildViewById searches below rootView, so a match on the root itself is
      // not counted.
      ConstraintLayout constraintLayoutChart = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChart == null) {
        break missingId;
      }

      // Example: if constraintLayout_chart is found but constraintlayout is not, the break leaves
      // id equal to R.id.constraintlayout, and the message names that entry instead of the chart.
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker;
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMarker == null) {
        break missingId;
      }

      id = R.id.constraintlayout_sn;
      ConstraintLayout constraintlayoutSn = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSn == null) {
        break missingId;
      }

      id = R.id.constraintlayout_tir;
      ConstraintLayout constraintlayoutTir = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTir == null) {
        break missingId;
      }

      id = R.id.constraintlayout_value;
      ConstraintLayout constraintlayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutValue == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_bottom;
      ImageView imageviewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBottom == null) {
        break missingId;
      }

      id = R.id.imageview_broadcast;
      ImageView imageviewBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBroadcast == null) {
        break missingId;
      }

      id = R.id.imageview_connect_status;
      ImageView imageviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.imageview_dot;
      ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDot == null) {
        break missingId;
      }

      id = R.id.imageview_help;
      ImageView imageviewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHelp == null) {
        break missingId;
      }

      id = R.id.imageview_last_point;
      ImageView imageviewLastPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLastPoint == null) {
        break missingId;
      }

      id = R.id.imageview_resize;
      ImageView imageviewResize = ViewBindings.findChildViewById(rootView, id);
      if (imageviewResize == null) {
        break missingId;
      }

      id = R.id.imageview_trend;
      ImageView imageviewTrend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTrend == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      // The assignment to NestedLineChart casts the generic result, which is where a view of the
      // wrong class under this id would fail.
      id = R.id.linechart;
      NestedLineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_connect_tip;
      TextView textviewConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectTip == null) {
        break missingId;
      }

      id = R.id.textview_customer_service;
      TextView textviewCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (textviewCustomerService == null) {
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

      id = R.id.textview_event;
      TextView textviewEvent = ViewBindings.findChildViewById(rootView, id);
      if (textviewEvent == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarker == null) {
        break missingId;
      }

      id = R.id.textview_percent;
      TextView textviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textviewPercent == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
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

      id = R.id.textview_tir_target;
      TextView textviewTirTarget = ViewBindings.findChildViewById(rootView, id);
      if (textviewTirTarget == null) {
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

      id = R.id.toolbar;
      // Found as a plain View because only its role as root for the nested binding matters here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before view_background and viewClick are checked, so if either
      // of those is missing, this binding is made and then dropped when the break is taken.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The lookup uses the exact id spelling R.id.viewClick, so the layout must declare the id
      // with that same case.
      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Reached only when all 35 children were found; the argument order must match the
      // constructor's parameter order, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new FragmentDataCt3CareBinding((ConstraintLayout) rootView, constraintLayoutChart,
          constraintlayout, constraintlayoutMarker, constraintlayoutSn, constraintlayoutTir,
          constraintlayoutValue, imageviewArrow, imageviewBottom, imageviewBroadcast,
          imageviewConnectStatus, imageviewDot, imageviewHelp, imageviewLastPoint, imageviewResize,
          imageviewTrend, ivAlarm, linechart, scrollview, textviewConnectTip,
          textviewCustomerService, textviewDate, textviewError, textviewEvent, textviewMarker,
          textviewPercent, textviewShare, textviewSn, textviewTimeRemind, textviewTir,
          textviewTirTarget, textviewUnit, textviewValue, binding_toolbar, viewBackground,
          viewClick);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never gets a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
