/*
 * Gives typed access to the dialog_purchase_example layout: a ConstraintLayout root holding a
 * PhotoView, an ImageView subclass from the PhotoView library that supports pinch zoom. bind looks
 * up only that one child. The constraintlayout field is filled from the root itself, so rootView
 * and constraintlayout are the same object.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.norvefen.cgm.R;

public final class DialogPurchaseExampleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintlayout;

    /**
     * Typed as PhotoView, so the layout element with this ID must be a PhotoView or bind throws
     * ClassCastException.
     */
    @NonNull
    public final PhotoView imageview;

    public DialogPurchaseExampleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayout, @NonNull PhotoView imageview) {
        this.rootView = rootView;
        this.constraintlayout = constraintlayout;
        this.imageview = imageview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurchaseExampleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPurchaseExampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation. The root is added to it below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_purchase_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurchaseExampleBinding bind(@NonNull View rootView) {
        // The root view is itself the "constraintlayout" view.
        ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

        // With a single lookup, any break means R.id.imageview was missing.
        int id;
        missingId: {
            id = R.id.imageview;
            PhotoView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as constraintlayout.
            return new DialogPurchaseExampleBinding((ConstraintLayout) rootView,
                    constraintlayout, imageview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
