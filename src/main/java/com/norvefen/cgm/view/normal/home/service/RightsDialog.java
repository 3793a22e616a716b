/*
 * Shows a dialog with the outcome of activating a user's rights. The response travels in the
 * fragment arguments, and initView reveals a consultation section and a shopping-credit section,
 * each only when its result is "Success". A static flag set in show() and cleared in onDestroy
 * allows only one such dialog at a time. The buttons either dismiss the dialog or open the
 * appointment, wallet and mini-program destinations.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.data.model.remote.response.userRights.ActiveUserRightsResp;
import com.norvefen.cgm.databinding.DialogAppointmentActiveBinding;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.normal.home.mine.Wallet;

public class RightsDialog extends BaseDialogFragment<DialogAppointmentActiveBinding> {

    public ActiveUserRightsResp activeUserRights;
    /**
     * Static, so one flag is shared by every instance in the process. show() checks and sets it,
     * and onDestroy clears it.
     */
    public static boolean isOpen = false;

    /**
     * Returns null and shows nothing while another dialog is open. The flag is set before show()
     * commits, so a second call made right after is refused too. The response goes into the
     * arguments bundle rather than the field, so it comes back when the fragment is recreated.
     */
    public static RightsDialog show(FragmentManager fragmentManager, ActiveUserRightsResp activeUserRights) {
        if (isOpen) {
            return null;
        }
        isOpen = true;
        RightsDialog rightsDialog = new RightsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_rights", activeUserRights);
        rightsDialog.setArguments(bundle);
        rightsDialog.show(fragmentManager, RightsDialog.class.getSimpleName());
        return rightsDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy rather than on dismiss, so show() keeps refusing until the fragment
        // is fully torn down. Kept set across a configuration change, since the dialog is restored.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            isOpen = false;
        }
    }


    @Override
    public DialogAppointmentActiveBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAppointmentActiveBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogAppointmentActiveBinding viewBinding) {
        super.initView(viewBinding);
        // Relies on the bundle from show(). A dialog built any other way has no arguments here.
        activeUserRights = (ActiveUserRightsResp) getArguments().getSerializable("user_rights");

        ActiveUserRightsResp.YidunHealthConsultationRightsResult yidunHealthConsultationRightsResultDto = activeUserRights.YidunHealthConsultationRightsResultDto;
        // TextUtils.equals accepts a null result string and simply returns false, so only an exact
        // "Success" reveals the section.
        if (yidunHealthConsultationRightsResultDto!=null&&TextUtils.equals("Success",yidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult)) {
            viewBinding.rlYidunHealth.setVisibility(View.VISIBLE);
            viewBinding.tvTip.setText("激活成功\n问诊权益卡已到账");
        } else {
            viewBinding.rlYidunHealth.setVisibility(View.GONE);
        }
        ActiveUserRightsResp.UseDeviceCashbackRightsResult useDeviceCashbackRightsResultDto = activeUserRights.UseDeviceCashbackRightsResultDto;
        if (useDeviceCashbackRightsResultDto!=null&&TextUtils.equals("Success",useDeviceCashbackRightsResultDto.EnumActiveUserRightsResult)) {
            viewBinding.constraintlayoutShopping.setVisibility(View.VISIBLE);
            // %s prints the amount through its string form, so 50 shows as "50" and 50.5 as
            // "50.5".
            viewBinding.tvAmount.setText(String.format("%s元购物金",activeUserRights.UseDeviceCashbackRightsResultDto.AmountCashback));
            viewBinding.tvAmountTip.setText("购物金已到账\n" + activeUserRights.UseDeviceCashbackRightsResultDto.DaysApplyUse + "天后可申请使用");
            // This runs after the consultation branch, so when both results succeed this tip
            // replaces the one set above.
            viewBinding.tvTip.setText("激活成功\n专属福利已到账");
        } else {
            viewBinding.constraintlayoutShopping.setVisibility(View.GONE);
        }
        viewBinding.tvKnow.setOnClickListener(v -> {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws if the tap arrives after the activity saved its state.
            dismissAllowingStateLoss();
        });
        viewBinding.rlYidunHealth.setOnClickListener(v -> {
            DoctorAppointmentActivity.start(requireContext());
        });
        viewBinding.rlAmount.setOnClickListener(v -> {
            Wallet.start(requireContext());
        });
        viewBinding.constraintlayoutConsultant.setOnClickListener(v -> {
            WeChatManager.getInstance(getContext()).startMiniProgram("YOUR_MINI_PROGRAM_ID","/pageE/avtivity/index?id=154&tap=app");
        });
    }
}
