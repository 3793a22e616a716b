// Stand-in for the Aliyun face/OCR SDK's RecordService: records go to the Android log.
package com.dtf.face.log;

import android.util.Log;

import java.util.Arrays;

public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public void recordEvent(int level, String event, String... keyValues) {
        Log.println(Log.INFO, "RecordService", event + " " + Arrays.toString(keyValues));
    }
}
