/*
 * A bottom dialog for managing one friend that data is shared with. show creates it at most once
 * per fragment manager and passes the friend in its arguments. initView fills in the nickname,
 * remark and record-event switch from that friend and wires the clicks. Every click goes through
 * SystemClickAspect into handleClick, which toggles the permission, opens the remark editor, asks
 * for confirmation before cancelling, or closes the dialog. A successful cancel shows a message
 * and dismisses, and dismissal reports to the static callback set by show.
 */
package com.norvefen.cgm.view.care.share;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.databinding.DialogShareSettingCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareSettingCareDialog extends BaseBottomDialogFragment<DialogShareSettingCareBinding> implements View.OnClickListener {

    public ShareViewModel viewModel;
    /**
     * Static, so it holds one callback for whichever dialog was shown last; it is cleared when a
     * dialog is dismissed.
     */
    public static Consumer<Boolean> dismissCallback;
    public ShareFriendsResponse.User user;

    public static ShareSettingCareDialog show(FragmentManager fragmentManager, ShareFriendsResponse.User user, Consumer<Boolean> dismissCallback){
        // The callback is replaced even when an existing dialog is returned below. In that case
        // the passed user is ignored and the shown dialog keeps its original friend.
        ShareSettingCareDialog.dismissCallback = dismissCallback;
        Fragment fragment = fragmentManager.findFragmentByTag(ShareSettingCareDialog.class.getSimpleName());
        if (fragment != null){
           return (ShareSettingCareDialog) fragment;
        }
        Bundle bundle = new Bundle();
        ShareSettingCareDialog dialog = new ShareSettingCareDialog();
        // The friend travels in the arguments bundle, so initView can read it back even after the
        // fragment is recreated.
        bundle.putSerializable("data", user);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, ShareSettingCareDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogShareSettingCareBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return DialogShareSettingCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogShareSettingCareBinding viewBinding) {
        user = (ShareFriendsResponse.User) getArguments().getSerializable("data");
        if (user != null){
            viewBinding.tvNickname.setText(user.wxNickName);
            viewBinding.etMark.setText(user.wxRemarks);
            viewBinding.switchButton.setChecked(user.AllowFriendRecordEvent);
        }
        viewBinding.switchButton.setOnClickListener(this);
        viewBinding.imageviewClose.setOnClickListener(this);
        viewBinding.etMark.setOnClickListener(this);
        viewBinding.tvCancel.setOnClickListener(this);
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Only successful results are acted on; a failed cancel leaves the dialog open with no
        // message from here.
        viewModel.getCancelShareLiveData().observe(this, ret -> {
            if (ret.success) {
                showMessage(R.string.share_cancel_success);
                dismiss();
            }
        });
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ShareSettingCareDialog.java", ShareSettingCareDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.share.ShareSettingCareDialog", "android.view.View", "v", "", "void"), 87);
    }

    // The click is handed to SystemClickAspect, which runs handleClick through the closure
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ShareSettingCareDialog$OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundSystemClick(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static so the closure can call it with the dialog passed in explicitly; a view id not listed
     * here does nothing.
     */
    public static final void handleClick(ShareSettingCareDialog share, View view, JoinPoint joinPoint) {
        switch (view.getId()){
            case R.id.switch_button:
                if (share.user != null){
                    // Sends the switch's checked state as read at click time; nothing is sent when
                    // no friend was passed.
                    share.viewModel.setRecordEventPermission(share.user.wxUserUID, share.getViewBinding().switchButton.isChecked());
                }
                break;
            case R.id.et_mark:
                // When the editor returns new remarks, the friend object is updated in place and
                // the remark field is refreshed to match.
                EditShareUserMarkCareDialog.show(share.getActivity().getSupportFragmentManager(), share.user, remarks -> {
                    share.user.wxRemarks = remarks;
                    share.getViewBinding().etMark.setText(share.user.wxRemarks);
                });
                break;
            case R.id.tv_cancel:
                // Cancelling goes through a confirmation first; the request itself is built only
                // in CancelShareListener.doConfirm.
                CommonDialog.showDialog(share.getResources().getString(R.string.share_cancel_confirm), share.getResources().getString(R.string.share_cancel_content), "再想想", "取消共享", 1, new ShareSettingCareDialog$CancelShareListener(share));
                break;
            case R.id.imageview_close:
                share.dismiss();
                break;
        }
    }

    /**
     * Static accessors that CancelShareListener uses to reach the friend and the view model.
     */
    public static ShareFriendsResponse.User getUser(ShareSettingCareDialog dialog) {
        return dialog.user;
    }

    public static ShareViewModel getViewModel(ShareSettingCareDialog dialog) {
        return dialog.viewModel;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The static field is read and cleared before the call, so each callback runs at most
        // once. A show made from inside the callback keeps its new callback.
        Consumer<Boolean> callback = dismissCallback;
        dismissCallback = null;
        if (callback != null) {
            // The only value ever passed is true, so the argument carries no outcome.
            callback.accept(true);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, letting a checked exception from the aspect
        // leave onClick undeclared; the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
