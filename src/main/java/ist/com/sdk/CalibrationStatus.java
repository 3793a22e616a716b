/*
 * Maps integer ids to calibration status constants; getCalibrationStatus scans the constants in
 * declaration order and returns CALIBRATION_NOT for an id with no match, such as 9.
 */
package ist.com.sdk;

public enum CalibrationStatus {
    CALIBRATION_NOT(0),
    CALIBRATION_CAN(1),
    CALIBRATION_HOPE(2),
    CALIBRATION_INIT(3),
    CALIBRATION_MUST(4);

    private int statusId;

    CalibrationStatus(int id) {
        this.statusId = id;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * Changes the id on the shared constant, so later lookups see the new id.
     */
    public void setStatusId(int id) {
        this.statusId = id;
    }

    public static CalibrationStatus getCalibrationStatus(int Id) {
        for (CalibrationStatus c : CalibrationStatus.values()) {
            if (Id == c.getStatusId()) {
                return c;
            }
        }
        return CALIBRATION_NOT;
    }

}
