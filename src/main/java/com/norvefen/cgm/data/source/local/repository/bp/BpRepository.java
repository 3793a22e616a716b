/*
 * Combines local storage and remote calls for Bp records. Local writes go through BpDAO inside a
 * transaction that also queues the record in SyncUploadDAO for upload. The bind, unbind and
 * bind-info calls build requests from the stored login id and authorization and return the API's
 * Observable unchanged.
 */
package com.norvefen.cgm.data.source.local.repository.bp;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.Bp;
import com.norvefen.cgm.data.model.remote.request.bp.BpRequest;
import com.norvefen.cgm.data.model.remote.response.bp.BindBpResultResponse;
import com.norvefen.cgm.data.model.remote.response.bp.BpBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.bp.UnbindBpResultResponse;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.BpDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.remote.BpAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

/**
 * 血压计仓库
 *
 */
public class BpRepository {

    public BpDAO bpDao = new BpDAO();
    public SyncUploadDAO syncUploadDao = new SyncUploadDAO();

    public BpAPI bpApi = ServiceGenerator.createService(BpAPI.class);


    /**
     * 通过ObjId获取Bp
     *
     * @param objId objId
     * @return Bp
     */
    public Bp getByObjId(String objId) {
        return bpDao.getByObjId(objId);
    }

    /**
     * 保存或更新血压计数据
     *
     * @param bp 血压计
     */
    public void saveOrUpdate(final Bp bp) {
        // The save and the sync-queue insert run in one transaction, so a queue entry is only
        // written together with a save; an exception from bpDao.saveOrUpdate is not caught and
        // leaves the lambda.
        ObjectBox.get().runInTx(()->{
            long id = bpDao.saveOrUpdate(bp);
            try{
                // An id above zero is taken as a successful save; zero or below skips queuing and
                // only logs the id.
                if(id > 0){
                    syncUploadDao.insertNewSyncableData(bp.objId, bpDao.getSyncUploadTableName());
                } else {
                    Logger.i("BpRepository", "id = " +  id);
                }
            } catch(Exception e){
                Logger.e("BpRepository", e.getMessage());
            }
        });
    }



    /**
     * 获取绑定的血压计列表
     *
     * @return 绑定的血压计结果
     */
    public Observable<Ret<BpBindInfoResponse>> getBpBindInfo() {
        return bpApi.getBpBindInfo(PreferenceSource.getAuthorization());

    }

    /**
     * 绑定血压计
     *
     * @param bluetoothId 血压计蓝牙地址
     * @return 绑定血压计结果
     */
    public Observable<Ret<BindBpResultResponse>> bindBp(String bluetoothId, boolean flag) {
        // Pairs the stored login id with the bluetooth id and the caller's flag; unbindBp uses the
        // constructor without a flag.
        BpRequest request = new BpRequest(PreferenceSource.getLoginId(), bluetoothId, flag);

        return bpApi.bindBp(PreferenceSource.getAuthorization(), request);
    }


    /**
     * 解绑血压计
     *
     * @param bluetoothId 血压计蓝牙地址
     * @return 解绑血压计结果
     */
    public Observable<Ret<UnbindBpResultResponse>> unbindBp(String bluetoothId) {
        BpRequest request = new BpRequest(PreferenceSource.getLoginId(),bluetoothId);

        return bpApi.unbindBp(PreferenceSource.getAuthorization(), request);
    }
}
