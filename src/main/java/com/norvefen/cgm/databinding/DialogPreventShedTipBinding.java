/*
 * Gives typed access to the views of the dialog_prevent_shed_tip layout under a ConstraintLayout
 * root: a Guideline, an ImageView and two labels, textviewCancel and textviewEnsure. inflate
 * builds the tree, and bind resolves the four required children in order and calls the
 * constructor. A missing child stops bind with a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class DialogPreventShedTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A Guideline only positions other views within a ConstraintLayout and draws nothing. bind
     * still requires it, so removing it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final TextView textviewCancel;

    @NonNull
    public final TextView textviewEnsure;

    /**
     * Stores the root and the four views exactly as passed; no checks happen here.
     */
    public DialogPreventShedTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView imageview,
            @NonNull TextView textviewCancel, @NonNull TextView textviewEnsure) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imageview = imageview;
        this.textviewCancel = textviewCancel;
        this.textviewEnsure = textviewEnsure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreventShedTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreventShedTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by the addView below rather than by the inflater; when it
        // is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_prevent_shed_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreventShedTipBinding bind(@NonNull View rootView) {
        // id is set ahead of each lookup, so on a break it identifies the missing child. With no
        // guideline in the layout, the first lookup fails and the message names guideline.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.textview_cancel;
            TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
            if (textviewCancel == null) {
                break missingId;
            }

            id = R.id.textview_ensure;
            TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
            if (textviewEnsure == null) {
                break missingId;
            }

            // Succeeds only when the layout's root is a ConstraintLayout.
            return new DialogPreventShedTipBinding((ConstraintLayout) rootView, guideline,
                    imageview, textviewCancel, textviewEnsure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
