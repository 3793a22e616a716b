/*
 * Lets the user pick low and high glucose targets on two wheel pickers, preview them as a shaded
 * band on a chart, and choose a diabetes type whose preset lines can overwrite both targets.
 * Loading runs as a chain: the loaded setting fills the chart and pickers and asks for the type
 * list, the list triggers a user refresh, and the user's stored type code sets the label. Picker
 * moves and type picks edit the cached setting and redraw the band. OK checks the pair, saves it,
 * syncs the user remotely and closes the screen.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.ActivityGlucoseCriteriaBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.cgm.vm.UserViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GlucoseCriteriaActivity extends ToolbarActivity implements NumberPickerView.OnValueChangeListener,
        SettingTypeDialog.OnTypeSelectListener {

    // onResume 的切面连接点
    public static JoinPoint.StaticPart resumeJoinPoint;

    /**
     * Set in initView; the pickers and chart below are taken from it.
     */
    public ActivityGlucoseCriteriaBinding binding;
    public SettingViewModel settingViewModel;
    public UserViewModel userViewModel;
    /**
     * Cached user setting from the view model; stays null until the first emission, and picker
     * moves write into it without saving.
     */
    public Setting setting;
    /**
     * Code of the currently chosen diabetes type; stays null until a user type or dialog pick
     * matches an entry in diabetesTypes.
     */
    public String diabetesCode;
    /**
     * Starts empty so the type row ignores taps until the list arrives.
     */
    public List<DiabetesTypeResponse> diabetesTypes = new ArrayList<>();

    public LineChart lineChart;
    public NumberPickerView hypoglycemiaPicker;
    public NumberPickerView hyperglycemiaPicker;
    public CGMLineChartRenderCare chartRenderer;

    /**
     * Maps the four fixed x positions 0 to 3 to eight-hour clock labels; any other x gets an empty
     * label.
     */
    public IAxisValueFormatter xAxisFormatter =
            (x, axis) -> x == 0f ? "00:00" :
                    x == 1f ? "08:00" :
                    x == 2f ? "16:00" :
                    x == 3f ? "24:00" : "";

    /**
     * Hides negative values and truncates the rest, so 7.9 shows as "7".
     */
    public IAxisValueFormatter yAxisFormatter =
            (y, axis) -> y < 0 ? "" : String.valueOf((int) y);

    static {
        initJoinPoints();
    }

    /**
     * Innermost step of the onResume chain: runs the real base onResume, then starts page tracking
     * with the same page name that onPause ends.
     */
    public static final void trackPageBegin(GlucoseCriteriaActivity activity, JoinPoint point) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "高低限目标页");
    }

    /**
     * Middle step: wraps trackPageBegin in a closure and hands it to the single-click aspect's
     * around advice.
     */
    public static final void resumeWithSingleClick(GlucoseCriteriaActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, point};
            aspect.aroundSingleClick(new TrackPageBeginClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the advice pass out unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Describes onResume for the AspectJ runtime so that onResume can build its join point from
     * it.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("GlucoseCriteriaActivity.java", GlucoseCriteriaActivity.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity",
                        "", "", "", "void"), 91);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlucoseCriteriaActivity.class));
    }

    @Override
    public int getTitleId() {
        return R.string.glucose_criteria;
    }

    @Override
    public void initView() {
        // The binding must be inflated before the pickers and chart fields below are read from it.
        binding = ActivityGlucoseCriteriaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        lineChart = binding.linechart;
        hypoglycemiaPicker = binding.pickerHypoglycemia;
        hyperglycemiaPicker = binding.pickerHyperglycemia;
        // Pickers hold integer tenths of mmol/L. The low picker spans 1.7 to 24.9 and the high
        // picker 1.8 to 25.0, so the low one always has a value below any high value. Ranges must
        // be set before selectValue, which sets a raw integer.
        setupPicker(hypoglycemiaPicker, 17, 249);
        setupPicker(hyperglycemiaPicker, 18, 250);
        // Defaults are shown until the saved setting arrives. Passing false skips the scroll
        // animation.
        selectValue(hypoglycemiaPicker, Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT, false);
        selectValue(hyperglycemiaPicker, Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT, false);
        hypoglycemiaPicker.setOnValueChangedListener(this);
        hyperglycemiaPicker.setOnValueChangedListener(this);
        // Saving is only reached through this button.
        binding.buttonOk.setOnClickListener(v -> validateAndSave());
        binding.constraintLayoutType.setOnClickListener(v -> {
            // Names are built in list order so that the dialog shows every loaded type.
            if (!diabetesTypes.isEmpty()) {
                String[] diabetesNames = new String[diabetesTypes.size()];
                for (int i = 0; i < diabetesTypes.size(); i++) {
                    diabetesNames[i] = diabetesTypes.get(i).DiabetesName;
                }
                SettingTypeDialog.show(getSupportFragmentManager(),
                        diabetesNames, diabetesCode, this::onTypeSelect);
            }
        });
        initChart();
    }

    @Override
    public void onTypeSelect(String type) {
        for (DiabetesTypeResponse it : diabetesTypes) {
            if (TextUtils.equals(type, it.DiabetesCode)) {
                diabetesCode = it.DiabetesCode;
                binding.labelDiabetesMellitus.setText(it.DiabetesName);
                applyDiabetesType(it);
                showMessage(String.format(
                        getString(R.string.diabetes_type_change_tip),
                        it.DiabetesName));
                break;
            }
        }
    }

    public final void initViewModel() {
        // Observers are registered before getSetting is called at the end, so the first result is
        // not missed.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        settingViewModel.getUserSetting().observe(this, setting -> {
            this.setting = setting;
            updateChartData();
            // 设置选择器值
            selectValue(hypoglycemiaPicker, setting.limit_hypoglycemia_mm, false);
            selectValue(hyperglycemiaPicker, setting.limit_hyperglycemia_mm, false);
            // Type loading starts only after a setting exists, because applyDiabetesType writes
            // into it.
            userViewModel.getDiabetesType();
        });
        userViewModel.getDiabetesTypeList().observe(this, types -> {
            diabetesTypes = types;
            // The user is refreshed only once the type list is stored, so the lookup below has
            // codes to match against.
            userViewModel.refreshUser();
        });
        userViewModel.getUserLiveData().observe(this, userInfo -> {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.DiabetesType)) {
                // Every matching code updates the label; the targets stay as the setting had them.
                for (DiabetesTypeResponse it : diabetesTypes) {
                    if (userInfo.DiabetesType.equals(it.DiabetesCode)) {
                        diabetesCode = it.DiabetesCode;
                        binding.labelDiabetesMellitus.setText(it.DiabetesName);
                    }
                }
            }
        });
        settingViewModel.getSetting();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    public final void initChart() {
        // 初始化 chartRenderer
        chartRenderer = new CGMLineChartRenderCare(
                lineChart,
                lineChart.getAnimator(),
                lineChart.getViewPortHandler()
        );

        // 关闭默认的图表设置
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.enableScroll();
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("");
        lineChart.setRenderer(chartRenderer);
        lineChart.setMinLeftOffset(1f);
        lineChart.setMinRightOffset(1f);
        lineChart.setClipDataToContent(false);
        lineChart.setExtraRightOffset(48f);
        lineChart.setExtraBottomOffset(25f);

        // 配置 X 轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        xAxis.setTextSize(12f);
        xAxis.setValueFormatter(xAxisFormatter);
        // With a fixed range of 0 to 3 and four forced labels, the ticks fall exactly on the
        // positions xAxisFormatter names.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(3f);
        xAxis.setLabelCount(4, true);

        // 配置左侧 Y 轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getColor(R.color.divider));
        leftAxis.setTextSize(12f);
        // This initial 0 to 12 range is replaced by updateChartLimits once a setting exists.
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setGranularity(3.0f);
        leftAxis.setAxisMaximum(12.0f);
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawGridLinesBehindData(false);// 绘制完背景色后绘制网格。
        leftAxis.setDrawZeroLine(true); // 显示底部的边界
    }

    public final void updateChartData() {
        // The chart data is built from the current time and replaced on each setting emission, and
        // then the limit band is drawn on it.
        CgmChartData chartData = new CgmChartData(new Date());
        lineChart.setData(chartData.getData());
        lineChart.invalidate();
        updateChartLimits();
    }

    public final void updateChartLimits() {
        // Does nothing before the setting loads.
        if (setting != null) {
            // The y maximum is at least 12 and is rounded up to a multiple of 3, so grid lines
            // fall every 3. For example 13.9 gives (13/3+1)*3 = 15 and 15/3+1 = 6 labels (0, 3 …
            // 15); 10.0 gives 12 and 5 labels.
            float highLimit = setting.limit_hyperglycemia_mm < 12f ? 12f : setting.limit_hyperglycemia_mm;
            if (highLimit % 3 > 0) highLimit = (((int)highLimit)/3 + 1) * 3;
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setAxisMaximum(highLimit);
            leftAxis.setLabelCount((int)(highLimit / 3 + 1), true);
            // Clearing old areas first keeps earlier bands from staying on screen after the limits
            // change.
            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(setting.limit_hypoglycemia_mm,
                    setting.limit_hyperglycemia_mm);
            chartRenderer.drawOriginalCircle(true);
            chartRenderer.setLimitAreaColor(Color.parseColor("#F2F3F5"));
            chartRenderer.setClipExtraAreaToContent(true);
            chartRenderer.showLimitValue(true);
            chartRenderer.drawLimitLine(true);
            chartRenderer.setLimitValueTextSize(12f);
            // Reset and redraw so the new axis range and band show at once.
            lineChart.resetZoom();
            lineChart.invalidate();
        }
    }

    public final float parsePickerValue(NumberPickerView picker) {
        // Reads the displayed text, not the raw int, so raw 39 yields 3.9.
        return Float.parseFloat(picker.getContentByCurrValue());
    }

    public final void validateAndSave() {
        // 验证高低限
        if (parsePickerValue(hypoglycemiaPicker)
                > parsePickerValue(hyperglycemiaPicker)) {
            showMessage("血糖低限目标不能小于血糖高限目标");
            return;
        }
        // The type is set only when a diabetes type code is known. The targets are saved and the
        // screen closes either way.
        if (diabetesCode != null) {
            userViewModel.updateDiabetesType(diabetesCode, false);
        }
        saveDiabetesType(true);
    }

    /**
     * The finish flag only controls whether the screen closes after the remote sync. The targets
     * are saved and the widget is notified before the sync starts.
     */
    public final void saveDiabetesType(boolean finish) {
        // 保存血糖目标
        // The pickers hold mmol/L.
        settingViewModel.saveCriteriaMmol(
                parsePickerValue(hypoglycemiaPicker),
                parsePickerValue(hyperglycemiaPicker)
        );
        MessageSender.getInstance().sendWidgetUpdate();
        userViewModel.updateRemoteUser()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(success -> {
                    if (!success) {
                        Logger.i("GlucoseCriteriaActivity", "saveDiabetesType: remote sync failed, local saved");
                    }
                    if (finish) {
                        finish();
                    }
                }, error -> {
                    Logger.e("GlucoseCriteriaActivity", "saveDiabetesType: ", error);
                    if (finish) {
                        finish();
                    }
                });
    }

    public final void selectValue(NumberPickerView picker, float value, boolean smooth) {
        // Converts mmol/L to the picker's tenths by truncation, not rounding; for example 4.5
        // gives 45.
        int val = (int)(value * 10);
        try {
            if (smooth) {
                picker.smoothScrollToValue(val);
            } else {
                picker.setValue(val);
            }
        } catch (Exception e) {
            Logger.e("GlucoseCriteriaActivity", "selectValue fail: ", e);
        }
    }

    /**
     * Requires setting to be loaded. An empty preset line keeps the current limit, and a line that
     * is not a number makes parseFloat throw.
     */
    public final void applyDiabetesType(DiabetesTypeResponse type) {
        if (!TextUtils.isEmpty(type.BloodLowLine)) {
            setting.limit_hypoglycemia_mm = Float.parseFloat(type.BloodLowLine);
            selectValue(hypoglycemiaPicker, setting.limit_hypoglycemia_mm, false);
        }
        if (!TextUtils.isEmpty(type.BloodHighLine)) {
            setting.limit_hyperglycemia_mm = Float.parseFloat(type.BloodHighLine);
            selectValue(hyperglycemiaPicker, setting.limit_hyperglycemia_mm, false);
        }
        updateChartLimits();
    }

    public final void setupPicker(NumberPickerView picker, int min, int max) {
        List<String> content = new ArrayList<>();
        // Builds one label per tenth; for example i = 17 gives "1.7" and i = 250 gives "25.0". The
        // label at each index matches the value min plus that index.
        for (int i = min; i <= max; i++) {
            content.add((i / 10) + "." + (i % 10));
        }
        picker.setDisplayedValues(content.toArray(new String[content.size()]));
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        // Observers are registered once per creation, after the base setup.
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "高低限目标页");
    }

    // 切面织入：SystemClick 包裹 SingleClick，最后执行原 onResume 逻辑
    @Override
    public void onResume() {
        try {
            // Outer step: a join point for this onResume goes to the system-click aspect's around
            // advice, which gets a closure leading to resumeWithSingleClick and, through it, to
            // the base onResume.
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new ResumeWithSingleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Keeps low strictly below high by pushing the other picker one tenth away. For example,
        // moving high to 40 while low is 45 scrolls low to 3.9. The moved value goes into the
        // cached setting, and the band is redrawn.
        switch (picker.getId()){
            case R.id.picker_hyperglycemia:
                // 低限不能大于于高限
                if (newVal <= hypoglycemiaPicker.getValue()) {
                    selectValue(hypoglycemiaPicker, (float) ((newVal * 1.0 - 1) / 10), true);
                }
                if (setting != null) {
                    setting.limit_hyperglycemia_mm = parsePickerValue(picker);
                }
                break;
            case R.id.picker_hypoglycemia:
                // 高限不能小于与低限
                if (newVal >= hyperglycemiaPicker.getValue()) {
                    selectValue(hyperglycemiaPicker, (float) ((newVal *1.0 + 1) / 10), true);
                }
                if (setting != null) {
                    setting.limit_hypoglycemia_mm = parsePickerValue(picker);
                }
                break;
        }
        updateChartLimits();
    }

    /**
     * Generic cast trick: the unchecked cast lets any Throwable be thrown without a checked
     * declaration. The return type lets callers write "throw rethrow(...)" so that the compiler
     * sees the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exposes the base onResume to the static trackPageBegin, which cannot call super itself.
     */
    private void superOnResume() {
        super.onResume();
    }
}
