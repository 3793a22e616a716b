/*
 * Bottom-sheet dialog that asks for a custom event name of up to 15 characters, with emoji
 * filtered, and hands the trimmed text to a registered listener. The static show method reuses an
 * instance already found under its tag, or creates one that carries the event type in its
 * arguments. initView reads that type to choose the hint. Register the listener with
 * setOnClickListener: both buttons read the field when clicked and skip the callback while it is
 * null.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogEventAddBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.UserActivity;

public class EventAddDialog extends BaseBottomDialogFragment<DialogEventAddBinding> {

    public OnClickListener clickListener;

    /**
     * If a dialog is already attached under the class-name tag, that one is returned so repeated
     * calls don't stack dialogs. In that case the new event type is ignored and the old arguments
     * stay.
     */
    public static EventAddDialog show(FragmentManager fragmentManager, int event){
        Fragment fragment = fragmentManager.findFragmentByTag(EventAddDialog.class.getSimpleName());
        if (fragment!=null){
            return (EventAddDialog)fragment;
        }

        Bundle bundle = new Bundle();
        EventAddDialog eventAddDialog = new EventAddDialog();
        bundle.putInt("type",event);
        eventAddDialog.setArguments(bundle);
        eventAddDialog.show(fragmentManager,EventAddDialog.class.getSimpleName());
        return eventAddDialog;
    }
    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getViewBinding().editText, InputMethodManager.SHOW_IMPLICIT);
    }
    public void setOnClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public DialogEventAddBinding createViewBinding(LayoutInflater inflater, ViewGroup container){
        return DialogEventAddBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogEventAddBinding binding) {

        Bundle arguments = getArguments();
        // Arguments are set only in show, so the dialog is expected to be created through it.
        int type = arguments.getInt("type");
        if (type == Constant.EVENT_ADD_FOOD){
            binding.editText.setHint("请输入食物名称，最多15个字");
        }else if (type == Constant.EVENT_ADD_SPORT){
            binding.editText.setHint("请输入运动名称，最多15个字");
        }else if (type == Constant.EVENT_ADD_MEDICINE){
            binding.editText.setHint("请输入药品名称，最多15个字");
        }else if (type == Constant.EVENT_ADD_GLP){
            binding.editText.setHint("请输入药品名称，最多15个字");
        }else if (type == Constant.EVENT_ADD_INSULIN){
            binding.editText.setHint("请输入胰岛素名称，最多15个字");
        }else if (type == Constant.EVENT_ADD_INSULIN_MEAL){
            binding.editText.setHint("请输入胰岛素名称，最多15个字");
        }else if (type == Constant.EVENT_ADD_OTHER){
            binding.editText.setHint("请输入类型名称，最多15个字");
        }

        // Any type other than the listed constants keeps the layout's own hint. The length filter
        // caps input at 15 characters, matching the hint text.
        binding.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15),
                new UserActivity.EmojiInputFilter()
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Full-opacity green means there is text, and the same green with alpha 0x66 means
                // the field is empty. This only tints the button; the click handler does its own
                // emptiness check.
                binding.textviewEnsure.setTextColor(Color.parseColor(s.length() > 0 ? "#7BCB0C":"#667BCB0C"));
            }
        });
        binding.textviewEnsure.setOnClickListener(view -> {
            // Input is trimmed, so whitespace-only text counts as empty and does nothing.
            // Confirming does not dismiss the dialog, while close dismisses before notifying.
            String s = binding.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(s) && clickListener!=null){
                clickListener.confirmClick(s);
            }
        });
        binding.textviewClose.setOnClickListener(view -> {
            dismiss();
            if (clickListener!=null){
                clickListener.onCancelClick();
            }
        });
        // Focus and the keyboard wait 200 ms. The isAdded check skips them if the dialog was
        // removed in the meantime.
        binding.editText.postDelayed(()-> {
            if (!isAdded()) return;
            binding.editText.requestFocus();
            showKeyboard();
        },200);
    }

    public interface OnClickListener{
        void confirmClick(String name);
        void onCancelClick();
    }
}
