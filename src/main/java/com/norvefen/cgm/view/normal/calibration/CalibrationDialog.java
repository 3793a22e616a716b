/*
 * Dialog-fragment form of the calibration picker: two wheels form a reference value, and OK calls
 * calibrateReference on the host activity's shared view model. A success opens a confirm dialog
 * whose inner listener calls it again. Unlike the activity, both a final success and a failure
 * dismiss this dialog. A failure shows its message without any finish action, and messages and tip
 * dialogs go through the parent fragment manager. Subscriptions are bound to the view lifecycle,
 * so they end when the dialog's view is destroyed.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.databinding.DialogCalibrationBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.base.AppBaseActivity;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.EventListViewModel;

/**
 * 校准弹窗，注意功能及数据处理与CalbrationActivity完全相同，有改动时两者都要同步。
 *
 * @see CalbrationActivity
 */
public class CalibrationDialog extends BaseDialogFragment<DialogCalibrationBinding> {
    /**
     * Taken from the host activity's ViewModelProvider, so it is the same instance the activity
     * and its other fragments receive.
     */
    public EventListViewModel viewModel;
    public NumberPickerView leftPicker;
    public NumberPickerView rightPicker;
    /**
     * Loaded in onCreate, before the view exists, so the left-wheel listener can fall back to the
     * full list.
     */
    public String[] rightValues;

    /**
     * Shows with an empty argument bundle, tagged with the simple class name, and returns the
     * dialog for the caller to keep or dismiss.
     */
    public static CalibrationDialog show(FragmentManager fm) {
        CalibrationDialog dialog = new CalibrationDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.show(fm, CalibrationDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Same confirm flow as CalibrationConfirmListener, but as an inner class so it can reach this
     * fragment's manager, dismiss and view lifecycle.
     */
    public final void showConfirmCalibration(float value) {
        DialogUtil.showConfirmCalibrationDialog(requireContext(), new CommonDialog.OnBtnClickListener() {

            private void onCalibrationResult(float sumbitCalibrationValue, EventListViewModel.CalibrationResult result) throws Exception {
                if (result.success) {
                    // Uses the five-argument show, without the extra boolean the activity passes.
                    CalibrationTipDialog.show(getParentFragmentManager(),
                            getString(R.string.calibration_finish),
                            getString(R.string.calibration_success),
                            R.drawable.ic_tip_ok, 2000L);
                    getViewModel(CalibrationDialog.this).saveCalibrationEvent(result.code,sumbitCalibrationValue);
                    TransmitterState state = TransmitterState.newState(TransmitterState.CALIBRATION);
                    MessageSender.getInstance().sendTransmitterState(state);
                    NotificationTool.getInstance().cancelNotification(5);
                } else {
                    // Failure shows the message with no listener; apart from this dialog being
                    // dismissed below, nothing is closed.
                    ConfirmDialog.showSingleButton(getParentFragmentManager(),result.message, null);
                }
                // Runs for both outcomes, after the tip or message dialog is shown.
                dismiss();
            }

            @Override
            public void doConfirm() {
                Logger.i("CalibrationDialog", "confirmCalibration:" + value);
                // getViewLifecycleOwner throws if this dialog's view is gone, so confirm must be
                // pressed while the picker is still shown. If the view is destroyed before the
                // result arrives, the subscription is disposed and neither branch runs.
                getViewModel(CalibrationDialog.this).calibrateReference()
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                    .subscribe(result -> onCalibrationResult(value, result));
            }

            @Override
            public void doCancel() {

            }
        }, value);

    }

    /**
     * Static accessor for the inner listener; it reads the field as it is at call time.
     */
    public static EventListViewModel getViewModel(CalibrationDialog dialog) {
        return dialog.viewModel;
    }

    @Override
    public void initView(DialogCalibrationBinding binding) {
        leftPicker = binding.numberpickerLeft;
        rightPicker = binding.numberpickerRight;
        // Same defaults as the activity: 20 steps from the left minimum and 4 from the right.
        leftPicker.setPickedIndexRelativeToMin(20);
        rightPicker.setPickedIndexRelativeToMin(4);
        binding.textCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Narrows the right wheel to 0 at the left's first entry and to 9, 8, 7 at its last,
        // clamping the old right position to at most 2 there. Elsewhere the full list comes back
        // only while fewer than 9 entries are shown.
        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int index = rightPicker.getValue();
            if (newVal == 0) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"0"});
            } else if (newVal == picker.getRawContentSize() - 1) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"9", "8", "7"});
                rightPicker.setValue(Math.min(index, 2));
            } else {
                int size = rightPicker.getRawContentSize();
                if (size < 9) {
                    rightPicker.refreshByNewDisplayedValues(rightValues);
                    if (size == 1) {
                        // Example: leaving the single 0 list picks the last full entry, while
                        // leaving the 9, 8, 7 list keeps the old position.
                        rightPicker.setValue(rightValues.length - 1);
                    } else {
                        rightPicker.setValue(index);
                    }
                }
            }

        });
        binding.textOk.setOnClickListener(v -> {
            String contentByCurrValue = leftPicker.getContentByCurrValue();
            String contentByCurrValue2 = rightPicker.getContentByCurrValue();
            // Left "12" and right "3" give "12.3", parsed to 12.3f.
            float value = Float.parseFloat(contentByCurrValue + "." + contentByCurrValue2);
            Logger.i("CalibrationDialog", "calibrateReference:" + value);
            // viewModel is set in onViewCreated; this handler only reads it on click, after the
            // view exists.
            viewModel.calibrateReference()
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                    .subscribe(calibrationResult -> {
                        if (calibrationResult.success) {
                            if ("200".equals(calibrationResult.code)) {
                                // The message is shown through the host only when it is an
                                // AppBaseActivity; otherwise a 200 result goes silently on to the
                                // confirm step.
                                FragmentActivity activity = getActivity();
                                if (activity instanceof AppBaseActivity) {
                                    ((AppBaseActivity) activity).showMessage(calibrationResult.message);
                                }
                            }
                            showConfirmCalibration(value);
                        } else {
                            // A failed check keeps the picker open and shows the message with no
                            // listener.
                            ConfirmDialog.showSingleButton(getParentFragmentManager(),calibrationResult.message, null);
                        }
                    });
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightValues = getResources().getStringArray(R.array.calibration_right);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set once the view exists, before any OK click can use it.
        initViewModel();
    }

    @Override
    public DialogCalibrationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the returned root is left for the caller to add.
        return DialogCalibrationBinding.inflate(inflater,container,false);
    }

    public final void initViewModel() {
        // Scoping to requireActivity lets the view model outlive this dialog and be shared with
        // the host.
        viewModel = new ViewModelProvider(requireActivity()).get(EventListViewModel.class);
    }

}
