/*
 * Shows a non-cancelable consent dialog whose tip text carries two tappable links and whose agree
 * and disagree buttons each report once to a listener set by show. show stores the listener
 * statically and displays the fragment. onCreate loads the tip string, and initView, run with the
 * view binding, wires both buttons. It also turns two marked stretches of that string into links
 * that open web pages in CGMWebViewActivity.
 */
package com.norvefen.cgm.view.normal.home.guide;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogPrivacyStatementUserAgreementBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;

public class PrivacyStatementAndUserAgreementDialog extends BaseDialogFragment<DialogPrivacyStatementUserAgreementBinding> {
    /**
     * Static, so each show() call replaces the listener for every instance; a button click clears
     * it before dismissal.
     */
    public static OnButtonClickListener clickListener;
    public String agreementText;
    public TextView tipView, agreeView, disagreeView;

    public static PrivacyStatementAndUserAgreementDialog show(FragmentManager fragmentManager, OnButtonClickListener listener) {
        clickListener = listener;
        PrivacyStatementAndUserAgreementDialog dialog = new PrivacyStatementAndUserAgreementDialog();
        dialog.setArguments(new Bundle());
        // Non-cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, PrivacyStatementAndUserAgreementDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so initView can build the link spans from it.
        this.agreementText = getResources().getString(R.string.privacy_statement_user_agreement_tip);
    }

    @Override
    public DialogPrivacyStatementUserAgreementBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogPrivacyStatementUserAgreementBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogPrivacyStatementUserAgreementBinding binding) {
        this.tipView = binding.textviewTip;
        this.disagreeView = binding.textviewDisagree;
        this.agreeView = binding.textviewAgree;
        // Each button copies the static listener and nulls it before calling, so a listener is
        // told at most once; with no listener set, the click only dismisses.
        this.disagreeView.setOnClickListener(view -> {
            OnButtonClickListener listener = clickListener;
            clickListener = null;
            if (listener != null) {
                listener.onDisagreeButtonClick();
            }
            dismiss();
        });
        this.agreeView.setOnClickListener(view -> {
            OnButtonClickListener listener = clickListener;
            clickListener = null;
            if (listener != null) {
                listener.onAgreeButtonClick();
            }
            dismiss();
        });
        // Each link span starts at a '《' marker and covers a fixed six characters: the first
        // marker opens the software licence page, the last marker opens the privacy notice.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(this.agreementText);
        int indexOf = this.agreementText.indexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CGMWebViewActivity.start(PrivacyStatementAndUserAgreementDialog.this.getActivity(), "https://cms.example/cmsfront/#/article?UID=1b2d34f5044e48aaa42c72baeac9d166", R.string.software_licence);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(PrivacyStatementAndUserAgreementDialog.this.getResources().getColor(R.color.privacy_statement_user_agreement, null));
                paint.setUnderlineText(false);
            }
        }, indexOf, indexOf + 6, 0);
        int lastIndexOf = this.agreementText.lastIndexOf("《");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CGMWebViewActivity.start(PrivacyStatementAndUserAgreementDialog.this.getActivity(), "https://cms.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4", R.string.legal_notice_privacy);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(PrivacyStatementAndUserAgreementDialog.this.getResources().getColor(R.color.privacy_statement_user_agreement, null));
                paint.setUnderlineText(false);
            }
        }, lastIndexOf, lastIndexOf + 6, 0);
        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the links are
        // inert text.
        this.tipView.setMovementMethod(LinkMovementMethod.getInstance());
        this.tipView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * At most one of these is called per listener set by show, just before the dialog dismisses.
     */
    public interface OnButtonClickListener {
        void onAgreeButtonClick();

        void onDisagreeButtonClick();
    }
}
