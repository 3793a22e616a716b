/*
 * Drives an in-dialog app update from version lookup through download to install. When no version
 * is held, the update button first asks AboutViewModel for the latest one. That observer stores
 * the response and calls startUpdate, which either installs an already downloaded package or
 * starts a download whose progress lands in onDownloading. The download-result observer on
 * VersionUpdateViewModel then switches the button to install, or back to download. Both view
 * models are scoped to this dialog, and initView creates loadingDialog before observeViewModels so
 * the observers can use it.
 */
package com.norvefen.cgm.view.dialog.version;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.databinding.DialogWearVersionTipBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.dialog.LoadingDialog;
import com.norvefen.cgm.vm.AboutViewModel;
import com.norvefen.cgm.vm.VersionUpdateViewModel;

import java.util.function.Consumer;

public class WearVersionTipDialog extends BaseDialogFragment<DialogWearVersionTipBinding> {
    public static final String TAG = WearVersionTipDialog.class.getSimpleName();
    public LoadingDialog loadingDialog;

    public AboutViewModel aboutViewModel;
    public VersionUpdateViewModel versionUpdateViewModel;

    /**
     * Set from the last download result; when true, the next startUpdate installs instead of
     * downloading again.
     */
    public boolean downloadSuccess;
    public VersionResp versionResp;
    /**
     * Called with true from onDismiss; may be null.
     */
    public Consumer<Boolean> dismissListener;

    public static WearVersionTipDialog showDialog(Consumer<Boolean> dismissListener) {
        WearVersionTipDialog dialog = new WearVersionTipDialog();
        dialog.setOnDismissListener(dismissListener);
        dialog.setCancelable(false);
        Activity activity = NorvefenActivityManager.getTopActivity();
        // Nothing is shown when the top activity is absent or is not a FragmentActivity, yet the
        // unshown dialog is still returned.
        if (activity instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), WearVersionTipDialog.class.getSimpleName());
        }
        return dialog;
    }

    /**
     * Needs versionResp, which the version observer sets; without it the call only logs.
     */
    public final void startUpdate() {
        if (versionResp == null) {
            Logger.i(TAG, "mVersionResp is null");
            return;
        }
        if (downloadSuccess) {
            versionUpdateViewModel.installApk(getContext());
        } else {
            // When the device manufacturer contains the checked name, the tip text is swapped for
            // a spanned version with a shortcut to system settings before the download starts.
            if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                //华为手机提示纯净模式，并提供去设置的入口
                highlightHuaweiSettings();
            }
            // The button stays disabled for the whole download and is re-enabled only by
            // showInstallState or resetToDownloadState. Showing 0 first resets the bar and label
            // before the first progress callback arrives.
            getViewBinding().btnUpdate.setEnabled(false);
            onDownloading(0f);
            versionUpdateViewModel.updateVersion(getContext(), versionResp, this::onDownloading);
        }
    }

    @Override
    public DialogWearVersionTipBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogWearVersionTipBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogWearVersionTipBinding viewBinding) {
        super.initView(viewBinding);
        loadingDialog = new LoadingDialog(requireContext());

        viewBinding.ivClose.setOnClickListener(v -> dismiss());
        viewBinding.textContent.setText(getString(R.string.update_version_tip));
        viewBinding.btnUpdate.setText("立即升级");
        // With no version known yet, a progress dialog covers the lookup; the version observer
        // dismisses it and continues into startUpdate.
        viewBinding.btnUpdate.setOnClickListener(v -> {
            if (versionResp == null) {
                loadingDialog.showProgressDialog(R.string.please_wait);
                aboutViewModel.getNewVersion();
            } else {
                startUpdate();
            }
        });

        observeViewModels();

    }

    public final void observeViewModels() {
        // ViewModelProvider(this) ties both view models to this dialog, unlike the activity scope
        // used by VersionUploadDialog.
        aboutViewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        versionUpdateViewModel = new ViewModelProvider(this).get(VersionUpdateViewModel.class);
        // These observers use the view lifecycle owner, so this must run after the view exists, as
        // it does from initView.
        aboutViewModel.getVersion().observe(this.getViewLifecycleOwner(), result -> {
            loadingDialog.dismissProgressDialog();
            versionResp = result.data;
            startUpdate();
        });
        versionUpdateViewModel.getVersionDownloadResult().observe(this.getViewLifecycleOwner(), result -> {
            downloadSuccess = result.success;
            if (downloadSuccess) {
                showInstallState();
            } else {
                // An empty error message falls back to a fixed text.
                showMessage(TextUtils.isEmpty(result.msg) ? "网络异常" : result.msg);
                resetToDownloadState();
            }
        });
    }

    public final void resetToDownloadState() {
        // Puts the bar at 100, re-enables the button with the download label and restores the
        // plain tip text. Restoring the text also removes any spans set by
        // highlightHuaweiSettings.
        getViewBinding().progressbarUpdate.setProgress(100);
        getViewBinding().btnUpdate.setEnabled(true);
        getViewBinding().btnUpdate.setText("立即下载");
        getViewBinding().textContent.setText(getString(R.string.update_version_tip));
    }

    public final void showInstallState() {
        getViewBinding().progressbarUpdate.setProgress(100);
        getViewBinding().btnUpdate.setEnabled(true);
        getViewBinding().btnUpdate.setText("下载成功，立即安装");
    }

    public final void setOnDismissListener(Consumer<Boolean> dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void highlightHuaweiSettings() {
        String text = getString(R.string.update_version_tip_huawei1);
        // Both phrases are located with indexOf in the resource text; each end index is the
        // phrase's start plus its length.
        int normalModeStartIndex = text.indexOf("纯净模式");
        int normalModeEndIndex = normalModeStartIndex + "纯净模式".length();
        int goSettingStartIndex = text.indexOf("去设置");
        int goSettingEndIndex = goSettingStartIndex + "去设置".length();

        // Tapping the second phrase opens the system settings screen; updateDrawState draws it in
        // a fixed green with no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#7BCB0C"));
                ds.setUnderlineText(false);
            }
        };
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.dark_blue_text)), normalModeStartIndex, normalModeEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan, goSettingStartIndex, goSettingEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the TextView to pass taps on to the ClickableSpan.
        getViewBinding().textContent.setMovementMethod(LinkMovementMethod.getInstance());
        getViewBinding().textContent.setText(spannable);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Always passes true, whatever caused the dismissal.
        if (dismissListener != null) {
            dismissListener.accept(true);
        }
    }

    /**
     * progress is a fraction. For 0.456 the bar gets 45, because the int cast truncates 45.6, and
     * the label gets Tool.getDecimal(45.6, 1) followed by a percent sign.
     */
    public final void onDownloading(float progress) {
        getViewBinding().progressbarUpdate.setProgress((int) (progress * 100));
        getViewBinding().btnUpdate.setText(Tool.getDecimal(progress * 100, 1) + "%");
    }
}
