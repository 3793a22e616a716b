/*
 * Reports a sensor code change by carrying the old code, the new code and whether the change
 * succeeded. All three values come from the constructor.
 */
package com.norvefen.cgm.data.model.remote.request;

public class UpdateSensorCodeRequest {

    /**
     * OldSensorCode	string
     * 旧 SensorCode
     * NewSensorCode	string
     * 新 SensorCode
     * IsSuccess	boolean
     * true：成功，false：失败
     */

    public String OldSensorCode;
    public String NewSensorCode;
    public boolean IsSuccess;


    public UpdateSensorCodeRequest(String oldSensorCode, String newSensorCode, boolean isSuccess) {
        OldSensorCode = oldSensorCode;
        NewSensorCode = newSensorCode;
        IsSuccess = isSuccess;
    }


    @Override
    public String toString() {
        // IsSuccess prints unquoted as true or false while both codes are quoted, e.g.
        // OldSensorCode='A', NewSensorCode='B', IsSuccess=true.
        return "UpdateSensorCodeRequest{" +
                "OldSensorCode='" + OldSensorCode + '\'' +
                ", NewSensorCode='" + NewSensorCode + '\'' +
                ", IsSuccess=" + IsSuccess +
                '}';
    }
}
