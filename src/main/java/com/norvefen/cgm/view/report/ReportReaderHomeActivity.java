/*
 * Entry screen for the report and plan reader. On open it asks the view model for the user's
 * health report application status and keeps the returned code. Tapping tvPlanRead repeats the
 * request and, once the answer arrives, routes by that code to the plan screen, a rejection dialog
 * or the personal info dialog. The question icons open the description screen, and tvReaderReport
 * opens the report list.
 */
package com.norvefen.cgm.view.report;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityReportReaderHomeBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ConfirmDialog;
import com.norvefen.cgm.view.report.dialog.PrepareInputPersonalInfoDialog;
import com.norvefen.cgm.vm.report.ReportReaderHomeViewModel;

public class ReportReaderHomeActivity extends AbsReportReaderActivity {
    private static final String TAG = "ReportReaderActivity";
    private ActivityReportReaderHomeBinding binding = null;
    private ReportReaderHomeViewModel vm = null;
    /**
     * Last status code received; -1 until the first successful response.
     */
    private int status = -1;
    /**
     * False for the request made on open, so its result is only stored. A tap sets it true, so
     * that result and any later ones also navigate.
     */
    private boolean isRequestAgain = false;

    @Override
    protected void initView() {
        super.initView();

        binding = ActivityReportReaderHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vm = new ViewModelProvider(this).get(ReportReaderHomeViewModel.class);
        initOnClick();

        vm.getHealthApplyRes().observe(this, ret -> {
            // On a null or failed result, a network toast shows and the previous status is kept.
            if (ret == null || !ret.success) {
                Logger.e(TAG, "ret err " + ret);
                new ToastUtil(this).showToast(R.string.check_network);
                return;
            }
            status = ret.data.getCode();
            if (isRequestAgain) {
                showPage(status);
            }
        });

        isRequestAgain = false;
        vm.healthReportApplyFor();
    }

    /**
     * Codes 2 and 3 open the plan and -1 shows the rejection dialog. Any other code, for example 0
     * or 1, opens the personal info dialog.
     */
    private void showPage(int status) {
        if (3 == status || 2 == status) {
            BgManagerPlanActivity.start(this);
        } else if (-1 == status) {
            ConfirmDialog.showSingleButtonWithGravity(
                    getSupportFragmentManager(),
                    getString(R.string.read_report_reject),
                    Gravity.CENTER,
                    null
            );
        } else {
            PrepareInputPersonalInfoDialog.show(getSupportFragmentManager());
        }
    }

    private void initOnClick() {
        binding.ivQuestionReport.setOnClickListener(v -> {
            Logger.i(TAG, "click ivReadReport");
            ReportReaderDescActivity.start(this, 0);
        });

        binding.tvReaderReport.setOnClickListener(v -> {
            Logger.i(TAG, "click tvReaderReport");
            ReportReaderListActivity.start(this);
        });

        binding.ivQuestionPlan.setOnClickListener(v -> {
            Logger.i(TAG, "click ivQuestionPlan");
            ReportReaderDescActivity.start(this, 1);
        });

        binding.tvPlanRead.setOnClickListener(v -> {
            Logger.i(TAG, "click tvPlanRead");

            isRequestAgain = true;
            vm.healthReportApplyFor();
        });
    }

    @Override
    protected int getTitleId() {
        return R.string.new_consumer_activity;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportReaderHomeActivity.class);
        context.startActivity(intent);
    }

}
