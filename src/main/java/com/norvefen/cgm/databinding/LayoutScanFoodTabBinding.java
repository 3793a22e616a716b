/*
 * Gives typed access to the scan-food tab layout: a ConstraintLayout root holding an icon
 * ImageView and a label TextView. bind checks the icon first and then the label, and throws a
 * NullPointerException naming the first one missing. Otherwise it returns a holder whose fields
 * are all non-null.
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

public final class LayoutScanFoodTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageviewTabIcon;

    @NonNull
    public final TextView textviewTabText;

    public LayoutScanFoodTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageviewTabIcon, @NonNull TextView textviewTabText) {
        this.rootView = rootView;
        this.imageviewTabIcon = imageviewTabIcon;
        this.textviewTabText = textviewTabText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScanFoodTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScanFoodTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the tab's own root for bind rather than
        // the parent.
        View root = inflater.inflate(R.layout.layout_scan_food_tab, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScanFoodTabBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        missingId: {
            // The icon is checked first, so if both views are missing the exception names
            // imageview_tab_icon.
            id = R.id.imageview_tab_icon;
            ImageView imageviewTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageviewTabIcon == null) {
                break missingId;
            }

            id = R.id.textview_tab_text;
            TextView textviewTabText = ViewBindings.findChildViewById(rootView, id);
            if (textviewTabText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutScanFoodTabBinding((ConstraintLayout) rootView, imageviewTabIcon,
                    textviewTabText);
        }
        // getResourceName turns the id left by the failed lookup into its readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
