/*
 * Displays one report's interpretation as a column of images fetched for the transId passed in
 * through start, beneath the current user's name, avatar and sex icon. initView hides both toolbar
 * buttons, registers the observer, fills the person header from memory, then requests the report.
 * When the report arrives, the share button becomes visible. Tapping it exports the content area
 * to a PDF in the public Documents folder and hands that file to a share intent.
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
import com.norvefen.cgm.databinding.ActivityReportReaderResBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.vm.report.ReportReaderResViewModel;

import java.io.File;

public class ReportReaderResultActivity extends AbsReportReaderActivity {
    private final static String TAG = "ReportReaderResultActivity";

    private ActivityReportReaderResBinding binding;

    private ReportReaderResViewModel vm;

    /**
     * initData replaces this with the intent extra, which is null if the activity was started
     * without one.
     */
    private String transId = "";

    @Override
    protected int getTitleId() {
        return R.string.report_res;
    }

    @Override
    protected void initView() {
        super.initView();
        binding = ActivityReportReaderResBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vm = new ViewModelProvider(this).get(ReportReaderResViewModel.class);
        binding.toolbar.ibToolBarLeft.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setVisibility(View.GONE);
        // The share icon is set now, but the button stays hidden until the observer receives a
        // non-null report.
        binding.toolbar.ibToolBarMenu.setBackgroundResource(R.drawable.ic_share);

        binding.toolbar.ibToolBarMenu.setOnClickListener(v -> {
            // The PDF is named after the screen title, so every export targets the same file path.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            String fileName = getString(getTitleId());
            File destFile = new File(path, fileName + ".pdf");
            try {
                // Sharing happens only when the export reports success and the file is then found
                // on disk. Any exception from exporting or sharing is logged, and the tap does
                // nothing further.
                if (PdfUtil.exportReport(getString(getTitleId()), path, fileName, binding.llCont)) {
                    if (destFile.exists()) {
                        ShareUtil.sharePdf(this, destFile, "分享");
                    }else {
                        Logger.e(TAG, "destFile err : " + destFile.getAbsolutePath());
                    }
                }
            }catch (Exception e){
                Logger.e(TAG, "getPdf err", e);
            }
        });
        initObserver();
        initPerson();
        initData();
    }

    private void initObserver(){
        vm.getReportResMutableLiveData().observe(this, reportRes -> {
            if (reportRes == null) return;

            // The button is shown for any non-null report, even one whose image list turns out to
            // be null below.
            binding.toolbar.ibToolBarMenu.setVisibility(View.VISIBLE);
            // Clearing first keeps images from an earlier emission from stacking up when the
            // LiveData delivers again.
            binding.llPic.removeAllViews();
            if(reportRes.getReportImgs() == null) {
                Logger.e(TAG, "reportRes.getReportUrls() is null");
                return;
            }

            // Original size keeps each image's full resolution. RGB_565 stores 2 bytes per pixel
            // instead of 4, which halves decoded memory but drops alpha.
            RequestOptions requestOptions = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            for (int i = 0; i < reportRes.getReportImgs().size(); i++) {
                ImageView imageView = new ImageView(this);
                // Full width with wrap-content height, plus adjustViewBounds, lets each image's
                // height follow its aspect ratio. The images stack in the order the list gives
                // them.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Glide.with(this)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(reportRes.getReportImgs().get(i).getUrl())
                        .into(imageView);

                binding.llPic.addView(imageView);
            }
        });
    }
    private void initPerson() {
        // Reads the user cached under the "user" key. If none is there, the header keeps its
        // layout defaults.
        User user = (User) new MemorySource().get("user");
        Logger.i(TAG, "user : " + user);
        if (user == null) {
            Logger.e(TAG, "user is null");
            return;
        }
        binding.incPerson.tvName.setText(user.name);
        if (!TextUtils.isEmpty(user.avatarUrl)) {
            Glide.with(this).load(user.avatarUrl).transform(new CircleCrop()).into(binding.incPerson.ivAvatar);
        }
        // Any nonzero gender gets the male icon; only 0 gets the female one.
        if (user.gender != 0) {
            binding.incPerson.ivSex.setBackgroundResource(R.drawable.male);
        } else {
            binding.incPerson.ivSex.setBackgroundResource(R.drawable.female);
        }
    }

    private void initData(){
        transId = getIntent().getStringExtra("transId");
        Logger.i(TAG, "transId : " + transId);
        vm.getReport(transId);
    }

    /**
     * The extra's key must match the one initData reads.
     */
    public static void start(Context context, String transId) {
        Intent starter = new Intent(context, ReportReaderResultActivity.class);
        starter.putExtra("transId", transId);
        context.startActivity(starter);
    }

}
