/*
 * Handles the confirm and cancel buttons of the confirm dialog opened by CalbrationActivity.
 * Confirm calls calibrateReference again through the activity's view model, tied to the activity's
 * lifecycle. A successful result shows a tip dialog, saves a calibration event with the result
 * code and the value chosen earlier, sends a CALIBRATION transmitter state and cancels
 * notification 5. A failed result shows its message with two listeners that both finish the
 * activity.
 */
package com.norvefen.cgm.view.normal.calibration;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.EventListViewModel;

/**
 * 确认校准参考血糖值
 */
public class CalibrationConfirmListener implements CommonDialog.OnBtnClickListener {

    public final CalbrationActivity activity;
    /**
     * Value built from the two wheels before this listener existed; it is only used when saving
     * the event.
     */
    public final float calibrationValue;

    public CalibrationConfirmListener(CalbrationActivity activity, float calibrationValue) {
        this.activity = activity;
        this.calibrationValue = calibrationValue;
    }

    /**
     * Declared to throw Exception so it can sit inside the subscribe lambda, whose consumer may
     * throw.
     */
    private void onCalibrationResult(float sumbitCalibrationValue, EventListViewModel.CalibrationResult result) throws Exception {
        if (result.success) {
            CalibrationTipDialog.show(activity.getSupportFragmentManager(),
                activity.getString(R.string.calibration_finish),
                activity.getString(R.string.calibration_success),
                R.drawable.ic_tip_ok, 2000L, true);
            // 生成校准事件
            CalbrationActivity.getViewModel(activity).saveCalibrationEvent(result.code,sumbitCalibrationValue);
            // 发送变送器状态
            TransmitterState state = TransmitterState.newState(TransmitterState.CALIBRATION);
            MessageSender.getInstance().sendTransmitterState(state);
            // 取消通知
            NotificationTool.getInstance().cancelNotification(5);
        } else {
            FinishOnClickListener finishOnClickListener = new FinishOnClickListener(this);
            SecondFinishOnClickListener secondFinishOnClickListener = new SecondFinishOnClickListener(this);
            ConfirmDialog.showSingleButton(activity.getSupportFragmentManager(), result.message, finishOnClickListener, secondFinishOnClickListener);
        }
    }

    @Override
    public void doConfirm() {
        CalbrationActivity.getViewModel(activity).calibrateReference()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(result -> onCalibrationResult(calibrationValue, result));
    }

    @Override
    public void doCancel() {

    }
}
