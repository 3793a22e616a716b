/*
 * Shows one AI glucose report, which the caller passes in through start() as intent extras,
 * section by section inside a scroll view. initView inflates the layout and obtains the view
 * model. It then runs setup in a fixed order: toolbar fading, the five lists, the feedback and
 * reference clicks, and finally bindReportData, which needs the adapters to exist. bindReportData
 * reads the report back from the intent, shows or hides each section depending on which parts are
 * present, and closes the screen when no report arrived. Feedback clicks read the report id from
 * the same intent and either send it through the view model or open a feedback dialog.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.databinding.ActivityGlucoseAiReportBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.BgInsightAdapter;
import com.norvefen.cgm.view.normal.adapter.ai.AiAbnormalAdapter;
import com.norvefen.cgm.view.normal.adapter.ai.AiAnalysisAdapter;
import com.norvefen.cgm.view.normal.adapter.ai.AiMetricAdapter;
import com.norvefen.cgm.vm.report.DataReportViewModel;

public class GlucoseAiReportActivity extends ToolbarActivity {

    /**
     * The binding is inflated in initView and every other method reads it, so none of them may run
     * before initView.
     */
    public ActivityGlucoseAiReportBinding binding;
    /**
     * The view model is scoped to this activity and is used here only to send helpful feedback.
     */
    public DataReportViewModel viewModel;
    /**
     * Adapters are created in initRecyclerViews and filled in bindReportData. Health advice and
     * meal detail use separate AiAnalysisAdapter instances.
     */
    public BgInsightAdapter bgInsightAdapter;
    public AiAbnormalAdapter abnormalAdapter;
    public AiMetricAdapter metricAdapter;
    public AiAnalysisAdapter healthAdviceAdapter;
    public AiAnalysisAdapter mealDetailAdapter;

    /**
     * The extra keys written here must match those read in bindReportData and in the feedback
     * clicks. The report is read back with getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, AiReportDetailResponse aiReport,
                             String startDate, String endDate,
                             String transmitterId, String reportId) {
        Intent intent = new Intent(context, GlucoseAiReportActivity.class);
        intent.putExtra("ai_report", aiReport);
        intent.putExtra("period_start", startDate);
        intent.putExtra("period_end", endDate);
        intent.putExtra("transmitter_id", transmitterId);
        intent.putExtra("report_id", reportId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityGlucoseAiReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(DataReportViewModel.class);

        // bindReportData runs last because it feeds the adapters made by initRecyclerViews and may
        // call finish when the report is missing.
        initStickyToolbar();
        initRecyclerViews();
        initFeedbackListeners();
        initReferenceToggle();
        bindReportData();
    }

    @Override
    public int getTitleId() {
        return R.string.ai_analyse_report;
    }


    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    /**
     * The toolbar starts transparent with its title hidden, and both fade in to opaque white and a
     * fully visible title as the page scrolls past the header.
     */
    public final void initStickyToolbar() {
        binding.toolbar.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.toolbar.textTitle.setAlpha(0f);

        // This is posted to run after the pending layout pass, when the toolbar's height is known.
        // The header's top padding then grows by that height, so 16px plus a 56px toolbar gives
        // 72px and header content starts below the toolbar.
        binding.toolbar.getRoot().post(() -> {
            int toolbarHeight = binding.toolbar.getRoot().getHeight();
            binding.constraintlayoutHeader.setPadding(
                    binding.constraintlayoutHeader.getPaddingLeft(),
                    binding.constraintlayoutHeader.getPaddingTop() + toolbarHeight,
                    binding.constraintlayoutHeader.getPaddingRight(),
                    binding.constraintlayoutHeader.getPaddingBottom());
        });

        binding.scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int headerHeight = binding.constraintlayoutHeader.getHeight();
            float progress;
            // Before the header is measured its height is 0, so a fixed 100dp distance is used
            // instead and the division never uses a zero height.
            if (headerHeight <= 0) {
                progress = Math.min(1f, (float) scrollY / DensityUtil.dip2px(this, 100));
            } else {
                // Fade progress runs from 0 to 1 over the header height and is capped at 1, so
                // scrollY 150 over a 300px header gives 0.5.
                progress = Math.min(1f, (float) scrollY / headerHeight);
            }
            // Progress 0.5 gives alpha (int)(127.5) = 127, a half-transparent white background
            // with the title at half opacity.
            binding.toolbar.getRoot().setBackgroundColor(Color.argb((int) (255 * progress), 255, 255, 255));
            binding.toolbar.textTitle.setAlpha(progress);
        });
    }

    public final void initRecyclerViews() {
        // 普通列表间距（16dp）
        RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
            // dip2px converts 16dp to pixels for this screen once, when the decoration is created.
            private final int spacing = DensityUtil.dip2px(GlucoseAiReportActivity.this, 16);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last item gets no bottom offset, so spacing appears between items but
                // not after the list. With three items, positions 0 and 1 get 16dp and position 2
                // gets 0.
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = (pos == parent.getAdapter().getItemCount() - 1) ? 0 : spacing;
            }
        };

        // 异常数据列表间距（24dp）
        RecyclerView.ItemDecoration errorSpaceDecoration = new RecyclerView.ItemDecoration() {
            // This follows the same rule as the 16dp decoration, with a wider 24dp gap for
            // abnormal-data items.
            private final int spacing = DensityUtil.dip2px(GlucoseAiReportActivity.this, 24);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = (pos == parent.getAdapter().getItemCount() - 1) ? 0 : spacing;
            }
        };

        // 血糖洞察
        bgInsightAdapter = new BgInsightAdapter();
        // A one-column GridLayoutManager stacks items vertically like a plain list.
        binding.recyclerviewBgInsight.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewBgInsight.setAdapter(bgInsightAdapter);
        binding.recyclerviewBgInsight.addItemDecoration(spaceDecoration);

        // 异常数据
        abnormalAdapter = new AiAbnormalAdapter();
        binding.recyclerviewErrorData.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewErrorData.setAdapter(abnormalAdapter);
        binding.recyclerviewErrorData.addItemDecoration(errorSpaceDecoration);

        // 关键指标
        metricAdapter = new AiMetricAdapter();
        binding.recyclerviewKeyMetrics.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewKeyMetrics.setAdapter(metricAdapter);
        binding.recyclerviewKeyMetrics.addItemDecoration(spaceDecoration);

        // 健康建议
        healthAdviceAdapter = new AiAnalysisAdapter();
        binding.recyclerviewHealthAdvice.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewHealthAdvice.setAdapter(healthAdviceAdapter);
        binding.recyclerviewHealthAdvice.addItemDecoration(spaceDecoration);

        // 饮食详情
        mealDetailAdapter = new AiAnalysisAdapter();
        binding.recyclerviewMealDetail.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerviewMealDetail.setAdapter(mealDetailAdapter);
        binding.recyclerviewMealDetail.addItemDecoration(spaceDecoration);
    }

    public final void initFeedbackListeners() {
        // The icons and the thank-you message update even without a report id. The view model call
        // is made only when the id is non-empty.
        binding.layoutHelpful.setOnClickListener(v -> {
            updateFeedbackIcons(true);
            showMessage(R.string.thank_for_feedback);
            String reportId = getIntent().getStringExtra("report_id");
            if (!TextUtils.isEmpty(reportId))
                viewModel.setFeedBack(reportId);
        });

        // No message is shown here. The dialog opens only when a report id is present, while the
        // icons switch regardless.
        binding.layoutHelpless.setOnClickListener(v -> {
            updateFeedbackIcons(false);
            String reportId = getIntent().getStringExtra("report_id");
            if (!TextUtils.isEmpty(reportId))
                DialogUtil.showReportFeedbackDialog(getSupportFragmentManager(), reportId);
        });
    }

    public final void updateFeedbackIcons(boolean helpful) {
        // Exactly one of the two icons is shown in colour and the other in grey, so the last tap
        // wins.
        binding.imageviewHelpful.setImageResource(helpful ? R.drawable.ic_helpful : R.drawable.ic_helpful_grey);
        binding.imageviewHelpless.setImageResource(helpful ? R.drawable.ic_helpless_grey : R.drawable.ic_helpless);
    }

    public final void initReferenceToggle() {
        binding.llReferenceLayout.setOnClickListener(v -> {
            // The current visibility decides the next state, so each tap flips the reference text.
            // The arrow points down when the text is collapsed and up when it is expanded.
            boolean isVisible = binding.textviewReferenceContent.getVisibility() == View.VISIBLE;
            binding.textviewReferenceContent.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            binding.ivArrow.setImageResource(isVisible ? R.drawable.ic_arrow_source_down : R.drawable.ic_arrow_source_up);
        });
    }

    public final void bindReportData() {
        // The cast expects an AiReportDetailResponse under this key. A missing extra yields null,
        // which is handled below.
        AiReportDetailResponse aiReport = (AiReportDetailResponse) getIntent().getSerializableExtra("ai_report");
        String startDate = getIntent().getStringExtra("period_start");
        String endDate = getIntent().getStringExtra("period_end");

        if (aiReport == null) {
            Logger.e("GlucoseAiReportActivity", "AiReportDetailResponse is null");
            // Finishing and returning leaves every section unbound, since the screen has nothing
            // to show.
            finish();
            return;
        }

        // The period needs both dates. INVISIBLE rather than GONE keeps its space in the layout.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            binding.textviewPeriod.setVisibility(View.VISIBLE);
            binding.textviewPeriod.setText(getString(R.string.report_period_format, startDate, endDate));
        } else {
            binding.textviewPeriod.setVisibility(View.INVISIBLE);
        }

        // This section depends on the paragraph, not the title, so a report with a paragraph but
        // an empty title still shows it.
        if (aiReport.overview != null && !TextUtils.isEmpty(aiReport.overview.paragraph)) {
            binding.layoutBgPerformance.setVisibility(View.VISIBLE);
            binding.textviewBgPerformance.setText(aiReport.overview.title);
            binding.textviewBgPerformanceContent.setText(aiReport.overview.paragraph);
        } else {
            binding.layoutBgPerformance.setVisibility(View.GONE);
        }

        if (aiReport.insights != null && aiReport.insights.items != null && !aiReport.insights.items.isEmpty()) {
            binding.constraintlayoutBgInsight.setVisibility(View.VISIBLE);
            binding.textviewBgInsight.setText(aiReport.insights.title);
            // addData feeds the list items. The section is shown only when at least one insight
            // exists.
            bgInsightAdapter.addData(aiReport.insights.items);
        } else {
            binding.constraintlayoutBgInsight.setVisibility(View.GONE);
        }

        if (aiReport.trendCompare != null && !TextUtils.isEmpty(aiReport.trendCompare.paragraph)) {
            binding.layoutTrendCompare.setVisibility(View.VISIBLE);
            binding.textviewTrendCompare.setText(aiReport.trendCompare.title);
            binding.textviewTrendCompareContent.setText(aiReport.trendCompare.paragraph);
        } else {
            binding.layoutTrendCompare.setVisibility(View.GONE);
        }

        // A null abnormal block leaves this section as the layout defines it. A present block with
        // no items shows the tip text instead of the list.
        if (aiReport.abnormal != null) {
            binding.textviewErrorData.setText(aiReport.abnormal.title);
            if (aiReport.abnormal.itemList != null && !aiReport.abnormal.itemList.isEmpty()) {
                binding.recyclerviewErrorData.setVisibility(View.VISIBLE);
                binding.textviewErrorDataTip.setVisibility(View.GONE);
                abnormalAdapter.setData(aiReport.abnormal.itemList);
            } else {
                binding.recyclerviewErrorData.setVisibility(View.GONE);
                binding.textviewErrorDataTip.setVisibility(View.VISIBLE);
            }
        }

        // The meal section shows whenever mealResponse exists, even if its summary and items are
        // both empty, leaving only the title.
        if (aiReport.mealResponse != null) {
            binding.layoutMealAnalysis.setVisibility(View.VISIBLE);
            binding.textviewMealAnalysis.setText(aiReport.mealResponse.title);
            if (!TextUtils.isEmpty(aiReport.mealResponse.dataBasis)) {
                binding.textviewMealSummary.setVisibility(View.VISIBLE);
                binding.textviewMealSummary.setText(aiReport.mealResponse.dataBasis);
            } else {
                binding.textviewMealSummary.setVisibility(View.GONE);
            }
            if (aiReport.mealResponse.items != null && !aiReport.mealResponse.items.isEmpty()) {
                binding.recyclerviewMealDetail.setVisibility(View.VISIBLE);
                mealDetailAdapter.addData(aiReport.mealResponse.items);
            } else {
                binding.recyclerviewMealDetail.setVisibility(View.GONE);
            }
        } else {
            binding.layoutMealAnalysis.setVisibility(View.GONE);
        }

        if (aiReport.metrics != null) {
            // An empty metrics title keeps whatever text the layout already has.
            if (!TextUtils.isEmpty(aiReport.metrics.title)) {
                binding.textviewKeyMetrics.setText(aiReport.metrics.title);
            }
            // As in the abnormal section, an empty list swaps to a tip, and a null metrics block
            // changes nothing.
            if (aiReport.metrics.itemList != null && !aiReport.metrics.itemList.isEmpty()) {
                binding.textviewMetricsTip.setVisibility(View.GONE);
                binding.recyclerviewKeyMetrics.setVisibility(View.VISIBLE);
                metricAdapter.setData(aiReport.metrics.itemList);
            } else {
                binding.textviewMetricsTip.setVisibility(View.VISIBLE);
                binding.recyclerviewKeyMetrics.setVisibility(View.GONE);
            }
        }

        // Advice is shown only with a non-empty items list; the title alone is not enough.
        if (aiReport.advice != null && aiReport.advice.items != null && !aiReport.advice.items.isEmpty()) {
            binding.layoutHealthAdvice.setVisibility(View.VISIBLE);
            binding.textviewHealthAdvice.setText(aiReport.advice.title);
            healthAdviceAdapter.addData(aiReport.advice.items);
        } else {
            binding.layoutHealthAdvice.setVisibility(View.GONE);
        }

        // Without a report time, the generate-date text keeps its layout value.
        if (!TextUtils.isEmpty(aiReport.reportTime)) {
            binding.textviewGenerateDate.setText(getString(R.string.generate_date_format, aiReport.reportTime));
        }
    }
}
