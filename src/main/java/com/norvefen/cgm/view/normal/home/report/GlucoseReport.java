/*
 * Screen that lists a transmitter's glucose readings grouped by day and exports them after a
 * storage permission check. The transmitter id arrives as an Intent extra. The setting reply
 * triggers the data load, so alarm limits are known before rows are coloured. The data reply fills
 * a full-list adapter, a distinct-day list for the date adapter and, through click, the first
 * day's rows. A second path runs share menu, export dialog, permission callbacks, then the
 * view-model share, with exportType carrying the chosen format across the permission request.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityGlucoseDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ExportDataDialog;
import com.norvefen.cgm.view.normal.adapter.GlucoseAdapter;
import com.norvefen.cgm.vm.report.GlucoseReportViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements dateClick so the day picker can ask this screen to show one day's readings.
 */
public class GlucoseReport extends ToolbarActivity implements GlucoseReportDateAdapter.dateClick {

    /**
     * Static join point descriptors, built once in ajc$preClinit; Factory.makeJP pairs one with
     * the target and arguments on each call.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint = null;

    static {
        // Runs during class initialisation, so the descriptors exist before any instance method
        // builds a join point from them.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("GlucoseReport.java", GlucoseReport.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.report.GlucoseReport", "", "",
                "", "void"), 72);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.home.report.GlucoseReport", "", "", "", "void"), 231);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.home.report.GlucoseReport", "java.lang.String", "strPermission", "", "void"),
                237);
    }

    /**
     * The transmitter id is stored as the "transmitter" extra, which initViewModel and the share
     * body read back; FLAG_ACTIVITY_NEW_TASK lets the call start an activity from a context that
     * is not itself an activity.
     */
    public static void start(Context context,String transmitter){
        Intent intent = new Intent(context,GlucoseReport.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("transmitter",transmitter);
        context.startActivity(intent);
    }

    public GlucoseReportViewModel viewModel;
    /**
     * Full list from the last non-empty data reply. click filters it by day, so it must be set
     * before any date is clicked; this holds because the date list is only filled from that same
     * reply.
     */
    public List<Glucose> glucoseList;
    public GlucoseReportDateAdapter dateAdapter;
    public GlucoseReportDataAdapter dataAdapter;
    public TextView noDataView;
    public RecyclerView recyclerView;
    /**
     * Export format picked in the dialog. onConfirm stores it before the permission request so
     * that the success callback can hand it to shareReport.
     */
    public int exportType = 0;
    /**
     * User setting holding the alarm limits. It stays null if the setting request fails, and then
     * neither adapter gets limits and rows keep the plain text colour.
     */
    public Setting setting;
    @Override
    public int getMenuId() {
        return R.menu.menu_share;
    }

    /**
     * getMenu can be null before the options menu exists and the item may be absent, so both
     * checks guard the call; used when a data reply has nothing to share.
     */
    public final void hideShareMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem shareMenuItem = menu.findItem(R.id.item_share);
            if (shareMenuItem != null) {
                shareMenuItem.setVisible(false);
            }
        }
    }

    public final void showShareMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem shareMenuItem = menu.findItem(R.id.item_share);
            if (shareMenuItem != null) {
                shareMenuItem.setVisible(true);
            }
        }
    }

    @Override
    public int getTitleId() {
        return R.string.glucose_data;
    }

    /**
     * Shown when storage permission is refused for good. Its settings action is a
     * SettingsClickListener, which opens this app's system settings page through openAppSettings.
     */
    public final void showStoragePermissionDialog() {
        String msg = getString(R.string.storage_permission_fail_message);
        showPermissionDialog(getString(R.string.storage_permission_fail_title), msg, new SettingsClickListener(this), null);
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }


    /**
     * Wires three lists: recyclerView gets the full-list adapter later, recyclerViewDate holds the
     * day picker that calls back into click, and recyclerViewData shows the selected day's rows.
     */
    @Override
    public void initView() {
        super.initView();
        ActivityGlucoseDataBinding binding = ActivityGlucoseDataBinding.inflate(getLayoutInflater());
        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(binding.getRoot());
        dateAdapter = new GlucoseReportDateAdapter();
        dateAdapter.setCallback(this);
        binding.recyclerViewDate.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewDate.setAdapter(dateAdapter);

        dataAdapter = new GlucoseReportDataAdapter(this);
        binding.recyclerViewData.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewData.setAdapter(dataAdapter);

        noDataView = binding.textviewNoData;
    }

    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(GlucoseReportViewModel.class);
        // The data request fires whether or not the setting call succeeded, so on success setting
        // is filled before the data reply arrives.
        viewModel.getSetting().observe(this, response -> {
            if (response.success){
                setting = response.data;
            }
            viewModel.getData(getIntent().getStringExtra("transmitter"));
        });
        viewModel.getData().observe(this, list -> {
            // A null or empty reply hides share and shows the no-data text. The progress dialog
            // shown in onCreate is dismissed in both branches.
            if (list != null && list.size() > 0) {
                glucoseList = list;
                showShareMenuItem();
                GlucoseAdapter adapter = new GlucoseAdapter(this);
                noDataView.setVisibility(View.GONE);
                // Limits reach dataAdapter before click below calls its setData, and that notify
                // makes the colours show; setLow and setHigh alone do not redraw.
                if (setting != null) {
                    adapter.setLow(Tool.getDecimal(setting.limit_hypoglycemia_mm,1));
                    adapter.setHigh(Tool.getDecimal(setting.alarm_hyperglycemia_mm,1));
                    dataAdapter.setLow(Tool.getDecimal(setting.limit_hypoglycemia_mm,1));
                    dataAdapter.setHigh(Tool.getDecimal(setting.alarm_hyperglycemia_mm,1));
                }
                adapter.setData(list);
                recyclerView.setAdapter(adapter);
                // One entry per distinct day, in list order
                List<Date> dateList = new ArrayList<>();
                Date lastDate = null;
                // Only neighbouring readings are compared. For example, times 3rd 08:00, 3rd 09:00
                // and 2nd 23:00 give two entries, 3rd 08:00 and 2nd 23:00, each keeping the first
                // reading's full timestamp. A day that reappears after another day gets a second
                // entry.
                for (int i=0;i<list.size();i++){
                    Glucose glucose = list.get(i);
                    if (lastDate == null || !DateUtil.isSameDay(lastDate,glucose.time)){
                        dateList.add(glucose.time);
                        lastDate = glucose.time;
                    }
                }
                dateAdapter.setList(dateList);
                if (!dateList.isEmpty()){
                    // Shows the first day's rows at once. The date adapter highlights the first
                    // date it binds while nothing is selected, which matches this choice.
                    click(dateList.get(0));
                }
            }else {
                hideShareMenuItem();
                noDataView.setVisibility(View.VISIBLE);
            }
            dismissProgressDialog();
        });

        // A false reply shows share_fail. The progress dialog from the permission success body is
        // dismissed either way.
        viewModel.getShare().observe(this,response -> {
            dismissProgressDialog();
            if (!response){
                showMessage(R.string.share_fail);
            }
        });
        // Starts the chain: setting reply, then data request, then data reply.
        viewModel.getUserSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data observer dismisses this once the first data reply arrives.
        showProgressDialog(R.string.please_wait);
        initViewModel();
    }

    @Override
    public void onResume() {
        try {
            // Goes through SystemClickAspect with a closure whose run calls handleSystemClick.
            // super.onResume and page tracking run only if both this advice and the single-click
            // advice proceed.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new GlucoseReport$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable on unchanged, without wrapping, even though onResume
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Original onResume body
    public static final void tracePageBegin(GlucoseReport report, JoinPoint point) {
        // A static method cannot call super directly, so it reaches the superclass onResume
        // through the private bridge.
        report.super$onResume();
        // Uses the same page-name string as onPageEnd in onPause, pairing the two tracking calls.
        TrackingUtil.onPageBegin(report,"血糖值数据页");
    }

    // Wraps the onResume body in the single click aspect
    public static final void handleSystemClick(GlucoseReport report, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {report, point};
        // State must stay {report, point}, because GlucoseReport$AjcClosure1.run reads index 0 as
        // the activity and index 1 as the join point.
        aspect.aroundSingleClick(new GlucoseReport$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this,"血糖值数据页");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // onConfirm records a tracking event for the chosen list type, stores the type and asks
        // for storage permission; onCancel does nothing.
        ExportDataDialog.show(getSupportFragmentManager(), new ExportDataDialog.OnExportClickListener() {

            @Override
            public void onConfirm(int type) {

                String result;
                // Type 0 tracks the data-list share string; any other type tracks the event-list
                // string.
                if (type == 0){
                    result = getResources().getString(R.string.blood_glucose_data_list_share);
                }else{
                    result = getResources().getString(R.string.blood_glucose_event_data_list_share);
                }
                TrackingUtil.onEvent(GlucoseReport.this, result);

                exportType = type;

                // The outcome comes back through onPermissionRequestSuccess or
                // onPermissionRequestFailForever.
                requestPermission();
            }

            @Override
            public void onCancel() {

            }
        });

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void click(Date date) {
        // Keeps readings on the same calendar day as date, in list order. Collectors.toList builds
        // a new list on each call, which dataAdapter then keeps.
        List<Glucose> list = glucoseList.stream().filter(entity -> DateUtil.isSameDay(date,entity.time)).collect(Collectors.toList());
        dataAdapter.setData(list);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        // The join point carries strPermission as its argument. The same object is passed both as
        // JoinPoint and as ProceedingJoinPoint to the advice helper.
        JoinPoint point = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        permissionFailForeverAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Original onPermissionRequestFailForever body
    public static final void permissionFailForeverBody(GlucoseReport report, String strPermission, JoinPoint point) {
        report.super$onPermissionRequestFailForever(strPermission);
        Logger.i("GlucoseReport", "onPermissionRequestFailForever: strPermission " + strPermission);
        // After logging, offers the dialog that leads to the app settings page, where the
        // permission can be granted by hand.
        report.showStoragePermissionDialog();
    }

    // Permission tip advice: hides the tip dialog, then runs the body
    public static final void permissionFailForeverAround(GlucoseReport report, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionFailForeverBody(report, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint point = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        permissionSuccessAround(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Original onPermissionRequestSuccess body
    public static final void permissionSuccessBody(GlucoseReport report, JoinPoint point) {
        report.showProgressDialog(R.string.please_wait);
        // exportType was set by onConfirm before the permission request. The result arrives
        // through the getShare observer, which dismisses this progress dialog.
        report.viewModel.shareReport(report,report.getIntent().getStringExtra("transmitter"),report.exportType);
    }

    // Permission tip advice: hides the tip dialog, then runs the body
    public static final void permissionSuccessAround(GlucoseReport report, JoinPoint point, PermissionTipUtil util,
            ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionSuccessBody(report, proceedingPoint);
        } catch (Throwable e) {}
    }

    /**
     * Opens the system details page for this package. requestCode goes to startActivityForResult
     * unchanged; the settings button passes 1.
     */
    public final void openAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Casting to an unchecked type parameter lets checked Throwables leave methods that do not
     * declare them. It never returns; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These private bridges let the static helpers reach the superclass versions, which a static
     * method cannot call through super.
     */
    private void super$onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void super$onResume() {
        super.onResume();
    }

}
