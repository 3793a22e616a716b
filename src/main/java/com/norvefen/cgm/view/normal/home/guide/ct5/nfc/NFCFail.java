/*
 * Activity shown when pairing a CT5 sensor by NFC fails. The type extra chooses which title and
 * tip are shown. Two ways out follow, and each finishes this screen when taken: retry the NFC
 * read, or switch to QR scanning.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityNfcFailBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan;

/**
 * Shown when the sensor cannot be paired by NFC: type 1 the tag could not be read, type 2 NFC
 * stays switched off. The user can try NFC again or scan the QR code instead.
 */
public class NFCFail extends ToolbarActivity {
    /**
     * Read failure is also the fallback when no type extra is given.
     */
    public static final int TYPE_READ_FAIL = 1;
    public static final int TYPE_NFC_CLOSED = 2;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, NFCFail.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public ActivityNfcFailBinding binding;

    @Override
    public int getTitleId() {
        return R.string.prepare_1_3;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityNfcFailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra counts as TYPE_READ_FAIL, so any value other than 2 shows the
        // read-failure texts.
        if (getIntent().getIntExtra("type", TYPE_READ_FAIL) == TYPE_NFC_CLOSED) {
            binding.textviewTitle.setText(R.string.nfc_close);
            binding.textviewTip.setText(R.string.open_nfc_tip);
        } else {
            binding.textviewTitle.setText(R.string.nfc_read_fail);
            binding.textviewTip.setText(R.string.nfc_read_fail_tip);
        }
        binding.textviewRetry.setOnClickListener(v -> {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // Retry proceeds only if an NFC adapter exists and is switched on. This screen then
            // finishes, so going back skips it. Otherwise the tap only repeats the open-NFC tip.
            if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                NFCReadActivity.start(this);
                finish();
            } else {
                showMessage(R.string.open_nfc_tip);
            }
        });
        binding.textviewQr.setOnClickListener(v -> {
            // Finishing after starting the scanner keeps this failure screen out of the back
            // stack.
            CT5QrScan.start(this);
            finish();
        });
    }
}
