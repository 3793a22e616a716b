/*
 * Callback that receives the value a report selection dialog confirms; every dialog shown here
 * passes a String.
 */
package com.norvefen.cgm.view.normal.report.dialog;

/**
 * 选项选择回调
 */
public interface IDialogSelect {

    void onSelected(Object val);

}
