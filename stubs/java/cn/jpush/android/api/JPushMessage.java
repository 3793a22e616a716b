// Stand-in for JPush's JPushMessage: the result of an alias/tag operation (no push host, so never sent).
package cn.jpush.android.api;

public class JPushMessage {
}
