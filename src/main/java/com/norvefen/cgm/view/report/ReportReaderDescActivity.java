/*
 * Shows an explanation text chosen by the pageType extra, under the service description title.
 */
package com.norvefen.cgm.view.report;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityReportReaderDescBinding;
import com.norvefen.cgm.utils.Logger;

public class ReportReaderDescActivity extends AbsReportReaderActivity {
    private static final String TAG = "ReportReaderDescActivity";
    private ActivityReportReaderDescBinding binding;

    @Override
    protected void initView() {
        super.initView();

        binding = ActivityReportReaderDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra reads as 0, the report description, and 1 picks the plan description.
        // Any other value is logged and the text keeps its layout default.
        int pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 0) {
            binding.tvDesc.setText(R.string.service_report_desc);
        } else if (1 == pageType) {
            binding.tvDesc.setText(R.string.service_plan_desc);
        } else {
            Logger.e(TAG, "pageType err : " + pageType);
        }

    }


    @Override
    protected int getTitleId() {
        return R.string.service_desc;
    }

    /**
     * Callers pass 0 for the report text and 1 for the plan text.
     */
    public static void start(Context context, int pageType) {
        Intent intent = new Intent(context, ReportReaderDescActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

}
