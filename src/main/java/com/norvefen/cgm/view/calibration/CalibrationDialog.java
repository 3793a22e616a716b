/*
 * Dialog fragment where the user picks a reference value on two wheel pickers and submits it for
 * calibration. The value is the left picker's content, a dot, and then the right picker's content.
 * OK parses that string to a float and asks the activity-scoped EventListViewModel to calibrate.
 * On success, a confirmation dialog repeats the same call and, if it succeeds again, saves the
 * event, updates the state, shows a tip and closes. A failure at either step shows the returned
 * message in a single-button dialog.
 */
package com.norvefen.cgm.view.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogCalibrationBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.ConfirmDialog;
import com.norvefen.cgm.vm.EventListViewModel;

public class CalibrationDialog extends BaseDialogFragment<DialogCalibrationBinding> {
    private static final String TAG = "CalibrationDialog";

    private NumberPickerView pickerLeft;
    private NumberPickerView pickerRight;
    /**
     * Full list of right-picker values. It is restored whenever the left picker moves off either
     * end of its range.
     */
    private String[] valuesRight;

    private EventListViewModel vm;

    @Override
    public DialogCalibrationBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return DialogCalibrationBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valuesRight = getResources().getStringArray(R.array.calibration_right);

        // Taking the ViewModel from the activity shares one instance with the host screen, so the
        // results of saves made here reach that screen's observers.
        vm = new ViewModelProvider(requireActivity()).get(EventListViewModel.class);
    }

    @Override
    public void initView(DialogCalibrationBinding binding) {
        pickerLeft = binding.numberpickerLeft;
        pickerRight = binding.numberpickerRight;

        //initial picked positions of both pickers
        pickerLeft.setPickedIndexRelativeToMin(20);
        pickerRight.setPickedIndexRelativeToMin(4);

        binding.textCancel.setOnClickListener(v -> dismiss());
        
        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int rightVal = pickerRight.getValue();

            // newVal is compared with 0 and with rawContentSize - 1, so it is treated as an index
            // into the left list. At the lowest left entry, the right picker offers only "0".
            if (newVal == 0) {//limit
                pickerRight.refreshByNewDisplayedValues(new String[]{"0"});
            } else if (newVal == picker.getRawContentSize() - 1) {//limit
                pickerRight.refreshByNewDisplayedValues(new String[]{"9", "8", "7"});
                // Right-picker values are indices into the displayed list, so the old value is
                // clamped to at most 2. For example, a previous index of 5 becomes 2, which
                // selects "7".
                pickerRight.setValue(Math.min(rightVal, 2));
            } else {//recover if range not limit
                int rawContentSize = pickerRight.getRawContentSize();
                // The 1-entry and 3-entry restricted lists both fall below 9, so valuesRight is
                // restored only after leaving an end. Ordinary scrolling leaves the current list
                // and selection alone.
                if (rawContentSize < 9) {
                    pickerRight.refreshByNewDisplayedValues(valuesRight);
                    if (rawContentSize == 1) { //recover to original
                        // Coming off the lower end selects the last full-list index. Coming off
                        // the upper end keeps the earlier index, which is at most 2.
                        pickerRight.setValue(valuesRight.length -1);
                    } else { //keep last value
                        pickerRight.setValue(rightVal);
                    }
                }
            }
        });

        binding.textOk.setOnClickListener(v -> {
            // For example, left "5" and right "6" give "5.6", which parses to 5.6f.
            String strValue = pickerLeft.getContentByCurrValue() + "." + pickerRight.getContentByCurrValue();
            float value = Float.parseFloat(strValue);
            Logger.i(TAG, "picker value: " + value);

            // This first call only decides whether to ask for confirmation. The dialog stays open
            // until the confirmed call finishes.
            vm.calibrateReference(value)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                    .subscribe(result -> {
                        if (result.success) {
                            confirmCalibration(value);
                        } else {
                            ConfirmDialog.showSingleButton(getParentFragmentManager(), result.message, null);
                        }
                    });
        });
    }

    /**
     * The argument bundle is empty. The class's simple name is used as the fragment tag.
     */
    public static CalibrationDialog show(FragmentManager manager) {
        CalibrationDialog dialog = new CalibrationDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.show(manager, dialog.getClass().getSimpleName());
        return dialog;
    }

    /**
     * Runs after the user accepts the DialogUtil confirmation, sending the same value again. The
     * result subscription is bound to this fragment's view lifecycle.
     */
    private void confirmCalibration(float value) {
        DialogUtil.showConfirmCalibrationDialog(requireContext(), v -> {
            vm.calibrateReference(value)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                    .subscribe(result -> {
                        if (result.success) {
                            // The tip closes itself after 2,000 ms. The steps that follow run only
                            // on success, in this order: flag, save the event, send the state,
                            // cancel the notification, then upload.
                            CalibrationTipDialog.show(getParentFragmentManager(), getString(R.string.calibration_finish),
                                    getString(R.string.calibration_success), R.drawable.ic_tip_ok, 2_000);
                            PreferenceSource.setIsNewBg(true);
                            vm.saveCalibrationEvent(value);
                            EventSender.sendTransmitterState(TransmitterState.newState(10));
                            NotificationTool.getInstance().cancelNotification(5);
                            vm.syncUpload();
                        } else {
                            ConfirmDialog.showSingleButton(getParentFragmentManager(), result.message, null);
                        }
                        // Dismisses on both outcomes. The tip and error dialogs go to the parent
                        // fragment manager, so they stay on screen after this dialog closes.
                        dismiss();
                    });
        }, value);
    }
}
