/*
 * Binds the views of the item_event_detail_medicine_care layout to typed, final fields. Both
 * inflate overloads inflate that layout and pass its root to bind. bind resolves sixteen children
 * by resource ID in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Unlike the other two bindings in this package, the root here is a ConstraintLayout, and
 * the SwipeMenuLayout is a child, layoutSwipe, looked up by ID like the rest. A binding returned
 * by bind therefore always holds a view from the same inflated tree in every field.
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

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.cgm.R;

public final class ItemEventDetailMedicineCareBinding implements ViewBinding {
    /**
     * The inflated root; bind casts the given view to ConstraintLayout, so a root of any other
     * type fails with a ClassCastException, and only after all sixteen lookups have succeeded.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintlayoutInput;

    @NonNull
    public final ImageView imageviewDot;

    @NonNull
    public final ImageView imageviewInput;

    @NonNull
    public final ImageView imgEvent;

    @NonNull
    public final ImageView ivFrom;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * A SwipeMenuLayout nested inside the root rather than the root itself, so code that needs the
     * swipe container must go through this field, not getRoot.
     */
    @NonNull
    public final SwipeMenuLayout layoutSwipe;

    @NonNull
    public final ConstraintLayout rightView;

    @NonNull
    public final TextView textMemo;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textviewInput;

    @NonNull
    public final TextView textviewMeal;

    @NonNull
    public final TextView textviewMedicine;

    /**
     * Bound to R.id.tv_medicine, an ID separate from R.id.textview_medicine behind
     * textviewMedicine; both are required and both are looked up.
     */
    @NonNull
    public final TextView tvMedicine;

    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewTopLine;

    /**
     * Assigns the seventeen views as given without checking them; only bind verifies each is
     * non-null, so a direct caller must supply non-null views itself.
     */
    public ItemEventDetailMedicineCareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageviewDot,
            @NonNull ImageView imageviewInput, @NonNull ImageView imgEvent,
            @NonNull ImageView ivFrom, @NonNull ConstraintLayout layoutContent,
            @NonNull SwipeMenuLayout layoutSwipe, @NonNull ConstraintLayout rightView,
            @NonNull TextView textMemo, @NonNull TextView textTime, @NonNull TextView textviewInput,
            @NonNull TextView textviewMeal, @NonNull TextView textviewMedicine,
            @NonNull TextView tvMedicine, @NonNull View viewBottomLine, @NonNull View viewTopLine) {
        this.rootView = rootView;
        this.constraintlayoutInput = constraintlayoutInput;
        this.imageviewDot = imageviewDot;
        this.imageviewInput = imageviewInput;
        this.imgEvent = imgEvent;
        this.ivFrom = ivFrom;
        this.layoutContent = layoutContent;
        this.layoutSwipe = layoutSwipe;
        this.rightView = rightView;
        this.textMemo = textMemo;
        this.textTime = textTime;
        this.textviewInput = textviewInput;
        this.textviewMeal = textviewMeal;
        this.textviewMedicine = textviewMedicine;
        this.tvMedicine = tvMedicine;
        this.viewBottomLine = viewBottomLine;
        this.viewTopLine = viewTopLine;
    }

    /**
     * Narrows the ViewBinding root type to ConstraintLayout; this is the outer container, not the
     * swipe layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent; the root is returned detached and gets no layout
     * params from a container.
     */
    @NonNull
    public static ItemEventDetailMedicineCareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent because addView is invoked on it directly;
     * with false, parent may be null.
     */
    @NonNull
    public static ItemEventDetailMedicineCareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to build layout params; attach false makes it return
        // the layout root, the view bind expects, instead of the parent.
        View root = inflater.inflate(R.layout.item_event_detail_medicine_care, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if a child is missing the exception propagates with root
            // already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventDetailMedicineCareBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // Breaking out of this block skips the return below; id keeps the value set just before
        // the failed lookup.
        missingId: {
            id = R.id.constraintlayout_input;
            ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutInput == null) {
                break missingId;
            }

            id = R.id.imageview_dot;
            ImageView imageviewDot = ViewBindings.findChildViewById(rootView, id);
            if (imageviewDot == null) {
                break missingId;
            }

            id = R.id.imageview_input;
            ImageView imageviewInput = ViewBindings.findChildViewById(rootView, id);
            if (imageviewInput == null) {
                break missingId;
            }

            id = R.id.img_event;
            ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
            if (imgEvent == null) {
                break missingId;
            }

            id = R.id.iv_from;
            ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
            if (ivFrom == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // Found by ID like any other child: if layout_swipe is missing, the exception names it
            // even when the root itself is a valid ConstraintLayout.
            id = R.id.layout_swipe;
            SwipeMenuLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwipe == null) {
                break missingId;
            }

            id = R.id.right_view;
            ConstraintLayout rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.text_memo;
            TextView textMemo = ViewBindings.findChildViewById(rootView, id);
            if (textMemo == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.textview_input;
            TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
            if (textviewInput == null) {
                break missingId;
            }

            id = R.id.textview_meal;
            TextView textviewMeal = ViewBindings.findChildViewById(rootView, id);
            if (textviewMeal == null) {
                break missingId;
            }

            id = R.id.textview_medicine;
            TextView textviewMedicine = ViewBindings.findChildViewById(rootView, id);
            if (textviewMedicine == null) {
                break missingId;
            }

            id = R.id.tv_medicine;
            TextView tvMedicine = ViewBindings.findChildViewById(rootView, id);
            if (tvMedicine == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.view_top_line;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            // Runs only after all sixteen lookups succeed; the cast applies to the root, which is
            // never itself looked up by ID.
            return new ItemEventDetailMedicineCareBinding((ConstraintLayout) rootView,
                    constraintlayoutInput, imageviewDot, imageviewInput, imgEvent, ivFrom,
                    layoutContent, layoutSwipe, rightView, textMemo, textTime, textviewInput,
                    textviewMeal, textviewMedicine, tvMedicine, viewBottomLine, viewTopLine);
        }
        // For example, if img_event is absent, the lookups before it succeeded and id equals
        // R.id.img_event when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        // One exception covers all sixteen required IDs, so a layout that drops or renames one
        // fails here at bind rather than later at field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
