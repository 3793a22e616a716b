/*
 * Renders a month of glucose data from one MonthOverData result: TIR, CV and GMI cards, high and
 * low event counts, a Sunday-aligned TIR calendar, a dual-axis weight/TIR line chart, weekday and
 * weekend group stats, an AGP chart, an eight-point glucose list and record completeness. initView
 * wires the help icons, the AGP chart and eight-point adapter, the ViewModel observer and two AI
 * summary views, then requests data for the page's start and end dates. Each successful result
 * goes through bindMonthData to the per-section binders, and then idle AI summaries already on
 * screen are started. The last bound completeness data is kept in a field so the detail dialog can
 * be built when it is tapped. The left chart axis uses a step scheme of 1, 2, 5 or 10 × 10ⁿ spread
 * over five intervals.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.daily.CompletenessData;
import com.norvefen.cgm.data.model.local.daily.MonthOverData;
import com.norvefen.cgm.databinding.FragmentGlucoseOverviewMonthBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.dialog.CommonBottomDialog;
import com.norvefen.cgm.view.dialog.CompletenessDetailDialog;
import com.norvefen.cgm.view.dialog.DialogAgpInterpretation;
import com.norvefen.cgm.view.dialog.EightGlucoseDialog;
import com.norvefen.cgm.view.dialog.MetricExplanationDialog;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.normal.home.analysis.overview.TirDayDialog;
import com.norvefen.cgm.view.widget.AiSummaryView;
import com.norvefen.cgm.view.widget.chart.TickMarkXAxisRenderer;
import com.norvefen.cgm.vm.AiSummaryCoordinator;
import com.norvefen.cgm.vm.GlucoseOverviewMonthViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 血糖总览 - 月页面。
 *
 * <p>展示 TIR 日历（按周日起始对齐，首末周空白占位）+ 体重/TIR 趋势图 + 工作日/周末分组统计
 * + AGP 图 + 8 点血糖列表 + 记录完整度。
 */
public class GlucoseOverViewMonthFragment extends OverviewFragment<FragmentGlucoseOverviewMonthBinding> {

    /**
     * Created in initViewModel and null before that, which is why refresh and onDestroyView check
     * it. bindAiSummaries and refreshAiSummaries use it unchecked, so they must run after
     * initViewModel.
     */
    public GlucoseOverviewMonthViewModel viewModel;
    /**
     * Created in initEightPointList. bindEightGlucoseList does nothing while it is still null.
     */
    public EightGlucoseAdapter eightGlucoseAdapter;
    /** 记录完整度数据（查看详情时用） */
    public CompletenessData completeness;

    @Override
    public FragmentGlucoseOverviewMonthBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentGlucoseOverviewMonthBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentGlucoseOverviewMonthBinding binding) {
        // The order matters. initViewModel must run before bindAiSummaries, which reads viewModel
        // without a null check. refresh comes last, so the month data observer and both summary
        // bindings are in place when loading is requested.
        super.initView(binding);
        bindHelpClicks();
        initAgpChartAndList();
        initViewModel();
        bindAiSummaries(binding);
        refresh(getStartDate(), getEndDate());
    }

    @Override
    public void refresh(Date startDate, Date endDate) {
        if (viewModel != null) {
            // Results come back through getMonthOverData(), observed in initViewModel. Before
            // initViewModel has run, the call is skipped and nothing loads.
            viewModel.loadMonthData(startDate, endDate);
        }
    }

    @Override
    public void onDestroyView() {
        if (viewModel != null) {
            // The ViewModel is scoped to the fragment and outlives its view, so AI summary work is
            // cancelled here, before the view goes away.
            viewModel.cancelAiSummaries();
        }
        super.onDestroyView();
    }

    public final void bindAiSummaries(FragmentGlucoseOverviewMonthBinding binding) {
        // Each of the two summaries, TIR and trend, gets its own view and its own coordinator, so
        // their states change independently.
        bindAiSummary(binding.aisummaryviewTir, viewModel.getTirSummary());
        bindAiSummary(binding.aisummaryviewTrend, viewModel.getTrendSummary());
    }

    public final void bindAiSummary(AiSummaryView view, AiSummaryCoordinator coordinator) {
        // Loading is driven by visibility: when the view reports it is visible, the coordinator's
        // onVisibilityEnter runs. refreshAiSummaries covers views that are already showing.
        view.setOnVisibleListener(coordinator::onVisibilityEnter);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is registered again when the view is recreated.
        coordinator.getSnapshot().observe(getViewLifecycleOwner(), snapshot -> {
            // A null binding or snapshot is ignored, so the summary view keeps whatever it last
            // showed.
            if (getViewBinding() == null || snapshot == null) {
                return;
            }
            switch (snapshot.state) {
                case AiSummaryCoordinator.STATE_IDLE:
                    view.showIdle();
                    break;
                case AiSummaryCoordinator.STATE_STREAMING:
                    view.showStreaming(snapshot.text, snapshot.streamFinished);
                    break;
                case AiSummaryCoordinator.STATE_EMPTY:
                    view.showEmpty();
                    break;
                case AiSummaryCoordinator.STATE_FAILED:
                    view.showFailed();
                    break;
                // Any state other than the four handled ones leaves the view unchanged.
                default:
                    break;
            }
        });
    }

    public final void refreshAiSummaries() {
        // Runs after each successful month bind. Without it, a summary view that is already on
        // screen would need to leave and re-enter view before its load starts.
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        if (binding == null) {
            return;
        }
        // Both summaries are checked independently. One that is streaming, empty or failed is left
        // alone.
        notifyIfVisibleIdle(binding.aisummaryviewTir, viewModel.getTirSummary());
        notifyIfVisibleIdle(binding.aisummaryviewTrend, viewModel.getTrendSummary());
    }

    /** 摘要处于空闲状态且已在屏幕上可见时，触发加载 */
    public final void notifyIfVisibleIdle(AiSummaryView view, AiSummaryCoordinator coordinator) {
        // Reads the current LiveData value directly. It is null until the coordinator has
        // published a snapshot, and in that case nothing is triggered.
        AiSummaryCoordinator.Snapshot snapshot = coordinator.getSnapshot().getValue();
        if (snapshot != null && snapshot.state == AiSummaryCoordinator.STATE_IDLE && view.isVisibleOnScreen()) {
            coordinator.onVisibilityEnter();
        }
    }

    /** 绑定帮助图标点击事件 */
    public final void bindHelpClicks() {
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        // Every listener below is set on this binding, so with no view yet there is nothing to
        // wire.
        if (binding == null) return;

        // 核心指标帮助：显示指标释义弹窗
        binding.ivCoreHelp.setOnClickListener(v -> MetricExplanationDialog.show(getParentFragmentManager()));
        // 记录完整度帮助
        binding.ivCompletenessHelp.setOnClickListener(v ->
                CommonBottomDialog.show(getParentFragmentManager(), "指标释义",
                        "记录完整度用于评估您饮食、运动的记录质量。饮食结合餐次覆盖、食物填写情况加权得出，"
                                + "运动结合记录天数、时长填写情况加权得出。记录越完整，血糖关联分析参考性越强。"));
        // AGP 帮助
        binding.ivAgpHelp.setOnClickListener(v -> DialogAgpInterpretation.show(getParentFragmentManager()));
        // 8 点血糖帮助
        binding.ivEightPointHelp.setOnClickListener(v -> EightGlucoseDialog.show(getParentFragmentManager()));
        // 查看详情
        binding.tvCompletenessDetail.setOnClickListener(v -> {
            // completeness is set only by showCompleteness with non-null data, so a tap before the
            // first successful bind opens nothing.
            if (completeness == null) return;
            CompletenessDetailDialog.show(getParentFragmentManager(), buildCompletenessDetail(completeness));
        });
    }

    // ===== ViewModel + 数据绑定 =====

    public final void initViewModel() {
        // Scoped to this fragment, so the same instance is returned when the view is recreated
        // within the fragment's lifetime.
        viewModel = new ViewModelProvider(this).get(GlucoseOverviewMonthViewModel.class);
        viewModel.getMonthOverData().observe(getViewLifecycleOwner(), ret -> {
            // Null, failed or empty results return early, so the page keeps whatever was bound
            // before. AI summaries are not refreshed in that case.
            if (ret == null || !ret.success || ret.data == null) {
                return;
            }
            bindMonthData(ret.data);
            // Runs after bindMonthData so that any idle summary already on screen starts once the
            // new month's content is bound.
            refreshAiSummaries();
        });
    }

    /** AGP + 8 点列表初始化（一次性） */
    public final void initAgpChartAndList() {
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        if (binding == null) return;

        binding.agpChartView.setUnit(false);
        initEightPointList(binding.rvEightPoint);
    }

    /** 月度页数据总绑定入口 */
    @SuppressLint("SetTextI18n")
    public final void bindMonthData(MonthOverData data) {
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        // data is null-checked here, but the section binders below read its fields directly and
        // rely on this check.
        if (binding == null || data == null) return;

        // 核心指标卡（TIR / CV / GMI，有值才显示 %）
        binding.tvTirValue.setText(data.tir);
        // TIR, CV and GMI strings are shown exactly as given; this page only decides whether the %
        // suffix appears.
        binding.tvCvValue.setText(data.cv);
        binding.tvGmiCoreValue.setText(data.gmi);
        // The suffix is hidden when the value is empty or "-". For example, a tir of "-" shows "-"
        // with no %, while "72" shows "72 %".
        binding.tvTirPercent.setVisibility(isEmptyValue(data.tir) ? View.GONE : View.VISIBLE);
        binding.tvCvPercent.setVisibility(isEmptyValue(data.cv) ? View.GONE : View.VISIBLE);
        binding.tvGmiCorePercent.setVisibility(isEmptyValue(data.gmi) ? View.GONE : View.VISIBLE);

        // 高/低事件次数统计
        binding.tvHighEventCount.setText(countOrDash(data.hasData, data.highEventCount));
        // Like the high count above, this uses the page-level hasData flag rather than the count
        // itself. With no data the text is "-"; with data, a count of 0 still shows "0".
        binding.tvLowEventCount.setText(countOrDash(data.hasData, data.lowEventCount));

        // TIR 日历
        bindTirCalendar(binding.rvTirCalendar, data);
        // 体重(左轴) / TIR(右轴) 双轴趋势图
        setupWeightGlucoseChart(binding.chartWeightGlucose, data);

        // 趋势汇总：体重 + TIR 变化
        bindTrendSummary(data);

        // 工作日/周末分组统计
        bindGroupStat(true, data.weekday);
        // The same binder fills the weekday views when the flag is true and the weekend views when
        // it is false. A null group leaves its views as they were.
        bindGroupStat(false, data.weekend);

        // 数据解读结论
        if (TextUtils.isEmpty(data.compareConclusion)) {
            // An empty or null conclusion hides the line entirely instead of showing a blank row.
            binding.tvTirConclusion.setVisibility(View.GONE);
        } else {
            binding.tvTirConclusion.setVisibility(View.VISIBLE);
            binding.tvTirConclusion.setText(data.compareConclusion);
        }

        // 血糖剖面图（AGP）
        binding.agpChartView.setThresholds(3.9f, 10.0f);
        // The 3.9–10.0 thresholds set just before this are literals, not values from data. hasData
        // goes to the chart together with the AGP series.
        binding.agpChartView.setData(data.agp, data.hasData);

        // 8 点血糖列表
        bindEightGlucoseList(data);

        // 记录完整度
        showCompleteness(data.completeness);
    }

    /**
     * 趋势汇总：体重、TIR 两项变化，标题显示对比天数 rangeDays。
     * 两项均无效时整块隐藏；单项无效时仅隐藏该行。
     */
    @SuppressLint("SetTextI18n")
    public final void bindTrendSummary(MonthOverData data) {
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        if (binding == null) return;
        // When both trends are invalid the whole block is hidden and the rows inside are not
        // touched.
        if (!data.weightTrendValid && !data.tirTrendValid) {
            binding.layoutTrendSummary.setVisibility(View.GONE);
            return;
        }
        binding.layoutTrendSummary.setVisibility(View.VISIBLE);
        // The title uses rangeDays as given, e.g. 30 gives "近30天".
        binding.tvTrendRange.setText("近" + data.rangeDays + "天");
        if (data.weightTrendValid) {
            binding.layoutWeightTrend.setVisibility(View.VISIBLE);
            // A delta of zero counts as upward, because the test is >= 0.
            binding.ivWeightTrend.setImageResource(data.weightDelta >= 0f
                    ? R.drawable.ic_trend_up : R.drawable.ic_trend_down);
            // The sign is carried by the icon, so the text shows the absolute value to two
            // decimals. A delta of -1.234 gives the down icon and "1.23kg". Locale.CHINA keeps the
            // decimal separator a dot.
            binding.tvWeightTrend.setText(String.format(Locale.CHINA, "%.2fkg", Math.abs(data.weightDelta)));
        } else {
            binding.layoutWeightTrend.setVisibility(View.GONE);
        }
        if (data.tirTrendValid) {
            binding.layoutTirTrend.setVisibility(View.VISIBLE);
            binding.ivTirTrend.setImageResource(data.tirDelta >= 0f
                    ? R.drawable.ic_trend_up : R.drawable.ic_trend_down);
            // Unlike weight, the TIR delta is concatenated without a format, so the text follows
            // Java's default string form of the field's numeric type, followed by "%".
            binding.tvTirTrend.setText(Math.abs(data.tirDelta) + "%");
        } else {
            binding.layoutTirTrend.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定双轴趋势图：
     * <ul>
     *   <li>左轴：weightTrend，色 #4C8DFF，范围按数据自动计算</li>
     *   <li>右轴（%）：TIR，色 #0FC6C2，固定 0-100</li>
     * </ul>
     */
    public final void setupWeightGlucoseChart(LineChart dualChart, MonthOverData data) {
        // Description, legend, zoom, grid background and borders are all turned off. The chart is
        // display-only, and the extra offsets keep edge points and labels from being clipped.
        dualChart.getDescription().setEnabled(false);
        dualChart.getLegend().setEnabled(false);
        dualChart.setScaleEnabled(false);
        dualChart.setDoubleTapToZoomEnabled(false);
        dualChart.setDrawGridBackground(false);
        dualChart.setDrawBorders(false);
        dualChart.setExtraBottomOffset(8f);

        dualChart.setExtraTopOffset(8f);
        dualChart.setExtraLeftOffset(8f);
        dualChart.setExtraRightOffset(8f);

        // The left-axis series comes from weightTrend, although the local lists below are named
        // glucose. The right-axis series is calendarTir.
        float[] seriesWeight = data.weightTrend;
        float[] seriesTir = data.calendarTir;
        // The day count is taken from the TIR array, then from the weight array, else 0. A
        // 30-entry calendarTir gives 30 whatever the weight length.
        int totalDays = seriesTir != null ? seriesTir.length : (seriesWeight != null ? seriesWeight.length : 0);

        // 构建左轴数据集：跳过 -1（未记录）及非正值
        List<Entry> glucoseEntries = new ArrayList<>();
        List<Float> glucoseValidList = new ArrayList<>();
        if (seriesWeight != null) {
            for (int i = 0; i < seriesWeight.length; i++) {
                // Skips NO_DATA and every value that is not greater than 0, including NaN, because
                // !(NaN > 0) is true. The x value stays the day index, so skipped days leave gaps
                // instead of shifting later points.
                if (seriesWeight[i] == MonthOverData.NO_DATA || !(seriesWeight[i] > 0)) continue;
                glucoseEntries.add(new Entry(i, seriesWeight[i]));
                glucoseValidList.add(seriesWeight[i]);
            }
        }

        // 构建 TIR 数据集：跳过 -1
        List<Entry> tirEntries = new ArrayList<>();
        if (seriesTir != null) {
            for (int i = 0; i < seriesTir.length; i++) {
                // Only NO_DATA is skipped here, so a real TIR of 0 is still plotted at the bottom
                // of the right axis.
                if (seriesTir[i] == MonthOverData.NO_DATA) continue;
                tirEntries.add(new Entry(i, seriesTir[i]));
            }
        }

        // X 轴最大值：总天数，至少为 1
        int xMax = Math.max(totalDays, 1);

        // 左轴按有效值计算 5 格刻度范围
        float[] glucoseRange = computeAxisRange(glucoseValidList, 6);

        // computeAxisRange returns a range of exactly five steps, and setLabelCount(6, true)
        // forces six labels onto those step boundaries. Changing either count breaks the
        // alignment. The 6 passed to computeAxisRange is not read.
        YAxis leftAxis = dualChart.getAxisLeft();
        leftAxis.setAxisMinimum(glucoseRange[0]);
        leftAxis.setAxisMaximum(glucoseRange[1]);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        // Only the left axis draws grid lines; the right axis turns them off, so the grid follows
        // the weight scale.
        leftAxis.setGridColor(Color.parseColor("#C9CDD4"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        leftAxis.setTextSize(11f);

        // 右轴（TIR %）：固定 0-100
        YAxis rightAxis = dualChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(100f);
        rightAxis.setLabelCount(6, true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(true);
        rightAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        rightAxis.setTextSize(11f);
        // Right-axis labels are truncated to whole numbers, e.g. 40.0 shows as "40".
        rightAxis.setValueFormatter((value, axis) -> String.valueOf((int) value));

        // ===== X 轴：7 刻度均分 =====
        int[] xPositions;
        String[] xLabels;
        if (xMax <= 0) {
            xPositions = new int[]{0};
            xLabels = new String[]{formatDayLabel(data.rangeStartMs, 0)};
        } else {
            // Seven ticks fall at round(xMax × k / 6), and the last is forced to exactly xMax. For
            // 30 days that gives 0, 5, 10, 15, 20, 25, 30. For 31 it gives 0, 5, 10, 16, 21, 26,
            // 31, since 15.5 rounds to 16. Each label is the range start plus that many days, so
            // the tick at xMax is labelled one day after the last data index.
            xPositions = new int[7];
            xLabels = new String[7];
            for (int k = 0; k <= 6; k++) {
                int dayIdx = k == 6 ? xMax : Math.round((float) xMax * k / 6f);
                xPositions[k] = dayIdx;
                xLabels[k] = formatDayLabel(data.rangeStartMs, dayIdx);
            }
        }
        XAxis xAxis = dualChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#66000000"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0);
        // The x range runs from 0 to xMax, matching the outermost tick positions above.
        xAxis.setAxisMaximum(xMax);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        // The custom renderer draws tick marks and the explicit positions and labels given here.
        // It uses the left-axis transformer to map x values to pixels.
        TickMarkXAxisRenderer dualRenderer = new TickMarkXAxisRenderer(
                dualChart.getViewPortHandler(), xAxis,
                dualChart.getTransformer(YAxis.AxisDependency.LEFT));
        dualRenderer.setTickLength(dpToPx(3f));
        dualRenderer.setTickColor(Color.parseColor("#66000000"));
        dualRenderer.setLabels(xPositions, xLabels);
        dualRenderer.setEdgeAlign(false);
        dualChart.setXAxisRenderer(dualRenderer);

        List<ILineDataSet> dataSets = new ArrayList<>();
        // An empty series is left out rather than added as an empty set. If both are empty, the
        // chart gets a LineData with no sets.
        if (!glucoseEntries.isEmpty()) {
            LineDataSet lds = createLineDataSet(
                    glucoseEntries, Color.parseColor("#4C8DFF"), YAxis.AxisDependency.LEFT);
            dataSets.add(lds);
        }
        if (!tirEntries.isEmpty()) {
            LineDataSet tds = createLineDataSet(
                    tirEntries, Color.parseColor("#0FC6C2"), YAxis.AxisDependency.RIGHT);
            dataSets.add(tds);
        }
        // notifyDataSetChanged makes the chart recompute from the new data, and invalidate then
        // redraws it.
        dualChart.setData(new LineData(dataSets));
        dualChart.notifyDataSetChanged();
        dualChart.invalidate();
    }

    /** 创建通用双数据集折线样式 */
    public final LineDataSet createLineDataSet(List<Entry> entries, int color, YAxis.AxisDependency axis) {
        // The label is empty because the legend is disabled in setupWeightGlucoseChart.
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(color);
        set.setLineWidth(2f);
        set.setDrawCircles(true);
        set.setCircleColor(color);
        set.setCircleRadius(3.5f);
        set.setCircleHoleRadius(2f);
        set.setCircleHoleColor(Color.WHITE);
        set.setDrawCircleHole(true);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        // With highlighting off and values not drawn, taps produce no marker or value text. Each
        // series differs only by color and axis.
        set.setHighlightEnabled(false);
        set.setAxisDependency(axis);
        return set;
    }

    /**
     * 根据数据值计算 Y 轴范围，适配折线图需求：
     * <ul>
     *   <li>无数据时兜底范围 [0, 100]</li>
     *   <li>有数据时上下各扩 10% padding，让折线不贴边</li>
     *   <li>下界 ≥ 0，按 5 格步长覆盖最大值</li>
     * </ul>
     * @param levelCount 未使用
     * @return [min, max]
     */
    public final float[] computeAxisRange(List<Float> values, int levelCount) {
        // With no values the range falls back to niceStep(20), which returns 20, so the result is
        // [0, 100].
        if (values == null || values.isEmpty()) {
            float step = (float) niceStep(20);
            return new float[]{0f, step * 5f};
        }
        double minVal = Double.POSITIVE_INFINITY;
        double maxVal = Double.NEGATIVE_INFINITY;
        for (Float v : values) {
            if (v < minVal) minVal = v;
            if (v > maxVal) maxVal = v;
        }
        // When all values are equal, padding by a fraction of the spread would add nothing, so a
        // span of at least 1 is used instead. Ten values of 70 give span 7 and a raw range of 63
        // to 77.
        if (minVal == maxVal) {
            // 全部相同：兜底上下各扩 10%（至少 ±1）
            double span = Math.max(1.0, Math.abs(minVal) * 0.1);
            minVal = minVal - span;
            maxVal = maxVal + span;
        } else {
            // 多数据点：上下各扩 10% padding
            double pad = (maxVal - minVal) * 0.1;
            minVal = minVal - pad;
            maxVal = maxVal + pad;
        }
        // The padded minimum is clamped at 0 before stepping, so the axis never starts below zero.
        if (minVal < 0) minVal = 0;
        // 调用 niceStep 算出合适步长（按 5 格），再算出 min/max
        double step = niceStep((maxVal - minVal) / 5.0);
        double effectiveMin = Math.floor(minVal / step) * step;
        if (effectiveMin < 0) effectiveMin = 0;
        // The maximum is always exactly five steps above the minimum, so the six forced labels
        // land on step multiples.
        double effectiveMax = effectiveMin + step * 5;
        // 若最大值超出范围，换更粗的步长重算
        int guard = 0;
        // 68 is still below 71, so niceCeil raises the step from 2 to 5, giving 55 to 80, which
        // covers 71. The final range is [55, 80]. The guard caps this at 20 rounds.
        while (effectiveMax < maxVal && guard < 20) {
            step = niceCeil(step);  // 放大到下一档步长
            effectiveMin = Math.floor(minVal / step) * step;
            if (effectiveMin < 0) effectiveMin = 0;
            effectiveMax = effectiveMin + step * 5;
            guard++;
        }
        return new float[]{(float) effectiveMin, (float) effectiveMax};
    }

    /** 起始时间加上偏移天数，格式化为 M/d 刻度标签 */
    public final String formatDayLabel(long startMs, int dayOffset) {
        // The 24L makes the day arithmetic long, so the millisecond product cannot overflow int.
        // Each offset adds a fixed 24 hours to startMs.
        return DateUtil.formatCustomPattern("M/d", new Date(startMs + dayOffset * 24L * 60L * 60L * 1000L));
    }

    /** 把 dp 转为 px（用于 tick 长度） */
    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel. For example, 3dp at density 2.75 is 8.25, which becomes
        // 8px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 8 点血糖列表，每行显示 M/d 日期 + 8 点血糖。
     *
     * <p>点击添加餐次时打开饮食事件页（0 早餐 / 1 午餐 / 2 晚餐）。
     */
    public final void initEightPointList(RecyclerView rv) {
        // The list is a plain vertical list with one row per day, and the adapter is created once
        // here.
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        eightGlucoseAdapter = new EightGlucoseAdapter();
        eightGlucoseAdapter.setOnAddMealListener((item, meal) -> {
            // A row without a raw date cannot produce a timestamp, so the tap is ignored.
            if (item == null || item.dateRaw == null) return;
            // The timestamp passed to the food event page comes from DateUtil.getCurrentHMS
            // applied to the row's raw date.
            long ts = DateUtil.getCurrentHMS(item.dateRaw).getTime();
            String mealType;
            // Only meals 0 to 2 map to meal types "0", "1" and "2"; any other meal
            // opens nothing.
            switch (meal) {
                case EightGlucoseAdapter.MEAL_BREAKFAST: mealType = "0"; break;
                case EightGlucoseAdapter.MEAL_LUNCH: mealType = "1"; break;
                case EightGlucoseAdapter.MEAL_DINNER: mealType = "2"; break;
                default: return;
            }
            EventFoodActivity.start(getContext(), ts, mealType);
        });
        rv.setAdapter(eightGlucoseAdapter);
    }

    // ===== 组装逻辑 =====

    /** 将 MonthOverData 的 8 点血糖转为 Item 列表并提交到 Adapter */
    public final void bindEightGlucoseList(MonthOverData data) {
        // Nothing is bound before initEightPointList has created the adapter.
        if (eightGlucoseAdapter == null) return;
        List<EightGlucoseItem> items = new ArrayList<>();
        if (data.eightGlucoseList != null) {
            for (MonthOverData.DayEightGlucose day : data.eightGlucoseList) {
                EightGlucoseItem item = new EightGlucoseItem();
                item.date = DateUtil.formatCustomPattern("M/d", day.date);
                item.dateRaw = day.date;
                item.hasBreakfastEvent = day.hasBreakfastEvent;
                item.hasLunchEvent = day.hasLunchEvent;
                item.hasDinnerEvent = day.hasDinnerEvent;
                // Slots 0 to 7 are read directly, so each day's glucoses array must hold at least
                // eight entries in the order of the item fields below. An entry inside it may be
                // null.
                Glucose[] g = day.glucoses;
                // The same low and high limits from the month data apply to every day and every
                // slot.
                float low = data.eightGlucoseLowLimit;
                float high = data.eightGlucoseHighLimit;
                item.predawn = buildEightGlucosePoint(g[0], low, high);
                item.breakfast1 = buildEightGlucosePoint(g[1], low, high);
                item.breakfast2 = buildEightGlucosePoint(g[2], low, high);
                item.lunch1 = buildEightGlucosePoint(g[3], low, high);
                item.lunch2 = buildEightGlucosePoint(g[4], low, high);
                item.dinner1 = buildEightGlucosePoint(g[5], low, high);
                item.dinner2 = buildEightGlucosePoint(g[6], low, high);
                item.bedtime = buildEightGlucosePoint(g[7], low, high);
                items.add(item);
            }
        }
        // The whole list is replaced each bind. With a null eightGlucoseList the adapter gets an
        // empty list.
        eightGlucoseAdapter.setList(items);
    }

    /** 从 Glucose 构建单个血糖点，按高低阈值判状态（0 正常 / 1 偏高 / 2 偏低） */
    public final EightGlucoseItem.Point buildEightGlucosePoint(Glucose g, float low, float high) {
        // A missing reading, or one at or below 0, becomes an empty point rather than a value with
        // a status.
        if (g == null || g.showGlu <= 0) return EightGlucoseItem.Point.empty();
        float v = Tool.getDecimal(g.showGlu, 1);
        int status = 0;
        // The comparison uses the value returned by Tool.getDecimal, not raw showGlu. Both limits
        // are strict, so a value equal to high or low counts as normal (status 0).
        if (v > high) status = 1;
        else if (v < low) status = 2;
        return EightGlucoseItem.Point.of(v, status);
    }

    /** 绑定工作日/周末统计：组内天数 + TIR + 高低行血糖（次 + 均） */
    @SuppressLint("SetTextI18n")
    public final void bindGroupStat(boolean isWeekday, MonthOverData.GroupStat data) {
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        if (binding == null || data == null) return;
        // This group uses its own dayCount, not the page-level hasData, to choose between counts
        // and "-".
        boolean hasDays = data.dayCount > 0;
        // 组内无天数时隐藏单位与日均
        int alpha = hasDays ? View.VISIBLE : View.GONE;
        // alpha holds a visibility constant, not a transparency. Units and daily-average texts are
        // hidden when the group has no days, while the value fields still get data's strings.
        if (isWeekday) {
            binding.tvWeekdayDays.setText(data.dayCount + "天");
            binding.tvWeekdayTir.setText(data.tir);
            binding.tvWeekdayAverage.setText(data.average);
            binding.tvWeekdayCv.setText(data.cv);
            binding.tvWeekdayTirUnit.setVisibility(alpha);
            binding.tvWeekdayAverageUnit.setVisibility(alpha);
            binding.tvWeekdayCvUnit.setVisibility(alpha);
            binding.tvWeekdayHighEvent.setText(countOrDash(hasDays, data.highEventCount));
            // The daily-average text starts with "次", so together with the count view it reads as
            // "N次 日均x.x次".
            binding.tvWeekdayHighAvg.setText(formatDailyAverage(data.highDailyAvg));
            binding.tvWeekdayHighAvg.setVisibility(alpha);
            binding.tvWeekdayLowEvent.setText(countOrDash(hasDays, data.lowEventCount));
            binding.tvWeekdayLowAvg.setText(formatDailyAverage(data.lowDailyAvg));
            binding.tvWeekdayLowAvg.setVisibility(alpha);
        } else {
            binding.tvWeekendDays.setText(data.dayCount + "天");
            binding.tvWeekendTir.setText(data.tir);
            binding.tvWeekendAverage.setText(data.average);
            binding.tvWeekendCv.setText(data.cv);
            binding.tvWeekendTirUnit.setVisibility(alpha);
            binding.tvWeekendAverageUnit.setVisibility(alpha);
            binding.tvWeekendCvUnit.setVisibility(alpha);
            binding.tvWeekendHighEvent.setText(countOrDash(hasDays, data.highEventCount));
            binding.tvWeekendHighAvg.setText(formatDailyAverage(data.highDailyAvg));
            binding.tvWeekendHighAvg.setVisibility(alpha);
            binding.tvWeekendLowEvent.setText(countOrDash(hasDays, data.lowEventCount));
            binding.tvWeekendLowAvg.setText(formatDailyAverage(data.lowDailyAvg));
            binding.tvWeekendLowAvg.setVisibility(alpha);
        }
    }

    /** 次数格式化 — 无数据显示短横，有数据显示数字 */
    public final String countOrDash(boolean hasData, int count) {
        // For example, (true, 0) gives "0" and (false, 5) gives "-"; the count is ignored when
        // there is no data.
        return hasData ? String.valueOf(count) : "-";
    }

    /** 日均格式化：次 日均x.x次 */
    public final String formatDailyAverage(float avg) {
        // One decimal and a dot separator, e.g. 2.0 gives "次 日均2.0次".
        return String.format(Locale.CHINA, "次 日均%.1f次", avg);
    }

    /** 记录完整度：饮食、运动的综合百分比、记录天数、餐次与运动时长 */
    @SuppressLint("SetTextI18n")
    public final void showCompleteness(CompletenessData data) {
        FragmentGlucoseOverviewMonthBinding binding = getViewBinding();
        if (binding == null || data == null) return;
        // Cached only after a non-null bind. The "查看详情" click handler builds its dialog from this
        // field.
        this.completeness = data;

        // ===== 饮食 =====
        binding.pbDiet.setProgress(data.dietOverallPercent);
        // The progress bar and the percent text use the same integer, so they always match.
        binding.tvDietOverall.setText(data.dietOverallPercent + "%");
        // 记录天数：X/总天数天
        binding.tvDietRecorded.setText(data.dietRecordedDays + "/" + data.totalDays + "天");
        // 记录餐次：X/总餐次次
        binding.tvDietMeal.setText(data.mealCount + "/" + data.mealTotal + "次");

        // ===== 运动 =====
        binding.pbSport.setProgress(data.sportOverallPercent);
        // The sport rows share totalDays with the diet rows, so both "recorded/total" texts use
        // the same denominator.
        binding.tvSportOverall.setText(data.sportOverallPercent + "%");
        binding.tvSportRecorded.setText(data.sportRecordedDays + "/" + data.totalDays + "天");
        // 运动时长：N小时M分钟 / 0分钟
        binding.tvSportDuration.setText(formatDuration(data.sportTotalMinutes));
    }

    /** 总运动时长格式化：≤0 → 0分钟；不足 1 小时 → N分钟；其他 → N小时M分钟（分钟为 0 则只显示小时） */
    public final String formatDuration(int totalMinutes) {
        if (totalMinutes <= 0) return "0分钟";
        // Examples: 0 gives "0分钟", 45 gives "45分钟", 120 gives "2小时", and 135 gives "2小时15分钟".
        int h = totalMinutes / 60;
        int m = totalMinutes % 60;
        if (h == 0) return m + "分钟";
        if (m == 0) return h + "小时";
        return h + "小时" + m + "分钟";
    }

    /** 判断是否为空值（"-" 或空串），用于控制 % 单位显示 */
    public final boolean isEmptyValue(String text) {
        // trim is applied only after the empty check, so null cannot reach it, and " - " with
        // spaces also counts as empty.
        return TextUtils.isEmpty(text) || "-".equals(text.trim());
    }

    /** 组装完整度详情数据（饮食 / 运动两板块 + 月历） */
    public final CompletenessDetailDialog.DetailData buildCompletenessDetail(CompletenessData data) {
        // When neither diet nor sport has records, the returned DetailData keeps its diet and
        // sport fields at their defaults.
        CompletenessDetailDialog.DetailData detail = new CompletenessDetailDialog.DetailData();
        boolean hasDiet = data.hasDietRecord;
        boolean hasSport = data.hasSportRecord;
        if (!hasDiet && !hasSport) {
            return detail;
        }

        // ============ 饮食板块 ============
        CompletenessDetailDialog.Section diet = new CompletenessDetailDialog.Section();
        diet.title = "饮食综合完整度";
        // Each section always gets its title, flag and overall percent. Metrics and the calendar
        // are filled only when it has records.
        diet.hasRecord = hasDiet;
        diet.overallPercent = data.dietOverallPercent + "%";
        if (hasDiet) {
            CompletenessDetailDialog.SubMetric meal = new CompletenessDetailDialog.SubMetric(
                    "餐次覆盖度", data.mealCoverPercent + "%", "已记录",
                    data.mealCount + "餐/共" + data.mealTotal + "餐(3餐x30天)");
            // Meal counts per type are shown with the four labels from buildMealBreakdown.
            meal.breakdown = buildMealBreakdown(data.mealDistribution);
            diet.metrics.add(meal);

            CompletenessDetailDialog.SubMetric food = new CompletenessDetailDialog.SubMetric(
                    "食物填写率", data.foodFillPercent + "%", "含食物名称记录",
                    data.foodFilledCount + "条/共" + data.dietRecordTotal + "条总饮食记录");
            // The food-fill breakdown reuses the same helper, so it uses the same four labels and
            // the same cap of four.
            food.breakdown = buildMealBreakdown(data.foodFillDistribution);
            diet.metrics.add(food);
            diet.calendar = data.dietCalendar;
        }

        // ============ 运动板块 ============
        CompletenessDetailDialog.Section sport = new CompletenessDetailDialog.Section();
        sport.title = "运动综合完整度";
        sport.hasRecord = hasSport;
        sport.overallPercent = data.sportOverallPercent + "%";
        if (hasSport) {
            sport.metrics.add(new CompletenessDetailDialog.SubMetric(
                    "天数覆盖度", data.sportDayCoverPercent + "%", "已记录",
                    data.sportRecordedDays + "天/共" + data.totalDays + "天"));
            CompletenessDetailDialog.SubMetric dura = new CompletenessDetailDialog.SubMetric(
                    "时长填写率", data.durationFillPercent + "%", "含时长记录",
                    data.durationFilledCount + "条/共" + data.sportRecordTotal + "条总运动记录");
            // The sport-type breakdown and its note are attached only when the distribution is
            // non-empty. Each type becomes a name and "N次" pair.
            if (data.sportTypeDistribution != null && !data.sportTypeDistribution.isEmpty()) {
                List<String[]> items = new ArrayList<>();
                for (CompletenessData.SportType st : data.sportTypeDistribution) {
                    items.add(new String[]{st.name, st.count + "次"});
                }
                dura.breakdown = items;
                dura.breakdownNote = "仅展示最多前4种";
            }
            sport.metrics.add(dura);
            sport.calendar = data.sportCalendar;
        }

        // Both sections are set together, even when only one of them has records.
        detail.diet = diet;
        detail.sport = sport;
        return detail;
    }

    /** 按早/午/晚/加餐顺序生成分布明细，最多 4 项 */
    public final List<String[]> buildMealBreakdown(int[] dist) {
        List<String[]> out = new ArrayList<>();
        String[] names = {"早餐", "午餐", "晚餐", "加餐"};
        // Stops at four entries or at the end of dist, whichever comes first. {3, 2} gives 早餐 3次
        // and 午餐 2次.
        for (int i = 0; i < 4 && i < dist.length; i++) {
            out.add(new String[]{names[i], dist[i] + "次"});
        }
        return out;
    }

    // ===== Nice Scale 步长 =====

    /**
     * 把步长放大到下一档 2/5/10 × 10ⁿ（按首位数字四舍五入后取档）。
     */
    public final double niceCeil(double x) {
        // Non-positive input gives 1, so the computeAxisRange loop always has a positive step.
        if (x <= 0) return 1;
        double exp = Math.pow(10, Math.floor(Math.log10(x)));
        // The leading digit is rounded, then mapped: below 2 becomes 2, below 5 becomes 5,
        // otherwise 10. So 2 goes to 5, 5 to 10, 10 to 20, and 0.3 to 0.5, and the step always
        // grows for the steps niceStep can produce.
        double f = Math.round(x / exp);
        double result;
        if (f < 2) result = 2;
        else if (f < 5) result = 5;
        else result = 10;
        return exp * result;
    }

    // 将间隔估为 1/2/5/10 × 10ⁿ 的步长
    public final double niceStep(double range) {
        // Examples: 2.4 has leading factor 2.4, which maps to 2; 20 maps to 20; 0.35 has exponent
        // 0.1 and factor 3.5, which maps to 5, giving 0.5.
        if (range <= 0) return 1;
        double exp = Math.pow(10, Math.floor(Math.log10(range)));
        double f = range / exp;
        double result;
        if (f < 1.5) result = 1;
        else if (f < 3) result = 2;
        else if (f < 7) result = 5;
        else result = 10;
        return exp * result;
    }

    // ============ TIR 日历 ============

    /** 绑定 TIR 日历（7 列网格），点击日期弹出当日详情 */
    public final void bindTirCalendar(RecyclerView rv, MonthOverData data) {
        float[] calendarTir = data.calendarTir;
        // With no TIR values the method returns early, so the grid keeps whatever was bound last
        // time.
        if (calendarTir == null || calendarTir.length == 0) return;
        List<TirCalendarItem> items = buildTirCalendarItems(data);
        // A new layout manager and adapter are set on every bind, not reused.
        rv.setLayoutManager(new GridLayoutManager(requireContext(), 7));
        TirCalendarAdapter adapter = new TirCalendarAdapter();
        adapter.setOnDayClickListener(item -> {
            if (item == null || item.date == null) return;
            // Cells without a date, such as padding cells, are ignored on tap.
            showTirDayDialog(item.date);
        });
        rv.setAdapter(adapter);
        adapter.setList(items);
    }

    /**
     * 生成日历格子：首周按星期几（周日起始）补空白，末周补齐到 7 的倍数。
     * 有效值中最高标记 1、最低标记 2（全部相同则不标记），-1 视为无数据。
     */
    public final List<TirCalendarItem> buildTirCalendarItems(MonthOverData data) {
        float[] tir = data.calendarTir;
        int length = tir.length;
        // Max and min are taken over valid values only; NO_DATA never takes part.
        float maxTir = Float.NEGATIVE_INFINITY;
        float minTir = Float.POSITIVE_INFINITY;
        for (int i = 0; i < length; i++) {
            float v = tir[i];
            if (v != MonthOverData.NO_DATA) {
                if (v > maxTir) maxTir = v;
                if (v < minTir) minTir = v;
            }
        }
        // False only when every valid value is equal. With no valid values it is true, because the
        // infinities differ, but then no cell reaches the face logic.
        boolean hasSpread = maxTir != minTir;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data.rangeStartMs);
        // Calendar.DAY_OF_WEEK counts Sunday as 1, so a range starting on Sunday gets 0 blank
        // cells and one starting on Saturday gets 6. The default time zone is used.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int filled = leading + length;
        // Rounds up to whole weeks. Starting on a Wednesday (3 blanks) with 31 days gives 34
        // cells, plus (7 − 6) % 7 = 1, for 35 cells or five rows. The outer % 7 adds nothing when
        // the count is already a multiple of 7.
        int cellCount = filled + (7 - filled % 7) % 7;
        List<TirCalendarItem> items = new ArrayList<>(cellCount);
        for (int cell = 0; cell < cellCount; cell++) {
            int dayIndex = cell - leading;
            // Padding cells and days with NO_DATA both become empty items.
            if (dayIndex >= 0 && dayIndex < length && tir[dayIndex] != MonthOverData.NO_DATA) {
                int flag;
                if (hasSpread) {
                    // Ties are not broken: every day equal to the max gets the happy face, and
                    // every day equal to the min gets the sad face.
                    if (tir[dayIndex] == maxTir) flag = TirCalendarItem.FACE_HAPPY;
                    else if (tir[dayIndex] == minTir) flag = TirCalendarItem.FACE_SAD;
                    else flag = TirCalendarItem.FACE_NONE;
                } else {
                    flag = TirCalendarItem.FACE_NONE;
                }
                // Same fixed 24-hour-per-day arithmetic as formatDayLabel, so calendar dates match
                // the chart labels.
                Date date = new Date(data.rangeStartMs + dayIndex * 24L * 60L * 60L * 1000L);
                items.add(new TirCalendarItem(tir[dayIndex], flag, date));
            } else {
                items.add(TirCalendarItem.empty());
            }
        }
        return items;
    }

    // ============ 周期明细 Dialog ============

    /** TIR 日历日期点击 → 弹出当日详情 Dialog。 */
    public final void showTirDayDialog(java.util.Date date) {
        // Showing a DialogFragment commits a transaction, which throws once state has been saved.
        // The fragment must also be attached for its child manager to be usable.
        if (date == null || !isAdded() || getChildFragmentManager().isStateSaved()) return;
        String tag = "tir_day_dialog";
        // The fixed tag ensures only one day dialog is open, so a quick second tap does nothing.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) return;
        TirDayDialog.newInstance(date).show(getChildFragmentManager(), tag);
    }
}
