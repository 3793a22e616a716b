/*
 * Bottom sheet dialog for an AI assistant choice: enter reports position 0 and closes, the link
 * view reports position 1 and stays open, and exit just closes. show displays the dialog under its
 * class name tag and only then attaches the listener, which may be null; every callback checks it
 * before use.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogAiAssistantBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class AIAssistantDialog extends BaseBottomDialogFragment<DialogAiAssistantBinding> {

    public OnSelectListener selectListener;

    public static AIAssistantDialog show(FragmentManager manager, OnSelectListener onSelectListener) {
        AIAssistantDialog assistantDialog = new AIAssistantDialog();
        assistantDialog.show(manager, AIAssistantDialog.class.getSimpleName());
        assistantDialog.setSelectListener(onSelectListener);
        return assistantDialog;
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public DialogAiAssistantBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAiAssistantBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogAiAssistantBinding binding) {
        super.initView(binding);
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises once the host state
        // has been saved.
        binding.tvExit.setOnClickListener(view -> dismissAllowingStateLoss());
        binding.tvEnter.setOnClickListener(view -> {
            if (selectListener != null) {
                selectListener.onSelect(0);
            }
            dismissAllowingStateLoss();
        });
        // The position the link view passes is ignored; the listener always receives 1 here.
        binding.tvLink.setOnClickCallBack(position -> {
            if (selectListener != null) {
                selectListener.onSelect(1);
            }
        });
    }
}
