/*
 * Gives typed access to the four text views of the dialog_privacy_statement_user_agreement layout
 * under its ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds
 * textviewAgree, textviewDisagree, textviewTip and textviewTitle in that order and then calls the
 * constructor. A missing view aborts bind with a NullPointerException naming its resource, so
 * callers get either a full binding or an exception.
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

import com.norvefen.cgm.R;

public final class DialogPrivacyStatementUserAgreementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 同意
     */
    @NonNull
    public final TextView textviewAgree;

    /**
     * 不同意
     */
    @NonNull
    public final TextView textviewDisagree;

    @NonNull
    public final TextView textviewTip;

    @NonNull
    public final TextView textviewTitle;

    /**
     * Only assigns the fields; bind checks that each view exists before it calls this.
     */
    public DialogPrivacyStatementUserAgreementBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull TextView textviewAgree, @NonNull TextView textviewDisagree, @NonNull TextView textviewTip,
                                                       @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.textviewAgree = textviewAgree;
        this.textviewDisagree = textviewDisagree;
        this.textviewTip = textviewTip;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyStatementUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyStatementUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params here. Attaching happens in
        // the addView below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_privacy_statement_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyStatementUserAgreementBinding bind(@NonNull View rootView) {
        // id follows the lookups, so a break leaves it on the missing view. If only textview_tip
        // is absent, the break comes on the third lookup and the message names textview_tip.
        int id;
        missingId:
        {
            id = R.id.textview_agree;
            TextView textviewAgree = ViewBindings.findChildViewById(rootView, id);
            if (textviewAgree == null) {
                break missingId;
            }

            id = R.id.textview_disagree;
            TextView textviewDisagree = ViewBindings.findChildViewById(rootView, id);
            if (textviewDisagree == null) {
                break missingId;
            }

            id = R.id.textview_tip;
            TextView textviewTip = ViewBindings.findChildViewById(rootView, id);
            if (textviewTip == null) {
                break missingId;
            }

            // R.id.textview_title is also looked up by DialogPostSalesTypeBinding. Lookups are
            // confined to this root's descendants, so the shared ID resolves to this layout's own
            // view.
            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout.
            return new DialogPrivacyStatementUserAgreementBinding((ConstraintLayout) rootView, textviewAgree,
                    textviewDisagree, textviewTip, textviewTitle);
        }
        // Builds the error text from the failed ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
