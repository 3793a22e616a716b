/*
 * Caches the user's Setting in a MemorySource under the key "setting" and persists changes through
 * SettingDAO, queuing locally owned ones for upload via SyncUploadDAO. getSetting reads the
 * database only when the cache is empty, copies fresh values into the cached object on refresh,
 * and saves the setting back whenever settingNewElementsIfNull returns true.
 */
package com.norvefen.cgm.data.source;

import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;

public class SettingRepository {

    private SettingDAO settingDAO = new SettingDAO();

    private SyncUploadDAO syncUploadDAO = new SyncUploadDAO();

    private MemorySource source = new MemorySource();

    public Setting getSetting(String objId) {
        return getSetting(objId, false);
    }

    public Setting getSetting(String objId, boolean refresh) {
        Setting setting = (Setting) source.get("setting");
        if (setting == null) {
            setting = settingDAO.getSetting(objId);
            if (setting != null) {
                source.put("setting", setting);
            }
        } else if (refresh) {
            // Copies into the existing cached instance rather than replacing it, so every holder
            // of that object sees the refreshed values.
            setting.copySetting(settingDAO.getSetting(objId));
        }
        if(setting != null && setting.settingNewElementsIfNull()) {
            saveSetting(setting);
        }
        return setting;
    }

    /**
     * Creates and saves a default Setting for uid only when none is found; syncUpload decides
     * whether that save is queued for upload.
     */
    public void initSetting(String uid, boolean syncUpload) {
        Setting setting = getSetting(uid);
        if (setting == null) {
            setting = new Setting();
            setting.objId = uid;
            setting.userUid = uid;
            saveSetting(setting, syncUpload);
        }
    }

    public void saveSetting(Setting setting) {
        saveSetting(setting, true);
    }

    public void saveSetting(Setting setting, boolean needSync) {
        long ret = settingDAO.saveOrUpdate(setting);
        // Queues only when needSync is set, the write succeeded and the setting's deviceId matches
        // this device's ID.
        if (needSync && ret > 0
                && BaseModel.DEVICE_ID.equals(setting.deviceId)) {
            syncUploadDAO.insertNewSyncableData(setting.objId,
                    settingDAO.getSyncUploadTableName());
        }
    }
}
