/*
 * Exposes the views of the activity_event_glp layout as typed final fields. An instance is built
 * either by inflate, which creates the tree and passes its root on, or by bind on an existing
 * tree. bind looks up each required child by resource ID in a set order and throws as soon as one
 * is missing, so a returned instance never has a null field. The fields include two RecyclerViews,
 * several TextViews and containers, one EditText and a nested ToolbarBinding wrapping the toolbar
 * view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivityEventGlpBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clGlpHistory;

    @NonNull
    public final ConstraintLayout constraintlayoutGlp;

    @NonNull
    public final View dividerGlpHistory;

    @NonNull
    public final EditText edittextMark;

    @NonNull
    public final ImageView ivExpandGlpHistory;

    @NonNull
    public final RecyclerView recyclerGlpHistoryList;

    @NonNull
    public final RecyclerView recyclerGlpList;

    @NonNull
    public final TextView textviewCount;

    @NonNull
    public final TextView textviewDate;

    @NonNull
    public final TextView textviewGlp;

    @NonNull
    public final TextView textviewSave;

    @NonNull
    public final TextView textviewTime;

    /**
     * Nested binding built from the toolbar view, not the raw View itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvExpandGlpHistory;

    @NonNull
    public final TextView tvGlpHistory;

    /**
     * Assigns each argument unchecked. The parameter order, with toolbar between textviewTime and
     * tvExpandGlpHistory, must match the call at the end of bind.
     */
    public ActivityEventGlpBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clGlpHistory, @NonNull ConstraintLayout constraintlayoutGlp,
            @NonNull View dividerGlpHistory, @NonNull EditText edittextMark,
            @NonNull ImageView ivExpandGlpHistory, @NonNull RecyclerView recyclerGlpHistoryList,
            @NonNull RecyclerView recyclerGlpList, @NonNull TextView textviewCount,
            @NonNull TextView textviewDate, @NonNull TextView textviewGlp,
            @NonNull TextView textviewSave, @NonNull TextView textviewTime,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvExpandGlpHistory,
            @NonNull TextView tvGlpHistory) {
        this.rootLayout = rootLayout;
        this.clGlpHistory = clGlpHistory;
        this.constraintlayoutGlp = constraintlayoutGlp;
        this.dividerGlpHistory = dividerGlpHistory;
        this.edittextMark = edittextMark;
        this.ivExpandGlpHistory = ivExpandGlpHistory;
        this.recyclerGlpHistoryList = recyclerGlpHistoryList;
        this.recyclerGlpList = recyclerGlpList;
        this.textviewCount = textviewCount;
        this.textviewDate = textviewDate;
        this.textviewGlp = textviewGlp;
        this.textviewSave = textviewSave;
        this.textviewTime = textviewTime;
        this.toolbar = toolbar;
        this.tvExpandGlpHistory = tvExpandGlpHistory;
        this.tvGlpHistory = tvGlpHistory;
    }

    /**
     * Returns the layout's top-level ConstraintLayout, the view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityEventGlpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventGlpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so LayoutInflater.inflate returns the layout root rather than
        // the parent. addView below attaches it when asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_event_glp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after the attach means the fields point at views already placed in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEventGlpBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failed ID survives the break and can be named in the error
        // message.
        int id;
        // Lookups run in field order and stop at the first null. For example, if cl_glp_history is
        // present but constraintlayout_glp is absent, the second lookup breaks with id set to
        // R.id.constraintlayout_glp, and none of the later searches happen.
        missingId: {
            id = R.id.cl_glp_history;
            ConstraintLayout clGlpHistory = ViewBindings.findChildViewById(rootView, id);
            if (clGlpHistory == null) {
                break missingId;
            }

            id = R.id.constraintlayout_glp;
            ConstraintLayout constraintlayoutGlp = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutGlp == null) {
                break missingId;
            }

            id = R.id.divider_glp_history;
            View dividerGlpHistory = ViewBindings.findChildViewById(rootView, id);
            if (dividerGlpHistory == null) {
                break missingId;
            }

            // The food-care binding uses the same edittext_mark, textview_count, textview_date,
            // textview_save and textview_time IDs. Each lookup searches only its own rootView, so
            // the two layouts do not interfere.
            id = R.id.edittext_mark;
            EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
            if (edittextMark == null) {
                break missingId;
            }

            id = R.id.iv_expand_glp_history;
            ImageView ivExpandGlpHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivExpandGlpHistory == null) {
                break missingId;
            }

            id = R.id.recycler_glp_history_list;
            RecyclerView recyclerGlpHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGlpHistoryList == null) {
                break missingId;
            }

            id = R.id.recycler_glp_list;
            RecyclerView recyclerGlpList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGlpList == null) {
                break missingId;
            }

            id = R.id.textview_count;
            TextView textviewCount = ViewBindings.findChildViewById(rootView, id);
            if (textviewCount == null) {
                break missingId;
            }

            id = R.id.textview_date;
            TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewDate == null) {
                break missingId;
            }

            id = R.id.textview_glp;
            TextView textviewGlp = ViewBindings.findChildViewById(rootView, id);
            if (textviewGlp == null) {
                break missingId;
            }

            id = R.id.textview_save;
            TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
            if (textviewSave == null) {
                break missingId;
            }

            id = R.id.textview_time;
            TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewTime == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Unlike the food-care layout, the toolbar here is not the last lookup. Whatever
            // ToolbarBinding.bind does with the toolbar's contents happens before
            // tv_expand_glp_history and tv_glp_history are searched.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_expand_glp_history;
            TextView tvExpandGlpHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandGlpHistory == null) {
                break missingId;
            }

            id = R.id.tv_glp_history;
            TextView tvGlpHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvGlpHistory == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
            // thrown after every lookup has succeeded.
            return new ActivityEventGlpBinding((ConstraintLayout) rootView, clGlpHistory,
                    constraintlayoutGlp, dividerGlpHistory, edittextMark, ivExpandGlpHistory,
                    recyclerGlpHistoryList, recyclerGlpList, textviewCount, textviewDate,
                    textviewGlp, textviewSave, textviewTime, binding_toolbar, tvExpandGlpHistory,
                    tvGlpHistory);
        }
        // Reached only via a break. The resource name makes the message name the missing entry
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
