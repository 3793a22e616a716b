/*
 * Shows a bottom-sheet notice that a glucose and uric acid meter has connected. The model picture
 * and title are chosen from the part after the first hyphen in the last measuring device name
 * stored in preferences. The confirm button opens GluRecordActivity for that device unless it is
 * already the top activity, then closes the dialog.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogGluConnectedBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class GluConnectedDialog extends BaseBottomDialogFragment<DialogGluConnectedBinding> {

    /**
     * Returns the dialog even when adding it failed and only a log entry was written.
     */
    public static GluConnectedDialog showDialog(FragmentManager fm) {
        final Bundle args = new Bundle();
        final GluConnectedDialog dialog = new GluConnectedDialog();
        dialog.setArguments(args);
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, GluConnectedDialog.class.getSimpleName());
            if (!fm.isStateSaved()) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("GluConnectedDialog",
                    "Failed to show dialog", e);
        }
        return dialog;
    }

    @Override
    public DialogGluConnectedBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGluConnectedBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView(DialogGluConnectedBinding binding) {
        super.initView(binding);
        String deviceName = PreferenceSource.getLastMeasureGluBgDeviceName();
        Logger.i("GluConnectedDialog", "deviceName：" + deviceName);
        String select = "";
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.contains("-")) {
                // A limit of -1 keeps trailing empty parts, so index 1 exists whenever a hyphen is
                // present; "Meter-GU300-01" yields "GU300", and "Meter-" yields an empty model.
                String[] deviceSplit = deviceName.split("-", -1);
                select = deviceSplit[1].trim();
            }
        }

        // Any other model, or a name with no hyphen, falls through to the default image with the
        // background hidden and the generic title.
        if (TextUtils.equals(select, "GU300")) {
            binding.ivDevice.setImageResource(R.drawable.ic_glu_device_gu300);
            binding.ivBg.setVisibility(View.VISIBLE);
            binding.textviewTitle.setText("已连接血糖尿酸测试仪GU300");
        } else if (TextUtils.equals(select, "GU100")) {
            binding.ivDevice.setImageResource(R.drawable.ic_glu_device_gu100);
            binding.ivBg.setVisibility(View.VISIBLE);
            binding.textviewTitle.setText("已连接血糖尿酸测试仪GU100");
        } else {
            binding.ivDevice.setImageResource(R.drawable.ic_glu_device_default);
            binding.ivBg.setVisibility(View.GONE);
            binding.textviewTitle.setText(R.string.dialog_glu_bg_connected);
        }

        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.textviewEnsure.setOnClickListener(v -> {
            // If the record screen is already on top, confirming only closes the dialog instead of
            // opening a second copy.
            if (NorvefenActivityManager.getTopActivity() instanceof GluRecordActivity) {
                dismiss();
            } else {
                // The MAC address is read from preferences at tap time, while the name is the one
                // read when the view was built.
                GluRecordActivity.start(requireContext(), deviceName, PreferenceSource.getLastMeasureGluBgDeviceMac());
                dismiss();
            }
        });
    }
}
