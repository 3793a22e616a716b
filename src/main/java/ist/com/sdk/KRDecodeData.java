package ist.com.sdk;

/**
 * K and R decoded from a sensor code by AlgorithmTools.decodeCT, with the market number (the
 * code's first character).
 */
public class KRDecodeData {
    private float k;
    private float r;
    private String marketNo;

    public KRDecodeData(float k, float r, String marketNo) {
        this.k = k;
        this.r = r;
        this.marketNo = marketNo;
    }

    public float getK() {
        return k;
    }

    public float getR() {
        return r;
    }

    public String getMarketNo() {
        return marketNo;
    }
}
