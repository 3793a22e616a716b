/*
 * Shows a confirm dialog with a title and up to two tip lines. The show overloads all lead into
 * show(manager, builder), which stores the title, the tips, the gravity and the single flag as
 * arguments. It hands the builder's listeners to the fragment fields and shows the fragment under
 * its simple-name tag. initView reads the arguments back, hides empty tip lines and wires the
 * buttons so each one runs its listener and then dismisses. onViewCreated then starts a view model
 * that enlarges all five text views in care mode.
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
import com.norvefen.cgm.databinding.DialogConnectConfirmBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.vm.ConnectConfirmDialogViewModel;

public class ConnectConfirmDialog extends BaseDialogFragment<DialogConnectConfirmBinding> {

    /**
     * Uses left gravity and two buttons, with no cancel listener.
     */
    public static ConnectConfirmDialog show(FragmentManager manager, String title, String tip1, String tip2, OnClickListener listener) {
        return show(manager, title, tip1, tip2, Gravity.LEFT, false, listener);
    }

    public static ConnectConfirmDialog show(FragmentManager manager, String title, String tip1, String tip2,
                                            View.OnClickListener listener, View.OnClickListener cancelListener) {
        return show(manager, title, tip1, tip2, Gravity.LEFT, false, listener, cancelListener);
    }

    public static ConnectConfirmDialog show(FragmentManager manager, String title, String tip1, String tip2, int gravity, boolean single, OnClickListener listener) {
        return show(manager, title, tip1, tip2, gravity, single, listener, null);
    }

    public static ConnectConfirmDialog show(FragmentManager manager, String title, String tip1, String tip2, int gravity, boolean single, OnClickListener listener, OnClickListener cancelListener) {

        return show(manager, new Builder()
                .setTitle(title)
                .setTip1(tip1)
                .setTip2(tip2)
                .setGravity(gravity)
                .setSingle(single)
                .setOnCancelClickListener(cancelListener)
                .setOnOkClickListener(listener).build());
    }

    /**
     * When a fragment with this tag is already present, it is returned and the new builder is
     * ignored, so repeated calls do not stack dialogs.
     */
    public static ConnectConfirmDialog show(FragmentManager manager, Builder builder) {
        Fragment fragment = manager.findFragmentByTag(ConnectConfirmDialog.class.getSimpleName());
        if (fragment != null) {
            return (ConnectConfirmDialog) fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", builder.getTitle());
        bundle.putString("tip1", builder.getTip1());
        bundle.putString("tip2", builder.getTip2());
        bundle.putInt("gravity", builder.getGravity());
        bundle.putBoolean("single", builder.isSingle());

        ConnectConfirmDialog confirmDialog = new ConnectConfirmDialog();
        confirmDialog.setArguments(bundle);
        // The listeners are passed through unwrapped; dismissal comes from the button handlers in
        // initView, which also allow either listener to be null.
        confirmDialog.setOnConfirmClickListener(builder.getOnOkClickListener());
        confirmDialog.setOnCancelClickListener(builder.getOnCancelClickListener());
        // DialogFragment.show commits with commit(), so this must be called before the host has
        // saved its state.
        confirmDialog.show(manager, ConnectConfirmDialog.class.getSimpleName());
        return confirmDialog;
    }

    @Override
    public DialogConnectConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConnectConfirmBinding.inflate(inflater, container, false);
    }

    /**
     * Assigned in initView and resized later by the care-mode observer.
     */
    public TextView titleView, tip1View, tip2View, sureButton, cancelButton;

    @Override
    public void initView(DialogConnectConfirmBinding binding) {
        titleView = binding.textviewTitle;
        tip1View = binding.textviewTip1;
        tip2View = binding.textviewTip2;
        sureButton = binding.textSure;
        cancelButton = binding.textCancel;

        binding.textviewTitle.setText(getArguments().getString("title"));
        // The gravity is applied to the title only; the LEFT fallback matters only when the key is
        // missing.
        binding.textviewTitle.setGravity(getArguments().getInt("gravity", Gravity.LEFT));

        String tip1 = getArguments().getString("tip1");
        String tip2 = getArguments().getString("tip2");
        // TextUtils.isEmpty treats null and "" alike, so either value removes the line (GONE)
        // instead of leaving a blank gap.
        if (TextUtils.isEmpty(tip1)) {
            binding.textviewTip1.setVisibility(View.GONE);
        } else {
            binding.textviewTip1.setText(tip1);
        }
        if (TextUtils.isEmpty(tip2)) {
            binding.textviewTip2.setVisibility(View.GONE);
        } else {
            binding.textviewTip2.setText(tip2);
        }

        binding.textSure.setOnClickListener(view -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(view);
            }
            dismiss();
        });
        // In single mode the cancel button is hidden with no handler, and the sure button is fixed
        // to i_know; this dialog has no custom button text.
        if (getArguments().getBoolean("single", false)) {
            binding.textCancel.setVisibility(View.GONE);
            binding.textSure.setText(R.string.i_know);
        } else {
            binding.textCancel.setOnClickListener(view -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(view);
                }
                dismiss();
            });
        }
    }

    public ConnectConfirmDialogViewModel viewModel;

    /**
     * In care mode the title and both buttons go to 24sp and both tips to 20sp. A false value
     * changes nothing, and the observer ends with the view lifecycle.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ConnectConfirmDialogViewModel.class);
        viewModel.getIsCareMode().observe(getViewLifecycleOwner(), is -> {
            if (is) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tip1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tip2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                sureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
        });
        viewModel.getMode();
    }

    /**
     * Unlike ConfirmDialog, the touch-outside setting of the dialog is not changed here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public OnClickListener onConfirmClickListener;
    public OnClickListener onCancelClickListener;

    public void setOnConfirmClickListener(OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void setOnCancelClickListener(OnClickListener listener) {
        this.onCancelClickListener = listener;
    }

    /**
     * show copies the listener references once, so changing this builder after show does not
     * affect a dialog that is already shown.
     */
    public static class Builder {

        public String title;
        public String tip1;
        public String tip2;

        public OnClickListener onOkClickListener;
        public OnClickListener onCancelClickListener;

        public int gravity = Gravity.LEFT;
        public boolean single = false;

        public String getTitle() {
            return title;
        }

        public ConnectConfirmDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTip1() {
            return tip1;
        }

        public Builder setTip1(String tip1) {
            this.tip1 = tip1;
            return this;
        }

        public String getTip2() {
            return tip2;
        }

        public Builder setTip2(String tip2) {
            this.tip2 = tip2;
            return this;
        }

        public OnClickListener getOnOkClickListener() {
            return onOkClickListener;
        }

        public ConnectConfirmDialog.Builder setOnOkClickListener(OnClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public OnClickListener getOnCancelClickListener() {
            return onCancelClickListener;
        }

        public ConnectConfirmDialog.Builder setOnCancelClickListener(OnClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        public ConnectConfirmDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public boolean isSingle() {
            return single;
        }

        public ConnectConfirmDialog.Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ConnectConfirmDialog.Builder build() {
            return this;
        }
    }
}
