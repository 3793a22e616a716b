/*
 * Shows a shareable snapshot of glucose data: a line chart over a window of 3·2^rangeIndex hours
 * ending at DateUtil.getEndHourDate(now), the latest reading with trend and status, window
 * statistics, time in range and up to six events, plus save and share buttons. initViewModel wires
 * the flow: a setting draws target limits and an empty chart, then asks for the device; a bound
 * transmitter rebuilds chartData and calls refreshChart; daily data goes to showChartData and
 * showEventList. configureXAxis stores windowStart and windowStartOffset for xAxisFormatter.
 * Clicks, resume and permission callbacks pass through AspectJ aspects before static bodies run.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.chart.CgmCompareChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.databinding.ActivityScreenShotBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.ScreenShotAdapter;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.vm.ScreenShotViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import ist.com.sdk.Trend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScreenShot extends ToolbarActivity implements View.OnClickListener {

    /**
     * AspectJ join point descriptors, one per intercepted method, built once in the static
     * initializer so each callback can create its JoinPoint without rebuilding signatures.
     */
    public static JoinPoint.StaticPart resumeStaticPart;
    public static JoinPoint.StaticPart permissionFailStaticPart;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart;
    public static JoinPoint.StaticPart permissionSuccessStaticPart;
    public static JoinPoint.StaticPart clickStaticPart;

    public ActivityScreenShotBinding binding;
    public ScreenShotViewModel viewModel;
    /**
     * Latest user setting, null until the setting observer fires; while it is null
     * applyLimitSetting does nothing, setStatusIcon uses default limits and showGlucoseValue skips
     * the status display.
     */
    public Setting setting;
    /**
     * Set only when the observed transmitter reports bound; while null the x axis counts minutes
     * from the window start and showLastGlucose does nothing.
     */
    public Transmitter transmitter;
    /**
     * Replaced on every openAppSettings call and unregistered by its own result callback.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Replaced by showEmptyChart and by a bound transmitter; several chart methods dereference it
     * without a null check, so one of those must have run first.
     */
    public CgmCompareChartData chartData;
    /**
     * Created by setupChart; its shape renderers are kept by slot: 0 for calibrations, 2 for the
     * last-value marker, 3 for events.
     */
    public CGMLineChartRenderCare lineChartRenderer;
    public CGMYAxisRender yAxisRenderer;
    public DataXAxisRender xAxisRenderer;
    // 传感器初始化结束所在整点到窗口起始时间的分钟数。
    public long windowStartOffset;
    /**
     * Start of the visible window as last set by configureXAxis; xAxisFormatter returns empty
     * labels while it is null.
     */
    public Date windowStart;
    /**
     * Window index from the launch intent, handled for 0 to 3; the window spans 3·2^rangeIndex
     * hours, e.g. 2 gives (int)4.0 · -3 = -12, a 12-hour window.
     */
    public int rangeIndex;
    /**
     * Reading shown in the header; showGlucoseValue overwrites it and showLastGlucose prefers it
     * only when it is newer than the chart's last point.
     */
    public Glucose lastGlucose;

    static {
        initStaticParts();
    }

    /**
     * 切面织入所需的连接点静态信息。
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ScreenShot.java", ScreenShot.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.monitor.ScreenShot", "", "", "",
                        "void"), 133);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.normal.home.monitor.ScreenShot", "java.lang.String", "strPermission", "", "void"),
                706);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.normal.home.monitor.ScreenShot", "java.lang.String", "strPermission", "", "void"),
                713);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.normal.home.monitor.ScreenShot", "", "", "", "void"), 720);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.ScreenShot",
                        "android.view.View", "view", "", "void"), 756);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers touch binding and lineChartRenderer, so initView and setupChart must have
        // run by the time LiveData delivers the first value.
        initViewModel();
    }

    /**
     * The position extra becomes rangeIndex in initView, so callers should pass 0 to 3 to get a
     * matching axis layout.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ScreenShot.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 刷新曲线和表格。
     */
    public final void refreshChart() {
        // Ranges 2 and 3 (12 and 24 hours) draw the current and getBgDataSetYesterday series in
        // black and grey; shorter ranges make both line colors transparent.
        if (rangeIndex == 2 || rangeIndex == 3) {
            chartData.getBgDataSet().setColor(getColor(R.color.black));
            chartData.getBgDataSetYesterday().setColor(getColor(R.color.grey_2));
        } else {
            chartData.getBgDataSet().setColor(Color.TRANSPARENT);
            chartData.getBgDataSetYesterday().setColor(Color.TRANSPARENT);
        }
        // The axis is reset before requesting data, so windowStart matches the window passed to
        // getData below.
        configureXAxis(binding.dataChart);

        Date end = DateUtil.getEndHourDate(new Date());
        // The window is recomputed from the current time here, in configureXAxis, showChartData,
        // updateStatistics and showEmptyChart, so every copy must keep the same formula.
        Date start = DateUtil.getDateDelayHour(end, (int) Math.pow(2, rangeIndex) * -3);
        viewModel.getData(transmitter, start, end, false);
        viewModel.getTirIn24(transmitter);
    }

    /**
     * 更新数据。
     *
     * @param dailyDataList 一天 的血糖和事件列表,.
     */
    public final void showChartData(List<DailyData> dailyDataList) {
        Logger.i("Share", "initChartData");
        // Null or empty input returns before anything is redrawn, leaving the previous chart in
        // place.
        if (dailyDataList == null || dailyDataList.size() <= 0) {
            return;
        }
        // Only the first DailyData is used; further entries are ignored.
        DailyData dailyData = dailyDataList.get(0);
        if (dailyData != null) {
            List<Glucose> glucoseList = dailyData.glucoseList;
            List<Event> eventList = dailyData.eventList;
            List<Event> calibrationList = dailyData.calibrationList;

            if (glucoseList != null && glucoseList.size() > 0) {
                // The last element is taken as the latest reading, so the list is expected in
                // ascending time order.
                lastGlucose = glucoseList.get(glucoseList.size() - 1);
                chartData.clearGlucoses();
                chartData.addGlucoses(glucoseList);
                Date endTime = DateUtil.getEndHourDate(new Date());
                Date startTime = DateUtil.getDateDelayHour(endTime, (int) Math.pow(2, rangeIndex) * -3);
                // The marker image stays visible only when the latest reading lies strictly inside
                // the window; a reading exactly at the start or end hides it.
                if (lastGlucose.time.after(startTime) && lastGlucose.time.before(endTime)) {
                    binding.imageviewLastPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.imageviewLastPoint.setVisibility(View.GONE);
                }
            } else {
                binding.imageviewLastPoint.setVisibility(View.GONE);
            }
            // Calibration and event points are cleared only when a new non-empty list arrives, so
            // an empty or null list keeps the previous points.
            if (calibrationList != null && !calibrationList.isEmpty()) {
                lineChartRenderer.setShapeRender(0,
                        new BgInputShapeRender(this, R.drawable.ic_select_point_calibration));
                chartData.clearCalibrations();
                chartData.addCalibrations(calibrationList);
            }

            if (eventList != null && eventList.size() > 0) {
                CGMEventShapeRender eventShapeRender = new CGMEventShapeRender(ScreenShot.this);
                // One image id per event, in event order, so the renderer can pair images with
                // points by index.
                ArrayList<Integer> eventCountList = new ArrayList<>();
                for (Event event : eventList) {
                    eventCountList.add(event.getEventImage());
                }
                eventShapeRender.setData(eventCountList);
                lineChartRenderer.setShapeRender(3, eventShapeRender);
                chartData.clearEvents();
                chartData.addEvents(eventList, 0.3f);
            }

        }

        // The y-axis maximum is set before setData so the new points fit, and showLastGlucose
        // installs the slot-2 marker renderer before the final invalidate draws it.
        updateChartMaxLimit();
        showLastGlucose();
        binding.dataChart.setData(chartData.getData());
        updateStatistics();
        binding.dataChart.invalidate();
    }

    public final void showEventList(List<DailyData> dailyDataList) {
        if (dailyDataList == null || dailyDataList.size() <= 0) {
            return;
        }
        DailyData dailyData = dailyDataList.get(0);
        if (dailyData != null) {
            List<Event> eventList = dailyData.eventList;
            if (eventList != null) {
                // Sorts newest first.
                eventList = eventList.stream().sorted(
                        (o1, o2) -> o2.eventTime.compareTo(o1.eventTime)).collect(Collectors.toList());
                // At most six events reach the adapter; subList returns a view over the sorted
                // list.
                if (eventList.size() > 6) {
                    eventList = eventList.subList(0, 6);
                }
            }
            // A null eventList still reaches the adapter as null; each call builds a new adapter
            // and layout manager.
            ScreenShotAdapter adapter = new ScreenShotAdapter(this);
            adapter.setData(eventList);
            binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 1));
            binding.recyclerview.setAdapter(adapter);
        }
    }

    // 点击事件经 SystemClickAspect 处理后执行 handleViewClick
    @Override
    public void onClick(View view) {
        try {
            // clickStaticPart is already set by the static initializer, so it is never null here.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order this, view, join point must match the indices that
            // ScreenShot$AjcClosure11.run reads.
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new ScreenShot$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static final void handleViewClick(ScreenShot shot, View view, JoinPoint joinPoint) {
        // Reached only through the aspect closure; the joinPoint parameter is not read, and
        // unknown view ids do nothing.
        switch (view.getId()) {
            case R.id.imageview_close:
                TrackingUtil.onEvent(shot, "分享_关闭");
                shot.finish();
                break;
            case R.id.textview_save_to_album: {
                TrackingUtil.onEvent(shot, "分享_保存到相册");
                // Below Android 10 (API 29) the save waits for the storage permission and runs in
                // the success callback; from Android 10 on it saves at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    shot.requestPermission();
                } else {
                    shot.viewModel.saveToAlbum(shot, shot.binding.constraintlayoutData);
                }
                break;
            }
            case R.id.textview_wechart:
                TrackingUtil.onEvent(shot, "分享_微信好友");
                // Checks whether the package named here is installed; without it only a message is
                // shown and the screen stays open.
                boolean hasWeChart = Tool.checkApk(shot, "com.tencent.mm");
                if (!hasWeChart) {
                    shot.showMessage(R.string.no_wechat);
                } else {
                    shot.viewModel.shareToWechart(shot, shot.binding.constraintlayoutData);
                    // The screen closes right after the layout is handed to shareToWechart.
                    shot.finish();
                }
                break;
            default:
                break;
        }
    }

    public final void setupChart() {
        LineChart lineChart = binding.dataChart;

        // The custom renderers are built from the chart's own viewport handler and transformers,
        // so they map values to the same pixels as the default renderers they replace.
        lineChartRenderer = new CGMLineChartRenderCare(lineChart, lineChart.getAnimator(),
                lineChart.getViewPortHandler());

        yAxisRenderer = new CGMYAxisRender(lineChart.getViewPortHandler(),
                lineChart.getAxisLeft(), lineChart.getRendererLeftYAxis().getTransformer());

        xAxisRenderer = new DataXAxisRender(lineChart.getViewPortHandler(), lineChart.getXAxis(),
                lineChart.getTransformer(YAxis.AxisDependency.LEFT));

        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.enableScroll();
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setRendererLeftYAxis(yAxisRenderer);
        lineChart.setXAxisRenderer(xAxisRenderer);
        lineChart.setNoDataText("");

        lineChart.setRenderer(lineChartRenderer);

        lineChart.setMinLeftOffset(1);
        lineChart.setMinRightOffset(1);
        // Turning off clipping lets points at the window edges draw past the content rectangle
        // instead of being cut off.
        lineChart.setClipDataToContent(false);
        lineChart.setExtraLeftOffset(10f);
        lineChart.setExtraRightOffset(38f);
        lineChart.setExtraTopOffset(25f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        // Labels come from xAxisFormatter, which stays blank until configureXAxis has set
        // windowStart.
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setValueFormatter(yAxisFormatter);
        yAxisLeft.setTextColor(getColor(R.color.dark_blue_text_50));
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);
        // The dash is 3 dp converted to pixels while the gap stays 10 raw pixels, so only the dash
        // scales with screen density.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{
                DensityUtil.dip2px(ScreenShot.this, 3f), 10f}, 0);
        yAxisLeft.setGridDashedLine(dashPathEffect);
        yAxisLeft.setGridColor(getColor(R.color.dark_blue_text_50));
        // The initial 0 to 15 range with 4 forced labels gives grid lines at 0, 5, 10 and 15;
        // applyLimitSetting later widens it in steps of 5.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(5f);
        yAxisLeft.setAxisMaximum(15f);
        yAxisLeft.setLabelCount(4, true);
        yAxisLeft.setDrawGridLinesBehindData(false);
        yAxisLeft.setDrawZeroLine(true);
    }

    /**
     * 更新x轴参数。
     *
     * @param lineChart
     */
    public final void configureXAxis(BarLineChartBase lineChart) {
        Date endTime = DateUtil.getEndHourDate(new Date());
        Date startTime = DateUtil.getDateDelayHour(endTime, (int) Math.pow(2, rangeIndex) * -3);
        XAxis xAxis = lineChart.getXAxis();
        // Forced label counts split the window evenly: 4 labels over 3 hours are 60 minutes apart,
        // 7 over 6 hours 60, 7 over 12 hours 120, and 4 over 24 hours 480.
        int labelCount = 0;
        float granularity = 60f;
        // Indices outside 0 to 3 leave labelCount at 0 and granularity at 60.
        switch (rangeIndex) {
            case 1:
                labelCount = 7;
                granularity = 60f;
                break;
            case 0:
                labelCount = 4;
                granularity = 60f;
                break;
            case 2:
                labelCount = 7;
                granularity = 120f;
                break;
            case 3:
                labelCount = 4;
                granularity = 640f;
                break;
        }
        // Without a transmitter the axis runs from 0 to the window length in minutes, e.g. 1440
        // for the 24-hour window.
        long max = (endTime.getTime() - startTime.getTime()) / (1000 * 60);
        long min = 0;
        Transmitter transmitter = this.transmitter;
        if (transmitter != null) {
            // With a transmitter, x values count minutes from the start of the hour of its init
            // end date, the origin chartData was built with; e.g. origin 08:00 and window 09:00 to
            // 15:00 give min 60 and max 420.
            max = (endTime.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / (1000 * 60);
            min = (startTime.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / (1000 * 60);
        }
        // Stored for xAxisFormatter, which subtracts windowStartOffset from an x value and adds
        // the remainder in minutes to windowStart.
        windowStartOffset = min;
        windowStart = startTime;
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granularity);
        // resetZoom drops any zoom or scroll, so the new minimum and maximum are what is shown.
        lineChart.resetZoom();
        lineChart.invalidate();
    }

    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (windowStart != null) {
                    // Example: with windowStartOffset 60, an x value of 180 maps to 120 minutes
                    // after windowStart.
                    int increase = (int) (value - windowStartOffset);
                    Date time = DateUtil.getDateDelayMinute(windowStart, increase);
                    String result = DateUtil.formatCustomPattern("HH:mm", time);
                    // A midnight on a day other than today, such as the end of a window that
                    // closes at the next midnight, is labelled 24:00 instead of 00:00.
                    if (!DateUtil.isSameDay(time, new Date()) && result.equals("00:00")) {
                        return "24:00";
                    }
                    return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(windowStart, increase));
                }
            } catch (Exception e) {
                Logger.e("Share", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            // Also returned before configureXAxis has run and whenever formatting throws.
            return "";
        }
    };

    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Negative values get no label; others are truncated, so 7.9 shows as 7.
            return value < 0f ? "" : String.valueOf((int) value);
        }
    };

    /**
     * 图表上的血糖最大值或血糖目标范围升高线。
     */
    public final void updateChartMaxLimit() {
        float realMaxGlucose = chartData.getGlucoseMax();
        // Takes the largest of the chart's glucose maximum, its calibration maximum and the latest
        // reading at one decimal, so no plotted point sits above the axis.
        float maxGlucose = Math.max(realMaxGlucose, chartData.getCalibrationMax());
        if (lastGlucose != null) {
            float lastGlucoseValue = Tool.getDecimal(lastGlucose.showGlu, 1);
            maxGlucose = Math.max(maxGlucose, lastGlucoseValue);
        }
        // Does nothing while setting is null, because applyLimitSetting then skips all its work.
        applyLimitSetting(setting, maxGlucose);
    }

    /**
     * 更新血糖目标范围，并调整y轴范围。
     *
     * @param setting     目标范围
     * @param maxGlucose y轴最大值
     */
    public final void applyLimitSetting(Setting setting, float maxGlucose) {
        if (setting != null) {
            // Example: hyperglycemia limit 10 and data maximum 17.3 give 17.3, which is above 15
            // and not a multiple of 5, so it becomes (17/5 + 1)·5 = 20 with 20/5 + 1 = 5 labels at
            // 0, 5, 10, 15, 20.
            float max = Math.max(setting.limit_hyperglycemia_mm, maxGlucose);
            if (max < 15) {
                max = 15f;
            }
            if (max % 5f > 0) {
                // The int cast applies before the division, so 15.0 passes the modulo test
                // unchanged while 15.1 becomes 20.
                max = (((int) max / 5) + 1) * 5;
            }
            YAxis yAxis = binding.dataChart.getAxisLeft();
            yAxis.setAxisMaximum(max);
            yAxis.setLabelCount(((int) (max / 5f + 1)), true);

            // 绘制目标范围线
            lineChartRenderer.clearAllExtraArea();
            // The band spans this setting's hypoglycemia to hyperglycemia limits; clearing the
            // extra areas first keeps repeated calls from stacking bands.
            lineChartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            lineChartRenderer.drawOriginalCircle(true);
            lineChartRenderer.setLimitAreaColor(Color.parseColor("#f3f3f3"));
            lineChartRenderer.setClipExtraAreaToContent(true);
            lineChartRenderer.showLimitValue(true);
            lineChartRenderer.setLimitValueTextSize(12f);
        }
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    // 以下权限回调经 PermissionTipUtil 切面处理：先关闭提示框，再执行原逻辑
    @Override
    public void onPermissionRequestFail(String strPermission) {
        // The JoinPoint from Factory.makeJP is cast to ProceedingJoinPoint, which the AspectJ
        // runtime's join point type implements.
        JoinPoint joinPoint = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        aroundPermissionRequestFail(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionRequestFailBody(ScreenShot shot, String strPermission, JoinPoint joinPoint) {
        // Base handling runs first, then the dialog whose button opens app settings through
        // PermissionSettingsListener.
        shot.superOnPermissionRequestFail(strPermission);
        shot.showStoragePermissionFailDialog();
    }

    public static final void aroundPermissionRequestFail(ScreenShot shot, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Before the body runs, the aspect's mNeedShow field is set to false and its
            // dismissDialog is called, so the permission tip is closed whichever callback fires.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(aspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(aspect);
            // Any Throwable from these steps or the body is caught and dropped, so the callback
            // always returns normally and a failure leaves no trace.
            permissionRequestFailBody(shot, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        aroundPermissionRequestFailForever(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionRequestFailForeverBody(ScreenShot shot, String strPermission,
            JoinPoint joinPoint) {
        // Same order as the non-forever case: base handling, then the dialog that leads to system
        // settings, where the permission can still be granted.
        shot.superOnPermissionRequestFailForever(strPermission);
        shot.showStoragePermissionFailDialog();
    }

    public static final void aroundPermissionRequestFailForever(ScreenShot shot, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // Same tip handling as aroundPermissionRequestFail, including dropping every
            // Throwable.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(aspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(aspect);
            permissionRequestFailForeverBody(shot, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessStaticPart, this, this);
        aroundPermissionRequestSuccess(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void permissionRequestSuccessBody(ScreenShot shot, JoinPoint joinPoint) {
        shot.superOnPermissionRequestSuccess();
        // Completes the pre-Android-10 save path started in handleViewClick; the getSaveResult
        // observer then reports the outcome and closes the screen.
        shot.viewModel.saveToAlbum(shot, shot.binding.constraintlayoutData);
    }

    public static final void aroundPermissionRequestSuccess(ScreenShot shot, JoinPoint joinPoint,
            PermissionTipUtil aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(aspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(aspect);
            permissionRequestSuccessBody(shot, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    public final void showStoragePermissionFailDialog() {
        // The listener keeps a reference to this activity so its click can call openAppSettings.
        DialogUtil.showPermissionRequestFailDialog(this,
                new PermissionSettingsListener(ScreenShot.this), null,
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message));
    }

    public final void showEmptyChart() {
        Logger.i("Share", "insertEmptyChart");
        Date end = DateUtil.getEndHourDate(new Date());
        Date start = DateUtil.getDateDelayHour(end, (int) Math.pow(2, rangeIndex) * -3);

        // Unlike the transmitter path, this chartData is built with the window start, while
        // configureXAxis below still measures from the transmitter's init hour when a transmitter
        // is already set.
        chartData = new CgmCompareChartData(start);
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        chartData.addGlucoses(Collections.emptyList());
        binding.dataChart.setData(chartData.getData());
        updateStatistics();
        configureXAxis(binding.dataChart);
    }

    /**
     * 更新统计数据。
     */
    public final void updateStatistics() {
        Glucose glucoseDataMax = null;
        Glucose glucoseDataMin = null;
        float glucoseAverage = 0;
        // With no chartData the average stays 0 and both extremes null, which the show methods
        // render as placeholders with a grey average icon.
        if (chartData != null) {
            Date endTime = DateUtil.getEndHourDate(new Date());
            Date startTime = DateUtil.getDateDelayHour(endTime, (int) Math.pow(2, rangeIndex) * -3);
            glucoseAverage = (float) chartData.getGlucoseAverage(startTime, endTime);
            glucoseDataMax = chartData.getGlucoseDataMax(startTime, endTime);
            glucoseDataMin = chartData.getGlucoseDataMin(startTime, endTime);
        }

        showAverage(glucoseAverage);
        showMaxGlucose(glucoseDataMax);
        showMinGlucose(glucoseDataMin);
    }

    public final void showAverage(float average) {
        setStatusIcon(binding.imageviewAverage, average);
        // Values of 0 or below show the placeholder; others are passed through Tool.getDecimal to
        // one decimal.
        binding.textviewAverage.setText(average > 0f ? String.valueOf(Tool.getDecimal(average, 1)) :
                getString(R.string.empty_value1));
    }

    /**
     * 根据血糖值大小设置icon 低绿高。
     */
    public final void setStatusIcon(ImageView imageView, float value) {
        // Limits fall back to the Setting defaults while no setting is loaded; both limits and the
        // value go through Tool.getDecimal to one decimal before they are compared.
        float lowerLimit = Tool.getDecimal(setting == null ? Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT :
                setting.limit_hypoglycemia_mm, 1);
        float upperLimit = Tool.getDecimal(setting == null ? Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT :
                setting.limit_hyperglycemia_mm, 1);
        float currentValue = Tool.getDecimal(value, 1);
        // Zero or below means no reading and shows grey; otherwise below the low limit is red,
        // above the high limit yellow, and the limits count as in range, e.g. limits 3.9 and 10.0
        // make 10.0 green.
        if (currentValue > 0f) {
            if (currentValue < lowerLimit) {
                imageView.setImageResource(R.drawable.ic_circle_red);
            } else if (currentValue > upperLimit) {
                imageView.setImageResource(R.drawable.ic_circle_yellow);
            } else {
                imageView.setImageResource(R.drawable.ic_circle_green);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_circle_grey);
        }
    }

    /**
     * 显示最小血糖和时间。
     */
    public final void showMinGlucose(Glucose glucose) {
        // With no reading the icon keeps whatever it showed before; only the texts switch to
        // placeholders.
        if (glucose != null) {
            setStatusIcon(binding.imageviewMin, glucose.showGlu);
        }
        binding.textviewMin.setText(glucose == null ? getString(R.string.empty_value1) :
                String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
        // The time label is the min string followed by /HH:mm, or the min string alone when there
        // is no reading.
        binding.textviewMinTime.setText(getString(R.string.min) +
                (glucose == null ? "" : "/" + DateUtil.formatCustomPattern("HH:mm", glucose.time)));
    }

    /**
     * 显示最大血糖和时间。
     */
    public final void showMaxGlucose(Glucose glucose) {
        // Same rules as showMinGlucose: a null reading leaves the icon as it was.
        if (glucose != null) {
            setStatusIcon(binding.imageviewMax, glucose.showGlu);
        }
        binding.textviewMax.setText(glucose == null ? getString(R.string.empty_value1) :
                String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
        binding.textviewMaxTime.setText(getString(R.string.max) +
                (glucose == null ? "" : "/" + DateUtil.formatCustomPattern("HH:mm", glucose.time)));
    }

    /**
     * 显示最新血糖值。
     */
    public final void showLastGlucose() {
        Logger.i("Share", "showLastData");
        // Does nothing until a bound transmitter has been observed; chartData is then dereferenced
        // without a check, so it must exist by that point.
        if (transmitter != null) {
            List<Glucose> glucoseList = chartData.getGlucose();
            if (glucoseList != null) {
                Glucose g = null;
                if (glucoseList.size() > 0) {
                    g = glucoseList.get(glucoseList.size() - 1);
                    Logger.i("Share", "glucoseLast: glucoseId:" + g.glucoseId
                            + " time:" + g.time + " value:" + g.showGlu);
                }
                // lastGlucose wins only when it is strictly newer than the chart's last point or
                // the chart has none; on equal times the chart point is shown.
                if (lastGlucose != null) {
                    if (g == null || lastGlucose.time.after(g.time)) {
                        g = lastGlucose;
                    }
                }
                // showGlucoseValue also stores the chosen reading back into lastGlucose.
                if (g != null) {
                    showGlucoseValue(g);
                }
            } else {
                Logger.i("Share", "empty data");
            }
        }
    }

    /**
     * 根据目标范围显示相应状态。<br>
     * 设置曲线图绘制最后一个点样式。<br>
     * 显示最新血糖值。<br>
     */
    public final void showGlucoseValue(Glucose glucose) {
        if (glucose != null) {
            this.lastGlucose = glucose;
            // The reading is parsed back from its string form through FormatUtil; a result of 0 or
            // below is treated as no value.
            float show = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
            if (show > 0) {
                if (setting != null) {
                    float lowerLimit = FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "",
                            true);
                    float upperLimit = FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "",
                            true);
                    CGMShapeRender render;
                    // Both limits are inclusive: a value equal to either limit counts as within
                    // target and gets the green marker.
                    if (lowerLimit <= show && show <= upperLimit) {
                        binding.textviewBgLimit.setText(R.string.within_target_range);
                        binding.constraintlayoutValue.setBackgroundColor(getColor(R.color.within_target));
                        render = new CGMShapeRender(this, R.drawable.ic_point_green);
                    } else if (show < lowerLimit) {
                        binding.textviewBgLimit.setText(R.string.lower_than_target_range);
                        binding.constraintlayoutValue.setBackgroundColor(getColor(R.color.lower_than_target));
                        render = new CGMShapeRender(this, R.drawable.ic_point_red);
                    } else {
                        binding.textviewBgLimit.setText(R.string.higher_than_target_range);
                        binding.constraintlayoutValue.setBackgroundColor(getColor(R.color.higher_than_target));
                        render = new CGMShapeRender(this, R.drawable.ic_point_yellow);
                    }
                    // The renderer reports where it drew the last point, and placeLastPointImage
                    // moves the overlay image to that spot.
                    render.setOnLastRenderListener((rectF, bitmap) -> placeLastPointImage(rectF, bitmap));
                    // Slot 2 holds the last-value marker; the no-value branch below clears it with
                    // null.
                    lineChartRenderer.setShapeRender(2, render);
                } else {
                    // Without a setting the status text, background and marker are left as they
                    // were, but the value is still shown below.
                    Logger.i("Share", "setting is null");
                }
                Logger.i("Share", "show value:" + show);
                binding.textviewValue.setText(String.valueOf(show));
            } else {
                Logger.i("Share", "show empty value");
                binding.textviewValue.setText(R.string.empty_value2);
                binding.textviewBgLimit.setText("");
                binding.imageviewLastPoint.setVisibility(View.GONE);
                binding.constraintlayoutValue.setBackgroundColor(getColor(R.color.white));
                lineChartRenderer.setShapeRender(2, null);
            }

            // A nonzero error code turns the status text red; listed codes replace it with an
            // error message, while other nonzero codes keep the status text set above, now in red.
            if (glucose.errorCode != 0) {
                binding.textviewBgLimit.setTextColor((getColor(R.color.red)));
                if (glucose.errorCode == enumError.ERROR_DATA.getErrorId()) {
                    binding.textviewBgLimit.setText("未知错误");
                } else if (glucose.errorCode == enumError.ERROR_CURRENT_SMALL.getErrorId()) {
                    binding.textviewBgLimit.setText("设备异常");
                } else if (glucose.errorCode == enumError.ERROR_NOISE.getErrorId() ||
                        glucose.errorCode == enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId() ||
                        glucose.errorCode == enumError.ERROR_TAKE_OFF.getErrorId() ||
                        glucose.errorCode == enumError.ERROR_BREAKAGE.getErrorId() ||
                        glucose.errorCode == enumError.ERROR_TOUCH.getErrorId() ||
                        glucose.errorCode == enumError.ERROR_FLOODING_WATER.getErrorId()) {
                    binding.textviewBgLimit.setText("设备异常");
                }
            } else {
                binding.textviewBgLimit.setTextColor((getColor(R.color.black)));
            }

            binding.textviewDate.setText(DateUtil.formatCustomPattern("M/d HH:mm", glucose.time));
            int trendImage = 0;
            if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                trendImage = R.drawable.ic_trend_rise_rapidly;
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                trendImage = R.drawable.ic_trend_rise_steadily;
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                trendImage = R.drawable.ic_trend_steady;
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                trendImage = R.drawable.ic_trend_drop_steadily;
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                trendImage = R.drawable.ic_trend_drop_rapidly;
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                trendImage = R.drawable.ic_trend_drop_rapidly_low;
            }
            // Unknown trends hide the arrow with INVISIBLE, which keeps its layout space so
            // neighbouring views do not shift.
            if (trendImage == 0) {
                binding.imageviewTrend.setVisibility(View.INVISIBLE);
            } else {
                binding.imageviewTrend.setVisibility(View.VISIBLE);
                binding.imageviewTrend.setImageResource(trendImage);
            }
        }
    }

    public final void placeLastPointImage(RectF rectF, Bitmap bitmap) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.imageviewLastPoint.getLayoutParams();
        // Moves the image so its top-left corner matches rectF, and right and bottom margins grow
        // by the same amount; e.g. leftMargin 100 and rectF.left 130 give xDiff 30 and a right
        // margin 30 larger.
        int xDiff = (int) (rectF.left - params.leftMargin);
        int yDiff = (int) (rectF.top - params.topMargin);
        params.leftMargin = (int) rectF.left;
        params.rightMargin = params.rightMargin + xDiff;
        params.topMargin = (int) rectF.top;
        params.bottomMargin = params.bottomMargin + yDiff;
        binding.imageviewLastPoint.setImageBitmap(bitmap);
        // Setting the params again is what requests a new layout at the moved position.
        binding.imageviewLastPoint.setLayoutParams(params);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing extra defaults to 0, the 3-hour window.
        rangeIndex = intent.getIntExtra("position", 0);
        binding = ActivityScreenShotBinding.inflate(getLayoutInflater());
        binding.imageviewClose.setOnClickListener(this);
        binding.textviewWechart.setOnClickListener(this);
        binding.textviewSaveToAlbum.setOnClickListener(this);
        // The title shows the window length in hours, e.g. position 3 gives (int)8.0 · 3 = 24.
        binding.textviewChart.setText(getString(R.string.glucose_chart_format,
                String.valueOf((int) Math.pow(2, rangeIndex) * 3)));
        setContentView(binding.getRoot());
        // setupChart needs binding.dataChart, so it runs only after the binding is inflated and
        // set as content.
        setupChart();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScreenShotViewModel.class);
        viewModel.getSetting().observe(this, setting -> {
            Logger.i("Share", "getSetting");
            this.setting = setting;
            // applyLimitSetting needs lineChartRenderer, so setupChart must have run; the empty
            // chart is built before the device is requested.
            applyLimitSetting(setting, 15);
            showEmptyChart();
            viewModel.getCurrentDevice();
        });
        viewModel.getTransmitter().observe(this, transmitter -> {
            // An unbound transmitter leaves the fields untouched but still refreshes the chart
            // with the existing chartData.
            if (transmitter.isBound()) {
                ScreenShot.this.transmitter = transmitter;
                Date initEndTime = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                // The chart's time origin is the start of the hour of the init end date, the same
                // origin configureXAxis measures x values from.
                chartData = new CgmCompareChartData(initEndTime);
                // The getBgDataSetYesterday series gets a visible dashed vertical highlight line,
                // the main series a transparent one, and calibration points cannot be highlighted.
                chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(false);
                chartData.getBgDataSetYesterday().setCircleColor(getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighLightColor(Color.parseColor("#3B3B3B"));
                chartData.getBgDataSetYesterday().setHighlightLineWidth(1);
                chartData.getBgDataSetYesterday().enableDashedHighlightLine(10, 10, 0);
                chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(false);
                chartData.getBgDataSet().setHighLightColor(getColor(R.color.transparent));
                chartData.getBgDataSet().setHighlightLineWidth(1);
                chartData.getBgDataSet().enableDashedHighlightLine(10, 10, 0);
                chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
                chartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);
                chartData.getCalibrationDataSet().setHighlightEnabled(false);
            }
            refreshChart();
        });
        // Both views read the same list: the chart uses the first day's readings and the event
        // grid its newest six events.
        viewModel.getChartData().observe(this, dailyDataList -> {
            showChartData(dailyDataList);
            showEventList(dailyDataList);
        });
        viewModel.getTir().observe(this, tir -> {
            // A null or empty string shows the placeholder instead.
            if (TextUtils.isEmpty(tir)) {
                tir = getString(R.string.empty_value1);
            }
            binding.textviewTir.setText(tir);
        });
        viewModel.getUser().observe(this, user -> {
            Glide.with(this).load(user.avatarUrl).transform(new CircleCrop()).into(binding.imageviewUser);
            binding.textviewPhone.setText(user.getEncryptedPhone());
        });
        viewModel.getSaveResult().observe(this, ret -> {
            // The screen closes after the message whether the save succeeded or failed.
            if (ret.success) {
                showMessage(R.string.save_success);
            } else {
                showMessage(R.string.save_fail);
            }
            finish();
        });
        viewModel.getUserInfo();
        viewModel.getUserSetting();
    }

    /**
     * 权限没同意时，点击“去设置”，在设置页面更改完权限，返回时再次请求权限
     */
    public final void openAppSettings() {
        // Registering through the registry with a key works after onCreate, but needs a manual
        // unregister, which the callback does. Every return asks for the permission again.
        settingsLauncher = getActivityResultRegistry().register("Share",
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The result itself is not read; every return from settings leads to a new
                        // permission request.
                        requestPermission();
                        settingsLauncher.unregister();
                    }
                });
        // Opens the system details page for this app's package, where the permission can be
        // changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        settingsLauncher.launch(intent);
    }

    // onResume 依次经 SystemClickAspect 和 SingleClickAspect 处理后执行 afterResumeAdvice
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // super.onResume runs only at the end of the closure chain, so if either
            // SystemClickAspect or SingleClickAspect does not proceed, the base resume never runs.
            aspect.aroundSystemClick(new ScreenShot$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called from ScreenShot$AjcClosure3; the state order shot, join point must match what
     * ScreenShot$AjcClosure1.run reads.
     */
    public static final void aroundResume(ScreenShot shot, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {shot, joinPoint};
        aspect.aroundSingleClick(new ScreenShot$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static final void afterResumeAdvice(ScreenShot shot, JoinPoint joinPoint) {
        // Page tracking begins only after super.onResume; onPause ends it after super.onPause.
        shot.superOnResume();
        TrackingUtil.onPageBegin(shot, "分享页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "分享页");
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw rethrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * These forwarders exist because the static callback bodies cannot use super; each one calls
     * the base activity's version of its callback.
     */
    private void superOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void superOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void superOnResume() {
        super.onResume();
    }
}
