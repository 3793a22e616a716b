/*
 * Reads and writes Event rows in the ObjectBox store and exchanges them with the sync layer. Most
 * query methods build a QueryBuilder on the inherited box, combine filters on user, transmitter,
 * event type, time window and the soft-delete flag, and return rows sorted by eventTime, or only
 * the day numbers. Writes go through saveOrUpdate, which fills the year, month and day fields that
 * the day queries filter on. getSyncList turns queued SyncUpload entries into a JSON batch under
 * the table name "event", and insertDownloadData saves a downloaded JSON array row by row.
 */
package com.norvefen.cgm.data.source.local.dao;

import com.alibaba.fastjson.JSONArray;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Event_;
import com.norvefen.cgm.data.model.local.SyncUpload;
import com.norvefen.cgm.data.model.remote.request.sync.UploadData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 事件记录
 *
 */
public class EventDAO extends BaseDAO<Event> implements SyncableDAO {

    public EventDAO() {
        super(Event.class);
    }

    /**
     * Lists the day of month of each BG event for the user in the given year and month. findInts
     * is used without distinct(), so the array has one entry per matching row, and a day with
     * three readings appears three times.
     */
    public int[] getCalibrationDays(String userUid, int year, int month) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.year, year);
        queryBuilder.equal(Event_.month, month);
        queryBuilder.equal(Event_.eventId, enumEvent.BG.getEventId());
        Query<Event> query = queryBuilder.build();
        return query.property(Event_.day).findInts();
    }

    /**
     * Returns non-deleted BG events of one transmitter strictly earlier than datetime, oldest
     * first.
     */
    public List<Event> getCalibrationList(String transId, Date datetime) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.less(Event_.eventTime, datetime);
        queryBuilder.equal(Event_.eventId, enumEvent.BG.getEventId());
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Only diet rows whose eatFlag is exactly "0" are kept, within the inclusive window from start
     * to end.
     */
    public List<Event> getDietListBetween(String transId, Date start, Date end) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greaterOrEqual(Event_.eventTime, start);
        queryBuilder.lessOrEqual(Event_.eventTime, end);
        queryBuilder.equal(Event_.eatFlag, "0", QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.eventId, enumEvent.DIET.getEventId());
        queryBuilder.order(Event_.eventTime);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Matches on objId alone, so deleted rows are also found; returns null when nothing matches.
     */
    public Event getEventByUid(String objId) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.objId, objId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<Event> query = queryBuilder.build();
        return query.findFirst();
    }

    /**
     * The year and month match the fields that saveOrUpdate fills from eventTime, so rows saved
     * without them still appear here. The eventIds varargs become an IN filter.
     */
    public int[] getEventDays(String userUid, int year, int month, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.year, year);
        queryBuilder.equal(Event_.month, month);
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<Event> query = queryBuilder.build();
        return query.property(Event_.day).findInts();
    }

    /**
     * Same as getEventDays with an added exact match on transId.
     */
    public int[] getEventDaysByTransId(String userUid, String transId, int year, int month, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.year, year);
        queryBuilder.equal(Event_.month, month);
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<Event> query = queryBuilder.build();
        return query.property(Event_.day).findInts();
    }

    /**
     * When datetime is null, no time filter is applied and every matching event of the user is
     * returned. Otherwise the window runs from DateUtil.currentDateStart to
     * DateUtil.currentDateEnd of that date, both bounds inclusive.
     */
    public List<Event> getEventList(String userUid, boolean includeDeleted, Date datetime, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        if (datetime != null) {
            queryBuilder.greaterOrEqual(Event_.eventTime, DateUtil.currentDateStart(datetime));
            queryBuilder.lessOrEqual(Event_.eventTime, DateUtil.currentDateEnd(datetime));
        }
        queryBuilder.in(Event_.eventId, eventIds);
        if (!includeDeleted) {
            queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        }
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Filters on transmitter and event types only, with no time window, oldest first.
     */
    public List<Event> getEventList(String transId, boolean includeDeleted, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        if (!includeDeleted) {
            queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        }
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Both bounds are inclusive; includeDeleted false adds the deleteFlag filter.
     */
    public List<Event> getEventList(String transId, boolean includeDeleted, Date start, Date end, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        if (!includeDeleted) {
            queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        }
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greaterOrEqual(Event_.eventTime, start);
        queryBuilder.lessOrEqual(Event_.eventTime, end);
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Both bounds are exclusive here, unlike the transId overload below. An event at exactly start
     * or end is left out.
     */
    public List<Event> getEventListBetween(String userUid, Date start, Date end, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(Event_.eventTime, start);
        queryBuilder.less(Event_.eventTime, end);
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Single event type with inclusive bounds; the order call placed before the last filter does
     * not change the result, because every filter is combined before build.
     */
    public List<Event> getEventListBetween(String transId, Date start, Date end, int eventId) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greaterOrEqual(Event_.eventTime, start);
        queryBuilder.lessOrEqual(Event_.eventTime, end);
        queryBuilder.equal(Event_.eventId, eventId);
        queryBuilder.order(Event_.eventTime);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Exclusive bounds as in the userUid overload, but keyed by transmitter instead of user.
     */
    public List<Event> getEventListBetweenByTransmitter(String transId, Date start, Date end, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greater(Event_.eventTime, start);
        queryBuilder.less(Event_.eventTime, end);
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Includes events at exactly datetime (lessOrEqual), sorted oldest first.
     */
    public List<Event> getEventsBefore(String transId, int eventId, Date datetime) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.eventId, eventId);
        queryBuilder.lessOrEqual(Event_.eventTime, datetime);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    /**
     * Takes the earliest non-deleted diet row of the user whose eatTime equals type, within the
     * inclusive window. It uses the combined-condition form of box.query instead of separate
     * builder calls.
     */
    public Event getFirstDiet(String userUid, Date start, Date end, String type) {
        return box.query(Event_.deleteFlag.equal(BaseModel.DELETE_FALSE)
                .and(Event_.userUid.equal(userUid))
                .and(Event_.eatTime.equal(type))
                .and(Event_.eventTime.greaterOrEqual(start))
                .and(Event_.eventTime.lessOrEqual(end))
                .and(Event_.eventId.equal(enumEvent.DIET.getEventId()))
        ).order(Event_.eventTime).build().findFirst();
    }

    /**
     * Like getFirstDiet, but rows whose eatFlag is "1" are skipped.
     */
    public Event getFirstEatDiet(String userUid, Date start, Date end, String type) {
        return box.query(Event_.deleteFlag.equal(BaseModel.DELETE_FALSE)
                .and(Event_.userUid.equal(userUid))
                .and(Event_.eatTime.equal(type))
                .and(Event_.eatFlag.notEqual("1", QueryBuilder.StringOrder.CASE_SENSITIVE))
                .and(Event_.eventTime.greaterOrEqual(start))
                .and(Event_.eventTime.lessOrEqual(end))
                .and(Event_.eventId.equal(enumEvent.DIET.getEventId()))
        ).order(Event_.eventTime).build().findFirst();
    }

    /**
     * Ascending order plus findFirst gives the earliest non-deleted event of that type for the
     * transmitter, or null.
     */
    public Event getFirstEvent(String transId, int eventId) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.eventId, eventId);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.findFirst();
    }

    /**
     * orderDesc plus findFirst gives the newest non-deleted event of any type for the transmitter.
     */
    public Event getLastEvent(String transId) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.orderDesc(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.findFirst();
    }

    /**
     * Newest event of one type; with includeDeleted true, a soft-deleted row can be returned.
     */
    public Event getLastEvent(String transId, int eventId, boolean includeDeleted) {
        QueryBuilder<Event> queryBuilder = box.query();
        if(!includeDeleted) {
            queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        }
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.eventId, eventId);
        queryBuilder.orderDesc(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.findFirst();
    }

    /**
     * Newest matching event whose time lies in the inclusive range from start to end.
     */
    public Event getLastEventBefore(String transId, int eventId, Date start, Date end) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.equal(Event_.transId, transId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.equal(Event_.eventId, eventId);
        queryBuilder.greaterOrEqual(Event_.eventTime, start);
        queryBuilder.lessOrEqual(Event_.eventTime, end);
        queryBuilder.orderDesc(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.findFirst();
    }

    /**
     * Supplies the objId property to BaseDAO for this entity.
     */
    @Override
    public Property<Event> getObjProperty() {
        return Event_.objId;
    }

    @Override
    public UploadData getSyncList(List<SyncUpload> uploadDataList) {
        JSONArray jsonArray = new JSONArray();
        for (SyncUpload first : uploadDataList) {
            Event event;
            // A queued objId that ends with the table name and contains "/" holds the row id
            // before the first slash. For example, "abc/event" is looked up as "abc".
            if (first.objId.endsWith(getSyncUploadTableName()) && first.objId.contains("/")) {
                event = getByObjId(first.objId.split("/")[0]);
            } else {
                event = getByObjId(first.objId);
            }

            // Each found event is serialized with toJson and appended to the batch.
            jsonArray.add(event.toJson());
        }
        Logger.i("EventDAO", "getSyncList: count=" + jsonArray.size());
        return new UploadData(getSyncUploadTableName(), jsonArray);
    }

    public List<Event> getUserEventListBetween(String userUid, Date start, Date end, int... eventIds) {
        // Passes null for transIds, so no transmitter filter is applied.
        return getUserEventListBetween(userUid, start, end, null, eventIds);
    }

    @Override
    public boolean insertDownloadData(JSONArray result) {
        List<Event> events = result.toJavaList(Event.class);
        for (Event event : events) {
            long ret = saveOrUpdate(event);
            if (ret <= 0) {
                return false;
            }
        }
        return true;
    }

    public List<Event> getUserEventListBetween(String userUid, Date start, Date end, String[] transIds, int... eventIds) {
        QueryBuilder<Event> queryBuilder = box.query();
        queryBuilder.equal(Event_.userUid, userUid, QueryBuilder.StringOrder.CASE_SENSITIVE);
        queryBuilder.greaterOrEqual(Event_.eventTime, start);
        queryBuilder.lessOrEqual(Event_.eventTime, end);
        // A null or empty transIds array means events from every transmitter of the user are
        // included.
        if (transIds != null && transIds.length > 0) {
            queryBuilder.in(Event_.transId, transIds, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        queryBuilder.in(Event_.eventId, eventIds);
        queryBuilder.equal(Event_.deleteFlag, BaseModel.DELETE_FALSE);
        queryBuilder.order(Event_.eventTime);
        Query<Event> query = queryBuilder.build();
        return query.find();
    }

    @Override
    public long saveOrUpdate(Event entity) {
        if (entity.year == 0 || entity.month == 0 || entity.day == 0) {
            Date date = entity.eventTime;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            entity.year = calendar.get(Calendar.YEAR);
            entity.month = calendar.get(Calendar.MONTH) + 1;
            entity.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return super.saveOrUpdate(entity);
    }

    @Override
    public String getSyncDownloadTableName(String table) {
        return "event";
    }

    @Override
    public String getSyncUploadTableName() {
        return "event";
    }
}
