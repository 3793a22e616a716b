/*
 * Dialog that shows one status message on a transparent window sized against the screen, falling
 * back to a store_ctrl_error string resource when no text was given.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

public class StoreCtrlResDialog extends Dialog {
    public String statusText;
    public StoreCtrlResDialog(@NonNull Context context, String statusText) {
        super(context);
        this.statusText = statusText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_store_ctrl_res);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 90% of the screen width and 20% of its height, truncated to int; for example, a
        // 1080×2400 screen gives 972×480 pixels.
        params.width = (int) (DensityUtil.getWidthPixels(getContext()) * 0.9);
        params.height = (int) (DensityUtil.getHeightPixels(getContext()) * 0.2);
        // Only null triggers the fallback; an empty string is shown as it is.
        if (statusText == null) {
            statusText = getContext().getString(R.string.store_ctrl_error);
        }
        TextView textView = findViewById(R.id.tvStatus);
        textView.setText(statusText);
    }
}
