/*
 * Runs an AI analysis of one blood glucose and one uric acid measurement inside a bottom dialog,
 * showing an animated image and four step labels while it waits. Once the view exists,
 * initViewModel attaches observers for two view-model results and then asks for a report to be
 * created. A successful creation stores the returned reportId and requests the report three
 * seconds later. A pushed event carrying the same reportId triggers a fetch through getReport. The
 * report-response observer passes the outcome to the listener and closes the dialog, so the
 * measurements and listener must be set before the dialog is shown.
 */
package com.norvefen.cgm.view.normal.dialog.gluua;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;
import com.norvefen.cgm.databinding.DialogAiAnalysisingBinding;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.ai.AiAnalyzingAdapter;
import com.norvefen.cgm.vm.AiAnalysisViewModel;

import java.util.Collections;
import java.util.List;

public class AiAnalysisDialog extends BaseBottomDialogFragment<DialogAiAnalysisingBinding> implements MessageSender.EventListener {

    public interface OnAnalysisListener {

        void onAnalysisSuccess(GluUaAiReportResponse reportResp);

        void onAnalysisFail();
    }

    public BloodSugarMeasureDto bloodSugarMeasure;
    public UricacidMeasureDto uricAcidMeasure;
    public OnAnalysisListener analysisListener;
    public AiAnalyzingAdapter analysisAdapter;
    public AiAnalysisViewModel viewModel;
    public String reportId;

    /**
     * Sets the listener and both measurements before show commits the fragment, so the fields are
     * filled when initViewModel reads them at view creation.
     */
    public static AiAnalysisDialog show(FragmentManager fm, BloodSugarMeasureDto glu, UricacidMeasureDto ua,OnAnalysisListener listener) {
        AiAnalysisDialog dialog = new AiAnalysisDialog();
        dialog.setOnAnalysisListener(listener);
        dialog.setGlu(glu);
        dialog.setUa(ua);
        dialog.show(fm, "AiAnalysisDialog");
        return dialog;
    }

    public void setOnAnalysisListener(OnAnalysisListener listener) {
        this.analysisListener = listener;
    }

    public void setGlu(BloodSugarMeasureDto glu) {
        this.bloodSugarMeasure = glu;
    }

    public void setUa(UricacidMeasureDto ua) {
        this.uricAcidMeasure = ua;
    }

    @Override
    public DialogAiAnalysisingBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAiAnalysisingBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogAiAnalysisingBinding viewBinding) {
        super.initView(viewBinding);
        Glide.with(this).load(R.drawable.ai_analysising).into(viewBinding.imageviewAnalysising);
        analysisAdapter = new AiAnalyzingAdapter();
        analysisAdapter.addData(getString(R.string.analysis_step_1));
        analysisAdapter.addData(getString(R.string.analysis_step_2));
        analysisAdapter.addData(getString(R.string.analysis_step_3));
        analysisAdapter.addData(getString(R.string.analysis_step_4));
        viewBinding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Adds 8 dp below every row except the last; with the four step labels, positions 0 to 2
        // get 8 dp each and position 3 gets 0.
        viewBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int adapterCount = parent.getAdapter().getItemCount();
                if (position == adapterCount - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = DensityUtil.dip2px(getContext(), 8.0F);
                }
            }
        });
        viewBinding.recyclerview.setAdapter(analysisAdapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so MessageSender stops delivering events
        // once the fragment is destroyed.
        unregisterEventReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // A dim amount of 0 leaves the screen behind undimmed, and outside touches are ignored
            // so the dialog cannot be dismissed that way during analysis.
            params.dimAmount = 0;
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        // The view model is set up before registration, so viewModel is already assigned when
        // onEventReceived can first run.
        registerEventReceiver();
    }

    @Override
    public void registerEventReceiver() {
        MessageSender.getInstance().register(this);
    }

    public void unregisterEventReceiver() {
        MessageSender.getInstance().unregister(this);
    }

    @Override
    public void onEventReceived(Intent intent) {
        if (intent != null) {
            String reportId = intent.getStringExtra("reportId");
            if (!TextUtils.isEmpty(reportId) && TextUtils.equals(reportId, this.reportId)) {
                // 消息推送，获取报告
                viewModel.getReport(reportId);
            }
        }
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(AiAnalysisViewModel.class);
        // A failed creation reports failure and dismisses. A successful creation with an empty id
        // schedules nothing, so no report request is made from here.
        viewModel.getCreateAiReportResult().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                reportId = ret.data;
                if (!TextUtils.isEmpty(reportId)) {
                    // 延时三秒请求报告
                    getViewBinding().recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.getGluUaAiReport(reportId);
                        }
                    }, 3 * 1000);
                }
            } else {
                if (analysisListener != null) {
                    analysisListener.onAnalysisFail();
                }
                dismiss();
            }
        });
        // Whether the result succeeds or fails, the dialog is dismissed after the listener, if one
        // is set, is notified.
        viewModel.getAiReportResponse().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                if (analysisListener != null) {
                    analysisListener.onAnalysisSuccess(ret.data);
                }
            } else {
                if (analysisListener != null) {
                    analysisListener.onAnalysisFail();
                }
            }
            dismiss();
        });
        // 请求生成报告
        viewModel.createAiReport(bloodSugarMeasure, uricAcidMeasure);
    }

    @Override
    public List<String> getAction() {
        return Collections.singletonList("SelfBgmAiReportFinishAppointment");
    }
}
