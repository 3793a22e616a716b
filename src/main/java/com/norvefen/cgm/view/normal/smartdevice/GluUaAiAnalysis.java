/*
 * Shows an AI report on a glucose and uric acid measurement pair carried in the launching intent:
 * it fills the two measurement cards, a period label, the report sections and two trend charts
 * anchored at the later of the two measurement times. initView inflates the layout, creates the
 * list adapters and configures both charts, and onCreate then registers the view model observers
 * and binds the report, so that setup must run before either. The settings observer sets the
 * glucose chart limits and asks the view model for chart data by device mac, and the result comes
 * back to bindChartData. Tapping a chart point shows a marker text coloured against the stored
 * limits, and scrolling fades the toolbar.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.AxisBase;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.GluUaHealthAdviceItem;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.UaBgData;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;
import com.norvefen.cgm.databinding.ActivityGluUaAiAnalysisBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.ai.GluUaHealthAdviceAdapter;
import com.norvefen.cgm.view.normal.adapter.ai.GluUaInterpretationAdapter;
import com.norvefen.cgm.view.widget.chart.UaBgLineChart;
import com.norvefen.cgm.vm.GluUaAiAnalysisViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class GluUaAiAnalysis extends ToolbarActivity implements UaBgLineChart.OnDataSelectListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Packs the report under "data" and the device mac under "mac"; initView and the settings
     * observer read these same keys back.
     */
    public static void start(Context context, GluUaAiReportResponse response, String mac) {
        Intent intent = new Intent(context, GluUaAiAnalysis.class);
        intent.putExtra("data", response);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    public GluUaAiReportResponse reportResponse;
    public ActivityGluUaAiAnalysisBinding binding;
    /**
     * Parses the measure times in the report input; text in any other layout throws and is caught
     * by the callers, which log it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Set by bindData and read by bindPeriod and bindMeasureValues; stays null when the input time
     * is empty or fails to parse.
     */
    public Date bgMeasureDate;
    public Date uaMeasureDate;
    public GluUaAiAnalysisViewModel viewModel;
    /**
     * Glucose limits from the settings observer; until it fires this is null and buildBgMarkerText
     * applies no colour.
     */
    public Setting bgSetting;
    /**
     * Uric acid limits from the range observer; may be null, in which case the uric acid marker
     * gets size but no colour.
     */
    public Setting uaSetting;
    public GluUaInterpretationAdapter bgInterpretationAdapter;
    public GluUaInterpretationAdapter uaInterpretationAdapter;
    public GluUaHealthAdviceAdapter healthAdviceAdapter;

    @Override
    public void initView() {
        super.initView();
        // The whole screen depends on this extra; bindData returns early when it is missing.
        reportResponse = (GluUaAiReportResponse) getIntent().getSerializableExtra("data");
        binding = ActivityGluUaAiAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity itself handles scroll events to fade the toolbar in onScrollChange.
        binding.nestedscrollviewContent.setOnScrollChangeListener(this);
        // The adapters must exist before bindData runs, because bindInterpretation and
        // bindHealthAdvice call them directly.
        setupRecyclerViews();
        setupBgChart();
        setupUaChart();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GluUaAiAnalysisViewModel.class);
        // Level 1, 2 and 3 select the standard, low and high label with its coloured background;
        // any other value leaves the label as it was.
        viewModel.getGluLevel().observe(this, value -> {
            switch (value) {
                case 1:
                    binding.textviewGluLevel.setText(R.string.reach_the_standard);
                    binding.textviewGluLevel.setBackgroundResource(R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    binding.textviewGluLevel.setText(R.string.on_the_low_side);
                    binding.textviewGluLevel.setBackgroundResource(R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    binding.textviewGluLevel.setText(R.string.on_the_high_side);
                    binding.textviewGluLevel.setBackgroundResource(R.drawable.bg_ffcc00_4);
                    break;
            }
        });
        viewModel.getUaLevel().observe(this, value -> {
            switch (value) {
                case 1:
                    binding.textviewUaLevel.setText(R.string.reach_the_standard);
                    binding.textviewUaLevel.setBackgroundResource(R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    binding.textviewUaLevel.setText(R.string.on_the_low_side);
                    binding.textviewUaLevel.setBackgroundResource(R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    binding.textviewUaLevel.setText(R.string.on_the_high_side);
                    binding.textviewUaLevel.setBackgroundResource(R.drawable.bg_ffcc00_4);
                    break;
            }
        });
        viewModel.getSetting().observe(this, setting -> {
            // Kept for buildBgMarkerText, which colours a selected point against these same
            // limits.
            bgSetting = setting;
            binding.chartBg.setLimitHigh(setting.limit_hyperglycemia_mm);
            binding.chartBg.setLimitLow(setting.limit_hypoglycemia_mm);

            // Falls back to now when neither time is present or parseable, matching what
            // bindPeriod does.
            Date measureDate = new Date();
            if (reportResponse != null && reportResponse.input != null) {
                try {
                    // These locals hide the fields of the same name, so the parsed values stay
                    // inside this observer.
                    Date bgMeasureDate = TextUtils.isEmpty(reportResponse.input.measureTime) ? null : dateFormat.parse(reportResponse.input.measureTime);
                    Date uaMeasureDate = TextUtils.isEmpty(reportResponse.input.uricAcidMeasureTime) ? null : dateFormat.parse(reportResponse.input.uricAcidMeasureTime);
                    // Picks the later of the two times; for a glucose time at 08:00 and a uric
                    // acid time at 09:30 on the same day, the charts are anchored at 09:30.
                    Date startDate = buildStartDate(bgMeasureDate, uaMeasureDate);
                    if (startDate != null) {
                        measureDate = startDate;
                    }
                } catch (Exception e) {
                    Logger.e("GluUaAiAnalysis", "getSetting ", e);
                }
            }

            // Both charts get identical refresh arguments and the same anchor date and span, and
            // the same date and 14 go to getUaBgData, whose result reaches bindChartData through
            // the data observer.
            binding.chartBg.refresh(14, 8, 2880);
            binding.chartUa.refresh(14, 8, 2880);
            binding.chartBg.setDateStart(measureDate, 14);
            binding.chartUa.setDateStart(measureDate, 14);

            // Read from the extra put by start; a null mac is passed on unchanged.
            String mac = getIntent().getStringExtra("mac");
            viewModel.getUaBgData(measureDate, 14, mac);
        });
        viewModel.getUaLimit().observe(this, setting -> {
            uaSetting = setting;
            // With no range the uric acid chart keeps whatever limits it already had.
            if (setting != null) {
                //下限有效时同时设置上下限，否则只设上限
                if (setting.limit_hypoglycemia_mm > 0f && setting.limit_hyperglycemia_mm > 0f) {
                    binding.chartUa.setLimitHigh(setting.limit_hyperglycemia_mm);
                    binding.chartUa.setLimitLow(setting.limit_hypoglycemia_mm);
                } else {
                    binding.chartUa.setLimitHigh(setting.limit_hyperglycemia_mm);
                }
                // Redraws at once so the new limit lines show without waiting for chart data.
                binding.chartUa.invalidate();
            }
        });
        viewModel.getData().observe(this, this::bindChartData);
        // The requests go out only after every observer is registered, so whatever the view model
        // posts is handled by them.
        viewModel.getUaLevel(reportResponse.input.uricAcidValue);
        viewModel.getGluLevel(reportResponse.input.glucoseValue);
        viewModel.getUserSetting();
        viewModel.getUaRenge();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // Clears the toolbar background so the content behind it shows through while
        // onScrollChange fades it.
        getToolbar().setBackground(null);
        bindData();
    }

    public final void bindData() {
        if (reportResponse == null) {
            return;
        }
        //绑定input数据
        GluUaAiReportResponse.Input input = this.reportResponse.input;
        try {
            // Both parses share one try block, so a failure on the glucose time leaves the uric
            // acid time null as well.
            bgMeasureDate = TextUtils.isEmpty(input.measureTime) ? null : dateFormat.parse(input.measureTime);
            uaMeasureDate = TextUtils.isEmpty(input.uricAcidMeasureTime) ? null : dateFormat.parse(input.uricAcidMeasureTime);
        } catch (Exception e) {
            Logger.e("GluUaAiAnalysis", "bindData ", e);
        }
        // bindPeriod and bindMeasureValues read the dates parsed just above, so this order must
        // hold.
        bindPeriod(this.reportResponse.input);
        bindMeasureValues(this.reportResponse.input);
        bindReport(this.reportResponse.report);
    }

    /**
     * 绑定测量数据至input相关view
     */
    public final void bindMeasureValues(GluUaAiReportResponse.Input input) {
        if (input == null) {
            return;
        }
        //血糖
        binding.textviewBgDate.setText(bgMeasureDate == null ? null : DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", bgMeasureDate));
        // An empty, non-numeric or unknown timing code gives an empty label (see getTimingLabel).
        binding.textviewBgMealPeriod.setText(getTimingLabel(input.timing));
        // Without a glucose value the placeholder string is shown, and the unit and interpretation
        // views are hidden.
        binding.textviewBgValue.setText(TextUtils.isEmpty(input.glucoseValue) ? getString(R.string.empty_value3) : input.glucoseValue);
        binding.textviewBgUnit.setVisibility(TextUtils.isEmpty(input.glucoseValue) ? View.GONE : View.VISIBLE);
        binding.textviewBgInterpretation.setVisibility(TextUtils.isEmpty(input.glucoseValue) ? View.GONE : View.VISIBLE);
        //尿酸
        binding.textviewUaDate.setText(uaMeasureDate == null ? null : DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", uaMeasureDate));
        // Every ".0" in the text is removed, so a value of "420.0" shows as "420".
        binding.textviewUaValue.setText(TextUtils.isEmpty(input.uricAcidValue) ? getString(R.string.empty_value3) : input.uricAcidValue.replace(".0", ""));
        binding.textviewUaUnit.setVisibility(TextUtils.isEmpty(input.uricAcidValue) ? View.GONE : View.VISIBLE);
        binding.textviewUaInterpretation.setVisibility(TextUtils.isEmpty(input.uricAcidValue) ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定检测period
     */
    public final void bindPeriod(GluUaAiReportResponse.Input input) {
        if (input == null) {
            return;
        }
        //周期
        Date measureDate = new Date();
        // Uses the later of the two times when both exist, the only one when one exists, and now
        // when neither does.
        if (bgMeasureDate != null && uaMeasureDate != null) {
            measureDate = bgMeasureDate.after(uaMeasureDate) ? bgMeasureDate : uaMeasureDate;
        } else if (bgMeasureDate != null || uaMeasureDate != null) {
            measureDate = bgMeasureDate != null ? bgMeasureDate : uaMeasureDate;
        }
        // The label starts 14 days before the end date, so an end date on the 20th of a month
        // gives a range starting on the 6th.
        Date start = DateUtil.getDateDelayDay(measureDate, -14);
        String format = "yyyy/MM/dd";
        // The resource format receives the start date with its " ~ " separator, and the end date
        // is appended after the formatted text.
        String startDate = getString(R.string.ai_report_period_format, DateUtil.formatCustomPattern(format, start) + " ~ ");
        binding.textviewPeriod.setText(startDate + DateUtil.formatCustomPattern(format, measureDate));
    }

    /**
     * 绑定report数据
     */
    public final void bindReport(GluUaAiReportResponse.Report report) {
        if (report == null || report.sections == null) {
            return;
        }
        List<GluUaAiReportResponse.Section> sections = report.sections;
        // Sections are bound in list order; null sections, sections without an id and unknown ids
        // are skipped.
        for (GluUaAiReportResponse.Section section : sections) {
            if (section == null || section.id == null) {
                continue;
            }
            switch (section.id) {
                case "overall_observation":
                    bindOverallObservation(section);
                    break;
                case "interpretation":
                    bindInterpretation(section);
                    break;
                case "health_advice":
                    bindHealthAdvice(section);
                    break;
                case "next_measurement":
                    bindFooterTip(section);
                    break;
            }

        }
    }

    public final void bindOverallObservation(GluUaAiReportResponse.Section section) {
        // Makes the summary visible before any later health advice section checks its visibility.
        binding.textviewHealthAdviceSummary.setVisibility(View.VISIBLE);
        binding.textviewHealthAdviceSummary.setText(joinContent(section.content));
        binding.constraintlayoutHealthAdvice.setVisibility(View.VISIBLE);
    }

    public final void bindInterpretation(GluUaAiReportResponse.Section section) {
        if (section.subsections != null) {
            for (GluUaAiReportResponse.InterpretationSubSection subsection : section.subsections) {
                // Subsections without an indicator are skipped, and an indicator other than
                // glucose or uric_acid is ignored.
                if (subsection == null || subsection.indicator == null) continue;
                boolean contentEmpty = (subsection == null || subsection.content == null || subsection.content.isEmpty());
                if ("glucose".equals(subsection.indicator)) {
                    if (!contentEmpty) {
                        // A second subsection for the same indicator replaces the content set by
                        // the first.
                        bgInterpretationAdapter.setContent(subsection.content);
                        binding.recyclerviewBgInterpretation.setVisibility(View.VISIBLE);
                    }
                } else if ("uric_acid".equals(subsection.indicator)) {
                    if (!contentEmpty) {
                        uaInterpretationAdapter.setContent(subsection.content);
                        binding.recyclerviewUaInterpretation.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public final void bindHealthAdvice(GluUaAiReportResponse.Section section) {
        // With no items, the whole advice container is hidden only when no summary is showing;
        // otherwise just the list is hidden so the summary stays visible.
        if (section.items == null || section.items.isEmpty()) {
            // This depends on whether an overall_observation section was bound earlier in the
            // list.
            if (binding.textviewHealthAdviceSummary.getVisibility() == View.GONE) {
                binding.constraintlayoutHealthAdvice.setVisibility(View.GONE);
            } else {
                binding.recyclerviewHealthAdvice.setVisibility(View.GONE);
            }
        } else {
            binding.constraintlayoutHealthAdvice.setVisibility(View.VISIBLE);
            binding.recyclerviewHealthAdvice.setVisibility(View.VISIBLE);
            // Copies each item into the adapter's own model, turning null content into an empty
            // list so the adapter never receives null.
            List<GluUaHealthAdviceItem> data = section.items.stream().map(item -> {
                GluUaHealthAdviceItem item1 = new GluUaHealthAdviceItem();
                item1.typeName = item.type;
                item1.content = item.content == null ? new ArrayList<>() : item.content;
                return item1;
            }).collect(Collectors.toList());
            healthAdviceAdapter.setData(data);
        }
    }

    public final void bindFooterTip(GluUaAiReportResponse.Section section) {
        binding.textviewFooterTip.setVisibility(View.VISIBLE);
        binding.textviewFooterTip.setText(joinContent(section.content));
    }

    public final String joinContent(List<String> content) {
        // A null or empty list gives an empty string, and ["a", "b"] gives "a\nb".
        if (content == null || content.isEmpty())
            return "";
        return TextUtils.join("\n", content);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ViewGroup toolbar = getToolbar();
        int h = toolbar.getHeight();
        // A toolbar that is not laid out yet reports zero height; using 1 avoids dividing by zero.
        if (h <= 0) {
            h = 1;
        }
        // With a height of 200 and a scrollY of 100, progress is 0.5, alpha is 0.5 and the toolbar
        // moves up by 50; at a scrollY of 200 or more it is fully transparent.
        float progress = (float) scrollY / h;
        float scale = 1 - Math.min(1, progress);
        binding.toolbar.getRoot().setAlpha(scale);
        // Moves the toolbar up at half the scroll speed, with no upper bound.
        binding.toolbar.getRoot().setTranslationY(-scrollY * 0.5f);
    }

    public final void setupRecyclerViews() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            // 16dp of space below each row except the last, so the list adds no trailing gap; the
            // same decoration object serves both interpretation lists.
            public int bottomOffset = DensityUtil.dip2px(GluUaAiAnalysis.this, 16);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : bottomOffset;
            }
        };
        bgInterpretationAdapter = new GluUaInterpretationAdapter();
        binding.recyclerviewBgInterpretation.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewBgInterpretation.addItemDecoration(itemDecoration);
        binding.recyclerviewBgInterpretation.setAdapter(bgInterpretationAdapter);
        uaInterpretationAdapter = new GluUaInterpretationAdapter();
        binding.recyclerviewUaInterpretation.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewUaInterpretation.addItemDecoration(itemDecoration);
        binding.recyclerviewUaInterpretation.setAdapter(uaInterpretationAdapter);

        //health advice
        RecyclerView.ItemDecoration healthAdviceDecoration = new RecyclerView.ItemDecoration() {
            // Health advice rows are spaced 24dp apart, again with no space under the last row.
            public int bottomOffset = DensityUtil.dip2px(GluUaAiAnalysis.this, 24);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : bottomOffset;
            }
        };
        healthAdviceAdapter = new GluUaHealthAdviceAdapter();
        binding.recyclerviewHealthAdvice.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewHealthAdvice.addItemDecoration(healthAdviceDecoration);
        binding.recyclerviewHealthAdvice.setAdapter(healthAdviceAdapter);
    }

    public final void setupBgChart() {
        binding.chartBg.setScaleEnabled(false);
        // The chart is fixed in place, so a touch on it only selects points through the listener.
        binding.chartBg.disableScroll();
        binding.chartBg.setExtraRightOffset(30);
        binding.chartBg.setExtraTopOffset(25);
        binding.chartBg.setExtraBottomOffset(17);
        binding.chartBg.setClipDataToContent(false);
        binding.chartBg.setOnDataSelectListener(this);
        // The glucose chart shows only when the input carries a glucose id.
        binding.chartBg.setVisibility(reportResponse == null || reportResponse.input == null || TextUtils.isEmpty(reportResponse.input.glucoseId) ? View.GONE : View.VISIBLE);
    }

    public final void setupUaChart() {
        AxisBase leftAxis = binding.chartUa.getAxisLeft();
        // Together with a granularity of 100, a maximum of 400 and 5 forced labels, this gives
        // ticks at 0, 100, 200, 300 and 400.
        leftAxis.setAxisMinimum(0f);//设置y轴的最小值
        leftAxis.setGranularity(100f);
        leftAxis.setAxisMaximum(400f);
        leftAxis.setLabelCount(5, true);
        binding.chartUa.setScaleEnabled(false);
        binding.chartUa.disableScroll();
        binding.chartUa.setExtraTopOffset(25);
        binding.chartUa.setExtraRightOffset(40);
        binding.chartUa.setExtraBottomOffset(17);
        binding.chartUa.setClipDataToContent(false);
        binding.chartUa.setOnDataSelectListener(this);
        binding.chartUa.setType(1);
        // The uric acid chart shows only when the input carries a uric acid id.
        binding.chartUa.setVisibility(reportResponse == null || reportResponse.input == null || TextUtils.isEmpty(reportResponse.input.uricAcidId) ? View.GONE : View.VISIBLE);
    }


    /**
     * Returns the later date, or the only non-null one, or null when both are null; the settings
     * observer then falls back to now.
     */
    private Date buildStartDate(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            return date1.after(date2) ? date1 : date2;
        } else {
            return date1 != null ? date1 : date2;
        }
    }

    public final void bindChartData(UaBgData uaBgData) {
        // Each chart takes its own list from the same data object.
        binding.chartBg.setChartData(uaBgData.listBg);
        binding.chartUa.setChartData(uaBgData.listUa);
    }

    @Override
    public void onCancel(View view) {
        // The chart id tells which marker to hide, because one listener serves both charts.
        if (view.getId() == R.id.chart_bg) {
            binding.textviewMarkerBg.setVisibility(View.GONE);
        } else if (view.getId() == R.id.chart_ua) {
            binding.textviewMarkerUa.setVisibility(View.GONE);
        }
    }

    public final SpannableString buildUaMarkerText(String markerString, float selectValue, Setting uaSetting) {
        SpannableString spannableString = new SpannableString(markerString);
        // The caller puts this same rounded value into markerString, so indexOf finds the span
        // position there.
        String selectValueString = String.valueOf(selectValue);
        int index = markerString.indexOf(selectValueString);

        if (uaSetting != null) {
            float uaLowLimit = Tool.getDecimal(uaSetting.limit_hypoglycemia_mm, 1);
            float uaHighLimit = Tool.getDecimal(uaSetting.limit_hyperglycemia_mm, 1);
            // With both limits set, the range is low inclusive and high exclusive: with limits of
            // 200 and 420, a value of 420 is coloured high and 419.9 normal.
            if (uaLowLimit > 0 && uaHighLimit > 0) {
                if (uaLowLimit <= selectValue && selectValue < uaHighLimit) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.bg_normal));
                    spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
                } else if (selectValue < uaLowLimit) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.bg_low));
                    spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
                } else {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.bg_high));
                    spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
                }
            } else if (uaLowLimit == 0 && uaHighLimit > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(selectValue < uaHighLimit ? R.color.bg_normal : R.color.bg_high));
                spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
            }
        }
        // The value is always drawn at 18dp, whether or not a colour was applied.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, index, index + selectValueString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;

    }

    public final SpannableString buildBgMarkerText(String markerString, float selectValue, Setting setting) {
        SpannableString spannableString = new SpannableString(markerString);
        String selectValueString = String.valueOf(selectValue);
        int index = markerString.indexOf(selectValueString);
        if (setting != null) {
            float lowLimit = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float highLimit = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            // Unlike the uric acid marker, both bounds count as normal here, so with a high limit
            // of 10.0 a value of 10.0 is normal, and no limit has to be positive.
            if (lowLimit <= selectValue && selectValue <= highLimit) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.bg_normal));
                spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
            } else if (selectValue < lowLimit) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.bg_low));
                spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
            } else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.bg_high));
                spannableString.setSpan(colorSpan, index, index + selectValueString.length(), 0);
            }
        }
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, index, index + selectValueString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onUaBgSelected(View view, Date date, float selectValue) {
        if (view.getId() == R.id.chart_bg) {
            // The marker reads as date, time, value with one decimal, and unit, for example a
            // value of 6.53 shown as 6.5 mmol/L.
            String markerString = DateUtil.formatCustomPattern("MM/dd HH:mm", date) + " " + Tool.getDecimal(selectValue, 1) + " mmol/L";
            binding.textviewMarkerBg.setText(buildBgMarkerText(markerString, Tool.getDecimal(selectValue, 1), bgSetting));
            binding.textviewMarkerBg.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.chart_ua) {
            String markerString = DateUtil.formatCustomPattern("MM/dd HH:mm", date) + " " + Tool.getDecimal(selectValue, 1) + " μmol/L";
            // ".0" is stripped, as for the value label, while the spans built above are kept.
            SpannableStringBuilder markerText = new SpannableStringBuilder(buildUaMarkerText(markerString, Tool.getDecimal(selectValue, 1), uaSetting));
            // The search restarts at the deletion point because the text after it has shifted left
            // by two characters.
            for (int i = TextUtils.indexOf(markerText, ".0"); i >= 0; i = TextUtils.indexOf(markerText, ".0", i)) {
                markerText.delete(i, i + 2);
            }
            binding.textviewMarkerUa.setText(markerText);
            binding.textviewMarkerUa.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the label for the meal timing code.
     */
    public final String getTimingLabel(String timing) {
        if (TextUtils.isEmpty(timing)) {
            return "";
        }
        try {
            // Codes 1 to 10 map to their label strings; text that is not a number, or a code
            // outside that range, gives an empty string.
            switch (Integer.parseInt(timing)) {
                case 1:
                    return getString(R.string.zero);
                case 2:
                    return getString(R.string.three_time);
                case 3:
                    return getString(R.string.limosis);
                case 4:
                    return getString(R.string.after_breakfast);
                case 5:
                    return getString(R.string.before_lunch);
                case 6:
                    return getString(R.string.after_lunch);
                case 7:
                    return getString(R.string.before_dinner);
                case 8:
                    return getString(R.string.after_dinner);
                case 9:
                    return getString(R.string.before_sleep1);
                case 10:
                    return getString(R.string.random);
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return "";
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

}
