/*
 * Landscape activity that plots a transmitter's glucose readings, calibrations and events on a
 * scrollable MPAndroidChart line chart in the care layout. View model LiveData drives it. The
 * bound transmitter sets the time window and starts a full load, which updateChartData rebuilds
 * into the chart. Settings set the limit band and Y range, and single readings or batches are
 * appended with duplicate ids skipped. Shared fields startDate, endDate, chartData, setting and
 * renderer are read by most drawing methods, and renderer (made in configureChart) must exist
 * before the setting observer fires. Click and onResume run through AspectJ aspects via closure
 * classes, and a pendingRefresh flag set in onStop pulls in readings missed while hidden.
 */
package com.norvefen.cgm.view.care.home.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.databinding.ActivityHorizontalScreenChartCt3CareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Care;
import com.norvefen.cgm.view.widget.chart.CalibrationMarkerView;
import com.norvefen.cgm.view.widget.chart.CareYAxisRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCare;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HorizontalScreenChartViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * CT3 护理模式监测横屏图表页面。
 */
public class HorizontalScreenChartCT3Care extends ToolbarActivity implements View.OnClickListener, OnChartGestureListener {

    /**
     * Join-point descriptors built once by the static block through initStaticParts; onResume and
     * onClick pass them to Factory.makeJP so the aspects can describe each call.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Set in initView and nulled in onDestroy; the view fields below are taken from it once so
     * later code does not go through binding.
     */
    public ActivityHorizontalScreenChartCt3CareBinding binding;
    public HorizontalScreenChartViewModel viewModel;
    public LineChart chart;
    public ImageView resizeImage;
    /** 交互分享等补充文本（marker 下半部） */
    public View markerLayout;
    public TextView markerText;
    public TextView shareText;
    /**
     * Holds the datasets shown on the chart. It is created from startDate, and timeFormatter reads
     * X values as minutes after that same startDate, so the two must be replaced together.
     */
    public CgmChartData chartData;
    /**
     * Window bounds of the chart; reSizeChart returns early while either is null, and
     * appendGlucose and appendGlucoseList dereference endDate directly, so they expect it to be
     * set.
     */
    public Date startDate, endDate;
    public Transmitter transmitter;
    /**
     * Latest user setting; while it is null applyAxisLimits does nothing, buildColoredText returns
     * uncoloured text and the glucose marker gets no limits.
     */
    public Setting setting;
    /**
     * Created in configureChart; shape slot 0 holds the calibration icon renderer and slot 2 the
     * event icon renderer, which refreshEventMarkers reads back.
     */
    public CGMLineChartRenderCare renderer;

    /** 是否正在触摸图表（手势开始或点击了血糖点、校准点、事件点后置 true，手势结束后置 false） */
    public boolean chartTouching;

    /** 事件所在水平轴偏移[基础胰岛素，追加胰岛素，GLP-1，药物，饮食，运动，其他，体重] */
    public float[] eventOffsets = new float[]{1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f};
    /**
     * Set in onStop and consumed by resumeAndTrack, so returning from the background fetches
     * readings missed while stopped; it is false on the first resume after creation.
     */
    public boolean pendingRefresh;

    public static void start(Context context) {
        final Intent intent = new Intent(context, HorizontalScreenChartCT3Care.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // 沉浸式状态栏，并允许内容延伸到刘海/挖孔区域
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Light status bar icons with content laid out under the status bar, which is made
        // transparent below.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from Android P, so older versions keep default
        // cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        binding = ActivityHorizontalScreenChartCt3CareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        chart = binding.chartData;
        resizeImage = binding.imageviewResize;
        markerText = binding.textviewMarker;
        shareText = binding.textviewShare;
        markerLayout = binding.constraintlayoutMarker;
        // Applied before any text is set; both showMarker methods later call
        // Tool.refreshSpannableMarkerText on the same view.
        Tool.applySpannableMarkerTextWorkaround(markerText);

        chart.setOnChartGestureListener(this);
        resizeImage.setOnClickListener(this);

        // configureChart creates renderer, which the setting and chart data observers call into.
        configureChart();
    }

    @Override
    public void onClick(View view) {
        try {
            // Instead of handling the click here, a join point for this call is built and
            // SystemClickAspect wraps it; finishing happens only if the aspect proceeds into
            // FinishOnClickClosure.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new FinishOnClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked Throwables from the aspect escape unchanged from a method that
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    public final void initViewModel() {
        // Observer chain: settings arrive first and reset the chart and request the device; a
        // bound transmitter sets the window and loads data; loaded data replaces all datasets;
        // single readings and batches are appended afterwards.
        viewModel = new ViewModelProvider(this).get(HorizontalScreenChartViewModel.class);
        viewModel.getTransmitter().observe(this, transmitter -> {
            // Missing or unbound transmitters are ignored, so the window stays as resetChartData
            // left it.
            if (transmitter == null || !transmitter.isBound()) {
                return;
            }
            this.transmitter = transmitter;
            startDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
            endDate = DateUtil.getEndHourDate(new Date());
            // chartData is rebuilt from the new startDate, dropping anything plotted against the
            // previous window.
            chartData = new CgmChartData(startDate);
            viewModel.getData(transmitter);
        });
        viewModel.getChartData().observe(this, data -> {
            // Full reload: markers are rebuilt for the new events, datasets replaced, the Y axis
            // widened if readings exceed it, then the X range reset and scrolled to the newest
            // end.
            List<Glucose> glucoseList = data.glucoseList;
            List<Event> calibrationList = data.calibrationList;
            List<Event> eventList = data.eventList;

            // setupMarkers reads this.transmitter, so chart data is expected only after the
            // transmitter observer has stored one.
            setupMarkers(chart, eventList);
            // Null lists become empty lists, so updateChartData still clears the old entries.
            updateChartData(
                    glucoseList == null ? Collections.emptyList() : glucoseList,
                    calibrationList == null ? Collections.emptyList() : calibrationList,
                    eventList == null ? Collections.emptyList() : eventList);
            expandAxisToData();
            resizeChart(chart);
        });
        viewModel.getSetting().observe(this, setting -> {
            // Each new setting clears the renderer's extra areas and redraws the limit band before
            // the axis and data are reset.
            this.setting = setting;
            renderer.clearAllExtraArea();
            renderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            renderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            renderer.setCircleColor(R.color.black);
            renderer.showLimitValue(true);
            renderer.drawOriginalCircle(true);
            // Passing 12 as the data peak makes the range depend only on the high limit and the 12
            // floor, since chartData may be empty at this point.
            applyAxisLimits(setting, 12.0f);
            resetChartData();
            viewModel.getLatestDevice();
        });
        viewModel.getGlucose().observe(this, glu -> {
            if (transmitter == null) {
                return;
            }
            // Readings numbered more than 2 below the transmitter's init number are dropped: with
            // init number 100, id 98 is plotted and id 97 is skipped.
            if (glu.glucoseId < transmitter.getInitNumber() - 2) {
                return;
            }
            appendGlucose(glu);
        });
        viewModel.getGlucoseList().observe(this, glucoseList -> {
            if (glucoseList == null || glucoseList.size() <= 0) {
                return;
            }
            appendGlucoseList(glucoseList);
        });
        // Starts loading with user settings; the setting observer then resets the chart and asks
        // for the latest device.
        viewModel.getUserSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered with this activity as lifecycle owner, so they only deliver
        // while it is started.
        initViewModel();
        registerEventReceiver();
    }

    /**
     * 血糖或校准数据的峰值超过当前 Y 轴上限时，按峰值重新设置 Y 轴范围。
     */
    public final void expandAxisToData() {
        // Only ever widens the axis: if the larger of the glucose and calibration peaks is at or
        // below the current top, nothing changes. With top 15, a peak of 16.2 and a high limit of
        // 10, applyAxisLimits sets 18.
        float dataMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (dataMax > chart.getAxisLeft().getAxisMaximum()) {
            applyAxisLimits(setting, dataMax);
        }
    }

    /**
     * Sets the Y range to 0..top, where top is the larger of the high limit and dataMax, raised to
     * at least 12 and rounded up to a multiple of 3.
     */
    public final void applyAxisLimits(Setting setting, float dataMax) {
        if (setting == null) {
            return;
        }
        float yAxisMax = Math.max(setting.limit_hyperglycemia_mm, dataMax);
        // Y 轴上限至少为 12
        float minYAxis = 12.0f;
        if (yAxisMax < minYAxis) {
            yAxisMax = minYAxis;
        }
        // 向上取整到刻度 3 的整数倍（12/15/18/21/24...）
        if (yAxisMax % 3f > 0) {
            // The cast truncates before the integer division: 13.5 gives 13 / 3 = 4, plus one is 5
            // groups, so the top becomes 15; exact multiples such as 15 skip this branch.
            int groupCount = ((int) yAxisMax / 3) + 1;
            yAxisMax = groupCount * 3;
        }
        AxisBase axis = chart.getAxisLeft();
        axis.setAxisMaximum(yAxisMax);
        axis.setAxisMinimum(0);
        // This runs even with no data yet; refreshEventMarkers returns early while chartData or
        // its event list is null.
        refreshEventMarkers();
    }

    public final Map<Integer, Float> buildEventOffsetMap() {
        // Maps each event type id to its eventOffsets entry by the fixed index order in that
        // field's comment; a new map is built per call, so changes to eventOffsets apply on the
        // next add.
        Map<Integer, Float> eventOffsetsMap = Collections.synchronizedMap(new HashMap<>());
        eventOffsetsMap.put(enumEvent.BASE_INSULIN.getEventId(), eventOffsets[0]);
        eventOffsetsMap.put(enumEvent.INSULIN.getEventId(), eventOffsets[1]);
        eventOffsetsMap.put(enumEvent.GLP.getEventId(), eventOffsets[2]);
        eventOffsetsMap.put(enumEvent.MEDICINE.getEventId(), eventOffsets[3]);
        eventOffsetsMap.put(enumEvent.DIET.getEventId(), eventOffsets[4]);
        eventOffsetsMap.put(enumEvent.SPORT.getEventId(), eventOffsets[5]);
        eventOffsetsMap.put(enumEvent.OTHER.getEventId(), eventOffsets[6]);
        eventOffsetsMap.put(enumEvent.WEIGHT.getEventId(), eventOffsets[7]);
        return eventOffsetsMap;
    }

    /**
     * 轴刻度格式化函数
     */
    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Rounding the float's decimal string to one place turns values like 8.999999 into 9.0
            // before the test; only non-negative multiples of 3 get a label, so 9 gives "9" and
            // 4.5 gives an empty string.
            value = new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            if (value >= 0 && value % 3f == 0) {
                return String.valueOf((int) value);
            }
            return "";
        }
    };

    /**
     * Reads the axis value as minutes after startDate. With startDate at 10:00, value 840 lands on
     * 00:00 the next day and is shown as "24:00" over that new day's MM-dd.
     */
    public IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // Before startDate is set, every label is empty.
                if (startDate != null) {
                    Date dateDelayMinute = DateUtil.getDateDelayMinute(startDate, (int) value);
                    String label = DateUtil.formatCustomPattern("HH:mm", dateDelayMinute);
                    // 0 点显示为 24:00，并换行显示月-日
                    if (label.equals("00:00")) {
                        String date = DateUtil.formatCustomPattern("MM-dd", dateDelayMinute);
                        return "24:00\n" + date;
                    }
                    return label;
                }
            } catch (Exception e) {
                // A formatting failure is logged and the label falls back to empty.
                Logger.e("HorizontalScreenChartCT3Care", "xAxisValueFormatterData getFormattedValue ", e);
                e.printStackTrace();
            }
            return "";
        }
    };

    public final void configureChart() {
        renderer = new CGMLineChartRenderCare(chart);
        // Extra areas such as the limit band are clipped to the content rect, unlike the data
        // itself (see setClipDataToContent below).
        renderer.setClipExtraAreaToContent(true);
        // 启用逐段着色
        renderer.setSegmentColorEnabled(true);
        // Bound to the left axis transformer, the same one the custom Y renderer uses, so grid
        // lines and labels line up with the plotted values.
        WrapXAxisRender xAxisRender = new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        // 显示 0 位置的刻度标签
        xAxisRender.setShowLabelAtZero(true);
        // 图表预留左侧间距：为 y 轴标题&刻度预留空间；
        chart.setExtraLeftOffset(15f);
        // 图表预留右侧间距
        chart.setExtraRightOffset(48f);
        // 图表预留底部间距
        chart.setExtraBottomOffset(5f);
        chart.getDescription().setEnabled(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        YAxis axisRight = chart.getAxisRight();
        // 隐藏右边坐标轴
        axisRight.setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false); // 取消双击放大
        // Dragging stays on while pinch and double-tap zoom are off, so the scale set by
        // reSizeChart is the only one the user sees.
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false); // 取消双指缩放
        // 左侧 Y 轴使用自定义渲染器
        chart.setRendererLeftYAxis(new CareYAxisRender(
                chart.getViewPortHandler(),
                chart.getAxisLeft(),
                chart.getRendererLeftYAxis().getTransformer()));
        chart.setXAxisRenderer(xAxisRender);
        chart.setNoDataText("");
        chart.setRenderer(renderer);
        // With clipping off, points near the edges may draw into the extra offsets set above.
        chart.setClipDataToContent(false);

        // Intervals are 3dp on and 10000px off, so each vertical grid line shows one short dash at
        // its start instead of a repeating pattern.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(this, 3), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);// 保留竖直虚线
        // 虚线网格线
        xAxis.setGridDashedLine(pathEffect);
        xAxis.setGridColor(getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        // x 轴标签字号为 14
        xAxis.setTextSize(14);
        xAxis.setTextColor(getColor(R.color.color_999999));
        // 以 60 分钟为一个分组
        xAxis.setGranularity(60f);
        // timeFormatter depends on startDate, so labels update whenever the window moves.
        xAxis.setValueFormatter(timeFormatter);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        // y 轴标签字号为 14
        yAxis.setTextSize(14);
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // Starting range of 0 to 12 until applyAxisLimits sets one from the setting.
        yAxis.setAxisMaximum(12f);
        yAxis.setAxisMinimum(0);
        // A step of 3 matches yAxisFormatter, which only labels multiples of 3.
        yAxis.setGranularity(3);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(getColor(R.color.divider));
        yAxis.setValueFormatter(yAxisFormatter);
        yAxis.setDrawGridLinesBehindData(false);
        // 标签居中对齐
        yAxis.setCenterAxisLabels(true);
    }

    public final void updateChartData(List<Glucose> glucose, List<Event> calibration, List<Event> event) {

        // 设置血糖十字高亮标识线的格式
        LineDataSet glucoseSet = chartData.getBgDataSet();
        glucoseSet.setHighLightColor(getColor(R.color.grey_2));
        glucoseSet.setHighlightLineWidth(1f);
        glucoseSet.setDrawVerticalHighlightIndicator(true);
        glucoseSet.setDrawHorizontalHighlightIndicator(true);
        // 设置校准数据的格式
        LineDataSet calData = chartData.getCalibrationDataSet();
        calData.setHighLightColor(getColor(R.color.grey_2));
        calData.setHighlightLineWidth(1f);
        calData.setDrawVerticalHighlightIndicator(true);
        calData.setDrawHorizontalHighlightIndicator(true);
        // 设置事件数据的格式
        LineDataSet eventSet = chartData.getEventDataSet();
        eventSet.setHighLightColor(getColor(R.color.grey_2));
        eventSet.setHighlightLineWidth(1f);
        eventSet.setDrawVerticalHighlightIndicator(true);
        eventSet.setDrawHorizontalHighlightIndicator(true);

        // Glucose dataset circles are hidden; the line colour itself is set later by
        // updateBgColor.
        chartData.getBgDataSet().setCircleColor(Color.TRANSPARENT);
        chartData.clearGlucoses();
        chartData.clearCalibrations();
        chartData.clearEvents();

        if (glucose != null && glucose.size() > 0) {
            chartData.addGlucoses(glucose);
        }
        if (calibration != null && calibration.size() > 0) {
            chartData.addCalibrations(calibration);
            BgInputShapeRender inputShapeRender = new BgInputShapeRender(this, R.drawable.ic_select_point_calibration);
            renderer.setShapeRender(0, inputShapeRender);
        }
        if (event != null && event.size() > 0) {
            CGMEventShapeRender shapeRender = new CGMEventShapeRender(this);
            shapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            // Icon ids are collected in event order, the same order the events are added to the
            // dataset below.
            ArrayList<Integer> eventList = new ArrayList<>();
            for (Event e : event) {
                eventList.add(e.getEventImage());
            }
            shapeRender.setData(eventList);
            renderer.setShapeRender(2, shapeRender);

            // Offsets are read per event type from eventOffsets at the moment the events are
            // added.
            Map<Integer, Float> eventOffsetsMap = buildEventOffsetMap();
            chartData.addEvents(event, eventOffsetsMap);
        }

        // Must follow the adds, because updateBgColor only colours a glucose set that has entries.
        updateBgColor();

        // The chart gets the rebuilt data object, and invalidate redraws it with the new entries.
        chart.setData(chartData.getData());
        chart.invalidate();
    }

    /**
     * 重置图表的数据为初始状态
     */
    public final void resetChartData() {
        // The window becomes the 24 hours ending at the current hour's end. Calibrations are not
        // cleared in the else branch, but updateChartData clears them anyway.
        endDate = DateUtil.getEndHourDate(new Date());
        startDate = DateUtil.getDateDelayHour(endDate, -24);

        if (chartData == null) {
            chartData = new CgmChartData(startDate);
        } else {
            chartData.clearEvents();
            chartData.clearGlucoses();
        }

        List<Glucose> glucoses = Collections.emptyList();
        List<Event> calibrations = Collections.emptyList();
        List<Event> events = Collections.emptyList();
        updateChartData(glucoses, calibrations, events);
    }

    public final void handleGlucoseIndex(int indexInSensor) {
        // Looks up the reading by sensor index in the CGMController cache. A miss asks the view
        // model to load it; a hit goes through the same init-number filter as the glucose observer
        // before being appended.
        Glucose glucose = CGMController.getInstance(HorizontalScreenChartCT3Care.this).getGlucoseFromCache(indexInSensor);
        if (glucose == null) {
            // 缓存中没有该血糖，按序号重新获取
            viewModel.getLatestData(transmitter, indexInSensor);
        } else {
            // 编号早于初始编号减 2 的血糖不刷新到图表
            if (transmitter != null && glucose.glucoseId >= transmitter.getInitNumber() - 2) {
                appendGlucose(glucose);
            }
        }
    }

    /**
     * 重设图表的x轴
     */
    public final void resizeChart(BarLineChartBase mChart) {
        // Always re-zooms; appendGlucose and appendGlucoseList call reSizeChart(false, ...)
        // directly when only a redraw is needed.
        reSizeChart(true, mChart);
    }

    /**
     * 重设图表的x轴
     *
     * @param resize：是否调整x轴的显示缩放比例
     * @param mChart：需要处理的图表
     */
    public final void reSizeChart(boolean resize, BarLineChartBase mChart) {
        Logger.i("HorizontalScreenChartCT3Care", "reSizeChart");
        if (startDate == null || endDate == null) {
            return;
        }

        //数据总体时间范围
        long startTime = startDate.getTime() / (60 * 1000);
        // Both ends are in whole minutes since the epoch, the same unit as the X values.
        long endTime = endDate.getTime() / (60 * 1000);

        // 不足 24 小时时，最小值取负数以保证显示完整的 24 小时
        long minPosition = endTime - startTime < 24 * 60 ? (endTime - startTime) - 24 * 60 : 0;
        // A 10-hour window gives max 600 and min 600 - 1440 = -840, so the axis still spans 1440
        // minutes with empty space on the left; windows of 24 hours or more start at 0.
        long maxPosition = endTime - startTime;

        //修改X轴
        XAxis xAxis = mChart.getXAxis();
        // Replaces the 60-minute step from configureChart with 2 hours; 13 labels over 24 hours
        // gives one every 2 hours.
        xAxis.setGranularity(120f);
        xAxis.setAxisMinimum(minPosition);
        xAxis.setAxisMaximum(maxPosition);
        xAxis.setLabelCount(13);

        if (resize) {
            //先重置缩放
            mChart.zoom(0, 0, 0, 0);
            //将图表缩放到可显示的时间范围
            float targetScaleX = (float) ((maxPosition - minPosition) * 1.0 / (24 * 60));
            // The scale is span / 1440, so one screen always shows 24 hours. A 72-hour span zooms
            // to 3 and scrolls; a shorter window was padded to 1440 above and gets scale 1.
            mChart.zoom(targetScaleX, 1, 0, 0);
        }

        mChart.invalidate();
        // Scrolls the chart field to the axis maximum so the newest end is in view.
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());
    }

    public final void refreshChart() {
        // Catches up after a return: if points exist, asks for readings from one minute after the
        // last glucose in the list up to now; otherwise reloads for the known transmitter or,
        // without one, starts again from the device lookup.
        Logger.i("HorizontalScreenChartCT3Care", "refreshChart");
        if (chartData == null) {
            return;
        }
        List<Glucose> glucoses = chartData.getGlucose();
        if ((glucoses != null) && (glucoses.size() > 0)) {
            Glucose g = glucoses.get(glucoses.size() - 1);
            Logger.i("HorizontalScreenChartCT3Care", "last glucose: glucoseId:" + g.glucoseId + " time:" + g.time);
            // 查询最后一条血糖之后到现在的血糖
            Date startDate = DateUtil.getDateDelayMinute(g.time, 1);
            Date endDate = new Date();
            viewModel.getGlucosesBetween(startDate, endDate);
        } else {
            if (transmitter != null) {
                viewModel.getData(transmitter);
            } else {
                viewModel.getLatestDevice();
            }
        }
    }

    /**
     * Re-adds the current events with fresh offsets and refreshed icons.
     */
    public final void refreshEventMarkers() {
        if (chartData == null) {
            return;
        }
        List<Event> oldEvents = chartData.getEvent();
        if (oldEvents == null) {
            return;
        }
        // The list is copied before clearEvents, because the list returned by getEvent could be
        // the one that gets cleared.
        List<Event> newEvents = new ArrayList<>(oldEvents);
        // Slot 2 is only filled once a non-empty event list has arrived, so it may be null; the
        // cast relies on slot 2 holding only CGMEventShapeRender.
        CGMEventShapeRender shapeRender = (CGMEventShapeRender) renderer.getShapeRender(2);
        if (shapeRender != null) {
            ArrayList<Integer> eventList = new ArrayList<>();
            for (Event e : newEvents) {
                eventList.add(e.getEventImage());
            }
            shapeRender.setData(eventList);
        }
        chartData.clearEvents();
        chartData.addEvents(newEvents, buildEventOffsetMap());
    }

    /**
     * chart数据变化时，按渲染器的圆点颜色更新血糖曲线颜色
     */
    public final void updateBgColor() {
        if (chartData == null) {
            return;
        }
        if (chartData.getBgDataSet() != null && chartData.getBgDataSet().getEntryCount() > 0) {
            // The colour resource comes from the renderer, which the setting observer sets through
            // setCircleColor.
            chartData.getBgDataSet().setColor(getColor(renderer.getCircleColor()));
        }
    }

    public final void setupMarkers(LineChart chart, List<Event> eventList) {
        // Builds calibration, glucose and event marker views. Each reports taps through a listener
        // that marks the chart as touched and fills the shared marker panel. Requires transmitter
        // to be non-null.
        Date end = DateUtil.getStartHourDate(transmitter.getInitEndDate());
        // 校准数据点标注
        CalibrationMarkerView mvCalibration = new CalibrationMarkerView(this, end);
        mvCalibration.setChartView(chart);
        mvCalibration.setOnCalibration((x, y, time, value) -> {
            // Produces text such as "08:30 6.5 mmol/L"; buildColoredText then finds the value in
            // it to colour and enlarge it.
            String text = DateUtil.formatCustomPattern("HH:mm", time) + " " + value + " mmol/L";
            setTouchActive(true);
            showMarkerText(buildColoredText(text, value));
        });

        // 血糖点标注
        CGMMarkerViewCT3Care mvGlucose = new CGMMarkerViewCT3Care(this, end, false);
        // Limits apply only if setting has already arrived; a later setting change reaches this
        // view only on the next chart data reload.
        if (setting != null) {
            mvGlucose.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        mvGlucose.setChartView(chart);
        mvGlucose.setOnGlucoseListener(g -> {
            // The same one-decimal value is both concatenated into the text and passed to
            // buildColoredText, so its indexOf lookup finds it.
            String text = DateUtil.formatCustomPattern("HH:mm", g.time) + " " + Tool.getDecimal(g.showGlu, 1) + " mmol/L";
            setTouchActive(true);
            showMarkerText(buildColoredText(text, Tool.getDecimal(g.showGlu, 1)));
        });

        // 事件点标注
        EventMarkerViewCare mvEvent = new EventMarkerViewCare(this, eventList);
        mvEvent.setVisibility(View.GONE);
        mvEvent.setEventPosition(2);
        mvEvent.setChartView(chart);
        mvEvent.setOnEventListener((eventx, eventy, eventType, eventName, isGlucoseExists) -> {
            setTouchActive(true);
            // The event type text is shown without colouring; the share button follows
            // isGlucoseExists.
            showMarkerWithShare(new SpannableString(eventType), isGlucoseExists);
        });

        // All three markers are attached together, so each kind of point gets its own view.
        chart.setMarker(mvCalibration, mvGlucose, mvEvent);
    }

    /**
     * 显示带分享按钮的 marker 内容
     *
     * @param content           marker 主体文本
     * @param isGlucoseExists   为 true 时显示分享按钮
     */
    public final void showMarkerWithShare(SpannableString content, boolean isGlucoseExists) {
        // The panel stays hidden when the content is empty or no touch is active, so a marker
        // callback after a gesture has ended does not reopen it.
        if (shareText != null) {
            shareText.setVisibility(isGlucoseExists ? View.VISIBLE : View.GONE);
        }
        markerText.setText(content);
        Tool.refreshSpannableMarkerText(markerText);
        if (markerLayout != null) {
            markerLayout.setVisibility(TextUtils.isEmpty(content) || !chartTouching ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示普通 marker 文本内容，供血糖点 / 校准点 复用。
     */
    public final void showMarkerText(SpannableString content) {
        if (shareText != null) {
            // The share button belongs only to event markers, so glucose and calibration text
            // always hides it.
            shareText.setVisibility(View.GONE);
        }
        markerText.setText(content);
        Tool.refreshSpannableMarkerText(markerText);
        if (markerLayout != null) {
            markerLayout.setVisibility(TextUtils.isEmpty(content) || !chartTouching ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置图表是否处于触摸中。
     */
    public final void setTouchActive(boolean active) {
        this.chartTouching = active;
    }

    /**
     * Ignores a reading whose glucoseId is already plotted (linear scan), then adds it and widens
     * the Y axis if needed.
     */
    public final void appendGlucose(Glucose glucose) {
        if (chartData == null) {
            return;
        }
        List<Glucose> glucoses = chartData.getGlucose();
        if (glucoses != null && glucoses.size() > 0) {
            for (Glucose g : glucoses) {
                if (glucose.glucoseId == g.glucoseId) {
                    return;
                }
            }
        }
        Date currentDate = DateUtil.getEndHourDate(new Date());
        chartData.addGlucose(glucose);
        expandAxisToData();
        // If the current hour's end is past endDate, the window is extended to it and the zoom
        // recomputed for the longer span; otherwise only a redraw at the current zoom is needed.
        if (endDate.getTime() < currentDate.getTime()) {
            endDate = DateUtil.getEndHourDate(new Date());
            resizeChart(chart);
        } else {
            reSizeChart(false, chart); // chart重绘
        }
    }

    /**
     * Batch form of appendGlucose: duplicate ids are skipped per item through the labelled
     * continue, and the axis and window are updated once after the loop rather than per reading.
     */
    public final void appendGlucoseList(List<Glucose> glucoseList) {
        if (glucoseList == null || glucoseList.size() <= 0) {
            return;
        }
        nextGlucose:
        for (Glucose newGlucose : glucoseList) {
            if (chartData == null) {
                continue;
            }
            List<Glucose> glucoses = chartData.getGlucose();
            if (glucoses != null && glucoses.size() > 0) {
                for (Glucose g : glucoses) {
                    if (newGlucose.glucoseId == g.glucoseId) {
                        continue nextGlucose;
                    }
                }
            }
            chartData.addGlucose(newGlucose);
        }
        expandAxisToData();
        Date currentDate = DateUtil.getEndHourDate(new Date());
        if (endDate.getTime() < currentDate.getTime()) {
            endDate = DateUtil.getEndHourDate(new Date());
            resizeChart(chart);
        } else {
            reSizeChart(false, chart); // chart重绘
        }
    }

    /**
     * Colours and enlarges the first occurrence of the value's String.valueOf text. Values in
     * [low, high] inclusive are normal, values below low are low, and the rest are high. With
     * limits 3.9 and 10.0, 10.0 is normal and 10.1 is high.
     */
    public final SpannableString buildColoredText(String text, float glucoseValue) {
        SpannableString spannable = new SpannableString(text);
        if (setting == null) {
            return spannable;
        }
        String contentValue = String.valueOf(glucoseValue);
        // The value must appear in the text exactly as String.valueOf prints it, since it is
        // located by plain substring search.
        int contentStart = text.indexOf(contentValue);
        // 高低限保留一位小数后判断数值颜色
        float lowBg = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
        float highBg = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
        if (lowBg <= glucoseValue && glucoseValue <= highBg) {
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.bg_normal)), contentStart, contentStart + contentValue.length(), 0);
        } else if (glucoseValue < lowBg) {
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.bg_low)), contentStart, contentStart + contentValue.length(), 0);
        } else {
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.bg_high)), contentStart, contentStart + contentValue.length(), 0);
        }
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, and the size of 26 is in dp because the
        // second argument is true.
        spannable.setSpan(new AbsoluteSizeSpan(26, true), contentStart, contentStart + contentValue.length(), 18);
        return spannable;
    }

    @Override
    public void onResume() {
        try {
            // The real resume runs through two aspects: SystemClickAspect proceeds into
            // GuardResumeClosure, which hands off to SingleClickAspect and ResumeAndTrackClosure,
            // ending in resumeAndTrack. super.onResume runs only if both aspects proceed.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new GuardResumeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void resumeAndTrack(HorizontalScreenChartCT3Care care, JoinPoint joinPoint) {
        // Calls Activity.onResume through superOnResume, because a static method cannot use super.
        // It then refreshes if the screen was stopped, clears the flag, and starts page tracking,
        // which onPause ends with onPageEnd.
        care.superOnResume();
        if (care.pendingRefresh) {
            care.refreshChart();
        }
        care.pendingRefresh = false;
        TrackingUtil.onPageBegin(care, "关怀模式_监测横屏页");
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        pendingRefresh = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "关怀模式_监测横屏页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑绑定的视图，避免内存泄漏
        binding = null;
    }

    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        super.onPushEventStateReceived(pushEventState);

        Logger.i("HorizontalScreenChartCT3Care", "onPushEventStateReceived: " + pushEventState);
        // Only share events are handled here; they restart from the device lookup.
        if (pushEventState.newState == PushEventState.SHARE_EVENT) {
            if (viewModel != null) {
                viewModel.getLatestDevice();
            }
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        Logger.i("HorizontalScreenChartCT3Care", "onStateChange: " + transmitterState);

        switch (transmitterState.newState) {
            case TransmitterState.NEW_DATA_PUSH:
            case TransmitterState.NEW_DATA_PULL:
                // 收到血糖，刷新最新血糖
                handleGlucoseIndex(transmitterState.receivedPointsCounts - 1);
                break;
            case TransmitterState.FINISH_REFRESH:
            case TransmitterState.CANCEL_CALIBRATION:
                // Re-fetching settings fires the setting observer, which resets the chart and
                // requests the latest device.
                viewModel.getUserSetting();
                break;
        }
    }

    // --- OnChartGestureListener 实现 ---

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture end clears the touch state and hides the marker panel, pairing with
        // onChartGestureStart.
        setTouchActive(false);
        if (markerLayout != null) { markerLayout.setVisibility(View.GONE); }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setTouchActive(true);
    }

    /**
     * The remaining gesture callbacks are not used by this screen.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float dX, float dY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    /**
     * Target of FinishOnClickClosure; resizeImage is the only view registered with this listener,
     * so tapping it closes the screen.
     */
    public static final void finishOnClick(HorizontalScreenChartCT3Care care, View view, JoinPoint point) {
        care.finish();
    }

    /**
     * onResume() 经 SingleClickAspect 包装后的执行入口。
     */
    public static final void singleClickResume(HorizontalScreenChartCT3Care care, JoinPoint point) throws Throwable {
        // This is the second aspect layer, and anything it throws propagates up to onResume, which
        // rethrows it.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        aspect.aroundSingleClick(new ResumeAndTrackClosure(new Object[]{care, point}).linkClosureAndJoinPoint(69648));
    }

    public static void initStaticParts() {
        // Describes onResume and onClick to AspectJ as method-execution join points with their
        // declaring type, parameters and return type.
        Factory factory = new Factory("HorizontalScreenChartCT3Care.java", HorizontalScreenChartCT3Care.class);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.home.monitor.HorizontalScreenChartCT3Care", "", "", "", "void"), 164);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.monitor.HorizontalScreenChartCT3Care", "android.view.View", "view", "", "void"), 796);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so callers infer RuntimeException and the original Throwable is
        // thrown unchanged; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnResume() {
        // Gives the static resumeAndTrack access to the base class onResume.
        super.onResume();
    }

}
