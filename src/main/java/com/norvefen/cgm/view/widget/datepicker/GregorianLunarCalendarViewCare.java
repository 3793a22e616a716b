/*
 * Keeps the parent's picker logic and only inflates a different layout, whose three pickers fill
 * the same fields.
 */
package com.norvefen.cgm.view.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.norvefen.cgm.databinding.ViewGregorianLunarCalendarCareBinding;

/**
 * GregorianLunarCalendarView with the large-print (care mode) picker layout.
 */
public class GregorianLunarCalendarViewCare extends GregorianLunarCalendarView {

    public GregorianLunarCalendarViewCare(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarViewCare(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GregorianLunarCalendarViewCare(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the parent constructor before this class's own fields are set, so it uses only
     * the inflater and this; it must assign all three pickers, since the parent attaches listeners
     * to them right after.
     */
    @Override
    public void inflatePickers(LayoutInflater inflater) {
        ViewGregorianLunarCalendarCareBinding binding = ViewGregorianLunarCalendarCareBinding.inflate(inflater, this);
        yearPicker = binding.pickerYear;
        monthPicker = binding.pickerMonth;
        dayPicker = binding.pickerDay;
    }
}
