/*
 * Gives typed access to the views of the dialog_post_sale_reason_list layout, which lists reasons
 * in a RecyclerView instead of fixed radio buttons, next to a close icon and a confirm label.
 * inflate creates the tree and calls bind. bind either resolves the three required children in
 * order and constructs the binding, or throws naming the first child it cannot find.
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
 * 退货理由列表
 */
public final class DialogPostSaleReasonListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView recyclerviewReason;
    @NonNull
    public final TextView textviewSureRequest;

    /**
     * Plain field assignment; bind is the path that checks that each view exists.
     */
    public DialogPostSaleReasonListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
                                            @NonNull RecyclerView recyclerviewReason, @NonNull TextView textviewSureRequest) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.recyclerviewReason = recyclerviewReason;
        this.textviewSureRequest = textviewSureRequest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPostSaleReasonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPostSaleReasonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, then adds the root to parent by hand when asked;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_post_sale_reason_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPostSaleReasonListBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup under way, so a break leaves it pointing at the missing
        // view, e.g. R.id.recyclerview_reason if only that child is absent.
        int id;
        missingId:
        {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.recyclerview_reason;
            RecyclerView recyclerviewReason = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewReason == null) {
                break missingId;
            }

            id = R.id.textview_sure_request;
            TextView textviewSureRequest = ViewBindings.findChildViewById(rootView, id);
            if (textviewSureRequest == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout.
            return new DialogPostSaleReasonListBinding((LinearLayout) rootView, imgClose, recyclerviewReason,
                    textviewSureRequest);
        }
        // Converts the failed ID into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
