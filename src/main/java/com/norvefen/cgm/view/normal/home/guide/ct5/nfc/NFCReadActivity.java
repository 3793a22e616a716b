package com.norvefen.cgm.view.normal.home.guide.ct5.nfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityNfcReadBinding;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.NFCToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.widget.ConfirmNameDialog;
import com.norvefen.cgm.vm.NFCReadViewModel;

/**
 * Waits for the CT5 sensor's NFC tag and reads its serial number, then starts the pairing like a
 * scanned QR code (hospital sensors confirm the user's name first). After repeated bad reads it
 * opens NFCFail, which offers the QR code instead.
 */
public class NFCReadActivity extends NFCToolbarActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NFCReadActivity.class));
    }

    public ActivityNfcReadBinding binding;

    public NFCReadViewModel viewModel;

    @Override
    public int getTitleId() {
        return R.string.prepare_1_3;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityNfcReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewCancel.setOnClickListener(v -> finish());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(NFCReadViewModel.class);
        viewModel.getBSNReadResult().observe(this, ret -> {
            String bsn = ret.success ? ret.data : null;
            Logger.i("NFCReadActivity", "read bsn : " + bsn);
            if (bsn != null && bsn.matches("[1-9A-Z][1-9][0-9](0[1-9]|[1-4][0-9]|5[0-3])[1-9][0-9]{6}")
                    && CT5BSNUtils.match(bsn)) {
                ConstantsLibrary.NFC_RECOGNITION_TIMES = 0;
                TrackingUtil.onEvent(this, "5NFC读取成功");
                if (CT5BSNUtils.isHospital(bsn)) {
                    ConfirmNameDialog.show(getSupportFragmentManager(), new ConfirmNameDialog.OnConfirmNameListener() {
                        @Override
                        public void onConfirmName(String name) {
                            bindTransmitter(bsn);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    bindTransmitter(bsn);
                }
            } else {
                onReadFail();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onNfcTagDiscovered(Intent intent) {
        viewModel.onDataReceived(intent);
    }

    /**
     * The third bad read in a row opens NFCFail; earlier ones ask to hold the phone to the sensor
     * again.
     */
    public final void onReadFail() {
        TrackingUtil.onEvent(this, "5NFC读取失败");
        if (ConstantsLibrary.NFC_RECOGNITION_TIMES >= 2) {
            ConstantsLibrary.NFC_RECOGNITION_TIMES = 0;
            NFCFail.start(this, NFCFail.TYPE_READ_FAIL);
            finish();
        } else {
            ConstantsLibrary.NFC_RECOGNITION_TIMES++;
            showMessage(R.string.nfc_read_fail);
        }
    }

    /**
     * Same start of pairing as a scanned code: old sensor info is cleared first.
     */
    public final void bindTransmitter(String bsn) {
        PreferenceSource.clearSensorInfo();
        PreferenceSource.setDeviceSource("");
        PreferenceSource.setSensorInfo(bsn);
        CT5Init.start(this, bsn);
        finish();
    }
}
