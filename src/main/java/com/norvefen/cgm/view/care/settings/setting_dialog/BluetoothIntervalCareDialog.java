/*
 * Shows a bottom-sheet picker whose choices come from the layout, preselects the entry equal to
 * the string passed to show, and on confirm hands the chosen display text to the CallBack and
 * closes. The preselection is read from the fragment arguments inside initView, so show must store
 * them before the view is built.
 */
package com.norvefen.cgm.view.care.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogBluetoothIntervalCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BluetoothIntervalCareDialog extends BaseBottomDialogFragment<DialogBluetoothIntervalCareBinding> {
    public DialogBluetoothIntervalCareBinding binding;
    public CallBack callBack;

    public static BluetoothIntervalCareDialog show(FragmentManager fm, String select, CallBack callBack) {
        BluetoothIntervalCareDialog fragment = new BluetoothIntervalCareDialog();
        // The fragment transaction commits asynchronously, so the arguments and callback set below
        // are in place before initView reads them.
        fragment.show(fm, BluetoothIntervalCareDialog.class.getSimpleName());
        Bundle arguments = new Bundle();
        arguments.putString("select", select);
        fragment.setArguments(arguments);
        fragment.setCallBack(callBack);
        return fragment;
    }
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public DialogBluetoothIntervalCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBluetoothIntervalCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBluetoothIntervalCareBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;
        String[] arrays = viewBinding.numberpickerLeft.getDisplayedValues();
        for (int i = 0; i < arrays.length; i++) {
            // Exact string match; if nothing matches, the picker stays at its layout default.
            if (arrays[i].equals(getArguments().getString("select"))) {
                viewBinding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        viewBinding.textviewEnsure.setOnClickListener(v -> {
            String selectValue = viewBinding.numberpickerLeft.getContentByCurrValue();
            // With no callback set, confirming does nothing and the dialog stays open.
            if (callBack != null) {
                callBack.select(selectValue);
                dismiss();
            }
        });
        viewBinding.imageviewClose.setOnClickListener(v -> dismiss());

    }

    public interface CallBack {
        void select(String value);
    }
}
