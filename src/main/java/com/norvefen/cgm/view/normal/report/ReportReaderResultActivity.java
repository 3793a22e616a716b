/*
 * Displays the interpretation of one report, identified by the transId extra. initView wires the
 * share button, registers the report observer, fills the person card from the cached user and then
 * requests the report. Each non-null result clears llPic, reveals the share button and adds one
 * full-width image per report image. Sharing renders the content container to a PDF named with the
 * report title plus the current date. The file is shared only if it exists after the export.
 */
package com.norvefen.cgm.view.normal.report;

import android.annotation.SuppressLint;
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
import com.norvefen.cgm.data.model.remote.response.report.GetReportRes;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.databinding.ActivityReportReaderResBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.ShareUtil;
import com.norvefen.cgm.vm.report.ReportReaderResViewModel;

import java.io.File;
import java.util.Date;

/**
 * 报告解读 结果
 */
public class ReportReaderResultActivity extends AbsReportReaderActivity {
    /**
     * Intent extra key used by both start and loadReport.
     */
    private static final String EXTRA_TRANS_ID = "transId";
    private static final String TAG = "ReportReaderResultActivity";
    public ActivityReportReaderResBinding binding;
    public ReportReaderResViewModel viewModel; //ViewModel
    /**
     * Replaced by the extra in loadReport. It becomes null when the activity was started without
     * that extra.
     */
    public String transId = "";

    public static void start(Context context, String transId) {
        Intent starter = new Intent(context, ReportReaderResultActivity.class);
        starter.putExtra(EXTRA_TRANS_ID, transId);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.bg_interpretation;
    }

    /**
     * Reads the object cached under "user"; when it is absent the method only logs and the card
     * stays as laid out. A non-zero gender picks the male icon and zero the female icon. An empty
     * avatar URL skips the avatar load.
     */
    public final void loadUser() {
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initView() {
        super.initView();
        binding = ActivityReportReaderResBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ReportReaderResViewModel.class);
        // Both toolbar buttons start hidden. The share button appears only after a non-null report
        // arrives.
        binding.toolbar.ibToolBarLeft.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setVisibility(View.GONE);
        binding.toolbar.ibToolBarMenu.setBackgroundResource(R.drawable.ic_share);
        binding.toolbar.ibToolBarMenu.setOnClickListener(view -> {
            String exportPath = ConstantsLibrary.EXPORT_PDF_PATH;
            String reportName = getString(R.string.report_analysis);
            // The result is reportName, then an underscore, then the date as year-month-day.
            // Exports on different days get separate files, while exports on the same day reuse
            // one name.
            String fileName = reportName + DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date());
            // The existence check assumes the export writes fileName with a .pdf suffix into
            // exportPath. Otherwise sharing is skipped and only the path is logged.
            File destFile = new File(exportPath, fileName + ".pdf");
            try {
                // Renders the views under llCont. A false result skips sharing without any log,
                // and exceptions are only logged.
                boolean exportReport = PdfUtil.exportReport(reportName, exportPath,
                        fileName,
                        binding.llCont);
                if (exportReport) {
                    if (destFile.exists()) {
                        ShareUtil.sharePdf(ReportReaderResultActivity.this, destFile, "分享");
                    } else {
                        Logger.e(TAG, "destFile err : " + destFile.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "getPdf err", e);
            }
        });
        observeReport();
        loadUser();
        loadReport();
    }

    @SuppressLint("NonConstantResourceId")
    public final void loadReport() {
        // A missing extra yields null, which is passed to the view model as it is.
        transId = getIntent().getStringExtra(EXTRA_TRANS_ID);
        Logger.i(TAG, EXTRA_TRANS_ID + " : " + transId);
        viewModel.getReport(transId);
    }

    public final void observeReport() {
        viewModel.getReportResMutableLiveData().observe(this, reportRes -> {
            // A null result changes nothing, so earlier images and the share button stay as they
            // were.
            if (reportRes == null) {
                return;
            }
            // The share button is enabled even when the image list turns out to be null, so an
            // export can then hold only the person card.
            binding.toolbar.ibToolBarMenu.setVisibility(View.VISIBLE);
            // Clearing first means a repeated delivery replaces the images rather than adding them
            // again.
            binding.llPic.removeAllViews();
            if (reportRes.getReportImgs() == null) {
                Logger.e(TAG, "reportRes.getReportUrls() is null");
                return;
            }
            // Loads each image at its source size with RGB_565 decoding, which halves memory use
            // compared with ARGB_8888 but drops alpha.
            RequestOptions options = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            for (int i = 0; i < reportRes.getReportImgs().size(); i++) {
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                imageView.setLayoutParams(llp);
                imageView.setAdjustViewBounds(true);
                // With adjustViewBounds and a wrap-content height, each image fills the width and
                // its height follows the image's aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this)
                        .applyDefaultRequestOptions(options)
                        .load(reportRes.getReportImgs().get(i).getUrl())
                        .into(imageView);
                binding.llPic.addView(imageView);
            }
        });
    }
}
