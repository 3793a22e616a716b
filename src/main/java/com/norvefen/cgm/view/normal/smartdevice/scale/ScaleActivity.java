/*
 * Screen for a body-composition scale: it shows the current member's latest measurement, trend
 * charts and an optional weight-plan card, and it drives Bluetooth measuring through step,
 * measuring and result dialogs. ScaleViewModel LiveData observers write the shared fields
 * (currentMember, members, currentPlan, dataList, bound, deviceId, measuredData) and redraw the
 * views from them. The selected tab decides whether data is loaded for the plan's date range or by
 * rangeDays. A measure tap passes permission, Bluetooth and GPS checks, then either binds a scale
 * or starts measuring. Clicks, onResume and the permission callbacks run through AspectJ advice
 * that calls static body methods, which reach ToolbarActivity through the super$ helpers.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanEndReq;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanReq;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.model.remote.response.scale.ScalePlanResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityScaleBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.BmiExplainCareDialog;
import com.norvefen.cgm.view.dialog.BmiExplainDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.scale.FixMemberInfoDialog;
import com.norvefen.cgm.view.dialog.scale.ScaleMeasureResultDialog;
import com.norvefen.cgm.view.dialog.scale.ScaleMeasureStepDialog;
import com.norvefen.cgm.view.dialog.scale.ScaleMeasuringDialog;
import com.norvefen.cgm.view.widget.chart.ScaleLineChart;
import com.norvefen.cgm.view.widget.dial.BMIDial;
import com.norvefen.cgm.vm.ScaleViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Scale smart device main entry.
 */
public class ScaleActivity extends ToolbarActivity implements View.OnClickListener, ScaleMeasuringDialog.OnSelectListener {
    /**
     * Join-point descriptors filled once by ajc$preClinit and passed to Factory.makeJP each time
     * onResume, onClick or a permission callback runs.
     */
    public static JoinPoint.StaticPart RESUME_JOIN_POINT;
    public static JoinPoint.StaticPart PERMISSION_SUCCESS_JOIN_POINT;
    public static JoinPoint.StaticPart PERMISSION_FAIL_JOIN_POINT;
    public static JoinPoint.StaticPart PERMISSION_FAIL_FOREVER_JOIN_POINT;
    public static JoinPoint.StaticPart CLICK_JOIN_POINT;

    /**
     * deviceId is set only when the bind-state result succeeds and is kept otherwise; bound gates
     * whether a granted permission leads to measuring or to binding a new scale.
     */
    public String deviceId;
    public boolean bound;
    /**
     * Derived from the selected tab in updateTrendDescription: tab 2 gives 0, tab 3 gives 30, tab
     * 4 gives 90, and tabs 0 and 1 give -1. Passed to the view model and to the charts when no
     * plan range applies.
     */
    public int rangeDays = -1;
    /**
     * Records for the current view as delivered by the display-data observer, which replaces this
     * list with a copy; fresh measurements are inserted at index 0.
     */
    public List<ScaleData> dataList = new ArrayList<>();
    /**
     * False until the first plan result arrives; the plan observer uses it to move to the tab that
     * matches the plan only on the first load.
     */
    public boolean planLoaded;
    /**
     * Set by a member switch so the next plan result may reselect the tab; the plan observer
     * clears it after handling that result.
     */
    public boolean memberSwitching;
    /**
     * Last offline-record count shown; hideOfflineTip copies it into offlineCountAtDismiss.
     */
    public int offlineDataCount;

    public ActivityScaleBinding binding;
    public ScaleViewModel viewModel;
    public ScaleMeasureStepDialog stepDialog;
    public ScaleMeasuringDialog measuringDialog;
    public ScaleMeasureResultDialog resultDialog;
    public List<ScaleMember> members;
    public ScaleMember currentMember;
    /**
     * Most recent final reading from the scale; onSave, onProcessData and onRemeasure act on it.
     */
    public ScaleData measuredData;
    /**
     * Id of a newly added member, read from the add-member result; the members observer selects it
     * once and then clears it to an empty string.
     */
    public String pendingMemberId;
    public FixMemberInfoDialog memberFixDialog;

    static {
        // Builds the join-point descriptors when the class loads, before any instance method can
        // use them.
        ajc$preClinit();
    }

    /**
     * Each descriptor pairs a method signature (modifier code, name, declaring type, parameter
     * types and names, return type) with a source position, for use by the click and permission
     * aspects.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ScaleActivity.java", ScaleActivity.class);
        RESUME_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity", "",
                        "", "", "void"), 121);
        PERMISSION_SUCCESS_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity", "", "", "", "void"), 1024);
        PERMISSION_FAIL_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity", "java.lang.String", "strPermission", "",
                        "void"), 1073);
        PERMISSION_FAIL_FOREVER_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity", "java.lang.String", "strPermission", "",
                        "void"), 1080);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity",
                        "android.view.View", "view", "", "void"), 1211);
    }

    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal, so a member with no uid
     * counts as self only when the login id is also null.
     */
    public final boolean isSelfMember(ScaleMember member) {
        return TextUtils.equals(member.uid, PreferenceSource.getLoginId());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ScaleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plan of the current member, or null when none exists or the query failed; chart ranges, the
     * plan card and the tab choice all depend on it.
     */
    public ScalePlanResp currentPlan;
    /**
     * Together with offlineCountAtDismiss, keeps a dismissed offline tip hidden until the offline
     * count grows past the count at dismissal.
     */
    public boolean offlineTipDismissed;
    public int offlineCountAtDismiss;

    @Override
    public int getTitleId() {
        return R.string.norvefen_scale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        viewModel.loadOfflineData();
        // Selecting tab 1 fires onTabSelected when another tab was selected, which restyles the
        // tabs and runs refreshDisplay; tabs 0 and 1 both map rangeDays to -1.
        binding.tablayout.selectTab(binding.tablayout.getTabAt(1));
        registerBleStateReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the scan, connection and service started through the view model; startService
        // is the last step of initViewModel.
        viewModel.stopScan();
        viewModel.disconnect();
        viewModel.stopService();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onMeasureStart only logs when no member is selected yet, so a new intent before members
        // load starts nothing.
        super.onNewIntent(intent);
        // 从其他页面回到本页面时直接开始测量
        onMeasureStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is used by openAppDetailSettings from the permission dialogs, and 2 by
        // ScaleAddMemberActivity.startForAdd from the member dialog.
        super.onActivityResult(requestCode, resultCode, data);
        // 1: back from the app settings page, 2: back from adding a member
        if (requestCode == 1) {
            requestPermission();
        } else if (requestCode == 2 && data != null) {
            // Stored rather than applied here; the members observer picks this id the next time
            // the member list arrives.
            pendingMemberId = data.getStringExtra("add_member_id");
        }
    }

    @Override
    public void initView() {
        // The layout is inflated through view binding, and the binding holds every view that the
        // other methods touch.
        binding = ActivityScaleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Every registered view routes to onClick, which wraps handleViewClick in click advice.
        binding.constraintlayoutLatestRecord.setOnClickListener(this);
        binding.textviewBmiLabel.setOnClickListener(this);
        binding.textviewMeasure.setOnClickListener(this);
        binding.textviewDeviceManager.setOnClickListener(this);
        binding.constraintlayoutUser.setOnClickListener(this);
        binding.textviewAllRecord.setOnClickListener(this);
        binding.textviewSyncData.setOnClickListener(this);
        binding.layoutOfflineTip.setOnClickListener(this);
        binding.imageviewOfflineClose.setOnClickListener(this);
        binding.textviewStartPlan.setOnClickListener(this);
        binding.imageviewPlanEdit.setOnClickListener(this);
        binding.textviewPlanStatusAction.setOnClickListener(this);

        // Toolbar alpha effect
        binding.appbarlayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> updateToolbarAlpha(appBarLayout, verticalOffset));

        // onTabSelected is the single place where a tab change reloads data, so callers that need
        // a reload only select a tab.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyles(tab.getPosition());
                refreshDisplay();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Styles by the layout's currently selected position, not by the unselected tab,
                // so the bold style stays on the selected tab.
                updateTabStyles(binding.tablayout.getSelectedTabPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabStyles(tab.getPosition());
            }
        });
        // apply the text style of the currently selected tab once the tabs are laid out
        binding.tablayout.post(() -> updateTabStyles(binding.tablayout.getSelectedTabPosition()));
        setupCharts();
        updateTrendDescription();
        showEmptyCharts();
        setupCollapsingMinHeight();
    }

    /**
     * Returns early when the binding is missing or the tab strip is not yet a ViewGroup; otherwise
     * strip child i is treated as the tab at position i, which is bold only when i equals
     * selectedPosition.
     */
    public final void updateTabStyles(int selectedPosition) {
        if (binding == null) {
            return;
        }
        // The tab strip is taken to be the first child of the TabLayout.
        View child = binding.tablayout.getChildAt(0);
        if (!(child instanceof ViewGroup)) {
            return;
        }
        ViewGroup slidingTabStrip = (ViewGroup) child;
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            View tabView = slidingTabStrip.getChildAt(i);
            setTabTextStyle(tabView, i == selectedPosition);
        }
    }

    /**
     * Descends through nested ViewGroups and styles every TextView found, forcing a single line
     * with no ellipsis and a bold or normal default typeface.
     */
    public final void setTabTextStyle(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setSingleLine(true);
            textView.setMaxLines(1);
            textView.setEllipsize(null);
            textView.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                setTabTextStyle(viewGroup.getChildAt(j), selected);
            }
        }
    }

    /**
     * Plan visibility and rangeDays are updated before loadScaleData, which reads the tab position
     * and currentPlan to choose its query.
     */
    public final void refreshDisplay() {
        updatePlanLayout();
        updateTrendDescription();
        loadScaleData();
    }

    /**
     * With no member, the charts are cleared and nothing is requested; results arrive through the
     * display-data observer.
     */
    public final void loadScaleData() {
        if (currentMember == null) {
            showEmptyCharts();
            return;
        }

        // Tab 0 uses the plan range only when a plan exists; without one it falls back to the
        // rangeDays query like the other tabs.
        boolean isPlanTab = binding.tablayout.getSelectedTabPosition() == 0;

        if (isPlanTab && currentPlan != null) {
            Date startDate = DateUtil.stringToDate(currentPlan.startDate, "yyyy-MM-dd");
            Date endDate = DateUtil.stringToDate(currentPlan.endDate, "yyyy-MM-dd");
            if (startDate != null) {
                startDate = DateUtil.currentDateStart(startDate);
            }
            if (endDate != null) {
                endDate = DateUtil.currentDateEnd(endDate);
            }
            // The range runs from the start of the plan's first day to the end of its last day; a
            // date that fails to parse is passed as null.
            viewModel.getScaleDataByRange(currentMember.uid, startDate, endDate);
        } else {
            viewModel.getScaleData(currentMember.uid, rangeDays);
        }
    }

    /**
     * Tab 0 shows the plan area and fills it; every other tab hides it and leaves its contents
     * untouched.
     */
    public final void updatePlanLayout() {
        boolean isPlanTab = binding.tablayout.getSelectedTabPosition() == 0;

        // the plan area is only shown on the first tab
        binding.constraintlayoutPlan.setVisibility(isPlanTab ? View.VISIBLE : View.GONE);

        if (isPlanTab) {
            updatePlanVisibility();
        }
    }

    /**
     * Shows either the plan card or the empty prompt, never both, and fills the card only when a
     * plan exists.
     */
    public final void updatePlanVisibility() {
        boolean hasPlan = currentPlan != null;
        binding.layoutPlanContent.setVisibility(hasPlan ? View.VISIBLE : View.GONE);
        binding.layoutPlanEmpty.setVisibility(hasPlan ? View.GONE : View.VISIBLE);

        if (hasPlan) {
            updatePlanCard(currentPlan);
        }
    }

    /**
     * Derives the plan card from the plan's dates and weights plus the last record in dataList,
     * then sets the progress bar and status.
     */
    public final void updatePlanCard(ScalePlanResp plan) {
        Date startDate = DateUtil.stringToDate(plan.startDate, "yyyy-MM-dd");
        Date endDate = DateUtil.stringToDate(plan.endDate, "yyyy-MM-dd");

        // calculate active days
        int activeDays = 1;
        // Day count is inclusive, so the start day itself counts as day 1; a start date later than
        // today that yields a count below 1 is clamped to 1, and an unparseable start date also
        // shows 1.
        if (startDate != null) {
            activeDays = DateUtil.getDayBetween(startDate, new Date()) + 1;
            if (activeDays < 1) {
                activeDays = 1;
            }
        }
        binding.textviewPlanDays.setText(String.format(getString(R.string.plan_days_format), activeDays));

        // use yyyy/M/d format
        String formattedStartDate = startDate != null ? DateUtil.formatCustomPattern("yyyy/M/d", startDate) : "";
        String formattedEndDate = endDate != null ? DateUtil.formatCustomPattern("yyyy/M/d", endDate) : "";
        binding.textviewPlanDateRange.setText(String.format(getString(R.string.plan_date_range_format),
                formattedStartDate, formattedEndDate));

        // parse plan values if possible
        float startWeight = parseFloatOrZero(plan.startWeight);
        // A missing or malformed weight becomes 0 through parseFloatOrZero rather than failing.
        float goalWeight = parseFloatOrZero(plan.targetWeight);

        binding.textviewPlanStartWeight.setText(String.format(Locale.getDefault(), "%.1f", startWeight));
        binding.textviewPlanTargetWeight.setText(String.format(Locale.getDefault(), "%.1f", goalWeight));

        // A goal equal to the start weight counts as a gain plan here, which selects the gain
        // label.
        boolean isWeightLoss = goalWeight < startWeight;

        // current weight from most recent measurement (use plan start if no data)
        float currentWeight = startWeight;
        // The last element of dataList is used as the current weight; a missing record or one with
        // a non-positive weight falls back to the start weight.
        if (dataList != null && !dataList.isEmpty()) {
            ScaleData latest = dataList.get(dataList.size() - 1);
            if (latest != null && latest.ppWeightKg > 0) {
                currentWeight = latest.ppWeightKg;
            }
        }

        // Distance left to the goal, never negative: start 80, goal 70, current 75 gives 5;
        // overshooting to 68 gives -2, which is clamped to 0.
        float remaining = isWeightLoss ? (currentWeight - goalWeight) : (goalWeight - currentWeight);
        remaining = remaining < 0f ? 0f : remaining;

        // progress based on start -> current to target
        float total = startWeight - goalWeight;
        float achieved = startWeight - currentWeight;
        // Fraction of start-to-goal covered, clamped to 0..1: start 80, goal 70, current 75 gives
        // 5/10 = 0.5; for a gain plan (start 50, goal 55, current 52) it gives -2/-5 = 0.4. Equal
        // start and goal give 0.
        float progress = total != 0f ? (achieved / total) : 0f;
        if (progress < 0f) {
            progress = 0f;
        }
        if (progress > 1f) {
            progress = 1f;
        }

        // if completed (progress >= 100%), set remaining to 0 for display
        float displayRemaining = (progress >= 1f) ? 0f : remaining;

        // update remaining weight label and value
        binding.textviewPlanRemainingWeightLabel.setText(isWeightLoss ?
                R.string.plan_remaining_weight : R.string.plan_remaining_weight_gain);
        // The remaining weight is shown with one decimal after Tool.getDecimal; a completed plan
        // shows 0.0.
        binding.textviewPlanRemainingWeight.setText(String.format(Locale.getDefault(), "%.1f",
                Tool.getDecimal(displayRemaining, 1)));
        binding.planprogressbar.setProgress(progress);

        // progress reaches 1 only when the goal is met or passed, which makes the status banner
        // report success.
        updatePlanStatus(progress, endDate);
    }

    /**
     * Returns 0 for null, empty or non-numeric text, so plan math never throws on bad server
     * values.
     */
    public final float parseFloatOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Chooses between a success banner, a failure banner and no banner; a met goal wins even when
     * the end date has passed.
     */
    public final void updatePlanStatus(float progress, Date endDate) {
        boolean goalAchieved = progress >= 1f;
        Date today = DateUtil.currentDateStart(new Date());
        Date endDateStart = endDate != null ? DateUtil.currentDateStart(endDate) : null;
        // Compares day starts, so the end date itself still counts as in progress and failure
        // shows from the next day on.
        boolean reachedEndDate = endDateStart != null && today.after(endDateStart);

        // The success description shows the date from getPlanReachedDate, or stays empty when that
        // date is null.
        if (goalAchieved) {
            binding.layoutPlanStatus.setVisibility(View.VISIBLE);
            binding.layoutPlanStatus.setBackgroundResource(R.drawable.bg_corner_16_plan_success);
            binding.imageviewPlanStatus.setImageResource(R.drawable.ic_plan_success);
            binding.textviewPlanStatusTitle.setText(R.string.plan_goal_achieved);

            // find the first weight record that reaches the goal
            Date reachedDate = getPlanReachedDate();
            binding.textviewPlanStatusDesc.setText(reachedDate != null
                    ? DateUtil.formatCustomPattern("yyyy/M/d", reachedDate) : "");
        } else if (reachedEndDate) {
            binding.layoutPlanStatus.setVisibility(View.VISIBLE);
            binding.layoutPlanStatus.setBackgroundResource(R.drawable.bg_corner_16_plan_fail);
            binding.imageviewPlanStatus.setImageResource(R.drawable.ic_plan_fail);
            binding.textviewPlanStatusTitle.setText(R.string.plan_goal_failed);
            binding.textviewPlanStatusDesc.setText(R.string.plan_reached_end_date);
        } else {
            binding.layoutPlanStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Scans dataList in list order and returns the measure time of the first record with a
     * positive weight that meets the target; when none does, it returns the last record's time.
     */
    public final Date getPlanReachedDate() {
        if (dataList == null || dataList.isEmpty() || currentPlan == null) {
            return null;
        }

        float startWeight = parseFloatOrZero(currentPlan.startWeight);
        float targetWeight = parseFloatOrZero(currentPlan.targetWeight);
        // Here equal start and target count as loss, so any record at or below the target matches.
        boolean isWeightLoss = startWeight >= targetWeight;

        // find the first record that reaches or exceeds target
        for (ScaleData data : dataList) {
            if (data == null) {
                continue;
            }
            float weight = data.ppWeightKg;
            // Null records and records without a positive weight are skipped, so they never count
            // as reaching the goal.
            if (weight <= 0) {
                continue;
            }
            boolean reached;
            if (isWeightLoss) {
                reached = weight <= targetWeight;
            } else {
                reached = weight >= targetWeight;
            }
            if (reached) {
                return data.measureTime;
            }
        }

        // if no record reaches target, use the last record's date
        return dataList.get(dataList.size() - 1).measureTime;
    }

    public final void setupCharts() {
        setupWeightChart();
        setupBodyFatChart();
    }

    /**
     * Both charts receive the same list; each picks a date range or day range through
     * hasPlanTabSelected.
     */
    public final void updateCharts(List<ScaleData> displayData) {
        updateWeightChart(displayData);
        updateBodyFatChart(displayData);
    }

    /**
     * With a plan on tab 0 the chart spans the plan's first to last day; otherwise it is given
     * rangeDays.
     */
    public final void updateWeightChart(List<ScaleData> displayData) {
        if (hasPlanTabSelected()) {
            Date startDate = getPlanStartDate();
            Date endDate = getPlanEndDate();
            binding.chartWeight.setChartData(displayData, startDate, endDate);
        } else {
            binding.chartWeight.setChartData(displayData, rangeDays);
        }
    }

    public final void updateBodyFatChart(List<ScaleData> displayData) {
        if (hasPlanTabSelected()) {
            Date startDate = getPlanStartDate();
            Date endDate = getPlanEndDate();
            binding.chartBodyFat.setChartData(displayData, startDate, endDate);
        } else {
            binding.chartBodyFat.setChartData(displayData, rangeDays);
        }
    }

    /**
     * Clears both charts with the same range choice as the update methods, so the axes stay
     * consistent when no data exists.
     */
    public final void showEmptyCharts() {
        if (hasPlanTabSelected()) {
            Date startDate = getPlanStartDate();
            Date endDate = getPlanEndDate();
            binding.chartWeight.showEmpty(startDate, endDate);
            binding.chartBodyFat.showEmpty(startDate, endDate);
        } else {
            binding.chartWeight.showEmpty(rangeDays);
            binding.chartBodyFat.showEmpty(rangeDays);
        }
    }

    /**
     * Requires both tab 0 and an existing plan; tab 0 without a plan uses rangeDays like the other
     * tabs.
     */
    public final boolean hasPlanTabSelected() {
        return binding.tablayout.getSelectedTabPosition() == 0 && currentPlan != null;
    }

    /**
     * The parsed start date is moved to the start of its day; null when there is no plan or the
     * date fails to parse.
     */
    public final Date getPlanStartDate() {
        if (currentPlan == null) {
            return null;
        }
        Date startDate = DateUtil.stringToDate(currentPlan.startDate, "yyyy-MM-dd");
        return startDate != null ? DateUtil.currentDateStart(startDate) : null;
    }

    /**
     * The parsed end date is moved to the end of its day, so records from the plan's last day fall
     * inside the range.
     */
    public final Date getPlanEndDate() {
        if (currentPlan == null) {
            return null;
        }
        Date endDate = DateUtil.stringToDate(currentPlan.endDate, "yyyy-MM-dd");
        return endDate != null ? DateUtil.currentDateEnd(endDate) : null;
    }

    /**
     * Zoom and scroll are off; touching a point shows its time and weight in the marker text, and
     * cancelling the touch hides it.
     */
    public final void setupWeightChart() {
        binding.chartWeight.setScaleEnabled(false);
        binding.chartWeight.disableScroll();
        binding.chartWeight.setType(ScaleLineChart.TYPE_WEIGHT);
        binding.chartWeight.setOnDataSelectListener(new ScaleLineChart.OnDataSelectListener() {
            @Override
            public void onSelected(View touchView, ScaleData touchEntry) {
                updateWeightMarker(touchEntry);
            }

            @Override
            public void onCancel(View touchView) {
                binding.textviewMarkerWeight.setVisibility(View.GONE);
            }
        });
    }

    public final void setupBodyFatChart() {
        binding.chartBodyFat.setScaleEnabled(false);
        binding.chartBodyFat.disableScroll();
        binding.chartBodyFat.setType(ScaleLineChart.TYPE_FAT);
        binding.chartBodyFat.setOnDataSelectListener(new ScaleLineChart.OnDataSelectListener() {
            @Override
            public void onSelected(View touchView, ScaleData touchEntry) {
                updateWeightMarkerBodyFat(touchEntry);
            }

            @Override
            public void onCancel(View touchView) {
                binding.textviewMarkerBodyFat.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds "time value unit" with the weight rounded by Tool.getDecimal to 2 places and enlarges
     * only the weight part; a null record leaves the marker as it was.
     */
    public final void updateWeightMarker(ScaleData data) {
        if (data == null) {
            return;
        }
        String time = formatMeasureTime(data.measureTime);
        String value = String.valueOf(Tool.getDecimal(data.ppWeightKg, 2));
        String unit = getString(R.string.kilogram);
        String fullText = time + " " + value + " " + unit;
        SpannableString spannableString = buildHighlightedText(fullText, value);
        binding.textviewMarkerWeight.setText(spannableString);
        binding.textviewMarkerWeight.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the weight marker but with body fat rounded to one place and a percent sign inside
     * the highlighted part.
     */
    public final void updateWeightMarkerBodyFat(ScaleData data) {
        if (data == null) {
            return;
        }
        String time = formatMeasureTime(data.measureTime);
        float ppFat = data.ppFat;
        String value = Tool.getDecimal(ppFat, 1) + "%";
        String fullText = time + " " + value;
        SpannableString spannableString = buildHighlightedText(fullText, value);
        binding.textviewMarkerBodyFat.setText(spannableString);
        binding.textviewMarkerBodyFat.setVisibility(View.VISIBLE);
    }

    /**
     * Besides the title, this sets rangeDays from the tab, so it must run before loadScaleData in
     * refreshDisplay.
     */
    public final void updateTrendDescription() {
        int position = binding.tablayout.getSelectedTabPosition();
        switch (position) {
            case 2:
                rangeDays = 0;
                break;
            case 3:
                rangeDays = 30;
                break;
            case 4:
                rangeDays = 90;
                break;
            default:
                rangeDays = -1;
                break;
        }
        String desc = "身体数据变化";
        // With two or more records, the title counts days from the first record's time to the
        // last, inclusive: if getDayBetween returns 9, the title starts with 10.
        if (dataList != null && dataList.size() > 1) {
            ScaleData startRecord = dataList.get(0);
            ScaleData endRecord = dataList.get(dataList.size() - 1);
            Date startDate = startRecord.measureTime;
            Date endDate = endRecord.measureTime;

            int days = DateUtil.getDayBetween(startDate, endDate) + 1;
            desc = days + "天的身体数据变化";
        }
        binding.textviewTrendDesc.setText(desc);
    }

    /**
     * Posted so the toolbar is measured first; the collapsing layout then keeps at least the
     * toolbar's height visible, and a zero height is skipped.
     */
    public final void setupCollapsingMinHeight() {
        Toolbar toolbar = binding.toolbar;
        toolbar.post(() -> {
            int toolbarHeight = toolbar.getHeight();
            if (toolbarHeight > 0) {
                binding.collapsingtoolbar.setMinimumHeight(toolbarHeight);
                binding.appbarlayout.requestLayout();
            }
        });
    }

    /**
     * Applies an 18dp size and, when the font loads, the bold font resource to the first
     * occurrence of highlightText inside fullText.
     */
    public final SpannableString buildHighlightedText(String fullText, String highlightText) {
        int highlightIndex = fullText.indexOf(highlightText);
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(
            new AbsoluteSizeSpan(18, true),
            highlightIndex,
            highlightIndex + highlightText.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // When the font fails to load, only the size span is applied.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.altinn_din_bold);
        if (typeface != null) {
            spannableString.setSpan(
                new MetricAffectingSpan() {
                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setTypeface(typeface);
                    }

                    // Setting the typeface in updateMeasureState as well as updateDrawState makes
                    // text layout measure the highlighted part with the same font that draws it.
                    @Override
                    public void updateMeasureState(TextPaint paint) {
                        paint.setTypeface(typeface);
                    }
                },
                highlightIndex,
                highlightIndex + highlightText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Fades the toolbar from transparent to white over the first 16dp of app bar scroll: if that
     * is 48px, an offset of -24 gives fraction 0.5 and alpha 127, and 48px or more gives 255.
     */
    public final void updateToolbarAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = DensityUtil.dip2px(this, 16.0f);
        // Keeps the divisor at least 1 in case the pixel conversion yields 0.
        if (totalScrollRange <= 0) {
            totalScrollRange = 1;
        }
        float fraction = Math.min(1.0f, Math.max(0.0f, (float) Math.abs(verticalOffset) / totalScrollRange));
        int alpha = (int) (fraction * 255.0f);
        int color = getColor(R.color.white);
        // The low 24 bits keep the white RGB and the top 8 bits carry the computed alpha.
        color = (color & 0x00FFFFFF) | (alpha << 24);
        getToolbar().setBackgroundColor(color);
    }

    /**
     * Registers every observer on the view model before starting its service, so results from the
     * service are received once they are delivered.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScaleViewModel.class);
        // On disconnect, a visible measuring dialog is closed unless it is showing the no-fat
        // state; the status text updates in both cases.
        viewModel.getConnectState().observe(this, isConnect -> {
            if (!isConnect) {
                Fragment measuringDialog = this.measuringDialog;
                if (measuringDialog != null && measuringDialog.isVisible() && this.measuringDialog.getType() != ScaleMeasuringDialog.TYPE_NO_FAT) {
                    dismissMeasuringDialog();
                }
            }
            binding.textviewConnectStatus.setText(isConnect ? R.string.connected : R.string.disconnected);
        });
        // Every new current member updates the label and asks for the full member list; the
        // members observer then picks the member and queries its plan.
        viewModel.getCurrentMember().observe(this, member -> {
            this.currentMember = member;
            updateMemberLabel(member);
            viewModel.getAllMembers();
        });
        // Replaces dataList with the new records and refreshes the charts, trend title,
        // latest-record card, trend labels and, on the plan tab, the plan card.
        viewModel.getDisplayData().observe(this, listRet -> {
                // A copy is stored so later insertions at index 0 do not change the list held by
                // the result; a null result or null data gives an empty list.
                dataList = listRet != null && listRet.data != null
                    ? new ArrayList<>(listRet.data)
                    : new ArrayList<>();
                if (dataList.isEmpty()) {
                    showEmptyCharts();
                } else {
                    updateCharts(dataList);
                }
                updateTrendDescription();
                ScaleData latest = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1);
                updateLatestRecord(latest);
                updateTrendLabels(dataList);
                // The plan card depends on the last record in dataList, so it is redrawn with
                // every new data set.
                if (binding.tablayout.getSelectedTabPosition() == 0 && currentPlan != null) {
                    updatePlanCard(currentPlan);
                }
            }
        );

        // Keeps the current member when it is still in the list, prefers a just-added member, and
        // otherwise falls back to the first member.
        viewModel.getMembers().observe(this, listRet -> {
            if (listRet.success) {
                members = listRet.data;
                if (members != null && !members.isEmpty()) {
                    String target = currentMember != null ? currentMember.uid : null;
                    // The pending id is cleared as soon as it is read, so it selects the new
                    // member only once.
                    if (!TextUtils.isEmpty(pendingMemberId)) {
                        target = pendingMemberId;
                        pendingMemberId = "";
                    }

                    ScaleMember selected = null;
                    if (!TextUtils.isEmpty(target)) {
                        for (ScaleMember member : members) {
                            if (member.uid != null && member.uid.equals(target)) {
                                selected = member;
                                break;
                            }
                        }
                    }

                    // An id that matches no member, or no id at all, selects members.get(0).
                    if (selected == null) {
                        selected = members.get(0);
                    }
                    currentMember = selected;
                    viewModel.setCurrentMember(selected);
                    updateMemberLabel(selected);
                }
            }
            // Runs even when the list request failed, so the plan is still queried for whichever
            // member is current, or the charts are cleared when there is none.
            queryPlanForCurrentMember();
        });
        // A failed bind result hides the connection status and leaves deviceId at its last value.
        viewModel.getBindState().observe(this, ret -> {
            bound = ret.success;
            if (bound) {
                deviceId = ret.data;
            }
            binding.textviewConnectStatus.setVisibility(bound ? View.VISIBLE : View.GONE);
        });
        // Process values are handled by onProcessData, which acts on whichever measurement dialog
        // is visible.
        viewModel.getProcessData().observe(this, data -> onProcessData((float) data));
        viewModel.getLockData().observe(this, data -> {
            this.onLockData(data);
        });
        // Readings with positive body fat are added at the front of dataList and shown at once;
        // others switch the measuring dialog to its no-fat state, and onSave adds them only if the
        // user saves.
        viewModel.getFinalData().observe(this, data -> {
                this.measuredData = data;
                if (data.ppFat > 0) {
                    dataList.add(0, data);
                    showMeasureResult(data);
                } else {
                    showNoFatMeasure();
                }
            }
        );
        // After a save completes, the current view's data is reloaded, whatever the save result
        // was.
        viewModel.getSaveResult().observe(this, ret -> {
            loadScaleData();
        });
        // A failed or empty result counts as 0, which hides the offline tip.
        viewModel.getOfflineData().observe(this, listRet -> {
            int count = (listRet != null && listRet.success && listRet.data != null) ? listRet.data.size() : 0;
            updateOfflineCount(count);
        });
        // A missing or failed plan result clears currentPlan, and the target tab becomes 1 instead
        // of 0.
        viewModel.getScalePlan().observe(this, retService -> {
            currentPlan = retService != null && retService.success ? retService.data : null;
            int selectedIndex = binding.tablayout.getSelectedTabPosition();
            int targetIndex = (currentPlan != null) ? 0 : 1;
            // Only the first plan result or one that follows a member switch may change the tab;
            // later results, such as after saving a plan, keep the tab and refresh in place.
            boolean initial = !planLoaded || memberSwitching;
            planLoaded = true;

            if (initial && selectedIndex != targetIndex) {
                // select the plan tab if a plan exists, otherwise the second tab;
                // the data refresh is handled by onTabSelected
                binding.tablayout.selectTab(binding.tablayout.getTabAt(targetIndex));
            } else {
                // when switching member or changing plan, the tab might already be selected.
                // we must manually refresh the UI layout visibility.
                updatePlanLayout();
                loadScaleData();
            }
            memberSwitching = false;
        });
        // Adding, updating and ending a plan share one result handler that re-queries the plan on
        // success.
        viewModel.getAddScalePlan().observe(this, ret -> handlePlanResult((Ret<?>) ret));
        viewModel.getUpdateScalePlan().observe(this, ret -> handlePlanResult((Ret<?>) ret));
        viewModel.getEndScalePlan().observe(this, ret -> handlePlanResult((Ret<?>) ret));
        // Started last, after all observers are registered; onDestroy stops it.
        viewModel.startService();
    }

    /**
     * A null record resets every field to the empty marker and clears the BMI dial; otherwise each
     * value is shown only when positive.
     */
    public final void updateLatestRecord(ScaleData latest) {
        String emptyValue = getString(R.string.empty_value3);
        if (latest == null) {
            binding.textviewWeight.setText(emptyValue);
            binding.textviewLatestRecordValue.setText(emptyValue);
            binding.imageviewLatestRecord.setVisibility(View.GONE);
            binding.textviewBmi.setText(emptyValue);
            binding.textviewBodyFat.setText(emptyValue);
            binding.textviewMuscle.setText(emptyValue);
            binding.imageviewBmiLevel.setImageBitmap(null);
            binding.bmidial.reset();
        } else {
            if (latest.ppBMI > 0) {
                float ppBMI = latest.ppBMI;
                // BMI bands are under 18.5, 18.5 to under 24, 24 to under 28, and 28 or more: 23.9
                // is normal and 24.0 is overweight.
                if (ppBMI < 18.5d) {
                    binding.imageviewBmiLevel.setImageResource(R.drawable.ic_bmi_background_under_weight);
                    binding.bmidial.setType(BMIDial.TYPE_UNDER_WEIGHT);
                } else if (ppBMI < 24.0f) {
                    binding.imageviewBmiLevel.setImageResource(R.drawable.ic_bmi_background_normal);
                    binding.bmidial.setType(BMIDial.TYPE_NORMAL);
                } else if (ppBMI < 28.0f) {
                    binding.imageviewBmiLevel.setImageResource(R.drawable.ic_bmi_background_over_weight);
                    binding.bmidial.setType(BMIDial.TYPE_OVER_WEIGHT);
                } else {
                    binding.imageviewBmiLevel.setImageResource(R.drawable.ic_bmi_background_obese);
                    binding.bmidial.setType(BMIDial.TYPE_OBESE);
                }
                binding.bmidial.setValue(latest.ppBMI);
            } else {
                binding.imageviewBmiLevel.setImageBitmap(null);
                binding.bmidial.reset();
            }
            if (latest.ppWeightKg > 0) {
                // Weight is shown with two decimals after Tool.getDecimal rounding.
                binding.textviewWeight.setText(String.format(Locale.getDefault(), "%.2f", Tool.getDecimal(latest.ppWeightKg, 2)));
            } else {
                binding.textviewWeight.setText(emptyValue);
            }
            binding.textviewLatestRecordValue.setText(formatMeasureTime(latest.measureTime));
            binding.imageviewLatestRecord.setVisibility(View.VISIBLE);
            binding.textviewBmi.setText(latest.ppBMI > 0 ? String.valueOf(Tool.getDecimal(latest.ppBMI, 1)) : emptyValue);
            binding.textviewBodyFat.setText(latest.ppFat > 0 ? (Tool.getDecimal(latest.ppFat, 1) + "%") : emptyValue);
            binding.textviewMuscle.setText(latest.ppMusclePercentage > 0 ? (Tool.getDecimal(latest.ppMusclePercentage, 1) + "%") : emptyValue);
        }
    }

    /**
     * A null member leaves the label unchanged; the self marker shows only for the logged-in user,
     * and an empty name shows a default string.
     */
    public final void updateMemberLabel(ScaleMember member) {
        if (member != null) {
            binding.textviewMe.setVisibility(isSelfMember(member) ? View.VISIBLE : View.GONE);
            binding.textviewUser.setText(TextUtils.isEmpty(member.memberName) ? getString(R.string.anytime_cn) : member.memberName);
        }
    }

    /**
     * On success the plan is queried again for the current member, which updates the card through
     * the plan observer; on failure the server message, or a default one, is shown.
     */
    public final void handlePlanResult(Ret<?> ret) {
        if (ret != null && ret.success) {
            if (currentMember != null) {
                viewModel.queryScalePlan(currentMember.uid);
            }
        } else {
            String message = ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.plan_save_fail);
            showMessage(message);
        }
    }

    /**
     * Without a current member, no plan is requested and the charts are cleared.
     */
    public final void queryPlanForCurrentMember() {
        if (currentMember != null) {
            viewModel.queryScalePlan(currentMember.uid);
        } else {
            showEmptyCharts();
        }
    }

    /**
     * An empty list is used when members have not loaded; the current member's uid marks the
     * selection, or an empty string when there is none.
     */
    public final void showMemberSwitchDialog() {
        List<ScaleMember> memberList = members != null ? members : new ArrayList<>();
        ScaleSwitchMemberDialog.show(getSupportFragmentManager(), memberList,
                currentMember != null ? currentMember.uid : "",
                new ScaleSwitchMemberDialog.OnMemberActionListener() {
                    @Override
                    public void onMemberSelected(ScaleMember member) {
                        currentMember = member;
                        viewModel.setCurrentMember(member);
                        updateMemberLabel(member);
                        // Setting memberSwitching before the query lets the next plan result move
                        // to the plan tab or tab 1 for the new member.
                        memberSwitching = true;
                        viewModel.queryScalePlan(member.uid);
                    }

                    @Override
                    public void onAddMember() {
                        // Adding is refused once 10 or more members are listed; otherwise the add
                        // screen starts with request code 2 so the new id comes back through
                        // onActivityResult.
                        if (memberList.size() >= 10) {
                            showMessage(R.string.max_member_tip);
                        } else {
                            ScaleAddMemberActivity.startForAdd(ScaleActivity.this, 2);
                        }
                    }

                    @Override
                    public void onMemberEdit(ScaleMember member) {
                        ScaleAddMemberActivity.startForEdit(ScaleActivity.this, member, isSelfMember(member));
                    }
                });
    }

    /**
     * A null time shows a placeholder string instead of a formatted date.
     */
    public final String formatMeasureTime(Date date) {
        if (date == null) {
            return getString(R.string.empty_value1);
        }
        return DateUtil.formatCustomPattern("MM/dd HH:mm:ss", date);
    }

    /**
     * The sign follows the unrounded value, so 0 gives "+0.0" and negative values keep the minus
     * sign from formatting.
     */
    public static String formatSignedOneDecimal(float value) {
        float rounded = Tool.getDecimal(value, 1);
        String formatted = String.format(Locale.getDefault(), "%.1f", rounded);
        return value >= 0f ? "+" + formatted : formatted;
    }

    /**
     * Same sign rule as formatSignedOneDecimal with two decimals: a difference of 0 gives "+0.00".
     */
    public static String formatSignedTwoDecimal(float value) {
        float rounded = Tool.getDecimal(value, 2);
        String formatted = String.format(Locale.getDefault(), "%.2f", rounded);
        return value >= 0f ? "+" + formatted : formatted;
    }

    /**
     * The trend compares the first and last records in dataList order, so one record or none shows
     * the empty marker in all four labels.
     */
    public final void updateTrendLabels(List<ScaleData> list) {
        String emptyValue = getString(R.string.empty_value1);
        // choose two data points for comparison
        // start: the first record of the list
        // end: the last record of the list
        ScaleData lastRecord = null;
        if (list != null && !list.isEmpty()) {
            lastRecord = list.get(list.size() - 1);
        }

        ScaleData firstRecord = null;
        if (list != null && list.size() >= 2) {
            firstRecord = list.get(0);
        }

        if (lastRecord == null || firstRecord == null) {
            // must have at least two records to compute the trend
            binding.textviewWeightTrend.setText(emptyValue);
            binding.textviewBmiTrend.setText(emptyValue);
            binding.textviewBodyFatTrend.setText(emptyValue);
            binding.textviewMuscleTrend.setText(emptyValue);
            return;
        }

        // weight (2 decimal places), use lastRecord - firstRecord
        float currentWeight = lastRecord.ppWeightKg;
        float startWeight = firstRecord.ppWeightKg;
        // The weight difference is always shown, even when a weight is 0: first 70.00 and last
        // 68.50 give "-1.50".
        float weightDiff = currentWeight - startWeight;
        binding.textviewWeightTrend.setText(formatSignedTwoDecimal(weightDiff));

        // bmi (1 decimal place)
        float currentBmi = lastRecord.ppBMI;
        float startBmi = firstRecord.ppBMI;
        float bmiDiff = currentBmi - startBmi;
        // BMI, fat and muscle differences need both values non-zero; a 0 value shows the empty
        // marker instead of a misleading difference.
        String bmiDiffStr = (currentBmi != 0f && startBmi != 0f) ? formatSignedOneDecimal(bmiDiff) : emptyValue;
        binding.textviewBmiTrend.setText(bmiDiffStr);

        // body fat (1 decimal place)
        float currentFat = lastRecord.ppFat;
        float startFat = firstRecord.ppFat;
        float fatDiff = currentFat - startFat;
        String fatDiffStr = (currentFat != 0f && startFat != 0f) ? formatSignedOneDecimal(fatDiff) + "%" : emptyValue;
        binding.textviewBodyFatTrend.setText(fatDiffStr);

        // muscle (1 decimal place)
        float currentMuscle = lastRecord.ppMusclePercentage;
        float startMuscle = firstRecord.ppMusclePercentage;
        float muscleDiff = currentMuscle - startMuscle;
        String muscleDiffStr = (currentMuscle != 0f && startMuscle != 0f) ? formatSignedOneDecimal(muscleDiff) + "%" : emptyValue;
        binding.textviewMuscleTrend.setText(muscleDiffStr);
    }

    /**
     * Saves the count, updates the label and its color, then shows or hides the slide-in tip.
     */
    public final void updateOfflineCount(int count) {
        offlineDataCount = count;
        binding.textviewOfflineCount.setText(String.format(getString(R.string.offline_data_count_format), count));

        // 更新离线数据数量的文字颜色
        if (count > 0) {
            binding.textviewOfflineCount.setTextColor(getColor(R.color.color_F5A300));
        } else {
            binding.textviewOfflineCount.setTextColor(getColor(R.color.dark_blue_text_50));
        }

        // A count of 0 hides the tip and records 0 as the dismissal count, so any later positive
        // count shows it again.
        if (count <= 0) {
            hideOfflineTip();
        } else {
            // After a dismissal at 3 records, a count of 3 or fewer keeps the tip hidden, while 4
            // shows it again.
            if (offlineTipDismissed && count <= offlineCountAtDismiss) {
                return;
            }
            offlineTipDismissed = false;
            showOfflineTip(count);
        }
    }

    /**
     * Always updates the count text; when the tip is already showing and not dismissed, it returns
     * without animating again.
     */
    public void showOfflineTip(int offlineCount) {
        View layout = binding.layoutOfflineTip;
        binding.textviewOfflineTipCount.setText(
                String.format(getString(R.string.offline_data_count_format), offlineCount));
        // Slides in only when the tip is hidden or was dismissed.
        if (layout.getVisibility() == View.VISIBLE && !offlineTipDismissed) {
            return;
        }
        offlineTipDismissed = false;
        layout.setVisibility(View.VISIBLE);
        // Posted so the tip has a width; it starts one full width off to the right, or one screen
        // width when the width is still 0, and slides to 0 over 500 ms.
        layout.post(() -> {
            float fromX = layout.getWidth() > 0 ? layout.getWidth()
                    : getResources().getDisplayMetrics().widthPixels;
            layout.setTranslationX(fromX);
            layout.animate()
                    .translationX(0f)
                    .setDuration(500)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        });
    }

    /**
     * Marks the tip dismissed and records the current count even when it is already hidden; only a
     * visible tip is animated out.
     */
    public final void hideOfflineTip() {
        offlineTipDismissed = true;
        offlineCountAtDismiss = offlineDataCount;
        View layout = binding.layoutOfflineTip;
        if (layout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Slides right by its own width, or by the screen width when unmeasured, and is set to
        // GONE at the end of the animation.
        float toX = layout.getWidth() > 0 ? layout.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        layout.animate()
                .translationX(toX)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    layout.setVisibility(View.GONE);
                })
                .start();
    }

    /**
     * Opens the system details page for this package; the result returns to onActivityResult with
     * requestCode.
     */
    public final void openAppDetailSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Confirming opens the app settings with request code 1, and returning from there requests the
     * permissions again.
     */
    public final void showLocationPermissionDialog() {
        final String title = getString(R.string.location_permission_fail_title);
        final String msg;
        // Android 10 (Q) and later use a separate location message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            msg = getString(R.string.location_permission_fail_message_q);
        } else {
            msg = getString(R.string.location_permission_fail_message);
        }
        CommonDialog.showDialog(title, msg, null, "取消", "打开", "OpenLocation", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                // Request code 1 makes onActivityResult call requestPermission again.
                openAppDetailSettings(1);
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * Shown when a Bluetooth permission is denied; confirming opens the app settings with request
     * code 1.
     */
    public final void showBlePermissionDialog() {
        final String title = getString(R.string.ble_permission_fail_title);
        final String msg = getString(R.string.ble_permission_fail_message);
        CommonDialog.showDialog(title, msg, null, "暂不", "打开", "OpenBle", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                openAppDetailSettings(1);
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * Confirming asks permissiontool to turn on GPS.
     */
    public final void showGpsCloseDialog() {
        final String title = getString(R.string.gps_close);
        final String msg = getString(R.string.gps_close_forever_message);
        CommonDialog.showDialog(title, msg, null, "取消", "打开", "OpenGPS", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                permissiontool.openGps();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * Losing Bluetooth prompts the user to turn it back on and closes any visible measuring
     * dialog.
     */
    @Override
    public void onBleOff() {
        super.onBleOff();
        showBleCloseDialog();
        dismissMeasuringDialog();
    }

    public final void showBleCloseDialog() {
        final String title = getString(R.string.ble_close);
        final String msg = getString(R.string.ble_close_forever_message);
        CommonDialog.showDialog(title, msg, null, "取消", "打开", "BleOpenFail", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                permissiontool.openBle();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    public final void showMeasuringDialog() {
        measuringDialog = ScaleMeasuringDialog.show(getSupportFragmentManager(), this);
    }

    public final void showResultDialog(ScaleData data) {
        resultDialog = ScaleMeasureResultDialog.show(getSupportFragmentManager(), data);
    }

    public final void showMeasureStep() {
        stepDialog = ScaleMeasureStepDialog.show(getSupportFragmentManager());
    }

    /**
     * Skips showing when a fix dialog is already added; the confirmed flag is set before showing,
     * so only an incomplete profile sends later measurements back here.
     */
    public final void showMemberFixDialog(String deviceId) {
        if (memberFixDialog != null && memberFixDialog.isAdded()) {
            return;
        }
        PreferenceSource.setScaleProfileConfirmed(true);
        memberFixDialog = FixMemberInfoDialog.show(
                getSupportFragmentManager(),
                currentMember,
                new FixMemberInfoDialog.MemberFixListener() {
                    @Override
                    public void onMemberFix(ScaleMember member) {
                        // The member returned by the dialog becomes the view model's member before
                        // measuring starts on the given device id.
                        viewModel.setCurrentMember(member);
                        viewModel.startMeasure(deviceId);
                        showMeasuringDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Checked in order: a visible measuring dialog shows progress; else a visible step dialog
     * saves measuredData and closes; else a visible result dialog is closed.
     */
    public final void onProcessData(float process) {
        Logger.i("ScaleActivity", "showProcessData");
        if (measuringDialog != null && measuringDialog.isVisible()) {
            measuringDialog.showProcessData(process);
        } else if (stepDialog != null && stepDialog.isVisible()) {
            // Saves the last final reading, which may be null if no final reading has arrived yet.
            viewModel.saveSaleData(measuredData);
            dismissStepDialog();
        } else if (resultDialog != null && resultDialog.isVisible()) {
            dismissResultDialog();
        }
    }

    /**
     * Shows the locked weight only while the measuring dialog is visible; otherwise the value is
     * dropped.
     */
    public final void onLockData(ScaleData data) {
        Logger.i("ScaleActivity", "showLockData");
        if (measuringDialog != null && measuringDialog.isVisible()) {
            measuringDialog.showLockData(data.ppWeightKg);
        }
    }

    /**
     * Switches a visible measuring dialog to its no-fat state, from which the user can save,
     * remeasure or view steps.
     */
    public final void showNoFatMeasure() {
        if (measuringDialog != null && measuringDialog.isVisible()) {
            measuringDialog.showMeasureNoFat();
        }
    }

    /**
     * Closes the measuring dialog and any older result first, so only one result dialog is shown,
     * then updates the latest-record card.
     */
    public final void showMeasureResult(ScaleData data) {
        dismissMeasuringDialog();
        dismissResultDialog();
        updateLatestRecord(data);

        showResultDialog(data);
    }

    public final void dismissMeasuringDialog() {
        if (measuringDialog != null && measuringDialog.isVisible()) {
            measuringDialog.dismiss();
        }
    }

    public final void dismissStepDialog() {
        if (stepDialog != null && stepDialog.isVisible()) {
            stepDialog.dismiss();
        }
    }

    public final void dismissResultDialog() {
        if (resultDialog != null && resultDialog.isVisible()) {
            resultDialog.dismiss();
        }
    }

    /**
     * Routes the click through SystemClickAspect around advice; the state array order matches the
     * indexes read by ScaleActivity$AjcClosure11.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The closure runs handleViewClick when the advice proceeds.
            aspect.aroundSystemClick(new ScaleActivity$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Throwables from the advice are thrown on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static click body called from the closure; it acts on the activity passed in rather than on
     * this.
     */
    public static final void handleViewClick(ScaleActivity activity, View view, JoinPoint point) {
        final int id = view.getId();
        switch (id) {
            case R.id.textview_device_manager:
                ScaleDeviceManagerActivity.start(activity);
                break;
            case R.id.textview_measure:
                // Devices without Bluetooth get a message; otherwise the permission request starts
                // the chain that ends in measuring or binding.
                if (!activity.permissiontool.isBleExist()) {
                    activity.showMessage(R.string.do_not_support_ble);
                } else {
                    activity.requestPermission();
                }
                break;
            case R.id.constraintlayout_latest_record:
                // Opens the result dialog for the last element of dataList; nothing happens when
                // the list is empty.
                if (activity.dataList != null && !activity.dataList.isEmpty()) {
                    ScaleMeasureResultDialog.show(activity.getSupportFragmentManager(),
                            activity.dataList.get(activity.dataList.size() - 1));
                }
                break;
            case R.id.textview_bmi_label:
                // Care mode picks a different BMI explanation dialog.
                if (PreferenceSource.getCareModeOpen()){
                    BmiExplainCareDialog.showDialog(activity.getSupportFragmentManager(),null);
                }else{
                    BmiExplainDialog.showDialog(activity.getSupportFragmentManager(), null);
                }
                break;
            case R.id.constraintlayout_user:
                activity.showMemberSwitchDialog();
                break;
            case R.id.textview_all_record:
                // The member id comes from the view model rather than currentMember.
                ScaleAllRecordActivity.start(activity, activity.viewModel.getCurrentMemberId());
                break;
            case R.id.layout_offline_tip:
            case R.id.textview_offline_view:
            case R.id.textview_sync_data:
                // Hiding first records the current count, so the tip stays hidden after sync until
                // more offline records appear.
                activity.hideOfflineTip();
                ScaleOfflineSyncActivity.start(activity);
                break;
            case R.id.imageview_offline_close:
                activity.hideOfflineTip();
                break;
            case R.id.textview_start_plan:
            case R.id.textview_plan_status_action:
                // A null plan opens the dialog in create mode; the edit icon passes currentPlan
                // instead.
                activity.showPlanDialog(null);
                break;
            case R.id.imageview_plan_edit:
                activity.showPlanDialog(activity.currentPlan);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a current member; saving creates or updates through the view model, and
     * ending sends the plan and member ids.
     */
    public final void showPlanDialog(ScalePlanResp plan) {
        if (currentMember == null) {
            return;
        }
        // When creating while a plan exists, the existing plan's uid goes along with the add
        // request; editing sends none.
        String currentPlanId = (plan == null && currentPlan != null) ? currentPlan.uid : null;
        ScalePlanDialog.show(
                getSupportFragmentManager(),
                plan,
                currentMember.uid,
                new ScalePlanDialog.OnPlanActionListener() {
                    @Override
                    public void onSave(ScalePlanReq request, boolean isEdit) {
                        if (isEdit) {
                            viewModel.updateScalePlan(request);
                        } else {
                            viewModel.addScalePlan(request, currentPlanId);
                        }
                    }

                    @Override
                    public void onEndPlan(String uid, String memberId) {
                        ScalePlanEndReq request = new ScalePlanEndReq();
                        request.uid = uid;
                        request.memberId = memberId;
                        viewModel.endScalePlan(request);
                    }
                });
    }

    /**
     * Below Android 12 (S) the location permission set is requested, and from 12 on the Bluetooth
     * permission set.
     */
    @Override
    public String[] getPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        return ConstantsLibrary.BLE_PERMISSION;
    }

    /**
     * Runs the PermissionTipUtil advice directly with a join point for this call.
     */
    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint point = Factory.makeJP(PERMISSION_SUCCESS_JOIN_POINT, this, this);
        onPermissionRequestSuccessAdvice(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Sets the util's mNeedShow flag to false and dismisses its dialog before the body runs; any
     * Throwable raised here or in the body is caught and ends the call without further handling.
     */
    public static final void onPermissionRequestSuccessAdvice(ScaleActivity activity, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestSuccessBody(activity, proceedingPoint);
        } catch (Throwable e) {}
    }

    /**
     * After the base handling, checks Bluetooth, then GPS, then binding: a bound scale starts
     * measuring, and an unbound one opens binding; a service that is off is asked to turn on.
     */
    public static final void onPermissionRequestSuccessBody(ScaleActivity activity, JoinPoint point) {
        activity.super$onPermissionRequestSuccess();
        if (activity.permissiontool.isBleEnable()) {
            if (activity.permissiontool.isGpsEnable()) {
                // start ble scan when bound
                if (activity.bound) {
                    activity.onMeasureStart();
                } else {
                    BindScale.start(activity);//扫描绑定体脂称
                }
            } else {
                activity.permissiontool.openGps();
            }
        } else {
            activity.permissiontool.openBle();
        }
    }

    /**
     * Self members with an incomplete profile (height, gender or birthday missing) or an
     * unconfirmed profile get the fix dialog first; other members measure directly, even with
     * incomplete data.
     */
    public final void onMeasureStart() {
        if (currentMember != null) {
            viewModel.setCurrentMember(currentMember);
            boolean isSelf = TextUtils.equals(currentMember.uid, PreferenceSource.getLoginId());
            boolean profileComplete = currentMember.height > 0
                    && currentMember.gender > 0
                    && !TextUtils.isEmpty(currentMember.birthday);
            boolean hasShownFix = PreferenceSource.isScaleProfileConfirmed();
            if (isSelf && (!profileComplete || !hasShownFix)) {
                showMemberFixDialog(deviceId);
            } else {
                viewModel.startMeasure(deviceId);
                showMeasuringDialog();
            }
        } else {
            Logger.i("ScaleActivity", "empty scale member");
        }
    }

    /**
     * Same advice pattern as the success callback, carrying the denied permission name.
     */
    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(PERMISSION_FAIL_JOIN_POINT, this, this, strPermission);
        onPermissionRequestFailAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    public static final void onPermissionRequestFailAdvice(ScaleActivity activity, String strPermission,
            JoinPoint point, PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    /**
     * After the base handling, explains the denial with a Bluetooth or location dialog.
     */
    public static final void onPermissionRequestFailBody(ScaleActivity activity, String strPermission,
            JoinPoint point) {
        activity.super$onPermissionRequestFail(strPermission);
        activity.handlePermissionDenied(strPermission);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(PERMISSION_FAIL_FOREVER_JOIN_POINT, this, this, strPermission);
        onPermissionRequestFailForeverAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    public static final void onPermissionRequestFailForeverAdvice(ScaleActivity activity, String strPermission,
            JoinPoint point, PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    public static final void onPermissionRequestFailForeverBody(ScaleActivity activity, String strPermission,
            JoinPoint point) {
        // A permanent denial gets the same dialogs as a single denial.
        activity.super$onPermissionRequestFailForever(strPermission);
        activity.handlePermissionDenied(strPermission);
    }

    /**
     * Bluetooth permissions open the Bluetooth dialog and location permissions open the location
     * dialog; other names are ignored, and a null name throws NullPointerException from the String
     * switch.
     */
    public final void handlePermissionDenied(String strPermission) {
        switch (strPermission) {
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_SCAN:
                showBlePermissionDialog();
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                showLocationPermissionDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Turning Bluetooth on requests permissions again, re-entering the success chain that
     * re-checks GPS and binding; refusal shows the prompt again.
     */
    @Override
    public void onBleOpenResult(boolean isOpened) {
        super.onBleOpenResult(isOpened);
        if (isOpened) {
            requestPermission();
        } else {
            showBleCloseDialog();
        }
    }

    /**
     * Same as the Bluetooth result: success requests permissions again and refusal shows the GPS
     * prompt.
     */
    @Override
    public void onGPSOpenResult(boolean isOpen) {
        super.onGPSOpenResult(isOpen);
        if (isOpen) {
            requestPermission();
        } else {
            showGpsCloseDialog();
        }
    }


    /**
     * onResume runs inside two nested around advices, SystemClickAspect then SingleClickAspect,
     * before runResume does the work.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(RESUME_JOIN_POINT, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new ScaleActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Second layer of the resume chain; its closure calls runResume when this advice proceeds.
     */
    public static final void guardResumeClick(ScaleActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new ScaleActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs the base onResume, then refreshes the current member, bind state and offline data,
     * whose results arrive through the observers.
     */
    public static final void runResume(ScaleActivity activity, JoinPoint point) {
        // 刷新主页面信息
        activity.super$onResume();
        // Skips the refresh when the view model has not been created.
        if (activity.viewModel != null) {
            activity.viewModel.refreshCurrentMember();
            activity.viewModel.getIsBind();
            activity.viewModel.reloadOfflineDataFromServer(); // 从服务端刷新离线数据
        }
    }


    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    /**
     * Restarts measuring with the current device id; measuredData keeps the old reading until a
     * new final reading arrives.
     */
    @Override
    public void onRemeasure() {
        viewModel.startMeasure(deviceId);
    }

    /**
     * Saves a no-fat reading: shows it as the result, adds it at the front of dataList and sends
     * it for saving, whose result reloads the data.
     */
    @Override
    public void onSave() {
        showMeasureResult(measuredData);
        dataList.add(0, measuredData);
        viewModel.saveSaleData(measuredData);
    }

    /**
     * While the step dialog is visible, the next process value saves measuredData and closes it,
     * through onProcessData.
     */
    @Override
    public void onCheckStep() {
        showMeasureStep();
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast lets a checked exception pass
     * through a method that declares none, and the RuntimeException return type lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static body methods reach the ToolbarActivity implementations, since
     * super cannot be used in a static context.
     */
    private void super$onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void super$onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void super$onResume() {
        super.onResume();
    }

    private void super$onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

}
