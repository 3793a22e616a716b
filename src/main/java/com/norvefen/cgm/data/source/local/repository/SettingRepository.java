/*
 * Loads and saves a user's Setting, with one cached copy kept in a MemorySource under the fixed
 * key "setting" in front of SettingDAO. Each save runs in an ObjectBox transaction that stamps a
 * version string, writes the record and registers it with SyncUploadDAO. Reads fill the cache on a
 * miss and can refresh it from the database. They save the record again when
 * settingNewElementsIfNull returns true.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.utils.Logger;

public class SettingRepository {
    public SettingDAO settingDao;
    public SyncUploadDAO syncUploadDao;
    public MemorySource memorySource;

    public SettingRepository() {
        settingDao = new SettingDAO();
        syncUploadDao = new SyncUploadDAO();
        memorySource = new MemorySource();
    }

    public Setting getSetting(String userId) {
        return getSetting(userId, true);
    }

    /**
     * The getSetting call here forces a database refresh. A new record is created only when
     * neither the cache nor the database has one, and its objId and userUid both take the userId.
     */
    public void initSetting(String userId) {
        Logger.i("SettingRepository", "initSetting userId: " + userId);
        Setting settingLast = getSetting(userId);
        if (settingLast != null) {
            Logger.i("SettingRepository", "settingLast : " + settingLast);
        } else {
            Setting settingNew = new Setting();
            settingNew.objId = userId;
            settingNew.userUid = userId;
            saveSetting(settingNew);
        }
    }

    public void saveSetting(Setting setting) {
        ObjectBox.get().runInTx(() -> {
            Logger.i("SettingRepository", "saveSetting" + setting.toLogSummary());
            // The version string is overwritten on every save, replacing any value the caller set.
            setting.Version = "Android_3.8.22.0";
            long id = settingDao.saveOrUpdate(setting);
            Logger.i("SettingRepository", "id : " + id);
            syncUploadDao.insertNewSyncableData(setting.objId, settingDao.getSyncUploadTableName());
        });
    }

    public Setting getSetting(String userId, boolean forceUpdate) {
        String key = "setting";
        // The cache key does not include userId, so a cached Setting is returned whatever userId
        // is passed; only the database queries use it.
        Setting settingMemory = (Setting) memorySource.get(key);
        Setting resultSetting = null;
        if (settingMemory == null) {
            settingMemory = settingDao.getSetting(userId);
            if (settingMemory != null) {
                memorySource.put(key, settingMemory);
            }
            resultSetting = settingMemory;
        } else {
            if (forceUpdate) {
                // Force refresh from database when forceUpdate=true
                Setting settingDb = settingDao.getSetting(userId);
                if (settingDb != null) {
                    // Copying into the cached instance keeps its identity, so callers already
                    // holding it see the refreshed values. A null database result leaves the
                    // cached values as they were.
                    settingMemory.copySetting(settingDb);
                } else {
                    Logger.w("SettingRepository", "getSetting: force refresh failed, database query returned null for userId: " + userId);
                }
            }
            resultSetting = settingMemory;
        }

        if (resultSetting != null && resultSetting.settingNewElementsIfNull()) {
            saveSetting(resultSetting);
        }
        return resultSetting;
    }



}
