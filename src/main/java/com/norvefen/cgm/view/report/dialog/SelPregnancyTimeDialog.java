/*
 * Supplies three pregnancy-stage choices, given as week ranges up to delivery, and their title to
 * the report selection dialog it extends.
 */
package com.norvefen.cgm.view.report.dialog;

import com.norvefen.cgm.R;

public class SelPregnancyTimeDialog extends AbsReportSelItemDialog {
    @Override
    String[] generateValues() {
        return new String[] {"孕1周~12周", "孕13周~27周", "孕28周~分娩"};
    }

    @Override
    int getTitleId() {
        return R.string.dialog_title_pregnancy_time;
    }
}
