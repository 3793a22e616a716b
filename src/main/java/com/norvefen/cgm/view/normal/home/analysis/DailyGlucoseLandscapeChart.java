/*
 * Shows one day of glucose readings, calibration points and logged events as a landscape line
 * chart whose x axis runs from 0 to 1440 minutes. onCreate wires two view models. When the user
 * setting arrives, its observer sets the renderer's low/high limits, resets the y axis to an empty
 * chart, and then asks the chart view model to load selectDate. Each DailyData emitted after that
 * goes through bindDailyData, which rebuilds chartData, grows the y axis if needed, installs the
 * tap markers and hands the data to the chart. Marker taps fill one shared overlay that stays
 * visible only while a chart gesture is active, and a share push event requests the setting again.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.databinding.ActivityDailyGlucoseLandscapeChartBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyGlucoseLandscapeChartViewModel;
import com.norvefen.cgm.vm.DataViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单日血糖折线图数据页面(横屏显示），包含cgm数据及事件数据
 */
public class DailyGlucoseLandscapeChart extends ToolbarActivity implements View.OnClickListener, OnChartGestureListener {

    private ActivityDailyGlucoseLandscapeChartBinding binding;
    /**
     * Loads the DailyData for selectDate; its LiveData drives bindDailyData.
     */
    private DailyGlucoseLandscapeChartViewModel chartViewModel;
    /**
     * Day to display, taken from the "select_date" extra or the current time when the extra is
     * absent; every chartViewModel.load call uses it.
     */
    private Date selectDate;
    private LineChart chart;//折线图
    /**
     * Replaced by a fresh instance on every populateChartData call, so other methods must read it
     * only after that call.
     */
    private CgmChartData chartData;//绘图数据
    /**
     * Created once in setupChart, then configured by both the setting observer and
     * populateChartData, so initView must run before either of them.
     */
    private CGMLineChartRenderCare chartRenderer;//折线图渲染器
    /**
     * Latest user setting, null until the setting observer first fires; y-axis sizing, glucose
     * colouring and marker limits skip their limit logic while it is null.
     */
    private Setting setting;
    private TextView markerTextView;//自定义markerTextview
    private TextView shareTextView;
    private ImageView resizeButton;//横竖屏切换按钮
    private View markerLayout;//自定义markerLayout
    /**
     * True between onChartGestureStart and onChartGestureEnd, and also set by the marker listeners
     * just before they show text; the overlay is shown only while it is true.
     */
    private boolean gestureActive;
    /**
     * Supplies the user setting whose arrival starts each chart reset and reload.
     */
    private DataViewModel dataViewModel;

    /**
     * 事件图标对应的权重数组
     */
    private final float[] eventWeights = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

    /**
     * 这里实现x轴的数值转换为时间字符串，只是前端显示为时间，实际数据还是整型x坐标值
     */
    private final IAxisValueFormatter hourFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // value is minutes since midnight, and dividing by 120 then truncating floors it to an
            // even hour: 190 gives 1.58, then 1, then 2, so "02:00", while 1440 gives "24:00".
            int delay = (int)(value / 60 / 2);
            delay *= 2;
            // Hours below 10 get a leading zero so every label has the HH:00 shape.
            return (delay < 10 ? "0" : "") + delay + ":00";
        }
    };
    /**
     * 这里实现y轴的数值转换字符串
     */
    private final IAxisValueFormatter glucoseFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            //只显示3的非负整数倍
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
            // Rounding to one decimal first removes float noise such as 5.9999995, so the
            // multiple-of-3 test below matches the grid values.
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            float val = bigDecimal.floatValue();
            // Blank for negatives and non-multiples of 3: 6.0 shows "6", while 4.5 and a headroom
            // top such as 15.1 show nothing.
            return val < 0 || val % 3 != 0 ? "" : String.valueOf((int)val);
        }
    };

    /**
     * 启动当前activity
     */
    public static void start(Context context, Date selectDate){
        Intent intent = new Intent(context, DailyGlucoseLandscapeChart.class);
        if (selectDate != null){
            // Without a date, initView falls back to the current day.
            intent.putExtra("select_date", selectDate);
        }
        context.startActivity(intent);
    }

    /**
     * 基类注定的方法，用于完成界面参数化
     */
    @Override
    public void initView() {
        selectDate = getIntent().hasExtra("select_date") ? (Date)getIntent().getSerializableExtra("select_date") : new Date();
        // 取消半透明状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置浅色状态栏并让布局延伸到状态栏区域
        int statusBarVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                ;
        // A light status bar keeps dark icons readable on the white bar set below, and
        // LAYOUT_FULLSCREEN lets the layout extend beneath it.
        getWindow().getDecorView().setSystemUiVisibility(statusBarVisibility);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout mode exists only from API 28, so older devices keep their default cutout
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置页面全屏显示
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        //强制设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding = ActivityDailyGlucoseLandscapeChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chartData;
        resizeButton = binding.imageviewResize;
        markerTextView = binding.textviewMarker;
        shareTextView = binding.textviewShare;
        markerLayout = binding.constraintlayoutMarker;
        // Gesture callbacks toggle gestureActive, which decides whether the marker overlay may
        // show.
        chart.setOnChartGestureListener(this);
        resizeButton.setOnClickListener(this);
        // setupChart creates chartRenderer, which the setting observer and populateChartData use
        // later.
        setupChart();
    }

    /**
     * 根据数据最大值调整y轴范围
     */
    private void adaptDataChart(){
        Logger.i("DailyGlucoseLandscapeChart", "adaptDataChart()");
        // Calibration points count too, so a high calibration value is not cut off at the top.
        float yMaxima = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        // The axis is only ever enlarged here, so a day with lower data keeps the range set from
        // the setting. The current maximum includes the 0.1 headroom, so data of 12.05 under a
        // 12.1 top causes no change.
        if(yMaxima > chart.getAxisLeft().getAxisMaximum()){//数据最大值，大于图形的y轴最大值时，重置y轴范围
            updateYAxisRange(setting, yMaxima);
        }
    }

    /**
     * 更新y轴的显示范围
     *
     * @param setting 用户设置，取其中的高血糖值（mm单位）
     * @param maxima  当前数据最大值
     */
    private void updateYAxisRange(Setting setting, float maxima){
        // With no setting, the axis is left as it is.
        if(setting != null){
            float max = Math.max(setting.limit_hyperglycemia_mm, maxima);
            // 12 is the lowest allowed top, even when the limit and the data are both lower.
            max = max < 12 ? 12 : max;
            if(max % 3 > 0){
                // Rounds up to the next multiple of 3 to match the 3-unit granularity. With limit
                // 10 and maxima 13.2, 13.2 % 3 is 1.2 and (13 / 3 + 1) * 3 gives 15; the headroom
                // below then makes 15.1.
                max = (((int)max / 3) + 1) * 3;
            }
            // glucoseFormatter blanks this non-multiple-of-3 top, so 15 stays the highest visible
            // label.
            max += 0.1f;//此处比实际的刻度值大0.1
            YAxis leftAxis = chart.getAxisLeft();//y坐标默认以左为标准
            leftAxis.setAxisMaximum(max);
            // The minimum is pinned to 0 on every update.
            leftAxis.setAxisMinimum(0f);
        }
    }

    /**
     * 创建事件图标对应的权重集合数据
     *
     * @return 返回事件权重map
     */
    private Map<Integer,Float> buildEventWeightMap(){
        // Every one of the eight event types maps to the same 0.5 weight, and addEvents receives
        // this map alongside the event list.
        Map<Integer, Float> map = Collections.synchronizedMap(new HashMap<>());
        map.put(enumEvent.BASE_INSULIN.getEventId(), eventWeights[0]);
        map.put(enumEvent.INSULIN.getEventId(), eventWeights[1]);
        map.put(enumEvent.GLP.getEventId(), eventWeights[2]);
        map.put(enumEvent.MEDICINE.getEventId(), eventWeights[3]);
        map.put(enumEvent.DIET.getEventId(), eventWeights[4]);
        map.put(enumEvent.SPORT.getEventId(), eventWeights[5]);
        map.put(enumEvent.OTHER.getEventId(), eventWeights[6]);
        map.put(enumEvent.WEIGHT.getEventId(), eventWeights[7]);
        return map;
    }

    /**
     * 构建上图字符串
     *
     * @param text       画图区域的提示文字描述
     * @param glucoseVal 测量时刻血糖值
     * @return 返回基于用户的高低血糖值的字符串图像
     */
    private SpannableString buildGlucoseSpan(String text, float glucoseVal){
        SpannableString mRichLabelSpan = new SpannableString(text);
        if(setting != null){
            String sLabel = String.valueOf(glucoseVal);
            // The caller builds text by appending this same float, so the search finds the value's
            // exact characters.
            int iPos = text.indexOf(sLabel);
            float low = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float high = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            // Both limits are rounded to one decimal like the value, so the bounds are inclusive
            // at the displayed precision. With limits 3.9 and 10.0, a value of 10.0 is normal,
            // 10.1 is high and 3.8 is low.
            if(glucoseVal >= low && glucoseVal <= high){
                mRichLabelSpan.setSpan(new ForegroundColorSpan(getColor(R.color.bg_normal)), iPos,
                        iPos + sLabel.length(), 0);
            }else if(glucoseVal < low){
                mRichLabelSpan.setSpan(new ForegroundColorSpan(getColor(R.color.bg_low)), iPos,
                        iPos + sLabel.length(), 0);
            }else{
                mRichLabelSpan.setSpan(new ForegroundColorSpan(getColor(R.color.bg_high)), iPos,
                        iPos + sLabel.length(), 0);
            }
            // The value is enlarged to 18dp whichever colour it gets; without a setting, the text
            // stays plain.
            mRichLabelSpan.setSpan(new AbsoluteSizeSpan(18, true), iPos,
                    iPos + sLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return mRichLabelSpan;
    }

    /**
     * 使用当前展示选中日期的折线图
     * @param dailyData 单日完整数据
     */
    private void bindDailyData(DailyData dailyData) {
        // A null emission leaves the chart currently shown untouched.
        if (dailyData == null) {
            return;
        }
        //数据绘制
        populateChartData(dailyData);
        // Order matters. populateChartData replaces chartData, adaptDataChart reads its maxima,
        // and setData comes last so the chart draws the new data on the resized axis.
        adaptDataChart();
        // Markers receive the same day start that populateChartData passes to the CgmChartData
        // constructor.
        setupMarkers(DateUtil.currentDateStart(dailyData.date), chart, dailyData.eventList);
        chart.setData(chartData.getData());
        //放到最新时刻
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());
    }

    /**
     * 设置折线图的视觉效果
     */
    private void setupChart(){
        CGMLineChartRenderCare mChartRenderer = new CGMLineChartRenderCare(chart);
        mChartRenderer.setClipExtraAreaToContent(true);
        mChartRenderer.setSegmentColorEnabled(true);
        // The x renderer shares the left axis transformer, so x labels use the same mapping as the
        // plotted data.
        WrapXAxisRender xAxisRenderer = new WrapXAxisRender(chart.getViewPortHandler(),chart.getXAxis(),chart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRenderer.setShowLabelAtZero(true);
        this.chartRenderer = mChartRenderer;
        chart.setExtraLeftOffset(5);
        //设置右侧扩展
        chart.setExtraRightOffset(40);
        chart.setExtraBottomOffset(4);
        //隐藏描述与图例
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        //禁用右侧y轴
        chart.getAxisRight().setEnabled(false);
        //开启滑动
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(xAxisRenderer);
        chart.setNoDataText("");
        chart.setRenderer(mChartRenderer);
        // Data may draw outside the content area, while the renderer's extra areas are clipped to
        // it.
        chart.setClipDataToContent(false);
        //x轴网格线设置为虚线
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(this,3),10000},0);
        //x坐标配置
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的位置
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        xAxis.setValueFormatter(hourFormatter);
        // Steps of 120 minutes give a label every two hours, matching hourFormatter's even-hour
        // rounding.
        xAxis.setGranularity(120f);
        xAxis.setAxisMinimum(0f);
        // The x range is always one day in minutes, whatever the loaded data covers.
        xAxis.setAxisMaximum(1440f);
        //设置x轴文字大小
        xAxis.setTextSize(12);

        //y坐标配置属性
        YAxis leftAxis = chart.getAxisLeft();//y坐标默认以左为标准
        leftAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        // Initial top before any setting arrives; updateYAxisRange replaces it.
        leftAxis.setAxisMaximum(12f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGranularity(3);
        // This later call overrides the 0.5f width set two lines above.
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(getColor(R.color.divider));
        leftAxis.setValueFormatter(glucoseFormatter);
        leftAxis.setCenterAxisLabels(true);
        //设置y轴文字大小
        leftAxis.setTextSize(12);
    }

    /**
     * 在这里实现对于折线图数据、点击事件的数据处理
     * @param dailyData 当天所有有效数据
     */
    private void populateChartData(DailyData dailyData){
        //初始化一条数据线
        chartData = new CgmChartData(DateUtil.currentDateStart(dailyData.date));
        //设置血糖点的颜色
        chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
        // A transparent line with 1-radius black circles leaves each reading drawn as a dot.
        chartData.getBgDataSet().setColor(getColor(R.color.transparent));
        chartData.getBgDataSet().setLineWidth(2);
        chartData.getBgDataSet().setCircleRadius(1);
        //高亮样式
        LineDataSet set = chartData.getBgDataSet();
        set.setHighLightColor(getColor(R.color.grey_2));
        set.setHighlightLineWidth(1);
        set.setDrawVerticalHighlightIndicator(true);
        set.setDrawHorizontalHighlightIndicator(true);

        set = chartData.getCalibrationDataSet();
        set.setHighLightColor(getColor(R.color.grey_2));
        set.setHighlightLineWidth(1);
        set.setDrawVerticalHighlightIndicator(true);
        set.setDrawHorizontalHighlightIndicator(true);

        set = chartData.getEventDataSet();
        set.setHighLightColor(getColor(R.color.grey_2));
        set.setHighlightLineWidth(1);
        set.setDrawVerticalHighlightIndicator(true);
        // Event highlights draw only the vertical line.
        set.setDrawHorizontalHighlightIndicator(false);

        // glucoseList and eventList are read without a null check, so DailyData must supply
        // non-null lists; only calibrationList may be null.
        if(dailyData.glucoseList.size() > 0){
            chartData.addGlucoses(dailyData.glucoseList);
        }

        if(dailyData.calibrationList != null && !dailyData.calibrationList.isEmpty()){
            BgInputShapeRender render = new BgInputShapeRender(this, R.drawable.ic_select_point_calibration);
            // Shape render slot 0 carries the calibration icon, and it is set only when the day
            // has calibrations.
            chartRenderer.setShapeRender(0, render);
            chartData.clearCalibrations();
            chartData.addCalibrations(dailyData.calibrationList);
        }
        //设置事件图标
        if(dailyData.eventList.size() > 0){
            CGMEventShapeRender render = new CGMEventShapeRender(this);
            render.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            // One drawable per event, added in list order.
            ArrayList<Integer> drawableArray = new ArrayList<>();
            for (Event event:dailyData.eventList){
                drawableArray.add(event.getEventImage());
            }
            //图形设置
            render.setData(drawableArray);
            // Slot 2 is the same position given to the event marker through setEventPosition(2).
            chartRenderer.setShapeRender(2, render);
            //数据添加
            chartData.addEvents(dailyData.eventList, buildEventWeightMap());
        }
    }

    /**
     * 清空图表数据并显示空白图表
     */
    private void resetChartData(){
        // On first use a blank CgmChartData is created; either way, populateChartData below
        // replaces it with one for the current day.
        if(chartData == null){
            chartData = new CgmChartData(new Date());
        }else{
            chartData.clearGlucoses();
            chartData.clearCalibrations();
            chartData.clearEvents();
        }
        // All three lists are empty, so no points or events are added and the chart shows empty
        // axes.
        populateChartData(new DailyData(new Date(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList()));
        chart.setData(chartData.getData());
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());

    }

    /**
     * 设置折线图血糖曲线图标以及点击监听事件
     * @param date 选择的日期
     * @param chart 折线图控件
     * @param eventList 事件列表
     */
    private void setupMarkers(Date date, LineChart chart, List<Event> eventList) {
        CGMMarkerViewCT3 glucoseMarker = new CGMMarkerViewCT3(this, date);
        CGMMarkerViewCT3 calibrationMarker = new CGMMarkerViewCT3(this, date);
        glucoseMarker.setChartView(chart);
        glucoseMarker.setShowContenet(false);
        glucoseMarker.setAdapterColor(false);
        calibrationMarker.setChartView(chart);
        calibrationMarker.setAdapterColor(false);
        if(setting != null){
            // Markers take the high limit before the low one, the reverse of the order
            // chartRenderer.setLimit uses.
            glucoseMarker.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
            calibrationMarker.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }

        CGMMarkerViewCT3.OnGlucoseListener onGlucoseListener = new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float posX, float posY, Glucose glucose) {
                // Text reads like "08:30 6.2 mmol/L", and the same one-decimal value is passed on
                // so buildGlucoseSpan can find and colour it.
                String sStr = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " "
                        + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                // Set before showing, because the show methods keep the overlay hidden while
                // gestureActive is false.
                setGestureActive(true);
                showGlucoseMarker(posX, posY, buildGlucoseSpan(sStr, Tool.getDecimal(glucose.showGlu, 1)));
            }
        };
        //设置监听
        glucoseMarker.setOnGlucoseListener(onGlucoseListener);
        calibrationMarker.setOnGlucoseListener(onGlucoseListener);

        EventMarkerViewCT3 mvEvent = new EventMarkerViewCT3(this, eventList);
        mvEvent.setEventPosition(2);
        mvEvent.setChartView(chart);
        mvEvent.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float posX, float posY, String date, String content, boolean showShareIcon) {
                setGestureActive(true);
                // Only the date string reaches the overlay; the content argument is not shown.
                showEventMarker(new SpannableString(date), showShareIcon);
            }
        });
        chart.setMarker(glucoseMarker, glucoseMarker, mvEvent);
    }
    /**
     * 图标点击事件显示框
     * @param text 上图内容
     * @param showShare 是否显示分享图标
     */
    private void showEventMarker(SpannableString text, boolean showShare){
        if(shareTextView != null){
            // The share icon appears only when the event listener asks for it, and glucose taps
            // always hide it.
            shareTextView.setVisibility(showShare ? View.VISIBLE : View.GONE);
        }
        markerTextView.setText(text);
        if(markerLayout != null){
            // Empty text or an inactive gesture keeps the overlay hidden.
            markerLayout.setVisibility(TextUtils.isEmpty(text) || !gestureActive ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * 血糖值点击事件显示框
     * @param text 上图内容
     */
    private void showGlucoseMarker(float posX, float posY, SpannableString text){
        if(shareTextView != null){
            shareTextView.setVisibility(View.GONE);
        }
        markerTextView.setText(text);
        if(markerLayout != null){
            markerLayout.setVisibility(TextUtils.isEmpty(text) || !gestureActive ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Gesture是否开启
     * @param active 设置是否开启
     */
    private void setGestureActive(boolean active){
        gestureActive = active;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
    }

    private void initViewModel(){
        dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        chartViewModel = new ViewModelProvider(this).get(DailyGlucoseLandscapeChartViewModel.class);
        // Every DailyData emission rebuilds the chart through bindDailyData.
        chartViewModel.getDailyData().observe(this, this::bindDailyData);
        dataViewModel.getSetting().observe(this, setting -> {
            this.setting = setting;
            // 设置高低血糖限值区域
            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            chartRenderer.drawOriginalCircle(true);
            chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            chartRenderer.showLimitValue(true);
            // Passing 12 as the maxima makes the top come from the hyperglycaemia limit, with a
            // floor of 12, until real data is bound.
            updateYAxisRange(setting, 12f);
            // An empty chart shows while the day loads, and bindDailyData then replaces it.
            resetChartData();
            // 刷新图表
            chartViewModel.load(selectDate);
        });

        //获取用户设置
        dataViewModel.getUserSetting();
    }

    /*--------------- 基类的交互事件 ------------------*/
    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void onPushEventStateReceived(PushEventState eventState) {
        super.onPushEventStateReceived(eventState);
        Logger.i("DailyGlucoseLandscapeChart", "onPushEventStateReceived: " + eventState);
        // Only share events request the setting again; a new setting emission then reruns the
        // observer, which resets and reloads the chart.
        if(eventState.newState == PushEventState.SHARE_EVENT){
            if(dataViewModel != null){
                dataViewModel.getUserSetting();
            }
        }
    }

    /*----------点击事件监听---------*/
    @Override
    public void onClick(View view) {
        // Only resizeButton is registered with this listener, so any click closes this landscape
        // page.
        finish();
    }


    /*------------- 绘图事件监听 --------------*/
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setGestureActive(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Ending a gesture hides the overlay, so a marker is visible only during a chart gesture.
        setGestureActive(false);
        if(markerLayout != null){
            markerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding so the destroyed activity no longer holds its views through this
        // field.
        binding = null;
    }
    /**
     * The remaining gesture callbacks need no handling; the listener interface requires them.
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
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
