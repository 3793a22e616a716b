/*
 * Bottom sheet that shows the dates of a reading range and lets the user begin the read. show()
 * packs the device id and two time texts into the arguments bundle, and initView reads them back
 * by the same keys once the view exists. The start button dismisses the sheet and then reports
 * true to the registered callback, while the close icon only dismisses.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogStartDataReportBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class StartReadDialog  extends BaseBottomDialogFragment<DialogStartDataReportBinding> {

    /**
     * Arguments outlive fragment re-creation, unlike fields, and the three keys here must match
     * those read in initView.
     */
    public static StartReadDialog show(FragmentManager manager, String deviceId, String startTimeText, String endTimeText) {
        StartReadDialog dialog = new StartReadDialog();
        Bundle args = new Bundle();

        args.putString("code", deviceId);
        args.putString("startTime", startTimeText);
        args.putString("endTime", endTimeText);
        dialog.setArguments(args);
        dialog.show(manager, StartReadDialog.class.getSimpleName());
        return dialog;
    }

    public boolean ctrlSuccess = false;

    public boolean isCtrlSuccess() {
        return ctrlSuccess;
    }

    /**
     * Set through setOnReadRes after show(). It is held only in memory, not in the arguments
     * bundle.
     */
    public IStartReadRes readCallback = null;

    public IStartReadRes getOnReadRes(){
        return readCallback;
    }

    public void setOnReadRes(IStartReadRes readRes){
        this.readCallback = readRes;
    }

    public interface  IStartReadRes{
        public void onRes(boolean bSuccess);
    }

    @Override
    public DialogStartDataReportBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogStartDataReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogStartDataReportBinding viewBinding) {
        super.initView(viewBinding);
        // When there are no arguments, no listeners are attached, so neither the close icon nor
        // the start button responds.
        if (getArguments() == null) {
            Logger.e("StartReadDialog", "getArguments is null");
            return;
        }
        String deviceId = getArguments().getString("code");
        String startTimeText = getArguments().getString("startTime");
        String endTimeText = getArguments().getString("endTime");

        Logger.i("StartReadDialog",  "initView : " + deviceId + " , " + startTimeText + " , " + endTimeText);
        try {
            // Keeps only the text before the first space, so a date, a space and a time show as
            // just the date. A null start text throws before either view is set, and the exception
            // is only logged.
            viewBinding.tvStartTime.setText(startTimeText.split(" ")[0]);
            viewBinding.tvEndTime.setText(endTimeText.split(" ")[0]);
        } catch (Exception e) {
            Logger.e("StartReadDialog",  "initView", e);
        }
        viewBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // The dialog is dismissed before the callback runs, so the callback fires while the sheet
        // is already closing.
        viewBinding.tvStartRead.setOnClickListener(v -> {
            dismiss();
            if(readCallback!=null){
                readCallback.onRes(true);
            }
        });

    }


}
