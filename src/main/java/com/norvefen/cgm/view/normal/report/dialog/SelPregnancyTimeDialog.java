/*
 * Pregnancy-stage picker with three fixed ranges in week order; with no default it opens on the
 * first range.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import com.norvefen.cgm.R;

/**
 * 孕期时间选择
 */
public class SelPregnancyTimeDialog extends AbsReportSelItemDialog {

    @Override
    public int getTitleId() {
        return R.string.dialog_title_pregnancy_time;
    }

    @Override
    public String[] getOptions() {
        return new String[]{"孕1周~12周",
                "孕13周~27周",
                "孕28周~分娩"
        };
    }
}
