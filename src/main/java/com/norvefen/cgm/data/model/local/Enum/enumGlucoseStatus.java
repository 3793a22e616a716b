/*
 * Names the glucose range codes 200 to 202, with getEnumGlucoseStatus turning a stored code into
 * its constant and returning NONE, code 0, for anything else.
 */
package com.norvefen.cgm.data.model.local.Enum;

public enum enumGlucoseStatus {
    NONE(0),
    /**
     * 高血糖：201
     */
    HYPERGLYCEMIA(201),

    /**
     * 低血糖：202
     */
    HYPOGLYCEMIA(202),

    /**
     * 正常血糖：200
     */
    NORMAL(200);

    private int statusId;

    private enumGlucoseStatus(int statusId) {
        this.statusId = statusId;
    }

    /**
     * For example, 203 or a negative code matches no entry and yields NONE.
     */
    public static enumGlucoseStatus getEnumGlucoseStatus(int statusId) {
        for (enumGlucoseStatus status : enumGlucoseStatus.values()) {
            if (statusId == status.getStatusId()) {
                return status;
            }
        }
        return NONE;
    }

    public int getStatusId() {
        return statusId;
    }

    @Override
    public String toString() {
        return "enumGlucoseStatus{" +
                "statusId=" + statusId +
                '}';
    }
}
