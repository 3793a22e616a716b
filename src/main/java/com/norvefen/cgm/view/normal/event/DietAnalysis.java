/*
 * Shows the analysis screen for one meal event: header text, glucose values for each hour around
 * the meal, and a glucose curve from one hour before to four hours after it (x from 0 to 300
 * minutes). start passes the Event through the Intent, and initView reads it back, fills the
 * header and configures the chart and marker. initViewModel then observes two LiveData streams.
 * Each settings delivery rebuilds chartData, draws an empty chart, applies the glucose limits to
 * the axes and renderer, and requests the event's data. Each analysis delivery fills the text rows
 * and the curve, while onResume and onClick run their real bodies only through click aspects, by
 * way of closure objects.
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

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.event.DietAnalysisData;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.ActivityDietAnalysisBinding;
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
import com.norvefen.cgm.vm.event.DietAnalysisViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 饮食分析
 */
public class DietAnalysis extends ToolbarActivity implements View.OnClickListener {

    public ActivityDietAnalysisBinding binding;
    public DietAnalysisViewModel viewModel;
    public LineChart chart;
    public CGMLineChartRenderCare lineRenderer;
    public DataXAxisRender xAxisRenderer;
    public CGMYAxisRender yAxisRenderer;

    /**
     * Null until the settings LiveData first delivers; while it is null, updateAxisLimits returns
     * without touching the axes or the renderer.
     */
    public Setting setting;
    /**
     * Assigned only in the settings observer, so initChartData, clearChartData and
     * updateAxisLimits must not run before that observer has fired.
     */
    public CgmChartData chartData;
    /**
     * One hour before the event time; x values are minutes counted from it, so x = 60 is the meal
     * itself.
     */
    public Date chartStartTime;

    public Event event;

    static {
        // The static join-point parts must be filled before any onResume or onClick call uses
        // them.
        preClinit();
    }

    // 创建切面织入所需的连接点描述
    public static void preClinit() {
        Factory factory = new Factory("DietAnalysis.java", DietAnalysis.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.DietAnalysis", "", "", "",
                "void"), 118);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.DietAnalysis",
                "android.view.View", "view", "", "void"), 376);
    }

    /**
     * The extra key "event" must match the key initView reads back with getSerializableExtra.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, DietAnalysis.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();

        binding = ActivityDietAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        event = (Event) getIntent().getSerializableExtra("event");

        // Uses event.eventTime unconditionally to anchor the chart origin, so the Event extra and
        // its time must be present.
        chartStartTime = DateUtil.getStartMinuteDate(DateUtil.getDateDelayHour(event.eventTime, -1));
        chart = binding.linechart;

        Date eventDate = event.eventTime;
        if (eventDate != null) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy/M/d HH:mm", eventDate));
        }

        if (!TextUtils.isEmpty(event.typeName)) {
            binding.textviewFood.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // eatTime codes "0" to "3" select the meal name; any other code adds no prefix, so the
            // text begins with the separator. eatTime must be non-null because equals is called on
            // it.
            if (event.eatTime.equals("0")) {
                stringBuilder.append(getString(R.string.breakfast));
            } else if (event.eatTime.equals("1")) {
                stringBuilder.append(getString(R.string.lunch));
            } else if (event.eatTime.equals("2")) {
                stringBuilder.append(getString(R.string.dinner));
            } else if (event.eatTime.equals("3")) {
                stringBuilder.append(getString(R.string.extra_meal));
            }
            stringBuilder.append("：").append(event.typeName);
            binding.textviewFood.setText(stringBuilder.toString());
        } else {
            binding.textviewFood.setVisibility(View.GONE);
        }

        String carbohydrateText = buildCarbohydrateText(event);
        if (!TextUtils.isEmpty(carbohydrateText)) {
            binding.textviewCarbohydrate.setVisibility(View.VISIBLE);
            binding.textviewCarbohydrate.setText(carbohydrateText);
        } else {
            binding.textviewCarbohydrate.setVisibility(View.GONE);
        }

        binding.view.setOnClickListener(this);
        binding.imageview.setOnClickListener(this);
        binding.linearlayoutGlucoseIndex.setOnClickListener(this);

        // setupChart must come before any updateAxisLimits call because it creates lineRenderer;
        // setupMarker needs the chartStartTime set above.
        setupChart();
        setupMarker();
    }

    public final String buildCarbohydrateText(Event event) {
        if (event == null) {
            return null;
        }
        List<FoodInfo> foodInfoList = event.getFoodInfo();
        if (foodInfoList == null || foodInfoList.isEmpty()) {
            return null;
        }
        // Null entries, empty strings and unparseable values are skipped; a parse failure is
        // logged and adds nothing to the total.
        float carbohydrateTotal = 0f;
        for (FoodInfo foodInfo : foodInfoList) {
            if (foodInfo == null || TextUtils.isEmpty(foodInfo.carbohydrate)) {
                continue;
            }
            try {
                carbohydrateTotal += Float.parseFloat(foodInfo.carbohydrate);
            } catch (NumberFormatException e) {
                Logger.e("DietAnalysis", "parse carbohydrate error", e);
            }
        }
        carbohydrateTotal = Tool.getDecimal(carbohydrateTotal, 1);
        if (carbohydrateTotal <= 0) {
            return null;
        }
        // Returns null when the total is not positive. Stripping ".0" drops the decimal from whole
        // totals: parts "12.5" and "7.5" sum to 20.0, shown as "20" followed by the gram label,
        // while 20.5 stays "20.5".
        return String.valueOf(carbohydrateTotal).replace(".0", "") + getString(R.string.gram_carbohydrate);
    }

    /**
     * 绑定餐前、餐后各时段与峰值的血糖信息。
     */
    public final void bindAnalysisData(DietAnalysisData analysisData) {
        // A row stays unchanged when its Glucose is null or not positive, so the layout's default
        // text remains.
        showGlucoseValue(binding.textviewBeforeMealValue, binding.textviewBeforeMealTime, analysisData.glucoseBeforeMeal);
        showGlucoseValue(binding.textviewAfterMeal1HourValue, binding.textviewAfterMeal1HourTime, analysisData.glucoseAfterMeal1);
        showGlucoseValue(binding.textviewAfterMeal2HourValue, binding.textviewAfterMeal2HourTime, analysisData.glucoseAfterMeal2);
        showGlucoseValue(binding.textviewAfterMeal3HourValue, binding.textviewAfterMeal3HourTime, analysisData.glucoseAfterMeal3);
        showGlucoseValue(binding.textviewAfterMeal4HourValue, binding.textviewAfterMeal4HourTime, analysisData.glucoseAfterMeal4);
        showGlucoseValue(binding.textviewMaxValue, binding.textviewMaxTime, analysisData.glucoseMax);

        // Amplitude and fluctuation arrive as ready-made strings; empty ones leave the default
        // text in place.
        if (!TextUtils.isEmpty(analysisData.raiseAmplitude)) {
            binding.textviewRaiseAmplitudeValue.setText(analysisData.raiseAmplitude);
        }
        if (!TextUtils.isEmpty(analysisData.fluctuate)) {
            binding.textviewFluctuateValue.setText(analysisData.fluctuate);
        }
    }

    /**
     * 显示血糖值和时间。
     */
    public final void showGlucoseValue(TextView textViewValue, TextView textViewTime, Glucose glucose) {
        if (glucose == null) {
            return;
        }
        // A non-positive reading counts as missing, so neither the value, rounded to one decimal,
        // nor its HH:mm time is set.
        if (glucose.showGlu > 0) {
            textViewValue.setText(String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
            textViewTime.setText(DateUtil.formatCustomPattern("HH:mm", glucose.time));
        }
    }

    /**
     * 初始化血糖曲线图数据。
     */
    public final void initChartData(List<Glucose> list) {
        Logger.i("DietAnalysis", "initChartData");
        // A null or empty list leaves the chart as it is, for example the empty chart drawn when
        // settings arrived.
        if (list == null || list.size() <= 0) {
            return;
        }

        chartData.clearGlucoses();
        chartData.addGlucoses(list);
        // The axes are recomputed after the new points are added, so the y maximum includes them,
        // and before setData triggers the redraw.
        updateAxisLimits();

        chart.setData(chartData.getData());
        chart.invalidate();
    }

    public final void clearChartData() {
        // Used right after chartData is rebuilt, so the chart shows its axes with no points.
        chartData.clearGlucoses();
        chart.setData(chartData.getData());
        chart.invalidate();
    }

    /**
     * 设置图表。
     */
    public final void setupChart() {

        // The custom renderers are built from the chart's own viewport handler and transformers
        // and installed below; updateAxisLimits configures lineRenderer later.
        lineRenderer = new CGMLineChartRenderCare(chart, chart.getAnimator(), chart.getViewPortHandler());
        yAxisRenderer = new CGMYAxisRender(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getRendererLeftYAxis().getTransformer());
        xAxisRenderer = new DataXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setRendererLeftYAxis(yAxisRenderer);
        chart.setXAxisRenderer(xAxisRenderer);
        chart.setNoDataText("");
        chart.setRenderer(lineRenderer);
        chart.setMinLeftOffset(1f);
        chart.setMinRightOffset(1f);
        chart.setClipDataToContent(false);
        chart.setExtraTopOffset(25f);

        float lineLength = DensityUtil.dip2px(this, 3f);
        int spaceLength = 10000;
        // A 3dp dash followed by a 10000-pixel gap, so each vertical grid line shows only a short
        // tick at its start.
        final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, 0);

        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        xAxis.setValueFormatter(xAxisFormatter);
        // Minutes 0 to 300 cover one hour before to four hours after the meal; the six forced
        // labels fall at every 60 minutes, which the x formatter relies on.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(300f);
        xAxis.setLabelCount(6, true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // These are the starting values only; updateAxisLimits replaces the maximum and label
        // count once settings exist.
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(3f);
        leftAxis.setAxisMaximum(12f);
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawZeroLine(true);
    }

    /**
     * 设置标记。
     */
    public final void setupMarker() {
        MarkerView markerViewLine = new CGMMarkerViewCT3(this, chartStartTime);
        markerViewLine.setChartView(chart);
        chart.setMarker(markerViewLine, markerViewLine, null);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DietAnalysisViewModel.class);
        LiveData<Setting> settingLiveData = viewModel.getSetting();
        // Every settings delivery rebuilds chartData from scratch and requests the data again, so
        // a later settings change reloads the whole screen.
        settingLiveData.observe(this, setting1 -> {
            setting = setting1;

            chartData = new CgmChartData(chartStartTime);
            chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
            chartData.getBgDataSet().setCircleRadius(1.5f);
            chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
            // 绘制空图表数据
            clearChartData();
            // 更新坐标轴，底线等
            updateAxisLimits();

            // The data is requested only after chartData exists, so the analysis observer below
            // has a target to fill.
            viewModel.getData(event);
        });

        LiveData<DietAnalysisData> dietAnalysisDataLiveData = viewModel.getDietAnalysisData();
        dietAnalysisDataLiveData.observe(DietAnalysis.this, dietAnalysisData -> {
            bindAnalysisData(dietAnalysisData);
            // The observers use chart, lineRenderer, event and chartStartTime, so initView must
            // have run before their first delivery.
            initChartData(dietAnalysisData.listAll);
        });

        // Loads the settings, which starts the chain in the first observer.
        viewModel.getUserSetting();
    }

    /**
     * 更新坐标范围。
     */
    public final void updateAxisLimits() {
        // chartData is read before the settings check, so it must exist even when setting is null.
        float calibrationAndGlucoseMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (setting == null) {
            return;
        }
        float yAxisMax = Math.max(setting.limit_hyperglycemia_mm, calibrationAndGlucoseMax);

        // The y axis never shows less than 0–12, even when all values and limits are lower.
        if (yAxisMax < 12) {
            yAxisMax = 12;
        }

        // Rounds the maximum up to the next multiple of 3 so labels fall on steps of 3. With a
        // hyperglycemia limit of 10 and a data maximum of 13.2, (int) 13.2 / 3 is 4, so the
        // maximum becomes 15 and there are 6 labels (0, 3, …, 15); a maximum of exactly 12 stays
        // 12 with 5 labels.
        if (yAxisMax % 3 > 0) {
            yAxisMax = 3 * ((int) yAxisMax / 3 + 1);
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMaximum(yAxisMax);
        leftAxis.setLabelCount((int) (yAxisMax / 3 + 1), true);

        lineRenderer.clearAllExtraArea();

        // The limit band uses the settings' hypoglycemia and hyperglycemia thresholds.
        lineRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        lineRenderer.drawOriginalCircle(true);
        lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
        lineRenderer.setClipExtraAreaToContent(true);
        lineRenderer.showLimitValue(false);
    }

    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String formattedValue = "";
            try {
                // Only the exact positions 0, 60, 120, 180, 240 and 300, which the forced label
                // count produces, get text; any other value returns an empty string.
                if (value == 0) {
                    formattedValue = getString(R.string.before_meal_1);
                } else if (value == 60) {
                    // x = 60 is the meal, so its label is the real clock time; a 00:00 time on a
                    // day other than today is shown as 24:00.
                    Date time = DateUtil.getDateDelayMinute(chartStartTime, (int) value);
                    formattedValue = DateUtil.formatCustomPattern("HH:mm", time);
                    if (!DateUtil.isSameDay(time, new Date())) {
                        if (formattedValue.equals("00:00")) {
                            formattedValue = "24:00";
                        }
                    }
                } else if (value == 120) {
                    formattedValue = getString(R.string.meal_1);
                } else if (value == 180) {
                    formattedValue = getString(R.string.meal_2);
                } else if (value == 240) {
                    formattedValue = getString(R.string.meal_3);
                } else if (value == 300) {
                    formattedValue = getString(R.string.meal_4);
                }
            } catch (Exception e) {
                // Any failure while formatting yields an empty label, so drawing the axis is not
                // interrupted.
                Logger.e("DietAnalysis", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return formattedValue;
        }
    };

    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String formattedValue = "";
            // Negative values get no label; other values are truncated, so 4.5 shows as "4".
            if (value < 0) {
                return "";
            }
            formattedValue = String.valueOf((int) value);
            return formattedValue;
        }
    };

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body does not run here: it is packed with this, v and the join point into
            // a closure for SystemClickAspect, and handleViewClick runs only if that aspect
            // proceeds.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new DietAnalysis$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect throws, checked exceptions included, propagates unchanged
            // without onClick declaring it.
            throw rethrow(throwable);
        }
    }

    /**
     * Filled by preClinit from the static block; because this declaration has no initializer, the
     * value is not reset afterwards.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public static final void handleViewClick(DietAnalysis diet, View v, JoinPoint point) {
        // The back view and the image both close the screen, the glucose-index row opens an
        // explanatory bottom sheet, and any other id does nothing.
        int vId = v.getId();
        if (vId == R.id.view || vId == R.id.imageview) {
            diet.finish();
        } else if (vId == R.id.linearlayout_glucose_index) {
            CommonBottomDialog.show(diet.getSupportFragmentManager(), diet.getString(R.string.index_title), diet.getString(R.string.diet_index_content));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onResume() {
        try {
            // Resume is wrapped twice: SystemClickAspect receives Closure3, whose guardResume
            // wraps Closure1 in SingleClickAspect, and only Closure1 reaches handleResume.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new DietAnalysis$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onResumeStaticPart;

    public static final void guardResume(DietAnalysis diet, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {diet, point};
        aspect.aroundSingleClick(new DietAnalysis$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static final void handleResume(DietAnalysis diet, JoinPoint point) {
        // The superclass onResume is reached only here, so both aspects must proceed for the
        // lifecycle call to complete.
        diet.superOnResume();
        TrackingUtil.onPageBegin(diet, "饮食分析");
    }

    private void superOnResume() {
        // The static handleResume cannot use super, so this instance method forwards to the
        // superclass onResume for it.
        super.onResume();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the unchecked cast lets any
        // Throwable escape. The method never returns; its return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that handleResume begins, using the same page name.
        TrackingUtil.onPageEnd(this, "饮食分析");
    }

}
