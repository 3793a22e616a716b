// Stand-in for JPush's JPushMessageReceiver. A broadcast carrying "msgId"/"notificationExtras" is an opened
// notification; any other carries a custom message in the extras "title", "message" and "extra".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("msgId")) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra("msgId");
            message.notificationExtras = intent.getStringExtra("notificationExtras");
            onNotifyMessageOpened(context, message);
        } else {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra("title");
            message.message = intent.getStringExtra("message");
            message.extra = intent.getStringExtra("extra");
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /**
     * In this stub onReceive never calls this or onAliasOperatorResult, unlike JPush, which
     * delivers command and alias results to them.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
