/*
 * Birthday picker that swaps the parent's number wheel for a calendar widget. The default date
 * string is parsed to position the calendar, and confirm sends the picked day as text produced by
 * DateUtil.formatYMD.
 */
package com.norvefen.cgm.view.report.dialog;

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

public class SelBirthdayDialog extends AbsReportSelItemDialog {
    @Override
    protected void onDefaultEmpty() {
        defValue = "1980-01-01";
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        // The parent runs first, so defValue already holds either the argument or the fallback
        // from onDefaultEmpty. With no values to show, the parent sets no confirm listener, which
        // leaves the one below as the only one.
        super.initView(binding);
        binding.pickerLeft.setVisibility(View.GONE);
        binding.calendar.setVisibility(View.VISIBLE);

        Date date = null;
        try {
            if (!TextUtils.isEmpty(defValue)) {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(defValue);
            }
        }catch (ParseException e) {
            Logger.e("SelBirthdayDialog", "defValue : " + defValue, e);
        }

        Calendar calendar = Calendar.getInstance();
        if(date != null){
            calendar.setTime(date);
        }else {
            // A parse failure lands here with the same day as the fallback, though the time fields
            // stay at the current time.
            calendar.set(1980, Calendar.JANUARY, 1);
        }
        binding.calendar.init(calendar);

        binding.textviewEnsure.setOnClickListener(v -> {
            Calendar sel = Calendar.getInstance();
            ChineseCalendar info = binding.calendar.getCalendarData().chineseCalendar;
            // Only year, month and day are copied; the other fields of sel keep the current time.
            sel.set(info.get(Calendar.YEAR), info.get(Calendar.MONTH), info.get(Calendar.DATE));
            String strDate = DateUtil.formatYMD(sel.getTime());
            if(onSelect != null){
                onSelect.onSelected(strDate);
            }
            dismiss();
        });
    }

    @Override
    String[] generateValues() {
        return new String[0];
    }

    @Override
    int getTitleId() {
        return R.string.tag_birthday;
    }
}
