/*
 * Entry screen for the report service. It links to the two description pages and the report list,
 * and opens the plan flow according to the application status fetched from the view model. On
 * creation it fetches the status silently. A tap on the plan button sets planRequested and fetches
 * again, and only then does the observer act on the returned code. A null or failed response shows
 * a network toast in either case.
 */
package com.norvefen.cgm.view.normal.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.ReportRes;
import com.norvefen.cgm.databinding.ActivityReportReaderHomeBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.report.dialog.PrepareInputPersonalInfoDialog;
import com.norvefen.cgm.vm.report.ReportReaderHomeViewModel;

/**
 * 远程解读报告 首页
 */
public class ReportReaderHomeActivity extends AbsReportReaderActivity {
    private static final String TAG = "ReportReaderActivity";
    public ActivityReportReaderHomeBinding binding = null;
    public ReportReaderHomeViewModel viewModel = null; //ViewModel
    /**
     * Starts at -1, the value handleApplyCode treats as rejected. Every successful response
     * overwrites it.
     */
    public int reportCode = -1; //申请状态码，-1：已驳回
    /**
     * Separates the automatic fetch in initView from a user tap. Once a tap sets it, it stays
     * true, so every later response also opens a screen or dialog.
     */
    public boolean planRequested = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, ReportReaderHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.new_consumer_activity;
    }

    /**
     * Status 2 or 3 opens the plan screen, and -1 shows the rejection dialog. Any other code, for
     * example 0 or 1, opens the personal-info preparation dialog.
     */
    public final void handleApplyCode(int code) {
        if (3 == code || 2 == code) {
            BgManagerPlanActivity.start(this);
        } else if (-1 == code) {
            ConfirmDialog.showSingleButtonWithGravity(getSupportFragmentManager(), getString(R.string.read_report_reject), Gravity.CENTER, null);
        } else {
            PrepareInputPersonalInfoDialog.show(getSupportFragmentManager());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initView() {
        super.initView();
        binding = ActivityReportReaderHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ReportReaderHomeViewModel.class);
        binding.ivQuestionReport.setOnClickListener(view -> {
            Logger.i(TAG, "click ivReadReport");
            ReportReaderDescActivity.start(ReportReaderHomeActivity.this, 0);
        });
        binding.tvReaderReport.setOnClickListener(view -> {
            Logger.i(TAG, "click tvReaderReport");
            ReportReaderListActivity.start(ReportReaderHomeActivity.this);
        });
        binding.ivQuestionPlan.setOnClickListener(view -> {
            Logger.i(TAG, "click ivQuestionPlan");
            ReportReaderDescActivity.start(ReportReaderHomeActivity.this, 1);
        });
        binding.tvPlanRead.setOnClickListener(view -> {
            Logger.i(TAG, "click tvPlanRead");
            planRequested = true;
            viewModel.healthReportApplyFor();
        });
        viewModel.getHealthApplyRes().observe(ReportReaderHomeActivity.this, (Ret<ReportRes> resRet) -> {
            if (resRet == null || !resRet.success) {
                Logger.e(TAG, "ret err " + resRet);
                ToastUtil toast = new ToastUtil(ReportReaderHomeActivity.this);
                toast.showToast(R.string.check_network);
                return;
            }
            reportCode = resRet.data.getCode();
            if (planRequested) {
                handleApplyCode(reportCode);
            }
        });
        // Cleared before the first fetch, so its response only updates reportCode and opens
        // nothing.
        planRequested = false;
        viewModel.healthReportApplyFor();
    }
}
