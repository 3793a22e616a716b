/*
 * Supplies four waistline choices (below 85, 85 to 90, above 90, and an unknown option) with their
 * title to the report selection dialog.
 */
package com.norvefen.cgm.view.report.dialog;

import com.norvefen.cgm.R;

public class SelWaistLineDialog extends AbsReportSelItemDialog {
    @Override
    String[] generateValues() {
        return new String[] { "＜85", "85~90", "＞90", "不清楚" };
    }

    @Override
    int getTitleId() {
        return R.string.tag_waistline;
    }
}
