/*
 * Gives typed access to the views of the dialog_post_sale_progress layout: a close icon, a
 * RecyclerView for progress entries and a cancel-request label. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up each required child by ID and only then calls the
 * constructor, which just stores the references. Because bind throws at the first missing child,
 * any instance it returns has every field filled.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * 退货进度弹框
 */
public final class DialogPostSaleProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView rcyProgress;
    @NonNull
    public final TextView textviewCancelRequest;

    /**
     * Stores the given views without checking them; inflate and bind are the normal way in, since
     * they verify that each view exists first.
     */
    public DialogPostSaleProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
                                          @NonNull RecyclerView rcyProgress, @NonNull TextView textviewCancelRequest) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.rcyProgress = rcyProgress;
        this.textviewCancelRequest = textviewCancelRequest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPostSaleProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPostSaleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params of the
        // parent's type, while attaching is decided just below; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_post_sale_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPostSaleProgressBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it still holds the ID that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.rcy_progress;
            RecyclerView rcyProgress = ViewBindings.findChildViewById(rootView, id);
            if (rcyProgress == null) {
                break missingId;
            }

            id = R.id.textview_cancel_request;
            TextView textviewCancelRequest = ViewBindings.findChildViewById(rootView, id);
            if (textviewCancelRequest == null) {
                break missingId;
            }

            // The layout's root element must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogPostSaleProgressBinding((LinearLayout) rootView, imgClose, rcyProgress, textviewCancelRequest);
        }
        // getResourceName turns the numeric ID into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
