/*
 * Wraps the activity_event_food_care layout so callers reach each child view through a typed final
 * field instead of repeated lookups. Callers either use inflate, which builds the view tree and
 * hands its root to bind, or call bind directly on a tree that is already inflated. bind resolves
 * every required child by resource ID in a fixed order. It either returns a fully populated
 * instance or throws on the first ID it cannot find, so a returned instance never holds a null
 * field. The toolbar is exposed as its own ToolbarBinding, built from the view found under
 * R.id.toolbar.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

/**
 * Holds references only: it creates no views itself, and its only state is the final fields set
 * once in the constructor.
 */
public final class ActivityEventFoodCareBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkboxNotEat;

    @NonNull
    public final ConstraintLayout constraintlayoutFood;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final EditText edittextKcal;

    @NonNull
    public final EditText edittextMark;

    @NonNull
    public final HorizontalScrollView horizontalscrollview;

    @NonNull
    public final ImageView imageviewNew;

    @NonNull
    public final RadioButton radiobuttonBreakfast;

    @NonNull
    public final RadioButton radiobuttonDinner;

    @NonNull
    public final RadioButton radiobuttonExtra;

    @NonNull
    public final RadioButton radiobuttonLunch;

    /**
     * The four RadioButton fields are resolved by their own IDs, separately from this group, so
     * each button and the group must all be present for bind to succeed.
     */
    @NonNull
    public final RadioGroup radiogroupDiet;

    @NonNull
    public final RecyclerView recyclerViewFood;

    @NonNull
    public final RecyclerView recyclerviewPicture;

    @NonNull
    public final TextView textviewCount;

    @NonNull
    public final TextView textviewDate;

    @NonNull
    public final TextView textviewFood;

    @NonNull
    public final TextView textviewKcal;

    @NonNull
    public final TextView textviewSave;

    @NonNull
    public final TextView textviewTime;

    /**
     * A nested binding rather than a raw View, so the toolbar's own children are reached through
     * it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    public ActivityEventFoodCareBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox checkboxNotEat, @NonNull ConstraintLayout constraintlayoutFood,
            @NonNull View divider1, @NonNull View divider2, @NonNull EditText edittextKcal,
            @NonNull EditText edittextMark, @NonNull HorizontalScrollView horizontalscrollview,
            @NonNull ImageView imageviewNew, @NonNull RadioButton radiobuttonBreakfast,
            @NonNull RadioButton radiobuttonDinner, @NonNull RadioButton radiobuttonExtra,
            @NonNull RadioButton radiobuttonLunch, @NonNull RadioGroup radiogroupDiet,
            @NonNull RecyclerView recyclerViewFood, @NonNull RecyclerView recyclerviewPicture,
            @NonNull TextView textviewCount, @NonNull TextView textviewDate,
            @NonNull TextView textviewFood, @NonNull TextView textviewKcal,
            @NonNull TextView textviewSave, @NonNull TextView textviewTime,
            @NonNull ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.checkboxNotEat = checkboxNotEat;
        this.constraintlayoutFood = constraintlayoutFood;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.edittextKcal = edittextKcal;
        this.edittextMark = edittextMark;
        this.horizontalscrollview = horizontalscrollview;
        this.imageviewNew = imageviewNew;
        this.radiobuttonBreakfast = radiobuttonBreakfast;
        this.radiobuttonDinner = radiobuttonDinner;
        this.radiobuttonExtra = radiobuttonExtra;
        this.radiobuttonLunch = radiobuttonLunch;
        this.radiogroupDiet = radiogroupDiet;
        this.recyclerViewFood = recyclerViewFood;
        this.recyclerviewPicture = recyclerviewPicture;
        this.textviewCount = textviewCount;
        this.textviewDate = textviewDate;
        this.textviewFood = textviewFood;
        this.textviewKcal = textviewKcal;
        this.textviewSave = textviewSave;
        this.textviewTime = textviewTime;
        this.toolbar = toolbar;
    }

    /**
     * Returns the top-level view of the layout, the one bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityEventFoodCareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere. The caller must place it, for example with setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventFoodCareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent still supplies the root's
        // layout params, while attaching is done below by addView. This way bind always receives
        // the layout root, not the parent that LayoutInflater.inflate would return if it attached.
        View root = inflater.inflate(R.layout.activity_event_food_care, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // Binding happens after attaching, so the returned object refers to views that are already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEventFoodCareBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup just failed, and the message below reports that one.
        int id;
        // Each step sets id first, then searches rootView's descendants with findChildViewById. A
        // null result leaves the block at once, so lookups after the first missing view never run.
        // Example: if checkbox_not_eat exists but constraintlayout_food does not, id is
        // R.id.constraintlayout_food when the break happens.
        missingId: {
            id = R.id.checkbox_not_eat;
            CheckBox checkboxNotEat = ViewBindings.findChildViewById(rootView, id);
            if (checkboxNotEat == null) {
                break missingId;
            }

            id = R.id.constraintlayout_food;
            ConstraintLayout constraintlayoutFood = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutFood == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.edittext_kcal;
            EditText edittextKcal = ViewBindings.findChildViewById(rootView, id);
            if (edittextKcal == null) {
                break missingId;
            }

            id = R.id.edittext_mark;
            EditText edittextMark = ViewBindings.findChildViewById(rootView, id);
            if (edittextMark == null) {
                break missingId;
            }

            id = R.id.horizontalscrollview;
            HorizontalScrollView horizontalscrollview = ViewBindings.findChildViewById(rootView, id);
            if (horizontalscrollview == null) {
                break missingId;
            }

            id = R.id.imageview_new;
            ImageView imageviewNew = ViewBindings.findChildViewById(rootView, id);
            if (imageviewNew == null) {
                break missingId;
            }

            id = R.id.radiobutton_breakfast;
            RadioButton radiobuttonBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (radiobuttonBreakfast == null) {
                break missingId;
            }

            id = R.id.radiobutton_dinner;
            RadioButton radiobuttonDinner = ViewBindings.findChildViewById(rootView, id);
            if (radiobuttonDinner == null) {
                break missingId;
            }

            id = R.id.radiobutton_extra;
            RadioButton radiobuttonExtra = ViewBindings.findChildViewById(rootView, id);
            if (radiobuttonExtra == null) {
                break missingId;
            }

            id = R.id.radiobutton_lunch;
            RadioButton radiobuttonLunch = ViewBindings.findChildViewById(rootView, id);
            if (radiobuttonLunch == null) {
                break missingId;
            }

            id = R.id.radiogroup_diet;
            RadioGroup radiogroupDiet = ViewBindings.findChildViewById(rootView, id);
            if (radiogroupDiet == null) {
                break missingId;
            }

            id = R.id.recyclerView_food;
            RecyclerView recyclerViewFood = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFood == null) {
                break missingId;
            }

            id = R.id.recyclerview_picture;
            RecyclerView recyclerviewPicture = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewPicture == null) {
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

            id = R.id.textview_food;
            TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
            if (textviewFood == null) {
                break missingId;
            }

            id = R.id.textview_kcal;
            TextView textviewKcal = ViewBindings.findChildViewById(rootView, id);
            if (textviewKcal == null) {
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

            // The toolbar is found as a plain View and null-checked like the others before its
            // contents are bound.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after every other view in this layout has been found, since the toolbar is
            // the last lookup.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // rootView must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException even when every child ID was found.
            return new ActivityEventFoodCareBinding((ConstraintLayout) rootView, checkboxNotEat,
                    constraintlayoutFood, divider1, divider2, edittextKcal, edittextMark,
                    horizontalscrollview, imageviewNew, radiobuttonBreakfast, radiobuttonDinner,
                    radiobuttonExtra, radiobuttonLunch, radiogroupDiet, recyclerViewFood,
                    recyclerviewPicture, textviewCount, textviewDate, textviewFood, textviewKcal,
                    textviewSave, textviewTime, binding_toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required view therefore fails here, at bind time, rather than later
        // at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
