/*
 * Shows a failure-result dialog whose title and message come from the fragment arguments, with a
 * fixed failure icon. `showDialog` packs both strings into a Bundle and `initView` reads them
 * back, so the text stays with the fragment instead of in fields.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogWithdrawResultBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class AuthDialog extends BaseDialogFragment<DialogWithdrawResultBinding> implements View.OnClickListener {
    public static AuthDialog showDialog(FragmentManager fragmentManager, String title, String tip) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tip", tip);
        AuthDialog dialog = new AuthDialog();
        dialog.setArguments(bundle);
        dialog.showAllowingStateLoss(fragmentManager, AuthDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The confirm text and the icon share this listener, so a tap on either one closes the
        // dialog without checking which view was clicked.
        dismiss();
    }

    @Override
    public DialogWithdrawResultBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogWithdrawResultBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogWithdrawResultBinding vb) {
        super.initView(vb);
        // The keys must match the ones written in `showDialog`. A missing key yields null text.
        String title = getArguments().getString("title");
        String tip = getArguments().getString("tip");
        vb.textviewTitle.setText(title);
        vb.textviewContent.setText(tip);
        vb.iamgeview.setImageResource(R.drawable.ic_fail);
        vb.textviewEnsure.setOnClickListener(this);
        vb.iamgeview.setOnClickListener(this);
    }
}
