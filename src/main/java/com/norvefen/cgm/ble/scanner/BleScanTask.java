/*
 * Describes one scan request held by BleScanner: a type used as its grouping key, an optional
 * filter deciding which results it claims, a timeout and an auto-stop flag. The scanner sets and
 * clears the running flag. Each task gets a random UUID id at construction, which BleScanner
 * compares to recognise it.
 */
package com.norvefen.cgm.ble.scanner;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BleScanTask {

    public static final String SCAN_TYPE_CGM = "cgm";

    public static final String SCAN_TYPE_BP = "bp";

    public static final String SCAN_TYPE_SCALE = "scale";

    public static final String SCAN_TYPE_BG = "bg";

    public ScanFilter scanFilter;//设备扫描过滤器

    public String scanType;//类型

    /**
     * When set, the first result matching this task's filter stops every task of its type.
     */
    public AtomicBoolean autoStop = new AtomicBoolean(false);//设配扫描到时是否自动停止

    /**
     * Milliseconds; BleScanner starts a timeout timer only when this is above 0, so zero or
     * negative never times out.
     */
    public long scanTime;//设备扫描时间    0无限扫描

    public AtomicBoolean isRunning = new AtomicBoolean(false);

    public String id;

    public BleScanTask(String scanType, ScanFilter filter) {
        this.scanType = scanType;
        scanFilter = filter;
        this.id = UUID.randomUUID().toString();
    }

    public boolean getAutoStop() {
        return autoStop.get();
    }

    public String getId() {
        return this.id;
    }

    public boolean getIsRunning() {
        return isRunning.get();
    }

    public ScanFilter getScanFilter() {
        return this.scanFilter;
    }

    /**
     * Used for log text only.
     */
    public String getScanTarget() {
        return scanFilter != null ?
                scanFilter.getDeviceName() + " " + scanFilter.getDeviceAddress() : "no scan target";
    }

    public long getScanTime() {
        return this.scanTime;
    }

    public String getScanType() {
        return this.scanType;
    }

    /**
     * A task without a filter matches nothing.
     */
    public boolean matches(ScanResult scanResult) {
        return scanFilter != null && scanFilter.matches(scanResult);
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop.set(autoStop);
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning.set(isRunning);
    }

    public void setScanFilter(ScanFilter scanFilter) {
        this.scanFilter = scanFilter;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

}
