/*
 * Shows a glucose line chart over a trailing window of 3, 6, 12 or 24 hours, chosen with a tab
 * bar, and buttons that open record entry, the event list, type selection, a full-screen chart and
 * a usage guide. initView binds the views and listeners and configures the chart with custom
 * renderers. onViewCreated then observes the activity-scoped view model: each setting update
 * rescales the Y axis, swaps in an empty data set and recomputes the X range. updateXAxisRange
 * stores startDate and axisOffset, which the X formatter reads to turn minute offsets into clock
 * labels. Clicks pass through SystemClickAspect and reach handleViewClick through
 * HospitalUsageFragmentClickClosure.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.databinding.FragmentHospitalUsageBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.home.TypeSelect;
import com.norvefen.cgm.view.normal.home.guide.UseGuide;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;
import com.norvefen.cgm.vm.HospitalActivationViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>描述: 动态界面</p>
 */
public class HospitalUsageFragment extends BaseFragment<FragmentHospitalUsageBinding> implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, OnChartGestureListener
{
    /**
     * Static description of the onClick join point, built once by the static initializer and
     * passed to the click aspect on every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Static, so it is shared by every instance; initView resets it to 0 and onTabSelected sets it
     * to the current tab index.
     */
    public static int selectPosition;
    public HospitalActivationViewModel viewModel;
    public CGMLineChartRenderCare chartRenderer;
    public TabLayout dateTabLayout;
    public LineChart chart;
    public ImageView typeSelectImage;
    public TextView tipText;
    public TextView bgmRecordText;
    public TextView eventRecordText;
    public ImageView resizeImage;
    /**
     * Start of the visible time window, written by updateXAxisRange and read by
     * xAxisValueFormatter; while it is null, X labels are empty.
     */
    public Date startDate;
    /**
     * Minutes subtracted from an X value before it is added to startDate; updateXAxisRange always
     * resets it to 0.
     */
    public long axisOffset;
    /**
     * Latest transmitter from the view model, possibly null; handleViewClick reads it to choose
     * between a message and the blood glucose entry screen.
     */
    public Transmitter transmitter;

    // X轴刻度格式器
    public IAxisValueFormatter xAxisValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (startDate == null) {
                    return "";
                }
                // value是分钟偏移量
                int minute = (int)(value - axisOffset);
                Date date = DateUtil.getDateDelayMinute(startDate, minute);
                String text = DateUtil.formatCustomPattern("HH:mm", date);
                // Midnight on the end date's day at the axis end is shown as 24:00, so a range ending
                // at midnight reads "... 24:00" rather than wrapping to 00:00. getEndDate reads
                // the clock again on every call.
                if (DateUtil.isSameDay(date, getEndDate()) && text.equals("00:00") && value >= axis.getAxisMaximum()) {
                    return "24:00";
                }
                return DateUtil.formatCustomPattern("HH:mm",
                        DateUtil.getDateDelayMinute(startDate, minute));
            } catch (Exception e) {
                // Any formatting failure is logged and the label falls back to an empty string
                // instead of breaking chart drawing.
                Logger.e("HospitalUsageFragment", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return "";
        }
    };

    // Y轴刻度格式器
    public IAxisValueFormatter valueAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Labels are truncated to whole numbers, so forced label positions such as 3.02 still
            // read as 3, and negative positions are left blank.
            int valueInt = (int) value;
            if (valueInt < 0) {
                return "";
            }
            return String.valueOf(valueInt);
        }
    };

    // 空白刻度格式器
    public IAxisValueFormatter blankLeftFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    // 空白刻度格式器
    public IAxisValueFormatter blankRightFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    static {
        initClickJoinPoint();
    }

    /**
     * The closing value goes through SystemClickAspect instead of calling handleViewClick
     * directly.
     */
    public HospitalUsageFragment() {
    }

    // 点击切面使用的连接点信息
    public static void initClickJoinPoint() {
        Factory factory = new Factory("HospitalUsageFragment.java", HospitalUsageFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalUsageFragment", "android.view.View",
                        "view", "", "void"), 351);
    }

    @Override
    public void initView(FragmentHospitalUsageBinding binding) {
        super.initView(binding);
        // Each new view starts from the first tab, the 3-hour window.
        selectPosition = 0;
        bgmRecordText = binding.layoutHostipalBottom.textviewBgmRecord;
        eventRecordText = binding.layoutHostipalBottom.textviewEventRecord;
        tipText = binding.textviewTip;
        typeSelectImage = binding.imageview;
        dateTabLayout = binding.layoutHospitalDateTap.tablayout;
        chart = binding.dataChart;
        resizeImage = binding.imageviewResize;
        ((NestedLineChart) chart).setOnChartGestureListener(this);
        dateTabLayout.addOnTabSelectedListener(this);
        typeSelectImage.setOnClickListener(this);
        tipText.setOnClickListener(this);
        bgmRecordText.setOnClickListener(this);
        eventRecordText.setOnClickListener(this);
        resizeImage.setOnClickListener(this);
        // Creates chartRenderer and the axis setup, which applyLimitSettings and
        // onChartSingleTapped rely on, so the chart must be configured before any setting arrives.
        setupChart();
    }

    @Override
    public FragmentHospitalUsageBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentHospitalUsageBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads the clock on each call and aligns it according to the selected tab, so it needs
     * dateTabLayout to be bound first.
     */
    public final Date getEndDate() {
        Date endDate = new Date();
        if (dateTabLayout.getSelectedTabPosition() == 0) { // 3小时范围
            // 对齐至最近的半点
            endDate = DateUtil.getClosestMidHourDate(endDate);
        } else { // 6 12 24
            // 对齐至最近的整点
            endDate = DateUtil.getEndHourDate(endDate);
        }
        return endDate;
    }

    // 应用用户设置参数
    public final void applyLimitSettings(Setting setting, float defaultMax) {
        if (setting == null) {
            return;
        }
        // 血糖最大值按照 高血糖限制设定，不足12的按12计算
        float maxValue = Math.max(setting.limit_hyperglycemia_mm, defaultMax);
        if (maxValue < 12f) {
            maxValue = 12f;
        }
        if (maxValue % 3f > 0) {
            maxValue = ((int) maxValue / 3 + 1) * 3;
        }
        // With 15 the maximum becomes 15.1 and the label count (int)(15.1 / 3 + 1) = 6, so the
        // forced labels near 0, 3.02 and 6.04 truncate to 0, 3, 6 … 15.
        maxValue += 0.1f;
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMaximum(maxValue);
        yAxis.setLabelCount((int) (maxValue / 3f + 1), true);
        // Any extra areas from an earlier setting are cleared before the new limits are drawn.
        chartRenderer.clearAllExtraArea();
        // 调用线图的更新限制接口
        chartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        chartRenderer.drawOriginalCircle(true);
        chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
        chartRenderer.setClipExtraAreaToContent(true);
        chartRenderer.showLimitValue(true);
        chartRenderer.setLimitValueTextSize(12f);
    }

    public final void initViewModel() {
        // Scoped to the host activity, so this fragment shares the view model instance with other
        // fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(HospitalActivationViewModel.class);
        viewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            applyLimitSettings(setting, 12f);
            // Replaces the current data with an empty data set, then re-runs the tab handler to
            // recompute the X range and send the tracking event for the current tab.
            insertEmptyChart();
            onTabSelected(dateTabLayout.getTabAt(dateTabLayout.getSelectedTabPosition()));
        });
        viewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            this.transmitter = transmitter;
            // The record button label changes only for a transmitter that has a non-empty name;
            // otherwise it keeps its current text.
            if (transmitter != null && !TextUtils.isEmpty(transmitter.name)) {
                bgmRecordText.setText(transmitter.isCT4Series() ? R.string.bg_calibration :
                        R.string.bgm_record);
            }
        });
        viewModel.getCurrentDevice();
    }

    public final void setupChart() {
        configureChart();
    }

    public final void configureChart() {
        // 设置线图渲染器
        chartRenderer = new CGMLineChartRenderCare(chart, chart.getAnimator(),
                chart.getViewPortHandler());

        // 校准点使用自定义图标
        chartRenderer.setShapeRender(0, new BgInputShapeRender(getContext(),
                R.drawable.ic_select_point_calibration));
        chartRenderer.setSegmentColorEnabled(true);
        // 创建Y轴渲染器
        CGMYAxisRender yAxisRenderer = new CGMYAxisRender(chart.getViewPortHandler(),
                chart.getAxisLeft(), chart.getRendererLeftYAxis().getTransformer());
        // 创建X轴渲染器
        DataXAxisRender xAxisRenderer = new DataXAxisRender(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        // 绑定自定义的Y和X渲染器
        chart.setRendererLeftYAxis(yAxisRenderer);
        chart.setXAxisRenderer(xAxisRenderer);
        chart.setNoDataText("");

        // 绑定线图渲染器
        chart.setRenderer(chartRenderer);
        chart.setMinLeftOffset(1);
        chart.setMinRightOffset(1);
        chart.setClipDataToContent(false);
        chart.setExtraTopOffset(25f);
        chart.setExtraBottomOffset(25f);
        chart.setExtraRightOffset(50f);
        chart.setExtraLeftOffset(20f);

        float interval = 3f;
        // A 3 dp dash followed by a 10000 px gap means each vertical grid line is drawn only as a
        // short dash at its start.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(),
                3), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 显示X轴线
        xAxis.setDrawAxisLine(true);
        // 显示背景的网格线
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(pathEffect);
        xAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        // 刻度轴线颜色
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        // 刻度文字颜色
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        // X轴文字格式
        xAxis.setValueFormatter(xAxisValueFormatter);
        // X轴刻度数量
        xAxis.setLabelCount(7, true);
        xAxis.setTextSize(12f);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(valueAxisFormatter);
        yAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getContext().getColor(R.color.divider));
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(interval);
        // Until a setting arrives the axis runs from 0 to 12 with 4 forced labels, that is 0, 4, 8
        // and 12; applyLimitSettings later replaces the maximum and the label count.
        yAxis.setAxisMaximum(12f);
        yAxis.setLabelCount(4, true);
        // 网格线绘制在图表数据之上
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
        yAxis.setTextSize(12f);
    }

    public final void insertEmptyChart() {
        Logger.i("HospitalUsageFragment", "insertEmptyChart");
        // An empty glucose list with highlighting turned off gives the chart axes and limit areas
        // to draw but no points to select.
        CgmChartData chartData = new CgmChartData(new Date());
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        chartData.addGlucoses(new ArrayList<>());
        chartData.getData().setHighlightEnabled(false);
        chart.setData(chartData.getData());
        updateXAxisRange(chart);
    }

    /**
     * Derives the window from the selected tab and the current time, then stores startDate for the
     * X formatter.
     */
    public final void updateXAxisRange(BarLineChartBase chart) {
        Date endDate = getEndDate();
        XAxis xAxis = chart.getXAxis();
        float granularity = 60f;
        switch (dateTabLayout.getSelectedTabPosition()) {
            case 0:
                granularity = 30f;
                break;
            case 1:
                granularity = 60f;
                break;
            case 2:
                granularity = 120f;
                break;
            case 3:
                granularity = 240f;
                break;
            default:
                break;
        }

        // Window length in hours is 3 × 2^tab: tabs 0 to 3 give 3, 6, 12 and 24 hours.
        int offsetHour = (int) Math.pow(2, dateTabLayout.getSelectedTabPosition()) * -3;
        Date date = DateUtil.getDateDelayHour(endDate, offsetHour);
        // For example, the 6-hour tab gives 360 minutes, so X runs from 0 to 360 minutes after
        // startDate.
        long rangeMinute = (endDate.getTime() - date.getTime()) / 60000;
        axisOffset = 0;
        startDate = date;
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(rangeMinute);
        // 刻度间隔
        xAxis.setGranularity(granularity);
        // Resetting zoom after the new bounds are set keeps a scrolled viewport from the old range
        // out of view.
        chart.resetZoom();
        chart.invalidate();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the position from the layout instead of the tab argument, so it gives the same
        // result when called from the setting observer with getTabAt.
        int position = dateTabLayout.getSelectedTabPosition();
        String key = "";
        switch (position) {
            case 0:
                key = "院端_3小时";
                break;
            case 1:
                key = "院端_6小时";
                break;
            case 2:
                key = "院端_12小时";
                break;
            case 3:
                key = "院端_24小时";
                break;
            default:
                break;
        }
        TrackingUtil.onEvent(getContext(), key);
        selectPosition = position;
        updateXAxisRange(chart);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        float x = me.getX();
        float y = me.getY();
        // The high and low rectangles come from the renderer's most recent drawing, so only taps
        // on the limit areas open the glucose criteria screen.
        if (chartRenderer.getRectLow().contains(x, y) || chartRenderer.getRectHigh().contains(x, y)) {
            GlucoseCriteriaActivity.start(getContext());
        }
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
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {

    }

    /**
     * Request code shared by the full-screen launch and onActivityResult.
     */
    private static final int REQUEST_FULL_SCREEN = 1;
    @Override
    public void onClick(View view) {
        // 点击经由点击切面处理
        try {
            // Packs the fragment, the view and the join point into a closure for
            // SystemClickAspect, which decides whether handleViewClick runs.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new HospitalUsageFragmentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown unchanged, including checked ones, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Dispatches on view id; ids not listed here are ignored.
     */
    public static final void handleViewClick(HospitalUsageFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.textview_bgm_record:
                TrackingUtil.onEvent(fragment.getContext(), "院端_指血记录");
                Transmitter transmitter = fragment.transmitter;
                // A CT4-series transmitter shows a message instead of opening entry, while a null
                // or other transmitter opens the blood glucose entry screen.
                if (transmitter != null && transmitter.isCT4Series()) {
                    fragment.showMessage("当前未佩戴，无法录入血糖校准值");
                } else {
                    BgGlucoseActivity.start(fragment.getContext());
                }
                break;
            case R.id.textview_event_record:
                TrackingUtil.onEvent(fragment.getContext(), "院端_事件记录");
                EventList.start(fragment.getContext());
                break;
            case R.id.imageview:
                TypeSelect.start(fragment.getContext());
                break;
            case R.id.imageview_resize:
                TrackingUtil.onEvent(fragment.getContext(), "院端_全屏");
                // Passes the current tab so the full-screen chart opens with the same window; the
                // result brings a tab position back.
                HospitalHorizontalScreenChart.startForResult(fragment,
                        fragment.dateTabLayout.getSelectedTabPosition(), REQUEST_FULL_SCREEN);
                break;
            case R.id.textview_tip:
                UseGuide.start(fragment.getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FULL_SCREEN) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int position = data.getIntExtra("position", 0);
                // Selecting a different tab runs onTabSelected through the listener, while
                // selecting the same tab only reaches the empty onTabReselected, so the range is
                // not refreshed.
                dateTabLayout.selectTab(dateTabLayout.getTabAt(position));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they are registered here once the view
        // exists.
        initViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the user setting again on each resume; the setting observer then rescales the
        // chart and rebuilds the empty data set.
        viewModel.getUserSetting();
        // Pairs with the page-end event in onPause for the same page key.
        TrackingUtil.onPageBegin(getContext(), "院端_动态页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "院端_动态页");
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
