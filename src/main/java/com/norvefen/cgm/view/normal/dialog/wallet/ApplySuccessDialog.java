/*
 * Shows a modal confirmation built from the withdrawal_request string, with part of the text
 * recoloured black. showDialog creates the fragment, stores an optional click listener and shows
 * it with the class's simple name as its tag. onStart stops taps outside the dialog from closing
 * it, so the ensure view is the only control here that closes it. A tap on ensure first calls the
 * listener, if one is set, and then dismisses.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogApplySuccessBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class ApplySuccessDialog extends BaseDialogFragment<DialogApplySuccessBinding> {

    /**
     * Set only through setOnClickListener. It may be null, and the ensure handler checks for that
     * before calling it.
     */
    public View.OnClickListener onClickListener;

    public static ApplySuccessDialog showDialog(FragmentManager fm, View.OnClickListener listener) {
        ApplySuccessDialog dialog = new ApplySuccessDialog();
        // The listener is stored before show so it is already in place when the view is built and
        // the click handler is wired.
        dialog.setOnClickListener(listener);
        dialog.show(fm, ApplySuccessDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can return null, so it is checked before the outside-touch setting is
        // changed.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public DialogApplySuccessBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogApplySuccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogApplySuccessBinding binding) {
        super.initView(binding);
        String fullStr = getString(R.string.withdrawal_request);
        String str = "钱包";
        // The span starts at the first occurrence of str in the resource text. That occurrence
        // must begin at least nine characters before the end of the text for the span range to
        // fit.
        int index = fullStr.indexOf(str);
        SpannableString spannableString = new SpannableString(fullStr);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.black)), index, index + 9, 0);
        binding.textviewContent.setText(spannableString);
        binding.textviewEnsure.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            // The listener runs before dismiss, so it sees the dialog while it is still attached.
            dismiss();
        });
    }

}
