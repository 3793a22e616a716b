/*
 * A full-screen landscape activity that plots glucose readings, calibrations and events on a
 * draggable MPAndroidChart line chart whose x values are minutes after startDate. The flow starts
 * with getUserSetting: the setting observer sets limits and the y axis, clears the data for the
 * selected tab's window, applies the initial tab and requests the latest device. When a bound
 * transmitter is observed, the dates are reset and the day's data is loaded; the chart-data
 * observer then rebuilds markers, data sets and both axis ranges. New readings arrive from
 * transmitter broadcasts, from the cache or from the ViewModel, and are appended after a duplicate
 * check on glucoseId. onResume and onClick run their bodies through nested AspectJ
 * around-closures, and each tab change is returned to the caller as the activity result.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;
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
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.databinding.ActivityHorizontalScreenChartCt2Binding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRender;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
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
 * 横屏血糖监测图表页。
 */
public class HorizontalScreenChartCT2 extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {

    /**
     * Join-point descriptors are built once in the static initializer and reused by Factory.makeJP
     * on every onResume and onClick call.
     */
    private static JoinPoint.StaticPart onResumeStaticPart;
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Runs when the class loads, so both descriptors are set before any instance can reach
        // onResume or onClick.
        initStaticParts();
    }

    private HorizontalScreenChartViewModel viewModel;
    private Transmitter transmitter;
    private Setting setting;
    private ActivityHorizontalScreenChartCt2Binding binding;

    private LineChart chart;
    private TabLayout tabLayout;
    private ImageView resizeImage;

    /**
     * Set in onStop and read in onResumeBody, so coming back from the background fetches the
     * readings missed while stopped.
     */
    private boolean needRefresh;
    /**
     * Origin of the x axis: every chart x value is a count of minutes after this date, and
     * xAxisFormatter converts it back to clock time.
     */
    private Date startDate;
    /**
     * Right end of the x axis, always taken from DateUtil.getEndHourDate; appendGlucose moves it
     * forward when a new hour starts.
     */
    private Date endDate;

    private CGMLineChartRender chartRender;

    private TextView markerText;
    // 分享文字
    private TextView shareText;
    // 包裹 markerText 的 layout 容器，用于控制显示
    private View markerLayout;
    /**
     * True while a chart gesture is in progress or a marker callback has fired; the marker layout
     * is shown only while it is true.
     */
    private boolean isGesturing;

    /**
     * One alpha per event type, read by index in createEventAlphaMap.
     */
    private float[] eventAlphas = new float[]{ 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * Null until the transmitter observer or resetChartData creates it; several methods return
     * early while it is null.
     */
    private CgmChartData chartData;

    // 织入切面所需的连接点静态信息
    private static void initStaticParts() {
        // Each makeMethodSig takes the modifiers, name, declaring type, parameter types, parameter
        // names, exceptions and return type as strings.
        Factory factory = new Factory("HorizontalScreenChartCT2.java", HorizontalScreenChartCT2.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                "com.norvefen.cgm.view.normal.home.monitor.HorizontalScreenChartCT2", "", "", "", "void"), 149);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.home.monitor.HorizontalScreenChartCT2", "android.view.View", "view", "",
                "void"), 803);
    }

    /**
     * The tab index travels under the "position" extra; setResultTab sends the chosen tab back to
     * the fragment under the same key.
     */
    public static void startForResult(Fragment fragment, int tabPosition, int requestCode){
        Intent intent = new Intent(fragment.getContext(), HorizontalScreenChartCT2.class);
        intent.putExtra("position", tabPosition);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModel();
        registerEventReceiver();
    }

    // onResume 先经 SystemClickAspect，再经 SingleClickAspect，最后执行 onResumeBody
    @Override
    public void onResume() {
        try {
            // onResume takes no arguments, so the join point carries only this, as both the
            // executing object and the target.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // SystemClickAspect gets ResumeAspectClosure; when it proceeds, onResumeAspect wraps
            // ResumeBodyClosure for SingleClickAspect. Only when both advices proceed does
            // onResumeBody run, and with it super.onResume.
            aspect.aroundSystemClick(new HorizontalScreenChartCT2$ResumeAspectClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onResume cannot declare checked exceptions, so a Throwable raised by the advice is
            // rethrown as it is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    static final void onResumeAspect(HorizontalScreenChartCT2 activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        aspect.aroundSingleClick(new HorizontalScreenChartCT2$ResumeBodyClosure(new Object[]{activity, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onResumeBody(HorizontalScreenChartCT2 activity, JoinPoint joinPoint) {
        // onResumeBody is static, so it reaches super.onResume through this instance helper.
        activity.superOnResume();
        // A refresh runs only after an onStop. The flag is cleared on every resume, so a resume
        // without a stop does not fetch again.
        if(activity.needRefresh){
            activity.refreshChart();
        }
        activity.needRefresh = false;
        // Paired with onPageEnd in onPause under the same page name.
        TrackingUtil.onPageBegin(activity, "监测中横屏页");
    }

    private void superOnResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "监测中横屏页");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop marks the chart as stale for the next onResume.
        needRefresh = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void initView() {
        // Views are cached in fields before initChart configures the chart through them.
        binding = ActivityHorizontalScreenChartCt2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chartData;
        tabLayout = binding.tablayout;
        resizeImage = binding.imageviewResize;
        markerText = binding.textviewMarker;
        shareText = binding.textviewShare;
        // 绑定包裹 textviewMarker 的 layout
        markerLayout = binding.constraintlayoutMarker;
        Tool.applySpannableMarkerTextWorkaround(markerText);
        // This activity handles gestures (marker visibility), clicks on the resize image (which
        // close the screen) and tab changes (which change the visible window).
        chart.setOnChartGestureListener(this);
        resizeImage.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);

        initChart();
    }

    private void initViewModel(){
        viewModel = new ViewModelProvider(HorizontalScreenChartCT2.this).get(HorizontalScreenChartViewModel.class);
        viewModel.getTransmitter().observe(this, new Observer<Transmitter>() {
            @Override
            public void onChanged(Transmitter bean) {
                // A null or unbound transmitter is ignored, and the chart keeps its current data.
                if(bean != null && bean.isBound()) {
                    transmitter = bean;
                    // The x axis runs from the start of the hour of the transmitter's init end
                    // date to the end of the current hour; a new CgmChartData built with that
                    // origin replaces any earlier one.
                    startDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                    endDate = DateUtil.getEndHourDate(new Date());
                    chartData = new CgmChartData(startDate);
                    viewModel.getData(transmitter);
                }
            }
        });
        viewModel.getChartData().observe(this, new Observer<DailyData>() {
            @Override
            public void onChanged(DailyData data) {
                // The calibration list is read into insulinList and passed to refreshChartData as
                // the calibration data.
                List<Glucose> glucoseList = data.glucoseList;
                List<Event> insulinList = data.calibrationList;
                List<Event> eventList = data.eventList;


                // Markers are rebuilt from the raw event list before null lists are replaced, so
                // EventMarkerViewCT3 may receive null.
                setupMarkers(chart, eventList);

                // Null lists become empty, so refreshChartData only clears those data sets.
                if(glucoseList == null) glucoseList = Collections.emptyList();
                if(insulinList == null) insulinList = Collections.emptyList();
                if(eventList == null) eventList = Collections.emptyList();
                refreshChartData(glucoseList, insulinList, eventList);
                // The y axis is fitted first; then the x range is applied with zoom and the view
                // scrolls to the newest minute.
                updateYAxisRange();
                updateChartRange(chart);
            }
        });
        viewModel.getSetting().observe(this, new Observer<Setting>() {
            @Override
            public void onChanged(Setting setting) {
                HorizontalScreenChartCT2.this.setting = setting;
                // Extra areas are cleared before the new limits go in; this setLimit takes the
                // hypo limit first, then the hyper limit.
                chartRender.clearAllExtraArea();
                chartRender.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
                chartRender.setLimitAreaColor(Color.parseColor("#f7f8fa"));
                chartRender.setCirclrColor(R.color.black);
                chartRender.setLimitAreaColor(HorizontalScreenChartCT2.this.getColor(R.color.normal_area_2));
                // The y axis is sized from the hyper limit, with 12 as the smallest maximum.
                applyYAxisLimit(setting, 12f);
                // Order matters: the data is cleared for the selected tab's window, then the
                // initial tab applies its x range and result, and only then is the device
                // requested to load data.
                resetChartData();
                selectInitialTab();
                viewModel.getLatestDevice();
            }
        });
        viewModel.getGlucose().observe(this, new Observer<Glucose>() {
            @Override
            public void onChanged(Glucose glucose) {
                // Readings numbered below initNumber - 1 are dropped; e.g. with initNumber 10, ids
                // 9 and up are plotted.
                if(transmitter != null && glucose.glucoseId >= (transmitter.getInitNumber() - 1)) {
                    appendGlucose(glucose);
                }
            }
        });
        viewModel.getGlucoseList().observe(this, new Observer<List<Glucose>>() {
            @Override
            public void onChanged(List<Glucose> glucoses) {
                // A null or empty batch does nothing.
                if(glucoses == null || glucoses.size() <= 0) return;
                appendGlucoseList(glucoses);
            }
        });
        // Starts the load chain: the setting observer fires when the ViewModel posts the setting.
        viewModel.getUserSetting();
    }

    private void initChart() {
        // The renderer draws the limit area and per-data-set shape renderers; refreshChartData
        // puts calibrations in slot 0 and events in slot 2.
        chartRender = new CGMLineChartRender(chart);
        WrapXAxisRender wrapXAxisRender = new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        wrapXAxisRender.setShowLabelAtZero(true);

        // 增加前方空隙
        chart.setExtraLeftOffset(5f);                   // 左侧偏移量

        // no description text
        chart.getDescription().setEnabled(false);
        // 不显示图例
        chart.getLegend().setEnabled(false);
        // 控制右侧y轴的隐藏
        chart.getAxisRight().setEnabled(false);

        // enable dragging, disable scaling
        chart.enableScroll();
        // Scaling by touch is off, so the only zoom is the one applyXAxisRange sets from the
        // selected tab.
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(wrapXAxisRender);
        chart.setNoDataText("");
        chart.setRenderer(chartRender);

        // 虚线 间隔index
        float[] floats = new float[2];
        // 虚线 色块宽度
        float width = DensityUtil.dip2px(this, 3f);
        // A 3dp dash followed by a 10000px gap, so only the first 3dp of each vertical grid line
        // is drawn; the gap is longer than any chart.
        floats[0] = width;
        floats[1] = 10000f;
        DashPathEffect dashPathEffect = new DashPathEffect(floats, 0);


        XAxis xAxis = chart.getXAxis();
        // vertical grid lines
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.x_axis_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));

        // A starting value only; applyXAxisRange sets 30, 60 or 120 minutes per tab.
        xAxis.setGranularity(60f);

        // 设置x轴说明格式
        xAxis.setValueFormatter(xAxisFormatter);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);

        // The axis starts at 0 to 12 with a step of 3; applyYAxisLimit later raises the maximum to
        // a multiple of 3.
        leftAxis.setAxisMaximum(12f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(3f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(getColor(R.color.divider));
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setDrawGridLinesBehindData(false);
        // 标签居中绘制
        leftAxis.setCenterAxisLabels(true);
    }

    private void setupMarkers(LineChart chart, List<Event> eventList){
        // Both glucose markers take startDate to turn x minutes back into times; they must be
        // rebuilt when startDate changes, which is why this runs on each chart-data update.
        CGMMarkerViewCT3 userLimitLineMarkerView =  new CGMMarkerViewCT3(this, startDate);
        CGMMarkerViewCT3 refLineMarkerView =  new CGMMarkerViewCT3(this, startDate);
        userLimitLineMarkerView.setChartView(chart);
        userLimitLineMarkerView.setShowContenet(false);
        refLineMarkerView.setChartView(chart);
        // Limits are applied only once the setting has arrived; this API takes the hyper limit
        // first, unlike chartRender.setLimit.
        if(setting != null) {
            userLimitLineMarkerView.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
            refLineMarkerView.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        CGMMarkerViewCT3.OnGlucoseListener glucoseListener = new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float glucose, float number, Glucose sgv) {
                // Builds text such as "08:30 6.4 mmol/L": the reading's time, its value rounded to
                // one decimal, and the unit. colorMarkerText then colors the value part.
                String timeStr = DateUtil.formatCustomPattern("HH:mm", sgv.time);

                StringBuilder sb = new StringBuilder(timeStr)
                        .append(" ")
                        .append(Tool.getDecimal(sgv.showGlu, 1))
                        .append(" ")
                        .append("mmol/L");


                // The gesturing flag must be set before the show call, because the marker layout
                // is made visible only while it is true.
                setGesturing(true);
                showGlucoseMarker(glucose, number, colorMarkerText(sb.toString(), Tool.getDecimal(sgv.showGlu, 1)));
            }
        };
        userLimitLineMarkerView.setOnGlucoseListener(glucoseListener);
        refLineMarkerView.setOnGlucoseListener(glucoseListener);

        EventMarkerViewCT3 eventMarkerViewCT3 = new EventMarkerViewCT3(HorizontalScreenChartCT2.this, eventList);
        eventMarkerViewCT3.setEventPosition(2);
        eventMarkerViewCT3.setChartView(chart);
        eventMarkerViewCT3.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float eventX, float markerX, String eventTime, String type, boolean isShare) {
                setGesturing(true);
                // The event marker shows only the event's time string.
                SpannableString msg = new SpannableString(eventTime);
                showEventMarker(msg, isShare);
            }
        });

        // The glucose marker view fills the first two slots and the event marker the third.
        chart.setMarker(userLimitLineMarkerView, userLimitLineMarkerView, eventMarkerViewCT3);
    }

    private void selectInitialTab(){
        Intent intent = getIntent();
        if(intent != null){
            // With no extra, tab 0 is used.
            int tab = intent.getIntExtra("position", 0);
            // Tab 0 is already selected by default, and selecting a selected tab reports a
            // reselect, which is ignored here; so onTabSelected is called directly to apply the
            // range and result.
            if(tab == 0){
                onTabSelected(tabLayout.getTabAt(tab));
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(tab));
            }
        }
    }

    private void resetChartData(){
        endDate = DateUtil.getEndHourDate(new Date());
        // The window doubles with each tab: position 0 gives -3 hours, 1 gives -6, 2 gives -12 and
        // 3 gives -24. The cast binds to Math.pow only, so position -1 (no tab) gives (int) 0.5 *
        // -3 = 0.
        int initRange = (int) Math.pow(2, tabLayout.getSelectedTabPosition()) * -3;
        startDate = DateUtil.getDateDelayHour(endDate, initRange);
        if(chartData == null){
            chartData = new CgmChartData(startDate);
        } else {
            chartData.clearEvents();
            chartData.clearGlucoses();
        }
        // Empty lists leave the chart with no points until data arrives.
        refreshChartData(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }
    /**
     * The cache is checked first, and the ViewModel is asked only on a miss. A cached reading that
     * fails the init-number check is still not fetched again.
     */
    private void loadGlucoseFromCache(int glucoseId) {
        Glucose glucose = CGMController.getInstance(HorizontalScreenChartCT2.this).getGlucoseFromCache(glucoseId);
        if (glucose != null) {
            // 编号不早于初始化编号才放入图中
            if(transmitter != null && glucose.glucoseId >= (transmitter.getInitNumber() - 1)) {
                appendGlucose(glucose);
            }
            return;
        }
        // On a cache miss, the ViewModel loads that reading id for the current transmitter.
        viewModel.getLatestData(transmitter, glucoseId);
    }
    private void refreshChartData(List<Glucose> glucoseList, List<Event> calibrationList, List<Event> eventList) {
        // Highlight styles are reapplied on every rebuild. The glucose highlight is a 1px line
        // dashed 5dp on and 5dp off.
        LineDataSet setBg = chartData.getBgDataSet();
        setBg.setHighLightColor(getColor(R.color.highlight));
        setBg.setHighlightLineWidth(1f);
        setBg.enableDashedHighlightLine(DensityUtil.dip2px(HorizontalScreenChartCT2.this, 5), DensityUtil.dip2px(HorizontalScreenChartCT2.this, 5), 0);
        // 不显示校准高亮线
        LineDataSet setCalibration = chartData.getCalibrationDataSet();
        setCalibration.setHighLightColor(Color.TRANSPARENT);
        LineDataSet setEvent= chartData.getEventDataSet();
        setEvent.setHighLightColor(getColor(R.color.grey_2));
        setEvent.setHighlightLineWidth(1f);
        setEvent.setDrawVerticalHighlightIndicator(true);
        setEvent.setDrawHorizontalHighlightIndicator(true);

        // All three data sets are cleared before adding, so this call replaces the chart content
        // rather than merging into it.
        chartData.clearGlucoses();
        chartData.clearCalibrations();
        chartData.clearEvents();
        if (glucoseList != null && glucoseList.size() > 0) {
            chartData.addGlucoses(glucoseList);
        }

        if (calibrationList != null && calibrationList.size() > 0) {
            // The calibration shape renderer is installed only when there are calibrations to
            // draw.
            chartData.addCalibrations(calibrationList);
            // 校准数据集使用 BgInputShapeRender 绘制
            BgInputShapeRender bgInputRender = new BgInputShapeRender(this, R.drawable.ic_select_point_calibration);
            chartRender.setShapeRender(0, bgInputRender);
        }

        if(eventList != null && eventList.size() > 0){
            // 事件数据集使用 CGMEventShapeRender 绘制事件图标
            CGMEventShapeRender eventShapeRender = new CGMEventShapeRender(this);
            eventShapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            // Icons are listed in eventList order, one per event.
            ArrayList<Integer> imgList = new ArrayList<>();
            for(Event event: eventList){
                imgList.add(event.getEventImage());
            }
            eventShapeRender.setData(imgList);
            chartRender.setShapeRender(2, eventShapeRender);
            // Each event point's alpha is looked up by its event type in the map.
            chartData.addEvents(eventList, createEventAlphaMap());
        }
        prepareChartData();
        // The rebuilt data is handed to the chart and the chart is redrawn.
        chart.setData(chartData.getData());
        chart.invalidate();
    }

    private void appendGlucose(Glucose glucose){
        // Live readings that arrive before chartData exists are dropped.
        if(chartData == null){
            return;
        }
        List<Glucose> glucoseList = chartData.getGlucose();
        // A reading whose glucoseId is already plotted is ignored; the check is a linear scan over
        // all plotted readings.
        if(glucoseList != null && glucoseList.size() > 0){
            for(Glucose g: glucoseList){
                if(glucose.glucoseId == g.glucoseId){
                    return;
                }
            }
        }
        // If the current hour's end is later than endDate, the x range grows and is re-zoomed;
        // otherwise the axis limits are reapplied without zoom, keeping the current scale, and the
        // view scrolls to the end.
        Date now = DateUtil.getEndHourDate(new Date());
        chartData.addGlucose(glucose);
        updateYAxisRange();
        if(endDate.getTime() < now.getTime()) {
            endDate = DateUtil.getEndHourDate(new Date());
            updateChartRange(chart);
        } else {
            applyXAxisRange(false, chart);
        }
    }

    private void appendGlucoseList(List<Glucose> glucoseList){
        if(glucoseList != null && glucoseList.size() > 0){
            // The labeled continue skips a reading already plotted; while chartData is null, every
            // reading in the batch is skipped.
            nextGlucose:
            for(Glucose g: glucoseList){
                if(chartData == null){
                    continue;
                }
                List<Glucose> gs= chartData.getGlucose();
                if(gs != null && gs.size() > 0){
                    for(Glucose cg: gs){
                        if(g.glucoseId == cg.glucoseId){
                            continue nextGlucose;
                        }
                    }
                }
                chartData.addGlucose(g);
            }
            // The axes are updated once per batch, not once per reading.
            updateYAxisRange();
            Date now = DateUtil.getEndHourDate(new Date());
            if(endDate.getTime() < now.getTime()) {
                endDate = DateUtil.getEndHourDate(new Date());
                updateChartRange(chart);
            } else {
                applyXAxisRange(false, chart);
            }
        }
    }

    private void updateChartRange(BarLineChartBase barLineChartBase) {
        applyXAxisRange(true, barLineChartBase);
    }

    private void applyXAxisRange(boolean doZoom, BarLineChartBase barLineChartBase) {
        if(startDate == null || endDate == null){
            return;
        }
        // Both ends are converted to whole minutes since the epoch, so the span is in minutes;
        // e.g. from 00:00 to 12:00 the span is 720.
        long s = startDate.getTime() / (60 * 1000);
        long e = endDate.getTime() / (60 * 1000);
        long totalRange = (e - s);
        long visibleRange = 0;
        int labelCount = 0;

        XAxis xAxis = barLineChartBase.getXAxis();
        // Per-tab window and label count: tab 0 shows 3 h in 30-min steps, tab 1 6 h and tab 2 12
        // h in 60-min steps, tab 3 24 h in 120-min steps. Any other position leaves both at 0.
        switch (tabLayout.getSelectedTabPosition()){
            case 0:
                visibleRange = 3 * 60;
                labelCount = 7;
                xAxis.setGranularity(30);
                break;
            case 1:
                visibleRange = 6 * 60;
                labelCount = 7;
                xAxis.setGranularity(60);
                break;
            case 2:
                labelCount = 13;
                visibleRange = 12 * 60;
                xAxis.setGranularity(60);
                break;
            case 3:
                visibleRange = 24 * 60 ;
                labelCount = 13;
                xAxis.setGranularity(120);
                break;
        }
        // 数据不足一屏时向左留出空白
       long min = totalRange < visibleRange ? totalRange - visibleRange : 0;
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(totalRange);
        xAxis.setLabelCount(labelCount);

        if(doZoom){
            barLineChartBase.zoom(0, 0, 0, 0);
            // Scales x by the axis span over one window; e.g. a 1440-minute span on tab 1 gives
            // 1440 / 360 = 4, so one screen shows 6 hours.
            barLineChartBase.zoom((float) ((totalRange - min) * 1.0 / visibleRange), 1f, 0f, 0f);
        }
        barLineChartBase.invalidate();
        // Scrolls to the axis maximum so the newest minute is visible.
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());
    }

    private void refreshChart() {
        Logger.i("HorizontalScreenChartCT2", "refreshChart");
        if(chartData == null){
            return;
        }
        // The last list element is taken as the latest reading; the fetch starts one minute after
        // its time and runs to now.
        List<Glucose> glucoseList = chartData.getGlucose();
        if(glucoseList != null && glucoseList.size() > 0){
            Glucose lastGlucose = glucoseList.get(glucoseList.size() - 1);
            Logger.i("HorizontalScreenChartCT2",
                    "last glucose: glucoseId:" + lastGlucose.glucoseId + " time:" + lastGlucose.time);
            // 从最后一个血糖点之后开始补取数据
            Date from = DateUtil.getDateDelayMinute(lastGlucose.time, 1);
            viewModel.getGlucosesBetween(from, new Date());
        } else if(transmitter != null){
            viewModel.getData(transmitter);
        } else {
            viewModel.getLatestDevice();
        }
    }

    // 点击经 SystemClickAspect 处理后关闭页面
    @Override
    public void onClick(View v) {
        try {
            // The clicked view is recorded as the join point's only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The screen closes only if SystemClickAspect proceeds into BackClickClosure.
            aspect.aroundSystemClick(new HorizontalScreenChartCT2$BackClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Finishes the activity for any clicked view; the only view given this listener is
     * resizeImage.
     */
    static final void onBackClickBody(HorizontalScreenChartCT2 activity, View v, JoinPoint joinPoint) {
        activity.finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.i("HorizontalScreenChartCT2", "onTabSelected:" + tabLayout.getSelectedTabPosition());
        chart.setDraggable(false);
        prepareChartData();
        // startDate is not changed here, so the span stays the same and only the window, label
        // count and zoom follow the new tab.
        updateChartRange(chart);
        setResultTab();
    }

    // 将当前选中的 tab 回传给调用方
    private void setResultTab() {
        Intent intent = new Intent();
        intent.putExtra("position", tabLayout.getSelectedTabPosition());
        // The result is updated on every tab change, so the last selection is what the calling
        // fragment receives.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // 事件mark显示
    private void showEventMarker(SpannableString msg, boolean isShare){
        // The share text is shown only for events flagged as shared; glucose markers always hide
        // it.
        if(shareText != null) shareText.setVisibility(isShare ? View.VISIBLE: View.GONE);
        markerText.setText(msg);
        Tool.refreshSpannableMarkerText(markerText);
        // 通过 markerLayout 控制包裹 layout 的显示隐藏
        if(markerLayout != null)
            markerLayout.setVisibility( (!TextUtils.isEmpty(msg) && isGesturing) ? View.VISIBLE : View.GONE);
    }
    // 血糖mark 显示
    private void showGlucoseMarker(float glucose, float number, SpannableString msg){
        if(shareText != null) shareText.setVisibility(View.GONE);
        markerText.setText(msg);
        Tool.refreshSpannableMarkerText(markerText);
        // 通过 markerLayout 控制包裹 layout 的显示隐藏
        if(markerLayout != null)
            markerLayout.setVisibility( (!TextUtils.isEmpty(msg) && isGesturing) ? View.VISIBLE : View.GONE);

    }
    // 标记选择状态
    private void setGesturing(boolean isGesturing) {
        this.isGesturing = isGesturing;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
         // A gesture start marks the chart as being touched, so marker callbacks that follow can
         // show their layout.
         setGesturing(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Ending a gesture always hides the marker, whatever its content.
        setGesturing(false);
        // 通过 markerLayout 控制包裹 layout 的显示隐藏
        if(markerLayout != null)
            markerLayout.setVisibility( View.GONE );
    }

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
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        super.onPushEventStateReceived(pushEventState);
        Logger.i("HorizontalScreenChartCT2", "onPushEventStateReceived: " + pushEventState);
        // Only share events trigger a reload of the latest device.
        if(pushEventState.newState == PushEventState.SHARE_EVENT){
            if(viewModel != null) {
                viewModel.getLatestDevice();
            }
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState txState) {
        Logger.i("HorizontalScreenChartCT2", "onStateChange: " + txState);
        switch (txState.newState) {
            case TransmitterState.NEW_DATA_PUSH:
            case TransmitterState.NEW_DATA_PULL: { //血糖点数量改变的通知
                // The count includes every point, so the newest id is count - 1; e.g. 120 points
                // gives id 119.
                int glucoseId = txState.receivedPointsCounts - 1;
                loadGlucoseFromCache(glucoseId);
                break;
            }
            case TransmitterState.FINISH_REFRESH:
                // Reloading the setting re-runs the setting observer, which clears and reloads the
                // whole chart.
                viewModel.getUserSetting();// 重新获取配置
                break;
            default:
                break;
        }
    }

    private IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if(startDate != null){
                    // value is minutes after startDate; e.g. startDate 08:00 and value 90 give
                    // "09:30". Midnight is labelled "24:00", with that day's MM-dd on a second
                    // line.
                    Date d = DateUtil.getDateDelayMinute(startDate, (int) value);
                    String hour = DateUtil.formatCustomPattern("HH:mm", d);
                    if(hour.equals("00:00")){
                        String month = DateUtil.formatCustomPattern("MM-dd", d);
                        return "24:00" + "\n" + month;
                    }
                    return hour;
                }
                return "";
            } catch (Exception e){
                Logger.e("HorizontalScreenChartCT2", "xAxisValueFormatterData getFormattedValue ", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    private IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Parsing the float's string form and rounding half-up to one decimal absorbs float
            // noise: 5.9999 becomes 6.0 and shows "6", 4.5 shows blank, and negative values show
            // blank.
            BigDecimal bg = new BigDecimal(String.valueOf(value));

            float v = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            if(v < 0 || v % 3 != 0){
                return "";
            }
            return String.valueOf((int) v);
        }
    };

    // 按高低血糖阈值为 marker 中的血糖值着色
    private SpannableString colorMarkerText(String text, float glucose){
        SpannableString sb = new SpannableString(text);
        if(setting != null) {
            // The marker text and strGlucose both come from String.valueOf of the same rounded
            // float, so indexOf finds the value part.
            String strGlucose = String.valueOf(glucose);
            int index = text.indexOf(strGlucose);
            float value1 = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float value2 = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            // The normal range includes both limits: with limits 3.9 and 10.0, 3.9 and 10.0 count
            // as normal, 3.8 as low and 10.1 as high.
            if (value1 <= glucose && glucose <= value2) {
                sb.setSpan(new ForegroundColorSpan(getColor(R.color.bg_normal)), index, index + strGlucose.length(), 0);
            } else {
                if (glucose < value1) {
                    sb.setSpan(new ForegroundColorSpan(getColor(R.color.bg_low)), index, index + strGlucose.length(), 0);
                } else {
                    sb.setSpan(new ForegroundColorSpan(getColor(R.color.bg_high)), index, index + strGlucose.length(), 0);
                }
            }
            // The value is drawn at 18 size units, with dip set to true.
            sb.setSpan(new AbsoluteSizeSpan(18, true), index, index + strGlucose.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 设置字体为 18sp
        }
        return sb;
    }

    // 血糖或校准值超出 y 轴上限时扩展 y 轴范围
    private void updateYAxisRange() {
        // Takes the larger of the glucose and calibration maxima; the axis only grows here, it is
        // never lowered.
        float glucoseMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        AxisBase axis = chart.getAxisLeft();
        if(glucoseMax > axis.getAxisMaximum()) {
            applyYAxisLimit(setting, glucoseMax);
        }
    }

    // 根据高血糖阈值和血糖值设置 y 轴上限
    // （1）不足12mmol/L时将上限固定为12
    //（2）大于12mmol/L时向上取3的倍数
    private void applyYAxisLimit(Setting setting, float glucose) {
        // With no setting yet, the axis and events stay unchanged.
        if(setting != null) {
            // Worked example: hyper limit 10 and glucose 13.2 give 13.2, and 13.2 % 3 = 1.2, so
            // the maximum becomes (13 / 3 + 1) * 3 = 15. A glucose of 8 gives 12, and exactly 15
            // stays 15.
            float hyperValue = Math.max(setting.limit_hyperglycemia_mm, glucose);
            if (hyperValue < 12f) {
                hyperValue = 12f;
            }
            if (hyperValue % 3 > 0) {
                hyperValue = ((int) hyperValue / 3 + 1) * 3;
            }
            AxisBase axis = chart.getAxisLeft();
            axis.setAxisMaximum(hyperValue);
            axis.setAxisMinimum(0);

            // Event icons and points are rebuilt after every y-axis change.
            refreshEventShapes();
        }
    }

    // 按当前事件重新设置事件图标并重建事件数据
    private void refreshEventShapes() {
        if(chartData == null) {
            return;
        }
        List<Event> eventList = chartData.getEvent();
        if(eventList == null) return;
        // The events are copied first, so they survive clearEvents even if getEvent returns the
        // list that clearEvents empties.
        List<Event> events = new ArrayList<>(eventList);
        // Slot 2 holds the event renderer installed by refreshChartData; it is null until events
        // have been drawn once, and then only the points are rebuilt.
        CGMEventShapeRender eventShapeRender = (CGMEventShapeRender) chartRender.getShapeRender(2);
        if(eventShapeRender != null) {
            ArrayList<Integer> imgList = new ArrayList<>();
            for(Event event: events){
                imgList.add(event.getEventImage());
            }
            eventShapeRender.setData(imgList);
        }
        chartData.clearEvents();
        chartData.addEvents(events, createEventAlphaMap());
    }

    private void prepareChartData() {
    }

    // 事件类型到透明度的映射
    private Map<Integer, Float> createEventAlphaMap(){
        // Maps each of the eight event type ids to its alpha, in the same order as eventAlphas.
        Map<Integer, Float> map = Collections.synchronizedMap(new HashMap<>());
        map.put(enumEvent.BASE_INSULIN.getEventId(), eventAlphas[0]);
        map.put(enumEvent.INSULIN.getEventId(), eventAlphas[1]);
        map.put(enumEvent.GLP.getEventId(), eventAlphas[2]);
        map.put(enumEvent.MEDICINE.getEventId(), eventAlphas[3]);
        map.put(enumEvent.DIET.getEventId(), eventAlphas[4]);
        map.put(enumEvent.SPORT.getEventId(), eventAlphas[5]);
        map.put(enumEvent.OTHER.getEventId(), eventAlphas[6]);
        map.put(enumEvent.WEIGHT.getEventId(), eventAlphas[7]);
        return map;
    }
}
