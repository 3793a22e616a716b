/*
 * A bottom-sheet dialog in which the user picks an entry from a number picker whose displayed
 * values come from the layout. The previous choice, passed in as "select", is preselected only
 * when it equals one of those values exactly. Confirming hands the picked display string to the
 * callback and closes the dialog.
 */
package com.norvefen.cgm.view.normal.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogBluetoothIntervalBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BluetoothIntervalDialog extends BaseBottomDialogFragment<DialogBluetoothIntervalBinding> {

    public DialogBluetoothIntervalBinding binding;
    public CallBack callBack;

    public static BluetoothIntervalDialog show(FragmentManager fm, String select, CallBack callBack) {
        BluetoothIntervalDialog dialog = new BluetoothIntervalDialog();
        dialog.show(fm, BluetoothIntervalDialog.class.getSimpleName());
        Bundle arguments =new Bundle();
        arguments.putString("select",select);
        dialog.setArguments(arguments);
        dialog.setCallBack(callBack);
        return dialog;
    }

    @Override
    public DialogBluetoothIntervalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBluetoothIntervalBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBluetoothIntervalBinding binding) {
        super.initView(binding);
        this.binding = binding;
        String[] showVal = binding.numberpickerLeft.getDisplayedValues();
        for (int i = 0; i < showVal.length; i++) {
            // The comparison is exact and case-sensitive. When no entry matches, the picker stays
            // at whatever position the layout gives it.
            if(showVal[i].equals(getArguments().getString("select"))){
                binding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                break;
            }

        }
        binding.textviewEnsure.setOnClickListener(view -> {
            // The callback receives the displayed text itself, not an index.
            String value = binding.numberpickerLeft.getContentByCurrValue();
            // If no callback is set, confirming neither reports a value nor closes the dialog, and
            // only the close icon dismisses it.
            if (callBack != null) {
                callBack.select(value);
                dismiss();
            }
        });

        binding.imageviewClose.setOnClickListener(view -> {
            dismiss();
        });
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(String value);
    }
}
