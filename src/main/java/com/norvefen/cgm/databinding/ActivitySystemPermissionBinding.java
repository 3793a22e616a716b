/*
 * Gives typed access to the views of the system permission layout. bind searches the given root
 * for each required id in a fixed order. If one is absent, it throws NullPointerException naming
 * the first id it could not find, so a binding it returns has no null fields. The toolbar is found
 * as a plain view and wrapped in its own binding. Both inflate overloads inflate the layout
 * resource and end in bind, and the constructor only stores what bind found.
 */
package com.norvefen.cgm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class ActivitySystemPermissionBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts the view it is given to LinearLayout,
     * so a root of another class fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Like every field below, this is filled from a lookup in bind that succeeded, so none of them
     * is null on a binding that bind returned.
     */
    @NonNull
    public final TextView bluetoothTip;

    @NonNull
    public final ConstraintLayout layoutAccessLocation;

    @NonNull
    public final LinearLayout layoutAndroid11and10;

    @NonNull
    public final ConstraintLayout layoutBackLocation;

    @NonNull
    public final ConstraintLayout layoutBle;

    @NonNull
    public final LinearLayout layoutBluetooth;

    @NonNull
    public final ConstraintLayout layoutCamera;

    @NonNull
    public final ConstraintLayout layoutFloat;

    @NonNull
    public final ConstraintLayout layoutForeLocation;

    @NonNull
    public final ConstraintLayout layoutGps;

    @NonNull
    public final ConstraintLayout layoutNearbyDevice;

    @NonNull
    public final ConstraintLayout layoutNotification;

    @NonNull
    public final ConstraintLayout layoutRecord;

    @NonNull
    public final ConstraintLayout layoutStorage;

    @NonNull
    public final LinearLayout llOtherView;

    /**
     * A nested binding rather than a view: bind finds the toolbar's view by id and passes it to
     * ToolbarBinding.bind, so callers reach the toolbar's own children through this object.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvAccessLocation;

    @NonNull
    public final TextView tvBackLocation;

    @NonNull
    public final TextView tvBle;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvFloat;

    @NonNull
    public final TextView tvForeLocation;

    @NonNull
    public final TextView tvGps;

    @NonNull
    public final TextView tvNearByDevice;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleBle;

    @NonNull
    public final TextView tvTitleOther;

    public ActivitySystemPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bluetoothTip, @NonNull ConstraintLayout layoutAccessLocation,
            @NonNull LinearLayout layoutAndroid11and10,
            @NonNull ConstraintLayout layoutBackLocation, @NonNull ConstraintLayout layoutBle,
            @NonNull LinearLayout layoutBluetooth, @NonNull ConstraintLayout layoutCamera,
            @NonNull ConstraintLayout layoutFloat, @NonNull ConstraintLayout layoutForeLocation,
            @NonNull ConstraintLayout layoutGps, @NonNull ConstraintLayout layoutNearbyDevice,
            @NonNull ConstraintLayout layoutNotification, @NonNull ConstraintLayout layoutRecord,
            @NonNull ConstraintLayout layoutStorage, @NonNull LinearLayout llOtherView,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvAccessLocation,
            @NonNull TextView tvBackLocation, @NonNull TextView tvBle, @NonNull TextView tvCamera,
            @NonNull TextView tvFloat, @NonNull TextView tvForeLocation, @NonNull TextView tvGps,
            @NonNull TextView tvNearByDevice, @NonNull TextView tvNotification,
            @NonNull TextView tvRecord, @NonNull TextView tvStorage, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleBle, @NonNull TextView tvTitleOther) {
        this.rootView = rootView;
        this.bluetoothTip = bluetoothTip;
        this.layoutAccessLocation = layoutAccessLocation;
        this.layoutAndroid11and10 = layoutAndroid11and10;
        this.layoutBackLocation = layoutBackLocation;
        this.layoutBle = layoutBle;
        this.layoutBluetooth = layoutBluetooth;
        this.layoutCamera = layoutCamera;
        this.layoutFloat = layoutFloat;
        this.layoutForeLocation = layoutForeLocation;
        this.layoutGps = layoutGps;
        this.layoutNearbyDevice = layoutNearbyDevice;
        this.layoutNotification = layoutNotification;
        this.layoutRecord = layoutRecord;
        this.layoutStorage = layoutStorage;
        this.llOtherView = llOtherView;
        this.toolbar = toolbar;
        this.tvAccessLocation = tvAccessLocation;
        this.tvBackLocation = tvBackLocation;
        this.tvBle = tvBle;
        this.tvCamera = tvCamera;
        this.tvFloat = tvFloat;
        this.tvForeLocation = tvForeLocation;
        this.tvGps = tvGps;
        this.tvNearByDevice = tvNearByDevice;
        this.tvNotification = tvNotification;
        this.tvRecord = tvRecord;
        this.tvStorage = tvStorage;
        this.tvTitle = tvTitle;
        this.tvTitleBle = tvTitleBle;
        this.tvTitleOther = tvTitleOther;
    }

    /**
     * Returns the same LinearLayout that bind was given, typed more narrowly than ViewBinding
     * requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * applied against any container, and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is used to build the root's layout params, and attaching is always done here
     * by addView, never by the inflater. When attachToParent is true, parent must not be null, or
     * addView throws NullPointerException.
     */
    @NonNull
    public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is absent the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    /**
     * Each step writes id before searching, so when a search fails and breaks out of missingId, id
     * still holds the failing id for the code after the block. Example: if both layout_gps and
     * tvCamera are absent, layout_gps is checked first and the message names it.
     */
    @NonNull
    public static ActivitySystemPermissionBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value is still readable after the break.
        int id;
        missingId: {
            id = R.id.bluetooth_tip;
            // findChildViewById searches rootView's descendants, not rootView itself; if rootView
            // is not a ViewGroup every search returns null and bluetooth_tip, the first id, is
            // reported.
            TextView bluetoothTip = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothTip == null) {
                break missingId;
            }

            id = R.id.layout_access_location;
            ConstraintLayout layoutAccessLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccessLocation == null) {
                break missingId;
            }

            id = R.id.layout_android11and10;
            LinearLayout layoutAndroid11and10 = ViewBindings.findChildViewById(rootView, id);
            if (layoutAndroid11and10 == null) {
                break missingId;
            }

            id = R.id.layout_back_location;
            ConstraintLayout layoutBackLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackLocation == null) {
                break missingId;
            }

            id = R.id.layout_ble;
            ConstraintLayout layoutBle = ViewBindings.findChildViewById(rootView, id);
            if (layoutBle == null) {
                break missingId;
            }

            id = R.id.layout_bluetooth;
            LinearLayout layoutBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (layoutBluetooth == null) {
                break missingId;
            }

            id = R.id.layout_camera;
            ConstraintLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
            if (layoutCamera == null) {
                break missingId;
            }

            id = R.id.layout_float;
            ConstraintLayout layoutFloat = ViewBindings.findChildViewById(rootView, id);
            if (layoutFloat == null) {
                break missingId;
            }

            id = R.id.layout_fore_location;
            ConstraintLayout layoutForeLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutForeLocation == null) {
                break missingId;
            }

            id = R.id.layout_gps;
            ConstraintLayout layoutGps = ViewBindings.findChildViewById(rootView, id);
            if (layoutGps == null) {
                break missingId;
            }

            id = R.id.layout_nearby_device;
            ConstraintLayout layoutNearbyDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutNearbyDevice == null) {
                break missingId;
            }

            id = R.id.layout_notification;
            ConstraintLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotification == null) {
                break missingId;
            }

            id = R.id.layout_record;
            ConstraintLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecord == null) {
                break missingId;
            }

            id = R.id.layout_storage;
            ConstraintLayout layoutStorage = ViewBindings.findChildViewById(rootView, id);
            if (layoutStorage == null) {
                break missingId;
            }

            id = R.id.llOtherView;
            LinearLayout llOtherView = ViewBindings.findChildViewById(rootView, id);
            if (llOtherView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Binding the toolbar happens before the remaining lookups, so it runs even when a
            // later id turns out to be absent.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tvAccessLocation;
            TextView tvAccessLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessLocation == null) {
                break missingId;
            }

            id = R.id.tvBackLocation;
            TextView tvBackLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvBackLocation == null) {
                break missingId;
            }

            id = R.id.tvBle;
            TextView tvBle = ViewBindings.findChildViewById(rootView, id);
            if (tvBle == null) {
                break missingId;
            }

            id = R.id.tvCamera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tvFloat;
            TextView tvFloat = ViewBindings.findChildViewById(rootView, id);
            if (tvFloat == null) {
                break missingId;
            }

            id = R.id.tvForeLocation;
            TextView tvForeLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvForeLocation == null) {
                break missingId;
            }

            id = R.id.tvGps;
            TextView tvGps = ViewBindings.findChildViewById(rootView, id);
            if (tvGps == null) {
                break missingId;
            }

            id = R.id.tvNearByDevice;
            TextView tvNearByDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvNearByDevice == null) {
                break missingId;
            }

            id = R.id.tvNotification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tvStorage;
            TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_ble;
            TextView tvTitleBle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBle == null) {
                break missingId;
            }

            id = R.id.tv_title_other;
            TextView tvTitleOther = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOther == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast of rootView to LinearLayout
            // happens here, after all the searches.
            return new ActivitySystemPermissionBinding((LinearLayout) rootView, bluetoothTip,
                    layoutAccessLocation, layoutAndroid11and10, layoutBackLocation, layoutBle,
                    layoutBluetooth, layoutCamera, layoutFloat, layoutForeLocation, layoutGps,
                    layoutNearbyDevice, layoutNotification, layoutRecord, layoutStorage,
                    llOtherView, binding_toolbar, tvAccessLocation, tvBackLocation, tvBle, tvCamera,
                    tvFloat, tvForeLocation, tvGps, tvNearByDevice, tvNotification, tvRecord,
                    tvStorage, tvTitle, tvTitleBle, tvTitleOther);
        }
        // Turns the numeric id left by the failed step into its resource name, so the error text
        // names the view from the layout rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on failure, so no caller ever holds a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
