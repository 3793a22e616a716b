/*
 * Shows a version prompt inside an activity. initView fills in the title and release notes from
 * the "data" argument and wires the close and update buttons. onViewCreated gets the
 * VersionUpdateViewModel scoped to the activity and observes its download result. The update click
 * starts the download through the view model with a progress callback. The observed result then
 * restores the button, hides the progress bar, and either starts the install or shows a failure
 * message. Closing is passed to onCancelListener, which the host sets.
 */
package com.norvefen.cgm.view.dialog.version;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentVersionUpdateBinding;
import com.norvefen.cgm.databinding.LayoutVersionContentNewBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.VersionUpdateViewModel;

/**
 * Body of VersionUploadDialog: the new version and its release notes. Update downloads the APK with
 * a progress bar and installs it; close (when allowed) may remember not to remind this version
 * again. Arguments: "data" (VersionResp), "show_cancel", "show_not_tip".
 */
public class VersionUpdate extends BaseFragment<FragmentVersionUpdateBinding> {

    /**
     * Set through the chained setter; when it is null, close only saves the no-reminder choice and
     * does nothing else.
     */
    public View.OnClickListener onCancelListener;

    /**
     * Set in onViewCreated and scoped to the activity, so this fragment and any other fragment of
     * that activity share the same instance and download result.
     */
    public VersionUpdateViewModel viewModel;

    public VersionUpdate setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    @Override
    public FragmentVersionUpdateBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentVersionUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentVersionUpdateBinding binding) {
        super.initView(binding);
        Bundle args = requireArguments();
        // The "data" argument must hold a VersionResp; its Version field is used for the title and
        // for the no-reminder setting.
        VersionResp versionResp = (VersionResp) args.getSerializable("data");
        binding.title.setText(getString(R.string.new_version_format, versionResp.Version));
        // Caps the notes area so that long release notes scroll instead of stretching the dialog.
        binding.mhScrollview.setMaxHeight(400);
        if (versionResp.ReleaseNotes != null) {
            for (String note : versionResp.ReleaseNotes) {
                LayoutVersionContentNewBinding item = LayoutVersionContentNewBinding.inflate(getLayoutInflater(), binding.llContent, false);
                item.content.setText(note);
                binding.llContent.addView(item.getRoot());
            }
        }
        // A missing flag reads as false, so close and the no-reminder row stay hidden unless the
        // caller asks for them.
        binding.ivClose.setVisibility(args.getBoolean("show_cancel") ? View.VISIBLE : View.GONE);
        binding.llNotTip.setVisibility(args.getBoolean("show_not_tip") ? View.VISIBLE : View.GONE);
        binding.progressbarUpdate.setVisibility(View.GONE);
        binding.ivClose.setOnClickListener(v -> {
            // The no-reminder choice is saved only when the user closes the prompt, not when the
            // user starts an update.
            if (binding.cbNoTip.isChecked()) {
                PreferenceSource.setNotTipVersionUpdate(versionResp.Version);
            }
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        binding.btnUpdate.setOnClickListener(v -> {
            // The button stays disabled until the download result arrives, so one click cannot
            // start a second download.
            binding.btnUpdate.setEnabled(false);
            binding.progressbarUpdate.setVisibility(View.VISIBLE);
            binding.progressbarUpdate.setProgress(0);
            // per is a fraction that is scaled to percent and truncated: 0.375 becomes 37. post
            // queues the change on the view's UI thread, whichever thread reports the progress.
            viewModel.updateVersion(requireContext(), versionResp,
                    per -> binding.progressbarUpdate.post(() -> binding.progressbarUpdate.setProgress((int) (per * 100))));
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(VersionUpdateViewModel.class);
        // Tied to the view lifecycle, so results stop arriving after the view is destroyed.
        // Success and failure both re-enable the button and hide the progress bar, and only
        // success goes on to install the APK.
        viewModel.getVersionDownloadResult().observe(getViewLifecycleOwner(), ret -> {
            FragmentVersionUpdateBinding binding = getViewBinding();
            binding.btnUpdate.setEnabled(true);
            binding.progressbarUpdate.setVisibility(View.GONE);
            if (ret.success) {
                viewModel.installApk(requireContext());
            } else {
                showMessage(R.string.new_version_download_fail);
            }
        });
    }
}
