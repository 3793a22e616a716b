/*
 * Keeps the user's transmitter records in the local database and caches the current one in memory
 * under the key "last". Every write goes through the private saveOrUpdate. On success,
 * saveOrUpdate refreshes that cache, and for records whose deviceId matches this device it also
 * queues the record's objId for upload in the sync-upload table. The public methods change
 * binding, initialisation, connection and guide fields on a Transmitter and then save it,
 * returning false when the record is null or nothing was saved.
 */
package com.norvefen.cgm.data.source;

import android.text.TextUtils;
import android.util.Log;

import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterDAO;

import java.util.Date;
import java.util.List;

public class TransmitterRepository {
    private TransmitterDAO transmitterDAO = new TransmitterDAO();
    private SyncUploadDAO syncUploadDAO = new SyncUploadDAO();
    private MemorySource memorySource = new MemorySource();

    /**
     * 保存新的发射器
     *
     * @return 发射器记录
     */
    public Transmitter saveTransmitterFirstInit(String userId, String name, String address) {
        Transmitter transmitterDevice = new Transmitter();
        transmitterDevice.address = address;
        transmitterDevice.name = name;
        transmitterDevice.bindDate = new Date();
        transmitterDevice.connectDate = transmitterDevice.bindDate;
        // Initialisation is timed to start 3000 ms after binding and to end
        // ConstantsLibrary.init_countdown_time milliseconds after that start.
        transmitterDevice.initBeginDate = new Date(transmitterDevice.bindDate.getTime() + 3000);
        transmitterDevice.initEndDate = new Date(transmitterDevice.initBeginDate.getTime() + ConstantsLibrary.init_countdown_time);
        transmitterDevice.connectCount = 1;
        transmitterDevice.algorithmVersion = 2;
        // Numbers bindings one after another, for example, if the highest stored value is 2, this
        // transmitter gets 3.
        transmitterDevice.bindCounts = getMaxBindCount() + 1;
        transmitterDevice.userUid = userId;
        if (saveOrUpdate(transmitterDevice,true) <= 0) {
            return null;
        }
        return transmitterDevice;
    }

    /**
     * 根据id查询Transmitter对象
     *
     * @param id 记录id
     * @return 记录
     */
    public Transmitter getById(long id) {
        return transmitterDAO.getById(id);
    }

    /**
     * 取当前发射器记录
     *
     * @return 发射器记录
     */
    public Transmitter getCurrentDevice() {
        return getCurrentDevice(false);
    }

    public Transmitter getCurrentDevice(boolean force) {
        // Callers share this cached object, so a forced refresh copies fresh values into it
        // instead of replacing it.
        Transmitter device = (Transmitter) memorySource.get("last");
        if (force || device == null) {
            Transmitter tmp = transmitterDAO.getCurrentDevice(PreferenceSource.getLoginId());
            if (device != null) {
                if (tmp != null) {
                    device.copy(tmp);
                } else {
                    // The database has no current device for the logged-in user any more, so the
                    // stale cache entry is dropped and null is returned.
                    device = null;
                    memorySource.remove("last");
                }
            } else {
                device = tmp;
                // Caches whatever the DAO returned for the login id, which may be null.
                memorySource.put("last", device);
            }
        }
        return device;
    }
    /**
     * 取该用户所绑定的所有设备
     */
    public List<Transmitter> getBindedTransmitter(String userId) {
        return transmitterDAO.getBindedTransimitter(userId);
    }

    /**
     * 根据objId查询发射器记录
     *
     * @param objId 发射器的objId
     * @return 发射器记录
     */
    public Transmitter getTransmitter(String objId) {
        return transmitterDAO.getByObjId(objId);
    }

    public int getMaxBindCount() {
        return transmitterDAO.getMaxBindCount();
    }

    public boolean unbindDevice(Transmitter transmitter, enumUnBind unBindType) {
        if (transmitter == null)
            return false;
        Log.i("TransmitterRepository", "unbindDevice: ");
        Date date = new Date();
        transmitter.disConnectDate = date;//断开时间也记上
        if (transmitter.initEndDate == null) {
            transmitter.initEndDate = date;//有可能初始化过程中解绑，则初始化完成时间记为解绑时间
        }
        transmitter.unBindDate = date;
        transmitter.unbind = unBindType.getType();
        transmitter.isFinishGuide = "-1";//解绑则重置
        // saveOrUpdate puts this transmitter back into the "last" cache, so the removal below must
        // come after the save for the unbound device to leave the cache.
        if (saveOrUpdate(transmitter,true) > 0) {
            Log.i("TransmitterRepository", "unbindDevice: 2222");
            // 清除缓存的当前发射器
            Transmitter tmp = (Transmitter) memorySource.get("last");
            if (tmp != null) {
                memorySource.remove("last");
            }
            PreferenceSource.setCGMMac("","");//清除默认设备
            return true;
        } else {
            return false;
        }

    }

    public boolean transmitterInitComplete(Transmitter transmitter) {
        if (transmitter == null)
            return false;
        if (transmitter.isInit()) {
            transmitter.initEndDate = transmitter.getInitEndDate();
            if (saveOrUpdate(transmitter,true) > 0) {
                return true;
            }
        }
        // Returns false when isInit() is false or the save wrote nothing, and initEndDate is then
        // not saved.
        return false;
    }

    public boolean updateConnectCount(Transmitter transmitter, String mac, boolean connected) {
        if (transmitter == null)
            return false;
        if (TextUtils.isEmpty(transmitter.address)) {
            // Fills in the MAC only when the record has none, so an existing address is never
            // overwritten.
            transmitter.address = mac;
        }
        if (connected) {
            transmitter.connectCount++;
            transmitter.connectDate = new Date();
            transmitter.disConnectDate = null;
        } else {//断开连接
            // disConnectDate is stamped only when isConnect() returns true, so a disconnect event
            // on a record that is not marked as connected keeps its earlier time.
            if (transmitter.isConnect()) {
                transmitter.disConnectDate = new Date();
            }
        }
        if (saveOrUpdate(transmitter,true) <= 0) {
            return false;
        }
        return true;
    }

    public Transmitter findTransmitterWithinTime(String userId, Date date) {
        return transmitterDAO.getTransmitterWithinTime(userId, date);
    }

    private long saveOrUpdate(Transmitter device,boolean setLastTransmitter)
    {
        // A result above 0 means the DAO saved the record; callers treat 0 or less as failure.
        long r = transmitterDAO.saveOrUpdate(device);
        if(r > 0)
        {
            if(setLastTransmitter)
                memorySource.put("last", device);
            if (BaseModel.DEVICE_ID.equals(device.deviceId)) {//新增或修改成功后插入同步表
                // Only records whose deviceId matches this device are queued, so uploadTables in
                // SyncRepository sends local changes and never sends back records stored under
                // another device id.
                syncUploadDAO.insertNewSyncableData(device.objId, transmitterDAO.getSyncUploadTableName());
            }
        }
        return r;
    }
    /**
     * 设置引导完成状态
     */
    public boolean deviceFinishGuide(Transmitter transmitter, String finishGuide){
        if(transmitter == null)
            return false;

        Log.i("TransmitterRepository", "deviceFinishGuide: "+transmitter.isFinishGuide);
        // The saved value replaces any earlier state, and unbindDevice writes "-1" to reset it.
        transmitter.isFinishGuide = finishGuide ;
        return saveOrUpdate(transmitter,true) > 0;
    }
}
