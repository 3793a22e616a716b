/*
 * Turns page events from the X5 WebView into native UI. JavaScript alerts become a native dialog
 * that cannot be dismissed without pressing OK, and load progress drives an optional progress bar.
 * The bar is attached after construction through setProgressBar; until then progress updates are
 * ignored.
 */
package com.norvefen.androidbase.web.x5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class CommonWebChromeClient extends WebChromeClient {
    public Context context;
    public ProgressBar progressBar;

    public CommonWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The JsResult is confirmed only from the OK button, and setCancelable(false) blocks the
        // back key and outside taps, so the dialog never closes without answering the page.
        // Returning true tells the WebView the alert is handled here.
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("提示");
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });

        b.setCancelable(false);
        b.create();
        b.show();

        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            // Any value below 100, such as 35, shows the bar at 35; 100 hides it with GONE, so it
            // takes no layout space once loading completes.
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
