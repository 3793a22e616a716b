/*
 * Reads and writes stored glucose readings through the ObjectBox box inherited from BaseDAO, and
 * serves the sync layer through SyncableDAO. Most queries match one transId case-sensitively, then
 * add time windows, hour ranges, value thresholds, a deleteFlag test or the transmitter exclusion,
 * build a Query, run it and close it. Results come back as entity lists, single readings, counts,
 * averages, standard deviations or primitive arrays for calibration and algorithm inputs. The
 * filters differ from method to method, so two similar-looking methods can return different sets.
 * Writes go through saveOrUpdate, which normalizes showGlu and, in the two-argument form, keys the
 * reading by an md5 of transId and glucoseId.
 */
package com.norvefen.cgm.data.source.local.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.GlucoseSync;
import com.norvefen.cgm.data.model.local.Glucose_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each query is closed by try-with-resources or try/finally, so the Query's native resources are
 * released even when find or count throws.
 */
public class GlucoseDAO extends BaseDAO<Glucose> implements SyncableDAO {

    /**
     * Passing Glucose.class binds the inherited box, which every query below starts from, to the
     * Glucose entity.
     */
    public GlucoseDAO() {
        super(Glucose.class);
    }

    /**
     * Concatenates transId and glucoseId with no separator and md5-hashes the result, so the same
     * pair always yields the same key. For example, transId "T" and glucoseId 5 hash the string
     * "T5". The input is logged before hashing.
     */
    public static String generateSpecificUUID(Glucose glucose) {
        StringBuilder sb = new StringBuilder();
        sb.append(glucose.transId);
        sb.append(glucose.glucoseId);
        Logger.i("GlucoseDAO", "generateSpecificUUID : " + sb.toString());
        return EncryptUtil.md5(sb.toString().getBytes());
    }

    /**
     * 排除标记为来自发射器的数据
     */
    public final void excludeFromTransmitter(QueryBuilder<Glucose> queryBuilder){
        // Joins the not-true test and the null test with or(), so a reading whose flag was never
        // set still passes along with readings flagged false. Callers add it to a builder that
        // already holds their other conditions.
        queryBuilder.notEqual(Glucose_.isGluFromTransmitter,true).or().isNull(Glucose_.isGluFromTransmitter);
    }

    /**
     * Returns the newest reading (highest glucoseId) for transId whose algorithm text differs from
     * curAlgorithm, skipping deleted readings, or null if none match.
     */
    public Glucose getAlgorithmUpgradeGlucose(String transId, String curAlgorithm) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(Glucose_.algorithm, curAlgorithm, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE)
                .orderDesc(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Both id bounds are inclusive and results come back in ascending glucoseId order. For
     * example, startId 10 and stopId 12 return ids 10, 11 and 12 where they exist and still use an
     * older algorithm.
     */
    public List<Glucose> getAlgorithmUpgradeGlucoseList(String transId, String curAlgorithm, int startId, int stopId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(Glucose_.algorithm, curAlgorithm, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE)
                .greaterOrEqual(Glucose_.glucoseId,startId)
                .lessOrEqual(Glucose_.glucoseId,stopId)
                .order(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Returns every non-deleted reading for transId that the transmitter exclusion lets through,
     * oldest glucoseId first.
     */
    public List<Glucose> getAllGlucoses(String transId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        // The exclusion is added after order(). Ordering does not affect which conditions apply,
        // so the result set is the same as adding it earlier.
        excludeFromTransmitter(builder);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Selects readings that carry blood-glucose calibration data: BGICount exactly 1 and BGCount
     * above 0, not deleted. No order is set, so callers must not rely on the order of the list.
     */
    public List<Glucose> getBGInformation(String transId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(Glucose_.BGICount, 1);
        builder.greater(Glucose_.BGCount, 0);
        builder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<Glucose> query = builder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }


    /**
     * @param isCurrent 是否在现有的data里
     * @param id        校准id
     */
    public List<Glucose> getCalibrationGlucoseList(String transId, boolean isCurrent, int id, Date time) {
        // Uses the same calibration filter as getBGInformation, limited to readings strictly
        // before time and sorted by glucoseId.
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.BGICount, 1);
        queryBuilder.greater(Glucose_.BGCount, 0);
        queryBuilder.less(Glucose_.time, time);
        queryBuilder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            // When isCurrent is set, an unsaved placeholder holding only id and time is appended
            // last. It stands for the calibration in progress, which is not stored yet, and it is
            // never written to the box.
            if (dataList != null && isCurrent) {
                Glucose glucoseBGInfo = new Glucose();
                glucoseBGInfo.glucoseId = id;
                glucoseBGInfo.time = time;
                dataList.add(glucoseBGInfo);
            }
        } finally {
            query.close();
        }
        return dataList;
    }

    /**
     * Shares its filter with getCalibrationGlucoseList and returns only the glucoseIds. For
     * example, stored calibrations with ids 12 and 40 before date, with isCurrent true and id 55,
     * give [12, 40, 55].
     */
    public int[] getCalibrationId(String transId, boolean isCurrent, int id, Date date) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.BGICount, 1);
        queryBuilder.greater(Glucose_.BGCount, 0);
        queryBuilder.less(Glucose_.time, date);
        queryBuilder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            if (dataList != null) {
                if (isCurrent) {
                    Glucose glucoseBGInfo = new Glucose();
                    glucoseBGInfo.glucoseId = id;
                    dataList.add(glucoseBGInfo);
                }
                // The appended placeholder carries only glucoseId, which is the only field mapped,
                // so the array's last slot is the caller's id.
                return dataList.stream().mapToInt(value -> value.glucoseId).toArray();
            } else {
                return new int[0];
            }
        } finally {
            query.close();
        }
    }

    /**
     * Builds the same calibration list as getCalibrationId but returns each reading's bgMG. With
     * isCurrent true, the caller's value is appended last, so index i here pairs with index i from
     * getCalibrationId for the same arguments.
     */
    public int[] getCalibrationValue(String transId, boolean isCurrent, int value, Date date) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.BGICount, 1);
        queryBuilder.greater(Glucose_.BGCount, 0);
        queryBuilder.less(Glucose_.time, date)
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            if (dataList != null) {
                if (isCurrent) {
                    Glucose glucoseBGInfo = new Glucose();
                    glucoseBGInfo.bgMG = value;
                    dataList.add(glucoseBGInfo);
                }
                // The lambda parameter is named value1 because value is already the method
                // parameter.
                return dataList.stream().mapToInt(value1 -> value1.bgMG).toArray();
            } else {
                return new int[0];
            }
        } finally {
            query.close();
        }
    }

    /**
     * Collects the distinct day values of non-deleted readings up to and including currentId. Only
     * the day field is read, so readings from different months that share a day number collapse
     * into one entry.
     */
    public int[] getDayCount(String transId, int currentId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .lessOrEqual(Glucose_.glucoseId, currentId)
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .orderDesc(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.property(Glucose_.day)
                    .distinct()
                    .findInts();
        }
    }

    /**
     * Uses the condition-object API so the oneOf test on errorCodes can be combined with and().
     * isDesc picks the latest matching reading instead of the earliest.
     */
    public Glucose getErrorGlucose(String transId, boolean isDesc, int[] errorCodes) {
        QueryBuilder<Glucose> builder = box.query(
                Glucose_.transId.equal(transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .and(Glucose_.deleteFlag.equal(BaseModel.DELETE_FALSE))
                        .and(Glucose_.errorCode.oneOf(errorCodes))
        );
        if (isDesc)
            builder.orderDesc(Glucose_.glucoseId);
        else
            builder.order(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Both time bounds are exclusive. Unlike getGlucoseBetween, this applies the transmitter
     * exclusion but no deleteFlag test, so deleted readings can appear.
     */
    public List<Glucose> getGlucose(String transId, Date beginTime, Date endTime) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(Glucose_.time, beginTime);
        queryBuilder.less(Glucose_.time, endTime);
        excludeFromTransmitter(queryBuilder);
        // order() returns the same builder, so the reassignment leaves it unchanged.
        queryBuilder = queryBuilder.order(Glucose_.glucoseId);
        Query<Glucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Averages showGlu over all readings for transId strictly inside the window, including deleted
     * and transmitter-sourced ones.
     */
    public double getGlucoseAverageBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime);
        try (Query<Glucose> query = builder.build()) {
            return query.property(Glucose_.showGlu).avg();
        }
    }

    /**
     * The day bounds come from DateUtil.currentDateStart and currentDateEnd for the given date and
     * are both exclusive. Deleted readings are left out of the average.
     */
    public double getGlucoseAverageByDate(String transId, Date date) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, DateUtil.currentDateStart(date))
                .less(Glucose_.time, DateUtil.currentDateEnd(date))
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        try (Query<Glucose> query = builder.build()) {
            return query.property(Glucose_.showGlu).avg();
        }
    }

    /**
     * Returns non-deleted readings strictly inside the window in glucoseId order, with no
     * transmitter exclusion.
     */
    public List<Glucose> getGlucoseBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .order(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Matches transId and glucoseId among non-deleted readings and returns the first match or
     * null. The transmitter exclusion is not applied here, unlike getValidGlucoseById.
     */
    public Glucose getGlucoseById(String transId, int glucoseId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.glucoseId, glucoseId)
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Both the time window and the hour range are exclusive. For example, startHour 6 and endHour
     * 10 keep only readings whose hour is 7, 8 or 9.
     */
    public List<Glucose> getGlucoseByTime(String transId, Date startTime, Date endTime, int startHour, int endHour) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .greater(Glucose_.hour, startHour)
                .less(Glucose_.hour, endHour);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * An empty or null transId drops the transId condition. The first match is then taken from all
     * stored readings with that year, month, day, hour and minute.
     */
    public Glucose getGlucoseByYMDHM(String transId, int year, int month, int day, int hour, int minute) {
        QueryBuilder<Glucose> builder = box.query();
        if (!TextUtils.isEmpty(transId)) {
            builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        // No deleteFlag or transmitter test is added, so a deleted reading at that minute can be
        // returned.
        builder.equal(Glucose_.year, year)
                .equal(Glucose_.month, month)
                .equal(Glucose_.day, day)
                .equal(Glucose_.hour, hour)
                .equal(Glucose_.minute, minute);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * The range is half-open on showGlu: min is inclusive and max is exclusive. For example, with
     * min 3.9 and max 10.0, a reading of 3.9 counts and a reading of 10.0 does not.
     */
    public long getGlucoseCountBetween(String transId, Date startTime, Date endTime, float min, float max) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .greaterOrEqual(Glucose_.showGlu, min)
                .less(Glucose_.showGlu, max);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * Counts non-deleted readings between the DateUtil start and end of the given date, bounds
     * exclusive.
     */
    public long getGlucoseCountByDate(String transId, Date date) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, DateUtil.currentDateStart(date))
                .less(Glucose_.time, DateUtil.currentDateEnd(date))
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * Counts every stored reading for transId, including deleted and transmitter-sourced ones.
     */
    public long getGlucoseCountByTransId(String transId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * The threshold is inclusive here, so a reading equal to value counts as higher.
     * getGlucoseCountLowerThan uses a strict less-than, so one value splits the window without
     * overlap.
     */
    public long getGlucoseCountHigherThan(String transId, Date startTime, Date endTime, float value) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .greaterOrEqual(Glucose_.showGlu, value);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * Strictly below value. A reading equal to value is counted by getGlucoseCountHigherThan
     * instead.
     */
    public long getGlucoseCountLowerThan(String transId, Date startTime, Date endTime, float value) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .less(Glucose_.showGlu, value);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * Scopes by user uid, not transId, and returns the distinct day values in one year and month
     * that have non-deleted readings.
     */
    public int[] getGlucoseDays(String userUid, int year, int month) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.useruid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.year, year)
                .equal(Glucose_.month, month)
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE)
                .order(Glucose_.time);
        try (Query<Glucose> query = builder.build()) {
            return query.property(Glucose_.day).distinct().findInts();
        }
    }

    /**
     * Uses a strict greater-than on normalMax, unlike getGlucoseCountHigherThan, so a reading
     * exactly at normalMax is not listed here. No order is set.
     */
    public List<Glucose> getGlucoseHighBetween(String transId, Date startTime, Date endTime, float normalMax) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .greater(Glucose_.showGlu, normalMax);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Combines the exclusive hour range of getGlucoseByTime with the strict above-normalMax test.
     */
    public List<Glucose> getGlucoseHighByTime(String transId, Date startTime, Date endTime, int startHour, int endHour, float normalMax) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .greater(Glucose_.hour, startHour)
                .less(Glucose_.hour, endHour)
                .greater(Glucose_.showGlu, normalMax);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Counts over every reading of transId, with no time window or deleteFlag test.
     */
    public long getGlucoseHighCount(String transId, float normalMax) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.showGlu, normalMax);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * Returns non-deleted readings strictly inside the window in glucoseId order, with the
     * transmitter exclusion applied.
     */
    public List<Glucose> getGlucoseListBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        builder.order(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * The same filter as getGlucoseListBetween, with the window taken from DateUtil's start and
     * end of date.
     */
    public List<Glucose> getGlucoseListByDate(String transId, Date date) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, DateUtil.currentDateStart(date))
                .less(Glucose_.time, DateUtil.currentDateEnd(date))
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        builder.order(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Strictly below normalMin. No deleteFlag test and no order are set.
     */
    public List<Glucose> getGlucoseLowBetween(String transId, Date startTime, Date endTime, float normalMin) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .less(Glucose_.showGlu, normalMin);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Mirrors getGlucoseHighByTime with the strict below-normalMin test.
     */
    public List<Glucose> getGlucoseLowByTime(String transId, Date startTime, Date endTime, int startHour, int endHour, float normalMin) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .greater(Glucose_.hour, startHour)
                .less(Glucose_.hour, endHour)
                .less(Glucose_.showGlu, normalMin);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Counts every reading of transId below normalMin, with no time window.
     */
    public long getGlucoseLowCount(String transId, float normalMin) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .less(Glucose_.showGlu, normalMin);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * Sorts by showGlu in descending order and takes the first reading to get the maximum. Deleted
     * readings take part, and which reading wins a tie is left to the store.
     */
    public Glucose getGlucoseMaxBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .orderDesc(Glucose_.showGlu);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Same approach as getGlucoseMaxBetween over one day's bounds, with deleted readings excluded.
     */
    public Glucose getGlucoseMaxByDate(String transId, Date date) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, DateUtil.currentDateStart(date))
                .less(Glucose_.time, DateUtil.currentDateEnd(date))
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE)
                .orderDesc(Glucose_.showGlu);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Ascending sort on showGlu, so the first reading is the minimum in the window.
     */
    public Glucose getGlucoseMinBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .order(Glucose_.showGlu);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Minimum over one day's bounds, with deleted readings excluded.
     */
    public Glucose getGlucoseMinByDate(String transId, Date date) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, DateUtil.currentDateStart(date))
                .less(Glucose_.time, DateUtil.currentDateEnd(date))
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE)
                .order(Glucose_.showGlu);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Computes a population standard deviation: the square root of the summed squared deviations
     * divided by the count. For example, values 100, 120 and 140 have a mean of 120, squared
     * deviations 400, 0 and 400, so the result is sqrt(800 / 3) ≈ 16.33.
     */
    public double getGlucoseSdBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.greater(Glucose_.time, startTime);
        builder.less(Glucose_.time, endTime);
        try (Query<Glucose> query = builder.build()) {
            double count = query.count();
            // An empty window returns 0 before avg() is called and before any division by zero.
            if (count == 0) {
                return 0;
            }
            double average = query.property(Glucose_.showGlu).avg();
            double sum = 0;
            for (Glucose glucose : query.find()) {
                sum += Math.pow(glucose.showGlu - average, 2);
            }
            return Math.sqrt(sum / count);
        }
    }

    /**
     * The same population standard deviation as getGlucoseSdBetween, over one day's bounds with
     * deleted readings excluded.
     */
    public double getGlucoseSdByDate(String transId, Date date) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, DateUtil.currentDateStart(date))
                .less(Glucose_.time, DateUtil.currentDateEnd(date))
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE);
        try (Query<Glucose> query = builder.build()) {
            double count = query.count();
            if (count == 0) {
                return 0;
            }
            double average = query.property(Glucose_.showGlu).avg();
            double sum = 0;
            for (Glucose glucose : query.find()) {
                sum += Math.pow(glucose.showGlu - average, 2);
            }
            return Math.sqrt(sum / count);
        }
    }

    /**
     * Follows each sync record's relation to its Glucose and serializes the target with toJson.
     * Records whose target is gone are skipped, so the array can be shorter than the list.
     */
    public UploadData getGlucoseSyncList(List<GlucoseSync> list) {
        JSONArray array = new JSONArray();
        for (GlucoseSync el : list) {
            Glucose glucose = el.glucose.getTarget();
            if (glucose != null)
                array.add(glucose.toJson());
        }
        return new UploadData(getSyncUploadTableName(), array);
    }

    /**
     * Returns each reading's Ib in glucoseId order. getIws and getTs use the same filters and
     * order, so the same index refers to the same reading as long as the data does not change
     * between the calls.
     */
    public float[] getIbs(String transId) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        excludeFromTransmitter(queryBuilder);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            if (dataList != null) {
                // The array is sized from the list before filling, so its length always equals the
                // number of matched readings.
                float[] Ibs = new float[dataList.size()];
                for (int i = 0; i < dataList.size(); i++)
                    Ibs[i] = dataList.get(i).Ib;
                return Ibs;
            } else {
                return new float[0];
            }
        } finally {
            query.close();
        }
    }

    /**
     * Returns, in ascending order, the glucoseIds of non-deleted readings whose errorCode equals
     * errCode. No transmitter exclusion is applied.
     */
    public int[] getIdsByError(String transId, int errCode) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.errorCode, errCode);
        queryBuilder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            if (dataList != null) {
                int[] ids = new int[dataList.size()];
                for (int i = 0; i < dataList.size(); i++)
                    ids[i] = dataList.get(i).glucoseId;
                return ids;
            } else {
                return new int[0];
            }
        } finally {
            query.close();
        }
    }

    /**
     * Returns Iw values parallel to getIbs and getTs, using the same filters and glucoseId order.
     */
    public float[] getIws(String transId) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        excludeFromTransmitter(queryBuilder);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            if (dataList != null) {
                float[] Iws = new float[dataList.size()];
                for (int i = 0; i < dataList.size(); i++)
                    Iws[i] = dataList.get(i).Iw;
                return Iws;
            } else {
                return new float[0];
            }
        } finally {
            query.close();
        }
    }

    /**
     * Delegates with 0 as the deleteFlag value to match.
     */
    public Glucose getLastGlucose(String transId) {
        return getLastGlucose(transId,0);
    }

    /**
     * Returns the reading with the highest glucoseId whose deleteFlag equals the given value, or
     * null.
     */
    public Glucose getLastGlucose(String transId, int deleteFlag) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(Glucose_.deleteFlag, deleteFlag);
        builder.orderDesc(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Takes the newest glucoseNumber non-deleted readings, newest first, with offset 0. For
     * example, ids 1 to 10 and glucoseNumber 3 give 10, 9 and 8.
     */
    public List<Glucose> getLastGlucoseList(String transId, int glucoseNumber) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE).equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .orderDesc(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.find(0,glucoseNumber);
        }
    }

    /**
     * Like getLastGlucose, but only non-deleted readings that pass the transmitter exclusion are
     * considered.
     */
    public Glucose getLastValidGlucose(String transId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        builder.orderDesc(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Exposes objId, the key that saveOrUpdate(Glucose, String) fills with the md5 from
     * generateSpecificUUID.
     */
    @Override
    public Property<Glucose> getObjProperty() {
        return Glucose_.objId;
    }

    /**
     * Suffixes the user uid to the glucose table name, so user "u1" maps to "glucose_u1".
     */
    @Override
    public String getSyncDownloadTableName(String userUid) {
        return "glucose_" + userUid;
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> list) {
        JSONArray array = new JSONArray();
        return new UploadData(getSyncUploadTableName(), array);
    }

    /**
     * Returns each reading's T, parallel to getIbs and getIws, using the same filters and
     * glucoseId order.
     */
    public float[] getTs(String transId) {
        QueryBuilder<Glucose> queryBuilder = box.query();
        queryBuilder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE)
                .order(Glucose_.glucoseId);
        excludeFromTransmitter(queryBuilder);
        Query<Glucose> query = queryBuilder.build();
        List<Glucose> dataList = null;
        try {
            dataList = query.find();
            if (dataList != null) {
                float[] ts = new float[dataList.size()];
                for (int i = 0; i < dataList.size(); i++)
                    ts[i] = dataList.get(i).T;
                return ts;
            } else {
                return new float[0];
            }
        } finally {
            query.close();
        }
    }

    /**
     * Passes a null transIds, which drops the transId restriction.
     */
    public List<Glucose> getUserGlucoseByDate(String userUid, Date starTime, Date endTime) {
        return getUserGlucoseByDate(userUid, starTime, endTime, null);
    }

    /**
     * Both time bounds are inclusive here, and readings with showGlu of 0 or less are dropped. A
     * non-null transIds limits results to those ids, and results are sorted by time rather than
     * glucoseId.
     */
    public List<Glucose> getUserGlucoseByDate(String useruid, Date starTime, Date endTime, String[] transIds) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.useruid, useruid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        if (transIds != null) {
            builder.in(Glucose_.transId, transIds, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        builder.greaterOrEqual(Glucose_.time, starTime)
                .lessOrEqual(Glucose_.time, endTime)
                .greater(Glucose_.showGlu,0)
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        builder.order(Glucose_.time);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Same as the four-argument getUserGlucoseByDate without the showGlu greater-than-0 test or
     * the transId list, so zero-valued readings are kept.
     */
    public List<Glucose> getUserGlucoseIncludeZeroByDate(String userUid, Date starTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.useruid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.greaterOrEqual(Glucose_.time, starTime)
                .lessOrEqual(Glucose_.time, endTime)
                .equal(Glucose_.deleteFlag,BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        builder.order(Glucose_.time);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Counts readings from glucoseId onward, inclusive, whose errorCode is not in errList. Deleted
     * readings are not filtered out.
     */
    public long getValidBloodCount(String mTransId, int glucoseId, int[] errList) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, mTransId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greaterOrEqual(Glucose_.glucoseId, glucoseId)
                .notIn(Glucose_.errorCode, errList);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }

    /**
     * The range conditions are added after the transmitter exclusion. The result is non-deleted,
     * transmitter-excluded readings strictly inside the window, in glucoseId order.
     */
    public List<Glucose> getValidGlucoseBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        builder.greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime)
                .order(Glucose_.glucoseId);
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * The same lookup as getGlucoseById with the transmitter exclusion added, so a
     * transmitter-flagged reading returns null.
     */
    public Glucose getValidGlucoseById(String transId, int glucoseId) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Glucose_.glucoseId, glucoseId)
                .equal(Glucose_.deleteFlag, BaseModel.DELETE_FALSE);
        excludeFromTransmitter(builder);
        try (Query<Glucose> query = builder.build()) {
            return query.findFirst();
        }
    }

    /**
     * Converts every JSON object to a Glucose with Glucose.fromJSON, then hands the whole list to
     * insertDownloaded and returns its result.
     */
    @Override
    public boolean insertDownloadData(JSONArray datas) {

        List<Glucose> glucoseList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            glucoseList.add(Glucose.fromJSON(datas.getJSONObject(i)));
        }
        return insertDownloaded(glucoseList);
    }

    /**
     * Setting objId from transId and glucoseId before saving means a repeated save of the same
     * reading targets the same key.
     */
    public long saveOrUpdate(Glucose glucose,String userUid) {
        glucose.objId = generateSpecificUUID(glucose);
        return saveOrUpdate(glucose);
    }

    /**
     * Every save through this method rewrites showGlu by passing its string form through
     * FormatUtil.transformatToFloat before the base save, so stored values carry that formatting.
     */
    @Override
    public long saveOrUpdate(Glucose glucose) {
        glucose.showGlu = FormatUtil.transformatToFloat(glucose.showGlu +"",true);
        return super.saveOrUpdate(glucose);
    }

    @Override
    public String getSyncUploadTableName() {
        return "glucose";
    }

    /**
     * For each date, adds a pair of exclusive bounds from DateUtil's start and end of that day,
     * and joins consecutive pairs with or(). No deleteFlag or transmitter test is applied, and an
     * empty list leaves only the transId condition.
     */
    public List<Glucose> getGlucose(String transId, List<Date> date) {
        QueryBuilder<Glucose> builder = box.query();
        try {
            builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
            for (int i = 0; i < date.size(); i++) {
                Date mDate = date.get(i);
                builder.greater(Glucose_.time, DateUtil.currentDateStart(mDate))
                        .less(Glucose_.time, DateUtil.currentDateEnd(mDate));
                if (i != date.size() - 1) {
                    builder.or();
                }
            }
            builder.order(Glucose_.time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (Query<Glucose> query = builder.build()) {
            return query.find();
        }
    }

    /**
     * Counts readings for transId strictly inside the window that pass the transmitter exclusion,
     * with no deleteFlag test.
     */
    public long getGlucoseCountBetween(String transId, Date startTime, Date endTime) {
        QueryBuilder<Glucose> builder = box.query();
        builder.equal(Glucose_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(Glucose_.time, startTime)
                .less(Glucose_.time, endTime);
        excludeFromTransmitter(builder);
        try (Query<Glucose> query = builder.build()) {
            return query.count();
        }
    }
}
