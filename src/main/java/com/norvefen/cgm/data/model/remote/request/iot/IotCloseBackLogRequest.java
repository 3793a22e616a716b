/*
 * Builds the acknowledgement that closes a backlog item. It copies timestamp and messageId from
 * the backlog response instead of generating new ones. It then sets output to the current time in
 * milliseconds with an empty error message, and success to true.
 */
package com.norvefen.cgm.data.model.remote.request.iot;

import com.norvefen.cgm.data.model.remote.response.iot.IotRefreshBacklogResponse;

import java.io.Serializable;
import java.util.Date;

public class IotCloseBackLogRequest implements Serializable {
    public long timestamp;
    public String messageId;
    public Data output;
    public boolean success;

    public IotCloseBackLogRequest(IotRefreshBacklogResponse response) {
        // Unlike the calibration and unbind replies, the timestamp is taken from the response, not
        // the clock. response must therefore be non-null.
        timestamp = response.timestamp;
        messageId = response.messageId;
        // errMsg is always "" here, never null, and operatetime is the current epoch milliseconds
        // as text.
        output = new Data(String.valueOf(new Date().getTime()), "");
        success = true;
    }

    public class Data implements Serializable {
        private String operatetime;
        private String errMsg;

        public Data(String operatetime, String errMsg) {
            this.operatetime = operatetime;
            this.errMsg = errMsg;
        }
    }

    @Override public String toString() {
        return "IotCloseBackLogRequest{" +
            "timestamp=" + timestamp +
            ", messageId='" + messageId + '\'' +
            ", output=" + output +
            ", success=" + success +
            '}';
    }
}
