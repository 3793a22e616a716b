/*
 * Full-screen screen where the user picks a reference blood glucose value on two wheels and
 * submits it for calibration. The left wheel gives the part before the decimal point and the right
 * wheel the part after it. Pressing OK first calls the view model's calibrateReference. On success
 * a confirm dialog opens whose CalibrationConfirmListener calls it again and saves the event. The
 * activity closes on cancel, through the finish listeners of a failed confirm, or when a
 * calibration, not-calibration or error notification arrives.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.databinding.ActivityCalibrationBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.EventListViewModel;

/**
 * 校准界面，注意功能及数据处理与CalibrationDialog完全相同，有改动时两者都要同步。
 *
 * @see CalibrationDialog
 */
public class CalbrationActivity extends ToolbarActivity {
    public EventListViewModel viewModel;
    public NumberPickerView leftPicker;
    public NumberPickerView rightPicker;
    /**
     * Full list for the right wheel, read from resources in onCreate; the left-wheel listener
     * restores it after the right wheel was narrowed to one or three entries.
     */
    public String[] rightValues;
    public ActivityCalibrationBinding binding;

    /**
     * The intent carries no extras, so the screen always opens at its default wheel positions.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CalbrationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only reached after a successful calibrateReference; the value goes into the listener so the
     * later confirm step can save it with the event.
     */
    public final void showConfirmCalibration(float value) {
        Logger.i("CalbrationActivity", "confirmCalibration:" + value);
        DialogUtil.showConfirmCalibrationDialog(this, new CalibrationConfirmListener(CalbrationActivity.this, value), value);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightValues = getResources().getStringArray(R.array.calibration_right);
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification notification) {
        super.onUserNotificationStateReceived(notification);
        int type = notification.type;
        // 收到这些通知类型时关闭校准界面
        if (type == UserNotification.TYPE_CALIBRATION
                || type == UserNotification.TYPE_NOT_CALIBRATION
                || type == UserNotification.TYPE_ERROR) {
            finish();
        }
    }

    @Override
    public void initView() {
        binding = ActivityCalibrationBinding.inflate(getLayoutInflater());
        leftPicker = binding.numberpickerLeft;
        rightPicker = binding.numberpickerRight;
        // Default positions are counted from each wheel's minimum: 20 steps on the left and 4 on
        // the right.
        leftPicker.setPickedIndexRelativeToMin(20);
        rightPicker.setPickedIndexRelativeToMin(4);
        binding.textCancel.setOnClickListener(v -> {
            finish();
        });
        // Keeps the right wheel consistent with the left: at the left's first entry only 0 is
        // allowed, at its last entry only 9, 8 and 7, and elsewhere the full list.
        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Read before any refresh so the previous right position can be restored or clamped.
            int index = rightPicker.getValue();
            if (newVal == 0) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"0"});
            } else if (newVal == picker.getRawContentSize() - 1) {
                rightPicker.refreshByNewDisplayedValues(new String[]{"9", "8", "7"});
                rightPicker.setValue(Math.min(index, 2));
            } else {
                int size = rightPicker.getRawContentSize();
                // Reloads only while the right wheel holds fewer than 9 entries, which covers the
                // one- and three-entry lists set above.
                if (size < 9) {
                    rightPicker.refreshByNewDisplayedValues(rightValues);
                    // Coming from the single 0 entry the right wheel jumps to the last full entry;
                    // coming from the three-entry list it keeps its old position.
                    if (size == 1) {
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
            // Joins the two displayed strings around a decimal point, e.g. left 5 and right 6 give
            // "5.6" and 5.6f.
            float value = Float.parseFloat(contentByCurrValue + "." + contentByCurrValue2);
            Logger.i("CalbrationActivity", "calibrateReference:" + value);
            // AutoDispose ends this subscription at the matching lifecycle event of the activity,
            // so the callback does not run on a destroyed screen.
            viewModel.calibrateReference()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(calibrationResult -> {
                    if (calibrationResult.success) {
                        // Only a "200" code shows the result message; other successful codes go
                        // straight to the confirm dialog.
                        if ("200".equals(calibrationResult.code)) {
                            showMessage(calibrationResult.message);
                        }
                        showConfirmCalibration(value);
                    } else {
                        // A failed check shows its message with no button listener and leaves the
                        // picker open.
                        ConfirmDialog.showSingleButton(getSupportFragmentManager(),calibrationResult.message, null);
                    }
                });
        });
        setContentView(binding.getRoot());
        // Set after the content view, making the status bar translucent over this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EventListViewModel.class);
    }

    /**
     * Static accessor that CalibrationConfirmListener uses to reach this activity's view model.
     */
    public static EventListViewModel getViewModel(CalbrationActivity activity) {
        return activity.viewModel;
    }
}
