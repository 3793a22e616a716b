/*
 * Shows one of three glucose reports in a web fragment for the transmitter passed to start, picked
 * with a radio group, and shares the chosen report. Sharing first requests the permissions from
 * getPermission; on success the share dialog opens, and a pick there sets exportPending and
 * reloads the page. When the page finishes, the pending flag makes it ask the view model for the
 * matching report after a short delay. Each of the three report results goes to
 * handleExportResult, which shares a returned URL or falls back to asking the web page to export.
 * A progress dialog covers page loads and exports and is hidden on finish, error or share result.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityHostipalDataReportBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewFragment;
import com.norvefen.cgm.view.base.web.WebViewFragment;
import com.norvefen.cgm.vm.report.PdfReportViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class HostipalDataReport extends ToolbarActivity implements WebViewFragment.OnWebViewListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "HostipalDataReport";
    /**
     * Static parts for onResume and the two permission callbacks, built by ajc$preClinit from the
     * static block and turned into a join point on each call.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailJoinPoint = null;
    /**
     * Null while no dialog exists; showProgressDialog creates or reuses it, and
     * dismissProgressDialog drops it so the next show makes a new one.
     */
    public ProgressDialog progressDialog;
    public PdfReportViewModel viewModel;
    public CGMWebViewFragment webFragment;
    /**
     * Set by a share pick and cleared by the delayed export request or a load error;
     * onPageFinished uses it to choose between exporting and just hiding the dialog.
     */
    public boolean exportPending;
    /**
     * Makes the first check of the professional report send its tracking event without that
     * report's name; later checks of it include the name.
     */
    public boolean first = true;

    public RadioGroup radioGroup;

    static {
        ajc$preClinit();
    }

    /**
     * These static accessors give the share listener and the aspect bodies access to the report's
     * fields; the setter returns the value it stored.
     */
    public static boolean setExportPending(HostipalDataReport report, boolean exportPending) {
        report.exportPending = exportPending;
        return exportPending;
    }

    public static RadioGroup getRadioGroup(HostipalDataReport report) {
        return report.radioGroup;
    }

    public static CGMWebViewFragment getWebFragment(HostipalDataReport report) {
        return report.webFragment;
    }

    public static PdfReportViewModel getViewModel(HostipalDataReport report) {
        return report.viewModel;
    }

    /**
     * Runs the base failure handling first, then logs the permission and shows a failure message.
     */
    public static final void onPermissionRequestFailBody(HostipalDataReport report, String strPermission, JoinPoint joinPoint) {
        report.super$onPermissionRequestFail(strPermission);
        Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
        report.showMessage("权限申请失败");
    }

    // Closes the permission tip before running the failure handling.
    public static final void onPermissionRequestFailAdvice(HostipalDataReport report, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The tip is turned off and dismissed before the body runs; throwables from these
            // steps end at the catch and are not rethrown.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailBody(report, strPermission, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    public static final void showShareDialog(HostipalDataReport report, JoinPoint joinPoint) {
        int showRadio = 0;
        // Finds the index of the checked child; if none matches, such as when nothing is checked,
        // index 0 is passed.
        for (int i = 0; i < report.radioGroup.getChildCount(); i++) {
            if (report.radioGroup.getChildAt(i).getId() == report.radioGroup.getCheckedRadioButtonId()) {
                showRadio = i;
                break;
            }
        }
        // A new listener is made for each dialog and holds this report.
        DialogUtil.showShareHostipalReportDialog(report, showRadio, new HostipalDataReport$ShareClickListener(report));
    }

    // Closes the permission tip before showing the share dialog.
    public static final void onPermissionRequestSuccessAdvice(HostipalDataReport report, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // As in the failure advice, the tip is closed first and throwables stop at the catch.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            showShareDialog(report, proceedingJoinPoint);
        } catch (Throwable e) {}
    }

    /**
     * Innermost resume body: runs the base onResume, then starts page tracking, which onPause ends
     * with the same page name.
     */
    public static final void trackResume(HostipalDataReport report, JoinPoint joinPoint) {
        report.super$onResume();
        TrackingUtil.onPageBegin(report, "血糖报告页");
    }

    /**
     * Middle layer of resume: wraps trackResume in a closure for the single-click aspect.
     */
    public static final void guardSingleClick(HostipalDataReport report, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {report, joinPoint};
        aspect.aroundSingleClick(new HostipalDataReport$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the three static parts; running from the static block makes them exist before any
     * instance callback needs them.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("HostipalDataReport.java", HostipalDataReport.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.report.HostipalDataReport", "",
                "", "", "void"), 63);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.report.HostipalDataReport", "", "", "", "void"), 133);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.home.report.HostipalDataReport", "java.lang.String", "strPermission", "",
                "void"), 180);
    }

    @Override
    public int getTitleId() {
        return R.string.data_report;
    }

    /**
     * Inflates the layout, registers the radio listener and loads the first report URL, index 0,
     * with the authorization header into a new web fragment.
     */
    @Override
    public void initView() {
        super.initView();
        ActivityHostipalDataReportBinding binding = ActivityHostipalDataReportBinding.inflate(getLayoutInflater());
        radioGroup = binding.radiogroup;
        // From here on every check change reloads the web page through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        setContentView(binding.getRoot());
        webFragment = new CGMWebViewFragment();
        webFragment.setSupportZoom(true);
        webFragment.setOnWebViewListener(this);
        webFragment.setArguments(new ArgsBuilder().setUrl(getExportUrl(0)).setHeader(getAuthorizationHeader()).create());
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change not being kept in the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, webFragment, "web").commitAllowingStateLoss();
    }

    /**
     * Each report LiveData passes its share index to handleExportResult: 0 professional, 1
     * guidance, 2 AGP, the same order getExportUrl uses.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PdfReportViewModel.class);
        viewModel.getProfessionReport().observe(this, ret -> handleExportResult(ret, 0));
        viewModel.getGuidanceReport().observe(this, ret -> handleExportResult(ret, 1));
        viewModel.getAGPReport().observe(this, ret -> handleExportResult(ret, 2));
        // Any share result hides the progress dialog; a false result also shows the share failure
        // message.
        viewModel.getShare().observe(this, ret -> {
            if (!ret) {
                showMessage(R.string.share_fail);
            }
            dismissProgressDialog();
        });
    }

    // The resume body runs through the click aspects.
    @Override
    public void onResume() {
        try {
            // Outer layer of resume: the system-click aspect gets a closure that leads to
            // guardSingleClick and then trackResume; throwables come out through rethrow$.
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new HostipalDataReport$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onPause() {
        // Ends the page tracking started in trackResume.
        super.onPause();
        TrackingUtil.onPageEnd(this,"血糖报告页");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog covers the first page load and is hidden when that page finishes with no
        // export pending.
        showProgressDialog(R.string.please_wait);
        initViewModel();
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Routes through the permission-tip advice, which then shows the share dialog.
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        onPermissionRequestSuccessAdvice(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item tap logs the share event and requests the permissions from getPermission;
        // success leads to the share dialog.
        TrackingUtil.onEvent(this,"院端血糖报告_分享");
        requestPermission();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_share;
    }

    public final HashMap<String, String> getAuthorizationHeader() {
        // Built fresh on every call from the saved authorization value.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", PreferenceSource.getAuthorization());
        return map;
    }

    /**
     * The transmitter extra is appended to every export URL and passed to each export request.
     */
    public static void start(Context context, String transmitter) {
        Intent intent = new Intent(context, HostipalDataReport.class);
        intent.putExtra("transmitter", transmitter);
        context.startActivity(intent);
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Routes through the permission-tip advice, which closes the tip and runs
        // onPermissionRequestFailBody.
        JoinPoint joinPoint = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        onPermissionRequestFailAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void showProgressDialog(int message) {
        // Reuses an existing dialog, updating its message and showing it only if hidden, so
        // repeated calls keep a single dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(message));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        } else {
            progressDialog.setMessage(getString(message));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // WebFragment.

    public final String getExportUrl(int radioIndex) {
        // Picks the report route by radio index and appends the transmitter; index 2 with
        // transmitter T1 gives the AGP route ending in AGPReport/T1.
        String url = null;
        switch (radioIndex) {
            case 0:
                url = "https://cgm-portal.example/cgmweb2/#/export/export-report-ProfessionReport/";
                break;
            case 1:
                url = "https://cgm-portal.example/cgmweb2/#/export/export-report-GuideReport/";
                break;
            case 2:
                url = "https://cgm-portal.example/cgmweb2/#/export/export-report-AGPReport/";
                break;
            default:
                break;
        }
        url += getIntent().getStringExtra("transmitter");
        return url;
    }

    @Override
    public void onPageFinished(String url) {
        Logger.i(TAG, "onPageFinished:" + url);
        // With an export pending, waits 500 ms after the page finishes, then requests the report
        // matching the checked button; the progress dialog stays up for the export.
        if (exportPending) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String transmitter = getIntent().getStringExtra("transmitter");
                    // Cleared before the request so later page loads only hide the dialog.
                    exportPending = false;
                    int checkedId = radioGroup.getCheckedRadioButtonId();
                    if (checkedId == R.id.radiobutton_agp_report) {
                        viewModel.getAGPReport(transmitter);
                    } else if (checkedId == R.id.radiobutton_guidance_report) {
                        viewModel.getGuideReport(transmitter);
                    } else if (checkedId == R.id.radiobutton_professional_report) {
                        viewModel.getProfessionReport(transmitter);
                    }
                }
            }, 500);
        } else {
            dismissProgressDialog();
        }

    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Logger.i(TAG, "onReceivedError:" + errorCode + " " + description + " " + failingUrl);
        // A failed load cancels any pending export, so a later successful load does not start one,
        // and hides the dialog.
        exportPending = false;
        dismissProgressDialog();
    }

    @Override
    public void onProgressChanged(int progress) {
        Logger.i(TAG, "onProgressChanged:" + progress);
    }

    /**
     * Maps the checked id to a URL index and tracking name, points the fragment at the new URL and
     * refreshes; checking guidance, for example, loads index 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showProgressDialog(R.string.please_wait);
        int index = 0;
        String name = "";
        if (checkedId == R.id.radiobutton_professional_report) {
            if (first){
                first = false;
            }else {
                name = "院端血糖报告_专业报告";
            }
            index = 0;

        } else if (checkedId == R.id.radiobutton_guidance_report) {
            name = "院端血糖报告_指南报告";
            index = 1;
        } else if (checkedId == R.id.radiobutton_agp_report) {
            name = "院端血糖报告_AGP报告";
            index = 2;
        }
        TrackingUtil.onEvent(this,name);
        webFragment.setArguments(new ArgsBuilder().setUrl(getExportUrl(index)).setHeader(getAuthorizationHeader()).create());
        webFragment.refresh();
    }

    public final void handleExportResult(Ret<String> ret, int index) {
        // A successful result with a non-empty URL is shared directly; anything else falls through
        // to asking the web page to export.
        if (ret.success) {
            String url = ret.data;
            if (!TextUtils.isEmpty(url)) {
                viewModel.shareReport(this, url, index);
                return;
            }
        }
        // Use web export.
        Logger.i(TAG, "share:" + webFragment.getWVJBWebView().getUrl());
        // The page's exportReport handler answers with a URL; a non-empty one is shared with the
        // same index, while an empty one hides the dialog and shows the share failure.
        webFragment.getWVJBWebView().callHandler("exportReport", "",
                new WVJBWebView.WVJBResponseCallback<String>() {
                    @Override
                    public void onResult(String url) {
                        Logger.i(TAG, "onResult:" + webFragment.getWVJBWebView().getUrl());
                        Logger.i(TAG, "exportReport:" + url);
                        if (!TextUtils.isEmpty(url)) {
                            viewModel.shareReport(HostipalDataReport.this, url, index);
                        } else {
                            dismissProgressDialog();
                            showMessage(R.string.share_fail);
                        }
                    }
                });
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static aspect bodies reach the base-class versions, which a static
     * method cannot call through super.
     */
    private void super$onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void super$onResume() {
        super.onResume();
    }
}
