/*
 * Home screen logic: shows the bound transmitter's name and its glucose list, reloads or refreshes
 * them on transmitter state events, and handles manual reference entry, scanning and unbinding.
 * The HomeViewModel comes from the activity scope, so this fragment shares it with anything else
 * asking the same activity for it. Scanning runs as a chain of callbacks: the click checks
 * Bluetooth, then permissions are requested, then GPS is checked, and only then is ScanTransmitter
 * started and the activity finished. A reference value passes a series of guards on the
 * transmitter and its latest reading before it is saved as a calibration event.
 */
package com.norvefen.cgm.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentHomeBinding;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.adapter.GlucoseAdapter;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.settings.NotificationsActivity;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.HomeViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    private static final String TAG = "HomeFragment";

    private HomeViewModel vm;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vm = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Bound to the view lifecycle, so updates stop when the view is destroyed; a null
        // transmitter clears both the name and the glucose list.
        vm.getTransmitterLiveData().observe(getViewLifecycleOwner(), transmitter -> {
            if (transmitter != null) {
                getViewBinding().textTransmitter.setText(transmitter.name);
            } else {
                getViewBinding().textTransmitter.setText(null);
                mGlucoseAdapter.clearData();
            }
        });
    }

    /**
     * Created in initView; both getGlucoseList and the transmitter observer write into it, so it
     * has to exist before either of them runs.
     */
    private GlucoseAdapter mGlucoseAdapter;

    @Override
    public FragmentHomeBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered at attach time so state events reach onTransmitterStateReceived before the
        // view exists.
        registerEventReceiver();
    }

    @Override
    protected void onTransmitterStateReceived(TransmitterState state) {
        // Code 7 reloads the glucose list; codes 9 and 2 ask the view model for the latest device,
        // which feeds the transmitter LiveData observed above; any other code is ignored.
        if (state.newState == 7) {
            getGlucoseList();
        } else if (state.newState == 9) {
            // The unbind reason is read from the static extras field and cast to enumUnBind, so
            // the sender of code 9 must have stored a value of that type there.
            showMessage("Unbind: " + ((enumUnBind) TransmitterState.extras).name());
            vm.getLatestDevice();
        } else if (state.newState == 2) {
            vm.getLatestDevice();
        }
    }

    @Override
    protected void initView(FragmentHomeBinding binding) {
        mGlucoseAdapter = new GlucoseAdapter();
        RecyclerView recyclerview = binding.recyclerview;
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mGlucoseAdapter);
        binding.textviewReference.setOnClickListener(this);
        binding.textviewScan.setOnClickListener(this);
        binding.textviewUnbind.setOnClickListener(this);
        binding.textSetting.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so readings that arrived while it was stopped
        // appear.
        getGlucoseList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_reference:
                // Empty or unparsable text gets the same prompt, and negative values are refused;
                // for example "5.6" becomes 5.6f and goes on, while "-1" stops here.
                String reference = getViewBinding().edittextBgInput.getText().toString();
                if (!TextUtils.isEmpty(reference)) {
                    float input;
                    try {
                        input = Float.valueOf(reference);
                    } catch (NumberFormatException e) {
                        showMessage("请输入参比");
                        // Leaves the switch at once, because input has no value to test.
                        break;
                    }
                    if (input >= 0) {
                        calibrateReference(input);
                    } else {
                        showMessage("参比不能小于0");
                    }
                } else {
                    showMessage("请输入参比");
                }
                break;
            case R.id.textview_scan:
                // Bluetooth has to exist and be on before permissions are asked; if it is off, the
                // flow resumes in onBleOpenResult.
                if (permissiontool.isBleExist()) {
                    if (permissiontool.isBleEnable()) {
                        requestPermission();
                    } else {
                        permissiontool.openBle();
                    }
                } else {
                    showMessage("手机不支持蓝牙");
                }
                break;
            case R.id.textview_unbind:
                unbindTransmitter();
                break;
            case R.id.text_setting:
                NotificationsActivity.start(requireContext());
                break;
        }
    }


    @Override
    protected String[] getPermission() {
        return ConstantsLibrary.LOCAL_PERMISSION;
    }

    @Override
    protected void onPermissionRequestSuccess() {
        // GPS is needed before scanning; when it is off, the flow resumes in onGPSOpenResult
        // instead of starting the scan.
        if (!permissiontool.isGpsEnable()) {
            permissiontool.openGps();
        } else {
            ScanTransmitter.start(getContext());
            getActivity().finish();
        }
    }

    @Override
    protected void onPermissionRequestFail(String message) {
        super.onPermissionRequestFail(message);
        Logger.i(TAG, "onPermissionRequestFail:" + message);
        showMessage("权限申请失败");
    }

    @Override
    protected void onPermissionRequestFailForever(String message) {
        super.onPermissionRequestFailForever(message);
        Logger.i(TAG, "onPermissionRequestFailForever:" + message);
        showMessage("权限申请失败， 不再提醒");
    }

    @Override
    protected void onBleOpenResult(boolean result) {
        super.onBleOpenResult(result);
        if (result) {
            // Once Bluetooth is on, the same permission step as a direct click follows.
            requestPermission();
        } else {
            showMessage("蓝牙开启失败");
        }
    }

    @Override
    protected void onGPSOpenResult(boolean result) {
        super.onGPSOpenResult(result);
        if (result) {
            ScanTransmitter.start(getContext());
            getActivity().finish();
        } else {
            showMessage("GPS开启失败");
        }
    }


    @SuppressLint("CheckResult")
    private void getGlucoseList() {
        // Loaded on the io scheduler and applied on the main thread; AutoDispose ties the
        // subscription to this fragment's lifecycle, and errors are dropped, which leaves the
        // adapter's current data unchanged.
        vm.fetchGlucoseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(mGlucoseAdapter::setData, throwable -> {
                });
    }

    private void calibrateReference(float reference) {
        // Guards run in this order: a bound transmitter, a live connection, finished
        // initialization, an existing reading, no current error, then canBgInput; the first that
        // fails shows its message and ends the call.
        final Transmitter transmitter = vm.getTransmitterLiveData().getValue();
        if (null == transmitter) {
            showMessage("没有绑定设备");
            return;
        }
        if (!transmitter.isBoundAndConnect()) {
            showMessage("设备未连接");
            return;
        }
        Glucose glucose = vm.getLatestGlucoseByTransId(transmitter.objId);
        // A null reading passes this test and is reported further down as having no glucose data.
        if (null != glucose && glucose.glucoseId < ConstantsLibrary.monitor_counts_glucose_init - 1) {
            showMessage("设备初始化未结束");
            return;
        }

        if (null != glucose) {
            if (checkError(glucose)) {
                showMessage("当前点电流异常");
                return;
            }
            if (canBgInput(glucose, reference)) {
                // Applied as on the calibration screen: saved as a calibration event, then announced.
                PreferenceSource.setIsNewBg(true);
                // This view model comes from the fragment's own scope, not the activity's.
                new ViewModelProvider(this).get(EventListViewModel.class).saveCalibrationEvent(reference);
                // The event is sent only after the calibration has been saved, and notification id
                // 5 is then cancelled.
                EventSender.sendTransmitterState(TransmitterState.newState(10));
                NotificationTool.getInstance().cancelNotification(5);
                showMessage("设置参比成功");
            } else {
                showMessage("请血糖稳定后再校准");
            }
        } else {
            showMessage("没有血糖点数据");
        }
    }

    private boolean checkError(Glucose glucose) {
        // True when the reading carries any one of these four current or sensitivity errors.
        return glucose.isErrorOf(enumError.ERROR_CURRENT, enumError.ERROR_CURRENT_CONTINUE_FOR_JUMP, enumError.SENSITIVITY_LOW, enumError.ERROR_CURRENT_RECOVERY);
    }

    private boolean canBgInput(Glucose glucose, float reference) {
        // A fresh Setting is built on each call; its isMg result picks which range isTrendStable
        // checks.
        final Setting setting = new Setting();

        if (glucose != null) {
            // With the new-BG flag set and BGICount not 1, a reading with no BGCount may be
            // calibrated at once; otherwise any positive BGCount requires a stable trend.
            if (PreferenceSource.isNewBg() && glucose.BGICount != 1) {
                if (glucose.BGCount <= 0) {
                    return true; //如果没有入舱血糖就可以直接校准。
                } else {
                    return isTrendStable(setting.isMg(), reference, glucose);
                }
            } else if (glucose.BGCount > 0) {
                return isTrendStable(setting.isMg(), reference, glucose);
            } else {
                // With no earlier BG count and the new-BG branch not taken, calibration is allowed
                // only when the reading is flagged INFO_COMPLETE_INIT.
                return glucose.isErrorOf(enumError.INFO_COMPLETE_INIT);
            }
        }
        return false;
    }

    private boolean isTrendStable(boolean isMg, float reference, Glucose glucose) {
        // Both bounds are inclusive: in mg mode 72 and 270 pass to the trend check, while 71
        // returns false; in the other mode 4 to 15 is accepted, so 5.5 goes to the trend check and
        // 3 does not.
        if (isMg) {
            if (reference <= 270 && reference >= 72) {
                // Only the steady or steadily moving trends count as stable; a reference outside
                // the range fails before the trend is looked at.
                return glucose.isTrendOf(enumTrend.DROP_STEADILY, enumTrend.RISE_STEADILY, enumTrend.STEADY);
            }
        } else if (reference <= 15 && reference >= 4) {
            return glucose.isTrendOf(enumTrend.DROP_STEADILY, enumTrend.RISE_STEADILY, enumTrend.STEADY);
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void unbindTransmitter() {
        // Unbinding goes through the CGMController singleton; the screen is updated later, when
        // the resulting state event arrives.
        CGMController.getInstance(requireActivity()).unbindTransmitter();
    }
}
