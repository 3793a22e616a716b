/*
 * Gives typed access to the views of the dialog_post_sales_type layout under a ConstraintLayout
 * root. It holds two numbered sets of a ConstraintLayout, an ImageView and a TextView, plus
 * imageviewClose, textviewTitle, textviewApologize and textviewConfirm. inflate creates the tree
 * and hands it to bind, which resolves ten required children one after another and passes them to
 * the constructor. The first child that cannot be found ends the lookups with a
 * NullPointerException naming it, so no returned binding has a null field.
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

public final class DialogPostSalesTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageviewClose;

    /**
     * Fields suffixed 1 and 2 form two parallel sets, but bind resolves each one by its own ID.
     * Nothing in this class links, say, imgReturnType1 to layoutReturnType1 beyond the shared
     * suffix.
     */
    @NonNull
    public final ImageView imgReturnType1;

    @NonNull
    public final ImageView imgReturnType2;

    /**
     * These are declared as ConstraintLayout, so the layout must give these IDs to
     * ConstraintLayout elements. findChildViewById returns a generic view, and assigning a view of
     * the wrong type throws ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout layoutReturnType1;

    @NonNull
    public final ConstraintLayout layoutReturnType2;

    @NonNull
    public final TextView textviewApologize;

    @NonNull
    public final TextView textviewConfirm;

    @NonNull
    public final TextView textviewReturnTitle1;

    @NonNull
    public final TextView textviewReturnTitle2;

    @NonNull
    public final TextView textviewTitle;

    /**
     * Stores the references in the order bind passes them. Swapping two arguments of the same
     * type, such as the two title TextViews, would compile but bind the wrong views.
     */
    public DialogPostSalesTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageviewClose, @NonNull ImageView imgReturnType1,
            @NonNull ImageView imgReturnType2, @NonNull ConstraintLayout layoutReturnType1,
            @NonNull ConstraintLayout layoutReturnType2, @NonNull TextView textviewApologize,
            @NonNull TextView textviewConfirm, @NonNull TextView textviewReturnTitle1,
            @NonNull TextView textviewReturnTitle2, @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.imageviewClose = imageviewClose;
        this.imgReturnType1 = imgReturnType1;
        this.imgReturnType2 = imgReturnType2;
        this.layoutReturnType1 = layoutReturnType1;
        this.layoutReturnType2 = layoutReturnType2;
        this.textviewApologize = textviewApologize;
        this.textviewConfirm = textviewConfirm;
        this.textviewReturnTitle1 = textviewReturnTitle1;
        this.textviewReturnTitle2 = textviewReturnTitle2;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPostSalesTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPostSalesTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching. The root is added below only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_post_sales_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPostSalesTypeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so leaving the block leaves it at the ID that
        // failed. If, say, textview_confirm is missing, six lookups succeed and the seventh breaks
        // with id equal to R.id.textview_confirm.
        int id;
        missingId: {
            id = R.id.imageview_close;
            ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageviewClose == null) {
                break missingId;
            }

            id = R.id.img_return_type_1;
            ImageView imgReturnType1 = ViewBindings.findChildViewById(rootView, id);
            if (imgReturnType1 == null) {
                break missingId;
            }

            id = R.id.img_return_type_2;
            ImageView imgReturnType2 = ViewBindings.findChildViewById(rootView, id);
            if (imgReturnType2 == null) {
                break missingId;
            }

            id = R.id.layout_return_type_1;
            ConstraintLayout layoutReturnType1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutReturnType1 == null) {
                break missingId;
            }

            id = R.id.layout_return_type_2;
            ConstraintLayout layoutReturnType2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutReturnType2 == null) {
                break missingId;
            }

            id = R.id.textview_apologize;
            TextView textviewApologize = ViewBindings.findChildViewById(rootView, id);
            if (textviewApologize == null) {
                break missingId;
            }

            id = R.id.textview_confirm;
            TextView textviewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (textviewConfirm == null) {
                break missingId;
            }

            id = R.id.textview_return_title_1;
            TextView textviewReturnTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (textviewReturnTitle1 == null) {
                break missingId;
            }

            id = R.id.textview_return_title_2;
            TextView textviewReturnTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (textviewReturnTitle2 == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogPostSalesTypeBinding((ConstraintLayout) rootView, imageviewClose,
                    imgReturnType1, imgReturnType2, layoutReturnType1, layoutReturnType2,
                    textviewApologize, textviewConfirm, textviewReturnTitle1, textviewReturnTitle2,
                    textviewTitle);
        }
        // Only reachable through a break from the block above; the missing ID's resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
