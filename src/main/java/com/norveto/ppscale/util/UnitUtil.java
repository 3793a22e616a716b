/*
 * Maps the unit numbers used by device protocols to PPUnitType and back. The Torre codes use a
 * fixed switch in each direction, food-scale codes are matched against PPUnitType.getType(), and
 * getUnitInt reuses the Torre table.
 */
package com.norveto.ppscale.util;

import com.dornenex.ppbase.vo.PPUnitType;

/**
 * 各协议中的单位编号与 PPUnitType 互转
 */
public class UnitUtil {

    /**
     * Torre 协议：0 kg，1 lb，2 st，3 斤，4 st:lb
     */
    public static PPUnitType unitTorre2PPUnit(int unit) {
        switch (unit) {
            case 1:
                return PPUnitType.Unit_LB;
            case 2:
                return PPUnitType.PPUnitST;
            case 3:
                return PPUnitType.PPUnitJin;
            case 4:
                return PPUnitType.PPUnitST_LB;
            default:
                // Every code other than 1 to 4 becomes kg, including out-of-range values.
                return PPUnitType.Unit_KG;
        }
    }

    public static int unitTorre2Int(PPUnitType unitType) {
        if (unitType == null) {
            return 0;
        }
        switch (unitType) {
            case Unit_LB:
                return 1;
            case PPUnitST:
                return 2;
            case PPUnitJin:
                return 3;
            case PPUnitST_LB:
                return 4;
            default:
                // Units with no Torre code, such as grams, map to 0, the same as null.
                return 0;
        }
    }

    /**
     * 食物秤协议：单位编号即 PPUnitType 的 type
     */
    public static PPUnitType unitKorre2PPUnit(byte unit) {
        for (PPUnitType type : PPUnitType.values()) {
            // The first constant whose type equals the byte wins; if none matches, the result
            // falls back to grams.
            if (type.getType() == unit) {
                return type;
            }
        }
        return PPUnitType.PPUnitG;
    }

    public static int ppKorreUnitToInt(PPUnitType unitType) {
        return unitType == null ? PPUnitType.PPUnitG.getType() : unitType.getType();
    }

    /**
     * 广播秤单位编号：0 kg，1 lb，2 st，3 斤；deviceName 预留给按型号区分的秤
     */
    public static int getUnitInt(PPUnitType unitType, String deviceName) {
        // deviceName is not read; the result depends only on unitType.
        return unitTorre2Int(unitType);
    }
}
