/*
 * Stores and reads a user's glucose warning reminder logs and acts as their sync adapter. Reads
 * filter by user UID and an inclusive RemindTime range, and some also filter by type codes. The
 * grouped read runs one query per calendar day, walking back from the end time. Upload accepts
 * both plain and composite queued ids. Download parses each JSON object, links its remindGlucose
 * relation, then inserts the whole batch at once.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BloodWarningRemindLog;
import com.norvefen.cgm.data.model.local.BloodWarningRemindLog_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE;

public class BloodWarningRemindLogDao extends BaseDAO<BloodWarningRemindLog> implements SyncableDAO {

    public BloodWarningRemindLogDao() {
        super(BloodWarningRemindLog.class);
    }

    @Override
    public Property<BloodWarningRemindLog> getObjProperty() {
        return BloodWarningRemindLog_.objId;
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> syncList) {
        JSONArray jsonArray = new JSONArray();
        for (SyncUpload syncUpload : syncList) {
            BloodWarningRemindLog log;
            // A composite entry has the form "<objId>/bloodwarning_log", so "abc/bloodwarning_log"
            // is looked up as "abc". Plain ids are used as they are.
            if (syncUpload.objId.endsWith(getSyncUploadTableName()) && syncUpload.objId.contains("/")){
                String[] objIds = syncUpload.objId.split("/");
                log = getByObjId(objIds[0]);
            } else {
                log = getByObjId(syncUpload.objId);
            }
            // Ids whose row is no longer stored are skipped, so one missing log does not break the
            // batch.
            if (log != null) {
                jsonArray.add(log.toJson());
            }
        }
        Logger.i("BloodWarningRemindLogDao", "getSyncList: count=" + jsonArray.size());
        return new UploadData(getSyncUploadTableName(), jsonArray);
    }

    @Override
    public String getSyncUploadTableName() {
        return "bloodwarning_log";
    }

    @Override
    public boolean insertDownloadData(JSONArray jsonArray) {
        List<BloodWarningRemindLog> list = new ArrayList<>();
        for (int i =0; i < jsonArray.size(); i++) {
            BloodWarningRemindLog remindLog = BloodWarningRemindLog.fromJSON(jsonArray.getJSONObject(i));
            // The related glucose target gets the numeric id that generateIdFromUID derives from
            // this log's own objId.
            remindLog.remindGlucose.setTargetId(generateIdFromUID(remindLog.objId));
            list.add(remindLog);
        }
        // Inserts the parsed list in one call, unlike the other DAOs, which save rows one by one.
        return insertDownloaded(list);
    }

    @Override
    public String getSyncDownloadTableName(String schema) {
        return "bloodwarning_log";
    }


    /**
     * Covers the whole calendar day of date, from DateUtil's start to end of that day, for the
     * listed type codes, newest first.
     */
    public List<BloodWarningRemindLog> getBloodWarningRemindLog(String userId, Date date, String... remindTypeCodes) {
        QueryBuilder<BloodWarningRemindLog> builder = box.query();
        builder.equal(BloodWarningRemindLog_.UserUID, userId, CASE_SENSITIVE);
        builder.greaterOrEqual(BloodWarningRemindLog_.RemindTime, DateUtil.currentDateStart(date));
        builder.lessOrEqual(BloodWarningRemindLog_.RemindTime, DateUtil.currentDateEnd(date));
        builder.in(BloodWarningRemindLog_.RemindTypeCode, remindTypeCodes, CASE_SENSITIVE);
        builder.orderDesc(BloodWarningRemindLog_.RemindTime);
        return builder.build().find();
    }

    /**
     * 返回从开始时间到结束时间的血糖异常信息的Schema集合
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public List<BloodWarningRemindLog> getBloodWarningRemindLogSchema(String userId, Date startTime, Date endTime) {
        // Inclusive time range with soft-deleted rows excluded, no type-code filter and no
        // ordering set, so the result order is not specified here.
        QueryBuilder<BloodWarningRemindLog> builder = box.query();
        builder.equal(BloodWarningRemindLog_.UserUID, userId, CASE_SENSITIVE);
        builder.greaterOrEqual(BloodWarningRemindLog_.RemindTime, startTime);
        builder.lessOrEqual(BloodWarningRemindLog_.RemindTime, endTime);
        builder.equal(BloodWarningRemindLog_.deleteFlag, BaseModel.DELETE_FALSE);
        return builder.build().find();
    }

    // 从结束日期向前按天分组查询，首末两天按实际起止时间截取
    public List<List<BloodWarningRemindLog>> getBloodWarningRemindLog(String userId, Date startTime, Date endTime, String... remindTypeCodes) {
        // The result holds one list per calendar day, newest day first, and days without logs
        // still add an empty list.
        List<List<BloodWarningRemindLog>> result = new ArrayList<>();
        // Starting the stop marker one day before startTime makes the loop run through startTime's
        // day and stop after it.
        Date startDate = DateUtil.getDateDelayDay(startTime, -1);
        Date endDate = endTime;
        // Trace for day 3 10:00 to day 5 15:00: the loop queries day 5 from its start to 15:00,
        // all of day 4, then day 3 from 10:00 to its end. It stops when endDate reaches day 2,
        // giving 3 lists.
        while (!DateUtil.isSameDay(endDate, startDate)) {
            Date tempStartDate;
            Date tempEndDate;
            // On startTime's day the lower bound is startTime itself. When that is also endTime's
            // day, the single list covers exactly startTime to endTime.
            if (DateUtil.isSameDay(endDate, startTime)) {
                if (DateUtil.isSameDay(endDate, endTime)) {
                    tempStartDate = startTime;
                    tempEndDate = endTime;
                } else {
                    tempStartDate = startTime;
                    tempEndDate = DateUtil.currentDateEnd(endDate);
                }
            } else {
                // On endTime's day the upper bound is endTime itself. Days between the two ends
                // are queried whole.
                if (DateUtil.isSameDay(endDate, endTime)) {
                    tempStartDate = DateUtil.isSameDay(endDate, startTime) ? startTime : DateUtil.currentDateStart(endDate);
                    tempEndDate = endTime;
                } else {
                    tempStartDate = DateUtil.currentDateStart(endDate);
                    tempEndDate = DateUtil.currentDateEnd(endDate);
                }
            }
            QueryBuilder<BloodWarningRemindLog> builder = box.query();
            builder.equal(BloodWarningRemindLog_.UserUID, userId, CASE_SENSITIVE);
            builder.greaterOrEqual(BloodWarningRemindLog_.RemindTime, tempStartDate);
            builder.lessOrEqual(BloodWarningRemindLog_.RemindTime, tempEndDate);
            builder.in(BloodWarningRemindLog_.RemindTypeCode, remindTypeCodes, CASE_SENSITIVE);
            builder.orderDesc(BloodWarningRemindLog_.RemindTime);
            List<BloodWarningRemindLog> list = builder.build().find();
            result.add(list);
            // Stepping back one day keeps endTime's time of day, but only the calendar day matters
            // for the comparisons above.
            endDate = DateUtil.getDateDelayDay(endDate, -1);
        }
        return result;
    }



}
