/*
 * Reads the avatar URL, nickname and tip from the fragment arguments written by show and fills the
 * layout from them in initView. The confirm button only dismisses the dialog and reports no result
 * to the caller.
 */
package com.norvefen.cgm.view.dialog.version;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogBindWechatFailBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

/**
 * 绑定微信失败: the WeChat account is already bound to another phone number. Shows that account's
 * avatar and nickname and a tip.
 */
public class BindWeChatFailDialog extends BaseDialogFragment<DialogBindWechatFailBinding> {

    /**
     * All three values travel in the arguments, so initView can read them back with
     * requireArguments.
     */
    public static BindWeChatFailDialog show(FragmentManager fragmentManager, String avatarUrl, String nickName, String tip) {
        BindWeChatFailDialog dialog = new BindWeChatFailDialog();
        Bundle args = new Bundle();
        args.putString("avatarUrl", avatarUrl);
        args.putString("nickName", nickName);
        args.putString("tip", tip);
        dialog.setArguments(args);
        dialog.show(fragmentManager, BindWeChatFailDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogBindWechatFailBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBindWechatFailBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBindWechatFailBinding binding) {
        super.initView(binding);
        Bundle args = requireArguments();
        String avatarUrl = args.getString("avatarUrl");
        // The image is loaded only for a non-empty URL; otherwise the layout's own image stays.
        // Glide crops the image to a circle and shows the placeholder while it loads.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_place_holder).into(binding.imageviewAvatar);
        }
        // The nickname is set as given, even when it is null or empty.
        binding.textviewName.setText(args.getString("nickName"));
        String tip = args.getString("tip");
        // An empty tip hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(tip)) {
            binding.textviewTip.setText(tip);
        } else {
            binding.textviewTip.setVisibility(View.GONE);
        }
        binding.textviewConfirm.setOnClickListener(v -> dismiss());
    }
}
