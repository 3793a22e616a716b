/*
 * Models a remote command sent to the device, whose arguments arrive as a list of name/value
 * pairs. It also carries the timestamp, device, function and message IDs. getValue reads one
 * argument by name, and toString formats the command for logging.
 */
package com.norvefen.cgm.data.model.remote.response.iot;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class IotRemoteCommandResponse implements Serializable {
    public final static String TAG = "IotRemoteCommandResponse";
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
     * Returns the value of the first entry in inputs whose name equals key, stopping at the first
     * hit. The result is null if inputs is null or empty, if no name matches, or if key is null or
     * empty, since empty names never match. Example: [{mode,2},{mode,5}] with key mode gives 2.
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
        return "IotRemoteCommandResponse{" +
                "timestamp=" + timestamp +
                "functionId=" + functionId +
                ", messageId='" + messageId + '\'' +
                ", inputs=" + inputs +
                '}';
    }
}
