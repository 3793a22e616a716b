/*
 * Shows a dialog tagged with its class's simple name. Taps on either the root layout or the
 * picture dismiss it.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogPurchaseExampleBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

/**
 * Shows an example of the purchase information to fill in (a zoomable picture). A tap closes it.
 */
public class PurchaseExampleDialog extends BaseDialogFragment<DialogPurchaseExampleBinding> {

    /**
     * Each call creates and shows a new instance without looking for one already shown.
     */
    public static PurchaseExampleDialog show(FragmentManager fragmentManager) {
        PurchaseExampleDialog dialog = new PurchaseExampleDialog();
        dialog.show(fragmentManager, PurchaseExampleDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogPurchaseExampleBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPurchaseExampleBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogPurchaseExampleBinding binding) {
        // The base class's setup runs before the listeners are attached.
        super.initView(binding);
        binding.constraintlayout.setOnClickListener(v -> dismiss());
        // The picture gets its own listener, so taps on it close the dialog too.
        binding.imageview.setOnClickListener(v -> dismiss());
    }
}
