/*
 * Shows a full-window, transparent dialog that loads a bundled captcha page into a WebView and
 * reports the outcome to a caller-supplied listener. show() packs the phone and country code into
 * the arguments. onViewCreated first builds the view model from those arguments and then sets up
 * the WebView, so the view model exists before it is exposed to the page as the "jsBridge"
 * JavaScript object. When the view model posts a captcha-check result, the observer forwards
 * success or the failure message to the listener and dismisses the dialog.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogPictureVerifyBinding;
import com.norvefen.cgm.vm.PictureVerifyViewModel;

public class PictureVerifyDialog extends DialogFragment {
    /**
     * Set only through setOnPictureVerifyListener and not kept in the arguments, so a dialog the
     * FragmentManager recreates starts with it null; the observer then only dismisses.
     */
    public OnPictureVerifyListener verifyListener;
    public PictureVerifyViewModel verifyViewModel;

    /**
     * The listener is attached before show() queues the transaction, so it is in place before any
     * result can be observed; the tag is the simple class name.
     */
    public static PictureVerifyDialog show(FragmentManager fragmentManager, String phone, String countryCode, OnPictureVerifyListener onPictureVerifyListener) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("countryCode", countryCode);
        PictureVerifyDialog verifyDialog = new PictureVerifyDialog();
        verifyDialog.setArguments(bundle);
        verifyDialog.setOnPictureVerifyListener(onPictureVerifyListener);
        verifyDialog.show(fragmentManager, PictureVerifyDialog.class.getSimpleName());
        return verifyDialog;
    }

    public final void setupWebView() {
        // Relies on being called from onViewCreated, after onCreateDialog has built the dialog
        // that holds the inflated layout.
        WebView webView = getDialog().findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load bypass the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the page to reach the bridge, and initViewModel must have run
        // first so a real view model is the object injected under that name.
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(verifyViewModel, "jsBridge");
        webView.loadUrl("file:///android_asset/captcha.html");
        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretches the window to full screen with a transparent background, so only the
            // page's own drawing is visible over the screen behind.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
        }
    }

    public final void initViewModel() {
        verifyViewModel = new ViewModelProvider(this).get(PictureVerifyViewModel.class);
        verifyViewModel.setPhone(getArguments().getString("phone"));
        verifyViewModel.setCountryCode(getArguments().getString("countryCode"));
        // Tied to the fragment's own lifecycle, so results are delivered only while the fragment
        // is at least started.
        verifyViewModel.getCheckCaptchaResult().observe(this, ret -> {
            OnPictureVerifyListener listener = verifyListener;
            if (listener != null) {
                if (ret.success) {
                    listener.onVerifySuccess();
                } else {
                    listener.onVerifyFail(ret.msg);
                }
            }
            // Dismissal happens on every result, whether or not a listener is set.
            dismiss();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to happen before the window gets its content, which is why it runs
        // here before the fragment's view is installed.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Clearing the translucent-status flag and enabling system bar background drawing is what
        // lets the transparent status bar colour above take effect.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root becomes the dialog's content view.
        DialogPictureVerifyBinding binding = DialogPictureVerifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        setupWebView();
    }

    public void setOnPictureVerifyListener(OnPictureVerifyListener onPictureVerifyListener) {
        this.verifyListener = onPictureVerifyListener;
    }

    /**
     * For each captcha result, exactly one of these is called, and only if a listener is set.
     */
    public interface OnPictureVerifyListener {
        void onVerifySuccess();

        void onVerifyFail(String msg);
    }
}
