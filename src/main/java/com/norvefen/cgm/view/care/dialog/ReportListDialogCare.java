/*
 * Bottom sheet listing data reports in care mode, from which the user can open a report's glucose
 * data or switch to another report. show guards against duplicates with the static showing flag
 * and with any fragment already under the same tag. initView asks DataReportListViewModel for
 * data. Each time the LiveData emits, it builds a fresh DataReportBottomListAdapter that carries
 * the current report id from the arguments. Item taps come back through onViewDataClick and
 * onViewDetailClick, and page time is tracked from onResume to onPause.
 */
package com.norvefen.cgm.view.care.dialog;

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
import com.norvefen.cgm.databinding.DialogReportListCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.DataReportBottomListAdapter;
import com.norvefen.cgm.view.normal.home.report.GlucoseReport;
import com.norvefen.cgm.vm.report.DataReportListViewModel;

public class ReportListDialogCare extends BaseBottomDialogFragment<DialogReportListCareBinding> implements
        DataReportBottomListAdapter.OnItemClickListener {
    public ItemClick itemClickListener;
    public final String tag;
    public interface ItemClick {
        void click(DataReportData data);
    }
    /**
     * Process-wide flag set by show and cleared only in onDestroy. While it is true, further show
     * calls return null, so callers must handle a null result.
     */
    public static boolean showing;
    public static ReportListDialogCare show(FragmentManager fragmentManager, String id, ReportListDialogCare.ItemClick click) {
        if (showing) {
            return null;
        }
        showing = true;

        // An existing fragment under this tag is returned as is, keeping its earlier arguments and
        // click listener.
        Fragment fragment = fragmentManager.findFragmentByTag(ReportListDialogCare.class.getSimpleName());
        if (fragment != null) {
            return (ReportListDialogCare) fragment;
        } else {
            Bundle bundle = new Bundle();
            ReportListDialogCare dialog = new ReportListDialogCare();
            // The current report id travels in the arguments so that initView and
            // onViewDetailClick can read it back.
            bundle.putString("id", id);
            dialog.setArguments(bundle);
            dialog.setItemClickListener(click);
            dialog.show(fragmentManager, ReportListDialogCare.class.getSimpleName());
            return dialog;
        }
    }

    public ReportListDialogCare() {
        tag = "ReportListDialogCare";
    }

    public final void setItemClickListener(ItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "关怀模式_切换周期页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "关怀模式_切换周期页");
    }

    @Override
    public DialogReportListCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogReportListCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogReportListCareBinding binding) {
        super.initView(binding);
        binding.imgClose.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "切换周期_关闭");
            // dismissAllowingStateLoss lets the close go ahead even after the fragment's state has
            // been saved.
            dismissAllowingStateLoss();
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));

        DataReportListViewModel viewModel = new ViewModelProvider(this).get(DataReportListViewModel.class);
        // Observed with the view's lifecycle owner so that updates stop when the view is
        // destroyed. Each emission replaces the adapter, and the empty text is shown only for an
        // empty list.
        viewModel.getDataReportData().observe(getViewLifecycleOwner(), list -> {
            Logger.i(tag, "getDataReportData() = " + list);
            DataReportBottomListAdapter adapter = new DataReportBottomListAdapter(requireContext());
            adapter.setIsCare(true);
            adapter.setTransId(getArguments().getString("id"));
            adapter.setData(list);
            adapter.setOnItemClickListener(this);
            binding.recyclerview.setAdapter(adapter);
            binding.textviewEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Starts the load whose result the observer above receives.
        viewModel.getData();
    }

    @Override
    public void onViewDataClick(DataReportData data) {
        TrackingUtil.onEvent(getContext(), "切换周期_查看数据");
        // Viewing is blocked with a message only when the transmitter's final source is "3", the
        // real-time preference is "0" and the transmitter is bound. Any other case opens
        // GlucoseReport for that transmitter's objId.
        if ("3".equals(data.transmitter.getFinalSource())
                && "0".equals(PreferenceSource.getIsRealTime())
                && data.transmitter.isBound()) {
            showMessage(R.string.hospital_function_block);
        } else {
            GlucoseReport.start(requireContext(),  data.transmitter.objId);
        }
    }

    @Override
    public void onViewDetailClick(DataReportData data) {
        // Picking the report already shown, whose objId equals the id argument, does nothing and
        // keeps the dialog open. Picking any other report tells the caller and closes the dialog.
        // With no listener set, nothing happens.
        if (itemClickListener != null && !data.transmitter.objId.equals(getArguments().getString("id"))) {
            itemClickListener.click(data);
            dismissAllowingStateLoss();
        }
    }
}
