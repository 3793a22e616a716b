/*
 * Hosts a three-tab analysis screen whose pages are swapped into R.id.content by a Switcher. A tab
 * selection calls loadFragment, which also shows the switch button only on the report tab. That
 * button's SwitchClickListener reaches the switcher through getSwitcher and sends report data back
 * through dispatchReportData, which posts it on EventBus. Refreshes arrive when the fragment is
 * shown again or when the activity's HomeViewModel signals one, and refresh passes them to the
 * current child only.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.databinding.FragmentHospitalAnalysisBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TabLayoutUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.HomeViewModel;

import org.greenrobot.eventbus.EventBus;

public class HospitalAnalysis extends BaseFragment<FragmentHospitalAnalysisBinding> {

    private static final String TAG = "HospitalAnalysis";
    // ViewModel
    public HomeViewModel homeViewModel;

    /**
     * Set in initView and read by loadFragment to toggle tvSwitchCircle, so loadFragment works
     * only after initView has run.
     */
    public FragmentHospitalAnalysisBinding binding;
    public Switcher tabSwitcher;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate with the child fragment manager and the saved state, so it exists
        // before initView, refresh or a hidden change use it.
        tabSwitcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not recreate the view, so becoming visible again is where the current
        // page is refreshed and the window-wide status bar color is set back to white.
        if (!hidden) {
            refresh();
            // 设置状态栏颜色
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // Scoped to the activity, so the refresh LiveData is shared with other fragments of that
        // activity. The observer is bound to the view lifecycle and stops with the view, and
        // LiveData hands it any value already set at once.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getRefresh().observe(getViewLifecycleOwner(), result -> this.refresh());
    }

    public final void refresh() {
        // 刷新当前页
        if(tabSwitcher.getCurrentFragment() instanceof DailyOverView) {
            DailyOverView child = (DailyOverView) tabSwitcher.getCurrentFragment();
            child.refreshData();
        } else if(tabSwitcher.getCurrentFragment() instanceof Report) {
            Report child = (Report) tabSwitcher.getCurrentFragment();
            child.refreshData();
        } else if(tabSwitcher.getCurrentFragment() instanceof HospitalBloodDataFragment) {
            HospitalBloodDataFragment child = (HospitalBloodDataFragment) tabSwitcher.getCurrentFragment();
            child.refreshData();
        }
    }

    public static Switcher getSwitcher(HospitalAnalysis hospitalAnalysis) {
        return hospitalAnalysis.tabSwitcher;
    }

    public static void dispatchReportData(HospitalAnalysis hospitalAnalysis, DataReportData dataReportData) {
        hospitalAnalysis.postReportData(dataReportData);
    }

    @Override
    public FragmentHospitalAnalysisBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentHospitalAnalysisBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(FragmentHospitalAnalysisBinding binding) {
        super.initView(binding);
        this.binding = binding;

        TabLayoutUtil.build(binding.tablayout).setTextSizes(20, 16).enableChangeStyle()
                .setOnSelectedListener(position -> {
                    Logger.i(TAG, "onSelected nPosition = " + position);
                    // Positions 0 and 1 log a tracking event before loading, position 2 loads
                    // without one, and any other position is ignored.
                    if (position == 0) {
                        TrackingUtil.onEvent(getContext(), "分析_每日概览");
                        loadFragment(0);
                    } else if (position == 1) {
                        TrackingUtil.onEvent(getContext(), "分析_血糖报告");
                        loadFragment(1);
                    } else if(position == 2) {
                        loadFragment(2);
                    }
                });

        // 设置监听
        binding.tvSwitchCircle.setOnClickListener(new SwitchClickListener(this));

        loadFragment(0);

        // 设置状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
    }

    public final void loadFragment(int index) {

        Logger.i(TAG, "loadFragment:" + index);
        Bundle args = new Bundle();
        // Every page gets the same arguments, with the boolean "hospital" set to true.
        args.putBoolean("hospital", true);
        Class fragmentClass = null;
        switch (index) {
            case 0: {
                // INVISIBLE keeps the button's layout space, and only index 1 makes it visible. An
                // index outside 0 to 2 leaves fragmentClass null, so nothing loads and the button
                // keeps its last visibility.
                binding.tvSwitchCircle.setVisibility(View.INVISIBLE);
                fragmentClass = GlucoseOverView.class;
                break;
            }
            case 1: {
                binding.tvSwitchCircle.setVisibility(View.VISIBLE);
                fragmentClass = Report.class;
                break;
            }
            case 2: {
                binding.tvSwitchCircle.setVisibility(View.INVISIBLE);
                fragmentClass = HospitalBloodDataFragment.class;
                break;
            }
        }
        if (fragmentClass != null) {
            tabSwitcher.load(R.id.content, index, fragmentClass, args);
        }
    }

    public final void postReportData(DataReportData dataReportData) {
        // 使用EventBus发送报告数据
        Message message = Message.obtain();
        message.what = 256;
        message.obj = dataReportData;

        EventBus.getDefault().post(message);
    }
}
