/*
 * Shows the glucose response around one sport event: a line chart running from one hour before the
 * event to four hours after it, plus before, max and min readings and summary values. initView
 * reads the Event extra, sets startTime to the event minute minus one hour, and styles the chart.
 * initViewModel then chains the load: each setting update builds a fresh CgmChartData and calls
 * getData, and the result fills the text views and the chart. chartData and setting are the shared
 * state that updateChartLimits reads to scale the y axis and draw the limit area. onResume and
 * onClick pass through click aspects via closure classes before their real bodies run in static
 * methods.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.event.SportAnalysisData;
import com.norvefen.cgm.databinding.ActivitySportAnalysisBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonBottomDialog;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.vm.event.SportAnalysisViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ Describe 运动详情 activity
 */
public class SportAnalysis extends ToolbarActivity implements View.OnClickListener {

    // AspectJ join point descriptions for onResume and onClick
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // This runs once at class load, so both static parts exist before onResume or onClick
        // builds a join point from them.
        ajc$preClinit();
    }

    /**
     * initView reads the event back under the same key and dereferences it at once, so the event
     * passed here must be non-null.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, SportAnalysis.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    public ActivitySportAnalysisBinding binding;
    public LineChart lineChart;

    public Date startTime; // 当前事件的，图表起始时间 = event eventTime 往前推1小时
    public Setting setting;
    public SportAnalysisViewModel viewModel;
    /**
     * chartData is created in onSettingChange, not in initView; initChartData, clearChartData and
     * updateChartLimits all dereference it, so they work only after the first setting arrives.
     */
    public CgmChartData chartData;
    public Event event;

    /**
     * The renderers are kept as fields because updateChartLimits reconfigures lineChartRenderer
     * each time the limits change.
     */
    public CGMLineChartRenderCare lineChartRenderer;
    public CGMYAxisRender leftAxisRenderer;
    public DataXAxisRender xAxisRenderer;

    public static void ajc$preClinit() {
        // The signatures describe onResume with no parameters and onClick with one View parameter
        // named view; the join points built in those methods carry these descriptions.
        Factory factory = new Factory("SportAnalysis.java", SportAnalysis.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.SportAnalysis", "", "", "",
                "void"), 113);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.SportAnalysis",
                "android.view.View", "view", "", "void"), 314);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivitySportAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        event = (Event) getIntent().getSerializableExtra("event");
        Date eventTime = event.eventTime;
        // For example, an event at 14:37 gives a startTime around 13:37, so x = 60 on the chart is
        // the event itself.
        startTime = DateUtil.getStartMinuteDate(DateUtil.getDateDelayHour(eventTime, -1));
        lineChart = binding.linechart;
        if (eventTime != null) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy/M/d HH:mm", eventTime));
        }
        if (!TextUtils.isEmpty(event.typeName)) {
            binding.textviewType.setVisibility(View.VISIBLE);
            // When an end time exists, a space and the end-minus-start duration in milliseconds,
            // formatted by formatLeftTime, follow the type name; otherwise only the name shows.
            binding.textviewType.setText(new StringBuilder().append( event.typeName).append( event.eventEndTime == null ? "" :" " + DateUtil.formatLeftTime(TimeUnit.MILLISECONDS, event.eventEndTime.getTime() - event.eventTime.getTime())).toString());
        } else {
            binding.textviewType.setVisibility(View.GONE);
        }

        // All three views route to onClick: view and imageview close the page, and the glucose
        // index row opens an explanation dialog.
        binding.view.setOnClickListener(this);
        binding.imageview.setOnClickListener(this);
        binding.linearlayoutGlucoseIndex.setOnClickListener(this);

        // setupChart installs the custom renderers that updateChartLimits later configures, so it
        // must run before any setting or data arrives.
        setupChart();
        setupMarker();
    }

    /**
     * 设置图表样式
     */
    public final void setupChart() {
        // Each renderer is built from the chart's own viewport, animator or transformer, so it
        // draws in the chart's coordinate space.
        lineChartRenderer = new CGMLineChartRenderCare(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        leftAxisRenderer  = new CGMYAxisRender(lineChart.getViewPortHandler(), lineChart.getAxisLeft(),  lineChart.getRendererLeftYAxis().getTransformer());
        xAxisRenderer  = new DataXAxisRender(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT));
        lineChart.getDescription().setEnabled(false); // 描述
        lineChart.getLegend().setEnabled(false);    // 图例
        lineChart.getAxisRight().setEnabled(false);
        lineChart.enableScroll();   // 启用scroll
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true); // 可以拖动
        lineChart.setScaleEnabled(false); // 不能放大
        lineChart.setRendererLeftYAxis(leftAxisRenderer);
        lineChart.setXAxisRenderer(xAxisRenderer);
        lineChart.setNoDataText("");
        lineChart.setRenderer(lineChartRenderer);
        lineChart.setMinLeftOffset(1f);
        lineChart.setMinRightOffset(1f);
        lineChart.setClipDataToContent(false);
        lineChart.setExtraTopOffset(25f);

        float radis = 3;
        float gap = 10000;
        // A 3dp dash followed by a 10000px gap means each grid line shows only as a short dash at
        // its start.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(this, radis), gap}, 0);
        XAxis xAxis = lineChart.getXAxis(); // x轴配置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisMinimum(0f);  // 起始值
        // The range 0–300 with 6 forced labels puts labels at 0, 60, 120, 180, 240 and 300, which
        // are exactly the values xAxisFormatter handles; any other label position would format as
        // "".
        xAxis.setAxisMaximum(300f);  // 结束值
        xAxis.setLabelCount(6, true);          // 显示几个标签


        YAxis leftAxis = lineChart.getAxisLeft();  //y轴左侧
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setDrawAxisLine(false);//画轴线
        leftAxis.setDrawGridLines(false);//画网格
        leftAxis.setAxisMinimum(0f);   // 起始值
        leftAxis.setGranularity(3);//每3一个
        // The starting range 0–12 with 4 forced labels is replaced by updateChartLimits once a
        // setting is known.
        leftAxis.setAxisMaximum(12);
        leftAxis.setLabelCount(4, true);    // 显示个数
        leftAxis.setDrawZeroLine(true); // 零线


    }
    /**
     * x轴坐标formatter
     */
    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String ret = "";
            try {
                // Exact float comparisons match here because the forced labels are multiples of 60
                // (300 / 5).
                if (value == 0) {
                    ret = "-1h";
                } else if (value == 60) {
                    // Only the label at 60, the event minute, shows a clock time; the others are
                    // offsets from it.
                    Date date = DateUtil.getDateDelayMinute(startTime, (int) value);
                    ret = DateUtil.formatCustomPattern("HH:mm", date);
                    // A label of 00:00 on a day other than today is shown as 24:00.
                    if (!DateUtil.isSameDay(date, new Date()) && ret.equals("00:00")) {
                        ret = "24:00";
                    }
                } else if (value == 120) {
                    ret = "+1h";
                } else if (value == 180) {
                    ret = "+2h";
                } else if (value == 240) {
                    ret = "+3h";
                } else if (value == 300) {
                    ret = "+4h";
                }
            } catch (Exception e) {
                // If an exception occurs, ret stays empty and the axis draws a blank label.
                Logger.e("SportAnalysis", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return ret;
        }
    };

    /**
     * y轴坐标formatter
     */
    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            }
            // The value is truncated, not rounded; for example, 7.9 shows as "7".
            return String.valueOf((int) value);
        }
    };

    /**
     * 初始化图表数据
     */
    public final void initChartData(List<Glucose> glucoses) {
        Logger.i("SportAnalysis", "initChartData");
        // A null or empty list leaves the chart as it was, which after onSettingChange is empty.
        if (glucoses != null && glucoses.size() > 0) {
            chartData.clearGlucoses();
            chartData.addGlucoses(glucoses);
            // The limits are recomputed after adding the readings, so the new glucose maximum can
            // raise the axis before setData draws.
            updateChartLimits();
            lineChart.setData(chartData.getData());
            lineChart.invalidate();
        }
    }

    /**
     * 展示分析产生的数据
     */
    public final void showAnalysisData(SportAnalysisData data) {
        // Each showGlucoseValue fills a value and time pair; showTextValue leaves its view
        // untouched when the string is empty.
        showGlucoseValue(binding.textviewBeforeSportValue, binding.textviewBeforeSportTime, data.before);
        showGlucoseValue(binding.textviewMaxAfterStartValue, binding.textviewMaxAfterStartTime, data.max);
        showGlucoseValue(binding.textviewMinAfterStartValue, binding.textviewMinAfterStartTime, data.min);
        showTextValue(binding.textviewAverageBeforeSportValue, data.averageBefore);
        showTextValue(binding.textviewLowAfterStartValue, data.low);
        showTextValue(binding.textviewTargetAfterStartValue, data.target);
        showTextValue(binding.textviewHighAfterStartValue, data.high);
        showTextValue(binding.textviewFluctuateValue, data.fluctuate);
    }

    /**
     * 清除图表数据
     */
    public final void clearChartData() {
        chartData.clearGlucoses();
        lineChart.setData(chartData.getData());
        lineChart.invalidate();
    }

    /**
     * 设置图标marker
     */
    public final void setupMarker() {
        // The marker receives startTime, the same origin the x axis labels are based on.
        CGMMarkerViewCT3 markerViewCT3 = new CGMMarkerViewCT3(this, startTime);
        markerViewCT3.setChartView(lineChart);
        lineChart.setMarker(markerViewCT3, markerViewCT3, null);
    }

    public final void showGlucoseValue(TextView textView, TextView textViewTime, Glucose glucose) {
        if (glucose != null) {
            float showGlu = glucose.showGlu;
            // Readings of 0 or below leave the existing text in place; positive ones show one
            // decimal place via Tool.getDecimal together with their HH:mm time.
            if (showGlu > 0) {
                textView.setText(String.valueOf(Tool.getDecimal(showGlu, 1)));
                textViewTime.setText(DateUtil.formatCustomPattern("HH:mm", glucose.time));
            }
        }
    }

    public final void showTextValue(TextView text, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.setText(value);
        }
    }

    /**
     * 初始化viewmodel
     */
    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(SportAnalysisViewModel.class);
        // The order matters: the setting observer creates chartData and requests the data, and
        // only then can the analysis observer call initChartData safely.
        viewModel.getSetting().observe(this, this::onSettingChange);
        viewModel.getSportAnalysisData().observe(this, data -> {
            showAnalysisData(data);
            initChartData(data.listAll);
        });
        // This call starts the chain; no sport data is requested until a setting is emitted.
        viewModel.getUserSetting();
    }

    /**
     * getUserSetting获取到给予展示
     * @param setting
     */
    private void onSettingChange(Setting setting){
        this.setting = setting;
        // Every setting update replaces chartData, discarding earlier readings before getData
        // reloads them against the new limits.
        chartData = new CgmChartData(startTime);
        chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
        chartData.getBgDataSet().setCircleRadius(1.5f);
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        clearChartData();
        updateChartLimits();
        viewModel.getData(event, this.setting);
    }

    public final void updateChartLimits() {
        // Worked example: a glucose maximum of 10 with limit_hyperglycemia_mm 13.4 gives maxBg
        // 13.4, which rounds up to (13 / 3 + 1) × 3 = 15, so there are 15 / 3 + 1 = 6 labels: 0,
        // 3, …, 15.
        float maxBg    = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        // Without a setting the maximum is computed but the axis and renderer are left unchanged.
        if (setting != null) {
            maxBg = Math.max(setting.limit_hyperglycemia_mm, maxBg);
            if (maxBg < 12f) {
                maxBg = 12f;
            }

            int spec = 3;
            if (maxBg % spec > 0) {
                // The cast applies to maxBg before the division, so the division is on integers;
                // values already on a multiple of 3, such as 12, stay as they are.
                maxBg = ((int) maxBg / spec + 1) * spec;
            }

            AxisBase leftAxis = lineChart.getAxisLeft();
            leftAxis.setAxisMaximum(maxBg);
            leftAxis.setLabelCount((int) (maxBg / spec + 1), true);

            // Extra areas are cleared before the hypoglycemia and hyperglycemia limits are set
            // again, so repeated calls don't stack them.
            lineChartRenderer.clearAllExtraArea();
            lineChartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            lineChartRenderer.drawOriginalCircle(true);
            lineChartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            lineChartRenderer.setClipExtraAreaToContent(true);
            lineChartRenderer.showLimitValue(false);
        }
    }

    // Body of onResume, reached through the click aspects
    public static final void trackResume(SportAnalysis activity, JoinPoint point) {
        // The call goes through superOnResume because a static method can't call super.onResume;
        // page tracking starts only after the base resume has run.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "运动分析");
    }

    public static final void handleResumeSingleClick(SportAnalysis activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        // SingleClickAspect decides whether to proceed into trackResume via
        // SportAnalysis$AjcClosure1, which expects activity then point in args.
        aspect.aroundSingleClick(new SportAnalysis$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            // The base onResume runs only if SystemClickAspect and then SingleClickAspect both
            // proceed, ending in trackResume.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new SportAnalysis$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the aspect are rethrown as they are, without wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one trackResume starts, so that the begin and end calls
        // pair up.
        TrackingUtil.onPageEnd(this, "运动分析");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because the observers use lineChart and startTime, which
        // are set when initView has run.
        initViewModel();
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    // Body of onClick, reached through the system click aspect
    public static final void handleViewClick(SportAnalysis activity, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.imageview || id == R.id.view) {
            activity.finish();
        } else if (id == R.id.linearlayout_glucose_index) {
            // The dialog title and body come from string resources.
            CommonBottomDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.index_title), activity.getString(R.string.sport_index_content));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The clicked view travels in args so SportAnalysis$AjcClosure5 can pass it to
            // handleViewClick.
            aspect.aroundSystemClick(new SportAnalysis$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * This wrapper lets the static trackResume reach the base onResume.
     */
    private void superOnResume() {
        super.onResume();
    }
}
