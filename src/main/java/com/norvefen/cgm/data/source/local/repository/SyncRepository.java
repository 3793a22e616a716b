/*
 * Moves user health records between the local database DAOs and the remote sync service, in both
 * directions, as RxJava streams. Uploads read pending SyncUpload or sync rows in pages of 50,
 * convert each page into a request, send pages one at a time with concatMap, and delete the
 * pending rows the server reports as stored. Downloads loop page by page from a per-table Sync
 * cursor (nextSyncTime), insert each page, and advance the cursor until the server reports the
 * end. Glucose has its own paths: a zipped history file for archiving a transmitter, a 30-minute
 * throttle for the current transmitter, and a contiguity check that trims readings after a gap.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.GlucoseSync;
import com.norvefen.cgm.data.model.local.Sync;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.local.TransmitterGlucoseSync;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.request.sync.AlgorithmDownGlucoseUploadReq;
import com.norvefen.cgm.data.model.remote.request.sync.DownloadData;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.data.model.remote.response.sync.DownloadDataResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.BgGlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.BloodSugarMeasureDtoDAO;
import com.norvefen.cgm.data.source.local.dao.BloodWarningRemindLogDao;
import com.norvefen.cgm.data.source.local.dao.BpDAO;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseSyncDAO;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.dao.SyncDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.dao.SyncableDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterGlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterGlucoseSyncDAO;
import com.norvefen.cgm.data.source.local.dao.UricacidMeasureDtoDAO;
import com.norvefen.cgm.data.source.remote.AlgorithmDownGlucoseAPI;
import com.norvefen.cgm.data.source.remote.DataSyncAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.ZipManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Holds one instance of each DAO and both API clients; the DAOs in syncables are the ones handled
 * generically by uploadTables and downloadTables, while glucose and transmitter-glucose data go
 * through their own methods.
 */
public class SyncRepository {

    private static final String TAG = "SyncRepository";
    /**
     * Rows per upload page; getUploadIds is called with a page index, so a count of 120 pending
     * rows yields pages 0, 1 and 2.
     */
    private static final int DEFAULT_PAGE_SIZE = 50;
    public final TransmitterDAO transmitterDAO = new TransmitterDAO();
    public final SettingDAO settingDAO = new SettingDAO();
    public final EventDAO eventDAO = new EventDAO();
    public final GlucoseDAO glucoseDAO = new GlucoseDAO();
    public final BgGlucoseDAO bgGlucoseDAO = new BgGlucoseDAO();
    public final BpDAO bpDAO = new BpDAO();
    public final BloodWarningRemindLogDao bloodWarningRemindLogDao = new BloodWarningRemindLogDao();

    public final SyncDAO syncDAO = new SyncDAO();
    public final SyncUploadDAO syncUploadDAO = new SyncUploadDAO();
    public final GlucoseSyncDAO glucoseSyncDAO = new GlucoseSyncDAO();
    public final BloodSugarMeasureDtoDAO bloodSugarMeasureDtoDAO = new BloodSugarMeasureDtoDAO();
    public final UricacidMeasureDtoDAO uricacidMeasureDtoDAO = new UricacidMeasureDtoDAO();

    public final TransmitterGlucoseDAO transmitterGlucoseDAO = new TransmitterGlucoseDAO();
    public final TransmitterGlucoseSyncDAO transmitterGlucoseSyncDAO = new TransmitterGlucoseSyncDAO();

    public final DataSyncAPI dataSyncAPI = ServiceGenerator.createService(DataSyncAPI.class);
    public final AlgorithmDownGlucoseAPI algorithmDownGlucoseAPI = ServiceGenerator.createService("https://api.example/gateway/daApi/", AlgorithmDownGlucoseAPI.class);
    /**
     * Order matters: uploadTables and downloadTables walk this list with concatMap, so tables are
     * handled strictly one after another in insertion order.
     */
    public final List<SyncableDAO> syncables = new ArrayList<>();

    /**
     * Fills syncables in the order settings, transmitters, events, BG glucose, BP, blood sugar
     * measures, uric acid measures.
     */
    public SyncRepository() {
        syncables.add(settingDAO);
        syncables.add(transmitterDAO);
        syncables.add(eventDAO);
        syncables.add(bgGlucoseDAO);
        syncables.add(bpDAO);
        syncables.add(bloodSugarMeasureDtoDAO);
        syncables.add(uricacidMeasureDtoDAO);
    }

    public List<Sync> getSyncTable(String userUid) {
        return syncDAO.findSync(userUid);
    }

    public void removeSyncGlucoseById(String... ids) {
        glucoseSyncDAO.removeIds(ids);
    }

    public SyncUpload getSyncUploadDataByUid(String tableName, String uid) {
        return syncUploadDAO.getSyncUploadDataByUid(tableName, uid);
    }

    public SyncUpload getSyncUploadDataByObjId(String tableName, String objId) {
        return syncUploadDAO.getSyncUploadDataByObjId(tableName, objId);
    }

    public long getSyncCount(String tableName) {
        return syncUploadDAO.getSyncCount(tableName);
    }

    /**
     * Treats a reading's list position as its expected glucoseId, so a complete series has ids
     * 0..n-1 with the last id equal to n-1.
     */
    public void checkGlucoseData(String userUid) {
        Transmitter currentTransmitter = transmitterDAO.getCurrentDevice(userUid);
        if (currentTransmitter == null) return;
        List<Glucose> glucoseList = glucoseDAO.getAllGlucoses(currentTransmitter.objId);
        // Only runs the repair when the last id does not match the list size; a list with ids 0 to
        // 4 and size 5 is left alone.
        if (glucoseList != null && (glucoseList.size() > 0) && !(glucoseList.get(glucoseList.size() - 1).glucoseId == (glucoseList.size() - 1))) {
            for (int i = 0; i < glucoseList.size(); i++) {
                // Finds the first position whose id differs; with ids [0,1,2,4,5] the loop stops
                // at i=3 (id 4) and deletes the readings with ids 4 and 5.
                if (i != glucoseList.get(i).glucoseId) {
                    List<Glucose> temp = glucoseList.subList(i, glucoseList.size());
                    glucoseDAO.delete(temp);
                    break;
                }
            }
            // After trimming, the Sync row found under the glucose upload table name is deleted,
            // so that cursor no longer holds the previous nextSyncTime.
            Sync sync = syncDAO.findSync(userUid, glucoseDAO.getSyncUploadTableName());
            if (sync != null) {
                syncDAO.delete(sync);
            }
        }
    }

    public Observable<SyncRet> uploadTables() {
        // Each DAO's upload stream finishes before the next starts, and the whole chain is
        // subscribed on the single scheduler, so table uploads never overlap.
        return Observable.fromIterable(syncables)
                .concatMap(this::uploadData).subscribeOn(Schedulers.single());
    }

    public Observable<SyncRet> uploadTable(SyncableDAO syncableDAO) {
        // Unlike uploadTables this sets no scheduler, so the work runs on whatever thread
        // subscribes.
        return uploadData(syncableDAO);
    }

    public Observable<SyncRet> downloadTables(String userUid) {
        // Table names are compared using an empty objId; every remaining DAO is downloaded in list
        // order, each with an empty objId, on the single scheduler.
        return Observable.fromIterable(syncables.stream()
                        .filter(syncableDAO -> !syncableDAO.getSyncDownloadTableName("").equals(bpDAO.getSyncDownloadTableName("")))// 过滤掉不下载的表名 - 血压
                        .collect(Collectors.toList()))
                .concatMap(syncableDAO -> downloadData(syncableDAO, userUid, ""))
                .subscribeOn(Schedulers.single());
    }

    public Observable<SyncRet> downloadData(String tableName, String userUid, String objId) {
        // Picks the first syncable DAO whose download table name for this objId matches tableName.
        SyncableDAO syncableDAO = syncables
                .stream()
                .filter(s -> TextUtils.equals(tableName, s.getSyncDownloadTableName(objId)))
                .findFirst()
                .orElse(null);
        if (syncableDAO != null) {
            return downloadData(syncableDAO, userUid, objId);
        } else {
            // No matching DAO: emits a single download result with success false and isEnd false
            // instead of an error.
            return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD, tableName, false, false));
        }
    }

    public Observable<SyncRet> uploadData(SyncableDAO syncableDAO) {
        // Reads every pending page inside create, then concatMap sends the mapped pages one at a
        // time in page order and each server reply becomes one SyncRet.
        return Observable.<List<SyncUpload>>create(emitter -> {
                    long size = syncUploadDAO.getSyncCount(syncableDAO.getSyncUploadTableName());
                    if (size > 0) {
                        // Ceiling division: 100 rows gives (99/50)+1 = 2 pages, 101 rows gives 3.
                        int pageSize = (int) ((size - 1) / DEFAULT_PAGE_SIZE + 1);
                        for (int i = 0; i < pageSize; i++) {
                            List<SyncUpload> ids = syncUploadDAO.getUploadIds(syncableDAO.getSyncUploadTableName(), i);
                            emitter.onNext(ids);
                        }
                    } else {
                        Logger.i(TAG, syncableDAO.getSyncUploadTableName() + " no data to upload");
                    }
                    // Completes even when nothing is pending, so the stream emits no SyncRet for
                    // an empty table rather than erroring.
                    emitter.onComplete();
                })
                .map(syncableDAO::getSyncList)
                .concatMap(upload -> dataSyncAPI.uploadData(PreferenceSource.getAuthorization(), upload))
                .map(uploadDataRetRet -> {
                    // Pending rows are only removed on success; a failed page stays queued and is
                    // sent again on the next upload.
                    if (uploadDataRetRet.success) {
                        String[] removeIds = uploadDataRetRet.data.uidList.toArray(new String[]{});
                        // 这些表的待删除id需要拼接上表名
                        if (syncableDAO.getSyncUploadTableName().equals(bgGlucoseDAO.getSyncUploadTableName()) || syncableDAO.getSyncUploadTableName().equals(eventDAO.getSyncUploadTableName()) || syncableDAO.getSyncUploadTableName().equals(bloodWarningRemindLogDao.getSyncUploadTableName())) {
                            // For the BG glucose, event and blood-warning-log tables the stored
                            // key is uid plus table name, so a returned uid "u1" becomes
                            // "u1/<table name>" before removal.
                            for (int i = 0; i < removeIds.length; i++) {
                                removeIds[i] = removeIds[i] + "/" + syncableDAO.getSyncUploadTableName();
                            }
                        }
                        syncUploadDAO.removeIds(removeIds);
                    } else {
                        Logger.i(TAG, "uploadData " + syncableDAO.getSyncUploadTableName() + " fail:" + uploadDataRetRet);
                    }
                    // One result per uploaded page, so a table with three pages produces three
                    // SyncRet values.
                    return new SyncRet(SyncRet.TYPE_UPLOAD, syncableDAO.getSyncUploadTableName(), uploadDataRetRet.success);
                });
    }

    /**
     * Sends an already built payload in one request; returned uids are removed as-is, without any
     * table-name suffix.
     */
    public Observable<SyncRet> uploadData(UploadData uploadData) {
        return dataSyncAPI.uploadData(PreferenceSource.getAuthorization(), uploadData)
                .map(uploadDataRetRet -> {
                    if (uploadDataRetRet.success) {
                        String[] removeIds = uploadDataRetRet.data.uidList.toArray(new String[]{});
                        syncUploadDAO.removeIds(removeIds);
                    } else {
                        Logger.i(TAG, "uploadData " + uploadData.tableName + " fail:" + uploadDataRetRet);
                    }
                    return new SyncRet(SyncRet.TYPE_UPLOAD, uploadData.tableName, uploadDataRetRet.success);
                });
    }

    public long getSyncGlucoseCount() {
        return glucoseSyncDAO.getSyncCount();
    }

    public List<GlucoseSync> getAllSyncGlucose() {
        return glucoseSyncDAO.getAll();
    }

    public List<String> getTransmitterId() {
        return glucoseSyncDAO.getTransmitterId();
    }

    public long getSyncGlucoseCountByTransmitterId(String transmitterId) {
        return glucoseSyncDAO.getSyncGlucoseCountByTransmitterId(transmitterId);
    }

    public List<GlucoseSync> getSyncGlucoseByTransmitter(String transId, int maxCount) {
        return glucoseSyncDAO.getSyncGlucoseByTransmitter(transId, maxCount);
    }

    public boolean removeSyncGlucoseByTransAndGlu(String transId, int glucoseId) {
        return glucoseSyncDAO.removeSyncGlucoseByTransAndGlu(transId, glucoseId);
    }

    /**
     * Same paging as uploadData but over GlucoseSync rows; pages are turned into payloads by
     * glucoseDAO.getGlucoseSyncList and nothing is logged when the queue is empty.
     */
    public Observable<SyncRet> uploadGlucoseData() {
        return Observable.<List<GlucoseSync>>create(emitter -> {
                    long size = glucoseSyncDAO.getSyncCount();
                    if (size > 0) {
                        int pageSize = (int) ((size - 1) / 50 + 1);
                        for (int i = 0; i < pageSize; i++) {
                            List<GlucoseSync> ids = glucoseSyncDAO.getUploadIds(i);
                            emitter.onNext(ids);
                        }
                    }
                    emitter.onComplete();
                })
                .map(glucoseDAO::getGlucoseSyncList)
                .concatMap(upload -> dataSyncAPI.uploadData(PreferenceSource.getAuthorization(), upload))
                .map(uploadDataRetRet -> {
                    if (uploadDataRetRet.success) {
                        String[] removeIds = uploadDataRetRet.data.uidList.toArray(new String[]{});
                        // Removes only the GlucoseSync rows whose uids the server returned; a
                        // failed page is kept for a later retry.
                        glucoseSyncDAO.removeIds(removeIds);
                    }
                    return new SyncRet(SyncRet.TYPE_UPLOAD, glucoseDAO.getSyncUploadTableName(), uploadDataRetRet.success);
                });
    }

    /**
     * Archives a transmitter's glucose history: tries the zipped file first and falls back to the
     * paged glucose download when that path yields false.
     */
    public Observable<SyncRet> syncHistoryTransmitterGlucose(final Transmitter transmitter) {
        return DownLoadUtil.downLoadHistoryGlucoseZipFile(transmitter)
                .concatMap(result -> {
                    if (result.success) {
                        File zipFile = result.data;
                        // Unzips into a folder named after the transmitter objId, placed beside
                        // the downloaded zip.
                        String folderPath = zipFile.getParentFile().getAbsolutePath() + File.separator + transmitter.objId;
                        // The archive password is the lowercase MD5 hex of the transmitter objId.
                        String passWord = EncryptUtil.MD5Encrypt(transmitter.objId).toLowerCase(Locale.ROOT);
                        List<File> unzipFileList = ZipManager.uncompressZip(zipFile, folderPath, passWord, true);
                        if (unzipFileList != null && unzipFileList.size() > 0) {
                            // Parsing inserts readings and deletes the unzipped files; an empty or
                            // null unzip result skips parsing and falls through to false.
                            return analysisHistoryGlucoseZipFile(unzipFileList);
                        }
                    }
                    // A failed download or empty unzip result becomes false, which triggers the
                    // server download below instead of an error.
                    return Observable.just(Boolean.FALSE);
                })
                .concatMap(flag -> {
                    if (flag) {
                        // A successful file import is reported as a finished download (success and
                        // isEnd both true) with no request made.
                        return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD, glucoseDAO.getSyncUploadTableName(), true, true));
                    } else {
                        return downloadData(glucoseDAO, transmitter.userUid, transmitter.objId);
                    }
                })
                .map(glucoseSyncRet -> {
                    // The transmitter is flagged archived and saved only after a successful import
                    // or download; a failure leaves it eligible for another attempt.
                    if (glucoseSyncRet.success) {
                        transmitter.isArchived = true;
                        transmitterDAO.saveOrUpdate(transmitter);
                    }
                    return glucoseSyncRet;
                });
    }

    /**
     * Null or empty lists are ignored, and the result of each delete is not checked.
     */
    public final void deleteFiles(List<File> unzipFileList) {
        if (unzipFileList != null && unzipFileList.size() > 0) {
            for (File file : unzipFileList) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Emits exactly one Boolean: true only if every file existed and each non-empty file's JSON
     * array was inserted.
     */
    public final Observable<Boolean> analysisHistoryGlucoseZipFile(List<File> unzipFiles) {
        return Observable.create(emitter -> {
            boolean flag = true;
            for (File unzipFile : unzipFiles) {
                // A null or missing file stops the loop with false; files after it are not read,
                // but the whole list is still passed to deleteFiles.
                if (unzipFile == null || !unzipFile.exists()) {
                    Logger.i(TAG, "file " + (unzipFile == null ? "is null" : unzipFile.getName() + " do not exist"));
                    flag = false;
                    break;
                }
                String line;
                InputStreamReader reader = null;
                BufferedReader bufReader = null;
                FileInputStream inStream = null;
                try {
                    inStream = new FileInputStream(unzipFile);
                    reader = new InputStreamReader(inStream);
                    bufReader = new BufferedReader(reader);
                    StringBuffer buffer = new StringBuffer();
                    // Lines are joined with no separator, and reading ends at end of file or at
                    // the first empty line.
                    while (true) {
                        line = bufReader.readLine();
                        if (TextUtils.isEmpty(line)) {
                            break;
                        }
                        buffer.append(line);
                    }
                    bufReader.close();
                    reader.close();
                    inStream.close();

                    String glucoseList = buffer.toString();
                    // A file with no content is skipped without changing the flag.
                    if (!TextUtils.isEmpty(glucoseList)) {
                        JSONArray historyGlucoseList = JSON.parseArray(glucoseList.trim());
                        // The whole file is parsed as one JSON array and inserted through the
                        // glucose DAO; an insert failure stops the loop with false.
                        if (!glucoseDAO.insertDownloadData(historyGlucoseList)) {
                            flag = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "analysisHistoryGlucoseZipFile ", e);
                    e.printStackTrace();
                    // Any read or parse exception stops processing with false after closing the
                    // streams that were opened.
                    flag = false;
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                    if (bufReader != null) {
                        bufReader.close();
                    }
                    break;
                }
            }
            // Runs on every path after the loop, so unzipped files are removed whether or not the
            // import succeeded.
            deleteFiles(unzipFiles);
            emitter.onNext(flag);
            emitter.onComplete();
        });
    }

    /**
     * Pages through the server for one table, using the stored Sync cursor and blocking calls
     * inside create, until the server reports isEnd.
     */
    public Observable<SyncRet> downloadData(SyncableDAO syncableDAO, String userUid, String objId) {
        return Observable.create(emitter -> {
            // Starts with isEnd false so the loop runs at least once.
            SyncRet syncRet = new SyncRet(SyncRet.TYPE_DOWNLOAD, syncableDAO.getSyncUploadTableName(), true, false);
            // The cursor is keyed by user and the objId-specific download table name; with no row
            // the first request asks from time 0.
            Sync sync = syncDAO.findSync(userUid, syncableDAO.getSyncDownloadTableName(objId));
            while (!syncRet.isEnd) {
                // The request names the upload table, while the cursor uses the download table
                // name for objId.
                DownloadData downloadData = new DownloadData(
                        PreferenceSource.getAppId(),
                        syncableDAO.getSyncUploadTableName(),
                        objId,
                        sync != null ? sync.nextSyncTime.getTime() : 0);
                Logger.i(TAG, "downloadData " + downloadData.toString());

                // Checked on every page; an empty login id ends the stream with an error before
                // any request is sent.
                if (TextUtils.isEmpty(PreferenceSource.getLoginId())) {
                    Logger.e(TAG, "PreferenceSource.getLoginId is empty");
                    if (!emitter.isDisposed())
                        emitter.onError(new RuntimeException("PreferenceSource.getLoginId is empty"));
                    return;
                }

                Ret<DownloadDataResp> downloadDataRet = null;
                try {
                    // A thrown network or parse error is turned into a failed Ret, so it reaches
                    // the server-failure branch below.
                    downloadDataRet = dataSyncAPI.downloadData(PreferenceSource.getAuthorization(), downloadData).blockingFirst();
                } catch (Exception e) {
                    Logger.e(TAG, "downloadData", e);
                    downloadDataRet = Ret.newRet(false);
                }
                if (downloadDataRet.success) {
                    // The response payload is decrypted into a JSON array before insertion; a null
                    // array is logged as count 0.
                    JSONArray downloadDatas = downloadDataRet.data.decryptedData();
                    Logger.i(TAG, downloadDataRet.data.tableName + " downloadData: count=" + (downloadDatas == null ? 0 : downloadDatas.size()) + " nextSyncTime=" + downloadDataRet.data.nextSyncTime + " isEnd=" + downloadDataRet.data.isEnd);
                    if (syncableDAO.insertDownloadData(downloadDatas)) {
                        // First page for this table: creates a new cursor row for this user and
                        // download table name.
                        if (sync == null) {
                            sync = new Sync();
                            sync.tableName = syncableDAO.getSyncDownloadTableName(objId);
                            sync.useruid = userUid;
                        }
                        // The cursor is saved after each inserted page, so a failure on a later
                        // page resumes from the last stored nextSyncTime.
                        sync.nextSyncTime = new Date(downloadDataRet.data.nextSyncTime);
                        syncDAO.saveOrUpdate(sync);
                    } else {
                        Logger.i(TAG, "downloadData " + syncableDAO.getSyncUploadTableName() + " insert fail");
                        if (!emitter.isDisposed())
                            emitter.onError(new RuntimeException("Insert download data failed: " + syncableDAO.getSyncUploadTableName()));
                        return;
                    }
                    // The server's isEnd decides whether the loop requests another page.
                    syncRet = new SyncRet(SyncRet.TYPE_DOWNLOAD, syncableDAO.getSyncUploadTableName(), downloadDataRet.success, downloadDataRet.data.isEnd);
                } else {
                    Logger.i(TAG, "downloadData " + syncableDAO.getSyncUploadTableName() + " fail");
                    // A server failure ends with an error, so a concatMap chain such as
                    // downloadTables stops at this table.
                    if (!emitter.isDisposed())
                        emitter.onError(new RuntimeException("Server return false:" + downloadDataRet));
                    return;
                }
            }

            // 血糖数据下载完成后，检测数据的完整性
            if (sync != null && glucoseDAO.getSyncDownloadTableName(objId).equals(sync.tableName)) {
                // Runs only when the finished cursor belongs to the glucose table for this objId;
                // the recorded time feeds the 30-minute throttle in syncCurrentTransmitterGlucose.
                ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME = System.currentTimeMillis();
                checkGlucoseData(userUid);
            }
            // Only the last page's SyncRet is emitted, once the loop has ended.
            if (!emitter.isDisposed()) {
                emitter.onNext(syncRet);
                emitter.onComplete();
            }
        });
    }


    /**
     * Downloads glucose for the user's current transmitter and emits nothing if the download is
     * throttled or no current transmitter exists.
     */
    public Observable<SyncRet> syncCurrentTransmitterGlucose(String userUid, boolean dynamic) {
        // dynamic 为 true 且距上次血糖下载不足30分钟时不再下载
        return Observable.create((ObservableEmitter<Transmitter> emitter) -> {
                    // 30 * 60 * 1000 = 1,800,000 ms; the throttle applies only when dynamic is
                    // true and a previous glucose download time has been recorded.
                    if (dynamic && ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME != 0 && System.currentTimeMillis() - ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME < (30 * 60 * 1000)) {
                        Logger.i(TAG, "上次血糖下载时间：" + DateUtil.formatYMDHMSS(ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME));
                    } else {
                        Transmitter transmitter = transmitterDAO.getCurrentDevice(userUid);
                        if (transmitter != null)
                            emitter.onNext(transmitter);
                    }
                    // Completes without emitting when skipped, so the downstream download is never
                    // subscribed.
                    emitter.onComplete();
                })
                .concatMap(transmitter -> {
                    // For a transmitter with DataSource 0 its name and address are stored as the
                    // CGM MAC preference before downloading.
                    if (transmitter.DataSource == 0) {
                        PreferenceSource.setCGMMac(transmitter.name, transmitter.address);
                    }
                    return downloadData(glucoseDAO, userUid, transmitter.objId);
                });
    }

    /**
     * Uploads queued transmitter-glucose rows in pages of 50 to the algorithm API, wrapping each
     * page in an AlgorithmDownGlucoseUploadReq.
     */
    public Observable<SyncRet> uploadAlgorithmDownGlucoseData() {
        return Observable.<List<TransmitterGlucoseSync>>create(emitter -> {
                    long size = transmitterGlucoseSyncDAO.getSyncCount();
                    if (size > 0) {
                        int pageSize = (int) ((size - 1) / 50 + 1);
                        for (int i = 0; i < pageSize; i++) {
                            List<TransmitterGlucoseSync> ids = transmitterGlucoseSyncDAO.getUploadIds(i);
                            emitter.onNext(ids);
                        }
                    } else {
                        Logger.i(TAG, transmitterGlucoseDAO.getSyncUploadTableName() + " no data to upload");
                    }
                    emitter.onComplete();
                })
                .map(transmitterGlucoseDAO::getAlgorithmDownGlucoseList)
                .map(AlgorithmDownGlucoseUploadReq::new)
                .concatMap(upload -> algorithmDownGlucoseAPI.uploadAlgorithmDownGlucose(PreferenceSource.getAuthorization(), upload))
                .map(response -> {
                    // A null response or one not reporting success counts as a failed page, and
                    // its queued rows are kept.
                    boolean success = response != null && response.isSuccess();
                    if (success && response.data != null && !response.data.isEmpty()) {
                        // Entries missing transId or glucoseId are skipped; each remaining pair is
                        // turned back into the row uid through generateSpecificUUID.
                        String[] removeIds = response.data.stream().filter(Objects::nonNull)
                                .filter(d -> d.transId != null && d.glucoseId != null)
                                .map(d -> TransmitterGlucoseDAO.generateSpecificUUID(d.transId, d.glucoseIdInt())).toArray(String[]::new);
                        // A successful reply with no usable entries removes nothing and still
                        // reports success.
                        if (removeIds.length > 0) {
                            transmitterGlucoseSyncDAO.removeIds(removeIds);
                        }
                    } else if (!success) {
                        Logger.i(TAG, "uploadAlgorithmDownGlucose fail: " + response);
                    }
                    // One SyncRet per page, labelled with the transmitter-glucose upload table
                    // name.
                    return new SyncRet(SyncRet.TYPE_UPLOAD, transmitterGlucoseDAO.getSyncUploadTableName(), success);
                });
    }
}
