/*
 * Writes ScaleData entities into an ObjectBox store by spreading each object's fields across a
 * chain of collect calls on one native cursor handle. Property ids are read once from the
 * ScaleData_ metadata. put pairs each id with the matching field value, and sends id 0 wherever a
 * reference field is null so the store skips that slot. The first call opens the record with
 * PUT_FLAG_FIRST, the middle calls add to it with key 0, and the last call passes the entity's id
 * and returns the stored id, which is written back onto the entity. Factory lets the library build
 * this cursor for a transaction.
 */
package com.norvefen.cgm.data.model.local.scale;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for the ScaleData entity.
 */
public final class ScaleDataCursor extends Cursor<ScaleData> {
    /**
     * Shared accessor from the metadata class; getId delegates to it to read the entity's id.
     */
    private static final ScaleData_.ScaleDataIdGetter ID_GETTER = ScaleData_.__ID_GETTER;

    /**
     * Property ids are resolved once at class load from ScaleData_. put passes each one as the
     * first half of an id/value pair, so a mismatched id here would store a value under another
     * property.
     */
    private final static int __ID_objId = ScaleData_.objId.id;
    private final static int __ID_uid = ScaleData_.uid.id;
    private final static int __ID_userId = ScaleData_.userId.id;
    private final static int __ID_operatetime = ScaleData_.operatetime.id;
    private final static int __ID_ppWeightKg = ScaleData_.ppWeightKg.id;
    private final static int __ID_measureTime = ScaleData_.measureTime.id;
    private final static int __ID_ppFat = ScaleData_.ppFat.id;
    private final static int __ID_ppBMI = ScaleData_.ppBMI.id;
    private final static int __ID_ppBodyScore = ScaleData_.ppBodyScore.id;
    private final static int __ID_ppBodyHealth = ScaleData_.ppBodyHealth.id;
    private final static int __ID_ppBodyfatKg = ScaleData_.ppBodyfatKg.id;
    private final static int __ID_ppBodyFatSubCutPercentage = ScaleData_.ppBodyFatSubCutPercentage.id;
    private final static int __ID_ppLoseFatWeightKg = ScaleData_.ppLoseFatWeightKg.id;
    private final static int __ID_ppMuscleKg = ScaleData_.ppMuscleKg.id;
    private final static int __ID_ppBodySkeletal = ScaleData_.ppBodySkeletal.id;
    private final static int __ID_ppBodySkeletalKg = ScaleData_.ppBodySkeletalKg.id;
    private final static int __ID_ppMusclePercentage = ScaleData_.ppMusclePercentage.id;
    private final static int __ID_ppWaterPercentage = ScaleData_.ppWaterPercentage.id;
    private final static int __ID_ppProteinPercentage = ScaleData_.ppProteinPercentage.id;
    private final static int __ID_ppBoneKg = ScaleData_.ppBoneKg.id;
    private final static int __ID_ppVisceralFat = ScaleData_.ppVisceralFat.id;
    private final static int __ID_ppBMR = ScaleData_.ppBMR.id;
    private final static int __ID_ppBodyAge = ScaleData_.ppBodyAge.id;
    private final static int __ID_ppBodyType = ScaleData_.ppBodyType.id;
    private final static int __ID_ppBodyStandardWeightKg = ScaleData_.ppBodyStandardWeightKg.id;
    private final static int __ID_ppControlWeightKg = ScaleData_.ppControlWeightKg.id;
    private final static int __ID_ppFatControlKg = ScaleData_.ppFatControlKg.id;
    private final static int __ID_ppBodyMuscleControl = ScaleData_.ppBodyMuscleControl.id;
    private final static int __ID_ppFatGrade = ScaleData_.ppFatGrade.id;
    private final static int __ID_deviceId = ScaleData_.deviceId.id;
    private final static int __ID_deviceSn = ScaleData_.deviceSn.id;
    private final static int __ID_deleteFlag = ScaleData_.deleteFlag.id;
    private final static int __ID_memberId = ScaleData_.memberId.id;
    private final static int __ID_ppWeightKgLevel = ScaleData_.ppWeightKgLevel.id;
    private final static int __ID_ppFatLevel = ScaleData_.ppFatLevel.id;
    private final static int __ID_ppBMILevel = ScaleData_.ppBMILevel.id;
    private final static int __ID_ppBodyScoreLevel = ScaleData_.ppBodyScoreLevel.id;
    private final static int __ID_ppBodyHealthLevel = ScaleData_.ppBodyHealthLevel.id;
    private final static int __ID_ppBodyfatKgLevel = ScaleData_.ppBodyfatKgLevel.id;
    private final static int __ID_ppBodyFatSubCutPercentageLevel = ScaleData_.ppBodyFatSubCutPercentageLevel.id;
    private final static int __ID_ppLoseFatWeightKgLevel = ScaleData_.ppLoseFatWeightKgLevel.id;
    private final static int __ID_ppMuscleKgLevel = ScaleData_.ppMuscleKgLevel.id;
    private final static int __ID_ppBodySkeletalLevel = ScaleData_.ppBodySkeletalLevel.id;
    private final static int __ID_ppBodySkeletalKgLevel = ScaleData_.ppBodySkeletalKgLevel.id;
    private final static int __ID_ppMusclePercentageLevel = ScaleData_.ppMusclePercentageLevel.id;
    private final static int __ID_ppWaterPercentageLevel = ScaleData_.ppWaterPercentageLevel.id;
    private final static int __ID_ppProteinPercentageLevel = ScaleData_.ppProteinPercentageLevel.id;
    private final static int __ID_ppBoneKgLevel = ScaleData_.ppBoneKgLevel.id;
    private final static int __ID_ppVisceralFatLevel = ScaleData_.ppVisceralFatLevel.id;
    private final static int __ID_ppBMRLevel = ScaleData_.ppBMRLevel.id;
    private final static int __ID_ppBodyAgeLevel = ScaleData_.ppBodyAgeLevel.id;
    private final static int __ID_ppBodyTypeLevel = ScaleData_.ppBodyTypeLevel.id;
    private final static int __ID_ppFatGradeLevel = ScaleData_.ppFatGradeLevel.id;
    private final static int __ID_impedance = ScaleData_.impedance.id;
    private final static int __ID_impedance100EnCode = ScaleData_.impedance100EnCode.id;


    /**
     * The transaction and native cursor handle go straight to the base class together with the
     * ScaleData_ entity info. put later reads that handle through the inherited cursor field.
     */
    public ScaleDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ScaleData_.__INSTANCE, boxStore);
    }

    /**
     * Used by the base cursor to find the key of an entity, for example when removing or updating
     * it.
     */
    @Override
    public long getId(ScaleData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @see Cursor#put(Object)
     */
    @Override
    public long put(ScaleData entity) {
        // Each nullable reference field gets a local id that stays 0 when the value is null. A 0
        // id tells the collect call to ignore that slot, so a null string is left out rather than
        // written.
        int __id_objId = 0;
        String objId = entity.objId;
        if (objId != null) {
            __id_objId = __ID_objId;
        }

        int __id_uid = 0;
        String uid = entity.uid;
        if (uid != null) {
            __id_uid = __ID_uid;
        }

        int __id_userId = 0;
        String userId = entity.userId;
        if (userId != null) {
            __id_userId = __ID_userId;
        }

        // Dates follow the same rule and are later sent as epoch milliseconds via getTime. A null
        // date sends id 0 with value 0, so it is skipped rather than stored as the 1970 epoch.
        int __id_operatetime = 0;
        Date operatetime = entity.operatetime;
        if (operatetime != null) {
            __id_operatetime = __ID_operatetime;
        }

        int __id_measureTime = 0;
        Date measureTime = entity.measureTime;
        if (measureTime != null) {
            __id_measureTime = __ID_measureTime;
        }

		// These three strings use the same null-to-id-0 rule. Their position among the preparation
		// blocks does not matter, because the values are only consumed by the collect calls below.
		int __id_deviceId = 0;
		String deviceId = entity.deviceId;
		if (deviceId != null) {
			__id_deviceId = __ID_deviceId;
		}

		int __id_deviceSn = 0;
		String deviceSn = entity.deviceSn;
		if (deviceSn != null) {
			__id_deviceSn = __ID_deviceSn;
		}

		int __id_memberId = 0;
		String memberId = entity.memberId;
		if (memberId != null) {
			__id_memberId = __ID_memberId;
		}


        // Starts the record. PUT_FLAG_FIRST marks the first of the chained calls, and key 0 means
        // the id is not supplied yet. The four string slots take objId, deviceId, deviceSn and
        // uid.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_objId, objId, __id_deviceId, deviceId, __id_deviceSn, deviceSn, __id_uid, uid);
        // Arguments fill fixed slot groups in order, as the argument pattern shows: three strings,
        // one byte array, three longs, three ints, one float and one double. userId and memberId
        // take two strings. The third string and the byte array are unused (id 0, null), and the
        // double is padded with 0, 0.
        collect313311(cursor, 0, 0,
                __id_userId, userId, __id_memberId, memberId, 0, null, 0, null,
                __ID_impedance, entity.impedance, __ID_impedance100EnCode, entity.impedance100EnCode,
                __id_operatetime, operatetime != null ? operatetime.getTime() : 0, __ID_deleteFlag, entity.deleteFlag, __ID_ppWeightKgLevel, entity.ppWeightKgLevel,
                __ID_ppFatLevel, entity.ppFatLevel,  __ID_ppWeightKg, entity.ppWeightKg, 0, 0);

			// This variant takes two long slots, three float slots and three double slots.
			// measureTime becomes epoch milliseconds, or 0 with id 0 when null, and the three
			// trailing double pairs are zero padding.
			collect002033(cursor, 0, 0,
					__id_measureTime, measureTime != null ? measureTime.getTime() : 0, __ID_ppBMILevel, entity.ppBMILevel,
					__ID_ppFat, entity.ppFat, __ID_ppBMI, entity.ppBMI, __ID_ppBodyfatKg, entity.ppBodyfatKg,
					0, 0, 0, 0, 0, 0);

			// Same slot layout as the previous call. The score, its level and three
			// body-composition values fill the used slots, and the trailing doubles are padding
			// again.
			collect002033(cursor, 0, 0,
					__ID_ppBodyScore, entity.ppBodyScore, __ID_ppBodyScoreLevel, entity.ppBodyScoreLevel,
					__ID_ppBodyFatSubCutPercentage, entity.ppBodyFatSubCutPercentage, __ID_ppLoseFatWeightKg, entity.ppLoseFatWeightKg, __ID_ppMuscleKg, entity.ppMuscleKg,
					0, 0, 0, 0, 0, 0);

			// The string and byte-array slots are padded with id 0 and null. Only the seven
			// numeric slots after them carry data, from ppBodyHealth through ppBodySkeletal in the
			// single float slot.
			collect313311(cursor, 0, 0,
					0, null, 0, null, 0, null,
					0, null, __ID_ppBodyHealth, entity.ppBodyHealth, __ID_ppBodyHealthLevel, entity.ppBodyHealthLevel,
					__ID_ppBodyfatKgLevel, entity.ppBodyfatKgLevel, __ID_ppBodyFatSubCutPercentageLevel, entity.ppBodyFatSubCutPercentageLevel, __ID_ppLoseFatWeightKgLevel, entity.ppLoseFatWeightKgLevel,
					__ID_ppMuscleKgLevel, entity.ppMuscleKgLevel, __ID_ppBodySkeletal,entity.ppBodySkeletal, 0, 0);

			collect002033(cursor, 0, 0,
					__ID_ppBodySkeletalLevel, entity.ppBodySkeletalLevel, __ID_ppBodySkeletalKgLevel, entity.ppBodySkeletalKgLevel, __ID_ppBodySkeletalKg, entity.ppBodySkeletalKg,
					__ID_ppMusclePercentage, entity.ppMusclePercentage, __ID_ppWaterPercentage, entity.ppWaterPercentage, 0, 0, 0, 0, 0, 0);

			// Same padded layout. ppProteinPercentage sits in the single float slot after the
			// visceral fat pair, so moving a field between calls must respect the slot's type as
			// well as its position.
			collect313311(cursor, 0, 0,
					0, null, 0, null, 0, null,
					0, null, __ID_ppMusclePercentageLevel, entity.ppMusclePercentageLevel, __ID_ppWaterPercentageLevel, entity.ppWaterPercentageLevel,
					__ID_ppProteinPercentageLevel, entity.ppProteinPercentageLevel, __ID_ppBoneKgLevel, entity.ppBoneKgLevel, __ID_ppVisceralFat, entity.ppVisceralFat,
					__ID_ppVisceralFatLevel, entity.ppVisceralFatLevel, __ID_ppProteinPercentage, entity.ppProteinPercentage, 0, 0);

			// Same two-long, three-float layout as the earlier calls of this shape. It carries
			// BMR, its level, bone mass and the two weight targets, with the double slots padded.
			collect002033(cursor, 0, 0,
					__ID_ppBMR, entity.ppBMR, __ID_ppBMRLevel, entity.ppBMRLevel, __ID_ppBoneKg, entity.ppBoneKg,
					__ID_ppBodyStandardWeightKg, entity.ppBodyStandardWeightKg, __ID_ppControlWeightKg, entity.ppControlWeightKg,
					0, 0, 0, 0, 0, 0);

			// Same padded layout, carrying body age, body type, fat grade, their levels and
			// ppFatControlKg in the float slot.
			collect313311(cursor, 0, 0,
					0, null, 0, null, 0, null,
					0, null, __ID_ppBodyAge, entity.ppBodyAge, __ID_ppBodyAgeLevel, entity.ppBodyAgeLevel,
					__ID_ppBodyType, entity.ppBodyType, __ID_ppBodyTypeLevel, entity.ppBodyTypeLevel, __ID_ppFatGrade, entity.ppFatGrade,
					__ID_ppFatGradeLevel, entity.ppFatGradeLevel, __ID_ppFatControlKg, entity.ppFatControlKg, 0, 0);

			// Final call. Passing entity.id as the key and flag 2 completes the record begun with
			// PUT_FLAG_FIRST. Its return value, the id the store used, is assigned back to
			// entity.id and also returned. Every slot is padding except ppBodyMuscleControl.
			return entity.id = collect313311(cursor, entity.id, 2,
					0, null, 0, null, 0, null,
					0, null, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0,
					0, 0, __ID_ppBodyMuscleControl, entity.ppBodyMuscleControl, 0, 0);
    }

    @Internal
    public static final class Factory implements CursorFactory<ScaleData> {
        @Override
        public Cursor<ScaleData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ScaleDataCursor(tx, cursor, boxStore);
        }
    }
}
