package com.norvefen.bluetooth.le.device.gls;

public final class R {
	/**
	 * String definition
	 */
	public static final class string {

		/** @string/ble_not_enabled */
		public static final int ble_not_enabled = 0x7f13014f;
		/** @string/app_name */
		public static final int app_name = 0x7f1300ca;
		/** @string/ble_state_1 */
		public static final int ble_state_1 = 0x7f130154;
		/** @string/ble_state_0 */
		public static final int ble_state_0 = 0x7f130153;
		/** @string/ble_state_2 */
		public static final int ble_state_2 = 0x7f130155;
		/** @string/location_service_not_enabled */
		public static final int location_service_not_enabled = 0x7f130543;

	}
}
