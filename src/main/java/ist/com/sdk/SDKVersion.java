package ist.com.sdk;

/**
 * Version of the algorithm library, as returned by AlgorithmTools.getVersion.
 */
public class SDKVersion {
    private String version;

    public SDKVersion(String version) {
        this.version = version;
    }

    /**
     * The library version followed by the algorithm code, e.g. "1.29.0.0_7".
     */
    public String getVersionName(int algorithm) {
        return version + "_" + algorithm;
    }
}
