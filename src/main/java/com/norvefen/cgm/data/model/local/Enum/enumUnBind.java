/*
 * Enumerates the reasons a sensor binding ended, each with a fixed integer type; getEnumUnBind
 * maps a stored type back to its constant, and isTypeOf compares two reasons by that integer.
 */
package com.norvefen.cgm.data.model.local.Enum;

public enum enumUnBind {
    /**
     * 无
     */
    NONE(0),
    /**
     * 用户主动解绑
     */
    UNBIND_BY_USER_COMMAND(1),
    /**
     * 用户强制解绑
     */
    UNBIND_BY_USER_FORCE(2),
    /**
     * 接收器注销强制解绑
     */
    UNBIND_UNREGISTER_COMMAND(3),
    /**
     * 接收器注销跳过解绑
     */
    UNBIND_UNREGISTER_FORCE(4),
    /**
     * 接收器绑定其他医院
     */
    UNBIND_BY_HOSPITAL(5),
    /**
     * 传感器自然磨损解绑
     */
    UNBIND_BLE_REST(6),
    /**
     * 传感器自身解绑
     */
    UNBIND_REST_COMMAND(7),
    /**
     * 传感器换电池自动解绑
     */
    UNBIND_CT2(8),
    /**
     * 传感器过期时间间隔过大自行去绑定
     */
    UNBIND_ERROR_TIME_INTERVAL(9),
    /**
     * 软件算法异常
     */
    UNBIND_ALGORITHM_ERROR(10),
    /**
     * 恢复期结束
     */
    UNBIND_MEASURE_FINISH(11),
    /**
     * 恢复出厂自行重置
     */
    UNBIND_RESET_CHARGE(12),
    /**
     * 解绑异常待绑定状态自行重置
     */
    UNBIND_RESET_OTHER(13)
    ;

    private int type;

    private enumUnBind(int type) {
        this.type = type;
    }

    /**
     * Types outside 0 to 13 resolve to NONE, the same result as type 0.
     */
    public static enumUnBind getEnumUnBind(int type){
        for (enumUnBind unBind : values()){
            if (type == unBind.getType()){
                return unBind;
            }
        }
        return NONE;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares the stored type values rather than identity; passing null throws
     * NullPointerException when unBind.type is read.
     */
    public boolean isTypeOf(enumUnBind unBind) {
        return this.type == unBind.type;
    }
}
