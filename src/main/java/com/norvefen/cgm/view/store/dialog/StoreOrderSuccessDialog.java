/*
 * Short-lived order success popup that closes itself 1.5 seconds after it is shown. show(orderId)
 * lets each order id through at most once for the life of the process, because the record of shown
 * ids is static and shared by all instances.
 */
package com.norvefen.cgm.view.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import androidx.annotation.NonNull;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;

import java.util.HashSet;

public class StoreOrderSuccessDialog extends Dialog {
    private static final String TAG = "StoreOrderSuccessDialog";
    /**
     * Nothing here ever removes an entry. HashSet accepts null, so a null id is also shown only
     * once.
     */
    private static HashSet<String> orderIds = new HashSet<>(); // 已显示过的订单号，每个订单只显示一次
    public StoreOrderSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_store_order_success);
        getWindow().getAttributes().width = (int) (DensityUtil.getWidthPixels(getContext()) * 0.9);
        getWindow().getAttributes().height = (int) (DensityUtil.getHeightPixels(getContext()) * 0.2);
    }

    /**
     * The id is recorded before showing, so a repeat call with the same id, even on a new
     * instance, only logs and returns.
     */
    public void show(String orderId) {
        if (orderIds.contains(orderId)) {
            Logger.e(TAG, "orderId showed : " + orderId);
            return;
        }

        orderIds.add(orderId);
        show();
    }

    @Override
    public void show() {
        super.show();
        // A background thread sleeps and then messages a handler bound to the main looper, which
        // does the dismiss. If the sleep is interrupted, the message is sent at once.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(0);
        }).start();
    }
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            try {
                // The dialog may already be closed, so dismiss runs only while it is still
                // showing. Any failure is logged and not rethrown.
                if (isShowing()) {
                    dismiss();
                }
            } catch (Exception e) {
                Logger.e(TAG, "StoreOrderSuccessDialog dismiss", e);
            }
        }
    };

}
