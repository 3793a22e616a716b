/*
 * Gives typed access to the views of the dialog_post_sale_reason layout: a close icon, a
 * RadioGroup with eight reason buttons and a confirm label. inflate builds the tree and defers to
 * bind. bind resolves eleven required children in a fixed order and passes them, with the root, to
 * the constructor. Lookup stops at the first absent child and throws, so a returned binding never
 * holds a null field. The buttons are exposed both one by one and through their group.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * 退货理由弹框
 */
public final class DialogPostSaleReasonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RadioGroup radiogroupReason;
    /**
     * Each of the eight reason buttons is its own field with its own lookup in bind. Changing how
     * many reasons the layout offers therefore means changing a field, a constructor parameter and
     * a lookup step together.
     */
    @NonNull
    public final RadioButton rbR1;
    @NonNull
    public final RadioButton rbR2;
    @NonNull
    public final RadioButton rbR3;
    @NonNull
    public final RadioButton rbR4;
    @NonNull
    public final RadioButton rbR5;
    @NonNull
    public final RadioButton rbR6;
    @NonNull
    public final RadioButton rbR7;
    @NonNull
    public final RadioButton rbR8;
    @NonNull
    public final TextView textviewSureRequest;

    /**
     * Parameter order must match the single call in bind; nothing here checks for null.
     */
    public DialogPostSaleReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
                                        @NonNull RadioGroup radiogroupReason, @NonNull RadioButton rbR1, @NonNull RadioButton rbR2,
                                        @NonNull RadioButton rbR3, @NonNull RadioButton rbR4, @NonNull RadioButton rbR5, @NonNull RadioButton rbR6,
                                        @NonNull RadioButton rbR7, @NonNull RadioButton rbR8, @NonNull TextView textviewSureRequest) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.radiogroupReason = radiogroupReason;
        this.rbR1 = rbR1;
        this.rbR2 = rbR2;
        this.rbR3 = rbR3;
        this.rbR4 = rbR4;
        this.rbR5 = rbR5;
        this.rbR6 = rbR6;
        this.rbR7 = rbR7;
        this.rbR8 = rbR8;
        this.textviewSureRequest = textviewSureRequest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPostSaleReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPostSaleReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. The addView below then attaches it only on request, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_post_sale_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPostSaleReasonBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the code after the labeled block can name the failed
        // view. For example, if rb_r5 is absent, the lookups for img_close through rb_r4 succeed,
        // the break happens with id equal to R.id.rb_r5, and the exception message names rb_r5.
        int id;
        missingId:
        {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.radiogroup_reason;
            RadioGroup radiogroupReason = ViewBindings.findChildViewById(rootView, id);
            if (radiogroupReason == null) {
                break missingId;
            }

            // The buttons are searched from rootView rather than from radiogroupReason;
            // findChildViewById walks the root's descendants, so this works wherever the buttons
            // sit beneath it.
            id = R.id.rb_r1;
            RadioButton rbR1 = ViewBindings.findChildViewById(rootView, id);
            if (rbR1 == null) {
                break missingId;
            }

            id = R.id.rb_r2;
            RadioButton rbR2 = ViewBindings.findChildViewById(rootView, id);
            if (rbR2 == null) {
                break missingId;
            }

            id = R.id.rb_r3;
            RadioButton rbR3 = ViewBindings.findChildViewById(rootView, id);
            if (rbR3 == null) {
                break missingId;
            }

            id = R.id.rb_r4;
            RadioButton rbR4 = ViewBindings.findChildViewById(rootView, id);
            if (rbR4 == null) {
                break missingId;
            }

            id = R.id.rb_r5;
            RadioButton rbR5 = ViewBindings.findChildViewById(rootView, id);
            if (rbR5 == null) {
                break missingId;
            }

            id = R.id.rb_r6;
            RadioButton rbR6 = ViewBindings.findChildViewById(rootView, id);
            if (rbR6 == null) {
                break missingId;
            }

            id = R.id.rb_r7;
            RadioButton rbR7 = ViewBindings.findChildViewById(rootView, id);
            if (rbR7 == null) {
                break missingId;
            }

            id = R.id.rb_r8;
            RadioButton rbR8 = ViewBindings.findChildViewById(rootView, id);
            if (rbR8 == null) {
                break missingId;
            }

            id = R.id.textview_sure_request;
            TextView textviewSureRequest = ViewBindings.findChildViewById(rootView, id);
            if (textviewSureRequest == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; any other root type fails this cast.
            return new DialogPostSaleReasonBinding((LinearLayout) rootView, imgClose, radiogroupReason,
                    rbR1, rbR2, rbR3, rbR4, rbR5, rbR6, rbR7, rbR8, textviewSureRequest);
        }
        // Reached only through a break; the resource name of the missing ID is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
