/*
 * Asks the user to confirm a login for a phone number shown from the fragment arguments, and
 * reports the choice to an optional listener. `show` puts the phone into the arguments and the
 * listener into a field before showing the dialog. `onClick` routes the ensure and cancel taps to
 * the listener, and every tap closes the dialog.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogConfimLoginBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class ConfirmLoginDialog extends BaseDialogFragment<DialogConfimLoginBinding> implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Held only in this field, not in the arguments, so it may be null. The click handler checks
     * for that before each call.
     */
    public OnConfirmListener confirmListener;

    public static ConfirmLoginDialog show(FragmentManager fragmentManager, String phone, OnConfirmListener confirmListener) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        ConfirmLoginDialog dialog = new ConfirmLoginDialog();
        dialog.setArguments(bundle);
        dialog.setOnConfirmListener(confirmListener);
        dialog.show(fragmentManager, ConfirmLoginDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The image view has no branch here, so tapping it closes the dialog without calling
        // onConfirm or onCancel.
        if (v.getId() == R.id.textview_ensure) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (v.getId() == R.id.textview_cancel) {
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        }
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public DialogConfimLoginBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without the container, so no parent is used when building the
        // layout.
        return DialogConfimLoginBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogConfimLoginBinding vb) {
        super.initView(vb);
        String phone = getArguments().getString("phone");
        vb.textviewPhone.setText(phone);
        vb.imageview.setOnClickListener(this);
        vb.textviewEnsure.setOnClickListener(this);
        vb.textviewCancel.setOnClickListener(this);
    }
}
