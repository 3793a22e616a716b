/*
 * Shows a statistics report page in a web fragment and shares the exported result. start picks a
 * title and page address from the report type and appends the transmitter number. initView loads
 * that page with an Authorization header, and the progress dialog opened in onCreate closes when
 * the page finishes or fails. Tapping a menu item requests storage permission; on success the view
 * model fetches the report for the type, and handleExportResult shares the returned path or,
 * failing that, asks the page to export through its JavaScript bridge. The intent extras
 * "transmitter", "type", "title_text" and "url" carry state between these steps.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityPdfReportBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.WebViewFragment;
import com.norvefen.cgm.vm.report.PdfReportViewModel;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName PdfReport
 * @Description 报告
 */
public class PdfReport extends ToolbarActivity implements WebViewFragment.OnWebViewListener {

    /**
     * Created in initView; handleExportResult reads its bridge, so the fragment must exist before
     * any export result arrives.
     */
    public ReportWebViewFragment reportFragment;
    /**
     * Report type codes carried in the "type" extra; start and loadReportData both switch on them,
     * and a missing extra reads as 0, the professional report.
     */
    public static final int TYPE_PROFESSIONAL_REPORT = 0; //专业统计
    public static final int TYPE_GUIDANCE_REPORT = 1; //指导建议跳转
    public static final int TYPE_AGP_REPORT = 2;         //AGP报告

    // AspectJ 连接点静态信息，须在静态代码块之前声明
    public static JoinPoint.StaticPart permissionFailStaticPart = null;
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptors for onPermissionRequestFail and
     * onPermissionRequestSuccess; both callbacks pass them to Factory.makeJP, so this must run
     * during class initialisation before either callback fires.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("PdfReport.java", PdfReport.class);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.normal.home.report.PdfReport", "java.lang.String", "strPermission", "", "void"),
                109);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.normal.home.report.PdfReport", "", "", "", "void"), 115);
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_share;
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    public String getTitleText() {
        // A missing or empty "title_text" extra falls back to the professional statistics title.
        String titleText = getIntent().getStringExtra("title_text");
        if (TextUtils.isEmpty(titleText)) {
            titleText = getString(R.string.professional_statistics);
        }
        return titleText;
    }

    /**
     * 启动类
     *
     * @param activity    上下文
     * @param type        跳转页面 专业统计：0 ；指导建议：1 ；AGP报告：2
     * @param transmitter 发射器编号
     */
    public static void start(Context activity, String transmitter, int type) {
        String title = activity.getString(R.string.professional_statistics);
        String url = null;
        // For a type outside the three codes, the title stays professional statistics and url
        // stays null, so no "url" extra is written.
        switch (type) {
            case TYPE_PROFESSIONAL_REPORT: //专业统计
                title = activity.getString(R.string.professional_statistics);
                url = "https://cgm-service.example/cgmweb2/#/export/export-report-ProfessionReport/";
                break;
            case TYPE_GUIDANCE_REPORT: //指导建议
                title = activity.getString(R.string.guidance_result);
                url = "https://cgm-service.example/cgmweb2/#/export/export-report-GuideReport/";
                break;
            case TYPE_AGP_REPORT: //AGP报告
                title = activity.getString(R.string.agp_result);
                url = "https://cgm-service.example/cgmweb2/#/export/export-report-AGPReport/";
                break;
            default:
                break;
        }
        Intent intent = new Intent(activity, PdfReport.class);
        intent.putExtra("transmitter", transmitter);
        intent.putExtra("type", type);
        intent.putExtra("title_text", title);
        if (!TextUtils.isEmpty(url)) {
            // The transmitter number is appended straight to the page address; for example, type 2
            // with transmitter T1 yields the AGP address ending in T1. When url is null, initView
            // later reads null from the "url" extra.
            intent.putExtra("url", url + transmitter);
        }
        activity.startActivity(intent);
    }

    /**
     * 获取 headers
     *
     * @return 带授权信息的请求头
     */
    public final HashMap<String, String> buildAuthHeaders() {
        // Whatever PreferenceSource.getAuthorization returns is stored under Authorization as is;
        // HashMap accepts a null value.
        HashMap<String, String> headers = new HashMap<>();
        String token = PreferenceSource.getAuthorization();
        headers.put("Authorization", token);
        return headers;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityPdfReportBinding binding = ActivityPdfReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //配置web页面
        reportFragment = new ReportWebViewFragment();
        reportFragment.setSupportZoom(true);
        // Page finished, progress and error events come back through this activity's
        // OnWebViewListener methods.
        reportFragment.setOnWebViewListener(this);
        Bundle args = new ArgsBuilder()
                .setUrl(getIntent().getStringExtra("url"))
                .setHeader(buildAuthHeaders())
                .create();
        reportFragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved;
        // ReportWebViewFragment adds its error page into the same content container on load
        // failure.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, reportFragment, "web")
                .commitAllowingStateLoss();
    }

    public PdfReportViewModel viewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog opened here is closed by onPageFinished or onReceivedError; initViewModel
        // must run before any permission callback, because loadReportData calls the view model.
        showProgressDialog(R.string.please_wait);
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PdfReportViewModel.class);
        // All three report requests feed the same handler, so whichever type was requested ends in
        // handleExportResult.
        viewModel.getProfessionReport().observe(this, this::handleExportResult);
        viewModel.getGuidanceReport().observe(this, this::handleExportResult);
        viewModel.getAGPReport().observe(this, this::handleExportResult);
        // The share result always closes the progress dialog; only a false result also shows the
        // failure message.
        viewModel.getShare().observe(this, result -> {
            if (!result) {
                showMessage(R.string.share_fail);
            }
            dismissProgressDialog();
        });
    }

    @Override
    public void onPageFinished(String url) {
        Logger.i("PdfReport", "onPageFinished:" + url);
        dismissProgressDialog();
    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Logger.i("PdfReport", "onReceivedError:" + errorCode + " " + description + " " + failingUrl);
        dismissProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu selection asks for the storage permission from getPermission; the report is
        // fetched only from the permission success callback.
        requestPermission();
        return super.onOptionsItemSelected(item);
    }

    public final void handleExportResult(Ret<String> ret) {
        // A successful result with a non-empty path is shared directly; any other outcome, failed
        // or empty, falls through to the page's exportReport handler.
        if (ret.success) {
            String filePath = ret.data;
            if (!TextUtils.isEmpty(filePath)) {
                viewModel.shareReport(this, filePath, getIntent().getIntExtra("type", 0));
                return;
            }
        }
        // The page's answer is what gets shared; an empty answer closes the dialog and shows the
        // share failure message.
        reportFragment.getWVJBWebView().callHandler("exportReport", "", data -> {
            Logger.i("PdfReport", "exportReport:" + data);
            if (!TextUtils.isEmpty(data)) {
                viewModel.shareReport(this, data, getIntent().getIntExtra("type", 0));
            } else {
                dismissProgressDialog();
                showMessage(R.string.share_fail);
            }
        });
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Wraps the success callback in a join point, so the permission tip is closed before
        // loadReportData runs.
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessStaticPart, this, this);
        loadReportDataWithTip(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 关闭权限提示弹窗后加载报告，异常忽略
     */
    public static final void loadReportDataWithTip(PdfReport report, JoinPoint joinPoint, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingJoinPoint) {
        // The tip's show flag is cleared and its dialog dismissed before loading. Any Throwable is
        // swallowed, so the callback always returns normally, and if the load throws before its
        // last line no progress dialog appears.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            loadReportData(report, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    public static final void loadReportData(PdfReport report, JoinPoint joinPoint) {
        // These are the extras start wrote. A type outside the three codes makes no request, yet
        // the progress dialog below is still shown.
        String sn = report.getIntent().getStringExtra("transmitter");
        int type = report.getIntent().getIntExtra("type", 0);
        switch (type) {
            case TYPE_AGP_REPORT:
                report.viewModel.getAGPReport(sn);
                break;
            case TYPE_GUIDANCE_REPORT:
                report.viewModel.getGuideReport(sn);
                break;
            case TYPE_PROFESSIONAL_REPORT:
                report.viewModel.getProfessionReport(sn);
                break;
        }
        // This dialog stays until the share observer or the web export callback dismisses it.
        report.showProgressDialog(R.string.please_wait);
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Carries the denied permission string in the join point, so the tip is closed before
        // handlePermissionFail runs.
        JoinPoint joinPoint = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        handlePermissionFailWithTip(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 关闭权限提示弹窗后处理权限申请失败，异常忽略
     */
    public static final void handlePermissionFailWithTip(PdfReport report, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handlePermissionFail(report, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {
        }
    }

    public static final void handlePermissionFail(PdfReport report, String strPermission, JoinPoint joinPoint) {
        // Runs the base class failure handling first, then logs and shows a fixed failure message.
        report.super$onPermissionRequestFail(strPermission);
        Logger.i("PdfReport", "onPermissionRequestFail:" + strPermission);
        report.showMessage("权限申请失败");
    }

    /**
     * Static advice methods cannot call super, so this private bridge gives handlePermissionFail
     * access to the parent's onPermissionRequestFail.
     */
    private void super$onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }
}
