/*
 * Stores and reads meter blood sugar measurements through BloodSugarMeasureDtoDAO; the query
 * methods pass their arguments straight to the DAO. Saving writes the record and adds a
 * sync-upload entry inside one ObjectBox transaction. Here the entry key is the bare objId, with
 * no table suffix. The isCreate flag makes a save insert-only, skipping a record whose objId
 * already exists.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.dao.BloodSugarMeasureDtoDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.utils.Logger;

import java.util.Date;
import java.util.List;

public class BloodSugarMeasureRepository {

    public BloodSugarMeasureDtoDAO measureDao;
    public SyncUploadDAO syncUploadDao;

    public BloodSugarMeasureRepository() {
        measureDao = new BloodSugarMeasureDtoDAO();
        syncUploadDao = new SyncUploadDAO();
    }

    public List<BloodSugarMeasureDto> getBloodSugarMeasure(String uid, String objId, Date start, Date end) {
        return measureDao.getBloodSugarMeasure(uid, objId, start, end);
    }

    public List<BloodSugarMeasureDto> getBloodSugarMeasureByDevice(String uid, String macAddr, String radioName) {
        return measureDao.getBloodSugarMeasureByDevice(uid, macAddr, radioName);
    }

    public List<BloodSugarMeasureDto> getBloodSugarMeasureData(String uid) {
        return measureDao.getBloodSugarMeasureData(uid);
    }

    public BloodSugarMeasureDto getByObjId(String objId) {
        return measureDao.getByObjId(objId);
    }

    public String[] getDistinctMacAddresses(String uid) {
        return measureDao.getDistinctMacAddresses(uid);
    }

    public BloodSugarMeasureDto getLastBloodSugarMeasure(String uid) {
        return measureDao.getLastBloodSugarMeasure(uid);
    }

    public BloodSugarMeasureDto getLastBloodSugarMeasureByDevice(String uid, String macAddr, String radioName) {
        return measureDao.getLastBloodSugarMeasureByDevice(uid, macAddr, radioName);
    }

    public BloodSugarMeasureDto getLastBloodSugarMeasureByDeviceByTime(String uid, String macAddr, String radioName, long startTime, long endTime) {
        return measureDao.getLastBloodSugarMeasureByDeviceByTime(uid, macAddr, radioName, startTime, endTime);
    }

    public BloodSugarMeasureDto getLastBloodSugarMeasureByTime(String userid, long startTime, long endTime) {
        return measureDao.getLastBloodSugarMeasureByTime(userid, startTime, endTime);
    }

    public boolean hasGu300Record(String uid) {
        return measureDao.hasGu300Record(uid);
    }

    /**
     * Defaults to isCreate false, so an existing record with the same objId is overwritten and
     * queued again.
     */
    public void saveOrUpdate(BloodSugarMeasureDto record) {
        saveOrUpdate(record, false);
    }

    /**
     * With isCreate true, an existing objId makes the method return silently, so the stored row is
     * neither changed nor re-queued. This lookup runs before the transaction opens.
     */
    public void saveOrUpdate(BloodSugarMeasureDto record, boolean isCreate) {
        if (isCreate) {
            BloodSugarMeasureDto instance = measureDao.getByObjId(record.objId);
            if (instance != null) {
                return;
            }
        }
        ObjectBox.get().runInTx(() -> {
            long id = measureDao.saveOrUpdate(record);
            // A failure while queuing is logged and caught inside the transaction, so the record
            // save still commits, without a queue entry.
            try {
                if (id > 0) {
                    syncUploadDao.insertNewSyncableData(record.objId, measureDao.getSyncUploadTableName());
                } else {
                    // A non-positive id from the save is only logged, and nothing is queued.
                    Logger.i("BloodSugarMeasureRepository", "id = " + id);
                }
            } catch (Exception e) {
                Logger.e("BloodSugarMeasureRepository", e.getMessage());
            }

        });
    }

}
