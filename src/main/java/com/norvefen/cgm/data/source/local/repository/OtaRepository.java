/*
 * Network wrapper for device over-the-air upgrades, holding two clients: one on the default base
 * URL for OTA status and result reporting, and one on an IP lookup service. getIsOTAUpgraded takes
 * an IP address and a serial number, and getIp fetches an address from the lookup service.
 * uploadOtaUpgradeResult packages one upgrade attempt into an OtaUpgradeResult.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.ota.OtaUpgradeResult;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.GetIpAPI;
import com.norvefen.cgm.data.source.remote.OtaAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OtaRepository {

    public final String ipBaseUrl = "https://api.ipify.org/";

    public final OtaAPI otaApi;
    public final GetIpAPI getIpApi;

    public OtaRepository() {
        otaApi = ServiceGenerator.createService(OtaAPI.class);
        getIpApi = ServiceGenerator.createService(ipBaseUrl, GetIpAPI.class);
    }

    public Observable<String> getIp() {
        Map<String, String> queryMap = new HashMap<>();
        // Asks the lookup service for a JSON response; the Observable<String> carries that body as
        // the API interface returns it.
        queryMap.put("format", "json");
        return getIpApi.getIp(queryMap);
    }

    public Observable<Ret> uploadOtaUpgradeResult(String deviceSn,
                                                  String sensorCode,
                                                  Date startTime,
                                                  Date endTime,
                                                  String upgradeResult,
                                                  String timeConsuming,
                                                  String appVersion) {
        // Arguments are copied by position into the request object, so their order must match the
        // OtaUpgradeResult constructor. Authorization is read at call time.
        OtaUpgradeResult data = new OtaUpgradeResult(deviceSn, sensorCode, startTime, endTime, upgradeResult, timeConsuming, appVersion);
        return otaApi.uploadOtaUpgradeResult(PreferenceSource.getAuthorization(), data);
    }

    public Observable<Ret<Boolean>> getIsOTAUpgraded(String ipAddress, String sn) {
        return otaApi.getIsOTAUpgraded(PreferenceSource.getAuthorization(), ipAddress, sn);
    }
}
