/*
 * Stores sensor glucose readings locally through TransmitterGlucoseDAO and keeps a sync queue in a
 * second table through TransmitterGlucoseSyncDAO. saveGlucose writes each reading and its sync
 * record in one transaction. getUnsyncList reads one pending reading at a time from that queue,
 * and syncSuccess removes entries by objId. removeGlucose deletes readings together with their
 * queue entries. Most other methods forward range, statistic, calibration and threshold queries to
 * the glucose DAO. getTs, getIws and getIbs return the stored series with the current value
 * appended, and getCloudAlgorithmGlucoseData sends data to the cloud algorithm service with the
 * stored authorization.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.TransmitterGlucose;
import com.norvefen.cgm.data.model.local.TransmitterGlucoseSync;
import com.norvefen.cgm.data.model.remote.request.CloudAlgorithmGlucoseData;
import com.norvefen.cgm.data.model.remote.response.CloudAlgorithmGlucoseResponse;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.TransmitterGlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.TransmitterGlucoseSyncDAO;
import com.norvefen.cgm.data.source.remote.CloudAlgorithmAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TransmitterGlucoseRepository {
    /**
     * These fields are public and set only in the constructor, so outside code can reach the DAOs
     * directly.
     */
    public TransmitterGlucoseDAO glucoseDao;
    public TransmitterGlucoseSyncDAO glucoseSyncDao;
    public CloudAlgorithmAPI cloudAlgorithmApi;

    /**
     * Each repository instance builds its own DAO objects and its own cloud API service.
     */
    public TransmitterGlucoseRepository() {
        glucoseDao = new TransmitterGlucoseDAO();
        glucoseSyncDao = new TransmitterGlucoseSyncDAO();
        cloudAlgorithmApi = ServiceGenerator.createService(CloudAlgorithmAPI.class);
    }

    /**
     * 检查当前数据是否在数据库中存在
     */
    public boolean checkGlucoseNoInDB(TransmitterGlucose currentGlucose) {
        // Looks up the reading by the pair (transId, glucoseId). A true result means no matching
        // row exists yet.
        TransmitterGlucose databaseGlucose = glucoseDao.getGlucoseById(currentGlucose.transId, currentGlucose.glucoseId);
        return databaseGlucose == null;
    }

    /**
     * 保存血糖
     * @param glucose
     * @param transmitterId 传感器绑定的发射器 Id
     */
    public boolean saveGlucose(TransmitterGlucose glucose, String transmitterId) {
        // A one-element array lets the transaction lambda report its result, because a captured
        // local variable cannot be reassigned inside a lambda.
        final boolean[] saved = {false};
        // The glucose row and its sync record are written in the same transaction, so a reading is
        // not left saved without its queue entry.
        ObjectBox.get().runInTx(() -> {
            // 更新
            long id = glucoseDao.saveOrUpdate(glucose, transmitterId);
            // Only a positive id from saveOrUpdate counts as success. On zero or a negative id no
            // sync record is created.
            if (id > 0) {
                saved[0] = true;
                // 保存成功，写入到同步表
                TransmitterGlucoseSync sync = new TransmitterGlucoseSync();
                // The sync record links to the reading and also copies its objId. removeIds in
                // removeGlucose and syncSuccess match queue entries by this objId.
                sync.glucose.setTarget(glucose);
                sync.objId= glucose.objId;
                glucoseSyncDao.saveOrUpdate(sync);
            } else {
                Logger.i("TransmitterGlucoseRepository","saveGlucose fail");
            }

        });
        // Returns false when the reading was not stored; the failure is also logged.
        return saved[0];
    }


    /**
     * 移除血糖及其同步记录
     */
    public boolean removeGlucose(List<TransmitterGlucose> glucoses) {
        ObjectBox.get().runInTx(() -> {
            // Sync records are removed by the readings' objIds before the readings themselves are
            // deleted, and both steps run in the same transaction. An empty list passes an empty
            // id array.
            glucoseSyncDao.removeIds(glucoses.stream().map(e -> e.objId).toArray(String[]::new));
            glucoseDao.delete(glucoses);
        });
        // The result is true whether or not any rows matched.
        return true;
    }

    // 取第一条未同步的血糖
    public Observable<TransmitterGlucose> getUnsyncList() {
        // The query runs when the Observable is subscribed. At most one item is emitted, the
        // reading linked to the first queue entry. If the queue is empty, the Observable completes
        // without emitting anything.
        return Observable.create(emitter -> {
            TransmitterGlucoseSync entity = glucoseSyncDao.getFirst();
            if (entity != null) {
                emitter.onNext(entity.glucose.getTarget());
            }
            emitter.onComplete();
        });
    }

    /**
     * Removing these queue entries stops getUnsyncList from returning those readings. After the
     * removal the Observable emits true once and completes.
     */
    public Observable<Boolean> syncSuccess(String... objId) {
        return Observable.create(emitter -> {
            glucoseSyncDao.removeIds(objId);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public List<TransmitterGlucose> getGlucoseBetween(String transmitterId, Date beginAt, Date endAt) {
        return glucoseDao.getGlucoseBetween(transmitterId, beginAt, endAt);
    }

    public List<TransmitterGlucose> getGlucoseListBetween(String transmitterId, Date beginAt, Date endAt) {
        return glucoseDao.getGlucoseListBetween(transmitterId, beginAt, endAt);
    }

    public TransmitterGlucose getGlucoseMaxBetween(String transmitterId, Date beginAt, Date endAt) {
        return glucoseDao.getGlucoseMaxBetween(transmitterId, beginAt, endAt);
    }
    public TransmitterGlucose getGlucoseMinBetween(String transmitterId, Date beginAt, Date endAt) {
        return glucoseDao.getGlucoseMinBetween(transmitterId, beginAt, endAt);
    }
    /**
     * offset and limit are passed to the DAO for paged reads.
     */
    public List<TransmitterGlucose> getGlucoseByTime(String transId,Date startDate,Date endDate,int offset,int limit){
        return glucoseDao.getGlucoseByTime(transId,startDate,endDate,offset,limit);
    }
    /*------------------------------------------- 血糖汇总 -------------------------------------*/

    /**
     * 获取最后n条血糖数据
     */
    public List<TransmitterGlucose> getTopGlucoseList(String transmitterId, int n) {
        // n is the number of most recent readings requested for this transmitter.
        return glucoseDao.getLastGlucoseList(transmitterId, n);
    }

    /**
     * 获取最新血糖
     */
    public TransmitterGlucose getLatestGlucoseByTransId(String transId) {
        return glucoseDao.getLastGlucose(transId);
    }

    /**
     * This overload also narrows the latest-reading lookup by sensorId.
     */
    public TransmitterGlucose getLatestGlucoseByTransId(String transId, int sensorId){
        return glucoseDao.getLastGlucose(transId, sensorId);
    }

    /**
     * 获取最新的POC血糖
     */
    public TransmitterGlucose getLatestPocGlucose(TransmitterGlucose latest) {
        // 取前一条血糖
        if(latest.glucoseId > 0) {
            // Returns the reading just before this one on the same transmitter. For example,
            // glucoseId 10 gives a lookup of id 9. The DAO result is returned as is and may be
            // null.
            return glucoseDao.getGlucoseById(latest.transId, latest.glucoseId - 1);
        }
        // If glucoseId is 0 or below there is no earlier id to look up, so the given reading
        // itself is returned.
        return latest;
    }

    public List<TransmitterGlucose> getGlucoseListByDate(String transmitterId, Date nDays) {
        return glucoseDao.getGlucoseListByDate(transmitterId, nDays);
    }

    /**
     * 获取传感器所有血糖
     */
    public List<TransmitterGlucose> getAllGlucoses(String transmitterId) {
        return glucoseDao.getAllGlucoses(transmitterId);
    }

    /* ------------------------------------ 校准 --------------------------------------------------- */

    public List<TransmitterGlucose> getCalibrationGlucoseList(String transmitterId, boolean isAlgorithm, int freq, Date endDate) {
        return glucoseDao.getCalibrationGlucoseList(transmitterId, isAlgorithm, freq, endDate);
    }

    /**
     * 获取未校准或从算法获得的校准血糖集合
     */
    public int[] getCalibrationId(String transmitterId, boolean isAlgorithm, int freq, Date endDate) {
        // Returns only the ids. getCalibrationValue takes the same arguments and returns the
        // values.
        return glucoseDao.getCalibrationId(transmitterId, isAlgorithm, freq, endDate);
    }

    public int[] getCalibrationValue(String transmitterId, boolean isAlgorithm, int freq, Date endDate) {
        return glucoseDao.getCalibrationValue(transmitterId, isAlgorithm, freq, endDate);
    }

    public long getGlucoseCountBetween(String transmitterId, Date beginTime, Date endTime) {
        return glucoseDao.getGlucoseCountBetween(transmitterId, beginTime, endTime);
    }

    public long getGlucoseCountByTransId(String transmitterId) {
        return glucoseDao.getGlucoseCountByTransId(transmitterId);
    }

    /**
     * Returns the days of the given year and month that the DAO reports for this transmitter.
     */
    public int[] getGlucoseDays(String transmitterId, int year, int month) {
        return glucoseDao.getGlucoseDays(transmitterId, year, month);
    }

    public TransmitterGlucose getGlucoseById(String transmitterId, int glucoseId) {
        return glucoseDao.getGlucoseById(transmitterId, glucoseId);
    }

    /**
     * Looks up one reading by calendar fields down to the minute.
     */
    public TransmitterGlucose getGlucoseByYMDHM(String transmitterId, int year, int month, int day, int hour, int minute) {
        return glucoseDao.getGlucoseByYMDHM(transmitterId, year, month, day, hour, minute);
    }

    public float[] getTs(String transmitterId, float currentGlucose) {
        // The stored series gets the current value appended as its last element. For example, a
        // stored series [5.1, 5.3] with current 5.6 gives [5.1, 5.3, 5.6]. getIws and getIbs build
        // their arrays the same way.
        return appendFloat(glucoseDao.getTs(transmitterId), currentGlucose);
    }

    public float[] getIws(String transmitterId, float currentGlucose) {
        return appendFloat(glucoseDao.getIws(transmitterId), currentGlucose);
    }

    public float[] getIbs(String transmitterId, float currentGlucose) {
        return appendFloat(glucoseDao.getIbs(transmitterId), currentGlucose);
    }

    public List<TransmitterGlucose> getAlgorithmUpgradeGlucoseList(String transmitterId, String algorithmVersion, int freq, int duration) {
        return glucoseDao.getAlgorithmUpgradeGlucoseList(transmitterId, algorithmVersion, freq, duration);
    }

    public TransmitterGlucose getAlgorithmUpgradeGlucose(String transmitterId, String algorithmVersion) {
        return glucoseDao.getAlgorithmUpgradeGlucose(transmitterId, algorithmVersion);
    }

    public double getGlucoseSdByDate(String transmitterId, Date nDays) {
        return glucoseDao.getGlucoseSdByDate(transmitterId, nDays);
    }

    public double getGlucoseSdBetween(String transmitterId, Date beginAt, Date endAt) {
        return glucoseDao.getGlucoseSdBetween(transmitterId, beginAt, endAt);
    }

    public double getGlucoseAverageByDate(String transmitterId, Date nDays) {
        return glucoseDao.getGlucoseAverageByDate(transmitterId, nDays);
    }

    public long getGlucoseCountByDate(String transmitterId, Date nDays) {
        return glucoseDao.getGlucoseCountByDate(transmitterId, nDays);
    }

    /**
     * The input is copied into a new array one element longer, so the caller's array is left
     * unchanged. An empty input gives a one-element array holding value.
     */
    public final float[] appendFloat(float[] array, float value) {
        array = Arrays.copyOf(array, array.length + 1);
        array[array.length - 1] = value;
        return array;
    }

    public TransmitterGlucose getErrorGlucose(String transmitterId, boolean isAlgorithm, int[] ids) {
        // The ids array comes from the caller, for example from getIdsByError, together with the
        // isAlgorithm flag.
        return glucoseDao.getErrorGlucose(transmitterId, isAlgorithm, ids);
    }

    public int[] getIdsByError(String transmitterId, int error) {
        return glucoseDao.getIdsByError(transmitterId, error);
    }

    public TransmitterGlucose getGlucoseMaxByDate(String transmitterId, Date nDays) {
        return glucoseDao.getGlucoseMaxByDate(transmitterId, nDays);
    }

    public TransmitterGlucose getGlucoseMinByDate(String transmitterId, Date nDays) {
        return glucoseDao.getGlucoseMinByDate(transmitterId, nDays);
    }


    public Observable<Ret<List<CloudAlgorithmGlucoseResponse>>> getCloudAlgorithmGlucoseData(CloudAlgorithmGlucoseData data) {
        // This is the only network call in this class. It uses the same authorization lookup as
        // the other repositories.
        return this.cloudAlgorithmApi.algorithmGlucose(PreferenceSource.getAuthorization(), data);
    }

    public List<TransmitterGlucose> getGlucose(String transmitterId, Date startDate, Date endDate) {
        return glucoseDao.getGlucose(transmitterId, startDate, endDate);
    }

    /**
     * This overload selects readings for a list of dates instead of a start and end range.
     */
    public List<TransmitterGlucose> getGlucose(String transmitterId, List<Date> dates) {
        return glucoseDao.getGlucose(transmitterId, dates);
    }

    /**
     * Despite the shared name, this three-argument overload forwards to the DAO's
     * getGlucoseAverageBetween for the start and end range.
     */
    public double getGlucoseAverageByDate(String transmitterId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseAverageBetween(transmitterId, startDate, endDate);
    }

    public List<TransmitterGlucose> getGlucoseHighByTime(String transmitterId, Date startDate, Date endDate, int startHour, int endHour, float highLevel) {
        // startHour and endHour restrict matches to a time of day within the date range, above
        // highLevel. getGlucoseLowByTime does the same below lowLevel.
        return glucoseDao.getGlucoseHighByTime(transmitterId, startDate, endDate, startHour, endHour, highLevel);
    }

    public List<TransmitterGlucose> getGlucoseHighBetween(String transmitterId, Date startDate, Date endDate, float value) {
        return glucoseDao.getGlucoseHighBetween(transmitterId, startDate, endDate, value);
    }

    public long getGlucoseHighCount(String transmitterId, float highLevel) {
        return glucoseDao.getGlucoseHighCount(transmitterId, highLevel);
    }

    public List<TransmitterGlucose> getGlucoseLowByTime(String transmitterId, Date startDate, Date endDate, int startHour, int endHour, float lowLevel) {
        return glucoseDao.getGlucoseLowByTime(transmitterId, startDate, endDate, startHour, endHour, lowLevel);
    }

    public List<TransmitterGlucose> getGlucoseLowBetween(String transmitterId, Date startDate, Date endDate, float value) {
        return glucoseDao.getGlucoseLowBetween(transmitterId, startDate, endDate, value);
    }

    public long getGlucoseLowCount(String transmitterId, float lowLevel) {
        return glucoseDao.getGlucoseLowCount(transmitterId, lowLevel);
    }

    public long getGlucoseCountLowerThan(String transmitterId, Date startDate, Date endDate, float lowLevel) {
        return glucoseDao.getGlucoseCountLowerThan(transmitterId, startDate, endDate, lowLevel);
    }

    public long getGlucoseCountHigherThan(String transmitterId, Date startDate, Date endDate, float highLevel) {
        return glucoseDao.getGlucoseCountHigherThan(transmitterId, startDate, endDate, highLevel);
    }

    /**
     * This overload counts readings whose values fall between lowLevel and highLevel within the
     * date range. Together with the lower-than and higher-than counts it splits a period by
     * threshold.
     */
    public long getGlucoseCountBetween(String transmitterId, Date startDate, Date endDate, float lowLevel, float highLevel) {
        return glucoseDao.getGlucoseCountBetween(transmitterId, startDate, endDate, lowLevel, highLevel);
    }

    public String generateSpecificUUID(TransmitterGlucose currentGlucose) {
        // Only forwards to the static helper on TransmitterGlucoseDAO. It uses no instance state.
        return TransmitterGlucoseDAO.generateSpecificUUID(currentGlucose);
    }

    public List<TransmitterGlucose> getUserGlucoseByDate(String userId,Date startDate,Date endDate){
        return glucoseDao.getUserGlucoseByDate(userId,startDate,endDate);
    }

    public List<TransmitterGlucose> getUserGlucoseIncludeZeroByDate(String userId,Date startDate,Date endDate){
        // This is a separate DAO query from getUserGlucoseByDate, used when zero-valued readings
        // must be kept.
        return glucoseDao.getUserGlucoseIncludeZeroByDate(userId,startDate,endDate);
    }

    public List<TransmitterGlucose> getUserGlucoseByDateInTrans(String userId,Date startDate,Date endDate,String... excludeTransId){
        // Uses the same DAO method name as getUserGlucoseByDate but adds the transmitter ids to
        // exclude. With no ids passed, an empty array is forwarded.
        return glucoseDao.getUserGlucoseByDate(userId,startDate,endDate,excludeTransId);
    }
}
