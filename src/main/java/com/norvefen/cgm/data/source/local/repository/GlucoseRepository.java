/*
 * Repository for glucose readings. It wraps a local GlucoseDAO for queries and statistics keyed by
 * transId, and a GlucoseSyncDAO that serves as an upload queue. saveGlucose writes a reading and
 * its queue entry together in one ObjectBox transaction. getUnsyncList then hands out the first
 * queued reading, and syncSuccess or removeGlucose delete queue entries by objId. Most other
 * methods pass their arguments unchanged to the DAO. getCloudAlgorithmGlucoseData is the only
 * remote call; it sends readings to the cloud algorithm endpoint with the stored authorization.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.GlucoseSync;
import com.norvefen.cgm.data.model.remote.request.CloudAlgorithmGlucoseData;
import com.norvefen.cgm.data.model.remote.response.CloudAlgorithmGlucoseResponse;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseSyncDAO;
import com.norvefen.cgm.data.source.remote.CloudAlgorithmAPI;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class GlucoseRepository {

    /**
     * glucoseDao serves every query. glucoseSyncDao is touched only by saveGlucose, getUnsyncList,
     * removeGlucose and syncSuccess, which together manage the upload queue.
     */
    public GlucoseDAO glucoseDao;
    public GlucoseSyncDAO glucoseSyncDao;
    public CloudAlgorithmAPI cloudAlgorithmApi;


    /**
     * Each instance builds its own DAO objects and an API client. The client comes from
     * ServiceGenerator with no explicit base URL. The fields stay public and non-final, so callers
     * can replace them after construction.
     */
    public GlucoseRepository() {
        glucoseDao = new GlucoseDAO();
        glucoseSyncDao = new GlucoseSyncDAO();
        cloudAlgorithmApi = ServiceGenerator.createService(CloudAlgorithmAPI.class);
    }

    /**
     * Returns a new array one element longer than source, with value in the last slot; source
     * itself is left unmodified. For example, source {1.0, 2.5} and value 3.0 give {1.0, 2.5,
     * 3.0}, and an empty source gives {3.0}.
     */
    public final float[] appendFloat(float[] source, float value) {
        final float[] result = Arrays.copyOf(source, source.length + 1);
        result[source.length] = value;
        return result;
    }

    /**
     * Returns the DAO's series for this transId with defaultValue appended as one trailing
     * element, so the result length is the DAO length plus one. getIws and getIbs below follow the
     * same pattern.
     */
    public float[] getTs(String transId, float defaultValue) {
        float[] result = glucoseDao.getTs(transId);
        return appendFloat(result, defaultValue);
    }

    public float[] getIws(String transId, float defaultValue) {
        float[] result = glucoseDao.getIws(transId);
        return appendFloat(result, defaultValue);
    }

    public float[] getIbs(String transId, float defaultValue) {
        float[] result = glucoseDao.getIbs(transId);
        return appendFloat(result, defaultValue);
    }

    /**
     * 判断葡萄糖数据是否已存在
     *
     * @param glucose
     * @return true: 数据未存在，false：数据已存在
     */
    public boolean checkGlucoseNoInDB(Glucose glucose) {
        // Uses the valid-only lookup, so the result is true whenever getValidGlucoseById finds
        // nothing for this transId and glucoseId, whatever getGlucoseById might return.
        Glucose selectGlucose = glucoseDao.getValidGlucoseById(glucose.transId, glucose.glucoseId);
        return null == selectGlucose;

    }

    /**
     * The result is an int[] of the same form that getErrorGlucose accepts as its ids argument,
     * which it forwards with clearDataFlag to the DAO.
     */
    public int[] getIdsByError(String transId, int error) {
        return glucoseDao.getIdsByError(transId, error);
    }

    public Glucose getErrorGlucose(String transId, boolean clearDataFlag, int[] ids) {
        return glucoseDao.getErrorGlucose(transId, clearDataFlag, ids);
    }

    public Glucose getLatestValidGlucoseByTransId(String transId) {
        return glucoseDao.getLastValidGlucose(transId);
    }

    public Glucose getLatestGlucoseByTransId(String transId) {
        return glucoseDao.getLastGlucose(transId);
    }

    public Glucose getGlucoseById(String transId, int glucoseId) {
        return glucoseDao.getGlucoseById(transId, glucoseId);
    }

    public Glucose getValidGlucoseById(String transId, int glucoseId) {
        return glucoseDao.getValidGlucoseById(transId, glucoseId);
    }

    /**
     * Looks up the valid reading with the preceding glucoseId in the same transId. A glucose with
     * glucoseId 5 yields the valid record with id 4, or null if none is stored. When glucoseId is
     * 0 or negative, there is no predecessor to query, so the argument itself is returned.
     */
    public Glucose getLatestPocGlucose(Glucose glucose) {
        if (glucose.glucoseId > 0) {
            return glucoseDao.getValidGlucoseById(glucose.transId, glucose.glucoseId - 1);
        } else {
            return glucose;
        }

    }

    public List<Glucose> getAllGlucoses(String transId) {
        return glucoseDao.getAllGlucoses(transId);
    }

    /**
     * Delegates to the DAO's getLastGlucoseList, passing pre_cal_num as the count.
     */
    public List<Glucose> getTopGlucoseList(String transId, int pre_cal_num) {
        return glucoseDao.getLastGlucoseList(transId, pre_cal_num);
    }

    public List<Glucose> getCalibrationGlucoseList(String transId, boolean isInCalibration, int topNum, Date date) {
        return glucoseDao.getCalibrationGlucoseList(transId, isInCalibration, topNum, date);
    }

    /**
     * @param transId
     * @param isInCalibration true:在校准的数据  false：不在校准的数据
     * @param topNum
     * @param date
     * @return
     */
    public int[] getCalibrationId(String transId, boolean isInCalibration, int topNum, Date date) {
        // Takes the same arguments as getCalibrationGlucoseList and getCalibrationValue, all
        // forwarded unchanged; only the DAO method differs.
        return glucoseDao.getCalibrationId(transId, isInCalibration, topNum, date);
    }

    /**
     * 获取校准点 葡萄糖
     *
     * @param transId
     * @param isInCalibration true:在校准的数据  false：不在校准的数据
     * @param topNum          校准点数量
     * @param date            上次校准日期
     * @return
     */
    public int[] getCalibrationValue(String transId, boolean isInCalibration, int topNum, Date date) {
        return glucoseDao.getCalibrationValue(transId, isInCalibration, topNum, date);
    }

    /**
     * The glucose and its GlucoseSync queue entry are written in one transaction, so they are
     * committed together. The queue entry is only added when saveOrUpdate returns an id above 0;
     * otherwise the failure is logged and false is returned.
     */
    public boolean saveGlucose(Glucose glucose, String remark) {
        // A one-element array is used because the transaction lambda cannot assign a local
        // variable. It stays false unless the body reaches the success branch.
        final boolean[] saved = {false};
        ObjectBox.get().runInTx(() -> {
            long id = glucoseDao.saveOrUpdate(glucose, remark);
            if (id > 0) {
                saved[0] = true;
                GlucoseSync glucoseSync = new GlucoseSync();
                // The queue entry links to the glucose and copies its objId, which is the key that
                // removeGlucose and syncSuccess later pass to removeIds.
                glucoseSync.glucose.setTarget(glucose);
                glucoseSync.objId = glucose.objId;
                glucoseSyncDao.saveOrUpdate(glucoseSync);
            } else {
                Logger.i("GlucoseRepository", "saveGlucose fail");
            }
        });
        return saved[0];
    }

    /**
     * Saves only the glucose, with no GlucoseSync entry, so the reading never appears in
     * getUnsyncList. It returns true without checking the id that saveOrUpdate gives back.
     */
    public boolean saveGlucoseLocalOnly(Glucose glucose, String remark) {
        ObjectBox.get().runInTx(() -> {
            glucoseDao.saveOrUpdate(glucose, remark);
        });
        return true;
    }

    /**
     * Delegates to the static DAO helper; no repository state is used.
     */
    public String generateSpecificUUID(Glucose glucose) {
        return GlucoseDAO.generateSpecificUUID(glucose);
    }

    public Glucose getGlucoseByYMDHM(String transId, final int year, final int month, final int day, final int hour, final int minute) {
        return glucoseDao.getGlucoseByYMDHM(transId, year, month, day, hour, minute);
    }

    public List<Glucose> getGlucose(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucose(transId, startDate, endDate);
    }

    public List<Glucose> getGlucose(String transId, List<Date> datelist) {
        return glucoseDao.getGlucose(transId, datelist);
    }

    /**
     * 获取时间段内的血糖数据
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @return
     */
    public List<Glucose> getGlucoseBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseBetween(transId, startDate, endDate);
    }

    /**
     * 获取指定日期的血糖数量
     *
     * @param transId
     * @param date
     * @return
     */
    public long getGlucoseCountByDate(String transId, Date date) {
        return glucoseDao.getGlucoseCountByDate(transId, date);
    }

    public long getGlucoseCountByTransId(String transId) {
        return glucoseDao.getGlucoseCountByTransId(transId);
    }

    /**
     * 获取指定日期的血糖数据
     *
     * @param transId
     * @param date
     * @return
     */
    public List<Glucose> getGlucoseListByDate(String transId, Date date) {
        return glucoseDao.getGlucoseListByDate(transId, date);
    }

    /**
     * 获取指定日期的血糖最大值
     *
     * @param transId
     * @param date
     * @return
     */
    public Glucose getGlucoseMaxByDate(String transId, Date date) {
        return glucoseDao.getGlucoseMaxByDate(transId, date);
    }

    /**
     * 获取指定日期的血糖平均值
     *
     * @param transId
     * @param date
     * @return
     */
    public double getGlucoseAverageByDate(String transId, Date date) {
        return glucoseDao.getGlucoseAverageByDate(transId, date);
    }

    /**
     * 获取指定开始结束时间内的血糖平均值
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @return
     */
    public double getGlucoseAverageByDate(String transId, Date startDate, Date endDate) {
        // Despite sharing the ByDate name, this overload takes a range and delegates to
        // getGlucoseAverageBetween.
        return glucoseDao.getGlucoseAverageBetween(transId, startDate, endDate);
    }

    /**
     * 获取指定开始结束时间内的血糖数量
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @return
     */
    public long getGlucoseCountBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseCountBetween(transId, startDate, endDate);
    }

    /**
     * 获取指定开始结束时间内的血糖数量
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @param highStandard
     * @param lowStandard
     * @return
     */
    public long getGlucoseCountBetween(String transId, Date startDate, Date endDate, float highStandard, float lowStandard) {
        return glucoseDao.getGlucoseCountBetween(transId, startDate, endDate, highStandard, lowStandard);
    }

    public long getGlucoseCountLowerThan(String transId, Date startDate, Date endDate, float lowStandard) {
        return glucoseDao.getGlucoseCountLowerThan(transId, startDate, endDate, lowStandard);
    }

    public long getGlucoseCountHigherThan(String transId, Date startDate, Date endDate, float highStandard) {
        return glucoseDao.getGlucoseCountHigherThan(transId, startDate, endDate, highStandard);
    }

    /**
     * 获取指定年月内，有血糖的日期
     *
     * @return
     */
    public int[] getGlucoseDays(String transId, int year, int month) {
        return glucoseDao.getGlucoseDays(transId, year, month);
    }

    /**
     * 获取指定开始结束时间内的有效血糖数据
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @return
     */
    public List<Glucose> getValidGlucoseBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getValidGlucoseBetween(transId, startDate, endDate);
    }

    public Glucose getGlucoseMinBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseMinBetween(transId, startDate, endDate);
    }

    public Glucose getGlucoseMaxBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseMaxBetween(transId, startDate, endDate);
    }

    public double getGlucoseSdBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseSdBetween(transId, startDate, endDate);
    }

    /**
     * 获取指定日期的血糖最小值
     *
     * @param transId
     * @param date
     * @return
     */
    public Glucose getGlucoseMinByDate(String transId, Date date) {
        return glucoseDao.getGlucoseMinByDate(transId, date);
    }


    /**
     * 获取指定日期的血糖标准差
     *
     * @param transId
     * @param date
     * @return
     */
    public double getGlucoseSdByDate(String transId, Date date) {
        return glucoseDao.getGlucoseSdByDate(transId, date);
    }

    /**
     * 获取血糖超高数量
     *
     * @param transId
     * @param highStandard
     * @return
     */
    public long getGlucoseHighCount(String transId, float highStandard) {
        return glucoseDao.getGlucoseHighCount(transId, highStandard);
    }

    /**
     * 获取血糖超低数量
     *
     * @param transId
     * @param lowStandard
     * @return
     */
    public long getGlucoseLowCount(String transId, float lowStandard) {
        return glucoseDao.getGlucoseLowCount(transId, lowStandard);
    }

    /**
     * startHour and endHour are forwarded unchanged alongside the date range. The High and Low
     * ByTime variants below add a threshold to the same arguments.
     */
    public List<Glucose> getGlucoseByTime(String transId, Date startDate, Date endDate, int startHour, int endHour) {
        return glucoseDao.getGlucoseByTime(transId, startDate, endDate, startHour, endHour);
    }

    public List<Glucose> getGlucoseListBetween(String transId, Date startDate, Date endDate) {
        return glucoseDao.getGlucoseListBetween(transId, startDate, endDate);
    }

    /**
     * 获取指定开始结束时间内的血糖超高
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @param highStandard
     * @return
     */
    public List<Glucose> getGlucoseHighBetween(String transId, Date startDate, Date endDate, float highStandard) {
        return glucoseDao.getGlucoseHighBetween(transId, startDate, endDate, highStandard);
    }

    /**
     * 获取指定开始时间及时间段内的血糖超高
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @param highStandard
     * @return
     */
    public List<Glucose> getGlucoseHighByTime(String transId, Date startDate, Date endDate, int startHour, int endHour, float highStandard) {
        return glucoseDao.getGlucoseHighByTime(transId, startDate, endDate, startHour, endHour, highStandard);
    }

    /**
     * 获取指定开始结束时间内的血糖超低
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @param lowStandard
     * @return
     */
    public List<Glucose> getGlucoseLowBetween(String transId, Date startDate, Date endDate, float lowStandard) {
        return glucoseDao.getGlucoseLowBetween(transId, startDate, endDate, lowStandard);
    }


    /**
     * 获取指定开始时间及时间段内的血糖超低
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @param lowStandard
     * @return
     */
    public List<Glucose> getGlucoseLowByTime(String transId, Date startDate, Date endDate, int startHour, int endHour, float lowStandard) {
        return glucoseDao.getGlucoseLowByTime(transId, startDate, endDate, startHour, endHour, lowStandard);
    }

    /**
     * 查询日期内的葡萄糖数据（包含值为0的数据）
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @return
     */
    public List<Glucose> getUserGlucoseIncludeZeroByDate(String transId, Date startDate, Date endDate) {
        return glucoseDao.getUserGlucoseIncludeZeroByDate(transId, startDate, endDate);
    }

    /**
     * Both algorithm-upgrade queries pass transId and algorithmVersion through unchanged. topNum
     * and fromNum are forwarded as given, with no bounds check here.
     */
    public List<Glucose> getAlgorithmUpgradeGlucoseList(final String transId, final String algorithmVersion, int topNum, int fromNum) {
        return glucoseDao.getAlgorithmUpgradeGlucoseList(transId, algorithmVersion, topNum, fromNum);
    }

    public Glucose getAlgorithmUpgradeGlucose(final String transId, final String algorithmVersion) {
        return glucoseDao.getAlgorithmUpgradeGlucose(transId, algorithmVersion);
    }

    public List<Glucose> getUserGlucoseByDate(String transId, Date startDate, Date endDate) {
        return glucoseDao.getUserGlucoseByDate(transId, startDate, endDate);
    }

    /**
     * 查询指定日期范围内的葡萄糖数据
     *
     * @param transId
     * @param startDate
     * @param endDate
     * @param etThreshold
     * @return
     */
    public List<Glucose> getUserGlucoseByDateInTrans(String transId, Date startDate, Date endDate, String... etThreshold) {
        // The etThreshold varargs are forwarded as-is to the DAO overload; with none given, the
        // call passes an empty array.
        return glucoseDao.getUserGlucoseByDate(transId, startDate, endDate, etThreshold);
    }

    public Observable<Glucose> getUnsyncList() {
        // Observable.create defers the work until subscription. Each subscriber reads the queue
        // afresh and receives at most one glucose, the target of the entry getFirst returns,
        // followed by completion. An empty queue completes with no items. After syncSuccess
        // removes an entry, a new subscription reads whatever getFirst returns at that point.
        return Observable.create(emitter -> {
            GlucoseSync glucoseSync = glucoseSyncDao.getFirst();
            if (glucoseSync != null) {
                emitter.onNext(glucoseSync.glucose.getTarget());
            }
            emitter.onComplete();
        });
    }

    public boolean removeGlucose(List<Glucose> glucoseList) {
        ObjectBox.get().runInTx(() -> {
            // objIds are collected before deletion and used to drop the matching GlucoseSync
            // entries first. This happens in the same transaction as the glucose delete, so no
            // queue entry stays linked to a removed reading. The method returns true whenever
            // runInTx completes without throwing.
            String[] objIds = glucoseList.stream().map(glucose -> glucose.objId).toArray(String[]::new);
            glucoseSyncDao.removeIds(objIds);
            glucoseDao.delete(glucoseList);
        });
        return true;
    }

    public Observable<Boolean> syncSuccess(String... glucoseIds) {
        return Observable.create(emitter -> {
            // Nothing is removed until a subscriber arrives. The ids are matched against the
            // objIds that saveGlucose copies onto GlucoseSync entries, and true is emitted once
            // removeIds returns.
            glucoseSyncDao.removeIds(glucoseIds);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public Observable<Ret<List<CloudAlgorithmGlucoseResponse>>> getCloudAlgorithmGlucoseData(CloudAlgorithmGlucoseData CloudAlgorithmGlucoseData) {
        // The authorization is read from preferences on every call, so a changed token applies to
        // the next request. The Observable comes straight from the API interface.
        String authorization = PreferenceSource.getAuthorization();
        return cloudAlgorithmApi.algorithmGlucose(authorization, CloudAlgorithmGlucoseData);
    }

}
