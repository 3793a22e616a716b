/*
 * Hosts one child container and swaps which child fragment fills it, based on the transmitter
 * state reported by an activity-scoped HomeViewModel. The view model observers react to preload,
 * latest-device, init-completed, refresh and activity-info results, and each of them ends in
 * loadFragment or a dialog. loadFragment maps a numeric id to a fragment class and hands it to the
 * Switcher with a bundle carrying the care flag. Watch-state events and onResume ask the view
 * model for fresh device data, whose results come back through the same observers. onHiddenChanged
 * keeps page tracking, the Home activity refresh, the current child and the status bar colour in
 * step with visibility.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.databinding.FragmentMonitorBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.home.monitor.DataFragmentCT3Care;
import com.norvefen.cgm.view.care.home.monitor.DataFragmentCT4Care;
import com.norvefen.cgm.view.care.home.monitor.DataFragmentCT5Care;
import com.norvefen.cgm.view.normal.dialog.activity.ActivityDialog;
import com.norvefen.cgm.view.normal.home.CalibrationFragment;
import com.norvefen.cgm.view.normal.home.FragmentTypeSelect;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.vm.HomeViewModel;

public class Monitor extends BaseFragment<FragmentMonitorBinding> {
    private static final String TAG = "Monitor";
    public HomeViewModel homeViewModel;
    public Transmitter transmitter;
    public Switcher switcher;
    /**
     * Set after the first preload result, so checkActivityInfo runs once per fragment instance
     * even if the preload LiveData emits again.
     */
    public boolean activityChecked = false;
    /**
     * Read from the "care" argument in onCreate and put into every child's bundle; while it is
     * true, page tracking runs on show, hide, pause and resume.
     */
    public boolean careMode;

    /**
     * Rebuilds the child only when the flag really changes, reusing the switcher's current id. For
     * example, id 1 with a CT4 transmitter switches between DataFragmentCT4 and
     * DataFragmentCT4Care.
     */
    public void changeMode(boolean care) {
        if (careMode != care) {
            careMode = care;
            loadFragment(switcher.getCheckId());
        }
    }

    public final void initViewModel() {
        // Scoped to the activity rather than this fragment, so the same view model instance and
        // LiveData are shared with the hosting activity's other fragments.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getTransmitterPreload().observe(getViewLifecycleOwner(), ret -> {
            boolean isBond = false;
            Transmitter transmitter = ret.data;
            if (ret.success) {
                Logger.i(TAG, "getTransmitterPreload:" + transmitter.toLogSummary());
                // Only a bound transmitter replaces the field. An unbound or failed result leaves
                // the previous value in place and just switches the child to id 0.
                if (transmitter.isBound()) {
                    this.transmitter = transmitter;
                    isBond = true;
                }
            } else {
                Logger.i(TAG, "getTransmitterPreload: empty");
            }
            if (!isBond) {
                Logger.i(TAG, "transmitter unBind");
                loadFragment(0);
            }
            // ret.data is passed here whether or not the result succeeded.
            if (!activityChecked) {
                homeViewModel.checkActivityInfo(transmitter);
                activityChecked = true;
            }
        });

        homeViewModel.getTransmitter().observe(getViewLifecycleOwner(), ret -> {
            boolean isBond = false;
            if (ret.success) {
                Transmitter transmitter = ret.data;
                Logger.i(TAG, "getTransmitter:" + transmitter.toLogSummary());
                if (transmitter.isBound()) {
                    this.transmitter = transmitter;
                    isBond = true;
                }
            } else {
                Logger.i(TAG, "getTransmitter: empty");
            }
            if (!isBond) {
                Logger.i(TAG, "transmitter unBind");
                loadFragment(0);
            }
        });
        // Success leads to calibration-or-data selection through checkFirstCalibration; failure
        // shows the activation child (id 2).
        homeViewModel.getInitCompleted().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                checkFirstCalibration();
            } else {
                showActivation();
            }
        });
        homeViewModel.getRefresh().observe(getViewLifecycleOwner(), ret -> {
            // Reuses the visible-again path, so a refresh re-runs tracking, the Home watch-data
            // refresh and child forwarding.
            onHiddenChanged(false);
        });
        homeViewModel.getActivityInfo().observe(getViewLifecycleOwner(), list -> {
            // One dialog is shown per entry in order; a tracking event is sent only for the entry
            // whose name matches the given literal.
            for (ActivityInfo info : list) {
                if (TextUtils.equals(info.activityName, "新人有礼活动")) {
                    TrackingUtil.onEvent(requireActivity(), "新人礼弹窗");
                }
                ActivityDialog.show(requireActivity().getSupportFragmentManager(), info);
            }
        });
    }

    /**
     * Id mapping: 0 type selection, 1 data view, 2 and 4 activation, 3 calibration. The care flag
     * travels in the bundle for every id.
     */
    public final void loadFragment(int currId) {
        Logger.i(TAG, "loadFragment:" + currId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("care", careMode);
        Class<? extends androidx.fragment.app.Fragment> clazz = null;
        switch (currId) {
            case 0:
                clazz = FragmentTypeSelect.class;
                break;
            case 1:
                // Series checks run in the order CT4, CT3, CT5, so the first match wins. A missing
                // transmitter or one matching none of them falls back to DataFragmentCT2, which
                // has no care variant.
                if (transmitter != null) {
                    if (transmitter.isCT4Series()) {
                        if (careMode) {
                            clazz = DataFragmentCT4Care.class;
                        } else {
                            clazz = DataFragmentCT4.class;
                        }
                    } else if (transmitter.isCT3Series()) {
                        if (careMode) {
                            clazz = DataFragmentCT3Care.class;
                        } else {
                            clazz = DataFragmentCT3.class;
                        }
                    } else if (transmitter.isCT5Series()) {
                        if (careMode) {
                            clazz = DataFragmentCT5Care.class;
                        } else {
                            clazz = DataFragmentCT5.class;
                        }
                    } else {
                        clazz = DataFragmentCT2.class;
                    }
                } else {
                    clazz = DataFragmentCT2.class;
                }
                break;
            case 2:
                clazz = ActivationFragment.class;
                break;
            case 3:
                clazz = CalibrationFragment.class;
                break;
            case 4:
                clazz = ActivationFragment.class;
                break;
            // Any other id leaves clazz null, so the current child stays unchanged.
            default:
                break;
        }
        if (clazz != null) {
            // The id is passed along with the class, and changeMode later reads it back through
            // getCheckId.
            switcher.replace(R.id.content, currId, clazz, bundle);
        }
    }

    public final void checkFirstCalibration() {
        // The subscription is tied to this fragment's lifecycle through AutoDispose. An emitted
        // true loads calibration (id 3) and false loads the data view (id 1).
        homeViewModel.needFirstCalibraton().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(isDataAvailable -> {
                    loadFragment(isDataAvailable ? 3 : 1);
                }, (e) -> {
                    // Errors are only logged, so the previously shown child remains.
                    e.printStackTrace();
                    Logger.e(TAG, "onInitComplete isDataAvailable", e);
                }, () -> {
                });
    }

    public final void showActivation() {
        loadFragment(2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists because the observers in initViewModel call loadFragment
        // through it; the saved state is handed over so the switcher can restore its own
        // selection.
        switcher = new Switcher(getChildFragmentManager(), savedInstanceState, -1);
        if (getArguments() != null) {
            careMode = getArguments().getBoolean("care", false);
        } else {
            careMode = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (careMode) {
                TrackingUtil.onPageBegin(getContext(), "关怀模式_监测页");
            }
            // The host activity is cast to Home without a type check, unlike in onResume.
            Home home = (Home) getActivity();
            home.refreshZyWatchData();
        } else {
            if (careMode) {
                TrackingUtil.onPageEnd(getContext(), "关怀模式_监测页");
            }
        }
        // The child is told about visibility directly, because it lives in this fragment's child
        // manager.
        if (switcher.getCurrentFragment() != null) {
            switcher.getCurrentFragment().onHiddenChanged(hidden);
        }
        // Only the setup-style children force a white status bar; data children are left to set
        // their own.
        if (switcher.getCurrentFragment() instanceof FragmentTypeSelect
                || switcher.getCurrentFragment() instanceof ActivationFragment
                || switcher.getCurrentFragment() instanceof CalibrationFragment) {
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (careMode) {
            TrackingUtil.onPageEnd(getContext(), "关怀模式_监测页");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof Home) {
            Home home = (Home) activity;
            // The preload request is made only when the Home switcher's selected id is 1. Its
            // result arrives through the preload observer registered in initViewModel.
            if (home.mSwitcher.getCheckId() == 1) {
                homeViewModel.getPreLoadDevice();
            }
        }
        if (careMode) {
            TrackingUtil.onPageBegin(getContext(), "关怀模式_监测页");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventReceiver();
        initViewModel();
    }

    @Override
    public void onZyWatchStateReceived(ZyWatchState zyWatchState) {
        Logger.i(TAG, "onZyWatchStateReceived: " + zyWatchState);
        // A data update re-queries the device only while activation is showing, whereas a
        // transmitter update always does; either result then reaches the getTransmitter observer.
        switch (zyWatchState.newState) {
            case ZyWatchState.UPDATE_WATCH_DATA:
                Logger.i(TAG, "刷新界面数据");
                if (switcher.getCurrentFragment() instanceof ActivationFragment) {
                    homeViewModel.getLatestDevice();
                }
                break;
            case ZyWatchState.UPDATE_WATCH_TRANSMITTER:
                Logger.i(TAG, "刷新首页，更新佩戴周期");
                homeViewModel.getLatestDevice();
                break;
        }
    }

    @Override
    public FragmentMonitorBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMonitorBinding.inflate(inflater, container, false);
    }
}
