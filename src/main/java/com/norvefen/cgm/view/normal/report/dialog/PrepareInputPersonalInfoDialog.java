/*
 * Bottom-sheet prompt that either closes or starts the personal-info entry flow. show builds a new
 * instance and displays it, tagged with the class's simple name. In initView the close icon only
 * dismisses, while the start button opens InputPersonalInfoPage1Activity from the host activity
 * and then dismisses.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogStartInputPersonalInfoBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.report.InputPersonalInfoPage1Activity;

/**
 * 开始填写个人信息的dialog
 */
public class PrepareInputPersonalInfoDialog extends BaseBottomDialogFragment<DialogStartInputPersonalInfoBinding> {

    public static PrepareInputPersonalInfoDialog show(FragmentManager fm) {
        PrepareInputPersonalInfoDialog f = new PrepareInputPersonalInfoDialog();
        f.show(fm, PrepareInputPersonalInfoDialog.class.getSimpleName());
        return f;
    }

    @Override
    public DialogStartInputPersonalInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogStartInputPersonalInfoBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogStartInputPersonalInfoBinding binding) {
        // The base setup runs first, and these listeners are added after it.
        super.initView(binding);
        binding.ivClose.setOnClickListener(v -> {
            Logger.i("InputPersonalInfoDialog", "ivClose");
            dismiss();
        });
        binding.tvStart.setOnClickListener(v -> {
            Logger.i("InputPersonalInfoDialog", "tvStart");
            //开始填写个人信息
            InputPersonalInfoPage1Activity.start(requireActivity());
            dismiss();
        });
    }

}
