/*
 * WebChromeClient that shows JavaScript alert() calls as a native dialog that cannot be cancelled.
 * It also mirrors page-load progress onto a ProgressBar, if one has been set.
 */
package com.norvefen.androidbase.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class CommonWebChromeClient extends WebChromeClient {

    public Context context;
    public ProgressBar progressBar;

    public CommonWebChromeClient(Context context) {
        this.context = context;
    }

    /**
     * Returning true tells the WebView the alert is handled here; the page stays blocked until
     * result.confirm() runs from the OK button, and setCancelable(false) keeps back or outside
     * taps from leaving it unconfirmed.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder =new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    /**
     * Below 100 the bar is shown and updated; at 100 it is hidden. Nothing happens if
     * setProgressBar was never called.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(progressBar!=null){
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
