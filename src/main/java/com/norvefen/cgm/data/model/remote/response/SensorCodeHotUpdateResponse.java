/*
 * Carries the current and upgradeable sensor information strings returned by a hot-update sensor
 * selection.
 */
package com.norvefen.cgm.data.model.remote.response;

public class SensorCodeHotUpdateResponse {
    /**
     * 热更选择传感器信息返回
     */
    public String SensorInfo;
    public String UpdateSensorInfo;
}
