/*
 * Shows the date range of a data report in a bottom dialog and lets the user either start reading
 * or close. The static show method packs the device code, start time and end time into the
 * arguments, and initView reads them back to fill the two date labels. Pressing start dismisses
 * the dialog and then reports success through the optional IStartReadRes listener, which a caller
 * can set on the dialog that show returns; closing reports nothing.
 */
package com.norvefen.cgm.view.report.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogStartDataReportBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * 开始读取结果弹窗
 */
public class StartReadDialog extends BaseBottomDialogFragment<DialogStartDataReportBinding> {
    private static final String TAG = "StartReadDialog";

    public interface IStartReadRes {
        void onRes(boolean success);
    }

    /**
     * Nothing in this class ever sets this flag, so isCtrlSuccess always returns false.
     */
    private boolean ctrlSuccess = false;
    private IStartReadRes onReadRes = null;

    public IStartReadRes getOnReadRes() {
        return onReadRes;
    }

    public void setOnReadRes(IStartReadRes onReadRes) {
        this.onReadRes = onReadRes;
    }

    @Override
    public DialogStartDataReportBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogStartDataReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogStartDataReportBinding binding) {
        super.initView(binding);
        // Without arguments, initView returns here before either click handler is attached, so the
        // close and start buttons do nothing.
        if (null == this.getArguments()) {
            Logger.e(TAG, "getArguments is null");
            return;
        }

        // show stores the mac under the key "code"; here it is only logged.
        String mac = this.getArguments().getString("code");
        String startTime = this.getArguments().getString("startTime");
        String endTime = this.getArguments().getString("endTime");
        Logger.i(TAG, "initView : " + mac + " , " + startTime + " , " + endTime);
        try {
            // Only the text before the first space is kept, so a value holding a date and then a
            // time shows just the date; a null time throws, and the catch below logs it.
            binding.tvStartTime.setText(startTime.split(" ")[0]);
            binding.tvEndTime.setText(endTime.split(" ")[0]);
        } catch (Exception e) {
            Logger.e(TAG, "initView", e);
        }
        binding.ivClose.setOnClickListener(v -> {
            this.dismiss();
        });

        binding.tvStartRead.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            this.dismiss();

            // The field is read when the click happens, so a listener set after show still
            // receives the result, which is always true.
            IStartReadRes onReadRes = this.onReadRes;
            if (null != onReadRes) {
                onReadRes.onRes(true);
            }
        });

    }

    public boolean isCtrlSuccess() {
        return ctrlSuccess;
    }

    public static StartReadDialog show(FragmentManager fragmentManager, String mac, String startTime, String endTime) {
        StartReadDialog dialog = new StartReadDialog();
        Bundle data = new Bundle();
        data.putString("code", mac);
        data.putString("startTime", startTime);
        data.putString("endTime", endTime);
        dialog.setArguments(data);

        // The dialog is added to the given fragment manager under the tag of its simple class
        // name.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

}
