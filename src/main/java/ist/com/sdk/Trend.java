package ist.com.sdk;

/**
 * Trend ids as stored in Glucose.trend: -3 fast drop while low, -2..2 drop fast to rise fast,
 * 10 no trend. getTrend maps an unknown id to TREND_NONE.
 */
public enum Trend {
    TREND_DROP_FAST_LOW(-3),
    TREND_DROP_FAST(-2),
    TREND_DROP_SLOW(-1),
    TREND_STEADY(0),
    TREND_RISE_SLOW(1),
    TREND_RISE_FAST(2),
    TREND_NONE(10);

    private final int trendId;

    Trend(int trendId) {
        this.trendId = trendId;
    }

    public static Trend getTrend(int trendId) {
        for (Trend trend : values()) {
            if (trendId == trend.getTrendId()) {
                return trend;
            }
        }
        return TREND_NONE;
    }

    public int getTrendId() {
        return trendId;
    }
}
