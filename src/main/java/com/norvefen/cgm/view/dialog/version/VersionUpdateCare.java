/*
 * Gives the same version prompt as VersionUpdate, with its own large-print layout. A separate
 * cancel button, not a close icon, dismisses it. initView fills in the title and notes from the
 * "data" VersionResp and wires both buttons. onViewCreated then gets the activity-scoped
 * VersionUpdateViewModel and observes its download result, which either starts the install or
 * shows a failure message. The host receives the cancel click through onCancelListener.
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
import com.norvefen.cgm.databinding.FragmentVersionUpdateCareBinding;
import com.norvefen.cgm.databinding.LayoutVersionContentCareBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.vm.VersionUpdateViewModel;

/**
 * Care-mode (large print) body of VersionUploadDialog, as VersionUpdate: the new version and its release notes. Update downloads the APK with
 * a progress bar and installs it; close (when allowed) may remember not to remind this version
 * again. Arguments: "data" (VersionResp), "show_cancel", "show_not_tip".
 */
public class VersionUpdateCare extends BaseFragment<FragmentVersionUpdateCareBinding> {

    /**
     * Set through the chained setter; when it is null, cancel only saves the no-reminder choice
     * and does nothing else.
     */
    public View.OnClickListener onCancelListener;

    /**
     * Set in onViewCreated from the activity's ViewModelProvider, so the download state is shared
     * with every fragment of that activity.
     */
    public VersionUpdateViewModel viewModel;

    public VersionUpdateCare setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    @Override
    public FragmentVersionUpdateCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentVersionUpdateCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentVersionUpdateCareBinding binding) {
        super.initView(binding);
        Bundle args = requireArguments();
        // The "data" argument must hold a VersionResp; its Version field feeds both the title and
        // the no-reminder setting.
        VersionResp versionResp = (VersionResp) args.getSerializable("data");
        binding.title.setText(getString(R.string.new_version_format, versionResp.Version));
        // Caps the notes area so that long notes scroll instead of making the dialog taller.
        binding.mhScrollview.setMaxHeight(400);
        if (versionResp.ReleaseNotes != null) {
            for (String note : versionResp.ReleaseNotes) {
                // Each note gets its own large-print item view, inflated against llContent for its
                // layout params and then added in the order of the list.
                LayoutVersionContentCareBinding item = LayoutVersionContentCareBinding.inflate(getLayoutInflater(), binding.llContent, false);
                item.content.setText(note);
                binding.llContent.addView(item.getRoot());
            }
        }
        // A missing show_cancel flag reads as false, so the cancel button is hidden and the prompt
        // cannot be dismissed from here.
        binding.btnCancel.setVisibility(args.getBoolean("show_cancel") ? View.VISIBLE : View.GONE);
        binding.llNotTip.setVisibility(args.getBoolean("show_not_tip") ? View.VISIBLE : View.GONE);
        binding.progressbarUpdate.setVisibility(View.GONE);
        binding.btnCancel.setOnClickListener(v -> {
            // The no-reminder choice is saved only on cancel, not when the user starts an update.
            if (binding.cbNoTip.isChecked()) {
                PreferenceSource.setNotTipVersionUpdate(versionResp.Version);
            }
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
        binding.btnUpdate.setOnClickListener(v -> {
            // Disabled until the observer below receives a result, which blocks a second download
            // from a repeated click.
            binding.btnUpdate.setEnabled(false);
            binding.progressbarUpdate.setVisibility(View.VISIBLE);
            binding.progressbarUpdate.setProgress(0);
            // per is a fraction scaled to percent and truncated, so 0.999 shows 99. post moves the
            // change onto the UI thread.
            viewModel.updateVersion(requireContext(), versionResp,
                    per -> binding.progressbarUpdate.post(() -> binding.progressbarUpdate.setProgress((int) (per * 100))));
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(VersionUpdateViewModel.class);
        // Observed with the view's lifecycle. Both outcomes restore the button and hide the
        // progress bar, and only success goes on to install.
        viewModel.getVersionDownloadResult().observe(getViewLifecycleOwner(), ret -> {
            FragmentVersionUpdateCareBinding binding = getViewBinding();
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
