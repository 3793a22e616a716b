/*
 * Gives typed access to the personal-info report layout: a ConstraintLayout root, one
 * NiceImageView and ten TextViews, so callers do not repeat view lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by resource id
 * in a fixed order and creates the holder only when every lookup succeeds. The first missing child
 * stops the search and raises a NullPointerException naming that id, so a holder never carries a
 * null view.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shehuan.niv.NiceImageView;
import com.norvefen.cgm.R;

public final class LayoutReportPersonalInfoBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a root of
     * any other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the first id bind checks, so a layout missing it is reported before any TextView is
     * examined.
     */
    @NonNull
    public final NiceImageView imageview;

    @NonNull
    public final TextView textviewActive;

    @NonNull
    public final TextView textviewActiveValue;

    @NonNull
    public final TextView textviewInfo;

    @NonNull
    public final TextView textviewName;

    @NonNull
    public final TextView textviewSerial;

    @NonNull
    public final TextView textviewSerialValue;

    @NonNull
    public final TextView textviewSn;

    @NonNull
    public final TextView textviewSnValue;

    @NonNull
    public final TextView textviewTvCycle;

    @NonNull
    public final TextView tvCycle;

    /**
     * Stores the views exactly as given. A caller other than bind must pass non-null views from
     * the same tree itself.
     */
    public LayoutReportPersonalInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull NiceImageView imageview, @NonNull TextView textviewActive,
            @NonNull TextView textviewActiveValue, @NonNull TextView textviewInfo,
            @NonNull TextView textviewName, @NonNull TextView textviewSerial,
            @NonNull TextView textviewSerialValue, @NonNull TextView textviewSn,
            @NonNull TextView textviewSnValue, @NonNull TextView textviewTvCycle,
            @NonNull TextView tvCycle) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.textviewActive = textviewActive;
        this.textviewActiveValue = textviewActiveValue;
        this.textviewInfo = textviewInfo;
        this.textviewName = textviewName;
        this.textviewSerial = textviewSerial;
        this.textviewSerialValue = textviewSerialValue;
        this.textviewSn = textviewSn;
        this.textviewSnValue = textviewSnValue;
        this.textviewTvCycle = textviewTvCycle;
        this.tvCycle = tvCycle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, which is what a caller adds to a window or parent.
        return rootView;
    }

    @NonNull
    public static LayoutReportPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReportPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater then
        // returns the layout's own root rather than the parent, and bind needs that root. The
        // parent still supplies the layout params.
        View root = inflater.inflate(R.layout.layout_report_personal_info, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReportPersonalInfoBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor, so
        // control reaches the exception below only when a view is absent.
        missingId: {
            id = R.id.imageview;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the id.
            NiceImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.textview_active;
            TextView textviewActive = ViewBindings.findChildViewById(rootView, id);
            if (textviewActive == null) {
                break missingId;
            }

            id = R.id.textview_active_value;
            TextView textviewActiveValue = ViewBindings.findChildViewById(rootView, id);
            if (textviewActiveValue == null) {
                break missingId;
            }

            id = R.id.textview_info;
            TextView textviewInfo = ViewBindings.findChildViewById(rootView, id);
            if (textviewInfo == null) {
                break missingId;
            }

            id = R.id.textview_name;
            TextView textviewName = ViewBindings.findChildViewById(rootView, id);
            if (textviewName == null) {
                break missingId;
            }

            id = R.id.textview_serial;
            TextView textviewSerial = ViewBindings.findChildViewById(rootView, id);
            if (textviewSerial == null) {
                break missingId;
            }

            id = R.id.textview_serial_value;
            TextView textviewSerialValue = ViewBindings.findChildViewById(rootView, id);
            if (textviewSerialValue == null) {
                break missingId;
            }

            id = R.id.textview_sn;
            TextView textviewSn = ViewBindings.findChildViewById(rootView, id);
            if (textviewSn == null) {
                break missingId;
            }

            id = R.id.textview_sn_value;
            TextView textviewSnValue = ViewBindings.findChildViewById(rootView, id);
            if (textviewSnValue == null) {
                break missingId;
            }

            // textview_tvCycle and tvCycle are different ids, so the layout must contain both.
            id = R.id.textview_tvCycle;
            TextView textviewTvCycle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTvCycle == null) {
                break missingId;
            }

            id = R.id.tvCycle;
            TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvCycle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed.
            return new LayoutReportPersonalInfoBinding((ConstraintLayout) rootView, imageview,
                    textviewActive, textviewActiveValue, textviewInfo, textviewName,
                    textviewSerial, textviewSerialValue, textviewSn, textviewSnValue,
                    textviewTvCycle, tvCycle);
        }
        // getResourceName turns the int id into its full name. For example, if textview_serial is
        // absent, the five lookups before it succeed, id stays R.id.textview_serial, and the
        // message ends with that resource's package:id/textview_serial name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
