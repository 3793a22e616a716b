/*
 * Fragment that shows one day of glucose readings in care mode: a line chart running in minutes
 * from midnight to the next midnight, plus average, high, low, normal and fluctuation figures.
 * When the view is created it shows a waiting overlay that blocks touches, draws an empty chart
 * for today, registers LiveData observers and registers with EventBus. Data moves as a chain:
 * refreshData asks for the user setting, the setting observer applies the limits and starts a
 * sync, the sync result loads the daily data (or first fetches the latest device), and the
 * daily-data observer fills the views, redraws the chart and hides the overlay. A click passes
 * through the system click aspect, then the single click aspect, then performClick, which moves
 * the selected day or opens the date picker or the landscape chart.
 */
package com.norvefen.cgm.view.care.home.analysis;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.annotation.SingleClick;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.daily.DailyOverCareData;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.databinding.ActivityDailyOverviewCareBinding;
import com.norvefen.cgm.databinding.LayoutBgCareStatisticsBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.dialog.ReportListDialogCare;
import com.norvefen.cgm.view.normal.dialog.DailyDateSelectorPopup;
import com.norvefen.cgm.view.normal.home.analysis.CalendarData;
import com.norvefen.cgm.view.normal.home.analysis.DailyChart;
import com.norvefen.cgm.view.normal.home.analysis.TransmitterUtil;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCare;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyOverviewCareViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyOverviewCare extends BaseFragment<ActivityDailyOverviewCareBinding> implements View.OnClickListener {

    /**
     * Static description of this class's onClick, built once in the static block; each onClick
     * call pairs it with this fragment and the view to make a runtime join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    public ActivityDailyOverviewCareBinding dataBinding;
    public TextView dateText;

    //曲线图与低血糖统计
    public LineChart chart;
    public TextView lowValueText;
    public TextView lowestDateText;
    public TextView lowPercentText;
    public ProgressBar lowProgress;
    //高血糖统计
    public TextView highValueText;
    public TextView highDateText;
    public TextView highPercentText;
    public ProgressBar highProgress;
    //平均血糖
    public TextView averageText;
    //正常血糖
    public ProgressBar normalProgress;
    public TextView normalPercentText;
    /**
     * Rebuilt on each renderChartData call; updateChartLimits reads its glucose and calibration
     * maxima, so it must be set before that method runs.
     */
    public CgmChartData chartData;
    /**
     * Day being shown; only its calendar day matters to the chart, because renderChartData takes
     * the start of that day. It is changed by the arrows, the date popup, the device observer and
     * the EventBus report message.
     */
    public Date selectedDate;
    public DailyDateSelectorPopup dateSelectorPopup;

    public DailyOverviewCareViewModel viewModel;
    /**
     * Null until the device observer or an EventBus report sets it; the device observer can also
     * set it back to null.
     */
    public Transmitter transmitter;
    /**
     * Null until the setting observer fires; until then updateChartLimits leaves the y axis and
     * limits unchanged.
     */
    public Setting setting;

    public CGMLineChartRenderCare lineRenderer;
    /**
     * Midnight of the day shown; x values are minutes counted from it, and both the x formatter
     * and the glucose marker read it.
     */
    public Date startDate;

    /**
     * Turns an x value, in minutes from startDate, into clock time; for example 480 gives 08:00
     * when startDate is midnight. Returns an empty string before startDate is set or if the date
     * math throws.
     */
    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (startDate != null) {
                    Date current = DateUtil.getDateDelayMinute(startDate, (int) value);
                    return DateUtil.formatCustomPattern("HH:mm", current);
                }
            } catch (Exception e) {
                Logger.e("DailyOverviewCare", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return "";
        }
    };

    /**
     * Leaves labels below zero blank and cuts the fraction from the rest, so 7.9 is shown as 7.
     */
    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0)
                return "";

            return String.valueOf((int) value);
        }
    };

    /**
     * Builds the static part that describes public void onClick(View view) of this class, which
     * onClick uses to make its join point.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("DailyOverviewCare.java", DailyOverviewCare.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.analysis.DailyOverviewCare",
                        "android.view.View", "view", "", "void"), 632);
    }

    @Override
    public ActivityDailyOverviewCareBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return ActivityDailyOverviewCareBinding.inflate(inflater, parent, false);
    }

    /**
     * Caches the views from the binding, starts on today and routes the arrow, title and resize
     * clicks to onClick.
     */
    @Override
    public void initView(ActivityDailyOverviewCareBinding viewBinding) {
        super.initView(viewBinding);
        dataBinding = viewBinding;
        selectedDate = new Date();
        chart = dataBinding.linechart;
        dateText = viewBinding.constraintlayout.textviewDate;

        averageText = viewBinding.textviewAverageGlucoseValue;

        LayoutBgCareStatisticsBinding bgStatic = viewBinding.bgStatic;
        highValueText = bgStatic.textviewHighValue;
        highDateText = bgStatic.textviewHighDate;
        highPercentText = bgStatic.textviewHighPercent;

        lowValueText = bgStatic.textviewLowValue;
        lowestDateText = bgStatic.textviewLowestDate;
        lowPercentText = bgStatic.textviewLowPercent;

        normalPercentText = bgStatic.textviewNormalPercent;

        highProgress = bgStatic.progressbarHigh;
        lowProgress = bgStatic.progressbarLow;
        normalProgress = bgStatic.progressbarNormal;


        // Today label shown before any data arrives; updateDateHeader replaces it.
        dateText.setText(R.string.today_3);

        // The next arrow starts hidden; updateDateHeader shows it once a device is known and the
        // selected day is before the last available day.
        dataBinding.constraintlayout.imageviewNext.setVisibility(View.INVISIBLE);
        dataBinding.constraintlayout.imageviewNext.setOnClickListener(this);
        dataBinding.constraintlayout.imageviewLast.setOnClickListener(this);
        dataBinding.constraintlayout.layoutTitle.setOnClickListener(this);

        dataBinding.imageviewResize.setOnClickListener(this);

        // Creates lineRenderer, which the setting observer and renderChartData both use.
        initChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause; onHiddenChanged does the same for show
        // and hide.
        TrackingUtil.onPageBegin(getContext(), "关怀模式_每日概览页");
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "关怀模式_每日概览页");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TrackingUtil.onPageBegin(getContext(), "关怀模式_每日概览页");
            refreshData();
        } else {
            TrackingUtil.onPageEnd(getContext(), "关怀模式_每日概览页");
        }
    }

    /**
     * EventBus handler on the main thread; only what 256 is acted on, and its obj must be a
     * DataReportData. A bound device moves the view to now and an unbound one to its unbind date.
     * The data then reloads and the header is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message msg) {
        if (msg.what == 256) {
            if (msg.obj != null) {
                DataReportData reportData = (DataReportData) msg.obj;
                if (reportData != null) {
                    transmitter = reportData.transmitter;
                    TransmitterUtil.getInstance().setTransmitter(reportData.transmitter);
                    if (transmitter.isBound()) {
                        selectedDate = new Date();
                    } else {
                        selectedDate = transmitter.unBindDate;
                    }

                    viewModel.getDailyData(selectedDate, reportData.transmitter);

                    updateDateHeader();
                }
            }
        }
    }

    /**
     * Draws an empty chart for today so the axis spans the whole day before any data arrives, and
     * sets startDate for the x formatter.
     */
    public final void initTodayChart() {
        selectedDate = new Date();
        CgmChartData data = new CgmChartData(DateUtil.currentDateStart(selectedDate));
        Date start = DateUtil.currentDateStart(selectedDate);
        Date end = DateUtil.getDateDelayDay(start, 1);
        // Turning both ends into whole minutes since the epoch makes e - s the day's length in
        // minutes, for example 1440, which becomes the x maximum.
        long s = start.getTime() / 60 / 1000;
        long e = end.getTime() / 60 / 1000;
        startDate = start;
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(e - s);
        chart.setData(data.getData());
        chart.invalidate();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DailyOverviewCareViewModel.class);
        // On success this fills every statistic and redraws the chart; the overlay is hidden
        // whether the result succeeded or failed.
        viewModel.getDailyOverData().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                DailyOverCareData data = ret.data;
                showAverage(data);
                showHighStats(data);
                showLowStats(data);
                showNormalStats(data);
                showFluctuate(data);
                renderChartData(data);
            }
            hideWaiting();
        });

        // Applies the user's low and high limits to the renderer and redraws, then starts a sync
        // whose result is handled by the next observer.
        viewModel.getSetting().observe(getViewLifecycleOwner(), s -> {
            setting = s;
            lineRenderer.clearAllExtraArea();
            lineRenderer.setLimit(s.limit_hypoglycemia_mm, s.limit_hyperglycemia_mm);
            lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            lineRenderer.setCircleColor(R.color.black);
            lineRenderer.setClipExtraAreaToContent(true);
            lineRenderer.showLimitValue(true);
            lineRenderer.setLimitValueTextSize(16);
            chart.invalidate();
            viewModel.syncData();
        });

        // 同步
        viewModel.getSyncResult().observe(getViewLifecycleOwner(), ret -> {
            if (transmitter != null) {
                viewModel.getDailyData(selectedDate, transmitter);
            } else {
                viewModel.getLatestDevice();
            }
        });

        // 显示传感器
        viewModel.getDevice().observe(getViewLifecycleOwner(), ret -> {
            Transmitter tm = ret.data;
            this.transmitter = tm;
            if (tm != null) {
                TransmitterUtil.getInstance().setTransmitter(tm);
                if (tm.isBound()) {
                    Date today = new Date();
                    Date end = DateUtil.getDateDelayMinute(tm.getInitEndDate(), tm.getEndNumber() * 3);
                    selectedDate = today.after(end) ? end : today;
                } else {
                    selectedDate = tm.unBindDate;
                }
            }
            updateDateHeader();
            viewModel.getDailyData(selectedDate, tm);
        });

        // 历史记录 => 日期选择弹窗
        viewModel.getHistory().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                int days;
                if (transmitter.isBound()) {
                    days = transmitter.getEndDay();
                } else {
                    days = DateUtil.getDayBetween(transmitter.unBindDate, transmitter.initEndDate);
                }
                Date startDate = transmitter.initEndDate;
                List<CalendarData> result = new ArrayList<>();
                // Blank cells put first so the start date lands in its weekday column; a getWeek
                // result of 3 gives three blanks.
                int week = DateUtil.getWeek(startDate);
                for (int j = 0; j < week; j++) {
                    CalendarData data = new CalendarData();
                    data.content = "";
                    data.date = null;
                    result.add(data);
                }
                // The bound is inclusive, so days + 1 dates are added; with days = 14 that is the
                // start day through the start day plus 14.
                for (int i = 0; i <= days; i++) {
                    Date current = DateUtil.getDateDelayDay(startDate, i);
                    CalendarData data = new CalendarData();
                    data.content = String.valueOf(DateUtil.getDay(current));
                    data.date = current;
                    result.add(data);
                }
                dataBinding.constraintlayout.imageviewLast.setVisibility(View.VISIBLE);
                dataBinding.constraintlayout.imageviewNext.setVisibility(View.VISIBLE);
                dataBinding.constraintlayout.layoutTitle.setEnabled(true);
                dataBinding.constraintlayout.imageviewDate.setVisibility(View.VISIBLE);
                showDateSelector(result);
            } else {
                dataBinding.constraintlayout.imageviewLast.setVisibility(View.INVISIBLE);
                dataBinding.constraintlayout.imageviewNext.setVisibility(View.INVISIBLE);
                dataBinding.constraintlayout.layoutTitle.setEnabled(false);
                dataBinding.constraintlayout.imageviewDate.setVisibility(View.GONE);
            }
            hideWaiting();
        });
    }

    public final void showAverage(DailyOverCareData data) {
        averageText.setText(data.average);
    }

    /**
     * Percent text gets a % sign; the progress bar takes highPercentValue cut to an int, so 37.8
     * gives 37.
     */
    public final void showHighStats(DailyOverCareData data) {
        highValueText.setText(data.max);
        highDateText.setText(data.maxTime);
        highPercentText.setText(data.highPercent + "%");
        highProgress.setProgress((int) data.highPercentValue);
    }

    public final void showLowStats(DailyOverCareData data) {
        lowValueText.setText(data.min);
        lowestDateText.setText(data.minTime);
        lowPercentText.setText(data.lowPercent + "%");
        lowProgress.setProgress((int) data.lowPercentValue);
    }

    public final void showNormalStats(DailyOverCareData data) {
        normalPercentText.setText(data.normalPercent + "%");
        normalProgress.setProgress((int) data.normalPercentValue);
    }

    /**
     * Shows a today label or year/month/day without zero padding, then decides which arrows to
     * show for the new selected day.
     */
    public final void updateDateHeader() {
        if (DateUtil.isToday(this.selectedDate)) {
            dateText.setText("今天");
        } else {
            int y = DateUtil.getYear(this.selectedDate);
            int m = DateUtil.getMonth(this.selectedDate);
            int d = DateUtil.getDay(this.selectedDate);
            dateText.setText(y + "/" + m + "/" + d);
        }

        // The next arrow shows only when a device is known and the selected day is not its last
        // day: now capped at the sensor end for a bound device, or the unbind date otherwise.
        boolean hasNext = false;
        if (transmitter != null) {
            boolean isSameDay;
            if (transmitter.isBound()) {
                Date endDate = DateUtil.getDateDelayMinute(transmitter.getInitEndDate(), transmitter.getEndNumber() * 3);
                Date now = new Date();
                isSameDay = DateUtil.isSameDay(selectedDate, now.after(endDate) ? endDate : now);
            } else {
                isSameDay = DateUtil.isSameDay(selectedDate, transmitter.unBindDate);
            }
            hasNext = !isSameDay;
        }
        // The previous arrow hides when no device is known or when the selected day is the
        // initEndDate day, the first day the calendar offers.
        boolean isSameDay = transmitter == null
                || DateUtil.isSameDay(selectedDate, transmitter.getInitEndDate());
        dataBinding.constraintlayout.imageviewLast.setVisibility(isSameDay ? View.INVISIBLE : View.VISIBLE);
        dataBinding.constraintlayout.imageviewNext.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showFluctuate(DailyOverCareData data) {
        dataBinding.bgStatic.textviewFluctuateValue.setText(data.fluctuate);
    }

    /**
     * Works as a toggle: if the popup is open it is dismissed and the new dates are ignored;
     * otherwise, while the fragment is added, a new popup is made whose pick reloads the data and
     * header. The title's triangle points up while open and down after dismiss; the popup is shown
     * only while the activity is alive, but the icon turns up either way.
     */
    public final void showDateSelector(List<CalendarData> dates) {
        if (dateSelectorPopup != null && dateSelectorPopup.isShowing()) {
            dateSelectorPopup.dismiss();
        } else if (isAdded()) {
            dateSelectorPopup = null;
            dateSelectorPopup = new DailyDateSelectorPopup(requireContext(), dates, selectedDate, date -> {
                selectedDate = date;
                viewModel.getDailyData(selectedDate, transmitter);
                updateDateHeader();
            });
            dateSelectorPopup.setOnDismissListener(() -> dataBinding.constraintlayout.imageviewDate.setImageResource(R.drawable.ic_triangle_down_care));
            if (requireActivity() != null && !requireActivity().isDestroyed() && !requireActivity().isFinishing()) {
                dateSelectorPopup.showAsDropDown(dataBinding.constraintlayout.layoutTitle);
            }
            dataBinding.constraintlayout.imageviewDate.setImageResource(R.drawable.ic_triangle_up_care);
        }
    }

    /**
     * Installs the custom renderer, with a shape renderer for calibration points at index 0;
     * renderChartData sets the event one at index 2 for each data set. Dragging and scrolling are
     * on; pinch scaling and double-tap zoom are off.
     */
    public final void initChart() {
        lineRenderer = new CGMLineChartRenderCare(chart, chart.getAnimator(), chart.getViewPortHandler());
        lineRenderer.setShapeRender(0, new BgInputShapeRender(getContext(), R.drawable.ic_select_point_calibration_care));
        lineRenderer.showLimitValue(true);
        lineRenderer.setSegmentColorEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setNoDataText("");
        chart.setXAxisRenderer(new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setRenderer(lineRenderer);
        chart.setClipDataToContent(false);
        chart.setExtraLeftOffset(20);
        chart.setExtraRightOffset(45);
        chart.setExtraBottomOffset(10);
        chart.setExtraTopOffset(25);
        styleXAxis(chart);
        styleYAxis(chart);
    }

    public final void styleXAxis(LineChart chart) {
        // One 5dp dash followed by a 10000px gap, so only the first 5dp of each grid line is
        // drawn.
        DashPathEffect gridEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 5), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setTextSize(16);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(gridEffect);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        // Four forced labels on a 1440-minute day fall 480 minutes apart, at 0, 480, 960 and 1440,
        // which read 00:00, 08:00, 16:00 and 00:00.
        xAxis.setLabelCount(4, true);
        xAxis.setGranularity(8 * 60);
        xAxis.setValueFormatter(xAxisFormatter);
    }

    /**
     * Default y range 0 to 12 with five forced labels gives 0, 3, 6, 9, 12; updateChartLimits
     * widens it when data or the high limit goes higher.
     */
    public final void styleYAxis(LineChart chart) {
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setValueFormatter(this.yAxisFormatter);
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setTextSize(16);
        axisLeft.setAxisMinimum(0);
        axisLeft.setGranularity(3);
        axisLeft.setAxisMaximum(12);
        axisLeft.setLabelCount(5, true);
        axisLeft.setGridColor(getContext().getColor(R.color.divider));
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawGridLinesBehindData(false);
    }

    /**
     * Markers are rebuilt for each data set because the event marker takes this day's events and
     * the glucose marker takes startDate, so this must run after startDate is set.
     */
    public final void setupMarkers(DailyOverCareData data) {
        MarkerView bgAndCalibrationMarkerView = new CGMMarkerViewCT3(getContext(), startDate);
        bgAndCalibrationMarkerView.setChartView(chart);

        //设置事件标记
        EventMarkerViewCare eventMarkerViewCare = new EventMarkerViewCare(getContext(), data.event, false);
        eventMarkerViewCare.setEventPosition(2);
        eventMarkerViewCare.setChartView(chart);

        chart.setMarker(bgAndCalibrationMarkerView, bgAndCalibrationMarkerView, eventMarkerViewCare);
    }

    //更新y轴最大值及阈值区域
    public final void updateChartLimits() {
        float yMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (setting != null) {
            yMax = Math.max(setting.limit_hyperglycemia_mm, yMax);
            if (yMax < 12) {
                yMax = 12;
            }
            if (yMax % 3 > 0) {
                yMax = 3 * (((int) yMax / 3) + 1);
            }
            AxisBase yAxis = chart.getAxisLeft();
            yAxis.setAxisMaximum(yMax);
            yAxis.setLabelCount((int) ((yMax / 3) + 1), true);
            lineRenderer.clearAllExtraArea();
            lineRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            lineRenderer.setCircleColor(R.color.black);
            // White background from the top of the view to the bottom of the plot area, drawn
            // under the limit band.
            lineRenderer.setExtraBackgroundRect(new RectF(0, 0, chart.getWidth(), chart.getContentRect().bottom));
            lineRenderer.setExtraBackground(ContextCompat.getColor(requireContext(), R.color.white));
            lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            lineRenderer.showLimitValue(true);
            lineRenderer.setLimitValueTextSize(14);
        }
    }

    /**
     * Sets the x range to the selected day, builds new chart data from the day's calibrations,
     * glucose and events, then sets the y limits and markers before handing the data to the chart.
     */
    public final void renderChartData(DailyOverCareData data) {
        List<Glucose> glucose = data.glucose;
        List<Event> calibration = data.calibration;
        List<Event> event = data.event;

        Date start = DateUtil.currentDateStart(selectedDate);
        Date end = DateUtil.getDateDelayDay(start, 1);
        long s = start.getTime() / 60 / 1000;
        long e = end.getTime() / 60 / 1000;
        startDate = start;
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(e - s);

        chartData = new CgmChartData(DateUtil.currentDateStart(selectedDate));
        // Transparent highlight colours mean tapping a point draws no highlight lines, and the
        // glucose line colour is transparent as well.
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        chartData.getBgDataSet().setColor(Color.TRANSPARENT);
        chartData.getCalibrationDataSet().setHighLightColor(Color.TRANSPARENT);
        chartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);

        chartData.addCalibrations(calibration);
        chartData.addGlucoses(glucose);
        chartData.addEvents(event, 0.3f);

        CGMEventShapeRender eventCGMShapeRender = new CGMEventShapeRender(getContext());
        eventCGMShapeRender.setSuitableSize(65, 65);
        // With no event list the event shape renderer gets no images; otherwise the images follow
        // the event order.
        if (event != null) {
            eventCGMShapeRender.setData(event.stream().map(ev -> ev.getEventImage()).collect(Collectors.toList()));
        }

        lineRenderer.setShapeRender(2, eventCGMShapeRender);
        updateChartLimits();
        setupMarkers(data);
        chart.setData(chartData.getData());
        chart.invalidate();
    }


    /**
     * Builds the runtime join point and passes DailyOverviewCare$AjcClosure3 to the system click
     * aspect; if the aspects go on, the call chain reaches performClick. Any Throwable they raise,
     * checked or not, is thrown again unchanged through rethrow.
     */
    @Override
    @SingleClick(0)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new DailyOverviewCare$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Runs the click body through the single click aspect
    public static final void performSingleClick(DailyOverviewCare care, View view, JoinPoint point) throws Throwable {
        // The state order, fragment then view then join point, must match the casts in
        // DailyOverviewCare$AjcClosure1.run.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {care, view, point};
        aspect.aroundSingleClick(new DailyOverviewCare$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it with the fragment passed in. Each arrow moves the selected
     * day by one, updates the arrows first and then reloads; the title asks for history, and the
     * history observer opens the picker; resize opens the landscape chart only when a device is
     * known.
     */
    public static final void performClick(DailyOverviewCare care, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.imageview_last: {
                care.selectedDate = DateUtil.getDateDelayDay(care.selectedDate, -1);
                care.updateDateHeader();
                care.viewModel.getDailyData(care.selectedDate, care.transmitter);
                break;
            }
            case R.id.imageview_next: {
                care.selectedDate = DateUtil.getDateDelayDay(care.selectedDate, 1);
                care.updateDateHeader();
                care.viewModel.getDailyData(care.selectedDate, care.transmitter);
                break;
            }
            case R.id.layoutTitle: {
                care.viewModel.getHistoryData();
                break;
            }
            case R.id.imageview_resize: {
                TrackingUtil.onEvent(care.getContext(), "关怀模式_每日概览横屏");
                if (care.transmitter != null) {
                    DailyChart.start(care.getContext(), care.transmitter.objId, care.selectedDate, true, true);
                }
                break;
            }
            default: {
            }
        }
    }

    /**
     * Opens the report list with the current device's objId, or an empty string if none is known,
     * and passes the chosen report to the callback; this fragment's state is not changed here.
     */
    public void switchTransmitter(Consumer<DataReportData> callback) {
        ReportListDialogCare.show(
                getParentFragmentManager(),
                transmitter != null ? transmitter.objId : "",
                new ReportListDialogCare.ItemClick() {
                    @Override
                    public void click(DataReportData report) {
                        callback.accept(report);
                    }
                });
    }


    /**
     * Removes the touch and click blockers, then hides the overlay.
     */
    public final void hideWaiting() {
        dataBinding.constraintlayoutWaiting.setOnTouchListener(null);
        dataBinding.constraintlayoutWaiting.setOnClickListener(null);
        getViewBinding().constraintlayoutWaiting.setVisibility(View.GONE);
    }

    /**
     * The overlay takes every touch, since onTouch returns true, so the content below cannot be
     * used until a daily-data or history result hides it.
     */
    public final void setupWaitingView() {
        dataBinding.constraintlayoutWaiting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        dataBinding.constraintlayoutWaiting.setOnClickListener(new WaitingClickListener(this));
        getViewBinding().constraintlayoutWaiting.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the load chain at the user setting; does nothing until initViewModel has created the
     * view model.
     */
    public void refreshData() {
        if (viewModel != null) {
            viewModel.getUserSetting();
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState dataState) {
        Logger.i("DailyOverviewCare", "onPushEventStateReceived: " + dataState);
        // Only SHARE_EVENT triggers a reload. Other states are only logged.
        if (dataState.newState == PushEventState.SHARE_EVENT) {
            refreshData();
        }
    }

    /**
     * Order matters: the overlay covers the screen first, the empty today chart sets startDate and
     * the x range, and the view model exists before EventBus registration, because dealMessage
     * calls it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWaitingView();
        initTodayChart();
        initViewModel();
        registerEventReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here and again in onDestroy is handled by EventBus, which logs rather than
        // throws for a subscriber that is not registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that does not declare it;
     * the RuntimeException return type lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Click listener for the waiting overlay; its clicks go through the system click aspect and
     * DailyOverviewCare$4$AjcClosure1 to onWaitingClicked.
     */
    public static class WaitingClickListener implements View.OnClickListener {

        public static JoinPoint.StaticPart onClickStaticPart;

        public final DailyOverviewCare care;

        static {
            initJoinPoint();
        }

        public WaitingClickListener(DailyOverviewCare care) {
            this.care = care;
        }

        public static void initJoinPoint() {
            Factory factory = new Factory("DailyOverviewCare.java", WaitingClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.analysis.DailyOverviewCare$d",
                            "android.view.View", "v", "", "void"), 485);
        }

        /**
         * Same pattern as the fragment's onClick, but with this listener's own static part and
         * closure.
         */
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                Object[] state = {this, v, point};
                aspect.aroundSystemClick(new DailyOverviewCare$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Clicks on the waiting overlay are consumed without any action
        public static final void onWaitingClicked(WaitingClickListener listener, View view, JoinPoint point) {
        }
    }
}
