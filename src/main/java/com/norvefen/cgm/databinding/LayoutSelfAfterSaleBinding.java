/*
 * Gives typed access to the self after-sale layout: a ConstraintLayout root with two ImageViews,
 * one of them a close icon, and two TextViews. bind looks up imageview, imageview_close,
 * textview_fill and textview_title in that order. The first one missing stops the lookups and
 * raises a NullPointerException naming it. No behaviour such as click handling is attached here,
 * so callers wire listeners onto the exposed fields.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutSelfAfterSaleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageview;

    /**
     * Holds only the reference. Dismiss or close behaviour must be set by whoever uses the
     * binding.
     */
    @NonNull
    public final ImageView imageviewClose;

    @NonNull
    public final TextView textviewFill;

    @NonNull
    public final TextView textviewTitle;

    public LayoutSelfAfterSaleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageview, @NonNull ImageView imageviewClose,
            @NonNull TextView textviewFill, @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.imageviewClose = imageviewClose;
        this.textviewFill = textviewFill;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelfAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelfAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the layout root, not the parent, which
        // bind requires.
        View root = inflater.inflate(R.layout.layout_self_after_sale, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelfAfterSaleBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Any failed lookup jumps past the return to the exception, so a partially found layout
        // never yields a holder.
        missingId: {
            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.imageview_close;
            ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageviewClose == null) {
                break missingId;
            }

            // For example, if imageview and imageview_close are found but textview_fill is not, id
            // stays R.id.textview_fill and that name ends the exception message.
            id = R.id.textview_fill;
            TextView textviewFill = ViewBindings.findChildViewById(rootView, id);
            if (textviewFill == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new LayoutSelfAfterSaleBinding((ConstraintLayout) rootView, imageview,
                    imageviewClose, textviewFill, textviewTitle);
        }
        // getResourceName turns the int id into the readable resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
