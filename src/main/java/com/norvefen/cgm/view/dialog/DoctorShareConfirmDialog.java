/*
 * Shows a dialog asking whether to share a treatment result with a doctor, with the message and
 * event id taken from arguments. Agree and reject each run the caller's click listener first. Each
 * then sends a ShareTreatmentResultReq for the event with "1" or "0" through UserBacklogViewModel
 * and shows a loading dialog. The backlog result observer closes the dialog on true and re-enables
 * the buttons on false. A separate view model supplies a care-mode flag that enlarges the text.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.request.ShareTreatmentResultReq;
import com.norvefen.cgm.databinding.DialogDoctorShareConfirmBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.vm.DoctorShareConfirmDialogViewModel;
import com.norvefen.cgm.vm.UserBacklogViewModel;

public class DoctorShareConfirmDialog extends BaseDialogFragment<DialogDoctorShareConfirmBinding> {
    public LoadingDialog loadingDialog;

    /**
     * Held only as fields set by show(), not in the arguments bundle.
     */
    public View.OnClickListener onConfirmClickListener;
    public View.OnClickListener onCancelClickListener;

    public UserBacklogViewModel backlogViewModel;

    public DoctorShareConfirmDialogViewModel viewModel;
    /**
     * Captured in initView so initViewModel can resize them when care mode is on.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView sureView;

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public DialogDoctorShareConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDoctorShareConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDoctorShareConfirmBinding binding) {
        titleView = binding.textTitle;
        contentView = binding.textContent;
        cancelView = binding.textCancel;
        sureView = binding.textSure;
        loadingDialog = new LoadingDialog(getContext());
        backlogViewModel = new ViewModelProvider(this).get(UserBacklogViewModel.class);
        // true dismisses the dialog; false keeps it open and re-enables both buttons so the user
        // can answer again.
        backlogViewModel.getResult().observe(this, ret -> {
            loadingDialog.dismissProgressDialog();
            if (ret) {
                dismiss();
            } else {
                binding.textSure.setEnabled(true);
                binding.textCancel.setEnabled(true);
            }
        });

        // show() always writes content and eventId into the arguments, though either may be null
        // if the builder left it unset.
        final String text = getArguments().getString("content");
        binding.textContent.setText(text);

        // The caller's listener runs before the request is sent, and this button stays disabled
        // until the result observer answers.
        binding.textSure.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
            ShareTreatmentResultReq shareTreatmentResultReq = new ShareTreatmentResultReq(getArguments().getString("eventId"), "1");
            backlogViewModel.shareTreatmentResult(shareTreatmentResultReq);
            binding.textSure.setEnabled(false);

            loadingDialog.showProgressDialog(R.string.please_wait);

        });
        binding.textCancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(v);
            }
            // Rejecting sends the same request type with "0".
            ShareTreatmentResultReq shareTreatmentResultReq = new ShareTreatmentResultReq(getArguments().getString("eventId"), "0");
            backlogViewModel.shareTreatmentResult(shareTreatmentResultReq);
            binding.textCancel.setEnabled(false);
            loadingDialog.showProgressDialog(R.string.please_wait);
        });
        // Closing sends no request and calls neither listener.
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DoctorShareConfirmDialogViewModel.class);
        // Only true changes sizes: title, cancel and confirm go to 24sp and the content to 20sp;
        // false leaves the layout's sizes.
        viewModel.getIsCareMode().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                // 关怀模式下，放大字体
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            }

        });
        // The mode request is made only after the observer is attached to the view lifecycle.
        viewModel.getMode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated; the care-mode observer uses the TextView fields set in
        // initView, so those must be assigned before a value is delivered.
        initViewModel();
    }

    public static DoctorShareConfirmDialog show(@NonNull FragmentManager fm, String content, String eventId,
                                                View.OnClickListener onAgreeClickListener,
                                                View.OnClickListener onRejectClickListener) {
        // Packs the separate arguments into a Builder and defers to the builder overload.
        return show(fm, new Builder().setContent(content).setEventId(eventId).setOnAgreeClickListener(onAgreeClickListener)
                .setOnRejectClickListener(onRejectClickListener).build());
    }

    public static DoctorShareConfirmDialog show(@NonNull FragmentManager fm, Builder builder) {
        // An existing instance under this tag is returned unchanged, ignoring the new content,
        // event id and listeners.
        Fragment f = fm.findFragmentByTag(DoctorShareConfirmDialog.class.getSimpleName());
        if (f != null) {
            return (DoctorShareConfirmDialog) f;
        }
        Bundle bundle = new Bundle();
        // Content and eventId go into the arguments bundle, while the listeners are set directly
        // on the instance.
        bundle.putString("content", builder.getContent());
        bundle.putString("eventId", builder.getEventId());
        DoctorShareConfirmDialog dialog = new DoctorShareConfirmDialog();
        dialog.setArguments(bundle);
        dialog.setOnConfirmClickListener(builder.getOnAgreeClickListener());
        dialog.setOnCancelClickListener(builder.getOnRejectClickListener());
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, DoctorShareConfirmDialog.class.getSimpleName());
            // Once state is saved, commit would throw, so commitAllowingStateLoss is used;
            // failures are only logged and the instance is still returned.
            if (!fm.isStateSaved()) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("DoctorShareConfirmDialog", "Failed to show dialog", e);
        }
        return dialog;
    }

    /**
     * Collects the dialog's inputs; build returns this same instance, and any field may stay null.
     */
    public static class Builder {
        public String content;
        public String eventId;

        public View.OnClickListener onAgreeClickListener;
        public View.OnClickListener onRejectClickListener;

        public String getContent() {
            return content;
        }

        public String getEventId() {
            return eventId;
        }

        public View.OnClickListener getOnAgreeClickListener() {
            return onAgreeClickListener;
        }

        public View.OnClickListener getOnRejectClickListener() {
            return onRejectClickListener;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setOnAgreeClickListener(View.OnClickListener onAgreeClickListener) {
            this.onAgreeClickListener = onAgreeClickListener;
            return this;
        }

        public Builder setOnRejectClickListener(View.OnClickListener onRejectClickListener) {
            this.onRejectClickListener = onRejectClickListener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

}
