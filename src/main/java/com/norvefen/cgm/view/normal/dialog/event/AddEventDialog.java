/*
 * Bottom sheet where the user picks which kind of event to record, either from a grid of cards or
 * by voice input. Tapping a card passes its integer type to a callback kept in a static field,
 * which show sets and onDestroy clears, and then closes the sheet. The voice button checks the
 * record-audio permission through a PermissionTool created on first use. It requests the
 * permission when it is missing and opens the voice recognizer only once it is granted. A refusal
 * leads to a dialog that can open the app's system settings.
 */
package com.norvefen.cgm.view.normal.dialog.event;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.event.AddEventCardBean;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogAddEventBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.adapter.event.AddEventCardAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AddEventDialog extends BaseBottomDialogFragment<DialogAddEventBinding> {
    public PermissionTool permissionTool;
    public boolean calibrationTip;

    /**
     * Static, so one value is shared by every AddEventDialog and outlives any single instance.
     * show writes it and onDestroy nulls it.
     */
    public static Consumer<Integer> selectCallback;

    public static AddEventDialog show(FragmentManager fragmentManager, int showCalibrationTip, Consumer<Integer> callback) {
        // If a sheet with this tag already exists, it is returned unchanged and the callback
        // passed to this call is never stored.
        Fragment fragment = fragmentManager.findFragmentByTag(AddEventDialog.class.getSimpleName());
        if (fragment != null) {
            return (AddEventDialog) fragment;
        }
        selectCallback = callback;
        Bundle bundle = new Bundle();
        AddEventDialog dialog = new AddEventDialog();
        // Only the value 1 shows the calibration tip in initView. Any other number, or a missing
        // argument, hides it.
        bundle.putInt("isCalibrationTip", showCalibrationTip);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, AddEventDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public int getDialogBackground() {
        return R.color.transparent;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside taps no longer close the sheet; the close button or a card tap still do.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public DialogAddEventBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAddEventBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogAddEventBinding binding) {
        int isCalibrationTip = 0;
        if (getArguments() != null) {
            isCalibrationTip = getArguments().getInt("isCalibrationTip", 0);
        }
        calibrationTip = isCalibrationTip == 1;
        binding.textviewCalibrationTip.setVisibility(calibrationTip ? View.VISIBLE : View.GONE);
        // Each card carries an integer event type, which is what the selection callback receives,
        // plus a label and an icon. The list order is the order on screen.
        List<AddEventCardBean> cardBeanList = new ArrayList<>();
        cardBeanList.add(new AddEventCardBean(5, getString(R.string.add_diet), R.drawable.icon_add_diet_event));
        cardBeanList.add(new AddEventCardBean(4, getString(R.string.add_medicine), R.drawable.icon_add_medicine_event));
        cardBeanList.add(new AddEventCardBean(6, getString(R.string.add_sport), R.drawable.icon_add_sport_event));
        cardBeanList.add(new AddEventCardBean(2, getString(R.string.add_meal_insulin), R.drawable.icon_add_insulin_event));
        cardBeanList.add(new AddEventCardBean(1, getString(R.string.add_base_insulin), R.drawable.icon_add_base_insulin_event));
        cardBeanList.add(new AddEventCardBean(3, getString(R.string.add_glp), R.drawable.icon_add_glp_event));
        //如果不存在BC
        if (!shouldShowBcTip()) {
            cardBeanList.add(new AddEventCardBean(7, getString(R.string.add_bg), R.drawable.icon_add_bg_event));
        }
        cardBeanList.add(new AddEventCardBean(9, getString(R.string.add_weight), R.drawable.icon_add_weight_event));

        cardBeanList.add(new AddEventCardBean(8, getString(R.string.other), R.drawable.icon_add_other_event));
        // With three columns, nine cards fill three full rows; the eight-card list leaves two
        // cards on the last row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // A tap reports the card's type, for example 4 for the add_medicine card. The sheet then
        // always dismisses, even when no callback is set.
        AddEventCardAdapter addEventCardAdapter = new AddEventCardAdapter(cardBeanList, (item) -> {
            if (selectCallback != null) {
                selectCallback.accept(item.type);
            }
            dismiss();
        });
        binding.recyclerView.setAdapter(addEventCardAdapter);
        bindVoiceInputClicks(binding);
    }

    /**
     * Reports true only when none of the record-audio permissions is missing.
     */
    public final boolean hasAudioPermission() {
        if (permissionTool == null) {
            permissionTool = new PermissionTool(this);
        }
        ArrayList<String> audioPermissions = permissionTool.getPermissionsLacked(ConstantsLibrary.RECORD_AUDIO_PERMISSION);
        return audioPermissions.isEmpty();
    }

    public final void bindVoiceInputClicks(DialogAddEventBinding binding) {
        binding.imageviewVoiceRecord.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "添加事件_语音录入");
            if (hasAudioPermission()) {
                showVoiceRecognizer();
            } else {
                requestPermission();
            }
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns true when the stored show-BC flag is set or the device source string equals "3". In
     * both outcomes the result is also saved as the need-show-BC preference.
     */
    public final boolean shouldShowBcTip() {
        String deviceSource = PreferenceSource.getDeviceSource();
        if (PreferenceSource.getIsShowBC() || deviceSource.equals("3")) {
            PreferenceSource.setNeedShowBC(true);
            return true;
        }
        PreferenceSource.setNeedShowBC(false);
        return false;
    }

    public final void showVoiceRecognizer() {
        // Opens on the parent fragment manager, not this sheet's child manager. It passes along
        // the calibration flag, with this sheet's dismiss as the last argument.
        VoiceRecognizeDialog.show(getParentFragmentManager(), calibrationTip, this::dismiss);
    }

    public void requestPermission() {
        if (permissionTool == null) {
            permissionTool = new PermissionTool(this);
        }
        // Asks again only for the permissions still missing. If none is missing by now, it goes
        // straight to the recognizer.
        ArrayList<String> audioPermissions = permissionTool.getPermissionsLacked(ConstantsLibrary.RECORD_AUDIO_PERMISSION);
        if (!audioPermissions.isEmpty()) {
            String[] permissionArray = new String[audioPermissions.size()];
            audioPermissions.toArray(permissionArray);
            permissionTool.requestPermissions(permissionArray);
        } else {
            onPermissionRequestSuccess();
        }
    }

    public void onPermissionRequestSuccess() {
        //申请权限成功
        showVoiceRecognizer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 16 with every result granted opens the recognizer. Any other request
        // code, or any refusal, falls into the else branch.
        if (requestCode == 16 && permissionTool.hasAllPermissionsGranted(grantResults)) {
            onPermissionRequestSuccess();
        } else {
            //用户申请权限被拒绝
            ArrayList<String> permissionsLacked = permissionTool.getPermissionsLacked(permissions);
            if (permissionsLacked != null && permissionsLacked.size() > 0) {
                // Both branches end in the same denied dialog, shown once for each permission
                // still missing. The second branch only adds a log line for permissions the system
                // will no longer prompt for.
                for (String s : permissionsLacked) {
                    if (permissionTool.shouldShowRequestPermission(s)) {
                        showPermissionDeniedDialog();

                    } else {
                        //点了不再提示
                        onPermissionDeniedForever();
                    }
                }
            }
        }
    }

    public final void onPermissionDeniedForever() {
        Logger.i("AddEventDialog", "onPermissionRequestFailForever: ");
        showPermissionDeniedDialog();
    }

    public final void showPermissionDeniedDialog() {
        // The two string literals are the button labels. Only confirm acts, opening the app's
        // settings page with request code 1; the cancel handler has an empty body.
        CommonDialog.showDialog(
                getString(R.string.audio_permission_fail_title),
                getString(R.string.audio_permission_fail_message),
                null,
                "暂不",
                "打开",
                null,
                new CommonDialog.OnBtnClickListener() {

                    @Override
                    public void doConfirm() {
                        //确认，则打开设置页面
                        openAppSettings(1);
                    }

                    @Override
                    public void doCancel() {

                    }
                }
        );
    }

    public final void openAppSettings(int code) {
        // Targets this app's own details page in system settings, through a package URI built from
        // the current package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, code);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end here and page-begin in onResume use the same page name, so each visible stretch
        // of the sheet is timed as one page view.
        TrackingUtil.onPageEnd(getContext(), "事件记录列表_选择事件页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "事件记录列表_选择事件页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the caller's listener from the static field so that it is not kept reachable after
        // this sheet is destroyed.
        selectCallback = null;
    }
}
