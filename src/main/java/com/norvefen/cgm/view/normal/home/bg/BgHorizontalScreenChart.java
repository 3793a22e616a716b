/*
 * Shows a full-screen glucose line chart with event icons placed in eight rows below zero, over
 * one day, three days, a week or two weeks chosen by tabs. A posted user setting drives the start:
 * it sets the limits and a y-axis that mirrors around zero, draws an empty chart, then selects the
 * tab named in the launching intent. Each tab selection sets the x range and startDate, asks the
 * view model for that range, and the chart-data observer binds the result. The y-axis layout fills
 * labelPositions, which both the event label formatter and event placement read, so axis limits
 * must be set before events are placed. Clicks and onResume go through AspectJ around advice,
 * using the closure classes, before reaching finishOnClick and trackResume.
 */
package com.norvefen.cgm.view.normal.home.bg;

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
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.BgChartData;
import com.norvefen.cgm.data.model.local.chart.BgData;
import com.norvefen.cgm.databinding.ActivityBgHorizontalScreenChartBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgLineChartRender;
import com.norvefen.cgm.view.widget.chart.BgmMarkerView;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerView;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.BgHorizontalScreenChartViewModel;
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
 * 横屏显示血糖统计页面
 */
public class BgHorizontalScreenChart extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    public LineChart chart;
    public TabLayout tabLayout;
    public ImageView resizeImage;
    /**
     * Latest user setting from the view model; while it is null, setAxisLimits changes nothing.
     */
    public Setting setting;
    /**
     * Holds the grey event bands and the shape renderers; it is created in setupChart and used by
     * the setting observer, so it must exist before a setting arrives.
     */
    public BgLineChartRender renderer;
    /**
     * Rebuilt on every bindChartData; refreshEventShapes does nothing while it is null.
     */
    public BgChartData chartData;
    /**
     * Y value at the middle of each event row, index 0 base insulin through 7 weight, the same
     * order eventLabelFormatter and getEventPositions use; all zero until updateLimitAreas fills
     * it.
     */
    public float[] labelPositions = new float[8];
    /**
     * Date at x = 0, with x values counted in minutes after it; configureXAxis sets it, and both
     * date formatters print nothing while it is null.
     */
    public Date startDate;

    public BgHorizontalScreenChartViewModel viewModel;

    @Override
    public void initView() {
        ActivityBgHorizontalScreenChartBinding binding = ActivityBgHorizontalScreenChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chartData;
        tabLayout = binding.tablayout;
        resizeImage = binding.imageviewResize;
        resizeImage.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
        initChart();
    }

    public final void initChart() {
        setupChart();
    }

    public final void setupChart() {
        renderer = new BgLineChartRender(chart);
        final WrapXAxisRender xAxisRenderer = new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRenderer.setShowLabelAtZero(true);
        chart.setExtraLeftOffset(5f);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(xAxisRenderer);
        chart.setNoDataText("");
        chart.setRenderer(renderer);

        float dashWidth = DensityUtil.dip2px(this, 3f);
        // Intervals of 3dp then 10000 draw one short dash followed by a gap longer than the view,
        // so each vertical grid line shows only as a small stub.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashWidth, 10000}, 0);

        final XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setAxisLineColor(getColor(R.color.x_axis_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        xAxis.setGranularity(60f);
        xAxis.setValueFormatter(hourFormatter);

        final YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(eventLabelFormatter);
        yAxis.setTextColor(getColor(R.color.dark_blue_text));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        // Starting range of ±12, kept until setAxisLimits sizes the axis from the setting and the
        // data.
        yAxis.setAxisMaximum(12f);
        yAxis.setAxisMinimum(-12f);
        // Granularity 0.1 keeps axis values on the same one-decimal steps that eventLabelFormatter
        // rounds to.
        yAxis.setGranularity(0.1f);
    }


    //设置日(x轴显示时:分)
    public IAxisValueFormatter hourFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if(startDate !=null){
                    // value is minutes after startDate, so 1440 on the day tab gives midnight of
                    // the next day, which is shown as "24:00"; only value 0 keeps "00:00".
                    String xValue = DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(startDate, (int) value));
                    return xValue.equals("00:00") && value >0 ? "24:00" : xValue;
                }
            } catch (Exception e) {
                Logger.e("BgHorizontalScreenChart", "xAxisValueFormatterDataHm getFormattedValue ", e);
                e.printStackTrace();
                return "";
            }
            return "";
        }
    };

    //设置周或月(x轴显示月:日)
    public IAxisValueFormatter dateFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if(startDate !=null){
                    // Same minute offset, printed as month/day; for example, 2880 on the week tab
                    // is two days after startDate.
                    return DateUtil.formatCustomPattern("MM/dd", DateUtil.getDateDelayMinute(startDate, (int) value));
                }
            } catch (Exception e) {
                Logger.e("BgHorizontalScreenChart", "xAxisValueFormatterDataMd getFormattedValue ", e);
                e.printStackTrace();
                return "";
            }
            return "";
        }
    };

    //事件Lable格式化
    public IAxisValueFormatter eventLabelFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Going through String and BigDecimal rounds half-up to one decimal without float
            // noise; for example, 5.9999995 becomes 6.0, so the comparisons below can match
            // exactly.
            float v = new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // Above zero, 3.0 gives "3" and 4.5 gives "". Below zero, a value is named only when
            // it equals a filled row position; while labelPositions is all zero, no negative value
            // can match.
            if (v >= 0) { // 血糖y轴显示
                //Y轴lable显示间隔 y%3=0为关键点
                return v % 3 == 0 ? String.valueOf((int) v) : "";
            } else if (v == labelPositions[0]) {
                return getString(R.string.base_insulin);
            } else if (v == labelPositions[1]) {
                return getString(R.string.insulin);
            } else if (v == labelPositions[2]) {
                return getString(R.string.glp);
            } else if (v == labelPositions[3]) {
                return getString(R.string.medicine);
            } else if (v == labelPositions[4]) {
                return getString(R.string.diet);
            } else if (v == labelPositions[5]) {
                return getString(R.string.sport);
            } else if (v == labelPositions[6]) {
                return getString(R.string.other);
            } else if (v == labelPositions[7]) {
                return getString(R.string.weight);
            }
            return "";
        }
    };

    /**
     * Binds empty glucose and event lists starting now, so the axis, bands and limits appear
     * before the data for a tab arrives.
     */
    public final void loadEmptyChart() {
        Date now = new Date();
        bindChartData(new BgData(Collections.emptyList(), Collections.emptyList()), now);
    }

    // 获取起始及结束日期
    public final Date[] getDateRange(Date endDate) {
        // The end is the start of the day after endDate, so today is fully included. Tab 0 starts
        // at today's start; tabs 1–3 start 3, 7 or 14 days before the end. For example, the week
        // tab runs from six days ago at 00:00 to tomorrow at 00:00. Any other position leaves the
        // start null.
        Date e = DateUtil.currentDateStart(DateUtil.getDateDelayDay(endDate, 1));
        Date s = null;
        int index = tabLayout.getSelectedTabPosition();
        switch (index) {
            case 0:
                s = DateUtil.currentDateStart(endDate);
                break;
            case 1:
                s = DateUtil.getDateDelayDay(e, -3);
                break;
            case 2:
                s = DateUtil.getDateDelayDay(e, -7);
                break;
            case 3:
                s = DateUtil.getDateDelayDay(e, -14);
                break;
        }
        return new Date[]{s, e};
    }

    /**
     * 绑定图表数据
     *
     * @param bgData 数据
     * @param date   图表起始时间
     */
    public final void bindChartData(BgData bgData, Date date) {
        // Each call replaces the previous BgChartData with a new one anchored at the given start
        // date.
        chartData = new BgChartData(date);
        List<BgGlucose> bgGlucoses = bgData.bgglucoseList;
        List<Event> events = bgData.eventList;

        // A null list is skipped, but an empty list is still added.
        if (bgGlucoses != null) {
            chartData.addBgGlucoses(bgGlucoses);
            LineDataSet bgDataSet = chartData.getBgDataSet();
            bgDataSet.setHighLightColor(getColor(R.color.grey_2));
            bgDataSet.setHighlightLineWidth(1f);
        }

        if (events != null) {
            // Icons are listed one per event, in event order, for the shape renderer set at index
            // 1.
            CGMEventShapeRender shapeRender = new CGMEventShapeRender(this);
            shapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            ArrayList<Integer> data = new ArrayList<>();
            for (Event e : events) {
                data.add(getEventIconRes(e.eventId));
            }
            shapeRender.setData(data);
            renderer.setShapeRender(1, shapeRender);
            // Events are placed at the current row positions; refreshLeftAxis below may resize the
            // rows and then re-place the events through refreshEventShapes.
            chartData.addEvents(events, getEventPositions());
            // A transparent highlight keeps a tap on an event icon from drawing visible highlight
            // lines.
            chartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);
        }
        setMarkerViews(bgData);

        // This runs after the data sets are built, because the axis top depends on the glucose
        // maximum and the events are re-placed only after that; setData comes last so the chart
        // gets the final sets.
        refreshLeftAxis();
        chart.setData(chartData.getData());
        chart.invalidate();
    }

    public final void setMarkerViews(BgData bgData) {
        // The event marker is given 1, the same index bindChartData uses for the event shape
        // renderer.
        BgmMarkerView bgmMarkerView = new BgmMarkerView(this, startDate, chart);
        bgmMarkerView.setData(bgData.bgglucoseList);
        bgmMarkerView.setChartView(chart);

        EventMarkerView eventMarkerView = new EventMarkerView(this, bgData.eventList);
        eventMarkerView.setEventPosition(1);
        eventMarkerView.setChartView(chart);

        chart.setMarker(bgmMarkerView, eventMarkerView);
    }

    public final void refreshLeftAxis() {
        // Uses the stored setting, so the axis stays as it is until a setting has been posted.
        float max = chartData.getBgGlucoseMax();
        setAxisLimits(setting, max);
    }

    public final Map<Integer, Float> getEventPositions() {
        // Maps each event id to its row's y value; the values are read at call time, so the map
        // must be rebuilt after updateLimitAreas moves the rows.
        Map<Integer, Float> out = Collections.synchronizedMap(new HashMap<>());
        out.put(enumEvent.BASE_INSULIN.getEventId(), labelPositions[0]);
        out.put(enumEvent.INSULIN.getEventId(), labelPositions[1]);
        out.put(enumEvent.GLP.getEventId(), labelPositions[2]);
        out.put(enumEvent.MEDICINE.getEventId(), labelPositions[3]);
        out.put(enumEvent.DIET.getEventId(), labelPositions[4]);
        out.put(enumEvent.SPORT.getEventId(), labelPositions[5]);
        out.put(enumEvent.OTHER.getEventId(), labelPositions[6]);
        out.put(enumEvent.WEIGHT.getEventId(), labelPositions[7]);

        return out;
    }

    public final void setAxisLimits(Setting setting, float glucoseMax) {
        // The top is the larger of the hyperglycemia limit and glucoseMax, at least 12, rounded up
        // to a multiple of 3, plus 0.1, and the bottom mirrors it. For limit 10 and max 14.2: 14.2
        // % 3 = 2.2, (int) 14.2 / 3 = 4, and 5 * 3 = 15, so the axis runs from -15.1 to 15.1. A
        // max of 9 gives ±12.1.
        if (setting != null) {
            float currMax = setting.limit_hyperglycemia_mm;
            // 默认下限为12
            float defaultMax = 12f;
            float max = Math.max(currMax, glucoseMax);
            float maxAxisba = defaultMax;
            // 设置左轴最大值 y%3=0为关键点, 关键点区间显示刻度
            if (max < defaultMax) {
                maxAxisba = defaultMax;
            } else {
                maxAxisba = max;
                maxAxisba = maxAxisba % 3 > 0f ? (((int) maxAxisba / 3) + 1) * 3 : maxAxisba;
            }
            maxAxisba = maxAxisba + 0.1f;
            // 左轴上下对称，负半轴用于显示事件
            AxisBase yAxis = chart.getAxisLeft();
            yAxis.setAxisMaximum(maxAxisba);
            yAxis.setAxisMinimum(-maxAxisba);

            // The event rows depend on the new minimum, so after every change of limits the bands
            // are rebuilt and the events re-placed.
            updateLimitAreas();
            refreshEventShapes();
        }
    }

    /**
     * Splits the negative half into 8 event rows. With a minimum of -12.1, each band is about
     * 12.1*0.75/8 ≈ 1.13 tall, and bands start about 12.1/8 ≈ 1.51 apart.
     */
    public final void updateLimitAreas() {
        // Clearing first keeps repeated calls from stacking old bands.
        renderer.clearAllExtraArea();
        renderer.setClipExtraAreaToContent(true);
        renderer.setLimitAreaColor(getColor(R.color.background_grey_2));
        float minAxis = chart.getAxisLeft().getAxisMinimum();
        float length = Math.abs(minAxis);
        // 空白区域高度占每个事件区间的75%
        float anHeight0 = Tool.getDecimal((float) (length * 0.75d / labelPositions.length), 1);
        // 按点高度占y轴平均分布
        float anHeight = Tool.getDecimal((float) (length * 1d / labelPositions.length), 1);
        for (int i = 0; i < labelPositions.length; i++) {
            // Fills from the end, so i = 0 gives index 7 (weight) the lowest band and i = 7 gives
            // index 0. The label sits at the band's middle.
            labelPositions[labelPositions.length - 1 - i] = Tool.getDecimal(minAxis + anHeight0 / 2, 1);
            addLimitArea(minAxis, minAxis + anHeight0, R.color.background_grey_2);
            // Stepping by the full row height while each band is only 75% of it leaves an
            // uncovered gap of about a quarter row above each band.
            minAxis = minAxis + anHeight;
        }
    }

    public final void addLimitArea(float minAxis, float maxAxis, int color) {
        // addExtraArea takes the top first, then the bottom, then the resolved color.
        renderer.addExtraArea(maxAxis, minAxis, getColor(color));
    }

    public final void refreshEventShapes() {
        // There is nothing to move before the first bindChartData, or when that call had no event
        // list.
        if (chartData == null) {
            return;
        }
        List<Event> events = chartData.getEvent();
        if (events == null) {
            return;
        }
        // Copied so that clearEvents below cannot empty the list that is being added back.
        final List<Event> tmp = new ArrayList<>(events);
        // Resets icons only on the shape renderer found at index 2, and only when one is set
        // there.
        CGMEventShapeRender shapeRender = (CGMEventShapeRender) renderer.getShapeRender(2);
        if (shapeRender != null) {
            ArrayList<Integer> data = new ArrayList<>();
            for (Event e : tmp) {
                data.add(getEventIconRes(e.eventId));
            }
            shapeRender.setData(data);
        }

        chartData.clearEvents();
        // Re-adds the same events at the current row positions.
        chartData.addEvents(tmp, getEventPositions());
    }

    /**
     * X runs in minutes from the range start. On the day tab, 1440 minutes with 4 labels every 480
     * print 00:00, 08:00, 16:00 and 24:00. Three days is 4320 minutes with 4 labels a day apart; a
     * week is 10080 minutes with 8 labels a day apart; two weeks is 20160 minutes with 8 labels
     * two days apart.
     */
    public final void configureXAxis(BarLineChartBase<?> chart) {
        XAxis xAxis = chart.getXAxis();
        int labelCount;
        float granularity;
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                labelCount = 4;
                granularity = 1440f / 3f;
                break;
            case 1:
                labelCount = 4;
                granularity = 1440f;
                break;
            case 2:
                labelCount = 8;
                granularity = 1440f;
                break;
            case 3:
                labelCount = 8;
                granularity = 2880f;
                break;
            default:
                labelCount = 0;
                granularity = 60f;
                break;
        }

        Date endTime = new Date();
        Date start = getDateRange(endTime)[0];
        // Both range calls use the same endTime, so the start and end agree; dividing by 60000
        // turns milliseconds into minutes.
        long axisMax = (getDateRange(endTime)[1].getTime() - start.getTime()) / (1000 * 60);
        //记录本页面的开始时间
        startDate = start;
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(axisMax);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granularity);
        // Resetting zoom shows the new range whole.
        chart.resetZoom();
        chart.invalidate();
    }

    /**
     * 点击缩放按钮关闭页面，经 SystemClickAspect 处理
     */
    @Override
    public void onClick(View view) {
        try {
            // Packs this activity, the view and the join point into the $AjcClosure5 state; if the
            // aspect proceeds, finishOnClick runs.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new BgHorizontalScreenChart$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave unchanged through rethrow$, since onClick
            // cannot declare them.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers use renderer and tabLayout, so initView must have run by the time a
        // setting is posted.
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BgHorizontalScreenChartViewModel.class);
        // Each result is bound with the current startDate, which configureXAxis sets just before
        // the request for that range.
        viewModel.getChartData().observe(this, bgData -> bindChartData(bgData, startDate));
        // Order matters: the setting is stored before loadEmptyChart reads it through
        // refreshLeftAxis, and the tab is picked last, so the data request comes after the axis is
        // sized. Passing 12 as the glucose max sizes the axis from the setting alone.
        viewModel.getSetting().observe(this, setting -> {
            BgHorizontalScreenChart.this.setting = setting;
            renderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            setAxisLimits(setting, 12f);
            loadEmptyChart();
            selectInitialTab();
        });
        viewModel.getUserSetting();

    }

    public final void selectInitialTab() {
        Intent intent = getIntent();
        if (null != intent) {
            // Tab 0 is TabLayout's default selection, and selecting the current tab reports a
            // reselect rather than onTabSelected, so tab 0 is handled by a direct call; other
            // positions go through selectTab, which fires the listener.
            int position = intent.getIntExtra("position", 0);
            if (position == 0) onTabSelected(tabLayout.getTabAt(position));
            else tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab argument is unused; the position is read from tabLayout.
        int index = tabLayout.getSelectedTabPosition();
        XAxis xAxis = chart.getXAxis();
        if (tabLayout.getSelectedTabPosition() == 0) {
            xAxis.setValueFormatter(hourFormatter);
        } else {
            xAxis.setValueFormatter(dateFormatter);
        }
        // configureXAxis sets startDate before the request for the same range, so the bound result
        // lines up with the axis.
        configureXAxis(chart);
        Date now = new Date();
        viewModel.getData(getDateRange(now)[0], getDateRange(now)[1]);
        // Each selection updates the activity result, so the caller gets back the last tab shown.
        returnSelectedTab();
    }

    public final void returnSelectedTab() {
        Intent intent = new Intent();
        // This is the same "position" extra that startForResult sends and selectInitialTab reads.
        intent.putExtra("position", tabLayout.getSelectedTabPosition());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // 血糖事件点
    public final int getEventIconRes(int eventId) {
        // Ids 7, 9 and any unknown id all share the "other" icon.
        switch (eventId) {
            case 1: // 运动
                return R.drawable.ic_event_sports;
            case 2: // 饮食
                return R.drawable.ic_event_food;
            case 3: // 口服药物
                return R.drawable.ic_event_oral_medicine;
            case 4:// 餐时胰岛素
                return R.drawable.ic_event_meal_insulin;
            case 5: // 胰高血糖素(glp)
                return R.drawable.ic_event_glp;
            case 6: // 基础胰岛素
                return R.drawable.ic_event_base_insulin;
            case 7:
            case 9:
                return R.drawable.ic_event_other;
            case 8: // 体重
                return R.drawable.ic_event_weight;
            default: // 其他
                return R.drawable.ic_event_other;
        }
    }

    /**
     * Static join point parts, built once in the static initializer before any makeJP call uses
     * them.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BgHorizontalScreenChart.java", BgHorizontalScreenChart.class);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.norvefen.cgm.view.normal.home.bg.BgHorizontalScreenChart", "", "", "", "void"), 157);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bg.BgHorizontalScreenChart", "android.view.View", "view", "", "void"), 500);
    }

    // onClick 的实际处理
    public static final void finishOnClick(BgHorizontalScreenChart chart, View view, JoinPoint joinPoint) {
        // Finishing delivers the result last set by returnSelectedTab to the caller.
        chart.finish();
    }

    // onResume 的实际处理
    public static final void trackResume(BgHorizontalScreenChart chart, JoinPoint joinPoint) {
        // Calls the activity's own onResume through super$onResume, since a static method cannot
        // call super, then starts page tracking that onPause ends.
        chart.super$onResume();
        TrackingUtil.onPageBegin(chart, "院端_指血全屏页");
    }

    // onResume 经 SystemClickAspect 后再交给 SingleClickAspect 处理
    public static final void resumeWithTracking(BgHorizontalScreenChart chart, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {chart, joinPoint};
        // If SingleClickAspect proceeds, $AjcClosure1 carries the activity and join point on to
        // trackResume.
        aspect.aroundSingleClick(new BgHorizontalScreenChart$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            // Same pattern as onClick: $AjcClosure3 reaches resumeWithTracking, and any throwable
            // is rethrown unchanged.
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new BgHorizontalScreenChart$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as trackResume, so each begin has a matching end.
        TrackingUtil.onPageEnd(this, "院端_指血全屏页");
    }

    /**
     * 启动该页面
     *
     * @param fragment    fragment
     * @param position    选中的tab位置
     * @param requestCode 请求code
     */
    public static void startForResult(Fragment fragment, int position, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), BgHorizontalScreenChart.class);
        // selectInitialTab reads this extra to pick the first tab, and the returned result carries
        // the last selected one.
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent, requestCode);
    }

    // 不声明受检异常地抛出 Throwable
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, is thrown as it
        // is; the RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Lets the static trackResume reach the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
