/*
 * Shows a one-week glucose overview built from a single WeeklyGlucoseData emitted by the view
 * model: a seven-cell TIR calendar, core metrics with two bar charts, an overlapping per-day line
 * chart and an eight-point daily glucose list. initView creates the view model, prepares the
 * charts, list and "all" checkbox, subscribes bindWeeklyData to the LiveData and triggers the
 * first load, while refresh and onResume reload the remembered date range. bindWeeklyData hands
 * each part of the result to its own binder, and each binder accepts null and falls back to
 * placeholders. The overlap chart keeps curveSelected, dateLabelViews and the chart's data sets
 * aligned by curve index.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.overview.CoreMetricsData;
import com.norvefen.cgm.data.model.local.overview.EventDetail;
import com.norvefen.cgm.data.model.local.overview.OverlapChartData;
import com.norvefen.cgm.data.model.local.overview.TirCalendarData;
import com.norvefen.cgm.data.model.local.overview.WeeklyEightGlucoseData;
import com.norvefen.cgm.data.model.local.overview.WeeklyGlucoseData;
import com.norvefen.cgm.databinding.FragmentWeeklyGlucoseOverviewBinding;
import com.norvefen.cgm.databinding.IncludeOverviewCoreMetricsBinding;
import com.norvefen.cgm.databinding.IncludeOverviewTirCalendarBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.dialog.DialogCoreMetricsIndex;
import com.norvefen.cgm.view.dialog.EventPeriodDialog;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.normal.home.analysis.EightGlucoseAdapter;
import com.norvefen.cgm.view.normal.home.analysis.EightGlucoseItem;
import com.norvefen.cgm.view.normal.home.analysis.OverviewFragment;
import com.norvefen.cgm.view.widget.chart.AveragePeriodBarRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.EventPeriodBarRender;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.WeeklyGlucoseOverviewViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血糖概览：一周。
 * <ol>
 * <li>TIR 日历；</li>
 * <li>核心指标；</li>
 * <li>重叠曲线图；</li>
 * <li>近 7 天八点血糖。</li>
 * </ol>
 */
public class GlucoseOverviewWeeklyFragment extends OverviewFragment<FragmentWeeklyGlucoseOverviewBinding> {
    //region 成员

    public WeeklyGlucoseOverviewViewModel weeklyViewModel;

    /**
     * 最近一次加载的起止日期
     */
    public Date currentStartDate;
    /**
     * Both dates are written together by refresh and serve as the fallback when refresh receives
     * null, which is how onResume reloads the same range.
     */
    public Date currentEndDate;
    //endregion

    @Override
    public FragmentWeeklyGlucoseOverviewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeeklyGlucoseOverviewBinding.inflate(inflater);
    }

    @Override
    public void initView(FragmentWeeklyGlucoseOverviewBinding binding) {
        super.initView(binding);
        // Must be assigned before refresh runs, because refresh returns without loading while
        // weeklyViewModel is null.
        weeklyViewModel = new ViewModelProvider(this).get(WeeklyGlucoseOverviewViewModel.class);

        // Setup has to come before the observer and refresh below, because bindCoreMetrics calls
        // the renderers created in initCoreMetricsCharts and bindEightGlucose does nothing while
        // the adapter is null.
        initCoreMetricsCharts();
        initOverlapChart();
        initEightGlucoseView();
        initAllCheckbox();

        // Bound to the view lifecycle owner so emissions stop once the view is destroyed; every
        // emission rebinds all four sections.
        weeklyViewModel.getData().observe(getViewLifecycleOwner(), this::bindWeeklyData);

        // First load uses the base class range, and refresh records it as the current range.
        refresh(getStartDate(), getEndDate());
    }

    //region recyclerview 八点血糖

    /**
     * 近7天8点血糖绑定列表
     */
    public EightGlucoseAdapter eightGlucoseAdapter;


    public final void initEightGlucoseView() {
        RecyclerView rv = getViewBinding().layoutWeeklyEightGlucose.recyclerviewEightGlucose;
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Nested scrolling is turned off so the list moves with the enclosing page instead of
        // scrolling on its own.
        rv.setNestedScrollingEnabled(false);
        eightGlucoseAdapter = new EightGlucoseAdapter();
        // Items without a raw date are ignored because openEventFood needs the actual day, not the
        // formatted "M/d" label.
        eightGlucoseAdapter.setOnAddMealListener((item, mealType) -> {
            if(item != null && item.dateRaw != null) {
                openEventFood(item.dateRaw, mealType);
            }
        });
        rv.setAdapter(eightGlucoseAdapter);

        getViewBinding().layoutWeeklyEightGlucose.imageviewEightTip.setOnClickListener(v -> DialogUtil.showEightGlucoseDialog(getParentFragmentManager()));
    }

    /**
     * 打开餐食添加界面
     *
     * @param date 日期
     * @param type 餐食类型：0 早餐，1 中餐，2 晚餐
     */
    public final void openEventFood(Date date, int type) {
        // Drops taps that arrive after the fragment is detached, when there is no context to start
        // the activity from.
        if (!isAdded() || getContext() == null || date == null) {
            return;
        }
        String typeFlag;
        // Maps the adapter's meal constants to the string flags the food screen takes: breakfast
        // "0", lunch "1", dinner "2"; any other type opens nothing.
        switch (type) {
            case EightGlucoseAdapter.MEAL_BREAKFAST:
                typeFlag = "0";
                break;
            case EightGlucoseAdapter.MEAL_LUNCH:
                typeFlag = "1";
                break;
            case EightGlucoseAdapter.MEAL_DINNER:
                typeFlag = "2";
                break;
            default:
                return;
        }

        // The day is passed as epoch milliseconds taken from DateUtil.getCurrentHMS(date).
        EventFoodActivity.start(getContext(), DateUtil.getCurrentHMS(date).getTime(), typeFlag);
    }

    /**
     * Bounds-checked lookup, so a null or short points array yields null for missing slots; for
     * example a 5-element array leaves dinner2 and bedtime empty after toPoint.
     */
    public final Glucose getGlucoseAt(Glucose[] points, int index) {
        return points != null && index >= 0 && index < points.length ? points[index] : null;
    }

    /**
     * 绑定近 7 天八点血糖列表。
     */
    public final void bindEightGlucose(WeeklyEightGlucoseData data) {
        if (eightGlucoseAdapter == null) return;
        // A null result or null day list clears the list rather than leaving the previous week's
        // rows on screen.
        if (data == null || data.days == null) {
            eightGlucoseAdapter.setList(null);
            return;
        }
        List<EightGlucoseItem> items = new ArrayList<>();
        for (WeeklyEightGlucoseData.DayEight day : data.days) {
            // Null days are skipped, so the list can hold fewer rows than data.days.
            if (day == null) continue;
            EightGlucoseItem item = new EightGlucoseItem();
            // The formatted label is only for display; dateRaw keeps the Date for the add-meal
            // callback.
            item.date = day.date != null ? DateUtil.formatCustomPattern("M/d", day.date) : "";
            item.dateRaw = day.date;
            item.hasBreakfastEvent = day.hasBreakfastEvent;
            item.hasLunchEvent = day.hasLunchEvent;
            item.hasDinnerEvent = day.hasDinnerEvent;
            Glucose[] points = day.points;
            // Array positions 0 to 7 map in fixed order to predawn, breakfast1, breakfast2,
            // lunch1, lunch2, dinner1, dinner2 and bedtime, all classified against the same
            // week-wide low and high.
            item.predawn = toPoint(getGlucoseAt(points, 0), data.low, data.high);
            item.breakfast1 = toPoint(getGlucoseAt(points, 1), data.low, data.high);
            item.breakfast2 = toPoint(getGlucoseAt(points, 2), data.low, data.high);
            item.lunch1 = toPoint(getGlucoseAt(points, 3), data.low, data.high);
            item.lunch2 = toPoint(getGlucoseAt(points, 4), data.low, data.high);
            item.dinner1 = toPoint(getGlucoseAt(points, 5), data.low, data.high);
            item.dinner2 = toPoint(getGlucoseAt(points, 6), data.low, data.high);
            item.bedtime = toPoint(getGlucoseAt(points, 7), data.low, data.high);
            items.add(item);
        }
        eightGlucoseAdapter.setList(items);
    }

    /**
     * 血糖值转列表点：1 偏高，2 偏低，0 正常；无效值为空点。
     */
    public final EightGlucoseItem.Point toPoint(Glucose glucose, float low, float high) {
        // A null reading or a non-positive showGlu counts as no reading, so a zero value never
        // shows up as low.
        if (glucose == null || glucose.showGlu <= 0f) {
            return EightGlucoseItem.Point.empty();
        }
        float value = Tool.getDecimal(glucose.showGlu, 1);
        // Classification uses the value after Tool.getDecimal(..., 1), so it matches the displayed
        // number; with low 3.9 and high 10.0, 10.5 gives 1, 3.2 gives 2 and 6.0 gives 0, and a
        // value equal to either bound counts as normal.
        int tag = value > high ? 1 : value < low ? 2 : 0;
        return EightGlucoseItem.Point.of(value, tag);
    }
    //endregion

    //region 日期范围


    @Override
    public void refresh(Date startDate, Date endDate) {
        // Does nothing until initView has created the view model.
        if (weeklyViewModel == null) return;
        // Null arguments fall back first to the last loaded range and then to the base class
        // range, so onResume passing the stored dates reloads the same week.
        if (startDate == null) startDate = currentStartDate != null ? currentStartDate : getStartDate();
        if (endDate == null) endDate = currentEndDate != null ? currentEndDate : getEndDate();
        // Stored before loading so the next call with null arguments reuses this range.
        currentStartDate = startDate;
        currentEndDate = endDate;
        weeklyViewModel.load(startDate, endDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the range stored by the last refresh each time the fragment resumes; on the
        // first resume that is the range initView just loaded.
        refresh(currentStartDate, currentEndDate);
    }

    public final void bindWeeklyData(WeeklyGlucoseData data) {
        // A null result is split into null parts so every section shows its empty state.
        bindTirCalendar(data != null ? data.tirCalendar : null);
        bindCoreMetrics(data != null ? data.coreMetrics : null);
        bindOverlapChart(data != null ? data.overlapChart : null);
        bindEightGlucose(data != null ? data.eightGlucose : null);
    }
    //endregion

    //region 1. TIR 日历

    /**
     * 绑定 TIR 日历，最多 7 天。
     */
    public final void bindTirCalendar(TirCalendarData data) {
        IncludeOverviewTirCalendarBinding calendarBinding = getViewBinding().layoutTirCalendar;
        // Seven fixed cells held in parallel arrays, so cell i uses dayViews[i], weekViews[i],
        // tirViews[i] and faceViews[i] together.
        View[] dayViews = {calendarBinding.layoutDay1, calendarBinding.layoutDay2, calendarBinding.layoutDay3,
                calendarBinding.layoutDay4, calendarBinding.layoutDay5, calendarBinding.layoutDay6,
                calendarBinding.layoutDay7};
        TextView[] weekViews = {calendarBinding.textviewWeek1, calendarBinding.textviewWeek2,
                calendarBinding.textviewWeek3, calendarBinding.textviewWeek4, calendarBinding.textviewWeek5,
                calendarBinding.textviewWeek6, calendarBinding.textviewWeek7};
        TextView[] tirViews = {calendarBinding.textviewTir1, calendarBinding.textviewTir2,
                calendarBinding.textviewTir3, calendarBinding.textviewTir4, calendarBinding.textviewTir5,
                calendarBinding.textviewTir6, calendarBinding.textviewTir7};
        ImageView[] faceViews = {calendarBinding.imageviewFace1, calendarBinding.imageviewFace2,
                calendarBinding.imageviewFace3, calendarBinding.imageviewFace4, calendarBinding.imageviewFace5,
                calendarBinding.imageviewFace6, calendarBinding.imageviewFace7};
        List<String> weekHeaders = data != null ? data.weekHeaders : null;
        List<TirCalendarData.DayTir> days = data != null ? data.days : null;
        int textColor = ContextCompat.getColor(requireContext(), R.color.black);
        int emptyTextColor = ContextCompat.getColor(requireContext(), R.color.color_999999);
        String empty3 = getString(R.string.empty_value3);
        for (int i = 0; i < 7; i++) {
            // Visibility depends only on weekHeaders: with 5 headers, cells 6 and 7 are hidden.
            // days is matched to headers by index and may be shorter, leaving those cells without
            // data.
            boolean visible = weekHeaders != null && i < weekHeaders.size();
            dayViews[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) {
                // View.setOnClickListener marks a view clickable even when given null, so
                // clickability is cleared right after.
                dayViews[i].setOnClickListener(null);
                dayViews[i].setClickable(false);
                continue;
            }
            weekViews[i].setText(weekHeaders.get(i));
            TirCalendarData.DayTir tir = days != null && i < days.size() ? days.get(i) : null;
            // Only days with data and a date open the detail dialog; the date is copied to a local
            // for the lambda.
            if (tir != null && tir.date != null && tir.hasData) {
                Date date = tir.date;
                dayViews[i].setOnClickListener(v -> showTirDayDialog(date));
            } else {
                dayViews[i].setOnClickListener(null);
                dayViews[i].setClickable(false);
            }
            if (tir != null && tir.hasData) {
                tirViews[i].setText(tir.tirText);
                tirViews[i].setTextColor(textColor);
                // Passed days get the green cell background, other days with data the neutral one.
                tirViews[i].setBackgroundResource(tir.passed ? R.drawable.bg_tir_cell_green : R.drawable.bg_corner_8_e5e6eb);
                // If a day is flagged both highest and lowest, the smile face wins.
                if (tir.isHighest) {
                    faceViews[i].setImageResource(R.drawable.icon_smile_face);
                    faceViews[i].setVisibility(View.VISIBLE);
                } else if (tir.isLowest) {
                    faceViews[i].setImageResource(R.drawable.icon_crying_face);
                    faceViews[i].setVisibility(View.VISIBLE);
                } else {
                    faceViews[i].setVisibility(View.GONE);
                }
            } else {
                // Cells without data still show tirText when one is supplied, otherwise the
                // empty_value3 placeholder, in grey.
                tirViews[i].setText(tir != null && tir.tirText != null ? tir.tirText : empty3);
                tirViews[i].setBackgroundResource(R.drawable.bg_corner_8_f7f8fa);
                tirViews[i].setTextColor(emptyTextColor);
                faceViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹出某天的 TIR 明细，避免重复弹出。
     */
    public final void showTirDayDialog(Date date) {
        // Showing a DialogFragment after the fragment manager has saved its state throws, so taps
        // in that window are dropped.
        if (date == null || !isAdded() || getChildFragmentManager().isStateSaved()) return;
        // The tag lookup keeps rapid repeated taps from stacking a second dialog.
        if (getChildFragmentManager().findFragmentByTag("TirDayDialog") != null) return;
        TirDayDialog.newInstance(date).show(getChildFragmentManager(), "TirDayDialog");
    }
    //endregion

    //region 2. 核心指标

    /**
     * 当前核心指标数据，用于事件明细 Dialog 查询各时段数据。
     */
    public CoreMetricsData coreMetrics;
    /**
     * 事件统计周期堆叠条形图渲染器。
     */
    public EventPeriodBarRender eventPeriodRenderer;
    /**
     * 周期平均与指标目标条形图渲染器。
     */
    public AveragePeriodBarRender averagePeriodRenderer;

    public final void initCoreMetricsCharts() {
        IncludeOverviewCoreMetricsBinding mb = getViewBinding().layoutCoreMetrics;

        // 事件 tab：堆叠条形图，点击堆叠段查看事件明细
        BarChart eventChart = mb.chartEventPeriod;
        eventChart.setExtraTopOffset(20f);
        // The renderer is kept in a field because bindCoreMetrics pushes period data into it and
        // the tap handler asks it for hit tests.
        eventPeriodRenderer = new EventPeriodBarRender(
                eventChart, eventChart.getAnimator(), eventChart.getViewPortHandler());
        eventChart.setRenderer(eventPeriodRenderer);
        // 堆叠段点击 → 弹出该时段事件明细
        eventPeriodRenderer.setOnBarClickListener((period, low) -> showEventDetailDialog(period, low));
        bindEventChartTouch(eventChart);

        // 平均 tab：周期平均条形图
        BarChart avgChart = mb.chartAveragePeriod;
        averagePeriodRenderer = new AveragePeriodBarRender(
                avgChart, avgChart.getAnimator(), avgChart.getViewPortHandler());
        avgChart.setRenderer(averagePeriodRenderer);
    }

    /**
     * 在事件周期堆叠图上命中 tap -> 弹出事件明细。
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindEventChartTouch(BarChart eventChart) {
        GestureDetector gd = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep tracking the gesture so it can
                // report onSingleTapUp.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap counts as handled only when the renderer's handleTap returns true for its
                // coordinates.
                return eventPeriodRenderer != null && eventPeriodRenderer.handleTap(e.getX(), e.getY());
            }
        });
        // Returning true skips the chart's own touch handling for that event; performClick keeps
        // click semantics for accessibility, which the lint suppression above refers to.
        eventChart.setOnTouchListener((v, ev) -> {
            boolean use = gd.onTouchEvent(ev);
            if (use) v.performClick();
            return use;
        });
    }

    /**
     * 弹出某时段的高/低血糖事件明细 Dialog，两者均为空时不弹出。
     */
    public final void showEventDetailDialog(int periodIndex, boolean low) {
        // coreMetrics comes from bindCoreMetrics, so before the first bind or after a null bind
        // taps do nothing.
        if (!isAdded() || coreMetrics == null) return;

        List<EventDetail>[] hyperDetailList = coreMetrics.hyperDetailsPerPeriod;
        List<EventDetail>[] hypoDetailList = coreMetrics.hypoDetailsPerPeriod;


        // Missing arrays, out-of-range indexes or null entries become empty lists, so one empty
        // side still lets the dialog show the other.
        List<EventDetail> hyperList = getPeriodDetails(hyperDetailList, periodIndex);
        List<EventDetail> hypoList = getPeriodDetails(hypoDetailList, periodIndex);
        if(hyperList.isEmpty() && hypoList.isEmpty()){
            return;
        }
        // Both lists are copied into new ArrayLists before being handed to the dialog.
        EventPeriodDialog.newInstance(periodIndex, new ArrayList<>(hyperList), new ArrayList<>(hypoList)).show(getParentFragmentManager());

    }

    /**
     * Returns the stored list itself when present and a fresh empty list otherwise.
     */
    public final List<EventDetail> getPeriodDetails(List<EventDetail>[] details, int index) {
        return details != null && index >= 0 && index < details.length && details[index] != null
                ? details[index]
                : new ArrayList<>();
    }

    /**
     * 绑定核心指标数据，data 为 null 时显示空值。
     */
    public final void bindCoreMetrics(CoreMetricsData data) {
        IncludeOverviewCoreMetricsBinding layoutOverviewCoreMetrics = getViewBinding().layoutCoreMetrics;
        // Stored so later taps on the event chart read the data of this bind.
        coreMetrics = data;
        String empty3 = getString(R.string.empty_value3);
        String empty1 = getString(R.string.empty_value1);
        String target = getString(R.string.target);

        layoutOverviewCoreMetrics.imageviewMetricTip.setOnClickListener(v -> DialogCoreMetricsIndex.show(getParentFragmentManager()));

        // Null data shows placeholder values, hides units, shows bare target labels and clears
        // both renderers.
        if (data == null) {
            layoutOverviewCoreMetrics.textviewTirValue.setText(empty1);
            layoutOverviewCoreMetrics.textviewCvValue.setText(empty1);
            layoutOverviewCoreMetrics.textviewAverageValue.setText(empty1);
            layoutOverviewCoreMetrics.textviewTirUnit.setVisibility(View.GONE);
            layoutOverviewCoreMetrics.textviewCvUnit.setVisibility(View.GONE);
            layoutOverviewCoreMetrics.textviewAverageUnit.setVisibility(View.GONE);

            layoutOverviewCoreMetrics.textviewTirTarget.setText(target);
            layoutOverviewCoreMetrics.textviewCvTarget.setText(target);
            layoutOverviewCoreMetrics.textviewAverageTarget.setText(target);

            layoutOverviewCoreMetrics.textviewHyperTotal.setText(empty1);
            layoutOverviewCoreMetrics.textviewHypoTotal.setText(empty1);

            eventPeriodRenderer.setPeriodData(null, null);
            averagePeriodRenderer.setPeriodAverages(null);
            averagePeriodRenderer.setOverallAverageTarget(0, null);
            return;
        }

        // Emptiness is decided only from tir: when it equals the empty_value3 placeholder, TIR,
        // CV, average and both event totals all show empty_value1 and units are hidden, whatever
        // those fields hold.
        boolean noData = empty3.equals(data.tir);

        layoutOverviewCoreMetrics.textviewTirValue.setText(noData ? empty1 : data.tir);
        layoutOverviewCoreMetrics.textviewCvValue.setText(noData ? empty1 : data.cv);
        layoutOverviewCoreMetrics.textviewTirUnit.setVisibility(noData ? View.GONE : View.VISIBLE);
        layoutOverviewCoreMetrics.textviewCvUnit.setVisibility(noData ? View.GONE : View.VISIBLE);

        layoutOverviewCoreMetrics.textviewAverageValue.setText(noData ? empty1 : data.avg);
        layoutOverviewCoreMetrics.textviewAverageUnit.setVisibility(noData ? View.GONE : View.VISIBLE);

        //目标文案：TIR（＞），CV（≤），平均血糖（<）
        layoutOverviewCoreMetrics.textviewTirTarget.setText(formatTargetText(target, "＞", validTargetText(data.tirTarget, empty3) != null ? data.tirTarget + "%" : null, empty3));
        layoutOverviewCoreMetrics.textviewCvTarget.setText(formatTargetText(target, "≤", validTargetText(data.cvTarget, empty3) != null ? data.cvTarget + "%" : null, empty3));
        layoutOverviewCoreMetrics.textviewAverageTarget.setText(formatTargetText(target, "<", data.avgTarget, empty3));

        layoutOverviewCoreMetrics.textviewHyperTotal.setText(noData ? empty1 : String.valueOf(data.hyperTotal));
        layoutOverviewCoreMetrics.textviewHypoTotal.setText(noData ? empty1 : String.valueOf(data.hypoTotal));

        // Renderers receive the period arrays even when noData is true.
        eventPeriodRenderer.setPeriodData(data.hyperCountPerPeriod, data.hypoCountPerPeriod);
        averagePeriodRenderer.setPeriodAverages(data.periodAverages);
        // The overall average line gets a label only when avgTarget is a real value; otherwise the
        // numeric target goes with a null label.
        String overallTarget = validTargetText(data.avgTarget, empty3);
        averagePeriodRenderer.setOverallAverageTarget(data.overallAverageTarget, overallTarget);
    }

    /**
     * raw 非空且不为空值占位时返回 target + symbol + raw，否则仅返回 target。
     */
    public final String formatTargetText(String target, String symbol, String raw, String empty3) {
        // For example ("Target", "≤", "36%", placeholder) returns "Target≤36%", while null, "" or
        // the placeholder returns "Target".
        boolean hasRaw = !TextUtils.isEmpty(raw) && !empty3.equals(raw);
        return hasRaw ? target + symbol + raw : target;
    }

    /**
     * raw 非空且不为空值占位时返回 raw，否则 null。
     */
    public final String validTargetText(String raw, String empty3) {
        // Applies the same validity rule as formatTargetText, for callers that need the raw value
        // or null.
        return !TextUtils.isEmpty(raw) && !empty3.equals(raw) ? raw : null;
    }
    //endregion

    //region 3. 重叠曲线图

    /**
     * 重叠曲线图数据
     */
    public OverlapChartData overlapChartData;

    /**
     * One flag per curve at the same index as data.curves, the chart data sets and dateLabelViews;
     * rebuilt by buildDateLabels and reset to an empty array when there are no curves.
     */
    public boolean[] curveSelected;
    /**
     * True only while updateAllCheckbox writes the checkbox, so the change listener can skip that
     * write.
     */
    public boolean updatingAllCheckbox;

    /**
     * Label views in curve order, indexed like curveSelected.
     */
    public final List<View> dateLabelViews = new ArrayList<>();

    /**
     * The int cast truncates toward zero, so 3.9 shows as "3".
     */
    public final IAxisValueFormatter integerAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value);
        }
    };

    /**
     * X values are minutes after midnight, added to the start of today and formatted as HH:mm. At
     * 1440 the result falls on the next day and formats as "00:00", so it is shown as "24:00"; 0
     * stays "00:00" because it is still today.
     */
    public final IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String formatCustomPattern = DateUtil.formatCustomPattern("HH:mm", date);
            return !DateUtil.isSameDay(date, new Date()) && TextUtils.equals(formatCustomPattern, "00:00") ? "24:00" : formatCustomPattern;
        }
    };

    public final void initOverlapChart() {
        LineChart chart = getViewBinding().chartOverlap;
        chart.setClipDataToContent(false);
        chart.setExtraRightOffset(36f);
        chart.setExtraLeftOffset(10f);
        styleChartBase(chart);

        // The X axis covers one day in minutes, 0 to 1440, with a 180-minute granularity.
        configureXAxis(chart, 0f, 24 * 60, 3 * 60f, timeAxisFormatter);

        // configureLeftAxis sets a maximum of 15, so the 12 maximum and 5 labels below apply only
        // because they come afterwards.
        configureLeftAxis(chart, 1f, 7, integerAxisFormatter);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMaximum(12);
        yAxis.setLabelCount(5, true);

        XAxis xAxis = chart.getXAxis();
        // Four forced labels across 0..1440 fall at 0, 480, 960 and 1440, shown as 00:00, 08:00,
        // 16:00 and 24:00.
        xAxis.setLabelCount(4, true);

        chart.moveViewToX(0f);
        chart.invalidate();
    }

    public final void styleChartBase(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.disableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        // Replaces the default X axis renderer and uses the left axis transformer because the
        // right axis is disabled.
        chart.setXAxisRenderer(new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setNoDataText("");
    }

    public final void configureXAxis(LineChart chart, float min, float max, float granularity, IAxisValueFormatter formatter) {
        // The first interval is the 3 dp drawn dash and the second is the gap length.
        DashPathEffect dash = new DashPathEffect(new float[]{
                DensityUtil.dip2px(requireContext(), 3),
                10000
        }, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dash);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        xAxis.setGranularity(granularity);
        xAxis.setValueFormatter(formatter);
    }

    /**
     * Always resets the range to 0..15; callers that need another maximum set it afterwards.
     */
    public final void configureLeftAxis(LineChart chart, float granularity, int lableConunt, IAxisValueFormatter formatter) {
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(formatter);
        yAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(15f);
        yAxis.setLabelCount(lableConunt, true);
        yAxis.setGranularity(granularity);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        yAxis.setDrawGridLines(true);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
    }

    public final void bindOverlapChart(OverlapChartData data) {
        LineChart chart = getViewBinding().chartOverlap;
        overlapChartData = data;

        YAxis yAxis = chart.getAxisLeft();
        // With no curves the axis goes back to 0..15 with 6 labels, the chart is emptied and the
        // selection array becomes empty, so toggleCurve and isAllChecked see nothing and the
        // checkbox is unchecked.
        if (data == null || data.curves == null || data.curves.isEmpty()) {
            yAxis.setAxisMaximum(15f);
            yAxis.setLabelCount(6, true);
            chart.setData(null);
            chart.invalidate();
            curveSelected = new boolean[0];
            getViewBinding().layoutDateLabels.removeAllViews();
            dateLabelViews.clear();
            updateAllCheckbox();
            return;
        }

        // 有数据时取 overlapYMax（无效则 12）；无数据 → 15（默认）
        float yMax = 15f;
        // Curves present but none with data keep 15; otherwise overlapYMax is used, and the !(yMax
        // > 0f) form also replaces NaN, not only zero or negative values, with 12.
        if (hasAnyCurveData(data)) {
            yMax = data.overlapYMax;
            if (!(yMax > 0f)) {
                yMax = 12f;
            }
        }
        yAxis.setAxisMaximum(yMax);
        // Labels step by 3 when yMax is a multiple of 3: 12 gives 5 labels at 0, 3, 6, 9, 12 and
        // 15 gives 6.
        yAxis.setLabelCount((int) (yMax / 3 + 1), true);

        List<ILineDataSet> sets = new ArrayList<>(data.curves.size());
        // One data set per curve, including curves without data, so data set indexes stay aligned
        // with curveSelected and the date labels.
        for (OverlapChartData.DayCurve d : data.curves) {
            sets.add(toLineDataSet(d));
        }
        chart.setData(new LineData(sets));
        // The limit renderer is swapped in only when both limits are positive; otherwise the chart
        // keeps its current renderer.
        setLimitRenderer(chart, data.limitLow, data.limitHigh);
        chart.invalidate();
        // Labels are built after the data is set because their click handlers recolor data sets by
        // index.
        buildDateLabels(data);
    }

    public final void setLimitRenderer(LineChart chart, float low, float high) {
        if (low <= 0 || high <= 0) return;
        // A new renderer instance is created on every bind that has valid limits.
        CGMLineChartRenderCare renderCare = new CGMLineChartRenderCare(chart, chart.getAnimator(), chart.getViewPortHandler());
        renderCare.setLimit(low, high);
        renderCare.setLimitAreaColor(Color.parseColor("#f3f3f3"));
        renderCare.drawCircle(false);
        renderCare.drawOriginalCircle(false);
        renderCare.showLimitValue(true);
        renderCare.setClipExtraAreaToContent(true);
        renderCare.setLimitValueTextSize(10f);
        renderCare.setLimitArrowOffsetX(14 + 3);

        chart.setRenderer(renderCare);
    }

    /**
     * 构建底部日期标签列表。
     */
    public final void buildDateLabels(OverlapChartData data) {
        LinearLayout container = getViewBinding().layoutDateLabels;
        // Old labels are removed first so rebinding does not duplicate them.
        container.removeAllViews();
        dateLabelViews.clear();

        List<OverlapChartData.DayCurve> curves = data.curves;
        // A fresh array resets every curve to its default selection on each bind.
        curveSelected = new boolean[curves.size()];

        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int i = 0; i < curves.size(); i++) {
            OverlapChartData.DayCurve curve = curves.get(i);
            View tabView = inflater.inflate(R.layout.item_overview_date_label, container, false);

            TextView dateLabel = tabView.findViewById(R.id.textview_date_label);
            dateLabel.setText(curve != null && curve.date != null
                    ? DateUtil.formatCustomPattern("M/d", curve.date)
                    : "");

            boolean hasData = curve != null && curve.hasData;
            // Only curves with data can start selected, and then only if selectedDefault is set.
            curveSelected[i] = hasData && curve.selectedDefault;
            styleDateLabel(tabView, curve, hasData, curveSelected[i]);

            // Curves without data get no listener, and styleDateLabel also makes them
            // non-clickable.
            if (hasData) {
                final int index = i;
                tabView.setOnClickListener(v -> toggleCurve(index));
            }

            container.addView(tabView);
            dateLabelViews.add(tabView);
        }

        updateAllCheckbox();
    }

    /**
     * 切换单条曲线选中状态。
     */
    public final void toggleCurve(int index) {
        if (overlapChartData == null || overlapChartData.curves == null) return;
        // The index is checked against both the curve list and the selection array before either
        // is read.
        if (index < 0 || index >= overlapChartData.curves.size() || index >= curveSelected.length) return;
        OverlapChartData.DayCurve curve = overlapChartData.curves.get(index);
        if (curve == null || !curve.hasData) return;
        curveSelected[index] = !curveSelected[index];
        styleDateLabel(dateLabelViews.get(index), curve, true, curveSelected[index]);
        // A curve is hidden by making its line transparent rather than removing its data set,
        // which keeps every index aligned.
        setCurveColor(index, curveSelected[index] ? curve.color : Color.TRANSPARENT);
        // Keeps the "all" checkbox in sync, so deselecting any one curve unchecks it.
        updateAllCheckbox();
    }

    /**
     * 全部 复选框勾选状态变化：批量设置所有有数据曲线的可见性。
     */
    public final void initAllCheckbox() {
        getViewBinding().checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes written by updateAllCheckbox, so only user toggles fan out to the
            // curves.
            if (updatingAllCheckbox) return;
            setAllCurvesChecked(isChecked);
        });
    }

    public final void setAllCurvesChecked(boolean checked) {
        if (overlapChartData == null || overlapChartData.curves == null || curveSelected == null || curveSelected.length == 0)
            return;
        // Curves without data are skipped; updateAllCheckbox is not called here because the change
        // came from the checkbox itself.
        for (int i = 0; i < overlapChartData.curves.size() && i < curveSelected.length; i++) {
            OverlapChartData.DayCurve curve = overlapChartData.curves.get(i);
            if (curve == null || !curve.hasData) continue;
            curveSelected[i] = checked;
            if (i < dateLabelViews.size()) {
                styleDateLabel(dateLabelViews.get(i), curve, true, checked);
            }
            setCurveColor(i, checked ? curve.color : Color.TRANSPARENT);
        }
    }

    public final void styleDateLabel(View tabView, OverlapChartData.DayCurve curve, boolean hasData, boolean selected) {
        View underline = tabView.findViewById(R.id.view_date_underline);
        // The underline always shows the curve color; a selected label also gets that color at
        // alpha 26 of 255 as its background tint.
        int color = curve != null ? curve.color : Color.TRANSPARENT;
        underline.setBackgroundTintList(ColorStateList.valueOf(color));
        if(selected) {
            int bgColor = ColorUtils.setAlphaComponent(color, 26);
            tabView.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        } else {
            tabView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        }
        // Labels without data are dimmed to 0.3 and not clickable.
        tabView.setAlpha(hasData ? 1.0f : 0.3f);
        tabView.setClickable(hasData);
    }

    /**
     * 更新 datasets 行首 的全选状态：所有有数据曲线都已选中且至少一条时勾选。
     * <p>
     * 写 checkbox 时通过 {@link #updatingAllCheckbox} 抑制 listener 回调。
     */
    public final void updateAllCheckbox() {
        boolean allChecked = isAllChecked();
        updatingAllCheckbox = true;
        getViewBinding().checkboxAll.setChecked(allChecked);
        updatingAllCheckbox = false;
    }

    /**
     * For example, three curves where the second has no data return true when the first and third
     * are selected; if no curve has data the result is false.
     */
    public final boolean isAllChecked() {
        if (overlapChartData == null || overlapChartData.curves == null || curveSelected == null || curveSelected.length == 0)
            return false;
        boolean anyData = false;
        for (int i = 0; i < overlapChartData.curves.size() && i < curveSelected.length; i++) {
            OverlapChartData.DayCurve curve = overlapChartData.curves.get(i);
            if (curve == null || !curve.hasData) continue;
            anyData = true;
            if (!curveSelected[i]) return false;
        }
        return anyData;
    }

    public final boolean hasAnyCurveData(OverlapChartData data) {
        if (data == null || data.curves == null) return false;
        for (OverlapChartData.DayCurve curve : data.curves) {
            if (curve != null && curve.hasData) return true;
        }
        return false;
    }

    public final void setCurveColor(int index, int color) {
        LineChart chart = getViewBinding().chartOverlap;
        LineData d = chart.getLineData();
        // Indexes beyond the current data sets, or a chart without data, are ignored.
        if (d == null || index < 0 || index >= d.getDataSetCount()) return;
        @SuppressWarnings("unchecked")
        ILineDataSet set = d.getDataSetByIndex(index);
        // setColor lives on LineDataSet, so the interface returned by getDataSetByIndex is cast
        // before recoloring and redrawing.
        if (set instanceof LineDataSet) {
            ((LineDataSet) set).setColor(color);
            chart.invalidate();
        }
    }

    public final LineDataSet toLineDataSet(OverlapChartData.DayCurve curve) {
        List<Entry> entries = new ArrayList<>();
        // Points that are null, non-positive or lack a time are left out, so gaps in readings
        // become gaps in the entries.
        if (curve != null && curve.hasData && curve.points != null) {
            for (Glucose p : curve.points) {
                if (p == null
                        || p.showGlu <= 0f
                        || p.time == null) continue;
                // X is the minute offset of the reading from curve.date, the same minute scale
                // timeAxisFormatter labels.
                float minuteBetween = DateUtil.getMinuteBetween(curve.date, p.time);
                float value = Tool.getDecimal(p.showGlu, 1);
                entries.add(new Entry(minuteBetween, value));
            }
        }
        LineDataSet set = new LineDataSet(entries, curve != null && curve.date != null ? DateUtil.formatCustomPattern("yyyy-MM-dd", curve.date) : "");
        // The initial color follows selectedDefault; a transparent line keeps the data set but
        // hides it.
        set.setColor(curve != null && curve.selectedDefault? curve.color : Color.TRANSPARENT);
        set.setLineWidth(2f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        // Curves are drawn as smoothed cubic lines without circles, values or highlights.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.15f);
        set.setHighlightEnabled(false);
        return set;
    }
    //endregion
}
