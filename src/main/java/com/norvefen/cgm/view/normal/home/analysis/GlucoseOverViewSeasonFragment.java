/*
 * Shows a season overview of glucose data: summary values, a TIR trend bar chart, an AGP chart
 * view, the user's HbA1c lab records and a doctor AI summary. initView sets up the chart, click
 * listeners and view model observers, then refresh asks the view model for season data ending at
 * the end date. HbA1c records live in hba1cRecords and are sorted newest first, so index 0 is the
 * latest record that the card shows, edits and deletes. Each successful add, update or delete
 * re-queries the list. Season results fill the views and store gmiValue for the HbA1c tip, and
 * several results re-check whether the doctor summary should start.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.daily.SeasonOverData;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinDeleteReq;
import com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin.GlycatedHemoglobinReq;
import com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin.GlycatedHemoglobinResp;
import com.norvefen.cgm.databinding.FragmentGlucoseOverviewSeasonBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.dialog.DialogAgpInterpretation;
import com.norvefen.cgm.view.dialog.Hba1cHistoryDialog;
import com.norvefen.cgm.view.dialog.MetricExplanationDialog;
import com.norvefen.cgm.view.dialog.RecordHba1cDialog;
import com.norvefen.cgm.view.widget.AiSummaryView;
import com.norvefen.cgm.view.widget.chart.TirTrendBarChartRender;
import com.norvefen.cgm.view.widget.chart.TirTrendXAxisRender;
import com.norvefen.cgm.vm.AiSummaryCoordinator;
import com.norvefen.cgm.vm.GlucoseOverviewSeasonViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class GlucoseOverViewSeasonFragment extends OverviewFragment<FragmentGlucoseOverviewSeasonBinding> {
    /**
     * Per-bar labels for the TIR marker, where index i belongs to the bar at x = i + 1. It stays
     * null until setTirTrendData runs, and then updateTirMarker shows an empty date.
     */
    public String[] tirDateRanges;
    public GlucoseOverviewSeasonViewModel viewModel;
    /**
     * Null when the season GMI is missing or cannot be parsed, and buildHba1cTip then prints a
     * dash instead of a difference.
     */
    public Float gmiValue;
    /**
     * Replaced as a whole on each successful list query and kept newest first. Index 0 is read by
     * the edit and delete icons, updateLatestHba1c and buildHba1cTip.
     */
    public final List<GlycatedHemoglobinResp> hba1cRecords = new ArrayList<>();

    @Override
    public FragmentGlucoseOverviewSeasonBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGlucoseOverviewSeasonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentGlucoseOverviewSeasonBinding viewBinding) {
        super.initView(viewBinding);

        initTirTrendChart();
        initListeners();
        initAgpChart();
        // Must come before bindDoctorSummary, which reads viewModel without a null check, and
        // before refresh, which skips loading while viewModel is null.
        initViewModel();
        bindDoctorSummary(viewBinding);

        refresh(getStartDate(), getEndDate());
    }

    @Override
    public void onDestroyView() {
        // The view model is scoped to the fragment, not to its view, so its running summaries are
        // cancelled explicitly when the view is destroyed.
        if (viewModel != null) viewModel.cancelAiSummaries();
        super.onDestroyView();
    }

    @Override
    public void refresh(Date startDate, Date endDate) {
        if (viewModel != null) {
            // startDate is not used, so the load depends only on endDate.
            viewModel.loadSeasonData(endDate);
        }
    }

    public final void bindDoctorSummary(FragmentGlucoseOverviewSeasonBinding viewBinding) {
        bindSummary(viewBinding.aisummaryviewDoctor, viewModel.getDoctorSummary());
    }

    public final void initListeners() {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null) {
            return;
        }

        // The edit and delete icons act on index 0, the newest record after sortRecords, and do
        // nothing while the list is empty.
        viewBinding.layoutRecordHba1c.setOnClickListener(v -> showRecordDialog());
        viewBinding.ivLatestHba1cEdit.setOnClickListener(v -> {
            if (!hba1cRecords.isEmpty()) {
                editRecord(hba1cRecords.get(0));
            }
        });
        viewBinding.ivLatestHba1cDelete.setOnClickListener(v -> {
            if (!hba1cRecords.isEmpty()) {
                deleteRecord(hba1cRecords.get(0));
            }
        });
        viewBinding.tvViewHba1cHistory.setOnClickListener(v -> showHba1cHistory());
        viewBinding.ivCoreHelp.setOnClickListener(v -> MetricExplanationDialog.show(getParentFragmentManager()));
        viewBinding.ivAgpHelp.setOnClickListener(v -> DialogAgpInterpretation.show(getParentFragmentManager()));
    }

    public final void initAgpChart() {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null) {
            return;
        }
        // This runs before initViewModel fills the list, so the card starts with the description
        // shown and the latest-record layout and history link hidden.
        updateLatestHba1c();
        viewBinding.agpChartView.setUnit(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initTirTrendChart() {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null) {
            return;
        }

        BarChart chart = viewBinding.chartTirTrend;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawValueAboveBar(false);
        chart.setDrawBorders(false);
        chart.setExtraBottomOffset(8f);

        // The renderer gets a right-side label at value 70, the same value as the dashed limit
        // line added below.
        TirTrendBarChartRender drawRenderer = new TirTrendBarChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
        drawRenderer.setRightLabel(true, 70f, "70");
        chart.setRenderer(drawRenderer);

        TirTrendXAxisRender xAxisRenderer = new TirTrendXAxisRender(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getRendererXAxis().getTransformer());
        // Ticks 1 to 12 line up with bars at x = 1..12, and the 0.5 to 12.5 axis range leaves half
        // a slot on each side so the outer bars are not cut off.
        xAxisRenderer.setTickRange(1, 12);
        chart.setXAxisRenderer(xAxisRenderer);

        chart.setExtraRightOffset(24f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        xAxis.setTextSize(12f);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(12.5f);
        // Labels are the truncated x values, so the axis shows bar numbers 1 to 12, not dates.
        xAxis.setValueFormatter((value, axis) -> String.valueOf((int) value));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        // Six forced labels over 0 to 100 give steps of 20: 0, 20, 40, 60, 80, 100.
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#C9CDD4"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999));
        leftAxis.setTextSize(12f);

        LimitLine limitLine70 = new LimitLine(70f);
        limitLine70.setLineColor(Color.parseColor("#C9CDD4"));
        limitLine70.setLineWidth(1f);
        limitLine70.enableDashedLine(12f, 12f, 0f);
        leftAxis.addLimitLine(limitLine70);
        leftAxis.setDrawLimitLinesBehindData(true);
        chart.getAxisRight().setEnabled(false);

        // Tap highlighting is off because the touch listener below drives highlighting itself, so
        // a highlight exists only while a finger is down.
        chart.setHighlightPerTapEnabled(false);
        // Show the marker while touching, hide it when the touch ends
        chart.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // This can return null, for example when the chart has no data, and
                    // updateTirMarker then hides the marker.
                    Highlight highlight = chart.getHighlightByTouchPoint(event.getX(), event.getY());
                    chart.highlightValue(highlight, true);
                    updateTirMarker(highlight);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    chart.highlightValue(null, true);
                    hideTirMarker();
                    return true;
                // Every branch returns true, so the chart's own touch handling never receives
                // these events. The lint suppression above covers the missing performClick call.
                default:
                    return true;
            }
        });
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GlucoseOverviewSeasonViewModel.class);
        viewModel.getGlycatedHemoglobinList().observe(getViewLifecycleOwner(), ret -> {
            // Every observer dismisses the progress dialog first, whatever the outcome, so a
            // failed request does not leave it on screen.
            dismissProgressDialog();
            // The list is replaced only on success with non-null data. A failed query keeps the
            // old records and shows no message.
            if (ret != null && ret.success && ret.data != null) {
                hba1cRecords.clear();
                hba1cRecords.addAll(ret.data);
                // Sorting must happen before updateLatestHba1c, because the card reads index 0.
                sortRecords();
                updateLatestHba1c();
            }
        });
        viewModel.getGlycatedHemoglobinAdd().observe(getViewLifecycleOwner(), ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                // After a change the whole list is queried again instead of being patched locally,
                // and the list observer then sorts it and redraws the card.
                loadRecords();
                checkDoctorSummaryVisibility();
            } else {
                // Uses the server message when it is non-empty, otherwise the generic save_fail
                // string. The update and delete observers use the same fallback.
                showMessage(ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.save_fail));
            }
        });
        viewModel.getGlycatedHemoglobinUpdate().observe(getViewLifecycleOwner(), ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                loadRecords();
                checkDoctorSummaryVisibility();
            } else {
                showMessage(ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.save_fail));
            }
        });
        viewModel.getGlycatedHemoglobinDelete().observe(getViewLifecycleOwner(), ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                loadRecords();
                checkDoctorSummaryVisibility();
            } else {
                showMessage(ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.save_fail));
            }
        });
        viewModel.getSeasonOverData().observe(getViewLifecycleOwner(), ret -> {
            // Failed season loads are ignored, so the views keep their previous values.
            if (ret != null && ret.success && ret.data != null) {
                bindSeasonData(ret.data);
                checkDoctorSummaryVisibility();
            }
        });
        // First record query. Its result arrives through the list observer above.
        loadRecords();
    }

    public final void loadRecords() {
        viewModel.queryGlycatedHemoglobinList();
    }

    // Starts the doctor summary if it is still idle and already on screen
    public final void checkDoctorSummaryVisibility() {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        // viewModel is null until initViewModel has run.
        if (viewBinding == null || viewModel == null) return;
        AiSummaryCoordinator doctor = viewModel.getDoctorSummary();
        // The snapshot may still be null, and then nothing starts. Only the IDLE state triggers
        // onVisibilityEnter, so repeated checks do not restart a summary that is streaming, empty
        // or failed.
        AiSummaryCoordinator.Snapshot snap = doctor.getSnapshot().getValue();
        if (snap != null && snap.state == AiSummaryCoordinator.STATE_IDLE &&
                viewBinding.aisummaryviewDoctor.isVisibleOnScreen()) {
            doctor.onVisibilityEnter();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindSeasonData(SeasonOverData data) {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null) return;

        if (data == null) {
            return;
        }

        viewBinding.tvGmiValue.setText(data.gmi);
        // The parsed GMI is stored before updateLatestHba1c, so the tip's difference uses the new
        // season value.
        gmiValue = parseNullableFloat(data.gmi);

        updateLatestHba1c();

        viewBinding.tvTirValue.setText(data.tir);
        viewBinding.tvCvValue.setText(data.cv);

        viewBinding.tvGmiCoreValue.setText(data.gmi);

        // Percent suffixes are hidden when the value is empty or a dash. For example, a tir of "-"
        // hides tvTirPercent.
        viewBinding.tvTirPercent.setVisibility(isEmptyOrDash(data.tir) ? View.GONE : View.VISIBLE);
        viewBinding.tvCvPercent.setVisibility(isEmptyOrDash(data.cv) ? View.GONE : View.VISIBLE);
        viewBinding.tvGmiCorePercent.setVisibility(isEmptyOrDash(data.gmi) ? View.GONE : View.VISIBLE);

        // Without data the counts show "-", even if the count is 0.
        viewBinding.tvHighEventCount.setText(formatEventCount(data.hasData, data.highEventCount));
        viewBinding.tvLowEventCount.setText(formatEventCount(data.hasData, data.lowEventCount));

        // A null trend leaves the chart's previous data in place.
        if (data.tirTrend != null) {
            setTirTrendData(viewBinding.chartTirTrend, data.tirTrend, data.tirDateRanges);
        }
        // The thresholds are set before setData on every bind.
        viewBinding.agpChartView.setThresholds(3.9f, 10.0f);
        viewBinding.agpChartView.setData(data.agp, data.hasData);
    }

    public final String formatEventCount(boolean hasData, int count) {
        // Examples: (true, 0) gives "0" and (false, 5) gives "-".
        return hasData ? String.valueOf(count) : "-";
    }

    public final boolean isEmptyOrDash(String value) {
        // trim runs only after isEmpty has ruled out null, so " - " and "" both count as empty.
        return TextUtils.isEmpty(value) || "-".equals(value.trim());
    }

    public final void showRecordDialog() {
        RecordHba1cDialog.show(getParentFragmentManager(), this::addRecord);
    }

    public final void addRecord(Date date, float value) {
        GlycatedHemoglobinReq req = new GlycatedHemoglobinReq();
        // Each added record gets a new random uid, while editRecord reuses the existing record's
        // uid.
        req.uid = UUID.randomUUID().toString();
        req.hba1cValue = formatFloatValue(value);
        req.detectionTime = date;
        viewModel.glycatedHemoglobinAdd(req);
    }

    public final void showHba1cHistory() {
        Hba1cHistoryDialog.show(getParentFragmentManager(), new ArrayList<>(hba1cRecords), new Hba1cHistoryDialog.OnItemActionListener() {
            @Override
            public void onDelete(GlycatedHemoglobinResp item) {
                deleteRecord(item);
            }

            @Override
            public void onEdit(GlycatedHemoglobinResp item) {
                editRecord(item);
            }
        });
    }

    public final void editRecord(GlycatedHemoglobinResp item) {
        // The dialog opens with the item's data. The update request keeps the item's uid, and the
        // progress dialog appears only once the user confirms.
        RecordHba1cDialog.showEdit(getParentFragmentManager(), item, (date, value) -> {
            GlycatedHemoglobinReq req = new GlycatedHemoglobinReq();
            req.uid = item.uid;
            req.hba1cValue = formatFloatValue(value);
            req.detectionTime = date;
            showProgressDialog(R.string.please_wait);
            viewModel.glycatedHemoglobinUpdate(req);
        });
    }

    public final void deleteRecord(GlycatedHemoglobinResp item) {
        GlycatedHemoglobinDeleteReq req = new GlycatedHemoglobinDeleteReq();
        req.uid = item.uid;
        // The dialog is dismissed by the delete observer in initViewModel, on success or failure.
        showProgressDialog(R.string.please_wait);
        viewModel.glycatedHemoglobinDelete(req);
    }

    // Drops the fraction when the value is a whole number
    public final String formatFloatValue(float value) {
        // Casting to long drops the fraction, so equality means a whole number. For example, 6.0f
        // gives "6" and 6.5f gives "6.5".
        long intValue = (long) value;
        if (value == intValue) {
            return String.valueOf(intValue);
        }
        return String.valueOf(value);
    }

    @SuppressLint("SetTextI18n")
    public final void updateLatestHba1c() {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null) {
            return;
        }
        // With no records, the description is shown and both the latest-record layout and the
        // history link are hidden.
        if (hba1cRecords.isEmpty()) {
            viewBinding.tvHba1cDesc.setVisibility(View.VISIBLE);
            viewBinding.layoutLatestHba1c.setVisibility(View.GONE);
            viewBinding.tvViewHba1cHistory.setVisibility(View.GONE);
            return;
        }
        viewBinding.tvHba1cDesc.setVisibility(View.GONE);
        viewBinding.layoutLatestHba1c.setVisibility(View.VISIBLE);
        viewBinding.tvViewHba1cHistory.setVisibility(View.VISIBLE);
        GlycatedHemoglobinResp record = hba1cRecords.get(0);
        // The month and day are printed without zero padding.
        viewBinding.tvLatestHba1cDate.setText(DateUtil.formatCustomPattern("yyyy/M/d", record.detectionTime));
        // A value that cannot be parsed shows as 0.0, and "6" shows as "6.0". Locale.CHINA makes
        // the decimal separator a dot.
        viewBinding.tvLatestHba1cValue.setText(String.format(Locale.CHINA, "%.1f", parseFloatOrZero(record.hba1cValue)));
        viewBinding.tvLatestHba1cTip.setText(buildHba1cTip());
    }

    /**
     * Reads index 0 and its detectionTime directly, so it needs a non-empty list and a record with
     * a detection time. Its only caller checks that the list is not empty.
     */
    public final String buildHba1cTip() {
        GlycatedHemoglobinResp record = hba1cRecords.get(0);
        long currentMillis = System.currentTimeMillis();
        long detectionMillis = record.detectionTime.getTime();
        // A detection time in the future clamps to 0 days. toDays truncates, so 47 hours counts as
        // 1 day.
        long diffMillis = Math.max(0L, currentMillis - detectionMillis);
        long hospitalDays = TimeUnit.MILLISECONDS.toDays(diffMillis);
        if (gmiValue != null) {
            // The difference is absolute. For example, HbA1c "7.2" and GMI 6.5 give 0.6999998,
            // which prints as 0.7 followed by a percent sign.
            float diff = Math.abs(parseFloatOrZero(record.hba1cValue) - gmiValue);
            return String.format(Locale.CHINA, "差值%.1f%%，距离上次医院糖化数值已%d天", diff, hospitalDays);
        }
        // Without a GMI, the difference is printed as a dash but the day count is still shown.
        return String.format(Locale.CHINA, "差值-，距离上次医院糖化数值已%d天", hospitalDays);
    }

    // Newest detection time first
    public final void sortRecords() {
        // A null detection time counts as 0, so such records sort to the end. The comparator takes
        // its arguments in reverse to sort in descending order.
        hba1cRecords.sort((left, right) -> {
            long leftTime = left.detectionTime == null ? 0L : left.detectionTime.getTime();
            long rightTime = right.detectionTime == null ? 0L : right.detectionTime.getTime();
            return Long.compare(rightTime, leftTime);
        });
    }

    /**
     * Null or unparsable text gives 0, which the card and the difference then treat as a real
     * value.
     */
    public final float parseFloatOrZero(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Unlike parseFloatOrZero, this returns null, so a missing GMI can be told apart from a GMI of
     * 0.
     */
    public final Float parseNullableFloat(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * values[i] becomes the bar at x = i + 1, which matches the 0.5 to 12.5 axis and the index
     * math in updateTirMarker. The bar width is 0.35 of one x unit.
     */
    public final void setTirTrendData(BarChart chart, float[] values, String[] dateRanges) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            entries.add(new BarEntry(i + 1, values[i]));
        }
        BarDataSet dataSet = new BarDataSet(entries, "TIR");
        dataSet.setColor(Color.parseColor("#0FC6C2"));
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.35f);
        chart.setData(data);
        // The date ranges are stored with the chart data so that the marker can map a touched bar
        // to its label.
        tirDateRanges = dateRanges;
        chart.invalidate();
    }

    public final void updateTirMarker(Highlight h) {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null || h == null) {
            hideTirMarker();
            return;
        }
        float y = h.getY();
        // A zero or negative bar hides the marker, so empty bars show no marker.
        if (y <= 0f) {
            hideTirMarker();
            return;
        }
        // Bars start at x = 1
        int index = Math.round(h.getX()) - 1;
        String dateStr = "";
        if (tirDateRanges != null && index >= 0 && index < tirDateRanges.length) {
            dateStr = tirDateRanges[index];
        }
        // Whole values print without a decimal: 85.0 gives "85" and 85.5 gives "85.5".
        String valueStr = y == (long) y ? String.valueOf((long) y) : String.valueOf(y);
        viewBinding.layoutTirMarker.tvMarkerDate.setText(dateStr);
        viewBinding.layoutTirMarker.tvMarkerValue.setText(valueStr);
        viewBinding.layoutTirMarker.getRoot().setVisibility(View.VISIBLE);
    }

    public final void hideTirMarker() {
        FragmentGlucoseOverviewSeasonBinding viewBinding = getViewBinding();
        if (viewBinding == null) return;
        // INVISIBLE keeps the marker's space in the layout, so showing and hiding it while
        // dragging does not move other views.
        viewBinding.layoutTirMarker.getRoot().setVisibility(View.INVISIBLE);
    }

    public final void bindSummary(AiSummaryView view, AiSummaryCoordinator coordinator) {
        // The coordinator starts when the view reports that it is visible.
        // checkDoctorSummaryVisibility covers the case where the view was already visible before
        // the data arrived.
        view.setOnVisibleListener(coordinator::onVisibilityEnter);
        // The observer is tied to the view lifecycle and ignores updates once the binding is gone.
        // A state outside the four cases leaves the view unchanged.
        coordinator.getSnapshot().observe(getViewLifecycleOwner(), snap -> {
            if (getViewBinding() == null || snap == null) return;
            // 0 idle, 1 streaming, 2 empty, 3 failed
            switch (snap.state) {
                case AiSummaryCoordinator.STATE_IDLE:
                    view.showIdle();
                    break;
                case AiSummaryCoordinator.STATE_STREAMING:
                    view.showStreaming(snap.text, snap.streamFinished);
                    break;
                case AiSummaryCoordinator.STATE_EMPTY:
                    view.showEmpty();
                    break;
                case AiSummaryCoordinator.STATE_FAILED:
                    view.showFailed();
                    break;
            }
        });
    }
}
