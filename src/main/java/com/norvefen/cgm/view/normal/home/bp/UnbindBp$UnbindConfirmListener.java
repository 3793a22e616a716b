/*
 * Dialog callback for UnbindBp. Confirming shows a please-wait progress dialog and asks the view
 * model to unbind the serial from the "sn" extra, and cancelling does nothing. The result observer
 * in UnbindBp later dismisses that progress dialog.
 */
package com.norvefen.cgm.view.normal.home.bp;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.dialog.CommonDialog;

public class UnbindBp$UnbindConfirmListener implements CommonDialog.OnBtnClickListener {
    public final UnbindBp bp;

    public UnbindBp$UnbindConfirmListener(UnbindBp bp) {
        this.bp = bp;
    }

    @Override
    public void doConfirm() {
        UnbindBp.showProgress(this.bp, R.string.please_wait);
        UnbindBp.getViewModel(this.bp).unbind(this.bp.getIntent().getStringExtra("sn"));
    }

    @Override
    public void doCancel() {
    }
}
