/*
 * Shows a non-cancelable dialog announcing a new watch version, with its release notes, an update
 * button and a cancel button. showDialog stores the VersionResp in the arguments bundle under
 * "data", sets the listener directly and shows the dialog on the top activity's fragment manager.
 * onCreateView inflates the layout and calls initView, which reads the version back from the
 * arguments and builds the title, note rows and button handlers. onStart then sizes the window
 * once the dialog exists.
 */
package com.norvefen.cgm.view.normal.watch;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.view.widget.MaxHeightScrollView;

import java.util.List;

public class WatchVersionUploadDialog extends DialogFragment {
    public interface OnBtnClickListener{
        void doUpdate(VersionResp version);
    }

    /**
     * Filled only in initView from the arguments, so it stays null until the view has been
     * created.
     */
    public VersionResp version;
    /**
     * Set by showDialog before showing; if it is still null when the view is built, initView falls
     * back to the host activity.
     */
    public OnBtnClickListener listener;

    /**
     * dialog 显示
     */
    public static WatchVersionUploadDialog showDialog(VersionResp version, OnBtnClickListener listener) {
        WatchVersionUploadDialog dialog = new WatchVersionUploadDialog();
        dialog.setOnBtnClickListener(listener);
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, which is why initView reads the version from here
        // rather than from the field.
        bundle.putSerializable("data", version);
        dialog.setArguments(bundle);
        // Back presses and outside touches do not close it, so it closes only through the two
        // buttons.
        dialog.setCancelable(false);
        // With no top activity the dialog is returned but never shown; the top activity must be a
        // FragmentActivity or the cast throws.
        if(NorvefenActivityManager.getTopActivity() != null) {
            dialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), WatchVersionUploadDialog.class.getSimpleName());
        }
        return dialog;
    }

    public final void initView(View view) {
        // Requires the arguments bundle set by showDialog.
        this.version = (VersionResp) getArguments().getSerializable("data");
        // The listener is not kept either: a recreated dialog takes its host page as the listener.
        if (this.listener == null && getActivity() instanceof OnBtnClickListener) {
            this.listener = (OnBtnClickListener) getActivity();
        }
        TextView title = view.findViewById(R.id.title);
        title.setText(getString(R.string.new_version_format, version.Version));

        LinearLayout contentView = view.findViewById(R.id.ll_content);
        MaxHeightScrollView maxHeightScrollView = view.findViewById(R.id.mh_scrollview);
        maxHeightScrollView.setMaxHeight(400);
        List<String> releaseNotes = version.ReleaseNotes;
        // With null or empty notes the content area stays empty.
        if(releaseNotes != null && releaseNotes.size()>0){
            for (String content : version.ReleaseNotes) {
                // Each note gets its own inflated row, added in list order.
                View contentLyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_version_content,null);
                TextView textView = contentLyView.findViewById(R.id.content);
                textView.setText(content);
                contentView.addView(contentLyView);
            }
        }
        LinearLayout llNotTip = view.findViewById(R.id.ll_not_tip);
        // The ll_not_tip row is always hidden in this dialog.
        llNotTip.setVisibility(View.GONE);
        TextView tvUpdate = view.findViewById(R.id.btn_update);
        tvUpdate.setOnClickListener(v -> {
            // The listener may be null; the dialog is dismissed either way, after doUpdate
            // returns.
            if(this.listener!=null){
                this.listener.doUpdate(version);
            }
            dismiss();
        });

        TextView btCancel = view.findViewById(R.id.btn_cancel);
        btCancel.setVisibility(View.VISIBLE);
        btCancel.setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog's content is set, which is why it is called
        // while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_watch_version_update, container);
        // initView needs the inflated tree, so it runs before the view is returned.
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics wm = getResources().getDisplayMetrics();
            // Width is 88% of the screen width, truncated: 1080 px gives 950.4, so 950; height
            // wraps the content.
            int width = (int) (wm.widthPixels * 0.88f);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener){
        this.listener = listener;
    }


}
