/*
 * Dialog shown at most once per order id, with one action that closes it and one that starts
 * OrderActivity and then closes it. show(orderId) checks a static set of ids already shown before
 * calling the plain show.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.normal.store.OrderActivity;

import java.util.HashSet;

public class StoreOrderSuccessDialog extends Dialog {

    /**
     * Static, so an id recorded by any instance blocks show(orderId) on every other instance.
     */
    public static HashSet<String> shownOrderIds = new HashSet<>();

    public StoreOrderSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_store_order_success);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 87% of the screen width, truncated; for example, 1080 px gives 939.
        params.width = (int) (DensityUtil.getWidthPixels(getContext()) * 0.87);
        findViewById(R.id.textview_close).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.textview_order).setOnClickListener(v -> {
            OrderActivity.start(getContext());
            dismiss();
        });
    }

    public void show(String orderId) {
        // A repeated id logs and returns without showing; a new id is recorded before showing, and
        // since HashSet accepts null, a null id is also shown only once.
        if (shownOrderIds.contains(orderId)) {
            Logger.e("StoreOrderSuccessDialog", "orderId showed : " + orderId);
            return;
        }
        shownOrderIds.add(orderId);
        show();
    }
}
