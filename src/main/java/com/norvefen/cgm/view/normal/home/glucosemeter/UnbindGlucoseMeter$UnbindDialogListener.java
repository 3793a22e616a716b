/*
 * Handles the two buttons of the unbind confirmation dialog. Cancel does nothing. Confirm shows a
 * wait dialog and asks the view model to unbind using the value of the "sn" intent extra.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.dialog.CommonDialog;

/**
 * 解绑对话框监听事件
 */
public class UnbindGlucoseMeter$UnbindDialogListener
        implements CommonDialog.OnBtnClickListener {
    public UnbindGlucoseMeter$UnbindDialogListener(UnbindGlucoseMeter unbindglucosemeter) {
        meter = unbindglucosemeter;
    }

    @Override
    public void doCancel() {

    }

    @Override
    public void doConfirm() {
        // The progress dialog stays up until the unbind result observer set up in initViewModel
        // dismisses it.
        UnbindGlucoseMeter.accessShowProgressDialog(meter, R.string.please_wait);
        UnbindGlucoseMeter.accessViewModel(meter).unbind(meter.getIntent().getStringExtra("sn"));
    }

    public final UnbindGlucoseMeter meter;
}
