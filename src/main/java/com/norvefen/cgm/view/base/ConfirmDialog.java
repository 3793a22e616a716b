/*
 * Shows a confirm prompt as a DialogFragment. Its text, text gravity and one-or-two-button mode
 * travel in the arguments Bundle, while the click listeners live only in fields. The static show
 * methods fill a Builder, and show(FragmentManager, Builder) turns it into arguments plus
 * listeners. initView reads them back when the view is bound. Only one instance is added per
 * FragmentManager, tagged with the simple class name, and it is committed with state loss allowed
 * so it can appear after the host has saved its state.
 */
package com.norvefen.cgm.view.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogConfirmBinding;

import java.lang.reflect.Field;

public class ConfirmDialog extends BaseDialogFragment<DialogConfirmBinding> {

    /**
     * Runs before the dialog closes when the sure button is pressed; null means the button only
     * closes the dialog. These fields are not in the arguments, so an instance the framework
     * rebuilds from its arguments has both set to null.
     */
    private OnClickListener onConfirmClickListener;
    private OnClickListener onCancelClickListener;

    @Override
    public DialogConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogConfirmBinding binding) {
        // Arguments come from show(FragmentManager, Builder); a null content string leaves the
        // text empty.
        binding.textContent.setText(getArguments().getString("content"));
        binding.textContent.setGravity(getArguments().getInt("gravity", Gravity.LEFT));
        binding.textSure.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
            // The listener runs first and the dialog closes after, so the listener still sees the
            // dialog attached.
            dismiss();
        });
        // In single mode only the sure button remains, relabelled with i_know, and the cancel
        // listener is never attached even if one was given.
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
     * If a fragment with this class's simple-name tag is already in the manager, it is returned
     * unchanged and this builder is ignored, so the first call's text and listeners stay.
     * Otherwise content, gravity and single go into the Bundle, the listeners onto fields, and the
     * dialog is added.
     */
    public static ConfirmDialog show(FragmentManager fragmentManager, Builder builder) {
        Fragment fragment = fragmentManager.findFragmentByTag(ConfirmDialog.class.getSimpleName());
        if (fragment != null) {
            return (ConfirmDialog) fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", builder.getContent());
        bundle.putInt("gravity", builder.getGravity());
        bundle.putBoolean("single", builder.isSingle());
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        dialog.setOnConfirmClickListener(builder.getOnOkClickListener());
        dialog.setOnCancelClickListener(builder.getOnCancelClickListener());
        dialog.showAllowingStateLoss(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

    /**
     * Adds the dialog the way DialogFragment.show does, but commits with commitAllowingStateLoss,
     * so the commit does not throw after the host has saved its state.
     */
    private void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // DialogFragment.show normally sets these private fields itself. Here they are set by
            // reflection so the dialog counts as shown by this call and not as dismissed. If a
            // field is missing or cannot be accessed, the stack trace is printed and the add still
            // goes ahead.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        //允许状态丢失
        ft.commitAllowingStateLoss();
    }
    /**
     * Two buttons, default left gravity and no cancel listener, so cancel only closes the dialog.
     */
    public static ConfirmDialog show(FragmentManager fragmentManager, String content, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setOnOkClickListener(onConfirmClickListener)
                .build());
    }
    public static ConfirmDialog show(FragmentManager fragmentManager, String content, int gravity, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setGravity(gravity)
                .setOnOkClickListener(onConfirmClickListener)
                .build());
    }

    public static ConfirmDialog showSingleButton(FragmentManager fragmentManager, String content, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setOnOkClickListener(onConfirmClickListener)
                .setSingle(true)
                .build());
    }

    public static ConfirmDialog showSingleButtonWithGravity(FragmentManager fragmentManager, String content, int gravity, OnClickListener onConfirmClickListener) {
        return show(fragmentManager, new Builder()
                .setContent(content)
                .setGravity(gravity)
                .setOnOkClickListener(onConfirmClickListener)
                .setSingle(true)
                .build());
    }

    /**
     * Plain holder for show's inputs. The setters chain and build returns the same object, so
     * nothing is copied or checked. Defaults are left gravity, two buttons and no listeners.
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
         * Only reaches a dialog when a Builder is passed to show directly; the string-based show
         * methods never set it.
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
