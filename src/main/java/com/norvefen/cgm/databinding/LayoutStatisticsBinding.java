/*
 * Gives typed access to the statistics layout. It holds four ConstraintLayout groups for
 * amplitude, average, max and min, three ImageViews for average, max and min, and seven TextViews:
 * one value label for each group plus time labels for average, max and min. bind looks up all
 * fourteen child ids in a fixed order, groups first, then images, then text. It returns the holder
 * only when every view is found, and otherwise throws a NullPointerException naming the first
 * missing id. The amplitude group differs from the other three: it has a value label but no icon
 * and no time label.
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

public final class LayoutStatisticsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * These four container fields are typed as ConstraintLayout. If the layout gives one of these
     * ids to another kind of view, the assignment in bind fails with ClassCastException instead of
     * reporting a missing view.
     */
    @NonNull
    public final ConstraintLayout constraintlayoutAmplitude;

    @NonNull
    public final ConstraintLayout constraintlayoutAverage;

    @NonNull
    public final ConstraintLayout constraintlayoutMax;

    @NonNull
    public final ConstraintLayout constraintlayoutMin;

    /**
     * Only average, max and min have an icon. The amplitude group has none.
     */
    @NonNull
    public final ImageView imageviewAverage;

    @NonNull
    public final ImageView imageviewMax;

    @NonNull
    public final ImageView imageviewMin;

    /**
     * The only view bound inside the amplitude group besides its container.
     */
    @NonNull
    public final TextView textviewAmplitude;

    @NonNull
    public final TextView textviewAverage;

    /**
     * Time labels exist for average, max and min only, so any code filling them handles three
     * entries, not four.
     */
    @NonNull
    public final TextView textviewAverageTime;

    @NonNull
    public final TextView textviewMax;

    @NonNull
    public final TextView textviewMaxTime;

    @NonNull
    public final TextView textviewMin;

    @NonNull
    public final TextView textviewMinTime;

    /**
     * Parameters are positional and many share a type. Swapping two TextViews still compiles but
     * wires the wrong labels, so the order must match the field list.
     */
    public LayoutStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayoutAmplitude,
            @NonNull ConstraintLayout constraintlayoutAverage,
            @NonNull ConstraintLayout constraintlayoutMax,
            @NonNull ConstraintLayout constraintlayoutMin, @NonNull ImageView imageviewAverage,
            @NonNull ImageView imageviewMax, @NonNull ImageView imageviewMin,
            @NonNull TextView textviewAmplitude, @NonNull TextView textviewAverage,
            @NonNull TextView textviewAverageTime, @NonNull TextView textviewMax,
            @NonNull TextView textviewMaxTime, @NonNull TextView textviewMin,
            @NonNull TextView textviewMinTime) {
        this.rootView = rootView;
        this.constraintlayoutAmplitude = constraintlayoutAmplitude;
        this.constraintlayoutAverage = constraintlayoutAverage;
        this.constraintlayoutMax = constraintlayoutMax;
        this.constraintlayoutMin = constraintlayoutMin;
        this.imageviewAverage = imageviewAverage;
        this.imageviewMax = imageviewMax;
        this.imageviewMin = imageviewMin;
        this.textviewAmplitude = textviewAmplitude;
        this.textviewAverage = textviewAverage;
        this.textviewAverageTime = textviewAverageTime;
        this.textviewMax = textviewMax;
        this.textviewMaxTime = textviewMaxTime;
        this.textviewMin = textviewMin;
        this.textviewMinTime = textviewMinTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root bind received, which callers add to their parent.
        return rootView;
    }

    @NonNull
    public static LayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the statistics root for bind rather than
        // the parent view.
        View root = inflater.inflate(R.layout.layout_statistics, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStatisticsBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Every lookup sits inside this labeled block. A null result breaks to the exception below
        // and skips the constructor.
        missingId: {
            // The four group containers are checked before any icon or label. A layout missing a
            // container is therefore reported even if its inner views are also absent.
            id = R.id.constraintlayout_amplitude;
            ConstraintLayout constraintlayoutAmplitude = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutAmplitude == null) {
                break missingId;
            }

            id = R.id.constraintlayout_average;
            ConstraintLayout constraintlayoutAverage = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutAverage == null) {
                break missingId;
            }

            id = R.id.constraintlayout_max;
            ConstraintLayout constraintlayoutMax = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutMax == null) {
                break missingId;
            }

            id = R.id.constraintlayout_min;
            ConstraintLayout constraintlayoutMin = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutMin == null) {
                break missingId;
            }

            // Icons are checked next, in the order average, max, min.
            id = R.id.imageview_average;
            ImageView imageviewAverage = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAverage == null) {
                break missingId;
            }

            id = R.id.imageview_max;
            ImageView imageviewMax = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMax == null) {
                break missingId;
            }

            id = R.id.imageview_min;
            ImageView imageviewMin = ViewBindings.findChildViewById(rootView, id);
            if (imageviewMin == null) {
                break missingId;
            }

            // Text views follow, each group's value label before its time label where it has one.
            id = R.id.textview_amplitude;
            TextView textviewAmplitude = ViewBindings.findChildViewById(rootView, id);
            if (textviewAmplitude == null) {
                break missingId;
            }

            id = R.id.textview_average;
            TextView textviewAverage = ViewBindings.findChildViewById(rootView, id);
            if (textviewAverage == null) {
                break missingId;
            }

            id = R.id.textview_average_time;
            TextView textviewAverageTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewAverageTime == null) {
                break missingId;
            }

            id = R.id.textview_max;
            TextView textviewMax = ViewBindings.findChildViewById(rootView, id);
            if (textviewMax == null) {
                break missingId;
            }

            id = R.id.textview_max_time;
            TextView textviewMaxTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewMaxTime == null) {
                break missingId;
            }

            id = R.id.textview_min;
            TextView textviewMin = ViewBindings.findChildViewById(rootView, id);
            if (textviewMin == null) {
                break missingId;
            }

            // This is the last lookup. If only this view is missing, the thirteen before it
            // succeed and id stays R.id.textview_min_time.
            id = R.id.textview_min_time;
            TextView textviewMinTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewMinTime == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new LayoutStatisticsBinding((ConstraintLayout) rootView,
                    constraintlayoutAmplitude, constraintlayoutAverage, constraintlayoutMax,
                    constraintlayoutMin, imageviewAverage, imageviewMax, imageviewMin,
                    textviewAmplitude, textviewAverage, textviewAverageTime, textviewMax,
                    textviewMaxTime, textviewMin, textviewMinTime);
        }
        // getResourceName turns the remaining id into its full name, so the message shows which of
        // the fourteen views is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
