/*
 * Shows a blood-glucose management plan. The screen asks the view model for the plan. When the
 * observed result holds at least one image, it reveals the content, fills the person card from the
 * user cached in memory, and adds one full-width image view per plan image. The share button stays
 * hidden until then. Tapping it renders the content container to a PDF named after the screen
 * title and, if the file exists afterwards, hands it to the share sheet. The observer is
 * registered before the load is requested.
 */
package com.norvefen.cgm.view.normal.report;

import android.content.Context;
import android.content.Intent;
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
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.report.GetPlanRes;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.databinding.ActivityBgManagerPlanBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.vm.report.BgManagerPlanViewModel;

import java.io.File;

/**
 * 血糖管理方案页
 */
public class BgManagerPlanActivity extends AbsReportReaderActivity {
    private static final String TAG = "BgManagerPlanActivity";
    public ActivityBgManagerPlanBinding binding;
    public BgManagerPlanViewModel viewModel; //ViewModel

    /**
     * Launches with no extras, because the screen fetches its own plan.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BgManagerPlanActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityBgManagerPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(BgManagerPlanViewModel.class);
        // Both toolbar buttons start hidden. The share button is shown only after a non-empty plan
        // arrives, so nothing can be exported before there is content.
        binding.toolbar.ibToolBarLeft.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setBackgroundResource(R.drawable.ic_share);
        binding.toolbar.ibToolBarMenu.setOnClickListener(view -> {
            String exportPath = ConstantsLibrary.EXPORT_PDF_PATH;
            String reportName = getString(getTitleId());
            // The existence check below assumes the export writes to exportPath under reportName
            // with a .pdf suffix. If the file is not found there, sharing is skipped and only the
            // path is logged.
            File destFile = new File(exportPath, reportName + ".pdf");
            try {
                // Renders the views under binding.llCont. A false result skips sharing without any
                // log, and any exception is logged rather than shown to the user.
                boolean exportReport = PdfUtil.exportReport(getString(getTitleId()), exportPath, reportName, binding.llCont);
                if (exportReport) {
                    if (destFile.exists()) {
                        ShareUtil.sharePdf(BgManagerPlanActivity.this, destFile, "分享");
                    } else {
                        Logger.e(TAG, "destFile err : " + destFile.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "getPdf err", e);
            }
        });
        observePlan();
        loadPlan();
    }

    @Override
    public int getTitleId() {
        return R.string.bg_manager_plan_title;
    }

    /**
     * Hides the empty-state panel and fills the person card from the object cached under "user".
     * When nothing is cached it only logs and leaves the card as laid out. A non-zero gender picks
     * the male icon and zero the female icon. An empty avatar URL leaves the avatar view
     * untouched.
     */
    public void showPersonInfo() {
        binding.llNoData.setVisibility(View.GONE);
        Object object = new MemorySource().get("user");
        Logger.i(TAG, "user : " + object);
        if (object == null) {
            Logger.e(TAG, "user is null");
            return;
        }
        User user = (User) object;
        binding.incPerson.tvName.setText(user.name);
        if (!TextUtils.isEmpty(user.avatarUrl)) {
            Glide.with(this).load(user.avatarUrl)
                    .transform(new CircleCrop())
                    .into(binding.incPerson.ivAvatar);
        }
        if (user.gender != 0) {
            binding.incPerson.ivSex.setBackgroundResource(R.drawable.male);
        } else {
            binding.incPerson.ivSex.setBackgroundResource(R.drawable.female);
        }
    }


    /**
     * Only starts the fetch. The result arrives through the LiveData observed in observePlan.
     */
    public final void loadPlan() {
        viewModel.getPlanRes();
    }

    public final void observePlan() {
        viewModel.getPlanResMutableLiveData().observe(this, planRes -> {
            // A null result, a null image list or an empty list all show the empty-state panel.
            // The content and the share button then stay hidden.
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
            // Loads each image at its source size with RGB_565 decoding, which uses half the
            // memory of ARGB_8888 but drops alpha.
            RequestOptions options = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            // Images are appended to llPic without clearing it first, so a repeated delivery of
            // the result adds every image again.
            for (int i = 0; i < planRes.getPlanImgs().size(); i++) {
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(llp);
                imageView.setAdjustViewBounds(true);
                // With adjustViewBounds and a wrap-content height, each image spans the full width
                // and its height follows the image's aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this)
                        .applyDefaultRequestOptions(options)
                        .load(planRes.getPlanImgs().get(i).getUrl())
                        .into(imageView);
                binding.llPic.addView(imageView);
            }
        });
    }
}
