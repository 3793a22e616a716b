/*
 * Height picker offering every whole value between the two HEIGHT_LIMIT bounds, with a fallback
 * default used when no argument was given.
 */
package com.norvefen.cgm.view.report.dialog;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.settings.userdialog.SettingHeightWeightDialog;

public class SelHighDialog extends AbsReportSelItemDialog {
    @Override
    protected void onDefaultEmpty() {
        defValue = "165";
    }

    @Override
    String[] generateValues() {
        // The range is inclusive: bounds of 100 and 250 would give 151 entries, "100" through
        // "250".
        int count = SettingHeightWeightDialog.HEIGHT_LIMIT[1] - SettingHeightWeightDialog.HEIGHT_LIMIT[0] + 1;
        String[] rs = new String[count];
        for (int i = 0; i < rs.length; i++) {
            rs[i] = "" + (SettingHeightWeightDialog.HEIGHT_LIMIT[0] + i);
        }
        return rs;
    }

    @Override
    int getTitleId() {
        return R.string.tag_high;
    }
}
