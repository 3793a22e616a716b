/*
 * Supplies the two sex choices, male then female in Chinese, and the sex title to the report
 * selection dialog.
 */
package com.norvefen.cgm.view.report.dialog;

import com.norvefen.cgm.R;

public class SelSexDialog extends AbsReportSelItemDialog {
    @Override
    String[] generateValues() {
        return new String[]{"男", "女"};
    }

    @Override
    int getTitleId() {
        return R.string.tag_sex;
    }

}
