/*
 * Lists the user's reports in a RecyclerView with pull-to-refresh. The list loads on start and on
 * every refresh. The observer fills the adapter and toggles the empty-state panel. Each row has
 * two buttons: one opens the interpretation result for the row's transId. The other opens a dialog
 * whose confirmation asks the view model to apply for a reading. A successful application reloads
 * the list and shows a success dialog.
 */
package com.norvefen.cgm.view.normal.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.report.ReportItem;
import com.norvefen.cgm.databinding.ActivityReportReaderListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.newer.SpacesItemDecoration;
import com.norvefen.cgm.view.normal.report.adapter.ReportAdapter;
import com.norvefen.cgm.view.normal.report.dialog.ReqReadReportSuccessDialog;
import com.norvefen.cgm.view.normal.report.dialog.StartReadDialog;
import com.norvefen.cgm.vm.report.ReportReaderListViewModel;

/**
 * 报告列表
 */
public class ReportReaderListActivity extends AbsReportReaderActivity {
    private static final String TAG = "ReportReaderListActivity";
    public ActivityReportReaderListBinding binding;
    public ReportAdapter adapter;
    public ReportReaderListViewModel viewModel; //ViewModel

    public static void start(Context context) {
        Intent starter = new Intent(context, ReportReaderListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.report_list;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initView() {
        super.initView();
        binding = ActivityReportReaderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ReportReaderListViewModel.class);
        setupList();
    }

    /**
     * Only starts the fetch. Results come back through getReportItems, which observeData observes.
     */
    public final void loadReports() {
        viewModel.getReportList();
    }

    @SuppressLint("NonConstantResourceId")
    public final void setupList() {
        adapter = new ReportAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvReportList.setLayoutManager(layoutManager);
        // Adds a 16 dp gap between rows, converted to pixels for the device density.
        binding.rvReportList.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(ReportReaderListActivity.this, 16)));
        binding.rvReportList.setAdapter(adapter);
        // i is the adapter position. The item is looked up in the adapter's current data, which
        // setList replaces on each load.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            ReportItem item = adapter.getData().get(i);
            switch (view.getId()) {
                case R.id.tvViewInterpretation:
                    Logger.i(TAG, "click tvViewInterpretation " + item);
                    ReportReaderResultActivity.start(ReportReaderListActivity.this, item.getTransId());
                    break;
                case R.id.tvViewReport:
                    Logger.i(TAG, "click tvViewReport " + item);
                    // The dialog callback ignores its result and applies for the transId of the
                    // row that was tapped.
                    StartReadDialog.show(getSupportFragmentManager(), item.getTransId(), item.getStartTime(), item.getEndTime())
                            .setOnReadRes(result -> viewModel.applyFor(item.getTransId()));
                    break;
                default:
                    break;
            }
        });
        binding.srlOrderList.setOnRefreshListener(() -> {
            Logger.i(TAG, "refresh");
            // Forces the spinner on. The items observer turns it off on every delivery, including
            // empty ones.
            binding.srlOrderList.setRefreshing(true);
            loadReports();
        });
        observeData();
        loadReports();
    }

    public final void observeData() {
        viewModel.getReportItems().observe(ReportReaderListActivity.this, reportResult -> {
            Logger.i(TAG, "items : " + reportResult);
            binding.tvNote.setVisibility(View.VISIBLE);
            binding.srlOrderList.setRefreshing(false);
            // A null result keeps the previous rows in the adapter but still shows the empty-state
            // panel.
            if (reportResult != null) {
                adapter.setList(reportResult);
            }
            if (reportResult == null || reportResult.size() <= 0) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
        });
        // A null or failed apply response is ignored without feedback. On success the list is
        // reloaded before the dialog is shown.
        viewModel.getApplyRes().observe(ReportReaderListActivity.this, resRet -> {
            if (resRet == null) {
                return;
            }
            if (!resRet.success) {
                return;
            }
            loadReports();
            new ReqReadReportSuccessDialog(ReportReaderListActivity.this).show();
        });
    }
}
