/*
 * Shows a glucose report for one transmitter period: a personal header, summary figures, five
 * MPAndroidChart charts, an AGP chart with five proportion bars, and an AI interpretation panel.
 * ReportViewModel, shared with the activity, delivers the current period; its observer fixes the
 * transmitter and asks for user info. The user observer then requests the diabetes type and alarm
 * settings and calls updateTransmitterInfo, which requests the report data and loads the cached AI
 * report. Generating an interpretation captures the scroll view to a PNG, uploads it, and stores
 * the returned reportId in PreferenceSource under the transmitter and day, while pollRunnable asks
 * for the detail. EventBus messages switch the period or refresh the detail, and fields such as
 * transmitter, setting, statistics and agpBarHeight are shared across these steps.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.shehuan.niv.NiceImageView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.DistributionChartData;
import com.norvefen.cgm.data.model.local.chart.ProportionData;
import com.norvefen.cgm.data.model.local.chart.ReportChartData;
import com.norvefen.cgm.data.model.local.chart.ReportData;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.model.remote.request.yidun.ReportStatistics;
import com.norvefen.cgm.data.model.remote.response.AiReportResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentGlucoseReportBinding;
import com.norvefen.cgm.databinding.LayoutMonitorResultBinding;
import com.norvefen.cgm.databinding.LayoutReportChartBinding;
import com.norvefen.cgm.databinding.LayoutReportPersonalInfoBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.home.report.GlucoseReportCareActivity;
import com.norvefen.cgm.view.dialog.CommonBottomDialog;
import com.norvefen.cgm.view.dialog.DialogAgpInterpretation;
import com.norvefen.cgm.view.dialog.DialogIndexInterpretation;
import com.norvefen.cgm.view.normal.adapter.ProportionReportAdapter;
import com.norvefen.cgm.view.normal.dialog.ReportListDialog;
import com.norvefen.cgm.view.widget.chart.AGPChartRender;
import com.norvefen.cgm.view.widget.chart.AGPXAxisRender;
import com.norvefen.cgm.view.widget.chart.BarChartRender;
import com.norvefen.cgm.view.widget.chart.BarchartXAxisRender;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLeftYAxisRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyOverviewViewModel;
import com.norvefen.cgm.vm.ReportViewModel;
import com.norvefen.cgm.vm.report.DataReportViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖报告
 */
public class GlucoseReport  extends BaseFragment<FragmentGlucoseReportBinding> {

    private static final String TAG = "GlucoseReport";

    /**
     * Chart fields are assigned from the binding in initView, so any render or setup method that
     * touches them needs initView to have run first.
     */
    public LineChart panoramaChart;
    public LineChart overlapChart;
    public LineChart trendChart;
    public LineChart areaChart;
    public BarChart concentrationChart;
    /**
     * Origin for the panorama x axis, whose values are minutes after this date.
     * updateTransmitterInfo sets it to the transmitter's init end date and showEmptyReport sets it
     * to now; both panorama formatters return an empty label while it is null.
     */
    public Date reportStartDate;
    /**
     * Transmitter whose report is shown. It is set by the ReportViewModel observer and by a period
     * switch over EventBus; pollRunnable, renderPanoramaChart, renderTrendChart and the fail-retry
     * click read objId or its dates directly, so they require it to be set.
     */
    public Transmitter transmitter;
    public com.norvefen.cgm.vm.DailyOverviewViewModel dailyOverviewViewModel;

    /**
     * Last interpretation shown or loaded from the cache; selectAnalysisTab takes the tab lists
     * from it, so it must be non-null before a tab is tapped.
     */
    public AiReportResponse aiReportResponse;
    /**
     * Id of the AI report for the current transmitter, taken from the upload result or from the
     * cache; an EventBus refresh is acted on only when its id equals this one.
     */
    public String reportId;
    public ReportViewModel reportViewModel;

    public FragmentGlucoseReportBinding binding;
    public LineChart agpChart;
    /**
     * Starts as a default Setting until the user-setting observer replaces it; the overlap and
     * panorama charts read limit_hyperglycemia_mm from it when sizing their y axis.
     */
    public Setting setting = new Setting();

    public DataReportViewModel dataReportViewModel;
    public User user;
    public NiceImageView avatarView;
    public TextView nameView;
    public TextView measureCountView;
    public TextView bgAverageView;
    public TextView sdView;
    public TextView maxView;
    public TextView minView;
    public TextView averageBeforeMealView;
    public TextView averageAfterMealView;
    public TextView maxRangeView;
    public TextView highView;
    public TextView lowView;
    public TextView targetView;
    public TextView limitView;
    public TextView variabilityView;
    /**
     * Draws the date labels of the overlap chart; it reads reportDateStart through a supplier, so
     * it sees the value the report data observer set last.
     */
    public OverlapDateLabelBinder dateLabelBinder;

    public RecyclerView proportionRecycler;
    public TextView noDataView;
    /**
     * Rebuilt on every report data result, then filled with the setting, the report data and the
     * five AGP percentages; generatePng passes it along with the uploaded image.
     */
    public ReportStatistics statistics;
    public LinearLayout dataLayout;
    /**
     * Start date from the last loaded ReportData; it is a separate field from reportStartDate and
     * only feeds the date label binder.
     */
    public Date reportDateStart;
    /**
     * Pixel height left for the percentage part of the AGP bars once gaps and minimum heights are
     * taken away; 0 means it has not been measured yet.
     */
    public int agpBarHeight = 0;

    public ReportAdapter aiAdapter = new ReportAdapter();
    /**
     * Which AI list the adapter shows: 0 health advice, 1 abnormal findings, 2 important
     * indicators.
     */
    public int analysisTab = 0;

    // 轮询用Handler，切换周期或收到解读结果时清空所有轮询
    public final Handler pollHandler = getHandler();
    /**
     * Ticks counted by pollRunnable; every start of polling resets it to 0 before posting the
     * runnable.
     */
    public int retryCount = 0;
    /**
     * This polls while an AI interpretation is being generated. The only exits are the 120-tick
     * limit, a detail response, an empty upload result, a failed export, a period switch and
     * onDestroy, and each of
     * these removes every pending callback on pollHandler.
     */
    public final Runnable pollRunnable = new Runnable() {
        // Each tick runs on pollHandler and reposts itself one second later. Starting from 0 and
        // posted at once, the 60th run asks for the detail once, and the 121st run finds 120,
        // stops and asks a last time, so polling lasts about two minutes.
        @Override
        public void run() {
            // 轮询达到120次后停止，查询一次报告详情
            if (retryCount >= 120) {
                // The counter is reset and all callbacks are dropped before the query, so a later
                // start counts from 0 and no stray tick keeps running.
                retryCount = 0;
                pollHandler.removeCallbacksAndMessages(null);
                // Only the first cached entry for this transmitter dated today is used; if no
                // entry matches, the loop ends without a query.
                List<AIGlucoseReportData> list = PreferenceSource.getAiReport();
                for (AIGlucoseReportData data : list) {
                    if (TextUtils.equals(data.transmitterId, transmitter.objId) && DateUtil.isSameDay(data.date, new Date())) {
                        Logger.i(TAG, "需要查询的reportId = " + data.reportId);
                        dailyOverviewViewModel.getReportDetail(data.reportId);
                        break;
                    }
                }
                return;
            }
            ++retryCount;
            // 第60次时查询一次报告详情
            if (retryCount == 60) {
                List<AIGlucoseReportData> list = PreferenceSource.getAiReport();
                for (AIGlucoseReportData data : list) {
                    if (TextUtils.equals(data.transmitterId, transmitter.objId) && DateUtil.isSameDay(data.date, new Date())) {
                        Logger.i(TAG, "需要查询的reportId = " + data.reportId);
                        dailyOverviewViewModel.getReportDetail(data.reportId);
                        break;
                    }
                }
            }
            // Reposting with a one-second delay is what keeps the loop alive; any
            // removeCallbacksAndMessages on pollHandler ends it.
            pollHandler.postDelayed(this, 1000);
        }
    };

    // 整数刻度格式化器
    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates toward zero, so 7.9 prints as "7"; despite its name it labels the y axes
            // of the line charts.
            return String.valueOf((int) value);
        }
    };

    //Y轴数据格式化器
    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Used for the distribution chart's y axis, whose range is 0 to 100, so 40 prints as
            // "40%".
            return String.valueOf((int) value) + "%";
        }
    };

    /**
     * Blank labels hide the AGP left axis values while the axis line stays drawn.
     */
    public IAxisValueFormatter agpYAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    /**
     * Same blank labels for the AGP right axis.
     */
    public IAxisValueFormatter agpYAxisFormatter1 = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    public IAxisValueFormatter panoramaXAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The x value is minutes from reportStartDate, so 1440 maps to the next calendar day
            // and prints only its day of month, for example "15".
            if (reportStartDate != null) {
                int minute = (int) value;
                Date date = DateUtil.getDateDelayMinute(reportStartDate, minute);
                return DateUtil.formatCustomPattern("dd", date);
            }
            return "";
        }
    };

    public IAxisValueFormatter panoramaXAxisFormatter1 = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Same minute mapping as the day formatter, but printed as hour and minute for the
            // single-day panorama.
            if (reportStartDate != null) {
                int minute = (int) value;
                Date date = DateUtil.getDateDelayMinute(reportStartDate, minute);
                return DateUtil.formatCustomPattern("HH:mm", date);
            }
            return "";
        }
    };

    public IAxisValueFormatter overlapXAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The x value is minutes from today's midnight. 1440 falls on tomorrow's midnight,
            // which would read "00:00", so it prints "24:00" instead; value 0 is still today and
            // keeps "00:00".
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String time = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && TextUtils.equals(time, "00:00")) {
                return "24:00";
            }
            return time;
        }
    };

    public IAxisValueFormatter trendChartXAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Same 0 to 1440 minute mapping and "24:00" end label as the overlap formatter.
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String time = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && TextUtils.equals(time, "00:00")) {
                return "24:00";
            }
            return time;
        }
    };

    public IAxisValueFormatter areaChartXAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Same 0 to 1440 minute mapping and "24:00" end label as the overlap formatter.
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String time = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && TextUtils.equals(time, "00:00")) {
                return "24:00";
            }
            return time;
        }
    };

    public IAxisValueFormatter distributionXAxisFormatter = new IAxisValueFormatter() {
        // Seven glucose ranges in mmol/L, one per bar of the distribution chart.
        public String[] texts = {"<2.8", "2.8~3.9", "3.9~6.6", "6.6~7.8", "7.8~10", "10~11.1", "≥11.1"};

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Only odd axis values get a label, taken at index / 2: 1 gives "<2.8", 3 gives
            // "2.8~3.9" and 13 gives "≥11.1"; even values such as 0 and 14 stay blank.
            int index = (int)value;
            if (index % 2 > 0) {
                return texts[index / 2];
            }
            return "";
        }
    };

    public IAxisValueFormatter agpHourFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The AGP x axis runs from 0 to 24 in hours, so this value is an hour. Only multiples
            // of 3 are labeled, and both ends, 0 and 24, read "12am".
            int minute = (int) value;
            if (minute == 0 ||minute == 24) {
                return "12am";
            } else if (minute == 3) {
                return "3am";
            } else if (minute == 6) {
                return "6am";
            } else if (minute == 9) {
                return "9am";
            } else if (minute == 12) {
                return "12pm";
            } else if (minute == 15) {
                return "3pm";
            } else if (minute == 18) {
                return "6pm";
            } else if (minute == 21) {
                return "9pm";
            }
            return "";
        }
    };

    @Override
    public String[] getPermission() {
        // Storage permission is requested before sharing; the result arrives in
        // onPermissionRequestSuccess or one of the failure callbacks.
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    public FragmentGlucoseReportBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, as the fragment's container adds the view itself.
        return FragmentGlucoseReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentGlucoseReportBinding binding) {
        // Child views are cached in fields so the render methods need not go through the binding
        // each time.
        super.initView(binding);
        this.binding = binding;
        LayoutReportPersonalInfoBinding viewPersonal = binding.layoutPersonal;
        this.avatarView = viewPersonal.imageview;
        this.nameView = viewPersonal.textviewName;

        LayoutMonitorResultBinding data = binding.data;
        this.measureCountView = data.textviewMeasureCountValue;
        this.bgAverageView = data.textviewBgAverageValue;
        this.sdView = data.textviewSdValue;
        this.maxView = data.textviewMaxValue;
        this.minView = data.textviewMinValue;
        this.averageBeforeMealView = data.textviewAverageBerforeMealValue;
        this.averageAfterMealView = data.textviewAverageAfterMealValue;
        this.maxRangeView = data.textviewMaxRangeValue;
        this.highView = data.textviewHighValue;
        this.lowView = data.textviewLowValue;
        this.targetView = data.textviewTargetValue;
        this.limitView = data.textviewLimitValue;
        this.variabilityView = data.textviewGlucoseVariabilityValue;

        LayoutReportChartBinding chart = binding.chart;
        this.panoramaChart = chart.chartPanorama;
        this.overlapChart = chart.chartOverlap;
        this.trendChart = chart.chartTrend;
        this.areaChart = chart.chartArea;
        this.agpChart = binding.agpChart.linechartAgp;
        this.proportionRecycler = chart.recyclerview;
        this.noDataView = chart.textviewNoData;
        this.concentrationChart = chart.chartConcentrationDistribution;
        this.dataLayout = binding.constraintlayoutData;
        // The supplier is read lazily, so the binder always gets the latest reportDateStart, not
        // its value at this point.
        this.dateLabelBinder = new OverlapDateLabelBinder(
                requireContext(),
                binding.chart.layoutDateLabels,
                binding.chart.checkboxAll,
                overlapChart,
                () -> reportDateStart
        );
        // 条形图测高度为了给动态条写代码
        binding.agpChart.lineBar.post(new Runnable() {
            @Override
            public void run() {
                // Without this check dpToPx would return 0 here, and the gaps and minimum heights
                // would not be subtracted.
                if (!isAdded()) {
                    return;
                }
                // 控件高度
                int controlHeight = GlucoseReport.this.binding.agpChart.lineBar.getHeight();
                // 减去4处2dp间隔
                controlHeight -= dpToPx(2) * 4;
                // 减去5个条形各4dp基础高度
                controlHeight -= dpToPx(4) * 5;
                // Example at density 2 with a 300 px tall bar area: 300 minus 4 gaps of 4 px minus
                // 5 minimum heights of 8 px gives 244 px for the percentages.
                agpBarHeight = controlHeight;
            }
        });
        binding.chart.textviewDailyChart.setOnClickListener(v -> {
            // With no transmitter yet, the tap is only tracked and nothing opens.
            if (transmitter != null) {
                DailyChart.start(requireContext(), transmitter.objId, false);
            }
            TrackingUtil.onEvent(requireContext(), "个人端血糖报告_每日图谱");
        });
        binding.data.textviewMeasureCountValue.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "血糖报告_查看数据");
            if (transmitter != null ) {
                // The "care" argument picks the guardian report list; without arguments, or with
                // it false, the personal list opens.
                if (getArguments() != null) {
                    // 监护人端查看血糖报告列表
                    if (getArguments().getBoolean("care")) {
                        GlucoseReportCareActivity.start(getContext(), transmitter.objId);
                    } else {
                        // 个人端查看血糖报告列表
                        com.norvefen.cgm.view.normal.home.report.GlucoseReport.start(requireContext(), transmitter.objId);
                    }
                }else {
                    com.norvefen.cgm.view.normal.home.report.GlucoseReport.start(requireContext(), transmitter.objId);
                }
            }
        });
        binding.agpChart.tvAnswer.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(),"血糖报告_TIR达标情况释义");
            // Shows a bottom sheet that explains the TIR section.
            CommonBottomDialog.show(getParentFragmentManager(), getString(R.string.tir_tip_title), getString(R.string.tir_tip_content));
        });
        binding.agpChart.imageviewAgp.setOnClickListener(v -> DialogAgpInterpretation.show(getParentFragmentManager()));
        binding.imageviewShare.setOnClickListener((v) -> {
            TrackingUtil.onEvent(getContext(), "个人端血糖报告_分享");
            // The share itself runs only after permission is granted, in
            // onPermissionRequestSuccess.
            requestPermission();
        });
        // AI解读报告
        binding.layoutAnalyseTip.layoutGenerate.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "血糖报告_生成分析报告");
            // The generate text is hidden while loading, so a second tap during generation does
            // nothing. The counter is reset before capture and polling start, and both then run
            // side by side.
            if (binding.layoutAnalyseTip.tvGenerate.getVisibility() == View.VISIBLE) {
                binding.layoutAnalyseTip.tvGenerate.setVisibility(View.GONE);
                binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.GONE);
                binding.layoutAnalyseTip.layoutLoading.setVisibility(View.VISIBLE);
                binding.layoutAnalyseTip.layoutFail.setVisibility(View.GONE);
                retryCount = 0;
                generatePng();
                pollHandler.post(pollRunnable);
            }
        });
        binding.layoutAnalyseResult.layoutUp.setOnClickListener(v -> {
            // Folds the result away and puts back the tip with its regenerate row, then scrolls to
            // the top of the report.
            binding.layoutAnalyseResult.getRoot().setVisibility(View.GONE);
            binding.layoutAnalyseTip.getRoot().setVisibility(View.VISIBLE);
            binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.VISIBLE);
            binding.scrollview.smoothScrollTo(0, 0);
        });
        binding.layoutAnalyseTip.tvUnfold.setOnClickListener(v -> {
            // Unfolding swaps the tip for the result panel without reloading anything.
            TrackingUtil.onEvent(getContext(), "血糖报告_查看结果");
            binding.layoutAnalyseTip.getRoot().setVisibility(View.GONE);
            binding.layoutAnalyseResult.getRoot().setVisibility(View.VISIBLE);
        });
        binding.layoutAnalyseTip.tvReGenerate.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "血糖报告_重新生成");
            // Regenerating restarts the same capture, upload and polling sequence as the first
            // generate tap.
            binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.VISIBLE);
            binding.layoutAnalyseTip.tvGenerate.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutLoading.setVisibility(View.VISIBLE);
            retryCount = 0;
            generatePng();
            pollHandler.post(pollRunnable);
        });
        binding.layoutAnalyseTip.layoutFail.setOnClickListener(v -> {
            binding.layoutAnalyseTip.layoutFail.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.VISIBLE);
            binding.layoutAnalyseTip.tvGenerate.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutLoading.setVisibility(View.VISIBLE);
            retryCount = 0;
            // The cached id and response for this transmitter today are cleared so polling cannot
            // fetch the failed report; entries for other transmitters or days are kept unchanged.
            List<AIGlucoseReportData> list = PreferenceSource.getAiReport();
            List<AIGlucoseReportData> data2 = new ArrayList<>();
            for (AIGlucoseReportData report : list) {
                if (TextUtils.equals(report.transmitterId, transmitter.objId) && DateUtil.isSameDay(report.date, new Date())) {
                    report.reportId = "";
                    report.response = null;
                }
                data2.add(report);
            }
            PreferenceSource.saveAiReport(data2);
            generatePng();
            pollHandler.post(pollRunnable);
        });
        binding.layoutAnalyseResult.tvHealthAdvice.setOnClickListener(v -> {
            // Each tab stores its index first, so later calls to showAiAnalysis keep the chosen
            // tab's list.
            analysisTab = 0;
            selectAnalysisTab(binding.layoutAnalyseResult.tvHealthAdvice);
        });
        binding.layoutAnalyseResult.tvException.setOnClickListener(v -> {
            analysisTab = 1;
            selectAnalysisTab(binding.layoutAnalyseResult.tvException);
        });
        binding.layoutAnalyseResult.tvImport.setOnClickListener(v -> {
            analysisTab = 2;
            selectAnalysisTab(binding.layoutAnalyseResult.tvImport);
        });
        binding.data.imageviewGmiTip.setOnClickListener((v -> {
            // The GMI tip icon and the GMI label open the same explanation dialog.
            DialogIndexInterpretation.show(getParentFragmentManager());
        }));
        binding.data.textviewGmi.setOnClickListener(v -> {
            DialogIndexInterpretation.show(getParentFragmentManager());
        });
        binding.layoutAnalyseResult.aiList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.layoutAnalyseResult.aiList.setAdapter(aiAdapter);
        // Starts with an empty list until an interpretation arrives.
        List<String> list = new ArrayList<>();
        aiAdapter.setList(list);
        // The animated loading image is bound once here; its visibility is driven by
        // layoutLoading.
        Glide.with(GlucoseReport.this)
                .asGif()
                .load(R.drawable.ai_loading)
                .into(binding.layoutAnalyseTip.loading);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resets scroll when hidden, so the report opens at its top the next time it is shown.
        if (hidden) {
            binding.scrollview.scrollTo(0, 0);
        }
    }

    @Override
    public void onPermissionRequestSuccess() {
        // When the user has no name, a fixed string resource is used. The file name is that prefix
        // plus "_yyyy-MM-dd" of today, and the header's top offset is passed along with the layout
        // to capture.
        String name = "";
        if (user != null && !TextUtils.isEmpty(user.name)) {
            name = user.name;
        }
        // user.name is read only when name is non-empty, which already implies user is non-null.
        dataReportViewModel.share(requireActivity(), dataLayout, (TextUtils.isEmpty(name) ? getString(R.string.report_format_name_empty) : getString(R.string.report_format, user.name)) + DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date()), binding.layoutPersonal.getRoot().getTop());
    }

    /**
     * 打开应用详情页面
     */
    public final void openAppSettings(int requestCode) {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens its system details page.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        settingsIntent.setData(uri);
        startActivityForResult(settingsIntent, requestCode);
    }

    public final void showStoragePermissionFailDialog() {
        // The dialog's settings button opens the app details page through
        // PermissionSettingsListener.
        showPermissionDialog(getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message), new PermissionSettingsListener(), null);
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Both the one-time and the permanent denial show the same dialog.
        super.onPermissionRequestFail(strPermission);
        Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
        showStoragePermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        // Same dialog as a one-time denial, so the user can grant the permission from system
        // settings.
        super.onPermissionRequestFailForever(strPermission);
        Logger.i(TAG, "onPermissionRequestFailForever: strPermission " + strPermission);
        showStoragePermissionFailDialog();
    }

    public class PermissionSettingsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Request code 1 is the only code this fragment uses for the settings page.
            openAppSettings(1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models and observers are set up before registering on EventBus, so a delivered
        // message finds them ready. Registration here is matched by the unregister in
        // onDestroyView.
        initViewModel();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any polling still queued so no tick runs after the fragment is gone.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message message) {
        // 切换周期
        if (message.what == 256) {
            if (message.obj != null) {
                DataReportData data = (DataReportData) message.obj;
                if (data != null) {
                    TrackingUtil.onEvent(requireContext(), "血糖报告_切换周期");
                    Logger.i(TAG, "周期按钮点击收到点击回调 datareportdata = " + data);
                    this.transmitter = data.transmitter;
                    TransmitterUtil.getInstance().setTransmitter(this.transmitter);
                    if (this.transmitter.isHospitalSource()) {
                        reportViewModel.selectReportData(data);
                    } else {
                        pollHandler.removeCallbacksAndMessages(null);
                        showReportHeader(data);
                        this.updateTransmitterInfo(data.transmitter);
                        binding.layoutAnalyseResult.getRoot().setVisibility(View.GONE);
                        binding.layoutAnalyseTip.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // reportId与当前报告一致时重新查询报告详情
        if (message.what == 261) {
            // A refresh is ignored when no report id is known or when it names a different report
            // than the one shown.
            String targetId = (String) message.obj;
            if (TextUtils.isEmpty(reportId) || !TextUtils.equals(reportId, targetId)) {
                return;
            }
            dailyOverviewViewModel.getReportDetail(targetId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "血糖报告详情页");
        // Reloading the AI cache on every resume shows a result that finished while the page was
        // away.
        if (transmitter != null) {
            loadAiReport(transmitter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "血糖报告详情页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared after the view is gone; showReportData and the posted bar measurement check for
        // null before touching views.
        binding = null;
    }

    public final void initViewModel() {
        // The daily overview model belongs to this fragment, while ReportViewModel belongs to the
        // activity so that the period chosen elsewhere is shared.
        dailyOverviewViewModel = new ViewModelProvider(this).get(com.norvefen.cgm.vm.DailyOverviewViewModel.class);
        reportViewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        reportViewModel.getCurrentReportData().observe(getViewLifecycleOwner(), (datareportdata) -> {
            // A transmitter already in TransmitterUtil wins over the one in the delivered data, so
            // a period picked earlier stays shown.
            if (TransmitterUtil.getInstance().getTransmitter() != null) {
                this.transmitter =  TransmitterUtil.getInstance().getTransmitter();
            }else {
                this.transmitter = datareportdata.transmitter;
            }
            Logger.i(TAG, "CurrentTransmitter " + this.transmitter.toLogSummary());
            showReportHeader(datareportdata);
            dataReportViewModel.getUserInfo();
        });
        dataReportViewModel = new ViewModelProvider(this).get(DataReportViewModel.class);
        dataReportViewModel.getUser().observe(getViewLifecycleOwner(), (user) -> {
            this.user = user;
            updateAgpTitles();
            // 获取该用户使用的糖尿病类型
            dataReportViewModel.getDiabetesType();
            //获取该用户设置的血糖报警上下限
            dataReportViewModel.getUserSetting(user);
            // Uses the transmitter field set by the current report observer, so report loading
            // starts only after user info has arrived.
            updateTransmitterInfo(transmitter);
        });
        dataReportViewModel.getDiabetesTypeList().observe(getViewLifecycleOwner(), (list) -> {
            Logger.i(TAG, "getUser() = " + this.user);
            // Reads this.user set by the user observer; this list arrives only after
            // getDiabetesType, which that observer calls.
            if (!TextUtils.isEmpty(this.user.avatarUrl)) {
                //加载头像
                Glide.with(requireActivity())
                        .load(user.avatarUrl)
                        .transform(new CircleCrop())
                        .into(avatarView);
            }
            if (!TextUtils.isEmpty(this.user.name)) {
                //加载姓名
                nameView.setText(user.name);
            } else {
                nameView.setText("安耐糖");
            }
            StringBuilder sb = new StringBuilder();
            // Example: gender 1, a birthday giving 35 and a matching diabetes code give "男  35岁  "
            // plus the type name. Gender 0 and a missing birthday show the placeholder words, and
            // other gender values add nothing.
            if (user.gender == 0) {
                sb.append("性别");
            } else if (user.gender == 1) {
                sb.append("男");
            } else if (user.gender == 2) {
                sb.append("女");
            }
            sb.append("  ");
            if (user.birthday == null) {
                sb.append("年龄");
            } else {
                sb.append(DateUtil.getAge(user.birthday) + "岁");
            }
            // Only the first type whose code equals the user's DiabetesType is appended.
            for (DiabetesTypeResponse response : list) {
                if (this.user != null && TextUtils.equals(response.DiabetesCode, this.user.DiabetesType)) {
                    sb.append("  " + response.DiabetesName);
                    break;
                }
            }
            binding.layoutPersonal.textviewInfo.setText(sb.toString());
        });
        //用户设置信息
        dataReportViewModel.getUserSetting().observe(getViewLifecycleOwner(), setting -> {
            GlucoseReport.this.setting = setting;
            // The alarm range prints as low~high in mmol/L, for example "3.9~10.0mmol/L".
            limitView.setText(setting.limit_hypoglycemia_mm + "~" + setting.limit_hyperglycemia_mm + "mmol/L");
            // Statistics exists only after a report result, so the setting is also pushed into it
            // here in case the report came first.
            if (statistics != null) {
                statistics.setSetting(GlucoseReport.this.setting);
            }
            updateLimits(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        });
        //当前报告信息
        dataReportViewModel.getReportData().observe(getViewLifecycleOwner(), ret -> {
            // A fresh statistics object per result keeps a previous period's numbers out of it.
            statistics = new ReportStatistics();
            statistics.setSetting(setting);
            if (ret.success) {
                ReportData data = ret.data;
                // A result with no data or no count is drawn as an empty report.
                if (data == null || TextUtils.isEmpty(data.count)) {
                    showEmptyReport();
                    dismissProgressDialog();
                    return;
                }
                // Set before rendering so the date label binder reads this period's start.
                reportDateStart = data.dateStart;
                statistics.setData(data);
                showReportData(data);
            } else {
                showLoadError();
            }

        });
        dataReportViewModel.getShare().observe(getViewLifecycleOwner(), (success) -> {
            if (!success) {
                // Only failures give feedback; a successful share shows nothing here.
                showMessage(R.string.share_fail);
            }
        });
        dailyOverviewViewModel.getAiResult().observe(getViewLifecycleOwner(), reportId -> {
            Logger.i(TAG, "上传图片接口返回的reportId = " + reportId);
            // A non-empty id is kept as the current report. The cache is pruned to today's
            // entries, then the entry for this transmitter is updated, or a new one is added, with
            // its response cleared so the detail is fetched again.
            if (!TextUtils.isEmpty(reportId)) {
                this.reportId = reportId;
                AIGlucoseReportData data1 = new AIGlucoseReportData();
                data1.transmitterId = this.transmitter.objId;
                data1.date = new Date();
                data1.reportId = reportId;
                List<AIGlucoseReportData> list = PreferenceSource.getAiReport();
                List<AIGlucoseReportData> data2 = new ArrayList<>();
                for (AIGlucoseReportData data : list) {
                    if (DateUtil.isToday(data.date)) {
                        data2.add(data);
                    }
                }
                list = data2;
                boolean hasData = false;
                for (AIGlucoseReportData data : list) {
                    if (TextUtils.equals(data.transmitterId, data1.transmitterId) && DateUtil.isSameDay(data.date, data1.date)) {
                        hasData = true;
                        data.reportId = data1.reportId;
                        data.response = null;
                        break;
                    }
                }
                if (!hasData) {
                    list.add(data1);
                }
                PreferenceSource.saveAiReport(list);
            } else {
                // An empty id means the upload gave nothing to wait for, so polling stops and the
                // fail state shows.
                pollHandler.removeCallbacksAndMessages(null);
                // 返回为空，直接提示错误
                showAnalysisFail();
            }
        });
        dailyOverviewViewModel.getAiReportResponse().observe(getViewLifecycleOwner(), (ret) -> {
            if (transmitter == null) {
                Logger.i(TAG, "mTransmitter = null");
                return;
            }
            Logger.i(TAG, "AI解读接口返回的aiReportResponseRet = " + ret);
            // Any detail response ends polling, successful or not.
            pollHandler.removeCallbacksAndMessages(null);
            if (ret.success) {
                this.aiReportResponse = ret.data;
                // The cache is pruned to today, and the response is stored in the first entry for
                // this transmitter, so loadAiReport can show it later without a network call.
                List<AIGlucoseReportData> list = PreferenceSource.getAiReport();
                List<AIGlucoseReportData> data2 = new ArrayList<>();
                for (AIGlucoseReportData data : list) {
                    if (DateUtil.isToday(data.date)) {
                        data2.add(data);
                    }
                }
                list = data2;
                for (AIGlucoseReportData data : list) {
                    if (TextUtils.equals(data.transmitterId, transmitter.objId) && DateUtil.isSameDay(data.date, new Date())) {
                        data.response = aiReportResponse;
                        break;
                    }
                }

                PreferenceSource.saveAiReport(list);
                // A fresh result is shown unfolded, unlike a cached one.
                showAiAnalysis(this.aiReportResponse, false);
            } else {
                // "NoReport" keeps the loading state and reposts pollRunnable without resetting
                // retryCount, so polling resumes from the current tick count.
                if (TextUtils.equals(ret.code, "NoReport")) {
                    binding.layoutAnalyseTip.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutAnalyseResult.getRoot().setVisibility(View.GONE);
                    binding.layoutAnalyseTip.tvAIAdvice.setText("建议您将每日血糖数据记录完整后再生成分析报告。");
                    binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.VISIBLE);
                    binding.layoutAnalyseTip.layoutLoading.setVisibility(View.VISIBLE);
                    binding.layoutAnalyseTip.tvGenerate.setVisibility(View.GONE);
                    binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.GONE);
                    binding.layoutAnalyseTip.layoutFail.setVisibility(View.GONE);
                    pollHandler.post(pollRunnable);
                } else {
                    // Every other failure code shows the fail state, and its retry tap starts
                    // again from capture.
                    showAnalysisFail();
                }
            }
        });
    }

    public final void showEmptyReport() {
        // Set before rendering because renderPanoramaChart builds its axis from reportStartDate.
        reportStartDate = new Date();
        ReportData data = dataReportViewModel.getEmptyData(requireContext());
        renderCharts(data);
        renderProportion(data);
        // The figures go back to the layout's blank state, and the AGP bars and the statistics'
        // percentages to 0, so nothing of a previous period's report stays.
        for (TextView view : new TextView[]{measureCountView, bgAverageView, sdView, maxView, minView, averageBeforeMealView, averageAfterMealView, maxRangeView, highView, lowView, targetView, variabilityView,
                binding.data.textviewAverageBeforeBreakfastOneHoursValue, binding.data.textviewAverageAfterMealOneHoursValue, binding.data.textviewAverageAfterMealTwoHoursValue, binding.data.textviewGmiValue, binding.layoutPersonal.textviewActiveValue}) {
            view.setText("");
        }
        // Reached only from the report observer, which has already created statistics, so
        // updateAgpBars can store the zero percentages.
        updateAgpBars(agpBarHeight, new float[]{0, 0, 0, 0, 0});
    }

    public final void updateTransmitterInfo(Transmitter transmitter) {
        if (transmitter != null) {
            // The start date below comes from the field this.transmitter, while the texts come
            // from the argument; callers pass the same object.
            Logger.i(TAG, "updateReportData : " + transmitter.objId);
            this.reportStartDate = this.transmitter.getInitEndDate();
            String start = DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.initBeginDate);
            String endStr = "";
            if (transmitter.unBindDate != null) {
                endStr = DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.unBindDate);
            }
            String sn = "";
            // CT5 series transmitters show SensorInfo, then HandInputSensorCode, then
            // UpdateSensorInfo, whichever is first non-empty; other series show the transmitter
            // name.
            if (transmitter.isCT5Series()) {
                if (!TextUtils.isEmpty(transmitter.SensorInfo)) {
                    sn = transmitter.SensorInfo;
                } else if (!TextUtils.isEmpty(transmitter.HandInputSensorCode)) {
                    sn = transmitter.HandInputSensorCode;
                } else {
                    sn = transmitter.UpdateSensorInfo;
                }
            } else {
                sn = transmitter.name;
            }
            binding.layoutPersonal.textviewSnValue.setText(sn);
            StringBuilder cycleBuilder = new StringBuilder();
            cycleBuilder.append(start);
            cycleBuilder.append("~");
            cycleBuilder.append(endStr);
            // The day count is inclusive and only shown once unbound: the same day gives 1, and if
            // getDayBetween returns 13 the text ends in "(14天)". A bound transmitter shows
            // "start~" with no count.
            if (transmitter.unBindDate != null) {
                cycleBuilder.append(" (");
                int day = 1;
                if (!DateUtil.isSameDay(transmitter.initBeginDate, transmitter.unBindDate)) {
                    day += DateUtil.getDayBetween(transmitter.initBeginDate, transmitter.unBindDate);
                }
                cycleBuilder.append(day);
                cycleBuilder.append("天)");
            }
            binding.layoutPersonal.tvCycle.setText(cycleBuilder.toString());
            bindDateLabels(transmitter);
            //获取血糖报告数据
            dataReportViewModel.getReportData(transmitter);
            loadAiReport(transmitter);
        }
    }

    public final void updateAgpTitles() {
        // DiabetesType "03" switches the three AGP titles to the gestational set; any other type
        // or no user uses the second set.
        if (this.user != null && "03".equals(this.user.DiabetesType) && isAdded()) {
            binding.agpChart.tvTitleHigh.setText(getResources().getString(R.string.gestational_diabetes_mellitus_high));
            binding.agpChart.tvTitleNormal.setText(getResources().getString(R.string.gestational_diabetes_mellitus_normal));
            binding.agpChart.tvTitleLow.setText(getResources().getString(R.string.gestational_diabetes_mellitus_low));
        } else {
            getViewBinding().agpChart.tvTitleHigh.setText(getResources().getString(R.string.gestational_diabetes_mellitus_high1));
            getViewBinding().agpChart.tvTitleNormal.setText(getResources().getString(R.string.gestational_diabetes_mellitus_normal1));
            getViewBinding().agpChart.tvTitleLow.setText(getResources().getString(R.string.gestational_diabetes_mellitus_low1));
        }
    }

    public final void showReportHeader(DataReportData data) {
        // Serial type and the SN rule match updateTransmitterInfo, so the header is correct before
        // the report loads.
        binding.layoutPersonal.textviewSerialValue.setText(data.type);
        String sn = "";
        if (data.transmitter.isCT5Series()) {
            if (!TextUtils.isEmpty(data.transmitter.SensorInfo)) {
                sn = data.transmitter.SensorInfo;
            } else if (!TextUtils.isEmpty(data.transmitter.HandInputSensorCode)) {
                sn = data.transmitter.HandInputSensorCode;
            } else {
                sn = data.transmitter.UpdateSensorInfo;
            }
        } else {
            sn = data.transmitter.name;
        }
        binding.layoutPersonal.textviewSnValue.setText(sn);
    }

    public final void renderCharts(ReportData data) {
        // Each chart reads its own part of the data; the AGP chart gets the whole ReportData
        // because it uses max and agp.
        renderPanoramaChart(data.panorama);
        renderOverlapChart(data.overlap);
        renderTrendChart(data.trend);
        renderAreaChart(data.area);
        renderDistributionChart(data.distributionchartdata);
        renderAgpChart(data);
    }

    public final void bindDateLabels(final Transmitter transmitter) {
        // The binder gets the transmitter together with its init end date.
        dateLabelBinder.bind(transmitter, transmitter.getInitEndDate());
    }

    public final void renderProportion(ReportData data) {
        //分离有数据每日范围图和无数据每日范围图
        List<ProportionData> existData = new ArrayList<>();
        List<ProportionData> noData = new ArrayList<>();
        // A period counts as recorded when its first entry is above 0; only those go to the
        // adapter, and the rest are named in the no-data line.
        for (ProportionData proportion : data.proportion) {
            if (proportion.entry[0] > 0) {
                existData.add(proportion);
            } else {
                noData.add(proportion);
            }
        }
        String str = "";
        if (!noData.isEmpty()) {
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < noData.size(); i++) {
                titleList.add(noData.get(i).title);
            }
            // A before and after pair is replaced by one combined title at the "before" position.
            // Example: [早餐前, 早餐后, 午餐前] becomes [早餐前后, 午餐前].
            if (titleList.contains("早餐前") && titleList.contains("早餐后")) {
                titleList.add(titleList.indexOf("早餐前"), "早餐前后");
                titleList.remove("早餐前");
                titleList.remove("早餐后");
            }
            if (titleList.contains("午餐前") && titleList.contains("午餐后")) {
                titleList.add(titleList.indexOf("午餐前"), "午餐前后");
                titleList.remove("午餐前");
                titleList.remove("午餐后");
            }
            if (titleList.contains("晚餐前") && titleList.contains("晚餐后")) {
                titleList.add(titleList.indexOf("晚餐前"), "晚餐前后");
                titleList.remove("晚餐前");
                titleList.remove("晚餐后");
            }

            String textValue = "";
            for (String text : titleList) {
                // Each title gets a trailing "、"; below, the last one is cut and "未记录" is
                // appended, giving "早餐前后、午餐前未记录".
                textValue = textValue + text + "、";
            }
            str = textValue;
        }
        // Newlines in titles are removed so the line stays on one row.
        str = str.replace("\n", "");
        if (!TextUtils.isEmpty(str) && str.length() > 1) {
            noDataView.setText(str.substring(0, str.length() - 1) + "未记录");
        } else {
            noDataView.setText("");
        }
        // A new adapter and layout manager are set on every render, replacing the previous
        // period's rows.
        ProportionReportAdapter proportionReportAdapter = new ProportionReportAdapter(requireContext());
        proportionReportAdapter.setData(existData);
        proportionRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        proportionRecycler.setAdapter(proportionReportAdapter);
    }

    public final void renderOverlapChart(ReportChartData data) {
        overlapChart.setClipDataToContent(false);
        overlapChart.setExtraRightOffset(28);
        overlapChart.setExtraLeftOffset(12);
        setupChartBase(overlapChart);
        // The x axis covers one day in minutes; the four forced labels fall at 0, 480, 960 and
        // 1440.
        setupXAxis(overlapChart, 0, 1440, 180, overlapXAxisFormatter);
        setupYAxis(overlapChart, 0, 30, 1, 7, xAxisFormatter);
        // The y maximum is the largest of the reading maximum, the high alarm limit and 12,
        // rounded up to a multiple of 3. Example: max 13.2 with limit 10 gives 15, so 6 labels
        // show 0, 3 and so on up to 15.
        float maxGlucose = Math.max(data.getMaxGlucose(), data.getMaxCalibration());
        float limitHigh = Math.max(setting.limit_hyperglycemia_mm, maxGlucose);
        if (limitHigh < 12) {
            limitHigh = 12;
        }
        // An exact multiple such as 15.0 has remainder 0 and is kept as it is.
        if (limitHigh % 3 > 0) {
            limitHigh = (((int) limitHigh) / 3 + 1) * 3;
        }
        YAxis leftAxis = overlapChart.getAxisLeft();
        leftAxis.setAxisMaximum(limitHigh);
        leftAxis.setLabelCount((int) (limitHigh / 3 + 1), true);
        overlapChart.getXAxis().setLabelCount(4, true);
        overlapChart.setData(data.getData());
        overlapChart.moveViewToX(0);
        overlapChart.invalidate();
    }

    public final void renderPanoramaChart(ReportChartData data) {
        // The axis starts at midnight of the start day: with the start at 08:30, x runs from -510.
        // dayCount is the smaller of getEndDay and the days since start, plus one.
        int hour = DateUtil.getHour(reportStartDate);
        int minute = DateUtil.getMinute(reportStartDate);
        int dayCount = Math.min(transmitter.getEndDay(), DateUtil.getDayBetween(reportStartDate, new Date())) + 1;
        float axisMinimum = -(hour * 60 + minute);
        // Example: a start at 08:30 with dayCount 4 gives -510 to -510 + 5760 = 5250, with a day
        // label at each of 5 midnights.
        float axisMaximum = axisMinimum + dayCount * 24 * 60;
        data.getBgDataSet().setColor(getContext().getColor(R.color.black));
        data.getBgDataSet().setMode(LineDataSet.Mode.CUBIC_BEZIER);
        data.getBgDataSet().setCircleRadius(1);
        panoramaChart.setClipDataToContent(false);
        panoramaChart.setExtraRightOffset(28);
        panoramaChart.setExtraLeftOffset(12);
        setupChartBase(panoramaChart);
        // 已解绑时以解绑时间为结束时间
        Date endDate = new Date();
        // An unbound transmitter ends at its unbind time, otherwise the end is now.
        if (transmitter.unBindDate != null) {
            endDate = transmitter.unBindDate;
        }
        if (DateUtil.isSameDay(reportStartDate, endDate)) {
            // 同一天内按整点小时显示
            axisMinimum = -minute;
            int minuteBetween = DateUtil.getMinuteBetween(reportStartDate, endDate) + minute;
            int hours = minuteBetween % 60 != 0 ? minuteBetween / 60 + 1 : minuteBetween / 60;
            float end = axisMinimum + hours * 60;
            panoramaChart.getXAxis().setLabelCount(2, true);
            setupXAxis(panoramaChart, axisMinimum, end, end, panoramaXAxisFormatter1);
        } else {
            panoramaChart.getXAxis().setLabelCount(dayCount + 1, true);
            setupXAxis(panoramaChart, axisMinimum, axisMaximum, 1440, panoramaXAxisFormatter);
        }
        // Bounds set here are replaced below by the same maximum rule as the overlap chart.
        setupYAxis(panoramaChart, 0, 30, 3, 11, xAxisFormatter);
        float maxGlucose = Math.max(data.getMaxGlucose(), data.getMaxCalibration());
        float limitHigh = Math.max(setting.limit_hyperglycemia_mm, maxGlucose);
        if (limitHigh < 12) {
            limitHigh = 12;
        }
        if (limitHigh % 3 > 0) {
            limitHigh = (((int) limitHigh) / 3 + 1) * 3;
        }
        YAxis leftAxis = panoramaChart.getAxisLeft();
        leftAxis.setAxisMaximum(limitHigh);
        leftAxis.setLabelCount((int) (limitHigh / 3 + 1), true);
        panoramaChart.setData(data.getData());
        // Scrolls to the axis start so the first day is at the left edge.
        panoramaChart.moveViewToX(axisMinimum);
        panoramaChart.invalidate();
    }

    public final void renderTrendChart(ReportChartData data) {
        trendChart.setClipDataToContent(false);
        trendChart.setExtraRightOffset(28);
        trendChart.setExtraLeftOffset(12);
        setupChartBase(trendChart);
        setupXAxis(trendChart, 0, 1440, 180, trendChartXAxisFormatter);
        // CT2 series use 0 to 25 with 6 labels, one every 5; others use 0 to 30 with 7 labels.
        if (transmitter.isCT2Series()) {
            setupYAxis(trendChart, 0, 25, 1, 6, xAxisFormatter);
        } else {
            setupYAxis(trendChart, 0, 30, 1, 7, xAxisFormatter);
        }
        // Nine forced labels over 1440 minutes put one every 3 hours.
        trendChart.getXAxis().setLabelCount(9, true);
        trendChart.setData(data.getData());
        trendChart.moveViewToX(0);
        trendChart.invalidate();
    }

    public final void renderAreaChart(ReportChartData data) {
        areaChart.setExtraLeftOffset(12);
        setupChartBase(areaChart);
        setupXAxis(areaChart, 0, 1440, 180, areaChartXAxisFormatter);
        // The y range -5 to 20 with 6 labels gives one every 5. This chart keeps no extra right
        // offset and no clip setting.
        setupYAxis(areaChart, -5, 20, 1, 6, xAxisFormatter);
        areaChart.getXAxis().setLabelCount(9, true);
        areaChart.setData(data.getData());
        areaChart.moveViewToX(0);
        areaChart.invalidate();
    }

    public final void renderAgpChart(ReportData data) {
        AGPXAxisRender xAxisRender = new AGPXAxisRender(agpChart);
        CGMLeftYAxisRender leftYAxisRender = new CGMLeftYAxisRender(agpChart);
        agpChart.setExtraLeftOffset(12);
        agpChart.setExtraRightOffset(20);
        agpChart.getDescription().setEnabled(false);
        agpChart.getLegend().setEnabled(false);
        agpChart.getAxisRight().setEnabled(true);
        // Gestures stay off apart from dragging; the custom axis renderers are set before the axes
        // are configured.
        agpChart.disableScroll();
        agpChart.setDoubleTapToZoomEnabled(false);
        agpChart.setDragEnabled(true);
        agpChart.setScaleEnabled(false);
        agpChart.setXAxisRenderer(xAxisRender);
        agpChart.setRendererLeftYAxis(leftYAxisRender);
        agpChart.setNoDataText("");
        agpChart.setClipDataToContent(false);
        // A 3 dp dash followed by a 10000 px gap draws each grid line as one short tick.
        DashPathEffect xGridDashedLine = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000}, 0);
        XAxis xAxis = agpChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.x_axis_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(xGridDashedLine);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setGranularity(1.0f);
        // 25 forced labels put a grid position on every hour from 0 to 24; agpHourFormatter names
        // only every third.
        xAxis.setLabelCount(25, true);
        xAxis.setValueFormatter(agpHourFormatter);
        xAxis.setDrawGridLinesBehindData(false);

        // The maximum reading rounded to one decimal picks the scale: above 19.4 the axis tops at
        // 25, otherwise at 20.
        float limit = Tool.getDecimal(Float.valueOf(data.max), 1);
        float max = 0;
        if (limit > 19.4) {
            max = 25;
        } else {
            max = 20;
        }

        YAxis leftAxis = agpChart.getAxisLeft();
        leftAxis.setValueFormatter(agpYAxisFormatter);
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        leftAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.x_axis_line_color));
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(max);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLinesBehindData(false);
        leftAxis.setXOffset(10);

        YAxis rightAxis = agpChart.getAxisRight();
        rightAxis.setValueFormatter(agpYAxisFormatter1);
        rightAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.x_axis_line_color));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLinesBehindData(false);
        rightAxis.setXOffset(10);

        AGPChartRender chartRender = new AGPChartRender(agpChart);
        // The AGP target band is fixed at 3.9 to 10 and does not follow the user's alarm settings.
        chartRender.setLimit(3.9f, 10);
        agpChart.setRenderer(chartRender);
        agpChart.setData(data.agp);
        agpChart.moveViewToX(0);
        agpChart.invalidate();
    }

    public final void updateLimits(float limitLow, float limitHigh) {
        // Panorama draws point circles, trend draws original circles, and the area chart gets 100
        // for both limits and no limit values.
        setupLineChart(panoramaChart, limitLow, limitHigh, true, false, true);
        setupLineChart(overlapChart, limitLow, limitHigh, false, false, true);
        setupLineChart(trendChart, limitLow, limitHigh, false, true, true);
        setupLineChart(areaChart, 100, 100, false, false, false);
    }

    public final void setupLineChart(LineChart chart, float limitLow, float limitHigh, boolean drawCircle, boolean drawOriginalCircle, boolean showLimit) {
        // A new renderer replaces the chart's current one each time the settings change.
        CGMLineChartRenderCare chartCareRender = new CGMLineChartRenderCare(chart, chart.getAnimator(), chart.getViewPortHandler());
        chartCareRender.setLimit(limitLow, limitHigh);
        chartCareRender.setSegmentColorEnabled(true);
        chartCareRender.setLimitAreaColor(Color.parseColor("#f3f3f3"));
        chartCareRender.drawCircle(drawCircle);
        chartCareRender.drawOriginalCircle(drawOriginalCircle);
        chartCareRender.showLimitValue(showLimit);
        chartCareRender.setClipExtraAreaToContent(true);
        chartCareRender.setLimitValueTextSize(10);
        chartCareRender.setLimitArrowOffsetX(10);
        // Only the panorama gets a shape renderer at index 0, drawing an icon for calibration
        // points.
        if (chart.getId() == R.id.chart_panorama) {
            chartCareRender.setShapeRender(0, new BgInputShapeRender(requireContext(), R.drawable.ic_select_point_calibration));
        }
        chart.setRenderer(chartCareRender);
        chart.invalidate();
    }

    public final void setupChartBase(BarLineChartBase chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.disableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        // The wrapping x axis renderer is set for every chart; the distribution chart replaces it
        // afterwards.
        chart.setXAxisRenderer(new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setNoDataText("");
    }

    public final void setupXAxis(BarLineChartBase chart, float axisMinimum, float axisMaximum, float granularity, IAxisValueFormatter formatter) {
        // The same 3 dp dash with a 10000 px gap as the AGP chart, so x grid lines are short
        // ticks.
        DashPathEffect xGridDashedLine = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(xGridDashedLine);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setAxisMinimum(axisMinimum);
        xAxis.setAxisMaximum(axisMaximum);
        xAxis.setGranularity(granularity);
        // Label count is not set here; each caller sets it after this call.
        xAxis.setValueFormatter(formatter);
    }

    public final void setupYAxis(BarLineChartBase chart, float axisMinimum, float axisMaximum, float granularity, int labelCount, IAxisValueFormatter formatter) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(formatter);
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        //去掉Y轴线的颜色
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        // This applies the bounds passed in. The overlap and panorama charts replace the maximum
        // afterwards.
        leftAxis.setAxisMinimum(axisMinimum);
        leftAxis.setAxisMaximum(axisMaximum);
        leftAxis.setLabelCount(labelCount, true);
        leftAxis.setGranularity(granularity);
        leftAxis.setGridLineWidth(0.5f);
        // Here the gap is only 10 px, so y grid lines repeat as a dashed line across the chart.
        DashPathEffect xGridDashedLine = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3), 10}, 0);
        leftAxis.setGridDashedLine(xGridDashedLine);
        leftAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawGridLinesBehindData(false);
        // A zero line is drawn, which is visible on the area chart whose axis starts at -5.
        leftAxis.setDrawZeroLine(true);
    }

    public final void renderDistributionChart(DistributionChartData data) {
        setupChartBase(concentrationChart);
        // Fifteen positions, 0 to 14, labeled at every integer; the formatter names only odd ones,
        // one per range.
        setupXAxis(concentrationChart, 0, 14, 1, distributionXAxisFormatter);
        // 0 to 100 with 11 labels gives one every 10 percent.
        setupYAxis(concentrationChart, 0, 100, 10, 11, this.yAxisFormatter);
        BarChartRender render = new BarChartRender(concentrationChart, concentrationChart.getAnimator(), concentrationChart.getViewPortHandler());
        render.setRadius(30);
        // Replaces the wrapping renderer set by setupChartBase and uses the current transformer of
        // the chart's x renderer.
        BarchartXAxisRender chartComponentRender = new BarchartXAxisRender(concentrationChart.getViewPortHandler(), concentrationChart.getXAxis(), concentrationChart.getRendererXAxis().getTransformer());
        concentrationChart.getXAxis().setLabelCount(15, true);
        concentrationChart.getXAxis().setTextSize(12);
        concentrationChart.setXAxisRenderer(chartComponentRender);
        concentrationChart.setRenderer(render);
        concentrationChart.setData(data.getData());
        concentrationChart.setExtraBottomOffset(10);
        // notifyDataSetChanged recomputes the chart after data and renderers changed.
        concentrationChart.notifyDataSetChanged();
        concentrationChart.moveViewToX(0);
        concentrationChart.invalidate();
    }

    public final void showLoadError() {
        // Closes the progress dialog so a failed load does not leave it on screen.
        showMessage("数据加载出错");
        dismissProgressDialog();
    }

    public final void showReportData(ReportData data) {
        // Results can arrive after the view is destroyed; without a binding nothing is drawn.
        if (!isAdded() || binding == null) {
            return;
        }
        dismissProgressDialog();
        measureCountView.setText(data.count + "次");
        bgAverageView.setText(data.average + "mmol/L");
        sdView.setText(data.sd + "mmol/L");
        maxView.setText(data.max + "mmol/L");
        minView.setText(data.min + "mmol/L");
        averageBeforeMealView.setText(data.before + "mmol/L");
        binding.data.textviewAverageBeforeBreakfastOneHoursValue.setText(data.beforeBreakfast1hour + "mmol/L");
        binding.data.textviewAverageAfterMealOneHoursValue.setText(data.after1hour + "mmol/L");
        binding.data.textviewAverageAfterMealTwoHoursValue.setText(data.after2hours + "mmol/L");
        averageAfterMealView.setText(data.after3hours + "mmol/L");
        maxRangeView.setText(data.maxlimit + "mmol/L");
        highView.setText(data.high + "%");
        lowView.setText(data.low + "%");
        targetView.setText(data.target + "%");
        variabilityView.setText(data.variability + "%");
        binding.data.textviewGmiValue.setText(data.gmi + "%");
        // 非空血糖数据个数
        List<Glucose> mGlucoseAll1 = data.mGlucoseAll.stream().filter((g) -> g.showGlu != 0).collect(Collectors.toList());
        // The active rate is the share of readings with a non-zero showGlu: 270 of 288 gives 27000
        // and 288 to the formatter, with "%" appended, and an empty list shows "0%".
        binding.layoutPersonal.textviewActiveValue.setText(data.mGlucoseAll.size() > 0 ? FormatUtil.transformatToString(mGlucoseAll1.size() * 100, data.mGlucoseAll.size(), true) + "%" : "0%");

        //渲染所有图表
        renderCharts(data);
        renderProportion(data);
        //数据统计的图谱
        float[] agpPercent = new float[]{0, 0, 0, 0, 0};
        // Bands are counted only when some reading is non-zero; otherwise all five percentages
        // stay 0.
        if (mGlucoseAll1.size() > 0) {
            double[] counts;
            // Gestational type "03" uses bands >13.9, 7.9–13.9, 3.5–7.8, 3.0–3.4 and above 0 but
            // below 3.0; others use >13.9, 10.1–13.9, 3.9–10.0, 3.0–3.8 and the same lowest band.
            // The order, from very high to very low, matches the bar indexes.
            if (this.user != null && "03".equals(this.user.DiabetesType)) {
                List<Glucose> mGlucoseAll2 = data.mGlucoseAll.stream().filter((g) -> g.showGlu > 13.9f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll3 = data.mGlucoseAll.stream().filter((g) -> g.showGlu >= 7.9f && g.showGlu <= 13.9f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll4 = data.mGlucoseAll.stream().filter((g) -> g.showGlu >= 3.5f && g.showGlu <= 7.8f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll5 = data.mGlucoseAll.stream().filter((g) -> g.showGlu >= 3.0f && g.showGlu <= 3.4f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll6 = data.mGlucoseAll.stream().filter((g) -> g.showGlu > 0 && g.showGlu < 3.0f).collect(Collectors.toList());
                counts = new double[]{mGlucoseAll2.size(), mGlucoseAll3.size(), mGlucoseAll4.size(), mGlucoseAll5.size(), mGlucoseAll6.size()};
            } else {
                List<Glucose> mGlucoseAll2 = data.mGlucoseAll.stream().filter((g) -> g.showGlu > 13.9f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll3 = data.mGlucoseAll.stream().filter((g) -> g.showGlu >= 10.1f && g.showGlu <= 13.9f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll4 = data.mGlucoseAll.stream().filter((g) -> g.showGlu >= 3.9f && g.showGlu <= 10.0f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll5 = data.mGlucoseAll.stream().filter((g) -> g.showGlu >= 3.0f && g.showGlu <= 3.8f).collect(Collectors.toList());
                List<Glucose> mGlucoseAll6 = data.mGlucoseAll.stream().filter((g) -> g.showGlu > 0 && g.showGlu < 3.0f).collect(Collectors.toList());
                counts = new double[]{mGlucoseAll2.size(), mGlucoseAll3.size(), mGlucoseAll4.size(), mGlucoseAll5.size(), mGlucoseAll6.size()};
            }
            // US symbols make the one-decimal text use a dot, which Float.parseFloat requires.
            DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            double sum = 0.0d;
            for (int i = 0; i < counts.length; i++) {
                // Each band is its count over the non-zero readings times 100, rounded to one
                // decimal.
                agpPercent[i] = (float) ((counts[i] / ((double) mGlucoseAll1.size())) * 100.0d);
                agpPercent[i] = Float.parseFloat(decimalFormat.format((double) agpPercent[i]));
                sum += agpPercent[i];
            }
            // Rounding can leave a sum other than 100; the rest goes to the lowest non-zero band,
            // scanning from index 4. Example: three bands of 1 in 3 give 33.3 each, so the last of
            // them becomes 33.4.
            if (sum != 100) {
                double sub = 100.0d - sum;
                int index = 4;
                while (true) {
                    if (index < 0) {
                        break;
                    } else if (agpPercent[index] > 0) {
                        agpPercent[index] = (float) (((double) agpPercent[index]) + sub);
                        break;
                    } else {
                        index--;
                    }
                }
            }
        }
        // Measured height is reused; otherwise the measurement runs after layout and then the bars
        // are set.
        if (agpBarHeight > 0) {
            updateAgpBars(agpBarHeight, agpPercent);
        } else {
            // 界面展示出来后执行回调，才能得到条形图正确高度
            binding.agpChart.lineBar.post(new Runnable() {
                @Override
                public void run() {
                    // The posted run can happen after the view is gone, so both the attach state
                    // and the binding are checked first.
                    if (!isAdded() || binding == null) {
                        return;
                    }
                    // 控件高度
                    int controlHeight = binding.agpChart.lineBar.getHeight();
                    // 减去4处2dp间隔
                    controlHeight -= dpToPx(2) * 4;
                    // 减去5个条形各4dp基础高度
                    controlHeight -= dpToPx(4) * 5;
                    agpBarHeight = controlHeight;
                    updateAgpBars(controlHeight, agpPercent);
                }
            });
        }
    }

    /**
     * 改每一条动态条的高度，size
     */
    public final void updateAgpBars(int barHeight, float[] agpPercent) {
        // Percentages go to statistics before any bar changes, so an upload carries the same
        // figures as the bars.
        statistics.setPercent(agpPercent);
        ViewGroup.MarginLayoutParams layoutParams = null;
        // 极高数据
        layoutParams = (ViewGroup.MarginLayoutParams) binding.agpChart.viewMoreHigh.getLayoutParams();
        // Each bar is a 4 dp minimum plus its share of barHeight. Example at density 2 with 244 px
        // and 50%: 8 + 122 = 130 px.
        layoutParams.height = (int) (dpToPx(4) + barHeight * agpPercent[0] / 100);
        binding.agpChart.viewMoreHigh.setLayoutParams(layoutParams);
        binding.agpChart.tvTitleMoreHighValue.setText(String.valueOf(Tool.getDecimal(agpPercent[0], 1)));
        // 高数据
        layoutParams = (ViewGroup.MarginLayoutParams) binding.agpChart.viewHigh.getLayoutParams();
        layoutParams.height = (int) (dpToPx(4) + barHeight * agpPercent[1] / 100);
        binding.agpChart.viewHigh.setLayoutParams(layoutParams);
        binding.agpChart.tvTitleHighValue.setText(String.valueOf(Tool.getDecimal(agpPercent[1], 1)));
        // 低数据
        layoutParams = (ViewGroup.MarginLayoutParams) binding.agpChart.viewLow.getLayoutParams();
        // Index 3 is the low band and index 4 the very low band, matching the order of the counts.
        layoutParams.height = (int) (dpToPx(4) + barHeight * agpPercent[3] / 100);
        binding.agpChart.viewLow.setLayoutParams(layoutParams);
        binding.agpChart.tvTitleLowValue.setText(String.valueOf(Tool.getDecimal(agpPercent[3], 1)));
        // 极低数据
        layoutParams = (ViewGroup.MarginLayoutParams) binding.agpChart.viewLess.getLayoutParams();
        layoutParams.height = (int) (dpToPx(4) + barHeight * agpPercent[4] / 100);
        binding.agpChart.viewLess.setLayoutParams(layoutParams);
        binding.agpChart.tvTitleLessValue.setText(String.valueOf(Tool.getDecimal(agpPercent[4], 1)));
        // 正常条
        layoutParams = (ViewGroup.MarginLayoutParams) binding.agpChart.viewNormal.getLayoutParams();
        // Index 2 is the target band.
        layoutParams.height = (int) (dpToPx(4) + barHeight * agpPercent[2] / 100);
        binding.agpChart.viewNormal.setLayoutParams(layoutParams);
        binding.agpChart.tvTitleNormalValue.setText(String.valueOf(Tool.getDecimal(agpPercent[2], 1)));
    }

    /**
     * dp转px
     */
    public final int dpToPx(float dp) {
        // Returns 0 when detached, so the bar minimums and gaps collapse to 0 instead of failing
        // on resources.
        if (!isAdded()) {
            return 0;
        }
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 2 dp at density 2.625 gives
        // 5.75, so 5 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public void switchTransmitter(Consumer<DataReportData> consumer) {
        Logger.i(TAG, "周期按钮点击");
        // The list dialog needs transmitter set; the chosen period is passed to the consumer.
        ReportListDialog.show(getParentFragmentManager(), transmitter.objId, (dataReportData) -> {
            consumer.accept(dataReportData);
        });
    }

    // 截取整页生成图片并上传
    public final void generatePng() {
        String filePath = ConstantsLibrary.EXPORT_PDF_PATH;
        int scrollHeight = 0;
        // Child heights are summed so the whole scroll content is captured, not only the visible
        // part, and a white background keeps transparent areas out of the image.
        for (int i = 0; i < binding.scrollview.getChildCount(); i++) {
            scrollHeight += binding.scrollview.getChildAt(i).getHeight();
            binding.scrollview.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        int finalScrollHeight = scrollHeight;
        // Export runs on the io scheduler and the result returns on the main thread; AutoDispose
        // drops it when the fragment's lifecycle ends.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            emitter.onNext(PdfUtil.exportPng(binding.scrollview, "report.png", filePath, finalScrollHeight));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((ret) -> {
                    if (ret) {
                        // The image is uploaded from the same path and name it was written to,
                        // together with the current statistics.
                        dailyOverviewViewModel.uploadImage(new File(filePath,"report.png"), statistics);
                    } else {
                        // Export failure or an error both stop polling and show the fail state.
                        pollHandler.removeCallbacksAndMessages(null);
                        showAnalysisFail();
                    }
                }, (t) -> {
                    Logger.e(TAG, "generatePng ", t);
                    pollHandler.removeCallbacksAndMessages(null);
                    showAnalysisFail();
                }, () -> {
                });
    }

    public final void loadAiReport(Transmitter transmitter) {
        Logger.i(TAG, "第一步:从缓存取解读报告数据");
        List<AIGlucoseReportData> list = PreferenceSource.getAiReport();
        List<AIGlucoseReportData> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Entries from earlier days are removed and the pruned list is saved before anything
            // is read.
            if (DateUtil.isToday(list.get(i).date)) {
                newList.add(list.get(i));
            }
        }
        PreferenceSource.saveAiReport(newList);
        list = newList;
        for (AIGlucoseReportData data : list) {
            if (TextUtils.equals(data.transmitterId, transmitter.objId) && DateUtil.isToday(data.date)) {
                this.aiReportResponse = data.response;
                // A cached response is shown folded with regenerate; an id without a response asks
                // the network for the detail; an entry with neither shows the generate prompt.
                if (aiReportResponse == null) {
                    if (!TextUtils.isEmpty(data.reportId)) {
                        Logger.i(TAG, "第二步:从网络取解读报告数据");
                        reportId = data.reportId;
                        dailyOverviewViewModel.getReportDetail(reportId);
                    } else {
                        showAiAnalysis(aiReportResponse, false);
                    }
                } else {
                    showAiAnalysis(aiReportResponse, true);
                }
                return;
            }
        }
        // 找不到当前transmitterId的reportId 表面没有生成过此报告
        showAiAnalysis(null, false);
    }

    public final void showAiAnalysis(AiReportResponse response, boolean isCache) {
        // A result counts as present only with a non-empty actualityAnalysis; trendAnalysis and
        // the three tab lists are then read without further checks.
        if (response != null && response.summaryInfo != null && response.summaryInfo.actualityAnalysis != null && response.summaryInfo.actualityAnalysis.size() > 0) {
            binding.layoutAnalyseTip.tvAIAdvice.setText((response.summaryInfo.actualityAnalysis.get(0)));
            // Cached results stay folded behind the tip with a regenerate row; fresh ones open the
            // result panel.
            if (isCache) {
                binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.GONE);
                binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.VISIBLE);
                binding.layoutAnalyseResult.getRoot().setVisibility(View.GONE);
                binding.layoutAnalyseTip.getRoot().setVisibility(View.VISIBLE);
            }else {
                binding.layoutAnalyseTip.getRoot().setVisibility(View.GONE);
                binding.layoutAnalyseResult.getRoot().setVisibility(View.VISIBLE);
            }
            binding.layoutAnalyseResult.tvAnalyseSubmit.setText((response.summaryInfo.actualityAnalysis.get(0)));
            binding.layoutAnalyseResult.tvAnalyseSubmit2.setText((response.summaryInfo.trendAnalysis.get(0)));

            // The list follows the tab last chosen, so it is kept when a new result arrives.
            if (analysisTab == 0) {
                aiAdapter.setList(response.healthySuggest.total);
            }else if (analysisTab == 1) {
                aiAdapter.setList(response.mainAbnormalInfo.total);
            }else if (analysisTab == 2) {
                aiAdapter.setList(response.importantIndicator.total);
            }
            binding.layoutAnalyseResult.tvReportTime.setText("生成时间 " + response.ReportTime);
        }else {
            // Without a result the tip shows the advice text and the generate button, with
            // loading, regenerate and fail hidden.
            binding.layoutAnalyseTip.tvAIAdvice.setText("建议您将每日血糖数据记录完整后再生成分析报告。");
            binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.VISIBLE);
            binding.layoutAnalyseTip.tvGenerate.setVisibility(View.VISIBLE);
            binding.layoutAnalyseTip.layoutLoading.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.GONE);
            binding.layoutAnalyseTip.layoutFail.setVisibility(View.GONE);
        }
    }

    public final void showAnalysisFail() {
        // The tip is made visible again because a result panel may have been showing; generate
        // stays visible so the fail row can be tapped to retry.
        binding.layoutAnalyseTip.getRoot().setVisibility(View.VISIBLE);
        binding.layoutAnalyseTip.tvAIAdvice.setText("建议您将每日血糖数据记录完整后再生成分析报告。");
        binding.layoutAnalyseTip.layoutGenerate.setVisibility(View.VISIBLE);
        binding.layoutAnalyseTip.layoutLoading.setVisibility(View.GONE);
        binding.layoutAnalyseTip.tvGenerate.setVisibility(View.GONE);
        binding.layoutAnalyseTip.layoutReGenerate.setVisibility(View.GONE);
        binding.layoutAnalyseTip.layoutFail.setVisibility(View.VISIBLE);
    }

    public final void selectAnalysisTab(TextView view) {
        // All three tabs go back to plain style before the tapped one is highlighted, so only one
        // tab looks selected.
        binding.layoutAnalyseResult.tvHealthAdvice.setTextColor(Color.BLACK);
        binding.layoutAnalyseResult.tvHealthAdvice.setTypeface(null, Typeface.NORMAL);
        binding.layoutAnalyseResult.tvHealthAdvice.setBackgroundResource(0);
        binding.layoutAnalyseResult.tvException.setTextColor(Color.BLACK);
        binding.layoutAnalyseResult.tvException.setTypeface(null, Typeface.NORMAL);
        binding.layoutAnalyseResult.tvException.setBackgroundResource(0);
        binding.layoutAnalyseResult.tvImport.setTextColor(Color.BLACK);
        binding.layoutAnalyseResult.tvImport.setTypeface(null, Typeface.NORMAL);
        binding.layoutAnalyseResult.tvImport.setBackgroundResource(0);
        view.setTextColor(Color.parseColor("#7BCB0C"));
        view.setBackgroundResource(R.drawable.bg_f1f9e6_14);
        view.setTypeface(null, Typeface.BOLD);
        int id = view.getId();
        // Tabs are matched by view id and read from aiReportResponse, which must be non-null; tab
        // taps only work while a result is shown.
        if (id == R.id.tvHealthAdvice) {
            aiAdapter.setList(aiReportResponse.healthySuggest.total);
        } else if (id == R.id.tvException) {
            aiAdapter.setList(aiReportResponse.mainAbnormalInfo.total);
        } else if (id == R.id.tvImport) {
            aiAdapter.setList(aiReportResponse.importantIndicator.total);
        }
    }
}
