// Stand-in for JPush's CustomMessage: a pass-through (custom) message as handed to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
