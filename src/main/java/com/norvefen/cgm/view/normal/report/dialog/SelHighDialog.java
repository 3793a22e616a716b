/*
 * Height picker whose options are every integer from HEIGHT_LIMIT[0] through HEIGHT_LIMIT[1]
 * inclusive, as strings.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingHeightWeightDialog;

/**
 * 身高选择
 */
public class SelHighDialog extends AbsReportSelItemDialog {

    @Override
    public int getTitleId() {
        return R.string.tag_high;
    }

    @Override
    public String[] getOptions() {
        // Plus one makes both limits included; limits of 100 and 250 would give 151 options, "100"
        // to "250".
        String[] ss = new String[SettingHeightWeightDialog.HEIGHT_LIMIT[1] - SettingHeightWeightDialog.HEIGHT_LIMIT[0] + 1];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = (SettingHeightWeightDialog.HEIGHT_LIMIT[0] + i) + "";
        }
        return ss;
    }

    @Override
    public void onDefaultEmpty() {
        // If "165" falls outside the limits, no option matches and the picker starts at the first
        // one.
        this.defValue = "165";
    }
}
