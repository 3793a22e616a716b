/*
 * Shows a success dialog with a title, an optional subtitle, an optional hint and a list of
 * key/value rows, all carried in the fragment's argument Bundle rather than in fields. show packs
 * the Bundle and adds the fragment, and onViewCreated reads the Bundle back, fills the binding and
 * passes the rows to renderRows. onCreateDialog removes the title bar and clears the window
 * background, and onStart sets the width to the screen width minus 80dp. The confirm button
 * dismisses the dialog.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogDeliverySuccessBinding;
import com.norvefen.cgm.databinding.ItemDeliverySuccessRowBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliverySuccessDialog extends DialogFragment {

    /**
     * Serializable so that a list of rows can be stored with Bundle.putSerializable; key and value
     * are shown as given.
     */
    public static class Row implements Serializable {
        public final String key;
        public final String value;

        public Row(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Assigned in onCreateView, so onViewCreated and renderRows depend on it being set; it is null
     * before the view exists.
     */
    public DialogDeliverySuccessBinding viewBinding;

    public static DeliverySuccessDialog show(@NonNull FragmentManager fragmentManager,
                                            String title,
                                            String subtitle,
                                            String hint,
                                            List<Row> rows) {
        DeliverySuccessDialog dialog = new DeliverySuccessDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putString("hint", hint);
        // Copies into a fresh ArrayList: a null argument becomes an empty list, and later adds or
        // removes on the caller's list are not seen by the dialog.
        ArrayList<Row> rowList = new ArrayList<>(rows == null ? new ArrayList<Row>() : rows);
        args.putSerializable("rows", rowList);
        dialog.setArguments(args);
        // There is no lookup by this tag first, so each call adds a new instance even if one is
        // already showing.
        dialog.show(fragmentManager, "DeliverySuccessDialog");
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, which happens
        // later when the view is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // The transparent window background lets the inflated layout's own background define
            // the visible shape.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = DialogDeliverySuccessBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Example: with a 1080px-wide screen at density 3.0, the margin is (int)(80 * 3.0) =
            // 240px, so the width is 840px; the cast truncates fractional densities.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int margin = (int) (80 * getResources().getDisplayMetrics().density);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = screenWidth - margin;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            // With no arguments, for example when the fragment is created without going through
            // show, there is nothing to display, so the dialog closes at once.
            dismiss();
            return;
        }

        // Falls back to an empty title when the key is absent.
        viewBinding.textviewSuccessTitle.setText(args.getString("title", ""));

        String subtitle = args.getString("subtitle");
        if (subtitle != null && !subtitle.isEmpty()) {
            viewBinding.textviewSuccessSubtitle.setVisibility(View.VISIBLE);
            viewBinding.textviewSuccessSubtitle.setText(subtitle);
        } else {
            viewBinding.textviewSuccessSubtitle.setVisibility(View.GONE);
        }

        String hint = args.getString("hint");
        if (hint != null && !hint.isEmpty()) {
            viewBinding.textviewSuccessHint.setVisibility(View.VISIBLE);
            viewBinding.textviewSuccessHint.setText(hint);
        } else {
            viewBinding.textviewSuccessHint.setVisibility(View.GONE);
        }

        // The unchecked cast holds because show always stores an ArrayList of Row under this key.
        @SuppressWarnings("unchecked")
        List<Row> rows = (List<Row>) args.getSerializable("rows");
        renderRows(rows);

        viewBinding.buttonSuccessKnow.setOnClickListener(v -> dismiss());
    }

    /**
     * Clears existing children first, so calling it again replaces the rows instead of appending;
     * a null or empty list hides the row container entirely.
     */
    public final void renderRows(List<Row> rows) {
        viewBinding.layoutSuccessRows.removeAllViews();
        if (rows == null || rows.isEmpty()) {
            viewBinding.layoutSuccessRows.setVisibility(View.GONE);
            return;
        }
        viewBinding.layoutSuccessRows.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Row row : rows) {
            // Inflates without attaching so that the container supplies layout params, then adds
            // the view explicitly.
            ItemDeliverySuccessRowBinding rowBinding = ItemDeliverySuccessRowBinding.inflate(
                    inflater,
                    viewBinding.layoutSuccessRows,
                    false
            );
            rowBinding.textviewRowKey.setText(row.key);
            rowBinding.textviewRowValue.setText(row.value);
            viewBinding.layoutSuccessRows.addView(rowBinding.getRoot());
        }
    }
}
