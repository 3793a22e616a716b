/*
 * Shows the glucose and uric-acid measurement records as a list, filtered by record type. Data
 * comes from the activity-scoped GluUaViewModel when the view is created and whenever the fragment
 * is shown again, or is pushed in through setData. applyFilter chooses one of the lists in
 * GluUaMeasureData, hands it to the record adapter and toggles the empty-state and list views.
 * displayedList and lastFilterType remember what the adapter already holds, so repeated calls with
 * the same list and filter skip the adapter. Record callbacks open the remark-edit dialog or the
 * AI analysis dialog.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.GluUaMeasureData;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.remote.response.report.GluUaAiReportResponse;
import com.norvefen.cgm.databinding.FragmentGluRecordListBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.adapter.event.GluMeasureRecordAdapter;
import com.norvefen.cgm.view.normal.dialog.gluua.AiAnalysisDialog;
import com.norvefen.cgm.vm.GluUaViewModel;

import java.util.ArrayList;
import java.util.List;

public class GluRecordListFragment extends BaseFragment<FragmentGluRecordListBinding> {
    public GluUaViewModel viewModel;
    public GluMeasureRecordAdapter recordAdapter;
    public GluUaMeasureData measureData;
    /** 当前展示的数据列表（all / sugar / ua 之一）*/
    public List<GluBgMeasure> filteredList = new ArrayList<>();
    /** 当前列表 filterType，0: 全部；1: 血糖；2: 尿酸 */
    public int filterType = 0;
    /** 上一次已提交给 adapter 的列表引用，用于去重 */
    public List<GluBgMeasure> displayedList = null;
    /**
     * Filter type last handed to the adapter; -1 matches no filter, so the first applyFilter call
     * always refreshes.
     */
    public int lastFilterType = -1;

    @Override
    public FragmentGluRecordListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGluRecordListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentGluRecordListBinding viewBinding) {
        super.initView(viewBinding);
        if (getArguments() != null) {
            // Without a filter_type argument the list keeps its default of 0 and shows every
            // record.
            filterType = getArguments().getInt("filter_type", 0);
        }
        // Scoped to the activity, so this instance is shared with anything else that gets
        // GluUaViewModel from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(GluUaViewModel.class);
        // Only the current value is read; no observer is registered, so later data reaches this
        // fragment through setData or onHiddenChanged.
        GluUaMeasureData initialData = viewModel.getRecordData().getValue();
        if (initialData != null) measureData = initialData;

        viewBinding.recyclerviewRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with the empty list in filteredList; reassigning that field later
        // does not reach the adapter, so applyFilter passes each new list to it explicitly.
        recordAdapter = new GluMeasureRecordAdapter(requireContext(), true, filteredList, new GluMeasureRecordAdapter.OnRecordClickListener() {
            @Override
            public void editGlu(GluBgMeasure model) {
                // A saved edit comes back as a BloodSugarMeasureDto and is written into the cached
                // records.
                EditGluSugarDialog.show(requireActivity().getSupportFragmentManager(), model.objId, res -> updateMeasureRemarks(res));
            }

            @Override
            public void analyze(GluBgMeasure[] models) {
                startAnalysis(models);
            }
        });
        GluRecordHeaderAdapter headerAdapter = new GluRecordHeaderAdapter(requireContext());
        // The header adapter comes first, so the header sits above the records in the single
        // RecyclerView.
        ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, recordAdapter);
        viewBinding.recyclerviewRecord.setAdapter(concatAdapter);
        applyFilter(filterType);
    }

    /**
     * Picks the list for filterType (0 all, 1 sugar, 2 uric acid) and refreshes the adapter only
     * when the list reference or the filter type has changed since the last refresh.
     */
    public final void applyFilter(int filterType) {
        this.filterType = filterType;
        GluUaMeasureData data = this.measureData;
        if (data == null) {
            getViewBinding().tvNoRecord.setVisibility(View.VISIBLE);
            getViewBinding().llRecord.setVisibility(View.GONE);
            return;
        }
        // Any filterType other than 0, 1 or 2 leaves filteredList as it was.
        if (filterType == 0) {
            filteredList = data.allList;
        } else if (filterType == 1) {
            filteredList = data.sugarList;
        } else if (filterType == 2) {
            filteredList = data.uaList;
        }
        // The empty state is shown first and replaced by the list only once a non-empty list is
        // confirmed, so a null or empty list leaves "no record" visible.
        getViewBinding().tvNoRecord.setVisibility(View.VISIBLE);
        getViewBinding().llRecord.setVisibility(View.GONE);
        // Before initView has built the adapter, only the filter and list selection are stored.
        if (recordAdapter == null) return;
        // 当 filterType 和列表引用都没变时，跳过 adapter 刷新
        if (filteredList == displayedList && filterType == lastFilterType) {
            if (filteredList != null && !filteredList.isEmpty()) {
                getViewBinding().tvNoRecord.setVisibility(View.GONE);
                getViewBinding().llRecord.setVisibility(View.VISIBLE);
            }
            return;
        }
        // displayedList 为 null（首次显示）时用 forceRefresh，否则用 setData
        boolean isFirstShow = (displayedList == null) && (filteredList != null);
        displayedList = filteredList;
        lastFilterType = filterType;
        if (isFirstShow) {
            recordAdapter.forceRefresh(filterType == 0, filteredList);
        } else {
            recordAdapter.setData(filterType == 0, filteredList);
        }
        if (filteredList != null && !filteredList.isEmpty()) {
            getViewBinding().tvNoRecord.setVisibility(View.GONE);
            getViewBinding().llRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing the same object again after a first display does nothing; new data resets the filter
     * to 0 and clears displayedList so the adapter is refreshed.
     */
    public void setData(GluUaMeasureData measureData) {
        if (measureData == this.measureData && displayedList != null) return;
        this.measureData = measureData;
        this.filterType = 0;
        this.displayedList = null;
        applyFilter(0);
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        applyFilter(filterType);
    }

    /**
     * Copies the edited measuring point and remark onto the record with the same objId in allList
     * and sugarList, stopping at the first match in each list; uaList is not searched.
     */
    public final void updateMeasureRemarks(BloodSugarMeasureDto res) {
        if (this.measureData != null) {
            if (this.measureData.allList != null && !this.measureData.allList.isEmpty()) {
                for (GluBgMeasure measure : this.measureData.allList) {
                    if (measure.objId.equals(res.objId)) {
                        measure.measuring_point_id = res.measuring_point_id;
                        measure.Remarks = res.Remarks;
                        break;
                    }
                }
            }
            if (this.measureData.sugarList != null && !this.measureData.sugarList.isEmpty()) {
                for (GluBgMeasure measure : this.measureData.sugarList) {
                    if (measure.objId.equals(res.objId)) {
                        measure.measuring_point_id = res.measuring_point_id;
                        measure.Remarks = res.Remarks;
                        break;
                    }
                }
            }
            // 编辑后置空 displayedList，使 applyFilter 重新刷新 adapter
            displayedList = null;
            // Redraws the current filter so the edited values appear.
            applyFilter(filterType);
        }
    }

    /**
     * 分析点击响应事件
     */
    public final void startAnalysis(GluBgMeasure[] models) {
        // A null or empty selection returns without opening any dialog.
        if (models == null || models.length == 0) {
            return;
        }
        // 存储血糖或尿酸实体，最多只有一个值
        BloodSugarMeasureDto sugarMeasure = null;
        UricacidMeasureDto uaMeasure = null;
        // One DTO is built per type; if several records share a type, the last one in the array is
        // the one kept.
        for (GluBgMeasure model : models) {
            if (model.type == GluBgMeasure.TYPE_GLU) {
                sugarMeasure = new BloodSugarMeasureDto();
                sugarMeasure.objId = model.objId;
                sugarMeasure.UserId = model.UserId;
                sugarMeasure.ModelName = model.ModelName;
                sugarMeasure.BluetoothRadioName = model.BluetoothRadioName;
                sugarMeasure.MacAddr = model.MacAddr;
                sugarMeasure.MeasureTime = model.MeasureTime;
                sugarMeasure.Value = model.Value;
                sugarMeasure.Unit = model.Unit;
                sugarMeasure.measuring_point_id = model.measuring_point_id;
                sugarMeasure.Groupid = model.Groupid;
                sugarMeasure.Remarks = model.Remarks;
            } else if (model.type == GluBgMeasure.TYPE_UA) {
                uaMeasure = new UricacidMeasureDto();
                uaMeasure.objId = model.objId;
                uaMeasure.UserId = model.UserId;
                uaMeasure.ModelName = model.ModelName;
                uaMeasure.BluetoothRadioName = model.BluetoothRadioName;
                uaMeasure.MacAddr = model.MacAddr;
                uaMeasure.MeasureTime = model.MeasureTime;
                uaMeasure.Value = model.Value;
                uaMeasure.Unit = model.Unit;
                uaMeasure.Groupid = model.Groupid;
            }
        }
        // The MAC address is taken from the glucose record first and from the uric-acid record
        // only when there is no glucose record.
        String mac = null;
        if (sugarMeasure != null) {
            mac = sugarMeasure.MacAddr;
        } else if (uaMeasure != null) {
            mac = uaMeasure.MacAddr;
        }
        // Without a MAC address the dialog is not opened.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        final String analysisMac = mac;
        // Either DTO may be null here, but at least one is present since a MAC address was found.
        AiAnalysisDialog.show(requireActivity().getSupportFragmentManager(), sugarMeasure, uaMeasure, new AiAnalysisDialog.OnAnalysisListener() {
            @Override
            public void onAnalysisSuccess(GluUaAiReportResponse result) {
                GluUaAiAnalysis.start(requireActivity(), result, analysisMac);
            }

            @Override
            public void onAnalysisFail() {
                GluRecordListFragment.this.showMessage("分析失败，请稍后重试");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getArguments() != null) {
            // The argument wins over any filter set through setFilterType; the current value is
            // only the fallback when the key is missing.
            filterType = getArguments().getInt("filter_type", filterType);
            // 检测数据引用是否变化：若列表引用不同则重置 displayedList，applyFilter 强制刷新
            if (viewModel != null && viewModel.getRecordData().getValue() != null) {
                GluUaMeasureData newData = viewModel.getRecordData().getValue();
                if (newData != measureData) {
                    measureData = newData;
                    displayedList = null; // 强制刷新
                }
            }
            applyFilter(filterType);
        }
    }
}
