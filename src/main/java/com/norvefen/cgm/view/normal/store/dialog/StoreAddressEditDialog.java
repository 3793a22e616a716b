/*
 * Plain dialog offering three actions on an address: edit, delete, and set or unset it as the
 * default. Every constructor calls setupViews, which sets the layout and binds each action row.
 * Each row logs the tap, calls its listener if one is set and dismisses. The listener fields are
 * read only at click time, so the chainable setters work whether they run before or after binding.
 * setDefaultClick also changes the default row's label.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;

public class StoreAddressEditDialog extends Dialog {

    public View.OnClickListener editClickListener;

    public View.OnClickListener delClickListener;

    public View.OnClickListener defaultClickListener;

    public StoreAddressEditDialog(@NonNull Context context) {
        super(context);
        setupViews();
    }

    /**
     * requestWindowFeature must run before setContentView, which is why the title is removed
     * first.
     */
    public final void setupViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_store_update_menu);
        findViewById(R.id.tvEdit).setOnClickListener(v -> {
            Logger.i("StoreAddressEditDialog", "tvEdit click");
            if (editClickListener != null) {
                editClickListener.onClick(v);
            }
            dismiss();
        });
        findViewById(R.id.tvDelete).setOnClickListener(v -> {
            Logger.i("StoreAddressEditDialog", "tvDelete click");
            if (delClickListener != null) {
                delClickListener.onClick(v);
            }
            dismiss();
        });
        findViewById(R.id.tvDefault).setOnClickListener(v -> {
            Logger.i("StoreAddressEditDialog", "tvDefault click");
            if (defaultClickListener != null) {
                defaultClickListener.onClick(v);
            }
            dismiss();
        });
    }

    public StoreAddressEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupViews();
    }

    public StoreAddressEditDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupViews();
    }

    public StoreAddressEditDialog setEditClick(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
        return this;
    }

    public StoreAddressEditDialog setDelClick(View.OnClickListener delClickListener) {
        this.delClickListener = delClickListener;
        return this;
    }

    /**
     * Example: isDefault false shows the store_address_set_default label, and isDefault true shows
     * store_address_set_not_default; the handler is the caller's in both cases.
     */
    public StoreAddressEditDialog setDefaultClick(boolean isDefault, View.OnClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
        TextView tvDefault = findViewById(R.id.tvDefault);
        int text = !isDefault ? R.string.store_address_set_default : R.string.store_address_set_not_default;
        tvDefault.setText(text);
        return this;
    }
}
