/*
 * Binds the views of the layout_cgm_tir resource to typed final fields so callers reach them
 * without their own findViewById calls. Both inflate overloads inflate that resource and hand its
 * root to bind. bind looks up fourteen child views by id, stops at the first one absent and throws
 * with that id's resource name, and otherwise builds the object through the constructor. getRoot
 * returns the view bind received, cast to ConstraintLayout. Every field is final, so a binding
 * keeps pointing at the same view objects for as long as it lives.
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

import com.norvefen.cgm.R;

public final class LayoutCgmTirBinding implements ViewBinding {
    /**
     * Same object getRoot returns; bind casts the view it is given to this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintlayoutHigh;

    @NonNull
    public final ConstraintLayout constraintlayoutLow;

    @NonNull
    public final ConstraintLayout constraintlayoutTir;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView textviewHigh;

    @NonNull
    public final TextView textviewHighTime;

    @NonNull
    public final TextView textviewHighUnit;

    @NonNull
    public final TextView textviewHighValue;

    @NonNull
    public final TextView textviewLow;

    @NonNull
    public final TextView textviewLowTime;

    @NonNull
    public final TextView textviewLowUnit;

    @NonNull
    public final TextView textviewLowValue;

    @NonNull
    public final TextView textviewTir;

    @NonNull
    public final TextView textviewTirValue;

    public LayoutCgmTirBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayoutHigh,
            @NonNull ConstraintLayout constraintlayoutLow,
            @NonNull ConstraintLayout constraintlayoutTir, @NonNull View divider,
            @NonNull TextView textviewHigh, @NonNull TextView textviewHighTime,
            @NonNull TextView textviewHighUnit, @NonNull TextView textviewHighValue,
            @NonNull TextView textviewLow, @NonNull TextView textviewLowTime,
            @NonNull TextView textviewLowUnit, @NonNull TextView textviewLowValue,
            @NonNull TextView textviewTir, @NonNull TextView textviewTirValue) {
        this.rootView = rootView;
        this.constraintlayoutHigh = constraintlayoutHigh;
        this.constraintlayoutLow = constraintlayoutLow;
        this.constraintlayoutTir = constraintlayoutTir;
        this.divider = divider;
        this.textviewHigh = textviewHigh;
        this.textviewHighTime = textviewHighTime;
        this.textviewHighUnit = textviewHighUnit;
        this.textviewHighValue = textviewHighValue;
        this.textviewLow = textviewLow;
        this.textviewLowTime = textviewLowTime;
        this.textviewLowUnit = textviewLowUnit;
        this.textviewLowValue = textviewLowValue;
        this.textviewTir = textviewTir;
        this.textviewTirValue = textviewTirValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCgmTirBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCgmTirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while telling the inflater not to attach lets it build layout params for
        // the root from that parent; the add is done explicitly below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_cgm_tir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so a missing child id throws only after the root has already
        // been placed in parent.
        return bind(root);
    }

    @NonNull
    public static LayoutCgmTirBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a lookup fails and breaks out of the labelled
        // block, it still holds the id that was missing.
        int id;
        missingId: {
            id = R.id.constraintlayout_high;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself; if rootView is not a ViewGroup, every lookup returns null and the
            // first id is reported.
            ConstraintLayout constraintlayoutHigh = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_high);
            if (constraintlayoutHigh == null) {
                break missingId;
            }

            id = R.id.constraintlayout_low;
            ConstraintLayout constraintlayoutLow = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_low);
            if (constraintlayoutLow == null) {
                break missingId;
            }

            id = R.id.constraintlayout_tir;
            ConstraintLayout constraintlayoutTir = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_tir);
            if (constraintlayoutTir == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.textview_high;
            TextView textviewHigh = ViewBindings.findChildViewById(rootView, R.id.textview_high);
            if (textviewHigh == null) {
                break missingId;
            }

            id = R.id.textview_high_time;
            TextView textviewHighTime = ViewBindings.findChildViewById(rootView, R.id.textview_high_time);
            if (textviewHighTime == null) {
                break missingId;
            }

            id = R.id.textview_high_unit;
            TextView textviewHighUnit = ViewBindings.findChildViewById(rootView, R.id.textview_high_unit);
            if (textviewHighUnit == null) {
                break missingId;
            }

            id = R.id.textview_high_value;
            TextView textviewHighValue = ViewBindings.findChildViewById(rootView, R.id.textview_high_value);
            if (textviewHighValue == null) {
                break missingId;
            }

            id = R.id.textview_low;
            TextView textviewLow = ViewBindings.findChildViewById(rootView, R.id.textview_low);
            if (textviewLow == null) {
                break missingId;
            }

            id = R.id.textview_low_time;
            TextView textviewLowTime = ViewBindings.findChildViewById(rootView, R.id.textview_low_time);
            if (textviewLowTime == null) {
                break missingId;
            }

            id = R.id.textview_low_unit;
            TextView textviewLowUnit = ViewBindings.findChildViewById(rootView, R.id.textview_low_unit);
            if (textviewLowUnit == null) {
                break missingId;
            }

            id = R.id.textview_low_value;
            TextView textviewLowValue = ViewBindings.findChildViewById(rootView, R.id.textview_low_value);
            if (textviewLowValue == null) {
                break missingId;
            }

            id = R.id.textview_tir;
            TextView textviewTir = ViewBindings.findChildViewById(rootView, R.id.textview_tir);
            if (textviewTir == null) {
                break missingId;
            }

            id = R.id.textview_tir_value;
            TextView textviewTirValue = ViewBindings.findChildViewById(rootView, R.id.textview_tir_value);
            if (textviewTirValue == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast then throws
            // ClassCastException if the root is not a ConstraintLayout, so the ids are checked
            // before the root's type.
            return new LayoutCgmTirBinding((ConstraintLayout) rootView, constraintlayoutHigh,
                    constraintlayoutLow, constraintlayoutTir, divider, textviewHigh, textviewHighTime,
                    textviewHighUnit, textviewHighValue, textviewLow, textviewLowTime, textviewLowUnit,
                    textviewLowValue, textviewTir, textviewTirValue);
        }
        // Example: if textview_low_unit is absent, the checks before it pass, id holds
        // R.id.textview_low_unit, and the message ends with id/textview_low_unit; views later in
        // the order are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
