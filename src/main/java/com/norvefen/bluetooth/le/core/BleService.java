/*
 * Bound service that owns one BleScanner set to low-latency scanning with batched reports. Clients
 * steer it only through LocalBinder, which forwards filters, the callback and start/stop calls to
 * that scanner. The scan is stopped when the service is destroyed.
 */
package com.norvefen.bluetooth.le.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvefen.cgm.ble.scanner.BleScanner;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * One scan for one client: the client sets its filters and callback, starts and stops the scan,
 * and connects the device it finds itself. Results come in batches, once a second.
 */
public class BleService extends Service {

    /**
     * Every binder forwards to the same scanner field, so clients bound at once share its filters
     * and callback.
     */
    public class LocalBinder extends Binder {

        public void setScanFilters(List<ScanFilter> scanFilters) {
            scanner.setFilters(scanFilters);
        }

        public void setScanCallBack(ScanCallback scanCallBack) {
            scanner.setScanCallBack(scanCallBack);
        }

        public void scanBleDevice() {
            scanner.startScan(false);
        }

        public void stopScanBleDevice() {
            scanner.stopScan();
        }
    }

    public BleScanner scanner;

    @Override
    public void onCreate() {
        super.onCreate();
        scanner = new BleScanner(this, null);
        // A report delay of 1000 ms makes the library collect results and hand them over in
        // batches; with hardware batching off, that batching is done in software.
        scanner.setScanSettings(new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false)
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder for each bind, all backed by the one scanner made in onCreate.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        // Stopping here keeps the scan from running after the service goes away.
        scanner.stopScan();
        super.onDestroy();
    }
}
