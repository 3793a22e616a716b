/*
 * Reads and saves blood glucose reminder logs through BloodWarningRemindLogDao. getSchemeList
 * turns one month's logs into calendar marks taken from each log's RemindTime. The two list
 * methods wrap DAO queries, for one date or for a start-to-end range, in Observables that emit
 * once and complete. Saving links the log's glucose relation and queues a sync-upload entry in one
 * ObjectBox transaction.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.haibin.calendarview.Calendar;
import com.norvefen.cgm.data.model.local.BloodWarningRemindLog;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.dao.BloodWarningRemindLogDao;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodWarningRemindLogRepository {

    public SyncUploadDAO syncUploadDao;
    public BloodWarningRemindLogDao remindLogDao;

    public BloodWarningRemindLogRepository() {
        syncUploadDao = new SyncUploadDAO();
        remindLogDao = new BloodWarningRemindLogDao();
    }

    /**
     * The month bounds come from DateUtil for the same year and month. One Calendar is made per
     * log, not per day, so three logs on the same day give three marks with equal year, month and
     * day.
     */
    public Observable<List<Calendar>> getSchemeList(String id, int year, int month) {
        return Observable.fromCallable(() -> remindLogDao.getBloodWarningRemindLogSchema(id,
                DateUtil.getMonthStart(year, month),
                DateUtil.getMonthEnd(year, month)))
                .map((Function<List<BloodWarningRemindLog>, List<Calendar>>) datas -> {
                    List<Calendar> list = new ArrayList<>();
                    for (BloodWarningRemindLog data : datas) {
                        Calendar scheme = new Calendar();
                        scheme.setYear(DateUtil.getYear(data.RemindTime));
                        scheme.setMonth(DateUtil.getMonth(data.RemindTime));
                        scheme.setDay(DateUtil.getDay(data.RemindTime));
                        list.add(scheme);
                    }
                    return list;
                });
    }

    /**
     * The effect varargs go to the DAO unchanged; when none are passed, this is an empty array.
     */
    public Observable<List<BloodWarningRemindLog>> getBloodWarningRemindLogList(String uid, Date date, String... effect) {
        return Observable.create(emitter -> {
            List<BloodWarningRemindLog> list = remindLogDao.getBloodWarningRemindLog(uid, date, effect);
            emitter.onNext(list);
            emitter.onComplete();
        });
    }

    /**
     * Overload for a range: it takes both a start and an end date and emits the DAO's list of
     * lists as is.
     */
    public Observable<List<List<BloodWarningRemindLog>>> getBloodWarningRemindLogList(String uid, Date start, Date end, String... effect) {
        return Observable.create(emitter -> {
            List<List<BloodWarningRemindLog>> list = remindLogDao.getBloodWarningRemindLog(uid, start, end, effect);
            emitter.onNext(list);
            emitter.onComplete();
        });
    }

    public void saveOrUpdate(BloodWarningRemindLog remindLog) {
        ObjectBox.get().runInTx(()->{
            // Sets the remindGlucose target id to an id generated from the log's own objId before
            // the save, so the link is stored with the log. remindGlucose must not be null.
            remindLog.remindGlucose.setTargetId(remindLogDao.generateIdFromUID(remindLog.objId));
            long result = remindLogDao.saveOrUpdate(remindLog);
            // Any non-zero result, including a negative one, queues the entry keyed objId + "/" +
            // table name.
            if (result != 0) {
                syncUploadDao.insertNewSyncableData(remindLog.objId + "/" + remindLogDao.getSyncUploadTableName(), remindLogDao.getSyncUploadTableName());
            }
        });
    }
}
