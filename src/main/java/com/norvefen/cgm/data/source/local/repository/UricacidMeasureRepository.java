/*
 * Stores uric acid measurements locally and serves the target value configuration. A save runs in
 * an ObjectBox transaction that writes the measurement and, when the write returns a positive id,
 * registers its objId for sync upload. The target configuration is fetched from the server and
 * held in the UaTargetUtil singleton; later requests are answered from that cache, and a failed
 * fetch is replaced by a default configuration. Most other methods forward their queries unchanged
 * to the DAO.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.dao.UricacidMeasureDtoDAO;
import com.norvefen.cgm.data.source.remote.UricAcidAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.UaTargetUtil;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class UricacidMeasureRepository {
    public UricacidMeasureDtoDAO uricacidMeasureDtoDao = new UricacidMeasureDtoDAO();
    public SyncUploadDAO syncUploadDao = new SyncUploadDAO();

    public void saveOrUpdate(UricacidMeasureDto dto) {
        saveOrUpdate(dto, false);
    }

    /**
     * With dataExistsReturn true, an existing record with the same objId is left as it is and
     * nothing is queued for sync; otherwise the record is saved or updated.
     */
    public void saveOrUpdate(UricacidMeasureDto dto, boolean dataExistsReturn) {
        if (dataExistsReturn && uricacidMeasureDtoDao.getByObjId(dto.objId) != null)
            return;

        ObjectBox.get().runInTx(() -> {
            // Save and sync registration share one transaction, so they commit together.
            long id = uricacidMeasureDtoDao.saveOrUpdate(dto);

            try {
                // A non-positive id skips sync registration and is only logged.
                if (id > 0) {
                    syncUploadDao.insertNewSyncableData(dto.objId, uricacidMeasureDtoDao.getSyncUploadTableName());
                } else {
                    Logger.i("UricacidMeasureRepository", "id = " + id);
                }
            } catch (Exception e) {
                Logger.e("UricacidMeasureRepository", e.getMessage());
            }
        });
    }

    public boolean hasGu300Record(String userId) {
        return uricacidMeasureDtoDao.hasGu300Record(userId);
    }

    public UricAcidAPI uricAcidApi = ServiceGenerator.createService(UricAcidAPI.class);
    /**
     * Shared singleton, so the cached configuration is seen by every repository instance.
     */
    public UaTargetUtil uaTargetUtil = UaTargetUtil.getInstance();

    /**
     * 缓存配置
     */
    public final Ret<List<UaTarget>> cacheTargetConfig(Ret<List<UaTarget>> ret) {
        // Mutates and returns the given Ret. A successful response is cached as is, so an empty
        // list leaves the cache empty and the next getTargetConfigList call fetches again.
        if (ret.success) {
            // 缓存服务器配置
            uaTargetUtil.setCache(ret.data);
        } else {
            // 服务器配置拉取失败，使用默认配置
            uaTargetUtil.createCache();
            ret.data = uaTargetUtil.getCache();
            // A failure becomes a success with default data while msg keeps the server's message,
            // so subscribers never see a failed Ret from this step.
            ret.success = true;
        }
        return ret;
    }

    /**
     * 获取尿酸值目标配置列表
     */
    public Observable<Ret<List<UaTarget>>> getTargetConfigList() {
        // A null or empty cache triggers a network fetch; otherwise the cached list is emitted
        // with no request.
        if (uaTargetUtil.getCache() == null || uaTargetUtil.getCache().isEmpty()) {
            return uricAcidApi.getTargetConfigList(PreferenceSource.getAuthorization())
                    .map(targetsRet -> cacheTargetConfig(targetsRet));
        } else {
            Ret<List<UaTarget>> result = Ret.newRet(true);
            result.data = uaTargetUtil.getCache();
            return Observable.just(result);
        }
    }

    public UricacidMeasureDto getLastUricacidMeasure(String userId) {
        return uricacidMeasureDtoDao.getLastUricacidMeasure(userId);
    }

    /**
     * The device is matched by both MAC address and radio name.
     */
    public UricacidMeasureDto getLastUricacidMeasureByDevice(String userId, String macAddr, String radioName) {
        return uricacidMeasureDtoDao.getLastUricacidMeasureByDevice(userId, macAddr, radioName);
    }

    public UricacidMeasureDto getLastUricacidMeasureByDeviceByTime(String userId, String macAddr, String radioName, long startTime, long endTime) {
        return uricacidMeasureDtoDao.getLastUricacidMeasureByDeviceByTime(userId, macAddr, radioName, startTime, endTime);
    }

    public UricacidMeasureDto getLastUricacidMeasureByTime(String userId, long startTime, long endTime) {
        return uricacidMeasureDtoDao.getLastUricacidMeasureByTime(userId, startTime, endTime);
    }

    public UricacidMeasureDto getByObjId(String objId){
        return uricacidMeasureDtoDao.getByObjId(objId);
    }

    public List<UricacidMeasureDto> getUricacidMeasureData(String userId){
        return uricacidMeasureDtoDao.getUricacidMeasureData(userId);
    }

    public String[] getDistinctMacAddresses(String userId){
        return uricacidMeasureDtoDao.getDistinctMacAddresses(userId);
    }

    /**
     * How since and until bound the range is decided by the DAO.
     */
    public List<UricacidMeasureDto> getUricacidMeasure(String userId, String macAddr, Date since, Date until) {
        return uricacidMeasureDtoDao.getUricacidMeasure(userId, macAddr, since, until);
    }

    public List<UricacidMeasureDto> getUricacidMeasureByDevice(String userId, String macAddr, String radioName) {
        return uricacidMeasureDtoDao.getUricacidMeasureByDevice(userId, macAddr, radioName);
    }
}
