/*
 * Shows a fixed description text chosen by the integer pageType extra given to start. A value of 0
 * selects the report-service description and 1 selects the plan-service description.
 */
package com.norvefen.cgm.view.normal.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityReportReaderDescBinding;
import com.norvefen.cgm.utils.Logger;

/**
 * 解读报告、血糖管理方案描述
 */
public class ReportReaderDescActivity extends AbsReportReaderActivity {
    private static final String TAG = "ReportReaderDescActivity";
    public ActivityReportReaderDescBinding binding;

    public static void start(Context context, int pageType) {
        Intent starter = new Intent(context, ReportReaderDescActivity.class);
        starter.putExtra("pageType", pageType);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.service_desc;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initView() {
        super.initView();
        binding = ActivityReportReaderDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra defaults to 0, so a launch without it shows the report description. Any
        // value other than 0 or 1 leaves the text as laid out and is only logged.
        int pageType = getIntent().getIntExtra("pageType", 0);
        if (0 == pageType) {
            binding.tvDesc.setText(R.string.service_report_desc);
        } else if (1 == pageType) {
            binding.tvDesc.setText(R.string.service_plan_desc);
        } else {
            Logger.e(TAG, "pageType err : " + pageType);
        }
    }
}
