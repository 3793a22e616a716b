/*
 * Bottom-sheet dialog with a single share action that reports a click to a callback as the value
 * 1. The callback sits in a static field, so a dialog recreated by the framework still reaches it.
 * show replaces the callback on every call, and it returns any dialog already found under the
 * class-name tag instead of adding a second one. onDestroy clears the callback unless the activity
 * is being recreated.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogShareToWxBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.function.Consumer;

public class ShareProductToWxDialog extends BaseBottomDialogFragment<DialogShareToWxBinding> {

    public static Consumer<Integer> callback;

    /**
     * 从当前 Activity 或 Fragment 调用此方法显示对话框
     *
     * @param fm            FragmentManager（用于管理DialogFragment）
     * @param callback      点击分享回调
     */
    public static ShareProductToWxDialog show(FragmentManager fm, @Nullable Consumer<Integer> callback) {
        // Assigned before the lookup, so even when an existing dialog is returned, its clicks go
        // to the newest callback.
        ShareProductToWxDialog.callback = callback;
        // 从FragmentManager获取已存在的分享对话框（通过Tag查找）
        ShareProductToWxDialog dialog = (ShareProductToWxDialog) fm.findFragmentByTag(ShareProductToWxDialog.class.getSimpleName());
        if (dialog != null) {
            // 如果已经存在就返回已存在的分享对话框
            return dialog;
        }
        // 如果没有就创建新的分享对话框实例
        dialog = new ShareProductToWxDialog();
        // 显示对话框（使用Tag标记便于查找和恢复）
        dialog.show(fm, dialog.getClass().getSimpleName());
        return dialog;
    }

    @Override
    public DialogShareToWxBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogShareToWxBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogShareToWxBinding binding) {
        binding.imageviewClose.setOnClickListener(v -> this.dismiss());
        binding.tvShareToWxChat.setOnClickListener(view -> {
            if(callback != null) callback.accept(1);
            this.dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change the activity is recreated along with this dialog, so the
        // callback is kept; in any other destroy, or with no activity, it is cleared.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            callback = null;
        }
    }
}
