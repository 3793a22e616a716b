/*
 * Gathers the required views of the activity_use_step_ct5 layout into final fields, including two
 * nested bindings for sub-layouts. inflate creates the tree from R.layout.activity_use_step_ct5
 * and delegates to bind, which searches for each child id in turn. The nested bindings for
 * layout_implanted_connected_device and toolbar are built in the middle of that sequence, right
 * after their views are found. bind throws on the first id it cannot find; otherwise every field
 * is non-null.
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

public final class ActivityUseStepCt5Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout nested inside the root, separate from rootLayout, found under
     * R.id.constraintlayout.
     */
    @NonNull
    public final ConstraintLayout constraintlayout;
    @NonNull
    public final ImageView imageBeforeuse;
    @NonNull
    public final ImageView imageviewFirst;
    @NonNull
    public final ImageView imageviewSecond;
    @NonNull
    public final ImageView imageviewThird;
    /**
     * Built by LayoutImplantedConnectedDeviceBinding.bind from the view found under
     * R.id.layout_implanted_connected_device, so that view's children are reached through this
     * object.
     */
    @NonNull
    public final LayoutImplantedConnectedDeviceBinding layoutImplantedConnectedDevice;
    @NonNull
    public final TextView textviewTip1;
    @NonNull
    public final TextView textviewTip2;
    @NonNull
    public final TextView textviewTip3;
    @NonNull
    public final TextView textviewVideo;
    @NonNull
    public final ToolbarBinding toolbar;
    /**
     * viewCenter, viewLeft and viewRight are typed only as View, so no widget-specific methods are
     * available through them without a cast.
     */
    @NonNull
    public final View viewCenter;
    @NonNull
    public final View viewLeft;
    @NonNull
    public final View viewRight;

    public ActivityUseStepCt5Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout constraintlayout, @NonNull ImageView imageBeforeuse,
            @NonNull ImageView imageviewFirst, @NonNull ImageView imageviewSecond,
            @NonNull ImageView imageviewThird,
            @NonNull LayoutImplantedConnectedDeviceBinding layoutImplantedConnectedDevice,
            @NonNull TextView textviewTip1, @NonNull TextView textviewTip2,
            @NonNull TextView textviewTip3, @NonNull TextView textviewVideo,
            @NonNull ToolbarBinding toolbar, @NonNull View viewCenter, @NonNull View viewLeft,
            @NonNull View viewRight) {
        this.rootLayout = rootLayout;
        this.constraintlayout = constraintlayout;
        this.imageBeforeuse = imageBeforeuse;
        this.imageviewFirst = imageviewFirst;
        this.imageviewSecond = imageviewSecond;
        this.imageviewThird = imageviewThird;
        this.layoutImplantedConnectedDevice = layoutImplantedConnectedDevice;
        this.textviewTip1 = textviewTip1;
        this.textviewTip2 = textviewTip2;
        this.textviewTip3 = textviewTip3;
        this.textviewVideo = textviewVideo;
        this.toolbar = toolbar;
        this.viewCenter = viewCenter;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUseStepCt5Binding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root; the caller is responsible for placing it in a window or
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseStepCt5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent, if given, only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.activity_use_step_ct5, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups run against the freshly inflated root, so a layout missing any required id
        // fails here instead of later.
        return bind(root);
    }

    @NonNull
    public static ActivityUseStepCt5Binding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it identifies exactly the view
        // that was missing.
        int id;
        // A null from any lookup exits this block immediately and leads to the exception below.
        missingId: {
            id = R.id.constraintlayout;
            ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintlayout == null) {
                break missingId;
            }

            id = R.id.image_beforeuse;
            ImageView imageBeforeuse = ViewBindings.findChildViewById(rootView, id);
            if (imageBeforeuse == null) {
                break missingId;
            }

            id = R.id.imageview_first;
            ImageView imageviewFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageviewFirst == null) {
                break missingId;
            }

            id = R.id.imageview_second;
            ImageView imageviewSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageviewSecond == null) {
                break missingId;
            }

            id = R.id.imageview_third;
            ImageView imageviewThird = ViewBindings.findChildViewById(rootView, id);
            if (imageviewThird == null) {
                break missingId;
            }

            id = R.id.layout_implanted_connected_device;
            View layoutImplantedConnectedDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutImplantedConnectedDevice == null) {
                break missingId;
            }
            // The nested binding is created right away, so its bind runs before textview_tip_1 and
            // the later children are looked up.
            LayoutImplantedConnectedDeviceBinding binding_layoutImplantedConnectedDevice = LayoutImplantedConnectedDeviceBinding.bind(layoutImplantedConnectedDevice);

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

            id = R.id.textview_tip_3;
            TextView textviewTip3 = ViewBindings.findChildViewById(rootView, id);
            if (textviewTip3 == null) {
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
            // Same pattern as the device layout: the toolbar view is wrapped as soon as it is
            // found, before view_center, view_left and view_right are checked.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.view_center;
            View viewCenter = ViewBindings.findChildViewById(rootView, id);
            if (viewCenter == null) {
                break missingId;
            }

            id = R.id.view_left;
            View viewLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.view_right;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // rootView has to be a ConstraintLayout for this cast; otherwise construction fails
            // with ClassCastException.
            return new ActivityUseStepCt5Binding((ConstraintLayout) rootView, constraintlayout,
                    imageBeforeuse, imageviewFirst, imageviewSecond, imageviewThird,
                    binding_layoutImplantedConnectedDevice, textviewTip1, textviewTip2, textviewTip3,
                    textviewVideo, binding_toolbar, viewCenter, viewLeft, viewRight);
        }
        // Example: if every lookup through view_center succeeds but view_left returns null, id is
        // R.id.view_left and the message reads with that resource name appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
