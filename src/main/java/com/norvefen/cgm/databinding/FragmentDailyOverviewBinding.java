/*
 * Holds a typed reference to each required view of the fragment_daily_overview layout, so callers
 * can reach them without repeated findViewById calls. Both inflate overloads inflate that layout
 * and pass its root to bind. bind looks up each child by ID in a fixed order, wraps each included
 * sub-layout in that sub-layout's own binding class, and hands everything to the constructor. If
 * any lookup comes back null, bind stops at that point and throws a NullPointerException naming
 * the resource. Once built, every field is final and points at the same view objects for the life
 * of the instance.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.FlowLayout;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;

/**
 * Implementing ViewBinding lets generic code read the top view through getRoot without knowing
 * this concrete type.
 */
public final class FragmentDailyOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Holds the binding object of an included header layout, not a ConstraintLayout, so its inner
   * views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutCalendarHeaderBinding constraintlayout;

  @NonNull
  public final ConstraintLayout constraintlayoutMarker;

  @NonNull
  public final ConstraintLayout constraintlayoutWaiting;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final FrameLayout frameLayoutAI;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewEightGlucose;

  @NonNull
  public final ImageView imageviewMonitoring;

  @NonNull
  public final ImageView imageviewMoreTip;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final LayoutAnalyseResultBinding layoutAnalyseResult;

  @NonNull
  public final LayoutAnalyseTipBinding layoutAnalyseTip;

  @NonNull
  public final LayoutEightGlucoseBinding layoutEightGlucose;

  @NonNull
  public final LinearLayout layoutEventRecord;

  @NonNull
  public final LinearLayout layoutTodayYesterday;

  @NonNull
  public final NestedLineChart linechart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerviewStatistics;

  @NonNull
  public final TextView textviewEightGlucose;

  @NonNull
  public final TextView textviewMarker;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewWait;

  @NonNull
  public final TextView tvMore;

  /**
   * Only stores the references and checks nothing. The null checks live in bind, which is the
   * normal way to obtain an instance.
   */
  public FragmentDailyOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LayoutCalendarHeaderBinding constraintlayout,
      @NonNull ConstraintLayout constraintlayoutMarker,
      @NonNull ConstraintLayout constraintlayoutWaiting, @NonNull ConstraintLayout content,
      @NonNull FlowLayout flowlayout, @NonNull FrameLayout frameLayoutAI,
      @NonNull ImageView imageview, @NonNull ImageView imageviewEightGlucose,
      @NonNull ImageView imageviewMonitoring, @NonNull ImageView imageviewMoreTip,
      @NonNull ImageView ivBig, @NonNull LayoutAnalyseResultBinding layoutAnalyseResult,
      @NonNull LayoutAnalyseTipBinding layoutAnalyseTip,
      @NonNull LayoutEightGlucoseBinding layoutEightGlucose,
      @NonNull LinearLayout layoutEventRecord, @NonNull LinearLayout layoutTodayYesterday,
      @NonNull NestedLineChart linechart, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyclerviewStatistics,
      @NonNull TextView textviewEightGlucose, @NonNull TextView textviewMarker,
      @NonNull TextView textviewShare, @NonNull TextView textviewWait, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.constraintlayout = constraintlayout;
    this.constraintlayoutMarker = constraintlayoutMarker;
    this.constraintlayoutWaiting = constraintlayoutWaiting;
    this.content = content;
    this.flowlayout = flowlayout;
    this.frameLayoutAI = frameLayoutAI;
    this.imageview = imageview;
    this.imageviewEightGlucose = imageviewEightGlucose;
    this.imageviewMonitoring = imageviewMonitoring;
    this.imageviewMoreTip = imageviewMoreTip;
    this.ivBig = ivBig;
    this.layoutAnalyseResult = layoutAnalyseResult;
    this.layoutAnalyseTip = layoutAnalyseTip;
    this.layoutEightGlucose = layoutEightGlucose;
    this.layoutEventRecord = layoutEventRecord;
    this.layoutTodayYesterday = layoutTodayYesterday;
    this.linechart = linechart;
    this.nestedScrollView = nestedScrollView;
    this.progressbar = progressbar;
    this.recyclerviewStatistics = recyclerviewStatistics;
    this.textviewEightGlucose = textviewEightGlucose;
    this.textviewMarker = textviewMarker;
    this.textviewShare = textviewShare;
    this.textviewWait = textviewWait;
    this.tvMore = tvMore;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and passed in, so the return type is narrower
   * than the plain View the interface asks for.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no ViewGroup from which to create LayoutParams,
   * so the root's layout_ attributes from the XML give it no LayoutParams here.
   */
  @NonNull
  public static FragmentDailyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always makes inflate return the layout's own root rather
    // than the parent. The parent still supplies LayoutParams, and attaching is left to the
    // separate addView step.
    View root = inflater.inflate(R.layout.fragment_daily_overview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyOverviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last assigned value survives a break and
    // identifies the view that was not found.
    int id;
    // Any break here skips the return and falls through to the error path after the block.
    // Reaching the end of the block therefore means every lookup succeeded.
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, if
      // both calendarView and tvMore were absent, only calendarView would be named, because the
      // block exits at the first null.
      id = R.id.calendarLayout;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and it returns null instead of throwing when nothing matches.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      // Looked up as a plain View because it is the root of an included layout. Its inner views
      // are resolved by the bind call below.
      View constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, so any failure inside it
      // happens before the remaining lookups run.
      LayoutCalendarHeaderBinding constraintlayoutBinding = LayoutCalendarHeaderBinding.bind(constraintlayout);

      id = R.id.constraintlayout_marker;
      ConstraintLayout constraintlayoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMarker == null) {
        break missingId;
      }

      id = R.id.constraintlayout_waiting;
      ConstraintLayout constraintlayoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWaiting == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.frameLayoutAI;
      FrameLayout frameLayoutAI = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAI == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_eight_glucose;
      ImageView imageviewEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEightGlucose == null) {
        break missingId;
      }

      id = R.id.imageview_monitoring;
      ImageView imageviewMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMonitoring == null) {
        break missingId;
      }

      id = R.id.imageview_more_tip;
      ImageView imageviewMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMoreTip == null) {
        break missingId;
      }

      id = R.id.ivBig;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.layoutAnalyseResult;
      View layoutAnalyseResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyseResult == null) {
        break missingId;
      }
      // Same pattern as the header: the included root is found first, then wrapped by its own
      // binding class.
      LayoutAnalyseResultBinding layoutAnalyseResultBinding = LayoutAnalyseResultBinding.bind(layoutAnalyseResult);

      id = R.id.layoutAnalyseTip;
      View layoutAnalyseTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyseTip == null) {
        break missingId;
      }
      LayoutAnalyseTipBinding layoutAnalyseTipBinding = LayoutAnalyseTipBinding.bind(layoutAnalyseTip);

      id = R.id.layout_eight_glucose;
      View layoutEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (layoutEightGlucose == null) {
        break missingId;
      }
      LayoutEightGlucoseBinding layoutEightGlucoseBinding = LayoutEightGlucoseBinding.bind(layoutEightGlucose);

      id = R.id.layoutEventRecord;
      LinearLayout layoutEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventRecord == null) {
        break missingId;
      }

      id = R.id.layoutTodayYesterday;
      LinearLayout layoutTodayYesterday = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayYesterday == null) {
        break missingId;
      }

      id = R.id.linechart;
      NestedLineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_statistics;
      RecyclerView recyclerviewStatistics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStatistics == null) {
        break missingId;
      }

      id = R.id.textview_eight_glucose;
      TextView textviewEightGlucose = ViewBindings.findChildViewById(rootView, id);
      if (textviewEightGlucose == null) {
        break missingId;
      }

      id = R.id.textview_marker;
      TextView textviewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarker == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.textview_wait;
      TextView textviewWait = ViewBindings.findChildViewById(rootView, id);
      if (textviewWait == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. The arguments must
      // follow the constructor's parameter order exactly, since several neighbours share a type
      // and a swap would still compile.
      return new FragmentDailyOverviewBinding((ConstraintLayout) rootView, calendarLayout,
          calendarView, constraintlayoutBinding, constraintlayoutMarker, constraintlayoutWaiting,
          content, flowlayout, frameLayoutAI, imageview, imageviewEightGlucose,
          imageviewMonitoring, imageviewMoreTip, ivBig, layoutAnalyseResultBinding,
          layoutAnalyseTipBinding, layoutEightGlucoseBinding, layoutEventRecord,
          layoutTodayYesterday, linechart, nestedScrollView, progressbar, recyclerviewStatistics,
          textviewEightGlucose, textviewMarker, textviewShare, textviewWait, tvMore);
    }
    // Turns the numeric ID left in id into its package:type/entry resource name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a missing view at bind time, rather than later as a null dereference
    // on one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
