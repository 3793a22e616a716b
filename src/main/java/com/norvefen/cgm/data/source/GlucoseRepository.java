/*
 * Sits over GlucoseDAO and GlucoseSyncDAO; most methods forward glucose queries by transId, while
 * a few add logic. saveGlucose writes a reading and then a GlucoseSync entry pointing at it,
 * getUnsyncList emits the first pending entry, and syncSuccess removes entries by ID, so the sync
 * DAO acts as a queue of pending readings. getIws, getIbs and getTs each gather one per-reading
 * value and append the current one. getBGInformation packs event-linked glucose data into a flat
 * int array of four values per event.
 */
package com.norvefen.cgm.data.source;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.GlucoseSync;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseDAO;
import com.norvefen.cgm.data.source.local.dao.GlucoseSyncDAO;
import com.norvefen.cgm.utils.Tool;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GlucoseRepository {

    private GlucoseDAO glucoseDAO = new GlucoseDAO();

    private GlucoseSyncDAO glucoseSyncDAO = new GlucoseSyncDAO();

    private EventDAO eventDAO = new EventDAO();

    public Glucose getGlucoseById(String transId, int glucoseId) {
        return glucoseDAO.getGlucoseById(transId, glucoseId);
    }

    /**
     * True when no stored reading has this transId and glucoseId, meaning the reading is new.
     */
    public boolean checkGlucoseNoInDB(Glucose glucose) {
        Glucose glucoseDB = glucoseDAO.getGlucoseById(glucose.transId, glucose.glucoseId);
        return glucoseDB == null;
    }

    public Glucose getLatestPocGlucose(Glucose glucose) {
        Glucose latestPocGlucose = glucose;
        int latestPocGlucoseId = latestPocGlucose.glucoseId;
        if (latestPocGlucoseId > 0) {
            // The DAO result replaces the argument even when it is null, so a missing previous
            // reading yields null and callers must handle it; for example glucoseId 5 looks up ID
            // 4 in the same transId.
            latestPocGlucose = glucoseDAO.getGlucoseById(glucose.transId, latestPocGlucoseId - 1);
        }
        //glucoseId 大于 0 时返回上一条血糖，否则返回当前血糖
        return latestPocGlucose;
    }

    /**
     * Copies each reading's Iw in list order and appends currentIw, so the result has
     * data.size()+1 entries with the current value last; for example readings with Iw 1.0 and 2.0
     * plus currentIw 3.0 give [1.0, 2.0, 3.0]. getIbs and getTs do the same for Ib and T.
     */
    public float[] getIws(List<Glucose> data, float currentIw) {
        float[] Iws = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            Iws[i] = data.get(i).Iw;
        }
        Iws = insertLast(Iws, currentIw);
        return Iws;
    }

    public float[] getIbs(List<Glucose> data, float currentIb) {
        float[] Ibs = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            Ibs[i] = data.get(i).Ib;
        }
        Ibs = insertLast(Ibs, currentIb);
        return Ibs;
    }

    public float[] getTs(List<Glucose> data, float currentT) {
        float[] Ts = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            Ts[i] = data.get(i).T;
        }
        Ts = insertLast(Ts, currentT);
        return Ts;
    }


    /**
     * Builds four ints per distinct nextGluId: the glucose ID, the event's resulGlu times 18 as an
     * integer, the length of the DAO's day-count array for that ID, and the hour of the reading
     * with that ID, or the current reading's hour when that one is not stored. A null or empty
     * events list gives an empty array.
     */
    public int[] getBGInformation(EventRepository eventRepository,
                                  String transId, Glucose currentGlucose,
                                  List<Event> events) {
        if (events != null && events.size() > 0) {
            Map<String, Event> map = new LinkedHashMap<>();
            for (int i = 0; i < events.size(); i++) {
                Event event = events.get(i);
                if (event.nextGluId == null) {
                    //nextGluId 未设值时以当前血糖补上并保存
                    event.nextGluId = String.valueOf(currentGlucose.glucoseId);
                    // For example a current glucoseId of 120 gives nextGluId "120" and lastGluId
                    // "119"; saveEvent also queues this change for upload when the event came from
                    // this device.
                    event.lastGluId = String.valueOf(currentGlucose.glucoseId - 1);
                    eventRepository.saveEvent(event);
                }
                // A LinkedHashMap keeps first-insertion order, but a later event with the same
                // nextGluId replaces the earlier value, so the last such event wins and sits in
                // the first one's position.
                map.put(event.nextGluId, event);
            }
            //按照nextGluId来进行去重
            Event[] eventArray = map.values().toArray(new Event[map.size()]);
            // Slot i*4 holds the glucose ID, i*4+1 the scaled event value, i*4+2 the day count and
            // i*4+3 the hour.
            int[] result = new int[eventArray.length * 4];
            for (int i = 0; i < eventArray.length; i++) {
                int dataIndex = i * 4;
                Event event = eventArray[i];
                if (event.nextGluId != null) {
                    // Integer.valueOf throws NumberFormatException if a stored nextGluId is not a
                    // decimal integer.
                    int currentGluId = Integer.valueOf(event.nextGluId);
                    Glucose lastGlucose = glucoseDAO.getGlucoseById(transId, currentGluId);
                    result[dataIndex] = currentGluId;  // 血糖Id
                    result[dataIndex + 1] = Tool.getIntegerNumber(Tool.multiply(event.resulGlu, 18.0F).floatValue());  //事件血糖值×18
                    result[dataIndex + 2] =
                            glucoseDAO.getDayCount(transId, currentGluId).length;  //天数
                    if (lastGlucose != null) {
                        result[dataIndex + 3] = lastGlucose.hour;  //小时
                    } else {
                        result[dataIndex + 3] = currentGlucose.hour;
                    }
                }
            }
            return result;
        }
        return new int[]{};
    }

    /**
     * Returns true only when both the reading write and the GlucoseSync write report a positive
     * result; if the first write fails, no sync entry is created. The sync entry links to the
     * reading as its relation target and copies its objId.
     */
    public boolean saveGlucose(Glucose glucose, String transId) {
        long result = glucoseDAO.saveOrUpdate(glucose, transId);
        if (result > 0) {
            GlucoseSync glucoseSync = new GlucoseSync();
            glucoseSync.glucose.setTarget(glucose);
            glucoseSync.objId = glucose.objId;
            long result2 = glucoseSyncDAO.saveOrUpdate(glucoseSync);
            if (result2 > 0) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Removes the given IDs from the pending store and then emits true; an exception from
     * removeIds reaches subscribers through onError instead.
     */
    public Observable<Boolean> syncSuccess(String... deletedGIds) {
        Observable<Boolean> observable = Observable.create(e -> {
            glucoseSyncDAO.removeIds(deletedGIds);
            e.onNext(true);
            e.onComplete();
        });
        return observable;
    }

    /**
     * Returns a new array one slot longer with last in the final slot, leaving the input
     * unchanged; for example [1, 2] with 3 gives [1, 2, 3], and an empty input gives [last].
     */
    private float[] insertLast(float[] oldData, float last) {
        float[] newData = Arrays.copyOf(oldData, oldData.length + 1);
        newData[oldData.length] = last;
        return newData;
    }

    public Glucose getLatestGlucoseByTransId(String transId, int glucoseType) {
        return glucoseDAO.getLastGlucose( transId,  glucoseType);
    }

    /**
     * Overload without glucoseType uses the DAO's unfiltered last-reading query.
     */
    public Glucose getLatestGlucoseByTransId(String transId) {
        return glucoseDAO.getLastGlucose(transId);
    }

    public List<Glucose> getGlucoseBetween(String transId, Date startDate, Date endDate) {
        return glucoseDAO.getGlucoseBetween( transId,  startDate,  endDate);
    }

    public List<Glucose> getGlucoseBetween(String transId, Date startDate, Date endDate, boolean withDeleted) {
        return glucoseDAO.getGlucoseBetween( transId,  startDate,  endDate,  withDeleted);
    }

    public List<Glucose> getTopGlucoseList(String transId, int count) {
        return glucoseDAO.getLastGlucoseList( transId,  count);
    }

    public long getGlucoseLowCountByTime(String transId, Date startDate, Date endDate, int firstTime, int secondTime, float lowStandard) {
        return glucoseDAO.getGlucoseLowCountByTime( transId,  startDate,  endDate,  firstTime,  secondTime,  lowStandard);
    }

    public long getGlucoseHighCountByTime(String transId, Date startDate, Date endDate, int firstTime, int secondTime, float highStandard) {
        return glucoseDAO.getGlucoseHighCountByTime( transId,  startDate,  endDate,  firstTime,  secondTime,  highStandard);
    }

    public long getGlucoseCountByTime(String transId, Date startDate, Date endDate, int firstTime, int secondTime) {
        return glucoseDAO.getGlucoseCountByTime( transId,  startDate,  endDate,  firstTime,  secondTime);
    }

    public List<Glucose> getAllGlucoses(String transId) {
        return glucoseDAO.getAllGlucoses(transId);
    }

    /**
     * Emits at most one reading, the target of the first pending GlucoseSync, and then completes;
     * when nothing is pending it completes with no item.
     */
    public Observable<Glucose> getUnsyncList() {
        Observable<Glucose> observable = Observable.create(e -> {
            GlucoseSync first = glucoseSyncDAO.getFirst();
            if (first != null) {
                e.onNext(first.glucose.getTarget());
            }
            e.onComplete();
        });
        return observable;
    }

    public long getGlucoseCountByDate(String transId, Date date) {
        return glucoseDAO.getGlucoseCountByDate( transId,  date);
    }

    public List<Glucose> getGlucoseListByDate(String transId, Date date) {
        return glucoseDAO.getGlucoseListByDate( transId,  date);
    }

    public List<Glucose> getGlucoseListBetween(String transId, Date startDate, Date endDate) {
        return glucoseDAO.getGlucoseListBetween( transId,  startDate,  endDate);
    }

    public double getGlucoseAverageByDate(String transId, Date date) {
        return glucoseDAO.getGlucoseAverageByDate( transId,  date);
    }

    public double getGlucoseAverageByDate(String transId, Date startDate, Date endDate) {
        return glucoseDAO.getGlucoseAverageBetween( transId,  startDate,  endDate);
    }

    public double getGlucoseSdBetween(String transId, Date startDate, Date endDate) {
        return glucoseDAO.getGlucoseSdBetween( transId,  startDate,  endDate);
    }

    public double getGlucoseSdByDate(String transId, Date date) {
        return glucoseDAO.getGlucoseSdByDate( transId,  date);
    }

    public Glucose getGlucoseMinBetween(String transId, Date date, Date date1) {
        return glucoseDAO.getGlucoseMinBetween( transId,  date,  date1);
    }

    public Glucose getGlucoseMinByDate(String transId, Date date) {
        return glucoseDAO.getGlucoseMinByDate( transId,  date);
    }

    public Glucose getGlucoseMaxBetween(String transId, Date date, Date date1) {
        return glucoseDAO.getGlucoseMaxBetween( transId,  date,  date1);
    }

    public Glucose getGlucoseMaxByDate(String transId, Date date) {
        return glucoseDAO.getGlucoseMaxByDate( transId,  date);
    }

    public long getGlucoseCountBetween(String transId, Date date, Date date1) {
        return glucoseDAO.getGlucoseCountBetween( transId,  date,  date1);
    }

    public long getGlucoseLowCount(String transId, float lowStandard) {
        return glucoseDAO.getGlucoseLowCount( transId,  lowStandard);
    }

    public long getGlucoseHighCount(String transId, float highStandard) {
        return glucoseDAO.getGlucoseHighCount( transId,  highStandard);
    }

    public long getGlucoseLowCountBetween(String transId, Date date, Date date1, float lowStandard) {
        return glucoseDAO.getGlucoseLowCountBetween( transId,  date,  date1, lowStandard);
    }

    public long getGlucoseHighCountBetween(String transId, Date date, Date date1, float highStandard) {
        return glucoseDAO.getGlucoseHighCountBetween( transId,  date,  date1, highStandard);
    }

    public long getGlucoseCountLowerThan(String transId, Date date, Date date1, float standard) {
        return glucoseDAO.getGlucoseCountLowerThan( transId,  date,  date1, standard);
    }

    public long getGlucoseCountHigherThan(String transId, Date date, Date date1, float standard) {
        return glucoseDAO.getGlucoseCountHigherThan( transId,  date,  date1, standard);
    }

    public long getGlucoseCountBetween(String transId, Date date, Date date1, float standard, float standard1) {
        return glucoseDAO.getGlucoseCountBetween( transId,  date,  date1, standard,  standard1);
    }

    public long getGlucoseCountByTransId(String transId) {
        return glucoseDAO.getGlucoseCountByTransId(transId);
    }
}
