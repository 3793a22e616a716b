/*
 * Binds the layout R.layout.fragment_data_ct4_care to one object holding typed, final references
 * to its root and to every child view the screen needs. The inflate methods build the view tree
 * and pass its root to bind. bind looks up each child by id in a fixed order and hands the results
 * to the constructor. A binding is returned only when every lookup found a view; the first absent
 * id instead ends bind with an exception naming that id. The nested toolbar is stored as its own
 * ToolbarBinding rather than as a bare View.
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

public final class FragmentDataCt4CareBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it, so it
   * is the top of the bound tree.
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
   * Declared with the app's NestedLineChart type, so callers get that class's methods without a
   * cast; the layout must put that class, or a subclass of it, at this id.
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
   * Holds a nested binding built in bind from the View found under R.id.toolbar; that View itself
   * is not kept in a field of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * viewBackground and viewClick are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewClick;

  public FragmentDataCt4CareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutChart, @NonNull ConstraintLayout constraintlayout,
      @NonNull ConstraintLayout constraintlayoutMarker,
      @NonNull ConstraintLayout constraintlayoutSn,
      @NonNull ConstraintLayout constraintlayoutTir,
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

  /**
   * Implements ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout_ attributes have
   * no parent to resolve against; any placement is up to the caller.
   */
  @NonNull
  public static FragmentDataCt4CareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataCt4CareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. A non-null parent is still used here to build layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_data_ct4_care, parent, false);
    // Precondition: attachToParent may be true only with a non-null parent, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView and builds the binding, or throws if any is absent.
   * Example: if the layout has every id except textview_share, the lookups stop at that id, the
   * later ones never run, and the exception message names textview_share.
   */
  @NonNull
  public static FragmentDataCt4CareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed; this is why each step assigns id before its lookup.
    int id;
    // Every failed lookup breaks out of this block to the shared error path below; the normal path
    // leaves only through the return inside it.
    missingId: {
      id = R.id.constraintLayout_chart;
      // findChildViewById is generic, so the declared variable type decides the cast: a view of
      // another class under this id throws ClassCastException instead of taking the null branch.
      ConstraintLayout constraintLayoutChart = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChart == null) {
        break missingId;
      }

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

      // The toolbar is found as a plain View first, and its null check comes before
      // ToolbarBinding.bind so that call never receives null.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the view_background and viewClick lookups, so the toolbar is bound even
      // when one of those later ids turns out to be missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id message.
      return new FragmentDataCt4CareBinding((ConstraintLayout) rootView, constraintLayoutChart,
          constraintlayout, constraintlayoutMarker, constraintlayoutSn, constraintlayoutTir,
          constraintlayoutValue, imageviewArrow, imageviewBottom, imageviewBroadcast,
          imageviewConnectStatus, imageviewDot, imageviewHelp, imageviewLastPoint,
          imageviewResize, imageviewTrend, ivAlarm, linechart, scrollview, textviewConnectTip,
          textviewCustomerService, textviewDate, textviewError, textviewEvent, textviewMarker,
          textviewPercent, textviewShare, textviewSn, textviewTimeRemind, textviewTir,
          textviewTirTarget, textviewUnit, textviewValue, binding_toolbar, viewBackground, viewClick);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, such as "com.norvefen.cgm:id/textview_unit", so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null: every outcome is either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
