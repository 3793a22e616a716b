package ist.com.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The setters store raw values and only getK and getR round them. toString prints the unrounded K
 * and R.
 */
public class TransmitterSetupInformation {

    /**
     * The k.
     */
    private float K;

    /**
     * The r.
     */
    private float R;

    /**
     * The interval t.
     */
    private int intervalT;

    /**
     * The cycle.
     */
    private int cycle;

    /**
     * The result.
     */
    private boolean result;

    /**
     * The switch magnetic state.
     */
    private byte switchMagneticState;

    /**
     * Diabetes（Diabetes types）
     *
     * <ul>
     * <Strong>0</Strong>Non-diabetic
     * </ul>
     *
     * <ul>
     * <Strong>1</Strong>Type I diabetes
     * </ul>
     *
     * <ul>
     * <Strong>2</Strong>Type II diabetes
     * </ul>
     *
     */
    private int diabeticType;

    /**
     * Gets the cycle.
     *
     * @return the cycle
     */
    public int getCycle() {
        return cycle;
    }

    /**
     * Gets the diabeticType.
     *
     * @return the diabeticType
     */
    public int getDiabeticType() {
        return diabeticType;
    }

    /**
     * Gets the interval t.
     *
     * @return the interval t
     */
    public int getIntervalT() {
        return intervalT;
    }

    /**
     * Gets the k.
     *
     * @return the k
     */
    public float getK() {
        // new BigDecimal(float) rounds the float's exact binary value. 1.005f is stored as
        // 1.00499999..., so this returns 1.0, not 1.01.
        BigDecimal bigDecimal = new BigDecimal(K);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Gets the r.
     *
     * @return the r
     */
    public float getR() {
        // R is rounded half-up to one decimal. 12.34f is stored as 12.3400001..., so this returns
        // 12.3.
        BigDecimal bigDecimal = new BigDecimal(R);
        return bigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Gets the switch magnetic state.
     *
     * @return the switch magnetic state
     */
    public byte getSwitchMagneticState() {
        return switchMagneticState;
    }

    /**
     * Checks if is result.
     *
     * @return true, if is result
     */
    public boolean isResult() {
        return result;
    }

    /**
     * Sets the cycle.
     *
     * @param cycle the new cycle
     */
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    /**
     * Sets the diabeticType.
     *
     * @param data0 the new diabeticType
     *              <ul>
     *              <Strong>Value ranges</Strong>
     *              </ul>
     *
     *              <ul>
     *              <Strong>0</Strong>Non-diabetic
     *              </ul>
     *
     *              <ul>
     *              <Strong>1</Strong>Type I diabetes
     *              </ul>
     *
     *              <ul>
     *              <Strong>2</Strong>Type II diabetes
     *              </ul>
     */
    public void setDiabeticType(byte data0) {
        // Any value other than 0, 1 or 2 is ignored and the previous type is kept, which starts at
        // 0.
        if (data0 == 0) {
            diabeticType = 0;
        } else if (data0 == 1) {
            diabeticType = 1;
        } else if (data0 == 2) {
            diabeticType = 2;
        }
    }

    /**
     * Sets the interval t.
     *
     * @param intervalT the new interval t
     */
    public void setIntervalT(int intervalT) {
        this.intervalT = intervalT;
    }

    /**
     * Sets the k.
     *
     * @param k the new k
     */
    public void setK(float k) {
        K = k;
    }

    /**
     * Sets the r.
     *
     * @param r the new r
     */
    public void setR(float r) {
        R = r;
    }

    /**
     * Sets the result.
     *
     * @param result the new result
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Sets the switch magnetic state.
     *
     * @param switchMagneticState the new switch magnetic state
     */
    public void setSwitchMagneticState(byte switchMagneticState) {
        this.switchMagneticState = switchMagneticState;
    }

    @Override
    public String toString() {
        // switchMagneticState is shown as two lower-case hex digits.
        return "TransmitterSetupInformation{" +
                "result=" + result +
                ", K=" + K +
                ", R=" + R +
                ", intervalT=" + intervalT +
                ", cycle=" + cycle +
                ", switchMagneticState=" + HexadecimalTools.ByteToStr16(switchMagneticState) +
                ", diabeticType="+diabeticType+
                '}';
    }
}
