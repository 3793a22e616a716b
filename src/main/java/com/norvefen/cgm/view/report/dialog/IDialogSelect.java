/*
 * Callback that selection dialogs invoke with the value the user confirmed.
 */
package com.norvefen.cgm.view.report.dialog;

public interface IDialogSelect {
    void onSelected(Object value);
}
