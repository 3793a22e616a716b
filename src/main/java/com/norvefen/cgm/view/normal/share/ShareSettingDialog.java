/*
 * Bottom sheet for one share friend that shows their nickname, remark and event-record permission.
 * From it the user can edit the remark, toggle the permission, close the sheet or cancel the
 * share. show() reuses an instance found by tag, or creates one with the friend in its arguments.
 * initView reads that friend and sets up the view model, and a successful cancel result dismisses
 * the sheet. Each click passes through onClick to the click aspect, which runs handleClick through
 * ShareSettingDialog$AjcClosure1.
 */
package com.norvefen.cgm.view.normal.share;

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
import com.norvefen.cgm.databinding.DialogShareSettingBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享设置
 */
public class ShareSettingDialog extends BaseBottomDialogFragment<DialogShareSettingBinding>
        implements View.OnClickListener{

    public ShareViewModel viewModel;
    public ShareFriendsResponse.User user;
    /**
     * Static, so all instances share it; each show call replaces it and onDismiss clears it.
     */
    public static Consumer<Boolean> onDismissCallback;
    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        // Builds clickStaticPart at class load, before any onClick can need it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Describes onClick once; each onClick combines this with the live dialog and view.
        Factory factory = new Factory("ShareSettingDialog.java", ShareSettingDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.share.ShareSettingDialog",
                        "android.view.View", "v", "", "void"), 87);
    }

    public static ShareFriendsResponse.User getUser(ShareSettingDialog dialog) {
        return dialog.user;
    }

    public static ShareViewModel getViewModel(ShareSettingDialog dialog) {
        return dialog.viewModel;
    }

    public static ShareSettingDialog show(FragmentManager manager, ShareFriendsResponse.User shareFriend, Consumer<Boolean> callback) {
        onDismissCallback = callback;
        ShareSettingDialog dialog;
        // An instance already in the manager is returned as it is: shareFriend is not applied to
        // it, but callback has still replaced the stored one.
        Fragment fragment = manager.findFragmentByTag(ShareSettingDialog.class.getSimpleName());
        if (fragment != null) {
            dialog = (ShareSettingDialog) fragment;
        } else {
            Bundle args = new Bundle();
            dialog = new ShareSettingDialog();
            // The friend is stored under the "data" key, which initView reads back.
            args.putSerializable("data", shareFriend);
            dialog.setArguments(args);
            dialog.show(manager, ShareSettingDialog.class.getSimpleName());
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is cleared before it runs, so it fires at most once per show and is not
        // kept after dismissal.
        Consumer<Boolean> callback = onDismissCallback;
        onDismissCallback = null;
        if (callback != null) {
            callback.accept(true);
        }
    }

    @Override
    public DialogShareSettingBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogShareSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogShareSettingBinding viewBinding) {
        // With no friend the fields keep their layout defaults, but listeners and the view model
        // are still set up.
        user = (ShareFriendsResponse.User) getArguments().getSerializable("data");
        if (user != null) {
            viewBinding.tvNickname.setText(user.wxNickName);
            viewBinding.etMark.setText(user.wxRemarks);
            viewBinding.switchButton.setChecked(user.AllowFriendRecordEvent);
        }
        viewBinding.switchButton.setOnClickListener(this);
        viewBinding.imageviewClose.setOnClickListener(this);
        viewBinding.etMark.setOnClickListener(this);
        viewBinding.tvCancel.setOnClickListener(this);
        // viewModel is assigned only here, so handleClick and CancelShareListener depend on
        // initView having run.
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Only a successful cancel has an effect: it shows a message and dismisses, which fires
        // onDismissCallback.
        viewModel.getCancelShareLiveData().observe(this, result -> {
            if (result.success) {
                showMessage(R.string.share_cancel_success);
                dismiss();
            }
        });
    }

    // Clicks go through SystemClickAspect, which decides whether handleClick runs
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new ShareSettingDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the aspect or by handleClick propagates unchanged, checked or
            // not.
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(ShareSettingDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.et_mark:
                // The edited remark is written back into user as well as the field, so the same
                // object carries it onward.
                EditShareUserMarkDialog.show(dialog.getActivity().getSupportFragmentManager(), dialog.user, mark -> {
                    dialog.user.wxRemarks = mark;
                    dialog.getViewBinding().etMark.setText(dialog.user.wxRemarks);
                });
                break;
            case R.id.switch_button:
                if (dialog.user != null) {
                    // Sends the switch's checked state as read at click time, keyed by the
                    // friend's UID.
                    dialog.viewModel.setRecordEventPermission(dialog.user.wxUserUID, dialog.getViewBinding().switchButton.isChecked());
                }
                break;
            case R.id.imageview_close:
                dialog.dismiss();
                break;
            case R.id.tv_cancel:
                // Only asks for confirmation; CancelShareListener sends the request if the user
                // confirms.
                CommonDialog.showDialog(
                        dialog.getResources().getString(R.string.share_cancel_confirm),
                        dialog.getResources().getString(R.string.share_cancel_content),
                        "再想想",
                        "取消共享",
                        1, new CancelShareListener(dialog));
                break;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked throwable escape undeclared, and the call always throws;
        // the throw in front of it in onClick only lets onClick end there without a return.
        throw (T) thrown;
    }
}
