/*
 * Shows the user's reports in a list and lets each row either open its finished interpretation or
 * request one. initView wires up the binding, the view model, the adapter, pull-to-refresh and the
 * observers, then triggers the first load. Every load goes through getReportList to the view
 * model, and results come back only through the two LiveData observers. A successful request
 * reloads the list and shows a success dialog that closes itself.
 */
package com.norvefen.cgm.view.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.bean.report.response.ReportItem;
import com.norvefen.cgm.databinding.ActivityReportReaderListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.newer.SpacesItemDecoration;
import com.norvefen.cgm.view.report.adapter.ReportAdapter;
import com.norvefen.cgm.view.report.dialog.ReqReadReportSuccessDialog;
import com.norvefen.cgm.view.report.dialog.StartReadDialog;
import com.norvefen.cgm.vm.report.ReportReaderListViewModel;

public class ReportReaderListActivity extends AbsReportReaderActivity {
    private final static String TAG = "ReportReaderListActivity";

    private ActivityReportReaderListBinding binding;

    private ReportReaderListViewModel vm;

    private ReportAdapter adapter;

    @Override
    protected int getTitleId() {
        return R.string.report_list;
    }

    /**
     * Order matters here: the binding must exist before initData touches its views, and the view
     * model must exist before regObserve subscribes to it.
     */
    @Override
    protected void initView() {
        super.initView();
        binding = ActivityReportReaderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vm = new ViewModelProvider(this).get(ReportReaderListViewModel.class);
        initData();
    }

    private void initData() {
        adapter = new ReportAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        binding.rvReportList.setLayoutManager(linearLayoutManager);
        binding.rvReportList.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 16F)));
        binding.rvReportList.setAdapter(adapter);

        // The lambda's own adapter parameter shadows the field, so the field is reached through
        // this.adapter. Only the two child ids registered in ReportAdapter's constructor reach
        // this listener.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReportItem reportItem = this.adapter.getData().get(position);
            switch (view.getId()){
                case R.id.tvViewInterpretation:
                    Logger.i(TAG, "click tvViewInterpretation " + reportItem);
                    ReportReaderResultActivity.start(this, reportItem.getTransId());
                    break;
                case R.id.tvViewReport:
                    Logger.i(TAG, "click tvViewReport " + reportItem);
                    // The dialog receives the row's id and time range. When it reports back, the
                    // request is sent with that same id, whatever value res carries.
                    StartReadDialog.show(getSupportFragmentManager(),
                            reportItem.getTransId(),
                            reportItem.getStartTime(),
                            reportItem.getEndTime())
                            .setOnReadRes(res -> {
                                vm.applyFor(reportItem.getTransId());
                            });
                    break;
            }
        });
        binding.srlOrderList.setOnRefreshListener(() -> {
            Logger.i(TAG, "refresh");
            // Only the items observer turns the spinner off again, so it keeps spinning until the
            // view model posts a list.
            binding.srlOrderList.setRefreshing(true);
            getReportList();
        });
        regObserve();

        getReportList();
    }

    private void regObserve(){
        // A null list leaves the adapter's previous rows in place but still reveals the
        // empty-state view. An empty list clears the rows and shows that view too.
        vm.getReportItems().observe(this, items -> {
            Logger.i(TAG, "items : " + items);
            binding.tvNote.setVisibility(View.VISIBLE);
            binding.srlOrderList.setRefreshing(false);
            if(items != null) adapter.setList(items);
            if(items != null && items.size() > 0){
                binding.llNoData.setVisibility(View.GONE);
            }else {
                binding.llNoData.setVisibility(View.VISIBLE);
            }
        });

        vm.getApplyRes().observe(this, ret -> {
            // Null or unsuccessful results are ignored without feedback; only success triggers the
            // reload and the dialog.
            if(ret == null) return;
            if(!ret.success) return;
            getReportList();

            ReqReadReportSuccessDialog r = new ReqReadReportSuccessDialog(this);
            r.show();
        });
    }

    private void getReportList() {
        vm.getReportList();
    }

    /**
     * No extras are passed; the list comes entirely from the view model.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReportReaderListActivity.class);
        context.startActivity(starter);
    }
}
