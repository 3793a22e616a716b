/*
 * Shows a reusable confirm or notice dialog configured through a Builder. The static show
 * overloads fill a Builder, and show(manager, builder) copies its text, gravity, colours and
 * single flag into the fragment arguments, wraps its listeners so each click also dismisses, and
 * shows the fragment under its class simple-name tag. initView reads those arguments back to set
 * up the title, the content and the buttons. onViewCreated then starts a view model whose
 * care-mode flag enlarges all four text views. The listeners are kept in fields set by show, not
 * in the arguments.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogConfirmBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.vm.ConfirmDialogViewModel;

public class ConfirmDialog extends BaseDialogFragment<DialogConfirmBinding> {

    public static ConfirmDialog showSingleButton(FragmentManager manager, String content, OnClickListener listener) {
        return showSingleButton(manager, content, listener, null);
    }

    public static ConfirmDialog showSingleButton(FragmentManager manager, String content, OnClickListener listener,
                                                 OnClickListener cancelListener) {
        // With setSingle(true), initView hides the cancel button and gives it no click handler, so
        // the ok button is the only action; its label is i_know unless an ensure text is set.
        return show(manager, new ConfirmDialog.Builder().setContent(content)
                .setOnOkClickListener(listener)
                .setOnCancelClickListener(cancelListener)
                .setSingle(true).build());
    }

    public static ConfirmDialog show(FragmentManager manager, String content, OnClickListener onClickListener) {
        return show(manager, new Builder().setContent(content).setOnOkClickListener(onClickListener).build());
    }

    /**
     * The gravity is applied only to the content text view, not to the title.
     */
    public static ConfirmDialog show(FragmentManager manager, String content, int gravity, OnClickListener onClickListener) {
        return show(manager, new Builder().setContent(content).setGravity(gravity).setOnOkClickListener(onClickListener).build());
    }

    public static ConfirmDialog showSingleButtonWithGravity(FragmentManager manager, String content, int gravity,
                                                            OnClickListener okListener) {
        return show(manager, new Builder().setContent(content).setGravity(gravity)
                .setOnOkClickListener(okListener).setSingle(true).build());
    }

    public static ConfirmDialog showSingleButton(FragmentManager manager, String title, String content,
                                                 OnClickListener listener) {
        return showSingleButton(manager, title, content, listener, null);
    }

    public static ConfirmDialog showSingleButton(FragmentManager manager, String title, String content,
                                                 OnClickListener listener, OnClickListener cancel) {
        return show(manager, new Builder().setTitle(title).setContent(content)
                .setOnOkClickListener(listener).setOnCancelClickListener(cancel).setSingle(true).build());
    }

    /**
     * When a fragment with this tag already exists, it is returned as is and the passed builder is
     * ignored. For example, calling show twice while the first dialog is still added returns the
     * first dialog, so dialogs do not stack.
     */
    public static ConfirmDialog show(FragmentManager manager, Builder builder) {
        Fragment fragment = manager.findFragmentByTag(ConfirmDialog.class.getSimpleName());
        if (fragment != null) {
            return (ConfirmDialog) fragment;
        }
        // Only Bundle-friendly values go into the arguments; the click listeners cannot be stored
        // there and are set as fields further down.
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.getTitle());
        bundle.putString("content", builder.getContent());
        bundle.putInt("gravity", builder.getGravity());
        // A colour of 0 means "not set": the builder's int fields start at 0, and initView applies
        // a colour only when it is non-zero.
        bundle.putInt("cancel_color", builder.getCalcelColor());
        bundle.putInt("ensure_color", builder.getEnsureColor());
        bundle.putBoolean("single", builder.isSingle());
        bundle.putString("ensure", builder.getEnsureText());
        bundle.putString("cancel", builder.getCancelText());
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setArguments(bundle);
        // The lambda reads the builder's listener at click time, not now. A listener changed on
        // the same builder after show is therefore the one that runs.
        confirmDialog.setOnConfirmClickListener(v -> {
            if (builder.getOnOkClickListener() != null) {
                builder.getOnOkClickListener().onClick(v);
            }
            confirmDialog.dismiss();
        });
        confirmDialog.setOnCancelClickListener(v -> {
            if (builder.getOnCancelClickListener() != null) {
                builder.getOnCancelClickListener().onClick(v);
            }
            confirmDialog.dismiss();
        });
        // The tag matches the one looked up at the top of this method, which is what makes the
        // duplicate check find this instance later.
        confirmDialog.showAllowingStateLoss(manager, ConfirmDialog.class.getSimpleName());
        return confirmDialog;
    }

    @Override
    public DialogConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConfirmBinding.inflate(inflater, container, false);
    }

    /**
     * Set in initView and read again by applyTextSizes; they stay null until initView has run.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView sureButton;
    public TextView cancelButton;

    @Override
    public void initView(DialogConfirmBinding binding) {
        titleView = binding.textTitle;
        contentView = binding.textContent;
        cancelButton = binding.textCancel;
        sureButton = binding.textSure;

        // With a non-empty title, the title is shown and the content turns grey (color_666666).
        // With a null or "" title, the title is GONE and the content is black.
        if (!TextUtils.isEmpty(getArguments().getString("title"))) {
            binding.textTitle.setVisibility(View.VISIBLE);
            binding.textTitle.setText(getArguments().getString("title"));
            binding.textContent.setTextColor(getContext().getColor(R.color.color_666666));
        } else {
            binding.textTitle.setVisibility(View.GONE);
            binding.textContent.setTextColor(getContext().getColor(R.color.black));
        }
        binding.textContent.setText(getArguments().getString("content"));
        // The LEFT fallback applies only when the key is absent; show always writes the builder's
        // gravity, which itself defaults to Gravity.LEFT.
        binding.textContent.setGravity(getArguments().getInt("gravity", Gravity.LEFT));
        // onConfirmClickListener is the wrapper installed by show, so the builder's ok listener
        // runs before the dialog closes.
        binding.textSure.setOnClickListener(view -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(view);
            }
            dismiss();
        });
        // In single mode the cancel button is hidden and only the sure button is restyled and
        // relabelled. In two-button mode the cancel button runs onCancelClickListener and then
        // dismisses.
        if (getArguments().getBoolean("single", false)) {
            binding.textCancel.setVisibility(View.GONE);
            binding.textSure.setTextColor(getResources().getColor(R.color.dark_blue_text));
            binding.textSure.setBackgroundResource(R.drawable.bg_corner_22_f7f8fa);
            binding.textSure.setText(R.string.i_know);
        } else {
            binding.textCancel.setOnClickListener(view -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(view);
                }
                dismiss();
            });
        }

        // These overrides run after the single-mode styling, so a non-empty ensure text replaces
        // the i_know label. Likewise, a non-zero ensure colour replaces dark_blue_text.
        String ensure = getArguments().getString("ensure");
        String cancel = getArguments().getString("cancel");
        if (!TextUtils.isEmpty(ensure)) {
            binding.textSure.setText(ensure);
        }
        if (!TextUtils.isEmpty(cancel)) {
            binding.textCancel.setText(cancel);
        }

        // getInt yields 0 for a missing key, and 0 is treated as unset. Because of this, a colour
        // value of exactly 0 cannot be applied through the builder.
        int ensureColor = getArguments().getInt("ensure_color");
        int cancelColor = getArguments().getInt("cancel_color");

        if (ensureColor != 0) {
            binding.textSure.setTextColor(ensureColor);
        }
        if (cancelColor != 0) {
            binding.textCancel.setTextColor(cancelColor);
        }

    }

    /**
     * Obtained from a ViewModelProvider scoped to this fragment in initViewModel.
     */
    public ConfirmDialogViewModel viewModel;

    /**
     * The observer is tied to the view lifecycle, so it stops when the view is destroyed. Only a
     * true value changes anything; false leaves the current sizes untouched rather than restoring
     * the smaller ones.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ConfirmDialogViewModel.class);
        viewModel.getIsCareMode().observe(getViewLifecycleOwner(), isCareMode -> {
            if (isCareMode) {
                applyTextSizes();
            }
        });
        viewModel.getMode();
    }

    /**
     * Sizes are in sp: 24 for the title and both buttons, 20 for the content. The four view fields
     * must already be assigned by initView.
     */
    public final void applyTextSizes() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        sureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog can be null when the fragment is not shown as a dialog. Disabling
        // touch-outside cancel means a tap beside the dialog does not close it; the Back key is
        // not affected by this call.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        initViewModel();
    }

    /**
     * Assigned by show before the fragment is shown and read only when a button is clicked.
     */
    public OnClickListener onConfirmClickListener;
    public OnClickListener onCancelClickListener;

    public void setOnConfirmClickListener(OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void setOnCancelClickListener(OnClickListener listener) {
        this.onCancelClickListener = listener;
    }

    /**
     * A mutable holder that show reads from directly; build returns the same instance without
     * copying or validation.
     */
    public static class Builder {

        public String title;
        public String content;

        public OnClickListener onOkClickListener;
        public OnClickListener onCancelClickListener;

        /**
         * These defaults give a two-button dialog with left-aligned content when the caller sets
         * neither value.
         */
        public int gravity = Gravity.LEFT;
        public boolean single = false;

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public OnClickListener getOnOkClickListener() {
            return onOkClickListener;
        }

        public Builder setOnOkClickListener(OnClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public OnClickListener getOnCancelClickListener() {
            return onCancelClickListener;
        }

        public Builder setOnCancelClickListener(OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        /**
         * Both colours default to 0, which initView treats as "keep the layout's colour".
         */
        public int cancelColor;
        public int ensureColor;

        public int getGravity() {
            return gravity;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public boolean isSingle() {
            return single;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public int getCalcelColor() {
            return cancelColor;
        }

        /**
         * This setter, setEnsureColor, setEnsureText and setCancelText return void, so they cannot
         * be chained and must be called as separate statements.
         */
        public void setCancelColor(int calcelColor) {
            this.cancelColor = calcelColor;
        }

        public int getEnsureColor() {
            return ensureColor;
        }

        public void setEnsureColor(int ensureColor) {
            this.ensureColor = ensureColor;
        }

        /**
         * A null or empty value leaves the layout's label in place (or i_know for the sure button
         * in single mode).
         */
        public String ensureText;
        public String cancelText;

        public String getEnsureText() {
            return ensureText;
        }

        public void setEnsureText(String ensureText) {
            this.ensureText = ensureText;
        }

        public String getCancelText() {
            return cancelText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public ConfirmDialog.Builder build() {
            return this;
        }
    }
}
