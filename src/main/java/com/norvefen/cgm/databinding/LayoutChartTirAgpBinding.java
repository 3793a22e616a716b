/*
 * Binds the views of the layout_chart_tir_agp resource, whose root is a LinearLayout, to typed
 * final fields. The two inflate overloads inflate that resource and feed its root to bind. bind
 * looks up thirty-two child views by id in a fixed order, breaks out at the first missing one to
 * throw an exception naming it, and otherwise passes them all to the constructor. The children are
 * a ConstraintLayout, an image view, a nested LinearLayout, a LineChart from the imported charting
 * library, two text views, a second image view, and five groups named High, Less, Low, MoreHigh
 * and Normal, each made of four text views plus a plain View.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.norvefen.cgm.R;

/**
 * Each of the five groups has a tvTitle label field, matching Advice, Unit and Value text fields,
 * and a plain view field; the groups have the same shape, so code filling one can treat the others
 * alike by type.
 */
public final class LayoutChartTirAgpBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; a layout whose root is not a LinearLayout fails there with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintlayoutAgp;

    @NonNull
    public final ImageView imageviewAgp;

    @NonNull
    public final LinearLayout lineBar;

    /**
     * Typed as LineChart rather than a plain View, so chart data and styling are set through this
     * field's own API.
     */
    @NonNull
    public final LineChart linechartAgp;

    @NonNull
    public final TextView textviewAgp;

    @NonNull
    public final TextView textviewTitle;

    /**
     * Holds an ImageView even though the tv prefix marks text fields elsewhere here; treat it as
     * an image, not as text.
     */
    @NonNull
    public final ImageView tvAnswer;

    @NonNull
    public final TextView tvTitleHigh;

    @NonNull
    public final TextView tvTitleHighAdvice;

    @NonNull
    public final TextView tvTitleHighUnit;

    @NonNull
    public final TextView tvTitleHighValue;

    @NonNull
    public final TextView tvTitleLess;

    @NonNull
    public final TextView tvTitleLessAdvice;

    @NonNull
    public final TextView tvTitleLessUnit;

    @NonNull
    public final TextView tvTitleLessValue;

    @NonNull
    public final TextView tvTitleLow;

    @NonNull
    public final TextView tvTitleLowAdvice;

    @NonNull
    public final TextView tvTitleLowUnit;

    @NonNull
    public final TextView tvTitleLowValue;

    @NonNull
    public final TextView tvTitleMoreHigh;

    @NonNull
    public final TextView tvTitleMoreHighAdvice;

    @NonNull
    public final TextView tvTitleMoreHighUnit;

    @NonNull
    public final TextView tvTitleMoreHighValue;

    @NonNull
    public final TextView tvTitleNormal;

    @NonNull
    public final TextView tvTitleNormalAdvice;

    @NonNull
    public final TextView tvTitleNormalUnit;

    @NonNull
    public final TextView tvTitleNormalValue;

    /**
     * Plain View with no text of its own; only View properties such as background or visibility
     * can be set through it.
     */
    @NonNull
    public final View viewHigh;

    @NonNull
    public final View viewLess;

    @NonNull
    public final View viewLow;

    @NonNull
    public final View viewMoreHigh;

    @NonNull
    public final View viewNormal;

    public LayoutChartTirAgpBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout constraintlayoutAgp, @NonNull ImageView imageviewAgp,
            @NonNull LinearLayout lineBar, @NonNull LineChart linechartAgp,
            @NonNull TextView textviewAgp, @NonNull TextView textviewTitle, @NonNull ImageView tvAnswer,
            @NonNull TextView tvTitleHigh, @NonNull TextView tvTitleHighAdvice,
            @NonNull TextView tvTitleHighUnit, @NonNull TextView tvTitleHighValue,
            @NonNull TextView tvTitleLess, @NonNull TextView tvTitleLessAdvice,
            @NonNull TextView tvTitleLessUnit, @NonNull TextView tvTitleLessValue,
            @NonNull TextView tvTitleLow, @NonNull TextView tvTitleLowAdvice,
            @NonNull TextView tvTitleLowUnit, @NonNull TextView tvTitleLowValue,
            @NonNull TextView tvTitleMoreHigh, @NonNull TextView tvTitleMoreHighAdvice,
            @NonNull TextView tvTitleMoreHighUnit, @NonNull TextView tvTitleMoreHighValue,
            @NonNull TextView tvTitleNormal, @NonNull TextView tvTitleNormalAdvice,
            @NonNull TextView tvTitleNormalUnit, @NonNull TextView tvTitleNormalValue,
            @NonNull View viewHigh, @NonNull View viewLess, @NonNull View viewLow,
            @NonNull View viewMoreHigh, @NonNull View viewNormal) {
        this.rootView = rootView;
        this.constraintlayoutAgp = constraintlayoutAgp;
        this.imageviewAgp = imageviewAgp;
        this.lineBar = lineBar;
        this.linechartAgp = linechartAgp;
        this.textviewAgp = textviewAgp;
        this.textviewTitle = textviewTitle;
        this.tvAnswer = tvAnswer;
        this.tvTitleHigh = tvTitleHigh;
        this.tvTitleHighAdvice = tvTitleHighAdvice;
        this.tvTitleHighUnit = tvTitleHighUnit;
        this.tvTitleHighValue = tvTitleHighValue;
        this.tvTitleLess = tvTitleLess;
        this.tvTitleLessAdvice = tvTitleLessAdvice;
        this.tvTitleLessUnit = tvTitleLessUnit;
        this.tvTitleLessValue = tvTitleLessValue;
        this.tvTitleLow = tvTitleLow;
        this.tvTitleLowAdvice = tvTitleLowAdvice;
        this.tvTitleLowUnit = tvTitleLowUnit;
        this.tvTitleLowValue = tvTitleLowValue;
        this.tvTitleMoreHigh = tvTitleMoreHigh;
        this.tvTitleMoreHighAdvice = tvTitleMoreHighAdvice;
        this.tvTitleMoreHighUnit = tvTitleMoreHighUnit;
        this.tvTitleMoreHighValue = tvTitleMoreHighValue;
        this.tvTitleNormal = tvTitleNormal;
        this.tvTitleNormalAdvice = tvTitleNormalAdvice;
        this.tvTitleNormalUnit = tvTitleNormalUnit;
        this.tvTitleNormalValue = tvTitleNormalValue;
        this.viewHigh = viewHigh;
        this.viewLess = viewLess;
        this.viewLow = viewLow;
        this.viewMoreHigh = viewMoreHigh;
        this.viewNormal = viewNormal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root narrowed to LinearLayout from the View type the interface declares, so
        // callers need no cast.
        return rootView;
    }

    @NonNull
    public static LayoutChartTirAgpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChartTirAgpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params built from
        // parent; the explicit addView below then attaches it, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_chart_tir_agp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the add, so a missing child id throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static LayoutChartTirAgpBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the exception after the labelled block names
        // exactly the view that was absent.
        int id;
        missingId: {
            id = R.id.constraintlayout_agp;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself; a rootView that is not a ViewGroup makes every lookup null, so this
            // first id is reported.
            ConstraintLayout constraintlayoutAgp = ViewBindings.findChildViewById(rootView, R.id.constraintlayout_agp);
            if (constraintlayoutAgp == null) {
                break missingId;
            }

            id = R.id.imageview_agp;
            ImageView imageviewAgp = ViewBindings.findChildViewById(rootView, R.id.imageview_agp);
            if (imageviewAgp == null) {
                break missingId;
            }

            // This id is camel case (lineBar) where the ids above are snake case; the lookup uses
            // that exact resource name.
            id = R.id.lineBar;
            LinearLayout lineBar = ViewBindings.findChildViewById(rootView, R.id.lineBar);
            if (lineBar == null) {
                break missingId;
            }

            id = R.id.linechart_agp;
            // findChildViewById returns the type the variable expects, so if the view with this id
            // is not a LineChart the assignment throws ClassCastException instead of breaking out.
            LineChart linechartAgp = ViewBindings.findChildViewById(rootView, R.id.linechart_agp);
            if (linechartAgp == null) {
                break missingId;
            }

            id = R.id.textview_agp;
            TextView textviewAgp = ViewBindings.findChildViewById(rootView, R.id.textview_agp);
            if (textviewAgp == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, R.id.textview_title);
            if (textviewTitle == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            // Assigned to an ImageView; if the view with this id were a TextView, the assignment
            // would throw ClassCastException, not the missing-view exception.
            ImageView tvAnswer = ViewBindings.findChildViewById(rootView, R.id.tvAnswer);
            if (tvAnswer == null) {
                break missingId;
            }

            // The groups are looked up one after another in the order High, Less, Low, MoreHigh,
            // Normal, each as title, Advice, Unit, Value; with several ids missing, the one
            // reported is the earliest in this order.
            id = R.id.tvTitleHigh;
            TextView tvTitleHigh = ViewBindings.findChildViewById(rootView, R.id.tvTitleHigh);
            if (tvTitleHigh == null) {
                break missingId;
            }

            id = R.id.tvTitleHighAdvice;
            TextView tvTitleHighAdvice = ViewBindings.findChildViewById(rootView, R.id.tvTitleHighAdvice);
            if (tvTitleHighAdvice == null) {
                break missingId;
            }

            id = R.id.tvTitleHighUnit;
            TextView tvTitleHighUnit = ViewBindings.findChildViewById(rootView, R.id.tvTitleHighUnit);
            if (tvTitleHighUnit == null) {
                break missingId;
            }

            id = R.id.tvTitleHighValue;
            TextView tvTitleHighValue = ViewBindings.findChildViewById(rootView, R.id.tvTitleHighValue);
            if (tvTitleHighValue == null) {
                break missingId;
            }

            id = R.id.tvTitleLess;
            TextView tvTitleLess = ViewBindings.findChildViewById(rootView, R.id.tvTitleLess);
            if (tvTitleLess == null) {
                break missingId;
            }

            id = R.id.tvTitleLessAdvice;
            TextView tvTitleLessAdvice = ViewBindings.findChildViewById(rootView, R.id.tvTitleLessAdvice);
            if (tvTitleLessAdvice == null) {
                break missingId;
            }

            id = R.id.tvTitleLessUnit;
            TextView tvTitleLessUnit = ViewBindings.findChildViewById(rootView, R.id.tvTitleLessUnit);
            if (tvTitleLessUnit == null) {
                break missingId;
            }

            id = R.id.tvTitleLessValue;
            TextView tvTitleLessValue = ViewBindings.findChildViewById(rootView, R.id.tvTitleLessValue);
            if (tvTitleLessValue == null) {
                break missingId;
            }

            id = R.id.tvTitleLow;
            TextView tvTitleLow = ViewBindings.findChildViewById(rootView, R.id.tvTitleLow);
            if (tvTitleLow == null) {
                break missingId;
            }

            id = R.id.tvTitleLowAdvice;
            TextView tvTitleLowAdvice = ViewBindings.findChildViewById(rootView, R.id.tvTitleLowAdvice);
            if (tvTitleLowAdvice == null) {
                break missingId;
            }

            id = R.id.tvTitleLowUnit;
            TextView tvTitleLowUnit = ViewBindings.findChildViewById(rootView, R.id.tvTitleLowUnit);
            if (tvTitleLowUnit == null) {
                break missingId;
            }

            id = R.id.tvTitleLowValue;
            TextView tvTitleLowValue = ViewBindings.findChildViewById(rootView, R.id.tvTitleLowValue);
            if (tvTitleLowValue == null) {
                break missingId;
            }

            id = R.id.tvTitleMoreHigh;
            TextView tvTitleMoreHigh = ViewBindings.findChildViewById(rootView, R.id.tvTitleMoreHigh);
            if (tvTitleMoreHigh == null) {
                break missingId;
            }

            id = R.id.tvTitleMoreHighAdvice;
            TextView tvTitleMoreHighAdvice = ViewBindings.findChildViewById(rootView, R.id.tvTitleMoreHighAdvice);
            if (tvTitleMoreHighAdvice == null) {
                break missingId;
            }

            id = R.id.tvTitleMoreHighUnit;
            TextView tvTitleMoreHighUnit = ViewBindings.findChildViewById(rootView, R.id.tvTitleMoreHighUnit);
            if (tvTitleMoreHighUnit == null) {
                break missingId;
            }

            id = R.id.tvTitleMoreHighValue;
            TextView tvTitleMoreHighValue = ViewBindings.findChildViewById(rootView, R.id.tvTitleMoreHighValue);
            if (tvTitleMoreHighValue == null) {
                break missingId;
            }

            id = R.id.tvTitleNormal;
            TextView tvTitleNormal = ViewBindings.findChildViewById(rootView, R.id.tvTitleNormal);
            if (tvTitleNormal == null) {
                break missingId;
            }

            id = R.id.tvTitleNormalAdvice;
            TextView tvTitleNormalAdvice = ViewBindings.findChildViewById(rootView, R.id.tvTitleNormalAdvice);
            if (tvTitleNormalAdvice == null) {
                break missingId;
            }

            id = R.id.tvTitleNormalUnit;
            TextView tvTitleNormalUnit = ViewBindings.findChildViewById(rootView, R.id.tvTitleNormalUnit);
            if (tvTitleNormalUnit == null) {
                break missingId;
            }

            id = R.id.tvTitleNormalValue;
            TextView tvTitleNormalValue = ViewBindings.findChildViewById(rootView, R.id.tvTitleNormalValue);
            if (tvTitleNormalValue == null) {
                break missingId;
            }

            // The five plain Views come last and are looked up only when all twenty-seven views
            // before them were found.
            id = R.id.viewHigh;
            View viewHigh = ViewBindings.findChildViewById(rootView, R.id.viewHigh);
            if (viewHigh == null) {
                break missingId;
            }

            id = R.id.viewLess;
            View viewLess = ViewBindings.findChildViewById(rootView, R.id.viewLess);
            if (viewLess == null) {
                break missingId;
            }

            id = R.id.viewLow;
            View viewLow = ViewBindings.findChildViewById(rootView, R.id.viewLow);
            if (viewLow == null) {
                break missingId;
            }

            id = R.id.viewMoreHigh;
            View viewMoreHigh = ViewBindings.findChildViewById(rootView, R.id.viewMoreHigh);
            if (viewMoreHigh == null) {
                break missingId;
            }

            id = R.id.viewNormal;
            View viewNormal = ViewBindings.findChildViewById(rootView, R.id.viewNormal);
            if (viewNormal == null) {
                break missingId;
            }

            // Reached only when all thirty-two lookups succeeded; the arguments must follow the
            // constructor's parameter order, because many neighbours share the TextView type and a
            // swap would still compile.
            return new LayoutChartTirAgpBinding((LinearLayout) rootView, constraintlayoutAgp,
                    imageviewAgp, lineBar, linechartAgp, textviewAgp, textviewTitle, tvAnswer,
                    tvTitleHigh, tvTitleHighAdvice, tvTitleHighUnit, tvTitleHighValue, tvTitleLess,
                    tvTitleLessAdvice, tvTitleLessUnit, tvTitleLessValue, tvTitleLow,
                    tvTitleLowAdvice, tvTitleLowUnit, tvTitleLowValue, tvTitleMoreHigh,
                    tvTitleMoreHighAdvice, tvTitleMoreHighUnit, tvTitleMoreHighValue, tvTitleNormal,
                    tvTitleNormalAdvice, tvTitleNormalUnit, tvTitleNormalValue, viewHigh, viewLess,
                    viewLow, viewMoreHigh, viewNormal);
        }
        // Example: if tvTitleLowUnit is absent, every id before it is found, id holds
        // R.id.tvTitleLowUnit, and the message is the fixed prefix followed by a resource name
        // ending in id/tvTitleLowUnit.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means bind and both inflate overloads never
        // hand back a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
