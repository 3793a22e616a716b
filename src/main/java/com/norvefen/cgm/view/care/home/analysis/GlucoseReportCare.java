/*
 * Shows one wear period's glucose report in care mode: statistics text, a panorama chart across
 * the period, an overlap chart stacking each day over 24 hours, and a proportion list. A
 * transmitter from the shared ReportViewModel or an EventBus message goes to updateReportData,
 * which fills the header and day boxes and requests the report. The report's observer calls
 * showReportData or showEmptyReport, and those redraw the charts and the list. The user's setting
 * arrives later and rebuilds both chart renderers with the glucose limits. Sharing requests
 * storage permission first, then hands dataLayout to the view model.
 */
package com.norvefen.cgm.view.care.home.analysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.shehuan.niv.NiceImageView;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.ProportionData;
import com.norvefen.cgm.data.model.local.chart.ReportChartData;
import com.norvefen.cgm.data.model.local.chart.ReportData;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.databinding.FragmentGlucoseReportCareBinding;
import com.norvefen.cgm.databinding.LayoutReportChartCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.dialog.ReportListDialogCare;
import com.norvefen.cgm.view.care.home.report.GlucoseReportCareActivity;
import com.norvefen.cgm.view.dialog.DialogIndexInterpretation;
import com.norvefen.cgm.view.normal.adapter.ProportionReportAdapter;
import com.norvefen.cgm.view.normal.home.analysis.DailyChart;
import com.norvefen.cgm.view.normal.home.analysis.TransmitterUtil;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyOverviewViewModel;
import com.norvefen.cgm.vm.ReportViewModel;
import com.norvefen.cgm.vm.report.DataReportViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖报告关怀模式
 */
public class GlucoseReportCare extends BaseFragment<FragmentGlucoseReportCareBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept so onHiddenChanged and updateReportData can reach views that have no field of their
     * own.
     */
    public FragmentGlucoseReportCareBinding binding;

    public Transmitter transmitter;
    public DailyOverviewViewModel dailyOverviewViewModel;
    public ReportViewModel reportViewModel;
    public DataReportViewModel dataReportViewModel;
    public User user;
    /**
     * Starts as a default Setting so the charts can read limit_hyperglycemia_mm before the user's
     * setting arrives; the getUserSetting observer replaces it.
     */
    public Setting setting = new Setting();
    public NiceImageView avatarImage;
    public TextView nameText;
    public TextView measureCountText;
    public TextView measureCountValidText;
    public TextView bgAverageText;
    public TextView sdText;
    public TextView maxText;
    public TextView minText;
    public TextView beforeMealText;
    public TextView beforeBreakfastText;
    public TextView after1hText;
    public TextView after2hText;
    public TextView after3hText;
    public TextView maxRangeText;
    public TextView gmiText;
    public TextView highText;
    public TextView lowText;
    public TextView targetText;
    public TextView limitText;
    public TextView variabilityText;
    public LineChart panoramaChart;
    public LineChart overlapChart;
    public RecyclerView recyclerView;
    public TextView noDataText;
    /**
     * Time origin of the panorama axis, whose x values are passed to the formatters as minute
     * offsets from it. Set from the transmitter's getInitEndDate in updateReportData, or to now in
     * showEmptyReport.
     */
    public Date reportDate;
    public ConstraintLayout dataLayout;
    /**
     * Eighteen boxes in day order, so array index i stands for day i + 1; onCheckedChanged and
     * updateCheckBoxes rely on that order.
     */
    public CheckBox[] dayCheckBoxes;
    public TextView noDataTipText;
    /**
     * dateStart of the last non-empty report; onCheckedChanged needs it together with reportDate
     * to line boxes up with overlap data sets.
     */
    public Date startDate;

    /**
     * Cuts the fraction rather than rounding: 7.8 becomes "7".
     */
    public IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value);
        }
    };

    /**
     * Turns an x value into the day of month of reportDate shifted by that many minutes; with the
     * panorama's 1440 granularity, each label is one day apart.
     */
    public IAxisValueFormatter dayFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Blank labels until a report date is known.
            return reportDate != null ?
                    DateUtil.formatCustomPattern("dd", DateUtil.getDateDelayMinute(reportDate, (int) value)) : "";
        }
    };
    public IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return reportDate != null ?
                    DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(reportDate, (int) value)) : "";
        }
    };
    /**
     * Overlap chart x values are minutes from today's midnight, 0 to 1440. At 1440 the shifted
     * date lands on tomorrow and would format as "00:00", so it is printed as "24:00"; at 0 the
     * date is still today and stays "00:00".
     */
    public IAxisValueFormatter timeOfDayFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Date start = DateUtil.currentDateStart(new Date());
            Date date = DateUtil.getDateDelayMinute(start, (int) value);
            String string = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && string.equals("00:00")) {
                string = "24:00";
            }
            return string;
        }
    };

    /**
     * Caches the views the rest of the class writes to and wires the clicks; these fields must be
     * set before any observer from initViewModel fires.
     */
    @Override
    public void initView(FragmentGlucoseReportCareBinding binding) {
        super.initView(binding);
        this.binding = binding;
        avatarImage = binding.imageview;
        nameText = binding.textviewName;
        measureCountText = binding.data.textviewMeasureCountValue;
        measureCountValidText = binding.data.textviewMeasureCountVaildValue;
        bgAverageText = binding.data.textviewBgAverageValue;
        sdText = binding.data.textviewSdValue;
        maxText = binding.data.textviewMaxValue;
        minText = binding.data.textviewMinValue;
        beforeMealText = binding.data.textviewAverageBerforeMealValue;
        beforeBreakfastText = binding.data.textviewAverageBerforeBreakfast1HourValue;
        after1hText = binding.data.textviewAverageAfterMeal1Value;
        after2hText = binding.data.textviewAverageAfterMeal2Value;
        after3hText = binding.data.textviewAverageAfterMealValue;
        maxRangeText = binding.data.textviewMaxRangeValue;
        gmiText = binding.data.textviewGmiValue;
        highText = binding.data.textviewHighValue;
        lowText = binding.data.textviewLowValue;
        targetText = binding.data.textviewTargetValue;
        limitText = binding.data.textviewLimitValue;
        variabilityText = binding.data.textviewGlucoseVariabilityValue;

        LayoutReportChartCareBinding chartBinding = binding.chart;
        panoramaChart = chartBinding.chartPanorama;
        overlapChart = chartBinding.chartOverlap;
        recyclerView = chartBinding.recyclerview;
        noDataText = chartBinding.textviewNoData;
        dataLayout = binding.constraintlayoutData;

        // The order here defines the day numbering: box k of the layout sits at index k - 1.
        dayCheckBoxes = new CheckBox[] {
                chartBinding.checkboxDay1, chartBinding.checkboxDay2, chartBinding.checkboxDay3,chartBinding.checkboxDay4,
                chartBinding.checkboxDay5, chartBinding.checkboxDay6, chartBinding.checkboxDay7,chartBinding.checkboxDay8,
                chartBinding.checkboxDay9, chartBinding.checkboxDay10, chartBinding.checkboxDay11, chartBinding.checkboxDay12,
                chartBinding.checkboxDay13, chartBinding.checkboxDay14, chartBinding.checkboxDay15, chartBinding.checkboxDay16,
                chartBinding.checkboxDay17, chartBinding.checkboxDay18
        };
        noDataTipText = chartBinding.textviewNoDataTip;
        // Opens the daily chart for the current transmitter; clicks before one is known do
        // nothing.
        chartBinding.textviewDailyChart.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "关怀模式_血糖报告每日图谱");
            if (transmitter != null) {
                DailyChart.start(requireContext(), transmitter.objId, true);
            }
        });

        // The share itself runs only in onPermissionRequestSuccess, once storage permission is
        // granted.
        binding.imageviewShare.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "关怀模式_血糖报告分享");
            requestPermission();
        });
        // Opens the detailed glucose data page; like the daily chart, it needs a transmitter.
        binding.data.constraintlayoutMeasureCount.setOnClickListener(view -> {
            TrackingUtil.onEvent(requireContext(), "关怀模式_血糖报告血糖数据");
            if (transmitter != null) {
                GlucoseReportCareActivity.start(getContext(), transmitter.objId);
            }
        });

        binding.data.imageviewGmiTip.setOnClickListener(v ->
                DialogIndexInterpretation.show(getParentFragmentManager()));
        binding.data.textviewGmi.setOnClickListener(v ->
                DialogIndexInterpretation.show(getParentFragmentManager()));
    }

    @Override
    public FragmentGlucoseReportCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGlucoseReportCareBinding.inflate(inflater, container, false);
    }

    /**
     * Builds a fresh renderer and replaces the chart's current one, so each call drops earlier
     * renderer state. The two limits bound the target band, which is filled light grey; segment
     * colouring is on, and limit values are drawn at text size 16. Only the chart whose id is
     * chart_panorama also gets a calibration-icon shape render at index 0. Called from
     * updateLimitLines whenever the user's setting arrives.
     */
    public final void setupLineChartRenderer(LineChart chart, float lowerLimit, float upperLimit,
                                        boolean drawCircles, boolean drawOriginalCircles,
                                        boolean showLimitValue) {
        CGMLineChartRenderCare lineChartRenderer = new CGMLineChartRenderCare(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        lineChartRenderer.setLimit(lowerLimit, upperLimit);
        lineChartRenderer.setSegmentColorEnabled(true);
        lineChartRenderer.setLimitAreaColor(Color.parseColor("#f3f3f3"));
        lineChartRenderer.drawCircle(drawCircles);
        lineChartRenderer.drawOriginalCircle(drawOriginalCircles);
        lineChartRenderer.showLimitValue(showLimitValue);
        lineChartRenderer.setClipExtraAreaToContent(true);
        lineChartRenderer.setLimitValueTextSize(16);
        lineChartRenderer.setLimitArrowOffsetX(10);
        if (chart.getId() == R.id.chart_panorama) {
            lineChartRenderer.setShapeRender(0, new BgInputShapeRender(requireContext(), R.drawable.ic_select_point_calibration));
        }
        chart.setRenderer(lineChartRenderer);
        chart.invalidate();
    }

    /**
     * Styles the bottom x axis with a grey line, grey labels and a grey grid, then applies the
     * caller's range, step and formatter.
     */
    public final void setupXAxis(BarLineChartBase chart, float minimum, float maximum, float granularity, IAxisValueFormatter valueFormatter) {
        // A 3dp dash followed by a 10000px gap, so each grid line shows only its first short dash.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000}, 0);

        XAxis mXAxis = chart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);
        mXAxis.setGridDashedLine(dashPathEffect);
        mXAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        mXAxis.setGridLineWidth(0.5f);
        mXAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        mXAxis.setAxisMinimum(minimum);
        mXAxis.setAxisMaximum(maximum);
        mXAxis.setGranularity(granularity);
        mXAxis.setValueFormatter(valueFormatter);
        mXAxis.setYOffset(8f);
        mXAxis.setTextSize(16);
    }

    /**
     * Styles the left axis with a range of 0 to 15; both chart methods afterwards overwrite the
     * maximum and the label count from their own data.
     */
    public final void setupYAxis(BarLineChartBase chart, float minimum, float maximum, float granularity, int labelCount, IAxisValueFormatter valueFormatter) {
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setValueFormatter(valueFormatter);
        yAxisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        yAxisLeft.setAxisLineColor(Color.TRANSPARENT);
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setAxisMaximum(15f);
        // true forces exactly labelCount evenly spaced labels, including both ends of the range.
        yAxisLeft.setLabelCount(labelCount, true);
        yAxisLeft.setGranularity(granularity);
        yAxisLeft.setGridLineWidth(0.5f);
        // Short dashes with 10px gaps, unlike the x grid's single dash.
        yAxisLeft.setGridDashedLine(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3), 10}, 0));
        yAxisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawGridLinesBehindData(false);
        yAxisLeft.setDrawZeroLine(true);
        yAxisLeft.setXOffset(8f);
        yAxisLeft.setTextSize(16);
    }


    /**
     * Fills every statistic from the report, then redraws the charts and the proportion list.
     * count holds "valid/total": "96/100" gives 96 as valid and 100 as total. A count without "/"
     * throws on the second index.
     */
    public final void showReportData(ReportData reportData) {
        dismissProgressDialog();
        measureCountValidText.setText(reportData.count.split("/")[0]);
        measureCountText.setText(reportData.count.split("/")[1]);
        bgAverageText.setText(reportData.average);
        sdText.setText(reportData.sd);
        maxText.setText(reportData.max);
        minText.setText(reportData.min);
        beforeMealText.setText(reportData.before);
        beforeBreakfastText.setText(reportData.beforeBreakfast1hour);
        after1hText.setText(reportData.after1hour);
        after2hText.setText(reportData.after2hours);
        after3hText.setText(reportData.after3hours);
        maxRangeText.setText(reportData.maxlimit);
        gmiText.setText(reportData.gmi);
        highText.setText(reportData.high);
        lowText.setText(reportData.low);
        targetText.setText(reportData.target);
        variabilityText.setText(reportData.variability);
        updateCharts(reportData);
        updateProportionList(reportData);
    }

    /**
     * Used when the report is missing or has no count. reportDate is set to now so the formatters
     * and the panorama axis have a time origin, and both charts and the list are redrawn from the
     * view model's empty data.
     */
    public final void showEmptyReport() {
        reportDate = new Date();
        ReportData reportData = dataReportViewModel.getEmptyData(requireContext());
        updateCharts(reportData);
        updateProportionList(reportData);
        // The figures go back to the layout's blank state, so none of a previous period's report
        // stays.
        for (TextView view : new TextView[]{measureCountValidText, measureCountText, bgAverageText, sdText, maxText, minText, beforeMealText, beforeBreakfastText,
                after1hText, after2hText, after3hText, maxRangeText, gmiText, highText, lowText, targetText, variabilityText}) {
            view.setText("");
        }
    }

    /**
     * Shown for a failed load; the progress dialog closes here because showReportData, which would
     * close it, is not called.
     */
    public final void showLoadError() {
        showMessage("数据加载出错");
        dismissProgressDialog();
    }


    /**
     * Wires all observers, each tied to the view lifecycle. DailyOverviewViewModel and
     * DataReportViewModel are scoped to this fragment. ReportViewModel comes from the activity, so
     * a report chosen elsewhere in the activity reaches this fragment's observer.
     */
    public final void initViewModel() {
        dailyOverviewViewModel = new ViewModelProvider(this).get(DailyOverviewViewModel.class);

        reportViewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        // A transmitter held in TransmitterUtil wins over the one in the report data, so a period
        // picked through dealMessage, which stores it there, is kept. After the load, getUserInfo
        // starts the user, setting and diabetes-type chain below.
        reportViewModel.getCurrentReportData().observe(getViewLifecycleOwner(), reportData -> {
            if (TransmitterUtil.getInstance().getTransmitter() != null) {
                transmitter = TransmitterUtil.getInstance().getTransmitter();
            } else {
                transmitter = reportData.transmitter;

            }
            Logger.i("GlucoseReportCare", "CurrentTransmitter " + (transmitter == null ? "null" : transmitter.toLogSummary()));
            updateReportData(transmitter);
            dataReportViewModel.getUserInfo();
        });

        // The observer above calls dataReportViewModel, which is assigned only here, after that
        // observer is registered. This works because LiveData delivers to a view-lifecycle
        // observer only once that lifecycle is started, after initViewModel has returned.
        dataReportViewModel = new ViewModelProvider(this).get(DataReportViewModel.class);
        // A new user triggers the diabetes-type and setting requests, then reloads the report for
        // the current transmitter; updateReportData ignores a null transmitter.
        dataReportViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
            dataReportViewModel.getDiabetesType();
            dataReportViewModel.getUserSetting(user);
            updateReportData(transmitter);
        });

        // Reads the user field, which the user observer sets before it requests the diabetes
        // types. The avatar is drawn only for a non-empty URL, cropped to a circle; an empty name
        // falls back to a fixed label.
        dataReportViewModel.getDiabetesTypeList().observe(getViewLifecycleOwner(), userTypeList -> {
            Logger.i("GlucoseReportCare", "getUser() = " + user);
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                Glide.with(requireActivity())
                        .load(user.avatarUrl)
                        .transform(new CircleCrop())
                        .into(avatarImage);
            }
            if (!TextUtils.isEmpty(user.name)) {
                nameText.setText(user.name);
            } else {
                nameText.setText("安耐糖");
            }
        });

        // The range text reads low~high, for example 3.9~10.0, and both chart renderers are
        // rebuilt with these limits. The stored setting also raises the y-axis maximum on the next
        // chart update.
        dataReportViewModel.getUserSetting().observe(getViewLifecycleOwner(), setting -> {
            this.setting = setting;
            limitText.setText(setting.limit_hypoglycemia_mm + "~" + setting.limit_hyperglycemia_mm);
            updateLimitLines(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        });

        // A successful load with no data or an empty count shows the empty report. Otherwise
        // startDate is recorded before the data is shown, so the day boxes can map to data sets. A
        // failed load shows the error message.
        dataReportViewModel.getReportData().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                ReportData data = ret.data;
                if (data == null || TextUtils.isEmpty(data.count)) {
                    showEmptyReport();
                    dismissProgressDialog();
                } else {
                    startDate = data.dateStart;
                    showReportData(data);
                }
            } else {
                showLoadError();
            }
        });

        // Only a failed share is reported; a successful one shows nothing here.
        dataReportViewModel.getShare().observe(getViewLifecycleOwner(), success -> {
            if (!success) {
                showMessage(R.string.share_fail);
            }
        });
    }

    /**
     * Storage permission list used for the share request.
     */
    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    /**
     * A one-time denial and a permanent denial lead to the same dialog, whose listener opens this
     * app's system settings.
     */
    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        Logger.i("GlucoseReportCare", "onPermissionRequestFail:" + strPermission);
        showStoragePermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i("GlucoseReportCare", "onPermissionRequestFailForever: strPermission " + strPermission);
        showStoragePermissionFailDialog();
    }

    /**
     * The click goes through AppSettingsClickListener so it passes SystemClickAspect; the last
     * argument is null.
     */
    public final void showStoragePermissionFailDialog() {
        showPermissionDialog(
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message),
                new AppSettingsClickListener(this),
                null
        );
    }

    /**
     * The URI uses the package scheme with this app's package name, which tells the details screen
     * which app to show.
     */
    public final void openAppSettingsForResult(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The file name is the formatted name, or the empty-name string when the user or the name is
     * missing, followed by today's date as "_yyyy-MM-dd". user.name is read only on the branch
     * where name was non-empty, so a null user never reaches it.
     */
    @Override
    public void onPermissionRequestSuccess() {
        String name = user != null && !TextUtils.isEmpty(user.name) ? user.name : "";
        String strName = TextUtils.isEmpty(name) ? getString(R.string.report_format_name_empty) : getString(R.string.report_format, user.name);
        String strSuffix = DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date());
        dataReportViewModel.share(requireActivity(), dataLayout, strName + strSuffix);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
        // Registered here and unregistered in onDestroyView, so dealMessage receives events while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Scrolls back to the top whenever the fragment is hidden, so it reappears at the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            binding.scrollview.scrollTo(0, 0);
        }
    }

    /**
     * Maps the toggled box to its index by view id, then to the overlap data set at index minus
     * startPos, where startPos is the day count between startDate and reportDate. Unchecking
     * paints that set transparent instead of removing it, so set indices stay aligned with the
     * boxes. Example: startPos 0 and the third box give data set 2, coloured day_3_care when
     * checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index = -1;
        for (int i = 0; i < dayCheckBoxes.length; i++) {
            if (dayCheckBoxes[i].getId() == buttonView.getId()) {
                index = i;
                break;
            }
        }
        if (index < 0) return;
        LineData data = overlapChart.getLineData();
        if (data != null) {
            int dataSetCount = data.getDataSetCount();
            if (dataSetCount > 0) {
                if (startDate != null && reportDate != null) {
                    int startPos = DateUtil.getDayBetween(startDate, reportDate);
                    // Skips boxes before the report start or past the last data set.
                    if (index >= startPos && index - startPos < dataSetCount) {
                        // 隐藏或显示DataSet
                        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(index - startPos);
                        if (dataSet != null) {
                            if (isChecked) {
                                // The colour name works out to day_(index + 1)_care, since the
                                // startPos terms cancel.
                                dataSet.setColor(ContextCompat.getColor(requireContext(),
                                        ResourceUtil.getColorId(requireContext(), "day_" + (index - startPos + startPos + 1) + "_care")));
                            } else {
                                dataSet.setColor(Color.TRANSPARENT);
                            }
                            overlapChart.invalidate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a current transmitter: its objId selects the report list, and the chosen entry goes
     * straight to the callback.
     */
    public void switchTransmitter(Consumer<DataReportData> callback) {
        Logger.i("GlucoseReportCare", "周期按钮点击");
        ReportListDialogCare.show(getParentFragmentManager(), transmitter.objId, data -> callback.accept(data));
    }

    /**
     * Does nothing for null. Otherwise fills the period header, resets the day boxes and requests
     * the report, whose result arrives through the getReportData observer. reportDate is read from
     * the field, and every caller here passes that same field or the object just assigned to it.
     */
    public final void updateReportData(Transmitter transmitter) {
        if (transmitter != null) {
            Logger.i("GlucoseReportCare", "updateReportData : " + transmitter.objId);
            this.reportDate = this.transmitter.getInitEndDate();
            // CT5 series show SensorInfo, or HandInputSensorCode when SensorInfo is empty, or
            // UpdateSensorInfo when both are empty; other transmitters show their name.
            binding.data.textviewTransmitterSnValue.setText(transmitter.isCT5Series() ? TextUtils.isEmpty(transmitter.SensorInfo) ? TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode : transmitter.SensorInfo : transmitter.name);
            binding.data.textviewStartYear.setText(String.valueOf(DateUtil.getYear(transmitter.initBeginDate)));
            binding.data.textviewStartDate.setText(DateUtil.formatCustomPattern("MM.dd HH:mm", transmitter.initBeginDate));
            binding.data.textviewMeasureStartDate.setText(DateUtil.formatCustomPattern("yyyy-MM-dd", transmitter.initBeginDate));
            binding.data.textviewMeasureStartTimeValue.setText(DateUtil.formatCustomPattern("HH:mm:ss", transmitter.initBeginDate));
            // End year and end date are written only once the transmitter has been unbound.
            if (transmitter.unBindDate!=null) {
                binding.data.textviewEndYear.setText(String.valueOf(DateUtil.getYear(transmitter.unBindDate)));
                binding.data.textviewEndDate.setText(DateUtil.formatCustomPattern("MM.dd HH:mm", transmitter.unBindDate));
            }
            updateCheckBoxes(transmitter);
            dataReportViewModel.getReportData(transmitter);
        }
    }

    // 更新日期按钮状态
    public final void updateCheckBoxes(Transmitter transmitter) {
        // Boxes up to getEndDay are in the period. Of those, boxes up to currentEndDays, counted
        // from getInitEndDate to unbinding or now, are enabled, checked and listened to; the rest
        // are hidden and collected. Example: endDays 14 and currentEndDays 5 show boxes 0 to 5 and
        // hide 6 to 17, and the tip then names days 7 to 15 as not worn.
        if (transmitter != null) {
            Date endDate = transmitter.unBindDate != null ? transmitter.unBindDate : new Date();
            int endDays = transmitter.getEndDay();
            int currentEndDays = DateUtil.getDayBetween(transmitter.getInitEndDate(), endDate);
            int lines = endDays % 4;
            int mColumns = endDays / 4;
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < dayCheckBoxes.length; i++) {
                if (i <= endDays) {
                    dayCheckBoxes[i].setVisibility(View.VISIBLE);
                    if (i <= currentEndDays) {
                        dayCheckBoxes[i].setEnabled(true);
                        dayCheckBoxes[i].setChecked(true);
                        // Attached after setChecked, so the first pass fires no callback. On later
                        // passes the earlier listener is still set, so re-checking a box runs
                        // onCheckedChanged.
                        dayCheckBoxes[i].setOnCheckedChangeListener(this);
                    } else {
                        dayCheckBoxes[i].setVisibility(View.GONE);
                        indexList.add(i);
                    }
                } else {
                    dayCheckBoxes[i].setVisibility(View.GONE);
                    indexList.add(i);
                }
            }
            // start is the first hidden box as a day number and end is the period's last day. If
            // start is below end, the tip names a range; if they are equal, it names one day
            // (endDays 14 with currentEndDays 13 gives day 15). If start is above end, only boxes
            // beyond the period were hidden, so no tip shows.
            if (indexList.size() > 1) {
                int start = indexList.get(0) + 1;
                int end = transmitter.getEndDay() + 1;
                if (start < end) {
                    noDataTipText.setVisibility(View.VISIBLE);
                    noDataTipText.setText("第" + start + "天～" + end + "天未佩戴");
                } else if (start > end) {
                    noDataTipText.setVisibility(View.GONE);
                } else {
                    noDataTipText.setVisibility(View.VISIBLE);
                    noDataTipText.setText("第" + end + "天未佩戴");
                }
            } else {
                noDataTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread for each posted Message; only what 256 carrying a DataReportData is
     * handled, as a period switch. The new transmitter is stored in TransmitterUtil so later
     * ReportViewModel updates keep it. Hospital-source periods go through
     * reportViewModel.selectReportData; other periods reload directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message msg) {
        switch (msg.what) {
            case 256: {
                Object o = msg.obj;
                if (o != null) {
                    DataReportData dataReportData = (DataReportData) o;
                    if (dataReportData != null) {
                        TrackingUtil.onEvent(requireContext(), "血糖报告_切换周期");
                        Logger.i("GlucoseReportCare", "周期按钮点击收到点击回调 datareportdata = " + dataReportData);
                        transmitter = dataReportData.transmitter;
                        TransmitterUtil.getInstance().setTransmitter(transmitter);
                        if (transmitter.isHospitalSource()) {
                            reportViewModel.selectReportData(dataReportData);
                        } else {
                            updateReportData(dataReportData.transmitter);
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Both renderers get the same limits; only the panorama draws data circles.
     */
    public final void updateLimitLines(float lowerLimit, float upperLimit) {
        setupLineChartRenderer(panoramaChart, lowerLimit, upperLimit, true, false, true);
        setupLineChartRenderer(overlapChart, lowerLimit, upperLimit, false, false, true);
    }

    /**
     * Listener for the permission dialog's settings action. onClick does not call onClickBody
     * itself. It wraps the listener, view and join point in an AppSettingsClickClosure and hands
     * it to SystemClickAspect's around advice, which runs the closure when it proceeds. The static
     * part is built once when the class loads.
     */
    public static class AppSettingsClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart onClickStaticPart = null;
        public final GlucoseReportCare care;

        static {
            initStaticPart();
        }

        public AppSettingsClickListener(GlucoseReportCare care) {
            this.care = care;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                SystemClickAspect aspect = SystemClickAspect.aspectOf();
                // The closure's state order must match the indexes AppSettingsClickClosure.run
                // reads.
                aspect.aroundSystemClick(new AppSettingsClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable from the advice, checked ones included, propagates unchanged.
                throw rethrow(throwable);
            }
        }

        /**
         * The click's effect: open app settings with request code 1.
         */
        public static final void onClickBody(AppSettingsClickListener appSettingsClickListener, View view, JoinPoint joinPoint) {
            appSettingsClickListener.care.openAppSettingsForResult(1);
        }

        /**
         * Describes onClick as a public void method execution taking one View, for the join point
         * made in onClick.
         */
        public static void initStaticPart() {
            Factory factory = new Factory("GlucoseReportCare.java", AppSettingsClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.analysis.GlucoseReportCare$e", "android.view.View", "view", "", "void"), 761);
        }

        // Rethrows a checked throwable from the aspect without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Entries whose first value is above zero go to the list; the rest only name slots in the
     * no-data text. Paired before and after titles for one meal merge into one label at the
     * position of the before title. For example, 早餐前, 早餐后 and 午餐后 become 早餐前后 and 午餐后, and the
     * text reads 早餐前后、午餐后未记录.
     */
    public final void updateProportionList(ReportData reportData) {
        List<ProportionData> list = new ArrayList<>();
        List<ProportionData> tmp = new ArrayList<>();
        for (ProportionData data : reportData.proportion) {
            if (data.entry[0] > 0) {
                list.add(data);
            } else {
                tmp.add(data);
            }
        }
        String title = "";
        if (!tmp.isEmpty()) {
            List<String> tmp1 = new ArrayList<>();
            for (int i = 0; i < tmp.size(); i++) {
                tmp1.add(tmp.get(i).title);
            }
            if (tmp1.contains("早餐前") && tmp1.contains("早餐后")) {
                tmp1.add(tmp1.indexOf("早餐前"), "早餐前后");
                tmp1.remove("早餐前");
                tmp1.remove("早餐后");
            }
            if (tmp1.contains("午餐前") && tmp1.contains("午餐后")) {
                tmp1.add(tmp1.indexOf("午餐前"), "午餐前后");
                tmp1.remove("午餐前");
                tmp1.remove("午餐后");
            }
            if (tmp1.contains("晚餐前") && tmp1.contains("晚餐后")) {
                tmp1.add(tmp1.indexOf("晚餐前"), "晚餐前后");
                tmp1.remove("晚餐前");
                tmp1.remove("晚餐后");
            }
            for (String s : tmp1) {
                title += s + "、";
            }
        }
        title = title.replace("\n", "");
        // The title ends in "、", which is cut off before the suffix is added; the length check
        // keeps at least one character.
        if (!TextUtils.isEmpty(title) && title.length() > 1) {
            noDataText.setText(title.substring(0, title.length() - 1) + "未记录");
        }
        // A new adapter and a new layout manager replace the old ones on every call.
        ProportionReportAdapter adapter = new ProportionReportAdapter(requireContext());
        adapter.setIsCare(true);
        adapter.setData(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void updateCharts(ReportData reportData) {
        updatePanoramaChart(reportData.panorama);
        updateOverlapChart(reportData.overlap);
    }

    /**
     * The x axis spans one day in minutes, 0 to 1440. setLabelCount(4, true) further down forces
     * labels at 0, 480, 960 and 1440, shown as 00:00, 08:00, 16:00 and 24:00.
     */
    public final void updateOverlapChart(ReportChartData reportChartData) {
        overlapChart.setClipDataToContent(false);
        overlapChart.setExtraRightOffset(48f);
        overlapChart.setExtraLeftOffset(12f);
        overlapChart.setExtraBottomOffset(10f);
        setupChartBase(overlapChart);
        setupXAxis(overlapChart, 0, 24 * 60, 3 * 60, timeOfDayFormatter);
        setupYAxis(overlapChart, 0, 30, 1, 7, valueFormatter);
        // The top is the largest of the glucose maximum, the calibration maximum and the high
        // limit, at least 12, rounded up to a multiple of 3. For example, 13.2 becomes 15, with 6
        // labels from 0 to 15 in steps of 3.
        float maxY = Math.max(reportChartData.getMaxGlucose(), reportChartData.getMaxCalibration());
        maxY = Math.max(setting.limit_hyperglycemia_mm, maxY);
        maxY = maxY < 12 ? 12 : maxY;
        if (maxY % 3 > 0) {
            maxY = ((int) maxY / 3 + 1) * 3;
        }
        YAxis yAxisLeft = overlapChart.getAxisLeft();
        yAxisLeft.setAxisMaximum(maxY);
        yAxisLeft.setLabelCount((int) (maxY / 3 + 1), true);
        LineData lineData = reportChartData.getData();
        if (lineData != null) {
            int dataSetCount = lineData.getDataSetCount();
            // Data set i is coloured day_(i + 1)_care, the same colour name onCheckedChanged uses
            // for box i when startPos is 0.
            for (int i = 0; i < dataSetCount; i++) {
                LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(i);
                dataSet.setColor(ContextCompat.getColor(requireContext(), ResourceUtil.getColorId(requireContext(),
                        "day_" + (i + 1) + "_care")));
            }
        }
        overlapChart.getXAxis().setLabelCount(4, true);
        overlapChart.setData(reportChartData.getData());
        // Starts the view at midnight.
        overlapChart.moveViewToX(0);
        overlapChart.invalidate();
    }

    /**
     * Needs transmitter and reportDate set. x values are minutes from reportDate, and startX moves
     * the left edge back to that day's midnight, so the day labels fall on midnights.
     */
    public final void updatePanoramaChart(ReportChartData reportChartData) {
        int hour = DateUtil.getHour(reportDate);
        int minute = DateUtil.getMinute(reportDate);
        // 今天、周期开始时间到今天之间的天数
        int days = Math.min(
                transmitter.getEndDay(),
                DateUtil.getDayBetween(reportDate, new Date())
        ) + 1;
        // Example: reportDate at 08:30 gives startX -510; with days 3, endX is -510 + 4320 = 3810.
        float startX = -(hour * 60 + minute);
        float endX = startX + days * 24 * 60;

        LineData lineData = reportChartData.getData();

        // The glucose line is drawn black as a cubic Bézier with circles of radius 1.
        LineDataSet bgLine = reportChartData.getBgDataSet();
        bgLine.setColor(getContext().getColor(R.color.black));
        bgLine.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        bgLine.setCircleRadius(1f);

        panoramaChart.setClipDataToContent(false);
        panoramaChart.setExtraRightOffset(48f);
        panoramaChart.setExtraLeftOffset(12f);
        panoramaChart.setExtraBottomOffset(10f);
        setupChartBase(panoramaChart);
        Date currentDate = new Date();
        Date unBindDate = transmitter.unBindDate != null ? transmitter.unBindDate : currentDate;
        // Within one day, the axis starts at the top of reportDate's hour and covers the elapsed
        // time rounded up to whole hours. For example, 130 minutes give 3 columns and endX =
        // startX + 180, with only the start and end labelled as HH:mm.
        if (DateUtil.isSameDay(reportDate, unBindDate)) { // 同一天
            startX = -minute;
            int totalMinute = DateUtil.getMinuteBetween(reportDate, unBindDate);
            int lines = totalMinute % 60;
            int mColumns = totalMinute / 60 + (lines == 0 ? 0 : 1);
            endX = startX + mColumns * 60;
            panoramaChart.getXAxis().setLabelCount(2, true);
            setupXAxis(panoramaChart, startX, endX, endX, timeFormatter);
        } else {
            // Over several days there is one label per midnight, days + 1 in all, each 1440 apart.
            panoramaChart.getXAxis().setLabelCount(days + 1, true);
            setupXAxis(panoramaChart, startX, endX, 1440, dayFormatter);
        }
        setupYAxis(panoramaChart, 0, 30, 3, 11, valueFormatter);
        // Same top-of-axis rounding as the overlap chart, using this chart's own data.
        float maxY = Math.max(reportChartData.getMaxGlucose(), reportChartData.getMaxCalibration());
        maxY = Math.max(setting.limit_hyperglycemia_mm, maxY);
        maxY = maxY < 12 ? 12 : maxY;
        if (maxY % 3 > 0) {
            maxY = ((int) maxY / 3 + 1) * 3;
        }
        YAxis yAxisLeft = panoramaChart.getAxisLeft();
        yAxisLeft.setAxisMaximum(maxY);
        yAxisLeft.setLabelCount((int) (maxY / 3 + 1), true);
        panoramaChart.setData(lineData);
        // Scrolls so the left edge sits at startX.
        panoramaChart.moveViewToX(startX);
        panoramaChart.invalidate();
    }

    /**
     * Turns off the description, legend, right axis, double-tap zoom and scaling, keeps dragging,
     * swaps in WrapXAxisRender, and blanks the no-data text so an empty chart draws no message.
     */
    public final void setupChartBase(BarLineChartBase lineChart) {
        lineChart.getDescription().setEnabled(false); // 描述文字
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);//右侧Y轴
        lineChart.disableScroll();
        lineChart.setDoubleTapToZoomEnabled(false);// 取消双击缩放功能
        lineChart.setDragEnabled(true);          // 允许拖动
        lineChart.setScaleEnabled(false);
        WrapXAxisRender xAxisRender = new WrapXAxisRender(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT));
        lineChart.setXAxisRenderer(xAxisRender);
        lineChart.setNoDataText("");
    }

}
