/*
 * Modal dialog offering two choices, each handed back to the caller through an optional click
 * listener. show builds it, stores the listeners and makes it non-cancelable; initView wires the
 * close icon and the two text buttons.
 */
package com.norvefen.cgm.view.normal.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogUnbindFailBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

/**
 * Shown when the transmitter could not be reached to end the wear: retry (left) or end the wear
 * anyway (right). Each button closes the dialog after calling its listener.
 */
public class UnbindFailDialog extends BaseDialogFragment<DialogUnbindFailBinding> {

    /**
     * Either may be null; the matching button then only closes the dialog.
     */
    public View.OnClickListener retryListener;
    public View.OnClickListener unbindListener;

    public static UnbindFailDialog show(FragmentManager fragmentManager, View.OnClickListener retryListener, View.OnClickListener unbindListener) {
        UnbindFailDialog dialog = new UnbindFailDialog();
        dialog.retryListener = retryListener;
        dialog.unbindListener = unbindListener;
        // Not cancelable, so back presses and outside taps do not close it; only the three views
        // wired in initView do.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, UnbindFailDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogUnbindFailBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogUnbindFailBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogUnbindFailBinding binding) {
        super.initView(binding);
        // The close icon dismisses without calling either listener.
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        binding.textviewRetry.setOnClickListener(v -> {
            // dismiss is called before the listener, so the listener runs with the dialog already
            // being closed.
            dismiss();
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        binding.textviewUnbind.setOnClickListener(v -> {
            dismiss();
            if (unbindListener != null) {
                unbindListener.onClick(v);
            }
        });
    }
}
