/*
 * Syncs locally stored tables and glucose readings with the remote data-sync service through
 * RxJava streams. Uploads read pending record ids from the upload-tracking tables in pages of 50,
 * post each page and then drop the ids the server confirms. Downloads send the last saved sync
 * time for each table, store the returned rows, and then move that time forward in the Sync table.
 * Each download call repeats itself until the server marks the batch as the end. The setting,
 * transmitter and event tables share one ordered list that both the upload and the download pass
 * walk through.
 */
package com.norvefen.cgm.data.source;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Sync;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.request.BluetoothStatusData;
import com.norvefen.cgm.data.model.remote.request.DownloadData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseSyncDAO;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.dao.SyncDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.dao.SyncableDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.remote.DataSyncAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SyncRepository {
    private static final String TAG = "SyncRepository";
    private final TransmitterDAO transmitterDAO = new TransmitterDAO();
    private final SettingDAO settingDAO = new SettingDAO();
    private final EventDAO eventDAO = new EventDAO();
    private final GlucoseDAO glucoseDAO = new GlucoseDAO();
    private final SyncDAO syncDAO = new SyncDAO();
    private final SyncUploadDAO syncUploadDAO = new SyncUploadDAO();
    public final GlucoseSyncDAO glucoseSyncDAO = new GlucoseSyncDAO();
    private final DataSyncAPI dataSyncAPI = ServiceGenerator.createService(DataSyncAPI.class);
    /**
     * Filled by the constructor in the order setting, transmitter, event, and uploadTables and
     * downloadTables process the tables in that order. glucoseDAO is not in this list and has its
     * own upload and download paths.
     */
    private final List<SyncableDAO> syncableDAOList = new ArrayList<>();

    public SyncRepository() {
        syncableDAOList.add(settingDAO);
        syncableDAOList.add(transmitterDAO);
        syncableDAOList.add(eventDAO);
    }

    public Observable<SyncRet> uploadTables() {
        // concatMap waits until one table's upload stream has finished before starting the next
        // table, and the whole chain runs on RxJava's single shared thread.
        return Observable.fromIterable(syncableDAOList)
                .concatMap(this::uploadData).subscribeOn(Schedulers.single());
    }

    public Observable<SyncRet> uploadGlucoseData() {
        return Observable.create((ObservableEmitter<String[]> emitter) -> {
            long count = glucoseSyncDAO.getSyncCount();
            if (count > 0) {
                // 每页50条
                int pageCount = (int) ((count - 1) / 50L + 1);
                for (int page = 0; page < pageCount; ++page) {
                    emitter.onNext(glucoseSyncDAO.getUploadIds(page));
                }
            }
            emitter.onComplete();
        }).map(glucoseDAO::getGlucoseSyncList)
                .flatMap(uploadData -> dataSyncAPI.uploadData(PreferenceSource.getAuthorization(), uploadData))
                .map(ret -> {
                    if (ret.success) {
                        String[] ids = ret.data.uidList.toArray(new String[0]);//成功上传的记录ID
                        // Only ids listed by the server are removed, so records from a failed page
                        // stay pending and are tried again on the next upload.
                        glucoseSyncDAO.removeIds(ids);
                    }
                    return new SyncRet(1, glucoseDAO.getSyncUploadTableName(), ret.success);
                });
    }

    public Observable<SyncRet> downloadTables(String userId) {
        return Observable.fromIterable(syncableDAOList)
                .concatMap(item -> downloadData(item, userId, ""))
                .subscribeOn(Schedulers.single());
    }

    public Observable<SyncRet> syncCurrentTransmitterGlucose(String userId) {
        // Emits nothing when the user has no current transmitter, so the stream completes without
        // downloading any glucose data.
        return Observable.create((ObservableEmitter<Transmitter> emitter) -> {
            Transmitter transmitter = transmitterDAO.getCurrentDevice(userId);
            if (transmitter != null) {
                emitter.onNext(transmitter);
            }
            emitter.onComplete();
        }).flatMap(transmitter -> {
            PreferenceSource.setCGMMac(transmitter.name, transmitter.address);//保存当前CGM设备
            // Glucose sync progress is kept per transmitter, because deviceId goes into the
            // download table name that is looked up in the Sync table.
            return downloadData(glucoseDAO, userId, transmitter.objId);
        });
    }

    public Observable<SyncRet> downloadData(SyncableDAO dao, String userId, String deviceId) {
        return Observable.create((ObservableEmitter<DownloadData> emitter) -> {
            Sync sync = syncDAO.findSync(userId, dao.getSyncDownloadTableName(deviceId));
            try {
                // When no Sync row exists yet, 0 is sent as the start time, which asks for the
                // table from the beginning.
                DownloadData data = new DownloadData(BaseModel.DEVICE_ID, dao.getSyncUploadTableName(), deviceId, sync != null? sync.nextSyncTime.getTime() : 0);
                // 下载前判断是否已登录,loginId为空则不执行下载
                if(TextUtils.isEmpty(PreferenceSource.getLoginId())){
                    Logger.e(TAG,"PreferenceSource.getLoginId is empty");
                    // Completing here without emitting means the chain below sends no request and
                    // produces no SyncRet.
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(data);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).concatMap(downData -> dataSyncAPI.downloadData(PreferenceSource.getAuthorization(), downData))
        .map(ret -> {
            if (ret.success) {
                JSONArray data = ret.data.decryptedData();
                Log.d(TAG, ret.data.tableName + " downloadData: " +data);
                // The saved sync time moves forward only after the rows were stored, so data that
                // failed to insert is requested again from the old time.
                if (dao.insertDownloadData(data)) {
                    Sync sync = syncDAO.findSync(userId, dao.getSyncDownloadTableName(deviceId));
                    if (sync == null) {
                        sync = new Sync();
                        sync.tableName = dao.getSyncDownloadTableName(deviceId);
                        sync.useruid = userId;
                    }
                    // Either updates the existing row or fills in the key fields of a new one
                    // before saving.
                    sync.nextSyncTime = new Date(ret.data.nextSyncTime);
                    syncDAO.saveOrUpdate(sync);
                }
            }
            return new SyncRet(2, dao.getSyncUploadTableName(), ret.success, ret.data.isEnd);
        }).flatMap(response -> {
            if (!response.isEnd) {//如果数据还没传送完，继续
                // The recursive call builds a new request that reads the Sync row just saved
                // above, so each round continues from the newer nextSyncTime until isEnd is true.
                return downloadData(dao, userId, deviceId);
            }
            return Observable.just(response);
        });
    }

    private Observable<SyncRet> uploadData(SyncableDAO dao) {
        return Observable.create((ObservableEmitter<String[]> emitter) -> {
            // Pending ids for every syncable table share syncUploadDAO and are told apart by the
            // table's upload name.
            long count = syncUploadDAO.getSyncCount(dao.getSyncUploadTableName());
            if (count > 0) {
                // 每页50条
                int pageCount = (int) ((count - 1) / 50L + 1);
                for (int page = 0; page < pageCount; ++page) {
                    emitter.onNext(syncUploadDAO.getUploadIds(dao.getSyncUploadTableName(), page));
                }
            }
            emitter.onComplete();
        }).map(dao::getSyncList)
          .flatMap(uploadData -> dataSyncAPI.uploadData(PreferenceSource.getAuthorization(), uploadData))
          .map(ret -> {
                if (ret.success) {
                    String[] ids = ret.data.uidList.toArray(new String[0]);//成功上传的记录ID
                    syncUploadDAO.removeIds(ids);
                }
                // The first argument is 1 for upload results here and in uploadGlucoseData, while
                // downloadData uses 2.
                return new SyncRet(1, dao.getSyncUploadTableName(), ret.success);
            });
    }

    public Observable<Ret<String>> updateBluetoothStatus(int status) {
        BluetoothStatusData data = new BluetoothStatusData(status);
        return dataSyncAPI.UpdatePhoneBluetoothStatus(PreferenceSource.getAuthorization(), data);
    }

    public List<Sync> getSyncTable(String userId) {
        // Returns every Sync row for the user, one per synced table or per transmitter glucose
        // table.
        return syncDAO.findSync(userId);
    }

}
