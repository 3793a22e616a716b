/*
 * Shows the care-mode glucose report page, which hosts a GlucoseReportCare child fragment that
 * renders one selected report. It gets an activity-scoped ReportViewModel and observes two
 * streams: the full report list, which picks a report automatically, and a separately selected
 * report, which replaces it directly. Each chosen report is stored locally, copied into the view
 * model, and then the child is (re)placed through the Switcher. Reloads are requested on resume,
 * on becoming visible, and on share push events, and a wait dialog covers the first load.
 */
package com.norvefen.cgm.view.care.home.analysis;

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
import com.norvefen.cgm.databinding.FragmentReportCareBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.dialog.ReportListDialogCare;
import com.norvefen.cgm.view.normal.home.analysis.GlucoseReport;
import com.norvefen.cgm.view.normal.home.analysis.TransmitterUtil;
import com.norvefen.cgm.vm.ReportViewModel;

import java.util.function.Consumer;

public class ReportCare extends BaseFragment<FragmentReportCareBinding> {

    /**
     * Report currently shown; setReportData keeps it equal to the view model's current report.
     */
    public DataReportData reportData;
    /**
     * Built in onCreate over the child fragment manager, so it exists before any view or
     * visibility callback uses it.
     */
    public Switcher switcher;

    /**
     * Null when no dialog is held; closeWaitDialog resets it so the next showWaitDialog builds a
     * fresh one.
     */
    public Dialog waitDialog;
    public ReportViewModel viewModel;

    /**
     * Failures while dismissing are logged and swallowed, so observers calling this never throw.
     */
    public final void closeWaitDialog(){
        try {
            if(waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.e("ReportCare", "closeWaitDialog ", e);
        }
    }

    /**
     * Needs viewModel, so it only works after initViewModel has run.
     */
    public final void setReportData(final DataReportData reportData) {
        this.reportData = reportData;
        viewModel.setCurrentReportData(reportData);
    }

    public final void showGlucoseReport() {
        // Swaps the content container to GlucoseReportCare; it is expected to read the report from
        // the shared view model.
        switcher.replace(R.id.content, 1, GlucoseReportCare.class, null);
    }

    public final void initViewModel() {
        // Scoped to the activity so other screens in it, such as the report list dialog, share the
        // same selection state.
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        viewModel.getDataReportData().observe(getViewLifecycleOwner(), dataReportData -> {
            dismissProgressDialog();

            Logger.i("ReportCare","getDataReportData() = " + dataReportData);
            closeWaitDialog();
            // A null or empty list only shows the no-data text; the child fragment and reportData
            // stay as they were.
            if (dataReportData == null || dataReportData.isEmpty()) {
                getViewBinding().textviewNoData.setVisibility(View.VISIBLE);
                return;
            }else {
                getViewBinding().textviewNoData.setVisibility(View.GONE);
            }
            // With a current transmitter, the first report whose transmitter objId matches wins;
            // for reports with objIds x and y and transmitter y, the second is shown, and with no
            // match nothing changes.
            if(TransmitterUtil.getInstance().getTransmitter() != null) {
                for (int i=0; i<dataReportData.size(); i++) {
                    if(dataReportData.get(i).transmitter.objId.equals(TransmitterUtil.getInstance().getTransmitter().objId)) {
                        setReportData(dataReportData.get(i));
                        showGlucoseReport();
                        break;
                    }
                }
            }else {
                // Without a transmitter, the first report is shown.
                setReportData(dataReportData.get(0));
                showGlucoseReport();
            }
        });

        viewModel.getSelectedReportData().observe(getViewLifecycleOwner(), dataReportData -> {
            setReportData(dataReportData);
            showGlucoseReport();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so onHiddenChanged can use it even before a
        // view exists.
        switcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before the wait dialog is shown; the first list delivery closes
        // it.
        initViewModel();
        registerEventReceiver();
        showWaitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "关怀模式_血糖报告页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "关怀模式_血糖报告页");
        // Runs after onViewCreated, so viewModel is set and a reload is actually requested.
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page-tracking begin and end calls are paired with the ones in onResume and onPause.
        if(!hidden) {
            TrackingUtil.onPageBegin(getContext(), "关怀模式_血糖报告页");
            refreshData();
        }else {
            TrackingUtil.onPageEnd(getContext(), "关怀模式_血糖报告页");
        }

        // The hidden state is passed on only when the current child is a GlucoseReport.
        Fragment currentFragment = switcher.getCurrentFragment();
        if (currentFragment instanceof GlucoseReport) {
            ((GlucoseReport) currentFragment).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState event) {
        super.onPushEventStateReceived(event);
        Logger.i("ReportCare", "onPushEventStateReceived: " + event);
        // Only SHARE_EVENT triggers a reload.
        if (event.newState == PushEventState.SHARE_EVENT) {
            refreshData();
        }
    }

    /**
     * The null check covers calls that arrive before initViewModel, such as an early visibility
     * change.
     */
    public void refreshData() {
        if(viewModel != null) {
            viewModel.getData();
        }
    }

    public void showReportList(Consumer<DataReportData> onReportItemClicked) {
        Logger.i("ReportCare", "周期按钮点击");
        // Shown with an empty tag; the clicked report is passed straight to the caller's consumer.
        ReportListDialogCare.show(getParentFragmentManager(), "",
                itemClicked -> onReportItemClicked.accept(itemClicked));
    }

    /**
     * The current GlucoseReportCare child handles the switch itself; without one, the report list
     * is shown instead.
     */
    public void switchTransmitter(Consumer<DataReportData> onReportItemClicked) {
        Fragment currentFragment = switcher.getCurrentFragment();
        if (currentFragment instanceof GlucoseReportCare) {
            ((GlucoseReportCare) currentFragment).switchTransmitter(onReportItemClicked);
        } else {
            showReportList(onReportItemClicked);
        }
    }

    public final void showWaitDialog() {
        try {
            // A new dialog is created only when none is showing, so repeated calls never stack
            // dialogs.
            if(waitDialog == null || !waitDialog.isShowing()) {
                waitDialog = DialogUtil.getWaitingWidow(requireContext(), getString(R.string.please_wait), false);
                waitDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.e("ReportCare", "showWaitDialog ", e);
        }
    }

    @Override
    public FragmentReportCareBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to the parent here, because the fragment framework adds the returned root
        // itself.
        return FragmentReportCareBinding.inflate(inflater, parent, false);
    }
}
