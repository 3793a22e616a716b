/*
 * Describes the Event entity to ObjectBox: its names, its model entity id, one Property per stored
 * field, the cursor factory and the id getter. Queries use the Property constants, and EventCursor
 * also reads them to get the property ids it passes when writing. Each getter returns one of the
 * static constants, so every call hands back the same objects. Static fields initialise in textual
 * order, which is why __INSTANCE sits above the Property fields that take it.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "Event". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Event_ implements EntityInfo<Event> {

    public static final String __DB_NAME = "Event";

    /**
     * This entity id and the property ids below must agree with the model the store was built
     * with.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Event";

    public static final Class<Event> __ENTITY_CLASS = Event.class;

    public static final CursorFactory<Event> __CURSOR_FACTORY = new EventCursor.Factory();

    @Internal
    public static final EventIdGetter __ID_GETTER = new EventIdGetter();

    /**
     * This must be initialised before the Property fields, because each one passes __INSTANCE to
     * its constructor and a later declaration would hand them null.
     */
    public final static Event_ __INSTANCE = new Event_();

    /** Primary Key. */
    public final static Property<Event> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The arguments are entity info, ordinal, property id, Java type and name. The ordinal is the
     * position in __ALL_PROPERTIES (0 to 27), while the property id is the model's own number;
     * here the two never coincide, for example objId has ordinal 1 and id 2.
     */
    public final static Property<Event> objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");

    public final static Property<Event> deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

    /**
     * Date properties are stored as long milliseconds, as EventCursor.put shows.
     */
    public final static Property<Event> operatetime = new Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");

    public final static Property<Event> deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");

    public final static Property<Event> userUid = new Property<>(__INSTANCE, 5, 6, String.class, "userUid");

    public final static Property<Event> eventTime = new Property<>(__INSTANCE, 6, 7, Date.class, "eventTime");

    /**
     * Property ids are not in declaration order: year, month and day take 14 to 16, while name,
     * declared after them, takes 8, so an id cannot be worked out from position.
     */
    public final static Property<Event> year = new Property<>(__INSTANCE, 7, 14, int.class, "year");

    public final static Property<Event> month = new Property<>(__INSTANCE, 8, 15, int.class, "month");

    public final static Property<Event> day = new Property<>(__INSTANCE, 9, 16, int.class, "day");

    public final static Property<Event> name = new Property<>(__INSTANCE, 10, 8, String.class, "name");

    public final static Property<Event> eventId = new Property<>(__INSTANCE, 11, 9, int.class, "eventId");

    public final static Property<Event> lastGluId = new Property<>(__INSTANCE, 12, 10, String.class, "lastGluId");

    public final static Property<Event> nextGluId = new Property<>(__INSTANCE, 13, 11, String.class, "nextGluId");

    /**
     * This is the only float property, and EventCursor.put sends it in the float slot of its mixed
     * collect call.
     */
    public final static Property<Event> resulGlu = new Property<>(__INSTANCE, 14, 12, float.class, "resulGlu");

    public final static Property<Event> content = new Property<>(__INSTANCE, 15, 19, String.class, "content");

    public final static Property<Event> transId = new Property<>(__INSTANCE, 16, 18, String.class, "transId");

    public final static Property<Event> eatTime = new Property<>(__INSTANCE, 17, 21, String.class, "eatTime");

    public final static Property<Event> typeName = new Property<>(__INSTANCE, 18, 22, String.class, "typeName");

    public final static Property<Event> useCount = new Property<>(__INSTANCE, 19, 23, String.class, "useCount");

    public final static Property<Event> eventEndTime = new Property<>(__INSTANCE, 20, 24, Date.class, "eventEndTime");

    public final static Property<Event> source = new Property<>(__INSTANCE, 21, 25, String.class, "source");

    public final static Property<Event> eatFlag = new Property<>(__INSTANCE, 22, 26, String.class, "eatFlag");

    /**
     * weight has id 33 although it is declared before ImageInfos (28), another case where ids do
     * not follow order.
     */
    public final static Property<Event> weight = new Property<>(__INSTANCE, 23, 33, String.class, "weight");

    public final static Property<Event> ImageInfos = new Property<>(__INSTANCE, 24, 28, String.class, "ImageInfos");

    public final static Property<Event> DietEventDetail = new Property<>(__INSTANCE, 25, 30, String.class, "DietEventDetail");

    public final static Property<Event> MedicineEventDetail = new Property<>(__INSTANCE, 26, 32, String.class, "MedicineEventDetail");

    public final static Property<Event> wxUserid = new Property<>(__INSTANCE, 27, 34, String.class, "wxUserid");

    /**
     * Entries follow the ordinals, with id at index 0 through wxUserid at index 27.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Event>[] __ALL_PROPERTIES = new Property[]{
            id,
            objId,
            deleteFlag,
            operatetime,
            deviceId,
            userUid,
            eventTime,
            year,
            month,
            day,
            name,
            eventId,
            lastGluId,
            nextGluId,
            resulGlu,
            content,
            transId,
            eatTime,
            typeName,
            useCount,
            eventEndTime,
            source,
            eatFlag,
            weight,
            ImageInfos,
            DietEventDetail,
            MedicineEventDetail,
            wxUserid
    };

    /**
     * This is the primary key, which is also the first entry of __ALL_PROPERTIES.
     */
    public final static Property<Event> __ID_PROPERTY = id;

    @Override
    public Property<Event>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Event> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Event> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Event> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Event> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the public id field, which EventCursor.put fills with the id the store returned.
     */
    @Internal
    public static final class EventIdGetter implements IdGetter<Event> {
        @Override
        public long getId(Event object) {
            return object.id;
        }
    }


}
