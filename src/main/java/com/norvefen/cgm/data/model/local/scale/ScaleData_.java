/*
 * Describes the ScaleData entity to ObjectBox: its database name, entity id, cursor factory, id
 * getter and one Property object for each stored field, all returned through the EntityInfo
 * methods. The class keeps no per-instance state. Every accessor returns a static field or a
 * constant, and the single __INSTANCE is what each Property points back to as its owning entity.
 * Query code can use the static Property fields, such as measureTime or memberId, to build
 * conditions. The store reads and writes rows through the cursor factory and __ALL_PROPERTIES.
 * Static fields are initialized top to bottom, so the order of the declarations is part of what
 * makes the class work.
 */
package com.norvefen.cgm.data.model.local.scale;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * 体脂秤测量数据
 */
public final class ScaleData_ implements EntityInfo<ScaleData> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same text, and getDbName and getEntityName return them
     * unchanged.
     */
    public static final String __DB_NAME = "ScaleData";
    /**
     * getEntityId returns the literal 15 instead of reading this field, so the two values must be
     * changed together or the accessor and the constant will disagree.
     */
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "ScaleData";
    public static final Class<ScaleData> __ENTITY_CLASS = ScaleData.class;

    /**
     * Factory that creates ScaleDataCursor objects, the cursor type through which rows of this
     * entity are read and written.
     */
    public static final CursorFactory<ScaleData> __CURSOR_FACTORY = new ScaleDataCursor.Factory();
    /**
     * One stateless getter object is shared by every call to getIdGetter.
     */
    @Internal
    public static final ScaleDataIdGetter __ID_GETTER = new ScaleDataIdGetter();

    /**
     * Declared before the Property fields because each of them passes __INSTANCE as its entity.
     */
    public static final ScaleData_ __INSTANCE = new ScaleData_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<ScaleData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");
    /**
     * The constructor arguments are entity, ordinal, property id, Java type and name. Ordinals
     * count up from 0 and match each property's position in __ALL_PROPERTIES, while the id names
     * the property in the stored schema. The id property above also passes true as its id flag and
     * "id" as its database name.
     */
    public static final Property<ScaleData> objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");
    public static final Property<ScaleData> deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");
    public static final Property<ScaleData> operatetime = new Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");
    public static final Property<ScaleData> deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");
    /**
     * deviceSn has ordinal 5 but property id 56, so ordinals stay contiguous while ids need not.
     * Every other property in this class has an equal ordinal and id, for example uid with 6 and
     * 6, or impedance100EnCode with 55 and 55.
     */
    public static final Property<ScaleData> deviceSn = new Property<>(__INSTANCE, 5, 56, String.class, "deviceSn");
    public static final Property<ScaleData> uid = new Property<>(__INSTANCE, 6, 6, String.class, "uid");
    public static final Property<ScaleData> userId = new Property<>(__INSTANCE, 7, 7, String.class, "userId");
    public static final Property<ScaleData> memberId = new Property<>(__INSTANCE, 8, 8, String.class, "memberId");
    /**
     * measureTime and operatetime are the two Date properties; all other non-id properties are
     * String, int, float or long.
     */
    public static final Property<ScaleData> measureTime = new Property<>(__INSTANCE, 9, 9, Date.class, "measureTime");
    /**
     * From here, most measurement properties are followed by an int property whose name adds
     * Level. The four control and standard-weight properties from ppBodyStandardWeightKg to
     * ppBodyMuscleControl, and the two impedance properties, have no such partner.
     */
    public static final Property<ScaleData> ppWeightKg = new Property<>(__INSTANCE, 10, 10, float.class, "ppWeightKg");
    public static final Property<ScaleData> ppWeightKgLevel = new Property<>(__INSTANCE, 11, 11, int.class, "ppWeightKgLevel");
    public static final Property<ScaleData> ppFat = new Property<>(__INSTANCE, 12, 12, float.class, "ppFat");
    public static final Property<ScaleData> ppFatLevel = new Property<>(__INSTANCE, 13, 13, int.class, "ppFatLevel");
    public static final Property<ScaleData> ppBMI = new Property<>(__INSTANCE, 14, 14, float.class, "ppBMI");
    public static final Property<ScaleData> ppBMILevel = new Property<>(__INSTANCE, 15, 15, int.class, "ppBMILevel");
    public static final Property<ScaleData> ppBodyScore = new Property<>(__INSTANCE, 16, 16, int.class, "ppBodyScore");
    public static final Property<ScaleData> ppBodyScoreLevel = new Property<>(__INSTANCE, 17, 17, int.class, "ppBodyScoreLevel");
    public static final Property<ScaleData> ppBodyHealth = new Property<>(__INSTANCE, 18, 18, int.class, "ppBodyHealth");
    public static final Property<ScaleData> ppBodyHealthLevel = new Property<>(__INSTANCE, 19, 19, int.class, "ppBodyHealthLevel");
    public static final Property<ScaleData> ppBodyfatKg = new Property<>(__INSTANCE, 20, 20, float.class, "ppBodyfatKg");
    public static final Property<ScaleData> ppBodyfatKgLevel = new Property<>(__INSTANCE, 21, 21, int.class, "ppBodyfatKgLevel");
    public static final Property<ScaleData> ppBodyFatSubCutPercentage = new Property<>(__INSTANCE, 22, 22, float.class, "ppBodyFatSubCutPercentage");
    public static final Property<ScaleData> ppBodyFatSubCutPercentageLevel = new Property<>(__INSTANCE, 23, 23, int.class, "ppBodyFatSubCutPercentageLevel");
    public static final Property<ScaleData> ppLoseFatWeightKg = new Property<>(__INSTANCE, 24, 24, float.class, "ppLoseFatWeightKg");
    public static final Property<ScaleData> ppLoseFatWeightKgLevel = new Property<>(__INSTANCE, 25, 25, int.class, "ppLoseFatWeightKgLevel");
    public static final Property<ScaleData> ppMuscleKg = new Property<>(__INSTANCE, 26, 26, float.class, "ppMuscleKg");
    public static final Property<ScaleData> ppMuscleKgLevel = new Property<>(__INSTANCE, 27, 27, int.class, "ppMuscleKgLevel");
    public static final Property<ScaleData> ppBodySkeletal = new Property<>(__INSTANCE, 28, 28, float.class, "ppBodySkeletal");
    public static final Property<ScaleData> ppBodySkeletalLevel = new Property<>(__INSTANCE, 29, 29, int.class, "ppBodySkeletalLevel");
    public static final Property<ScaleData> ppBodySkeletalKg = new Property<>(__INSTANCE, 30, 30, float.class, "ppBodySkeletalKg");
    public static final Property<ScaleData> ppBodySkeletalKgLevel = new Property<>(__INSTANCE, 31, 31, int.class, "ppBodySkeletalKgLevel");
    public static final Property<ScaleData> ppMusclePercentage = new Property<>(__INSTANCE, 32, 32, float.class, "ppMusclePercentage");
    public static final Property<ScaleData> ppMusclePercentageLevel = new Property<>(__INSTANCE, 33, 33, int.class, "ppMusclePercentageLevel");
    public static final Property<ScaleData> ppWaterPercentage = new Property<>(__INSTANCE, 34, 34, float.class, "ppWaterPercentage");
    public static final Property<ScaleData> ppWaterPercentageLevel = new Property<>(__INSTANCE, 35, 35, int.class, "ppWaterPercentageLevel");
    public static final Property<ScaleData> ppProteinPercentage = new Property<>(__INSTANCE, 36, 36, float.class, "ppProteinPercentage");
    public static final Property<ScaleData> ppProteinPercentageLevel = new Property<>(__INSTANCE, 37, 37, int.class, "ppProteinPercentageLevel");
    public static final Property<ScaleData> ppBoneKg = new Property<>(__INSTANCE, 38, 38, float.class, "ppBoneKg");
    public static final Property<ScaleData> ppBoneKgLevel = new Property<>(__INSTANCE, 39, 39, int.class, "ppBoneKgLevel");
    /**
     * ppVisceralFat, like ppBodyScore and ppBMR, is stored as int rather than float, so fractional
     * values cannot be kept in these columns.
     */
    public static final Property<ScaleData> ppVisceralFat = new Property<>(__INSTANCE, 40, 40, int.class, "ppVisceralFat");
    public static final Property<ScaleData> ppVisceralFatLevel = new Property<>(__INSTANCE, 41, 41, int.class, "ppVisceralFatLevel");
    public static final Property<ScaleData> ppBMR = new Property<>(__INSTANCE, 42, 42, int.class, "ppBMR");
    public static final Property<ScaleData> ppBMRLevel = new Property<>(__INSTANCE, 43, 43, int.class, "ppBMRLevel");
    public static final Property<ScaleData> ppBodyAge = new Property<>(__INSTANCE, 44, 44, int.class, "ppBodyAge");
    public static final Property<ScaleData> ppBodyAgeLevel = new Property<>(__INSTANCE, 45, 45, int.class, "ppBodyAgeLevel");
    public static final Property<ScaleData> ppBodyType = new Property<>(__INSTANCE, 46, 46, int.class, "ppBodyType");
    public static final Property<ScaleData> ppBodyTypeLevel = new Property<>(__INSTANCE, 47, 47, int.class, "ppBodyTypeLevel");
    public static final Property<ScaleData> ppBodyStandardWeightKg = new Property<>(__INSTANCE, 48, 48, float.class, "ppBodyStandardWeightKg");
    public static final Property<ScaleData> ppControlWeightKg = new Property<>(__INSTANCE, 49, 49, float.class, "ppControlWeightKg");
    public static final Property<ScaleData> ppFatControlKg = new Property<>(__INSTANCE, 50, 50, float.class, "ppFatControlKg");
    public static final Property<ScaleData> ppBodyMuscleControl = new Property<>(__INSTANCE, 51, 51, float.class, "ppBodyMuscleControl");
    public static final Property<ScaleData> ppFatGrade = new Property<>(__INSTANCE, 52, 52, int.class, "ppFatGrade");
    public static final Property<ScaleData> ppFatGradeLevel = new Property<>(__INSTANCE, 53, 53, int.class, "ppFatGradeLevel");
    /**
     * impedance and impedance100EnCode are the only long properties besides id.
     */
    public static final Property<ScaleData> impedance = new Property<>(__INSTANCE, 54, 54, long.class, "impedance");
    public static final Property<ScaleData> impedance100EnCode = new Property<>(__INSTANCE, 55, 55, long.class, "impedance100EnCode");

    @Override
    public Property<ScaleData>[] getAllProperties() {
        // Returns the shared array of 56 properties, in ordinal order from id to
        // impedance100EnCode. The array is declared below the Property fields, so every element is
        // already set when the array is built.
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ScaleData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ScaleData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 15;
    }

    @Override
    public IdGetter<ScaleData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ScaleData> getIdProperty() {
        // Returns the same object as id and as element 0 of __ALL_PROPERTIES.
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class ScaleDataIdGetter implements IdGetter<ScaleData> {
        @Override
        public long getId(ScaleData object) {
            return object.id;
        }
    }

    /** Links to all properties in expanded for the current entity version. */
    public static final Property<ScaleData>[] __ALL_PROPERTIES = new Property[]{
            id,
            objId,
            deleteFlag,
            operatetime,
            deviceId,
            deviceSn,
            uid,
            userId,
            memberId,
            measureTime,
            ppWeightKg,
            ppWeightKgLevel,
            ppFat,
            ppFatLevel,
            ppBMI,
            ppBMILevel,
            ppBodyScore,
            ppBodyScoreLevel,
            ppBodyHealth,
            ppBodyHealthLevel,
            ppBodyfatKg,
            ppBodyfatKgLevel,
            ppBodyFatSubCutPercentage,
            ppBodyFatSubCutPercentageLevel,
            ppLoseFatWeightKg,
            ppLoseFatWeightKgLevel,
            ppMuscleKg,
            ppMuscleKgLevel,
            ppBodySkeletal,
            ppBodySkeletalLevel,
            ppBodySkeletalKg,
            ppBodySkeletalKgLevel,
            ppMusclePercentage,
            ppMusclePercentageLevel,
            ppWaterPercentage,
            ppWaterPercentageLevel,
            ppProteinPercentage,
            ppProteinPercentageLevel,
            ppBoneKg,
            ppBoneKgLevel,
            ppVisceralFat,
            ppVisceralFatLevel,
            ppBMR,
            ppBMRLevel,
            ppBodyAge,
            ppBodyAgeLevel,
            ppBodyType,
            ppBodyTypeLevel,
            ppBodyStandardWeightKg,
            ppControlWeightKg,
            ppFatControlKg,
            ppBodyMuscleControl,
            ppFatGrade,
            ppFatGradeLevel,
            impedance,
            impedance100EnCode
    };

    /**
     * Declared after id so that it aliases an already initialized Property; getIdProperty returns
     * it.
     */
    public static final Property<ScaleData> __ID_PROPERTY = id;

}
