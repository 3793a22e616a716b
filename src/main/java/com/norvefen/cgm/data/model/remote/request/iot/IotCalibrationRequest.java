/*
 * Builds the reply to a remote calibration command. It echoes the command's messageId, stamps the
 * current time, and wraps the outcome in a nested Data. Data holds the user, the event time, the
 * ids read from the command, and the success flag or error text. Everything is filled in the
 * single constructor call.
 */
package com.norvefen.cgm.data.model.remote.request.iot;

import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.remote.response.iot.IotRemoteCommandResponse;

import java.io.Serializable;
import java.util.Date;

public class IotCalibrationRequest implements Serializable {

    public long timestamp;
    public String messageId;
    public Data output;
    public boolean success;

    /**
     * response must be non-null, because messageId is read from it before Data is built. The outer
     * success is set to true whatever isSuccess is; the call's own outcome travels in
     * output.success.
     */
    public IotCalibrationRequest(IotRemoteCommandResponse response, String UserUid, String errMsg, boolean isSuccess, Event event) {
        timestamp = System.currentTimeMillis();
        messageId = response.messageId;
        output = new Data(response, UserUid, errMsg, isSuccess, event);
        success = true;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing request. Its
     * private fields are set only in this constructor.
     */
    public class Data implements Serializable {
        private String UID;
        private String UserUID;//用户UID
        private String eventTime;//事件时间
        private String eventId;//事件ID
        private String resulGlu;//扫描接口传递的回调数据
        private String operatetime;//操作时间时间
        private boolean success;//成功
        private String errMsg;//失败原因

        public Data(IotRemoteCommandResponse response, String UserUid, String errMsg, boolean isSuccess, Event event) {
            this.UserUID = UserUid;
            // eventId is always the BG event id from enumEvent, written as text.
            eventId = String.valueOf(enumEvent.BG.getEventId());
            operatetime = String.valueOf(new Date().getTime());
            // eventTime stays null when no event or no event time is given. Otherwise it is the
            // time in epoch milliseconds as text; for example, a Date whose getTime() is 60000
            // gives "60000".
            String eventTimeStr = null;
            if (event != null && event.eventTime != null) {
                eventTimeStr = String.valueOf(event.eventTime.getTime());
            }
            this.eventTime = eventTimeStr;

            // With a null response, UID and resulGlu stay null. Otherwise they are looked up by
            // the keys "id" and "resulGlu".
            if (response != null) {
                UID = response.getValue("id");
                resulGlu = response.getValue("resulGlu");
            }
            this.success = isSuccess;
            this.errMsg = errMsg;
        }

        @Override public String toString() {
            return "Data{" +
                "UID='" + UID +
                ", UserUID='" + UserUID +
                ", eventTime='" + eventTime +
                ", eventId='" + eventId +
                ", resulGlu='" + resulGlu +
                ", operatetime='" + operatetime +
                ", success='" + success +
                ", errMsg='" + errMsg +
                '}';
        }
    }

    @Override
    public String toString() {
        return "IotCalibrationRequest{" +
            "timestamp=" + timestamp +
            ", messageId='" + messageId + '\'' +
            ", output=" + output +
            ", success=" + success +
            '}';
    }


}
