/*
 * Reads one user's glucose readings from the inherited ObjectBox box, and acts as their sync
 * adapter by turning queued upload entries into a JSON batch and storing downloaded JSON rows.
 * Each read builds its own query from the user match, the soft-delete filter and the
 * device-address filters, adds optional device or time conditions, and returns a full list, the
 * newest match, distinct addresses or a count. Upload and download use the same table name. The
 * upload path relies on getByObjId from BaseDAO to resolve each queued objId.
 */
package com.norvefen.cgm.data.source.local.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;

import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.util.Date;
import java.util.List;

import static io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE;

/**
 * Local store and sync adapter for glucose readings. Every read skips soft-deleted rows
 * (deleteFlag other than DELETE_FALSE). All reads except hasGu300Record also skip rows whose MacAddr is null,
 * empty or "00:00:00:00:00:00".
 */
public class BloodSugarMeasureDtoDAO extends BaseDAO<BloodSugarMeasureDto> implements SyncableDAO {

    /**
     * Binds this DAO to the BloodSugarMeasureDto entity class in BaseDAO.
     */
    public BloodSugarMeasureDtoDAO() {
        super(BloodSugarMeasureDto.class);
    }

    @Override
    public Property<BloodSugarMeasureDto> getObjProperty() {
        // Supplies the objId property to BaseDAO; getSyncList below resolves queued entries by
        // this string id through getByObjId.
        return BloodSugarMeasureDto_.objId;
    }

    /**
     * Returns one device's readings for the user between startDate and endDate, oldest first,
     * unlike the other list methods, which sort newest first. The macAddr match is always applied
     * here. An empty macAddr therefore matches nothing, because empty addresses are already
     * excluded.
     */
    public List<BloodSugarMeasureDto> getBloodSugarMeasure(String userId, String macAddr, Date startDate, Date endDate) {
        QueryCondition condition = BloodSugarMeasureDto_.UserId.equal(userId)
                .and(BloodSugarMeasureDto_.deleteFlag.equal(BaseModel.DELETE_FALSE))
                .and(BloodSugarMeasureDto_.MacAddr.notNull())
                .and(BloodSugarMeasureDto_.MacAddr.notEqual("", CASE_SENSITIVE))
                .and(BloodSugarMeasureDto_.MacAddr.notEqual("00:00:00:00:00:00", CASE_SENSITIVE))
                .and(BloodSugarMeasureDto_.MacAddr.equal(macAddr))
                .and(BloodSugarMeasureDto_.MeasureTime.greaterOrEqual(startDate).and(BloodSugarMeasureDto_.MeasureTime.lessOrEqual(endDate)));

        // Ascending MeasureTime order, so index 0 is the earliest reading in the window.
        return box.query(condition).order(BloodSugarMeasureDto_.MeasureTime).build().find();
    }

    /**
     * Returns readings newest first. A null or empty macAddr or radioName drops that
     * filter, so passing both empty returns every device's readings for the user.
     */
    public List<BloodSugarMeasureDto> getBloodSugarMeasureByDevice(String userId, String macAddr, String radioName) {
        // UserId is matched case-sensitively, so an id that differs only in letter case finds
        // nothing.
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        // TextUtils.isEmpty is true for both null and "", so either value skips the address filter
        // rather than matching empty addresses.
        if (!TextUtils.isEmpty(macAddr)){
            builder.equal(BloodSugarMeasureDto_.MacAddr, macAddr, CASE_SENSITIVE);
        }
        // When both filters are given they combine with AND, so a reading must match the address
        // and the radio name.
        if (!TextUtils.isEmpty(radioName)){
            builder.equal(BloodSugarMeasureDto_.BluetoothRadioName, radioName,  CASE_SENSITIVE);
        }
        // orderDesc puts the newest reading first in the returned list.
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE).orderDesc(BloodSugarMeasureDto_.MeasureTime);
        return builder.build().find();
    }

    /**
     * Same filters as getBloodSugarMeasureByDevice with no device narrowing: every valid-device,
     * non-deleted reading of the user, newest first.
     */
    public List<BloodSugarMeasureDto> getBloodSugarMeasureData(String userId) {
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE).orderDesc(BloodSugarMeasureDto_.MeasureTime);
        return builder.build().find();
    }

    /**
     * Lists each device address the user has readings from.
     */
    public String[] getDistinctMacAddresses(String userId) {
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE);
        // Runs a property query over the filtered rows, and distinct collapses repeats, so an
        // address with 500 readings appears once in the array.
        return builder.build().property(BloodSugarMeasureDto_.MacAddr).distinct().findStrings();
    }

    /**
     * With descending MeasureTime order, findFirst yields the newest valid reading, or null when
     * the user has none.
     */
    public BloodSugarMeasureDto getLastBloodSugarMeasure(String userId) {
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE).orderDesc(BloodSugarMeasureDto_.MeasureTime);
        return builder.build().findFirst();
    }

    /**
     * startTime and endTime are compared against MeasureTime as epoch milliseconds, the form
     * ObjectBox stores Date values in, with both ends inclusive.
     */
    public BloodSugarMeasureDto getLastBloodSugarMeasureByTime(String userId, long startTime, long endTime) {
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.greaterOrEqual(BloodSugarMeasureDto_.MeasureTime, startTime);
        builder.lessOrEqual(BloodSugarMeasureDto_.MeasureTime, endTime);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE).orderDesc(BloodSugarMeasureDto_.MeasureTime);
        return builder.build().findFirst();
    }

    /**
     * Applies the same optional address and radio-name filters as getBloodSugarMeasureByDevice,
     * but returns only the newest match or null.
     */
    public BloodSugarMeasureDto getLastBloodSugarMeasureByDevice(String userId, String macAddr, String radioName) {
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        if (!TextUtils.isEmpty(macAddr)){
            builder.equal(BloodSugarMeasureDto_.MacAddr, macAddr, CASE_SENSITIVE);
        }
        if (!TextUtils.isEmpty(radioName)){
            builder.equal(BloodSugarMeasureDto_.BluetoothRadioName, radioName,  CASE_SENSITIVE);
        }
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE).orderDesc(BloodSugarMeasureDto_.MeasureTime);
        return builder.build().findFirst();
    }

    /**
     * Combines the optional device filters with an inclusive time window; with macAddr and
     * radioName both empty it matches getLastBloodSugarMeasureByTime.
     */
    public BloodSugarMeasureDto getLastBloodSugarMeasureByDeviceByTime(String userId, String macAddr
            , String radioName, long startTime, long endTime) {
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        builder.notNull(BloodSugarMeasureDto_.MacAddr)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "", CASE_SENSITIVE)
                .notEqual(BloodSugarMeasureDto_.MacAddr, "00:00:00:00:00:00", CASE_SENSITIVE);
        if (!TextUtils.isEmpty(macAddr)){
            builder.equal(BloodSugarMeasureDto_.MacAddr, macAddr, CASE_SENSITIVE);
        }
        if (!TextUtils.isEmpty(radioName)){
            builder.equal(BloodSugarMeasureDto_.BluetoothRadioName, radioName,  CASE_SENSITIVE);
        }
        builder.greaterOrEqual(BloodSugarMeasureDto_.MeasureTime, startTime);
        builder.lessOrEqual(BloodSugarMeasureDto_.MeasureTime, endTime);
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE).orderDesc(BloodSugarMeasureDto_.MeasureTime);
        return builder.build().findFirst();
    }

    /**
     * 判断是否存在GU300设备的测量记录
     */
    public boolean hasGu300Record(String userId) {
        // Counts rather than loading rows, and, unlike the other reads, does not filter on
        // MacAddr.
        QueryBuilder<BloodSugarMeasureDto> builder = box.query().equal(BloodSugarMeasureDto_.UserId, userId, CASE_SENSITIVE);
        // The ModelName match is a case-insensitive substring test, so the text may appear
        // anywhere in the name and in any letter case.
        builder.contains(BloodSugarMeasureDto_.ModelName,"GU300", QueryBuilder.StringOrder.CASE_INSENSITIVE);
        builder.equal(BloodSugarMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE);
        return builder.build().count() > 0;
    }

    /**
     * Builds one JSON object per queued entry, in queue order, tagged with the upload table name.
     * Every queued objId must resolve to a stored row, because toJson is called on each lookup
     * result directly.
     */
    @Override
    public UploadData getSyncList(List<SyncUpload> syncList) {
        JSONArray jsonArray = new JSONArray();
        for (SyncUpload syncUpload : syncList) {
            BloodSugarMeasureDto dto = getByObjId(syncUpload.objId);
            jsonArray.add(dto.toJson());
        }
        return new UploadData(getSyncUploadTableName(), jsonArray);
    }

    @Override
    public String getSyncUploadTableName() {
        // Same name as getSyncDownloadTableName, so uploads and downloads address one server
        // table.
        return "bloodsugar_measuredata";
    }

    @Override
    public boolean insertDownloadData(JSONArray jsonArray) {
        boolean result = true;
        List<BloodSugarMeasureDto> list = jsonArray.toJavaList(BloodSugarMeasureDto.class);
        for (BloodSugarMeasureDto m : list) {
            if (saveOrUpdate(m) <= 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public String getSyncDownloadTableName(String schema) {
        // The schema argument is ignored; the name is fixed.
        return "bloodsugar_measuredata";
    }

}
