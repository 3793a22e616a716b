/*
 * Base for bottom-sheet pickers: a subclass supplies the title and the list of choices, and may
 * supply a fallback default. initView reads the default from the arguments, positions the picker
 * on it, and on confirm passes the chosen string to the registered IDialogSelect before
 * dismissing. show creates the subclass reflectively and attaches the default as an argument.
 */
package com.norvefen.cgm.view.report.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * 数字选择
 */
abstract public class AbsReportSelItemDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {
    private static final String TAG = "AbsReportSelItemDialog";

    /**
     * Holds the preselected choice. It comes from the arguments, or from onDefaultEmpty when the
     * argument is missing or empty.
     */
    protected String defValue = "";

    /**
     * Assigned through setOnSelect, usually right after show returns. While it is null, confirming
     * only dismisses the dialog.
     */
    protected IDialogSelect onSelect = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        try{
            if(getArguments() != null){
                defValue = getArguments().getString("defValue", "");
            }
            if(TextUtils.isEmpty(defValue)){
                onDefaultEmpty();
            }
        }catch (Exception e){
            Logger.e(TAG, "");
        }

        binding.labelTitle.setText(getTitleId());
        binding.buttonClose.setOnClickListener(v -> dismiss());

        // generateValues is called again at each use, so a subclass must return the same contents
        // on every call for the index lookups to line up. When it returns no values, no confirm
        // listener is set here, and a subclass must set its own.
        if(generateValues() != null && generateValues().length > 0){
            binding.pickerLeft.refreshByNewDisplayedValues(generateValues());
            //定位选中项
            int pos = 0;
            // Matching is by exact string. If the default is not among the values, the picker
            // starts at index 0.
            if(!TextUtils.isEmpty(defValue)){
                for(int i=0;i<generateValues().length;i++){
                    if(generateValues()[i].equals(defValue)){
                        pos = i;
                        break;
                    }
                }
            }
            binding.pickerLeft.setValue(pos);
            binding.pickerLeft.setVisibility(View.VISIBLE);

            binding.textviewEnsure.setOnClickListener(v -> {
                String strValue = generateValues()[binding.pickerLeft.getValue()];
                if(onSelect != null){
                    onSelect.onSelected(strValue);
                }
                dismiss();
            });
        }

    }

    /**
     * Hook run when no default was given; subclasses assign defValue here.
     */
    protected void onDefaultEmpty(){

    }

    abstract String[] generateValues();

    abstract int getTitleId();

    public void setOnSelect(IDialogSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * The subclass needs a public no-argument constructor. If instantiation or show throws, the
     * error is logged and null is returned, so callers must check the result before chaining.
     */
    public static<T extends AbsReportSelItemDialog> T show(FragmentManager fragmentManager, String defValue, Class<T> clazz){
        Bundle args = new Bundle();
        args.putString("defValue", defValue);
        T dialog = null;
        try {
            dialog = clazz.newInstance();
            dialog.setArguments(args);
            dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        }catch (Exception e){
            Logger.e(TAG, "show", e);
        }
        return dialog;
    }
}
