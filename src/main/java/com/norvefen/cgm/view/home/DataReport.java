/*
 * Shows a glucose-monitoring data report for one transmitter: summary values, five charts, a
 * proportion grid and a footer note about report interpretation. The data arrives in a chain of
 * LiveData callbacks. The user info gives the transmitter list, the first transmitter starts a
 * sync, the end of the sync asks for the first BG event, and that event's time loads the
 * ReportData through an Rx call. The shared state that ties these steps together is mTransmitter,
 * mStartDate and transId. The menu's share action first asks for storage permission and then has
 * the view model capture the data layout.
 */
package com.norvefen.cgm.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.shehuan.niv.NiceImageView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.DistributionChartData;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.ReportChartData;
import com.norvefen.cgm.data.model.local.ReportData;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.databinding.ActivityDataReportBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.adapter.ProportionAdapter;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.report.ReportReaderResultActivity;
import com.norvefen.cgm.view.report.dialog.ReqReadReportSuccessDialog;
import com.norvefen.cgm.view.report.dialog.StartReadDialog;
import com.norvefen.cgm.view.widget.GridRecyclerView;
import com.norvefen.cgm.view.widget.MeasureTimeSelectDialog;
import com.norvefen.cgm.view.widget.chart.BarChartRender;
import com.norvefen.cgm.view.widget.chart.BarchartXAxisRenderer;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRenderer;
import com.norvefen.cgm.view.widget.chart.LineChartRenderer;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DataReportViewModel;
import com.norvefen.cgm.vm.DataViewModel;
import com.norvefen.cgm.vm.HomeViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class DataReport extends ToolbarActivity implements View.OnClickListener {
    private static final String TAG = "DataReport";
    private HomeViewModel mHomeViewModel;
    private DataViewModel mDataViewModel;
    private DataReportViewModel mDataReportViewModel;
    /**
     * Holds the last list delivered by the view model; it stays null until a non-empty list
     * arrives, which keeps the measure-time picker disabled until then.
     */
    private List<Transmitter> mTransmitterList;
    /**
     * Holds the transmitter whose report is on screen: the first in the list at load time, or the
     * one picked in MeasureTimeSelectDialog later.
     */
    private Transmitter mTransmitter;
    /**
     * mStartDate is the origin of the panorama x axis, where x is minutes after this instant;
     * showEmptyChart sets it to the current time when no event exists.
     */
    private Date mStartDate, mEndDate;

    private NiceImageView mImageView;
    private ImageView mImageViewChart;
    private TextView mTextViewName;
    private TextView mTextViewSelectMeasureTime, mTextViewSN, mTextViewStartTime;
    private TextView mTextViewCount, mTextViewAverage, mTextViewSd;
    private TextView mTextViewMax, mTextViewMin, mTextViewAfterMeal, mTextViewBeforeMeal, mTextViewMaxRange, mTextViewHbaic;
    private TextView mTextViewHigh, mTextViewLow, mTextViewTarget, mTextViewLimit;
    private TextView mTextViewDailyChart;
    private ConstraintLayout mConstraintlayoutSelectMeasureTime, mConstraintlayoutData;
    private ScrollView mScrollView;
    private TextView mTextViewNoData;
    private LineChart mChartPanorama;
    private LineChart mChartOverlap;
    private LineChart mChartTrend;
    private LineChart mChartArea;
    private GridRecyclerView mGridRecyclerView;
    private BarChart mChartConcentration;

    private ActivityDataReportBinding mBinding;

    /**
     * Stays empty until getReportStatus stores the transmitter id; the apply request and the
     * result screen both read it from here rather than from mTransmitter.
     */
    private String transId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    protected void initView() {
        // The binding is the only route to the views; every field below aliases a view inside it,
        // several of them from the included data and chart layouts.
        mBinding = ActivityDataReportBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mImageView = mBinding.imageview;

        mImageViewChart = mBinding.chart.imageviewPanorama;
        mTextViewName = mBinding.textviewName;
        mTextViewSelectMeasureTime = mBinding.data.textviewSelectMeasureTimeValue;
        mTextViewSN = mBinding.data.textviewTransmitterSnValue;
        mTextViewStartTime = mBinding.data.textviewMeasureStartTimeValue;
        mTextViewCount = mBinding.data.textviewMeasureCountValue;
        mTextViewAverage = mBinding.data.textviewBgAverageValue;
        mTextViewSd = mBinding.data.textviewSdValue;
        mTextViewMax = mBinding.data.textviewMaxValue;
        mTextViewMin = mBinding.data.textviewMinValue;
        mTextViewBeforeMeal = mBinding.data.textviewAverageBerforeMealValue;
        mTextViewAfterMeal = mBinding.data.textviewAverageAfterMealValue;
        mTextViewMaxRange = mBinding.data.textviewMaxRangeValue;
        mTextViewHbaic = mBinding.data.textviewHbaicValue;
        mTextViewHigh = mBinding.data.textviewHighValue;
        mTextViewLow = mBinding.data.textviewLowValue;
        mTextViewTarget = mBinding.data.textviewTargetValue;
        mTextViewLimit = mBinding.data.textviewLimitValue;
        mTextViewDailyChart = mBinding.textviewDailyChart;
        mConstraintlayoutSelectMeasureTime = mBinding.data.constraintlayoutSelectMeasureTime;
        mConstraintlayoutData = mBinding.constraintlayoutData;
        mScrollView = mBinding.scrollview;
        mTextViewNoData = mBinding.textviewNoDataReport;
        mChartPanorama = mBinding.chart.chartPanorama;
        mChartOverlap = mBinding.chart.chartOverlap;
        mChartTrend = mBinding.chart.chartTrend;
        mChartArea = mBinding.chart.chartArea;
        mGridRecyclerView = mBinding.chart.gridrecyclerview;
        mChartConcentration = mBinding.chart.chartConcentrationDistribution;
        // Only these two views route clicks to onClick; the menu is handled in
        // onOptionsItemSelected instead.
        mConstraintlayoutSelectMeasureTime.setOnClickListener(this);
        mTextViewDailyChart.setOnClickListener(this);
    }

    /*
    * 0: 从未申请过
    * 1：已经申请过，但是还没解读
    * 2：已解读
    * */
    private void initNote(int state) {
        // Builds the footer text from state segments plus a trailing support-contact segment. Each
        // SpannableString gets explicit span ranges that equal its character count; for example
        // the state-1 sentence is 21 characters, so it is spanned 0 to 21. Any change to the text
        // must be matched by a change to those indices.
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dark_blue_text));
        ForegroundColorSpan span1 = new ForegroundColorSpan(0xFF89C602);

        UnderlineSpan span2 = new UnderlineSpan();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // Any state other than 0, 1 or 2 hides the footer bar, but the contact segment below is
        // still appended to the text.
        switch (state) {
            case 0:
                mBinding.llBottom.setVisibility(View.VISIBLE);
                SpannableString string0 = new SpannableString("报告看不懂？没关系，您可以申请");
                string0.setSpan(span, 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(string0);
                // The apply link opens StartReadDialog with the measuring period, taking the start
                // from getInitEndDate and the end from unBindDate (empty while still bound).
                // Confirming calls applyFor with transId; the reportId passed back is ignored.
                ClickableSpan buttonSpan0 = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Logger.i(TAG, "click " + "血糖数据报告解读");
                        String startStr = DateUtil.formatCustomPattern("yyyy.MM.dd", mTransmitter.getInitEndDate());
                        String endStr = mTransmitter.unBindDate == null ? "" : DateUtil.formatCustomPattern("yyyy.MM.dd", mTransmitter.unBindDate);
                        StartReadDialog.show(getSupportFragmentManager(), "code", startStr, endStr).setOnReadRes(new StartReadDialog.OnReadRes() {
                            @Override
                            public void onReq(Integer reportId) {
                                mDataReportViewModel.applyFor(transId, DataReport.this);
                            }
                        });
                    }
                };
                SpannableString string00 = new SpannableString("血糖数据报告解读");
                // The clickable span, the underline and the colour all cover the 8 characters of
                // the link text, so the whole phrase is tappable and styled.
                string00.setSpan(buttonSpan0, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string00.setSpan(span2, 0, string00.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string00.setSpan(span1, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(string00);
                break;
            case 1:
                mBinding.llBottom.setVisibility(View.VISIBLE);
                SpannableString string10 = new SpannableString("此报告正在解读，预计需要1~3个工作日完成");
                string10.setSpan(span, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(string10);
                break;
            case 2:
                mBinding.llBottom.setVisibility(View.VISIBLE);
                SpannableString string20 = new SpannableString("此报告已解读，点击查看");
                string20.setSpan(span, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(string20);
                ClickableSpan buttonSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {

                        Logger.i(TAG, "click " + "报告解读结果");
                        // Opens the interpretation result for the transmitter whose status was
                        // last requested, via transId.
                        ReportReaderResultActivity.start(DataReport.this, transId);
                    }
                };
                SpannableString string21 = new SpannableString("报告解读结果");
                string21.setSpan(buttonSpan2, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string21.setSpan(span2, 0, string21.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string21.setSpan(span1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(string21);
                break;
            default:
                mBinding.llBottom.setVisibility(View.GONE);
                Logger.e(TAG, "state err : " + state);
                break;
        }
        // This segment is appended in every state, so the support link shows even when no
        // state-specific text was added.
        SpannableString string = new SpannableString("。有疑问请");
        string.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(string);
        ClickableSpan buttonSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                Logger.i(TAG, "click " + "startOnlineSupport");
                // The online-support action is delegated to StoreUtils, which receives this
                // activity as context.
                StoreUtils.getInstance().startOnlineSupport(DataReport.this);

            }
        };
        SpannableString string1 = new SpannableString("联系客服");
        string1.setSpan(buttonSpan1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string1.setSpan(span2, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string1.setSpan(new ForegroundColorSpan(0xFF89C602), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(string1);
        SpannableString string12 = new SpannableString("。");
        string12.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(string12);
        // A fully transparent highlight colour stops a tapped link from being painted with a
        // selection background.
        mBinding.tvShowNote.setHighlightColor(0x00FFFFFF);
        // LinkMovementMethod is required for the ClickableSpans to receive taps; without it the
        // links render but do nothing.
        mBinding.tvShowNote.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvShowNote.setText(stringBuilder);

    }


    /**
     * Truncates y values toward zero for labels, so 12.7 shows as "12"; the axis steps used here
     * are whole numbers.
     */
    private IAxisValueFormatter yAxisLineChart = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value);
        }
    };

    /**
     * Formats the distribution chart's y values as integer percentages, for example 30.0 becomes
     * "30%".
     */
    private IAxisValueFormatter yAxisLineChartConcentration = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value) + "%";
        }
    };

    /**
     * Reads x as minutes relative to mStartDate and prints the resulting day. Because the panorama
     * axis starts at minus the start's minutes past midnight, each daily grid line lands on a
     * midnight; when mStartDate is null the label is empty.
     */
    private IAxisValueFormatter xAxisPanorama = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            if (mStartDate != null) {
                return DateUtil.formatCustomPattern("MM-dd", DateUtil.getDateDelayMinute(mStartDate, (int) value));
            } else return "";
        }
    };

    private IAxisValueFormatter xAxisOverlop = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Adds x minutes to today's midnight and keeps only HH:mm, so the date is irrelevant;
            // for example 180 gives "03:00" and 1440 wraps to "00:00".
            return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value));
        }
    };

    private IAxisValueFormatter xAxisTrend = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value));
        }
    };

    private IAxisValueFormatter xAxisArea = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value));
        }
    };

    private IAxisValueFormatter xAxisConcentration = new IAxisValueFormatter() {
        // The seven range labels are indexed by x / 2 for odd x only. The axis runs 0 to 14 with
        // 15 labels, so x = 1, 3 … 13 map to indices 0 through 6, and even positions print blank
        // gridline labels; for example x = 5 gives str[2].
        private String[] str = {"<2.8", "2.8~3.9", "3.9~6.6", "6.6~7.8", "7.8~10", "10~11.1", "≥11.1"};

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int p = (int) value;
            if (p % 2 > 0) return str[p / 2];
            else
                return "";
        }
    };

    /**
     * Draws all five charts from one ReportData. Each init method resets axes and data, so calling
     * this again replaces the previous report.
     */
    private void initChart(ReportData reportData) {
        initPanoramaChart(reportData.panorama);
        initOverlapChart(reportData.overlap);
        initTrendChart(reportData.trend);
        initAreaChart(reportData.area);
        initConcentration(reportData.distributionchartdata);
    }

    private void initGridRecyclerView(ReportData reportData) {
        // A new adapter is created on every load, so the grid always reflects the latest
        // ReportData.proportion.
        ProportionAdapter adapter = new ProportionAdapter(this);
        adapter.setData(reportData.proportion);
        mGridRecyclerView.setCanScroll(false);
        mGridRecyclerView.setHorizontalSpace(0);
        mGridRecyclerView.setVerticalSpace(0);
        mGridRecyclerView.setAdapter(adapter);
    }

    private void initPanoramaChart(ReportChartData panorama) {
        //x轴开始值，为当 天0点
        float start = -(DateUtil.getHour(mStartDate) * 60 + DateUtil.getMinute(mStartDate));
        setChart(mChartPanorama);
        setXAxis(mChartPanorama, start, start + 24 * 60 * 8, 24 * 60, xAxisPanorama);
        // Glucose axis from 0 to 25 with 6 forced labels, one every 5 units.
        setYAxis(mChartPanorama, 0, 25, 1, 6, yAxisLineChart);
        mChartPanorama.getXAxis().setLabelCount(9, true);
        mChartPanorama.setData(panorama.getData());
        mChartPanorama.moveViewToX(start);
        mChartPanorama.invalidate();
        // Each call installs a new listener whose first flag lets only the first completed draw
        // after this data load ask the view model for a bitmap of the chart; later redraws such as
        // taps or renderer swaps do not trigger another capture.
        mChartPanorama.setOnDrawFinishListener(new LineChart.onDrawListener() {
            private boolean first = true;

            @Override
            public void onDrawStart() {
                Logger.i("TAG", "onDrawStart");
            }

            @Override
            public void onDrawFinish() {
                Logger.i("TAG", "onDrawFinish");
                if (first) {
                    mDataReportViewModel.loadBitmapFromView(mChartPanorama);
                    first = false;
                }
            }
        });
    }

    private void initOverlapChart(ReportChartData overlop) {
        setChart(mChartOverlap);
        // One day in minutes with 3-hour granularity; nine forced labels land on 00:00, 03:00 …
        // 24:00.
        setXAxis(mChartOverlap, 0, 24 * 60, 180, xAxisOverlop);
        setYAxis(mChartOverlap, 0, 25, 1, 6, yAxisLineChart);
        mChartOverlap.getXAxis().setLabelCount(9, true);
        mChartOverlap.setData(overlop.getData());
        mChartOverlap.moveViewToX(0);
        mChartOverlap.invalidate();
    }

    private void initTrendChart(ReportChartData trend) {
        setChart(mChartTrend);
        setXAxis(mChartTrend, 0, 24 * 60, 180, xAxisTrend);
        setYAxis(mChartTrend, 0, 25, 1, 6, yAxisLineChart);
        mChartTrend.getXAxis().setLabelCount(9, true);
        mChartTrend.setData(trend.getData());
        mChartTrend.moveViewToX(0);
        mChartTrend.invalidate();
    }

    private void initAreaChart(ReportChartData area) {
        setChart(mChartArea);
        setXAxis(mChartArea, 0, 24 * 60, 180, xAxisArea);
        // This chart's axis runs from -5 to 15, with 5 forced labels every 5 units, unlike the 0
        // to 25 glucose scale of the other line charts.
        setYAxis(mChartArea, -5, 15, 1, 5, yAxisLineChart);
        mChartArea.getXAxis().setLabelCount(9, true);
        mChartArea.setData(area.getData());
        mChartArea.moveViewToX(0);
        mChartArea.invalidate();
    }

    private void initConcentration(DistributionChartData concentration) {
        setChart(mChartConcentration);
        // Spans 0 to 14 so that the seven ranges can sit at odd positions between blank even ones,
        // matching xAxisConcentration.
        setXAxis(mChartConcentration, 0, 7 * 2, 1, xAxisConcentration);
        // Percent axis from 0 to 100 with 11 forced labels at steps of 10.
        setYAxis(mChartConcentration, 0, 100, 10, 11, yAxisLineChartConcentration);
        //BarchartRenderer
        BarChartRender renderer = new BarChartRender(mChartConcentration,
                mChartConcentration.getAnimator(),
                mChartConcentration.getViewPortHandler());
        // setChart has just installed a WrapXAxisRender; the BarchartXAxisRenderer set below
        // replaces it for this chart only, together with the custom bar renderer.
        renderer.setRadius(30);
        BarchartXAxisRenderer barchartXAxisRenderer = new BarchartXAxisRenderer(mChartConcentration.getViewPortHandler(),
                mChartConcentration.getXAxis(), mChartConcentration.getRendererXAxis().getTransformer());
        // Fifteen forced labels put one label on every integer from 0 to 14, so each odd bar
        // position gets its range text.
        mChartConcentration.getXAxis().setLabelCount(15, true);
        mChartConcentration.getXAxis().setTextSize(12);
        mChartConcentration.setXAxisRenderer(barchartXAxisRenderer);
        mChartConcentration.setRenderer(renderer);
        mChartConcentration.setData(concentration.getData());
        mChartConcentration.moveViewToX(0);
        mChartConcentration.invalidate();
    }

    /**
     * Shared styling for every chart: no description, legend or right axis, and no zoom. Drag
     * stays on while disableScroll is applied.
     */
    private void setChart(BarLineChartBase chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.disableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        // The wrapping x-axis renderer uses the left-axis transformer; the distribution chart
        // overrides it afterwards.
        chart.setXAxisRenderer(new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setNoDataText("");
    }

    /***
     * min 时间最小值 max 时间最大值 interval 时间间隔
     */
    private void setXAxis(BarLineChartBase chart, float min, float max, float interval, IAxisValueFormatter f) {
        // The dash pattern is a 3 dp dash followed by a 10000 px gap, so each grid line draws as a
        // short tick at its start rather than a repeating dashed line.
        DashPathEffect dpeGrid = new DashPathEffect(new float[]{
                DensityUtil.dip2px(this, 3), 10000
        }, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.x_axis_line_color));
        xAxis.setAxisLineWidth(1);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dpeGrid);
        xAxis.setGridColor(getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(1);
        xAxis.setTextSize(24);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        // Fixed bounds keep the axis from auto-fitting to the data, so empty or sparse reports
        // keep the same time frame.
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        xAxis.setGranularity(interval);
        xAxis.setValueFormatter(f);
    }

    private void setYAxis(BarLineChartBase chart, float min, float max, float interval, int num, IAxisValueFormatter f) {
        YAxis yxis = chart.getAxisLeft();
        yxis.setValueFormatter(f);
        yxis.setTextColor(getColor(R.color.dark_blue_text));
        yxis.setAxisLineColor(Color.TRANSPARENT);
        yxis.setAxisMinimum(min);
        yxis.setAxisMaximum(max);
        // Forcing the label count spreads num labels evenly from min to max regardless of the
        // data; for example 0 to 25 with 6 labels gives steps of 5.
        yxis.setLabelCount(num, true);
        yxis.setGranularity(interval);
        yxis.setGridLineWidth(1);
        yxis.setGridColor(getColor(R.color.y_axis_grid_line_color));
        yxis.setDrawGridLines(true);
    }

    /**
     * Called from the settings observer with the user's low and high limits. Each line chart gets
     * a fresh LineChartRenderer, so it must stay in that observer for limit changes to take
     * effect; setData later keeps the renderer.
     */
    private void setExtraArea(float lower, float upper) {
        setExtraArea(mChartPanorama, lower, upper, true, false);
        setExtraArea(mChartOverlap, lower, upper, false, false);
        setExtraArea(mChartTrend, lower, upper, false, true);
        // The area chart gets a 100 to 100 band, which lies above its y-axis maximum of 15,
        // instead of the user's limits.
        setExtraArea(mChartArea, 100, 100, false, false);
    }

    /**
     * Replaces the chart's renderer with one that shades the band between lower and upper in the
     * normal-area colour and toggles the circle options.
     */
    private void setExtraArea(LineChart chart, float lower, float upper,
                              boolean drawCircle, boolean drawOriginalCircle) {
        LineChartRenderer renderer = new LineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        renderer.setLimit(lower, upper);
        renderer.setExtraArea(getColor(R.color.normal_area));
        renderer.drawCircle(drawCircle);
        renderer.drawOriginalCircle(drawOriginalCircle);
        // Only the panorama chart turns off the renderer cache and registers the BG-input marker
        // drawable under key 1.
        if (chart.getId() == R.id.chart_panorama) {
            renderer.useCache(false);
            renderer.setShapeRender(1,
                    new BgInputShapeRenderer(this, R.drawable.ic_select_point_red));
        }
        chart.setRenderer(renderer);
        chart.invalidate();
    }

    private void initViewModel() {
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mDataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        mDataReportViewModel = new ViewModelProvider(this).get(DataReportViewModel.class);
        // The user callback loads the avatar only when a URL exists, sets the name only when
        // non-empty, and then always requests that user's transmitters, which feeds the
        // transmitter-list observer.
        mDataReportViewModel.getUser().observe(this, user -> {
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                Glide.with(this)
                        .load(user.avatarUrl)
                        .transform(new CircleCrop())
                        .into(mImageView);
            }
            if (!TextUtils.isEmpty(user.name))
                mTextViewName.setText(user.name);
            mDataReportViewModel.getTransmitter(user.objId);
        });
        // The end of a sync (false) closes the dialog and asks for the first BG event of
        // mTransmitter; that result drives the report load below.
        mDataReportViewModel.getSyncing().observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog(R.string.syncing_data);
            } else {
                dismissProgressDialog();
                mHomeViewModel.getEvent(mTransmitter, enumEvent.BG.getEventId(), true);
            }
        });
        mHomeViewModel.getEventFirst().observe(this, event -> {
            // A missing event time means there is nothing to report, so empty chart data is shown;
            // a present time is used as the report's reference date.
            if (event.eventTime != null) {
                if (mTransmitter != null)
                    updateReportData(mTransmitter.objId, event.eventTime);
            } else {
                showEmptyChart();
            }
        });
        mDataReportViewModel.getTransmitterList().observe(this, transmitterList -> {
            // Only the first transmitter is loaded automatically; the others become reachable
            // through the measure-time picker. An empty list hides the whole report.
            if (transmitterList.size() > 0) {
                mTransmitterList = transmitterList;
                mTransmitter = mTransmitterList.get(0);
                mStartDate = mTransmitter.getInitEndDate();
                mEndDate = mTransmitter.unBindDate;
                String startDate = DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", mTransmitter.getInitEndDate());
                String endDate = mTransmitter.unBindDate == null ? "" : DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", mTransmitter.unBindDate);
                mTextViewSN.setText(mTransmitter.name);
                mTextViewStartTime.setText(DateUtil.formatYMDHM(mTransmitter.getInitEndDate()));
                mTextViewSelectMeasureTime.setText(startDate + "~" + endDate);
                // Starts the sync whose completion leads, through getSyncing and getEventFirst, to
                // updateReportData.
                mDataReportViewModel.getSyncData(mTransmitter);
            } else {
                //没有数据
                showNoData();
            }
        });
        mDataViewModel.getSetting().observe(this, setting -> {
            // The limit text and the chart bands both come from these two setting fields.
            mTextViewLimit.setText(setting.limit_hypoglycemia_mm + "~" + setting.limit_hyperglycemia_mm);
            setExtraArea(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        });
        // The daily-chart link was hidden before sharing; it is restored whether the share
        // succeeded or not, and only a failure shows a message.
        mDataReportViewModel.getShare().observe(this, aBoolean -> {
            mTextViewDailyChart.setVisibility(View.VISIBLE);
            if (!aBoolean) {
                showMessage(R.string.share_fail);
            }
        });
        mDataReportViewModel.getBitmap().observe(this, bitmap -> {
            // A null bitmap or one a single pixel wide or high is treated as a failed capture, so
            // the live chart stays visible.
            if (bitmap == null || bitmap.getWidth() == 1 || bitmap.getHeight() == 1) {
                mImageViewChart.setVisibility(View.GONE);
                mChartPanorama.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the chart's layout space while the captured
                // image is shown over it.
                mChartPanorama.setVisibility(View.INVISIBLE);
                mImageViewChart.setVisibility(View.VISIBLE);
                mImageViewChart.setImageBitmap(bitmap);
            }
            // Closes the dialog opened by updateReportData once the panorama snapshot has been
            // processed, whichever branch was taken.
            dismissProgressDialog();
        });

        // These two requests start the data flow: the user info feeds the transmitter chain, and
        // the setting feeds the limit bands.
        mDataReportViewModel.getUserInfo();
        mDataViewModel.getUserSetting();
        mDataReportViewModel.getReportResMutableLiveData().observe(this, reportRes -> {
            if (reportRes == null) {
                return;
            }
            // The code received is handed straight to initNote as the interpretation state; a null
            // result leaves the footer unchanged.
            initNote(reportRes.getCode());
        });
        mDataReportViewModel.getApplyRes().observe(this, ret -> {
            if (ret == null) return;
            // Only a successful application refreshes the status, which redraws the footer into
            // the pending state, and shows the confirmation dialog.
            if (!ret.success) return;
            getReportStatus(transId);
            new ReqReadReportSuccessDialog(this).show();
        });
    }

    private void getReportStatus(String transmitterId) {
        // The footer is hidden until the new status arrives and initNote makes it visible again
        // for a known state.
        mBinding.llBottom.setVisibility(View.GONE);
        transId = transmitterId;
        mDataReportViewModel.getReportStatus(transmitterId);
    }


    /**
     * Runs when the first-event query returns a time. It shows a progress dialog, refreshes the
     * interpretation status for the same transmitter, and loads the report off the main thread.
     * AutoDispose ties the subscription to this activity's lifecycle, so a result arriving after
     * destruction is not delivered.
     */
    private void updateReportData(String transmitterId, Date date) {
        Logger.i(TAG, "updateReportData : " + transmitterId + " : " + date);
        showProgressDialog(R.string.please_wait);
        getReportStatus(transmitterId);
        mDataReportViewModel.getReportData(transmitterId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onUpdateReportDataSuccess, error -> {
                    error.printStackTrace();
                    onUpdateReportDataFail();
                });
    }

    /**
     * The progress dialog is closed here before the charts are built; the panorama's bitmap
     * observer closes it a second time later.
     */
    private void onUpdateReportDataSuccess(ReportData reportData) {
        dismissProgressDialog();
        mTextViewCount.setText(reportData.count);
        mTextViewAverage.setText(reportData.average);
        mTextViewSd.setText(reportData.sd);
        mTextViewMax.setText(reportData.max);
        mTextViewMin.setText(reportData.min);
        mTextViewBeforeMeal.setText(reportData.before);
        mTextViewAfterMeal.setText(reportData.after);
        mTextViewMaxRange.setText(reportData.maxlimit);
        mTextViewHbaic.setText(reportData.hbaic);
        mTextViewHigh.setText(reportData.high);
        mTextViewLow.setText(reportData.low);
        mTextViewTarget.setText(reportData.target);
        initChart(reportData);
        initGridRecyclerView(reportData);
    }

    private void onUpdateReportDataFail() {
        // A load failure leaves the previous values and charts on screen and only shows a message.
        showMessage("数据加载出错");
        dismissProgressDialog();
    }

    private void showNoData() {
        mScrollView.setVisibility(View.GONE);
        mTextViewNoData.setVisibility(View.VISIBLE);
        // Hides the first menu item, the share action, so an empty report cannot be shared.
        getMenu().getItem(0).setVisible(false);
    }

    private void showEmptyChart() {
        // Using the current time makes the panorama axis start at today's midnight for the empty
        // data.
        mStartDate = new Date();
        ReportData reportData = mDataReportViewModel.getEmptyData(this);
        initChart(reportData);
        initGridRecyclerView(reportData);
    }

    private void clearData() {
        // Resets every summary value to "0" when another transmitter is chosen; the charts keep
        // their old data until the new report loads.
        mTextViewCount.setText("0");
        mTextViewAverage.setText("0");
        mTextViewSd.setText("0");
        mTextViewMax.setText("0");
        mTextViewMin.setText("0");
        mTextViewBeforeMeal.setText("0");
        mTextViewAfterMeal.setText("0");
        mTextViewMaxRange.setText("0");
        mTextViewHbaic.setText("0");
        mTextViewHigh.setText("0");
        mTextViewLow.setText("0");
        mTextViewTarget.setText("0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view tree; LiveData observers and the Rx subscription
        // are bound to the lifecycle and stop on their own.
        mBinding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item starts the permission request; the share itself happens in
        // onPermissionRequestSuccess.
        requestPermission();
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DataReport.class));
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_share;
    }

    @Override
    protected int getTitleId() {
        return R.string.data_report;
    }

    @Override
    protected String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    protected void onPermissionRequestSuccess() {
        // The daily-chart link is hidden before the data layout is captured for sharing; the share
        // observer makes it visible again.
        mTextViewDailyChart.setVisibility(View.GONE);
        // The shared file name is the formatted report title with the user's name, followed by
        // today's date in _yyyy-MM-dd form.
        mDataReportViewModel.share(this, mConstraintlayoutData,
                getString(R.string.report_format, mTextViewName.getText())
                        + DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date()));
    }

    @Override
    protected void onPermissionRequestFail(String message) {
        super.onPermissionRequestFail(message);
        Logger.i(TAG, "onPermissionRequestFail:" + message);
        showMessage("权限申请失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.constraintlayout_select_measure_time:
                // The picker opens only after a non-empty transmitter list has arrived.
                if (mTransmitterList != null && mTransmitterList.size() > 0) {
                    MeasureTimeSelectDialog.show(getSupportFragmentManager(), mTransmitterList, new MeasureTimeSelectDialog.OnSelectedListener() {
                        @Override
                        public void onSelected(int index) {
                            // Switching transmitters updates mStartDate for the panorama axis but
                            // leaves mEndDate unchanged, then clears the old values and starts a
                            // fresh sync that ends in a new report load.
                            mTransmitter = mTransmitterList.get(index);
                            mStartDate = mTransmitter.getInitEndDate();
                            String startDate = DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", mTransmitter.getInitEndDate());
                            String endDate = mTransmitter.unBindDate == null ? "" : DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", mTransmitter.unBindDate);
                            mTextViewSN.setText(mTransmitter.name);
                            mTextViewStartTime.setText(DateUtil.formatYMDHM(mTransmitter.getInitEndDate()));
                            mTextViewSelectMeasureTime.setText(startDate + "~" + endDate);
                            clearData();
                            // The live chart is shown and the old snapshot hidden so that the
                            // previous transmitter's image is not left on screen while the new one
                            // loads.
                            mChartPanorama.setVisibility(View.VISIBLE);
                            mImageViewChart.setVisibility(View.GONE);
                            mDataReportViewModel.getSyncData(mTransmitter);
                            // Hidden until the new transmitter's status is fetched in
                            // updateReportData.
                            mBinding.llBottom.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case R.id.textview_daily_chart:
                // Needs a loaded transmitter; before one arrives the tap does nothing.
                if (mTransmitter != null)
                    DailyChart.start(this, mTransmitter.objId);
                break;
            default:
                break;
        }
    }

}
