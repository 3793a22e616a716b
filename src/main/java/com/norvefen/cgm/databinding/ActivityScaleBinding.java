/*
 * Holds typed references to the views of the activity_scale layout, so callers reach each view
 * through a public final field instead of looking it up by id. A caller starts with inflate, which
 * inflates R.layout.activity_scale and hands the root to bind, or calls bind directly on a tree
 * already inflated from that layout. bind looks up each required id under the root in a fixed
 * alphabetical order. At the first absent id it throws a NullPointerException that names that id;
 * when all ids are found it passes every view to the constructor. The instance keeps no other
 * state, and getRoot returns the root view a caller places on screen.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.widget.PlanProgressBar;
import com.norvefen.cgm.view.widget.chart.ScaleLineChart;
import com.norvefen.cgm.view.widget.dial.BMIDial;

public final class ActivityScaleBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it was given to ConstraintLayout, so
   * this is the object the caller passed in, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.appbarlayout, the first id bind checks, so when several ids are absent the
   * error names this one before any later one.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Bound from R.id.bmidial. The layout entry with that id must be a BMIDial or a subclass;
   * otherwise the assignment in bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final BMIDial bmidial;

  /**
   * Bound from R.id.chart_body_fat. It shares the ScaleLineChart type with chartWeight, so
   * swapping the two in the constructor call still compiles; only the parameter position decides
   * which field gets which chart.
   */
  @NonNull
  public final ScaleLineChart chartBodyFat;

  /**
   * Bound from R.id.chart_weight. See chartBodyFat for why argument order matters between the two
   * charts.
   */
  @NonNull
  public final ScaleLineChart chartWeight;

  /**
   * Bound from R.id.collapsingtoolbar as the Material CollapsingToolbarLayout, so the layout must
   * declare that class or a subclass for the lookup cast to pass.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbar;

  /**
   * The constraintlayout* fields are ConstraintLayout containers, each looked up by its own id.
   * None of them can be the root, which is held only in rootView even though it has the same type.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBmi;

  /**
   * Bound from R.id.constraintlayout_bmi_statistics, an id distinct from constraintlayout_bmi.
   * Each view carries a single id, so this field and constraintlayoutBmi always refer to two
   * different views.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutBmiStatistics;

  @NonNull
  public final ConstraintLayout constraintlayoutBodyFat;

  @NonNull
  public final ConstraintLayout constraintlayoutBodyFatStatistics;

  @NonNull
  public final ConstraintLayout constraintlayoutBodyFatTrend;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutChangeTrend;

  @NonNull
  public final ConstraintLayout constraintlayoutHeader;

  @NonNull
  public final ConstraintLayout constraintlayoutLatestRecord;

  @NonNull
  public final ConstraintLayout constraintlayoutMuscle;

  @NonNull
  public final ConstraintLayout constraintlayoutMuscleStatistics;

  @NonNull
  public final ConstraintLayout constraintlayoutPlan;

  @NonNull
  public final ConstraintLayout constraintlayoutScrollContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutToolbarTitle;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final ConstraintLayout constraintlayoutUser;

  @NonNull
  public final ConstraintLayout constraintlayoutWeight;

  @NonNull
  public final ConstraintLayout constraintlayoutWeightTrend;

  /**
   * Despite its constraintlayout prefix, this field is a TextView bound from
   * R.id.constraintlayout_weight_trend_title. bind casts to the declared type, not the name, so
   * code that treats it as a container does not compile.
   */
  @NonNull
  public final TextView constraintlayoutWeightTrendTitle;

  /**
   * Bound from R.id.coordinatorlayout. It cannot be rootView itself, since the root is cast to
   * ConstraintLayout and a view cannot be both classes.
   */
  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final ImageView imageviewArrow;

  /**
   * Bound from R.id.imageview_avater. The field name follows that id spelling as it stands;
   * renaming the id in the layout removes the R constant, and bind stops compiling until the two
   * agree again.
   */
  @NonNull
  public final ImageView imageviewAvater;

  @NonNull
  public final ImageView imageviewBmi;

  @NonNull
  public final ImageView imageviewBmiLevel;

  @NonNull
  public final ImageView imageviewBodyFat;

  @NonNull
  public final ImageView imageviewLatestRecord;

  @NonNull
  public final ImageView imageviewMuscleIcon;

  @NonNull
  public final ImageView imageviewOfflineClose;

  @NonNull
  public final ImageView imageviewPlanEdit;

  @NonNull
  public final ImageView imageviewPlanStatus;

  @NonNull
  public final ImageView imageviewSyncArrow;

  /**
   * Bound from R.id.layout_offline_tip. The layout* containers share the ConstraintLayout type
   * with the constraintlayout* fields and differ from them only in their ids.
   */
  @NonNull
  public final ConstraintLayout layoutOfflineTip;

  @NonNull
  public final ConstraintLayout layoutPlanContent;

  @NonNull
  public final ConstraintLayout layoutPlanEmpty;

  /**
   * Bound from R.id.layout_plan_remaining. Unlike the other layout* fields it is a LinearLayout,
   * so the layout entry must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout layoutPlanRemaining;

  @NonNull
  public final ConstraintLayout layoutPlanStatus;

  /**
   * Bound from R.id.nestedscrollview as the androidx NestedScrollView. The platform ScrollView is
   * a separate class, so a ScrollView under this id would fail the cast.
   */
  @NonNull
  public final NestedScrollView nestedscrollview;

  /**
   * Bound from R.id.planprogressbar. The same class-match rule as for bmidial applies: the layout
   * entry must be a PlanProgressBar or a subclass.
   */
  @NonNull
  public final PlanProgressBar planprogressbar;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Bound from R.id.text_title, the only TextView whose id uses the text_ prefix instead of
   * textview_. bind checks it the same way as the rest.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * The textview* fields are all TextView, and bind checks them in alphabetical order of their
   * ids. With this many same-typed constructor parameters, a transposed pair still compiles, so
   * the order has to be matched by hand.
   */
  @NonNull
  public final TextView textviewAllRecord;

  @NonNull
  public final TextView textviewBmi;

  @NonNull
  public final TextView textviewBmiLabel;

  @NonNull
  public final TextView textviewBmiTrend;

  @NonNull
  public final TextView textviewBmiTrendLabel;

  @NonNull
  public final TextView textviewBodyFat;

  @NonNull
  public final TextView textviewBodyFatChartTitle;

  @NonNull
  public final TextView textviewBodyFatLabel;

  @NonNull
  public final TextView textviewBodyFatTrend;

  @NonNull
  public final TextView textviewBodyFatTrendLabel;

  @NonNull
  public final TextView textviewChangeTrendTitle;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewDeviceManager;

  @NonNull
  public final TextView textviewLatestRecord;

  @NonNull
  public final TextView textviewLatestRecordValue;

  @NonNull
  public final TextView textviewMarkerBodyFat;

  @NonNull
  public final TextView textviewMarkerWeight;

  @NonNull
  public final TextView textviewMe;

  @NonNull
  public final TextView textviewMeasure;

  @NonNull
  public final TextView textviewMuscle;

  @NonNull
  public final TextView textviewMuscleLabel;

  @NonNull
  public final TextView textviewMuscleTrend;

  @NonNull
  public final TextView textviewMuscleTrendLabel;

  @NonNull
  public final TextView textviewOfflineCount;

  /**
   * Bound from R.id.textview_offline_tip_count, an id distinct from textview_offline_count. This
   * field and textviewOfflineCount therefore hold two different TextViews, even though their names
   * differ only by Tip.
   */
  @NonNull
  public final TextView textviewOfflineTipCount;

  @NonNull
  public final TextView textviewOfflineView;

  @NonNull
  public final TextView textviewPlanDateRange;

  @NonNull
  public final TextView textviewPlanDays;

  @NonNull
  public final TextView textviewPlanEmptyTip;

  @NonNull
  public final TextView textviewPlanEmptyTitle;

  @NonNull
  public final TextView textviewPlanRemainingWeight;

  @NonNull
  public final TextView textviewPlanRemainingWeightLabel;

  @NonNull
  public final TextView textviewPlanStartWeight;

  @NonNull
  public final TextView textviewPlanStartWeightLabel;

  @NonNull
  public final TextView textviewPlanStatusAction;

  @NonNull
  public final TextView textviewPlanStatusDesc;

  @NonNull
  public final TextView textviewPlanStatusTitle;

  @NonNull
  public final TextView textviewPlanTargetWeight;

  @NonNull
  public final TextView textviewPlanTargetWeightLabel;

  @NonNull
  public final TextView textviewStartPlan;

  @NonNull
  public final TextView textviewSyncData;

  @NonNull
  public final TextView textviewTrendDesc;

  @NonNull
  public final TextView textviewUser;

  @NonNull
  public final TextView textviewWeight;

  @NonNull
  public final TextView textviewWeightLabel;

  @NonNull
  public final TextView textviewWeightTrend;

  @NonNull
  public final TextView textviewWeightTrendLabel;

  @NonNull
  public final TextView textviewWeightUnit;

  /**
   * Bound from R.id.toolbar as the androidx.appcompat Toolbar, chosen by the import, not
   * android.widget.Toolbar. The cast in bind checks against the imported class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.view_plan_divider_left as a plain View, so any view class in the layout
   * satisfies the cast. This field and viewPlanDividerRight come from the last two ids bind
   * checks.
   */
  @NonNull
  public final View viewPlanDividerLeft;

  @NonNull
  public final View viewPlanDividerRight;

  /**
   * Stores each argument in the field of the same name, without checks or copies. The parameter
   * order is the contract with bind, which passes the views in exactly this order.
   */
  public ActivityScaleBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull BMIDial bmidial, @NonNull ScaleLineChart chartBodyFat,
      @NonNull ScaleLineChart chartWeight, @NonNull CollapsingToolbarLayout collapsingtoolbar,
      @NonNull ConstraintLayout constraintlayoutBmi,
      @NonNull ConstraintLayout constraintlayoutBmiStatistics,
      @NonNull ConstraintLayout constraintlayoutBodyFat,
      @NonNull ConstraintLayout constraintlayoutBodyFatStatistics,
      @NonNull ConstraintLayout constraintlayoutBodyFatTrend,
      @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutChangeTrend,
      @NonNull ConstraintLayout constraintlayoutHeader,
      @NonNull ConstraintLayout constraintlayoutLatestRecord,
      @NonNull ConstraintLayout constraintlayoutMuscle,
      @NonNull ConstraintLayout constraintlayoutMuscleStatistics,
      @NonNull ConstraintLayout constraintlayoutPlan,
      @NonNull ConstraintLayout constraintlayoutScrollContainer,
      @NonNull ConstraintLayout constraintlayoutToolbarTitle,
      @NonNull ConstraintLayout constraintlayoutTop, @NonNull ConstraintLayout constraintlayoutUser,
      @NonNull ConstraintLayout constraintlayoutWeight,
      @NonNull ConstraintLayout constraintlayoutWeightTrend,
      @NonNull TextView constraintlayoutWeightTrendTitle,
      @NonNull CoordinatorLayout coordinatorlayout, @NonNull ImageView imageviewArrow,
      @NonNull ImageView imageviewAvater, @NonNull ImageView imageviewBmi,
      @NonNull ImageView imageviewBmiLevel, @NonNull ImageView imageviewBodyFat,
      @NonNull ImageView imageviewLatestRecord, @NonNull ImageView imageviewMuscleIcon,
      @NonNull ImageView imageviewOfflineClose, @NonNull ImageView imageviewPlanEdit,
      @NonNull ImageView imageviewPlanStatus, @NonNull ImageView imageviewSyncArrow,
      @NonNull ConstraintLayout layoutOfflineTip, @NonNull ConstraintLayout layoutPlanContent,
      @NonNull ConstraintLayout layoutPlanEmpty, @NonNull LinearLayout layoutPlanRemaining,
      @NonNull ConstraintLayout layoutPlanStatus, @NonNull NestedScrollView nestedscrollview,
      @NonNull PlanProgressBar planprogressbar, @NonNull TabLayout tablayout,
      @NonNull TextView textTitle, @NonNull TextView textviewAllRecord,
      @NonNull TextView textviewBmi, @NonNull TextView textviewBmiLabel,
      @NonNull TextView textviewBmiTrend, @NonNull TextView textviewBmiTrendLabel,
      @NonNull TextView textviewBodyFat, @NonNull TextView textviewBodyFatChartTitle,
      @NonNull TextView textviewBodyFatLabel, @NonNull TextView textviewBodyFatTrend,
      @NonNull TextView textviewBodyFatTrendLabel, @NonNull TextView textviewChangeTrendTitle,
      @NonNull TextView textviewConnectStatus, @NonNull TextView textviewDeviceManager,
      @NonNull TextView textviewLatestRecord, @NonNull TextView textviewLatestRecordValue,
      @NonNull TextView textviewMarkerBodyFat, @NonNull TextView textviewMarkerWeight,
      @NonNull TextView textviewMe, @NonNull TextView textviewMeasure,
      @NonNull TextView textviewMuscle, @NonNull TextView textviewMuscleLabel,
      @NonNull TextView textviewMuscleTrend, @NonNull TextView textviewMuscleTrendLabel,
      @NonNull TextView textviewOfflineCount, @NonNull TextView textviewOfflineTipCount,
      @NonNull TextView textviewOfflineView, @NonNull TextView textviewPlanDateRange,
      @NonNull TextView textviewPlanDays, @NonNull TextView textviewPlanEmptyTip,
      @NonNull TextView textviewPlanEmptyTitle, @NonNull TextView textviewPlanRemainingWeight,
      @NonNull TextView textviewPlanRemainingWeightLabel,
      @NonNull TextView textviewPlanStartWeight, @NonNull TextView textviewPlanStartWeightLabel,
      @NonNull TextView textviewPlanStatusAction, @NonNull TextView textviewPlanStatusDesc,
      @NonNull TextView textviewPlanStatusTitle, @NonNull TextView textviewPlanTargetWeight,
      @NonNull TextView textviewPlanTargetWeightLabel, @NonNull TextView textviewStartPlan,
      @NonNull TextView textviewSyncData, @NonNull TextView textviewTrendDesc,
      @NonNull TextView textviewUser, @NonNull TextView textviewWeight,
      @NonNull TextView textviewWeightLabel, @NonNull TextView textviewWeightTrend,
      @NonNull TextView textviewWeightTrendLabel, @NonNull TextView textviewWeightUnit,
      @NonNull Toolbar toolbar, @NonNull View viewPlanDividerLeft,
      @NonNull View viewPlanDividerRight) {
    // The order of these assignments has no effect. Every field is final, so each must be assigned
    // exactly once here or the class fails to compile.
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.bmidial = bmidial;
    this.chartBodyFat = chartBodyFat;
    this.chartWeight = chartWeight;
    this.collapsingtoolbar = collapsingtoolbar;
    this.constraintlayoutBmi = constraintlayoutBmi;
    this.constraintlayoutBmiStatistics = constraintlayoutBmiStatistics;
    this.constraintlayoutBodyFat = constraintlayoutBodyFat;
    this.constraintlayoutBodyFatStatistics = constraintlayoutBodyFatStatistics;
    this.constraintlayoutBodyFatTrend = constraintlayoutBodyFatTrend;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutChangeTrend = constraintlayoutChangeTrend;
    this.constraintlayoutHeader = constraintlayoutHeader;
    this.constraintlayoutLatestRecord = constraintlayoutLatestRecord;
    this.constraintlayoutMuscle = constraintlayoutMuscle;
    this.constraintlayoutMuscleStatistics = constraintlayoutMuscleStatistics;
    this.constraintlayoutPlan = constraintlayoutPlan;
    this.constraintlayoutScrollContainer = constraintlayoutScrollContainer;
    this.constraintlayoutToolbarTitle = constraintlayoutToolbarTitle;
    this.constraintlayoutTop = constraintlayoutTop;
    this.constraintlayoutUser = constraintlayoutUser;
    this.constraintlayoutWeight = constraintlayoutWeight;
    this.constraintlayoutWeightTrend = constraintlayoutWeightTrend;
    this.constraintlayoutWeightTrendTitle = constraintlayoutWeightTrendTitle;
    this.coordinatorlayout = coordinatorlayout;
    this.imageviewArrow = imageviewArrow;
    this.imageviewAvater = imageviewAvater;
    this.imageviewBmi = imageviewBmi;
    this.imageviewBmiLevel = imageviewBmiLevel;
    this.imageviewBodyFat = imageviewBodyFat;
    this.imageviewLatestRecord = imageviewLatestRecord;
    this.imageviewMuscleIcon = imageviewMuscleIcon;
    this.imageviewOfflineClose = imageviewOfflineClose;
    this.imageviewPlanEdit = imageviewPlanEdit;
    this.imageviewPlanStatus = imageviewPlanStatus;
    this.imageviewSyncArrow = imageviewSyncArrow;
    this.layoutOfflineTip = layoutOfflineTip;
    this.layoutPlanContent = layoutPlanContent;
    this.layoutPlanEmpty = layoutPlanEmpty;
    this.layoutPlanRemaining = layoutPlanRemaining;
    this.layoutPlanStatus = layoutPlanStatus;
    this.nestedscrollview = nestedscrollview;
    this.planprogressbar = planprogressbar;
    this.tablayout = tablayout;
    this.textTitle = textTitle;
    this.textviewAllRecord = textviewAllRecord;
    this.textviewBmi = textviewBmi;
    this.textviewBmiLabel = textviewBmiLabel;
    this.textviewBmiTrend = textviewBmiTrend;
    this.textviewBmiTrendLabel = textviewBmiTrendLabel;
    this.textviewBodyFat = textviewBodyFat;
    this.textviewBodyFatChartTitle = textviewBodyFatChartTitle;
    this.textviewBodyFatLabel = textviewBodyFatLabel;
    this.textviewBodyFatTrend = textviewBodyFatTrend;
    this.textviewBodyFatTrendLabel = textviewBodyFatTrendLabel;
    this.textviewChangeTrendTitle = textviewChangeTrendTitle;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewDeviceManager = textviewDeviceManager;
    this.textviewLatestRecord = textviewLatestRecord;
    this.textviewLatestRecordValue = textviewLatestRecordValue;
    this.textviewMarkerBodyFat = textviewMarkerBodyFat;
    this.textviewMarkerWeight = textviewMarkerWeight;
    this.textviewMe = textviewMe;
    this.textviewMeasure = textviewMeasure;
    this.textviewMuscle = textviewMuscle;
    this.textviewMuscleLabel = textviewMuscleLabel;
    this.textviewMuscleTrend = textviewMuscleTrend;
    this.textviewMuscleTrendLabel = textviewMuscleTrendLabel;
    this.textviewOfflineCount = textviewOfflineCount;
    this.textviewOfflineTipCount = textviewOfflineTipCount;
    this.textviewOfflineView = textviewOfflineView;
    this.textviewPlanDateRange = textviewPlanDateRange;
    this.textviewPlanDays = textviewPlanDays;
    this.textviewPlanEmptyTip = textviewPlanEmptyTip;
    this.textviewPlanEmptyTitle = textviewPlanEmptyTitle;
    this.textviewPlanRemainingWeight = textviewPlanRemainingWeight;
    this.textviewPlanRemainingWeightLabel = textviewPlanRemainingWeightLabel;
    this.textviewPlanStartWeight = textviewPlanStartWeight;
    this.textviewPlanStartWeightLabel = textviewPlanStartWeightLabel;
    this.textviewPlanStatusAction = textviewPlanStatusAction;
    this.textviewPlanStatusDesc = textviewPlanStatusDesc;
    this.textviewPlanStatusTitle = textviewPlanStatusTitle;
    this.textviewPlanTargetWeight = textviewPlanTargetWeight;
    this.textviewPlanTargetWeightLabel = textviewPlanTargetWeightLabel;
    this.textviewStartPlan = textviewStartPlan;
    this.textviewSyncData = textviewSyncData;
    this.textviewTrendDesc = textviewTrendDesc;
    this.textviewUser = textviewUser;
    this.textviewWeight = textviewWeight;
    this.textviewWeightLabel = textviewWeightLabel;
    this.textviewWeightTrend = textviewWeightTrend;
    this.textviewWeightTrendLabel = textviewWeightTrendLabel;
    this.textviewWeightUnit = textviewWeightUnit;
    this.toolbar = toolbar;
    this.viewPlanDividerLeft = viewPlanDividerLeft;
    this.viewPlanDividerRight = viewPlanDividerRight;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root. The covariant ConstraintLayout
   * return type means callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no container: the returned root is detached. With no parent given,
   * LayoutInflater has nothing from which to build layout params for the root out of its XML
   * attributes.
   */
  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch of the three-argument form is
    // never taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. A non-null parent is used during
   * inflation only to build the root's layout params; attaching happens in a separate step below.
   */
  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. With true, LayoutInflater would return parent, and bind would then search parent's
    // tree and cast parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_scale, parent, false);
    // Attaching after inflation keeps the inflated root as the value handed to bind. parent is
    // marked @Nullable, but this branch dereferences it, so a null parent with attachToParent true
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is absent, bind throws and the exception propagates out of inflate. By
    // then the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree whose root must be a ConstraintLayout. It either
   * returns a binding in which every field is set, or throws naming the first absent id; it never
   * returns a partial binding.
   */
  @NonNull
  public static ActivityScaleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id for the error message.
    int id;
    // A labelled block rather than a loop. Full success returns from inside the block, so control
    // reaches the code after it only through a break, with id still holding the failed lookup.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id that failed. For
      // example, if appbarlayout is found but bmidial is not, the break at the bmidial check
      // leaves id equal to R.id.bmidial, and the message names that resource.
      id = R.id.appbarlayout;
      // findChildViewById returns null when no view under rootView has the id. Its result type is
      // inferred from the variable, so a view with the right id but a different class throws
      // ClassCastException at this assignment instead of reaching the break.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      // R.id constants are shared across the whole app. An id that exists only in some other
      // layout still compiles here and fails at run time as an absent view.
      id = R.id.bmidial;
      BMIDial bmidial = ViewBindings.findChildViewById(rootView, id);
      if (bmidial == null) {
        break missingId;
      }

      id = R.id.chart_body_fat;
      ScaleLineChart chartBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (chartBodyFat == null) {
        break missingId;
      }

      // chart_weight is checked after chart_body_fat. If both are absent, only chart_body_fat is
      // reported, because the block exits at the first failure.
      id = R.id.chart_weight;
      ScaleLineChart chartWeight = ViewBindings.findChildViewById(rootView, id);
      if (chartWeight == null) {
        break missingId;
      }

      id = R.id.collapsingtoolbar;
      CollapsingToolbarLayout collapsingtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingtoolbar == null) {
        break missingId;
      }

      // Each found view is a local declared inside the block. That is why the constructor call
      // also sits inside the block: after the block ends, none of these locals is in scope.
      id = R.id.constraintlayout_bmi;
      ConstraintLayout constraintlayoutBmi = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBmi == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bmi_statistics;
      ConstraintLayout constraintlayoutBmiStatistics = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBmiStatistics == null) {
        break missingId;
      }

      id = R.id.constraintlayout_body_fat;
      ConstraintLayout constraintlayoutBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBodyFat == null) {
        break missingId;
      }

      id = R.id.constraintlayout_body_fat_statistics;
      ConstraintLayout constraintlayoutBodyFatStatistics = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBodyFatStatistics == null) {
        break missingId;
      }

      id = R.id.constraintlayout_body_fat_trend;
      ConstraintLayout constraintlayoutBodyFatTrend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBodyFatTrend == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bottom;
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintlayout_change_trend;
      ConstraintLayout constraintlayoutChangeTrend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutChangeTrend == null) {
        break missingId;
      }

      id = R.id.constraintlayout_header;
      ConstraintLayout constraintlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutHeader == null) {
        break missingId;
      }

      id = R.id.constraintlayout_latest_record;
      ConstraintLayout constraintlayoutLatestRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLatestRecord == null) {
        break missingId;
      }

      id = R.id.constraintlayout_muscle;
      ConstraintLayout constraintlayoutMuscle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMuscle == null) {
        break missingId;
      }

      id = R.id.constraintlayout_muscle_statistics;
      ConstraintLayout constraintlayoutMuscleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMuscleStatistics == null) {
        break missingId;
      }

      id = R.id.constraintlayout_plan;
      ConstraintLayout constraintlayoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutPlan == null) {
        break missingId;
      }

      id = R.id.constraintlayout_scroll_container;
      ConstraintLayout constraintlayoutScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutScrollContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_toolbar_title;
      ConstraintLayout constraintlayoutToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutToolbarTitle == null) {
        break missingId;
      }

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.constraintlayout_user;
      ConstraintLayout constraintlayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutUser == null) {
        break missingId;
      }

      id = R.id.constraintlayout_weight;
      ConstraintLayout constraintlayoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWeight == null) {
        break missingId;
      }

      id = R.id.constraintlayout_weight_trend;
      ConstraintLayout constraintlayoutWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWeightTrend == null) {
        break missingId;
      }

      // The variable type here is TextView despite the constraintlayout_ prefix of the id. The
      // cast follows the declared type, so the layout entry under this id must be a TextView or a
      // subclass.
      id = R.id.constraintlayout_weight_trend_title;
      TextView constraintlayoutWeightTrendTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutWeightTrendTitle == null) {
        break missingId;
      }

      // Searched under rootView like every other id. This view cannot be rootView, since the root
      // is cast to ConstraintLayout when the binding is built.
      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.imageview_arrow;
      ImageView imageviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArrow == null) {
        break missingId;
      }

      // The spelling imageview_avater must match the layout exactly. Renaming it there removes
      // R.id.imageview_avater, and this line no longer compiles.
      id = R.id.imageview_avater;
      ImageView imageviewAvater = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAvater == null) {
        break missingId;
      }

      id = R.id.imageview_bmi;
      ImageView imageviewBmi = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBmi == null) {
        break missingId;
      }

      id = R.id.imageview_bmi_level;
      ImageView imageviewBmiLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBmiLevel == null) {
        break missingId;
      }

      id = R.id.imageview_body_fat;
      ImageView imageviewBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBodyFat == null) {
        break missingId;
      }

      id = R.id.imageview_latest_record;
      ImageView imageviewLatestRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLatestRecord == null) {
        break missingId;
      }

      id = R.id.imageview_muscle_icon;
      ImageView imageviewMuscleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMuscleIcon == null) {
        break missingId;
      }

      id = R.id.imageview_offline_close;
      ImageView imageviewOfflineClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewOfflineClose == null) {
        break missingId;
      }

      id = R.id.imageview_plan_edit;
      ImageView imageviewPlanEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlanEdit == null) {
        break missingId;
      }

      id = R.id.imageview_plan_status;
      ImageView imageviewPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlanStatus == null) {
        break missingId;
      }

      id = R.id.imageview_sync_arrow;
      ImageView imageviewSyncArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSyncArrow == null) {
        break missingId;
      }

      // The layout_* ids begin a group of containers. layout_plan_remaining below is the only
      // LinearLayout among them; the others are ConstraintLayout.
      id = R.id.layout_offline_tip;
      ConstraintLayout layoutOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineTip == null) {
        break missingId;
      }

      id = R.id.layout_plan_content;
      ConstraintLayout layoutPlanContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanContent == null) {
        break missingId;
      }

      id = R.id.layout_plan_empty;
      ConstraintLayout layoutPlanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanEmpty == null) {
        break missingId;
      }

      // Typed as LinearLayout, so a ConstraintLayout placed in the layout under this id would
      // throw ClassCastException at this assignment.
      id = R.id.layout_plan_remaining;
      LinearLayout layoutPlanRemaining = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanRemaining == null) {
        break missingId;
      }

      id = R.id.layout_plan_status;
      ConstraintLayout layoutPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanStatus == null) {
        break missingId;
      }

      // NestedScrollView is the androidx class. A platform ScrollView with this id would fail the
      // cast even though both are scrolling containers.
      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.planprogressbar;
      PlanProgressBar planprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (planprogressbar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // text_title is checked before every textview_ id because the underscore sorts before the
      // letter v. So when both text_title and a textview_ id are absent, text_title is the one
      // reported.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // From here the TextView lookups follow alphabetical id order. A layout lacking several of
      // them reports only the earliest, so restoring one absent id can reveal the next on the
      // following run.
      id = R.id.textview_all_record;
      TextView textviewAllRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewAllRecord == null) {
        break missingId;
      }

      id = R.id.textview_bmi;
      TextView textviewBmi = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmi == null) {
        break missingId;
      }

      id = R.id.textview_bmi_label;
      TextView textviewBmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmiLabel == null) {
        break missingId;
      }

      id = R.id.textview_bmi_trend;
      TextView textviewBmiTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmiTrend == null) {
        break missingId;
      }

      id = R.id.textview_bmi_trend_label;
      TextView textviewBmiTrendLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBmiTrendLabel == null) {
        break missingId;
      }

      id = R.id.textview_body_fat;
      TextView textviewBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFat == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_chart_title;
      TextView textviewBodyFatChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatChartTitle == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_label;
      TextView textviewBodyFatLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatLabel == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_trend;
      TextView textviewBodyFatTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatTrend == null) {
        break missingId;
      }

      id = R.id.textview_body_fat_trend_label;
      TextView textviewBodyFatTrendLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBodyFatTrendLabel == null) {
        break missingId;
      }

      id = R.id.textview_change_trend_title;
      TextView textviewChangeTrendTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewChangeTrendTitle == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_device_manager;
      TextView textviewDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceManager == null) {
        break missingId;
      }

      id = R.id.textview_latest_record;
      TextView textviewLatestRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewLatestRecord == null) {
        break missingId;
      }

      id = R.id.textview_latest_record_value;
      TextView textviewLatestRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLatestRecordValue == null) {
        break missingId;
      }

      id = R.id.textview_marker_body_fat;
      TextView textviewMarkerBodyFat = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarkerBodyFat == null) {
        break missingId;
      }

      id = R.id.textview_marker_weight;
      TextView textviewMarkerWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewMarkerWeight == null) {
        break missingId;
      }

      id = R.id.textview_me;
      TextView textviewMe = ViewBindings.findChildViewById(rootView, id);
      if (textviewMe == null) {
        break missingId;
      }

      id = R.id.textview_measure;
      TextView textviewMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasure == null) {
        break missingId;
      }

      id = R.id.textview_muscle;
      TextView textviewMuscle = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscle == null) {
        break missingId;
      }

      id = R.id.textview_muscle_label;
      TextView textviewMuscleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleLabel == null) {
        break missingId;
      }

      id = R.id.textview_muscle_trend;
      TextView textviewMuscleTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleTrend == null) {
        break missingId;
      }

      id = R.id.textview_muscle_trend_label;
      TextView textviewMuscleTrendLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewMuscleTrendLabel == null) {
        break missingId;
      }

      id = R.id.textview_offline_count;
      TextView textviewOfflineCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewOfflineCount == null) {
        break missingId;
      }

      // textview_offline_tip_count is a different id from textview_offline_count above. The two
      // lookups can fail independently, and on success they yield two distinct views.
      id = R.id.textview_offline_tip_count;
      TextView textviewOfflineTipCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewOfflineTipCount == null) {
        break missingId;
      }

      id = R.id.textview_offline_view;
      TextView textviewOfflineView = ViewBindings.findChildViewById(rootView, id);
      if (textviewOfflineView == null) {
        break missingId;
      }

      id = R.id.textview_plan_date_range;
      TextView textviewPlanDateRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanDateRange == null) {
        break missingId;
      }

      id = R.id.textview_plan_days;
      TextView textviewPlanDays = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanDays == null) {
        break missingId;
      }

      id = R.id.textview_plan_empty_tip;
      TextView textviewPlanEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanEmptyTip == null) {
        break missingId;
      }

      id = R.id.textview_plan_empty_title;
      TextView textviewPlanEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanEmptyTitle == null) {
        break missingId;
      }

      id = R.id.textview_plan_remaining_weight;
      TextView textviewPlanRemainingWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanRemainingWeight == null) {
        break missingId;
      }

      id = R.id.textview_plan_remaining_weight_label;
      TextView textviewPlanRemainingWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanRemainingWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_plan_start_weight;
      TextView textviewPlanStartWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanStartWeight == null) {
        break missingId;
      }

      id = R.id.textview_plan_start_weight_label;
      TextView textviewPlanStartWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanStartWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_plan_status_action;
      TextView textviewPlanStatusAction = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanStatusAction == null) {
        break missingId;
      }

      id = R.id.textview_plan_status_desc;
      TextView textviewPlanStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanStatusDesc == null) {
        break missingId;
      }

      id = R.id.textview_plan_status_title;
      TextView textviewPlanStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanStatusTitle == null) {
        break missingId;
      }

      id = R.id.textview_plan_target_weight;
      TextView textviewPlanTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanTargetWeight == null) {
        break missingId;
      }

      id = R.id.textview_plan_target_weight_label;
      TextView textviewPlanTargetWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlanTargetWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_start_plan;
      TextView textviewStartPlan = ViewBindings.findChildViewById(rootView, id);
      if (textviewStartPlan == null) {
        break missingId;
      }

      id = R.id.textview_sync_data;
      TextView textviewSyncData = ViewBindings.findChildViewById(rootView, id);
      if (textviewSyncData == null) {
        break missingId;
      }

      id = R.id.textview_trend_desc;
      TextView textviewTrendDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewTrendDesc == null) {
        break missingId;
      }

      id = R.id.textview_user;
      TextView textviewUser = ViewBindings.findChildViewById(rootView, id);
      if (textviewUser == null) {
        break missingId;
      }

      id = R.id.textview_weight;
      TextView textviewWeight = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeight == null) {
        break missingId;
      }

      id = R.id.textview_weight_label;
      TextView textviewWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightLabel == null) {
        break missingId;
      }

      id = R.id.textview_weight_trend;
      TextView textviewWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightTrend == null) {
        break missingId;
      }

      id = R.id.textview_weight_trend_label;
      TextView textviewWeightTrendLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightTrendLabel == null) {
        break missingId;
      }

      id = R.id.textview_weight_unit;
      TextView textviewWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewWeightUnit == null) {
        break missingId;
      }

      // The imported class is the androidx.appcompat Toolbar. A platform android.widget.Toolbar in
      // the layout under this id would not pass the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups typed as plain View accept any view class, so these last two checks can fail only
      // when the id is absent, never because of its type.
      id = R.id.view_plan_divider_left;
      View viewPlanDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewPlanDividerLeft == null) {
        break missingId;
      }

      // This is the final lookup. Getting past it means every id listed above was found.
      id = R.id.view_plan_divider_right;
      View viewPlanDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (viewPlanDividerRight == null) {
        break missingId;
      }

      // The constructor arguments are positional and many share a type, so a transposed pair of
      // TextViews or ConstraintLayouts compiles but binds fields to the wrong views. The order
      // here must mirror the constructor's parameter list. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout, and that check runs only now,
      // after every lookup.
      return new ActivityScaleBinding((ConstraintLayout) rootView, appbarlayout, bmidial,
          chartBodyFat, chartWeight, collapsingtoolbar, constraintlayoutBmi,
          constraintlayoutBmiStatistics, constraintlayoutBodyFat,
          constraintlayoutBodyFatStatistics, constraintlayoutBodyFatTrend, constraintlayoutBottom,
          constraintlayoutChangeTrend, constraintlayoutHeader, constraintlayoutLatestRecord,
          constraintlayoutMuscle, constraintlayoutMuscleStatistics, constraintlayoutPlan,
          constraintlayoutScrollContainer, constraintlayoutToolbarTitle, constraintlayoutTop,
          constraintlayoutUser, constraintlayoutWeight, constraintlayoutWeightTrend,
          constraintlayoutWeightTrendTitle, coordinatorlayout, imageviewArrow, imageviewAvater,
          imageviewBmi, imageviewBmiLevel, imageviewBodyFat, imageviewLatestRecord,
          imageviewMuscleIcon, imageviewOfflineClose, imageviewPlanEdit, imageviewPlanStatus,
          imageviewSyncArrow, layoutOfflineTip, layoutPlanContent, layoutPlanEmpty,
          layoutPlanRemaining, layoutPlanStatus, nestedscrollview, planprogressbar, tablayout,
          textTitle, textviewAllRecord, textviewBmi, textviewBmiLabel, textviewBmiTrend,
          textviewBmiTrendLabel, textviewBodyFat, textviewBodyFatChartTitle, textviewBodyFatLabel,
          textviewBodyFatTrend, textviewBodyFatTrendLabel, textviewChangeTrendTitle,
          textviewConnectStatus, textviewDeviceManager, textviewLatestRecord,
          textviewLatestRecordValue, textviewMarkerBodyFat, textviewMarkerWeight, textviewMe,
          textviewMeasure, textviewMuscle, textviewMuscleLabel, textviewMuscleTrend,
          textviewMuscleTrendLabel, textviewOfflineCount, textviewOfflineTipCount,
          textviewOfflineView, textviewPlanDateRange, textviewPlanDays, textviewPlanEmptyTip,
          textviewPlanEmptyTitle, textviewPlanRemainingWeight, textviewPlanRemainingWeightLabel,
          textviewPlanStartWeight, textviewPlanStartWeightLabel, textviewPlanStatusAction,
          textviewPlanStatusDesc, textviewPlanStatusTitle, textviewPlanTargetWeight,
          textviewPlanTargetWeightLabel, textviewStartPlan, textviewSyncData, textviewTrendDesc,
          textviewUser, textviewWeight, textviewWeightLabel, textviewWeightTrend,
          textviewWeightTrendLabel, textviewWeightUnit, toolbar, viewPlanDividerLeft,
          viewPlanDividerRight);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though no null was dereferenced. Its message
    // carries the resource name of the first absent view, and it propagates through inflate to
    // whoever created the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
