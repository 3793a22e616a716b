/*
 * Lets a hospital user enter a reference blood-glucose reading on two number pickers (whole part
 * and one decimal digit) and submit it as a sensor calibration. A Bluetooth glucose meter can fill
 * the pickers automatically: a service started through the view model reports meter states, which
 * move the pickers and record the meter address. Submitting calls calibrateReference, shows a
 * confirmation dialog and, after confirming, checks again and saves the calibration event with the
 * value and address. Bluetooth on/off broadcasts, permission results, onResume and onDestroy start
 * and stop that service, and transmitter data events re-ask whether calibration input is allowed.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentHospitalFirstCalibrationBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.HospitalCalibrationViewModel;

public class HospitalCalibrationFragment extends BaseFragment<FragmentHospitalFirstCalibrationBinding> {

    private static final String TAG = "HospitalCalibrationFragment";
    public ImageView statusImage;
    public TextView afterMealText;
    /**
     * Full list of decimal-digit labels for the right picker. It is swapped in whenever the right
     * picker was narrowed to a shorter list.
     */
    public String[] calibrationValues;
    public NumberPickerView leftPicker, rightPicker;
    /**
     * Set only when the meter reports CONNECTED and cleared by any picker change. A value edited
     * by hand after a meter reading is therefore saved with a null address.
     */
    public String deviceAddress;
    public HospitalCalibrationViewModel viewModel;


    @Override
    public String[] getPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ? ConstantsLibrary.FORGROUND_LOCATION_PERMISSION : ConstantsLibrary.BLE_PERMISSION;
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(HospitalCalibrationViewModel.class);
        // A failure always shows its message; a success shows one only when its code is "200".
        viewModel.getCalibrationResult().observe(getViewLifecycleOwner(), result -> {
            if (!result.success) {
                showMessage(result.message);
            } else {
                if ("200".equals(result.code)) {
                    showMessage(result.message);
                }
            }
        });
        // Initial query on view creation. It is repeated whenever the transmitter finishes pulling
        // data or pushes new data.
        viewModel.getAllowInputCalibration();
    }

    /**
     * The value is shown in the confirmation dialog, and nothing is saved unless the user
     * confirms.
     */
    public final void confirmCalibration(float data) {
        Logger.i(TAG, "confirmCalibration:" + data);
        DialogUtil.showConfirmCalibrationDialog(requireContext(), new CommonDialog.OnBtnClickListener() {
            @Override
            public void doCancel() {
            }

            @Override
            public void doConfirm() {
                // calibrateReference runs a second time at confirm, so a state change between the
                // first check and the confirm is still caught before saving.
                viewModel.calibrateReference().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                        .subscribe(ret -> {
                            if (ret.success) {
                                viewModel.saveCalibrationEvent(ret.code, data, deviceAddress);
                            } else {
                                ConfirmDialog.showSingleButton(getParentFragmentManager(), ret.message, null);
                            }
                        }, (e) -> {
                            Logger.e(TAG, "calibrateReference ", e);
                            showMessage(R.string.save_fail);
                        }, () -> {
                        });
            }
        }, data);
    }

    /**
     * Starting is routed through requestPermission, so the service only starts once permissions
     * and adapters check out. Switching Bluetooth off stops the service directly.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                Logger.i(TAG, "onReceive: " + intent.getAction());
                // A missing extra defaults to -1, which matches neither branch and is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_ON) {
                    Logger.i(TAG, "BluetoothAdapter.STATE_ON");
                    requestPermission();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    Logger.i(TAG, "BluetoothAdapter.STATE_OFF");
                    viewModel.stopService(getActivity());
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once, before the view exists, because the picker listeners and meter handling use
        // it.
        calibrationValues = getResources().getStringArray(R.array.calibration_right);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        registerEventReceiver();
        registerBluetoothReceiver();
    }

    @Override
    public FragmentHospitalFirstCalibrationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHospitalFirstCalibrationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentHospitalFirstCalibrationBinding binding) {
        super.initView(binding);
        statusImage = binding.imageview;
        afterMealText = binding.textviewAfterMeal;
        leftPicker = binding.numberpickerLeft;
        rightPicker = binding.numberpickerRight;
        // Default selection for a fresh screen, set as indexes relative to each picker's minimum.
        leftPicker.setPickedIndexRelativeToMin(20);
        rightPicker.setPickedIndexRelativeToMin(4);
        String text = getString(R.string.tip_calibration_after_meal_2);
        SpannableString spannableString = new SpannableString(text);
        // The bold ranges are fixed character offsets into the string resource. If the resource
        // text is shorter than these offsets, setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 10, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterMealText.setText(spannableString);
        // Reshapes the right picker to suit the whole number picked. Index 0 allows only "0", and
        // the last index allows only "9", "8" and "7", with the selection clamped to at most 2.
        // Any other index restores the full list when it had been narrowed, selecting its last
        // value if it was the single "0" list and otherwise the previous value.
        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            deviceAddress = null;
            int backupVal = rightPicker.getValue();
            if (0 == newVal) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"0"});
            } else if (newVal == picker.getRawContentSize() - 1) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"9", "8", "7"});
                rightPicker.setValue(Math.min(backupVal, 2));
            } else {
                int rawContentSize = rightPicker.getRawContentSize();
                if (rawContentSize < 9) {
                    rightPicker.refreshByNewDisplayedValues(calibrationValues);
                    if (rawContentSize == 1) {
                        rightPicker.setValue(calibrationValues.length - 1);
                    } else {
                        rightPicker.setValue(backupVal);
                    }
                }
            }
        });
        binding.numberpickerRight.setOnValueChangedListener((picker, oldVal, newVal) -> {
            deviceAddress = null;
        });
        binding.textOk.setOnClickListener(v -> {
            // Both stored preference values must match for the block dialog to show; otherwise the
            // reading is submitted.
            String source = PreferenceSource.getDeviceSource();
            String isRealtime = PreferenceSource.getIsRealTime();
            if ("3".equals(source) && "0".equals(isRealtime)) {
                DialogUtil.showMessageWithTitleDialog(getActivity(), getString(R.string.hospital_function_block),
                        getString(R.string.hospital_add_event_block));
            } else {
                // Joins the two displayed labels, for example "5" and "6", into "5.6", which
                // parses to 5.6f.
                String content = leftPicker.getContentByCurrValue() + "." + rightPicker.getContentByCurrValue();
                float data = Float.parseFloat(content);
                Logger.i(TAG, "calibrateReference:" + data);
                viewModel.calibrateReference().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                        .subscribe(ret -> {
                            if (ret.success) {
                                if ("200".equals(ret.code)) {
                                    showMessage(ret.message);
                                }
                                // Confirmation is reached only after the first check succeeds; a
                                // failed check shows its message in a single-button dialog.
                                confirmCalibration(data);
                            } else {
                                ConfirmDialog.showSingleButton(getParentFragmentManager(), ret.message, null);
                            }
                        }, (e) -> {
                            Logger.e(TAG, "calibrateReference ", e);
                        }, () -> {
                        });
            }
        });
    }

    /**
     * Uses the activity as the registering context, so the matching unregister in onDestroy must
     * go through the activity as well.
     */
    public final void registerBluetoothReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(bluetoothReceiver, intentFilter);
    }

    @Override
    public void onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
        // The service needs both Bluetooth and location enabled. If either is off, a later
        // STATE_ON broadcast or onResume triggers another permission pass.
        if (permissiontool.isBleEnable() && permissiontool.isGpsEnable()) {
            viewModel.startService(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs on every resume, so returning from settings can start the
        // meter service.
        requestPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered and the service stopped together, which ends meter scanning
        // when this fragment goes away.
        getActivity().unregisterReceiver(bluetoothReceiver);
        viewModel.stopService(getActivity());
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState bgGlucoseState) {
        super.onBgGlucoseStateReceived(bgGlucoseState);
        if (bgGlucoseState == null) {
            return;
        }
        switch (bgGlucoseState.newState) {
            case BgGlucoseState.DISCONNECTED:
                statusImage.setImageResource(R.drawable.ic_blood_glucose_ununited);
                break;
            case BgGlucoseState.CONNECTED:
                // The meter address arrives as the extras of the CONNECTED state.
                deviceAddress = (String) bgGlucoseState.extras;
                statusImage.setImageResource(R.drawable.ic_blood_glucose_link);
                break;
            case BgGlucoseState.NEW_DATA:
                try {
                    GlucoseData data = (GlucoseData) bgGlucoseState.extras;
                    if (data == null) {
                        return;
                    }
                    // The reading is rounded to one decimal. Values outside 1.7 to 25 only produce
                    // a message and leave the pickers unchanged.
                    float bg = Tool.getDecimal(data.value, 1);
                    String text = String.valueOf(bg);
                    if (bg < 1.7 || bg > 25) {
                        String message = getString(R.string.bg_out_of_range, String.valueOf(bg));
                        showMessage(message);
                    } else {
                        String bgStr = String.valueOf(text);
                        // String.valueOf on a float always has a decimal point here, for example
                        // "5.6" splits into "5" and "6".
                        String bgInt = bgStr.split("\\.")[0];
                        String bgFloat = bgStr.split("\\.")[1];
                        int bgIntInt = Integer.valueOf(bgInt);
                        int bgFloatInt = Integer.valueOf(bgFloat);
                        // The left picker is indexed downward from 25. For 5.6 the left index is
                        // 20 and the right index is 9 - 6 = 3; for 25.0 both indexes are 0.
                        int leftIndex = 25 - bgIntInt;
                        leftPicker.setPickedIndexRelativeToMin(leftIndex);
                        if (0 == leftIndex) {
                            rightPicker.refreshByNewDisplayedValues(new String[]{"0"});
                        } else if (leftIndex == leftPicker.getRawContentSize() - 1) {
                            rightPicker.refreshByNewDisplayedValues(new String[]{"9", "8", "7"});
                        } else if (rightPicker.getRawContentSize() < 9) {
                            rightPicker.refreshByNewDisplayedValues(calibrationValues);
                        }
                        rightPicker.setPickedIndexRelativeToMin(0 == leftIndex ? 0 : 9 - bgFloatInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "onBgGlucoseStateReceived ", e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        if (transmitterState == null) {
            return;
        }
        switch (transmitterState.newState) {
            // Either transmitter event can change whether calibration input is allowed, so the
            // view model is asked again.
            case TransmitterState.PULLING_DATA_END:
            case TransmitterState.NEW_DATA_PUSH:
                viewModel.getAllowInputCalibration();
                break;
        }
    }
}
