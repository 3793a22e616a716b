/*
 * Holds a device's advanced settings as public mutable fields, mostly ints with a few strings,
 * plus a toString that prints every field for logging. Nothing is validated or defaulted beyond
 * Java's zero and null, so readers get whatever was last assigned.
 */
package com.dornenex.ppbase.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes which serialized copies can be read back.
 */
public class DeviceAdvancedConfig implements Serializable {


    public int typeCanvasWidth;
    public int typeCanvasHeight;
    public int syncTarget;
    public int typeLen;
    public int selectUserOrder;
    public int bodyAgeType;
    public int supportNickname;
    public int supportHistory;
    public int historicalDays;
    public int historicalType;
    public int maxFoodCount;
    public int supportUnlimitedUser;
    public int isSupportBirthday;

    public String hideBodyDataItems;

    public int smallWeight002;
    public int supportCoffeManualMode;
    /**
     * maxMemberCount and the two torre fields are strings, so any numeric use must parse them, and
     * an unset one is null.
     */
    public String maxMemberCount;
    public String  torreUserManagerMethod;
    public String  torreMaxUserCount;

    @Override
    public String toString() {
        // Fields print in a different order than declared, with syncTarget near the end, and unset
        // strings print as null.
        return "DeviceAdvancedConfig{" +
                "typeCanvasWidth=" + typeCanvasWidth +
                ", typeCanvasHeight=" + typeCanvasHeight +
                ", selectUserOrder=" + selectUserOrder +
                ", typeLen=" + typeLen +
                ", bodyAgeType=" + bodyAgeType +
                ", supportNickname=" + supportNickname +
                ", supportHistory=" + supportHistory +
                ", historicalDays=" + historicalDays +
                ", historicalType=" + historicalType +
                ", maxFoodCount=" + maxFoodCount +
                ", syncTarget=" + syncTarget +
                ", supportUnlimitedUser=" + supportUnlimitedUser +
                ", isSupportBirthday=" + isSupportBirthday +
                ", hideBodyDataItems=" + hideBodyDataItems +
                ", smallWeight002=" + smallWeight002 +
                ", supportCoffeManualMode=" + supportCoffeManualMode +
                ", maxMemberCount=" + maxMemberCount +
                ", torreUserManagerMethod=" + torreUserManagerMethod +
                ", torreMaxUserCount=" + torreMaxUserCount +
                '}';
    }

}
