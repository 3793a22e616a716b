/*
 * Links a WebView's page-loading progress to an optional ProgressBar and replaces JavaScript
 * alert() with a native AlertDialog. A bar set through setProgressBar is shown and advanced while
 * a page loads and hidden at 100; with no bar set, progress updates are ignored. The Context
 * passed to the constructor is used only to build the alert dialog.
 */
package com.norvefen.cgm.view.base.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class CommonWebChromeClient extends WebChromeClient {
    private Context context;

    private ProgressBar mProgressBar;

    public CommonWebChromeClient(Context context) {
        this.context = context;
    }

    public void setProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 控制进度条的显示和隐藏
        if (mProgressBar != null) {
            // Any value below 100 makes the bar visible again, so a bar hidden after one page
            // reappears for the next load; for example, 40 shows it at 40 and 100 hides it.
            if (newProgress < 100) {
                // 如果进度没有达到100%，那么显示进度条，并改变进度条的值。
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            } else { //加载完毕
                // 加载完毕后的效果为进度条隐藏。
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // 使用对话框来显示alert窗口
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { // 处理确定按钮
                        // The dialog cannot be cancelled, so this confirm() is the only path that
                        // resolves the JsResult.
                        result.confirm();
                    }
                }
        );
        builder.setCancelable(false); // 点击对话框以外的地方不起作用.
        // 不能按手机的后退按钮取消.
        builder.create();
        builder.show();
        // Returning true tells the WebView that the alert is handled here, and the page's script
        // waits until result.confirm() runs.
        return true;
    }
}
