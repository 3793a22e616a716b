/*
 * Birth-date picker built on the shared selection dialog. Because the option list is empty, the
 * base initView only wires the title and close button. This class then swaps the wheel for a
 * calendar, starts it on the passed date or 1980-01-01, and installs its own confirm handler,
 * which sends a formatted date string to onSelect.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.widget.datepicker.ChineseCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 出生年月选择
 */
public class SelBirthdayDialog extends AbsReportSelItemDialog {

    @Override
    public int getTitleId() {
        return R.string.tag_birthday;
    }

    @Override
    public String[] getOptions() {
        // An empty list makes the base initView return early, leaving the wheel and the confirm
        // button to this class.
        return new String[0];
    }

    @Override
    public void onDefaultEmpty() {
        // Runs from the base initView when no default was passed, before the date is parsed below.
        this.defValue = "1980-01-01";
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        super.initView(binding);
        binding.pickerLeft.setVisibility(View.GONE);
        binding.calendar.setVisibility(View.VISIBLE);
        Date date = null;
        try {
            if (!TextUtils.isEmpty(defValue)) {
                // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
                // over instead of failing.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(defValue);
            }
        } catch (ParseException e) {
            Logger.e("SelBirthdayDialog", "defValue : " + defValue, e);
        }

        Calendar defCal = Calendar.getInstance();
        if (date != null) {
            defCal.setTime(date);
        } else {
            // Calendar months are zero-based, so JANUARY is 0; this covers a default that failed
            // to parse.
            defCal.set(1980, Calendar.JANUARY, 1);
        }
        binding.calendar.init(defCal);

        binding.textviewEnsure.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            ChineseCalendar chineseCalendar = binding.calendar.getCalendarData().chineseCalendar;
            // MONTH from the calendar widget is passed unchanged, so both sides use zero-based
            // months. The time of day stays at the current time and only year, month and day are
            // set.
            cal.set(chineseCalendar.get(Calendar.YEAR), chineseCalendar.get(Calendar.MONTH), chineseCalendar.get(Calendar.DATE));
            String val = DateUtil.formatYMD(cal.getTime());
            IDialogSelect select = onSelect;
            if (select != null) {
                select.onSelected(val);
            }
            dismiss();
        });
    }
}
