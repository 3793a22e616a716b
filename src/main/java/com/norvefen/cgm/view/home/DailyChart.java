/*
 * An Android screen that shows one day of glucose readings as a line chart, with that day's events
 * as a scatter chart, and offers one tab per day. onCreate calls initViewModel, which observes the
 * daily-data list and the user setting, then requests both, using the "objId" extra that start()
 * puts in the intent. When a non-empty list arrives, initTab adds one "MM.dd" tab per day.
 * Selecting a tab calls initData, which fills both charts for that day and gives both marker views
 * the same day-start time. mLineChartRenderer is created in initDataChart and used again by the
 * setting observer, so initView must have run before a setting is delivered.
 */
package com.norvefen.cgm.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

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
import com.norvefen.cgm.data.model.local.DailyData;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.EventChartData;
import com.norvefen.cgm.databinding.ActivityDailyChartBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRenderer;
import com.norvefen.cgm.view.widget.chart.BgMarkerView;
import com.norvefen.cgm.view.widget.chart.CoupleChartGestureListener;
import com.norvefen.cgm.view.widget.chart.EventMarkerView;
import com.norvefen.cgm.view.widget.chart.EventShapeRenderer;
import com.norvefen.cgm.view.widget.chart.LineChartRenderer;
import com.norvefen.cgm.view.widget.chart.ScatterChartRenderer;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyChartViewModel;
import com.norvefen.cgm.vm.DataViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles two kinds of user input itself: clicks on the resize image close the screen, and tab
 * selection picks the day shown.
 */
public class DailyChart extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private static final String TAG = "DailyChart";

    private DailyChartViewModel mDailyChartViewModel;
    private DataViewModel mDataViewModel;
    /**
     * Days in the order they were turned into tabs, so a tab position is also an index into this
     * list.
     */
    private List<DailyData> mDailyData;
    /**
     * Kept as a field because the setting observer later replaces its limit band after the chart
     * has been set up.
     */
    private LineChartRenderer mLineChartRenderer;

    private ActivityDailyChartBinding mBinding;
    private ImageView mImageViewResize;
    private LineChart mDataChart;
    private ScatterChart mEventChart;
    private TabLayout mTabLayout;
    /**
     * Rebuilt on every tab change, and holds the event data set for the day now shown.
     */
    private EventChartData mEventChartData;

    /**
     * X values are minutes from the start of the day. For example, v = 450 gives 450 / 120 = 3.75,
     * which truncates to 3 and doubles to 6, so the label is "06:00". At the right edge, v = 1440
     * gives 12, then 24, so the label is "24:00".
     */
    private IAxisValueFormatter xAxisValueFormatterData = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            // X轴单位为分钟，每个刻度间隔120分钟
            int value = (int)(v / 120f);
            // 第一个刻度点的值一定是 0:00
            // 从idx开始是刻度点的时间 t，t = 2 * idx (即小时数*2)
            value *= 2;
            return (value < 10? "0" : "") + value + ":00";
        }
    };
    /**
     * Drops the fraction rather than rounding, so 12.9 is shown as "12".
     */
    private IAxisValueFormatter yAxisValueFormatterData = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            return String.valueOf((int)v);
        }
    };
    /**
     * Returns an empty label for every value, so hour labels appear only under the glucose chart.
     */
    private IAxisValueFormatter xAxisValueFormatterEvent = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            return "";
        }
    };
    /**
     * Only the integers 4, 16, 28 and 40 get a name, and each lies inside one of the four shaded
     * rows set in initEventChart. Every other tick returns an empty label.
     */
    private IAxisValueFormatter yAxisValueFormatterEvent = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            switch ((int)v) {
                case 4: return getString(R.string.medicine);
                case 16: return getString(R.string.sport);
                case 28: return getString(R.string.diet);
                case 40: return getString(R.string.insulin);
            }
            return "";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models are created and observed only after super.onCreate has run.
        initViewModel();
    }

    @Override
    protected void initView() {
        // The binding is released again in onDestroy.
        mBinding = ActivityDailyChartBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mDataChart = mBinding.chartData;
        mEventChart = mBinding.chartEvent;
        mTabLayout = mBinding.tablayout;
        mImageViewResize = mBinding.imageviewResize;
        mImageViewResize.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        initChart();
    }

    private void initChart() {
        initDataChart();
        initEventChart();
        // Each chart gets a listener built with itself first and the other chart second, so a
        // gesture on either chart reaches a listener that holds both of them.
        CoupleChartGestureListener eventListener = new CoupleChartGestureListener(mEventChart, mDataChart);
        mEventChart.setOnChartGestureListener(eventListener);
        CoupleChartGestureListener dataListener = new CoupleChartGestureListener(mDataChart, mEventChart);
        mDataChart.setOnChartGestureListener(dataListener);
    }

    private void initDataChart() {
        // Caching is turned off on this renderer, and its limit band is rebuilt whenever the
        // setting changes.
        mLineChartRenderer = new LineChartRenderer(mDataChart, mDataChart.getAnimator(), mDataChart.getViewPortHandler());
        mLineChartRenderer.useCache(false);
        mLineChartRenderer.setShapeRender(1, new BgInputShapeRenderer(this, R.drawable.ic_select_point_red));
        // 设置正常值区域
        mLineChartRenderer.setExtraArea(getColor(R.color.normal_area_2));
        mDataChart.setExtraLeftOffset(18f);
        mDataChart.getDescription().setEnabled(false);
        // 隐藏图例
        mDataChart.getLegend().setEnabled(false);
        // 隐藏右侧Y轴
        mDataChart.getAxisRight().setEnabled(false);
        // 响应滑动事件
        mDataChart.enableScroll();
        // 禁止双击事件
        mDataChart.setDoubleTapToZoomEnabled(false);
        // 支持左右拉动
        mDataChart.setDragEnabled(true);
        // 不支持双手缩放
        mDataChart.setScaleEnabled(false);
        // A custom X-axis renderer replaces the default one, using the left axis's transformer to
        // map values to pixels.
        mDataChart.setXAxisRenderer(new WrapXAxisRender(mDataChart.getViewPortHandler(), mDataChart.getXAxis(),
                mDataChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mDataChart.setNoDataText("");
        mDataChart.setRenderer(mLineChartRenderer);

        // The intervals are 3 dp on and 10000 px off, so each vertical grid line is drawn only as
        // a short 3 dp dash at its start.
        DashPathEffect gridLineEffect = new DashPathEffect(new float[]{(float) DensityUtil.dip2px(this, 3f), 10000}, 0);
        XAxis axis = mDataChart.getXAxis();
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setAxisLineColor(getColor(R.color.x_axis_line_color));
        axis.setAxisLineWidth(1F);
        axis.setDrawAxisLine(true);
        axis.setDrawGridLines(true);
        axis.setGridDashedLine(gridLineEffect);
        axis.setGridColor(getColor(R.color.x_axis_line_color));
        axis.setGridLineWidth(1F);
        axis.setTextSize(24F);
        axis.setTextColor(getColor(R.color.dark_blue_text));
        // With the axis running from 0 to 1440 minutes and a granularity of 120, there are ticks
        // every two hours: 13 positions from 00:00 to 24:00.
        axis.setGranularity(120f);
        axis.setValueFormatter(xAxisValueFormatterData);
        axis.setAxisMinimum(0F);
        axis.setAxisMaximum(1440F);

        YAxis axisLeft = mDataChart.getAxisLeft();
        axisLeft.setTextColor(getColor(R.color.dark_blue_text));
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setAxisMinimum(0f);
        // With 6 labels forced, the step is 25.01 / 5 = 5.002. That puts labels at 0, 5.002,
        // 10.004 and so on up to 25.01, which the Y formatter truncates to 0, 5, 10, 15, 20 and
        // 25.
        axisLeft.setAxisMaximum(25.01f);
        axisLeft.setLabelCount(6, true);
        axisLeft.setGridLineWidth(1f);
        axisLeft.setGridColor(getColor(R.color.y_axis_grid_line_color));
        axisLeft.setDrawGridLines(true);
        // 格式化Y轴刻度显示
        axisLeft.setValueFormatter(yAxisValueFormatterData);

    }

    private void initEventChart() {
        ScatterChartRenderer scatterChartRenderer = new ScatterChartRenderer(mEventChart, mEventChart.getAnimator(), mEventChart.getViewPortHandler());
        mEventChart.getDescription().setEnabled(false);
        // 隐藏图例
        mEventChart.getLegend().setEnabled(false);
        // 隐藏右侧Y轴
        mEventChart.getAxisRight().setEnabled(false);
        // 响应滑动事件
        mEventChart.enableScroll();
        // 禁止双击事件
        mEventChart.setDoubleTapToZoomEnabled(false);
        // 支持左右拉动
        mEventChart.setDragEnabled(true);
        // 不支持双手缩放
        mEventChart.setScaleEnabled(false);
        mEventChart.setNoDataText("");

        // 为每一类事件所在的行设置背景区域
        setExtraArea(scatterChartRenderer, mEventChart, 0f, 9f, R.color.normal_area_2);
        setExtraArea(scatterChartRenderer, mEventChart, 12f, 21f, R.color.normal_area_2);
        setExtraArea(scatterChartRenderer, mEventChart, 24f, 33f, R.color.normal_area_2);
        setExtraArea(scatterChartRenderer, mEventChart, 36f, 45f, R.color.normal_area_2);

        XAxis axis = mEventChart.getXAxis();
        axis.setDrawAxisLine(false);
        axis.setDrawGridLines(false);
        axis.setGranularity(120f);
        axis.setTextSize(24F);
        axis.setValueFormatter(xAxisValueFormatterEvent);
        axis.setAxisMinimum(0F);
        axis.setAxisMaximum(1440F);

        YAxis axisLeft = mEventChart.getAxisLeft();
        axisLeft.setTextColor(getColor(R.color.dark_blue_text));
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0f);
        // A range of 0 to 45 with granularity 1 and 45 labels asks for one label per integer, so
        // the named values 4, 16, 28 and 40 are among the values formatted.
        axisLeft.setAxisMaximum(45f);
        axisLeft.setGranularity(1f);
        axisLeft.setLabelCount(45);
        axisLeft.setAxisLineColor(Color.TRANSPARENT);

        axisLeft.setValueFormatter(yAxisValueFormatterEvent);
    }

    /**
     * Passes end before start to the renderer. It re-assigns the same renderer to the chart on
     * each of the four calls, which leaves the chart with the renderer carrying every band added
     * so far.
     */
    private void setExtraArea(ScatterChartRenderer renderer, ScatterChart chart, float start, float end, int colorId) {
        renderer.setExteraArea(end, start, getColor(colorId));
        chart.setRenderer(renderer);
    }

    /**
     * A new marker is built for each selected day, holding that day's start time.
     */
    private void setDataMarkerView(Date date, LineChart lineChart) {
        BgMarkerView markerView = new BgMarkerView(this, date);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
    }

    private void setEventMarkerView(Date date, ScatterChart scatterChart, List<Event> events) {
        EventMarkerView markerView = new EventMarkerView(this, date, events);
        markerView.setChartView(scatterChart);
        scatterChart.setMarker(markerView);
    }

    private void initViewModel() {
        mDataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        mDailyChartViewModel = new ViewModelProvider(this).get(DailyChartViewModel.class);
        // Empty lists are ignored, so no tabs are added and both charts keep their empty no-data
        // text.
        mDailyChartViewModel.getDailyData().observe(this, dailyData -> {
            if (dailyData.size() > 0) {
                mDailyData = dailyData;
                initTab(mDailyData);
            }
        });
        mDataViewModel.getSetting().observe(this, setting -> {
            // Old bands are cleared first; without this, each setting update would stack another
            // band on top of the previous ones.
            mLineChartRenderer.clearAllExtraArea();
            // 设置正常值区
            mLineChartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            // 设置正常值区
            mLineChartRenderer.setExtraArea(getColor(R.color.normal_area_2));
            // 设置了正常范围后，需要刷新
            mDataChart.invalidate();
        });
        mDataViewModel.getUserSetting();
        // Reads the same "objId" key that start() writes.
        mDailyChartViewModel.getData(getIntent().getStringExtra("objId"));
    }

    private void initTab(List<DailyData> dailyData) {
        if (dailyData != null && dailyData.size() > 0) {
            for (DailyData dailyDatum : dailyData) {
                // TabLayout selects the first tab added to an empty layout, which fires
                // onTabSelected and loads day 0 without any user action.
                mTabLayout.addTab(mTabLayout.newTab().setText(DateUtil.formatCustomPattern("MM.dd", dailyDatum.date)));
            }
        }
    }

    private void initData(int index) {
        // The size check skips loading when the list is not loaded yet or the index is past its
        // end.
        if (mDailyData != null && mDailyData.size() > index) {
            DailyData dailyData = mDailyData.get(index);
            initDataChartData(dailyData);
            initEventChartData(dailyData);
            // The same day-start time is used for the chart data and for both markers.
            Date startTime = DateUtil.currentDateStart(dailyData.date);
            setDataMarkerView(startTime, mDataChart);
            setEventMarkerView(startTime, mEventChart, dailyData.eventList);

        }
    }

    private void initDataChartData(DailyData dailyData){
        Date startTime = DateUtil.currentDateStart(dailyData.date);
        BgChartData bgChartData = new BgChartData(this, startTime);
        // Empty glucose or calibration lists are not passed to BgChartData.
        if (dailyData.glucoseList.size() > 0) {
            bgChartData.addGlucoses(dailyData.glucoseList);
        }
        if (dailyData.calibrationList.size() > 0) {
            bgChartData.addEvents(dailyData.calibrationList);
        }
        LineDataSet bgDataSet = bgChartData.getBgDataSet();
        bgDataSet.setHighLightColor(getColor(R.color.highlight));
        bgDataSet.setHighlightLineWidth(1f);
        // The highlight line is dashed 5 dp on and 5 dp off. The calibration set's highlight is
        // made transparent, so only the glucose set shows a highlight line.
        bgDataSet.enableDashedHighlightLine(DensityUtil.dip2px(this, 5f), DensityUtil.dip2px(this, 5f), 0f);
        LineDataSet eventDataSet = bgChartData.getEventDataSet();
        eventDataSet.setHighLightColor(Color.TRANSPARENT);
        // Clearing first removes the previous day's data before the new data is set.
        mDataChart.clear();
        mDataChart.setData(bgChartData.getData());
        // 默认视角移动到X轴末端
        mDataChart.moveViewToX(mDataChart.getXAxis().getAxisMaximum());
    }

    private void initEventChartData(DailyData dailyData) {
        // 初始化事件点图片
        ArrayList<Integer> resources = new ArrayList<>();
        // One image resource is added per event, in the same order as eventList.
        for (Event event : dailyData.eventList) {
            int resId = getEventImage(event.eventId);
            resources.add(resId);
        }
        EventShapeRenderer renderer = new EventShapeRenderer(this);
        renderer.setData(resources);

        Date startTime = DateUtil.currentDateStart(dailyData.date);
        mEventChartData = new EventChartData(this, dailyData.eventList, startTime);
        // A transparent highlight hides the tap highlight on event points; details of the tapped
        // point are left to the marker.
        mEventChartData.getDataSet().setHighLightColor(Color.TRANSPARENT);
        mEventChartData.getDataSet().setShapeRenderer(renderer);

        mEventChart.clear();
        mEventChart.setData(mEventChartData.getData());
        // 默认视角移动到X轴末端
        mEventChart.moveViewToX(mEventChart.getXAxis().getAxisMaximum());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding so the destroyed activity no longer keeps the view tree.
        mBinding = null;
    }

    @Override
    protected boolean onFullScreen() {
        // Returns true for the base class's full-screen hook.
        return true;
    }

    /**
     * The single entry point; objId selects the data requested in initViewModel.
     */
    public static void start(Context context, String objId) {
        Intent intent = new Intent(context, DailyChart.class);
        intent.putExtra("objId", objId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Any click finishes the activity; the resize image is the only view that registers this
        // listener.
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the selected position from the layout rather than from the tab argument. Both give
        // the index into mDailyData.
        initData(mTabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Ids 1, 2 and 3 map to sport, diet and medicine; any other id, including 0 or an unknown
     * value, gets the insulin image.
     */
    private int getEventImage(int eventId) {
        switch (eventId) {
            case 1: return R.drawable.ic_sport;
            case 2: return R.drawable.ic_diet;
            case 3: return R.drawable.ic_medicine;
            default: return R.drawable.ic_insulin;
        }
    }
}
