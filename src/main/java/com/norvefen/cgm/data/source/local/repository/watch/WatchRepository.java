/*
 * Wraps the watch web service in RxJava observables and sends the stored authorization from
 * PreferenceSource on every call. The constructor builds one WatchAPI client, and each method
 * forwards its arguments to the matching endpoint, sometimes packed into a request object first.
 * Only getOnlineWatch has a side effect: when its response succeeds, it rewrites the locally
 * stored watch login and QR code state. Code that reads those preferences sees the new values only
 * after that observable has emitted.
 */
package com.norvefen.cgm.data.source.local.repository.watch;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.watch.BindZyWatchReq;
import com.norvefen.cgm.data.model.remote.request.watch.GetSelfDeviceOtaUpdateTypeReq;
import com.norvefen.cgm.data.model.remote.request.watch.UnbindZyWatchReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateWatchStatusReq;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateWatchVersionReq;
import com.norvefen.cgm.data.model.remote.request.watch.UploadSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.response.watch.BindZyWatchBean;
import com.norvefen.cgm.data.model.remote.response.watch.GetSelfDeviceOtaUpdateTypeResponse;
import com.norvefen.cgm.data.model.remote.response.watch.OnlineWatchInfo;
import com.norvefen.cgm.data.model.remote.response.watch.UnbindZyWatchBean;
import com.norvefen.cgm.data.model.remote.response.watch.UpdateWatchQrStatus;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.WatchAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class WatchRepository {

    /**
     * Created once in the constructor and shared by every method below.
     */
    public WatchAPI watchApi;

    public WatchRepository() {
        watchApi = ServiceGenerator.createService(WatchAPI.class);
    }

    /**
     * Asks the server which kind of watch is logged in and copies the answer into preferences
     * inside map. The copy runs on whichever thread emits the response, and the same Ret is passed
     * on unchanged.
     */
    public Observable<Ret<OnlineWatchInfo>> getOnlineWatch() {
        return watchApi.getOnlineWatch(PreferenceSource.getAuthorization())
                .map((Ret<OnlineWatchInfo> ret) -> {
                    if (ret.success) {
                        // A successful reply with no data, or with the type "NoDevice", counts as
                        // logged out. The login flag is cleared with an empty brand and id, and
                        // clearZyWatch is called.
                        if (ret.data == null || "NoDevice".equals(ret.data.LoggedWatchType)) {
                            PreferenceSource.setWatchLoggedin(false, "", "");
                            PreferenceSource.clearZyWatch();
                        } else if (TextUtils.equals(ret.data.LoggedWatchType, "SmartWatch")) {
                            // For "SmartWatch", the logged-in flag is stored together with the
                            // brand and device id from the reply.
                            PreferenceSource.setWatchLoggedin(true, ret.data.DeviceBrand, ret.data.DeviceId);
                        } else if (TextUtils.equals("SelfDevelopedWatch", ret.data.LoggedWatchType)
                                || TextUtils.equals("SelfDevelopedReceiver", ret.data.LoggedWatchType)) {
                            // The two self-developed types only update the stored QR code and
                            // brand name and leave the login flag as it was. Any other type, and
                            // any failed reply, changes nothing.
                            PreferenceSource.setZyWatchQrCode(ret.data.NorvefenWatchQRCode);
                            PreferenceSource.setZyWatchName(ret.data.DeviceBrand);
                        }
                    }
                    return ret;
                });
    }

    public Observable<Ret<GetSelfDeviceOtaUpdateTypeResponse>> getSelfDeviceOtaUpdateType(GetSelfDeviceOtaUpdateTypeReq req) {
        return watchApi.getSelfDeviceOtaUpdateType(PreferenceSource.getAuthorization(), req);
    }

    public Observable<Ret<String>> logoutWatchUsePhone() {
        return watchApi.logoutWatchUsePhone(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<String>> updateSelfDeviceOtaResult(UpdateSelfDeviceOtaResultReq model) {
        return watchApi.updateSelfDeviceOtaResult(PreferenceSource.getAuthorization(), model);
    }

    /**
     * The four strings go into UpdateWatchStatusReq in the same order they arrive here.
     */
    public Observable<Ret<UpdateWatchQrStatus>> updateWatchQRCodeStatus(String deviceId, String deviceBrand, String Yuwellwatchqrcode, String ChangeTo) {
        return watchApi.updateWatchQRCodeStatus(PreferenceSource.getAuthorization(),
                new UpdateWatchStatusReq(deviceId, deviceBrand, Yuwellwatchqrcode, ChangeTo));
    }

    public Observable<Ret<String>> updateNorvefenWatchUpdatedVersion(String GeminiNorvefenWatchMAC, String MergeVersion) {
        return watchApi.updateNorvefenWatchUpdatedVersion(PreferenceSource.getAuthorization(),
                new UpdateWatchVersionReq(GeminiNorvefenWatchMAC, MergeVersion));
    }

    public Observable<Ret<String>> uploadSelfDeviceOtaResult(UploadSelfDeviceOtaResultReq req) {
        return watchApi.uploadSelfDeviceOtaResult(PreferenceSource.getAuthorization(), req);
    }

    /**
     * Binding and unbinding take the same MAC and QR code pair, but each wraps it in its own
     * request type.
     */
    public Observable<Ret<BindZyWatchBean>> userBindNorvefenWatch(String watchMac,String watchQRCode) {
        return watchApi.userBindNorvefenWatch(PreferenceSource.getAuthorization(), new BindZyWatchReq(watchMac, watchQRCode));
    }

    public Observable<Ret<UnbindZyWatchBean>> userUnBindNorvefenWatch(String watchMac, String watchQRCode) {
        return watchApi.userUnBindNorvefenWatch(PreferenceSource.getAuthorization(), new UnbindZyWatchReq(watchMac, watchQRCode));
    }
}
