/*
 * Maps a device name, by its prefix, to one of a fixed table of device profiles, then adjusts that
 * profile from a one-character code and a number from 1 to 6. Each profile holds a start number,
 * an end number, a day count derived from them, an algorithm code, a type string and a GATT
 * message kind. The adjustments are written straight into the shared enum constant, so any later
 * caller sees the values from the last adjustment. A static block snapshots every constant's
 * constructed values. The name lookup restores that snapshot before returning a match, so each
 * lookup starts from the table values rather than from a prior call's changes.
 */
package ist.com.sdk;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Each constant lists name prefix, initNumber, endNumber, cycle, message kind, algorithm and type.
 * The seven-argument form leaves both life-time flags false and special NONE, so those constants
 * only get the algorithm swap in changeConfiguration.
 */
public enum EDevice {
    DEVICE1("SN06", 60, 3420, 3, EGattMessage.CT2, 6, "CT2"),
    DEVICE11("SN30", 20, 6740, 3, EGattMessage.CT2_5, 7, "CT2_5"),
    DEVICE12("SN32", 20, 3380, 3, EGattMessage.CT2_5, 7, "CT2_5"),
    DEVICE13("SN36", 20, 6740, 3, EGattMessage.CT2_5, 7, "CT2_5"),
    DEVICE6("SN18", 20, 3380, 3, EGattMessage.CT2, 7, "CT2"),
    DEVICE7("SN20", 20, 6740, 3, EGattMessage.CT2, 7, "CT2"),
    DEVICE14("SN40", 20, 6740, 3, EGattMessage.CT2_5, 7, "CT2_5"),
    DEVICE15("SN38", 20, 6740, 3, EGattMessage.CT2_5, 7, "CT2_5"),
    DEVICE19("SN52", 20, 6740, 3, EGattMessage.CT2, 7, "CT2"),
    DEVICE20("SN50", 20, 6740, 3, EGattMessage.CT2, 7, "CT2"),
    DEVICE21("SN48", 20, 6740, 3, EGattMessage.CT2, 7, "CT2"),
    DEVICE2("SN08", 20, 6720, 3, EGattMessage.CT2, 1, "CT2"),
    DEVICE3("SN12", 60, 4800, 3, EGattMessage.CT2, 1, "CT2"),
    DEVICE8("SN22", 20, 4800, 3, EGattMessage.CT2, 1, "CT2"),
    DEVICE5("SN16", 20, 6740, 3, EGattMessage.CT3, 3, "CT3"),
    DEVICE9("SN26", 20, 6740, 3, EGattMessage.CT3_NORVEFEN, 3, "CT3_NORVEFEN", false, true, EDeviceSpecial.NONE),
    DEVICE16("SN28", 20, 3380, 3, EGattMessage.CT3_NORVEFEN, 3, "CT3_NORVEFEN", false, true, EDeviceSpecial.NONE),
    DEVICE17("SN42", 20, 6740, 3, EGattMessage.CT3_NORVEFEN, 3, "CT3_NORVEFEN", false, true, EDeviceSpecial.NONE),
    DEVICE18("SN46", 20, 6740, 3, EGattMessage.CT3_NORVEFEN, 3, "CT3_NORVEFEN", false, true, EDeviceSpecial.NONE),
    DEVICE22("SN56", 20, 6740, 3, EGattMessage.CT3_PLUS, 3, "CT3_PLUS"),
    DEVICE23("SN58", 20, 3380, 3, EGattMessage.CT3_PLUS, 3, "CT3_PLUS"),
    DEVICE24("SN60", 20, 6740, 3, EGattMessage.CT3_PLUS, 3, "CT3_PLUS"),
    DEVICE25("SN62", 20, 6740, 3, EGattMessage.CT3_PLUS, 3, "CT3_PLUS"),
    DEVICE26("SN66", 20, 6740, 3, EGattMessage.CT3_PLUS, 3, "CT3_PLUS"),
    DEVICE27("SN68", 20, 6740, 3, EGattMessage.CT3_PLUS, 3, "CT3_PLUS"),
    DEVICE28("SN70", 20, 6740, 3, EGattMessage.CT3_PLUS, 9, "CT3_PLUS"),
    DEVICE29("SN17", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.NONE),
    DEVICE30("SN27", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.Hospital_202510),
    DEVICE31("SN29", 20, 3380, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.Hospital_202510),
    DEVICE32("SN43", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.NONE),
    DEVICE33("SN47", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.NONE),
    DEVICE42("SN96", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.NONE),
    DEVICE43("SN98", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.NONE),
    DEVICE34("SN78", 20, 7220, 3, EGattMessage.CT4, 10, "CT4", false, true, EDeviceSpecial.Hospital_202510),
    DEVICE35("SN80", 20, 7220, 3, EGattMessage.CT4, 10, "CT4", false, true, EDeviceSpecial.Hospital_202510),
    DEVICE36("SN82", 20, 3860, 3, EGattMessage.CT4, 10, "CT4", false, true, EDeviceSpecial.Hospital_202510),
    DEVICE37("SN86", 20, 3860, 3, EGattMessage.CT4, 10, "CT4", false, true, EDeviceSpecial.Hospital_202510),
    DEVICE38("SN76", 20, 7220, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICE44("SN87", 20, 7220, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICE39("SN88", 20, 7220, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICE40("SN72", 20, 7220, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICE41("SN90", 20, 4820, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICETEST("SN04", 20, 6740, 3, EGattMessage.CT2, 8, "CT2"),
    /**
     * The only CT5 entry and the only one with changeInitNumberByLifeTime true; its endDay is 7695
     * * 3 / 1440 = 16 after integer division.
     */
    DEVICEANY("Anytime", 15, 7695, 3, EGattMessage.CT5, 11, "CT5", true, true, EDeviceSpecial.NONE),
    DEVICE45("SN91", 20, 6740, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC", false, true, EDeviceSpecial.NONE),
    DEVICE46("SN97", 20, 4820, 3, EGattMessage.CT3_ULTRASONIC, 9, "CT3_ULTRASONIC"),
    DEVICE47("SN77", 20, 4820, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICE48("SN79", 20, 7220, 3, EGattMessage.CT4, 10, "CT4"),
    DEVICE49("SN89", 20, 7220, 3, EGattMessage.CT4, 10, "CT4"),
    ;
    /**
     * Compared with startsWith against the trimmed device name.
     */
    private String nameStart;
    private int initNumber;
    /**
     * Derived as endNumber * interval / 1440 with integer division, e.g. 3420 * 3 / 1440 = 7 for
     * DEVICE1; recomputed whenever changeConfiguration takes a life-time path.
     */
    private int endDay;
    private int endNumber;
    /**
     * Set from the constructor's cycle argument; every constant passes 3.
     */
    private int interval;
    private int algorithm;
    private String deviceType;
    private EGattMessage eGattMessage;
    /**
     * Read only by changeConfiguration, which stops after the algorithm swap when both flags are
     * false. changeInitNumberByLifeTime is checked nowhere else, so the CT5 branch runs whenever
     * either flag is set.
     */
    private boolean changeInitNumberByLifeTime;
    private boolean changeEndNumberByLifeTime;
    private EDeviceSpecial special;
    // 原始值
    private transient int originalAlgorithm;
    /**
     * Snapshot of the mutable fields, copied back by restoreOriginalValues. interval, the flags
     * and special are not snapshotted because only initValue assigns them.
     */
    private transient String originalDeviceType;
    private transient int originalInitNumber;
    private transient int originalEndNumber;
    private transient int originalEndDay;

    static {
        // 静态代码块，在枚举类加载时运行，缓存所有枚举常量的原始值
        for (EDevice device : EDevice.values()) {
            // Runs after every constant has been constructed, so the snapshot holds the table
            // values before any lookup can modify them.
            device.cacheOriginalValues();
        }
    }

    /**
     * 缓存枚举常量的原始值
     */
    private void cacheOriginalValues() {
        this.originalAlgorithm = this.algorithm;
        this.originalDeviceType = this.deviceType;
        this.originalInitNumber = this.initNumber;
        this.originalEndNumber = this.endNumber;
        this.originalEndDay = this.endDay;
    }

    /**
     * 根据名称匹配 {@link EDevice}，并视匹配到的枚举值类型调整算法、总量、总天数等
     *
     * @param name 设备名称<br>
     * @param locate 单个字符的型号代码<br>
     * @param geo 取值 1 到 6 的代码<br>
     * @param de 未使用<br>
     * @param dc 未使用<br>
     * @return {@link EDevice}<br>
     */
    public static EDevice getEnumDevice(String name, String locate, int geo, EDevice tempDevice, String de, String dc) {
        // de and dc are ignored; the call behaves exactly like the four-argument form.
        return getEnumDevice(name, locate, geo, tempDevice);
    }

    /**
     * 根据名称匹配 {@link EDevice}，并视匹配到的枚举值类型调整算法、总量、总天数等
     *
     * @param name 设备名称<br>
     * @param locate 单个字符的型号代码<br>
     * @param geo 取值 1 到 6 的代码<br>
     * @return {@link EDevice}<br>
     */
    public static EDevice getEnumDevice(String name, String locate, int geo, EDevice tempDevice) {
        // Yields tempDevice, which may be null, when the name matches no prefix; only a name match
        // restores the originals first.
        EDevice eDevice = getEnumDevice(name, tempDevice);
        if (eDevice == null) {
            return null;
        }
        // Mutates and returns the same constant, so the caller's result and every other reference
        // to it share the adjusted values.
        return eDevice.changeConfiguration(locate, geo);
    }

    /**
     * 根据产品型号调整算法、总量、总天数等
     */
    private EDevice changeConfiguration(String locate, int geo) {
        // Any other locate or geo leaves the constant as the lookup left it, without even the
        // algorithm swap.
        if (locate == null || locate.length() != 1 || geo < 1 || geo > 6) {
            return this;
        }
        // isAlphabetic is true for any letter, lower case included, and false for digits and
        // symbols; every later branch keys on this flag.
        boolean upper = Character.isAlphabetic(locate.charAt(0));

        // CT3-family swap: a letter code selects algorithm 9 and a non-letter code selects 3,
        // while other algorithm values stay. CT4 swaps the same way between 10 and 3.
        if (Objects.equals(deviceType, "CT3") || Objects.equals(deviceType, "CT3_PLUS") || Objects.equals(deviceType, "CT3_NORVEFEN") || Objects.equals(deviceType, "CT3_ULTRASONIC")) {
            if (algorithm == 9 && !upper) {
                algorithm = 3;
            } else if (algorithm == 3 && upper) {
                algorithm = 9;
            }
        } else if (Objects.equals(deviceType, "CT4")) {
            if (algorithm == 10 && !upper) {
                algorithm = 3;
            } else if (algorithm == 3 && upper) {
                algorithm = 10;
            }
        }

        // Constants built with the seven-argument constructor have both flags false and stop here.
        if (!changeInitNumberByLifeTime && !changeEndNumberByLifeTime) {
            return this;
        }
        // This if/else-if chain tests deviceType once on entry, so a type switched to CT4 inside
        // this branch is not reprocessed by the CT4 branch in the same call.
        if (Objects.equals(deviceType, "CT3_NORVEFEN") || Objects.equals(deviceType, "CT3_ULTRASONIC")) {
            if (!upper || !changeEndNumberByLifeTime) {
                return this;
            }

            // With the special marker, geo 3 with K, G or D, or geo 5 or 6, switches the profile
            // to CT4 with algorithm 10. endNumber then follows geo alone, and geo 2 or 4 keeps the
            // current endNumber.
            if (this.special == EDeviceSpecial.Hospital_202510) {
                if (geo == 3 && (locate.equals("K") || locate.equals("G") || locate.equals("D"))) {
                    deviceType = "CT4";
                    algorithm = 10;
                } else if (geo == 5 || geo == 6) {
                    deviceType = "CT4";
                    algorithm = 10;
                }
                if (geo == 1) {
                    endNumber = 3380;
                } else if (geo == 3) {
                    endNumber = 6740;
                } else if (geo == 5) {
                    endNumber = 3860;
                } else if (geo == 6) {
                    endNumber = 7220;
                }
            } else {
                // Without the marker only two upgrades exist. For example, DEVICE9 with 6740 and
                // geo 6 becomes 7220, giving endDay 7220 * 3 / 1440 = 15.
                if (endNumber == 3380 && geo == 5) {
                    endNumber = 3860;
                } else if (endNumber == 6740 && geo == 6) {
                    endNumber = 7220;
                }
            }
            endDay = (endNumber * interval) / 1440;
        } else if (Objects.equals(deviceType, "CT4")) {
            // Non-letter codes, or entries without changeEndNumberByLifeTime, keep their table
            // endNumber and endDay.
            if (upper && changeEndNumberByLifeTime) {
                // 医院202510项目配置特殊逻辑
                if (this.special == EDeviceSpecial.Hospital_202510) {
                    // Under the marker, geo 3 with K, G or D keeps CT4, while any other letter
                    // with geo 1 or 3 becomes CT3_ULTRASONIC with algorithm 9. Without the marker
                    // only endDay is recomputed, which leaves it unchanged.
                    if (geo == 3 && (locate.equals("K") || locate.equals("G") || locate.equals("D"))) {
                        deviceType = "CT4";
                        algorithm = 10;
                    } else if (geo == 1 || geo == 3) {
                        deviceType = "CT3_ULTRASONIC";
                        algorithm = 9;
                    }

                    if (geo == 1) {
                        endNumber = 3380;
                    } else if (geo == 3) {
                        endNumber = 6740;
                    } else if (geo == 5) {
                        endNumber = 3860;
                    } else if (geo == 6) {
                        endNumber = 7220;
                    }
                }
                endDay = (endNumber * interval) / 1440;
            }
        } else if (Objects.equals(deviceType, "CT5")) {
            // CT5 changes only for letter codes; geo 1 and 6 keep the table values.
            if (!upper) {
                return this;
            }

            if (geo == 2) {
                initNumber = 20;
                endNumber = 4820;
            } else if (geo  == 3) {
                initNumber = 20;
                endNumber = 6740;
            } else if (geo == 4) {
                // geo 4 with J, L or N gives 20 and 7700, so endDay is 16; other letters reset to
                // the table's 15 and 7695.
                if (locate.equals("J") || locate.equals("L") || locate.equals("N")) {
                    initNumber = 20;
                    endNumber = 7700;
                } else {
                    initNumber = 15;
                    endNumber = 7695;
                }
            } else if (geo == 5) {
                // geo 5 changes only endNumber, keeping initNumber as restored, and endDay becomes
                // 3855 * 3 / 1440 = 8.
                endNumber = 3855;
            }
            endDay = (endNumber * interval) / 1440;
        }
        return this;
    }

    EDevice(String nameStart, int initNumber, int endNumber, int cycle, EGattMessage eGattMessage, int algorithm, String deviceType) {
        initValue(nameStart, initNumber, endNumber, cycle, eGattMessage, algorithm, deviceType, false, false, EDeviceSpecial.NONE);
    }

    EDevice(String nameStart, int initNumber, int endNumber, int cycle, EGattMessage eGattMessage, int algorithm, String deviceType, boolean changeInitNumberByLifeTime,  boolean changeEndNumberByLifeTime, EDeviceSpecial special) {
        initValue(nameStart, initNumber, endNumber, cycle, eGattMessage, algorithm, deviceType, changeInitNumberByLifeTime, changeEndNumberByLifeTime, special);
    }

    private static EDevice getEnumDevice(String name, EDevice tempDevice) {
        if (name != null) {
            name = name.trim();
            for (EDevice e : EDevice.values()) {
                // The first match in declaration order wins, so a name beginning with more than
                // one prefix maps to the earliest listed constant.
                if (name.startsWith(e.nameStart)) {
                    // 恢复枚举常量的原始值
                    e.restoreOriginalValues();
                    return e;
                }
            }
        }
        // tempDevice is returned without restoring, so any earlier changes on it carry into the
        // next adjustment.
        return tempDevice;
    }

    private void initValue(String nameStart, int initNumber, int endNumber, int cycle, EGattMessage eGattMessage, int algorithm, String deviceType, boolean changeInitNumberByLifeTime,  boolean changeEndNumberByLifeTime, EDeviceSpecial special) {
        this.nameStart = nameStart;
        this.initNumber = initNumber;
        this.endNumber = endNumber;
        // Uses the cycle parameter because interval is assigned only on the next line.
        this.endDay = (endNumber * (cycle)) / 1440;
        this.interval = cycle;
        this.eGattMessage = eGattMessage;
        this.algorithm = algorithm;
        this.deviceType = deviceType;
        this.changeInitNumberByLifeTime = changeInitNumberByLifeTime;
        this.changeEndNumberByLifeTime = changeEndNumberByLifeTime;
        this.special = special;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Public, so callers can also reset a constant directly; it undoes both changeConfiguration
     * and setAlgorithm.
     */
    public void restoreOriginalValues() {
        this.algorithm = this.originalAlgorithm;
        this.deviceType = this.originalDeviceType;
        this.initNumber = this.originalInitNumber;
        this.endNumber = this.originalEndNumber;
        this.endDay = this.originalEndDay;
    }

    /**
     * 获取当前设备的总天数
     *
     * @return 总天数
     */
    public int getEndDay() {
        return endDay;
    }

    public int getEndNumber() {
        return endNumber;
    }

    public int getInitNumber() {
        return initNumber;
    }

    public String getNameStart() {
        return nameStart;
    }

    public EGattMessage geteGattMessage() {
        return eGattMessage;
    }

    /**
     * Changes only the live value; the next name match restores the table algorithm.
     */
    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }


    @NonNull
    @Override
    public String toString() {
        // Leaves out interval, message kind, the flags and special.
        return "EDevice{" +
                "nameStart='" + nameStart + '\'' +
                ", initNumber=" + initNumber +
                ", endDay=" + endDay +
                ", endNumber=" + endNumber +
                ", algorithm=" + algorithm +
                ", deviceType=" + deviceType +
                '}';
    }
}
