/*
 * Non-cancelable consent dialog whose tip text carries two tappable links, each opening
 * CGMWebViewActivity with its own address and title resource. onCreate loads the tip string, and
 * initView turns it into a spannable with two ClickableSpans, so initView depends on onCreate
 * having run. The agree and disagree buttons forward to a static listener set by show and then
 * dismiss the dialog.
 */
package com.norvefen.cgm.view.home.guide;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogPrivacyStatementUserAgreementBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;

public class PrivacyStatementAndUserAgreementDialog extends BaseDialogFragment<DialogPrivacyStatementUserAgreementBinding> {
    private static final String TAG = PrivacyStatementAndUserAgreementDialog.class.getSimpleName();
    private String tipStr;
    private TextView textViewTip;
    private TextView textViewDisagree;
    private TextView textViewAgree;

    /**
     * Static and overwritten by each show call, so only the latest caller is notified.
     */
    private static OnButtonClickListener mOnButtonClickListener;

    public PrivacyStatementAndUserAgreementDialog() {
    }

    @Override
    public DialogPrivacyStatementUserAgreementBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPrivacyStatementUserAgreementBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tipStr = getResources().getString(R.string.privacy_statement_user_agreement_tip);
    }

    @Override
    public void initView(DialogPrivacyStatementUserAgreementBinding viewBinding) {
        textViewTip = viewBinding.textviewTip;
        textViewDisagree = viewBinding.textviewDisagree;
        textViewAgree = viewBinding.textviewAgree;

        textViewDisagree.setOnClickListener(v -> {
            // Null-checked so the dialog can be shown without a listener.
            if(mOnButtonClickListener!=null){
                mOnButtonClickListener.onDisagreeButtonClick();
            }
            dismiss();
        });
        textViewAgree.setOnClickListener(v -> {
            if(mOnButtonClickListener!=null){
                mOnButtonClickListener.onAgreeButtonClick();
            }
            dismiss();
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tipStr);
        // 超链接
        int start = tipStr.indexOf("《");
        int end = start + 6;
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://cms.example/cmsfront#/article?UID=486dd8f4180d404c93a97d2971278f73";
                CGMWebViewActivity.start(getActivity(), url, true, R.string.software_licence);
            }

            // Super applies the default link color and underline, and both are then replaced by
            // the dialog's own color and no underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_statement_user_agreement, null));
                ds.setUnderlineText(false);
            }
        }, start, end, 0);

        // lastIndexOf picks the final 《, so the second link also spans six characters. If the
        // string holds only one 《, both spans cover the same range.
        int start1 = tipStr.lastIndexOf("《");
        int end1 = start1 + 6;
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://cms.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4";
                CGMWebViewActivity.start(getActivity(), url, true, R.string.legal_notice_privacy);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_statement_user_agreement, null));
                ds.setUnderlineText(false);
            }
        }, start1, end1, 0);

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // render but do nothing.
        textViewTip.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the spans attached when the text view stores the string.
        textViewTip.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public interface OnButtonClickListener{
        void onAgreeButtonClick();
        void onDisagreeButtonClick();
    }

    public static PrivacyStatementAndUserAgreementDialog show(FragmentManager fragmentManager, OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;

        PrivacyStatementAndUserAgreementDialog privacyStatementAgreeDialog = new PrivacyStatementAndUserAgreementDialog();
        privacyStatementAgreeDialog.setArguments(new Bundle());
        // Back presses and outside taps are ignored, so the user must choose agree or disagree.
        privacyStatementAgreeDialog.setCancelable(false);
        privacyStatementAgreeDialog.show(fragmentManager, privacyStatementAgreeDialog.getClass().getSimpleName());
        return privacyStatementAgreeDialog;
    }
}
