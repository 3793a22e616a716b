/*
 * Manages locally stored glucose records: reads go through BgGlucoseDAO, and the list reads fill
 * in derived fields before returning the records. effect is "0" when the event that EventDAO finds
 * under the record's objId is marked deleted, and "1" otherwise. Reference readings tied to a
 * transmitter also get that transmitter's device type string. Writes in this class go through
 * saveBgGlucose, which saves the record and queues a sync-upload entry in one ObjectBox
 * transaction. Deletion is a soft delete that reuses this path. The Observable methods do their
 * database work only when subscribed.
 */
package com.norvefen.cgm.data.source.local.repository;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.dao.BgGlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class BgGlucoseRepository {

    public BgGlucoseDAO bgGlucoseDao;

    public SyncUploadDAO syncUploadDao;

    public EventDAO eventDao;

    public BgGlucoseRepository() {
        bgGlucoseDao = new BgGlucoseDAO();
        syncUploadDao = new SyncUploadDAO();
        eventDao = new EventDAO();
    }

    /**
     * A soft delete: the row stays with deleteFlag set, and saving it also queues a sync-upload
     * entry. Emits true when a record with objId was found and false otherwise, then completes.
     */
    public Observable<Boolean> deleteBgGlucoset(String objId) {
        return Observable.create(emitter -> {
            BgGlucose bgGlucose = bgGlucoseDao.getByObjId(objId);
            if (bgGlucose != null) {
                bgGlucose.deleteFlag = BaseModel.DELETE_TRUE;
                this.saveBgGlucose(bgGlucose);
                emitter.onNext(Boolean.TRUE);
            } else {
                emitter.onNext(Boolean.FALSE);
            }
            emitter.onComplete();
        });
    }

    public BgGlucose getBgGlucoseById(String id) {
        return bgGlucoseDao.getBgGlucoseById(id);
    }

    /**
     * effect is recomputed for every record on each call, overwriting any stored value, whereas
     * getCalibrationData only fills an empty one.
     */
    public Observable<List<BgGlucose>> getBgGlucosetList(String uid, Date date) {
        return Observable.create(emitter -> {
            List<BgGlucose> list = bgGlucoseDao.getBgGlucosetList(uid, date);
            for (BgGlucose bgGlucose : list) {
                BaseModel event = eventDao.getEventByUid(bgGlucose.objId);
                if (event != null && event.deleteFlag == BaseModel.DELETE_TRUE) {
                    bgGlucose.effect = "0";
                } else {
                    bgGlucose.effect = "1";
                }
                // Only reference readings with a non-empty transid are looked up, using a new
                // TransmitterRepository each time; if the transmitter isn't found, cgmDeviceType
                // keeps its value.
                if (bgGlucose.is_reference && !TextUtils.isEmpty(bgGlucose.transid)) {
                    TransmitterRepository trsR = new TransmitterRepository();
                    Transmitter transmitter = trsR.getTransmitter(bgGlucose.transid);
                    if (transmitter != null) {
                        bgGlucose.cgmDeviceType = transmitter.getDeviceTypeString();
                    }
                }
            }
            emitter.onNext(list);
            emitter.onComplete();
        });
    }

    public BgGlucose getByObjId(String objId) {
        return bgGlucoseDao.getByObjId(objId);
    }

    /**
     * Runs synchronously on the caller's thread. The map changes the DAO's own objects in place,
     * and an effect that is already set is kept.
     */
    public List<BgGlucose> getCalibrationData(String trendId) {
        List<BgGlucose> list = bgGlucoseDao.getCalibrationData(trendId);
        return list.stream().map(bgGlucose -> {
            if (TextUtils.isEmpty(bgGlucose.effect)) {
                BaseModel event = eventDao.getEventByUid(bgGlucose.objId);
                if (event != null && event.deleteFlag == BaseModel.DELETE_TRUE) {
                    bgGlucose.effect = "0";
                } else {
                    bgGlucose.effect = "1";
                }
            }
            return bgGlucose;
        }).collect(Collectors.toList());
    }

    public List<BgGlucose> getDataBetween(String uid, Date start, Date end){
        return bgGlucoseDao.getDataBetween(uid, start, end);
    }

    public BgGlucose getLatestData(String id) {
        return bgGlucoseDao.getLatestData(id);
    }

    public Observable<List<Calendar>> getSchemeList(String uid, int year, int month) {
        // The array is read on subscription and emitted as one item, so subscribers get one list
        // with one Calendar per day.
        return Observable.fromCallable(() -> bgGlucoseDao.getBgDays(uid, year, month))
                .map(days -> {
                    // Makes one Calendar per day number, with year and month copied unchanged. For
                    // example, days {3, 17} give two marks in that month, and month must use the
                    // same numbering that getBgDays and Calendar expect.
                    List<Calendar> list = new ArrayList<>();
                    for (int day : days) {
                        Calendar calendar = new Calendar();
                        calendar.setYear(year);
                        calendar.setMonth(month);
                        calendar.setDay(day);
                        list.add(calendar);
                    }
                    return list;
                });
    }

    /**
     * The save and the queue entry share one transaction, so an exception in either rolls back
     * both. The entry key is objId + "/" + table name, so objId "a1" with table "t" gives "a1/t".
     * It is only queued when saveOrUpdate returns a positive id.
     */
    public void saveBgGlucose(BgGlucose bgGlucose) {
        ObjectBox.get().runInTx(()->{
            long result = bgGlucoseDao.saveOrUpdate(bgGlucose);
            if (result > 0) {
                syncUploadDao.insertNewSyncableData(bgGlucose.objId + "/" + bgGlucoseDao.getSyncUploadTableName(), bgGlucoseDao.getSyncUploadTableName());
            }
        });
    }

    /**
     * A null or empty list writes nothing. Otherwise, every record gets a queue entry only if the
     * batch save returns true, and no record gets one if it returns false.
     */
    public void saveBgGlucose(List<BgGlucose> bgGlucoses){
        ObjectBox.get().runInTx(()->{
            if( bgGlucoses != null && !bgGlucoses.isEmpty()){
                boolean result = bgGlucoseDao.saveOrUpdate(bgGlucoses);
                if( result){
                    bgGlucoses.forEach(bgGlucose -> syncUploadDao.insertNewSyncableData(bgGlucose.objId + "/" + bgGlucoseDao.getSyncUploadTableName(), bgGlucoseDao.getSyncUploadTableName()));
                }
            }
        });
    }
}
