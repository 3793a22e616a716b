/*
 * Models an IoT function call whose arguments arrive as a list of name/value pairs. It also
 * carries the call's timestamp, device, function and message IDs. getValue reads one argument by
 * name, and toString formats the call for logging.
 */
package com.norvefen.cgm.data.model.remote.response.iot;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class IotRefreshBacklogResponse implements Serializable {
    public final static String TAG = "IotRefreshBacklogResponse";
    public long timestamp;

    public String deviceId;

    public String functionId;

    public String messageId;
    public List<Data> inputs;

    public class Data implements Serializable {
        public String name;
        public String value;

        @Override
        public String toString() {
            return "Data{" +
                    "name=" + name +
                    ", " + "value=" + value +
                    '}';
        }
    }

    /**
     * Scans inputs in order and returns the value of the first entry whose name equals key. It
     * returns null when inputs is null or empty, when nothing matches, or when key is null or
     * empty, because entries with empty names are skipped. Example: inputs [{a,1},{a,2}] with key
     * a gives 1.
     */
    public String getValue(String key) {
        String value = null;
        if (inputs == null)
            return value;
        if (inputs.size() > 0) {
            for (Data data : inputs) {
                if (!TextUtils.isEmpty(data.name) && data.name.equals(key)) {
                    value = data.value;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * deviceId is not included in this log string.
     */
    @Override
    public String toString() {
        return "IotRefreshBacklogResponse{" +
                "timestamp=" + timestamp +
                "function=" + functionId +
                ", messageId='" + messageId + '\'' +
                ", inputs=" + inputs +
                '}';
    }
}
