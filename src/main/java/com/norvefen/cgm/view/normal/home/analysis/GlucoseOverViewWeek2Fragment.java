/*
 * Shows a two-week glucose overview: percentage bars for time in, above and below range, core
 * metrics with their targets, event and day counts, a daily TIR trend line, an overlay of each
 * day's glucose curve, and an eight-point daily glucose table. initView wires the help icons,
 * creates the eight-point adapter and the view model, then calls refresh. refresh records the
 * selected date, fills the targets from the logged-in user's diabetes type, and asks the view
 * model to load data for that date. The observer passes each successful result to showWeek2Data,
 * which fills every section from one Week2OverData. The overlap chart keeps per-day selection
 * state in overlapDays, which the day buttons and the all-days toggle change before the chart is
 * rebuilt from it.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.daily.MonthOverData;
import com.norvefen.cgm.data.model.local.daily.Week2OverData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.FragmentGlucoseOverviewWeek2Binding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DiabetesTypeUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.dialog.EightGlucoseDialog;
import com.norvefen.cgm.view.dialog.MetricExplanationDialog;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.widget.CustomTypefaceSpan;
import com.norvefen.cgm.view.widget.chart.TickMarkXAxisRenderer;
import com.norvefen.cgm.view.widget.chart.TirTrendLineChartRenderer;
import com.norvefen.cgm.vm.GlucoseOverviewWeek2ViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GlucoseOverViewWeek2Fragment extends OverviewFragment<FragmentGlucoseOverviewWeek2Binding> {

    /**
     * Fourteen line colors, one per overlap day. loadOverlapDays picks a color by the day's index
     * modulo the length, so a fifteenth day would reuse the first color.
     */
    public static final int[] dayColors = new int[]{
            Color.parseColor("#324FED"),
            Color.parseColor("#4ABDE6"),
            Color.parseColor("#FFCC00"),
            Color.parseColor("#AD5DFF"),
            Color.parseColor("#4A96FF"),
            Color.parseColor("#5CDE7B"),
            Color.parseColor("#E2B51E"),
            Color.parseColor("#E07C34"),
            Color.parseColor("#94E12D"),
            Color.parseColor("#33D49C"),
            Color.parseColor("#F46289"),
            Color.parseColor("#5EDDDF"),
            Color.parseColor("#B9E40C"),
            Color.parseColor("#FFE600")
    };

    public GlucoseOverviewWeek2ViewModel viewModel;
    public EightGlucoseAdapter eightGlucoseAdapter;
    /**
     * Set by refresh before any data loads. buildDayLabel falls back to it when a trend date
     * string is missing.
     */
    public Date selectedDate;
    /**
     * Both arrays are replaced on every setupTirTrendChart call and read later by the touch marker
     * and the axis labels. Index i matches x value i on the trend chart.
     */
    public float[] tirTrend;
    public String[] tirTrendDates;
    /**
     * Kept so that click handlers can redraw the overlap chart through refreshOverlapChart without
     * holding the binding.
     */
    public LineChart overlapChart;
    public final List<OverlapDayItem> overlapDays = new ArrayList<>();
    /**
     * Top of the overlap chart's y axis, always a multiple of 3 once setupOverlapChart has run.
     */
    public float overlapAxisMax = 15f;
    public boolean allOverlapChecked;
    /**
     * At most one running height animator per bar view, so that a new animation can cancel the
     * previous one on the same view.
     */
    public final Map<View, ValueAnimator> barAnimators = new HashMap<>();

    @Override
    public FragmentGlucoseOverviewWeek2Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGlucoseOverviewWeek2Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentGlucoseOverviewWeek2Binding binding) {
        // The order matters. The adapter must exist before the view model can deliver data,
        // because buildEightGlucoseList returns early while eightGlucoseAdapter is null.
        super.initView(binding);
        initListeners();
        setupEightPointList();
        initViewModel();
        refresh(getStartDate(), getEndDate());
    }

    @Override
    public void refresh(Date startDate, Date date) {
        // Stored before loading so that day labels built from this response can use it as the
        // anchor date.
        this.selectedDate = date;
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding != null) {
            bindTargets(binding);
        }
        if (viewModel != null) {
            viewModel.loadWeek2Data(date);
        }
    }

    public final void initListeners() {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null) return;
        binding.ivCoreHelp.setOnClickListener(v -> MetricExplanationDialog.show(getParentFragmentManager(), 1));
        binding.ivAchievementHelp.setOnClickListener(v -> MetricExplanationDialog.show(getParentFragmentManager(), 2));
        binding.ivEightPointHelp.setOnClickListener(v -> EightGlucoseDialog.show(getParentFragmentManager()));
    }

    public final void setupEightPointList() {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null) return;
        setupEightPointRecycler(binding.rvEightPoint);
    }

    public final void setupEightPointRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        eightGlucoseAdapter = new EightGlucoseAdapter();
        eightGlucoseAdapter.setOnAddMealListener((item, mealType) -> {
            // Taps on rows without a raw date are ignored, because the event time is derived from
            // that date.
            if (item == null || item.dateRaw == null) return;
            long time = DateUtil.getCurrentHMS(item.dateRaw).getTime();
            String type;
            // The adapter's meal constants map to the type strings EventFoodActivity receives. Any
            // other meal type opens nothing.
            switch (mealType) {
                case EightGlucoseAdapter.MEAL_BREAKFAST:
                    type = "0";
                    break;
                case EightGlucoseAdapter.MEAL_LUNCH:
                    type = "1";
                    break;
                case EightGlucoseAdapter.MEAL_DINNER:
                    type = "2";
                    break;
                default:
                    return;
            }
            EventFoodActivity.start(getContext(), time, type);
        });
        recyclerView.setAdapter(eightGlucoseAdapter);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GlucoseOverviewWeek2ViewModel.class);
        // The observer is bound to the view lifecycle, so it stops with the view. Failed or empty
        // results are skipped, and the previously shown values stay on screen.
        viewModel.getWeek2OverData().observe(getViewLifecycleOwner(), ret -> {
            if (ret != null && ret.success && ret.data != null) {
                showWeek2Data(ret.data);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void showWeek2Data(Week2OverData data) {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null || data == null) return;
        setPercentBar(binding.tvTirPercent, binding.viewTirBar, data.tirValue);
        setPercentBar(binding.tvTarPercent, binding.viewTarBar, data.tarValue);
        setPercentBar(binding.tvTbrPercent, binding.viewTbrBar, data.tbrValue);

        binding.tvCvValue.setText(data.cv);
        binding.tvMgValue.setText(data.mg);
        binding.tvGmiCoreValue.setText(data.gmi);
        // A unit label is hidden whenever its value is empty or just "-", so a placeholder never
        // shows a unit beside it.
        binding.tvCvUnit.setVisibility(isEmptyValue(data.cv) ? View.GONE : View.VISIBLE);
        binding.tvMgUnit.setVisibility(isEmptyValue(data.mg) ? View.GONE : View.VISIBLE);
        binding.tvGmiCoreUnit.setVisibility(isEmptyValue(data.gmi) ? View.GONE : View.VISIBLE);

        binding.tvHighEventCount.setText(formatEventCount(data.hasData, data.highEventCount));
        binding.tvLowEventCount.setText(formatEventCount(data.hasData, data.lowEventCount));
        binding.tvDaysReach.setText(String.valueOf(data.daysReach));
        binding.tvDaysStable.setText(String.valueOf(data.daysStable));
        binding.tvDaysNoHigh.setText(String.valueOf(data.daysNoHigh));
        binding.tvDaysNoLow.setText(String.valueOf(data.daysNoLow));

        setupTirTrendChart(binding.chartTirTrend, data);
        setupOverlapChart(binding.chartOverlap, data);
        buildEightGlucoseList(data);
    }

    @SuppressLint("SetTextI18n")
    public final void setPercentBar(TextView valueView, View barView, float value) {
        // A negative value means there is no data. The label shows "-%" and the bar collapses to
        // zero height.
        if (value < 0) {
            valueView.setText(buildPercentSpan("-%"));
            barView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            params.height = 0;
            barView.setLayoutParams(params);
            return;
        }
        // A fixed locale keeps the decimal separator the same regardless of device settings. For
        // example, 45.25 is shown as "45.3%" or "45.2%" depending on rounding of the float.
        valueView.setText(buildPercentSpan(String.format(Locale.CHINA, "%.1f%%", value)));
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        // After the negative branch, this only catches exactly zero: the label reads "0.0%", any
        // running animation is stopped, and the bar is hidden.
        if (value <= 0) {
            cancelBarAnimation(barView);
            barView.setVisibility(View.GONE);
            params.height = 0;
            barView.setLayoutParams(params);
            return;
        }
        barView.setVisibility(View.VISIBLE);
        // Values above 100 are capped. At density 3, a value of 45.3 gives a ratio of 0.453 and a
        // target height of round(180 × 0.453) = 82 px.
        float ratio = Math.min(value, 100f) / 100f;
        int targetHeight = Math.round(dpToPx(60) * ratio);
        animateBarHeight(barView, targetHeight);
    }

    public final void animateBarHeight(View barView, int targetHeight) {
        // The old animator is cancelled and removed before the new one is stored. Cancelling fires
        // onAnimationEnd, and if the new animator were already in the map, that callback would
        // remove it.
        cancelBarAnimation(barView);
        // The animation always grows from zero, so the bar regrows on every refresh rather than
        // moving from its last height.
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(600L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            params.height = (int) a.getAnimatedValue();
            barView.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                barAnimators.remove(barView);
            }
        });
        barAnimators.put(barView, animator);
        animator.start();
    }

    public final void cancelBarAnimation(View barView) {
        ValueAnimator animator = barAnimators.remove(barView);
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Only the '%' and anything after it get the default typeface, so the number keeps the view's
     * own font. In "45.3%" the span starts at index 4, and in "-%" it starts at index 1. Text
     * without '%' is returned unchanged.
     */
    public final CharSequence buildPercentSpan(String value) {
        int index = value.indexOf('%');
        if (index < 0) return value;
        SpannableString span = new SpannableString(value);
        span.setSpan(new CustomTypefaceSpan(Typeface.DEFAULT), index, value.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public final void bindTargets(FragmentGlucoseOverviewWeek2Binding binding) {
        DiabetesTypeResponse type = getUserDiabetesType();
        // HyperglycemiaProportion feeds the TAR target view and HypoglycemiaProportion the TBR
        // target. When there is no diabetes type, all three targets are hidden.
        String tir = type != null ? type.HyperglycemiaProportion : null;
        String tbr = type != null ? type.HypoglycemiaProportion : null;
        String mg = type != null ? type.BloodAverage : null;
        setTargetText(binding.tvTarTarget, tir, "（目标＜%s%%）");
        setTargetText(binding.tvTbrTarget, tbr, "（目标＜%s%%）");
        setTargetText(binding.tvMgTarget, mg, "目标＜%s");
    }

    public final void setTargetText(TextView textView, String value, String template) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // The template's %s receives the raw string and %% yields a literal percent sign. The
        // format uses the default locale.
        textView.setText(String.format(template, value));
    }

    public final DiabetesTypeResponse getUserDiabetesType() {
        // Returns null when no user is logged in, the user has no diabetes type, or no entry's
        // DiabetesCode equals it. A missing or empty cache falls back to the locally built list.
        User user = new UserRepository().getLoginUser();
        if (user == null || TextUtils.isEmpty(user.DiabetesType)) return null;
        List<DiabetesTypeResponse> list = DiabetesTypeUtil.getInstance().getCache();
        if (list == null || list.isEmpty()) {
            list = DiabetesTypeUtil.getInstance().createLocaleDiabetes();
        }
        for (DiabetesTypeResponse response : list) {
            if (user.DiabetesType.equals(response.DiabetesCode)) {
                return response;
            }
        }
        return null;
    }

    public final boolean isEmptyValue(String value) {
        // null and empty strings are caught by TextUtils.isEmpty before trim is called, so a null
        // value never reaches trim. " - " also counts as empty.
        return TextUtils.isEmpty(value) || "-".equals(value.trim());
    }

    public final String formatEventCount(boolean hasData, int count) {
        // Without data the count shows "-" even when it is 0, so "no data" reads differently from
        // "zero events".
        return hasData ? String.valueOf(count) : "-";
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTirTrendChart(LineChart chart, Week2OverData data) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setExtraBottomOffset(8f);
        chart.setExtraTopOffset(8f);
        chart.setExtraLeftOffset(16f);
        chart.setExtraRightOffset(32f);

        // Missing arrays fall back to 14-slot arrays. This keeps the marker and buildDayLabel free
        // of null checks, and the fallback must be set before the label loop below reads
        // tirTrendDates.
        tirTrend = data.tirTrend != null ? data.tirTrend : new float[14];
        tirTrendDates = data.tirTrendDates != null ? data.tirTrendDates : new String[14];
        List<Entry> entries = new ArrayList<>();
        // -1 marks a day without a value
        for (int i = 0; i < tirTrend.length; i++) {
            if (tirTrend[i] != Week2OverData.NO_DATA) {
                entries.add(new Entry(i, tirTrend[i]));
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.BLACK);
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(Color.BLACK);
        dataSet.setCircleRadius(3.5f);
        dataSet.setCircleHoleRadius(2f);
        dataSet.setCircleHoleColor(Color.WHITE);
        dataSet.setDrawCircleHole(true);
        dataSet.setDrawValues(false);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(Color.parseColor("#999999"));
        dataSet.setHighlightLineWidth(1f);

        chart.setData(new LineData(dataSet));

        int leftLabelColor = ContextCompat.getColor(requireContext(), R.color.color_999999);
        TirTrendLineChartRenderer renderer = new TirTrendLineChartRenderer(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        // The right-edge "70" label sits at the same y value as the dashed reference line added to
        // the left axis below.
        renderer.setRightLabel(true, 70f, "70");
        chart.setRenderer(renderer);

        // Labels go at every second day across 0..14. Position 14 lies past the last trend index
        // 13, so its label always comes from buildDayLabel's date fallback when the dates array
        // has 14 entries.
        int[] labelPositions = new int[]{0, 2, 4, 6, 8, 10, 12, 14};
        String[] dateLabels = new String[labelPositions.length];
        for (int i = 0; i < labelPositions.length; i++) {
            dateLabels[i] = buildDayLabel(labelPositions[i]);
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#66000000"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(leftLabelColor);
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(14f);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        TickMarkXAxisRenderer xRenderer = new TickMarkXAxisRenderer(chart.getViewPortHandler(), xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        xRenderer.setTickLength(dpToPx(3));
        xRenderer.setTickColor(Color.parseColor("#66000000"));
        xRenderer.setLabels(labelPositions, dateLabels);
        chart.setXAxisRenderer(xRenderer);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        // Forcing six labels on 0..100 gives ticks at 0, 20, 40, 60, 80 and 100.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#C9CDD4"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(leftLabelColor);
        leftAxis.setTextSize(11f);
        leftAxis.removeAllLimitLines();

        LimitLine referenceLine = new LimitLine(70f);
        referenceLine.setLineColor(Color.parseColor("#C9CDD4"));
        referenceLine.setLineWidth(1f);
        referenceLine.enableDashedLine(12f, 12f, 0f);
        leftAxis.addLimitLine(referenceLine);
        leftAxis.setDrawLimitLinesBehindData(true);

        chart.getAxisRight().setEnabled(false);
        // Tap highlighting is off because the touch listener below drives highlighting itself.
        chart.setHighlightPerTapEnabled(false);
        chart.notifyDataSetChanged();
        // Every event is consumed, so the chart's own drag handling never runs. The highlight and
        // marker follow the finger while it is down and are cleared on release or cancel.
        chart.setOnTouchListener((view, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    Highlight highlight = chart.getHighlightByTouchPoint(event.getX(), event.getY());
                    chart.highlightValue(highlight, true);
                    updateTirMarker(highlight);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    chart.highlightValue(null, true);
                    hideTirMarker();
                    return true;
                default:
                    return true;
            }
        });
        chart.invalidate();
    }

    public final String buildDayLabel(int index) {
        // A stored date string wins. Otherwise the label is computed backwards from the anchor
        // date, so index 13 is the anchor day, index 0 is 13 days earlier, and index 14 is the day
        // after.
        if (tirTrendDates != null && index < tirTrendDates.length && tirTrendDates[index] != null) {
            return tirTrendDates[index];
        }
        Date key = selectedDate != null ? selectedDate : getEndDate();
        if (key != null) {
            return DateUtil.formatCustomPattern("M/d", DateUtil.getDateDelayDay(key, index - 13));
        }
        return "";
    }

    public final void updateTirMarker(Highlight highlight) {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null || highlight == null || tirTrend == null) {
            hideTirMarker();
            return;
        }
        // Entry x values are whole day indices, so rounding maps the highlight back to an array
        // slot. Days marked as having no data hide the marker instead of showing a value.
        int index = Math.round(highlight.getX());
        if (index < 0 || index >= tirTrend.length || tirTrend[index] == Week2OverData.NO_DATA) {
            hideTirMarker();
            return;
        }
        // If the dates array is shorter than the trend, the date text is left empty while the
        // value still shows.
        String date = tirTrendDates != null && index < tirTrendDates.length ? tirTrendDates[index] : "";
        binding.layoutTirMarker.tvMarkerDate.setText(date);
        binding.layoutTirMarker.tvMarkerValue.setText(String.valueOf(tirTrend[index]));
        binding.layoutTirMarker.getRoot().setVisibility(View.VISIBLE);
    }

    public final void hideTirMarker() {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null) return;
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so showing it does
        // not shift the chart.
        binding.layoutTirMarker.getRoot().setVisibility(View.INVISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupOverlapChart(LineChart chart, Week2OverData data) {
        overlapChart = chart;
        // A non-positive maximum from the data falls back to 15. The maximum is then rounded up to
        // a multiple of 3, for example 16.2 becomes 18, which gives 18 / 3 + 1 = 7 labels: 0, 3,
        // ..., 18.
        float rawMax = data.overlapAxisMax > 0 ? data.overlapAxisMax : 15f;
        overlapAxisMax = ceilToMultipleOf3(rawMax);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setExtraBottomOffset(8f);
        chart.setExtraTopOffset(8f);
        chart.setExtraLeftOffset(16f);
        chart.setExtraRightOffset(42f);

        // The day items must be loaded before the buttons are built and the chart is filled at the
        // end of this method.
        loadOverlapDays(data);
        // The x axis spans 480 units for 24 hours. Placing 08:00 at 160 gives three minutes per
        // unit, and each value's array index is used directly as its x position.
        int[] positions = new int[]{0, 160, 320, 480};
        String[] labels = new String[]{"00:00", "08:00", "16:00", "24:00"};

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#66000000"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(480f);
        xAxis.setGranularity(80f);
        xAxis.setDrawLabels(true);
        TickMarkXAxisRenderer xRenderer = new TickMarkXAxisRenderer(chart.getViewPortHandler(), xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        xRenderer.setTickLength(dpToPx(3));
        xRenderer.setTickColor(Color.parseColor("#66000000"));
        xRenderer.setLabels(positions, labels);
        chart.setXAxisRenderer(xRenderer);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(overlapAxisMax);
        leftAxis.setLabelCount((int) (overlapAxisMax / 3f) + 1, true);
        leftAxis.setGranularity(3f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        leftAxis.setTextSize(11f);
        leftAxis.removeAllLimitLines();

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        TirTrendLineChartRenderer renderer = new TirTrendLineChartRenderer(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        // The renderer shades the band between the low and high limits and labels both limits on
        // the right edge with one decimal place.
        renderer.setTargetBand(data.lowLimit, data.highLimit);
        renderer.addRightLabel(data.highLimit, formatOneDecimal(data.highLimit), Color.parseColor("#FFB400"));
        renderer.addRightLabel(data.lowLimit, formatOneDecimal(data.lowLimit),
                ContextCompat.getColor(requireContext(), R.color.color_F53B3B));
        chart.setRenderer(renderer);

        buildOverlapDayButtons();
        refreshOverlapChart();
    }

    public final void loadOverlapDays(Week2OverData data) {
        // Items are rebuilt from scratch, so every day's selection is reset on each load. Days
        // with data start checked, and days without data start unchecked.
        overlapDays.clear();
        if (data.overlapDays == null) return;
        for (int i = 0; i < data.overlapDays.size(); i++) {
            Week2OverData.OverlapDay day = data.overlapDays.get(i);
            OverlapDayItem item = new OverlapDayItem();
            item.label = day.date;
            item.color = dayColors[i % dayColors.length];
            item.hasData = day.hasData;
            // The item refers to the same values array as the response day.
            item.values = day.values;
            item.checked = day.hasData;
            overlapDays.add(item);
        }
    }

    public final void buildOverlapDayButtons() {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null) return;
        LinearLayout container = binding.layoutOverlapDays;
        container.removeAllViews();
        LinearLayout row = null;
        // seven day buttons per row
        for (int i = 0; i < overlapDays.size(); i++) {
            // Each button takes an equal share of its row through weight 1 with zero width. The
            // end margin is dropped on column 6 so the row ends flush.
            int column = i % 7;
            if (column == 0) {
                row = new LinearLayout(requireContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = dpToPx(0);
                }
                row.setLayoutParams(rowParams);
                container.addView(row);
            }
            OverlapDayItem item = overlapDays.get(i);
            View button = LayoutInflater.from(requireContext()).inflate(R.layout.item_overlap_day, row, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMarginEnd(column == 6 ? 0 : dpToPx(4));
            button.setLayoutParams(params);
            bindOverlapDayView(button, item);
            final int index = i;
            button.setOnClickListener(v -> {
                // The item is looked up at click time by index, so the handler acts on whatever
                // item sits in that slot when tapped. Days without data ignore taps.
                OverlapDayItem current = overlapDays.get(index);
                if (!current.hasData) return;
                current.checked = !current.checked;
                bindOverlapDayView(v, current);
                // The all-days icon is recomputed before the chart is redrawn, so both reflect the
                // same selection.
                updateOverlapAllCheck();
                refreshOverlapChart();
            });
            row.addView(button);
        }
        // pad the last row with empty cells so buttons keep equal widths
        if (row != null) {
            // For example, 10 days leave 3 buttons in the second row, so spacers fill columns 3 to
            // 6.
            int remain = overlapDays.size() % 7;
            if (remain != 0) {
                for (int i = remain; i < 7; i++) {
                    View spacer = new View(requireContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                    params.setMarginEnd(i == 6 ? 0 : dpToPx(4));
                    spacer.setLayoutParams(params);
                    row.addView(spacer);
                }
            }
        }
        // Toggling flips every day that has data. The rebuild below ends in updateOverlapAllCheck,
        // which recomputes the flag from the items, so with no day holding data the flag falls
        // back to false. Setting the listener on each rebuild replaces the previous one.
        binding.layoutOverlapAll.setOnClickListener(v -> {
            allOverlapChecked = !allOverlapChecked;
            for (OverlapDayItem item : overlapDays) {
                if (item.hasData) {
                    item.checked = allOverlapChecked;
                }
            }
            binding.ivOverlapAllCheck.setImageResource(allOverlapChecked ? R.drawable.ic_unreg_cb_check : R.drawable.ic_overlap_check_off);
            buildOverlapDayButtons();
            refreshOverlapChart();
        });
        updateOverlapAllCheck();
    }

    public final void bindOverlapDayView(View button, OverlapDayItem item) {
        View line = button.findViewById(R.id.view_day_line);
        TextView date = button.findViewById(R.id.tv_day_date);
        date.setText(item.label);
        // The alpha is reset because a recycled layout could carry an earlier alpha.
        button.setAlpha(1f);
        // A day without data shows a faded color line, grey text and no background, whatever its
        // checked flag says.
        if (!item.hasData) {
            line.setBackground(createRoundedDrawable(withAlpha(item.color, 0.3f)));
            date.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
            button.setBackground(null);
            return;
        }
        line.setBackground(createRoundedDrawable(item.color));
        date.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
        // Only checked days get the tinted background. Unchecked days with data keep a full-color
        // line on a bare background.
        button.setBackground(item.checked ? createTintedBackground(item.color) : null);
    }

    public final GradientDrawable createRoundedDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(1));
        drawable.setColor(color);
        return drawable;
    }

    public final GradientDrawable createTintedBackground(int color) {
        int bg = withAlpha(color, 0.1f);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(8));
        drawable.setColor(bg);
        return drawable;
    }

    public final int withAlpha(int color, float alpha) {
        // The existing alpha is scaled rather than replaced. An opaque color at 0.3 gets
        // round(76.5) = 77, and at 0.1 gets round(25.5) = 26.
        int a = Math.round(Color.alpha(color) * alpha);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public final void updateOverlapAllCheck() {
        FragmentGlucoseOverviewWeek2Binding binding = getViewBinding();
        if (binding == null) return;
        boolean hasAnyData = false;
        boolean allChecked = true;
        for (OverlapDayItem item : overlapDays) {
            // Days without data are ignored. The loop stops at the first unchecked day that has
            // data.
            if (!item.hasData) continue;
            hasAnyData = true;
            if (!item.checked) {
                allChecked = false;
                break;
            }
        }
        // With no day holding data, the toggle shows unchecked even though nothing is unchecked.
        allOverlapChecked = hasAnyData && allChecked;
        binding.ivOverlapAllCheck.setImageResource(allOverlapChecked ? R.drawable.ic_unreg_cb_check : R.drawable.ic_overlap_check_off);
    }

    public final void refreshOverlapChart() {
        if (overlapChart == null) return;
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (OverlapDayItem item : overlapDays) {
            // Days that are unchecked, lack data, or have no values array contribute no line. A
            // day whose values are all marked as missing is skipped after filtering, so it never
            // produces an empty data set.
            if (!item.hasData || !item.checked || item.values == null) continue;
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < item.values.length; i++) {
                if (item.values[i] != Week2OverData.NO_DATA) {
                    entries.add(new Entry(i, item.values[i]));
                }
            }
            if (entries.isEmpty()) continue;
            LineDataSet dataSet = new LineDataSet(entries, item.label);
            dataSet.setColor(item.color);
            dataSet.setLineWidth(2f);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setHighlightEnabled(false);
            dataSets.add(dataSet);
        }
        // When nothing is selected, the chart gets LineData with an empty list and shows no lines
        // but keeps its axes.
        overlapChart.setData(new LineData(dataSets));
        overlapChart.notifyDataSetChanged();
        overlapChart.invalidate();
    }

    public final float ceilToMultipleOf3(float value) {
        // For example, 15 stays 15, while 15.1 becomes 18.
        return (float) (Math.ceil(value / 3f) * 3f);
    }

    public final String formatOneDecimal(float value) {
        return String.format(Locale.CHINA, "%.1f", value);
    }

    public final void buildEightGlucoseList(Week2OverData data) {
        if (eightGlucoseAdapter == null) return;
        List<EightGlucoseItem> list = new ArrayList<>();
        // A null list still clears the adapter, because an empty list is always passed to setList.
        if (data.eightGlucoseList != null) {
            for (MonthOverData.DayEightGlucose day : data.eightGlucoseList) {
                EightGlucoseItem item = new EightGlucoseItem();
                item.date = DateUtil.formatCustomPattern("M/d", day.date);
                item.dateRaw = day.date;
                item.hasBreakfastEvent = day.hasBreakfastEvent;
                item.hasLunchEvent = day.hasLunchEvent;
                item.hasDinnerEvent = day.hasDinnerEvent;
                // Each day needs at least eight entries, in the order predawn, two breakfast, two
                // lunch, two dinner, then bedtime. A shorter or null array throws here.
                Glucose[] glucoses = day.glucoses;
                float low = data.eightGlucoseLowLimit;
                float high = data.eightGlucoseHighLimit;
                item.predawn = toEightPoint(glucoses[0], low, high);
                item.breakfast1 = toEightPoint(glucoses[1], low, high);
                item.breakfast2 = toEightPoint(glucoses[2], low, high);
                item.lunch1 = toEightPoint(glucoses[3], low, high);
                item.lunch2 = toEightPoint(glucoses[4], low, high);
                item.dinner1 = toEightPoint(glucoses[5], low, high);
                item.dinner2 = toEightPoint(glucoses[6], low, high);
                item.bedtime = toEightPoint(glucoses[7], low, high);
                list.add(item);
            }
        }
        eightGlucoseAdapter.setList(list);
    }

    public final EightGlucoseItem.Point toEightPoint(Glucose glucose, float low, float high) {
        // A missing reading or a showGlu of zero or below yields an empty point instead of a
        // value.
        if (glucose == null || glucose.showGlu <= 0) {
            return EightGlucoseItem.Point.empty();
        }
        float value = Tool.getDecimal(glucose.showGlu, 1);
        // 1 = above the high limit, 2 = below the low limit, 0 = in range
        int level = 0;
        if (value > high) {
            level = 1;
        } else if (value < low) {
            level = 2;
        }
        return EightGlucoseItem.Point.of(value, level);
    }

    public final int dpToPx(float dp) {
        // This needs the fragment to be attached, since it reads its resources. At density 2.75, 4
        // dp gives round(11.0) = 11 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Per-day state for the overlap chart, shared by the day buttons, the all-days toggle and
     * refreshOverlapChart. Only checked changes after loading.
     */
    public static class OverlapDayItem {
        public String label;
        public int color;
        public boolean hasData;
        public boolean checked;
        public float[] values;
    }
}
