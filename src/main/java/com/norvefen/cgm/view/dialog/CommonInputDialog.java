/*
 * Shows a one-field text prompt at the bottom of the screen and hands the confirmed text back
 * through a callback. The static show methods pack hint, initial text, length limit and the care
 * flag into the fragment arguments, set the listener field and display the dialog. initView reads
 * those arguments back to set up the field and the two buttons. onStart then asks for the soft
 * keyboard, so the field gets focus and the keyboard opens as soon as the dialog appears.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogCommonInputBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * Bottom dialog with one text field (e.g. a name). The hint doubles as the title; ensure passes
 * the trimmed text, at most maxLength characters, to the listener. care enlarges the text.
 */
public class CommonInputDialog extends BaseBottomDialogFragment<DialogCommonInputBinding> {

    /**
     * Set only by show and kept in this field rather than in the arguments, so a fragment rebuilt
     * from its arguments alone has no listener; ensure checks for null for that reason.
     */
    public OnInputListener listener;

    /**
     * Same as the full overload with care set to false, so the text keeps its layout size.
     */
    public static CommonInputDialog show(FragmentManager fragmentManager, String hint, String text, int maxLength, OnInputListener listener) {
        return show(fragmentManager, hint, text, maxLength, false, listener);
    }

    /**
     * Every value except the listener goes into the arguments, and initView reads them from there.
     */
    public static CommonInputDialog show(FragmentManager fragmentManager, String hint, String text, int maxLength, boolean care, OnInputListener listener) {
        CommonInputDialog dialog = new CommonInputDialog();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        args.putString("text", text);
        args.putInt("maxLength", maxLength);
        args.putBoolean("care", care);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, CommonInputDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogCommonInputBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCommonInputBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCommonInputBinding binding) {
        super.initView(binding);
        Bundle args = requireArguments();
        String hint = args.getString("hint");
        String text = args.getString("text");
        // The length filter stops input at maxLength characters; 16 applies only when the
        // arguments lack the key, because show always stores one.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt("maxLength", 16))});
        binding.editText.setHint(hint);
        // Prefilled text is set only when it is non-empty, and the cursor is moved after its last
        // character so the user can keep typing or delete from the end.
        if (!TextUtils.isEmpty(text)) {
            binding.editText.setText(text);
            binding.editText.setSelection(binding.editText.length());
        }
        // Care mode fixes the size at 22sp, whatever size the layout gives.
        if (args.getBoolean("care")) {
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // Focus here and SOFT_INPUT_STATE_VISIBLE in onStart together open the keyboard on this
        // field.
        binding.editText.requestFocus();
        binding.textviewClose.setOnClickListener(v -> dismiss());
        binding.textviewEnsure.setOnClickListener(v -> {
            // Surrounding spaces are removed, so an input of only spaces counts as empty.
            String input = binding.editText.getText().toString().trim();
            // On empty input the hint is reused as the warning, and the dialog stays open.
            if (TextUtils.isEmpty(input)) {
                showMessage(hint);
                return;
            }
            if (listener != null) {
                listener.onInput(input);
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can still be missing at this point, so both are checked before
        // the soft-input mode is set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface OnInputListener {
        void onInput(String text);
    }
}
