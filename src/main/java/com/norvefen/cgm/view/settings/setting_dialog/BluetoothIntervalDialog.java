/*
 * Bottom-sheet dialog that lets the user pick one Bluetooth interval from a single picker and
 * returns the chosen text through CallBack. show() creates the dialog, stores the current value
 * under "select" and attaches the callback. initView later reads that argument to preselect the
 * matching entry, and the confirm button passes the picker's current text to the callback.
 */
package com.norvefen.cgm.view.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogBluetoothIntervalBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BluetoothIntervalDialog extends BaseBottomDialogFragment<DialogBluetoothIntervalBinding> {

    /**
     * Kept from initView so the click listeners can read the picker.
     */
    private DialogBluetoothIntervalBinding mBinding;
    private CallBack mCallBack;

    @Override
    public DialogBluetoothIntervalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBluetoothIntervalBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBluetoothIntervalBinding binding) {
        super.initView(binding);
        mBinding = binding;

        //设置默认值
        String select = getArguments().getString("select");
        // Preselects by exact text match against the picker's displayed values. If the "select"
        // value matches none of them, no index is picked here.
        String[] displayedValues = mBinding.numberpickerLeft.getDisplayedValues();
        for (int i = 0; i < displayedValues.length; i++) {
            if (displayedValues[i].equals(select)) {
                mBinding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                break;
            }
        }

        mBinding.textviewEnsure.setOnClickListener(v -> {
            String selectInterval = mBinding.numberpickerLeft.getContentByCurrValue();
            // With no callback set, the confirm button neither reports a value nor closes the
            // dialog. Only the close icon dismisses it then.
            if (mCallBack != null) {
                mCallBack.select(selectInterval);
                dismiss();
            }
        });

        mBinding.imageviewClose.setOnClickListener(v -> dismiss());
    }

    public static BluetoothIntervalDialog show(FragmentManager fm, String current_interval, CallBack callBack) {
        BluetoothIntervalDialog dialog = new BluetoothIntervalDialog();
        dialog.show(fm, dialog.getClass().getSimpleName());

        Bundle bundle = new Bundle();
        bundle.putString("select", current_interval);
        dialog.setArguments(bundle);
        dialog.setCallBack(callBack);

        return dialog;
    }

    public interface CallBack {
        void select(String interval);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
