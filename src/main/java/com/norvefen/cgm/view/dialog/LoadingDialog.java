/*
 * Wraps one progress dialog that cannot be cancelled and is tied to a single Context, built lazily
 * and reused until dismissed. showProgressDialog inflates the layout and creates the Dialog only
 * when none exists, then sets the message and shows it if hidden. dismissProgressDialog clears
 * both references on every path, so the next show builds fresh views. Showing and dismissing first
 * check that the Context is not a finishing or destroyed Activity, and their failures are logged,
 * not thrown.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;

public class LoadingDialog {
    public final Context context;
    /**
     * Null until the first show and again after each dismiss.
     */
    public Dialog dialog;
    /**
     * Set and cleared together with dialog; while null, message updates do nothing.
     */
    public TextView messageView;

    public LoadingDialog(Context ctx) {
        this.context = ctx;
    }

    public void showProgressDialog(@StringRes int resId) {
        showProgressDialog(getStringOrEmpty(resId));
    }

    public void showProgressDialog(CharSequence message) {
        final Context ctx = this.context;
        // Returning here leaves dialog untouched, so nothing appears for a finishing Activity.
        if (isContextInvalid()) return;

        try {
            if (dialog == null) {
                View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_loading_progress, null);
                messageView = view.findViewById(R.id.textview_message);

                dialog = new Dialog(ctx, R.style.TransparentDialog);
                // Back press and outside taps cannot close it; only dismissProgressDialog does.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Runs on every call, so showing again while visible just swaps the text.
            setProgressDialogMessage(message);

            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            // A failed show is only logged; dialog may then stay set but not showing.
            Logger.e("LoadingDialog", "showProgressDialog failed", e);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setProgressDialogMessage(@StringRes int resId) {
        setProgressDialogMessage(getStringOrEmpty(resId));
    }

    public void setProgressDialogMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
            // An empty or null message collapses the label, e.g. a resource lookup that failed and
            // returned "".
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void dismissProgressDialog() {
        Dialog currentDialog = dialog;
        if (currentDialog == null) return;

        try {
            // Skipped when the Activity is finishing or the dialog is not showing, yet the finally
            // block still clears state.
            if (!isContextInvalid() && currentDialog.isShowing() && currentDialog.getWindow() != null) {
                currentDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Logger.e("LoadingDialog", "dismissProgressDialog failed: view not attached to window manager", e);
        } catch (Exception e) {
            Logger.e("LoadingDialog", "dismissProgressDialog failed", e);
        } finally {
            // Cleared even when dismiss threw, so a stale Dialog is never reused.
            dialog = null;
            messageView = null;
        }
    }

    /**
     * 检查 Context 是否可用
     */
    public final boolean isContextInvalid() {
        final Context ctx = this.context;
        if (ctx == null) return true;

        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            return activity.isFinishing() || activity.isDestroyed();
        }
        // Any non-Activity Context, such as the application context, counts as valid.
        return false;
    }

    /**
     * 安全获取字符串资源，失败返回空字符串
     */
    public final String getStringOrEmpty(@StringRes int resId) {
        try {
            // A null context throws here and is caught like a missing resource.
            return context.getString(resId);
        } catch (Exception e) {
            Logger.e("LoadingDialog", "getString failed for resId=" + resId, e);
            return "";
        }
    }
}
