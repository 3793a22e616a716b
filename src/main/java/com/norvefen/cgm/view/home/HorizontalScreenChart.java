/*
 * Shows glucose readings and logged events on two linked, horizontally scrolling charts for a
 * chosen window of 4, 8, 12 or 24 hours. initViewModel registers observers and then asks for the
 * user settings and the latest device. The transmitter result sets mStartDate, the first-event
 * result sets mInitCompleteDate and requests readings from then until the current hour boundary,
 * and the first glucose result builds the line chart and requests the event lists. Later readings
 * come from refreshChart on resume or from transmitter broadcasts, and are appended one by one. On
 * both charts, X values are minutes since mStartDate, and reSizeChart maps the selected tab to the
 * axis range and zoom.
 */
package com.norvefen.cgm.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgChartData;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.EventChartData;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.databinding.ActivityHorizontalScreenChartBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRenderer;
import com.norvefen.cgm.view.widget.chart.BgMarkerView;
import com.norvefen.cgm.view.widget.chart.CoupleChartGestureListener;
import com.norvefen.cgm.view.widget.chart.EventMarkerView;
import com.norvefen.cgm.view.widget.chart.EventShapeRenderer;
import com.norvefen.cgm.view.widget.chart.LineChartRenderer;
import com.norvefen.cgm.view.widget.chart.ScatterChartRenderer;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.HorizontalScreenChartViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 横屏用户曲线 */
public class HorizontalScreenChart extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private static final String TAG = "HorizontalScreenChart";
    /**
     * 数据图表刻度值.
     */
    private IAxisValueFormatter xAxisValueFormatterData = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The label comes from DataViewModel's time list, which reSizeChart rebuilds each time
            // the axis range changes.
            return mDataViewModel.getTime(value);
        }

    };
    private IAxisValueFormatter yAxisValueFormatterData = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates, so a tick at 5.002 prints as "5".
            return String.valueOf((int)value);
        }

    };
    /**
     * 事件图表刻度值.
     */
    private IAxisValueFormatter xAxisValueFormatterEvent = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The event chart shows no time labels, because the data chart above it carries them.
            return "";
        }

    };

    private IAxisValueFormatter yAxisValueFormatterEvent = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // Only the integer ticks 4, 16, 28 and 40 get a name, one inside each shaded band
            // (0–9, 12–21, 24–33, 36–45) that initEventChart draws.
            int v = (int) value;
            switch (v) {
                case 4:
                    return getString(R.string.medicine);
                case 16:
                    return getString(R.string.sport);
                case 28:
                    return getString(R.string.diet);
                case 40:
                    return getString(R.string.insulin);
                default:
                    return "";
            }
        }

    };

    private ActivityHorizontalScreenChartBinding mBinding;
    /**
     *  控件声明
     */
    private LineChart mDataChart;
    private ScatterChart mEventChart;
    private TabLayout mTabLayout;
    private LineChartRenderer mLineChartRenderer;
    private ImageView mImageViewResize;
    /**
     * Live readings from onTransmitterStateReceived are applied only while this is true.
     */
    private boolean mResumed;
    /** 血糖数据 */
    private List<Glucose> mGlucoseList;
    /** 事件数据 */
    private List<Event> mEventList;
    /** 校准事件数据*/
    private List<Event> mEventListCalibration;
    /** 从哪一天显示横坐标*/
    private Date mStartDate;
    /** 事件图表从哪一天显示横坐标*/
    private Date mStartDateEvent;
    /** 显示到哪一天横坐标*/
    private Date mEndDate;
    /** 开始监测时间*/
    private Date mInitCompleteDate;
    /**
     * Stays null until a glucose chart is built, so refreshChart does nothing before the first
     * load.
     */
    private BgChartData mBgChartData;
    private EventChartData mEventChartData;
    private HomeViewModel mHomeViewModel;
    private DataViewModel mDataViewModel;
    private HorizontalScreenChartViewModel mHorizontalScreenChartViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting with an empty list sends the first glucose result into the observer's
        // initial-build branch.
        mGlucoseList = new ArrayList<>();
        initViewModel();
        registerEventReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Fetches readings that arrived while the activity was paused.
        refreshChart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    private void refreshChart() {
        if(mBgChartData == null){
            return;
        }
        // The request runs from one minute after the last reading up to the hour-end boundary.
        // Because the list is already non-empty, the results take the observer's append path, and
        // duplicates are dropped there by glucoseId.
        mEndDate = DateUtil.getEndHourDate(new Date());
        if(mGlucoseList.size() > 0){
            Date date = mGlucoseList.get(mGlucoseList.size() - 1).time;
            Date cloneDate = DateUtil.getDateDelayMinute(date, 1);
            mHomeViewModel.getGlucosesBetween(cloneDate, mEndDate);
        } else if(mInitCompleteDate != null){
            // With no readings yet, the chart reloads everything from the start of monitoring.
            mHomeViewModel.getGlucosesBetween(mInitCompleteDate, mEndDate);
        }
    }

    @Override
    protected void initView() {
        mBinding = ActivityHorizontalScreenChartBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mDataChart = mBinding.chartData;
        mEventChart = mBinding.chartEvent;
        mTabLayout = mBinding.tablayout;
        mImageViewResize = mBinding.imageviewResize;
        // The resize icon closes the screen and returns the selected tab.
        mImageViewResize.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        initChart();
    }

    /** 主图表设置*/
    private void initChart() {
        initDataChart();
        initEventChart();
        // 设置两个图表数据联动
        CoupleChartGestureListener eventGestureListener = new CoupleChartGestureListener(mEventChart, mDataChart);
        mEventChart.setOnChartGestureListener(eventGestureListener);
        CoupleChartGestureListener glucoseGestureListener = new CoupleChartGestureListener(mDataChart, mEventChart);
        mDataChart.setOnChartGestureListener(glucoseGestureListener);
    }

    private void initDataChart() {
        mLineChartRenderer = new LineChartRenderer(mDataChart,mDataChart.getAnimator(),mDataChart.getViewPortHandler());
        // Turns off the renderer's cache.
        mLineChartRenderer.useCache(false);
        mLineChartRenderer.setShapeRender(1,new BgInputShapeRenderer(this, R.drawable.ic_select_point_red));
        // The setting observer clears this shaded area and sets it again once glucose limits are
        // known.
        mLineChartRenderer.setExtraArea(getColor(R.color.normal_area_2));
        mDataChart.setExtraLeftOffset(18f);
        mDataChart.getDescription().setEnabled(false);
        // 设置右下角的标签
        mDataChart.getLegend().setEnabled(false);
        mDataChart.getAxisRight().setEnabled(false);
        mDataChart.enableScroll();
        mDataChart.setDoubleTapToZoomEnabled(false);
        mDataChart.setDragEnabled(true);
        // Dragging is allowed but pinch scaling is not. Zoom is set only in reSizeChart, which
        // keeps both charts on the same scale.
        mDataChart.setScaleEnabled(false);
        mDataChart.setXAxisRenderer(new WrapXAxisRender(mDataChart.getViewPortHandler(),
                mDataChart.getXAxis(), mDataChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mDataChart.setNoDataText("");
        mDataChart.setRenderer(mLineChartRenderer);
        // The dash is 3dp on and then 10000px off, so each vertical grid line draws as a short
        // tick at its start.
        DashPathEffect mGridLineDashed = new DashPathEffect(new float[] {DensityUtil.dip2px(this,3f), 10000f}, 0);
        // X轴设置
        final XAxis xAxisData = mDataChart.getXAxis();
        xAxisData.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisData.setAxisLineColor(getColor(R.color.x_axis_line_color));
        xAxisData.setAxisLineWidth(1f);
        xAxisData.setDrawAxisLine(true);
        xAxisData.setDrawGridLines(true);
        xAxisData.setGridDashedLine(mGridLineDashed);
        xAxisData.setGridColor(getColor(R.color.x_axis_line_color));
        xAxisData.setGridLineWidth(1f);
        xAxisData.setTextSize(24f);
        xAxisData.setTextColor(getColor(R.color.dark_blue_text));
        // 60 means one hour in minute units. reSizeChart overrides this for each tab.
        xAxisData.setGranularity(60f);
        xAxisData.setValueFormatter(xAxisValueFormatterData);
        // Y轴设置
        YAxis yAxis = mDataChart.getAxisLeft();
        yAxis.setTextColor(getColor(R.color.dark_blue_text));
        // 设置y轴有坐标点的线是否显示
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // 设置Y轴文字的最小值
        yAxis.setAxisMinimum(0f);
        // 设置Y轴文字的最大值
        yAxis.setAxisMaximum(20 + 5.01f);
        // 设置Y轴标签的个数
        yAxis.setLabelCount(6, true);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(getColor(R.color.y_axis_grid_line_color));
        yAxis.setDrawGridLines(true);
        yAxis.setValueFormatter(yAxisValueFormatterData);
    }

    /**
     *  事件图表设置
     */
    private void initEventChart() {
        ScatterChartRenderer scatterChartRenderer = new ScatterChartRenderer(mEventChart,
                mEventChart.getAnimator(), mEventChart.getViewPortHandler());
        mEventChart.getDescription().setEnabled(false);
        // 设置右下角的标签
        mEventChart.getLegend().setEnabled(false);
        mEventChart.getAxisRight().setEnabled(false);
        mEventChart.enableScroll();
        mEventChart.setDoubleTapToZoomEnabled(false);
        mEventChart.setDragEnabled(true);
        mEventChart.setScaleEnabled(false);
        mEventChart.setNoDataText("");
        // These calls draw four bands with gaps between them, one band per event row. Each call
        // sets the same renderer on the chart again.
        setExtraArea(scatterChartRenderer,mEventChart,0,9, R.color.normal_area_2);
        setExtraArea(scatterChartRenderer,mEventChart, 12, 21, R.color.normal_area_2);
        setExtraArea(scatterChartRenderer,mEventChart, 24, 33, R.color.normal_area_2);
        setExtraArea(scatterChartRenderer,mEventChart, 36, 45, R.color.normal_area_2);
        // X轴设置
        final XAxis xAxisEvent = mEventChart.getXAxis();
        xAxisEvent.setDrawAxisLine(false);
        xAxisEvent.setDrawGridLines(false);
        xAxisEvent.setGranularity(60f);
        xAxisEvent.setTextSize(24f);
        xAxisEvent.setValueFormatter(xAxisValueFormatterEvent);
        //Y轴设置
        final YAxis yAxisEvent = mEventChart.getAxisLeft();
        yAxisEvent.setTextColor(getColor(R.color.dark_blue_text));
        yAxisEvent.setDrawGridLines(false);
        yAxisEvent.setAxisMinimum(0f);
        // The range 0–45 with granularity 1 and 45 labels puts ticks on every integer, so the row
        // names at 4, 16, 28 and 40 appear.
        yAxisEvent.setAxisMaximum(45f);
        yAxisEvent.setGranularity(1f);
        yAxisEvent.setLabelCount(45);
        yAxisEvent.setAxisLineColor(Color.TRANSPARENT);
        yAxisEvent.setValueFormatter(yAxisValueFormatterEvent);
    }

    private void setExtraArea(ScatterChartRenderer renderer, ScatterChart chart, float start, float end,
                              int color) {
        // The renderer takes the end value before the start value.
        renderer.setExteraArea(end, start, getColor(color));
        chart.setRenderer(renderer);
    }

    private void setDataMarkerView(LineChart dataChart) {
        // The marker is built with mStartDate as it is at this call. The calibration observer
        // builds the marker again each time it fires.
        BgMarkerView markerViewData = new BgMarkerView(this, mStartDate);
        markerViewData.setChartView(dataChart);
        dataChart.setMarker(markerViewData);
    }

    private void setEventMarkerView(ScatterChart eventChart) {
        // The marker gets the current mEventList. The event-list observer builds it again whenever
        // the list changes.
        EventMarkerView markerViewEvent = new EventMarkerView(this, mStartDate, mEventList);
        markerViewEvent.setChartView(eventChart);
        eventChart.setMarker(markerViewEvent);
    }

    private void initViewModel() {
        mDataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mHorizontalScreenChartViewModel = new ViewModelProvider(this).get(HorizontalScreenChartViewModel.class);
        // The first non-empty result (while mGlucoseList is still empty) builds the chart. Every
        // later result is merged reading by reading.
        mHomeViewModel.getGlucoseList().observe(this, glucoses -> {
            if(mGlucoseList.size() == 0){
                if (glucoses != null && glucoses.size() > 0) {
                    mGlucoseList = glucoses;
                    mBgChartData = new BgChartData(this, mStartDate);
                    initDataChartData();
                } else {
                    insertEmptyDataChart();
                }
                // The event chart starts at the same date, possibly shifted by
                // insertEmptyDataChart, so both X axes line up.
                mStartDateEvent = mStartDate;
                mHorizontalScreenChartViewModel.getEventByType(enumEvent.BG.getEventId());
                // Results arrive in the event-list observer.
                mHomeViewModel.getEventByType(enumEvent.SPORT.getEventId(),enumEvent.DIET.getEventId(),
                        enumEvent.MEDICINE.getEventId(),enumEvent.INSULIN.getEventId());
            } else {
                if (glucoses != null && glucoses.size() > 0) {
                    for(Glucose glucose: glucoses){
                        // upDataDataChart skips readings already in mGlucoseList.
                        upDataDataChart(glucose);
                    }
                }
            }
            // Closes the dialog opened in the first-event observer.
            dismissProgressDialog();
        });
        mHomeViewModel.getEventList().observe(this, events -> {
            if(events != null && events.size() > 0){
                mEventList = events;
                // Rebuilds the event chart from the new list. An empty or null result gets an
                // empty chart instead.
                initChartEvent();
            } else {
                insertEmptyEventChart();
            }
            // The marker is set again after both branches so it uses the list just assigned.
            setEventMarkerView(mEventChart);
        });
        mHomeViewModel.getEventFirst().observe(this, event -> {
            // A first event with a time marks the start of monitoring. Without one, the charts
            // start empty.
            if(event.eventTime != null){
                mInitCompleteDate = event.eventTime;
                mEndDate = DateUtil.getEndHourDate(new Date());
                showProgressDialog(R.string.please_wait);
                mHomeViewModel.getGlucosesBetween(mInitCompleteDate, mEndDate);
            } else {
                insertEmptyChart();
            }
            // Runs in both branches, so the tab from the launching intent is applied even with no
            // data.
            initTab();
        });
        mHomeViewModel.getTransmitterLiveData().observe(this,transmitter -> {
            if(transmitter != null && transmitter.isBound()){
                // X offset 0 is the start of the hour that contains the transmitter's init end
                // date.
                mStartDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                mHomeViewModel.getEvent(transmitter,enumEvent.BG.getEventId(),true);
            }else {
                // An unbound or missing transmitter starts the axis at the start of today and
                // shows empty charts.
                mStartDate = DateUtil.currentDateStart(new Date());
                insertEmptyChart();
            }
        });
        mDataViewModel.getSetting().observe(this,setting -> {
            // Clears the shaded areas first so the new limits don't pile up on the old ones.
            mLineChartRenderer.clearAllExtraArea();
            mLineChartRenderer.setLimit(setting.limit_hypoglycemia_mm,setting.limit_hyperglycemia_mm);
            mLineChartRenderer.setExtraArea(getColor(R.color.normal_area_2));
            mDataChart.invalidate();
        });
        mHorizontalScreenChartViewModel.getEventListCalibration().observe(this, events -> {//更新数据图表的校准事件
            if(events != null && events.size() > 0){
                // mHomeViewModel.getCalibration filters the list before it is stored.
                events = mHomeViewModel.getCalibration(events);
                mEventListCalibration = events;
                if(mBgChartData == null){
                    // Calibration data can arrive before readings, so the chart data object is
                    // created here if needed.
                    mBgChartData = new BgChartData(this, mStartDate);
                }
                initDataChartEvent();
            }
            // Runs even when there are no calibration events, so the data chart always gets a
            // marker.
            setDataMarkerView(mDataChart);
        });
        mDataViewModel.getUserSetting();
        mHomeViewModel.getLatestDevice();
    }

    @Override
    protected void onTransmitterStateReceived(TransmitterState state) {
        Logger.i(TAG, "onStateChange: "+state);
        // Only state value 7 while resumed adds a point. The cached index receivedPointsCounts - 1
        // is the newest one received.
        if(state.newState == 7 && mResumed){
            onNewDataReceived(state.receivedPointsCounts - 1);
        }
    }

    private void initTab() {
        Intent intent = getIntent();
        if(intent != null){
            int position = intent.getIntExtra("position",0);
            // Selecting a different tab fires onTabSelected, which resizes both charts. Selecting
            // the tab that is already selected fires only onTabReselected, which is empty.
            mTabLayout.selectTab(mTabLayout.getTabAt(position));
        }
    }
    private void initDataChartData() {
        mBgChartData.addGlucoses(mGlucoseList);
        LineDataSet bgDataSet = mBgChartData.getBgDataSet();
        bgDataSet.setHighLightColor(getColor(R.color.highlight));
        bgDataSet.setHighlightLineWidth(1f);
        bgDataSet.enableDashedHighlightLine(DensityUtil.dip2px(this, 5f),
                DensityUtil.dip2px(this, 5f), 0f);
        // Color 0 is fully transparent, which hides highlight lines for the event set.
        mBgChartData.getEventDataSet().setHighLightColor(0);
        mDataChart.setData(mBgChartData.getData());
        reSizeChart(mDataChart);
        // Scrolls to the axis maximum so the newest time is in view.
        mDataChart.moveViewToX(mDataChart.getXAxis().getAxisMaximum());
    }

    private void initDataChartEvent() {
        mBgChartData.addEvents(mEventListCalibration);
        // The data is attached only if no glucose data was set before. Otherwise the events go
        // into data the chart already holds.
        if (mDataChart.getData() == null) {
            mDataChart.setData(mBgChartData.getData());
        }
        mDataChart.invalidate();
    }

    private void insertEmptyChart() {
        insertEmptyDataChart();
        // Aligns the event chart with the start date that insertEmptyDataChart may have moved
        // back.
        mStartDateEvent = mStartDate;
        insertEmptyEventChart();
    }

    /**
     * 没有血糖数据，插入空白数据对象.
     */

    private void insertEmptyDataChart() {
        mEndDate = DateUtil.getEndHourDate(new Date());
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();
        int hour;
        switch (selectedTabPosition) {
            // The tab index maps to window hours. Any unknown index falls back to 4.
            case 0 -> hour = 4;
            case 1 -> hour = 8;
            case 2 -> hour = 12;
            case 3 -> hour = 24;
            default -> hour = 4;
        }
        int num = DateUtil.getHourBetween(mStartDate,mEndDate);
        // If the span between the start and now is shorter than the window, the start moves back a
        // full window. For example, with tab 1 (8h) and a span of 2 hours, the start moves back 8
        // hours. This changes mStartDate for every later calculation.
        if(num < hour){
            mStartDate = DateUtil.getDateDelayHour(mStartDate,-hour);
        }
        // A fresh empty list keeps the next glucose result on the initial-build branch.
        mGlucoseList = new ArrayList<>();
        // An existing BgChartData is reused, so calibration events added earlier stay on the
        // chart.
        if (mBgChartData == null) {
            mBgChartData = new BgChartData(this, mStartDate);
        }
        initDataChartData();
    }

    /** 没有事件数据，插入空白数据对象. */

    private void insertEmptyEventChart() {
        mEndDate = DateUtil.getEndHourDate(new Date());
        mEventList = new ArrayList<>();
        initChartEvent();
    }

    private void initChartEvent() {
        ArrayList<Integer> imageIds = new ArrayList<>();
        // Image ids follow the order of mEventList, so the shape renderer gets one icon per event
        // in the same order as the data set.
        for (Event item : mEventList) {
            imageIds.add(getEventImage(item.eventId));
        }

        EventShapeRenderer eventShapeRenderer = new EventShapeRenderer(this);
        eventShapeRenderer.setData(imageIds);

        // Each call replaces the event chart data with a new object built from the whole list.
        mEventChartData = new EventChartData(this, mEventList, mStartDateEvent);
        mEventChartData.getDataSet().setHighLightColor(0);
        mEventChartData.getDataSet().setShapeRenderer(eventShapeRenderer);
        mEventChart.setData(mEventChartData.getData());
        reSizeChart(mEventChart);
        mEventChart.moveViewToX(mEventChart.getXAxis().getAxisMaximum());
    }

    private void upDataDataChart(Glucose glucose) {
        if (mGlucoseList == null){
            return;
        }
        // The duplicate check is a linear scan by glucoseId. A repeated id is ignored.
        for(Glucose item:mGlucoseList){
            if(glucose.glucoseId == item.glucoseId){
                return;
            }
        }
        if(mBgChartData != null){
            Date endDate = DateUtil.getEndHourDate(new Date());
            mBgChartData.addGlucose(glucose);
            mGlucoseList.add(glucose);
            // Once the current hour boundary passes the stored end, the axis grows and the chart
            // is zoomed again. Otherwise only the range and labels are refreshed and the current
            // zoom is kept.
            if (mEndDate.getTime() < endDate.getTime()) {
                mEndDate = DateUtil.getEndHourDate(new Date());
                reSizeChart(mDataChart);
            } else {
                reSizeChart(false,mDataChart);
            }
            // The event chart is zoomed again every time.
            reSizeChart(mEventChart);
            long time = 3 + (long)mDataViewModel.getXValue(mTabLayout.getSelectedTabPosition());//转换成横坐标
            // Both charts move to the same X so they stay aligned.
            mDataChart.moveViewToX(time);
            mEventChart.moveViewToX(time);
        }
    }

    private void onNewDataReceived(int index) {
        Glucose glucose = CGMController.getInstance(this).getGlucoseFromCache(index);
        if(glucose == null){
            return;
        }
        // Only readings later than the start of monitoring are added. Nothing is added until that
        // date is known.
        if(mInitCompleteDate != null && glucose.time.getTime() > mInitCompleteDate.getTime()){
            upDataDataChart(glucose);
        }
    }



    /**
     * 根据TabPosition的不同，改变图表的显示参数.
     * @param barLineChartBase 需要操作的图表
     */

    private void reSizeChart(BarLineChartBase<?> barLineChartBase) {
        reSizeChart(true,barLineChartBase);
    }

    private void reSizeChart(boolean zoom, BarLineChartBase<?> barLineChartBase) {
        // Does nothing until both start and end are known.
        if(mStartDate == null || mEndDate == null){
            return;
        }
        long startDateLong = mStartDate.getTime();
        // Millisecond times become whole minutes, the unit of every X value.
        long startDateLongM = startDateLong/(1000*60);
        long endDateLong = mEndDate.getTime();
        long endDateLongM = endDateLong/(1000*60);
        long rangeM = endDateLongM - startDateLongM;
        long visualRange,axisMinimum,axisMaximum;
        int labelCount = 0;
        final XAxis barLineChartAxis = barLineChartBase.getXAxis();
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0 -> {
                visualRange = 4 * 60;
                barLineChartAxis.setGranularity(30f);
                labelCount = 9;
            }
            case 1 -> {
                visualRange = 8 * 60;
                barLineChartAxis.setGranularity(60f);
                labelCount = 9;
            }
            case 2 -> {
                visualRange = 12 * 60;
                barLineChartAxis.setGranularity(60f);
                labelCount = 13;
            }
            case 3 -> {
                visualRange = 24 * 60;
                barLineChartAxis.setGranularity(120f);
                labelCount = 13;
            }
            default -> visualRange = 0;
        }
        // When the data spans less than the window, the minimum goes negative so the axis still
        // covers a full window. For example, a span of 120 minutes on tab 0 gives a range of -120
        // to 120 and scaleX 1. With a span of 1440 minutes on tab 0, the range is 0 to 1440 and
        // scaleX is 1440/240 = 6, so 4 hours fit on screen.
        if (endDateLongM < startDateLongM + visualRange) {
            axisMinimum = rangeM - visualRange;
        } else{
            axisMinimum = 0;
        }
        axisMaximum = rangeM;
        long visualRangeM = axisMaximum - axisMinimum;
        float scaleX = (float) (visualRangeM*1.0 / visualRange);
        barLineChartAxis.setAxisMinimum(axisMinimum);// 设置X轴最小显示值
        barLineChartAxis.setAxisMaximum(axisMaximum);// 设置X轴最大显示值
        barLineChartAxis.setLabelCount(labelCount);
        // Builds one entry per minute from the first axis minute to the last, both ends included,
        // with a step of 60,000 ms. The X label formatter reads from this list.
        mDataViewModel.setTimeList(DateUtil.getDateDelayMinute(mStartDate,(int)axisMinimum),axisMinimum,visualRangeM+1,60*1000);
        if(zoom) {
            // zoom multiplies the current scale, so the first call resets it to the chart's
            // minimum and the second sets an absolute scale of scaleX.
            barLineChartBase.zoom(0, 0, 0, 0);
            barLineChartBase.zoom(scaleX, 1, 0, 0);
        }
        barLineChartBase.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    @Override
    protected boolean onFullScreen() {
        return true;
    }

    public static void startForResult(Fragment fragment, int position, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), HorizontalScreenChart.class);
        intent.putExtra("position", position);
        // The tab index travels as the "position" extra, and initTab reads it back.
        fragment.startActivityForResult(intent, requestCode);
    }

    private void setResult(){
        Intent intent = new Intent();
        // Returns the selected tab so the caller can show the same window.
        intent.putExtra("position", mTabLayout.getSelectedTabPosition());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        setResult();
        // Sets the result before finishing so the caller receives it.
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Both charts get the new window and then scroll to their newest time.
        reSizeChart(mDataChart);
        reSizeChart(mEventChart);

        mDataChart.moveViewToX(mDataChart.getXAxis().getAxisMaximum());
        mEventChart.moveViewToX(mEventChart.getXAxis().getAxisMaximum());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private int getEventImage(int eventId) {
        switch (eventId) {
            // Ids 1, 2 and 3 map to sport, diet and medicine. Every other id, insulin included,
            // shows the insulin icon.
            case 1:
                return R.drawable.ic_sport;
            case 2:
                return R.drawable.ic_diet;
            case 3:
                return R.drawable.ic_medicine;
            default:
                return R.drawable.ic_insulin;
        }
    }
}
