/*
 * Stores blood pressure records and acts as their sync adapter. Upload turns each queued objId
 * that still resolves into a JSON object under the "bloodpressure" table. Download parses each
 * JSON object with Bp.fromJSON and saves it one by one.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.Bp;
import com.norvefen.cgm.data.model.local.Bp_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;

import io.objectbox.Property;

import java.util.List;

public class BpDAO extends BaseDAO<Bp> implements SyncableDAO {

    public BpDAO() {
        super(Bp.class);
    }

    @Override
    public Property<Bp> getObjProperty() {
        return Bp_.objId;
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> syncList) {
        JSONArray jsonArray = new JSONArray();
        for (SyncUpload syncUpload : syncList) {
            // Ids with no stored row are skipped, so the batch can hold fewer objects than the
            // queue.
            Bp bp = getByObjId(syncUpload.objId);
            if (bp != null) {
                jsonArray.add(bp.toJson());
            }
        }
        return new UploadData(getSyncUploadTableName(), jsonArray);
    }

    @Override
    public String getSyncUploadTableName() {
        return "bloodpressure";
    }

    @Override
    public boolean insertDownloadData(JSONArray jsonArray) {
        boolean result = true;
        for (int i =0; i < jsonArray.size(); i++) {
            Bp bp = Bp.fromJSON(jsonArray.getJSONObject(i));
            // A save result of 0 or less stops the loop and returns false. Rows saved before it
            // stay, because this method does no rollback.
            if (saveOrUpdate(bp) <= 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public String getSyncDownloadTableName(String schema) {
        return "bloodpressure";
    }
}
