/*
 * Builds the reply to a remote unbind command. It echoes the command's messageId and stamps the
 * current time. Data records the transId and finish time read from the command, the unbind and
 * disconnect times, and whether an error message was given.
 */
package com.norvefen.cgm.data.model.remote.request.iot;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.remote.response.iot.IotRemoteCommandResponse;

import java.io.Serializable;
import java.util.Date;

public class IotUnbindRequest implements Serializable {
    public long timestamp;
    public String messageId;
    public Data output;
    public boolean success;

    public IotUnbindRequest(IotRemoteCommandResponse response, String errMsg) {
        timestamp = System.currentTimeMillis();
        // response must be non-null, because messageId is read here before Data's own null check.
        // The outer success is always true.
        messageId = response.messageId;
        output = new Data(response, errMsg);
        success = true;
    }

    public class Data implements Serializable {
        private String transId;
        private String finishTime;
        private String unBindDate;
        private String disConnectDate;
        private boolean success;
        private String errMsg;

        public Data(IotRemoteCommandResponse response, String errMsg) {
            // With a null response, transId, finishTime and both dates stay null.
            if (response != null) {
                transId = response.getValue("transId");
                finishTime = response.getValue("finishTime");
                // Both dates come from the same Date, so unBindDate and disConnectDate are
                // identical epoch-millisecond strings.
                Date date = new Date();
                unBindDate = String.valueOf(date.getTime());
                disConnectDate = String.valueOf(date.getTime());
            }
            // Success is derived from the error text: null or "" gives true, while "timeout" gives
            // false.
            this.success = TextUtils.isEmpty(errMsg);
            this.errMsg = errMsg;
        }
    }
}
