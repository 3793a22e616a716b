/*
 * Supplies two fixed choices and a title resource to the shared report selection dialog base.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import com.norvefen.cgm.R;

/***
 * 性别
 */
public class SelSexDialog extends AbsReportSelItemDialog {
    @Override
    public String[] getOptions() {
        return new String[]{"男","女"};
    }

    @Override
    public int getTitleId() {
        return R.string.tag_sex;
    }
}
