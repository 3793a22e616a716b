/*
 * Bottom-sheet dialog that shows an amount to deduct and the hours it consumes, and lets the user
 * choose whether to use it. show packs the fee, the hours and the current choice into the fragment
 * arguments and keeps the listener in a field. initView reads the arguments back, formats both
 * numbers and ticks the matching checkbox. Tapping either row records the choice, refreshes the
 * checkboxes, reports the choice to the listener if one is set and then dismisses.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogDurationDeductBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class DurationDeductDialog extends BaseBottomDialogFragment<DialogDurationDeductBinding> {
    
    public interface OnSelectListener {
        void onSelect(boolean useDuration);
    }
    
    public double fee;
    public double hours;
    public boolean use;
    /**
     * Kept only in this field, unlike fee, hours and use, which travel in the arguments bundle.
     */
    public OnSelectListener listener;
    
    public static DurationDeductDialog show(FragmentManager fragmentManager, double fee, double hours, boolean use, @Nullable OnSelectListener listener) {
        DurationDeductDialog dialog = new DurationDeductDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("fee", fee);
        bundle.putDouble("hours", hours);
        bundle.putBoolean("use", use);
        dialog.setArguments(bundle);
        dialog.setOnSelectListener(listener);
        dialog.show(fragmentManager, "DurationDeductDialog");
        return dialog;
    }
    
    public final String formatFee(double fee) {
        // Trailing zeros are stripped, then a dangling dot: 12.5 formats as "12.50" and becomes
        // "12.5", while 3.0 goes "3.00", "3." and then "3". Under a default locale that uses a
        // comma separator the string has no dot and is returned as formatted.
        String s = String.format("%.2f", fee);
        if (s.contains(".")) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }
    
    public final String formatHours(double hours) {
        // The cast truncates, so it equals hours only for whole values: 2.0 prints "2", while 2.5
        // falls through to Double's own text, "2.5".
        long h = (long) hours;
        if (hours == h) {
            return String.valueOf(h);
        } else {
            return String.valueOf(hours);
        }
    }
    
    public final void updateCheckBoxes(DialogDurationDeductBinding binding) {
        binding.cbUse.setChecked(use);
        binding.cbNotUse.setChecked(!use);
    }
    
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
    
    @Override
    public DialogDurationDeductBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDurationDeductBinding.inflate(inflater, container, false);
    }
    
    @Override
    public void initView(DialogDurationDeductBinding binding) {
        super.initView(binding);
        if (getArguments() != null) {
            fee = getArguments().getDouble("fee", 0);
            hours = getArguments().getDouble("hours", 0);
            // These defaults apply only to missing keys; if there are no arguments at all, the
            // fields keep their Java defaults, so use starts as false.
            use = getArguments().getBoolean("use", true);
        }
        binding.tvUseAmount.setText("-¥" + formatFee(fee));
        binding.tvUseHours.setText(getString(R.string.store_duration_need_consume, formatHours(hours)));
        updateCheckBoxes(binding);
        binding.ivClose.setOnClickListener(v -> dismiss());
        // use is updated before the checkboxes are refreshed, so the ticks show the new choice
        // before the listener runs and the dialog closes.
        binding.llUse.setOnClickListener(v -> {
            use = true;
            updateCheckBoxes(binding);
            if (listener != null) listener.onSelect(true);
            dismiss();
        });
        binding.llNotUse.setOnClickListener(v -> {
            use = false;
            updateCheckBoxes(binding);
            if (listener != null) listener.onSelect(false);
            dismiss();
        });
    }
}
