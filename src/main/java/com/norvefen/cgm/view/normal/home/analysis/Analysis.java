/*
 * Hosts the analysis screen: two tabs swap child fragments through a Switcher, with the overview
 * at 0 and the report at 1, and care-mode variants are picked by the care argument. Each loaded
 * child gets the measured tab height and the reportId, and a non-empty reportId opens the report
 * tab first. Refreshes come from the activity-scoped HomeViewModel and from becoming visible
 * again, and are forwarded to the current child. Taps on the switch-circle text go to
 * SwitchCircleClickListener, which posts results back through postReportEvent.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.databinding.FragmentAnalysisBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TabLayoutUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarFragment;
import com.norvefen.cgm.view.care.home.analysis.DailyOverviewCare;
import com.norvefen.cgm.view.care.home.analysis.ReportCare;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.vm.HomeViewModel;

import org.greenrobot.eventbus.EventBus;

public class Analysis extends ToolbarFragment<FragmentAnalysisBinding> {
    public FragmentAnalysisBinding binding;
    /**
     * Created in onCreate, before any view work, because loadFragment and refresh both read it.
     */
    public Switcher switcher;

    public boolean careMode;
    public HomeViewModel homeViewModel;

    /**
     * Stays 0 until the post in initView measures the tab layout. loadFragment passes it on to
     * children as height.
     */
    public int tabLayoutHeight = 0;
    public String reportId;

    @Override
    public FragmentAnalysisBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup container) {
        return FragmentAnalysisBinding.inflate(layoutInflater, container, false);
    }

    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
        // The caller must supply arguments. A missing reportId becomes the empty string, which
        // makes initView open the overview tab.
        careMode = getArguments().getBoolean("care");
        reportId = getArguments().getString("reportId", "");
    }

    @Override
    public void initView(FragmentAnalysisBinding viewBinding) {
        super.initView(viewBinding);
        binding = viewBinding;
        setupTabs(viewBinding);
        viewBinding.tvSwitchCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, careMode ? 16 : 14);
        viewBinding.tvSwitchCircle.setVisibility(careMode ? View.VISIBLE : View.GONE);
        viewBinding.tvSwitchCircle.setOnClickListener(new SwitchCircleClickListener(this));
        // Posted so it runs after layout, when getHeight returns the real height. The first child
        // is loaded only here, so tabLayoutHeight is set before loadFragment passes it on.
        binding.tablayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayoutHeight = binding.tablayout.getHeight();
                if (TextUtils.isEmpty(reportId)) {
                    loadFragment(0);
                } else {
                    // Guards getTabAt(1), which returns null when only one tab exists. The report
                    // fragment loads either way.
                    if (binding.tablayout.getTabCount() > 1) {
                        binding.tablayout.getTabAt(1).select();
                    }
                    loadFragment(1);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Tied to the view lifecycle, so the observer is dropped with each view and added again in
        // onViewCreated. The emitted value is ignored.
        homeViewModel.getRefresh().observe(getViewLifecycleOwner(), ret -> refresh());
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item triggers requestPermission before the default handling.
        requestPermission();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: the current child is reloaded and the status bar turns white.
        if (!hidden) {
            refresh();
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colour changes only when Home reports this fragment as the one shown, so a resume
        // while another home fragment is in front leaves the status bar alone.
        if (((Home) requireActivity()).getSwitchFragment() instanceof Analysis) {
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
        }
    }

    public final void refresh() {
        // Calls refreshData on the loaded child. A child of any other type, or none, makes this do
        // nothing.
        if (switcher.getCurrentFragment() instanceof DailyOverView) {
            ((DailyOverView) switcher.getCurrentFragment()).refreshData();
        } else if (switcher.getCurrentFragment() instanceof Report) {
            ((Report) switcher.getCurrentFragment()).refreshData();
        } else if (switcher.getCurrentFragment() instanceof DailyOverviewCare) {
            ((DailyOverviewCare) switcher.getCurrentFragment()).refreshData();
        }
    }

    public final void setupTabs(FragmentAnalysisBinding viewBinding) {
        // Selected and unselected text share one colour, so the indicator drawable is what marks
        // the selection.
        viewBinding.tablayout.setTabTextColors(getContext().getColor(R.color.dark_blue_text), getContext().getColor(R.color.dark_blue_text));
        viewBinding.tablayout.setTabIndicatorFullWidth(false);
        viewBinding.tablayout.setSelectedTabIndicator(R.drawable.bg_tab_indicator);

        TabLayoutUtil.build(viewBinding.tablayout)
                .setTextSizes(careMode ? 24 : 20, careMode ? 20 : 16)
                .enableChangeStyle()
                .setTabText(0, getString(careMode ? R.string.daily_overview : R.string.glucose_overview))
                .setOnSelectedListener(position -> {
                    Logger.i("Analysis", "onSelected nPosition = " + position);
                    // Each tab logs its own event, under care names in care mode. The
                    // switch-circle text always shows on the report tab, but on the overview tab
                    // only in care mode, matching its initial visibility in initView.
                    if (position == 0) {
                        TrackingUtil.onEvent(getContext(), careMode ? "关怀模式_每日概览" : "分析_每日概览");
                        viewBinding.tvSwitchCircle.setVisibility(careMode ? View.VISIBLE : View.GONE);
                        loadFragment(0);
                    } else if (position == 1) {
                        TrackingUtil.onEvent(getContext(), careMode ? "关怀模式_血糖报告" : "分析_血糖报告");
                        viewBinding.tvSwitchCircle.setVisibility(View.VISIBLE);
                        loadFragment(1);
                    }
                });
    }

    /**
     * binding is null before initView. In that case no tab is selected and only the report
     * fragment is loaded.
     */
    public void selectReportTab() {
        if (binding != null && binding.tablayout.getTabCount() > 1) {
            binding.tablayout.getTabAt(1).select();
        }
        loadFragment(1);
    }

    /**
     * Example: with careMode false, type 1 loads Report; with careMode true, type 0 loads
     * DailyOverviewCare. Any type other than 0 or 1 leaves clazz null and loads nothing. Both
     * types receive the same bundle, reportId included.
     */
    public final void loadFragment(int type) {
        Logger.i("Analysis", "loadFragment:" + type);
        Class<? extends Fragment> clazz = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("care", careMode);
        bundle.putInt("height", tabLayoutHeight);

        bundle.putString("reportId", reportId);
        switch (type) {
            case 0://每日概览
                clazz = careMode ? DailyOverviewCare.class : GlucoseOverView.class;
                break;
            case 1://血糖报告
                clazz = careMode ? ReportCare.class : Report.class;
                break;
        }
        if (clazz != null) {
            switcher.load(R.id.content, type, clazz, bundle);
        }
    }

    public final void postReportEvent(DataReportData data) {
        Message message = Message.obtain();
        // The DataReportData rides in obj with what 256. It is posted on the default EventBus, so
        // every subscriber to Message events there receives it.
        message.what = 256;
        message.obj = data;
        EventBus.getDefault().post(message);
    }
}
