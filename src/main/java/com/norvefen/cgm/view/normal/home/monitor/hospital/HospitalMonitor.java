/*
 * Hosts the hospital-side home tab. A radio group chooses between a CGM page and a finger-blood
 * (BG) page, and a Switcher places one child fragment into R.id.content. Results from the
 * activity-scoped HomeViewModel decide which CGM page appears: an unbound or failed transmitter
 * leads to position 0, a completed initialisation leads to the calibration or data page, and an
 * incomplete one leads to an activation page. loadFragment maps positions 0 to 5 to fragment
 * classes. The Switcher is created in onCreate because initView already calls loadFragment(0).
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentHospitalBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarFragment;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.bg.BgDataFragment;
import com.norvefen.cgm.view.normal.home.monitor.ActivationFragment;
import com.norvefen.cgm.vm.HomeViewModel;

public class HospitalMonitor extends ToolbarFragment<FragmentHospitalBinding> implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "HospitalMonitor";

    private RadioGroup radioGroup;

    /**
     * Holds the last bound transmitter; an unbound result does not clear it, and it is only read
     * by position 2 in loadFragment.
     */
    private Transmitter transmitter;
    private HomeViewModel viewModel;
    private Switcher switcher;

    private void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // The preload result and the regular transmitter result are handled the same way: a failed
        // or unbound result reloads position 0.
        viewModel.getTransmitterPreload().observe(getViewLifecycleOwner(), (ret) -> {
            boolean isBind = false;
            if (ret.success) {
                Transmitter data = ret.data;
                Logger.i(TAG, "getTransmitterPreload:" + data.toLogSummary());
                isBind = data.isBound();
                if (isBind) {
                    transmitter = data;
                }
            } else {
                Logger.i(TAG, "getTransmitterPreload: empty");
            }
            if (!isBind) {
                Logger.i(TAG, "transmitter unBind");
                loadFragment(0);
            }
        });
        viewModel.getTransmitter().observe(getViewLifecycleOwner(), ret -> {
            boolean isBind = false;
            if (ret.success) {
                Transmitter data = ret.data;
                Logger.i(TAG, "getTransmitter:" + data.toLogSummary());
                isBind = data.isBound();
                if (isBind) {
                    transmitter = data;
                }
            } else {
                Logger.i(TAG, "getTransmitter: empty");
            }
            if (!isBind) {
                Logger.i(TAG, "transmitter unBind");
                loadFragment(0);
            }
        });
        // A successful init result goes on to the first-calibration check; any other result shows
        // an activation page.
        viewModel.getInitCompleted().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                checkFirstCalibration();
            } else {
                loadActivationFragment();
            }
        });
        viewModel.getUpdateRealTime().observe(getViewLifecycleOwner(), b -> {
            // Reloads whichever position the switcher currently holds.
            loadFragment(switcher.getCheckId());
        });
        viewModel.getRefresh().observe(getViewLifecycleOwner(), (ret) -> {
            // Reuses the show path so that the child is notified, watch data is refreshed and the
            // status bar colour is reset.
            onHiddenChanged(false);
        });
    }

    private void setupToolbar() {
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) getTitle().getLayoutParams();
        // Left-aligns the title with a 20 dp margin and shows the logo drawable instead of title
        // text.
        params.gravity = Gravity.LEFT;
        params.leftMargin = DensityUtil.dip2px(getContext(), 20);
        setTitle("", R.drawable.ic_font_logo, null);
    }


    /**
     * Positions 1, 2, 3 and 5 load nothing unless the second child of the radio group is checked,
     * so a late CGM result cannot replace the BG page. Position 4 always loads BG. An unknown
     * position leaves clazz null, and nothing is replaced.
     */
    private void loadFragment(int position) {
        Logger.i(TAG, "loadFragment:" + position);
        Class clazz = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // Position 0 depends on the checked button: the second child gives
                // HospitalUsageFragment, and anything else gives BgDataFragment.
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(1).getId()) {
                    clazz = HospitalUsageFragment.class;
                } else {
                    clazz = BgDataFragment.class;
                }
                break;
            case 1:
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(1).getId()) {
                    // The silent fragment is used only when the device source is "3" and the
                    // real-time flag is "0"; every other combination uses HospitalDataFragment.
                    if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
                        clazz = HospitalDataSilentFragment.class;
                    } else {
                        clazz = HospitalDataFragment.class;
                    }
                }
                break;
            case 2:
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(1).getId()) {
                    // A CT2-series transmitter whose isFinishGuide is non-empty and not "2" gets
                    // the generic activation page with check_alive set; otherwise, including when
                    // transmitter is null, the hospital activation page is used.
                    if (transmitter != null && transmitter.isCT2Series() && !TextUtils.isEmpty(transmitter.isFinishGuide) && !transmitter.isFinishGuide.equals("2")) {
                        clazz = ActivationFragment.class;
                        bundle.putBoolean("check_alive", true);
                    } else {
                        clazz = HospitalActivationFragment.class;
                    }
                }
                break;
            case 3:
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(1).getId()) {
                    clazz = HospitalCalibrationFragment.class;
                }
                break;
            case 4:
                clazz = BgDataFragment.class;
                break;
            case 5:
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(1).getId()) {
                    clazz = HospitalActivationFragment.class;
                }
                break;
        }
        if (clazz != null) {
            // The position serves as the switcher key; the bundle is empty except in the position
            // 2 case.
            switcher.replace(R.id.content, position, clazz, bundle);
        }
    }

    @SuppressLint("CheckResult")
    private void checkFirstCalibration() {
        // The subscription is disposed with this fragment's lifecycle. true loads calibration (3),
        // false loads data (1), and completing without a value loads nothing.
        viewModel.needFirstCalibraton()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(needFirstCalibration -> loadFragment(needFirstCalibration ? 3 : 1), e -> {
                    e.printStackTrace();
                    Logger.e(TAG, "onInitComplete isDataAvailable", e);
                }, () -> {
                });
    }

    private void loadActivationFragment() {
        loadFragment(2);
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        String statics = "";
        switch (checkId) {
            case R.id.radiobutton_cgm:
                Logger.i(TAG, "select cgm");
                // The CGM page is not loaded directly; the latest-device request feeds the
                // transmitter and init observers, which choose the page.
                viewModel.getLatestDevice();
                statics = "院端_动态";
                break;
            case R.id.radiobutton_bg:
                Logger.i(TAG, "select bg");
                loadFragment(4);
                statics = "院端_指血";
                break;
        }
        // Any other id is tracked with an empty label.
        TrackingUtil.onEvent(getContext(), statics);
    }

    @Override
    public FragmentHospitalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHospitalBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentHospitalBinding viewBinding) {
        super.initView(viewBinding);
        radioGroup = viewBinding.radiogroup;
        radioGroup.setOnCheckedChangeListener(this);
        // Runs before any view model data exists, so the initial page depends only on which button
        // is checked.
        loadFragment(0);
        setupToolbar();
        StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists before initView and the observers use it.
        switcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventReceiver();
        initViewModel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden change to the current child. When the tab is shown, it refreshes
        // watch data through the Home activity and restores the white status bar.
        if (switcher.getCurrentFragment() != null) {
            switcher.getCurrentFragment().onHiddenChanged(hidden);
        }
        if (!hidden) {
            ((Home) getActivity()).refreshZyWatchData();
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof Home) {
            // A preload is requested only while Home's switcher is on check id 1; its result
            // reaches the preload observer.
            if (((Home) activity).mSwitcher.getCheckId() == 1) {
                viewModel.getPreLoadDevice();
            }
        }
    }

    @Override
    public void onZyWatchStateReceived(ZyWatchState zyWatchState) {
        Logger.i(TAG, "onZyWatchStateReceived: " + zyWatchState);
        switch (zyWatchState.newState) {
            case ZyWatchState.UPDATE_WATCH_DATA:
                Logger.i(TAG, "刷新界面数据");
                // Watch data updates reload the device only while an activation page is shown;
                // transmitter updates always reload it.
                if (switcher.getCurrentFragment() instanceof HospitalActivationFragment || switcher.getCurrentFragment() instanceof ActivationFragment) {
                    viewModel.getLatestDevice();
                }
                break;
            case ZyWatchState.UPDATE_WATCH_TRANSMITTER:
                Logger.i(TAG, "刷新首页，更新佩戴周期");
                viewModel.getLatestDevice();
                break;
        }
    }
}
