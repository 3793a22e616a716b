/*
 * Display units, each carrying a protocol number in type.
 */
package com.dornenex.ppbase.vo;

/**
 * 秤显示单位，type 为协议中的单位编号
 */
public enum PPUnitType {
    /**
     * Codes run from 0 to 11 in declaration order, so here each type equals the constant's
     * ordinal.
     */
    Unit_KG(0),
    Unit_LB(1),
    PPUnitST(2),
    PPUnitJin(3),
    PPUnitG(4),
    PPUnitLBOZ(5),
    PPUnitOZ(6),
    PPUnitMLWater(7),
    PPUnitMLMilk(8),
    PPUnitFL_OZ_WATER(9),
    PPUnitFL_OZ_MILK(10),
    PPUnitST_LB(11);

    private final int type;

    PPUnitType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
