/*
 * Shows summary statistics for glucose and uric-acid records: average, minimum, maximum with their
 * times, and range. Measurement data and the filter come from the fragment arguments or from
 * setData and setFilterType, and every change goes through recalculate. recalculate asks this
 * fragment's own GluUaViewModel to compute the glucose figures; when that result arrives,
 * showStatistics fills the glucose panel and then requests the uric-acid figures, whose result
 * fills the second panel. User settings supply the glucose limits that color the dots beside each
 * glucose value.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.GluUaCalculateData;
import com.norvefen.cgm.data.model.local.GluUaMeasureData;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.FragmentGluRecordTrendBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.GluUaViewModel;
import com.norvefen.cgm.vm.SettingViewModel;

public class GluRecordTrendFragment extends BaseFragment<FragmentGluRecordTrendBinding> {
    public GluUaViewModel viewModel;
    public SettingViewModel settingViewModel;
    public GluUaMeasureData measureData;
    public Setting setting;
    /**
     * Passed to the view model with each calculation; its meaning is decided there.
     */
    public int filterType;

    @Override
    public FragmentGluRecordTrendBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGluRecordTrendBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentGluRecordTrendBinding viewBinding) {
        super.initView(viewBinding);
        // Requires arguments with a "data" entry; a missing Bundle fails here, and a missing entry
        // leaves measureData null so no calculation runs.
        measureData = (GluUaMeasureData) getArguments().getSerializable("data");
        filterType = getArguments().getInt("filter_type", 0);
        initViewModel();
        recalculate(filterType);
    }

    /**
     * Replaces the data and runs the glucose and uric-acid calculations again with the current
     * filter.
     */
    public void setData(GluUaMeasureData measureData) {
        this.measureData = measureData;
        recalculate(filterType);
    }

    /**
     * 切换筛选类型，只重算不重拉数据
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        recalculate(filterType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again recalculates with the current data and filter, including
            // anything set through setData or setFilterType.
            recalculate(filterType);
        }
    }

    public final void initViewModel() {
        // Both view models are scoped to this fragment, not to the activity, so their results are
        // not shared with the record list.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // Every settings update triggers a new calculation, so the dot colors are redrawn against
        // the new limits.
        settingViewModel.getUserSetting().observe(this, setting1 -> {
            setting = setting1;
            recalculate(filterType);
        });
        // Requests the settings load; the value reaches the observer above.
        settingViewModel.getSetting();

        viewModel = new ViewModelProvider(this).get(GluUaViewModel.class);
        // Null results are ignored; each non-null result is routed by its type to one of the two
        // panels.
        viewModel.getGluUaCalculateData().observe(this, gluUaCalculateData -> {
            if (gluUaCalculateData == null) {
                return;
            }
            showStatistics(gluUaCalculateData);
        });
    }

    /**
     * Only the glucose calculation starts here; the uric-acid one is chained from showStatistics
     * once the glucose result arrives, so the two panels update in that order.
     */
    public final void recalculate(int filterType) {
        this.filterType = filterType;
        if (measureData != null) {
            viewModel.calculateGluUaData(measureData.sugarList, filterType, GluBgMeasure.TYPE_GLU);
        }
    }

    /**
     * The three dots are hidden first and shown again only when a value gets a color, so a dot
     * from an earlier result never lingers.
     */
    public final void showStatistics(GluUaCalculateData calculateData) {
        if (calculateData.type == GluBgMeasure.TYPE_GLU) {
            getViewBinding().sugarStaticsView.ivDot1.setVisibility(View.GONE);
            getViewBinding().sugarStaticsView.ivDot2.setVisibility(View.GONE);
            getViewBinding().sugarStaticsView.ivDot3.setVisibility(View.GONE);
            // An empty result shows the placeholder text and labels without times in every field.
            if (calculateData.dataList == null || calculateData.dataList.isEmpty()) {
                getViewBinding().sugarStaticsView.avgValue.setText(R.string.empty_value1);
                getViewBinding().sugarStaticsView.minValue.setText(R.string.empty_value1);
                getViewBinding().sugarStaticsView.minValueTime.setText("最低值");
                getViewBinding().sugarStaticsView.maxValue.setText(R.string.empty_value1);
                getViewBinding().sugarStaticsView.maxValueTime.setText("最高值");
                getViewBinding().sugarStaticsView.rangeValue.setText(R.string.empty_value1);
            } else {
                // String concatenation prints the float with Java's default formatting, for
                // example 5.6f shows as "5.6".
                getViewBinding().sugarStaticsView.avgValue.setText("" + calculateData.avgValue);
                // A result of 0 means settings have not loaded yet, so the dot stays hidden until
                // the settings observer triggers another pass.
                if (getDotColorRes(calculateData.avgValue) != 0) {
                    getViewBinding().sugarStaticsView.ivDot1.setVisibility(View.VISIBLE);
                    getViewBinding().sugarStaticsView.ivDot1.setImageResource(getDotColorRes(calculateData.avgValue));
                }
                getViewBinding().sugarStaticsView.minValue.setText("" + calculateData.minValue);
                if (getDotColorRes(calculateData.minValue) != 0) {
                    getViewBinding().sugarStaticsView.ivDot2.setVisibility(View.VISIBLE);
                    getViewBinding().sugarStaticsView.ivDot2.setImageResource(getDotColorRes(calculateData.minValue));
                }
                // The time of the lowest value is formatted with the HH:mm pattern.
                getViewBinding().sugarStaticsView.minValueTime.setText("最低值 " + DateUtil.formatLongToString(calculateData.minValueTime, "HH:mm"));
                getViewBinding().sugarStaticsView.maxValue.setText("" + calculateData.maxValue);
                if (getDotColorRes(calculateData.maxValue) != 0) {
                    getViewBinding().sugarStaticsView.ivDot3.setVisibility(View.VISIBLE);
                    getViewBinding().sugarStaticsView.ivDot3.setImageResource(getDotColorRes(calculateData.maxValue));
                }
                getViewBinding().sugarStaticsView.maxValueTime.setText("最高值 " + DateUtil.formatLongToString(calculateData.maxValueTime, "HH:mm"));
                getViewBinding().sugarStaticsView.rangeValue.setText("" + calculateData.range);
            }
            // Starts the uric-acid calculation with the same filter; it uses measureData from the
            // recalculate call that produced this glucose result.
            viewModel.calculateGluUaData(measureData.uaList, filterType, GluBgMeasure.TYPE_UA);
        } else if (calculateData.type == GluBgMeasure.TYPE_UA) {
            getViewBinding().uaStaticsView.ivDot1.setVisibility(View.GONE);
            getViewBinding().uaStaticsView.ivDot2.setVisibility(View.GONE);
            getViewBinding().uaStaticsView.ivDot3.setVisibility(View.GONE);
            if (calculateData.dataList == null || calculateData.dataList.isEmpty()) {
                getViewBinding().uaStaticsView.avgValue.setText(R.string.empty_value1);
                getViewBinding().uaStaticsView.minValue.setText(R.string.empty_value1);
                getViewBinding().uaStaticsView.minValueTime.setText("最低值");
                getViewBinding().uaStaticsView.maxValue.setText(R.string.empty_value1);
                getViewBinding().uaStaticsView.maxValueTime.setText("最高值");
                getViewBinding().uaStaticsView.rangeValue.setText(R.string.empty_value1);
            } else {
                getViewBinding().uaStaticsView.avgValue.setText("" + calculateData.avgValue);
                getViewBinding().uaStaticsView.minValue.setText("" + calculateData.minValue);
                getViewBinding().uaStaticsView.minValueTime.setText("最低值 " + DateUtil.formatLongToString(calculateData.minValueTime, "HH:mm"));
                getViewBinding().uaStaticsView.maxValue.setText("" + calculateData.maxValue);
                getViewBinding().uaStaticsView.maxValueTime.setText("最高值 " + DateUtil.formatLongToString(calculateData.maxValueTime, "HH:mm"));
                getViewBinding().uaStaticsView.rangeValue.setText("" + calculateData.range);
            }
        }
    }

    /**
     * Maps a glucose value to a dot drawable by the user's limits: for example, with limits 3.9
     * and 10.0, 12.1 gives dot_ffcc00, 3.2 gives dot_f53b3b, and 6.0 or a value exactly on a limit
     * gives dot_7bcb0c.
     */
    public final int getDotColorRes(float value) {
        if (setting == null) {
            // No settings means no color, so callers keep the dot hidden.
            return 0;
        }
        if (value > setting.limit_hyperglycemia_mm) {
            return R.drawable.dot_ffcc00;
        } else if (value < setting.limit_hypoglycemia_mm) {
            return R.drawable.dot_f53b3b;
        }
        return R.drawable.dot_7bcb0c;
    }
}
