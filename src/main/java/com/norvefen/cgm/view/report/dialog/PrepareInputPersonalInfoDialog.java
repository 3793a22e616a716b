/*
 * Bottom dialog that introduces the personal-information flow. Its close button only dismisses it.
 * Its start button opens the first page of that flow from the hosting activity and then dismisses.
 */
package com.norvefen.cgm.view.report.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogStartInputPersonalInfoBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.report.InputPersonalInfoPage1Activity;

public class PrepareInputPersonalInfoDialog extends BaseBottomDialogFragment<DialogStartInputPersonalInfoBinding> {
    private static final String TAG = "InputPersonalInfoDialog";

    @Override
    public DialogStartInputPersonalInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogStartInputPersonalInfoBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogStartInputPersonalInfoBinding binding) {
        super.initView(binding);

        binding.ivClose.setOnClickListener(v -> {
            Logger.i(TAG, "ivClose");
            dismiss();
        });

        binding.tvStart.setOnClickListener(v -> {
            Logger.i(TAG, "tvStart");
            // requireActivity throws if the dialog is no longer attached. The activity is started
            // before dismiss, while the host is still available.
            InputPersonalInfoPage1Activity.start(requireActivity());
            dismiss();
        });
    }

    /**
     * The tag is the class's simple name, the same convention the report selection dialogs use.
     */
    public static PrepareInputPersonalInfoDialog show(FragmentManager fragmentManager){
        PrepareInputPersonalInfoDialog r = new PrepareInputPersonalInfoDialog();
        r.show(fragmentManager, r.getClass().getSimpleName());
        return r;
    }
}
