/*
 * Mirrors the SDK's CalibrationStatus as a local enum: each constant copies the SDK status id, and
 * getCalibrationStatus turns a raw id back into a constant, defaulting to CALIBRATION_NOT when
 * nothing matches.
 */
package com.norvefen.cgm.data.model.local.Enum;

import ist.com.sdk.CalibrationStatus;

public enum enumCalibrationStatus {
    /**
     * 不需要校准
     */
    CALIBRATION_NOT(CalibrationStatus.CALIBRATION_NOT.getStatusId()),
    /**
     * 可以校准
     */
    CALIBRATION_CAN(CalibrationStatus.CALIBRATION_CAN.getStatusId()),
    /**
     * 希望校准
     */
    CALIBRATION_HOPE(CalibrationStatus.CALIBRATION_HOPE.getStatusId()),
    /**
     * 初始化校准
     */
    CALIBRATION_INIT(CalibrationStatus.CALIBRATION_INIT.getStatusId()),
    /**
     * 必须校准
     */
    CALIBRATION_MUST(CalibrationStatus.CALIBRATION_MUST.getStatusId())
    ;
    private int statusId;

    private enumCalibrationStatus(int statusId){
        this.statusId = statusId;
    }

    /**
     * Scans constants in declaration order and returns the first whose id equals statusId, so an
     * id the SDK does not define is treated as needing no calibration.
     */
    public static enumCalibrationStatus getCalibrationStatus(int statusId){
        for (enumCalibrationStatus status : values()){
            if (statusId == status.getStatusId()){
                return status;
            }
        }
        return CALIBRATION_NOT;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * Rewrites the id on the shared constant, which changes what getCalibrationStatus will match
     * from then on.
     */
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public String toString() {
        return "enumCalibrationStatus{" +
                "statusId=" + statusId +
                '}';
    }
}
