/*
 * Gives typed access to the report person layout: an avatar ImageView, a sex icon ImageView and a
 * name TextView. The root LinearLayout is also exposed as llBack. Inflation passes the root to
 * bind, which checks the three child ids in order and throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.cgm.R;

public final class LayoutReportResPersonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivSex;

    /**
     * Refers to the same object as rootView, not to a separate child, so a listener or style set
     * on llBack applies to the whole layout.
     */
    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvName;

    public LayoutReportResPersonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivSex, @NonNull LinearLayout llBack, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSex = ivSex;
        this.llBack = llBack;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReportResPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReportResPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root rather than the
        // parent, and bind depends on that root.
        View root = inflater.inflate(R.layout.layout_report_res_person, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReportResPersonBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivSex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            // The root layout itself serves as llBack
            LinearLayout llBack = (LinearLayout) rootView;

            // tvName is checked after llBack is taken from the root. A missing tvName still aborts
            // before the constructor runs.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as llBack. A root that is not a
            // LinearLayout has already failed at the llBack cast above.
            return new LayoutReportResPersonBinding((LinearLayout) rootView, ivAvatar, ivSex,
                    llBack, tvName);
        }
        // For example, if ivAvatar is found but ivSex is not, id stays R.id.ivSex and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
