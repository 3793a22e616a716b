/*
 * Bottom sheet listing data reports so the user can switch the current one. It loads the list from
 * its view model, shows an empty notice when the list is empty, and sends row taps either to the
 * glucose report screen or back to the caller. A static flag allows only one show at a time and is
 * cleared in onDestroy. The id passed to show marks the current report: it is given to the adapter
 * and used to ignore a detail tap on that same report.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogReportListBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.DataReportBottomListAdapter;
import com.norvefen.cgm.view.normal.home.report.GlucoseReport;
import com.norvefen.cgm.vm.report.DataReportListViewModel;

public class ReportListDialog extends BaseBottomDialogFragment<DialogReportListBinding> implements DataReportBottomListAdapter.OnItemClickListener {

    /**
     * Shared by all instances; show sets it and only onDestroy clears it, so while it is true,
     * further show calls return null.
     */
    public static boolean isDialogShowing = false;
    public ItemClick itemClick;

    public static ReportListDialog show(FragmentManager fragmentManager, String id, ItemClick itemClick) {
        if (isDialogShowing) {
            return null;
        }
        isDialogShowing = true;
        // If a fragment with this tag already exists, that fragment is returned as is and the new
        // id and itemClick are not applied to it.
        Fragment fragment =  fragmentManager.findFragmentByTag(ReportListDialog.class.getSimpleName());
        if (fragment != null) {
            return (ReportListDialog) fragment;
        }
        Bundle bundle = new Bundle();
        ReportListDialog bottomDialogFragment = new ReportListDialog();
        bundle.putString("id", id);
        bottomDialogFragment.setArguments(bundle);
        bottomDialogFragment.setItemClick(itemClick);
        bottomDialogFragment.show(fragmentManager, ReportListDialog.class.getSimpleName());
        return bottomDialogFragment;
    }

    public final void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDialogShowing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-tracking span that onResume opens, under the same page name.
        TrackingUtil.onPageEnd(getContext(), "切换周期页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "切换周期页");
    }

    @Override
    public void onViewDataClick(DataReportData dataReportData) {
        // Example: final source "3", real-time preference "0" and a bound transmitter produce the
        // blocked-function message; any other combination opens the glucose report for that
        // transmitter's objId.
        if ("3".equals(dataReportData.transmitter.getFinalSource())
            && "0".equals(PreferenceSource.getIsRealTime())
            && dataReportData.transmitter.isBound()) {
            showMessage(R.string.hospital_function_block);
        } else {
            GlucoseReport.start(requireContext(), dataReportData.transmitter.objId);
        }
    }

    @Override
    public void onViewDetailClick(DataReportData dataReportData) {
        // A tap on the report that is already current does nothing; otherwise the caller is told
        // and the sheet closes.
        if (itemClick != null && !dataReportData.transmitter.objId.equals(getArguments().getString("id"))) {
            itemClick.click(dataReportData);
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public DialogReportListBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DialogReportListBinding.inflate(layoutInflater, viewGroup,false);
    }

    @Override
    public void initView(DialogReportListBinding binding) {
        super.initView(binding);
        binding.imgClose.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "切换周期_关闭");
            dismissAllowingStateLoss();
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        DataReportListViewModel viewModel = new ViewModelProvider(this).get(DataReportListViewModel.class);
        // Observed with the view lifecycle owner so the observer goes away with the view; each
        // emission builds and attaches a new adapter.
        viewModel.getDataReportData().observe(getViewLifecycleOwner(), dataReportDataList -> {
            Logger.i("ReportListDialog", "getDataReportData() = "+ dataReportDataList);
            DataReportBottomListAdapter adapter = new DataReportBottomListAdapter(requireContext());
            adapter.setTransId(getArguments().getString("id"));
            adapter.setData(dataReportDataList);
            adapter.setOnItemClickListener(this);
            binding.recyclerview.setAdapter(adapter);
            // The empty notice is visible only when the list has no items.
            binding.textviewEmpty.setVisibility(dataReportDataList.isEmpty()? View.VISIBLE : View.GONE);
        });
        // The load is requested after the observer is registered.
        viewModel.getData();
    }

    /**
     * Called only from onViewDetailClick, for a report other than the current one.
     */
    public interface ItemClick {
        void click(DataReportData dataReportData);
    }
}
