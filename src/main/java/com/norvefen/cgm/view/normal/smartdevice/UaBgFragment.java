/*
 * Shows Bg and Ua readings for a day range, a device mac and a measure-point type, using
 * statistics panels, two line charts, a ratio pie and tap markers. Data arrive through a chain of
 * LiveData observers: a setting result sets the Bg limits and calls refresh, and refresh requests
 * the data. The data observer binds the statistics and requests the Ua limit, and the limit
 * observer sets the Ua limits and indicator dots. bindBgStatistics also requests a ratio, which
 * fills the pie. Fields carry state between these steps.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.UaBgData;
import com.norvefen.cgm.databinding.FragmentUaBgDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.widget.chart.UaBgLineChart;
import com.norvefen.cgm.vm.UaBgViewModel;

import java.util.Collections;
import java.util.Date;

/**
 * Also serves as the tap listener for both charts, telling them apart by view id in onUaBgSelected
 * and onCancel.
 */
public class UaBgFragment extends BaseFragment<FragmentUaBgDataBinding> implements UaBgLineChart.OnDataSelectListener {

    /**
     * Sent to getUaBgData by refresh and mapped to a label by updateMeasurePointLabel; refresh
     * sets it back to 0 whenever the mac changes.
     */
    public int measurePointType; // 测量时段，0 表示全部时段
    public UaBgViewModel viewModel;
    /**
     * Stays 7 until refresh receives another range; only 7, 14, 30 and 90 get a chart scale in
     * refresh.
     */
    public int dayRange = 7; //时间范围
    /**
     * Null until the first refresh, which stores a null argument as an empty string; incoming macs
     * are compared against it to detect a device change.
     */
    public String mac;

    /**
     * Last bound data, kept so that the Ua limit observer can colour the indicator dots once the
     * limit arrives.
     */
    public UaBgData uaData;
    /**
     * Set by the setting observer before it calls refresh, so setBgIndicator and the Bg marker can
     * use its limits; null before then.
     */
    public Setting bgSetting;
    /**
     * Set by the Ua limit observer, possibly to null; read by setUaIndicator and
     * buildUaMarkerText.
     */
    public Setting uaSetting;

    /**
     * These static accessors let the two listener classes read and change this fragment's state.
     */
    public static int getMeasurePointType(UaBgFragment fragment) {
        return fragment.measurePointType;
    }

    public static int setMeasurePointType(UaBgFragment fragment, int measurePointType) {
        fragment.measurePointType = measurePointType;
        return measurePointType;
    }

    public static int getDayRange(UaBgFragment fragment) {
        return fragment.dayRange;
    }

    public static String getMac(UaBgFragment fragment) {
        return fragment.mac;
    }

    @Override
    public FragmentUaBgDataBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentUaBgDataBinding.inflate(layoutInflater);
    }

    @Override
    public void initView(FragmentUaBgDataBinding binding) {
        super.initView(binding);
        // The listener also gets the binding so it can swap the arrow icon as the dialog opens and
        // closes.
        binding.constraintlayoutSelectMeasureTime.setOnClickListener(new MeasurePointClickListener(this, binding));
        binding.textviewUaTargetSetting.setOnClickListener(v -> UaTargetSettingActivity.start(requireContext()));
        // Chart setup runs before any data arrives; setupPieChart leaves a placeholder pie.
        setupPieChart();
        setupBgChart();
        setupUaChart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered here because getViewLifecycleOwner is only available once the
        // view exists; they stop with the view's lifecycle.
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(UaBgViewModel.class);
        viewModel.getData().observe(getViewLifecycleOwner(), data -> {
            bindData(data);
            // The Ua limit is requested only after binding, so uaData is already set when the
            // limit observer colours the Ua dots.
            viewModel.getUaRenge();
        });
        viewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            this.bgSetting = setting;
            getViewBinding().chartBg.setLimitHigh(setting.limit_hyperglycemia_mm);
            getViewBinding().chartBg.setLimitLow(setting.limit_hypoglycemia_mm);
            // Reuses the mac already shown, falling back to the "mac" argument (default empty) on
            // first load; this needs arguments whenever mac is still empty.
            String preMac = TextUtils.isEmpty(mac) ? getArguments().getString("mac", "") : mac;
            // Each setting result triggers a full reload at the current day range.
            refresh(dayRange, preMac);
        });
        viewModel.getGluRatio().observe(getViewLifecycleOwner(), ratio -> {
            // A failed ratio result shows the placeholder pie.
            if (ratio.success) {
                bindPieChart(ratio.data);
            } else {
                showEmptyPie();
            }
        });
        viewModel.getUaLimit().observe(getViewLifecycleOwner(), limit -> {
            // Stored even when null, but a null limit leaves the chart limits and the dots as they
            // were.
            uaSetting = limit;
            if (limit != null) {
                // Both limits positive gives a band; otherwise only the upper limit is used and
                // the lower is set to 0. For example, low 0 and high 420 gives limits 0 and 420.
                if (limit.limit_hypoglycemia_mm > 0 && limit.limit_hyperglycemia_mm > 0) {
                    getViewBinding().chartUa.setLimitHigh(limit.limit_hyperglycemia_mm);
                    getViewBinding().chartUa.setLimitLow(limit.limit_hypoglycemia_mm);
                } else {
                    getViewBinding().chartUa.setLimitHigh(limit.limit_hyperglycemia_mm);
                    getViewBinding().chartUa.setLimitLow(0);
                }
                getViewBinding().chartUa.refresh();
                // The Ua dots are coloured here rather than in bindUaStatistics because they need
                // uaSetting; without bound data they are left alone.
                if (uaData != null) {
                    // An average of 0 or less counts as missing and hides its dot; min and max
                    // count as missing when null.
                    if (uaData.averageUa > 0) {
                        getViewBinding().layoutStatisticsUa.imageviewAverage.setVisibility(View.VISIBLE);
                        setUaIndicator(getViewBinding().layoutStatisticsUa.imageviewAverage, uaData.averageUa);
                    } else {
                        getViewBinding().layoutStatisticsUa.imageviewAverage.setVisibility(View.GONE);
                    }
                    if (uaData.minUa != null) {
                        getViewBinding().layoutStatisticsUa.imageviewMin.setVisibility(View.VISIBLE);
                        setUaIndicator(getViewBinding().layoutStatisticsUa.imageviewMin, uaData.minUa.getValue());
                    } else {
                        getViewBinding().layoutStatisticsUa.imageviewMin.setVisibility(View.GONE);
                    }
                    if (uaData.maxUa != null) {
                        getViewBinding().layoutStatisticsUa.imageviewMax.setVisibility(View.VISIBLE);
                        setUaIndicator(getViewBinding().layoutStatisticsUa.imageviewMax, uaData.maxUa.getValue());
                    } else {
                        getViewBinding().layoutStatisticsUa.imageviewMax.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again requests the user setting, the same as onResume; hiding it
        // does nothing.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public final void refreshData() {
        // Only requests the user setting; the reload happens in the setting observer when a result
        // arrives.
        viewModel.getUserSetting();
    }

    public final void bindData(UaBgData data) {
        // Cached first so that the Ua limit observer, which runs after this, finds it.
        uaData = data;
        bindBgStatistics(data);
        bindUaStatistics(data);
    }

    /**
     * Fills the Bg panel. Each missing value (average ≤ 0, null min or max, negative amplitude)
     * shows a placeholder text, and its dot is hidden where it has one. Dot colours depend on
     * bgSetting, which the setting observer stores before it requests data.
     */
    public final void bindBgStatistics(UaBgData data) {
        if (data.averageBg > 0) {
            setBgIndicator(getViewBinding().layoutStatisticsBg.imageviewAverage, data.averageBg);
            // Strips only a trailing ".0", so 6.0 shows as "6" while 6.5 stays "6.5".
            getViewBinding().layoutStatisticsBg.textviewAverage.setText(String.valueOf(data.averageBg).replaceAll("\\.0$", ""));
        } else {
            getViewBinding().layoutStatisticsBg.imageviewAverage.setVisibility(View.GONE);
            getViewBinding().layoutStatisticsBg.textviewAverage.setText(R.string.empty_value1);
        }
        if (data.minBg != null) {
            setBgIndicator(getViewBinding().layoutStatisticsBg.imageviewMin, data.minBg.getValue());
            // The time of the minimum goes through new Date and DateUtil.formatHM into the
            // min_format string.
            getViewBinding().layoutStatisticsBg.textviewMinTime.setText(getString(R.string.min_format, DateUtil.formatHM(new Date(data.minBg.MeasureTime))));
            getViewBinding().layoutStatisticsBg.textviewMin.setText(String.valueOf(data.minBg.getValue()).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsBg.imageviewMin.setVisibility(View.GONE);
            getViewBinding().layoutStatisticsBg.textviewMinTime.setText(R.string.min);
            getViewBinding().layoutStatisticsBg.textviewMin.setText(R.string.empty_value1);
        }
        if (data.maxBg != null) {
            setBgIndicator(getViewBinding().layoutStatisticsBg.imageviewMax, data.maxBg.getValue());
            getViewBinding().layoutStatisticsBg.textviewMaxTime.setText(getString(R.string.max_format, DateUtil.formatHM(new Date(data.maxBg.MeasureTime))));
            getViewBinding().layoutStatisticsBg.textviewMax.setText(String.valueOf(data.maxBg.getValue()).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsBg.imageviewMax.setVisibility(View.GONE);
            getViewBinding().layoutStatisticsBg.textviewMaxTime.setText(R.string.max);
            getViewBinding().layoutStatisticsBg.textviewMax.setText(R.string.empty_value1);
        }
        // An amplitude of 0 is still shown, as "0"; only negative values count as missing.
        if (data.amplitudeBg >= 0) {
            getViewBinding().layoutStatisticsBg.textviewAmplitude.setText(String.valueOf(data.amplitudeBg).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsBg.textviewAmplitude.setText(R.string.empty_value1);
        }
        // With no readings the marker is hidden and the pie reset to the placeholder; otherwise a
        // ratio is requested and its observer fills the pie.
        if (data.listBg == null || data.listBg.isEmpty()) {
            getViewBinding().textviewMarkerBg.setVisibility(View.GONE);
            showEmptyPie();
        } else {
            viewModel.getGluRatio(data.listBg);
        }
        // The chart receives the list even when it is empty or null.
        getViewBinding().chartBg.setChartData(data.listBg);
    }

    /**
     * Fills the Ua panel in the same way as the Bg panel but sets no dots; those wait for the Ua
     * limit in initViewModel.
     */
    public final void bindUaStatistics(UaBgData data) {
        if (data.averageUa > 0) {
            getViewBinding().layoutStatisticsUa.textviewAverage.setText(String.valueOf(data.averageUa).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsUa.textviewAverage.setText(R.string.empty_value1);
        }
        if (data.minUa != null) {
            getViewBinding().layoutStatisticsUa.textviewMinTime.setText(getString(R.string.min_format, DateUtil.formatHM(new Date(data.minUa.MeasureTime))));
            getViewBinding().layoutStatisticsUa.textviewMin.setText(String.valueOf(data.minUa.getValue()).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsUa.textviewMinTime.setText(R.string.min);
            getViewBinding().layoutStatisticsUa.textviewMin.setText(R.string.empty_value1);
        }
        if (data.maxUa != null) {
            getViewBinding().layoutStatisticsUa.textviewMaxTime.setText(getString(R.string.max_format, DateUtil.formatHM(new Date(data.maxUa.MeasureTime))));
            getViewBinding().layoutStatisticsUa.textviewMax.setText(String.valueOf(data.maxUa.getValue()).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsUa.textviewMaxTime.setText(R.string.max);
            getViewBinding().layoutStatisticsUa.textviewMax.setText(R.string.empty_value1);
        }
        if (data.amplitudeUa >= 0) {
            getViewBinding().layoutStatisticsUa.textviewAmplitude.setText(String.valueOf(data.amplitudeUa).replace(".0", ""));
        } else {
            getViewBinding().layoutStatisticsUa.textviewAmplitude.setText(R.string.empty_value1);
        }
        // Unlike the Bg side, an empty Ua list leaves the pie unchanged.
        if (data.listUa == null || data.listUa.isEmpty()) {
            getViewBinding().textviewMarkerUa.setVisibility(View.GONE);
        }
        getViewBinding().chartUa.setChartData(data.listUa);
    }

    public final void setupPieChart() {
        PieChart pieChart = getViewBinding().layoutGluPieChart.pieChart;
        pieChart.getDescription().setEnabled(false);
        // enable/disable the legend
        pieChart.getLegend().setEnabled(false);
        // disable the rotation for the chart
        pieChart.setRotationEnabled(false);
        // set the radius of the hole in the center
        pieChart.setHoleRadius(75);
        // set the radius of the transparent circle which surrounds the hole
        pieChart.setTransparentCircleRadius(0f);
        // disable the highlight from touch
        pieChart.setHighlightPerTapEnabled(false);
        // disable the animation
        pieChart.animateXY(0, 0);
        // disable center text
        pieChart.setDrawCenterText(false);
        // Slice labels are hidden too; bindPieChart shows the entry labels in separate text views
        // instead.
        pieChart.setDrawEntryLabels(false);

        // Starts with the placeholder so a ring is visible before any ratio arrives.
        showEmptyPie();
    }

    public final void setupBgChart() {
        getViewBinding().chartBg.setScaleEnabled(false);
        getViewBinding().chartBg.disableScroll();
        getViewBinding().chartBg.setExtraRightOffset(30);
        getViewBinding().chartBg.setExtraTopOffset(25);
        getViewBinding().chartBg.setExtraBottomOffset(17);
        getViewBinding().chartBg.setClipDataToContent(false);
        // Taps on this chart come back to onUaBgSelected and onCancel.
        getViewBinding().chartBg.setOnDataSelectListener(this);
    }

    public final void setupUaChart() {
        // Fixed Ua axis: minimum 0, maximum 400 and five forced labels give ticks every 100, that
        // is 0, 100, 200, 300 and 400.
        AxisBase axisLeft = getViewBinding().chartUa.getAxisLeft();
        axisLeft.setAxisMinimum(0f);
        axisLeft.setGranularity(100f);
        axisLeft.setAxisMaximum(400f);
        axisLeft.setLabelCount(5, true);

        getViewBinding().chartUa.setScaleEnabled(false);
        getViewBinding().chartUa.disableScroll();

        getViewBinding().chartUa.setExtraTopOffset(25);
        getViewBinding().chartUa.setExtraRightOffset(30);
        getViewBinding().chartUa.setExtraBottomOffset(17);
        getViewBinding().chartUa.setClipDataToContent(false);
        getViewBinding().chartUa.setOnDataSelectListener(this);
        getViewBinding().chartUa.setType(1);
    }


    /**
     * Draws one slice of value 100 in a single fixed colour so the ring is full but neutral. It
     * then sets all three counts to 0 and fills the value and percent fields with a placeholder.
     * It runs at setup, on a mac change, on empty Bg data and on a failed ratio result.
     */
    public final void showEmptyPie() {
        PieEntry pieEntry = new PieEntry(100);
        final PieDataSet dataSet = new PieDataSet(Collections.singletonList(pieEntry), "");
        dataSet.setColors(Color.parseColor("#E3E4E5"));
        dataSet.setValueLineColor(Color.TRANSPARENT);
        dataSet.setSliceSpace(2f);
        dataSet.setHighlightEnabled(false);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(false);
        PieChart pieChart = getViewBinding().layoutGluPieChart.pieChart;
        pieChart.setData(pieData);

        pieChart.invalidate();  //刷新
        // Counts use full-width brackets around the number, for example "（0）" followed by the
        // count string.
        getViewBinding().layoutGluPieChart.textviewReachCount.setText("（" + 0 + "）" + getString(R.string.count));
        getViewBinding().layoutGluPieChart.textviewLowCount.setText("（" + 0 + "）" + getString(R.string.count));
        getViewBinding().layoutGluPieChart.textviewHighCount.setText("（" + 0 + "）" + getString(R.string.count));

        getViewBinding().layoutGluPieChart.textviewReachValue.setText(R.string.empty_value3);
        getViewBinding().layoutGluPieChart.textviewLowValue.setText(R.string.empty_value3);
        getViewBinding().layoutGluPieChart.textviewHighValue.setText(R.string.empty_value3);
        getViewBinding().layoutGluPieChart.textviewPercent.setText(R.string.empty_value3);
    }

    /**
     * Needs at least three entries in the first data set. Entry 0 feeds the reach fields and the
     * percent, entry 1 the high fields and entry 2 the low fields. Counts are entry values cast to
     * int, so 12.0 gives "（12）".
     */
    public final void bindPieChart(PieData pieData) {
        PieEntry pieEntry = pieData.getDataSet().getEntryForIndex(0);
        PieEntry pieEntry1 = pieData.getDataSet().getEntryForIndex(1);
        PieEntry pieEntry2 = pieData.getDataSet().getEntryForIndex(2);
        getViewBinding().layoutGluPieChart.textviewPercent.setText(pieEntry.getLabel());
        getViewBinding().layoutGluPieChart.textviewReachValue.setText(pieEntry.getLabel());
        getViewBinding().layoutGluPieChart.textviewLowValue.setText(pieEntry2.getLabel());
        getViewBinding().layoutGluPieChart.textviewHighValue.setText(pieEntry1.getLabel());
        getViewBinding().layoutGluPieChart.textviewReachCount.setText("（" + (int) pieEntry.getValue() + "）" + getString(R.string.count));
        getViewBinding().layoutGluPieChart.textviewLowCount.setText("（" + (int) pieEntry2.getValue() + "）" + getString(R.string.count));
        getViewBinding().layoutGluPieChart.textviewHighCount.setText("（" + (int) pieEntry1.getValue() + "）" + getString(R.string.count));

        getViewBinding().layoutGluPieChart.pieChart.setData(pieData);
        getViewBinding().layoutGluPieChart.pieChart.invalidate();  //刷新
    }

    /**
     * A mac different from the stored one resets the type to 0 and clears the pie before the label
     * updates, so the label shows the reset type. The first call counts as a change, and because
     * the raw argument is compared, null against a stored "" also counts as one.
     */
    public void refresh(int dayRange, String mac) {
        if (!TextUtils.equals(mac, this.mac)) {
            this.measurePointType = 0;
            showEmptyPie();
        }

        updateMeasurePointLabel();
        this.dayRange = dayRange;
        // Null is stored as "".
        this.mac = TextUtils.isEmpty(mac) ? "" : mac;
        float minorScale = 0;
        int unitType = 0;
        // Each supported range picks a unit type and a minor scale for both charts; for example,
        // 30 gives 7 and 7200, and any other range leaves both at 0.
        switch (this.dayRange) {
            case 7:
                unitType = 8;
                minorScale = 1440;
                break;
            case 14:
                unitType = 8;
                minorScale = 2880;
                break;
            case 30:
                unitType = 7;
                minorScale = 7200;
                break;
            case 90:
                unitType = 7;
                minorScale = 21600;
                break;
        }
        getViewBinding().chartBg.refresh(dayRange, unitType, minorScale);
        getViewBinding().chartUa.refresh(dayRange, unitType, minorScale);
        // Any open tap marker is hidden on every reload.
        getViewBinding().textviewMarkerBg.setVisibility(View.GONE);
        getViewBinding().textviewMarkerUa.setVisibility(View.GONE);
        // Data are requested last, using the possibly reset type and the mac as passed in.
        viewModel.getUaBgData(this.dayRange, this.measurePointType, mac);
    }

    @Override
    public void onUaBgSelected(View view, Date time, float value) {
        int id = view.getId();
        if (id == R.id.chart_bg) {
            String timeBg = DateUtil.formatCustomPattern("MM/dd HH:mm", time);
            String markerTextBg = timeBg + " " + Tool.getDecimal(value, 1) + " mmol/L";
            getViewBinding().textviewMarkerBg.setText(buildBgMarkerText(markerTextBg, Tool.getDecimal(value, 1), bgSetting));
            getViewBinding().textviewMarkerBg.setVisibility(View.VISIBLE);
        } else if (id == R.id.chart_ua) {
            String timeUa = DateUtil.formatCustomPattern("MM/dd HH:mm", time);
            String markerTextUa = timeUa + " " + String.valueOf(Tool.getDecimal(value, 1)).replace(".0", "") + " μmol/L";
            getViewBinding().textviewMarkerUa.setText(buildUaMarkerText(markerTextUa, Tool.getDecimal(value, 1), uaSetting));
            getViewBinding().textviewMarkerUa.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(View view) {
        int id = view.getId();
        if (id == R.id.chart_bg) {
            getViewBinding().textviewMarkerBg.setVisibility(View.GONE);
        } else if (id == R.id.chart_ua) {
            getViewBinding().textviewMarkerUa.setVisibility(View.GONE);
        }
    }

    /**
     * Maps types 1 to 10 to their labels; 0 and any other value show the all-periods label.
     */
    public final void updateMeasurePointLabel() {
        switch (measurePointType) {
            case 1:
                getViewBinding().textviewMeasurePoint.setText(R.string.zero);
                break;
            case 2:
                getViewBinding().textviewMeasurePoint.setText(R.string.three_time);
                break;
            case 3:
                getViewBinding().textviewMeasurePoint.setText(R.string.limosis);
                break;
            case 4:
                getViewBinding().textviewMeasurePoint.setText(R.string.after_breakfast);
                break;
            case 5:
                getViewBinding().textviewMeasurePoint.setText(R.string.before_lunch);
                break;
            case 6:
                getViewBinding().textviewMeasurePoint.setText(R.string.after_lunch);
                break;
            case 7:
                getViewBinding().textviewMeasurePoint.setText(R.string.before_dinner);
                break;
            case 8:
                getViewBinding().textviewMeasurePoint.setText(R.string.after_dinner);
                break;
            case 9:
                getViewBinding().textviewMeasurePoint.setText(R.string.before_sleep1);
                break;
            case 10:
                getViewBinding().textviewMeasurePoint.setText(R.string.random);
                break;
            case 0:
            default:
                getViewBinding().textviewMeasurePoint.setText(R.string.all_time_periods);
                break;
        }
    }

    /**
     * Colours and enlarges the value inside the marker; start is the first index of the value text
     * in markerText. The range, with limits taken through Tool.getDecimal(…, 1), is inclusive at
     * both ends: with 3.9 and 10.0, the value 10.0 is normal, 3.8 low and 10.1 high. Without a
     * setting, only the 18 dp size is applied.
     */
    public final SpannableString buildBgMarkerText(String markerText, float value, Setting bgSetting) {
        SpannableString spannableString = new SpannableString(markerText);
        String valueText = String.valueOf(value);
        int start = markerText.indexOf(valueText);
        if (bgSetting != null) {
            float min = Tool.getDecimal(bgSetting.limit_hypoglycemia_mm, 1);
            float max = Tool.getDecimal(bgSetting.limit_hyperglycemia_mm, 1);
            if (min <= value && value <= max) {
                ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_normal));
                spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
            } else if (value < min) {
                ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_low));
                spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
            } else {
                ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_high));
                spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
            }
        }
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(spanSize, start, start + valueText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Like the Bg builder, but the value text drops ".0" and the upper limit is exclusive: with
     * limits 150 and 420, 420 is high and 150 normal. A low limit of 0 gives only normal below the
     * maximum and high from it up. Any other combination leaves the value uncoloured but still
     * enlarged.
     */
    public final SpannableString buildUaMarkerText(String markerText, float value, Setting uaSetting) {
        SpannableString spannableString = new SpannableString(markerText);
        String valueText = String.valueOf(value).replace(".0","");
        int start = markerText.indexOf(valueText);
        if (uaSetting != null) {
            float min = Tool.getDecimal(uaSetting.limit_hypoglycemia_mm, 1);
            float max = Tool.getDecimal(uaSetting.limit_hyperglycemia_mm, 1);
            if (min > 0 && max > 0) {
                if (min <= value && value < max) {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_normal));
                    spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
                } else if (value < min) {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_low));
                    spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
                } else {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_high));
                    spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
                }
            } else if (min == 0 && max > 0) {
                if (value < max) {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_normal));
                    spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
                } else {
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(getContext().getColor(R.color.bg_high));
                    spannableString.setSpan(spanColor, start, start + valueText.length(), 0);
                }
            }
        }
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(spanSize, start, start + valueText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Red below the low limit, yellow above the high limit, green between them with both limits
     * counted as green; the raw setting limits are used here. Without a setting the dot is hidden.
     */
    public final void setBgIndicator(ImageView imageView, float value) {
        if (bgSetting != null) {
            if (value < bgSetting.limit_hypoglycemia_mm) {
                imageView.setImageResource(R.drawable.ic_circle_red);
            } else if (value > bgSetting.limit_hyperglycemia_mm) {
                imageView.setImageResource(R.drawable.ic_circle_yellow);
            } else {
                imageView.setImageResource(R.drawable.ic_circle_green);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the rules of buildUaMarkerText: an exclusive upper limit, and only green or yellow
     * when the low limit is 0. If uaSetting is null or the limits fit neither case, the image is
     * left unchanged; the limit observer makes the dot visible before calling this.
     */
    public final void setUaIndicator(ImageView imageView, float value) {
        if (uaSetting != null) {
            float min = Tool.getDecimal(uaSetting.limit_hypoglycemia_mm, 1);
            float max = Tool.getDecimal(uaSetting.limit_hyperglycemia_mm, 1);
            if (min > 0 && max > 0) {
                if (min <= value && value < max) {
                    imageView.setImageResource(R.drawable.ic_circle_green);
                } else if (value < min) {
                    imageView.setImageResource(R.drawable.ic_circle_red);
                } else {
                    imageView.setImageResource(R.drawable.ic_circle_yellow);
                }
            } else if (min == 0 && max > 0) {
                if (value < max) {
                    imageView.setImageResource(R.drawable.ic_circle_green);
                } else {
                    imageView.setImageResource(R.drawable.ic_circle_yellow);
                }
            }
        }
    }

}
