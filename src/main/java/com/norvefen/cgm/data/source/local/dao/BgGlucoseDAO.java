/*
 * Queries and syncs BgGlucose readings. Per-patient reads keep only DELETE_FALSE rows and order by
 * measure_time. Other queries list reading days in a month or return rows flagged is_reference.
 * For upload and download, records are converted to and from JSON under the table name bg_glucose.
 * saveOrUpdate fills year, month and day from measure_time when any is zero, so the month-based
 * day query can match the row; the base save then stamps the id fields.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BgGlucose_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BgGlucoseDAO extends BaseDAO<BgGlucose> implements SyncableDAO {
    public BgGlucoseDAO() {
        super(BgGlucose.class);
    }

    public BgGlucose getLatestData(String patientUid) {
        QueryBuilder<BgGlucose> builder = box.query();
        builder.equal(BgGlucose_.patient_uid, patientUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(BgGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        builder.orderDesc(BgGlucose_.measure_time);
        // Newest live reading for the patient, or null if there is none.
        return builder.build().findFirst();
    }

    public List<BgGlucose> getDataBetween(String patientUid, Date beginTime, Date endTime) {
        QueryBuilder<BgGlucose> builder = box.query();
        builder.equal(BgGlucose_.patient_uid, patientUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // Both bounds are exclusive: a reading exactly at beginTime or endTime is left out, unlike
        // getBgGlucosetList.
        builder.greater(BgGlucose_.measure_time, beginTime);
        builder.less(BgGlucose_.measure_time, endTime);
        builder.equal(BgGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        builder.order(BgGlucose_.measure_time);
        return builder.build().find();
    }

    public BgGlucose getBgGlucoseById(String id) {
        QueryBuilder<BgGlucose> builder = box.query();
        // Matches the string objId, not the numeric row id, and returns null for a soft-deleted
        // row, unlike getByObjId.
        builder.equal(BgGlucose_.objId, id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(BgGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        builder.orderDesc(BgGlucose_.measure_time);
        return builder.build().findFirst();
    }

    public List<BgGlucose> getBgGlucosetList(String patientId, Date time) {
        // Both bounds below are inclusive and cover the day start and end that DateUtil derives
        // from time.
        Date beginTime = DateUtil.currentDateStart(time);
        Date endTime = DateUtil.currentDateEnd(time);
        QueryBuilder<BgGlucose> builder = box.query();
        builder.equal(BgGlucose_.patient_uid, patientId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.greaterOrEqual(BgGlucose_.measure_time, beginTime);//大于等于
        builder.lessOrEqual(BgGlucose_.measure_time, endTime);//小于等于
        builder.equal(BgGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        builder.order(BgGlucose_.measure_time);
        return builder.build().find();
    }

    public int[] getBgDays(String patientUid, int year, int month) {
        QueryBuilder<BgGlucose> builder = box.query();
        builder.equal(BgGlucose_.patient_uid, patientUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.equal(BgGlucose_.year, year);
        // month must be 1 to 12, matching how saveOrUpdate stores Calendar.MONTH + 1.
        builder.equal(BgGlucose_.month, month);
        // Only readings with a positive blood_glucose_level count toward a day.
        builder.greater(BgGlucose_.blood_glucose_level, 0);
        builder.equal(BgGlucose_.deleteFlag, BaseModel.DELETE_FALSE);
        io.objectbox.query.Query<BgGlucose> query = builder.build();
        // No distinct is applied, so the result has one day value per matching reading; three
        // readings on the 5th give 5 three times.
        return query.property(BgGlucose_.day).findInts();
    }

    public List<BgGlucose> getCalibrationData(String patientUid) {
        // No deleteFlag filter here, so soft-deleted is_reference rows are returned too, newest
        // first.
        QueryBuilder<BgGlucose> builder = box.query()
                .equal(BgGlucose_.patient_uid, patientUid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and()
                .equal(BgGlucose_.is_reference, true);
        return builder.orderDesc(BgGlucose_.measure_time).build().find();
    }

    @Override
    public Property<BgGlucose> getObjProperty() {
        return BgGlucose_.objId;
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> uploads) {
        JSONArray dataList = new JSONArray();
        for (SyncUpload upload : uploads) {
            BgGlucose data;
            // objId带表名后缀时，取"/"前的原始objId
            if (upload.objId.endsWith(getSyncUploadTableName()) && upload.objId.contains("/")) {
                data = getByObjId(upload.objId.split("/")[0]);
            } else {
                data = getByObjId(upload.objId);
            }
            // Every upload entry needs a stored row with that objId, soft-deleted or not;
            // otherwise data is null and toJson cannot run.
            JSONObject json = data.toJson();
            dataList.add(json);
        }
        Logger.i("BgGlucoseDAO", "getSyncList: count=" + dataList.size());
        return new UploadData(getSyncUploadTableName(), dataList);
    }

    @Override
    public String getSyncUploadTableName() {
        return "bg_glucose";
    }

    @Override
    public String getSyncDownloadTableName(String xBaseName) {
        // The xBaseName argument does not change the name.
        return "bg_glucose";
    }

    @Override
    public boolean insertDownloadData(JSONArray data) {
        for (int i = 0; i < data.size(); i++) {
            JSONObject json = data.getJSONObject(i);
            BgGlucose datum = BgGlucose.fromJSON(json);
            // Each record is saved with its own put; a non-positive id stops the loop and returns
            // false, and rows saved before it stay saved.
            long id = saveOrUpdate(datum);
            if (id <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long saveOrUpdate(BgGlucose data) {
        if (data.year == 0 || data.month == 0 || data.day == 0) {
            // 年月日为空时，由测量时间补齐
            Date measureTime = data.measure_time;
            // Calendar.getInstance uses the device's default time zone, so the filled-in date
            // follows local time; measure_time must be non-null for setTime.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(measureTime);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so a March reading stores month 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            data.year = year;
            data.month = month;
            data.day = day;
        }
        return super.saveOrUpdate(data);
    }
}
