/*
 * Shows a connect-confirm prompt using the same arguments-plus-listener-fields design as
 * ConfirmDialog. show(FragmentManager, Builder) packs content, gravity and single into a Bundle
 * and sets the listeners on fields. initView reads them back to bind the text and buttons. One
 * instance per FragmentManager is kept by tagging it with the simple class name and returning any
 * existing one. Unlike ConfirmDialog, it is added with DialogFragment.show, a normal commit, which
 * throws IllegalStateException if called after the host has saved its state.
 */
package com.norvefen.cgm.view.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogConnectConfirmBinding;

public class ConnectConfirmDialog extends BaseDialogFragment<DialogConnectConfirmBinding> {

    /**
     * Kept out of the arguments; when either is null, that button just dismisses.
     */
    private OnClickListener onConfirmClickListener;
    private OnClickListener onCancelClickListener;

    @Override
    public DialogConnectConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConnectConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogConnectConfirmBinding binding) {
        binding.textContent.setText(getArguments().getString("content"));
        // Falls back to LEFT when the key is absent, the same as Builder's default.
        binding.textContent.setGravity(getArguments().getInt("gravity", Gravity.LEFT));
        binding.textSure.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
            dismiss();
        });
        // With single set, the cancel button and divider are hidden, the sure button reads i_know,
        // and the cancel listener is never attached.
        if (getArguments().getBoolean("single", false)) {
            binding.textCancel.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.textSure.setText(R.string.i_know);
        } else {
            binding.textCancel.setOnClickListener(v -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
                dismiss();
            });
        }
    }

    public void setOnConfirmClickListener(OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * An instance already tagged in this manager is returned as it is, ignoring this builder's
     * text and listeners.
     */
    public static ConnectConfirmDialog show(FragmentManager fragmentManager, Builder builder) {
        Fragment fragment = fragmentManager.findFragmentByTag(ConnectConfirmDialog.class.getSimpleName());
        if (fragment != null) {
            return (ConnectConfirmDialog) fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", builder.getContent());
        bundle.putInt("gravity", builder.getGravity());
        bundle.putBoolean("single", builder.isSingle());
        ConnectConfirmDialog dialog = new ConnectConfirmDialog();
        dialog.setArguments(bundle);
        dialog.setOnConfirmClickListener(builder.getOnOkClickListener());
        dialog.setOnCancelClickListener(builder.getOnCancelClickListener());
        // The tag matches the one the lookup above searches for, which keeps a second call from
        // adding a duplicate.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

    public static ConnectConfirmDialog show(FragmentManager fragmentManager, String content, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setOnOkClickListener(onConfirmClickListener)
                .build());
    }
    public static ConnectConfirmDialog show(FragmentManager fragmentManager, String content, int gravity, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setGravity(gravity)
                .setOnOkClickListener(onConfirmClickListener)
                .build());
    }

    public static ConnectConfirmDialog showSingleButton(FragmentManager fragmentManager, String content, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setOnOkClickListener(onConfirmClickListener)
                .setSingle(true)
                .build());
    }

    public static ConnectConfirmDialog showSingleButtonWithGravity(FragmentManager fragmentManager, String content, int gravity, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setGravity(gravity)
                .setOnOkClickListener(onConfirmClickListener)
                .setSingle(true)
                .build());
    }

    /**
     * Mutable holder whose build returns itself. Defaults are left gravity, two buttons and no
     * listeners.
     */
    public static class Builder{

        private String content;
        private int gravity = Gravity.LEFT;
        private boolean single = false;
        private OnClickListener onOkClickListener;
        private OnClickListener onCancelClickListener;

        public Builder() {
        }

        public String getContent() {
            return content;
        }

        public int getGravity() {
            return gravity;
        }

        public boolean isSingle() {
            return single;
        }

        public OnClickListener getOnOkClickListener() {
            return onOkClickListener;
        }

        public OnClickListener getOnCancelClickListener() {
            return onCancelClickListener;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Only used when a caller passes a Builder directly; the string-based show methods never
         * set a cancel listener.
         */
        public Builder setOnCancelClickListener(OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setOnOkClickListener(OnClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
