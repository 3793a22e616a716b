/*
 * Builds one weight option for each whole number between the two settings weight limits,
 * inclusive, and gives the shared base a preset default.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingHeightWeightDialog;

/***
 * 体重
 */
public class SelWeightDialog extends AbsReportSelItemDialog {
    @Override
    public String[] getOptions() {
        // Upper minus lower plus one keeps both ends; for example, limits of 30 and 200 would give
        // 171 options, "30" through "200".
        String[] options = new String[SettingHeightWeightDialog.WEIGHT_LIMIT[1]-SettingHeightWeightDialog.WEIGHT_LIMIT[0]+1];
        for (int i=0;i<options.length;i++){
            options[i] = (SettingHeightWeightDialog.WEIGHT_LIMIT[0] + i )+"";
        }
        return options;
    }

    @Override
    public void onDefaultEmpty() {
        // The preset "60" matches an option only while 60 lies within the weight limits.
        defValue = "60";
    }

    @Override
    public int getTitleId() {
        return R.string.tag_weight;
    }
}
