package com.norvefen.bluetooth.le.device.bpm;

import java.util.Date;

/**
 * One blood-pressure reading in mmHg and beats per minute. measureTime is null when the monitor
 * sent no time stamp.
 */
public class BPMData {
    public int sbp;
    public int dbp;
    public int pulseRate;
    public Date measureTime;

    @Override
    public String toString() {
        return "BPMData{" +
                "sbp=" + sbp +
                ", dbp=" + dbp +
                ", pulseRate=" + pulseRate +
                ", measureTime=" + measureTime +
                '}';
    }
}
