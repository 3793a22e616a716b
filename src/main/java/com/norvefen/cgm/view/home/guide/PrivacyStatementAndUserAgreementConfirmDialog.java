/*
 * Non-cancelable confirmation dialog shown through the static show method. The ensure button calls
 * the agree listener and dismisses, while the cancel button calls
 * NorvefenActivityManager.finishAll() before dismissing. The listener lives in a static field that
 * show overwrites, so the most recent caller receives the callback and the reference outlives the
 * dialog instance.
 */
package com.norvefen.cgm.view.home.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.databinding.DialogPrivacyStatementUserAgreementConfirmBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class PrivacyStatementAndUserAgreementConfirmDialog extends BaseDialogFragment<DialogPrivacyStatementUserAgreementConfirmBinding> {
    private static final String TAG = PrivacyStatementAndUserAgreementDialog.class.getSimpleName();
    private TextView textviewCancel;
    private TextView textviewEnsure;

    /**
     * Being static, it stays reachable from a fragment the framework recreates through the
     * no-argument constructor, which takes no listener.
     */
    private static OnAgreeButtonClickListener mOnAgreeButtonClickListener;

    public PrivacyStatementAndUserAgreementConfirmDialog() {
    }

    @Override
    public DialogPrivacyStatementUserAgreementConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPrivacyStatementUserAgreementConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(DialogPrivacyStatementUserAgreementConfirmBinding viewBinding) {
        textviewCancel = viewBinding.textviewCancel;
        textviewEnsure = viewBinding.textviewEnsure;

        textviewCancel.setOnClickListener(v -> {
            NorvefenActivityManager.finishAll();
            dismiss();
        });
        textviewEnsure.setOnClickListener(v -> {
            // A null listener is allowed; the dialog then just dismisses.
            if(mOnAgreeButtonClickListener!=null){
                mOnAgreeButtonClickListener.onAgreeButtonClick();
            }
            dismiss();
        });
    }

    public interface OnAgreeButtonClickListener {
        void onAgreeButtonClick();
    }

    public static PrivacyStatementAndUserAgreementConfirmDialog show(FragmentManager fragmentManager, OnAgreeButtonClickListener onAgreeButtonClickListener) {
        mOnAgreeButtonClickListener = onAgreeButtonClickListener;

        PrivacyStatementAndUserAgreementConfirmDialog privacyStatementAgreeDialog = new PrivacyStatementAndUserAgreementConfirmDialog();
        privacyStatementAgreeDialog.setArguments(new Bundle());
        // With cancelable off, back presses and outside taps do not close the dialog, so one of
        // the two buttons must be used.
        privacyStatementAgreeDialog.setCancelable(false);
        privacyStatementAgreeDialog.show(fragmentManager, privacyStatementAgreeDialog.getClass().getSimpleName());
        return privacyStatementAgreeDialog;
    }
}
