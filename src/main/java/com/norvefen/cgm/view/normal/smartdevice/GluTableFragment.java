/*
 * Shows a table of glucose readings with one row per day and one column per measure point, fed
 * from a view model shared across the activity. initView reads the "mac" argument and starts
 * observing the view model's record data. Each emitted sugar list, and each refresh call, goes to
 * buildTableData, which groups readings on a computation thread and applies the rows on the main
 * thread. dayRange sets how far back the window reaches, and disposable holds the running build so
 * a newer build or view teardown cancels it.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.GluUaMeasureData;
import com.norvefen.cgm.databinding.FragmentGluTableBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.widget.GluTableView;
import com.norvefen.cgm.vm.GluUaViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GluTableFragment extends BaseFragment<FragmentGluTableBinding> {

    /**
     * Passed as a negative day offset to DateUtil.getDateDelayDay to find the window's first day;
     * refresh overwrites it.
     */
    public int dayRange = 7; // 默认查询7天
    public String macAddress;
    public Disposable disposable;
    public GluUaViewModel viewModel;

    /**
     * 构建表格数据
     */
    public final void buildTableData(List<GluBgMeasure> sugarList) {
        if (sugarList == null || sugarList.isEmpty()) {
            showNoData();
            return;
        }

        // Cancel any build still running so an older, slower result cannot replace the rows of
        // this newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // 捕获当前dayRange到lambda外部
        final int currentDayRange = this.dayRange;
        disposable = Observable.<List<GluTableView.RowData>>create(emitter -> {
            List<GluTableView.RowData> rowList = new ArrayList<>();
            Date currentDate = new Date();
            // Window bounds are taken from the clock when the build runs: from the start of the
            // first day through the end of today.
            long endTime = DateUtil.currentDateEnd(currentDate).getTime();
            long startTime = DateUtil.currentDateStart(DateUtil.getDateDelayDay(currentDate, -currentDayRange)).getTime();

            // 按日期分组（只保留指定天数内的数据，且type=0）
            LinkedHashMap<String, List<GluBgMeasure>> dateMap = new LinkedHashMap<>();
            for (GluBgMeasure measure : sugarList) {
                // 只处理type=0的数据
                if (measure.type != GluBgMeasure.TYPE_GLU) {
                    continue;
                }
                long measureTime = measure.MeasureTime;
                // Both bounds are inclusive.
                if (measureTime >= startTime && measureTime <= endTime) {
                    String dateStr = DateUtil.formatLongToString(measureTime, "M/dd");
                    List<GluBgMeasure> dateList = dateMap.get(dateStr);
                    if (dateList == null) {
                        dateList = new ArrayList<>();
                        dateMap.put(dateStr, dateList);
                    }
                    dateList.add(measure);
                }
            }

            // 构建每行数据
            for (Map.Entry<String, List<GluBgMeasure>> entry : dateMap.entrySet()) {
                GluTableView.RowData rowData = new GluTableView.RowData(entry.getKey());
                for (GluBgMeasure measure : entry.getValue()) {
                    int measurePoint = measure.getMeasurePoint();
                    // Readings without a positive measure point, or whose point has no column in
                    // the row, are dropped.
                    if (measurePoint <= 0) {
                        continue;
                    }
                    int colIndex = rowData.getColIndex(measurePoint);
                    if (colIndex < 0) {
                        continue;
                    }
                    GluTableView.CellData existingCell = rowData.cells[colIndex];
                    // Keeps the latest reading per cell. For example, readings at 08:00 and 08:30
                    // for the same point leave 08:30 in either input order. On equal times, the
                    // first one seen stays.
                    if (existingCell != null && measure.MeasureTime <= existingCell.measureTime) {
                        continue;
                    }
                    // A null or empty value is stored as an empty string.
                    String value = TextUtils.isEmpty(measure.Value) ? "" : measure.Value;
                    rowData.cells[colIndex] = new GluTableView.CellData(value, measure.level, measure.MeasureTime);
                }
                // The row is added even if all its cells stay null, so any in-window glucose
                // reading yields a visible row.
                rowList.add(rowData);
            }

            emitter.onNext(rowList);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(rowList -> {
            // The view may already be gone when the result arrives.
            if (getViewBinding() == null) {
                return;
            }
            // Empty only when no glucose-type reading falls inside the window.
            if (rowList.isEmpty()) {
                showNoData();
            } else {
                getViewBinding().gluTableView.setVisibility(View.VISIBLE);
                getViewBinding().textviewTitle.setVisibility(View.VISIBLE);
                getViewBinding().textviewNoData.setVisibility(View.GONE);
                getViewBinding().gluTableView.setData(rowList);
            }
        }, throwable -> {
            // Any error while grouping falls back to the no-data view.
            showNoData();
        });
    }

    public final void showNoData() {
        if (getViewBinding() != null) {
            getViewBinding().gluTableView.setVisibility(View.GONE);
            getViewBinding().textviewTitle.setVisibility(View.GONE);
            getViewBinding().textviewNoData.setVisibility(View.VISIBLE);
        }
    }

    public final void initViewModel() {
        // 使用 GluUaViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(GluUaViewModel.class);
        // Bound to the view lifecycle. A null record or an empty sugar list shows no data instead
        // of building.
        viewModel.getRecordData().observe(getViewLifecycleOwner(), gluUaMeasureData -> {
            if (gluUaMeasureData != null && gluUaMeasureData.sugarList != null && !gluUaMeasureData.sugarList.isEmpty()) {
                buildTableData(gluUaMeasureData.sugarList);
            } else {
                showNoData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending build so it cannot touch the destroyed view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Rebuilds only from the view model's cached value. If initViewModel has not run yet, no value
     * is cached, or sugarList is null, only the fields change and the current table stays.
     */
    public void refresh(int dayRange, String macAddress) {
        this.dayRange = dayRange;
        this.macAddress = TextUtils.isEmpty(macAddress) ? "" : macAddress;
        // 使用ViewModel中缓存的数据重新构建表格
        if (viewModel != null && viewModel.getRecordData().getValue() != null) {
            GluUaMeasureData data = viewModel.getRecordData().getValue();
            if (data.sugarList != null) {
                buildTableData(data.sugarList);
            }
        }
    }

    @Override
    public FragmentGluTableBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGluTableBinding.inflate(
                inflater,
                container,
                false
        );
    }

    @Override
    public void initView(FragmentGluTableBinding binding) {
        super.initView(binding);
        if (getArguments() != null) {
            // Falls back to an empty string when the "mac" key is absent.
            macAddress = getArguments().getString("mac", "");
        }
        initViewModel();
    }
}
