/*
 * Reports app and device tracking events. Some methods only build a request and return the
 * TrackingAPI Observable for the caller to subscribe. openApp and addEmitterSignal subscribe on
 * the io scheduler themselves and only log the outcome. backgroundApp and openApp also push state
 * messages through the MessageSender singleton. lastEmitterSignalErrorTime is written from the
 * network callback and read by later callers to throttle signal uploads.
 */
package com.norvefen.cgm.data.source.local.repository.tracking;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.tracking.EmitterSignalReq;
import com.norvefen.cgm.data.model.remote.request.tracking.OpenAppRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadEmitterFirmwareVersionRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadInitFailRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.UploadTreatmentErrorCountRequest;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.TrackingAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class TrackingRepository {

    /**
     * String codes of the form W plus three digits; uploadInitFail copies whatever code it is
     * given into ErrorCode.
     */
    public static final String INIT_ERROR_301 = "W301";
    public static final String INIT_ERROR_302 = "W302";
    public static final String INIT_ERROR_303 = "W303";
    public static final String INIT_ERROR_304 = "W304";
    public static final String INIT_ERROR_305 = "W305";
    public static final String INIT_ERROR_306 = "W306";
    public static final String INIT_ERROR_307 = "W307";
    public static final String INIT_ERROR_308 = "W308";
    public static final String INIT_ERROR_309 = "W309";
    public static final String INIT_ERROR_310 = "W310";
    public static final String INIT_ERROR_501 = "W501";
    public static final String INIT_ERROR_502 = "W502";
    public static final String INIT_ERROR_503 = "W503";
    public static final String INIT_ERROR_504 = "W504";
    public static final String INIT_ERROR_505 = "W505";
    public static final String INIT_ERROR_506 = "W506";
    public static final String INIT_ERROR_507 = "W507";
    public static final String INIT_ERROR_508 = "W508";
    public static final String INIT_ERROR_509 = "W509";
    public static final String INIT_ERROR_510 = "W510";

    /**
     * Starts at 0, so the throttle check in addEmitterSignal passes until a failure is recorded;
     * volatile because the io-thread callback writes it while other threads read it.
     */
    public volatile long lastEmitterSignalErrorTime;

    public final TrackingAPI trackingApi;

    public TrackingRepository() {
        trackingApi = ServiceGenerator.createService("https://cgm.vendor.example/cgm_apptrackevent/", TrackingAPI.class);
    }

    /** APP后台防控：后台 */
    public void backgroundApp() {
        // Sends the same OPPO_SYNC_DATA state message as openApp, but with extras 0 instead of 1.
        TransmitterState transmitter = TransmitterState.newState(TransmitterState.OPPO_SYNC_DATA);
        // Unlike openApp, no login check is made, so this message is sent even when no user is
        // logged in.
        transmitter.extras = 0;//0:后台
        MessageSender.getInstance().sendTransmitterState(transmitter);
    }

    /** APP后台防控：上传发射器固件版本号 */
    public Observable<Ret<Boolean>> uploadEmitterFirmwareVersion(UploadEmitterFirmwareVersionRequest req) {
        return trackingApi.uploadEmitterFirmwareVersion(PreferenceSource.getAuthorization(), req);
    }

    /** APP后台防控：打开app */
    public void openApp(int appState) {
        // Returns before any message or request when no login id is stored.
        if (TextUtils.isEmpty(PreferenceSource.getLoginId())) {//未登录
            return;
        }

        Logger.i("TrackingRepository", "openApp");
        // Only appState 0 sends the local messages, glucose state before transmitter state; any
        // other value skips both but still reports the open to the server.
        if (appState == 0) {
            MessageSender.getInstance().sendBgGlucoseState(BgGlucoseState.newState(BgGlucoseState.NEED_SCAN_DEVICE));
            TransmitterState transmitter = TransmitterState.newState(TransmitterState.OPPO_SYNC_DATA);
            transmitter.extras = 1;//1:前台
            MessageSender.getInstance().sendTransmitterState(transmitter);
        }

        OpenAppRequest req = new OpenAppRequest();

        // The returned Disposable is dropped, and a rejected or failed request is only logged, so
        // callers get no result.
        trackingApi.openApp(PreferenceSource.getAuthorization(), req).subscribeOn(Schedulers.io()).subscribe(ret -> {
            if (!ret.success) {
                Logger.i("TrackingRepository", ret.msg);
            }
        }, error -> {
            Logger.e("TrackingRepository", "openApp ", error);
        }, () -> {
        });
    }

    /** APP后台防控：发射器信号记录 */
    public void addEmitterSignal(String transId, String rssi) {
        // skip for one minute after a failed upload
        if (new Date().getTime() - lastEmitterSignalErrorTime < 1*60_000) {
            // Example: a failure stamped at 1 000 000 ms makes a call at 1 030 000 return here (30
            // 000 < 60 000), while at 1 060 000 the difference equals 60 000 and the upload goes
            // ahead.
            return;
        }
        if (TextUtils.isEmpty(PreferenceSource.getLoginId())) {//未登录
            return;
        }

        Logger.i("TrackingRepository", "addEmitterSignal");
        EmitterSignalReq req = new EmitterSignalReq(transId, rssi);

        trackingApi.addEmitterSignal(PreferenceSource.getAuthorization(), req).subscribeOn(Schedulers.io()).subscribe(ret -> {
            if (!ret.success) {
                // Only a response with success false starts the pause; a transport error goes to
                // the error callback, which logs without touching the timestamp, so the next call
                // retries at once.
                lastEmitterSignalErrorTime = System.currentTimeMillis();
                Logger.i("TrackingRepository", ret.msg);
            }
        }, error -> {
            Logger.e("TrackingRepository", "addEmitterSignal ", error);
        }, () -> {
        });
    }

    /**
     * APP错误累计：上传产检启动失败
     * @param error 错误码
     */
    public Observable<Ret> uploadInitFail(User user, String emitterSn, String sensorSn, String error) {
        UploadInitFailRequest req = new UploadInitFailRequest();
        // user must not be null, since its fields are read directly.
        req.Userid = user.objId;//用户ID
        req.UserTel = user.phone;//用户手机号
        req.EmitterSn = emitterSn;//发射器ID
        req.SensorSn = sensorSn;
        req.ErrorCode = error;//错误码
        // The time is stamped when this method runs, not when the caller subscribes to the
        // returned Observable.
        req.ErrorTime = DateUtil.formatYMDHM(new Date());//时间
        return trackingApi.uploadInitFail(PreferenceSource.getAuthorization(), req);
    }

    /**
     * APP错误累计：上传治疗错误次数
     */
    public Observable<Ret<Boolean>> uploadTreatmentErrorCount(UploadTreatmentErrorCountRequest req) {
        return trackingApi.uploadTreatmentErrorCount(PreferenceSource.getAuthorization(), req);
    }
}
