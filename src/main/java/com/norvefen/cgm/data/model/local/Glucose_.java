/*
 * Describes the stored Glucose entity to ObjectBox: its name, entity id 2, the cursor factory, how
 * to read an object's id, and one Property per persisted field. Each Property is built against the
 * single __INSTANCE, and the EntityInfo getters at the end just return these static constants.
 * Glucose has no relation of its own here, but GlucoseSync_ points its glucose relation at
 * Glucose_.__INSTANCE, so changing this class's identity values affects that link too. Each
 * Property carries an ordinal, which is its position in __ALL_PROPERTIES, and a separate model
 * property id that does not follow declaration order.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Holds only static metadata; GlucoseSync_ reuses its __INSTANCE as the target of its relation.
 */
public final class Glucose_ implements EntityInfo<Glucose> {

    public static final String __DB_NAME = "Glucose";

    /**
     * Entity id 2 must match the model entry for Glucose; GlucoseSync uses 4, so the two never
     * share an id.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Glucose";

    public static final Class<Glucose> __ENTITY_CLASS = Glucose.class;

    public static final CursorFactory<Glucose> __CURSOR_FACTORY = new GlucoseCursor.Factory();

    @Internal
    public static final GlucoseIdGetter __ID_GETTER = new GlucoseIdGetter();

    public final static Glucose_ __INSTANCE = new Glucose_();

    /**
     * Like every entity's id here, this is a long property built with the id flag and a database
     * name of "id", and it is what __ID_PROPERTY points to.
     */
    public static final Property<Glucose> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Glucose> objId =
            new Property<>(__INSTANCE, 1, 2, String.class, "objId");

    public static final Property<Glucose> deleteFlag =
            new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

    /**
     * Ordinal 3 maps to model id 30 and deviceId's ordinal 4 maps to 29, showing that ordinal and
     * model id are set separately and must not be swapped.
     */
    public static final Property<Glucose> operatetime =
            new Property<>(__INSTANCE, 3, 30, Date.class, "operatetime");

    public static final Property<Glucose> deviceId =
            new Property<>(__INSTANCE, 4, 29, String.class, "deviceId");

    /**
     * This glucoseId is a plain int field of Glucose, unlike the long glucoseId in GlucoseSync_,
     * which stores the relation key.
     */
    public static final Property<Glucose> glucoseId =
            new Property<>(__INSTANCE, 5, 4, int.class, "glucoseId");

    public static final Property<Glucose> transId =
            new Property<>(__INSTANCE, 6, 32, String.class, "transId");

    public static final Property<Glucose> useruid =
            new Property<>(__INSTANCE, 7, 31, String.class, "useruid");

    /**
     * The year, month, day, hour and minute ints are stored as separate columns next to the time
     * Date; nothing in this class keeps the two forms consistent.
     */
    public static final Property<Glucose> year =
            new Property<>(__INSTANCE, 8, 5, int.class, "year");

    public static final Property<Glucose> month =
            new Property<>(__INSTANCE, 9, 6, int.class, "month");

    public static final Property<Glucose> day =
            new Property<>(__INSTANCE, 10, 7, int.class, "day");

    public static final Property<Glucose> hour =
            new Property<>(__INSTANCE, 11, 8, int.class, "hour");

    public static final Property<Glucose> minute =
            new Property<>(__INSTANCE, 12, 9, int.class, "minute");

    public static final Property<Glucose> time =
            new Property<>(__INSTANCE, 13, 10, Date.class, "time");

    public static final Property<Glucose> Iw =
            new Property<>(__INSTANCE, 14, 11, float.class, "Iw");

    public static final Property<Glucose> Ib =
            new Property<>(__INSTANCE, 15, 12, float.class, "Ib");

    public static final Property<Glucose> T =
            new Property<>(__INSTANCE, 16, 13, float.class, "T");

    public static final Property<Glucose> bg =
            new Property<>(__INSTANCE, 17, 14, float.class, "bg");

    /**
     * bg is stored as a float but bgMG as an int, so a query on bgMG compares whole numbers only.
     */
    public static final Property<Glucose> bgMG =
            new Property<>(__INSTANCE, 18, 15, int.class, "bgMG");

    public static final Property<Glucose> BGCount =
            new Property<>(__INSTANCE, 19, 16, int.class, "BGCount");

    public static final Property<Glucose> BGICount =
            new Property<>(__INSTANCE, 20, 17, int.class, "BGICount");

    /**
     * Ordinal 21 maps to model id 25; from here on, ordinals and ids drift further apart, and ids
     * 23, 24, 26 and 33 are used by no property in this list.
     */
    public static final Property<Glucose> trend =
            new Property<>(__INSTANCE, 21, 25, int.class, "trend");

    public static final Property<Glucose> strEventId =
            new Property<>(__INSTANCE, 22, 34, String.class, "strEventId");

    public static final Property<Glucose> errorCode =
            new Property<>(__INSTANCE, 23, 27, int.class, "errorCode");

    public static final Property<Glucose> warnCode =
            new Property<>(__INSTANCE, 24, 28, int.class, "warnCode");

    public static final Property<Glucose> GlucoseStatus =
            new Property<>(__INSTANCE, 25, 35, int.class, "GlucoseStatus");

    public static final Property<Glucose> CalibrationStatus =
            new Property<>(__INSTANCE, 26, 36, int.class, "CalibrationStatus");

    /**
     * The estimate pair and the showGlu pair are floats with their own model ids 18 to 21,
     * separate from the bg and bgMG pair.
     */
    public static final Property<Glucose> glucoseEstimate =
            new Property<>(__INSTANCE, 27, 18, float.class, "glucoseEstimate");

    public static final Property<Glucose> glucoseEstimateMG =
            new Property<>(__INSTANCE, 28, 19, float.class, "glucoseEstimateMG");

    public static final Property<Glucose> showGlu =
            new Property<>(__INSTANCE, 29, 20, float.class, "showGlu");

    public static final Property<Glucose> showGluMG =
            new Property<>(__INSTANCE, 30, 21, float.class, "showGluMG");

    public static final Property<Glucose> timeSampleNumber =
            new Property<>(__INSTANCE, 31, 22, int.class, "timeSampleNumber");

    /**
     * The two early-warning values are ints, taken in minutes as their names state, with model ids
     * 37 and 38.
     */
    public static final Property<Glucose> HyperglycemiaEarlyWarnMinutes =
            new Property<>(__INSTANCE, 32, 37, int.class, "HyperglycemiaEarlyWarnMinutes");

    public static final Property<Glucose> HypoglycemiaEarlyWarnMinutes =
            new Property<>(__INSTANCE, 33, 38, int.class, "HypoglycemiaEarlyWarnMinutes");

    /**
     * Boolean properties such as this one and isGluFromTransmitter are stored as their own flag
     * columns.
     */
    public static final Property<Glucose> ableNewBGInput =
            new Property<>(__INSTANCE, 34, 39, boolean.class, "ableNewBGInput");

    public static final Property<Glucose> sensitivityCoefficient =
            new Property<>(__INSTANCE, 35, 40, float.class, "sensitivityCoefficient");

    public static final Property<Glucose> algorithm =
            new Property<>(__INSTANCE, 36, 41, String.class, "algorithm");

    /**
     * voltage is a float, while the BE, WE, RE, CE and b voltage properties after it are ints.
     */
    public static final Property<Glucose> voltage =
            new Property<>(__INSTANCE, 37, 42, float.class, "voltage");

    public static final Property<Glucose> BEVoltage =
            new Property<>(__INSTANCE, 38, 43, int.class, "BEVoltage");

    public static final Property<Glucose> WEVoltage =
            new Property<>(__INSTANCE, 39, 44, int.class, "WEVoltage");

    public static final Property<Glucose> REVoltage =
            new Property<>(__INSTANCE, 40, 45, int.class, "REVoltage");

    public static final Property<Glucose> CEVoltage =
            new Property<>(__INSTANCE, 41, 46, int.class, "CEVoltage");

    public static final Property<Glucose> bVoltage =
            new Property<>(__INSTANCE, 42, 47, int.class, "bVoltage");

    /**
     * The highest ordinal is 43, so the entity has 44 properties, and 48 is the highest model id.
     */
    public static final Property<Glucose> isGluFromTransmitter =
            new Property<>(__INSTANCE, 43, 48, boolean.class, "isGluFromTransmitter");

    /**
     * Each of the 44 entries must sit at the index equal to its ordinal, for example Iw at 14 and
     * isGluFromTransmitter at 43.
     */
    public static final Property<Glucose>[] __ALL_PROPERTIES = new Property[]{
            id,
            objId,
            deleteFlag,
            operatetime,
            deviceId,
            glucoseId,
            transId,
            useruid,
            year,
            month,
            day,
            hour,
            minute,
            time,
            Iw,
            Ib,
            T,
            bg,
            bgMG,
            BGCount,
            BGICount,
            trend,
            strEventId,
            errorCode,
            warnCode,
            GlucoseStatus,
            CalibrationStatus,
            glucoseEstimate,
            glucoseEstimateMG,
            showGlu,
            showGluMG,
            timeSampleNumber,
            HyperglycemiaEarlyWarnMinutes,
            HypoglycemiaEarlyWarnMinutes,
            ableNewBGInput,
            sensitivityCoefficient,
            algorithm,
            voltage,
            BEVoltage,
            WEVoltage,
            REVoltage,
            CEVoltage,
            bVoltage,
            isGluFromTransmitter
    };

    public static final Property<Glucose> __ID_PROPERTY = id;

    @Internal
    public static final class GlucoseIdGetter implements IdGetter<Glucose> {
        @Override
        public long getId(Glucose object) {
            // Reads the public id field directly with no null check, so a null object throws
            // NullPointerException.
            return object.id;
        }
    }

    @Override
    public Property<Glucose>[] getAllProperties() {
        // The static array itself is returned, so any change a caller makes to it is seen by every
        // other caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Glucose> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Glucose> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Glucose> getCursorFactory() {
        // Returns the one factory built from GlucoseCursor.Factory, which is shared by every
        // request.
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Glucose> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
