/*
 * Wraps the views of the activity_use_step_ct2_5 layout in one object with a typed final field for
 * each required child. inflate builds the view tree from R.layout.activity_use_step_ct2_5 and
 * hands its root to bind. bind looks up every required child by id in a fixed order and returns a
 * fully populated instance, or throws as soon as one child is absent. Callers get views through
 * the fields and the layout root through getRoot.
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

public final class ActivityUseStepCt25Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageBeforeuse;
    @NonNull
    public final ImageView imageview1;
    @NonNull
    public final ImageView imageview2;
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
     * Holds a nested binding rather than a plain View: bind wraps the view found under
     * R.id.toolbar with ToolbarBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    public ActivityUseStepCt25Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageBeforeuse, @NonNull ImageView imageview1,
            @NonNull ImageView imageview2, @NonNull ProgressBar progressbar,
            @NonNull TextView textviewNext, @NonNull TextView textviewTip1,
            @NonNull TextView textviewTip2, @NonNull TextView textviewVideo,
            @NonNull ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.imageBeforeuse = imageBeforeuse;
        this.imageview1 = imageview1;
        this.imageview2 = imageview2;
        this.progressbar = progressbar;
        this.textviewNext = textviewNext;
        this.textviewTip1 = textviewTip1;
        this.textviewTip2 = textviewTip2;
        this.textviewVideo = textviewVideo;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view that was passed to bind as rootView, so it is the top of whatever tree was
     * bound.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUseStepCt25Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false gives a root that belongs to no parent;
        // the caller must attach it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseStepCt25Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself is never asked to attach; parent is passed only so the root can get
        // layout params from it, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_use_step_ct2_5, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseStepCt25Binding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the first child that
        // was not found.
        int id;
        // Each lookup that returns null jumps to the end of this labeled block, skipping every
        // later lookup and the constructor call.
        missingId: {
            id = R.id.image_beforeuse;
            ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
            if (imageBeforeuse == null) {
                break missingId;
            }

            id = R.id.imageview_1;
            ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
            if (imageview1 == null) {
                break missingId;
            }

            id = R.id.imageview_2;
            ImageView imageview2 = ViewBindings.findChildViewById(rootView, id);
            if (imageview2 == null) {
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
            // The nested binding is built only after the toolbar view is known to exist.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // rootView must be a ConstraintLayout here; any other type fails the cast with
            // ClassCastException.
            return new ActivityUseStepCt25Binding((ConstraintLayout) rootView, imageBeforeuse,
                    imageview1, imageview2, progressbar, textviewNext, textviewTip1, textviewTip2,
                    textviewVideo, binding_toolbar);
        }
        // Worked case: if image_beforeuse and imageview_1 are found but imageview_2 is not, id
        // equals R.id.imageview_2 at the break, so the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
