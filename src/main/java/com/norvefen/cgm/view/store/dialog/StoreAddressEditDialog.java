/*
 * Bottom menu dialog offering three address actions: edit, delete and toggling the default flag.
 * Every constructor inflates the layout through initView, so the chained setters can reach the
 * views right after construction, before show. Each button first runs the listener the caller
 * registered, if there is one, and then dismisses the dialog, so callers never dismiss it
 * themselves.
 */
package com.norvefen.cgm.view.store.dialog;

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
    private static final String TAG = "StoreAddressEditDialog";

    /**
     * Listeners are read at click time rather than when the click handlers are wired, so a setter
     * called after initView still takes effect. A null listener leaves the button as dismiss-only.
     */
    private View.OnClickListener defaultClick;
    private View.OnClickListener editClick;
    private View.OnClickListener delClick;

    public StoreAddressEditDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public StoreAddressEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected StoreAddressEditDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This must run before the findViewById calls below, or those calls would return null.
        setContentView(R.layout.dialog_store_update_menu);

        findViewById(R.id.tvEdit).setOnClickListener(v -> {
            Logger.i(TAG, "tvEdit click");
            if (editClick != null) {
                editClick.onClick(v);
            }
            dismiss();
        });

        findViewById(R.id.tvDelete).setOnClickListener(v -> {
            Logger.i(TAG, "tvDelete click");
            if (delClick != null) {
                delClick.onClick(v);
            }
            dismiss();
        });

        findViewById(R.id.tvDefault).setOnClickListener(v -> {
            Logger.i(TAG, "tvDefault click");
            if (defaultClick != null) {
                defaultClick.onClick(v);
            }
            dismiss();
        });
    }


    /**
     * isDefault picks the label: true shows the "set not default" text and false shows "set
     * default", so the entry always offers the opposite of the current state.
     */
    public StoreAddressEditDialog setDefaultClick(boolean isDefault, View.OnClickListener defaultClick) {
        this.defaultClick = defaultClick;
        ((TextView)findViewById(R.id.tvDefault)).setText(isDefault ? R.string.store_address_set_not_default : R.string.store_address_set_default);
        return this;
    }

    public StoreAddressEditDialog setEditClick(View.OnClickListener editClick) {
        this.editClick = editClick;
        return this;
    }

    public StoreAddressEditDialog setDelClick(View.OnClickListener delClick) {
        this.delClick = delClick;
        return this;
    }
}
