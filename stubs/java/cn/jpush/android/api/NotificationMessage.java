// Stand-in for JPush's NotificationMessage: an opened notification with its id and JSON extras.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationExtras=" + notificationExtras + "}";
    }
}
