/*
 * Shows a bottom dialog whose device image is chosen from the last stored measuring-device name,
 * with a button that leads to the event list. showDialog builds the fragment and commits it to the
 * given FragmentManager. The base fragment then calls createViewBinding and initView, which pick
 * the image and set up both click handlers. The confirm button checks the top activity and the
 * care-mode preference to decide whether to open a screen before dismissing.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogGluConnectedBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.care.event.EventListCareActivity;
import com.norvefen.cgm.view.normal.event.EventList;

public class GluConnectedDialog extends BaseBottomDialogFragment<DialogGluConnectedBinding> {

    /**
     * 创建对话框
     *
     * @param manager FragmentManager
     */
    public static GluConnectedDialog showDialog(FragmentManager manager) {
        Bundle bundle = new Bundle();
        GluConnectedDialog dialog = new GluConnectedDialog();
        dialog.setArguments(bundle);
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, GluConnectedDialog.class.getSimpleName());
            // A plain commit throws IllegalStateException once the manager has saved its state, so
            // commitAllowingStateLoss is used in that case. Any other failure is only logged, and
            // the dialog is returned even though it was not shown.
            if (!manager.isStateSaved()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("GluConnectedDialog", "Failed to show dialog", e);
        }
        return dialog;
    }

    @Override
    public DialogGluConnectedBinding createViewBinding(LayoutInflater infalter, @Nullable ViewGroup viewGroup) {
        return DialogGluConnectedBinding.inflate(infalter, viewGroup, false);
    }

    @Override
    public void initView(@NonNull DialogGluConnectedBinding binding) {
        super.initView(binding);
        String deviceName = PreferenceSource.getLastMeasureGluBgDeviceName();
        Logger.i("GluConnectedDialog", "deviceName：" + deviceName);
        String name = "";
        // With limit -1 and a dash present, split always yields at least two parts, so index 1
        // exists. For example, "AB-GU300-7" gives "GU300", while "AB-" gives an empty name and the
        // default image.
        if (!TextUtils.isEmpty(deviceName) && deviceName.contains("-")) {
            name = deviceName.split("-", -1)[1].trim();
        }
        if (TextUtils.equals(name, "GU300")) {
            binding.ivDevice.setImageResource(R.drawable.ic_glu_device_gu300);
            binding.ivBg.setVisibility(View.VISIBLE);
        } else {
            binding.ivDevice.setImageResource(R.drawable.ic_glu_device_default);
            binding.ivBg.setVisibility(View.GONE);
        }
        binding.ivClose.setOnClickListener(view -> dismiss());
        // Both event screens are checked, so an event list already on top is not opened a second
        // time.
        binding.textviewEnsure.setOnClickListener(view -> {
            // 如果已在Event页面，直接关闭Dialog；否则使用指定参数跳转Event页面
            if (NorvefenActivityManager.getTopActivity() instanceof EventList ||
                    NorvefenActivityManager.getTopActivity() instanceof EventListCareActivity) {
                dismiss();
            } else {
                if (PreferenceSource.getCareModeOpen()) {
                    EventListCareActivity.start(requireContext(), true);
                } else {
                    EventList.start(requireContext(), false, null, true);
                }
                dismiss();
            }
        });
    }

}
