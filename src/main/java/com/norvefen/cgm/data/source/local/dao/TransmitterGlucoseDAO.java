/*
 * Provides the ObjectBox-backed data access for transmitter glucose readings. Each query starts a
 * QueryBuilder from the inherited box and adds conditions on transId or useruid, a time window and
 * often deleteFlag. It then builds a Query, runs find, findFirst, count or a property aggregate,
 * and closes the Query in a finally block. Within a transmitter, readings are identified and
 * mostly sorted by glucoseId; the user-level queries sort by time instead. Statistics such as
 * mean, standard deviation, minimum, maximum, threshold counts and per-month days are taken from
 * showGlu, and calibration queries select rows with BGICount equal to 1 and a positive BGCount.
 * Sync support names the upload and per-user download tables, serializes readings linked from sync
 * records to JSON and rebuilds entities from downloaded JSON.
 */
package com.norvefen.cgm.data.source.local.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.local.TransmitterGlucose;
import com.norvefen.cgm.data.model.local.TransmitterGlucoseSync;
import com.norvefen.cgm.data.model.local.TransmitterGlucose_;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE;

/**
 * Not every query filters on deleteFlag. The window statistics, the high/low lists and counts,
 * both getGlucose overloads, getGlucoseHighCount, getGlucoseLowCount, getValidBloodCount and
 * getGlucoseByYMDHM include soft-deleted rows. Results from different methods can therefore cover
 * different row sets.
 */
public class TransmitterGlucoseDAO extends BaseDAO<TransmitterGlucose> implements SyncableDAO {
    private static final String TAG = "TransmitterGlucoseDAO";

    /**
     * Binds BaseDAO to TransmitterGlucose, the entity type of the inherited box that every query
     * below starts from.
     */
    public TransmitterGlucoseDAO() {
        super(TransmitterGlucose.class);
    }

    /**
     * Builds the key from the prefix, then transId, then glucoseId written in decimal with no
     * separator, e.g. transId "A1" and glucoseId 23 give "tg_A123". The bytes of that string are
     * passed to EncryptUtil.md5 and its result is returned, so equal pairs always produce the same
     * key string.
     */
    public static String generateSpecificUUID(String transId, int glucoseId) {
        StringBuilder sb = new StringBuilder();
        sb.append("tg_");
        sb.append(transId);
        sb.append(glucoseId);
        Logger.i(TAG, "generateSpecificUUID : " + sb.toString());
        return EncryptUtil.md5(sb.toString().getBytes());
    }

    @Override
    public String getSyncUploadTableName() {
        // Fixed table name put on every upload payload built here; getSyncDownloadTableName
        // derives the per-user name from it.
        return "tbl_algorithmdown_glucose_0";
    }

    @Override
    public String getSyncDownloadTableName(String useruid) {
        // The download name is the upload name plus an underscore and the user id, e.g. useruid
        // "u7" gives "tbl_algorithmdown_glucose_0_u7". By Java string concatenation, a null
        // useruid appends the text "null".
        return getSyncUploadTableName() + "_" + useruid;
    }

    /**
     * Reads transId and glucoseId from the entity; the placeholder saveOrUpdate overload uses this
     * to fill objId. A null glucose throws NullPointerException on the field access.
     */
    public static String generateSpecificUUID(TransmitterGlucose glucose) {
        return generateSpecificUUID(glucose.transId, glucose.glucoseId);
    }

    /**
     * Passes null for transMacs, which the four-argument version treats as no transmitter filter,
     * so readings from all of the user's transmitters come back.
     */
    public List<TransmitterGlucose> getUserGlucoseByDate(String userId, Date startDate, Date endDate) {
        return getUserGlucoseByDate(userId, startDate, endDate, null);
    }

    /**
     * Lists a user's non-deleted readings with a positive showGlu inside startDate..endDate,
     * optionally limited to the given transmitters, in ascending time order.
     */
    public List<TransmitterGlucose> getUserGlucoseByDate(String userId, Date startDate, Date endDate, String[] transMacs) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.useruid, userId, StringOrder.CASE_SENSITIVE);
        // Only a null array skips the transmitter condition; a non-null array, even an empty one,
        // is handed to in() as is.
        if (transMacs != null) {
            queryBuilder.in(TransmitterGlucose_.transId, transMacs, CASE_SENSITIVE);
        }
        // Both bounds are inclusive here, unlike the transmitter queries below, which use strict
        // greater and less on time.
        queryBuilder.greaterOrEqual(TransmitterGlucose_.time, startDate);
        queryBuilder.lessOrEqual(TransmitterGlucose_.time, endDate);
        // Readings with showGlu of 0 or below are dropped; getUserGlucoseIncludeZeroByDate is the
        // variant that keeps them.
        queryBuilder.greater(TransmitterGlucose_.showGlu, 0);
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        // 根据日期排序
        queryBuilder.order(TransmitterGlucose_.time);
        Query<TransmitterGlucose> query = queryBuilder.build();
        // Query holds native ObjectBox resources, so it is closed in finally even when find
        // throws. The same pattern closes the Query in each method below.
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Same user filter, inclusive window, deletion filter and time order as getUserGlucoseByDate,
     * but without the showGlu > 0 condition or a transmitter filter, so zero and negative readings
     * are included.
     */
    public List<TransmitterGlucose> getUserGlucoseIncludeZeroByDate(String userId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.useruid, userId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greaterOrEqual(TransmitterGlucose_.time, startDate);
        queryBuilder.lessOrEqual(TransmitterGlucose_.time, endDate);
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        // 根据日期排序
        queryBuilder.order(TransmitterGlucose_.time);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Returns one transmitter's non-deleted readings for the calendar day of date as bounded by
     * DateUtil, ordered by glucoseId rather than by time.
     */
    public List<TransmitterGlucose> getGlucoseListByDate(String transId, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        // Both day bounds are strict, so a reading stamped exactly at the currentDateStart or
        // currentDateEnd value is excluded.
        queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
        queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        // 根据序列号排序
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Returns readings strictly between startDate and endDate in glucoseId order. No deleteFlag
     * condition is added, so soft-deleted rows appear too; getGlucoseBetween and
     * getGlucoseListBetween apply the same window with deletion filtering.
     */
    public List<TransmitterGlucose> getGlucose(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Selects readings of one transmitter using one DateUtil day window per entry of dates, joined
     * with or(), and sorts the matches by time.
     */
    public List<TransmitterGlucose> getGlucose(String transId, List<Date> dates) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        try {
            queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
            // Each date adds a strict start/end pair; or() goes between pairs but not after the
            // last, since or() joins the condition before it with the one after it. With an empty
            // list only the transId condition remains, so every reading of the transmitter is
            // returned.
            for (int i = 0; i < dates.size(); i++) {
                Date date = dates.get(i);
                queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
                queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
                if (i != dates.size() - 1) {
                    queryBuilder.or();
                }
            }
            queryBuilder.order(TransmitterGlucose_.time);
        } catch (Exception e) {
            // An exception while adding conditions is only printed; the query is still built and
            // run from whatever conditions were added before it.
            e.printStackTrace();
        }
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Computes the mean showGlu of readings strictly inside the window with ObjectBox's property
     * avg, without loading entities; soft-deleted rows are included.
     */
    public double getGlucoseAverageBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.property(TransmitterGlucose_.showGlu).avg();
        } finally {
            query.close();
        }
    }

    /**
     * Returns non-deleted readings strictly inside the window in glucoseId order; its condition
     * set matches getGlucoseListBetween.
     */
    public List<TransmitterGlucose> getGlucoseBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * 分页获取时间段内血糖（按 glucoseId 排序）
     */
    public List<TransmitterGlucose> getGlucoseByTime(String transId, Date startDate, Date endDate, int offset, int limit) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            // offset skips that many rows of the glucoseId-ordered result and limit caps the
            // count, e.g. offset 100 and limit 50 return the 101st to 150th matching readings.
            return query.find(offset, limit);
        } finally {
            query.close();
        }
    }

    public List<TransmitterGlucose> getAllGlucoses(String transId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * 某月有血糖的日期
     */
    public int[] getGlucoseDays(String transId, int year, int month) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.year, year);
        queryBuilder.equal(TransmitterGlucose_.month, month);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            // Matches on the stored year and month fields rather than on time, and returns each
            // day value once. No order is set on the query, so the array is in whatever order
            // ObjectBox yields.
            return query.property(TransmitterGlucose_.day).distinct().findInts();
        } finally {
            query.close();
        }
    }

    /**
     * Returns readings strictly inside the window whose showGlu is strictly above highValue, in no
     * set order; a reading equal to highValue is not included.
     */
    public List<TransmitterGlucose> getGlucoseHighBetween(String transId, Date startDate, Date endDate, float highValue) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.greater(TransmitterGlucose_.showGlu, highValue);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Like getGlucoseHighBetween, but hour must also lie strictly between startTime and endTime: 6
     * and 10 admit hours 7, 8 and 9 only. A range that wraps midnight, such as 22 to 6, matches
     * nothing, since no hour is both above 22 and below 6.
     */
    public List<TransmitterGlucose> getGlucoseHighByTime(String transId, Date startDate, Date endDate, int startTime, int endTime, float highValue) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.greater(TransmitterGlucose_.hour, startTime);
        queryBuilder.less(TransmitterGlucose_.hour, endTime);
        queryBuilder.greater(TransmitterGlucose_.showGlu, highValue);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Returns readings strictly inside the window with showGlu strictly below lowValue; equal
     * values are excluded, mirroring getGlucoseHighBetween.
     */
    public List<TransmitterGlucose> getGlucoseLowBetween(String transId, Date startDate, Date endDate, float lowValue) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.less(TransmitterGlucose_.showGlu, lowValue);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Low-value counterpart of getGlucoseHighByTime, with the same strict hour bounds and the same
     * empty result for a range that wraps midnight.
     */
    public List<TransmitterGlucose> getGlucoseLowByTime(String transId, Date startDate, Date endDate, int startTime, int endTime, float lowValue) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.greater(TransmitterGlucose_.hour, startTime);
        queryBuilder.less(TransmitterGlucose_.hour, endTime);
        queryBuilder.less(TransmitterGlucose_.showGlu, lowValue);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Average showGlu over the non-deleted readings of one DateUtil day, using the property
     * aggregate rather than loading rows.
     */
    public double getGlucoseAverageByDate(String transId, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
        queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.property(TransmitterGlucose_.showGlu).avg();
        } finally {
            query.close();
        }
    }

    public List<TransmitterGlucose> getGlucoseListBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Population standard deviation of showGlu in the window: squared differences from the mean
     * are summed and divided by the row count, not by count minus one. For readings 4 and 6, avg
     * is 5, temp is 1 + 1 = 2, and the result is sqrt(2 / 2) = 1.
     */
    public double getGlucoseSdBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            double count = query.count();
            // An empty window returns 0 before avg and the division run, so it gives the same
            // result as a window whose readings are all equal.
            if (count == 0) {
                return 0;
            }
            // One Query serves count, avg and find, so all three see exactly the same conditions.
            double avg = query.property(TransmitterGlucose_.showGlu).avg();
            List<TransmitterGlucose> results = query.find();
            double temp = 0;
            for (TransmitterGlucose result : results) {
                temp += Math.pow(result.showGlu - avg, 2);
            }
            return Math.sqrt(temp / count);
        } finally {
            query.close();
        }
    }

    /**
     * Same population formula as getGlucoseSdBetween, limited to the DateUtil day of date and to
     * non-deleted readings.
     */
    public double getGlucoseSdByDate(String transId, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
        queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            double count = query.count();
            if (count == 0) {
                return 0;
            }
            double avg = query.property(TransmitterGlucose_.showGlu).avg();
            List<TransmitterGlucose> results = query.find();
            double temp = 0;
            for (TransmitterGlucose result : results) {
                temp += Math.pow(result.showGlu - avg, 2);
            }
            return Math.sqrt(temp / count);
        } finally {
            query.close();
        }
    }

    /**
     * Sorting ascending by showGlu and taking the first row yields the lowest reading in the
     * window, or null when nothing matches; soft-deleted rows take part.
     */
    public TransmitterGlucose getGlucoseMinBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.order(TransmitterGlucose_.showGlu);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Returns the lowest non-deleted reading on the DateUtil day of date, or null if that day has
     * none.
     */
    public TransmitterGlucose getGlucoseMinByDate(String transId, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
        queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.showGlu);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * The descending showGlu sort makes findFirst return the highest reading in the window, or
     * null for an empty window.
     */
    public TransmitterGlucose getGlucoseMaxBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.orderDesc(TransmitterGlucose_.showGlu);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Returns the highest non-deleted reading on the DateUtil day of date, or null if that day has
     * none.
     */
    public TransmitterGlucose getGlucoseMaxByDate(String transId, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
        queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.orderDesc(TransmitterGlucose_.showGlu);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Collects the glucoseIds of non-deleted readings carrying the given errorCode, in ascending
     * order; an empty array comes back when nothing matches.
     */
    public int[] getIdsByError(String transId, int errorCode) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.errorCode, errorCode);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                // The array is sized from the result list, so ids[i] is the glucoseId of the i-th
                // reading in ascending order.
                int[] ids = new int[glucoses.size()];
                for (int i = 0; i < glucoses.size(); i++) {
                    ids[i] = glucoses.get(i).glucoseId;
                }
                return ids;
            }
            return new int[0];
        } finally {
            query.close();
        }
    }

    /**
     * Returns the distinct day values among non-deleted readings with glucoseId at most currentId,
     * so its length is the number of different day numbers seen up to that reading. Only the day
     * field is compared, so day 5 of one month and day 5 of another count as one entry.
     */
    public int[] getDayCount(String transId, int currentId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.lessOrEqual(TransmitterGlucose_.glucoseId, currentId);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.orderDesc(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.property(TransmitterGlucose_.day).distinct().findInts();
        } finally {
            query.close();
        }
    }

    /**
     * Counts every stored reading of the transmitter with showGlu strictly above highValue, with
     * no time window and no deletion filter.
     */
    public long getGlucoseHighCount(String transId, float highValue) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.showGlu, highValue);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Counts every stored reading of the transmitter with showGlu strictly below lowValue, with no
     * time window and no deletion filter.
     */
    public long getGlucoseLowCount(String transId, float lowValue) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.less(TransmitterGlucose_.showGlu, lowValue);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Total stored rows for the transmitter, deleted or not.
     */
    public long getGlucoseCountByTransId(String transId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Row count strictly inside the time window, deleted rows included.
     */
    public long getGlucoseCountBetween(String transId, Date startDate, Date endDate) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Counts non-deleted readings on the DateUtil day of date.
     */
    public long getGlucoseCountByDate(String transId, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, DateUtil.currentDateStart(date));
        queryBuilder.less(TransmitterGlucose_.time, DateUtil.currentDateEnd(date));
        // 排除已删除
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Counts readings in the window with min <= showGlu < max. With getGlucoseCountLowerThan
     * (showGlu < min) and getGlucoseCountHigherThan (showGlu >= max) called on the same bounds and
     * min <= max, each reading lands in exactly one of the three counts. For example, with min 3.9
     * and max 10, a 3.9 reading is in range and a 10.0 reading is high.
     */
    public long getGlucoseCountBetween(String transId, Date startDate, Date endDate, float min, float max) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.greaterOrEqual(TransmitterGlucose_.showGlu, min);
        queryBuilder.less(TransmitterGlucose_.showGlu, max);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Counts showGlu >= max, the inclusive side that the range count's exclusive max leaves out.
     */
    public long getGlucoseCountHigherThan(String transId, Date startDate, Date endDate, float max) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.greaterOrEqual(TransmitterGlucose_.showGlu, max);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Counts showGlu < min, the side that the range count's inclusive min leaves out.
     */
    public long getGlucoseCountLowerThan(String transId, Date startDate, Date endDate, float min) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(TransmitterGlucose_.time, startDate);
        queryBuilder.less(TransmitterGlucose_.time, endDate);
        queryBuilder.less(TransmitterGlucose_.showGlu, min);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Returns the glucoseIds of non-deleted calibration readings (BGICount 1, BGCount above 0)
     * stamped strictly before date, in ascending order. When isCheckPoint is true, checkPoint is
     * appended after the sorted ids, e.g. stored ids 12 and 40 with checkPoint 55 give [12, 40,
     * 55]. The appended value is not re-sorted, so a checkPoint of 30 would follow 40.
     */
    public int[] getCalibrationId(String transId, boolean isCheckPoint, int checkPoint, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.BGICount, 1);
        queryBuilder.greater(TransmitterGlucose_.BGCount, 0);
        queryBuilder.less(TransmitterGlucose_.time, date);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                if (isCheckPoint) {
                    // The checkpoint entry is a fresh entity that exists only in the returned list
                    // and is never saved; only glucoseId is set on it.
                    TransmitterGlucose glucose = new TransmitterGlucose();
                    glucose.glucoseId = checkPoint;
                    glucoses.add(glucose);
                }
                // mapToInt keeps list order, so any checkpoint id is always the last element.
                return glucoses.stream().mapToInt(glu -> glu.glucoseId).toArray();
            }
        } finally {
            query.close();
        }
        return new int[0];
    }

    /**
     * Uses the same selection and order as getCalibrationId but returns bgMG values. With
     * identical arguments and no writes in between, index i of both arrays describes the same
     * reading. Here the checkpoint entry carries checkPoint as its bgMG.
     */
    public int[] getCalibrationValue(String transId, boolean isCheckPoint, int checkPoint, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.BGICount, 1);
        queryBuilder.greater(TransmitterGlucose_.BGCount, 0);
        queryBuilder.less(TransmitterGlucose_.time, date);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                if (isCheckPoint) {
                    TransmitterGlucose glucose = new TransmitterGlucose();
                    glucose.bgMG = checkPoint;
                    glucoses.add(glucose);
                }
                return glucoses.stream().mapToInt(glu -> glu.bgMG).toArray();
            }
        } finally {
            query.close();
        }
        return new int[0];
    }

    /**
     * Returns the non-deleted reading with this transmitter and glucoseId, or null; if several
     * rows share the pair, findFirst returns only one of them.
     */
    public TransmitterGlucose getGlucoseById(String transId, int glucoseId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.glucoseId, glucoseId);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Entity form of the calibration selection. The appended checkpoint entity carries checkPoint
     * as glucoseId and date as time, with every other field left at its default. Null is returned
     * only when find itself yields null.
     */
    public List<TransmitterGlucose> getCalibrationGlucoseList(String transMac, boolean isCheckPoint, int checkPoint, Date date) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transMac, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.BGICount, 1);
        queryBuilder.greater(TransmitterGlucose_.BGCount, 0);
        queryBuilder.less(TransmitterGlucose_.time, date);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                if (isCheckPoint) {
                    TransmitterGlucose glucose = new TransmitterGlucose();
                    glucose.glucoseId = checkPoint;
                    glucose.time = date;
                    glucoses.add(glucose);
                }
                return glucoses;
            }
            return null;
        } finally {
            query.close();
        }
    }

    /**
     * Returns Ib of every non-deleted reading in glucoseId order. getIws and getTs use the same
     * filter and order, so index i in the three arrays refers to the same reading as long as
     * nothing is written between the calls.
     */
    public float[] getIbs(String transId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                float[] result = new float[glucoses.size()];
                for (int i = 0; i < glucoses.size(); i++) {
                    result[i] = glucoses.get(i).Ib;
                }
                return result;
            }
        } finally {
            query.close();
        }
        return new float[0];
    }

    /**
     * Returns Iw values in the same glucoseId order and with the same filter as getIbs.
     */
    public float[] getIws(String transId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                float[] result = new float[glucoses.size()];
                for (int i = 0; i < glucoses.size(); i++) {
                    result[i] = glucoses.get(i).Iw;
                }
                return result;
            }
        } finally {
            query.close();
        }
        return new float[0];
    }

    /**
     * Returns T values in the same glucoseId order and with the same filter as getIbs and getIws.
     */
    public float[] getTs(String transId) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            List<TransmitterGlucose> glucoses = query.find();
            if (glucoses != null) {
                float[] result = new float[glucoses.size()];
                for (int i = 0; i < glucoses.size(); i++) {
                    result[i] = glucoses.get(i).T;
                }
                return result;
            }
        } finally {
            query.close();
        }
        return new float[0];
    }

    /**
     * Returns the newest non-deleted reading, by glucoseId, whose algorithm differs
     * case-sensitively from newAlgorithm. Null means every non-deleted reading already carries
     * newAlgorithm.
     */
    public TransmitterGlucose getAlgorithmUpgradeGlucose(String transId, String newAlgorithm) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.notEqual(TransmitterGlucose_.algorithm, newAlgorithm, CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.orderDesc(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Returns readings still on another algorithm with glucoseId in start..end inclusive,
     * ascending; start 100 and end 199 cover at most 100 sequence numbers.
     */
    public List<TransmitterGlucose> getAlgorithmUpgradeGlucoseList(String transId, String newAlgorithm, int start, int end) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.notEqual(TransmitterGlucose_.algorithm, newAlgorithm, CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.greaterOrEqual(TransmitterGlucose_.glucoseId, start);
        queryBuilder.lessOrEqual(TransmitterGlucose_.glucoseId, end);
        queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Passes 1, which the two-argument version maps to non-deleted readings only.
     */
    public TransmitterGlucose getLastGlucose(String transId) {
        return getLastGlucose(transId, 1);
    }

    /**
     * deleteFlag is a selector, not a stored value: 1 keeps rows with DELETE_FALSE, 0 keeps rows
     * with DELETE_TRUE, and any other number adds no deletion condition. The kept row with the
     * highest glucoseId is returned, or null.
     */
    public TransmitterGlucose getLastGlucose(String transId, int deleteFlag) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        switch (deleteFlag) {
            case 1:
                queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
                break;
            case 0:
                queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_TRUE);
                break;
        }
        queryBuilder.orderDesc(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * Returns up to count non-deleted readings, newest first; with count 3 and stored ids 1 to 10,
     * the result holds ids 10, 9 and 8.
     */
    public List<TransmitterGlucose> getLastGlucoseList(String transId, int count) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.orderDesc(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find(0, count);
        } finally {
            query.close();
        }
    }

    /**
     * Returns all non-deleted calibration-flagged readings (BGICount 1, BGCount above 0)
     * regardless of time, with no sort order set.
     */
    public List<TransmitterGlucose> getBGInformation(String transMac) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transMac, StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(TransmitterGlucose_.BGICount, 1);
        queryBuilder.greater(TransmitterGlucose_.BGCount, 0);
        queryBuilder.equal(TransmitterGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.find();
        } finally {
            query.close();
        }
    }

    /**
     * Before every save, showGlu is turned into its string form and passed back through
     * FormatUtil.transformatToFloat with the flag true; BaseDAO then stores the entity. The
     * placeholder overload also goes through this step.
     */
    @Override
    public long saveOrUpdate(TransmitterGlucose transmitterGlucose) {
        String glucoseVal = transmitterGlucose.showGlu + "";
        transmitterGlucose.showGlu = FormatUtil.transformatToFloat(glucoseVal, true);
        return super.saveOrUpdate(transmitterGlucose);
    }

    /**
     * The String argument is never read; it only tells this overload apart. The method sets objId
     * from generateSpecificUUID first, then saves through the normalizing overload above.
     */
    public long saveOrUpdate(TransmitterGlucose obj, String placeHolder) {
        obj.objId = generateSpecificUUID(obj);
        return saveOrUpdate(obj);
    }

    /**
     * Reports objId, the field the placeholder save fills with the derived key, as this entity's
     * object-id property.
     */
    @Override
    public Property<TransmitterGlucose> getObjProperty() {
        return TransmitterGlucose_.objId;
    }

    /**
     * The SyncUpload list is not read; the result always pairs the upload table name with an empty
     * array. Readings are serialized by getGlucoseSyncList instead.
     */
    @Override
    public UploadData getSyncList(List<SyncUpload> list) {
        return new UploadData(getSyncUploadTableName(), new JSONArray());
    }

    /**
     * Serializes the reading that each sync record links to with toJson, in list order. Records
     * whose relation target is null are skipped, so the array can be shorter than the input.
     */
    public UploadData getGlucoseSyncList(List<TransmitterGlucoseSync> list) {
        JSONArray array = new JSONArray();
        for (TransmitterGlucoseSync sync : list) {
            TransmitterGlucose target = sync.glucose.getTarget();
            if (target != null) {
                array.add(target.toJson());
            }
        }
        return new UploadData(getSyncUploadTableName(), array);
    }

    /**
     * Rebuilds an entity from each JSON object with TransmitterGlucose.fromJSON and passes the
     * whole list to insertDownloaded, returning its result; an empty array passes an empty list.
     */
    @Override
    public boolean insertDownloadData(JSONArray jsonArray) {
        List<TransmitterGlucose> downloaded = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            downloaded.add(TransmitterGlucose.fromJSON(obj));
        }
        return insertDownloaded(downloaded);
    }

    /**
     * Same traversal and null-target skipping as getGlucoseSyncList, but returns the JSON objects
     * as a plain list without wrapping them in UploadData.
     */
    public List<JSONObject> getAlgorithmDownGlucoseList(List<TransmitterGlucoseSync> list) {
        List<JSONObject> array = new ArrayList<>();
        for (TransmitterGlucoseSync sync : list) {
            TransmitterGlucose target = sync.glucose.getTarget();
            if (target != null) {
                array.add(target.toJson());
            }
        }
        return array;
    }

    /**
     * Counts readings with glucoseId at or above botId whose errorCode is not in honeymoonErrors;
     * deleted rows are counted too.
     */
    public long getValidBloodCount(String transId, int botId, int[] honeymoonErrors) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        queryBuilder.greaterOrEqual(TransmitterGlucose_.glucoseId, botId);
        queryBuilder.notIn(TransmitterGlucose_.errorCode, honeymoonErrors);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.count();
        } finally {
            query.close();
        }
    }

    /**
     * Builds the query from one combined condition: same transmitter, not deleted, and errorCode
     * among errors. reverseOrder true returns the latest such reading by glucoseId, false the
     * earliest; null if none match.
     */
    public TransmitterGlucose getErrorGlucose(String transId, boolean reverseOrder, int[] errors) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query(
                TransmitterGlucose_.transId.equal(transId, CASE_SENSITIVE)
                        .and(TransmitterGlucose_.deleteFlag.equal(BaseModel.DELETE_FALSE))
                        .and(TransmitterGlucose_.errorCode.oneOf(errors)));
        if (reverseOrder) queryBuilder.orderDesc(TransmitterGlucose_.glucoseId);
        else queryBuilder.order(TransmitterGlucose_.glucoseId);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    /**
     * A null or empty transId matches every transmitter. With no sort order, findFirst returns
     * whichever matching row comes first.
     */
    public TransmitterGlucose getGlucoseByYMDHM(String transId, int year, int month, int day, int hour, int min) {
        QueryBuilder<TransmitterGlucose> queryBuilder = box.query();
        if (!TextUtils.isEmpty(transId)) {
            queryBuilder.equal(TransmitterGlucose_.transId, transId, StringOrder.CASE_SENSITIVE);
        }
        // Matches on the stored year, month, day, hour and minute fields rather than on the time
        // value.
        queryBuilder.equal(TransmitterGlucose_.year, year);
        queryBuilder.equal(TransmitterGlucose_.month, month);
        queryBuilder.equal(TransmitterGlucose_.day, day);
        queryBuilder.equal(TransmitterGlucose_.hour, hour);
        queryBuilder.equal(TransmitterGlucose_.minute, min);
        Query<TransmitterGlucose> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }
}
