/*
 * Shows a popup that cannot be cancelled, built from an ActivityInfo. The static show copies the
 * link, image path and link type into the arguments and adds the fragment. initView reads those
 * arguments back to load the image and wire the two buttons. The detail button opens either the
 * in-app share reward page or a web page for the link, and either button closes the popup.
 */
package com.norvefen.cgm.view.normal.dialog.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.databinding.DialogActivityBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.home.mine.ShareReward;

public class ActivityDialog extends BaseDialogFragment<DialogActivityBinding> {

    /**
     * Only three ActivityInfo values are copied into the arguments, so initView never touches the
     * ActivityInfo itself. The new instance is returned even when the commit throws, because the
     * exception is only logged.
     */
    public static ActivityDialog show(FragmentManager fm, ActivityInfo activityInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("url", activityInfo.url);
        bundle.putString("image_url", activityInfo.imageUrlBrowserPath);
        bundle.putInt("url_type", activityInfo.urlType);
        ActivityDialog dialog = new ActivityDialog();
        dialog.setArguments(bundle);
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, ActivityDialog.class.getSimpleName());
            // Once the manager has saved its state, a plain commit throws IllegalStateException.
            // The add therefore falls back to a commit that tolerates state loss, so the popup may
            // not come back after a later restore.
            if (!fm.isStateSaved()) {
                ft.commit();
            } else {
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("ActivityDialog", "Failed to show dialog", e);
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content view is installed,
        // which is why this happens here and not in initView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside taps do nothing, so the close and detail buttons are the only
        // ways out.
        setCancelable(false);
        return dialog;
    }

    @Override
    public DialogActivityBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogActivityBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogActivityBinding binding) {
        final String url = getArguments().getString("url");
        final String imageUrl = getArguments().getString("image_url");
        final int urlType = getArguments().getInt("url_type");
        // With no image path the image view is left untouched. Otherwise the picture is
        // center-cropped first and then given 24 dp rounded corners, converted to pixels for the
        // current screen.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(DensityUtil.dip2px(requireContext(), 24f))))
                    )
                    .into(binding.ivImage);
        }

        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvGoDetail.setOnClickListener(v -> {
            // urlType 2 with this marker opens the in-app share reward page instead of a web page
            if (urlType == 2 && !TextUtils.isEmpty(url) && "const_activity_rediect_app_fenxiangyouli".equals(url)) {
                ShareReward.start(requireContext());
            } else if (!TextUtils.isEmpty(url)) {
                CGMWebViewActivity.start(requireActivity(), url);
            }
            // The popup closes after either route, and also when the link is empty and nothing is
            // opened.
            dismiss();
        });
    }

}
