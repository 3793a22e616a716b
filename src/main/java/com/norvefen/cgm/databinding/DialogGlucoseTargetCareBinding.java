/*
 * Binds the dialog_glucose_target_care layout: inflate creates the tree from the resource, and
 * bind finds its seven required children and then builds the holder that keeps references to them.
 * Compared with DialogGlucoseTargetBinding, imageviewClose here is an ImageView and a title
 * TextView is bound, while no cancel or content-view fields exist. Any missing id makes bind throw
 * a NullPointerException naming it.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;

public final class DialogGlucoseTargetCareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * imageview_close must hold an ImageView in this layout; a view of another class under that id
     * fails with a ClassCastException during bind.
     */
    @NonNull
    public final ImageView imageviewClose;

    @NonNull
    public final ConstraintLayout layoutTip;

    @NonNull
    public final NumberPickerView numberpickerLeft;

    @NonNull
    public final TextView textviewEnsure;

    @NonNull
    public final TextView textviewF;

    @NonNull
    public final TextView textviewTitle;

    @NonNull
    public final TextView tvTip;

    /**
     * Keeps the eight references as given; bind supplies them by position, so the parameter order
     * and the constructor call in bind must match.
     */
    public DialogGlucoseTargetCareBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView imageviewClose, @NonNull ConstraintLayout layoutTip,
                                           @NonNull NumberPickerView numberpickerLeft, @NonNull TextView textviewEnsure,
                                           @NonNull TextView textviewF, @NonNull TextView textviewTitle, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.imageviewClose = imageviewClose;
        this.layoutTip = layoutTip;
        this.numberpickerLeft = numberpickerLeft;
        this.textviewEnsure = textviewEnsure;
        this.textviewF = textviewF;
        this.textviewTitle = textviewTitle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so root-level layout_ attributes are not applied.
     */
    @NonNull
    public static DialogGlucoseTargetCareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGlucoseTargetCareBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attachment happens below so that inflate returns
        // the layout root for bind.
        View root = inflater.inflate(R.layout.dialog_glucose_target_care, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGlucoseTargetCareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Assigning id before each lookup lets the break report the first missing view, checked
        // from imageview_close to tv_tip.
        missingId:
        {
            id = R.id.imageview_close;
            ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast needs a ConstraintLayout
            // root.
            return new DialogGlucoseTargetCareBinding((ConstraintLayout) rootView, imageviewClose,
                    layoutTip, numberpickerLeft, textviewEnsure, textviewF, textviewTitle, tvTip);
        }
        // The stored id becomes a resource name for the exception message, which bind throws
        // instead of returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
