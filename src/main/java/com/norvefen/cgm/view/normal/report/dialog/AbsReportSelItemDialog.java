/*
 * Base for bottom-sheet dialogs that let the user pick one string on a wheel picker and pass it to
 * an IDialogSelect callback. The static show creates a subclass by reflection and puts the initial
 * value in the arguments. initView reads that value back into defValue before building the picker,
 * and a subclass can supply its own default through onDefaultEmpty. Subclasses give the title
 * resource and the option list. A null or empty list leaves only the title and close button wired,
 * so a subclass can install its own picker and confirm handler.
 */
package com.norvefen.cgm.view.normal.report.dialog;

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
 * 选项或者日期 Dialog
 */
public abstract class AbsReportSelItemDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    /**
     * Kept only in this field, unlike defValue, which also travels in the arguments; callers set
     * it on the instance that show returns.
     */
    public IDialogSelect onSelect = null;

    public String defValue = "";

    /**
     * clazz must have a public no-argument constructor for newInstance. If creation or display
     * throws, the error is logged and null is returned.
     */
    public static <T extends AbsReportSelItemDialog> T show(FragmentManager fm, String defValue, Class<T> clazz) {
        Bundle args = new Bundle();
        args.putString("defValue", defValue);
        AbsReportSelItemDialog dialog = null;
        try {
            dialog = clazz.newInstance();
            dialog.setArguments(args);
            dialog.show(fm, dialog.getClass().getSimpleName());
        } catch (Exception e) {
            Logger.e("AbsReportSelItemDialog", "show", e);
        }
        return (T) dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnSelect(IDialogSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * Hook called from initView when no non-empty default was passed; subclasses override it to
     * assign defValue.
     */
    public void onDefaultEmpty() {

    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        try {
            if (getArguments() != null) {
                // The arguments override whatever defValue held before, and a missing key yields
                // "".
                defValue = getArguments().getString("defValue", "");
            }
            if (TextUtils.isEmpty(defValue)) {
                onDefaultEmpty();
            }
        } catch (Exception e) {
            Logger.e("AbsReportSelItemDialog", "");
        }
        int titleId = getTitleId();
        binding.labelTitle.setText(titleId);
        binding.buttonClose.setOnClickListener(v -> dismiss());
        // getOptions is called again at each use below, so it must return the same entries in the
        // same order every time.
        if (getOptions() == null || getOptions().length <= 0) {
            return;
        }
        binding.pickerLeft.refreshByNewDisplayedValues(getOptions());
        int defPos = 0;
        // The default must equal an option exactly. With no match, or an empty default, the picker
        // starts at index 0.
        if (!TextUtils.isEmpty(defValue)) {
            for (int i = 0; i < getOptions().length; i++) {
                if (getOptions()[i].equals(defValue)) {
                    defPos = i;
                    break;
                }
            }
        }
        binding.pickerLeft.setValue(defPos);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.textviewEnsure.setOnClickListener(v -> {
            // The picker's value is used as an index back into getOptions, which works because the
            // picker was filled from that same list.
            String val = getOptions()[binding.pickerLeft.getValue()];
            IDialogSelect select = onSelect;
            if (select != null) {
                select.onSelected(val);
            }
            dismiss();
        });
    }

    public abstract int getTitleId();

    public abstract String[] getOptions();
}
