/*
 * Supplies weight choices to the report selection dialog: one string per whole number across the
 * inclusive range in SettingHeightWeightDialog.WEIGHT_LIMIT, with 60 as the fallback default.
 */
package com.norvefen.cgm.view.report.dialog;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.settings.userdialog.SettingHeightWeightDialog;

public class SelWeightDialog extends AbsReportSelItemDialog {

    @Override
    protected void onDefaultEmpty() {
        // The default is stored as text, the same form as the generated entries, so it can match
        // one of them when 60 lies within the limits.
        this.defValue = 60 + "";
    }

    @Override
    String[] generateValues() {
        // Both ends are included, so limits of 30 and 150 would give 121 entries, from "30" to
        // "150".
        int length = SettingHeightWeightDialog.WEIGHT_LIMIT[1] - SettingHeightWeightDialog.WEIGHT_LIMIT[0] + 1;
        String[] tmp = new String[length];
        for (int i = 0;i < length;i++) {
            tmp[i] = (SettingHeightWeightDialog.WEIGHT_LIMIT[0] + i) + "";
        }
        return tmp;
    }

    @Override
    int getTitleId() {
        return R.string.tag_weight;
    }

}
