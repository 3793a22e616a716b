/*
 * Hosts the AI analysis panel: one inflated layout with four sub-panels (start, analyzing,
 * completed, fail), chosen by the type field. setType stores the type and calls updateViewState,
 * which dispatches to one show method; each show method sets all four panels' visibility, so the
 * result never depends on the previous state. Taps go through four click listener classes, which
 * read onAnalysisClickListener through getAnalysisClickListener at click time. Analyzing text is
 * appended to a one-column list backed by AiAnalyzingAdapter.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvefen.cgm.databinding.ViewAiReportBinding;
import com.norvefen.cgm.view.normal.adapter.ai.AiAnalyzingAdapter;

import java.util.List;

/**
 * AI智能分析视图
 */
public class AiReportView extends FrameLayout {
    /**
     * Values for type; updateViewState maps each to one show method, and any other value leaves
     * the panels as they are.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ANALYZING = 2;
    public static final int TYPE_COMPLETED = 3;
    public static final int TYPE_FAIL = 4;
    public static final int TYPE_RESULT = 5;

    public ViewAiReportBinding binding;
    /**
     * May stay null; every click listener checks it before calling.
     */
    public OnAnalysisClickListener onAnalysisClickListener;
    public AiAnalyzingAdapter analyzingAdapter;
    /**
     * Starts as TYPE_NORMAL, but no visibility is applied at construction, so the layout's own
     * defaults show until setType is called.
     */
    public int type = TYPE_NORMAL;

    public interface OnAnalysisClickListener {
        void onStartAnalysis();
        void onReanalysis();
        void onExpand();
        void onRestartAnalysis();
    }

    public AiReportView(@NonNull Context context) {
        this(context, null);
    }

    public AiReportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiReportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Static accessor used by the click listener classes; they read the callback at click time, so
     * one set after construction still receives clicks.
     */
    public static OnAnalysisClickListener getAnalysisClickListener(AiReportView view) {
        return view.onAnalysisClickListener;
    }

    public final void initViews(Context context) {
        // Not attached during inflation so the root can be added just below with explicit
        // MATCH_PARENT width and WRAP_CONTENT height.
        binding = ViewAiReportBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 开始分析
        binding.textviewStartAnalysis.setOnClickListener(new StartAnalysisClickListener(this));
        // 重新分析
        binding.textviewReanalysis.setOnClickListener(new ReanalysisClickListener(this));
        // 展开更多
        binding.textviewCheckResult.setOnClickListener(new ExpandClickListener(this));
        // 重新开始
        binding.textviewRestartAnalysis.setOnClickListener(new RestartAnalysisClickListener(this));
        analyzingAdapter = new AiAnalyzingAdapter();
        // A one-column grid lays the items out as a single vertical list.
        binding.recyclerviewAnalyzing.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.recyclerviewAnalyzing.setAdapter(analyzingAdapter);
    }

    public final void updateViewState() {
        switch (type) {
            case TYPE_NORMAL:
                showStart();
                break;
            case TYPE_ANALYZING:
                showAnalyzing();
                break;
            case TYPE_COMPLETED:
                showCompleted();
                break;
            case TYPE_FAIL:
                showFail();
                break;
            case TYPE_RESULT:
                showResult();
                break;
        }
    }

    public final void showAnalyzing() {
        // Each time the analyzing panel is shown, the list is scrolled to the top and the adapter
        // refreshed before the panel becomes visible.
        binding.recyclerviewAnalyzing.scrollToPosition(0);
        analyzingAdapter.refresh();
        binding.constraintlayoutAnalysis.setVisibility(View.GONE);
        binding.constraintlayoutAnalyzing.setVisibility(View.VISIBLE);
        binding.constraintlayoutAnalysisCompleted.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisFail.setVisibility(View.GONE);
    }

    public final void showCompleted() {
        binding.constraintlayoutAnalysis.setVisibility(View.GONE);
        binding.constraintlayoutAnalyzing.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisCompleted.setVisibility(View.VISIBLE);
        binding.constraintlayoutAnalysisFail.setVisibility(View.GONE);
    }

    public final void showFail() {
        binding.constraintlayoutAnalysis.setVisibility(View.GONE);
        binding.constraintlayoutAnalyzing.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisCompleted.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisFail.setVisibility(View.VISIBLE);
    }

    public final void showStart() {
        binding.constraintlayoutAnalysis.setVisibility(View.VISIBLE);
        binding.constraintlayoutAnalyzing.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisCompleted.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisFail.setVisibility(View.GONE);
    }

    /**
     * Hides all four panels at once.
     */
    public final void showResult() {
        binding.constraintlayoutAnalysis.setVisibility(View.GONE);
        binding.constraintlayoutAnalyzing.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisCompleted.setVisibility(View.GONE);
        binding.constraintlayoutAnalysisFail.setVisibility(View.GONE);
    }

    /**
     * True only while type is TYPE_ANALYZING; the view never leaves that state on its own, so
     * setType must be called.
     */
    public boolean isAnalyzing() {
        return type == TYPE_ANALYZING;
    }

    public void setAnalysisCompletedText(String content) {
        binding.textviewAnalysisCompletedContent.setText(content);
    }

    public void setAnalyzingText(List<String> contents) {
        // The view keeps no copy of the list; it goes straight to the adapter.
        analyzingAdapter.addData(contents);
    }

    public void setOnAnalysisClickListener(OnAnalysisClickListener listener) {
        this.onAnalysisClickListener = listener;
    }

    /**
     * Setting the same type again still re-runs its show method, which for TYPE_ANALYZING scrolls
     * to the top and refreshes the adapter again.
     */
    public void setType(int type) {
        this.type = type;
        updateViewState();
    }
}
