/*
 * Hosts the data report screen: it asks the activity-scoped ReportViewModel for report data and
 * shows one report in a child fragment chosen by that report's transmitter. onCreate builds the
 * Switcher over the child fragment manager, and onViewCreated subscribes to the view model and
 * opens a waiting dialog. onResume, becoming visible again and a share push event each call
 * refreshData. The first observer closes the dialogs and picks the report matching
 * TransmitterUtil's current transmitter, or the first report if none is current. The second
 * observer shows a report selected elsewhere. setReportData stores the choice locally and in the
 * view model before showReport swaps the child.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentReportBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.dialog.ReportListDialog;
import com.norvefen.cgm.vm.ReportViewModel;

import java.util.List;
import java.util.function.Consumer;

/**
 * 数据报告
 */
public class Report extends BaseFragment<FragmentReportBinding> {

    public ReportViewModel viewModel;
    public Dialog waitDialog;
    public Switcher switcher;
    public DataReportData reportData;

    public final void closeWaitDialog() {
        try {
            if (waitDialog != null) {
                waitDialog.dismiss();
                // Cleared so that showWaitDialog builds a fresh dialog next time.
                waitDialog = null;
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown.
            e.printStackTrace();
            Logger.e("Report", "closeWaitDialog ", e);
        }
    }

    public final void setReportData(DataReportData reportData) {
        this.reportData = reportData;
        // Shared through the activity-scoped view model, so other fragments of the same activity
        // can read the current report.
        viewModel.setCurrentReportData(this.reportData);
    }

    public final void showReport(){
        // 1.如果是院内模式 -》 院内报告
        Class<? extends androidx.fragment.app.Fragment> fragmentClass = null;
        // Hospital-source transmitters get position 2 and the hospital report; the rest get
        // position 1 and one of two glucose reports, chosen by the self-AI-model preference.
        // reportData must already be set, because its transmitter is read here.
        int position = 1;
        if (reportData.transmitter.isHospitalSource()) {
            fragmentClass = HospitalGlucoseReport.class;
            position = 2;
        } else {
            // 2.如果有使用自主AI模型 -> 自主AI模型报告
            // 3.没有使用自主AI模型 -> 默认报告
            if (PreferenceSource.getUseSelfAiModel()) {
                fragmentClass = GlucoseReport2.class;
            } else {
                fragmentClass = GlucoseReport.class;
            }
        }
        switcher.replace(R.id.content, position, fragmentClass, null);
    }
    public final void initViewModel() {
        // Scoped to the activity, so every fragment that asks the same activity gets this same
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        viewModel.getDataReportData().observe(getViewLifecycleOwner(), dataReportData -> {
            dismissProgressDialog();
            Logger.i("Report", "getDataReportData() = " + dataReportData);
            closeWaitDialog();
            if (dataReportData == null || dataReportData.isEmpty()) {
                getViewBinding().textviewNoData.setVisibility(View.VISIBLE);
            } else {
                getViewBinding().textviewNoData.setVisibility(View.GONE);
                // With a current transmitter, the list is scanned for the same objId and the first
                // match is shown; if none matches, no report is shown and the no-data text stays
                // hidden.
                if(TransmitterUtil.getInstance().getTransmitter() != null){
                    for(int i = 0; i < dataReportData.size(); i++){
                        if(dataReportData.get(i).transmitter.objId.equals(TransmitterUtil.getInstance().getTransmitter().objId)){
                            setReportData(dataReportData.get(i));
                            showReport();
                            break;
                        }
                    }
                }else{
                    // With no current transmitter, the first report is used.
                    setReportData(dataReportData.get(0));
                    showReport();
                }
            }
        });
        viewModel.getSelectedReportData().observe(getViewLifecycleOwner(), dataReportData -> {
            setReportData(dataReportData);
            showReport();
        });
    }

    public final void showWaitDialog() {
        try {
            // A dialog that is still showing is reused, so repeated calls do not stack dialogs.
            if (waitDialog == null || !waitDialog.isShowing()) {
                waitDialog = DialogUtil.getWaitingWidow(requireContext(), getString(R.string.please_wait), false);
                waitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Report", "showWaitDialog ", e);
        }
    }

    @Override
    public FragmentReportBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate from savedInstanceState, so it exists before showReport calls replace.
        switcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }

        // The hidden state is forwarded only to a HospitalGlucoseReport or GlucoseReport child.
        Fragment fragment = switcher.getCurrentFragment();
        if (fragment instanceof HospitalGlucoseReport) {
            ((HospitalGlucoseReport) fragment).onHiddenChanged(hidden);
        } else if(fragment instanceof GlucoseReport){
            ((GlucoseReport)fragment).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState state) {
        super.onPushEventStateReceived(state);
        Logger.i("Report", "onPushEventStateReceived: " + state);
        if (state.newState == PushEventState.SHARE_EVENT) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        registerEventReceiver();
        showWaitDialog();
    }

    public void refreshData() {
        // viewModel is null until onViewCreated, so earlier calls do nothing; results arrive
        // through the observers set in initViewModel.
        if (viewModel != null) {
            viewModel.getData();
        }
    }

    public void showReportList(Consumer<DataReportData> consumer){
        Logger.i("Report","周期按钮点击");
        String currentTxId = "";
        // The dialog receives an empty transmitter id, and the report picked in it goes straight
        // to consumer.
        ReportListDialog.show(getParentFragmentManager(), currentTxId, dataReportData -> consumer.accept(dataReportData));
    }

    public void switchTransmitter(Consumer<DataReportData> consumer){
        // A known report child handles the switch itself; with no such child, the report list
        // dialog is shown instead.
        Fragment fragment = switcher.getCurrentFragment();
        if (fragment instanceof HospitalGlucoseReport) {
            ((HospitalGlucoseReport) fragment).switchTransmitter(consumer);
        } else if(fragment instanceof GlucoseReport){
            ((GlucoseReport)fragment).switchTransmitter(consumer);
        } else if(fragment instanceof GlucoseReport2){
            ((GlucoseReport2)fragment).switchTransmitter(consumer);
        } else {
            // 弹出周期选择框
            showReportList(consumer);
        }
    }
}
