/*
 * Binds the views of the item_event_detail_medicine layout to typed, final fields so callers reach
 * them without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves fifteen children by resource ID in a fixed order, stops at the first absent
 * one and throws a NullPointerException naming it. Only when all fifteen are found does bind call
 * the constructor. The root must be a SwipeMenuLayout, and the binding exposes it through getRoot
 * and, as the same instance, through swiperefreshlayout.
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

public final class ItemEventDetailMedicineBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and swiperefreshlayout holds this same object rather
     * than a separate child.
     */
    @NonNull
    public final SwipeMenuLayout rootView;

    /**
     * Bound to R.id.constraintLayout, a different ID from R.id.constraintlayout behind the next
     * field; the two names differ only in letter case, so mixing them up targets the wrong
     * container.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintlayout;

    @NonNull
    public final ConstraintLayout constraintlayoutInput;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final ImageView imageviewDelete;

    @NonNull
    public final ImageView imageviewDot;

    @NonNull
    public final ImageView imageviewInput;

    /**
     * Not found by ID: bind assigns the root view itself here, so anything done through this field
     * acts on the same view as rootView.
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
    public final TextView textviewMeal;

    @NonNull
    public final TextView textviewMedicine;

    @NonNull
    public final TextView textviewName;

    @NonNull
    public final TextView textviewTime;

    @NonNull
    public final View viewTopLine;

    public ItemEventDetailMedicineBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayout,
            @NonNull ConstraintLayout constraintlayoutInput, @NonNull ImageView imageview,
            @NonNull ImageView imageviewDelete, @NonNull ImageView imageviewDot,
            @NonNull ImageView imageviewInput, @NonNull SwipeMenuLayout swiperefreshlayout,
            @NonNull TextView textviewHospitalRecord, @NonNull TextView textviewInput,
            @NonNull TextView textviewMark, @NonNull TextView textviewMeal,
            @NonNull TextView textviewMedicine, @NonNull TextView textviewName,
            @NonNull TextView textviewTime, @NonNull View viewTopLine) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.constraintlayout = constraintlayout;
        this.constraintlayoutInput = constraintlayoutInput;
        this.imageview = imageview;
        this.imageviewDelete = imageviewDelete;
        this.imageviewDot = imageviewDot;
        this.imageviewInput = imageviewInput;
        this.swiperefreshlayout = swiperefreshlayout;
        this.textviewHospitalRecord = textviewHospitalRecord;
        this.textviewInput = textviewInput;
        this.textviewMark = textviewMark;
        this.textviewMeal = textviewMeal;
        this.textviewMedicine = textviewMedicine;
        this.textviewName = textviewName;
        this.textviewTime = textviewTime;
        this.viewTopLine = viewTopLine;
    }

    /**
     * Narrows the View type declared by ViewBinding to SwipeMenuLayout, so callers can use
     * swipe-layout methods on the root without a cast.
     */
    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so no layout params are generated for the root
     * from a container.
     */
    @NonNull
    public static ItemEventDetailMedicineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly; with false, parent may be null and only informs inflation.
     */
    @NonNull
    public static ItemEventDetailMedicineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while attach
        // false makes inflate return the layout root itself, not the parent, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.item_event_detail_medicine, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a required child is missing the exception
            // propagates with root already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventDetailMedicineBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // A break jumps past the return to the error path below, with id still holding the ID of
        // the lookup that failed.
        missingId: {
            // Lookup order decides which ID is reported: if both constraintLayout and
            // imageview_dot are absent, the message names constraintLayout.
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

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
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

            // A root that is not a SwipeMenuLayout fails here with a ClassCastException rather
            // than the missing-view error, and only after the seven lookups above have passed.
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

            id = R.id.textview_name;
            TextView textviewName = ViewBindings.findChildViewById(rootView, id);
            if (textviewName == null) {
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

            // Reached only when all fifteen lookups returned views; the root is cast again for the
            // rootView argument, giving the same object as swiperefreshlayout.
            return new ItemEventDetailMedicineBinding((SwipeMenuLayout) rootView, constraintLayout,
                    constraintlayout, constraintlayoutInput, imageview, imageviewDelete,
                    imageviewDot, imageviewInput, swiperefreshlayout, textviewHospitalRecord,
                    textviewInput, textviewMark, textviewMeal, textviewMedicine, textviewName,
                    textviewTime, viewTopLine);
        }
        // id is definitely assigned here because every break follows an assignment;
        // getResourceName turns the integer into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // One exception type covers every required ID, so a layout that drops or renames one of
        // the fifteen fails at bind rather than later at field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
