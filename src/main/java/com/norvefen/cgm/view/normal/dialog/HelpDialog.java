/*
 * Shows a help panel from the bottom, sized to 90% of the screen height, with a close button.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogHelpBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class HelpDialog extends BaseBottomDialogFragment<DialogHelpBinding> {

    /**
     * Reuses a help dialog already registered under the class-name tag, so repeated calls do not
     * stack duplicates. A reused dialog is returned as it is and not shown again.
     */
    public static HelpDialog show(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(HelpDialog.class.getSimpleName());
        if (fragment != null) {
            return (HelpDialog) fragment;
        }
        HelpDialog dialog = new HelpDialog();
        dialog.show(fragmentManager, HelpDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The height is applied in onStart because the dialog window exists by then. For
            // example, a display 2000 px high gives a height of 1800 px. The null check skips this
            // step if no dialog is attached.
            int height = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.9f);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public DialogHelpBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogHelpBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogHelpBinding dialogBinding) {
        super.initView(dialogBinding);
        dialogBinding.ivClose.setOnClickListener(v -> {
            // Closes the dialog even if the fragment's state has already been saved.
            dismissAllowingStateLoss();
        });
    }
}
