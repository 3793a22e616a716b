package com.norvefen.bluetooth.le.device.cgm;

public final class R {
    /**
     * Strings definition.
     */
    public static final class string {
        public static final int app_name                                = 2131951818;
        public static final int ble_not_enabled                         = 2131951951;
        public static final int ble_state_0                             = 2131951955;
        public static final int ble_state_1                             = 2131951956;
        public static final int ble_state_2                             = 2131951957;
        public static final int location_service_not_enabled            = 2131952963;
    }
}
