/*
 * Lets the user pick a reference blood glucose value with two pickers, the whole part and the
 * single decimal digit. It then sends the value for calibration. The left picker's listener keeps
 * the decimal choices in range at the two ends of the scale. Pressing OK sends the value once.
 * Only a successful result opens a confirmation dialog, whose button sends it again and, on
 * success, records the calibration and moves the transmitter state on.
 */
package com.norvefen.cgm.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentFirstCalibrationBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.ConfirmDialog;
import com.norvefen.cgm.vm.EventListViewModel;

public class CalibrationFragment extends BaseFragment<FragmentFirstCalibrationBinding> {
    private NumberPickerView pickerLeft;
    private NumberPickerView pickerRight;
    private String[] valuesRight;
    private EventListViewModel vm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valuesRight = getResources().getStringArray(R.array.calibration_right);
        // Scoped to this fragment, unlike the activity-scoped view model used by the new-event
        // dialog.
        vm = new ViewModelProvider(this).get(EventListViewModel.class);
    }

    @Override
    public FragmentFirstCalibrationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFirstCalibrationBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(FragmentFirstCalibrationBinding dataBind) {
        pickerLeft = dataBind.numberpickerLeft;
        pickerRight = dataBind.numberpickerRight;
        // Initial selections are given as indexes from the start of each picker's list.
        pickerLeft.setPickedIndexRelativeToMin(20);
        pickerRight.setPickedIndexRelativeToMin(4);
        dataBind.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int rightValue = pickerRight.getValue();
            // The first whole-number entry allows only ".0" after it.
            if (newVal == 0) {
                // 小数点左边选中第一项时，小数点右边只显示"0"
                pickerRight.refreshByNewDisplayedValues(new String[]{"0"});
            } else if (newVal == picker.getRawContentSize() - 1) {
                // 此时小数点左边选择的值为极大值，小数点右边随之范围变动以防止超过
                String[] newDisplayedValues = new String[]{"9", "8", "7"};
                // At the top whole-number entry only three decimals are offered. An old index is
                // clamped to 2, the last of them, so 5 becomes 2.
                pickerRight.refreshByNewDisplayedValues(newDisplayedValues);
                // 因为上面刷新了右边部分，所以旧的rightValue可能不可用，此时需要设置一下
                pickerRight.setValue(Math.min(rightValue, 2));
            } else {
                int rightSituation = pickerRight.getRawContentSize();
                // Fewer than 9 entries means the list was cut at one of the ends, so the full list
                // from resources is put back.
                if (rightSituation < 9) { // 右边不是完整选项时恢复全部选项
                    pickerRight.refreshByNewDisplayedValues(valuesRight);
                    if (rightSituation == 1) {
                        // Coming from the "0"-only state, the selection goes to the last entry of
                        // the full list. Otherwise the old index is kept.
                        pickerRight.setValue(valuesRight.length - 1);
                    } else {
                        pickerRight.setValue(rightValue);
                    }
                }
            }
        });
        dataBind.textOk.setOnClickListener(v -> {
            // Joins the displayed texts, so "5" and "6" become "5.6" and parse to 5.6f.
            String calibrationValueStr = pickerLeft.getContentByCurrValue() + "." + pickerRight.getContentByCurrValue();
            float calibrationValue = Float.parseFloat(calibrationValueStr);
            vm.calibrateReference(calibrationValue)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(rs -> {
                    // On failure the message from the result is shown in a single-button dialog,
                    // and no confirmation is asked.
                    if (rs.success) {
                        confirmCalibration(calibrationValue);
                    } else {
                        ConfirmDialog.showSingleButton(getParentFragmentManager(), rs.message, null);
                    }
                });
        });
    }

    private void confirmCalibration(float calibrationValue) {
        DialogUtil.showConfirmCalibrationDialog(requireContext(), (v) -> {
            vm.calibrateReference(calibrationValue)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(rs -> {
                    if (rs.success) {
                        // Only a confirmed, successful calibration sets the new-value flag, saves
                        // the event, sends transmitter state 10 and cancels notification 5.
                        PreferenceSource.setIsNewBg(true);
                        vm.saveCalibrationEvent(calibrationValue);
                        EventSender.sendTransmitterState(TransmitterState.newState(10));
                        NotificationTool.getInstance().cancelNotification(5);
                    } else {
                        ConfirmDialog.showSingleButton(getParentFragmentManager(), rs.message, null);
                    }
                });
        }, calibrationValue);
    }

}
