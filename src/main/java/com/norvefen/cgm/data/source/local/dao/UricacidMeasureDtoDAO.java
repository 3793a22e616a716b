/*
 * Reads and writes UricacidMeasureDto rows for a user and takes part in syncing through
 * SyncableDAO. Every reader except hasGu300Record shares one filter: UserId matches exactly, and
 * MacAddr is non-null, non-empty and not "00:00:00:00:00:00". Some readers narrow this further by
 * MacAddr, BluetoothRadioName or an inclusive MeasureTime range. The single-record readers order
 * by MeasureTime descending and call findFirst, so they return the newest match or null. For sync,
 * getSyncList turns queued SyncUpload entries into JSON under one table name, and
 * insertDownloadData saves downloaded rows one at a time.
 */
package com.norvefen.cgm.data.source.local.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto_;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class UricacidMeasureDtoDAO extends BaseDAO<UricacidMeasureDto> implements SyncableDAO {

    public UricacidMeasureDtoDAO() {
        super(UricacidMeasureDto.class);
    }

    @Override
    public Property<UricacidMeasureDto> getObjProperty() {
        return UricacidMeasureDto_.objId;
    }

    /**
     * 获取用户在本机上使用过的蓝牙设备列表
     */
    public String[] getDistinctMacAddresses(String userId) {
        // Only this user's rows that pass the shared address filter contribute addresses.
        Query<UricacidMeasureDto> query = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build();
        try (query) {
            // A property query with distinct() returns each MacAddr value once instead of whole
            // objects.
            return query.property(UricacidMeasureDto_.MacAddr).distinct().findStrings();
        }
    }

    public UricacidMeasureDto getLastUricacidMeasure(String userId) {
        QueryBuilder<UricacidMeasureDto> builder = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE);
        // Descending order makes findFirst return the row with the latest MeasureTime, or null if
        // none match.
        builder.orderDesc(UricacidMeasureDto_.MeasureTime);
        try (Query<UricacidMeasureDto> query = builder.build()) {
            return query.findFirst();
        }
    }

    public UricacidMeasureDto getLastUricacidMeasureByDevice(String userId, String macAddr, String radioName) {
        QueryBuilder<UricacidMeasureDto> builder = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE);
        // A null or empty macAddr or radioName drops that condition, so passing both empty gives
        // the same result as getLastUricacidMeasure.
        if (!TextUtils.isEmpty(macAddr)) {
            builder.equal(UricacidMeasureDto_.MacAddr, macAddr, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        if (!TextUtils.isEmpty(radioName)) {
            builder.equal(UricacidMeasureDto_.BluetoothRadioName, radioName, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        builder.orderDesc(UricacidMeasureDto_.MeasureTime);
        try (Query<UricacidMeasureDto> query = builder.build()) {
            return query.findFirst();
        }
    }

    public UricacidMeasureDto getLastUricacidMeasureByDeviceByTime(String userId, String macAddr, String radioName, long startTime, long endTime) {
        QueryBuilder<UricacidMeasureDto> builder = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE);
        if (!TextUtils.isEmpty(macAddr)) {
            builder.equal(UricacidMeasureDto_.MacAddr, macAddr, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        if (!TextUtils.isEmpty(radioName)) {
            builder.equal(UricacidMeasureDto_.BluetoothRadioName, radioName, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        // Both bounds are inclusive, so a reading at exactly startTime or endTime matches; if
        // startTime is greater than endTime, nothing matches and null is returned.
        builder.greaterOrEqual(UricacidMeasureDto_.MeasureTime, startTime);
        builder.lessOrEqual(UricacidMeasureDto_.MeasureTime, endTime);
        builder.orderDesc(UricacidMeasureDto_.MeasureTime);

        try (Query<UricacidMeasureDto> query = builder.build()) {
            return query.findFirst();
        }
    }

    public UricacidMeasureDto getLastUricacidMeasureByTime(String userId, long startTime, long endTime) {
        QueryBuilder<UricacidMeasureDto> builder = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE);

        // This is the time-window variant without device narrowing: the newest reading inside
        // [startTime, endTime] across all of the user's valid addresses.
        builder.greaterOrEqual(UricacidMeasureDto_.MeasureTime, startTime);
        builder.lessOrEqual(UricacidMeasureDto_.MeasureTime, endTime);
        builder.orderDesc(UricacidMeasureDto_.MeasureTime);

        try (Query<UricacidMeasureDto> query = builder.build()) {
            return query.findFirst();
        }
    }

    public List<UricacidMeasureDto> getUricacidMeasureData(String userId) {
        QueryBuilder<UricacidMeasureDto> builder = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE);
        // Returns every row that passes the shared filter, newest first, or an empty list.
        builder.orderDesc(UricacidMeasureDto_.MeasureTime);
        try (Query<UricacidMeasureDto> query = builder.build()) {
            return query.find();
        }

    }

    public List<UricacidMeasureDto> getUricacidMeasureByDevice(String userId, String macAddr, String radioName) {
        QueryBuilder<UricacidMeasureDto> builder = box.query().equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notNull(UricacidMeasureDto_.MacAddr)
                .notEqual(UricacidMeasureDto_.MacAddr, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(UricacidMeasureDto_.MacAddr, "00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE);
        // The optional narrowing is the same as in getLastUricacidMeasureByDevice, but here the
        // whole list is returned, newest first.
        if (!TextUtils.isEmpty(macAddr)) {
            builder.equal(UricacidMeasureDto_.MacAddr, macAddr, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        if (!TextUtils.isEmpty(radioName)) {
            builder.equal(UricacidMeasureDto_.BluetoothRadioName, radioName, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        builder.orderDesc(UricacidMeasureDto_.MeasureTime);
        try (Query<UricacidMeasureDto> query = builder.build()) {
            return query.find();
        }
    }

    public List<UricacidMeasureDto> getUricacidMeasure(String userId, String macAddress, Date startDate, Date endDate) {
        // Unlike the other readers, macAddress is always applied, so an empty value matches
        // nothing because it conflicts with the not-empty condition. The Date bounds are
        // inclusive, and results come oldest first because the order is ascending.
        Query<UricacidMeasureDto> query = box.query(UricacidMeasureDto_.UserId.equal(userId)
                .and(UricacidMeasureDto_.MacAddr.notNull())
                .and(UricacidMeasureDto_.MacAddr.notEqual("", QueryBuilder.StringOrder.CASE_SENSITIVE))
                .and(UricacidMeasureDto_.MacAddr.notEqual("00:00:00:00:00:00", QueryBuilder.StringOrder.CASE_SENSITIVE))
                .and(UricacidMeasureDto_.MacAddr.equal(macAddress))
                .and(UricacidMeasureDto_.MeasureTime.greaterOrEqual(startDate)
                        .and(UricacidMeasureDto_.MeasureTime.lessOrEqual(endDate))))
                .order(UricacidMeasureDto_.MeasureTime)
                .build();
        try (query) {
            return query.find();
        }
    }

    public boolean hasGu300Record(String userId) {
        // Counts the user's rows whose ModelName contains GU300 in any case (for example "gu300"
        // or "GU300A") and whose deleteFlag equals BaseModel.DELETE_FALSE; the MacAddr filter is
        // not applied here.
        try (Query<UricacidMeasureDto> query = box.query()
                .equal(UricacidMeasureDto_.UserId, userId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .contains(UricacidMeasureDto_.ModelName, "GU300", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(UricacidMeasureDto_.deleteFlag, BaseModel.DELETE_FALSE)
                .build()) {
            long count = query.count();
            return count > 0;
        }
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> list) {
        JSONArray array = new JSONArray();
        list.forEach(sync -> {
            // Each SyncUpload names a record by objId; the record is loaded and serialized with
            // toJson, so the array follows the order of the list.
            UricacidMeasureDto dto = getByObjId(sync.objId);
            array.add(dto.toJson());
        });
        // The array is wrapped with the table name so the upload payload says which table it
        // belongs to.
        return new UploadData(getSyncUploadTableName(), array);
    }

    @Override
    public String getSyncUploadTableName() {
        return "uricacidr_measuredata";
    }

    @Override
    public String getSyncDownloadTableName(String data) {
        // The data argument is not consulted; downloads map to the same name that uploads use.
        return "uricacidr_measuredata";
    }

    @Override
    public boolean insertDownloadData(JSONArray array) {
        // fastjson converts the array into DTOs, and each is passed to saveOrUpdate in order. The
        // first id of zero or less returns false and stops the loop, and an empty array returns
        // true.
        List<UricacidMeasureDto> list = array.toJavaList(UricacidMeasureDto.class);
        for (UricacidMeasureDto dto : list) {
            long id = saveOrUpdate(dto);
            if (id <= 0) {
                return false;
            }
        }
        return true;
    }

}
