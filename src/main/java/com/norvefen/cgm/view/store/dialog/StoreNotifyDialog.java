/*
 * Two-button confirmation dialog with one message line. Every constructor sets the layout, so the
 * chained setters can fill texts and listeners before show. By default both buttons only dismiss.
 * setLeft and setRight replace that handler with one that runs the caller's listener, which may be
 * null, and then dismisses.
 */
package com.norvefen.cgm.view.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;

public class StoreNotifyDialog extends Dialog {
    private static final String TAG = "StoreNotifyDialog";
    public StoreNotifyDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public StoreNotifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected StoreNotifyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_store_notify);
        // The transparent window background means only the layout's own shape shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setDefault();
    }

    /**
     * Both buttons get a dismiss-only handler, so a dialog configured on just one side still
     * closes from the other.
     */
    private void setDefault() {
        findViewById(R.id.tvCancel).setOnClickListener((v) -> {
            dismiss();
        });

        findViewById(R.id.tvSure).setOnClickListener((v) -> {
            dismiss();
        });
    }

    public StoreNotifyDialog setNotifyTitle(@StringRes int resTitle) {
        ((TextView)findViewById(R.id.tvTip)).setText(resTitle);
        return this;
    }


    /**
     * This replaces the confirm button's click listener instead of adding to it, so calling it
     * twice keeps only the last listener. The label and the listener change together.
     */
    public StoreNotifyDialog setRight(@StringRes int txt, View.OnClickListener onClickListener) {
        ((TextView)findViewById(R.id.tvSure)).setText(txt);

        findViewById(R.id.tvSure).setOnClickListener((v) -> {
            Logger.i(TAG, "click sure");
            if (onClickListener != null) onClickListener.onClick(v);
            dismiss();
        });

        return this;
    }


    /**
     * Same contract as setRight, applied to the cancel button.
     */
    public StoreNotifyDialog setLeft(@StringRes int txt, View.OnClickListener onClickListener) {
        ((TextView)findViewById(R.id.tvCancel)).setText(txt);

        findViewById(R.id.tvCancel).setOnClickListener((v) -> {
            Logger.i(TAG, "click cancel");
            if (onClickListener != null) onClickListener.onClick(v);
            dismiss();
        });

        return this;
    }
    
}
