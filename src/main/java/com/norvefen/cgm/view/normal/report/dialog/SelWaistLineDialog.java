/*
 * Supplies three waist ranges plus a not-sure choice, and a title resource, to the shared report
 * selection dialog base.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import com.norvefen.cgm.R;

/***
 * 腰围
 */
public class SelWaistLineDialog extends AbsReportSelItemDialog {
    @Override
    public String[] getOptions() {
        return new String[]{"＜85",
                "85~90",
                "＞90",
                "不清楚" };
    }

    @Override
    public int getTitleId() {
        return R.string.tag_waistline;
    }
}
