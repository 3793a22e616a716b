// Stand-in for the Aliyun face/OCR SDK's ToygerConfig. No request is ever sent, so no reply is late.
package com.dtf.face;

public class ToygerConfig {
    private static final ToygerConfig INSTANCE = new ToygerConfig();

    public static ToygerConfig getInstance() {
        return INSTANCE;
    }

    /** Whether a reply for this token, elapsedMillis after its request, is to be dropped. */
    public boolean expiredCheck(String token, String scene, long elapsedMillis) {
        return false;
    }
}
