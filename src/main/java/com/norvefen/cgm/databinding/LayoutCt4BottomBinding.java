/*
 * Binds the layout_ct4_bottom resource, whose root is a ConstraintLayout, to three typed child
 * fields: one image view and two text views. inflate inflates the layout and calls bind, which
 * looks up each child by id in turn, throws naming the first id that is absent, and otherwise
 * casts the root and builds the binding.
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

public final class LayoutCt4BottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageviewDot;

    @NonNull
    public final TextView textviewCalibration;

    @NonNull
    public final TextView textviewEventRecord;

    public LayoutCt4BottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageviewDot, @NonNull TextView textviewCalibration,
            @NonNull TextView textviewEventRecord) {
        this.rootView = rootView;
        this.imageviewDot = imageviewDot;
        this.textviewCalibration = textviewCalibration;
        this.textviewEventRecord = textviewEventRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCt4BottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCt4BottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from it; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_ct4_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCt4BottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the exception below names the view that was
            // missing; lookups search below rootView, not rootView itself.
            id = R.id.imageview_dot;
            ImageView imageviewDot = ViewBindings.findChildViewById(rootView, R.id.imageview_dot);
            if (imageviewDot == null) {
                break missingId;
            }

            id = R.id.textview_calibration;
            TextView textviewCalibration = ViewBindings.findChildViewById(rootView, R.id.textview_calibration);
            if (textviewCalibration == null) {
                break missingId;
            }

            id = R.id.textview_event_record;
            TextView textviewEventRecord = ViewBindings.findChildViewById(rootView, R.id.textview_event_record);
            if (textviewEventRecord == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new LayoutCt4BottomBinding((ConstraintLayout) rootView, imageviewDot,
                    textviewCalibration, textviewEventRecord);
        }
        // Example: if textview_calibration is absent, id holds R.id.textview_calibration and
        // textview_event_record is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
