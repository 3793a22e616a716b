/*
 * Result dialog that shows one status message and falls back to a generic error string when the
 * text given is null.
 */
package com.norvefen.cgm.view.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

public class StoreCtrlResDialog extends Dialog {
    private String res;
    public StoreCtrlResDialog(@NonNull Context context, @Nullable String res) {
        super(context);
        this.res = res;
    }

    /**
     * Window setup happens here, on the first show, not in the constructor. The size comes from
     * the screen: on a 1080 by 1920 pixel display the dialog is 972 wide and 384 high.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_store_ctrl_res);
        getWindow().getAttributes().width = (int) (DensityUtil.getWidthPixels(getContext()) * 0.9);
        getWindow().getAttributes().height = (int) (DensityUtil.getHeightPixels(getContext()) * 0.2);

        if (res == null) {
            res = getContext().getString(R.string.store_ctrl_error);
        }

        TextView tvStatus = this.findViewById(R.id.tvStatus);
        tvStatus.setText(res);
    }
}
