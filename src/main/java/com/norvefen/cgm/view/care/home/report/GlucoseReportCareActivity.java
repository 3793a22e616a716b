/*
 * Shows one sensor's glucose readings in a list and shares them as a report. Creation shows a
 * progress dialog and asks the view model for the user setting. When that result arrives,
 * successful or not, readings for the "transmitter" extra are requested, and the list observer
 * builds the adapter with low and high bounds taken from the setting, then closes the dialog.
 * Sharing runs from the menu to the export dialog, then the storage permission request, then
 * shareReport with the chosen type. A permanent permission denial opens a dialog that can send the
 * user to the app's system settings page.
 */
package com.norvefen.cgm.view.care.home.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityGlucoseDataCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ExportDataDialog;
import com.norvefen.cgm.view.normal.adapter.GlucoseAdapter;
import com.norvefen.cgm.vm.report.GlucoseReportViewModel;

/**
 * 血糖数据界面
 */
public class GlucoseReportCareActivity extends ToolbarActivity {

    public GlucoseReportViewModel viewModel;
    public RecyclerView recyclerView;
    public Setting setting;
    // 0: glucose data list, otherwise: glucose event data list
    public int shareType = 0;

    /**
     * 启动界面
     * @param context Context
     * @param transmitter 传感器编号
     */
    public static void start(Context context, String transmitter) {
        // The "transmitter" key must match the extra read in initViewModel and
        // onPermissionRequestSuccess, or those reads return null.
        Intent intent = new Intent(context, GlucoseReportCareActivity.class);
        intent.putExtra("transmitter", transmitter);
        context.startActivity(intent);
    }

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    public void initView() {
        super.initView();
        ActivityGlucoseDataCareBinding binding = ActivityGlucoseDataCareBinding.inflate(getLayoutInflater());
        // The list observer calls setAdapter on this field, so it must be assigned before any data
        // arrives.
        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GlucoseReportViewModel.class);
        // The data request is chained inside this observer so the thresholds are known before the
        // list adapter is built; on failure setting stays null and the adapter gets no bounds.
        viewModel.getSetting().observe(this, ret -> {
            if (ret.success) {
                setting = ret.data;
            }
            viewModel.getData(getIntent().getStringExtra("transmitter"));
        });
        viewModel.getData().observe(this, list -> {
            // A null or empty list leaves the current adapter in place but still closes the
            // progress dialog below.
            if (list!=null && list.size()>0) {
                GlucoseAdapter adapter = new GlucoseAdapter(this);
                if (setting != null) {
                    // Both thresholds pass through Tool.getDecimal with 1 as the second argument
                    // before reaching the adapter.
                    adapter.setLow(Tool.getDecimal(setting.limit_hypoglycemia_mm, 1));
                    adapter.setHigh(Tool.getDecimal(setting.alarm_hyperglycemia_mm, 1));
                }
                adapter.setData(list);
                recyclerView.setAdapter(adapter);
            }
            dismissProgressDialog();
        });
        viewModel.getShare().observe(this, b -> {
            dismissProgressDialog();
            // Only a false result shows a message; a successful share just closes the dialog.
            if (!b) {
                showMessage(R.string.share_fail);
            }
        });
        // Starts the chain: setting result, then data request, then list display.
        viewModel.getUserSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialog(R.string.please_wait);
        initViewModel();
    }

    @Override
    public int getTitleId() {
        return R.string.glucose_data;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_share;
    }

    @Override
    public void onPermissionRequestSuccess() {
        showProgressDialog(R.string.please_wait);
        // shareType holds the value stored by the export dialog's onConfirm just before
        // requestPermission, or the default 0 if no choice was made.
        viewModel.shareReport(this, getIntent().getStringExtra("transmitter"), shareType);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The item id is not checked, so every selected menu item opens the export dialog.
        ExportDataDialog.show(getSupportFragmentManager(), new ExportDataDialog.OnExportClickListener() {
            @Override
            public void onConfirm(int type) {
                String strTrackingId = type == 0 ? getResources().getString(R.string.blood_glucose_data_list_share) : getResources().getString(R.string.blood_glucose_event_data_list_share);
                TrackingUtil.onEvent(GlucoseReportCareActivity.this, strTrackingId);
                // Must be stored before requestPermission, because onPermissionRequestSuccess
                // reads it to pick the report type.
                shareType = type;
                requestPermission();
            }

            @Override
            public void onCancel() {

            }
        });

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(GlucoseReportCareActivity.this, "\u8840\u7cd6\u503c\u6570\u636e\u9875");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so each begin event has a matching end event.
        TrackingUtil.onPageEnd(GlucoseReportCareActivity.this, "\u8840\u7cd6\u503c\u6570\u636e\u9875");
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i("GlucoseReport", "onPermissionRequestFailForever: strPermission " + strPermission);
        showStoragePermissionFailDialog();
    }

    public final void showStoragePermissionFailDialog() {
        showPermissionDialog(
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message),
                new SettingsClickListener(), null);
    }

    public class SettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            openAppSettingsForResult(1);
        }
    }

    public final void openAppSettingsForResult(int requestCode) {
        // Opens this app's details page in system settings, where storage permission can be
        // granted by hand.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }
}
