/*
 * Android screen that shows one day of glucose readings and calibration events on a line chart,
 * with a week strip for picking the day and text views for the day's summary figures. Data flows
 * from view models: once a bound transmitter with an init end date arrives, today's data is
 * requested, and separate LiveData streams then deliver the calendar days, events, glucose list
 * and preformatted statistics. The chart's BgChartData is rebuilt when the selected day changes
 * and otherwise cleared and refilled per stream. Picking a day in the week view repeats the
 * request for that day.
 */
package com.norvefen.cgm.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgChartData;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.databinding.ActivityDailyOverviewBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.calendar.SingleWeekView;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRenderer;
import com.norvefen.cgm.view.widget.chart.LineChartRenderer;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyOverviewViewModel;
import com.norvefen.cgm.vm.DataViewModel;
import com.norvefen.cgm.vm.HomeViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyOverview extends ToolbarActivity implements SingleWeekView.OnDateSelectedListener {

    private static final String TAG = DailyOverview.class.getSimpleName();

    private ActivityDailyOverviewBinding mBinding;

    /*view models
     **
     */
    private HomeViewModel mHomeViewModel;
    private DataViewModel mDataViewModel;
    private DailyOverviewViewModel mDailyOverviewViewModel;
    /**
     * Init end date of the bound transmitter, used as the first day the week view offers; null
     * until the transmitter observer sets it.
     */
    private Date mDateStart;
    /**
     * Chart data for the day in mDateSelected; stays null until the first non-empty event or
     * glucose list arrives, because insertEmptyChart builds its own local instance instead.
     */
    private BgChartData mBgChartData;
    private List<Glucose> mGlucoseList;
    private List<Event> mEventList;
    /**
     * Day whose data is shown; the transmitter observer resets it to now on every emission.
     */
    private Date mDateSelected;
    private Transmitter mTransmitter;
    /**
     * Truncates axis values to whole numbers, so 12.7 is labelled "12".
     */
    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value);
        }
    };
    /**
     * The value is a minute offset from the start of the shown day; the text comes from the time
     * list that insertEmptyChart and initChartData hand to mDataViewModel.setTimeList.
     */
    private IAxisValueFormatter xAxisValueFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mDataViewModel.getTime(value);
        }
    };

    /*
    * views
    **/
    private TextView mTextViewBgAverage;
    private TextView mTextViewBgAverageTrend;
    private TextView mTextViewBgSd;
    private TextView mTextViewBgSdTrend;
    private TextView mTextViewBgMin;
    private TextView mTextViewBgMinTime;
    private TextView mTextViewBgMinTrend;
    private TextView mTextViewBgMax;
    private TextView mTextViewBgMaxTime;
    private TextView mTextViewBgMaxTrend;
    private SingleWeekView mSingleWeekView;
    private LineChart mChart;
    private LineChartRenderer mLineChartRenderer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyOverview.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are expected to exist after super.onCreate, since insertEmptyChart reads mChart;
        // observers are registered before the empty chart is drawn.
        super.onCreate(savedInstanceState);
        initViewModel();
        insertEmptyChart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding so the destroyed view tree is no longer referenced.
        mBinding = null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Start with empty lists so onDateSelected can clear them before any data arrives.
        mGlucoseList = new ArrayList<>();
        mEventList = new ArrayList<>();
        mBinding = ActivityDailyOverviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mChart = mBinding.linechart;
        mTextViewBgAverage = mBinding.bgStatic.textviewBgAverageValue;
        mTextViewBgAverageTrend = mBinding.bgStatic.textviewBgAverageTrend;
        mTextViewBgSd = mBinding.bgStatic.textviewBgSdValue;
        mTextViewBgSdTrend = mBinding.bgStatic.textviewBgSdTrend;

        mTextViewBgMax = mBinding.bgStatic.textviewBgMaxValue;
        mTextViewBgMaxTime = mBinding.bgStatic.textviewBgMaxTime;
        mTextViewBgMaxTrend = mBinding.bgStatic.textviewBgMaxTrend;
        mTextViewBgMin = mBinding.bgStatic.textviewBgMinValue;
        mTextViewBgMinTime = mBinding.bgStatic.textviewBgMinTime;

        mTextViewBgMinTrend = mBinding.bgStatic.textviewBgMinTrend;

        mSingleWeekView = mBinding.singleweekview;

        mDateSelected = new Date();
        // Placeholder week with today and no calendar entries; replaced when getDayFull delivers.
        mSingleWeekView.initDate(mDateSelected, 0, new ArrayList<>());

        initChart();

        mSingleWeekView.setOnDateSelectedListener(this);
    }

    private void initChart() {
        // The custom renderer draws the line, the point shape and the shaded extra area; the chart
        // is switched to it below.
        mLineChartRenderer = new LineChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
        mLineChartRenderer.useCache(false);
        //do not use cache
        mLineChartRenderer.setShapeRender(1, new BgInputShapeRenderer(this, R.drawable.ic_select_point_red));
        int color = getColor(R.color.normal_area);
        // The same colour is applied again in the settings observer after the areas are cleared.
        mLineChartRenderer.setExtraArea(color);

        Description description = mChart.getDescription();
        description.setEnabled(false);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Horizontal dragging stays on, while double-tap and pinch zoom are off, and an empty
        // chart shows no placeholder text.
        mChart.enableScroll();
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setNoDataText("");

        // X labels are drawn by WrapXAxisRender using the left axis transformer.
        mChart.setXAxisRenderer(new WrapXAxisRender(mChart.getViewPortHandler(), mChart.getXAxis(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT)));

        mChart.setRenderer(mLineChartRenderer);

        setXAxis(mChart);
        setYAxis(mChart);
    }

    private void initViewModel() {
        mDataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mDailyOverviewViewModel = new ViewModelProvider(this).get(DailyOverviewViewModel.class);

        // Only a bound transmitter with an init end date triggers a load; otherwise mTransmitter
        // keeps its previous value and onDateSelected does nothing while it is null.
        mHomeViewModel.getTransmitterLiveData().observe(this, transmitter -> {
            mDateSelected = new Date();
            if (transmitter != null && transmitter.isBound()) {
                mTransmitter = transmitter;
                if (transmitter.getInitEndDate() != null) {
                    mDateStart = transmitter.getInitEndDate();
                    // Requests today's data with true; onDateSelected passes false for other days.
                    mDailyOverviewViewModel.getGlucoseDataByDate(this, transmitter, new Date(), true);
                }
            }
        });

        // Works out how far into the week today lies from mDateStart; for example a start 3 days
        // ago gives 3, while a start 10 days ago exceeds 7 and falls back to 0.
        mDailyOverviewViewModel.getDayFull().observe(this, calendars -> {
            Date date = new Date();
            int dayCount = DateUtil.getDayBetween(mDateStart, date);
            if (dayCount > 7) {
                dayCount = 0;
            }
            mSingleWeekView.initDate(mDateStart, dayCount, calendars);
        });

        // Null or empty event lists are ignored, so the chart keeps whatever events it already
        // shows.
        mDailyOverviewViewModel.getEvent().observe(this, events -> {
            if (events != null && events.size() > 0) {
                mEventList = mHomeViewModel.getCalibration(events);
                if (mBgChartData != null) {
                    // The chart data is rebuilt only when it belongs to a different day than the
                    // selected one. Otherwise the existing events are replaced in the current data.
                    if (DateUtil.getDayBetween(mBgChartData.getStartDate(), mDateSelected) != 0) {
                        mBgChartData = new BgChartData(this, DateUtil.currentDateStart(mDateSelected));
                        mChart.setData(mBgChartData.getData());
                    } else {
                        mBgChartData.clearEvents();
                    }
                } else {
                    mBgChartData = new BgChartData(this, DateUtil.currentDateStart(mDateSelected));
                    mChart.setData(mBgChartData.getData());
                }
                initEventData();
            }
        });

        mDailyOverviewViewModel.getUpDate().observe(this, date -> {

        });

        // Same pattern as events: if the chart data covers Monday and Tuesday is selected, the day
        // gap is non-zero, so new data starting at Tuesday replaces it; on the same day only the
        // glucose set is cleared and events stay.
        mDailyOverviewViewModel.getGluceose().observe(this, glucoseList -> {
            if (glucoseList != null && glucoseList.size() > 0) {
                mGlucoseList = glucoseList;
                if (mBgChartData != null) {
                    if (DateUtil.getDayBetween(mBgChartData.getStartDate(), mDateSelected) != 0) {
                        mBgChartData = new BgChartData(this, DateUtil.currentDateStart(mDateSelected));
                        mChart.setData(mBgChartData.getData());
                    } else {
                        mBgChartData.clearGlucoses();
                    }
                } else {
                    mBgChartData = new BgChartData(this, DateUtil.currentDateStart(mDateSelected));
                    mChart.setData(mBgChartData.getData());
                }
                // Also resets the x range and time list for the selected day before adding the
                // readings.
                initChartData();
            }
        });

        // Statistic strings arrive already formatted and are shown unchanged.
        mDailyOverviewViewModel.getGlucoseAverage().observe(this, s -> mTextViewBgAverage.setText(s));
        mDailyOverviewViewModel.getGluceoseAverageTrend().observe(this, s -> mTextViewBgAverageTrend.setText(s));
        mDailyOverviewViewModel.getGluceoseSd().observe(this, s -> mTextViewBgSd.setText(s));
        mDailyOverviewViewModel.getGluceoseSdTrend().observe(this, s -> mTextViewBgSdTrend.setText(s));
        mDailyOverviewViewModel.getGluceoseMin().observe(this, s -> mTextViewBgMin.setText(s));
        mDailyOverviewViewModel.getGluceoseMinTime().observe(this, s -> mTextViewBgMinTime.setText(s));
        mDailyOverviewViewModel.getGluceoseMinTrend().observe(this, s -> mTextViewBgMinTrend.setText(s));
        mDailyOverviewViewModel.getGluceoseMax().observe(this, s -> mTextViewBgMax.setText(s));
        mDailyOverviewViewModel.getGluceoseMaxTime().observe(this, s -> mTextViewBgMaxTime.setText(s));
        mDailyOverviewViewModel.getGluceoseMaxTrend().observe(this, s -> mTextViewBgMaxTrend.setText(s));

        // Removes the old shaded areas before applying the new hypo and hyper limits, then re-adds
        // the normal area and redraws.
        mDataViewModel.getSetting().observe(this, setting -> {
            mLineChartRenderer.clearAllExtraArea();
            mLineChartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            int color = getColor(R.color.normal_area);
            mLineChartRenderer.setExtraArea(color);
            mChart.invalidate();
        });
        // Loading starts only after every observer is registered, so the first emissions reach
        // them.
        mDataViewModel.getUserSetting();
        mHomeViewModel.getLatestDevice();
    }

    private void setXAxis(LineChart chart) {
        // Each grid line gets a 3dp dash followed by a 10000 px gap, longer than the line, so only
        // one short dash per vertical grid line is drawn.
        float x = DensityUtil.dip2px(this, 3);
        float y = 10000;
        final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{x, y}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.x_axis_line_color));
        xAxis.setAxisLineWidth(1);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(1);
        xAxis.setTextSize(10);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        // Nine forced labels over a 1440-minute day fall every 1440 / 8 = 180 minutes, matching
        // the granularity, so labels sit every three hours.
        xAxis.setLabelCount(9, true);
        xAxis.setGranularity(180);
        xAxis.setValueFormatter(xAxisValueFormatter);
    }

    private void setYAxis(LineChart chart) {
        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setValueFormatter(yAxisValueFormatter);
        leftYAxis.setTextColor(getColor(R.color.dark_blue_text));
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        // Range 0 to 25.01 with six forced labels gives steps of 5.002; the integer formatter
        // turns 20.008 into 20, so labels read 0, 5, 10, 15, 20, 25.
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setAxisMaximum(25.01f);
        leftYAxis.setLabelCount(6, true);
        leftYAxis.setGridLineWidth(1);
        leftYAxis.setGridColor(getColor(R.color.y_axis_grid_line_color));
        leftYAxis.setDrawGridLines(true);
    }

    private void insertEmptyChart() {
        mGlucoseList = new ArrayList<>();
        mDateSelected = new Date();
        // Local instance for today; the mBgChartData field is not touched here.
        BgChartData mBgChartData = new BgChartData(this, DateUtil.currentDateStart(new Date()));
        Date dateInit = DateUtil.currentDateStart(mDateSelected);
        Date dateEnd = DateUtil.getDateDelayDay(dateInit, 1);
        // Minutes since the epoch for both ends, so a 24-hour day gives max - min = 1440.
        long min = dateInit.getTime() / 60000L;
        long max = dateEnd.getTime() / 60000L;
        XAxis xAxis = mChart.getXAxis();
        xAxis.setAxisMinimum(0);
        // one day in minutes
        xAxis.setAxisMaximum(max - min);
        // One more entry than the minute span, 1441 for a 24-hour day, so both axis ends have a
        // time to look up.
        mDataViewModel.setTimeList(dateInit, 0L, (max - min) + 1, 60000L);
        mChart.setData(mBgChartData.getData());
        mChart.invalidate();
    }

    /**
     * Resets every statistic view to zero, filling the trend texts through their format strings
     * with "0".
     */
    private void insertEmptyData() {
        mTextViewBgAverage.setText("0");
        mTextViewBgAverageTrend.setText(getString(R.string.compare_last_raise_format, "0"));
        mTextViewBgSd.setText("0");
        mTextViewBgSdTrend.setText(getString(R.string.compare_last_raise_format, "0"));
        mTextViewBgMax.setText("0");
        mTextViewBgMaxTime.setText("");
        mTextViewBgMaxTrend.setText(getString(R.string.bg_high_percent_format, "0"));
        mTextViewBgMin.setText("0");
        mTextViewBgMinTime.setText("");
        mTextViewBgMinTrend.setText(getString(R.string.bg_low_percent_format, "0"));
    }

    /**
     * Needs mBgChartData set by the caller; recomputes the minute range for the selected day the
     * same way as insertEmptyChart, then adds the stored readings.
     */
    private void initChartData() {
        Date init = DateUtil.currentDateStart(mDateSelected);
        Date end = DateUtil.getDateDelayDay(init, 1);
        long min = init.getTime() / 60000L;
        long max = end.getTime() / 60000L;
        XAxis xAxis = mChart.getXAxis();
        xAxis.setAxisMinimum(0);
        // one day in minutes
        xAxis.setAxisMaximum(max - min);
        mDataViewModel.setTimeList(init, 0L, (max - min) + 1, 60000L);
        mBgChartData.addGlucoses(mGlucoseList);
        // A transparent highlight colour keeps touched points from showing highlight lines.
        mBgChartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        mChart.invalidate();
    }

    private void initEventData() {
        // Needs mBgChartData set by the events observer before it is called.
        mBgChartData.addEvents(mEventList);
        mBgChartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);
        mChart.invalidate();
    }

    @Override
    protected int getTitleId() {
        return R.string.daily_overview;
    }

    @Override
    public void onDateSelected(int position, Date date) {
        mDateSelected = date;
        if (mTransmitter != null) {
            mEventList.clear();
            mGlucoseList.clear();
            if (mBgChartData != null) {
                mBgChartData.clearEvents();
                mBgChartData.clearGlucoses();
            }
            mChart.invalidate();
            mDailyOverviewViewModel.getGlucoseDataByDate(this, mTransmitter, DateUtil.currentDateEnd(mDateSelected), false);
        }
    }
}
