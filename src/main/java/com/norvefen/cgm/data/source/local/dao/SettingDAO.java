/*
 * Stores per-user Setting rows and exchanges them with the sync layer under the table name
 * "setting". getSetting reads a user's row, getSyncList serializes queued rows for upload, and
 * insertDownloadData saves downloaded rows.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Setting_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 系统设置
 *
 */
public class SettingDAO extends BaseDAO<Setting> implements SyncableDAO {

    public SettingDAO() {
        super(Setting.class);
    }

    @Override
    public Property<Setting> getObjProperty() {
        return Setting_.objId;
    }

    /**
     * 获取系统设置
     */
    public Setting getSetting(String userUid) {
        QueryBuilder<Setting> queryBuilder = box.query();
        queryBuilder.equal(Setting_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<Setting> query = queryBuilder.build();
        try {
            return query.findFirst();
        } finally {
            query.close();
        }
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> uploadDataList) {
        JSONArray jsonArray = new JSONArray();
        for (SyncUpload first : uploadDataList) {
            // The objId is looked up exactly as given, with no "/" suffix stripping as in
            // EventDAO. A missing row is skipped.
            Setting setting = getByObjId(first.objId);
            if (setting == null) {
                continue;
            }
            jsonArray.add(setting.toJson());
        }
        Logger.i("SettingDAO", "getSyncList: count=" + jsonArray.size());
        return new UploadData(getSyncUploadTableName(), jsonArray);
    }

    @Override
    public boolean insertDownloadData(JSONArray result) {
        List<Setting> settings = result.toJavaList(Setting.class);
        for (Setting setting : settings) {
            long ret = saveOrUpdate(setting);
            if (ret <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getSyncDownloadTableName(String table) {
        return "setting";
    }

    @Override
    public String getSyncUploadTableName() {
        return "setting";
    }
}
