/*
 * Bottom-sheet BMI explanation in the care layout with one confirm button. showDialog attaches an
 * optional listener, which is told on confirm before the dialog dismisses itself. It follows the
 * same flow as BmiExplainDialog, differing in the layout binding and in using a TAG constant for
 * the fragment tag.
 */
package com.norvefen.cgm.view.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogCareBmiExplainBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BmiExplainCareDialog extends BaseBottomDialogFragment<DialogCareBmiExplainBinding> {
    /**
     * Fragment tag used by showDialog, taken from the class's simple name.
     */
    public static final String TAG = BmiExplainCareDialog.class.getSimpleName();

    public OnConfirmListener listener;

    public static BmiExplainCareDialog showDialog(FragmentManager fragmentManager, OnConfirmListener listener) {
        BmiExplainCareDialog dialog = new BmiExplainCareDialog();
        dialog.setOnConfirmListener(listener);
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
    @Override
    public DialogCareBmiExplainBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCareBmiExplainBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCareBmiExplainBinding viewBinding) {
        super.initView(viewBinding);
        // Dismisses on confirm whether or not a listener is set.
        viewBinding.btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
