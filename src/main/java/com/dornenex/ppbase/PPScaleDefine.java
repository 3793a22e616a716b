/*
 * Groups the integer codes that describe a scale model: weighing accuracy, body-fat calculation
 * method, function bits, power source, protocol and controller type. Each enum keeps its code in
 * type and exposes it through getType. DeviceConfigVo stores these codes as plain ints, and
 * PPScaleHelper and PPUtil compare those ints against getType().
 */
package com.dornenex.ppbase;

/**
 * 秤设备的各类型定义，type 为配置表与协议中的取值
 */
public class PPScaleDefine {

    /**
     * 称重精度
     */
    public enum PPDeviceAccuracyType {
        PPDeviceAccuracyTypeUnknow(0),
        PPDeviceAccuracyTypePoint01(1),
        /**
         * Point005 (type 2) is the only accuracy that PPUtil.xmToIntValue treats specially,
         * rounding to 0.05 kg steps.
         */
        PPDeviceAccuracyTypePoint005(2),
        PPDeviceAccuracyTypePointG(3),
        PPDeviceAccuracyTypePoint01G(4);

        private final int type;

        PPDeviceAccuracyType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 体脂计算方式
     */
    public enum PPDeviceCalcuteType {
        PPDeviceCalcuteTypeUnknow(0),
        PPDeviceCalcuteTypeInScale(1),
        PPDeviceCalcuteTypeDirect(2),
        PPDeviceCalcuteTypeAlternate(3),
        /**
         * PPScaleHelper.isCalcute8 accepts this code (4) and Alternate8_0 (7).
         */
        PPDeviceCalcuteTypeAlternate8(4),
        PPDeviceCalcuteTypeNeedNot(5),
        /**
         * Code 6 is the only one PPScaleHelper.isCalculate2Frequency accepts.
         */
        PPDeviceCalcuteTypeAlternate4_1(6),
        PPDeviceCalcuteTypeAlternate8_0(7);

        private final int type;

        PPDeviceCalcuteType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 功能位，设备的 deviceFuncType 为这些值的按位或
     */
    public enum PPDeviceFuncType {
        /**
         * Each constant is a single bit from 0x01 up to 0x200, so a combined value such as 0x43
         * means Weight, Fat and Ble; PPScaleHelper.hasFunc tests one bit against such a value.
         */
        PPDeviceFuncTypeWeight(0x01),
        PPDeviceFuncTypeFat(0x02),
        PPDeviceFuncTypeHeartRate(0x04),
        PPDeviceFuncTypeHistory(0x08),
        PPDeviceFuncTypeSafe(0x10),
        PPDeviceFuncTypeBMDJ(0x20),
        PPDeviceFuncTypeBle(0x40),
        PPDeviceFuncTypeWifi(0x80),
        PPDeviceFuncTypeFoot(0x100),
        PPDeviceFuncTypeWifi5G(0x200);

        private final int type;

        PPDeviceFuncType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 供电方式
     */
    public enum PPDevicePowerType {
        PPDevicePowerTypeUnknow(0),
        PPDevicePowerTypeBattery(1),
        PPDevicePowerTypeSolar(2),
        PPDevicePowerTypeCharge(3);

        private final int type;

        PPDevicePowerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 通讯协议
     */
    public enum PPDeviceProtocolType {
        /**
         * Protocol codes run from 0 to 13 in declaration order.
         */
        PPDeviceProtocolTypeUnknow(0),
        PPDeviceProtocolTypeV2(1),
        PPDeviceProtocolTypeV3(2),
        PPDeviceProtocolTypeTorre(3),
        PPDeviceProtocolTypeV4(4),
        PPDeviceProtocolTypeBorre(5),
        PPDeviceProtocolTypeDorre(6),
        PPDeviceProtocolTypeForre(7),
        PPDeviceProtocolTypeKorre(8),
        PPDeviceProtocolTypeLorre(9),
        PPDeviceProtocolTypeMorre(10),
        PPDeviceProtocolTypeBorre_A(11),
        PPDeviceProtocolTypeBorre_B(12),
        PPDeviceProtocolTypeBorre_C(13);

        private final int type;

        PPDeviceProtocolType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 设备对应的控制器类型，PPDevicePeripheralType 的每个值对应 com.norveto.ppscale.device 下的一个控制器
     */
    public enum PPDevicePeripheralType {
        PeripheralApple(0),
        PeripheralBanana(1),
        PeripheralCoconut(2),
        PeripheralDurian(3),
        PeripheralEgg(4),
        PeripheralFish(5),
        PeripheralGrapes(6),
        PeripheralHamburger(7),
        /**
         * Codes jump from 7 to 10 here, so from Jambul on the type no longer equals ordinal();
         * match by getType, not by position.
         */
        PeripheralJambul(10),
        PeripheralBorre(11),
        PeripheralDorre(12),
        PeripheralForre(13),
        PeripheralKorre(14),
        PeripheralLorre(15),
        PeripheralMorre(16);

        private final int type;

        PPDevicePeripheralType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
