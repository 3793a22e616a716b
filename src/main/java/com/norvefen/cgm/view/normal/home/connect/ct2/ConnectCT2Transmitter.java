/*
 * Handles the sensor-code step before a CT2 transmitter connects and reports the outcome only
 * through its activity result. start passes the transmitter name as the "name" extra, and initView
 * reads it back to decide whether the skip option is offered. Scan and manual input each open a
 * child screen, while skip finishes at once. Whichever path succeeds ends in connect, so the
 * caller always sees the same RESULT_OK.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityConnectCt2TransmitterBinding;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2;

/**
 * Before a CT2 transmitter that needs a sensor code is connected: scan the code (CT2QrScan), or
 * type it (CT2ManualInput) when there is no QR code. Some transmitters may skip it. Returns
 * RESULT_OK to ScanTransmitterCT2 (request REQUEST_CONNECT) once a code is in, which then connects.
 */
public class ConnectCT2Transmitter extends ToolbarActivity {
    /**
     * onActivityResult accepts only these two request codes; any other code, or a result other
     * than RESULT_OK, leaves this screen open.
     */
    public static final int REQUEST_QR_SCAN = 102;
    public static final int REQUEST_MANUAL_INPUT = 103;

    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, ConnectCT2Transmitter.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, ScanTransmitterCT2.REQUEST_CONNECT);
    }

    public ActivityConnectCt2TransmitterBinding binding;

    @Override
    public int getTitleId() {
        return R.string.connect_transmitter;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityConnectCt2TransmitterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String name = getIntent().getStringExtra("name");
        // GONE takes no space, so without permission for this name the skip row disappears and
        // only scan or manual input can finish the screen.
        binding.constraintlayoutSkip.setVisibility(QrScannerUtil.canSkipScanQr(name) ? View.VISIBLE : View.GONE);
        binding.textviewScan.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "2连接发射器_扫码");
            CT2QrScan.start(this);
        });
        binding.textviewNoQrCode.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "2连接发射器_无二维码");
            CT2ManualInput.start(this);
        });
        binding.textviewSkip.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "2连接发射器_跳过");
            connect();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_QR_SCAN || requestCode == REQUEST_MANUAL_INPUT) && resultCode == RESULT_OK) {
            connect();
        }
    }

    /**
     * No data Intent is attached, so the caller learns only that a code is in, not how it was
     * entered.
     */
    public final void connect() {
        setResult(RESULT_OK);
        finish();
    }
}
