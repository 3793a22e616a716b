/*
 * Event storage and picture upload for the app, sitting between the local ObjectBox-backed
 * EventDAO, the sync-upload queue, and the remote event and upload services. Local reads mostly
 * forward straight to EventDAO, while some wrap the query in an Observable that runs only when
 * subscribed. Saves write the event and, when the DAO reports a change, queue a sync record in the
 * same ObjectBox transaction. Remote calls attach the stored authorization at call time. Picture
 * upload chains an STS token request, then one picture at a time, each uploading image then
 * thumbnail to OSS, and folds the per-file Ret results into one Ret.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.haibin.calendarview.Calendar;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.data.model.remote.request.event.AiEventCreateReq;
import com.norvefen.cgm.data.model.remote.request.event.EditUserEventLibraryReq;
import com.norvefen.cgm.data.model.remote.response.StsTokenResponse;
import com.norvefen.cgm.data.model.remote.response.event.UserEventLibraryResp;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.remote.EventAPI;
import com.norvefen.cgm.data.source.remote.UploadAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/**
 * Holds no state of its own beyond the DAOs and API services below, so each instance builds its
 * own DAOs and Retrofit-style services.
 */
public class EventRepository {

    /**
     * Every local read and write in this class goes through this DAO; it also names the table used
     * in sync-queue keys.
     */
    public EventDAO eventDAO = new EventDAO();

    public SyncUploadDAO syncUploadDAO = new SyncUploadDAO();

    /**
     * Built through ServiceGenerator like uploadAPI; the remote methods below pass the
     * authorization explicitly on each call instead of relying on the service.
     */
    public EventAPI eventAPI = ServiceGenerator.createService(EventAPI.class);

    public UploadAPI uploadAPI = ServiceGenerator.createService(UploadAPI.class);

    /**
     * The DAO query runs on subscription, emits one list and completes; an exception thrown by the
     * DAO inside create reaches the subscriber as onError.
     */
    public Observable<List<Event>> getEventList(String userId, boolean isDSEvent, Date occurTime, int... types) {
        return Observable.create((ObservableEmitter<List<Event>> emitter) -> {
            List<Event> events = eventDAO.getEventList(userId, isDSEvent, occurTime, types);
            emitter.onNext(events);
            emitter.onComplete();
        });
    }

    /**
     * Synchronous overload: the query runs on the calling thread, unlike the Observable variant
     * above.
     */
    public List<Event> getEventList(String userId, boolean isDSEvent, int... types) {
        return eventDAO.getEventList(userId, isDSEvent, types);
    }

    public List<Event> getEventList(String userId, boolean isDSEvent, Date start, Date end, int... types) {
        return eventDAO.getEventList(userId, isDSEvent, start, end, types);
    }

    /**
     * Shorthand for the three-argument form with isDSEvent fixed to false.
     */
    public Event getLastEvent(String userId, int type) {
        return getLastEvent(userId, type, false);
    }

    public Event getLastEvent(String userId) {
        return eventDAO.getLastEvent(userId);
    }

    /**
     * The DAO returns a count, and only a positive one queues the event for sync, keyed as objId
     * plus "/" plus the table name, e.g. "abc" and table T give "abc/T"; running both steps in one
     * runInTx keeps the event and its queue entry in the same transaction.
     */
    public void saveEvent(Event event) {
        ObjectBox.get().runInTx(() -> {
            if (eventDAO.saveOrUpdate(event) > 0){
                syncUploadDAO.insertNewSyncableData(event.objId+"/"+eventDAO.getSyncUploadTableName(),
                        eventDAO.getSyncUploadTableName()
                );
            }
        });
    }

    /**
     * Here the DAO returns a single boolean, so when it is true every event in the list is queued,
     * not only those that changed; an empty list queues nothing.
     */
    public void saveEvent(List<Event> events) {
        ObjectBox.get().runInTx(() -> {
            if (eventDAO.saveOrUpdate(events)) {
                events.forEach(event -> syncUploadDAO.insertNewSyncableData(event.objId+"/"+eventDAO.getSyncUploadTableName(),
                        eventDAO.getSyncUploadTableName()
                ));
            }
        });
    }

    public Observable<List<Calendar>> getSchemeList(String userId, int matchYear, int matchMonth, int... types) {
        // The DAO query runs on subscription, on the subscriber's scheduler. The month is passed to
        // Calendar unchanged.
        return Observable.fromCallable(() -> eventDAO.getEventDays(userId, matchYear, matchMonth, types)).map(days->{
            List<Calendar> scheme = new ArrayList<>();
            // Each day number becomes one Calendar, so days {3, 17} give two entries with day 3
            // and day 17 that share matchYear and matchMonth; no days gives an empty list.
            for (int day : days) {
                Calendar calendar = new Calendar();
                calendar.setYear(matchYear);
                calendar.setMonth(matchMonth);
                calendar.setDay(day);
                scheme.add(calendar);
            }
            return scheme;
        });
    }

    public Observable<List<Calendar>> getSchemeListByTransId(String userId, String transId, int matchYear, int matchMonth, int... types) {
        // The DAO query runs on subscription, not when this method is called. The year and month
        // are copied unchanged into each Calendar.
        return Observable.fromCallable(() -> eventDAO.getEventDaysByTransId(userId, transId,matchYear, matchMonth, types)).map(days->{
            List<Calendar> scheme = new ArrayList<>();
            for (int day : days) {
                Calendar calendar = new Calendar();
                calendar.setYear(matchYear);
                calendar.setMonth(matchMonth);
                calendar.setDay(day);
                scheme.add(calendar);
            }
            return scheme;
        });
    }

    public Observable<List<Calendar>> getCalibrationSchemeList(String userId, int matchYear, int matchMonth) {
        // The DAO query runs on subscription, not when this method is called. Each returned day
        // becomes one Calendar.
        return Observable.fromCallable(() -> eventDAO.getCalibrationDays(userId, matchYear, matchMonth)).map(days->{
            List<Calendar> scheme = new ArrayList<>();
            for (int day : days) {
                Calendar calendar = new Calendar();
                calendar.setYear(matchYear);
                calendar.setMonth(matchMonth);
                calendar.setDay(day);
                scheme.add(calendar);
            }
            return scheme;
        });
    }

    /**
     * Both getLastEvent overloads that take a type end here, with the isDSEvent flag passed
     * through to the DAO.
     */
    public Event getLastEvent(String userId, int type, boolean isDSEvent){
        return eventDAO.getLastEvent(userId,type,isDSEvent);
    }

    /**
     * Forwards both bounds to the DAO's getLastEventBefore.
     */
    public Event getLastEventBetween(String userId, int type, Date start, Date end) {
        return eventDAO.getLastEventBefore(userId,type,start,end);
    }

    public List<Event> getEventListBetween(String userId, Date start, Date end, int... types) {
        return eventDAO.getEventListBetween(userId,  start,  end, types);
    }

    /**
     * A call with exactly one int type picks this overload rather than the varargs one, because
     * Java tries non-varargs overloads first.
     */
    public List<Event> getEventListBetween(String userId, Date start, Date end, int typeFilter) {
        return eventDAO.getEventListBetween(userId,  start,  end, typeFilter);
    }

    /**
     * The varargs here are device types, not event types, and go to the transmitter-based DAO
     * query.
     */
    public List<Event> getEventListBetweenByTransmitter(String userId, Date start, Date end, int... deviceTypes) {
        return eventDAO.getEventListBetweenByTransmitter(userId,  start,  end, deviceTypes);
    }

    public List<Event> getDietListBetween(String userId, Date start, Date end) {
        return eventDAO.getDietListBetween(userId,  start,  end);
    }

    public List<Event> getCalibrationList(String userId, Date date) {
        return eventDAO.getCalibrationList(userId,  date);
    }

    public List<Event> getUserEventListBetween(String userId, Date start, Date end, int... types) {
        return eventDAO.getUserEventListBetween(userId,  start,  end, types);
    }

    public List<Event> getEventsBefore(String userId, int type, Date occurTime) {
        return eventDAO.getEventsBefore(userId, type, occurTime);
    }

    public Event getFirstDiet(String userId, Date start, Date end, String transmitterId) {
        return eventDAO.getFirstDiet(userId, start, end, transmitterId);
    }

    public Event getFirstEatDiet(String userId, Date start, Date end, String transmitterId) {
        return eventDAO.getFirstEatDiet(userId, start, end, transmitterId);
    }

    /**
     * Soft delete: the row stays, with deleteFlag set, and saveEvent queues it for sync so the
     * deletion can be uploaded; emits false when no event matches objId, true otherwise.
     */
    public Observable<Boolean> deleteEvent(String objId) {
        return Observable.create(emitter -> {
            Event event = eventDAO.getByObjId(objId);
            if (event != null) {
                event.deleteFlag = BaseModel.DELETE_TRUE;
                saveEvent(event);
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
            emitter.onComplete();
        });
    }

    /**
     * Counterpart of getLastEvent(userId, type), answered by the DAO's first-event query.
     */
    public Event getFirstEvent(String userId, int type) {
        return eventDAO.getFirstEvent(userId, type);
    }

    public Event getEventByObjId(String objId) {
        return eventDAO.getByObjId(objId);
    }

    /**
     * The remote calls below all read the authorization when the method is called, not on
     * subscription, and return EventAPI's Observable unchanged.
     */
    public Observable<Ret<UserEventLibraryResp>> getUserEventLibrary(String userId, int type) {
        return eventAPI.getUserEventLibrary(PreferenceSource.getAuthorization(), userId, type);
    }

    public Observable<Ret<String>> editUserEventLibrary(EditUserEventLibraryReq req) {
        return eventAPI.editUserEventLibrary(PreferenceSource.getAuthorization(), req);
    }

    public Observable<Ret<String>> aiEventCreate(AiEventCreateReq req) {
        return eventAPI.aiEventCreate(PreferenceSource.getAuthorization(), req);
    }

    public Observable<Ret<List<String>>> getFoods() {
        return eventAPI.getFoods(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<String>>> getMealInsulin() {
        return eventAPI.getMealInsulin(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<String>>> getMedicines() {
        return eventAPI.getMedicines(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<String>>> getGLP1RA() {
        return eventAPI.getGLP1RA(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<String>>> getSports() {
        return eventAPI.getSports(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<String>>> getInsulin() {
        return eventAPI.getInsulin(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<List<Event>>> queryAiEventDetail(String transId) {
        return eventAPI.queryAiEventDetail(PreferenceSource.getAuthorization(), transId);
    }

    /**
     * 请求阿里云STS Token
     */
    public final Observable<Ret<StsTokenResponse>> getStsToken() {
        // The token feeds uploadFile through uploadEventPicture; the authorization is read when
        // this method is called.
        return uploadAPI.getStsToken(PreferenceSource.getAuthorization());
    }

    /**
     * 上传单个文件
     *
     * @param stsTokenResponse STS凭证
     * @param localFile 本地文件
     * @param eventType 事件类型
     * @return 成功时data为文件URL，msg为上传状态码
     */
    public final Observable<Ret<String>> uploadFile(StsTokenResponse stsTokenResponse, File localFile, int eventType) {
        // The OSS put runs synchronously inside create, so it blocks whichever thread subscribes;
        // an exception from the client ends the stream with onError instead of a failed Ret.
        return Observable.create(emitter -> {
            // Starts as a failure; each branch below fills in msg and emits exactly one Ret before
            // completing, which uploadPicture relies on.
            Ret<String> ret = Ret.newRet(false);
            if (!TextUtils.isEmpty(PreferenceSource.getLoginId())) {
                // 文件在云端的完整路径(images/userupload/event/用户ID/事件类型/时间信息/文件名)
                String ossFileName = "images/userupload/event/"+ PreferenceSource.getLoginId()+"/"+eventType+"/"+DateUtil.formatCustomPattern("yyyyMM", new Date())+"/"+localFile.getName();
                // 构建OSSClient
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsTokenResponse.AccessKeyId, stsTokenResponse.AccessKeySecret, stsTokenResponse.SecurityToken);
                // A new client is built for every file, using the credentials from the token
                // passed in.
                ClientConfiguration conf = new ClientConfiguration();//构造OSSClient，可以传入自定义的参数
                OSSClient oss = new OSSClient(
                        CGMApplication.getInstance(),
                        ServiceGenerator.toServer("https://" + stsTokenResponse.Endpoint),
                        credentialProvider,
                        conf
                );
                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(stsTokenResponse.Bucket, ossFileName, localFile.getAbsolutePath());
                // 同步直接返回结果
                OSSResult result = oss.putObject(put);
                // Only HTTP 200 counts as success, and msg carries the status code as text in both
                // outcomes, e.g. "200".
                ret.success = result.getStatusCode() == 200;
                ret.data = ret.success ? ServiceGenerator.toServer("https://" + stsTokenResponse.Bucket + "." + stsTokenResponse.Endpoint + "/" + ossFileName) : "";
                ret.msg = String.valueOf(result.getStatusCode());
            } else {
                // Without a login id no upload is tried and the Ret stays unsuccessful.
                ret.msg = "empty user id";
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * 上传多张图片
     *
     * @param stsTokenResponse STS凭证
     * @param pictureFilePaths 图片及缩略图路径
     * @param eventType 事件类型
     */
    public final Observable<Ret<List<PictureData>>> uploadPictures(StsTokenResponse stsTokenResponse, List<PictureData> pictureFilePaths, int eventType) {
        // concatMap uploads one picture at a time in list order, and collect waits for all of
        // them, so later pictures are still uploaded after an earlier one fails.
        return Observable.fromIterable(pictureFilePaths)
                .concatMap(new Function<PictureData, ObservableSource<Ret<PictureData>>>() {
                    @Override
                    public ObservableSource<Ret<PictureData>> apply(@NonNull PictureData path) throws Exception {
                        return uploadPicture(stsTokenResponse, path, eventType);
                    }
                })
                .collect((Callable<ArrayList<Ret<PictureData>>>) ArrayList::new, (list, ret) -> list.add(ret)).map(new Function<ArrayList<Ret<PictureData>>, Ret<List<PictureData>>>() {
                    @Override
                    public Ret<List<PictureData>> apply(@NonNull ArrayList<Ret<PictureData>> retList) throws Exception {
                        // Starts successful and takes the msg of the first failed picture; an
                        // empty input list yields success with an empty data list.
                        Ret<List<PictureData>> ret = Ret.newRet(true);
                        for (Ret<PictureData> r : retList) {
                            if (!r.success) {
                                ret.success = false;
                                ret.msg = r.msg;
                                break;
                            }
                        }
                        // The URL list keeps the input order because concatMap preserves it; on
                        // any failure data is null, so the already uploaded URLs are dropped.
                        ret.data = ret.success ? retList.stream().map(r -> r.data).collect(Collectors.toList()) : null;
                        return ret;
                    }
                }).toObservable();
    }

    /**
     * 上传图片及其缩略图
     *
     * @param stsTokenResponse STS凭证
     * @param pictureData 图片及缩略图路径
     * @param eventType 事件类型
     */
    public final Observable<Ret<PictureData>> uploadPicture(StsTokenResponse stsTokenResponse, PictureData pictureData, int eventType) {
        // Both the image and its thumbnail must exist locally, otherwise no network call is made.
        File imageFile = new File(pictureData.UrlPath);
        File thumbnailFile = new File(pictureData.UrlThumbnailPath);
        if (imageFile.exists() && thumbnailFile.exists()) {
            // Image is uploaded before thumbnail, so index 0 of the collected list is the image
            // result and index 1 the thumbnail's.
            return Observable.fromArray(imageFile, thumbnailFile)
                    .concatMap(f -> EventRepository.this.uploadFile(stsTokenResponse, f, eventType))
                    .collect((Callable<ArrayList<Ret<String>>>) ArrayList::new, (list, ret) -> list.add(ret))
                    .map(rets -> {
                        Ret<String> imgRet = rets.get(0);
                        Ret<String> thumbRet = rets.get(1);
                        // Success needs both uploads, and only then is a PictureData built from
                        // the two remote URLs.
                        Ret<PictureData> ret = Ret.newRet(imgRet.success && thumbRet.success);
                        if (ret.success) {
                            ret.data = new PictureData(imgRet.data, thumbRet.data);
                        } else {
                            // The branches only choose which status codes reach the log; the
                            // caller always gets the same localized failure message, without
                            // per-file codes.
                            if (imgRet.success) {
                                Logger.i("EventRepository", "upload thumbnail fail:" + thumbRet.msg + "\n" + thumbRet.data);
                            } else if (thumbRet.success) {
                                Logger.i("EventRepository", "upload image fail:" + imgRet.msg + "\n" + imgRet.data);
                            } else {
                                Logger.i("EventRepository", "upload image fail:" + imgRet.msg + "\n" + imgRet.data
                                        + "\nupload thumbnail fail:" + thumbRet.msg + "\n" + thumbRet.data);
                            }
                            ret.msg = CGMApplication.getInstance().getString(R.string.upload_picture_fail);
                        }
                        return ret;
                    })
                    .toObservable();
        }
        // Reached when either file is missing, though the log names only the image path.
        Logger.i("EventRepository", "file does not exist:" + imageFile.getAbsolutePath());
        Ret<PictureData> ret = Ret.newRet(false);
        ret.msg = CGMApplication.getInstance().getString(R.string.file_does_not_exist);
        return Observable.just(ret);
    }

    /**
     * 上传事件图片
     *
     * @param eventImages 图片及缩略图路径
     * @param eventType 事件类型
     */
    public Observable<Ret<List<PictureData>>> uploadEventPicture(List<PictureData> eventImages,int eventType) {
        // concatMap waits for the token response before any upload starts; the token is requested
        // once and reused for every picture.
        return getStsToken().concatMap(new Function<Ret<StsTokenResponse>, ObservableSource<Ret<List<PictureData>>>>() {
            @Override
            public ObservableSource<Ret<List<PictureData>>> apply(@NonNull Ret<StsTokenResponse> stsTokenResponseRet) throws Exception {
                // This Ret is returned only on the failure branch, carrying the token request's
                // msg.
                Ret<List<PictureData>> ret = Ret.newRet(stsTokenResponseRet.success);
                if (stsTokenResponseRet.success) {
                    return uploadPictures(stsTokenResponseRet.data, eventImages,eventType);
                } else {
                    ret.msg = stsTokenResponseRet.msg;
                    return Observable.just(ret);
                }
            }
        }) ;
    }
}
