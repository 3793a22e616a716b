package ist.com.sdk;

/**
 * Input of AlgorithmTools.algorithm: the Iw, Ib and T history of one sensor (oldest first, the
 * last entry being glucoseId), the fingerstick values (mg/dL) with the glucose ids they belong
 * to, and the sensor's K and R. The algorithm code and the warm-up length come from the
 * transmitter name, market number and life code, through EDevice.
 */
public class DataInput {
    private int glucoseId;
    private float[] iws;
    private float[] ibs;
    private float[] ts;
    private int[] eventIds;
    private int[] BGMGs;
    private float k0;
    private float r;
    private long startTimeMillis;
    private String transmitterName;
    private String marketNo;
    private int lifeCode;
    private int algorithm;
    private int warmup_time;
    private int reserved_keyword1;
    private int[] reserved_keyword2;

    public DataInput(int glucoseId, float[] iws, float[] ibs, float[] ts, int[] eventIds, int[] BGMGs, float k0, float r,
                     long startTimeMillis, String transmitterName, String marketNo, int lifeCode) {
        this.glucoseId = glucoseId;
        this.iws = iws;
        this.ibs = ibs;
        this.ts = ts;
        this.eventIds = eventIds;
        this.BGMGs = BGMGs;
        this.k0 = k0;
        this.r = r;
        this.startTimeMillis = startTimeMillis;
        setTransmitterName(transmitterName, marketNo, lifeCode);
    }

    /**
     * An unknown name leaves algorithm and warmup_time at 0.
     */
    public void setTransmitterName(String transmitterName, String marketNo, int lifeCode) {
        this.transmitterName = transmitterName;
        this.marketNo = marketNo;
        this.lifeCode = lifeCode;
        EDevice device = EDevice.getEnumDevice(transmitterName, marketNo, lifeCode, null);
        algorithm = device == null ? 0 : device.getAlgorithm();
        warmup_time = device == null ? 0 : device.getInitNumber();
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setReserved_keyword1(int reserved_keyword1) {
        this.reserved_keyword1 = reserved_keyword1;
    }

    public void setReserved_keyword2(int[] reserved_keyword2) {
        this.reserved_keyword2 = reserved_keyword2;
    }

    public int getGlucoseId() {
        return glucoseId;
    }

    public float[] getIws() {
        return iws;
    }

    public float[] getIbs() {
        return ibs;
    }

    public float[] getTs() {
        return ts;
    }

    public int[] getEventIds() {
        return eventIds;
    }

    public int[] getBGMGs() {
        return BGMGs;
    }

    public float getK0() {
        return k0;
    }

    public float getR() {
        return r;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getWarmup_time() {
        return warmup_time;
    }

    @Override
    public String toString() {
        return "DataInput{" +
                "glucoseId=" + glucoseId +
                ", points=" + (iws == null ? 0 : iws.length) +
                ", bgCount=" + (BGMGs == null ? 0 : BGMGs.length) +
                ", algorithm=" + algorithm +
                ", warmup_time=" + warmup_time +
                '}';
    }
}
