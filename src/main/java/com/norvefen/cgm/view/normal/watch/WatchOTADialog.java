/*
 * Non-cancelable dialog fragment that shows a progress bar and a number for an OTA update. show
 * creates it with the watch name in its arguments and attaches it to the top activity, and callers
 * then push values through updateOtaProgress. initView has to have bound the progress bar and text
 * before any update has an effect.
 */
package com.norvefen.cgm.view.normal.watch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.databinding.DialogWatchOtaBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class WatchOTADialog extends BaseDialogFragment<DialogWatchOtaBinding> {
    public ProgressBar progressBar;
    public TextView progressPercent;

    /**
     * Returns the fragment even when it was not shown. If the top activity is null or not a
     * FragmentActivity, nothing is attached and no view is ever created for it.
     */
    public static WatchOTADialog show(String watchName) {
        WatchOTADialog fragment = new WatchOTADialog();
        Bundle bundle = new Bundle();
        bundle.putString("watch_name", watchName);
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        if (NorvefenActivityManager.getTopActivity() != null
                && NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
            fragment.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(),
                    WatchOTADialog.class.getSimpleName());
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 直接更新OTA进度
     *
     * @param progress
     */
    public void updateOtaProgress(int progress) {
        // Both views are null until initView runs, so early updates are ignored, not queued.
        if (progressBar == null || progressPercent == null)
            return;

        progressBar.setProgress(progress);
        // The text shows only the number, for example progress 42 becomes "42".
        progressPercent.setText(String.valueOf(progress));
    }

    @Override
    public DialogWatchOtaBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogWatchOtaBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogWatchOtaBinding binding) {
        progressBar = binding.otaProgressBar;
        progressPercent = binding.otaProgressPercent;
    }
}
