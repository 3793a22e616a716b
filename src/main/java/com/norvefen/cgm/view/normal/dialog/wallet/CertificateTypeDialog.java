/*
 * Bottom sheet that lets the user pick one of three certificate types from a radio group and
 * reports the choice as a number. showDialog shows the sheet and then stores the listener, which
 * is only read when a radio button is checked. A checked button is translated to 0, 1 or 2 and
 * passed to the listener, and the sheet then dismisses.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogCertificateTypeBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class CertificateTypeDialog extends BaseBottomDialogFragment<DialogCertificateTypeBinding>
        implements RadioGroup.OnCheckedChangeListener {

    public OnTypeSelectedListener typeListener;

    public static CertificateTypeDialog showDialog(FragmentManager fm, OnTypeSelectedListener listener) {
        CertificateTypeDialog dialog = new CertificateTypeDialog();
        dialog.show(fm, CertificateTypeDialog.class.getSimpleName());
        // The listener is set after show, which is enough because it is first read on a check
        // change.
        dialog.setOnTypeSelectedListener(listener);
        return dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // With no listener, a selection is neither reported nor closes the sheet.
        if (typeListener != null) {
            if (id == R.id.radiobutton_resident) {
                typeListener.onTypeSelected(0);
            } else if (id == R.id.radiobutton_hk_mo_resident) {
                typeListener.onTypeSelected(1);
            } else if (id == R.id.radiobutton_tw_resident) {
                typeListener.onTypeSelected(2);
            }
            // Runs for every check while a listener is set, even for an id outside the three
            // mapped buttons, which is not reported.
            dismiss();
        }
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        typeListener = listener;
    }

    @Override
    public DialogCertificateTypeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCertificateTypeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCertificateTypeBinding binding) {
        super.initView(binding);
        binding.radiogroup.setOnCheckedChangeListener(this);
    }

    /**
     * Receives 0 for the resident button, 1 for Hong Kong/Macau and 2 for Taiwan.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

}
