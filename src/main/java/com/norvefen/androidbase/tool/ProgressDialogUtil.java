/*
 * Keeps at most one non-cancelable ProgressDialog per helper for the given activity, creating it
 * on first show and reusing it afterwards. Messages are string resource ids resolved through the
 * activity.
 */
package com.norvefen.androidbase.tool;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtil {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public ProgressDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialog(int resId) {
        // Created only once; later calls just update the message and show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(activity.getString(resId));
        progressDialog.show();
    }

    public void setProgressDialogMessage(int resId) {
        // Has no effect before the first showProgressDialog.
        if (progressDialog != null) {
            progressDialog.setMessage(activity.getString(resId));
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
