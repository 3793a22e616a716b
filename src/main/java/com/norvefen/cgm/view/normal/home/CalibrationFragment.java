/*
 * Lets the user enter a reference blood glucose as an integer picker plus a tenths picker, which a
 * connected meter reading can fill in. Pressing OK parses the value and calls calibrateReference.
 * A successful result opens a confirm dialog that calls calibrateReference again before saving the
 * event with the result code, the value and any meter address. The save then broadcasts a
 * CALIBRATION transmitter state and cancels notification 5. onCreate loads the tenths digits and
 * registers a Bluetooth receiver, and onDestroy unregisters it. onViewCreated wires the view
 * models. Each onResume requests permissions, and a grant starts the service when Bluetooth and
 * GPS are on.
 */
package com.norvefen.cgm.view.normal.home;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentFirstCalibrationBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.CalibrationViewModel;
import com.norvefen.cgm.vm.EventListViewModel;

/**
 * 标定输入
 *
 */
public class CalibrationFragment extends CustomerServiceFragment<FragmentFirstCalibrationBinding> {

    private static final String TAG = "CalibrationFragment";

    public CalibrationViewModel calibrationViewModel;
    public EventListViewModel eventListViewModel;

    public ImageView statusImage;
    /**
     * Set when a meter connects and cleared by either picker's value-change listener, so an edited
     * value is saved without an address.
     */
    public String deviceAddress;
    public TextView afterMealText;
    public NumberPickerView leftPicker;
    public NumberPickerView rightPicker;
    /**
     * The full tenths list from calibration_right, kept so the right picker can be restored after
     * being narrowed.
     */
    public String[] rightDigits;

    public final void initViewModel() {
        calibrationViewModel = new ViewModelProvider(this).get(CalibrationViewModel.class);
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        // Only failures are surfaced, as a message, and successful results are ignored here.
        eventListViewModel.getCalibrationResult().observe(getViewLifecycleOwner(), result -> {
            if (!result.success) {
                showMessage(result.message);
            }
        });
        // Re-run on transmitter events in onTransmitterStateReceived.
        eventListViewModel.getAllowInputCalibration();
    }

    @Override
    public FragmentFirstCalibrationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFirstCalibrationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentFirstCalibrationBinding binding) {
        super.initView(binding);
        statusImage = binding.imageview;
        afterMealText = binding.textviewAfterMeal;
        leftPicker = binding.numberpickerLeft;
        rightPicker = binding.numberpickerRight;

        // Under the index mapping used for meter readings (index = 25 − integer part, index = 9 −
        // tenths digit), index 20 selects 5 and index 4 selects 5, so the pickers start at 5.5.
        leftPicker.setPickedIndexRelativeToMin(20);
        rightPicker.setPickedIndexRelativeToMin(4);

        String s = getString(R.string.tip_calibration_after_meal_2);
        SpannableString styledText = new SpannableString(s);
        // Fixed character offsets into the string resource, end exclusive. The text must be at
        // least 20 characters long or setSpan throws, and editing the string means moving these
        // offsets.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 10, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterMealText.setText(styledText);

        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            deviceAddress = null;
            int r = rightPicker.getValue();
            // At the first value the tenths shrink to 0 alone, and at the last value to 9, 8, 7.
            // This matches the 25.0 and 1.7 bounds applied to meter readings.
            if (newVal == 0) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"0"});
            } else if (newVal == picker.getRawContentSize() - 1) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"9", "8", "7"});
                // r is capped at position 2 because the narrowed list holds only three entries.
                rightPicker.setValue(Math.min(r, 2));
            } else {
                int rawContentSize = rightPicker.getRawContentSize();
                // A size below 9 means the list was narrowed, so the full digits are restored.
                // Leaving the single-0 case selects the last entry, and leaving the three-entry
                // case keeps r, which is still a valid position.
                if (rawContentSize < 9) {
                    rightPicker.refreshByNewDisplayedValues(rightDigits);
                    if (rawContentSize == 1) {
                        rightPicker.setValue(rightDigits.length - 1);
                    } else {
                        rightPicker.setValue(r);
                    }
                }
            }
        });
        binding.numberpickerRight.setOnValueChangedListener((picker, oldVal, newVal) -> {
            deviceAddress = null;
        });

        binding.textOk.setOnClickListener(v -> {
            String source = PreferenceSource.getDeviceSource();
            String mode = PreferenceSource.getIsRealTime();
            // When the device-source preference is "3" and the real-time preference is "0",
            // calibration is refused with a dialog.
            if ("3".equals(source) && "0".equals(mode)) {
                DialogUtil.showMessageWithTitleDialog(getActivity(), getString(R.string.hospital_function_block),
                        getString(R.string.hospital_add_event_block));
            } else {
                // The displayed contents are joined as text, so "12" and "3" become 12.3.
                float reference = Float.parseFloat(leftPicker.getContentByCurrValue() + "." + rightPicker.getContentByCurrValue());
                Logger.i(TAG, "calibrateReference:" + reference);
                eventListViewModel.calibrateReference()
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                        .subscribe(
                                result -> {
                                    if (result.success) {
                                        // A code of "200" also shows the server message, but any
                                        // success proceeds to the confirm dialog.
                                        if ("200".equals(result.code)) {
                                            showMessage(result.message);
                                        }
                                        confirmCalibration(reference);
                                    } else {
                                        ConfirmDialog.showSingleButton(getParentFragmentManager(), result.message, null);
                                    }
                                },
                                error -> {
                                    // A failure is only logged, and no dialog opens.
                                    Logger.e(TAG, "calibrateReference ", error);
                                },
                                () -> {
                                }
                        );
            }
        });

        styleToolbarTitle();

        //为客服添加点击事件
        binding.ivCustomer.setOnClickListener(v -> onCustomerSelected());
        //当布局渲染完成之后,弹出popupwindow
        binding.ivCustomer.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCustomPopupWindow(binding.ivCustomer);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because the observers use getViewLifecycleOwner, which
        // exists only once the view is created.
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, so the left picker's listener always has the full list to
        // restore.
        String[] arrays = getResources().getStringArray(R.array.calibration_right);
        rightDigits = arrays;
        registerBluetoothStateReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so returning from settings can start the service.
        requestPermission();
    }

    @Override
    public String[] getPermission() {
        // Below API 31 the foreground-location set is requested, and from API 31 the BLE set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        }
        return ConstantsLibrary.BLE_PERMISSION;
    }

    @Override
    public void onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
        if (permissiontool.isBleEnable() && permissiontool.isGpsEnable()) {
            calibrationViewModel.startService(getActivity());
        }
    }

    public final void styleToolbarTitle() {
        // The cast assumes the title view sits directly in a Toolbar.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) getTitle().getLayoutParams();
        params.gravity = Gravity.LEFT;
        // 20 dp is converted to pixels for the current screen density.
        params.leftMargin = DensityUtil.dip2px(getContext(), 20.0F);
        setTitle(getTitleId(), Typeface.createFromAsset(getContext().getAssets(), "notosanshans_regular.ttf"));
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBluetoothStateReceiver from onCreate.
        getActivity().unregisterReceiver(bluetoothStateReceiver);
        // Stopped last, so the service ends with the fragment even if it was started several
        // times.
        calibrationViewModel.stopService(getActivity());
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        super.onTransmitterStateReceived(transmitterState);
        if (transmitterState == null) {
            return;
        }
        // Both states mean new sensor data arrived, so whether calibration is allowed is checked
        // again.
        switch (transmitterState.newState) {
            case TransmitterState.PULLING_DATA_END:
            case TransmitterState.NEW_DATA_PUSH:
                eventListViewModel.getAllowInputCalibration();
                break;
        }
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
                // For CONNECTED, the extras carry the meter's address as a String.
                deviceAddress = (String) bgGlucoseState.extras;
                statusImage.setImageResource(R.drawable.ic_blood_glucose_link);
                break;
            case BgGlucoseState.NEW_DATA:
                try {
                    GlucoseData data = (GlucoseData) bgGlucoseState.extras;
                    if (data == null) {
                        return;
                    }
                    // The reading is kept to one decimal. It is then split on the dot, so 7.5
                    // gives left index 25 − 7 = 18 and right index 9 − 5 = 4.
                    float bloodGlucose = Tool.getDecimal(data.value, 1);
                    // Values outside 1.7–25.0 are reported and leave the pickers unchanged.
                    boolean outOfRange = bloodGlucose < 1.7 || bloodGlucose > 25.0F;
                    String valueString = String.valueOf(bloodGlucose);
                    if (outOfRange) {
                        showMessage(getString(R.string.bg_out_of_range, valueString));
                    } else {
                        String[] glucose = valueString.split("\\.");
                        int leftGlucose = Integer.valueOf(glucose[0]);
                        int rightGlucose = Integer.valueOf(glucose[1]);
                        int left = 25 - leftGlucose;
                        int right = 9 - rightGlucose;
                        leftPicker.setPickedIndexRelativeToMin(left);
                        rightPicker.setPickedIndexRelativeToMin(right);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "onBgGlucoseStateReceived ", e);
                }
                break;
        }
    }

    public BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                Logger.i(TAG, "onReceive: " + action);
                // The default −1, and the transitional turning-on and turning-off states, fall
                // through and are ignored.
                int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (newState) {
                    case BluetoothAdapter.STATE_OFF:
                        Logger.i(TAG, "BluetoothAdapter.STATE_OFF");
                        calibrationViewModel.stopService(getActivity());
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.i(TAG, "BluetoothAdapter.STATE_ON");
                        // Asking for permission again reaches onPermissionRequestSuccess, which
                        // restarts the service if GPS is also on.
                        requestPermission();
                        break;
                }
            }
        }
    };

    public final void registerBluetoothStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity, so it must be unregistered exactly once, which onDestroy
        // does.
        getActivity().registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    public final void confirmCalibration(float reference) {
        DialogUtil.showConfirmCalibrationDialog(requireContext(), new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                Logger.i(TAG, "confirmCalibration:" + reference);
                // The confirm step calls calibrateReference a second time, so the check must still
                // pass at save time.
                eventListViewModel.calibrateReference()
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                        .subscribe(
                                result -> {
                                    if (result.success) {
                                        // result.code is stored with the event, and deviceAddress
                                        // is null unless the value came from a connected meter
                                        // untouched.
                                        eventListViewModel.saveCalibrationEvent(result.code, reference, deviceAddress);
                                        TransmitterState transmitterState = TransmitterState.newState(TransmitterState.CALIBRATION);
                                        // Other listeners learn of the calibration through the
                                        // CALIBRATION transmitter state.
                                        MessageSender.getInstance().sendTransmitterState(transmitterState);
                                        NotificationTool.getInstance().cancelNotification(5);
                                    } else {
                                        ConfirmDialog.showSingleButton(getParentFragmentManager(), result.message, null);
                                    }
                                },
                                error -> {
                                    Logger.e(TAG, "calibrateReference ", error);
                                    // Unlike the first check, a failure here tells the user the
                                    // save failed.
                                    showMessage(R.string.save_fail);
                                },
                                () -> {
                                }
                        );
            }

            @Override
            public void doCancel() {
            }
        }, reference);
    }

    @Override
    public void showCustomerRead() {
        // The read and unread icons are swapped on the shared binding's customer-service image.
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public void showCustomerUnread() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }
}
