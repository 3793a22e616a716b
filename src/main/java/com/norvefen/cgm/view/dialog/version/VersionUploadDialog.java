/*
 * Shows a non-cancelable update prompt for a VersionResp and fills it with one of two child
 * fragments, chosen by the care-mode flag from an activity-scoped VersionUpdateViewModel.
 * showDialog packs the response and the from_about flag into the arguments. onViewCreated then
 * calls initViewModel, whose observer reads those arguments back, works out the child's button
 * flags and swaps the child into the layout container. Each new care-mode value replaces the child
 * again.
 */
package com.norvefen.cgm.view.dialog.version;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.databinding.DialogVersionUpdateBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.vm.VersionUpdateViewModel;

public class VersionUploadDialog extends BaseDialogFragment<DialogVersionUpdateBinding> {
    public VersionUpdateViewModel viewModel;

    /**
     * Returns the dialog even when there is no top activity; in that case it is created but never
     * shown. The cast assumes the top activity is a FragmentActivity.
     */
    public static VersionUploadDialog showDialog(VersionResp versionResp, boolean fromAbout) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", versionResp);
        bundle.putBoolean("from_about", fromAbout);
        VersionUploadDialog dialog = new VersionUploadDialog();
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        Activity activity = NorvefenActivityManager.getTopActivity();
        if (activity != null) {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), VersionUploadDialog.class.getSimpleName());
        }
        return dialog;
    }

    @Override
    public DialogVersionUpdateBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogVersionUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        // Scoped to the host activity, so this is the same VersionUpdateViewModel instance that
        // other code in that activity gets from the same provider.
        viewModel = new ViewModelProvider(getActivity()).get(VersionUpdateViewModel.class);
        viewModel.getIsCareMode().observe(this, isCareMode -> {
            VersionResp versionResp = (VersionResp) getArguments().getSerializable("data");
            boolean fromAbout = getArguments().getBoolean("from_about");
            Bundle newBundle = new Bundle();
            newBundle.putSerializable("data", versionResp);
            // Cancel is hidden only for UpdateType 1 outside the about screen: UpdateType 1 with
            // fromAbout true gives true, and with fromAbout false gives false. The not-tip option
            // appears only off the about screen and only for an UpdateType other than 1, so
            // UpdateType 2 with fromAbout false sets both flags true.
            newBundle.putSerializable("show_cancel", (versionResp.UpdateType != 1) || fromAbout);
            newBundle.putSerializable("show_not_tip", !fromAbout && versionResp.UpdateType != 1);
            Fragment fragment;
            if (isCareMode) {
                fragment = new VersionUpdateCare().setOnCancelListener(v -> dismiss());
            } else {
                fragment = new VersionUpdate().setOnCancelListener(v -> dismiss());
            }
            fragment.setArguments(newBundle);
            // replace drops any earlier child, so repeated care-mode emissions never stack
            // fragments. commitAllowingStateLoss lets the swap happen even after the state has
            // been saved.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.constraintlayout, fragment, "VersionUploadDialog")
                    .commitAllowingStateLoss();
        });
        viewModel.getMode();
    }
}
