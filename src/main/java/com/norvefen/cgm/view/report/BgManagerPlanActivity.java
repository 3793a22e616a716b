/*
 * Shows the plan returned by BgManagerPlanViewModel as a stack of full-width images under the
 * user's name, avatar and gender icon. It also lets the user export the content area to PDF and
 * share it. initView inflates the layout, wires the share button, registers the LiveData observer
 * and then asks the view model to load. Until data with at least one image arrives, the share
 * button stays hidden.
 */
package com.norvefen.cgm.view.report;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.databinding.ActivityBgManagerPlanBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.vm.report.BgManagerPlanViewModel;

import java.io.File;

public class BgManagerPlanActivity extends AbsReportReaderActivity {
    private static final String TAG = "BgManagerPlanActivity";
    private ActivityBgManagerPlanBinding binding;
    private BgManagerPlanViewModel vm;

    @Override
    protected void initView() {
        super.initView();
        binding = ActivityBgManagerPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vm = new ViewModelProvider(this).get(BgManagerPlanViewModel.class);

        // The share button is hidden here and made visible only once data with images arrives, so
        // it cannot be tapped before content is shown.
        binding.toolbar.ibToolBarLeft.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setBackgroundResource(R.drawable.ic_share);
        binding.toolbar.ibToolBarMenu.setOnClickListener(v -> {
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            String title = getString(getTitleId());
            // Must match the file exportReport writes. For a title of "Plan" this is
            // Documents/Plan.pdf; if exportReport names the file differently, sharing is skipped
            // and only a log line is written.
            File destFile = new File(folderPath, title + ".pdf");
            try {
                boolean isOk = PdfUtil.exportReport(getString(getTitleId()),
                        folderPath,
                        title,
                        binding.llCont
                );
                if (isOk) {
                    if (destFile.exists()) {
                        ShareUtil.sharePdf(this, destFile, "分享");
                    } else {
                        Logger.e(TAG, "destFile err : " + destFile.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // A false result from exportReport and any exception are both handled silently
                // apart from this log; the user gets no feedback.
                Logger.e(TAG, "getPdf err", e);
            }
        });

        initObserver();
        initData();
    }

    private void initData() {
        vm.getPlanRes();
    }

    private void initObserver() {
        vm.getPlanResMutableLiveData().observe(this, planRes -> {
            // A null response, a null list and an empty list all count as no data: the no-data
            // panel shows and nothing else changes.
            if (planRes == null || planRes.getPlanImgs() == null || planRes.getPlanImgs().size() <= 0) {
                Logger.e(TAG, "getPlanResMutableLiveData no data : " + planRes);
                binding.llNoData.setVisibility(View.VISIBLE);
                return;
            }
            binding.llNoData.setVisibility(View.GONE);
            binding.llCont.setVisibility(View.VISIBLE);
            binding.toolbar.ibToolBarMenu.setVisibility(View.VISIBLE);
            showPersonInfo();

            if (planRes.getPlanImgs() == null) {
                Logger.e(TAG, "reportRes.getReportUrls() is null");
                return;
            }
            // Full-resolution loads in RGB_565 use 2 bytes per pixel instead of 4. For example, a
            // 1080x4000 image takes about 8.6 MB instead of 17.3 MB.
            RequestOptions requestOptions = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // 设置图片原始大小
                    .format(DecodeFormat.PREFER_RGB_565); // 设置图片解码格式

            // One ImageView is appended to llPic per plan image, in list order. llPic is not
            // cleared first, so each further emission adds another set.
            for (int i = 0; i < planRes.getPlanImgs().size(); i++) {
                ImageView ivPic = new ImageView(this);
                ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                ivPic.setLayoutParams(vlp);
                // With width MATCH_PARENT and height WRAP_CONTENT, adjustViewBounds makes the
                // height follow the image's aspect ratio, so FIT_XY fills the view without visible
                // stretching.
                ivPic.setAdjustViewBounds(true); // 按图片比例调整边界
                ivPic.setScaleType(ImageView.ScaleType.FIT_XY);

                Glide.with(this)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(planRes.getPlanImgs().get(i).getUrl())
                        .into(ivPic);

                binding.llPic.addView(ivPic);
            }
        });
    }

    /**
     * Also supplies the PDF title and file name in the share handler.
     */
    @Override
    protected int getTitleId() {
        return R.string.bg_manager_plan_title;
    }

    /**
     * Fills the person header from the "user" entry of MemorySource. With no user, the header
     * keeps its layout defaults.
     */
    protected void showPersonInfo() {
        binding.llNoData.setVisibility(View.GONE);
        User user = (User) new MemorySource().get("user");
        Logger.i(TAG, "user : " + user);
        if (user == null) {
            Logger.e(TAG, "user is null");
            return;
        }
        binding.incPerson.tvName.setText(user.name);
        // Without an avatar URL, the layout's default image stays.
        if (!TextUtils.isEmpty(user.avatarUrl)) {
            Glide
                    .with(this)
                    .load(user.avatarUrl)
                    .transform(new CircleCrop())
                    .into(binding.incPerson.ivAvatar);
        }
        // Any non-zero gender shows the male icon; only 0 shows the female icon.
        if (user.gender != 0) {
            binding.incPerson.ivSex.setBackgroundResource(R.drawable.male);
        } else {
            binding.incPerson.ivSex.setBackgroundResource(R.drawable.female);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BgManagerPlanActivity.class);
        context.startActivity(intent);
    }

}
