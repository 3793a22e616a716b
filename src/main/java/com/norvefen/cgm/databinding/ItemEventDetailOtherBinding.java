/*
 * Binds the views of the item_event_detail_other layout to typed, final fields. The inflate
 * overloads create that layout and hand its root to bind. bind resolves nineteen children by
 * resource ID in a fixed order, stops at the first absent one and throws a NullPointerException
 * naming it, so only a complete set reaches the constructor. The root must be a SwipeMenuLayout
 * and is exposed both by getRoot and, as the same instance, by swiperefreshlayout. Its lookups
 * match the medicine item binding except that it adds constraintlayout_picture, imageview_1 to
 * imageview_4 and textview_other, and has no textview_meal or textview_medicine.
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

public final class ItemEventDetailOtherBinding implements ViewBinding {
    /**
     * The inflated root, cast from the view given to bind; swiperefreshlayout refers to this same
     * object.
     */
    @NonNull
    public final SwipeMenuLayout rootView;

    /**
     * constraintLayout and constraintlayout bind two distinct IDs that differ only in letter case;
     * confusing them targets the wrong container.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintlayout;

    @NonNull
    public final ConstraintLayout constraintlayoutInput;

    @NonNull
    public final ConstraintLayout constraintlayoutPicture;

    @NonNull
    public final ImageView imageview;

    /**
     * imageview1 to imageview4 map to R.id.imageview_1 through R.id.imageview_4, which are
     * separate from the unnumbered R.id.imageview; all five are required.
     */
    @NonNull
    public final ImageView imageview1;

    @NonNull
    public final ImageView imageview2;

    @NonNull
    public final ImageView imageview3;

    @NonNull
    public final ImageView imageview4;

    @NonNull
    public final ImageView imageviewDelete;

    @NonNull
    public final ImageView imageviewDot;

    @NonNull
    public final ImageView imageviewInput;

    /**
     * Not found by ID: bind assigns the root here, so changing swipe behaviour through this field
     * or through rootView acts on one view.
     */
    @NonNull
    public final SwipeMenuLayout swiperefreshlayout;

    @NonNull
    public final TextView textviewHospitalRecord;

    @NonNull
    public final TextView textviewInput;

    @NonNull
    public final TextView textviewMark;

    @NonNull
    public final TextView textviewName;

    @NonNull
    public final TextView textviewOther;

    @NonNull
    public final TextView textviewTime;

    @NonNull
    public final View viewTopLine;

    /**
     * Copies the twenty-one views as given, with no checks; only bind ensures each is non-null, so
     * a direct caller must keep that contract.
     */
    public ItemEventDetailOtherBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
            @NonNull ConstraintLayout constraintlayoutInput,
            @NonNull ConstraintLayout constraintlayoutPicture, @NonNull ImageView imageview,
            @NonNull ImageView imageview1, @NonNull ImageView imageview2,
            @NonNull ImageView imageview3, @NonNull ImageView imageview4,
            @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
            @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
            @NonNull TextView textviewHospitalRecord, @NonNull TextView textviewInput,
            @NonNull TextView textviewMark, @NonNull TextView textviewName,
            @NonNull TextView textviewOther, @NonNull TextView textviewTime,
            @NonNull View viewTopLine) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.constraintlayout = constraintlayout;
        this.constraintlayoutInput = constraintlayoutInput;
        this.constraintlayoutPicture = constraintlayoutPicture;
        this.imageview = imageview;
        this.imageview1 = imageview1;
        this.imageview2 = imageview2;
        this.imageview3 = imageview3;
        this.imageview4 = imageview4;
        this.imageviewDelete = imageviewDelete;
        this.imageviewDot = imageviewDot;
        this.imageviewInput = imageviewInput;
        this.swiperefreshlayout = swiperefreshlayout;
        this.textviewHospitalRecord = textviewHospitalRecord;
        this.textviewInput = textviewInput;
        this.textviewMark = textviewMark;
        this.textviewName = textviewName;
        this.textviewOther = textviewOther;
        this.textviewTime = textviewTime;
        this.viewTopLine = viewTopLine;
    }

    /**
     * Returns the root typed as SwipeMenuLayout, the same object as swiperefreshlayout.
     */
    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so no layout params are generated for the item root.
     */
    @NonNull
    public static ItemEventDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the true branch calls
     * parent.addView on it.
     */
    @NonNull
    public static ItemEventDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent supplies the root's layout params; attach false makes inflate return the
        // item root itself, which bind then casts to SwipeMenuLayout.
        View root = inflater.inflate(R.layout.item_event_detail_other, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a child is missing, the exception is thrown
            // with root already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventDetailOtherBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // Each break leaves this block with id naming the failed lookup and skips the return; the
        // block's normal path always ends in that return, so the error code runs only after a
        // break.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintlayout;
            ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayout == null) {
                break missingId;
            }

            id = R.id.constraintlayout_input;
            ConstraintLayout constraintlayoutInput = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutInput == null) {
                break missingId;
            }

            // Lookup order decides which ID is reported: with both constraintlayout_picture and
            // textview_other absent, the message names constraintlayout_picture.
            id = R.id.constraintlayout_picture;
            ConstraintLayout constraintlayoutPicture = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutPicture == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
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

            id = R.id.imageview_3;
            ImageView imageview3 = ViewBindings.findChildViewById(rootView, id);
            if (imageview3 == null) {
                break missingId;
            }

            id = R.id.imageview_4;
            ImageView imageview4 = ViewBindings.findChildViewById(rootView, id);
            if (imageview4 == null) {
                break missingId;
            }

            id = R.id.imageview_delete;
            ImageView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageviewDelete == null) {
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

            // With a root that is not a SwipeMenuLayout, a ClassCastException is thrown here once
            // the twelve lookups above have passed, before the seven below run.
            SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

            id = R.id.textview_hospital_record;
            TextView textviewHospitalRecord = ViewBindings.findChildViewById(rootView, id);
            if (textviewHospitalRecord == null) {
                break missingId;
            }

            id = R.id.textview_input;
            TextView textviewInput = ViewBindings.findChildViewById(rootView, id);
            if (textviewInput == null) {
                break missingId;
            }

            id = R.id.textview_mark;
            TextView textviewMark = ViewBindings.findChildViewById(rootView, id);
            if (textviewMark == null) {
                break missingId;
            }

            id = R.id.textview_name;
            TextView textviewName = ViewBindings.findChildViewById(rootView, id);
            if (textviewName == null) {
                break missingId;
            }

            id = R.id.textview_other;
            TextView textviewOther = ViewBindings.findChildViewById(rootView, id);
            if (textviewOther == null) {
                break missingId;
            }

            id = R.id.textview_time;
            TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewTime == null) {
                break missingId;
            }

            id = R.id.view_top_line;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is cast a second time for
            // the rootView argument, so rootView and swiperefreshlayout are one object.
            return new ItemEventDetailOtherBinding((SwipeMenuLayout) rootView, constraintLayout,
                    constraintlayout, constraintlayoutInput, constraintlayoutPicture, imageview,
                    imageview1, imageview2, imageview3, imageview4, imageviewDelete, imageviewDot,
                    imageviewInput, swiperefreshlayout, textviewHospitalRecord, textviewInput,
                    textviewMark, textviewName, textviewOther, textviewTime, viewTopLine);
        }
        // The message gives the full resource name of the first missing ID. For example, if
        // imageview_3 is absent, id equals R.id.imageview_3 here.
        String missingId = rootView.getResources().getResourceName(id);
        // Only a missing child reaches this throw; a root of the wrong type leaves earlier through
        // the ClassCastException at the swiperefreshlayout cast.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
