/*
 * Bottom dialog showing tip texts from resources, with one fixed phrase in the third tip set in
 * bold and the ensure text wired to a listener that dismisses the dialog. show creates an
 * instance, shows it under the class's simple name as tag and returns it.
 */
package com.norvefen.cgm.view.dialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogEightGlucoseBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class EightGlucoseDialog extends BaseBottomDialogFragment<DialogEightGlucoseBinding> {

    public static EightGlucoseDialog show(FragmentManager fm) {
        EightGlucoseDialog dialog = new EightGlucoseDialog();
        dialog.show(fm, EightGlucoseDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogEightGlucoseBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogEightGlucoseBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogEightGlucoseBinding binding) {
        super.initView(binding);
        String s = getString(R.string.eight_glucoses_tip_3);
        // The phrase must occur in the resource text, since indexOf gives -1 otherwise and setSpan
        // rejects a negative start.
        int begin = s.indexOf("记录早餐、午餐、晚餐饮食事件");
        SpannableString spannableString = new SpannableString(getString(R.string.eight_glucoses_tip_3));
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                begin, begin + "记录早餐、午餐、晚餐饮食事件".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.textviewContent3.setText(spannableString);
        // A tap on the ensure text goes through DismissDialogClickListener, so dismissal also
        // passes the click aspect.
        binding.textviewEnsure.setOnClickListener(new DismissDialogClickListener(this));
    }

}
