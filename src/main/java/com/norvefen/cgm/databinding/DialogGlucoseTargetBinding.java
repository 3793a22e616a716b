/*
 * Binds the dialog_glucose_target layout: inflate builds the tree and bind resolves eight children
 * by id, including a NumberPickerView, before creating the holder with references to them. A
 * missing id ends bind with a NullPointerException naming that view, so callers get either every
 * reference or an exception.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogGlucoseTargetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under cancel_view.
     */
    @NonNull
    public final View cancelView;

    @NonNull
    public final ConstraintLayout clDialogContentView;

    /**
     * imageviewClose is a TextView here; bind assigns the imageview_close lookup to TextView, so
     * the layout must place a TextView or subclass under that id.
     */
    @NonNull
    public final TextView imageviewClose;

    @NonNull
    public final ConstraintLayout layoutTip;

    @NonNull
    public final NumberPickerView numberpickerLeft;

    @NonNull
    public final TextView textviewEnsure;

    @NonNull
    public final TextView textviewF;

    @NonNull
    public final TextView tvTip;

    /**
     * Stores the nine references without checks; bind passes them in this exact order.
     */
    public DialogGlucoseTargetBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelView,
                                       @NonNull ConstraintLayout clDialogContentView, @NonNull TextView imageviewClose,
                                       @NonNull ConstraintLayout layoutTip, @NonNull NumberPickerView numberpickerLeft,
                                       @NonNull TextView textviewEnsure, @NonNull TextView textviewF, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.clDialogContentView = clDialogContentView;
        this.imageviewClose = imageviewClose;
        this.layoutTip = layoutTip;
        this.numberpickerLeft = numberpickerLeft;
        this.textviewEnsure = textviewEnsure;
        this.textviewF = textviewF;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGlucoseTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGlucoseTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent supplies LayoutParams from the root's layout attributes, while false
        // keeps the returned view the layout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_glucose_target, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGlucoseTargetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is updated before every lookup, so a break leaves it naming the first absent view in
        // this order, checked from cancel_view to tv_tip.
        missingId:
        {
            id = R.id.cancel_view;
            View cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.cl_dialog_content_view;
            ConstraintLayout clDialogContentView = ViewBindings.findChildViewById(rootView, id);
            if (clDialogContentView == null) {
                break missingId;
            }

            id = R.id.imageview_close;
            TextView imageviewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageviewClose == null) {
                break missingId;
            }

            id = R.id.layoutTip;
            ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutTip == null) {
                break missingId;
            }

            id = R.id.numberpicker_left;
            NumberPickerView numberpickerLeft = ViewBindings.findChildViewById(rootView, id);
            if (numberpickerLeft == null) {
                break missingId;
            }

            id = R.id.textview_ensure;
            TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
            if (textviewEnsure == null) {
                break missingId;
            }

            id = R.id.textview_f;
            TextView textviewF = ViewBindings.findChildViewById(rootView, id);
            if (textviewF == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed and requires the layout root to
            // be a ConstraintLayout.
            return new DialogGlucoseTargetBinding((ConstraintLayout) rootView, cancelView,
                    clDialogContentView, imageviewClose, layoutTip, numberpickerLeft, textviewEnsure,
                    textviewF, tvTip);
        }
        // getResourceName turns the saved id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
