/*
 * Wraps EventDAO for reading and writing events, and records locally originated changes for
 * upload. Every write goes through saveEvent, which stores the event and, when the write succeeds
 * and the event's deviceId equals BaseModel.DEVICE_ID, queues its objId in SyncUploadDAO under the
 * DAO's sync table name. Deletion is soft: it sets deleteFlag and reuses saveEvent, so deletions
 * are queued the same way. Some reads are wrapped in RxJava Observables that run the DAO call on
 * subscription, and getSchemeList turns the days of a month that hold events into calendar
 * entries.
 */
package com.norvefen.cgm.data.source;

import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.source.local.dao.EventDAO;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventRepository {

    private EventDAO eventDAO = new EventDAO();

    private SyncUploadDAO syncUploadDAO = new SyncUploadDAO();

    public long saveEvent(Event event) {
        long ret = eventDAO.saveOrUpdate(event);
        // Queues only when ret is positive and the event's deviceId matches this device's ID;
        // other events are stored but not queued.
        if (ret > 0
                && BaseModel.DEVICE_ID.equals(event.deviceId)) {
            syncUploadDAO.insertNewSyncableData(event.objId,
                    eventDAO.getSyncUploadTableName());
        }
        return ret;
    }

    public Observable<List<Event>> getEventList(String transId, Date date, int... eventTypes) {
        // Observable.create defers the query until subscription, emits one list and then
        // completes.
        Observable<List<Event>> observable = Observable.create(e -> {
            e.onNext(eventDAO.getEventList(transId, date, eventTypes));
            e.onComplete();
        });
        return observable;
    }

    /**
     * Defaults withDeleted to true.
     */
    public List<Event> getEventListBetween(String transId, Date fromDate, Date toDate, int eventType) {
        return getEventListBetween(transId, fromDate, toDate, eventType, true);
    }

    public List<Event> getEventListBetween(String transId, Date fromDate, Date toDate, int eventType, boolean withDeleted) {
        return eventDAO.getEventListBetween( transId,  fromDate,  toDate,  eventType,  withDeleted);
    }

    public Observable<Boolean> deleteEvent(String objId) {
        // Emits false when no event has this objId; otherwise marks it deleted and emits whether
        // saveEvent stored it.
        Observable<Boolean> observable = Observable.create(e -> {
            Event event = eventDAO.getByObjId(objId);
            if (event != null) {
                event.deleteFlag = 1;
                boolean isSuccess = saveEvent(event) > 0;
                e.onNext(isSuccess);
            } else {
                e.onNext(false);
            }
            e.onComplete();
        });
        return observable;
    }

    public List<Event> getEventList(String transId, boolean withDeleted, int... eventTypes) {
        return eventDAO.getEventList(transId,  withDeleted,  eventTypes);
    }

    public List<Event> getEventList(String transId, boolean withDeleted,
                                    Date startDate, Date endDate, int... eventTypes) {
        return eventDAO.getEventList(transId,  withDeleted,  startDate,  endDate,  eventTypes);
    }

    public Event getLastEvent(String transId, int eventType) {
        return eventDAO.getLastEvent( transId,  eventType);
    }

    public List<Event> getEventsBefore(String transId, int pageSize, Date offset) {
        return eventDAO.getEventsBefore( transId,  pageSize,  offset);
    }

    public Event getFirstEvent(String transId, int eventType) {
        return eventDAO.getFirstEvent( transId,  eventType);
    }

    public Observable<List<com.haibin.calendarview.Calendar>> getSchemeList(String transId,
                                                                            int year, int month, int... eventTypes) {

        // fromCallable defers the month query to subscription; map then builds one calendar entry
        // per returned day, using the given year and month.
        Observable<int[]> observable = Observable.fromCallable(() -> eventDAO.getEventDays(transId, year, month, eventTypes));

        return observable.map(days -> {
            List<com.haibin.calendarview.Calendar> schemeList = new ArrayList<>();

            for (int day : days) {

                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);

                schemeList.add(calendar);
            }
            return schemeList;
        });
    }

}
