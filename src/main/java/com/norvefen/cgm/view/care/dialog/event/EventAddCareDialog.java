/*
 * Bottom dialog that collects one short line of text for a care event and hands it to a listener.
 * The static show method returns any instance already attached under the class's simple name;
 * otherwise it creates one whose arguments carry an integer type. initView reads that type to pick
 * the input hint, caps input at 15 characters with an emoji filter, recolors the confirm label as
 * text appears, and routes confirm and close to the listener. The listener is only a field, so
 * callers set it on the instance show returns, and the keyboard opens 200 ms after setup.
 */
package com.norvefen.cgm.view.care.dialog.event;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogEventAddCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.UserActivity;

/**
 * description 添加关怀事件——输入文本弹窗
 */
public class EventAddCareDialog extends BaseBottomDialogFragment<DialogEventAddCareBinding> {

    /**
     * Null-checked before every call, so while it is unset confirm does nothing and close only
     * dismisses.
     */
    public OnConfirmClickListener confirmClickListener;

    /**
     * confirmClick receives the trimmed, non-empty text; onCancelClick fires after the close label
     * has dismissed the dialog.
     */
    public interface OnConfirmClickListener {
        /**
         * 确定
         * @param text 输入的文本
         */
        void confirmClick(String text);

        /**
         * 取消
         */
        void onCancelClick();
    }

    /**
     * An existing instance is returned as is, without the new type, so a second call while one is
     * attached keeps the first hint.
     */
    public static EventAddCareDialog show(FragmentManager fragmentManager, int type) {
        //避免重复创建
        Fragment fragment = fragmentManager.findFragmentByTag(EventAddCareDialog.class.getSimpleName());
        if (fragment != null) {
            return (EventAddCareDialog) fragment;
        }

        Bundle bundle = new Bundle();
        EventAddCareDialog fragmentDialog = new EventAddCareDialog();
        bundle.putInt("type", type);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(fragmentManager, EventAddCareDialog.class.getSimpleName());

        return fragmentDialog;
    }

    @Override
    public DialogEventAddCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEventAddCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogEventAddCareBinding binding) {
        // show always sets a bundle, so getArguments is non-null here. Type 6 asks for a food, 1
        // for exercise, 4 and 5 for a medicine, 2 and 3 for insulin, 7 for a type name; any other
        // value leaves the hint unchanged.
        int type = getArguments().getInt("type");
        if (type == 6) {
            binding.editText.setHint("请输入食物名称，最多15个字");
        } else if (type == 1) {
            binding.editText.setHint("请输入运动名称，最多15个字");
        } else if (type == 5) {
            binding.editText.setHint("请输入药品名称，最多15个字");
        } else if (type == 4) {
            binding.editText.setHint("请输入药品名称，最多15个字");
        } else if (type == 2) {
            binding.editText.setHint("请输入胰岛素名称，最多15个字");
        } else if (type == 3) {
            binding.editText.setHint("请输入胰岛素名称，最多15个字");
        } else if (type == 7) {
            binding.editText.setHint("请输入类型名称，最多15个字");
        }

        EditText editText = binding.editText;
        // The 15-character length cap matches the limit named in every hint text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15), new UserActivity.EmojiInputFilter()});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Full green once any character is present, the same green at alpha 0x66 when
                // empty; a spaces-only entry shows full color even though the click handler below
                // rejects it.
                binding.textviewEnsure.setTextColor(Color.parseColor(s.length() > 0 ? "#7BCB0C" : "#667BCB0C"));
            }
        });

        binding.textviewEnsure.setOnClickListener(v -> {
            String editTextString = editText.getText().toString().trim();
            // Empty or whitespace-only input is ignored. Confirm never dismisses; the listener
            // must do that.
            if (TextUtils.isEmpty(editTextString)) {
                return;
            }
            editTextString = editTextString.trim();
            if (confirmClickListener != null) {
                confirmClickListener.confirmClick(editTextString);
            }
        });

        binding.textviewClose.setOnClickListener(v -> {
            // Dismisses first, so onCancelClick runs with the dialog already going away.
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.onCancelClick();
            }
        });

        //延时显示输入法
        editText.postDelayed(() -> {
            // The delayed task can outlive the fragment; without this check requireContext in
            // showKeyboard would throw once the fragment is detached.
            if (!isAdded()) return;
            editText.requestFocus();
            showKeyboard();
        }, 200);
    }

    /**
     * 显示输入法
     */
    public final void showKeyboard() {
        // SHOW_IMPLICIT only opens the keyboard for a focused field, which is why initView
        // requests focus just before calling this.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getViewBinding().editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
}
