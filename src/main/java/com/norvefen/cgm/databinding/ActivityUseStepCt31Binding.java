/*
 * Binds the activity_use_step_ct3_1 layout to a holder object whose final fields point at its
 * required child views. inflate creates the tree from R.layout.activity_use_step_ct3_1, optionally
 * adds it to a parent, then passes the root to bind. bind checks the children one id at a time and
 * either builds the holder from all of them or throws, naming the first id it could not find.
 * getRoot returns the bound root ConstraintLayout.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityUseStepCt31Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageBeforeuse;
    @NonNull
    public final ImageView imageviewFirst;
    @NonNull
    public final ImageView imageviewSecond;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView textviewNext;
    @NonNull
    public final TextView textviewTip1;
    @NonNull
    public final TextView textviewTip2;
    @NonNull
    public final TextView textviewVideo;
    /**
     * A ToolbarBinding, not a View: the child under R.id.toolbar is wrapped by ToolbarBinding.bind
     * before the holder is built.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    public ActivityUseStepCt31Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageBeforeuse, @NonNull ImageView imageviewFirst,
            @NonNull ImageView imageviewSecond, @NonNull ProgressBar progressbar,
            @NonNull TextView textviewNext, @NonNull TextView textviewTip1,
            @NonNull TextView textviewTip2, @NonNull TextView textviewVideo,
            @NonNull ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.imageBeforeuse = imageBeforeuse;
        this.imageviewFirst = imageviewFirst;
        this.imageviewSecond = imageviewSecond;
        this.progressbar = progressbar;
        this.textviewNext = textviewNext;
        this.textviewTip1 = textviewTip1;
        this.textviewTip2 = textviewTip2;
        this.textviewVideo = textviewVideo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUseStepCt31Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the returned root is
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseStepCt31Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater never adds the root itself; parent only
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_use_step_ct3_1, parent, false);
        // Attaching is done by hand here, which requires a non-null parent whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseStepCt31Binding bind(@NonNull View rootView) {
        // Updated before every lookup, so on failure it holds the id of the first missing view
        // rather than a later one.
        int id;
        // Any null lookup breaks out of this block at once; lookups after it are not attempted.
        missingId: {
            id = R.id.image_beforeuse;
            ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
            if (imageBeforeuse == null) {
                break missingId;
            }

            // imageview_first and imageview_second are looked up in that order, so if both are
            // absent only imageview_first is reported.
            id = R.id.imageview_first;
            ImageView imageviewFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageviewFirst == null) {
                break missingId;
            }

            id = R.id.imageview_second;
            ImageView imageviewSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageviewSecond == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.textview_next;
            TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
            if (textviewNext == null) {
                break missingId;
            }

            id = R.id.textview_tip_1;
            TextView textviewTip1 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTip1 == null) {
                break missingId;
            }

            id = R.id.textview_tip_2;
            TextView textviewTip2 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTip2 == null) {
                break missingId;
            }

            id = R.id.textview_video;
            TextView textviewVideo = ViewBindings.findChildViewById(rootView, id);
            if (textviewVideo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar's own binding is created as the last step before construction, after all
            // other children have been found.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast requires the bound root to be a ConstraintLayout, otherwise
            // ClassCastException is thrown here.
            return new ActivityUseStepCt31Binding((ConstraintLayout) rootView, imageBeforeuse,
                    imageviewFirst, imageviewSecond, progressbar, textviewNext, textviewTip1,
                    textviewTip2, textviewVideo, binding_toolbar);
        }
        // Example: with every id found up to textview_tip_1 but textview_tip_2 absent, id is
        // R.id.textview_tip_2 and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
